/*
 * Adapter that shows tag names as labels and reports taps to a TechnicianCallBackListener. An item
 * counts as selected when getSelected() equals "1". The flag given to the constructor picks the
 * colour scheme: 0 gives blue on a light background when selected and grey otherwise, and 1 gives
 * brown on a yellow background when selected and white on deep blue otherwise. Any other flag sets
 * only the text and keeps the label's existing colours.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.SubscribeDynamicModel;

import java.util.List;

public class TechLaberAdapter extends BaseAdapter<SubscribeDynamicModel, TechLaberAdapter.SubscribedChannelsViewHolder> {


    private TechnicianCallBackListener technicianCallBackListener;
    /**
     * Starts at "-1" and is replaced by whichever constructor runs and by upData.
     */
    private String id_2 = "-1";
    /**
     * Colour scheme selector; the three-argument constructor leaves it at 0.
     */
    private int flag = 0;

    public TechLaberAdapter(Context context, List<SubscribeDynamicModel> list, String id) {
        super(context, list);
        this.id_2 = id;
    }

    public TechLaberAdapter(Context context, List<SubscribeDynamicModel> list, String id_2,int flag) {
        super(context, list);
        this.id_2 = id_2;
        this.flag = flag;
    }

    public interface TechnicianCallBackListener {
        void onClickCallBack(int type, String changeNum);
    }

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    @Override
    public SubscribedChannelsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.laber_view, parent, false);
        return new SubscribedChannelsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubscribedChannelsViewHolder subscribedChannelsViewHolder, final int position) {
        subscribedChannelsViewHolder.tv.setText(getList().get(position).getTagName());
        if(flag != 0){
            if(flag == 1){
                // getSelected() must be non-null here and in the flag-0 branch, because equals is
                // called on it.
                if(getList().get(position).getSelected().equals("1")){
                    subscribedChannelsViewHolder.tv.setTextColor(Color.parseColor("#784B2F"));
                    subscribedChannelsViewHolder.tv.setBackgroundResource(R.drawable.laber_view_yellow_bg);
                }else {
                    subscribedChannelsViewHolder.tv.setTextColor(Color.parseColor("#FFFFFF"));
                    subscribedChannelsViewHolder.tv.setBackgroundResource(R.drawable.laber_view_deep_blue_bg);
                }
            }
        }else{
            if(getList().get(position).getSelected().equals("1")){
                subscribedChannelsViewHolder.tv.setTextColor(Color.parseColor("#4285F5"));
                subscribedChannelsViewHolder.tv.setBackgroundResource(R.drawable.laber_view_bg);
            }else {
                subscribedChannelsViewHolder.tv.setTextColor(Color.parseColor("#666666"));
                subscribedChannelsViewHolder.tv.setBackgroundResource(R.drawable.laber_view_gtay_bg);
            }
        }
        subscribedChannelsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (technicianCallBackListener != null) {
                    // Type 0 with the tag id turned into a string by concatenation; the position
                    // is the one captured when the row was bound.
                    technicianCallBackListener.onClickCallBack(0, getList().get(position).getTagId() + "");
                }
            }
        });
    }


    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        public SubscribedChannelsViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Replaces the stored id and rebinds every row.
     */
    public void upData(String id) {
        this.id_2 = id;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so an adapter built with no data shows nothing.
        if (getList() != null) {
            return getList().size();
        } else {
            return 0;
        }
    }
}
