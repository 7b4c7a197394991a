/*
 * Renders SaveLoans2Module loan records as numbered cards: amount, collection unit, paying
 * company, applicant, apply time, and a use-way text that folds to five lines. The constructor
 * takes only a context, so onBindViewHolder reads rows from whatever list the base adapter holds
 * via getList(). Missing text fields fall back to a dash placeholder. A record whose
 * getWatchFire() returns 1 gets a different use-way background.
 */
package com.galtatec.oa.loans.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.galtatec.common.view.text_tag.TagTextView;
import com.galtatec.oa.R;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.ArrayList;

public class SelGoujiDialogAdapter extends BaseAdapter<SaveLoans2Module, SelGoujiDialogAdapter.ChildHolder> {


    public SelGoujiDialogAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_gouiji_loans_gouji_item, parent, false);
        return new ChildHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChildHolder holder, int position) {
        SaveLoans2Module saveLoansModule = getList().get(position);
        // 下标
        holder.tv_index.setText((position + 1) + "");
        // 借款金额
        holder.tv_loans_money.setText(saveLoansModule.getLoanFeeText());
        // 收款单位
        holder.tv_loans_collection_name.setText(TextUtils.isEmpty(saveLoansModule.getCollectionName()) ? "—" : saveLoansModule.getCollectionName());
        // 支付公司
        holder.tv_pay_company_name.setText(TextUtils.isEmpty(saveLoansModule.getPayCompanyName()) ? "—" : saveLoansModule.getPayCompanyName());
        // 申请人
        holder.tv_loans_apply_user_name.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(saveLoansModule.getLoanUserName()) ? "" : saveLoansModule.getLoanUserName(), new ArrayList<>(), "")));
        // 申请时间
        holder.tv_loans_apply_time.setText(TextUtils.isEmpty(saveLoansModule.getApplyTime()) ? "—" : saveLoansModule.getApplyTime());
        // 借款原因

        holder.tv_loans_use_way.setMaxLines(5);
        // The use-way line count is capped at five before measuring. When the flag is 1, the
        // placeholder carries two leading spaces and a different background color. Each branch
        // sets the background, so a recycled row does not keep the other one.
        if (saveLoansModule.getWatchFire() == 1) {
            holder.tv_loans_use_way.setText(TextUtils.isEmpty(saveLoansModule.getUseWay()) ? "  —" : saveLoansModule.getUseWay());
            holder.tv_loans_use_way.setBackgroundColor(Color.parseColor("#99D3A9"));
        } else {
            holder.tv_loans_use_way.setText(TextUtils.isEmpty(saveLoansModule.getUseWay()) ? "—" : saveLoansModule.getUseWay());
            holder.tv_loans_use_way.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // The listener removes itself on its first call, so it runs once per bind even though each
        // bind adds a new one. By then the text is laid out and getLineCount is meaningful.
        // Returning true lets the current draw go ahead.
        holder.tv_loans_use_way.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                holder.tv_loans_use_way.getViewTreeObserver().removeOnPreDrawListener(this);
                // The threshold is more than four lines, so a text that fills all five allowed
                // lines also shows the expand control.
                if (holder.tv_loans_use_way.getLineCount() > 4) {
                    holder.tv_loans_use_way.setMaxLines(5);
                    holder.tv_loans_use_way.requestLayout();
                    holder.ll_more_reason.setVisibility(View.VISIBLE);
                    holder.ll_more_reason_up.setVisibility(View.GONE);
                } else {
                    holder.ll_more_reason.setVisibility(View.GONE);
                    holder.ll_more_reason_up.setVisibility(View.GONE);
                }
                return true;
            }
        });
        // Expanding lifts the line limit entirely and swaps in the collapse control; collapsing
        // restores five lines and the expand control.
        holder.ll_more_reason.setOnClickListener(v -> {
            //展开显示全部行数
            holder.tv_loans_use_way.setMaxLines(Integer.MAX_VALUE);
            holder.tv_loans_use_way.requestLayout();
            holder.ll_more_reason.setVisibility(View.GONE);
            holder.ll_more_reason_up.setVisibility(View.VISIBLE);
        });
        holder.ll_more_reason_up.setOnClickListener(v -> {
            //收起，只显示5行
            holder.tv_loans_use_way.setMaxLines(5);
            holder.tv_loans_use_way.requestLayout();
            holder.ll_more_reason.setVisibility(View.VISIBLE);
            holder.ll_more_reason_up.setVisibility(View.GONE);
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Caches the card's views. The two fold controls are kept as plain Views because only their
     * visibility and clicks are used.
     */
    public class ChildHolder extends RecyclerView.ViewHolder {
        private TextView tv_index, tv_loans_money, tv_loans_collection_name, tv_pay_company_name, tv_loans_apply_user_name, tv_loans_apply_time, tv_loans_use_way;
        private View ll_more_reason, ll_more_reason_up;

        public ChildHolder(View itemView) {
            super(itemView);
            tv_index = itemView.findViewById(R.id.tv_index);
            tv_loans_money = itemView.findViewById(R.id.tv_loans_money);
            tv_loans_collection_name = itemView.findViewById(R.id.tv_loans_collection_name);
            tv_pay_company_name = itemView.findViewById(R.id.tv_pay_company_name);
            tv_loans_apply_user_name = itemView.findViewById(R.id.tv_loans_apply_user_name);
            tv_loans_apply_time = itemView.findViewById(R.id.tv_loans_apply_time);
            tv_loans_use_way = itemView.findViewById(R.id.tv_loans_use_way);
            ll_more_reason = itemView.findViewById(R.id.ll_more_reason);
            ll_more_reason_up = itemView.findViewById(R.id.ll_more_reason_up);
        }
    }
}
