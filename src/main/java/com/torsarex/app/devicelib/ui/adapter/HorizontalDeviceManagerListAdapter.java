/*
 * Shows a horizontal row of selected manager avatars, where tapping one removes it. Removal
 * happens only when a Listener is set: the list is changed first, then the whole adapter is
 * refreshed, then onChange tells the owner that the selection shrank.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.AddDeviceManagerModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class HorizontalDeviceManagerListAdapter extends BaseAdapter<AddDeviceManagerModel,HorizontalDeviceManagerListAdapter.HorizontalDeviceManagerListViewHolder> {

    private LayoutInflater mInflater;
    private Listener listener;
    public HorizontalDeviceManagerListAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public HorizontalDeviceManagerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HorizontalDeviceManagerListViewHolder(mInflater.inflate(R.layout.layout_horizontal_devicemanager_list_item,parent,false));
    }

    @Override
    public void onBindViewHolder(HorizontalDeviceManagerListViewHolder holder, final int position) {
        ImageLoaderHelper.displayImage(getList().get(position).getImageUrl(),holder.avatar,ImageLoaderHelper.getPersonBitmapUtilsConfig());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The position captured at bind stays correct because notifyDataSetChanged
                    // rebinds every row with fresh positions after each removal.
                    getList().remove(position);
                    notifyDataSetChanged();
                    // Runs after the list change, so the owner already sees the shortened list.
                    listener.onChange();
                }
            }
        });
    }

    public class HorizontalDeviceManagerListViewHolder extends RecyclerView.ViewHolder{
        CircleImageView avatar;
        public HorizontalDeviceManagerListViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
        }
    }

    /**
     * Without a listener, taps on avatars leave the list untouched.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener{
        void onChange();
    }

}
