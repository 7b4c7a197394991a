/*
 * Draws the primary category column, one row per OtherClassifyList, showing its name, its count in
 * parentheses and a pin toggle label. selectedPosition starts at 0 and picks the highlighted row,
 * which gets white bold text and one of eight backgrounds. Other rows get dark normal text and a
 * second set of eight backgrounds, both chosen by position modulo 8. Row taps and pin-label taps
 * go to OnItemClickListener with type 0 or 1. The caller moves the highlight by calling
 * setSelectedPosition, which rebinds only the old and new rows.
 */
package com.torsarex.app.component.pop2;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.R;

import java.util.List;

public class PrimaryAdapter extends RecyclerView.Adapter<PrimaryAdapter.ViewHolder> {

    private List<FridgePopWin2Module.OtherClassifyList> items;
    private int selectedPosition = 0;
    /**
     * Called without a null check in both click handlers, so the constructor must receive a
     * non-null listener.
     */
    private OnItemClickListener onItemClickListener;

    public PrimaryAdapter(List<FridgePopWin2Module.OtherClassifyList> items, OnItemClickListener onItemClickListener) {
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_primary, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        FridgePopWin2Module.OtherClassifyList model = items.get(position);
        holder.tv_name.setText(model.getName());

        // A count of 12 shows as "(12)".
        holder.item_num.setText("(" + model.getNum() + ")");
        holder.item_top.setVisibility(View.VISIBLE);

        // An isTop of 0 means not pinned, so the label offers to pin the row. Any other value
        // offers to unpin it.
        if (0 == model.getIsTop()) {
            holder.item_top.setText("置顶");
        } else {
            holder.item_top.setText("取消置顶");
        }

        // Every branch sets the background, color and typeface, because recycled holders keep the
        // styles from their last bind.
        if (position == selectedPosition) {
            // 设置选中状态的背景或样式
            setBgSelect(holder.itemView, position);
            holder.tv_name.setTextColor(Color.WHITE);
            holder.item_num.setTextColor(Color.WHITE);
            holder.item_top.setTextColor(Color.WHITE);
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            // 设置未选中状态的背景或样式
            setBg(holder.itemView, position);
            holder.item_top.setTextColor(Color.parseColor("#333333"));
            holder.tv_name.setTextColor(Color.parseColor("#333333"));
            holder.item_num.setTextColor(Color.parseColor("#333333"));
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // 设置点击事件
        holder.itemView.setOnClickListener(item -> {
            // Type 0 marks a tap on the row body. The position passed is the one captured at bind
            // time.
            onItemClickListener.onItemClick(position, 0);
        });

        holder.item_top.setOnClickListener(item -> {
            // Type 1 marks a tap on the pin label. As a child view it takes the touch, so the row
            // handler does not also fire.
            onItemClickListener.onItemClick(position, 1);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView item_top;
        private TextView item_num;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.item_name);
            item_top = view.findViewById(R.id.item_top);
            item_num = view.findViewById(R.id.item_num);
        }
    }

    /**
     * Both rows must be rebound: the old one loses its highlight and the new one gains it. If the
     * position is unchanged, the same row is simply rebound twice.
     */
    public void setSelectedPosition(int position) {
        int previousPosition = selectedPosition;
        selectedPosition = position;

        // 更新前一个和当前的项
        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedPosition);
    }

    private void setBgSelect(View itemView, int position) {
        // Backgrounds cycle every eight rows, for example position 10 gives 10 % 8 = 2 and the
        // third drawable. For non-negative positions the default branch is never reached.
        switch (position % 8 ) {
            case 0:
                itemView.setBackgroundResource(R.drawable.frist);
                break;
            case 1:
                itemView.setBackgroundResource(R.drawable.second);
                break;
            case 2:
                itemView.setBackgroundResource(R.drawable.third);
                break;
            case 3:
                itemView.setBackgroundResource(R.drawable.fourth);
                break;
            case 4:
                itemView.setBackgroundResource(R.drawable.fifth);
                break;
            case 5:
                itemView.setBackgroundResource(R.drawable.sixth);
                break;
            case 6:
                itemView.setBackgroundResource(R.drawable.seventh);
                break;
            case 7:
                itemView.setBackgroundResource(R.drawable.eigth);
                break;
            default:
                break;
        }
    }

    private void setBg(View itemView, int position) {
        // Same modulo-8 cycle as setBgSelect, using the unselected set of drawables, so a row
        // keeps its color slot when selection moves.
        switch (position % 8) {
            case 0:
                itemView.setBackgroundResource(R.drawable.frist_one);
                break;
            case 1:
                itemView.setBackgroundResource(R.drawable.second_two);
                break;
            case 2:
                itemView.setBackgroundResource(R.drawable.third_three);
                break;
            case 3:
                itemView.setBackgroundResource(R.drawable.fourth_four);
                break;
            case 4:
                itemView.setBackgroundResource(R.drawable.fifith_five);
                break;
            case 5:
                itemView.setBackgroundResource(R.drawable.sixth_six);
                break;
            case 6:
                itemView.setBackgroundResource(R.drawable.seventh_seven);
                break;
            case 7:
                itemView.setBackgroundResource(R.drawable.eighth_eigth);
                break;
            default:
                break;
        }
    }


    public interface OnItemClickListener {
        /**
         * type is 0 for the row and 1 for the pin label.
         */
        public void onItemClick(int position, int type);
    }

}
