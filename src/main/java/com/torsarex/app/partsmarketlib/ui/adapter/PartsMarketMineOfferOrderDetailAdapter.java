/*
 * Drives a RecyclerView that shows one offer order: a header row with the company, client and
 * creation date, one row per goods item from the adapter list, and a footer row with the order
 * remark and an add-goods button. Adapter positions are offset by one from list indexes because of
 * the header, and the item count is the list size plus two. Each row type has its own ViewHolder
 * subclass whose bindView reads either the shared OfferOrderModel or one goods item, together with
 * the editable flag. User actions go out through the delegate interface, which the hosting Context
 * must implement, and edits to the footer remark are written straight back into the shared order
 * model.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.OfferOrderGoodsModel;
import com.torsarex.app.partsmarketlib.model.OfferOrderModel;

import java.util.List;

/**
 * 配件超市-我的报价-订单详情Adapter
 */

public class PartsMarketMineOfferOrderDetailAdapter extends BaseAdapter<OfferOrderGoodsModel, PartsMarketMineOfferOrderDetailAdapter.PartsMarketMineOfferOrderViewHolder> {

    private LayoutInflater layoutInflater;

    /**
     * Receives every click callback from the row holders; it is taken from the constructor's
     * Context, so it is non-null once construction succeeds.
     */
    private PartsMarketMineOfferOrderDetailAdapterDelegate mDelegate;

    /**
     * Item类型 订单头部区域
     */
    private static final int ITEM_TYPE_PARTS_MARKET_HEADER_LAYOUT = 0;

    /**
     * Item类型 订单物品信息栏
     */
    private static final int ITEM_TYPE_PARTS_MARKET_ORDER_GOODS_LAYOUT = 1;

    /**
     * 订单底部区域
     */
    private static final int ITEM_TYPE_PARTS_MARKET_FOOTER_LAYOUT = 2;

    /**
     * Returns the same instance the holders read and the footer remark watcher writes to, so it
     * reflects remark edits made in the list.
     */
    public OfferOrderModel getOfferOrderModel() {
        return mOfferOrderModel;
    }

    /**
     * Copies the incoming data into the existing order model instead of replacing the reference,
     * so holders and watchers that share mOfferOrderModel see the new values; rows are not rebound
     * until the caller notifies the adapter.
     */
    public void setOfferOrderModel(OfferOrderModel offerOrderModel) {
        mOfferOrderModel.copyData(offerOrderModel);
    }

    /**
     * Shared by the header and footer rows; the header skips binding when it is null, while the
     * footer reads it without a check.
     */
    private OfferOrderModel mOfferOrderModel;//订单数据

    /**
     * Set only in the constructor, so one adapter instance is either all read-only or all
     * editable; it controls edit icons, the delete and add buttons, the footer remark field and
     * whether header clicks are forwarded.
     */
    private boolean isEditable = false;

    /**
     * The Context doubles as the delegate, so passing a Context that does not implement
     * PartsMarketMineOfferOrderDetailAdapterDelegate fails with a ClassCastException here.
     */
    public PartsMarketMineOfferOrderDetailAdapter(Context context, List<OfferOrderGoodsModel> list, OfferOrderModel offerOrderModel, boolean isEditable) {
        super(context, list);
        layoutInflater = LayoutInflater.from(context);
        mDelegate = (PartsMarketMineOfferOrderDetailAdapterDelegate) context;
        this.mOfferOrderModel = offerOrderModel;
        this.isEditable = isEditable;
    }

    /**
     * Any view type other than header or goods falls through to the footer layout, so a new row
     * type needs its own branch here and in getItemViewType.
     */
    @Override
    public PartsMarketMineOfferOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_PARTS_MARKET_HEADER_LAYOUT) {
            View view = layoutInflater.inflate(R.layout.item_parts_market_mine_offer_order_header_layout, parent, false);
            return new PartsMarketMineOfferOrderHeaderViewHolder(view);
        } else if (viewType == ITEM_TYPE_PARTS_MARKET_ORDER_GOODS_LAYOUT) {
            View view = layoutInflater.inflate(R.layout.layout_enquiry_order_good_item, parent, false);
            return new PartsMarketMineOfferOrderGoodsViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_parts_market_mine_offer_order_footer_layout, parent, false);
            return new PartsMarketMineOfferOrderFooterViewHolder(view);
        }
    }

    /**
     * Header and footer holders get a null goods item and the raw adapter position, while goods
     * holders get the list index and the matching model.
     */
    @Override
    public void onBindViewHolder(PartsMarketMineOfferOrderViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ITEM_TYPE_PARTS_MARKET_HEADER_LAYOUT:
                holder.bindView(holder, position, null);
                break;
            case ITEM_TYPE_PARTS_MARKET_ORDER_GOODS_LAYOUT:
                // Subtracts the header row, e.g. with three goods, adapter positions 1..3 become
                // list indexes 0..2 and the goods callbacks receive those indexes.
                int productPosition = position - 1;
                OfferOrderGoodsModel orderGoodsModel = getList().get(productPosition);
                holder.bindView(holder, productPosition, orderGoodsModel);
                break;
            case ITEM_TYPE_PARTS_MARKET_FOOTER_LAYOUT:
                holder.bindView(holder, position, null);
                break;
        }
    }

    /**
     * Layout for a list of n goods: 0 is the header, 1..n are goods and n+1 is the footer. With an
     * empty list, position 1 equals size+1 and becomes the footer, so no goods row is ever asked
     * to read the list.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_PARTS_MARKET_HEADER_LAYOUT;
        }
        if (position == getList().size() + 1) {
            return ITEM_TYPE_PARTS_MARKET_FOOTER_LAYOUT;
        }
        return ITEM_TYPE_PARTS_MARKET_ORDER_GOODS_LAYOUT;
    }

    /**
     * Always two more than the list size, one for the header and one for the footer, so an empty
     * order still shows both.
     */
    @Override
    public int getItemCount() {
        return getList().size() + 2;
    }

    /**
     * Common base so the adapter's generic type covers all three row kinds; each subclass casts
     * the holder argument back to its own type, and that argument is the same object as this.
     */
    public abstract class PartsMarketMineOfferOrderViewHolder extends RecyclerView.ViewHolder {

        public PartsMarketMineOfferOrderViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * For goods rows the position is the list index, while for header and footer rows it is
         * the adapter position; the model is null except for goods rows.
         */
        public abstract void bindView(PartsMarketMineOfferOrderViewHolder holder, int position, OfferOrderGoodsModel offerOrderGoodsModel);
    }

    /**
     * 描述：订单头部区域ViewHolder
     */
    public class PartsMarketMineOfferOrderHeaderViewHolder extends PartsMarketMineOfferOrderViewHolder {

        private TextView txtOfferCompanyNameValue;
        private TextView txtOfferClientNameValue;
        private TextView txtOfferOrderDateValue;
        private ImageView ivPartsMarketCompanyNameEdit;
        private ImageView ivPartsMarketOfferClientNameEdit;


        public PartsMarketMineOfferOrderHeaderViewHolder(View itemView) {
            super(itemView);
            txtOfferCompanyNameValue = (TextView) itemView.findViewById(R.id.txt_offer_company_name_value);
            txtOfferClientNameValue = (TextView) itemView.findViewById(R.id.txt_offer_client_name_value);
            txtOfferOrderDateValue = (TextView) itemView.findViewById(R.id.txt_offer_order_date_value);
            ivPartsMarketCompanyNameEdit = (ImageView) itemView.findViewById(R.id.iv_parts_market_company_name_edit);
            ivPartsMarketOfferClientNameEdit = (ImageView) itemView.findViewById(R.id.iv_parts_market_offer_client_name_edit);
        }

        /**
         * The position captured in the click listeners is the header's adapter position, 0 in
         * practice, and is passed on unchanged to the delegate.
         */
        @Override
        public void bindView(PartsMarketMineOfferOrderViewHolder holder, final int position, OfferOrderGoodsModel bean) {

            // Leaves the views as last bound when no order model is set, so a recycled header may
            // still show old values.
            if (mOfferOrderModel == null) {
                return;
            }
            if (isEditable) {
                ivPartsMarketCompanyNameEdit.setVisibility(View.VISIBLE);
                ivPartsMarketOfferClientNameEdit.setVisibility(View.VISIBLE);
                //公司名称
                if (StringUtils.isStringEmpty(mOfferOrderModel.getOfferCompany())) {
                    // Setting the text to the empty value after the hint makes the hint visible,
                    // and clears any name left over from a previous bind.
                    txtOfferCompanyNameValue.setHint("请填写报价公司");
                    txtOfferCompanyNameValue.setText(mOfferOrderModel.getOfferCompany());
                } else {
                    txtOfferCompanyNameValue.setText(mOfferOrderModel.getOfferCompany());
                }
                //客户名称
                if (StringUtils.isStringEmpty(mOfferOrderModel.getClienteleName())) {
                    txtOfferClientNameValue.setHint("请填写客户名称");
                    txtOfferClientNameValue.setText(mOfferOrderModel.getClienteleName());
                } else {
                    txtOfferClientNameValue.setText(mOfferOrderModel.getClienteleName());
                }
            } else {
                ivPartsMarketCompanyNameEdit.setVisibility(View.GONE);
                ivPartsMarketOfferClientNameEdit.setVisibility(View.GONE);
                //公司名称
                txtOfferCompanyNameValue.setText(StringUtils.isStringEmpty(mOfferOrderModel.getOfferCompany()) ? "暂无" : mOfferOrderModel.getOfferCompany());
                //客户名称
                txtOfferClientNameValue.setText(StringUtils.isStringEmpty(mOfferOrderModel.getClienteleName()) ? "暂无" : mOfferOrderModel.getClienteleName());
            }
            //下单日期
            if (!StringUtils.isStringEmpty(mOfferOrderModel.getCreatedOn())) {
                // An empty creation date clears the field explicitly so a recycled header does not
                // keep an old date.
                txtOfferOrderDateValue.setText(mOfferOrderModel.getCreatedOn());
            } else {
                txtOfferOrderDateValue.setText("");
            }

            // isEditable and mOfferOrderModel are read when the click happens, so the delegate
            // always receives the current shared order model; in read-only mode clicks are
            // ignored.
            txtOfferCompanyNameValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null && isEditable) {
                        mDelegate.onCompanyNameClick(position, mOfferOrderModel);
                    }
                }
            });
            txtOfferClientNameValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null && isEditable) {
                        mDelegate.onClientNameClick(position, mOfferOrderModel);
                    }
                }
            });
        }
    }

    /**
     * 描述：订单底部信息区域ViewHolder
     */
    public class PartsMarketMineOfferOrderFooterViewHolder extends PartsMarketMineOfferOrderViewHolder {

        private TextView txtAddGoods;
        private EditText reMarket;
        private TextWatcher remarkWatcher;

        /**
         * Finds only the views here; the remark watcher is created on each bind because it closes
         * over the current order model.
         */
        public PartsMarketMineOfferOrderFooterViewHolder(View itemView) {
            super(itemView);
            txtAddGoods = (TextView) itemView.findViewById(R.id.txt_add_goods);
            reMarket = (EditText) itemView.findViewById(R.id.re_market);
        }

        /**
         * Before setting the text, the watcher from the previous bind is removed. That way setText
         * does not write the old value into the model, and repeated binds do not stack several
         * watchers that all fire on each keystroke. The new watcher then copies every edit into
         * the order remark, and the field is enabled only when editable.
         */
        @Override
        public void bindView(PartsMarketMineOfferOrderViewHolder holder, final int position, final OfferOrderGoodsModel offerOrderGoodsModel) {
            if (((PartsMarketMineOfferOrderFooterViewHolder) holder).remarkWatcher != null) {
                ((PartsMarketMineOfferOrderFooterViewHolder) holder).reMarket.removeTextChangedListener(((PartsMarketMineOfferOrderFooterViewHolder) holder).remarkWatcher);
            }
            ((PartsMarketMineOfferOrderFooterViewHolder) holder).reMarket.setText(mOfferOrderModel.getRemark());
            ((PartsMarketMineOfferOrderFooterViewHolder) holder).reMarket.setEnabled(isEditable);
            ((PartsMarketMineOfferOrderFooterViewHolder) holder).remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes on every change, so the model always holds the field's full current
                    // text with no separate save step.
                    mOfferOrderModel.setRemark(s.toString());
                }
            };
            ((PartsMarketMineOfferOrderFooterViewHolder) holder).reMarket.addTextChangedListener(((PartsMarketMineOfferOrderFooterViewHolder) holder).remarkWatcher);
            //是否可编辑
            if (!isEditable) {//不可编辑
                ((PartsMarketMineOfferOrderFooterViewHolder) holder).txtAddGoods.setVisibility(View.GONE);
            } else {//可编辑
                ((PartsMarketMineOfferOrderFooterViewHolder) holder).txtAddGoods.setVisibility(View.VISIBLE);
            }

            ((PartsMarketMineOfferOrderFooterViewHolder) holder).txtAddGoods.setOnClickListener(new View.OnClickListener() {
                // The add button is hidden when not editable, but the listener itself does not
                // check isEditable; for the footer the goods argument is the null passed from
                // onBindViewHolder and the position is the footer's adapter position.
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onProductItemAdd(position, offerOrderGoodsModel);
                    }
                }
            });
        }
    }

    /**
     * 描述：订单物品信息栏ViewHolder
     */
    public class PartsMarketMineOfferOrderGoodsViewHolder extends PartsMarketMineOfferOrderViewHolder {

        private LinearLayout llEnquiryOrderGoodsItem;
        private CheckBox cbxGoods;//物品是否被选中
        private ImageView ivGoodsImg;//物品图标
        private TextView txtGoodsName;//物品名称
        private TextView txtGoodsBrandName;//物品品牌
        private TextView txtGoodsModelName;//物品型号
        private TextView txtGoodsPrice;//物品单价
        private TextView txtGoodsNumber;//物品数量
        private LinearLayout llRemark;//物品备注
        private EditText etRemark;//备注
        private View viewDivideLine;//线
        private ImageView ivDelete;//物品删除

        public PartsMarketMineOfferOrderGoodsViewHolder(View itemView) {
            super(itemView);
            llEnquiryOrderGoodsItem = (LinearLayout) itemView.findViewById(R.id.ll_enquiry_order_goods_item);
            cbxGoods = (CheckBox) itemView.findViewById(R.id.cbx_goods);
            ivGoodsImg = (ImageView) itemView.findViewById(R.id.iv_goods_img);
            txtGoodsName = (TextView) itemView.findViewById(R.id.txt_goods_name);
            txtGoodsBrandName = (TextView) itemView.findViewById(R.id.txt_goods_brand_name);
            txtGoodsModelName = (TextView) itemView.findViewById(R.id.txt_goods_model_name);
            txtGoodsPrice = (TextView) itemView.findViewById(R.id.txt_goods_price);
            txtGoodsNumber = (TextView) itemView.findViewById(R.id.txt_goods_number);
            llRemark = (LinearLayout) itemView.findViewById(R.id.ll_remark);
            etRemark = (EditText) itemView.findViewById(R.id.et_remark);
            viewDivideLine = itemView.findViewById(R.id.view_divide_line);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }

        /**
         * The position here is the list index, so the divider is hidden when it equals size-1 and
         * only the last goods row drops its bottom line. The checkbox is always hidden and the
         * remark block always shown. The delete icon appears only in editable mode, yet the row,
         * remark and delete callbacks all forward isEditable so the delegate can decide what to
         * allow.
         */
        @Override
        public void bindView(PartsMarketMineOfferOrderViewHolder holder, final int position, final OfferOrderGoodsModel offerOrderGoodsModel) {
            ((PartsMarketMineOfferOrderGoodsViewHolder) holder).llEnquiryOrderGoodsItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mDelegate is called without a null check, relying on the constructor cast
                    // having set it.
                    mDelegate.onProductItemClick(position, offerOrderGoodsModel, isEditable);
                }
            });
            ((PartsMarketMineOfferOrderGoodsViewHolder) holder).ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDelegate.onProductItemDelete(position, offerOrderGoodsModel, isEditable);
                }
            });
            ((PartsMarketMineOfferOrderGoodsViewHolder) holder).cbxGoods.setVisibility(View.GONE);
            // The goods image loads through the shared helper with the parts-market display
            // options built from the adapter context.
            ImageLoaderHelper.displayImage(offerOrderGoodsModel.getGoodsImage(), ((PartsMarketMineOfferOrderGoodsViewHolder) holder).ivGoodsImg, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 5));//物品图标
            ((PartsMarketMineOfferOrderGoodsViewHolder) holder).txtGoodsName.setText(offerOrderGoodsModel.getGoodsName());//物品名称
            ((PartsMarketMineOfferOrderGoodsViewHolder) holder).txtGoodsBrandName.setText("品牌 " + offerOrderGoodsModel.getGoodsBrand());//品牌
            ((PartsMarketMineOfferOrderGoodsViewHolder) holder).txtGoodsModelName.setText("型号 " + offerOrderGoodsModel.getGoodsModel());//型号
            ((PartsMarketMineOfferOrderGoodsViewHolder) holder).txtGoodsPrice.setText("¥" + offerOrderGoodsModel.getUnitPrice());//价格
            ((PartsMarketMineOfferOrderGoodsViewHolder) holder).txtGoodsNumber.setText("数量：" + offerOrderGoodsModel.getNumber());//数量
            ((PartsMarketMineOfferOrderGoodsViewHolder) holder).etRemark.setHint("");
            ((PartsMarketMineOfferOrderGoodsViewHolder) holder).etRemark.setText(offerOrderGoodsModel.getRemark());
            ((PartsMarketMineOfferOrderGoodsViewHolder) holder).etRemark.setFocusable(false);
            ((PartsMarketMineOfferOrderGoodsViewHolder) holder).etRemark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The remark field is made non-focusable just above, so tapping it does not
                    // open the keyboard; it acts like a click on the whole row and sends the same
                    // callback.
                    mDelegate.onProductItemClick(position, offerOrderGoodsModel, isEditable);
                }
            });
            //备注栏
            ((PartsMarketMineOfferOrderGoodsViewHolder) holder).llRemark.setVisibility(View.VISIBLE);
            //线
            if (position == getList().size() - 1) {
                ((PartsMarketMineOfferOrderGoodsViewHolder) holder).viewDivideLine.setVisibility(View.GONE);
            } else {
                ((PartsMarketMineOfferOrderGoodsViewHolder) holder).viewDivideLine.setVisibility(View.VISIBLE);
            }
            //是否可编辑
            if (isEditable) {//可编辑
                ((PartsMarketMineOfferOrderGoodsViewHolder) holder).ivDelete.setVisibility(View.VISIBLE);
            } else {//不可编辑
                ((PartsMarketMineOfferOrderGoodsViewHolder) holder).ivDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implemented by the hosting Context. Goods callbacks receive list indexes and the editable
     * flag as isOfferMine, header callbacks receive the shared order model, and the add callback
     * receives a null goods item from the footer.
     */
    public interface PartsMarketMineOfferOrderDetailAdapterDelegate {
        /**
         * 点击物品
         *
         * @param position
         */
        public void onProductItemClick(int position, OfferOrderGoodsModel offerOrderGoodsModel, boolean isOfferMine);

        /**
         * 添加物品(此订单下的物品)
         *
         * @param position
         * @param offerOrderGoodsModel
         */
        public void onProductItemAdd(int position, OfferOrderGoodsModel offerOrderGoodsModel);

        /**
         * 点击物品删除按钮
         *
         * @param position
         */
        public void onProductItemDelete(int position, OfferOrderGoodsModel offerOrderGoodsModel, boolean isOfferMine);

        /**
         * 点击公司名称
         */
        public void onCompanyNameClick(int position, OfferOrderModel offerOrderModel);

        /**
         * 点击客户名称
         */
        public void onClientNameClick(int position, OfferOrderModel offerOrderModel);
    }
}
