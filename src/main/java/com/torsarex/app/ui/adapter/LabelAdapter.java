/*
 * Shows a list of label models in a RecyclerView, plus an optional trailing slot that is either an
 * "add label" button or an invisible placeholder. The mode set by setViewState (0 default, 1
 * reduce, 2 delete) decides each row's icon and how a click is routed to LabelAdapterListener.
 * Long-pressing a label sets the public isEdit flag, which ItemDragCallback reads to enable
 * dragging, and itemMove reorders the list during a drag. setDataList must come first: mList is
 * the caller's own list, which addItem, removeItem and itemMove then change in place.
 */
package com.torsarex.app.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.model.SubUserLabelBasedataListModel;
import com.wltx.app.zgylsb.R;

import java.util.Collections;
import java.util.List;

public class LabelAdapter extends BaseAdapter<SubUserLabelBasedataListModel.SubUserLabelBasedataModel,LabelAdapter.LabelAdapterViewHolder> {
    private List<SubUserLabelBasedataListModel.SubUserLabelBasedataModel> mList;
    private LayoutInflater mInflater;
    /**
     * Compared with REDUCE_STATE and DELATE_STATE; any other value binds rows in the default look.
     */
    private int mState;
    private static int DEFAULT_STATE = 0;
    private static int REDUCE_STATE = 1;
    private static int DELATE_STATE = 2;
    private LabelAdapterListener mListener;
    /**
     * When true, the trailing slot is counted but drawn invisible. addSeizeASeat sets it and
     * addItem clears it.
     */
    private boolean isSeizeASeat = false;
    private boolean showAddItem = false;//是否展示"添加标签"item按钮
    /**
     * Read by ItemDragCallback to allow dragging; only the long-press listener changes it.
     */
    public boolean isEdit;

    public void addSeizeASeat() {
        isSeizeASeat = true;
        notifyDataSetChanged();
    }

    public void setListener(LabelAdapterListener listener) {
        mListener = listener;
    }

    public interface LabelAdapterListener {
        void onAddItem();

        /**
         * type receives the current mState, so the listener can tell a reduce click from a delete
         * click.
         */
        void onRemoveItem(View view, int type, int position);

        void onDeleteItem(int position);
    }

    public LabelAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public LabelAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelAdapterViewHolder(mInflater.inflate(R.layout.layout_label_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final LabelAdapterViewHolder holder, final int position) {
        // Recycled holders may have been hidden as the placeholder, so visibility is reset before
        // every bind.
        holder.itemView.setVisibility(View.VISIBLE);
        // The index one past the last label is the trailing slot; it has no model in mList.
        if (position == mList.size()) {
            if (isSeizeASeat) {
                holder.itemView.setVisibility(View.INVISIBLE);
                return;
            } else {
                holder.labelTv.setText("添加标签");
                holder.labelStateIv.setVisibility(View.GONE);
                holder.labelTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_text_cccccc_color));
            }
        } else {
            SubUserLabelBasedataListModel.SubUserLabelBasedataModel labelHttpModel = mList.get(position);
            // In reduce mode the icon appears unless getDefaultRemmond is "1", matching which
            // clicks below reach onRemoveItem.
            if (mState == REDUCE_STATE) {

                if (labelHttpModel.getDefaultRemmond().equals("1")){
                   holder.showViewState(false,0);

                }else {
                    holder.showViewState(true,0);
                }
            } else if (mState == DELATE_STATE) {
                // In delete mode the icon is hidden when getCreateSource is "0", or when the add
                // item is shown.
                if (labelHttpModel.getCreateSource().equals("0") || showAddItem) {
                    holder.showViewState(false,1);
                } else {
                    holder.showViewState(true,1);
                }
            } else {
                // State 2 falls through both branches of showViewState, so the text color captured
                // at construction is restored here.
                holder.showViewState(false,2);
                holder.labelTv.setTextColor(holder.labelTvColors);
            }
            holder.labelTv.setText(labelHttpModel.getName());
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long-press turns edit mode off in delete mode and on in any other mode; the
                    // full refresh rebinds every row.
                    if (mState==DELATE_STATE){
                        isEdit=false;
                    }else {
                        isEdit=true;
                    }
                    notifyDataSetChanged();
                    return true;
                }
            });
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because notifyItemMoved does not rebind, so
                // the bound position can be stale after a drag.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (position == mList.size()) {       //判断当前点击的item是不是添加标签
                    if (mListener != null) {
                        mListener.onAddItem();
                    }
                } else {
                    if (mListener != null) {
                        if (mState == REDUCE_STATE) {    //该状态为减去标签
                            if (!mList.get(position).getDefaultRemmond().equals("1")) {
                                mListener.onRemoveItem(holder.itemView, mState, position);
                            }
                        } else if (mState == DELATE_STATE) {
                            // With the add item shown, every label goes to onRemoveItem; otherwise
                            // only labels whose getCreateSource is not "0" reach onDeleteItem.
                            if (showAddItem) {
                                mListener.onRemoveItem(holder.itemView, mState, position);
                            } else if (!mList.get(position).getCreateSource().equals("0")) {
                                mListener.onDeleteItem(position);
                            }

                        }
                    }
                }
            }
        });
    }

    private void removeFromSelected(LabelAdapterViewHolder holder) {
        // Uses the layout position, announces the removal, removes the entry, then refreshes the
        // whole list.
        int position = holder.getLayoutPosition();  //获取该View的位置
        notifyItemRemoved(position);
        mList.remove(position);
        notifyDataSetChanged();
    }

    /**拖拽交换位置*/
    void itemMove(int fromPosition, int toPosition) { //交换数据位置
        // Adjacent swaps shift the items in between by one place, keeping their order. Moving 1 to
        // 3 in [A,B,C,D] gives [A,C,B,D] and then [A,C,D,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }
        // When both positions are equal, neither loop runs, and only this notification is sent.
        notifyItemMoved(fromPosition, toPosition);

    }


    @Override
    public int getItemCount() {
        // Count is labels + 1 for the trailing slot (add item or placeholder), and 0 before setDataList.
        // For example, 5 labels with showAddItem gives 6.
        return mList != null ? mList.size() + ((showAddItem || isSeizeASeat) ? 1 : 0) : 0;
    }

    public void setDataList(List<SubUserLabelBasedataListModel.SubUserLabelBasedataModel> list) {
        // The list itself is stored, not a copy, so later adapter edits also change the caller's
        // list.
        mList = list;
        notifyDataSetChanged();
    }

    public void setViewState(int state) {
        mState = state;
        notifyDataSetChanged();
    }

    public void showAddItem(boolean show) {
        showAddItem = show;
        notifyDataSetChanged();
    }

    public class LabelAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView labelTv;
        ImageView labelStateIv;
        /**
         * Captured before any color change, so the default look can be restored after reduce or
         * delete styling.
         */
        ColorStateList labelTvColors;

        public LabelAdapterViewHolder(View itemView) {
            super(itemView);
            labelTv = itemView.findViewById(R.id.label_tv);
            labelTvColors = labelTv.getTextColors();
            labelStateIv = itemView.findViewById(R.id.label_state_iv);
        }

        /**
         * show only toggles the icon. State 0 gives the reduce icon and color, 1 gives the delete
         * ones, and any other value leaves both unchanged.
         */
        public void showViewState(boolean show, int state){
            if (show){
                labelStateIv.setVisibility(View.VISIBLE);
            }else {
                labelStateIv.setVisibility(View.GONE);
            }
            if (state==0){
                labelStateIv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.reduce_label_p));
                labelTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_shape_line_color_1));
            }else if (state==1){
                labelStateIv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.delate_label_p));
                labelTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_text_color2));
            }

        }
    }

    public String getItemLabelId(int position) {
        // position must index a label; the trailing slot has no entry in mList. Returns "" before
        // setDataList.
        if (mList != null) {
            return mList.get(position).getId();
        }
        return "";
    }

    public SubUserLabelBasedataListModel.SubUserLabelBasedataModel getItemLabel(int position) {
        if (mList != null) {
             return mList.get(position);
        }
        return null;
    }

    /**
     * Ignored before setDataList. Clearing the placeholder lets the trailing slot show the add
     * button again, or drop it when showAddItem is false.
     */
    public void addItem(SubUserLabelBasedataListModel.SubUserLabelBasedataModel item) {   //新添加
        if (mList != null) {
            isSeizeASeat = false;
            mList.add(item);
            notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        if (mList != null) {
            mList.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list the adapter edits, or null before setDataList.
     */
    public List<SubUserLabelBasedataListModel.SubUserLabelBasedataModel> getData() {
        if (mList != null) {
            return mList;
        }
        return null;
    }
}
