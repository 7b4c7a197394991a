/*
 * Binds product beans to list rows showing an image, a name, a price string and a pay amount. Each
 * row is inflated from adapter_home_product_list and filled in onBindViewHolder straight from the
 * bean, with no click handling. A CustomToast is built in the constructor and exposed as a public
 * field. A TechnicianCallBackListener can be stored through its setter.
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

public class HomeProductAdapter extends BaseAdapter<AiYiHomeProductModule.ListBean, HomeProductAdapter.HomeProductHolder>  {
    private int flagType = 0;
    private boolean type = true;
    private TechnicianCallBackListener technicianCallBackListener;
    public CustomToast toastDialog  ;
    public HomeProductAdapter(Context context, List<AiYiHomeProductModule.ListBean> list) {
        super(context, list);
        // The toast is built from the context passed to the constructor and lives as long as the
        // adapter.
        toastDialog = new CustomToast(context);
    }

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    @Override
    public HomeProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the layout's own params and
        // leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_product_list, parent, false);
        return  new HomeProductHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeProductHolder holder, int position) {
        // Reads the adapter's list directly at position, so the list must hold at least position +
        // 1 entries when a row is bound.
        AiYiHomeProductModule.ListBean listBean = getList().get(position);
        ImageLoader.loadImage(holder.iv_home_product_img,listBean.getDefaultImg());
        holder.tv_home_product_txt.setText(listBean.getName());
        holder.tv_home_product_price.setText(listBean.getPriceStr());
        // The count view shows getPayAmount, while HomeProductGrildAdapter uses getPayAmountStr
        // for the same view ID.
        holder.tv_home_product_count.setText(listBean.getPayAmount());
    }



    public class HomeProductHolder extends  RecyclerView.ViewHolder{
        private SimpleDraweeView iv_home_product_img;
        private TextView tv_home_product_txt;
        private TextView tv_home_product_price;
        private TextView tv_home_product_count;
        public  HomeProductHolder(View view){
            super(view);
            iv_home_product_img = (SimpleDraweeView)view.findViewById(R.id.iv_home_product_img);
            tv_home_product_txt = (TextView) view.findViewById(R.id.tv_home_product_txt);
            tv_home_product_price = (TextView) view.findViewById(R.id.tv_home_product_price);
            tv_home_product_count = (TextView) view.findViewById(R.id.tv_home_product_count);
        }
    }

    /**
     * Callback signature for item actions, carrying a type code, an id, a name, a url, a count and
     * an arbitrary payload.
     */
    public interface TechnicianCallBackListener{
        void  onClickCallBack(int type,String id,String name,String url,int count,Object data);
    }



}
