/*
 * Shows top-level classification entries as a vertical list, each with a title, a count and a
 * selection marker. Whether a row looks selected comes only from the entry's isSelected flag,
 * which this adapter never changes. A tap just hands the entry's id to the onBackCall listener, so
 * the caller must update the flags and refresh the adapter.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.YiJianClassifyModel;

import java.util.List;

public class YiJianClassifyFirstAdapter extends BaseAdapter<YiJianClassifyModel.ResultBean, YiJianClassifyFirstAdapter.ViewHolder> {

    /**
     * Optional; taps are ignored while it is null.
     */
    private onBackCall onBackCall;

    public void setOnBackCall(YiJianClassifyFirstAdapter.onBackCall onBackCall) {
        this.onBackCall = onBackCall;
    }

    private Context mContext;
    private int type;

    public YiJianClassifyFirstAdapter(Context context) {
        super(context);
    }

    public YiJianClassifyFirstAdapter(Context context, List<YiJianClassifyModel.ResultBean> list) {
        super(context, list);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yijian_class_first, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_item_title.setText(getList().get(position).getName());
        // The count sits in its own view, wrapped in parentheses, e.g. num 12 shows "(12)".
        holder.tv_item_num.setText("(" + getList().get(position).getNum() + ")");
        // Every visual property is set in both branches, so a recycled row cannot keep the bold
        // title, marker or background of an earlier entry.
        if (getList().get(position).isSelected()) {//选中
            holder.tv_item_title.setTextColor(Color.parseColor("#4285F5"));
            holder.tv_item_title.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tv_item_num.setTextColor(Color.parseColor("#4285F5"));
            holder.tv_selected.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.tv_item_title.setTextColor(Color.parseColor("#333333"));
            holder.tv_item_title.setTypeface(Typeface.DEFAULT);
            holder.tv_item_num.setTextColor(Color.parseColor("#999999"));
            // INVISIBLE rather than GONE keeps the marker's space in the layout whether or not the
            // row is selected.
            holder.tv_selected.setVisibility(View.INVISIBLE);
            holder.itemView.setBackgroundColor(Color.parseColor("#F6F6F6"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBackCall != null) {
                    // The position is captured at bind time; the entry read here is whatever sits
                    // at that index when the tap happens.
                    onBackCall.onBackCall(getList().get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        if (getList() != null) {
            return getList().size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_title, tv_item_num, tv_selected;

        public ViewHolder(View view) {
            super(view);
            tv_selected = view.findViewById(R.id.tv_selected);
            tv_item_title = view.findViewById(R.id.tv_item_title);
            tv_item_num = view.findViewById(R.id.tv_item_num);
        }
    }


    /**
     * Callback for a tapped row; it receives only the entry's id.
     */
    public interface onBackCall {
        public void onBackCall(String parentId);
    }
}
