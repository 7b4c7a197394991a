/*
 * Shows the goods lines of one enquiry order as RecyclerView rows, and the order's status string
 * decides which widgets each row shows. Each bind reads one EnquiryOrderGoodsModel into the row
 * and wires listeners that write edits straight back into that model: remark text, quantity from
 * the inline AmountView or from a shared quantity dialog, and the selection checkbox. A checkbox
 * change also recomputes the parent EnquiryOrderModel's select flag, refreshes the parent
 * EnquiryOrderAdapter and then tells the delegate, so the parent order and its adapter are shared
 * state touched by every row.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.AmountView;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.EnquiryOrderGoodsModel;
import com.torsarex.app.partsmarketlib.model.EnquiryOrderModel;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketProductDetailActivity;
import com.torsarex.app.partsmarketlib.ui.widgets.dialog.PartsMarketDialogAmountView;

import java.util.List;

public class EnquiryOrderGoodsAdapter extends BaseAdapter<EnquiryOrderGoodsModel, EnquiryOrderGoodsAdapter.EnquiryOrderGoodViewHolder> {
    /**
     * Receives onShopGoodsItemClick after any checkbox change in a row.
     */
    private EnquiryOrderAdapter.delegateEnquiryOrderAdapterListener mDelegate;
    /**
     * Parent order whose select flag mirrors whether every goods line here is selected.
     */
    private EnquiryOrderModel enquiryOrderModel;
    /**
     * Parent adapter refreshed through dataSetChange whenever a checkbox changes the parent
     * order's select flag.
     */
    private EnquiryOrderAdapter enquiryOrderAdapter;
    /**
     * Compared with equals in every bind, so it must be non-null; the values handled are
     * "enquirying", "enquiried", "enquiry_closed" and "enquiry_order".
     */
    private String status;
    /**
     * One dialog instance created per adapter and reused by all rows; each click reconfigures it
     * for the clicked row.
     */
    private PartsMarketDialogAmountView partsMarketDialogAmountView;

    /**
     * The data list is handed to BaseAdapter, and getList() reads rows from it; the order model
     * and the parent adapter must be the ones this list belongs to.
     */
    public EnquiryOrderGoodsAdapter(Context context, EnquiryOrderModel enquiryOrderModel, List<EnquiryOrderGoodsModel> data,
                                    EnquiryOrderAdapter enquiryOrderAdapter, String status, EnquiryOrderAdapter.delegateEnquiryOrderAdapterListener delegate) {
        super(context, data);
        this.enquiryOrderModel = enquiryOrderModel;
        this.status = status;
        this.enquiryOrderAdapter = enquiryOrderAdapter;
        mDelegate = delegate;
        partsMarketDialogAmountView = new PartsMarketDialogAmountView(context);
    }

    @Override
    public EnquiryOrderGoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_enquiry_order_good_item, parent, false);
        EnquiryOrderGoodViewHolder enquiryOrderGoodViewHolder = new EnquiryOrderGoodViewHolder(itemView);
        return enquiryOrderGoodViewHolder;
    }

    @Override
    public void onBindViewHolder(final EnquiryOrderGoodViewHolder holder, final int position) {
        // Position is captured as final so the checkbox listener can pass it to the delegate; it
        // is the position at bind time.
        final EnquiryOrderGoodsModel enquiryOrderGoodsModel = getList().get(position);
        ImageLoaderHelper.displayImage(enquiryOrderGoodsModel.getGoodsImage(), holder.ivGoodsImg, ImageLoaderHelper.getDisplayOptions(mContext, 5));
        holder.txtGoodsName.setText(enquiryOrderGoodsModel.getGoodsName());
        // String concatenation turns a null brand or model into the text "null" rather than
        // throwing.
        holder.txtGoodsBrandName.setText(enquiryOrderGoodsModel.getGoodsBrand() + "");
        holder.txtGoodsModelName.setText(enquiryOrderGoodsModel.getGoodsModel() + "");
        holder.ivGoodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartsMarketProductDetailActivity.actionStart(mContext, enquiryOrderGoodsModel.getGoodsId());
            }
        });

        holder.llGoodsBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartsMarketProductDetailActivity.actionStart(mContext, enquiryOrderGoodsModel.getGoodsId());
            }
        });

        // Each branch sets only some widgets; any widget a branch leaves alone keeps the
        // visibility a recycled row last had, and an unmatched status changes no visibility at
        // all.
        if (status.equals("enquirying")) {
            holder.cbxGoods.setVisibility(View.GONE);
            holder.txtInventoryQuantity.setVisibility(View.GONE);
            holder.amountView.setVisibility(View.GONE);
            holder.llRemark.setVisibility(View.GONE);
            holder.txtUserRemarkDetail.setVisibility(View.VISIBLE);
            holder.txtShopRemarkDetail.setVisibility(View.GONE);
            holder.txtGoodsPrice.setText(enquiryOrderGoodsModel.getShowPrice());
            holder.arrivalOrderDateValue.setVisibility(View.GONE);

            //设置是否显示备注
            if (StringUtils.isStringEmpty(enquiryOrderGoodsModel.getUserRemark())) {
                holder.txtUserRemarkDetail.setVisibility(View.GONE);
            } else {
                holder.txtUserRemarkDetail.setVisibility(View.VISIBLE);
            }
        } else if (status.equals("enquiried")) {
            holder.cbxGoods.setVisibility(View.VISIBLE);
            holder.txtInventoryQuantity.setVisibility(View.GONE);
            holder.amountView.setVisibility(View.GONE);
            holder.llRemark.setVisibility(View.GONE);
            holder.txtUserRemarkDetail.setVisibility(View.VISIBLE);
            holder.txtShopRemarkDetail.setVisibility(View.VISIBLE);
            holder.txtGoodsPrice.setText(enquiryOrderGoodsModel.getShowPrice());
            holder.arrivalOrderDateValue.setVisibility(View.VISIBLE);

            //设置是否显示备注
            if (StringUtils.isStringEmpty(enquiryOrderGoodsModel.getUserRemark())) {
                holder.txtUserRemarkDetail.setVisibility(View.GONE);
            } else {
                holder.txtUserRemarkDetail.setVisibility(View.VISIBLE);
            }

            if (StringUtils.isStringEmpty(enquiryOrderGoodsModel.getShopRemark())) {
                holder.txtShopRemarkDetail.setVisibility(View.GONE);
            } else {
                holder.txtShopRemarkDetail.setVisibility(View.VISIBLE);
            }
        } else if (status.equals("enquiry_closed")) {
            holder.txtGoodsNumber.setVisibility(View.GONE);
            holder.amountView.setVisibility(View.VISIBLE);
            holder.llRemark.setVisibility(View.VISIBLE);
            holder.txtUserRemarkDetail.setVisibility(View.GONE);
            holder.txtShopRemarkDetail.setVisibility(View.GONE);
            holder.txtGoodsPrice.setText(enquiryOrderGoodsModel.getShowPrice());
            holder.arrivalOrderDateValue.setVisibility(View.GONE);
        } else if (status.equals("enquiry_order")) {
            holder.cbxGoods.setVisibility(View.GONE);
            holder.llRemark.setVisibility(View.GONE);
            holder.txtGoodsPrice.setText(enquiryOrderGoodsModel.getShowPrice());
        }

        // Remark texts are set for every status; whether they show depends on the visibility
        // chosen above.
        holder.txtUserRemarkDetail.setText("用户备注：" + enquiryOrderGoodsModel.getUserRemark());
        holder.txtShopRemarkDetail.setText("商家备注：" + enquiryOrderGoodsModel.getShopRemark());

        holder.txtGoodsNumber.setText("数量：" + enquiryOrderGoodsModel.getNumber());
        holder.txtInventoryQuantity.setText("库存数量：" + enquiryOrderGoodsModel.getRepertoryNum());
        // Runs after the status branches, so a non-empty arrival time makes the date visible in
        // every status and an empty one hides it, overriding the branch settings.
        if (!TextUtils.isEmpty(enquiryOrderGoodsModel.getArrivalTime())) {
            holder.arrivalOrderDateValue.setText("到货日期：" + enquiryOrderGoodsModel.getArrivalTime());
            holder.arrivalOrderDateValue.setVisibility(View.VISIBLE);
        } else {
            holder.arrivalOrderDateValue.setText("到货日期：暂无");
            holder.arrivalOrderDateValue.setVisibility(View.GONE);
        }
        // The stock count becomes the quantity cap, passed with the message "purchase quantity
        // cannot exceed stock"; the current quantity is set after the cap.
        holder.amountView.setGoods_storage(enquiryOrderGoodsModel.getRepertoryNum());
        holder.amountView.setGoodStorageMessage("选购数量不能超库存量");
        holder.amountView.setAmountValue(enquiryOrderGoodsModel.getNumber());

        // Recycled holders still carry the watcher from their last model in the tag; removing it
        // before setText keeps this setText from writing into that other row's model.
        if (holder.etRemark.getTag() instanceof TextWatcher) {
            holder.etRemark.removeTextChangedListener((TextWatcher) holder.etRemark.getTag());
        }
        // Runs while no watcher is attached, so filling the box does not trigger a model write.
        holder.etRemark.setText(enquiryOrderGoodsModel.getUserRemark());
        final TextWatcher remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the remark box is stored with setIntroduce on this row's model.
                enquiryOrderGoodsModel.setIntroduce(s.toString());
            }
        };
        holder.etRemark.addTextChangedListener(remarkWatcher);
        // Saved in the tag so the next bind of this holder can remove it.
        holder.etRemark.setTag(remarkWatcher);

        // Replaces any listener from an earlier bind, so inline quantity changes go only into the
        // current row's model.
        holder.amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                enquiryOrderGoodsModel.setNumber(amount);
            }
        });

        // Tapping the number inside the AmountView opens the shared dialog instead of typing
        // inline.
        holder.amountView.getAmountView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (partsMarketDialogAmountView != null) {
                    // The shared dialog is loaded with this row's stock and quantity, and its
                    // delegate is replaced, so a confirm updates the row that was tapped last.
                    partsMarketDialogAmountView.setGoodsStorage(enquiryOrderGoodsModel.getRepertoryNum());
                    partsMarketDialogAmountView.setAmountValue(enquiryOrderGoodsModel.getNumber());
                    partsMarketDialogAmountView.setGoodStorageMessage("选购数量不能超库存量");
                    partsMarketDialogAmountView.setDelegate(new PartsMarketDialogAmountView.PartsMarketDialogAmountViewDelegate() {
                        @Override
                        public void onConfirmClick(int number) {
                            // A confirmed quantity of 0 is raised to 1 and a toast says the
                            // minimum is 1; for example confirming 0 stores 1 and shows "1".
                            if (number == 0) {
                                number = 1;
                                new CustomToast(mContext).showMessage("选购数量最低为1", Toast.LENGTH_SHORT);
                            }
                            ((TextView) v).setText(number + "");
                            enquiryOrderGoodsModel.setNumber(number);
                            // A full refresh rebinds every row, so the AmountView reloads the new
                            // quantity from the model through setAmountValue.
                            notifyDataSetChanged();
                        }
                    });
                    partsMarketDialogAmountView.show();
                }
            }
        });

        // The divider is hidden in every row whatever the status.
        holder.viewDivideLine.setVisibility(View.GONE);

        // The old listener is detached before setChecked so restoring the stored state does not
        // fire it, which would change another model and refresh the parent adapter during binding.
        holder.cbxGoods.setOnCheckedChangeListener(null);
        holder.cbxGoods.setChecked(enquiryOrderGoodsModel.isSelect());
        holder.cbxGoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                enquiryOrderGoodsModel.setSelect(isChecked);
                // Despite its name, the flag turns true as soon as any line is unselected. With
                // three lines, two selected, it becomes true and the parent order is set to not
                // selected; with all three selected it stays false and the parent is set to
                // selected.
                boolean isAllSelect = false;
                for (EnquiryOrderGoodsModel newEnquiryOrderGoodsModel : getList()) {
                    if (!newEnquiryOrderGoodsModel.isSelect()) {
                        isAllSelect = true;
                    }
                }

                // Both branches store !isAllSelect and refresh the parent adapter, so the parent
                // flag always equals "every line is selected".
                if (!isAllSelect) {
                    enquiryOrderModel.setSelect(!isAllSelect);
                    enquiryOrderAdapter.dataSetChange();
                } else {
                    enquiryOrderModel.setSelect(!isAllSelect);
                    enquiryOrderAdapter.dataSetChange();
                }
                // Called after the parent refresh, with the model and the position captured at
                // bind time.
                mDelegate.onShopGoodsItemClick(enquiryOrderGoodsModel, position);
            }
        });
    }

    /**
     * Looks up each row widget once from layout_enquiry_order_good_item so binds can reuse the
     * references; amountView is package-visible while the rest are private.
     */
    public static class EnquiryOrderGoodViewHolder extends RecyclerView.ViewHolder {
        private CheckBox cbxGoods;
        private ImageView ivGoodsImg;
        private TextView txtGoodsName;
        private TextView txtGoodsBrandName;
        private TextView txtGoodsModelName;
        private TextView txtGoodsPrice;
        private TextView txtGoodsNumber;
        private TextView txtInventoryQuantity;
        AmountView amountView;
        private LinearLayout llRemark;
        private EditText etRemark;
        private View viewDivideLine;
        private TextView txtUserRemarkDetail;
        private TextView txtShopRemarkDetail;
        private TextView arrivalOrderDateValue;
        private LinearLayout llGoodsBody;

        public EnquiryOrderGoodViewHolder(View itemView) {
            super(itemView);
            cbxGoods = itemView.findViewById(R.id.cbx_goods);
            ivGoodsImg = itemView.findViewById(R.id.iv_goods_img);
            txtGoodsName = itemView.findViewById(R.id.txt_goods_name);
            txtGoodsBrandName = itemView.findViewById(R.id.txt_goods_brand_name);
            txtGoodsModelName = itemView.findViewById(R.id.txt_goods_model_name);
            txtGoodsPrice = itemView.findViewById(R.id.txt_goods_price);
            txtGoodsNumber = itemView.findViewById(R.id.txt_goods_number);
            txtInventoryQuantity = itemView.findViewById(R.id.txt_inventory_quantity);
            amountView = itemView.findViewById(R.id.amount_view);
            llRemark = itemView.findViewById(R.id.ll_remark);
            etRemark = itemView.findViewById(R.id.et_remark);
            viewDivideLine = itemView.findViewById(R.id.view_divide_line);
            txtUserRemarkDetail = itemView.findViewById(R.id.txt_user_remark_detail);
            txtShopRemarkDetail = itemView.findViewById(R.id.txt_shop_remark_detail);
            arrivalOrderDateValue = itemView.findViewById(R.id.arrival_order_date_value);
            llGoodsBody = itemView.findViewById(R.id.ll_goods_body);
        }
    }

}
