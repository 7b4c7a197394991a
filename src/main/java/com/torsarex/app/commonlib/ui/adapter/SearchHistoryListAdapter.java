/*
 * Shows search history keywords as rows, each with a delete area. Taps go to a
 * TechnicianCallBackListener with a type code, the entry's id as a string, its keyword and a
 * position. The caller removes entries through removeData, which updates the list and tells
 * RecyclerView about the removed row and the rows after it. The item count is 0 while the base
 * list is null.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.HistoryHotModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class SearchHistoryListAdapter extends BaseAdapter<HistoryHotModel.HistoryHotBean, SearchHistoryListAdapter.SubscribedChannelsViewHolder> {

    /**
     * Stays null until it is set; while it is null, taps are ignored.
     */
    private TechnicianCallBackListener technicianCallBackListener;
    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    public SearchHistoryListAdapter(Context context, List<HistoryHotModel.HistoryHotBean> list) {
        super(context, list);
    }

    /**
     * position must be valid, or remove(int) throws. For example, removing position 2 of 5 leaves
     * 4 items, so the range change covers positions 2 and 3 (4 − 2 = 2 rows).
     */
    public void removeData(int position) {
        getList().remove(position);
        notifyItemRemoved(position);
        // 重新绑定后续条目，使点击回调中的位置保持正确
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    @Override
    public SubscribedChannelsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row's layout params are resolved
        // for the RecyclerView while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_history_list,parent,false);
        return new SubscribedChannelsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SubscribedChannelsViewHolder holder, final int position) {
        holder.title.setText(getList().get(position).getKeywords());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(technicianCallBackListener!=null){
                    // Type 0 reports a row tap with the position captured when this row was bound.
                    technicianCallBackListener.onClickCallBack(0,getList().get(position).getId()+"",getList().get(position).getKeywords(), position);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the live position, so a delete tap on a row shifted by an earlier removal
                // reports its current index.
                int currentPosition = holder.getAdapterPosition();
                // NO_POSITION (-1) appears when the row's item has been removed or is waiting for
                // layout; indexing with it would throw, so the tap is dropped.
                if(currentPosition == RecyclerView.NO_POSITION){
                    return;
                }
                if(technicianCallBackListener!=null){
                    technicianCallBackListener.onClickCallBack(1,getList().get(currentPosition).getId()+"",getList().get(currentPosition).getKeywords(), currentPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if(getList()!=null){
            return getList().size();
        }
        return 0;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that created it.
     */
    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private LinearLayout delete;
        public SubscribedChannelsViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_search_history_item_title);
            delete = (LinearLayout) itemView.findViewById(R.id.ll_item_history_delete);
        }
    }


    public interface TechnicianCallBackListener {
        /**
         * int  0 点击条目
         * int  1 点击删除
         */
        public void onClickCallBack(int type,String studyStar_id ,String studyStar_name, int position);
    }
}
