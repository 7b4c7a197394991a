/*
 * Fills grid cells with product beans through BaseGridAdapter, which supplies each cell's view and
 * takes the layout from getItemViewLayoutID. onBindView wraps the view in a new BrandViewHolder,
 * hides beans whose id is "-1", and chooses between the plain price and a card price with a
 * struck-through original. Tapping a cell asks the library listener to open that bean's id. An
 * OnClickListener can be stored through setCallback.
 */
package com.torsarex.app.technicianlib.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.utils.CommonStringUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseGridAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.torsarex.app.technicianlib.wallet.module.AiYiHomeProductModule;

import java.util.List;

public class HomeProductGrildAdapter extends BaseGridAdapter<AiYiHomeProductModule.ListBean> {

    public void setCallback(OnClickListener callback) {
        this.mCallback = callback;
    }

    public interface OnClickListener{
        void onClick(String itemId,String spuId,int typeId,boolean selected);
    }
    private OnClickListener mCallback;
    private int width ;
    public HomeProductGrildAdapter(Context context, List<AiYiHomeProductModule.ListBean> list,int type) {
        // list and type are passed to BaseGridAdapter along with -100, and the screen width is
        // read once.
        super(context, list, type,-100);
        width = ScreenUtil.instance(context).getScreenWidth();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemViewLayoutID() {
        return R.layout.adapter_home_product_list;
    }

    @Override
    public void onBindView(View convertView, final int gridPosition, final int position) {
        // A new holder is built on every bind, so the child views are looked up again each time.
        BrandViewHolder holder = new BrandViewHolder(convertView);
        Log.e("adfasdfasd", "asdfasdfasdf:" +position );
        holder.iv_home_product_img.getLayoutParams();
        final AiYiHomeProductModule.ListBean listBean = getList().get(position);
        // Beans with id "-1" get their root layout hidden, and getId must not be null because
        // equals is called on it.
        if( listBean.getId().equals("-1")){
            holder.root_layout_product.setVisibility(View.GONE);
        }

        // Card pricing needs card to be non-null and not "0", and isDiscount to be positive. For
        // example, card "2" with isDiscount 1 shows cardPrice plus the original price and the card
        // name. Card "2" with isDiscount 0 shows only the plain price and hides both extra views.
        if(listBean.getCard() == null || listBean.getCard().equals("0") || listBean.getIsDiscount() <= 0){
            holder.tv_home_product_price_original.setVisibility(View.GONE);
            holder.tv_tv_home_product_card_type.setVisibility(View.GONE);
            holder.tv_home_product_price.setText(listBean.getPriceStr());
        }else{
            holder.tv_home_product_price.setText(listBean.getCardPrice());
            holder.tv_home_product_price_original.setVisibility(View.VISIBLE);
            // The original price gets a ¥ prefix and is wrapped by
            // CommonStringUtils.strike_through into HTML, which Html.fromHtml turns into styled
            // text.
            holder.tv_home_product_price_original.setText(Html.fromHtml(CommonStringUtils.strike_through("¥" + listBean.getPriceStr())));
            holder.tv_tv_home_product_card_type.setVisibility(View.VISIBLE);
            holder.tv_tv_home_product_card_type.setText(listBean.getCardName());
        }
        ImageLoader.loadImage(holder.iv_home_product_img,listBean.getDefaultImg());
        holder.tv_home_product_txt.setText(listBean.getName());
        holder.tv_home_product_count.setText(listBean.getPayAmountStr());
        // A new listener is set on each bind and captures this bean, so a tap opens the bean
        // currently shown in the cell.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 32: product detail page
                TechnicianLibManager.getLibListener().jumpModel(mContext,32,listBean.getId());
            }
        });
    }

    /**
     * Holds the seven child views of adapter_home_product_list, including the root layout, the
     * original-price view and the card-name view that HomeProductAdapter does not bind.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView iv_home_product_img;
        private TextView tv_home_product_txt;
        private TextView tv_home_product_price;
        private TextView tv_home_product_count;
        private LinearLayout root_layout_product;
        private TextView tv_home_product_price_original;
        private TextView tv_tv_home_product_card_type;
        public BrandViewHolder(View view) {
            super(view);

            iv_home_product_img = (SimpleDraweeView) view.findViewById(R.id.iv_home_product_img);
            tv_home_product_txt = (TextView) view.findViewById(R.id.tv_home_product_txt);
            tv_home_product_price = (TextView) view.findViewById(R.id.tv_home_product_price);
            tv_home_product_count = (TextView) view.findViewById(R.id.tv_home_product_count);
            root_layout_product = (LinearLayout)view.findViewById(R.id.root_layout_product);
            tv_home_product_price_original = view.findViewById(R.id.tv_home_product_price_original);
            tv_tv_home_product_card_type = view.findViewById(R.id.tv_tv_home_product_card_type);
        }
    }
}
