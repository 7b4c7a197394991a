/*
 * Shows a list of DistrictModel names, one text row each, and reports the tapped row's position to
 * an optional OnDistrictListener so the host can look the district up in its own list.
 */
package com.torsarex.app.coinmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.DistrictModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter<DistrictModel, ProvinceAdapter.DistrictViewHolder> {



    OnDistrictListener listener;

    public void setOnDistrictListener(OnDistrictListener listener) {
        this.listener = listener;
    }

    public ProvinceAdapter(Context mContext, List<DistrictModel> mList) {
        super(mContext, mList);
    }

    @Override
    public DistrictViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       final View view = View.inflate(mContext, R.layout.item_district, null);
        return new DistrictViewHolder(view);
    }

    @Override
    public void onBindViewHolder( DistrictViewHolder holder, final int position) {
        // The handler is reattached on every bind with the position captured at that moment; after
        // the list changes it must be refreshed so recycled rows report current positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                listener.onItemClick(position);
            }
        });
        // Only the name is displayed; the host resolves the rest of the model from the reported
        // position.
        holder.district.setText(getList().get(position).getName());
    }

    public interface OnDistrictListener{
        void onItemClick(int position);
    }

    class DistrictViewHolder extends RecyclerView.ViewHolder{

        private TextView district;
        public DistrictViewHolder(View itemView) {
            super(itemView);
            district =(TextView)itemView.findViewById(R.id.district);
        }
    }
}
