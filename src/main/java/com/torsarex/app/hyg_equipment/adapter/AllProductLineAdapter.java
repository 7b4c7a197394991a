/*
 * Shows product lines as selectable rows, each with a pin-to-top button. It works like the
 * department adapter, but labels rows by name and reads the pinned state from setTop rather than
 * from status. The row body and the pin button both call the single ItemClickListener, with type
 * "2" for a selection tap and "1" for a pin tap, passing the id as a String and the bound
 * position.
 */
package com.torsarex.app.hyg_equipment.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.utils.CommonStringUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.listener.ItemClickListener;
import com.torsarex.app.hyg_equipment.module.AllProductLineModule;

public class AllProductLineAdapter extends BaseAdapter<AllProductLineModule.ProductLine, AllProductLineAdapter.AllProductLineHolder> {

    public AllProductLineAdapter(Context context) {
        super(context);
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public AllProductLineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllProductLineHolder(View.inflate(mContext, R.layout.item_all_product_line_bottom, null));
    }

    @Override
    public void onBindViewHolder(AllProductLineHolder holder, int position) {
        // The last row alone shows view_line_down_line2 as a closing divider.
        if (position + 1 == getList().size()) {
            holder.view_line_down_line2.setVisibility(View.VISIBLE);

        } else {
            holder.view_line_down_line2.setVisibility(View.GONE);
        }
        // The empty listener turns the divider into a click target, so taps on it stop there
        // instead of selecting the row.
        holder.view_line_down_line2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The label is the name passed through CommonStringUtils.fontHighLight rather than set as
        // plain text.
        holder.item_second_pop_text.setText(CommonStringUtils.fontHighLight(getList().get(position).getName()));
        // Reads the public isSelect field. Icon, colour and typeface are all set in both branches,
        // so recycled rows never keep another row's look.
        if (getList().get(position).isSelect) {
            holder.item_second_pop_iv.setVisibility(View.VISIBLE);
            holder.item_second_pop_text.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.item_second_pop_iv.setVisibility(View.GONE);
            holder.item_second_pop_text.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // A setTop of "1" means pinned and shows "取消置顶" (unpin) in 999999 grey; any other value,
        // for example "0", shows "置顶" (pin) in 4285F5 blue.
        if (!getList().get(position).getSetTop().equals("1")) {
            holder.item_second_pop_tv_top.setText("置顶");
            holder.item_second_pop_tv_top.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
        } else {
            holder.item_second_pop_tv_top.setText("取消置顶");
            holder.item_second_pop_tv_top.setTextColor(mContext.getResources().getColor(R.color.common_color_999999));
        }
        holder.item_second_pop_tv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // A pin tap sends type "1" and isHot as the current pinned state, so true asks
                    // to unpin; for example, a setTop of "1" sends true.
                    itemClickListener.itemData(getList().get(position).getId() + "", getList().get(position).getName(), "1", getList().get(position).getSetTop().equals("1"), position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // A selection tap sends type "2" and the select flag as it stands before any
                    // change; the adapter itself never flips it.
                    itemClickListener.itemData(getList().get(position).getId() + "", getList().get(position).getName(), "2", getList().get(position).isSelect(), position);

                }
            }
        });
    }

    /**
     * Looks up each row view once when the holder is created; binds then only change content and
     * visibility.
     */
    public class AllProductLineHolder extends RecyclerView.ViewHolder {
        private TextView item_second_pop_text;
        private TextView item_second_pop_tv_top;
        private ImageView item_second_pop_iv;
        private View view_line_down_line;
        private View view_line_down_line2;

        public AllProductLineHolder(View itemView) {
            super(itemView);
            item_second_pop_text = (TextView) itemView.findViewById(R.id.item_second_pop_text);
            item_second_pop_iv = (ImageView) itemView.findViewById(R.id.item_second_pop_iv);
            item_second_pop_tv_top = (TextView) itemView.findViewById(R.id.item_second_pop_tv_top);
            view_line_down_line = itemView.findViewById(R.id.view_line_down_line);
            view_line_down_line2 = itemView.findViewById(R.id.view_line_down_line2);
        }
    }
}
