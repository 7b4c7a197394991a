/*
 * Binds BusinessDataModel.ListBean items into item_collect_hys rows held by ListHysjHodler,
 * showing the image, name, product line and a shortened creation time, and forwards row clicks
 * with the bound bean to the listener set by addRecycleItemListener.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.collect.BusinessDataModel;

public class ListHysjAdapter extends BaseAdapter<BusinessDataModel.ListBean, ListHysjHodler> {
    /**
     * Called without a null check on each click, so it must be registered before rows are
     * clickable.
     */
    private OnRecycleItemListener listener;

    public ListHysjAdapter(Context mContext) {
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
    public ListHysjHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root layout params from the XML are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_collect_hys, null);
        ListHysjHodler hodler = new ListHysjHodler(view);
        return hodler;
    }

    @Override
    public void onBindViewHolder(ListHysjHodler holder, int position) {
        final BusinessDataModel.ListBean bean = getList().get(position);
        ImageLoaderHelper.displayImage(bean.getImage(), holder.ivLeftPhoto, ImageLoaderHelper.getSquareBitmapUtilsConfig());

        holder.tvTopTitle.setText(bean.getName());
        holder.tvBottonType.setText(bean.getProductline());
        // Keeps the first 10 characters of the creation string. Because the test is >=, a value of
        // exactly 10 characters is cut to itself, so only shorter strings take the other branch.
        holder.tvBottonTime.setText(bean.getCreateOn().length() >= 10 ? bean.getCreateOn().toString().substring(0, 10) : bean.getCreateOn().toString());

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the final bean captured when this position was bound.
                listener.onItemClick(v, bean);
            }
        });
    }
}
