/*
 * Shows hot search keywords as a ranked list, each row with its 1-based rank and its keyword. A
 * tap on a row reports type 0, the entry's id as a string, its keyword and its bind-time position
 * through TechnicianCallBackListener.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.HistoryHotModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class SearchHistoryHotListAdapter extends BaseAdapter<HistoryHotModel.HistoryHotBean, SearchHistoryHotListAdapter.SubscribedChannelsViewHolder> {

    private TechnicianCallBackListener technicianCallBackListener;
    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    public SearchHistoryHotListAdapter(Context context, List<HistoryHotModel.HistoryHotBean> list) {
        super(context, list);
    }


    @Override
    public SubscribedChannelsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false keeps the root layout params from the
        // item layout, without adding the view to the parent here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_history_hot_list,parent,false);
        return new SubscribedChannelsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubscribedChannelsViewHolder holder, final int position) {

        holder.name.setText(getList().get(position).getKeywords());
        // The rank is position + 1, so the first row shows "1". Concatenating with "" passes a
        // String, so setText does not treat the number as a string resource id.
        holder.num.setText((position+1)+"");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(technicianCallBackListener!=null){
                    // position is fixed when the row is bound, so the id and keyword are read from
                    // whichever entry sits at that index when tapped.
                    technicianCallBackListener.onClickCallBack(0,getList().get(position).getId()+"",getList().get(position).getKeywords(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the RecyclerView never calls onBindViewHolder on it.
        if(getList()!=null){
            return getList().size();
        }
        return 0;
    }

    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView num;
        public SubscribedChannelsViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_search_hot_history_name);
            num = (TextView) itemView.findViewById(R.id.tv_search_hot_history_num);
        }
    }


    /**
     * type is always 0 in this adapter; the id arrives as a String.
     */
    public interface TechnicianCallBackListener {
        /**
         * int  0 点击条目
         */
        public void onClickCallBack(int type,String studyStar_id ,String studyStar_name, int position);
    }
}
