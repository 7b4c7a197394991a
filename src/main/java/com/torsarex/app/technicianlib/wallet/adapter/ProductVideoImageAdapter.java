/*
 * Binds AiYiHomeProductModule.ListBean items into RecyclerView rows inflated from
 * adapter_product_video, each showing a default image, a name, a price string and a pay amount.
 * onCreateViewHolder inflates a row and HomeProductHolder looks up its four views once, so
 * onBindViewHolder only copies the fields of the item at the given position into those cached
 * views.
 */
package com.torsarex.app.technicianlib.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.torsarex.app.technicianlib.wallet.module.AiYiHomeProductModule;

import java.util.List;

public class ProductVideoImageAdapter extends BaseAdapter<AiYiHomeProductModule.ListBean, ProductVideoImageAdapter.HomeProductHolder> {

    private int flagType = 0;
    private boolean type = true;
    private TechnicianCallBackListener technicianCallBackListener;
    public CustomToast toastDialog;

    public void setTechnicianCallBackListener(TechnicianCallBackListener callback) {
        this.technicianCallBackListener = callback;
    }

    public interface TechnicianCallBackListener {
        void onClickCallBack(int position, String nickName, String bio, String icon, int flagType, Object data);
    }

    public ProductVideoImageAdapter(Context context, List<AiYiHomeProductModule.ListBean> list) {
        super(context, list);
        toastDialog = new CustomToast(context);
    }

    @Override
    public HomeProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without attaching it, since RecyclerView attaches rows itself and would reject a view
        // that already has a parent.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_product_video, parent, false);

        return new HomeProductHolder(itemView);

    }

    @Override
    public void onBindViewHolder(HomeProductHolder holder, final int position) {

        AiYiHomeProductModule.ListBean homeProductModule = getList().get(position);

        // Every bind sets the image and all three texts, because holders are reused and any view
        // left untouched would still show an earlier item's data.
        ImageLoader.loadImage(holder.iv_home_product_img, homeProductModule.getDefaultImg());

        holder.tv_home_product_txt.setText(homeProductModule.getName());
        holder.tv_home_product_price.setText(homeProductModule.getPriceStr());
        holder.tv_home_product_count.setText(homeProductModule.getPayAmount());

    }


    /**
     * Holds the row's SimpleDraweeView and three text views, found by id once when the row is
     * inflated rather than on each bind.
     */
    public class HomeProductHolder extends RecyclerView.ViewHolder {


        private TextView tv_home_product_txt, tv_home_product_price,tv_home_product_count;
        private SimpleDraweeView iv_home_product_img;

        public HomeProductHolder(final View itemView) {
            super(itemView);

            iv_home_product_img = (SimpleDraweeView) itemView.findViewById(R.id.iv_home_product_img);
            tv_home_product_txt = (TextView) itemView.findViewById(R.id.tv_home_product_txt);
            tv_home_product_price = (TextView) itemView.findViewById(R.id.tv_home_product_price);
            tv_home_product_count = (TextView) itemView.findViewById(R.id.tv_home_product_count);
        }


    }
}
