/*
 * Feeds a ListView-style widget with hot labels, showing each one as "#" plus its name in a
 * hyperlink text view that gets the same background and color on every row. Row views are reused
 * through a holder kept in the view's tag. The jump flag is copied onto each label each time its
 * row is bound.
 */
package com.torsarex.app.squarelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torsarex.app.commonlib.ui.widgets.supertextview.HyperlinkTextView;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.model.SquareHotLabelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 对话详情热门标签适配器
 */
public class TopicHotLableAdapter extends BaseAdapter {

    /**
     * This initial list is replaced by the constructor argument, which must be non-null because
     * getCount reads its size directly.
     */
    private List<SquareHotLabelModel> mList = new ArrayList<>();

    private Context mContext;
    private boolean isUsedJump = true;
    private CustomToast mCustomToast;

    public TopicHotLableAdapter(Context context, List<SquareHotLabelModel> list) {
        mContext = context;
        mCustomToast = new CustomToast(mContext);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the label model; a caller that needs the model must
        // index the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TopicDetailHotLabelViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so no container supplies layout parameters for the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_square_hot_label_layout, null);
            holder = new TopicDetailHotLabelViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TopicDetailHotLabelViewHolder) convertView.getTag();
        }

        SquareHotLabelModel item = mList.get(position);
        // A null entry leaves a recycled row showing whatever label it last displayed.
        if (item != null) {
            holder.txtHomeHotLabel.setText("#" + item.getLabelname());
            holder.txtHomeHotLabel.setBackgroundResource(R.drawable.square_hot_label_normal);
            holder.txtHomeHotLabel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_square_color_lan));
            holder.txtHomeHotLabel.setHyperlinkTextViewIsUsedJump(isUsedJump);
        }
        return convertView;
    }

    /**
     * 是否使用跳转事件
     */
    public void HyperlinkTextViewIsUsedJump(boolean isUsedJump) {
        this.isUsedJump = isUsedJump;
    }

    /**
     * Here it serves only as a tag-held holder for the list adapter and is never given to a
     * RecyclerView.
     */
    public static class TopicDetailHotLabelViewHolder extends RecyclerView.ViewHolder {
        // 热门标签
        public HyperlinkTextView txtHomeHotLabel;


        public TopicDetailHotLabelViewHolder(View itemView) {
            super(itemView);
            txtHomeHotLabel = (HyperlinkTextView) itemView.findViewById(R.id.txt_home_hot_label);
        }
    }
}
