/*
 * Binds each product of one store's cart to a row showing image, name, brand, model, price, stock,
 * a selection checkbox, a remark field and a quantity stepper. User edits write straight into the
 * product model. Quantity changes also send the difference to the cart add or minus request, and a
 * failed or token-expired request takes that delta back through revertNumber and redraws. Checkbox
 * changes recompute the store's select flag, ask the outer cart adapter to refresh and notify the
 * weakly held delegate. One quantity dialog is created per adapter and reused by every row.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.AmountView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketCartProductModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketCartStoreModel;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketProductDetailActivity;
import com.torsarex.app.partsmarketlib.ui.widgets.dialog.PartsMarketDialogAmountView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Rows are bound from the inherited list returned by getList(), one PartsMarketCartProductModel
 * per position, all belonging to the single store passed in.
 */
public class PartsMarketShoppingCartProductAdapter extends BaseAdapter<PartsMarketCartProductModel, PartsMarketShoppingCartProductAdapter.PartsMarketShoppingCartProductViewHolder> {
    private PartsMarketCartStoreModel partsMarketStoreModel;
    /**
     * Last remark text written per adapter position, so afterTextChanged can skip writes when the
     * text has not changed; it is keyed by row position, not by goods id.
     */
    private SparseArray<String> mTextCache = new SparseArray<String>();
    /**
     * Outer adapter whose dataSetChange is called after every checkbox change so the store-level
     * row redraws.
     */
    private PartsMarketShoppingCartAdapter partsMarketShoppingCartAdapter;
    /**
     * A single dialog shared by all rows; each click reconfigures its stock, value and delegate
     * before showing it, so the last row clicked owns the confirm callback.
     */
    private PartsMarketDialogAmountView partsMarketDialogAmountView;
    /**
     * Held weakly, so get() may return null and is checked before each use.
     */
    private WeakReference<PartsMarketShoppingCartAdapter.delegatePartsMarketShoppingCartListener> mDelegate;

    public PartsMarketShoppingCartProductAdapter(Context context, List<PartsMarketCartProductModel> models, PartsMarketCartStoreModel partsMarketStoreModel, PartsMarketShoppingCartAdapter partsMarketShoppingCartAdapter, WeakReference<PartsMarketShoppingCartAdapter.delegatePartsMarketShoppingCartListener> delegatePartsMarketShoppingCartListener) {
        super(context, models);
        this.partsMarketStoreModel = partsMarketStoreModel;
        this.partsMarketShoppingCartAdapter=partsMarketShoppingCartAdapter;
        mDelegate=delegatePartsMarketShoppingCartListener;
        // Built once here with the adapter's context rather than on each bind.
        partsMarketDialogAmountView=new PartsMarketDialogAmountView(context);
    }

    @Override
    public PartsMarketShoppingCartProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_parts_market_shopping_trolley_product_layout, parent, false);
        return new PartsMarketShoppingCartProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PartsMarketShoppingCartProductViewHolder holder, final int position) {
        //商品模型
        final PartsMarketCartProductModel partsMarketProductModel = getList().get(position);
        ImageLoaderHelper.displayImage(partsMarketProductModel.getPrimary_pic_url(),holder.ivProductImg, ImageLoaderHelper.getCirSquareBitmapUtilsConfig(mContext,5));
        //商品布局
        holder.txtProductName.setText(partsMarketProductModel.getGoods_name());
        // Appending an empty string turns a null brand into the text "null" instead of passing
        // null to setText; the same holds for the model name below.
        holder.txtProductBrand.setText(partsMarketProductModel.getBrand_name()+"");
        holder.txtProductModel.setText(partsMarketProductModel.getModel_name()+"");
        holder.txtProductPrice.setText(partsMarketProductModel.getShow_price());
        // The listener is cleared before setChecked so restoring this product's state on a
        // recycled holder does not fire the previous binding's listener, which would write into
        // another product's model.
        holder.cbxProduct.setOnCheckedChangeListener(null);
        holder.cbxProduct.setChecked(partsMarketProductModel.isSelected());
        if(partsMarketProductModel.isSelected()){
            holder.llRemark.setVisibility(View.VISIBLE);
        }else{
            holder.llRemark.setVisibility(View.GONE);
        }
        // The watcher from this holder's previous binding is kept in the view tag; it is removed
        // before setText so it cannot copy this row's remark into the earlier product's model.
        if (holder.etRemark.getTag() instanceof TextWatcher) {
            holder.etRemark.removeTextChangedListener((TextWatcher) holder.etRemark.getTag());
        }
        // A null or empty remark is shown as empty text so a recycled row does not keep the
        // previous product's remark.
        if(!StringUtils.isStringEmpty(partsMarketProductModel.getRemark()))
        holder.etRemark.setText(partsMarketProductModel.getRemark());
        else
        holder.etRemark.setText("");
        holder.llProductItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartsMarketProductDetailActivity.actionStart(mContext,partsMarketProductModel.getGoods_id());
            }
        });

        // A new watcher is made on each bind and captures this row's model and position.
        TextWatcher remarkWatcher = new TextWatcher() {// 备注改变时写回商品模型
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable etRemark) {
                // Unchanged text returns early, so the model and cache are written only when the
                // remark really differs from the last value cached for this position.
                if (TextUtils.equals(mTextCache.get(position),
                        etRemark.toString())) {
                    return;
                }
                mTextCache.put(position, etRemark.toString());
                partsMarketProductModel.setRemark(etRemark.toString());
            };
        };
        holder.etRemark.addTextChangedListener(remarkWatcher);
        // Stored in the tag so the next bind of this holder can find and remove it.
        holder.etRemark.setTag(remarkWatcher);
        // The stepper's upper limit is the stock from getGoods_number, while its value is the cart
        // quantity from getNumber.
        holder.amountView.setGoods_storage(partsMarketProductModel.getGoods_number());//设置库存
        holder.amountView.setGoodStorageMessage("选购数量不能超库存量");
        holder.amountView.setAmountValue(partsMarketProductModel.getNumber());
        holder.amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // The stepper moves by one, so only the direction matters: with a current quantity
                // of 3, an amount of 4 sends addCarts(id, 1) and an amount of 2 sends
                // minusCarts(id, 1).
                if (amount>partsMarketProductModel.getNumber()){
                    addCarts(partsMarketProductModel.getGoods_id(),1);
                }else{
                    minusCarts(partsMarketProductModel.getGoods_id(),1);
                }
                // The local count is updated at once. A failed request takes the change back.
                partsMarketProductModel.setNumber(amount);
            }
        });
        holder.txtInventoryQuantity.setText("库存"+partsMarketProductModel.getGoods_number()+"件");
        // Tapping the number itself opens the shared dialog for typing a quantity directly instead
        // of stepping.
        holder.amountView.getAmountView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (partsMarketDialogAmountView != null) {
                    partsMarketDialogAmountView.setGoodsStorage(partsMarketProductModel.getGoods_number());
                    partsMarketDialogAmountView.setAmountValue(partsMarketProductModel.getNumber());
                    partsMarketDialogAmountView.setGoodStorageMessage("选购数量不能超库存量");
                    partsMarketDialogAmountView.setDelegate(new PartsMarketDialogAmountView.PartsMarketDialogAmountViewDelegate() {
                        @Override
                        public void onConfirmClick(int amount) {
                            ((TextView) v).setText(amount+"");
                            // Only the difference is sent: current 5 and confirmed 2 give number
                            // -3 and minusCarts(id, 3); confirmed 8 gives addCarts(id, 3); an
                            // equal amount sends no request.
                            if(amount!=partsMarketProductModel.getNumber()){
                                int number=amount-partsMarketProductModel.getNumber();
                                if(number<0){
                                    minusCarts(partsMarketProductModel.getGoods_id(),Math.abs(number));
                                }else{
                                    addCarts(partsMarketProductModel.getGoods_id(),Math.abs(number));
                                }
                            }
                            partsMarketProductModel.setNumber(amount);
                            // The whole list is redrawn so the stepper shows the confirmed value.
                            PartsMarketShoppingCartProductAdapter.this.notifyDataSetChanged();

                        }
                    });
                    partsMarketDialogAmountView.show();
                }
            }
        });
        holder.cbxProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // 单选按钮改变事件
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                // The model is updated first so the loop below sees the new state of this product.
                partsMarketProductModel.setSelected(isChecked);
                // On uncheck, the remark cached for this position is written back to the model, or
                // an empty string when nothing was cached.
                if (!isChecked && mTextCache.size() > position) {
                    partsMarketProductModel.setRemark((String)mTextCache.get(position, ""));
                }
                // isAllselect ends true when at least one product is unselected, and the store
                // flag is set to its negation, so the store is marked selected only when every
                // product in the list is selected.
                boolean isAllselect=false;
                for (PartsMarketCartProductModel rxMyCollectHistoryDiagnosticModel : getList()) {
                    if(!rxMyCollectHistoryDiagnosticModel.isSelected()){
                        isAllselect=true;
                    }
                }
                if(!isAllselect) {
                    partsMarketStoreModel.setSelect(!isAllselect);
                    partsMarketShoppingCartAdapter.dataSetChange();
                }else {
                    partsMarketStoreModel.setSelect(!isAllselect);
                    partsMarketShoppingCartAdapter.dataSetChange();
                }
                // The delegate is told which product and position changed after the store state
                // has been refreshed.
                if (null != mDelegate.get())
                    mDelegate.get().onShopProductItemClick(partsMarketProductModel,position);
            }
        });
    }
    //增加购物车
    public void addCarts( final String goods_id, final int number) {
        // The quantity is sent as a decimal string. Failure and token expiry take the local
        // change back.
        PartsMarketRequestApi.addCart(goods_id,number+"", new BaseRequestApi.ResponseMoldel<String>() {
            // Nothing is done on success because the caller has already set the local quantity.
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // The added amount is passed as the delta, so revertNumber subtracts it: a
                // quantity raised from 2 to 5 with number 3 goes back to 2.
                revertNumber(goods_id, number);
            }

            @Override
            public void onTokenFail() {
                revertNumber(goods_id, number);
            }
        });
    }
    //减少购物车
    public void minusCarts( final String goods_id, final int number) {
        // Mirrors addCarts, but a failed request passes the negated count so revertNumber adds it
        // back.
        PartsMarketRequestApi.minusCart(goods_id,number+"", new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // With number 3 the delta is -3, and quantity minus -3 restores the three removed
                // items.
                revertNumber(goods_id, -number);
            }

            @Override
            public void onTokenFail() {
                revertNumber(goods_id, -number);
            }
        });
    }
    /**
     * Subtracts delta from every model whose goods id matches, so duplicate entries of the same
     * goods are all adjusted, then redraws the whole list so steppers show the restored value.
     */
    private void revertNumber(String goods_id, int delta) {
        for (PartsMarketCartProductModel model : getList()) {
            if (TextUtils.equals(model.getGoods_id(), goods_id)) {
                model.setNumber(model.getNumber() - delta);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Looks up the row's views once when the holder is created, so binding only sets values and
     * listeners.
     */
    public static class PartsMarketShoppingCartProductViewHolder extends RecyclerView.ViewHolder {
        private CheckBox cbxProduct;
        private ImageView ivProductImg;
        private TextView txtProductName;
        private TextView txtProductBrand;
        private TextView txtProductModel;
        private TextView txtProductPrice;
        private AmountView amountView;
        private TextView txtInventoryQuantity;
        private LinearLayout llRemark;
        private EditText etRemark;
        private LinearLayout llProductItem;

        /**
         * Each id must exist in the inflated row layout with the widget type it is cast to.
         */
        public PartsMarketShoppingCartProductViewHolder(View itemView) {
            super(itemView);
            cbxProduct =(CheckBox)itemView.findViewById(R.id.cbx_product);
            ivProductImg = (ImageView) itemView.findViewById(R.id.iv_product_img);
            txtProductName = (TextView) itemView.findViewById(R.id.txt_product_name);
            txtProductBrand = (TextView) itemView.findViewById(R.id.txt_product_brand);
            txtProductModel = (TextView) itemView.findViewById(R.id.txt_product_model);
            txtProductPrice =  (TextView) itemView.findViewById(R.id.txt_product_price);
            amountView =  (AmountView) itemView.findViewById(R.id.amount_view);
            txtInventoryQuantity = (TextView) itemView.findViewById(R.id.txt_inventory_quantity);
            llRemark =  (LinearLayout) itemView.findViewById(R.id.ll_remark);
            etRemark = (EditText) itemView.findViewById(R.id.et_remark);
            llProductItem = (LinearLayout) itemView.findViewById(R.id.ll_product_item);
        }
    }
}
