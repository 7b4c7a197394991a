/*
 * Shows the hot labels already picked while publishing a topic as a list of grey-bordered text
 * chips, and reports each tap to a delegate by row position. The list given to the constructor is
 * passed to BaseAdapter and also kept here, so binding and getSelectedHotLabelIds read whatever
 * that same list holds when they run.
 */
package com.torsarex.app.squarelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.model.SquareHotLabelModel;

import java.util.ArrayList;
import java.util.List;

public class TopicPublishSelectedHotLableAdapter extends BaseAdapter<SquareHotLabelModel,TopicPublishSelectedHotLableAdapter.TopicPublishSelectedHotLableViewHolder>{

    /**
     * Same reference as the constructor's list, not a copy, so the caller's later edits to it are
     * seen here once the adapter is notified.
     */
    private List<SquareHotLabelModel> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Receives row taps; it is called without a null check, so it must be supplied.
     */
    private delegateTopicPublishSelectedHotLable tempDelegateTopicPublishSelectedHotLable;


    public TopicPublishSelectedHotLableAdapter(Context context,List<SquareHotLabelModel> list,delegateTopicPublishSelectedHotLable tempDelegateTopicPublishSelectedHotLable) {
        super(context,list);
        this.mContext = context;
        this.mList = list;
        this.tempDelegateTopicPublishSelectedHotLable=tempDelegateTopicPublishSelectedHotLable;
    }

    /**
     * Collects the id of every row in list order, one entry per row with duplicates kept; an empty
     * list gives an empty result, and a null element makes getId throw here.
     */
    public List<String> getSelectedHotLabelIds(){
        List<String> tempList = new ArrayList<>();
        for(int i=0;i<mList.size();i++){
            SquareHotLabelModel tempSquareHotLabelModel = mList.get(i);
            tempList.add(tempSquareHotLabelModel.getId());
        }
        return tempList;
    }


    @Override
    public TopicPublishSelectedHotLableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each chip is inflated from the shared hot-label item layout, the same one used for label
        // chips elsewhere.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_square_hot_label_layout, null);
        TopicPublishSelectedHotLableViewHolder holder = new TopicPublishSelectedHotLableViewHolder(view);

        return holder;
    }

    public static class TopicPublishSelectedHotLableViewHolder extends RecyclerView.ViewHolder {
        public TextView txtHomeHotLabel;
        public TopicPublishSelectedHotLableViewHolder(View view) {
            super(view);
            txtHomeHotLabel = (TextView) view.findViewById(R.id.txt_home_hot_label);
        }
    }

    @Override
    public void onBindViewHolder(TopicPublishSelectedHotLableViewHolder holder, int position) {
        // A null model leaves the holder's previous text and style in place; only the click
        // listener below is still set.
        SquareHotLabelModel tempSquareHotLabelModel = mList.get(position);
        if(tempSquareHotLabelModel!=null){
            holder.txtHomeHotLabel.setText(tempSquareHotLabelModel.getName());
            // The grey border and assist text colour are applied to every row, so all selected
            // chips look the same.
            holder.txtHomeHotLabel.setBackgroundResource(R.drawable.square_hot_label_border_color_hui);
            holder.txtHomeHotLabel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_square_text_assist_color));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound, not a position looked up
                // at tap time.
                tempDelegateTopicPublishSelectedHotLable.onItemClick(position);
            }
        });
    }

    public interface delegateTopicPublishSelectedHotLable {
        void onItemClick(int position);
    }

}
