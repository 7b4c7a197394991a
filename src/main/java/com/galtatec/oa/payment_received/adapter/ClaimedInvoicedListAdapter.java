/*
 * Renders a RecyclerView list of SaveModInvoiceModule invoice records, each row showing fee text,
 * code, client name, company name and apply time. A row whose record reports isSelect() is drawn
 * enabled with a blue-stroked background and ignores taps. Any other row gets the plain background
 * and, when a listener was supplied, reports a tap through OnClickCallBackListener with code 1.
 */
package com.galtatec.oa.payment_received.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.module.SaveModInvoiceModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class ClaimedInvoicedListAdapter extends BaseAdapter<SaveModInvoiceModule, ClaimedInvoicedListAdapter.ProjectFilingChildHolder> {

    private int typeFlag;

    /**
     * The type flag arrives as text and must be a decimal integer such as "2"; anything else makes
     * Integer.parseInt throw NumberFormatException, so the adapter is never built. Without a
     * listener, row taps do nothing.
     */
    public ClaimedInvoicedListAdapter (Context context, List<SaveModInvoiceModule> list, String typeFlag) {
        super(context, list);
        this.typeFlag = Integer.parseInt(typeFlag);
    }

    /**
     * Follows the same parsing rule as the other constructor, and also stores the tap listener
     * that onBindViewHolder reads.
     */
    public ClaimedInvoicedListAdapter (Context context, List<SaveModInvoiceModule> list, String typeFlag, OnClickCallBackListener onClickTextListener) {
        super(context, list);
        this.typeFlag = Integer.parseInt(typeFlag);
        this.onClickCallBackListener = onClickTextListener;

    }

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_claimed_invoiced_item, parent, false);
        return new ProjectFilingChildHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectFilingChildHolder holder, int position) {

        // The record is held as final so the click listener below works on the same object bound
        // to this row. The listener checks isSelect() when the tap happens, not when the row is
        // bound.
        final SaveModInvoiceModule saveModInvoiceModule = getList().get(position);

        holder.tv_invoice_claimed_item_money.setText(saveModInvoiceModule.getFeeText());
        holder.tv_invoice_claimed_item_code.setText(saveModInvoiceModule.getCode());
        holder.tv_invoice_claimed_item_user_name.setText(saveModInvoiceModule.getClientName());
        holder.tv_invoice_claimed_item_company_name.setText(saveModInvoiceModule.getCompanyName());
        holder.tv_invoice_claimed_item_time.setText(saveModInvoiceModule.getApplyTime());

        // Both branches set the enabled flag and the background, so a recycled holder never keeps
        // the look of the row it showed before.
        if (saveModInvoiceModule.isSelect()) {
            holder.tv_check_item.setEnabled(true);
            holder.ll_check_layout.setBackgroundResource(R.drawable.shape_stroke_rect_6_4285f5_tran_6_blue);

        } else {
            holder.tv_check_item.setEnabled(false);
            holder.ll_check_layout.setBackgroundResource(R.drawable.shape_rect_6_f9);
        }


        //未选中的条目点击后回调
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap is ignored when no listener was given or when the record is already
                // selected.
                if (onClickCallBackListener != null) {
                    if (saveModInvoiceModule.isSelect()) {
                        return;
                    } else {
                        // Sends code 1, the record id as both message and content, the adapter
                        // position, false and null. For a row at position 4 with id "X" the
                        // listener receives (1, "X", 4, "X", false, null).
                        onClickCallBackListener.OnClickButton(1, saveModInvoiceModule.getId(), position, saveModInvoiceModule.getId(), false, null);
                    }
                }


            }
        });

    }


    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {

        private TextView tv_invoice_claimed_item_company_name, tv_invoice_claimed_item_money, tv_invoice_claimed_item_code, tv_check_item;
        private TextView tv_invoice_claimed_item_user_name, tv_invoice_claimed_item_time;
        private LinearLayout ll_check_layout;


        public ProjectFilingChildHolder(View itemView) {
            super(itemView);
            tv_invoice_claimed_item_money = (TextView) itemView.findViewById(R.id.tv_invoice_claimed_item_money);
            tv_invoice_claimed_item_code = (TextView) itemView.findViewById(R.id.tv_invoice_claimed_item_code);
            tv_invoice_claimed_item_user_name = (TextView) itemView.findViewById(R.id.tv_invoice_claimed_item_user_name);
            tv_invoice_claimed_item_company_name = (TextView) itemView.findViewById(R.id.tv_invoice_claimed_item_company_name);
            tv_invoice_claimed_item_time = (TextView) itemView.findViewById(R.id.tv_invoice_claimed_item_time);
            tv_check_item = (TextView) itemView.findViewById(R.id.tv_check_item);
            ll_check_layout = (LinearLayout) itemView.findViewById(R.id.ll_check_layout);

        }
    }

    /**
     * Stays null when the three-argument constructor is used.
     */
    private OnClickCallBackListener onClickCallBackListener;

}
