/*
 * Lists map POIs for adjusting a place, with an indicator on the row whose index equals pos. pos
 * starts at 0, so the first item is marked before any choice is made. A tap reports the position
 * and the POI's coordinates to the listener but does not move the indicator; the caller must call
 * setPos, which stores the index and rebinds the list.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.R;

import java.util.List;

/**
 * ViewHolder here is the package-level holder class with the title, address and indicator views.
 */
public class UserPlaceAdjustAdapter extends BaseAdapter<PoiItem, ViewHolder> {

    public interface onSelectedItemClickListener {
        void onSelectedItemClick(int pos, LatLonPoint latLonPoint);
    }

    /**
     * Index of the marked row; it is not checked against the list size, so a value outside the
     * list marks no row.
     */
    private int pos = 0;
    public onSelectedItemClickListener listener;

    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    public void setListener(onSelectedItemClickListener listener) {
        this.listener = listener;
    }

    public UserPlaceAdjustAdapter(Context context, List<PoiItem> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_user_place_adjust, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PoiItem model = getList().get(position);
        holder.tv_address_title.setText(model.getTitle());

        // Province, city, district and snippet are joined with no separator between them.
        holder.tv_address_content.setText(model.getProvinceName() + model.getCityName() + model.getAdName() + model.getSnippet());

        if (position == pos) {
            holder.iv_sing.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps every row the same width whether or not it is
            // marked.
            holder.iv_sing.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // Passes the position captured at bind time.
                    listener.onSelectedItemClick(position,model.getLatLonPoint());
                }
            }
        });

    }
}
