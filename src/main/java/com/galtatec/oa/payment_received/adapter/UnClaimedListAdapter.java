/*
 * Renders each ClaimedListModule.LiseBean as a card from adapter_un_claimed_item: payer and
 * company names, bank account, income, claimed and unclaimed amounts, income time, description and
 * a status tag. Status 0 shows the first status label in one color set together with the refund
 * action; any other status shows the second label and hides that action. Import type 5 gives the
 * card a tinted shadow and background and may show a linked code row. Taps go to navigation
 * helpers: the refund action to OAHelp with typeFlag, projectId and isP, and the card body and
 * code row to JumpHelp with ids.
 */
package com.galtatec.oa.payment_received.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.module.ClaimedListModule;
import com.torsarex.app.commonlib.ui.widgets.common.ShadowLayout;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class UnClaimedListAdapter extends BaseAdapter<ClaimedListModule.LiseBean, UnClaimedListAdapter.ProjectFilingChildHolder> {
    /**
     * Given as an int by the first two constructors and parsed from a string by the third;
     * forwarded to startClaimedDetailsActivity.
     */
    private int typeFlag;
    /**
     * Remains null when the third constructor is used, and that null is then passed on by the
     * refund action.
     */
    private String projectId;
    /**
     * Stays 0 unless the second constructor sets it; forwarded along with typeFlag and projectId.
     */
    private int isP = 0;
    /**
     * Assigned only by the third constructor.
     */
    private OnClickCallBackListener onClickCallBackListener;

    public UnClaimedListAdapter(Context context, List<ClaimedListModule.LiseBean> list, int typeFlag, String projectId) {
        super(context, list);
        this.typeFlag = typeFlag;
        this.projectId = projectId;
    }

    public UnClaimedListAdapter(Context context, List<ClaimedListModule.LiseBean> list, int typeFlag, String projectId, int isP) {
        super(context, list);
        this.typeFlag = typeFlag;
        this.isP = isP;
        this.projectId = projectId;
    }

    /**
     * A null or non-numeric typeFlag makes Integer.parseInt throw NumberFormatException; projectId
     * stays null and isP stays 0.
     */
    public UnClaimedListAdapter(Context context, List<ClaimedListModule.LiseBean> list, String typeFlag, OnClickCallBackListener onClickCallBackListener) {
        super(context, list);
        this.typeFlag = Integer.parseInt(typeFlag);
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_un_claimed_item, parent, false);
        ProjectFilingChildHolder holder = new ProjectFilingChildHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProjectFilingChildHolder holder, int position) {
        ClaimedListModule.LiseBean liseBean = getList().get(position);
        // Names go through CommonStringUtils.fontHighLight with the color #4285F5, and its return
        // value is handed straight to setText.
        holder.tv_un_claimed_payer_name.setText(CommonStringUtils.fontHighLight(liseBean.getPayerName(), "#4285F5"));
        holder.tv_un_claimed_income_company_name.setText(CommonStringUtils.fontHighLight(liseBean.getIncomeCompanyName(), "#4285F5"));
        // An empty account list shows a dash placeholder.
        holder.tv_un_claimed_income_company_code.setText(TextUtils.isEmpty(liseBean.getBankAccounts()) ? "—" : liseBean.getBankAccounts());
		holder.tv_un_claimed_income_fee.setText(liseBean.getIncomeFeeText());
		holder.tv_un_claimed_income_claim_fee.setText(liseBean.getClaimFeeText());
		holder.tv_un_claimed_unclaim_fee.setText(liseBean.getUnclaimFeeText());
        holder.tv_un_claimed_income_time.setText(liseBean.getIncomeTime());
        // Only a non-empty description is passed to fontHighLight; an empty one shows the dash
        // placeholder.
        holder.tv_tv_un_claimed_income_desc.setText(!TextUtils.isEmpty(liseBean.getIncomeDesc()) ? CommonStringUtils.fontHighLight(liseBean.getIncomeDesc(), "#4285F5") : "—");
        // Each branch sets text, color, background and both refund views, because a recycled
        // holder carries the previous item's state. Any status other than 0 takes the else branch.
        if (liseBean.getStatus() == 0) {  //0未认领 1已认领
            holder.tv_un_claimed_status.setText("未认领");
            holder.tv_un_claimed_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
            holder.tv_un_claimed_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
            holder.tv_refund_funds_view.setVisibility(View.VISIBLE);
            holder.tv_refund_funds.setVisibility(View.VISIBLE);
        } else {
            holder.tv_un_claimed_status.setText("已全部认领完毕");
            holder.tv_un_claimed_status.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
            holder.tv_un_claimed_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
            holder.tv_refund_funds_view.setVisibility(View.GONE);
            holder.tv_refund_funds.setVisibility(View.GONE);
        }
        // Replaced on every bind so that it captures this row's bean; it is attached even while
        // the refund button is hidden.
        holder.tv_refund_funds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				OAHelp.startClaimedDetailsActivity(typeFlag, liseBean.getId(), projectId, isP);
            }
        });
        // The card body opens the income detail for this bean's id.
        holder.ll_shadow_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpHelp.incomeMoneyDetail(liseBean.getId());
            }
        });
        // For import type 5 the code row is first shown and then hidden again unless incomeExt
        // exists and has both a code and a statementId. Example: code present but statementId
        // empty hides the row.
        if (liseBean.getImportType() == 5) {
            holder.ll_un_claimed_income_code.setVisibility(View.VISIBLE);
            holder.layout_shadow.setShadowColor(Color.parseColor("#1AF11F1F"));
            holder.ll_shadow_child.setBackgroundResource(R.drawable.shape_rect_6_f11f1f_fff);
            if (liseBean.getIncomeExt() == null || TextUtils.isEmpty(liseBean.getIncomeExt().getCode()) || TextUtils.isEmpty(liseBean.getIncomeExt().getStatementId())) {
                holder.ll_un_claimed_income_code.setVisibility(View.GONE);
            } else {
                // The code gets a fixed suffix. The click handler reads incomeExt again when
                // tapped, not when bound.
                holder.tv_un_claimed_income_code.setText(liseBean.getIncomeExt().getCode() + "的退款");
                holder.tv_un_claimed_income_code.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpHelp.claimMoneyId(liseBean.getIncomeExt().getStatementId());
                    }
                });
            }
        } else {
            // Resets the row, shadow color and background that import type 5 changes, so recycled
            // cards do not keep the tint.
            holder.ll_un_claimed_income_code.setVisibility(View.GONE);
            holder.layout_shadow.setShadowColor(Color.parseColor("#FFFFFF"));
            holder.ll_shadow_child.setBackgroundResource(R.drawable.shape_rect_6_white2);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Caches the card's child views once; tv_refund_funds_view is kept as a plain View and only
     * has its visibility toggled.
     */
    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {
        private TextView tv_refund_funds, tv_un_claimed_payer_name, tv_un_claimed_income_company_name, tv_un_claimed_income_company_code, tv_un_claimed_income_fee, tv_un_claimed_income_claim_fee,
                tv_un_claimed_unclaim_fee, tv_un_claimed_income_time, tv_tv_un_claimed_income_desc, tv_un_claimed_status;
        private View tv_refund_funds_view;
        private ShadowLayout layout_shadow;
        private LinearLayout ll_shadow_child;
        private TextView tv_un_claimed_income_code;
        private LinearLayout ll_un_claimed_income_code;

        public ProjectFilingChildHolder(View view) {
            super(view);
            tv_refund_funds = (TextView) view.findViewById(R.id.tv_refund_funds);
            tv_un_claimed_payer_name = (TextView) view.findViewById(R.id.tv_un_claimed_payer_name);
            tv_un_claimed_income_company_name = (TextView) view.findViewById(R.id.tv_un_claimed_income_company_name);
            tv_un_claimed_income_company_code = (TextView) view.findViewById(R.id.tv_un_claimed_income_company_code);
            tv_un_claimed_income_fee = (TextView) view.findViewById(R.id.tv_un_claimed_income_fee);
            tv_un_claimed_income_claim_fee = (TextView) view.findViewById(R.id.tv_un_claimed_income_claim_fee);
            tv_un_claimed_unclaim_fee = (TextView) view.findViewById(R.id.tv_un_claimed_unclaim_fee);
            tv_un_claimed_income_time = (TextView) view.findViewById(R.id.tv_un_claimed_income_time);
            tv_tv_un_claimed_income_desc = (TextView) view.findViewById(R.id.tv_tv_un_claimed_income_desc);
            tv_un_claimed_status = (TextView) view.findViewById(R.id.tv_un_claimed_status);
            tv_refund_funds_view = (View) view.findViewById(R.id.tv_refund_funds_view);
            layout_shadow = (ShadowLayout) view.findViewById(R.id.layout_shadow);
            ll_shadow_child = (LinearLayout) view.findViewById(R.id.ll_shadow_child);
            tv_un_claimed_income_code = (TextView) view.findViewById(R.id.tv_un_claimed_income_code);
            ll_un_claimed_income_code = (LinearLayout) view.findViewById(R.id.ll_un_claimed_income_code);
        }
    }
}
