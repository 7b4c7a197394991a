/*
 * Shows a list of names with single selection, kept entirely inside the adapter. selectedPosition
 * holds the chosen row; a tap stores the new row and rebinds the whole list so the old row loses
 * its highlight. No callback reports the choice outward.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.userlib.model.ListTypeModel;

public class ProvinceAdapter extends BaseAdapter<ListTypeModel,ProvinceAdapter.ProvinceAdapterViewHolder>{
    /**
     * -1 matches no row, so nothing is highlighted until the first tap.
     */
    private int selectedPosition = -1;


    private LayoutInflater inflater;
    public ProvinceAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ProvinceAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProvinceAdapterViewHolder(inflater.inflate(R.layout.layout_proincce_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ProvinceAdapterViewHolder holder, final int position) {


        // Both branches set text color and background, so a recycled row does not keep a previous
        // row's highlight.
        if (selectedPosition == position) {
            holder.tv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_technician_text_color_428));
            holder.tv.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.tech_shape_proince_item));
        } else {
            holder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_technician_text_color_666));
            holder.tv.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.tech_shape_proince_item_nor));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time; notifyDataSetChanged redraws every row,
                // including the one that was selected before.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });





        holder.tv.setText(getList().get(position).getName());
    }

    public class ProvinceAdapterViewHolder extends RecyclerView.ViewHolder {

        TextView tv;



        public ProvinceAdapterViewHolder(View v) {
            super(v);
            tv= (TextView) v.findViewById(R.id.tv);
        }
    }
}
