/*
 * Binds a list of expense items into RecyclerView rows, each showing claimant, a two-part fee
 * type, amount, buyer and seller names and a description. After layout, the description is
 * measured; if it runs past five lines it is collapsed, and a pair of expand and collapse toggles
 * swap visibility. The caller is linked back in two ways: a row tap reports through the listener
 * passed to the constructor, and each item's isSelect flag drives the enabled state of the select
 * marker.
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
import com.galtatec.oa.R;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class ApprovedLoansWeiItemAdapter extends BaseAdapter<SaveModExpenseModule.ExpenseItemList, ApprovedLoansWeiItemAdapter.ProjectFilingChildHolder> {
    /**
     * Supplied at construction and may be null, in which case row taps do nothing.
     */
    private OnClickCallBackListener onClickCallBackListener;

    public ApprovedLoansWeiItemAdapter(Context context, List<SaveModExpenseModule.ExpenseItemList> list, OnClickCallBackListener onClickCallBackListener) {
        super(context, list);
        this.onClickCallBackListener=onClickCallBackListener;
    }

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.adapter_rejection_loans_item_wei,parent,false);
        return new ProjectFilingChildHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectFilingChildHolder holder, final int position) {
        //报销
        holder.tv_rejection_person.setText(getList().get(position).getInputInvoiceClaimUserName());
        // Joins the top-level and second-level fee type names with a hyphen, e.g. "Travel" and
        // "Taxi" give "Travel-Taxi".
        holder.tv_rejection_type.setText(getList().get(position).getTopFeeTypeName()+"-"+getList().get(position).getSecFeeTypeName());

        // A danger type of "1" selects one background drawable and every other value selects the
        // other, so a recycled row always has its background overwritten.
        if (getList().get(position).getDangerType().equals("1")){
            holder.tv_rejection_type.setBackgroundResource(R.drawable.shape_rect_2_f11f1f);
        }else {
            holder.tv_rejection_type.setBackgroundResource(R.drawable.shape_rect_2_4285f5);
        }
        // A null or empty fee text shows "0" instead of a blank amount.
        holder.tv_rejection_money.setText(TextUtils.isEmpty(getList().get(position).getFeeText())?"0":getList().get(position).getFeeText());
        //抬头
        holder.tv_taitou.setText(getList().get(position).getInputInvoiceBuyerCompanyName());
        //卖方
        holder.tv_maifang.setText(getList().get(position).getInputInvoiceSellerCompanyName());
        // Reset to unlimited before setting the text, because a recycled holder may still be
        // capped at five lines, and the line count read below could then never exceed five.
        holder.tv_rejection_desc.setMaxLines(Integer.MAX_VALUE);
        holder.tv_rejection_desc.setText(getList().get(position).getFeeDesc());
        // Posted so the check runs after the view is laid out, since before layout getLineCount
        // does not reflect the new text. For example, seven lines collapse to five with only the
        // expand toggle shown, while three lines hide both toggles.
        holder.tv_rejection_desc.post(() -> {
            if (holder.tv_rejection_desc.getLineCount()>5){
                holder.tv_rejection_desc.setMaxLines(5);
                holder.tv_rejection_desc.requestLayout();
                holder.ll_more_reason.setVisibility(View.VISIBLE);
                holder.ll_more_reason_up.setVisibility(View.GONE);
            }else {
                holder.ll_more_reason.setVisibility(View.GONE);
                holder.ll_more_reason_up.setVisibility(View.GONE);
            }
        });
        // Listeners are reassigned on every bind, replacing those of the item the holder showed
        // before.
        holder.ll_more_reason.setOnClickListener(v -> {
            //展开显示全部行数
            holder.tv_rejection_desc.setMaxLines(Integer.MAX_VALUE);
            holder.tv_rejection_desc.requestLayout();
            holder.ll_more_reason.setVisibility(View.GONE);
            holder.ll_more_reason_up.setVisibility(View.VISIBLE);
        });
        holder.ll_more_reason_up.setOnClickListener(v -> {
            //收起，只显示5行
            holder.tv_rejection_desc.setMaxLines(5);
            holder.tv_rejection_desc.requestLayout();
            holder.ll_more_reason.setVisibility(View.VISIBLE);
            holder.ll_more_reason_up.setVisibility(View.GONE);
        });
        // Reports action code 1 with the item id and the bound position; the remaining arguments
        // are fixed values.
        holder.itemView.setOnClickListener(v -> {
            if (onClickCallBackListener!=null){
                onClickCallBackListener.OnClickButton(1,getList().get(position).getId(),position,"",false,null);

            }
        });

        // The enabled state mirrors the item's select flag, and both branches are needed so a
        // recycled row does not keep its previous state.
        if (getList().get(position).isSelect()){
            //选中状态
            holder.tv_select_item.setEnabled(true);
        }else {
            holder.tv_select_item.setEnabled(false);
        }

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder{
        private TextView tv_taitou,tv_maifang,tv_rejection_person,tv_rejection_type,tv_rejection_money,tv_rejection_desc,tv_select_item;
        private LinearLayout ll_more_reason,ll_more_reason_up;
        public ProjectFilingChildHolder(View itemView) {
            super(itemView);
            tv_taitou=itemView.findViewById(R.id.tv_taitou);
            tv_maifang=itemView.findViewById(R.id.tv_maifang);
            tv_rejection_person=itemView.findViewById(R.id.tv_rejection_person);
            tv_rejection_type=itemView.findViewById(R.id.tv_rejection_type);
            tv_rejection_money=itemView.findViewById(R.id.tv_rejection_money);
            tv_rejection_desc=itemView.findViewById(R.id.tv_rejection_desc);
            tv_select_item=itemView.findViewById(R.id.tv_select_item);
            ll_more_reason=itemView.findViewById(R.id.ll_more_reason);
            ll_more_reason_up=itemView.findViewById(R.id.ll_more_reason_up);
        }
    }
}
