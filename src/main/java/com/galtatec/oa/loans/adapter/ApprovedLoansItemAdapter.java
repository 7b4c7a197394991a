/*
 * Shows expense detail rows. For each ExpenseItemList it fills a person label and name, a fee-type
 * tag, a comma-formatted amount, and a description capped at five lines with expand and collapse
 * toggles. The constructor's name is the fallback for rows that have no ticket user name of their
 * own, and code picks the label prefix. Each bind rewires the toggle and row click listeners to
 * the current holder. A row click reports the item id and position to the listener with code 1.
 * Because code and each item's dangerType are compared with equals, they must be non-null.
 */
package com.galtatec.oa.loans.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.oa.R;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 费用明细 Adapter
 */
public class ApprovedLoansItemAdapter extends BaseAdapter<SaveModExpenseModule.ExpenseItemList, ApprovedLoansItemAdapter.ProjectFilingChildHolder> {

    private OnClickCallBackListener onClickCallBackListener;
    private String name;
    private String code;


    public ApprovedLoansItemAdapter(Context mContext, List<SaveModExpenseModule.ExpenseItemList> mList, String name, String code, OnClickCallBackListener onClickCallBackListener) {
        super(mContext, mList);
        this.name = name;
        this.code = code;
        this.onClickCallBackListener = onClickCallBackListener;

    }

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rejection_loans_item, parent, false);
        return new ProjectFilingChildHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProjectFilingChildHolder viewHolder, final int position) {
        // Only "1" and "2" set the label; any other code leaves whatever text the recycled holder
        // or the layout already had.
        if (code.equals("1")) {
            viewHolder.tv_person_name.setText("报销人:");
        } else if (code.equals("2")) {
            viewHolder.tv_person_name.setText("回票人:");
        }
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the adapter-level
        // name; this local shadows the field.
        String name = TextUtils.isEmpty(getList().get(position).getTicketUserName()) ? this.name : getList().get(position).getTicketUserName();
        viewHolder.tv_rejection_person.setText(CommonStringUtils.fontHighLightDelete(name));
        // Joins the two fee-type names with a hyphen; for example, top name A and second name B
        // show as A-B.
        viewHolder.tv_rejection_type.setText(getList().get(position).getTopFeeTypeName() + "-" + getList().get(position).getSecFeeTypeName());
        // A dangerType of "1" selects one tag drawable and every other value selects the other.
        // Both branches set a background, so a recycled row never keeps the previous item's tag.
        if (getList().get(position).getDangerType().equals("1")) {
            viewHolder.tv_rejection_type.setBackgroundResource(R.drawable.shape_rect_2_f11f1f);
        } else {
            viewHolder.tv_rejection_type.setBackgroundResource(R.drawable.shape_rect_2_4285f5);
        }
        // A null or empty fee is read as "0" and parsed to 0.0 before formatting. Non-numeric text
        // makes Double.parseDouble throw NumberFormatException.
        String fee = TextUtils.isEmpty(getList().get(position).getFee()) ? "0" : getList().get(position).getFee();
        viewHolder.tv_rejection_money.setText(CommonStringUtils.addComma(Double.parseDouble(fee)));
        viewHolder.tv_rejection_desc.setText(getList().get(position).getFeeDesc());

        // getLineCount needs a finished layout, so the check is posted to run after the new text
        // has been measured. For example, a 7-line description is capped at 5 with the expand
        // toggle shown, while a 3-line one hides both toggles.
        viewHolder.tv_rejection_desc.post(new Runnable() {
            @Override
            public void run() {
                if (viewHolder.tv_rejection_desc.getLineCount() > 5) {
                    viewHolder.tv_rejection_desc.setMaxLines(5);
                    viewHolder.tv_rejection_desc.requestLayout();
                    viewHolder.ll_more_reason.setVisibility(View.VISIBLE);
                    viewHolder.ll_more_reason_up.setVisibility(View.GONE);
                } else {
                    viewHolder.ll_more_reason.setVisibility(View.GONE);
                    viewHolder.ll_more_reason_up.setVisibility(View.GONE);
                }
            }

        });
        // Expands to the full text and swaps the toggles so that only the collapse one is visible.
        viewHolder.ll_more_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.tv_rejection_desc.setMaxLines(Integer.MAX_VALUE);//解除行数限制
                viewHolder.tv_rejection_desc.requestLayout();
                viewHolder.ll_more_reason.setVisibility(View.GONE);
                viewHolder.ll_more_reason_up.setVisibility(View.VISIBLE);
            }
        });

        // Restores the five-line cap and shows the expand toggle again, matching the state the
        // posted check sets for long text.
        viewHolder.ll_more_reason_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.tv_rejection_desc.setMaxLines(5);
                viewHolder.tv_rejection_desc.requestLayout();
                viewHolder.ll_more_reason.setVisibility(View.VISIBLE);
                viewHolder.ll_more_reason_up.setVisibility(View.GONE);
            }
        });


        // Reports code 1 with the item id and the position captured at this bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBackListener != null) {
                    onClickCallBackListener.OnClickButton(1, getList().get(position).getId(), position, "", false, null);
                }
            }
        });

        // The enabled state follows isSelect in both directions on each bind, so a recycled row
        // does not keep the previous item's state.
        if (getList().get(position).isSelect()) {
            viewHolder.tv_select_item.setEnabled(true);
        } else {
            viewHolder.tv_select_item.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {

        private TextView tv_rejection_person;
        private TextView tv_rejection_type;
        private TextView tv_rejection_money;
        private TextView tv_rejection_desc;
        private LinearLayout ll_select_item;
        private TextView tv_select_item;
        private TextView tv_person_name;
        private LinearLayout ll_more_reason,ll_more_reason_up;

        public ProjectFilingChildHolder(View itemView) {
            super(itemView);
            tv_rejection_person = (TextView) itemView.findViewById(R.id.tv_rejection_person);
            tv_rejection_type = (TextView) itemView.findViewById(R.id.tv_rejection_type);
            tv_rejection_money = (TextView) itemView.findViewById(R.id.tv_rejection_money);
            tv_rejection_desc = (TextView) itemView.findViewById(R.id.tv_rejection_desc);
            ll_select_item = (LinearLayout) itemView.findViewById(R.id.ll_select_item);
            tv_select_item = (TextView) itemView.findViewById(R.id.tv_select_item);
            tv_person_name = (TextView) itemView.findViewById(R.id.tv_person_name);
            ll_more_reason = (LinearLayout) itemView.findViewById(R.id.ll_more_reason);
            ll_more_reason_up = (LinearLayout) itemView.findViewById(R.id.ll_more_reason_up);
        }
    }
}
