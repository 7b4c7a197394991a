/*
 * Binds each SaveLoans2Module in the adapter's list to one card inflated from
 * adapter_claimed_repayment_item, filling fee texts, code, type, payee, pay company, dates and a
 * use-way text, and styling the card by the module's select flag. The use-way text is clamped to
 * five lines once its layout is known, and two toggle rows expand it fully or collapse it again. A
 * tap on an unselected card goes to the optional OnClickCallBackListener with the item id and
 * adapter position; a selected card ignores taps. Holders are recycled, so every visibility, color
 * and listener is assigned again on each bind.
 */
package com.galtatec.oa.payment_received.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class ClaimedRepaymentListAdapter extends BaseAdapter<SaveLoans2Module, ClaimedRepaymentListAdapter.ProjectFilingChildHolder> {
    /**
     * Parsed from the constructor string, so "2" gives 2; a null or non-numeric string makes
     * Integer.parseInt throw NumberFormatException while the adapter is being built.
     */
    private int typeFlag;
    /**
     * Stays null when the three-argument constructor is used, and then item taps have no effect.
     */
    private OnClickCallBackListener onClickCallBackListener;

    public ClaimedRepaymentListAdapter(Context context, List<SaveLoans2Module> list, String typeFlag) {
        super(context, list);
        this.typeFlag = Integer.parseInt(typeFlag);
    }

    /**
     * Only this constructor supplies the listener that the item click handler needs.
     */
    public ClaimedRepaymentListAdapter(Context context, List<SaveLoans2Module> list, String typeFlag, OnClickCallBackListener onClickCallBackListener) {
        super(context, list);
        this.typeFlag = Integer.parseInt(typeFlag);
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself; passing parent still
        // lets the layout params of the XML root apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_claimed_repayment_item, parent, false);
        ProjectFilingChildHolder holder = new ProjectFilingChildHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProjectFilingChildHolder holder, int position) {
        // The position from this bind call is captured by the click handler below, so it is the
        // index the row had when it was last bound.
        SaveLoans2Module saveLoansModule = getList().get(position);
		holder.tv_loans_money.setText(saveLoansModule.getLoanFeeText());
		holder.tv_loans_repay_fee.setText(saveLoansModule.getRepayFeeText());
		holder.tv_loans_real_loan_fee.setText(saveLoansModule.getRealLoanFeeText());
        holder.tv_loans_code.setText(saveLoansModule.getCode());

        holder.tv_loans_ticket_fee.setText(saveLoansModule.getTicketFeeText());
        holder.tv_loans_un_ticket_fee.setText(saveLoansModule.getUnticketFeeText());
		holder.tv_loans_cate_type.setText(saveLoansModule.getTypeName());
        holder.tv_loans_collection_name.setText(saveLoansModule.getCollectionName());

        // Pay type "1" picks the first label and, further down, shows the collection-name row; any
        // other value picks the second label and hides that row. The pay-type row itself is hidden
        // in every case.
        holder.tv_loans_pay_type.setText(saveLoansModule.getPayType().equals("1") ? "转账" : "现金");
        holder.ll_pay_type.setVisibility(View.GONE);
		holder.tv_loans_collection.setText(saveLoansModule.getPayCompanyName());//用款企业...
        if (saveLoansModule.getPayType().equals("1")) {
            holder.ll_loans_collection_name.setVisibility(View.VISIBLE);
        } else {
            holder.ll_loans_collection_name.setVisibility(View.GONE);
        }
        // A null or empty use-way shows a dash placeholder instead.
        holder.tv_loans_use_way.setText(TextUtils.isEmpty(saveLoansModule.getUseWay()) ? "—" : saveLoansModule.getUseWay());
        // Both branches set a background because a recycled holder would otherwise keep the
        // previous item's color.
        if (saveLoansModule.getWatchFire() == 1) {
            holder.tv_loans_use_way.setBackgroundColor(Color.parseColor("#99D3A9")); //火
        } else {
            holder.tv_loans_use_way.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        holder.tv_loans_apply_user_name.setText(saveLoansModule.getLoanUserName());
        holder.tv_loans_apply_time.setText(TextUtils.isEmpty(saveLoansModule.getApplyTime()) ? "-" : saveLoansModule.getApplyTime());
        holder.tv_loans_loan_time.setText(!TextUtils.isEmpty(saveLoansModule.getLoanTime()) ? saveLoansModule.getLoanTime() : "-");
        // getLineCount() is only known after the TextView has been laid out, so the check is
        // posted to run later. Text longer than five lines is clamped to five and only the expand
        // row is shown; otherwise both toggle rows are hidden. Example: a use-way of 8 lines gives
        // maxLines 5 with ll_more_reason visible and ll_more_reason_up gone.
        holder.tv_loans_use_way.post(new Runnable() {
            @Override
            public void run() {
                if (holder.tv_loans_use_way.getLineCount() > 5) {
                    holder.tv_loans_use_way.setMaxLines(5);
                    holder.tv_loans_use_way.requestLayout();
                    holder.ll_more_reason.setVisibility(View.VISIBLE);
                    holder.ll_more_reason_up.setVisibility(View.GONE);
                } else {
                    holder.ll_more_reason.setVisibility(View.GONE);
                    holder.ll_more_reason_up.setVisibility(View.GONE);
                }
            }
        });
        // Expand: removes the line limit, then swaps the toggle rows so only the collapse row
        // shows.
        holder.ll_more_reason.setOnClickListener(v -> {
            holder.tv_loans_use_way.setMaxLines(Integer.MAX_VALUE);//你可以设置数字，来指定显示几行
            holder.tv_loans_use_way.requestLayout();
            holder.ll_more_reason.setVisibility(View.GONE);
            holder.ll_more_reason_up.setVisibility(View.VISIBLE);
        });
        // Collapse: restores the same five-line limit the posted check uses and shows the expand
        // row again.
        holder.ll_more_reason_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tv_loans_use_way.setMaxLines(5);
                holder.tv_loans_use_way.requestLayout();
                holder.ll_more_reason.setVisibility(View.VISIBLE);
                holder.ll_more_reason_up.setVisibility(View.GONE);
            }
        });
        // The select flag drives both the check marker's enabled state and the card's outline
        // drawable.
        if (saveLoansModule.isSelect()) {
            holder.tv_check_item.setEnabled(true);
            holder.ll_check_layout.setBackgroundResource(R.drawable.shape_stroke_rect_6_4285f5_tran_6_blue);
        } else {
            holder.tv_check_item.setEnabled(false);
            holder.ll_check_layout.setBackgroundResource(R.drawable.shape_rect_6_f9);
        }
        // A selected card returns without calling back. An unselected one reports action code 1,
        // the item id in both id arguments, the bound position, false and null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBackListener != null) {
                    if (saveLoansModule.isSelect()) {
                        return;
                    }
                    onClickCallBackListener.OnClickButton(1, saveLoansModule.getId(),
                            position, saveLoansModule.getId(), false, null);
                }
            }
        });
    }

    /**
     * Looks up every child view once in the constructor so that binding does no findViewById
     * calls.
     */
    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_pay_type, ll_loans_collection;
        private TextView tv_loans_money, tv_loans_repay_fee, tv_loans_real_loan_fee, tv_loans_code, tv_loans_ticket_fee, tv_loans_un_ticket_fee,
                tv_loans_cate_type, tv_loans_collection_name, tv_loans_collection, tv_loans_pay_type, tv_loans_use_way, tv_loans_apply_time, tv_loans_loan_time, tv_loans_apply_user_name;
        private TextView tv_check_item;
        private LinearLayout ll_check_layout, ll_loans_collection_name, ll_more_reason, ll_more_reason_up;

        public ProjectFilingChildHolder(View view) {
            super(view);
            ll_pay_type = (LinearLayout) view.findViewById(R.id.ll_pay_type);
            ll_loans_collection = (LinearLayout) view.findViewById(R.id.ll_loans_collection);
            tv_loans_money = (TextView) view.findViewById(R.id.tv_loans_money);
			tv_loans_repay_fee = (TextView) view.findViewById(R.id.tv_loans_repay_fee);
            tv_loans_real_loan_fee = (TextView) view.findViewById(R.id.tv_loans_real_loan_fee);
            tv_loans_code = (TextView) view.findViewById(R.id.tv_loans_code);
            tv_loans_ticket_fee = (TextView) view.findViewById(R.id.tv_loans_ticket_fee);
            tv_loans_un_ticket_fee = (TextView) view.findViewById(R.id.tv_loans_un_ticket_fee);
            tv_loans_cate_type = (TextView) view.findViewById(R.id.tv_loans_cate_type);
            tv_loans_collection_name = (TextView) view.findViewById(R.id.tv_loans_collection_name);
            tv_loans_collection = (TextView) view.findViewById(R.id.tv_loans_collection);
            tv_loans_pay_type = (TextView) view.findViewById(R.id.tv_loans_pay_type);
            tv_loans_use_way = (TextView) view.findViewById(R.id.tv_loans_use_way);
            tv_loans_apply_time = (TextView) view.findViewById(R.id.tv_loans_apply_time);
            tv_loans_loan_time = (TextView) view.findViewById(R.id.tv_loans_loan_time);
            tv_loans_apply_user_name = (TextView) view.findViewById(R.id.tv_loans_apply_user_name);

            tv_check_item = (TextView) view.findViewById(R.id.tv_check_item);
            ll_check_layout = (LinearLayout) view.findViewById(R.id.ll_check_layout);
            ll_loans_collection_name = (LinearLayout) view.findViewById(R.id.ll_loans_collection_name);
            ll_more_reason = (LinearLayout) view.findViewById(R.id.ll_more_reason);
            ll_more_reason_up = (LinearLayout) view.findViewById(R.id.ll_more_reason_up);
        }
    }
}
