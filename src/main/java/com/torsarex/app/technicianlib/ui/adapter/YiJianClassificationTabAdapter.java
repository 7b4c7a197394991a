/*
 * Feeds a list of second-level classification entries into a RecyclerView as tabs, each labelled
 * with its name and count. The type given at construction picks one of two item layouts.
 * Highlighting follows each entry's own isSelect flag. A tap reports the entry's id and position
 * to the registered listener and then redraws every row.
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
import com.torsarex.app.technicianlib.model.YiJianClassifySecondModel;

/**
 *
 * Describe: 分类适配器
 */

public class YiJianClassificationTabAdapter extends BaseAdapter<YiJianClassifySecondModel.SecondLevelList, YiJianClassificationTabAdapter.ClassificationAdapterViewHolder> {

    /**
     * Written on each handled tap, but rendering reads the entries' isSelect flags, not this
     * field.
     */
    private int selectedPosition = 0;
    private ClassificationAdapterListener mListener;
    /**
     * Zero selects layout_table_layout_item; any other value selects
     * layout_table_layout_item_right.
     */
    private int type = 0;

    public YiJianClassificationTabAdapter(Context context) {
        super(context);
    }

    public YiJianClassificationTabAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }


    public static class ClassificationAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ClassificationAdapterViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }


    @Override
    public ClassificationAdapterViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        ClassificationAdapterViewHolder holder = new ClassificationAdapterViewHolder(LayoutInflater.from(mContext).inflate(type == 0 ? R.layout.layout_table_layout_item : R.layout.layout_table_layout_item_right, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(ClassificationAdapterViewHolder holder, final int position) {
        YiJianClassifySecondModel.SecondLevelList bean = getList().get(position);
        // Label is the name followed by the count in parentheses, e.g. name "Tools" with num 5
        // shows "Tools(5)".
        holder.tv.setText(bean.getName() + "(" + bean.getNum() + ")");
        // Both branches set background and text color, because a recycled holder keeps whatever
        // the previous entry left on it.
        if (getList().get(position).isSelect()) {//选中
            holder.tv.setBackgroundResource(R.drawable.tech_shape_auth_item_bg);
            holder.tv.setTextColor(Color.parseColor("#4285F5"));

        } else {
            holder.tv.setBackgroundResource(R.drawable.tech_shape_auth_item_bg2);
            holder.tv.setTextColor(Color.parseColor("#999999"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap does nothing at all, not even the redraw.
                if (mListener != null) {
                    selectedPosition = position;
                    mListener.onClickListener(getList().get(position).getId(), position);
                    // A full rebind shows any isSelect changes the listener made on every row, and
                    // it refreshes the position each click handler captured at bind time.
                    notifyDataSetChanged();
                }
            }
        });

    }

    public interface ClassificationAdapterListener {
        public void onClickListener(String id,int postion);
    }


    public void setOnClickItemListener(ClassificationAdapterListener listener) {
        mListener = listener;
    }

}
