/*
 * Binds collected product entries (ProductServerModel.PageProductListBean) into rows of a list
 * built on BaseAdapter. Each row is inflated from item_collect_cpfw into a ListCpfwHodler and
 * filled from the bean at its position. Optional text fields are hidden when empty, and a row
 * click is passed to the listener registered through addRecycleItemListener.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.collect.ProductServerModel;

public class ListCpfwAdapter extends BaseAdapter<ProductServerModel.PageProductListBean, ListCpfwHodler> {

    /**
     * Set only by addRecycleItemListener; each row's click handler passes the clicked view and its
     * bean to it.
     */
    private OnRecycleItemListener listener;

    public ListCpfwAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * 接口监听
     *
     * @param listener
     */
    public void addRecycleItemListener(OnRecycleItemListener listener) {
        this.listener = listener;
    }


    @Override
    public ListCpfwHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the row layout's own layout
        // params without adding the view to the parent, which the RecyclerView does itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_collect_cpfw, parent, false);
        ListCpfwHodler hodler = new ListCpfwHodler(view);
        return hodler;
    }

    @Override
    public void onBindViewHolder(ListCpfwHodler holder, int position) {
        final ProductServerModel.PageProductListBean bean = getList().get(position);
        // Image, name and price range are written on every bind; the range joins getPriceMin and
        // getPriceMax with a separator and a unit suffix.
        ImageLoaderHelper.displayImage(bean.getImg(), holder.ivLeftPhoto, ImageLoaderHelper.getSquareBitmapUtilsConfig());
        //名称
        holder.tvTopTitle.setText(bean.getName());
        //价格范围
        holder.tvBottonContext.setText(bean.getPriceMin() + "\uFF5E" + bean.getPriceMax() + "万元");

        // Each optional field is set to VISIBLE or GONE on every bind, because a recycled holder
        // may still carry the visibility left by a previous bean.
        if (!StringUtils.isStringEmpty(bean.getProductLineName())) {
            holder.txtProductLine.setVisibility(View.VISIBLE);
            holder.txtProductLine.setText(bean.getProductLineName());
        } else {
            holder.txtProductLine.setVisibility(View.GONE);
        }
        if (!StringUtils.isStringEmpty(bean.getBrandName())) {
            holder.txtBrandName.setVisibility(View.VISIBLE);
            holder.txtBrandName.setText(bean.getBrandName());
        } else {
            holder.txtBrandName.setVisibility(View.GONE);
        }
        if (!StringUtils.isStringEmpty(bean.getModel())) {
            holder.txtModelName.setVisibility(View.VISIBLE);
            holder.txtModelName.setText(bean.getModel());
        } else {
            holder.txtModelName.setVisibility(View.GONE);
        }
        //收藏时间
        holder.tvTime.setText(bean.getCreatedOn().toString().length() > 10 ? bean.getCreatedOn().toString().substring(0, 10) : bean.getCreatedOn().toString());
        // The collection time above keeps at most the first 10 characters of
        // getCreatedOn().toString(), so a 19-character value shows only its leading 10 and a
        // shorter one shows whole. A new click listener is set on each bind so it captures this
        // position's bean.
        holder.RootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, bean);
            }
        });
    }


}
