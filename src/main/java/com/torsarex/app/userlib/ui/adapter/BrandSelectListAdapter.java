/*
 * Shows the selected brands in a RecyclerView as titles, each with a delete icon. Tapping delete
 * reports the brand's id, name and position with checked set to false, using the same callback
 * shape as BrandListAdapter. The adapter does not remove the item itself; that is left to the
 * callback's owner.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.BrandListBean;

import java.util.List;

public class BrandSelectListAdapter extends BaseAdapter<BrandListBean, BrandSelectListAdapter.BrandViewHolder> {

    private OnClickListener mCallback;

    public void setCallback(OnClickListener callback) {
        this.mCallback = callback;
    }


    public BrandSelectListAdapter(Context context, List<BrandListBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, final int position) {
        final BrandListBean brandListBean = getList().get(position);
            // Set on every bind so that a recycled holder always shows its title.
            holder.tv_brand_select_title.setVisibility(View.VISIBLE);
            holder.tv_brand_select_title.setText(brandListBean.getName());

        holder.iv_delete_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // The position is the one captured when this row was last bound, and checked
                    // is always false because this control only deselects.
                    mCallback.onClick(brandListBean.getId(), brandListBean.getName(), position, false);
                }
            }
        });

    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandViewHolder(LayoutInflater.from(mContext).inflate(R.layout.brand_list_select_item, null));
    }


    class BrandViewHolder extends RecyclerView.ViewHolder {
        TextView tv_brand_select_title;
        ImageView iv_delete_view;

        public BrandViewHolder(View view) {
            super(view);
            tv_brand_select_title = (TextView) view.findViewById(R.id.tv_brand_select_title);
            iv_delete_view = (ImageView) view.findViewById(R.id.iv_delete_view);
        }
    }

    public interface OnClickListener {
        void onClick(String id, String name, int position, boolean checked);

    }
}
