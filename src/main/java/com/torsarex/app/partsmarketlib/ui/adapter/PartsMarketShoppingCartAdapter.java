/*
 * Shows the shopping cart grouped by store: each row is one store with a checkbox, a name, a
 * delete icon and a nested, non-scrolling list of that store's products. Each bind builds a fresh
 * PartsMarketShoppingCartProductAdapter for the row and hands it this adapter and the shared weak
 * delegate. Store clicks push their selection down to every product of the store. Product checkbox
 * changes push the store flag back up and call dataSetChange here. setAllselect, isAllSelected and
 * hasSelected walk every product of every store, so the whole cart's selection lives in the model
 * objects rather than in the views.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketCartProductModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketCartStoreModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 配件商场我的购物车适配器
 */

public class PartsMarketShoppingCartAdapter extends BaseAdapter<PartsMarketCartStoreModel, PartsMarketShoppingCartAdapter.PartsMarketShoppingCartViewHolder> {
    /**
     * Callbacks to the screen. onShopProductItemClick is called by the product adapter with the
     * product's position inside its own store list.
     */
    public  interface delegatePartsMarketShoppingCartListener {
        void onShopStoreItemDelete(PartsMarketCartStoreModel partsMarketStoreModel, int position);

        void onShopStoreItemClick(PartsMarketCartStoreModel partsMarketStoreModel, int position);
        void onShopProductItemClick(PartsMarketCartProductModel partsMarketProductModel,int parentPosition);
    }

    /**
     * Replaced on every bind, so after a scroll it only refers to the adapter of the most recently
     * bound store row.
     */
    private PartsMarketShoppingCartProductAdapter partsMarketShoppingCartProductAdapter;
    /**
     * Held weakly and read with get() on each click; once the delegate is collected, clicks still
     * change the models and refresh the list but nobody is notified.
     */
    private WeakReference<delegatePartsMarketShoppingCartListener> mDelegate;



    public PartsMarketShoppingCartAdapter(Context context, List<PartsMarketCartStoreModel> models,delegatePartsMarketShoppingCartListener delegate) {
        super(context, models);
        mDelegate=new WeakReference<delegatePartsMarketShoppingCartListener>(delegate);
    }

    @Override
    public PartsMarketShoppingCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to RecyclerView.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_parts_market_shopping_trolley_store_layout, parent, false);
        return new PartsMarketShoppingCartViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PartsMarketShoppingCartViewHolder holder, final int position) {
        final PartsMarketCartStoreModel partsMarketStoreModel = getList().get(position);
        holder.txtStoreName.setText(partsMarketStoreModel.getShopName());
        holder.cbxStore.setChecked(partsMarketStoreModel.isSelect());
        // Selection is driven by the click listener below rather than a checked-change listener,
        // so the setChecked call made while binding never changes the model.
        holder.cbxStore.setOnCheckedChangeListener(null);
        holder.cbxStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the store flag and copies it to each product. For example, an unselected
                // store with two products becomes selected along with both products. This loop
                // does not guard against a null product list, unlike the bind code below.
                partsMarketStoreModel.setSelect(!partsMarketStoreModel.isSelect());
                for (PartsMarketCartProductModel rxMyCollectHistoryDiagnosticModel1 : partsMarketStoreModel.getList()) {
                    rxMyCollectHistoryDiagnosticModel1.setSelected(partsMarketStoreModel.isSelect());
                }
                // Refreshes every row so the nested product checkboxes are redrawn from the
                // updated models.
                dataSetChange();
                if (null != mDelegate.get())
                        mDelegate.get().onShopStoreItemClick(partsMarketStoreModel,position);
            }
        });
        holder.ivTrolleyStoreDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mDelegate.get())
                    mDelegate.get().onShopStoreItemDelete(partsMarketStoreModel,position);
            }
        });
        holder.itemView.setTag(partsMarketStoreModel);
        List<PartsMarketCartProductModel> models = partsMarketStoreModel.getList();
        // A null product list is swapped for an empty one only for the nested adapter; the store
        // model itself keeps null.
        if (models == null) {
            models = new ArrayList<PartsMarketCartProductModel>();
        }
        // The nested adapter gets this adapter so it can update the store checkbox and redraw this
        // list when a product is toggled.
        partsMarketShoppingCartProductAdapter = new PartsMarketShoppingCartProductAdapter(mContext, models,partsMarketStoreModel,this,mDelegate);
        // Vertical scrolling is turned off so the nested list does not scroll on its own inside
        // the outer store list.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder.rvGoods.setLayoutManager(linearLayoutManager);
        holder.rvGoods.setAdapter(partsMarketShoppingCartProductAdapter);
        holder.rvGoods.setFocusableInTouchMode(false);
        holder.rvGoods.requestFocus();
    }

    /**
     * Sets every store and every product to the same flag, then refreshes once. Each store's
     * product list must be non-null here.
     */
    public void setAllselect(boolean isAllselect) {
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).setSelect(isAllselect);
            for (PartsMarketCartProductModel rxMyCollectHistoryDiagnosticModel : getList().get(i).getList()) {
                rxMyCollectHistoryDiagnosticModel.setSelected(isAllselect);
            }
        }
        dataSetChange();
    }
    /**
     * 判断是否全部选中.
     *
     * @return true 全部选中.
     */
    public boolean isAllSelected() {
        List<PartsMarketCartProductModel> list;
        for (int i = 0; i < getList().size(); i++) {
            list = getList().get(i).getList();
            for (PartsMarketCartProductModel model : list) {
                if (!model.isSelected()) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Returns true at the first selected product, so an empty cart or one with nothing selected
     * gives false.
     */
    public boolean hasSelected() {
        List<PartsMarketCartProductModel> list;
        for (int i = 0; i < getList().size(); i++) {
            list = getList().get(i).getList();
            for (PartsMarketCartProductModel model : list) {
                if (model.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Looks up the row's views once, when the row is inflated.
     */
    public static class PartsMarketShoppingCartViewHolder extends RecyclerView.ViewHolder {
        private CheckBox cbxStore;
        private TextView txtStoreName;
        private RecyclerView rvGoods;

        private ImageView ivTrolleyStoreDelete;


        public PartsMarketShoppingCartViewHolder(View itemView) {
            super(itemView);
            cbxStore = (CheckBox) itemView.findViewById(R.id.cbx_store);
            txtStoreName = (TextView) itemView.findViewById(R.id.txt_store_name);
            rvGoods =  (RecyclerView) itemView.findViewById(R.id.rv_goods);
            ivTrolleyStoreDelete = (ImageView) itemView.findViewById(R.id.iv_trolley_store_delete);
        }
    }
}
