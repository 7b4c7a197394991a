/*
 * Lists one group's companies as tappable rows and serves as the nested adapter inside
 * AllBrandLineAdapter. The type field chooses the style: 1 shows the name with fontHighLight
 * formatting and the upper divider, while any other value (0 by default) shows the raw name with
 * both dividers hidden. In both styles a selected row gets the check icon and bold blue text, and
 * a tap reports the row to the listener with type "2".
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
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerModule;

public class AllBrandLineTwoAdapter extends BaseAdapter<HospitalHomeManufacturerModule, AllBrandLineTwoAdapter.AllProductLineHolder> {
    /**
     * Set only by the second constructor; the one-argument constructor keeps 0.
     */
    int type = 0;

    public AllBrandLineTwoAdapter(Context context) {
        super(context);
    }

    public AllBrandLineTwoAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public AllProductLineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row has no layout params until the parent's layout
        // manager supplies its defaults.
        return new AllProductLineHolder(View.inflate(mContext, R.layout.item_all_product_line_bottom, null));
    }

    @Override
    public void onBindViewHolder(AllProductLineHolder holder, final int position) {
        // The style is chosen again on every bind, and each branch sets the same views, so a
        // recycled holder is fully restyled for its new row.
        if (type == 1) {
            if (position + 1 == getList().size()) {
                holder.view_line_down_line2.setVisibility(View.VISIBLE);

            } else {
                holder.view_line_down_line2.setVisibility(View.GONE);
            }
            // Only this style runs the name through CommonStringUtils.fontHighLight; the other
            // style sets getName() as is.
            holder.item_second_pop_text.setText(CommonStringUtils.fontHighLight(getList().get(position).getName()));
            // The pin button is hidden in both styles, so this list offers selection only.
            holder.item_second_pop_tv_top.setVisibility(View.GONE);
            holder.view_line_down_line.setVisibility(View.VISIBLE);
            holder.view_line_down_line2.setVisibility(View.GONE);
            // A selected row shows the check icon with bold 4285F5 text; otherwise the icon is
            // gone and the text is normal 333333. Both cases set all three properties, so a
            // recycled row never keeps the previous look.
            if (getList().get(position).isSelect()) {
                holder.item_second_pop_iv.setVisibility(View.VISIBLE);
                holder.item_second_pop_text.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.item_second_pop_iv.setVisibility(View.GONE);
                holder.item_second_pop_text.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        } else {
            if (position + 1 == getList().size()) {
                holder.view_line_down_line2.setVisibility(View.VISIBLE);

            } else {
                holder.view_line_down_line2.setVisibility(View.GONE);
            }
            holder.item_second_pop_text.setText((getList().get(position).getName()));
            holder.item_second_pop_tv_top.setVisibility(View.GONE);
            // In this style both dividers are hidden, whatever the position.
            holder.view_line_down_line.setVisibility(View.GONE);
            holder.view_line_down_line2.setVisibility(View.GONE);
            if (getList().get(position).isSelect()) {
                holder.item_second_pop_iv.setVisibility(View.VISIBLE);
                holder.item_second_pop_text.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.item_second_pop_iv.setVisibility(View.GONE);
                holder.item_second_pop_text.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The id becomes a String by concatenation, so an id of 42 is sent as "42".
                    // isHot carries the current select flag, and position is the index captured at
                    // bind time.
                    itemClickListener.itemData(getList().get(position).getId()+"", getList().get(position).getName(), "2", getList().get(position).isSelect(), position);

                }
            }
        });
    }

    /**
     * Holds the views of item_all_product_line_bottom; the department and product-line adapters
     * use the same layout and field set.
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
