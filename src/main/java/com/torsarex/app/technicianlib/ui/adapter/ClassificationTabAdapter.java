/*
 * Feeds a RecyclerView of classification tabs, each a single TextView labelled with a name and a
 * count and styled blue or grey by the model's type flag. Rows come from BaseAdapter.getList(),
 * and the layout variant is fixed at construction by the tag argument. A tap only takes effect
 * once a listener has been set with setOnClickItemListener: it records the position, reports it to
 * the listener, then redraws every row.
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
import com.torsarex.app.technicianlib.model.TreeListForSubscribeModel;

public class ClassificationTabAdapter extends BaseAdapter<TreeListForSubscribeModel.ForSubscribeModel, ClassificationTabAdapter.ClassificationAdapterViewHolder> {


    private ClassificationAdapterListener mListener;
    /**
     * Position of the last tapped tab; starts at 0 and only changes inside the click handler when
     * a listener is present.
     */
    private int selectedPosition = 0;
    /**
     * Zero selects the default item layout; any other value from the two-argument constructor
     * selects the right-hand variant.
     */
    private int type = 0;

    public ClassificationTabAdapter(Context context) {
        super(context);
    }

    public ClassificationTabAdapter(Context context, int tag) {
        super(context);
        type = tag;
    }

    @Override
    public ClassificationAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int res = R.layout.layout_table_layout_item;
        if (type != 0) res = R.layout.layout_table_layout_item_right;
        return new ClassificationAdapterViewHolder(LayoutInflater.from(mContext).inflate(res, parent, false));
    }

    @Override
    public void onBindViewHolder(final ClassificationAdapterViewHolder holder, final int position) {
        TreeListForSubscribeModel.ForSubscribeModel model = getList().get(position);
        // Label is the name followed by the count in brackets, e.g. name "News" with num 3 shows
        // "News(3)".
        holder.tv.setText(model.getClassifyName() + "(" + model.getNum() + ")");
        if (model.getType() == 1) {
            holder.tv.setBackgroundResource(R.drawable.tech_shape_auth_item_bg);
            holder.tv.setTextColor(Color.parseColor("#4285F5"));
        } else {
            holder.tv.setBackgroundResource(R.drawable.tech_shape_auth_item_bg2);
            holder.tv.setTextColor(Color.parseColor("#999999"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    selectedPosition = position;
                    mListener.onClickListener(position);
                    notifyDataSetChanged();
                }
            }
        });

    }

    public void setOnClickItemListener(ClassificationAdapterListener listener) {
        mListener = listener;
    }

    public static class ClassificationAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ClassificationAdapterViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv);
        }
    }

    public interface ClassificationAdapterListener {
        void onClickListener(int pos);
    }


}
