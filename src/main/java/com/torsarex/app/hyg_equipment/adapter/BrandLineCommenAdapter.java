/*
 * Shows each manufacturer entry from the base adapter's list as a single text row and hands row
 * clicks to an optional ItemClickListener. onCreateViewHolder inflates the row layout,
 * onBindViewHolder fills in the name and wires the click, and getId maps a displayed name back to
 * its id by scanning the same list.
 */
package com.torsarex.app.hyg_equipment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.listener.ItemClickListener;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerModule;

import java.util.List;

public class BrandLineCommenAdapter extends BaseAdapter<HospitalHomeManufacturerModule, BrandLineCommenAdapter.ViewHolder> {

    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener listener){
        this.itemClickListener = listener;
    }

    public BrandLineCommenAdapter(Context context) {
        super(context);
    }

    public BrandLineCommenAdapter(Context context, List<HospitalHomeManufacturerModule> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_top_brand_line_comm, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HospitalHomeManufacturerModule item = getList().get(position);
        holder.book_name_postfix.setText(item.getName());

        // The click reads the list again at the bound position. It passes the id as a string, the
        // name, the fixed type tag "2", the selection flag and the position.
        holder.itemView.setOnClickListener(v -> {
            if(itemClickListener!=null){
                itemClickListener.itemData(getList().get(position).getId()+"",getList().get(position).getName(),"2",getList().get(position).isSelect(),position);
            }
        });
    }

    /**
     * Scans every item and overwrites the result on each match, so if two items are named "A" the
     * second one's id is returned. With no match the empty initial string comes back. The argument
     * must be non-null because equals is called on it.
     */
    public String getId(String string){
        String id= "";
        for (HospitalHomeManufacturerModule item:getList()) {
            if(string.equals(item.getName())){
                id=item.getId();
            }
        }
        return id;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView book_name_postfix;

        public ViewHolder(View view) {
            super(view);
            book_name_postfix = (TextView) view.findViewById(R.id.book_name_postfix);
        }
    }
}
