/*
 * Shows a list of classify items as selectable chips in a RecyclerView, where each row's text is
 * the item's classify name and rows whose isInterested flag equals 1 are drawn bold, with a
 * selected background and a visible check icon. The data lives in the BaseAdapter list, and
 * setData replaces it and redraws every row. A tap on a row's text goes to an optional callback
 * listener set from outside, along with the row position and the item's classify id.
 */
package com.torsarex.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.model.InterestedClassifyListModel;
import com.wltx.app.zgylsb.R;

import java.util.List;

public class TagsRightChannelsAdapter  extends BaseAdapter<InterestedClassifyListModel.ChildBean,TagsRightChannelsAdapter.SubscribedChannelsViewHolder> {


    /**
     * Null until setTechnicianCallBackListener is called, and taps are ignored while it is null.
     */
    private TechnicianCallBackListener technicianCallBackListener;

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    /**
     * Receives the adapter position and the classify id of the tapped item, with the id passed as
     * Object.
     */
    public interface TechnicianCallBackListener {
        void onClickCallBack(int position, Object id);
    }

    public TagsRightChannelsAdapter(Context context, List<InterestedClassifyListModel.ChildBean> list) {
        super(context,list);
    }

    /**
     * Replaces the whole list and then calls notifyDataSetChanged, so every visible row is rebound
     * at once rather than changed item by item.
     */
    public void setData(List<InterestedClassifyListModel.ChildBean>  list){
        setList(list);
        notifyDataSetChanged();
    }
    @Override
    public TagsRightChannelsAdapter.SubscribedChannelsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_right_channels_item, viewGroup, false);
        SubscribedChannelsViewHolder holder = new SubscribedChannelsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TagsRightChannelsAdapter.SubscribedChannelsViewHolder holder, final int i) {
        holder.tvChannelsView.setText(getList().get(i).getClassifyName());
        // Both branches set the text color, background, typeface and icon visibility because
        // recycled holders keep the previous row's styling. If either branch dropped one of these
        // setters, a selected look could carry over onto an unselected row.
        if(getList().get(i).getIsInterested() == 1){
            holder.tvChannelsView.setTextColor(Color.parseColor("#4285F5"));
            holder.tvChannelsView.setBackgroundResource(R.drawable.shape_fray_select_item);
            holder.tvChannelsView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.select.setVisibility(View.VISIBLE);
        }else{
            holder.tvChannelsView.setTextColor(Color.parseColor("#666666"));
            holder.tvChannelsView.setBackgroundResource(R.drawable.shape_fray_item);
            holder.tvChannelsView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.select.setVisibility(View.GONE);
        }
        // The listener keeps the bound position i and reads the item again at click time, so the
        // id comes from whatever sits at that index in the list when the tap happens.
        holder.tvChannelsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (technicianCallBackListener != null)
                    technicianCallBackListener.onClickCallBack(i, getList().get(i).getClassifyId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the backing list, so an empty list shows no rows.
        return getList().size();
    }

    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder{
        private TextView tvChannelsView;
        private ImageView select;
        public SubscribedChannelsViewHolder(View itemView) {
            super(itemView);
            tvChannelsView= (TextView) itemView.findViewById(R.id.tv_channels_right_view);
            select= (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }

}
