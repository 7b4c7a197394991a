/*
 * Shows a list of image URLs, one thumbnail per row, read from the base adapter's list. Each
 * thumbnail loads through ImageLoaderHelper, and tapping any row opens the image viewer activity
 * with the whole URL list.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.partsmarketlib.R;

import java.util.ArrayList;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

public class CargoPictureRecycleAdapter extends BaseAdapter<String, CargoPictureRecycleAdapter.CargoPictureViewHolder> {

    private LayoutInflater mInflater;

    public CargoPictureRecycleAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public CargoPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化viewholder
        CargoPictureViewHolder viewHolder = new CargoPictureViewHolder(mInflater.inflate(R.layout.layout_cargo_picture_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CargoPictureViewHolder holder, int position) {
        // Position is within getList because the base adapter's item count is expected to come
        // from the same list.
        String url = getList().get(position);
        ImageLoaderHelper.displayImage(url, holder.iv, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 4));
        // 设置Item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole list with two zero arguments whichever row was tapped; the raw
                // cast needs getList to hold an ArrayList.
                ShowImageDetailActivity.actionStart(mContext, 0, 0, (ArrayList)getList());
            }
        });
    }


    class CargoPictureViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;

        public CargoPictureViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
        }
    }
}
