/*
 * Lists the goods of one offer order as compact, read-only rows that show image, name, brand,
 * model, price and quantity. The remark row, the two remark-detail views and the arrival date are
 * hidden, and the remark field is disabled. All rows share one OfferOrderModel and a delegate
 * typed by PartsMarketMineOfferOrderAdapter. A tap on any row reports that whole order with the
 * row's position, not the goods item.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.OfferOrderGoodsModel;
import com.torsarex.app.partsmarketlib.model.OfferOrderModel;

import java.util.List;

/**
 * 报价订单中订单中的商品列表适配器
 */

public class PartsMarketMineOfferOrderGoodsAdapter extends BaseAdapter<OfferOrderGoodsModel, PartsMarketMineOfferOrderGoodsAdapter.PartsMarketMineOfferOrderGoodsViewHolder> {

    /**
     * The one order all rows belong to; every row click passes this same instance to the delegate.
     */
    private OfferOrderModel mOfferOrderModel;
    /**
     * May be null, and each click checks it before calling.
     */
    private PartsMarketMineOfferOrderAdapter.PartsMarketMineOfferOrderAdapterDelegate mDelegate;

    public PartsMarketMineOfferOrderGoodsAdapter(Context context, List<OfferOrderGoodsModel> offerOrderGoodsModelList, OfferOrderModel offerOrderModel, PartsMarketMineOfferOrderAdapter.PartsMarketMineOfferOrderAdapterDelegate delegate) {
        super(context, offerOrderGoodsModelList);
        mOfferOrderModel = offerOrderModel;
        mDelegate = delegate;
    }

    /**
     * There is only one view type, so every row inflates the shared goods-item layout from the
     * parent's context.
     */
    @Override
    public PartsMarketMineOfferOrderGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_enquiry_order_good_item, parent, false);
        return new PartsMarketMineOfferOrderGoodsViewHolder(view);
    }

    /**
     * Positions index the list directly because this adapter has no header or footer rows.
     */
    @Override
    public void onBindViewHolder(final PartsMarketMineOfferOrderGoodsViewHolder holder, final int position) {
        OfferOrderGoodsModel offerOrderGoodsModel = getList().get(position);
        holder.cbxGoods.setVisibility(View.GONE);
        ImageLoaderHelper.displayImage(offerOrderGoodsModel.getGoodsImage(), holder.ivGoodsImg, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 5));//物品图标
        holder.txtGoodsName.setText(offerOrderGoodsModel.getGoodsName());//物品名称
        holder.txtGoodsBrandName.setText("品牌 " + offerOrderGoodsModel.getGoodsBrand());//品牌
        holder.txtGoodsModelName.setText("型号 " + offerOrderGoodsModel.getGoodsModel());//型号
        holder.txtGoodsPrice.setText("¥" + offerOrderGoodsModel.getUnitPrice());//价格
        holder.txtGoodsNumber.setText("数量：" + offerOrderGoodsModel.getNumber());//数量
        // A disabled remark field, with its row hidden below, keeps these rows from taking any
        // input.
        holder.etRemark.setEnabled(false);
        //备注栏
        holder.llRemark.setVisibility(View.GONE);
        // These remark-detail views belong to the shared layout, and in this adapter they are
        // always hidden.
        holder.txtUserRemarkDetail.setVisibility(View.GONE);
        holder.txtShopRemarkDetail.setVisibility(View.GONE);
        //预计到货时间
        holder.arrivalOrderDateValue.setVisibility(View.GONE);
        //线
        if (position == getList().size() - 1) {
            // The last row hides its divider: with 3 goods, position 2 has none and positions 0
            // and 1 keep theirs.
            holder.viewDivideLine.setVisibility(View.GONE);
        } else {
            holder.viewDivideLine.setVisibility(View.VISIBLE);
        }

        // The whole row is the tap target, and the position is captured at bind time and passed
        // with the order model.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onOrderItemClick(position, mOfferOrderModel);
                }
            }
        });
    }

    /**
     * Declared static so it holds no adapter reference. Its private fields are still visible to
     * the outer adapter's onBindViewHolder because it is nested in that class.
     */
    public static class PartsMarketMineOfferOrderGoodsViewHolder extends RecyclerView.ViewHolder {

        private CheckBox cbxGoods;//物品是否被选中
        private ImageView ivGoodsImg;//物品图标
        private TextView txtGoodsName;//物品名称
        private TextView txtGoodsBrandName;//物品品牌
        private TextView txtGoodsModelName;//物品型号
        private TextView txtGoodsPrice;//物品单价
        private TextView txtGoodsNumber;//物品数量
        private LinearLayout llRemark;//物品备注
        private View viewDivideLine;//线
        private EditText etRemark;//备注
        private TextView txtUserRemarkDetail;
        private TextView txtShopRemarkDetail;
        private TextView arrivalOrderDateValue;

        /**
         * Looks up every view once, including the views that onBindViewHolder always hides.
         */
        public PartsMarketMineOfferOrderGoodsViewHolder(View itemView) {
            super(itemView);
            cbxGoods = (CheckBox) itemView.findViewById(R.id.cbx_goods);
            ivGoodsImg = (ImageView) itemView.findViewById(R.id.iv_goods_img);
            txtGoodsName = (TextView) itemView.findViewById(R.id.txt_goods_name);
            txtGoodsBrandName = (TextView) itemView.findViewById(R.id.txt_goods_brand_name);
            txtGoodsModelName = (TextView) itemView.findViewById(R.id.txt_goods_model_name);
            txtGoodsPrice = (TextView) itemView.findViewById(R.id.txt_goods_price);
            txtGoodsNumber = (TextView) itemView.findViewById(R.id.txt_goods_number);
            llRemark = (LinearLayout) itemView.findViewById(R.id.ll_remark);
            viewDivideLine = itemView.findViewById(R.id.view_divide_line);
            etRemark = (EditText) itemView.findViewById(R.id.et_remark);
            txtUserRemarkDetail = (TextView) itemView.findViewById(R.id.txt_user_remark_detail);
            txtShopRemarkDetail = (TextView) itemView.findViewById(R.id.txt_shop_remark_detail);
            arrivalOrderDateValue = (TextView) itemView.findViewById(R.id.arrival_order_date_value);
        }
    }
}
