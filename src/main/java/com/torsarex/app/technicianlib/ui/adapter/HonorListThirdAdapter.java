/*
 * Shows a list of name/value rows, where a long value is cut to six lines and a toggle expands or
 * collapses it. onCreateViewHolder inflates a row and the holder caches its child views;
 * onBindViewHolder fills in the name and value, then waits for layout to learn the value's line
 * count and pick a collapsed, expanded or toggle-free state. Clicking the toggle flips the open
 * flag on the model item, and binding reads that flag, so a recycled or rebound row comes back in
 * the same state. The last row hides its divider.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.utils.UIUtil;
import com.galtatec.common.view.ExpandableTextView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.HonorListModel;

public class HonorListThirdAdapter extends BaseAdapter<HonorListModel.RegistrationInfoList, HonorListThirdAdapter.HonorListAdapterHolder> {
    private int selectedPosition = 0;
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    private int viewWidth = 0;
    public HonorListThirdAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public HonorListAdapterHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Passing the parent gives the row correct layout params, while attachToRoot is false
        // because RecyclerView attaches the view itself.
        HonorListAdapterHolder modelViewHolder = new HonorListAdapterHolder(mInflater.inflate(R.layout.item_honor_list_third, parent, false));

        return modelViewHolder;
    }

    @Override
    public void onBindViewHolder(HonorListAdapterHolder holder, final int position) {

        // The name is followed by a full-width colon so it reads as a label for the value beside
        // it.
        holder.tv_item_third_left_txt.setText(getList().get(position).getName()+"：");
        UIUtil.setParagraphSpacing(mContext,holder.tv_item_third_right_txt,getList().get(position).getValue(),22,10);
        // A recycled holder may still be clamped to six lines from an earlier row, so the limit is
        // lifted before measuring; otherwise getLineCount could never exceed six.
        holder.tv_item_third_right_txt.setMaxLines(Integer.MAX_VALUE);

        // Only the final item hides its bottom divider, and INVISIBLE keeps the row's height the
        // same as the others.
        if (position + 1 == getList().size()) {
            holder.view_bottom_line.setVisibility(View.INVISIBLE);
        } else {
            holder.view_bottom_line.setVisibility(View.VISIBLE);
        }

        // Line count is only known after the TextView has been laid out, so the decision is posted
        // to run after layout. For example, a 9-line value that is not open is clamped to 6 and
        // shows the expand toggle, an open value shows everything with the collapse toggle, and a
        // 4-line closed value hides the toggle entirely.
        holder.tv_item_third_right_txt.post(new Runnable() {
            @Override
            public void run() {
                // The open flag is checked first so an item the user expanded stays expanded even
                // though its text exceeds six lines.
                if (holder.tv_item_third_right_txt.getLineCount()>6 && !getList().get(position).isOpen()){
                    holder.tv_item_third_right_txt.setMaxLines(6);
                    holder.tv_item_third_right_txt.requestLayout();
                    holder.view_item_third_is_open.setVisibility(View.VISIBLE);
                    holder.ll_item_third_is_open.setVisibility(View.VISIBLE);
                    holder.view_item_third_is_open_empty.setVisibility(View.GONE);
                    holder.tv_item_third_is_open.setText("展开查看全部");
                    holder.iv_item_third_is_open.setImageResource(R.drawable.honor_is_open_icon);
                }else if (getList().get(position).isOpen()){
                    // Expanded rows keep the toggle visible so the user can collapse them again.
                    holder.tv_item_third_right_txt.setMaxLines(Integer.MAX_VALUE);
                    holder.tv_item_third_right_txt.requestLayout();
                    holder.view_item_third_is_open.setVisibility(View.GONE);
                    holder.view_item_third_is_open_empty.setVisibility(View.VISIBLE);
                    holder.ll_item_third_is_open.setVisibility(View.VISIBLE);
                    holder.tv_item_third_is_open.setText("收起");
                    holder.iv_item_third_is_open.setImageResource(R.drawable.honor_is_close_icon);
                }else {
                    holder.view_item_third_is_open.setVisibility(View.GONE);
                    holder.ll_item_third_is_open.setVisibility(View.GONE);
                    holder.view_item_third_is_open_empty.setVisibility(View.GONE);
                }
            }
        });

        // The listener is reset on each bind so it acts on the item currently shown in this
        // holder.
        holder.ll_item_third_is_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getList().get(position).isOpen()){
                    // Storing the state on the model item, not the view, is what lets the posted
                    // check in onBindViewHolder restore it after scrolling.
                    getList().get(position).setOpen(true);
                    holder.tv_item_third_right_txt.setMaxLines(Integer.MAX_VALUE);
                    holder.tv_item_third_right_txt.requestLayout();
                    holder.view_item_third_is_open.setVisibility(View.GONE);
                    holder.view_item_third_is_open_empty.setVisibility(View.VISIBLE);
                    holder.ll_item_third_is_open.setVisibility(View.VISIBLE);
                    holder.tv_item_third_is_open.setText("收起");
                    holder.iv_item_third_is_open.setImageResource(R.drawable.honor_is_close_icon);
                }else {
                    getList().get(position).setOpen(false);
                    // Collapsing reapplies the same six-line limit used when the row is first
                    // bound.
                    holder.tv_item_third_right_txt.setMaxLines(6);
                    holder.tv_item_third_right_txt.requestLayout();
                    holder.view_item_third_is_open.setVisibility(View.VISIBLE);
                    holder.ll_item_third_is_open.setVisibility(View.VISIBLE);
                    holder.view_item_third_is_open_empty.setVisibility(View.GONE);
                    holder.tv_item_third_is_open.setText("展开查看全部");
                    holder.iv_item_third_is_open.setImageResource(R.drawable.honor_is_open_icon);
                }
            }
        });
    }


    /**
     * Caches the row's child views once at creation so each bind avoids repeated findViewById
     * lookups.
     */
    public class HonorListAdapterHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_third_left_txt;
        private ExpandableTextView tv_item_third_right_txt;
        private View view_bottom_line;
        private View view_item_third_is_open;
        private LinearLayout ll_item_third_is_open;
        private TextView tv_item_third_is_open;
        private ImageView iv_item_third_is_open;
        private View view_item_third_is_open_empty;

        public HonorListAdapterHolder(View itemView) {
            super(itemView);
            tv_item_third_left_txt = itemView.findViewById(R.id.tv_item_third_left_txt);
            tv_item_third_right_txt = itemView.findViewById(R.id.tv_item_third_right_txt);
            view_bottom_line = itemView.findViewById(R.id.view_bottom_line);
            view_item_third_is_open = itemView.findViewById(R.id.view_item_third_is_open);
            ll_item_third_is_open = itemView.findViewById(R.id.ll_item_third_is_open);
            tv_item_third_is_open = itemView.findViewById(R.id.tv_item_third_is_open);
            iv_item_third_is_open = itemView.findViewById(R.id.iv_item_third_is_open);
            view_item_third_is_open_empty = itemView.findViewById(R.id.view_item_third_is_open_empty);
        }
    }

}
