/*
 * Binds CompanyServerModel.CompanyListBean items into item_collect_qyfw rows held by
 * ListQyfwHodler, showing a square image, name, address, up to three product thumbnails and a
 * creation time cut to 10 characters when longer. Each bind resets the thumbnails before showing
 * only those the product list fills. Row clicks are forwarded, with the bound bean, to the
 * listener set through addRecycleItemListener.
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
import com.torsarex.app.userlib.model.collect.CompanyServerModel;

public class ListQyfwAdapter extends BaseAdapter<CompanyServerModel.CompanyListBean, ListQyfwHodler> {

    /**
     * Must be registered before rows are clicked, since onClick calls it directly.
     */
    private OnRecycleItemListener listener;


    public ListQyfwAdapter(Context mContext) {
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
    public ListQyfwHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the row root's XML layout params are not applied by the inflater.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_collect_qyfw, null);
        ListQyfwHodler hodler = new ListQyfwHodler(view);
        return hodler;
    }

    @Override
    public void onBindViewHolder(ListQyfwHodler holder, int position) {
        final CompanyServerModel.CompanyListBean bean = getList().get(position);
        ImageLoaderHelper.displayImage(bean.getImg(), holder.ivLeftPhoto, ImageLoaderHelper.getSquareBitmapUtilsConfig());
        //名称
        holder.tvTopTitle.setText(bean.getName());
        //地点
        holder.tvBottonContext.setText(bean.getAddress());

        // Hides all three thumbnails first so a recycled holder does not keep images shown for an
        // earlier company.
        holder.pic1Iv1.setVisibility(View.GONE);
        holder.pic1Iv2.setVisibility(View.GONE);
        holder.pic1Iv3.setVisibility(View.GONE);
        // A null or empty product list hides the whole thumbnail block.
        if (bean.getProductList() == null || bean.getProductList().isEmpty()) {
            holder.morePicLay.setVisibility(View.GONE);
        } else {
            holder.morePicLay.setVisibility(View.VISIBLE);
            // Indices 0 to 2 map to the three thumbnails, and later entries are skipped. For
            // example, two products make pic1Iv1 and pic1Iv2 visible while pic1Iv3 stays GONE.
            for (int i = 0; i < bean.getProductList().size(); i++) {
                if (i == 0) {
                    holder.pic1Iv1.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.displayImage(bean.getProductList().get(i).getProductImage(), holder.pic1Iv1, ImageLoaderHelper.getSquareBitmapUtilsConfig());
                } else if (i == 1) {
                    holder.pic1Iv2.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.displayImage(bean.getProductList().get(i).getProductImage(), holder.pic1Iv2, ImageLoaderHelper.getSquareBitmapUtilsConfig());
                } else if (i == 2) {
                    holder.pic1Iv3.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.displayImage(bean.getProductList().get(i).getProductImage(), holder.pic1Iv3, ImageLoaderHelper.getSquareBitmapUtilsConfig());
                }
            }
        }
        //收藏时间
        holder.txtTime.setText(bean.getCreatedOn().toString().length() > 10 ? bean.getCreatedOn().toString().substring(0, 10) : bean.getCreatedOn().toString());

        // The click reports the bean captured at bind time, not whatever the holder shows later.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, bean);
            }
        });
    }


}
