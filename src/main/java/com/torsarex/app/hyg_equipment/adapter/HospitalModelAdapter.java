/*
 * Binds a list of HospitalModleListModule.XinghaoModule entries into RecyclerView rows, showing
 * each entry's size name and styling it by its selection flag. Selected rows show the check icon
 * with blue bold text, and unselected rows hide the icon and use dark gray normal text. A row tap
 * forwards the entry's id, size name, the fixed tag "2", its selection flag and its position to
 * the ItemClickListener given through setItemClickListener. The adapter only reads selection
 * state, so whoever changes it must also refresh the adapter for the new style to show.
 */
package com.torsarex.app.hyg_equipment.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.listener.ItemClickListener;
import com.torsarex.app.hyg_equipment.module.HospitalModleListModule;

public class HospitalModelAdapter extends BaseAdapter<HospitalModleListModule.XinghaoModule, HospitalModelAdapter.ProductLineHolder> {


    /**
     * Optional; while it is null, row taps do nothing.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public HospitalModelAdapter(Context context) {
        super(context);
    }


    @Override
    public ProductLineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params without adding it to the parent, which the RecyclerView does itself.
        return new ProductLineHolder(LayoutInflater.from(mContext).inflate(R.layout.item_all_product_line_bottom, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductLineHolder holder, int position) {
        // The top label of the shared row layout is hidden for every row of this list.
        holder.item_second_pop_tv_top.setVisibility(View.GONE);
        holder.item_second_pop_text.setText(getList().get(position).getSizeName());

        // Both branches set the icon, color and typeface, so a recycled holder never keeps the
        // style of the row it showed before.
        if (getList().get(position).isSelect()) {
            holder.item_second_pop_iv.setVisibility(View.VISIBLE);
            holder.item_second_pop_text.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.item_second_pop_iv.setVisibility(View.GONE);
            holder.item_second_pop_text.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }


        /**
         * 監聽
         */
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The id becomes a String by concatenation with "", so id 17 is passed as "17";
                // the third argument is always "2".
                itemClickListener.itemData(getList().get(position).getId() + "", getList().get(position).getSizeName(), "2",getList().get(position).isSelect(),position);
            }
        });

    }


    /**
     * Looks up the row's views once per inflated row; the two divider views are found but never
     * changed by this adapter.
     */
    public class ProductLineHolder extends RecyclerView.ViewHolder {
        private  TextView item_second_pop_text,item_second_pop_tv_top;
        private ImageView item_second_pop_iv;
        private View view_line_down_line,view_line_down_line2;

        public ProductLineHolder(View view) {
            super(view);
            item_second_pop_text = (TextView) view.findViewById(R.id.item_second_pop_text);
            item_second_pop_iv = (ImageView) view.findViewById(R.id.item_second_pop_iv);
            item_second_pop_tv_top = (TextView) view.findViewById(R.id.item_second_pop_tv_top);
            view_line_down_line = view.findViewById(R.id.view_line_down_line);
            view_line_down_line2 = view.findViewById(R.id.view_line_down_line2);
        }
    }
}
