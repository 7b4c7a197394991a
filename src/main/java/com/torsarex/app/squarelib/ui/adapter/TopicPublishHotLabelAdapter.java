/*
 * Shows selectable hot labels for a post and keeps each label's selection state on the model's own
 * selected flag. setSelectedHotLable marks the models whose ids match a given list and adds to a
 * counter. The two getters later collect the flagged models, or their ids, in list order. Taps
 * change no flag here: they only report the position to the delegate, so any change of state has
 * to come from outside, through the models and setHotLabelSelectedCount.
 */
package com.torsarex.app.squarelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.model.SquareHotLabelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 发布热门标签
 */
public class TopicPublishHotLabelAdapter extends BaseAdapter<SquareHotLabelModel, TopicPublishHotLabelAdapter.TopicPublishHotLabelViewHolder> {

    private Context mContext;

    private List<SquareHotLabelModel> selectedHotLable = new ArrayList<>();

    /**
     * Not derived from the flags: it grows in setSelectedHotLable and otherwise holds whatever the
     * setter last stored.
     */
    private int hotLabelSelectedCount = 0;
    private CustomToast mCustomToast;

    private delegateTopicPublishHotLabelAdapter mDelegate;

    public TopicPublishHotLabelAdapter(Context context, List<SquareHotLabelModel> list, delegateTopicPublishHotLabelAdapter mDelegate) {
        super(context, list);
        mContext = context;
        mCustomToast = new CustomToast(mContext);
        this.mDelegate = mDelegate;
    }

    /**
     * Call this after the list is loaded: with a null or empty list nothing is marked and the
     * counter is unchanged. Each match adds one without resetting the counter, so calling twice,
     * or passing the same id twice, counts a label again. Models not in the given list keep their
     * current flag.
     */
    public void setSelectedHotLable(List<SquareHotLabelModel> selectedHotLable) {
        this.selectedHotLable = selectedHotLable;
        if (getList() != null && getList().size() > 0) {
            for (SquareHotLabelModel item : this.selectedHotLable) {
                for (int i = 0; i < getList().size(); i++) {
                    // Ids are compared with equals, so every label passed in needs a non-null id.
                    if (item.getId().equals(getList().get(i).getId()))
                    {
                        getList().get(i).setSelected(true);
                        hotLabelSelectedCount+=1;
                    }
                }
            }
        }
    }

    /**
     * Reads the flags directly, so the result can differ from getHotLabelSelectedCount.
     */
    public List<SquareHotLabelModel> getCurrentSelectedHotLables(){
        List<SquareHotLabelModel> currentSelectedTopicModels = new ArrayList<>();
        for (int i = 0; i < getList().size(); i++) {
            if(getList().get(i).isSelected())
                currentSelectedTopicModels.add(getList().get(i));
        }

        return currentSelectedTopicModels;
    }

    /**
     * 获取当前选中热门标签的id
     * @return
     */
    public List<String> getSelectedHotLabelIds()
    {
        List<String> selectedHotLabelIds = new ArrayList<>();

        for (int i = 0; i < getList().size(); i++) {
            if(getList().get(i).isSelected())
                selectedHotLabelIds.add(getList().get(i).getId());
        }

        return selectedHotLabelIds;
    }

    @Override
    public int getItemCount() {
        return getList().size();
    }

    @Override
    public TopicPublishHotLabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_square_hot_label_layout, null);
        return new TopicPublishHotLabelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicPublishHotLabelViewHolder holder, final int position) {
        SquareHotLabelModel item = getList().get(position);
        if (item != null) {
            // Names longer than 5 characters show the first two, "..." and the last two: "abcdefg"
            // becomes "ab...fg". A name of exactly 5 characters is shown whole.
            if (item.getName().length() > 5)
                holder.txtHomeHotLabel.setText(item.getName().substring(0, 2) + "..." + item.getName().substring(item.getName().length() - 2, item.getName().length()));
            else
                holder.txtHomeHotLabel.setText(item.getName());

            // Both branches set background and text color because holders are recycled and would
            // otherwise keep another label's style.
            if (item.isSelected()) {
                holder.txtHomeHotLabel.setBackgroundResource(R.drawable.square_hot_label_choose_selected);
                holder.txtHomeHotLabel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_square_while_color));
            } else {
                holder.txtHomeHotLabel.setBackgroundResource(R.drawable.square_hot_label_choose_normal);
                holder.txtHomeHotLabel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_square_text_content_color));
            }
        }

        holder.txtHomeHotLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always passes true, whatever the label's current state, along with the position
                // captured when the row was bound.
                mDelegate.onHotLabelItemSelected(position, true);
            }
        });
    }

    public int getHotLabelSelectedCount() {
        return hotLabelSelectedCount;
    }

    public void setHotLabelSelectedCount(int hotLabelSelectedCount) {
        this.hotLabelSelectedCount = hotLabelSelectedCount;
    }

    /**
     * 热门标签回调函数
     */
    public interface delegateTopicPublishHotLabelAdapter {
        /**
         * Receives the tapped index; this adapter always sends true as the second argument.
         */
        public void onHotLabelItemSelected(int position, boolean isSelected);
    }

    public static class TopicPublishHotLabelViewHolder extends RecyclerView.ViewHolder {
        // 热门标签
        public TextView txtHomeHotLabel;

        public TopicPublishHotLabelViewHolder(View itemView) {
            super(itemView);
            txtHomeHotLabel = (TextView) itemView.findViewById(R.id.txt_home_hot_label);
        }
    }
}
