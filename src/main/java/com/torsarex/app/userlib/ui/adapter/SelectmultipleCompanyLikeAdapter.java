/*
 * Shows a plain list of HospitalModel names where a tap reports only the row index to the
 * listener. The adapter keeps no selection state, so the caller looks the model up itself.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.HospitalModel;

public class SelectmultipleCompanyLikeAdapter extends BaseAdapter<HospitalModel, SelectmultipleCompanyLikeAdapter.SelectCompanyViewHolder> {

    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    OnSelectListener onListener;

    public SelectmultipleCompanyLikeAdapter(Context context) {
        super(context);
    }

    public void setOnListener(OnSelectListener onListener) {
        this.onListener = onListener;
    }

    @Override
    public void onBindViewHolder(SelectCompanyViewHolder holder, final int pos) {
        final int position = pos;
        final HospitalModel model = getList().get(pos);
        holder.item_name.setText(model.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, which is the index into getList()
                // when the row was bound.
                onListener.onSelect(position);
            }
        });

    }

    public interface OnSelectListener {
        public void onSelect(int pos);

    }

    @Override
    public SelectCompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_multiple_company_like, null);
        return new SelectCompanyViewHolder(view);
    }

    /**
     * The holder keeps only the name text view.
     */
    public static class SelectCompanyViewHolder extends RecyclerView.ViewHolder {

        TextView item_name;
        public SelectCompanyViewHolder(View itemView) {
            super(itemView);
            item_name=(TextView)itemView.findViewById(R.id.item_name);

        }
    }
}
