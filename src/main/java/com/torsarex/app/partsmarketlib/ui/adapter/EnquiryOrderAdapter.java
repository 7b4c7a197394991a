/*
 * Shows enquiry orders as one row per shop, and nests inside each row a RecyclerView of that
 * shop's goods, which an EnquiryOrderGoodsAdapter fills. The status string given to the
 * constructor decides which controls every row shows, and the same string is handed down to each
 * goods adapter. Shop flags and goods flags are kept in step. A shop checkbox click copies its
 * flag to all of its goods, while the bulk helpers set or read the goods flags. Taps are passed to
 * the delegate with the row's model and its position at bind time.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.EnquiryOrderGoodsModel;
import com.torsarex.app.partsmarketlib.model.EnquiryOrderModel;

import java.util.List;

/**
 * Rows are EnquiryOrderModel items that BaseAdapter holds and that this class reads through
 * getList().
 */
public class EnquiryOrderAdapter extends BaseAdapter<EnquiryOrderModel, EnquiryOrderAdapter.EnquiryOrderAdapterViewHolder> {
    private LayoutInflater mInflater;
    /**
     * The same listener is passed to every goods adapter, so clicks on shops and on goods reach
     * one receiver.
     */
    private delegateEnquiryOrderAdapterListener mDelegate;
    /**
     * A new adapter is assigned here on each bind, so this field points only at the goods adapter
     * of the row bound most recently. Each row's RecyclerView keeps its own adapter.
     */
    private EnquiryOrderGoodsAdapter enquiryOrderProductAdapter;
    /**
     * onBindViewHolder calls equals on this value, so a null status would throw when a row is
     * bound.
     */
    private String status = "";

    public EnquiryOrderAdapter(Context context, List<EnquiryOrderModel> list, String status, delegateEnquiryOrderAdapterListener delegate) {
        super(context, list);
        mInflater = LayoutInflater.from(context);
        this.status = status;
        mDelegate = delegate;
    }

    @Override
    public EnquiryOrderAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EnquiryOrderAdapterViewHolder(mInflater.inflate(R.layout.layout_enquiry_order_adapter_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder(final EnquiryOrderAdapterViewHolder holder, final int position) {
        final EnquiryOrderModel enquiryOrderModel = getList().get(position);
        holder.shopNameTv.setText(enquiryOrderModel.getShopName());
        // Each goods adapter gets this adapter and the delegate. A goods checkbox change can then
        // recompute the shop flag, call back into this adapter and report to the same listener.
        enquiryOrderProductAdapter = new EnquiryOrderGoodsAdapter(mContext, enquiryOrderModel, enquiryOrderModel.getGoodsList(), this, status, mDelegate);

        // The inner list reports that it cannot scroll vertically, so the goods move with the
        // outer list instead of scrolling inside the row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder.rvGoods.setLayoutManager(linearLayoutManager);
        holder.rvGoods.setAdapter(enquiryOrderProductAdapter);
        //正在询价
        if (status.equals("enquirying")) {
            holder.cbxShop.setVisibility(View.GONE);
            holder.rlReaminedEnquiry.setVisibility(View.VISIBLE);
            holder.ivOrderDelete.setVisibility(View.GONE);
            // A remind value of "0" shows the tappable remind text, and any other value shows the
            // alternate text. INVISIBLE keeps the space of the hidden one, so the area does not
            // change size. A null remind value would throw here.
            if (enquiryOrderModel.getRemind().equals("0")) {
                holder.txtRemainedEnquiry.setVisibility(View.VISIBLE);
                holder.txtRemainedEnquiryEnable.setVisibility(View.INVISIBLE);
            } else {
                holder.txtRemainedEnquiry.setVisibility(View.INVISIBLE);
                holder.txtRemainedEnquiryEnable.setVisibility(View.VISIBLE);
            }
            holder.llEnquiried.setVisibility(View.GONE);
            //已经询价
        } else if (status.equals("enquiried")) {
            holder.cbxShop.setVisibility(View.VISIBLE);
            holder.rlReaminedEnquiry.setVisibility(View.GONE);
            holder.txtRemainedEnquiry.setVisibility(View.GONE);
            holder.llEnquiried.setVisibility(View.VISIBLE);
            holder.ivOrderDelete.setVisibility(View.VISIBLE);
            //询价结束
        } else if (status.equals("enquiry_closed")) {
            holder.cbxShop.setVisibility(View.VISIBLE);
            holder.rlReaminedEnquiry.setVisibility(View.GONE);
            holder.txtRemainedEnquiry.setVisibility(View.GONE);
            holder.llEnquiried.setVisibility(View.GONE);
            holder.ivOrderDelete.setVisibility(View.VISIBLE);
            //询价下单
        } else if (status.equals("enquiry_order")) {
            holder.cbxShop.setVisibility(View.GONE);
            holder.rlReaminedEnquiry.setVisibility(View.GONE);
            holder.txtRemainedEnquiry.setVisibility(View.GONE);
            holder.llEnquiried.setVisibility(View.VISIBLE);
            holder.ivOrderDelete.setVisibility(View.GONE);
        }

        holder.txtEnquiryOrderNumberValue.setText(enquiryOrderModel.getEnquirySn());
        holder.txtEnquiriedOrderDateValue.setText(enquiryOrderModel.getCreatedOn());
        holder.txtValidityValue.setText(enquiryOrderModel.getValidityDate());
        holder.allTv.setVisibility(View.GONE);

        // The checkbox only shows the model flag. Changes go through the click listener below, so
        // calling setChecked during bind never writes back to the model.
        holder.cbxShop.setChecked(enquiryOrderModel.isSelect());
        holder.cbxShop.setOnCheckedChangeListener(null);
        //选择店铺
        holder.cbxShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop flag is toggled, and the new value is copied to every goods item.
                // Example: a shop with 3 goods, 2 of them selected and the shop unselected, ends
                // up with the shop and all 3 goods selected after one tap.
                enquiryOrderModel.setSelect(!enquiryOrderModel.isSelect());

                for (EnquiryOrderGoodsModel model : enquiryOrderModel.getGoodsList()) {
                    model.setSelect(enquiryOrderModel.isSelect());
                }

                dataSetChange();
                // position is the value captured at bind time, not the current adapter position.
                mDelegate.onShopStoreItemClick(enquiryOrderModel, position);
            }
        });

        holder.ivOrderDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting is left to the delegate. The row is removed only when deleteEnquiryById
                // is called.
                mDelegate.onEnquiryOrderDelete(enquiryOrderModel, position);
            }
        });

        holder.txtRemainedEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener sits on the "0" remind text only, so a tap on the alternate text
                // does nothing.
                mDelegate.onEnquiryShopRemind(enquiryOrderModel, position);
            }
        });

        holder.txtOrderClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // txtOrderClose has no visibility change in any status branch, so it shows as the
                // layout inflates it.
                mDelegate.onEnquiryOrderClose(enquiryOrderModel, position);
            }
        });
    }


    /**
     * Sets every shop flag and every goods flag to the argument, then calls dataSetChange once for
     * the whole list.
     */
    public void setAllselect(boolean isAllselect) {
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).setSelect(isAllselect);

            for (EnquiryOrderGoodsModel productModel : getList().get(i).getGoodsList()) {
                productModel.setSelect(isAllselect);
            }
        }

        dataSetChange();
    }

    /**
     * Looks only at goods flags and skips the shop flags. An empty list, or shops with no goods,
     * gives true.
     */
    public boolean isAllSelected() {
        for (int i = 0; i < getList().size(); i++) {
            for (EnquiryOrderGoodsModel enquiryOrderGoodsModel : getList().get(i).getGoodsList()) {
                if (!enquiryOrderGoodsModel.isSelect()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Removes only the first shop whose id matches, and stops there. Nothing here refreshes the
     * view, so the screen changes only after a later refresh.
     */
    public void deleteEnquiryById(String enquiryId) {
        for (int i = 0; i < getList().size(); i++) {
            EnquiryOrderModel enquiryOrderModel = getList().get(i);
            if (enquiryOrderModel.getId().equals(enquiryId)) {
                getList().remove(i);
                break;
            }
        }
    }

    /**
     * Returns true as soon as any goods item in any shop is selected. An empty list gives false.
     */
    public boolean hasSelected() {
        for (int i = 0; i < getList().size(); i++) {
            for (EnquiryOrderGoodsModel model : getList().get(i).getGoodsList()) {
                if (model.isSelect()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds each child view once per inflated row, so binding can reuse them. The ids come from
     * layout_enquiry_order_adapter_item.
     */
    class EnquiryOrderAdapterViewHolder extends RecyclerView.ViewHolder {
        private CheckBox cbxShop;
        private TextView shopNameTv;
        private RecyclerView rvGoods;
        private LinearLayout llEnquiried;
        private RelativeLayout rlReaminedEnquiry;
        private TextView txtRemainedEnquiry;
        private TextView txtRemainedEnquiryEnable;
        private TextView txtEnquiriedOrderDate;
        private TextView allTv;
        private TextView txtValidityValue;
        private TextView txtEnquiryOrderNumberValue;
        private TextView txtEnquiriedOrderDateValue;
        private ImageView ivOrderDelete;
        private TextView txtOrderClose;

        public EnquiryOrderAdapterViewHolder(View itemView) {
            super(itemView);
            cbxShop = itemView.findViewById(R.id.cbx_shop);
            shopNameTv = itemView.findViewById(R.id.shop_name_tv);
            rvGoods = itemView.findViewById(R.id.rv_goods);
            llEnquiried = itemView.findViewById(R.id.ll_enquiried);
            rlReaminedEnquiry = itemView.findViewById(R.id.rl_reamined_enquiry);
            txtOrderClose = itemView.findViewById(R.id.txt_order_close);
            txtRemainedEnquiry = itemView.findViewById(R.id.txt_remained_enquiry);
            txtRemainedEnquiryEnable = itemView.findViewById(R.id.txt_remained_enquiry_enable);
            txtEnquiriedOrderDate = itemView.findViewById(R.id.txt_enquiried_order_date);
            allTv = itemView.findViewById(R.id.all_tv);
            txtValidityValue = itemView.findViewById(R.id.txt_validity_value);
            txtEnquiryOrderNumberValue = itemView.findViewById(R.id.txt_enquiry_order_number_value);
            txtEnquiriedOrderDateValue = itemView.findViewById(R.id.txt_enquiried_order_date_value);
            ivOrderDelete = itemView.findViewById(R.id.iv_order_delete);
        }
    }

    /**
     * Receives every row action as the model plus the position at bind time.
     */
    public interface delegateEnquiryOrderAdapterListener {
        public void onShopStoreItemClick(EnquiryOrderModel enquiryOrderModel, int position);

        /**
         * EnquiryOrderGoodsAdapter calls this method, not the shop adapter.
         */
        public void onShopGoodsItemClick(EnquiryOrderGoodsModel enquiryOrderGoodsModel, int position);

        public void onEnquiryShopRemind(EnquiryOrderModel enquiryOrderModel, int position);

        public void onEnquiryOrderClose(EnquiryOrderModel enquiryOrderModel, int position);

        public void onEnquiryOrderDelete(EnquiryOrderModel enquiryOrderModel, int position);
    }
}
