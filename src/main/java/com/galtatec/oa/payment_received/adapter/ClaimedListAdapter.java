/*
 * Binds a list of claimed incoming-payment records to RecyclerView rows, inflating one item layout
 * per row and caching its views in the inner holder. onBindViewHolder first fills the text fields.
 * It then decides which refund actions the row shows, combining the signed-in user, the typeFlag
 * and isH5 values from the constructor, the record's status fields and the linked project's
 * status. Click handlers open detail, refund-entry or project screens through JumpHelp, or show
 * dialogs. A confirmed claim return is not handled here: it is passed to the optional
 * OnClickCallBackListener with action code 3, the record id, the row position and the record code.
 */
package com.galtatec.oa.payment_received.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.UserInformationLoginHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.text_tag.TagTextView;
import com.galtatec.oa.R;
import com.galtatec.oa.dialog.OAAlertDialog;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.ProjectStatusHelp;
import com.galtatec.oa.module.ClaimedListModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the framework BaseAdapter, which supplies mContext and the backing list read through
 * getList().
 */
public class ClaimedListAdapter extends BaseAdapter<ClaimedListModule.LiseBean, ClaimedListAdapter.ProjectFilingChildHolder> {

    /**
     * Set only through the five-argument constructor; while true, the refund actions never appear,
     * because the gate in onBindViewHolder requires it to be false.
     */
    private boolean isH5 = false;

    /**
     * Row mode chosen by the caller: 10 suppresses the refund actions and 1 hides the project row;
     * other values affect neither.
     */
    private int typeFlag;

    /**
     * Leaves isH5 false and the callback null, so a confirmed claim return reaches no listener.
     */
    public ClaimedListAdapter(Context context, List<ClaimedListModule.LiseBean> list, int typeFlag) {
        super(context, list);
        this.typeFlag = typeFlag;
    }

    /**
     * Needed by screens that must receive the claim-return action; the listener is kept in the
     * shared field used by every row.
     */
    public ClaimedListAdapter(Context context, List<ClaimedListModule.LiseBean> list, int typeFlag, boolean isH5, OnClickCallBackListener onClickTextListener) {
        super(context, list);
        this.typeFlag = typeFlag;
        this.isH5 = isH5;
        this.onClickCallBackListener = onClickTextListener;

    }

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_claimed_item, parent, false);
        return new ProjectFilingChildHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectFilingChildHolder holder, int position) {
        // Declared final so the anonymous click listeners below can capture the record bound at
        // this moment.
        final ClaimedListModule.LiseBean liseBean = getList().get(position);

        holder.tv_claimed_money.setText(liseBean.getClaimFeeText());
        holder.tv_claimed_money_reach.setText(liseBean.getCode());
        holder.tv_claimed_claimant.setText(liseBean.getClaimUserName());
        // An empty or null income user name is shown as a dash rather than a blank field.
        holder.tv_claimed_income.setText(TextUtils.isEmpty(liseBean.getIncomeUserName()) ? "—" : liseBean.getIncomeUserName());
        holder.tv_claimed_invoice.setText(liseBean.getTotalInvoiceFeeText());
        holder.tv_claimed_time.setText(liseBean.getClaimTime());
        holder.tv_claimed_payment_time.setText(liseBean.getIncomeTime());

        //付款公司
        holder.tv_claimed_payer.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(liseBean.getPayCompanyName()) ? "" : liseBean.getPayCompanyName(), new ArrayList<>(), "")));
        //收款公司
        holder.tv_claimed_payee.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(liseBean.getIncomeCompanyName()) ? "" : liseBean.getIncomeCompanyName(), new ArrayList<>(), "")));
        //收款公司金额
        holder.tv_claimed_payee_money.setText(liseBean.getIncomeFeeText());

        // Refund actions can appear only when all of these hold: the claim belongs to the
        // signed-in user, typeFlag is not 10, claimType is not 3, isH5 is false and status is 1.
        if (liseBean.getClaimUserId().equals(UserInformationLoginHelp.getUserOAId()) && typeFlag != 10 && liseBean.getClaimType() != 3 && !isH5 && liseBean.getStatus() == 1) {//认领人

            // The refund views are reset first because holders are recycled. Later steps
            // re-show them only where their rules apply.
            holder.tv_claimed_money_intro.setVisibility(View.GONE);
            holder.tv_refund_edit.setVisibility(View.GONE);
            holder.tv_refund_funds.setVisibility(View.GONE);
            holder.tv_refund_enterprise.setVisibility(View.GONE);
            holder.view_line_project_ownership.setVisibility(View.GONE);

            if (liseBean.getStatus() == 1) {


                // Example: stateType 1 with refundStatus 3 shows the refund-claim button, the
                // divider, the edit button and the enterprise-refund button; any other
                // refundStatus shows the same set without edit.
                if (liseBean.getStateType() == 1) {
                    //可以点击
                    holder.tv_refund_funds.setVisibility(View.VISIBLE);

                    //显示出点击的提示线。
                    holder.view_line_project_ownership.setVisibility(View.VISIBLE);

                    if (liseBean.getRefundStatus() == 3) {//修改按钮
                        holder.tv_refund_edit.setVisibility(View.VISIBLE);

                    } else {
                        holder.tv_refund_edit.setVisibility(View.GONE);
                    }

                    holder.tv_refund_enterprise.setVisibility(View.VISIBLE);

                } else {//不可以点击

                    // For stateType 2 or 3 the actions stay hidden and only a note is shown. Any
                    // stateType other than 1, 2 or 3 leaves every refund view hidden, as set by
                    // the reset above.
                    if (liseBean.getStateType() == 2 || liseBean.getStateType() == 3) {
                        holder.tv_refund_funds.setVisibility(View.GONE);

                        holder.tv_refund_enterprise.setVisibility(View.GONE);

                        holder.view_line_project_ownership.setVisibility(View.GONE);

                        //显示退款说明
                        holder.tv_claimed_money_intro.setVisibility(View.VISIBLE);


                        if (liseBean.getStateType() == 2) {//退回认领
                            holder.tv_claimed_money_intro.setText("(退回认领)");
                        } else if (liseBean.getStateType() == 3) {//给企业退款
                            holder.tv_claimed_money_intro.setText("(给企业退款)");
                        }
                    }

                }
            }

        } else {//其他情况不显示退款操作
            // This branch also hides the note, so a recycled row cannot keep a note from an
            // earlier record.
            holder.view_line_project_ownership.setVisibility(View.GONE);
            holder.tv_refund_funds.setVisibility(View.GONE);
            holder.tv_refund_edit.setVisibility(View.GONE);
            holder.tv_refund_enterprise.setVisibility(View.GONE);
            holder.tv_claimed_money_intro.setVisibility(View.GONE);
        }


        // The project row is shown only when projectInfo exists and has a non-empty id.
        if (liseBean.getProjectInfo() != null && !TextUtils.isEmpty(liseBean.getProjectInfo().getId())) {
            holder.ll_project_ownership.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(liseBean.getProjectInfo().getSortTitle())) {
                // Example: sort title "A", project name "B" and code "C" give "【A】B【C】"; with an
                // empty code the label is "【A】B".
                holder.ll_project_vest.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext,
                        "【" + liseBean.getProjectInfo().getSortTitle() + "】" +
                                liseBean.getProjectInfo().getProjectName() +
                                (TextUtils.isEmpty(liseBean.getProjectInfo().getProjectCode()) ? "" : "【" + liseBean.getProjectInfo().getProjectCode() + "】"),
                        new ArrayList<>(), "")));
            } else {
                holder.ll_project_vest.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext,
                        liseBean.getProjectInfo().getProjectName() + (TextUtils.isEmpty(liseBean.getProjectInfo().getProjectCode()) ? "" : "【" + liseBean.getProjectInfo().getProjectCode() + "】"),
                        new ArrayList<>(), "")));
            }

            // Runs after the refund gate, so a project status above 7 hides the actions even for
            // the claimant's own claim; the note is not affected.
            if (ProjectStatusHelp.projectStatus(liseBean.getProjectInfo().getProjectStatus()) > 7) {//项目状态大于7时隐藏退款操作
                holder.view_line_project_ownership.setVisibility(View.GONE);
                holder.tv_refund_funds.setVisibility(View.GONE);
                holder.tv_refund_edit.setVisibility(View.GONE);
                holder.tv_refund_enterprise.setVisibility(View.GONE);
            }

            // projectInfo is read again at click time from the captured record.
            holder.ll_project_ownership.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到项目详情界面
                    JumpHelp.startProjectDetails(mContext, liseBean.getProjectInfo().getId(), liseBean.getProjectInfo().getProjectItem(), liseBean.getProjectInfo().getProjectType());

                }
            });

        } else {
            holder.ll_project_ownership.setVisibility(View.GONE);
        }

        //隐藏所属项目
        if (typeFlag == 1) {
            // Applied after the project block, so typeFlag 1 hides the project row even when
            // projectInfo is complete.
            holder.ll_project_ownership.setVisibility(View.GONE);

        }

        //认领详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows with stateType 3 open the refund details keyed by realIncomeClaimId; all
                // other rows open the claim details keyed by the record id.
                if (liseBean.getStateType() == 3) {//给企业退款的，跳转到退款详情界面
                    JumpHelp.startRefundDetailsActivity("", liseBean.getRealIncomeClaimId(), 2);
                } else {//跳转到认领详情界面
                    JumpHelp.claimMoneyId(liseBean.getId());
                }
            }
        });

        //退款认领
        holder.tv_refund_funds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invoice total is parsed from text. "0" or any negative value leads to the
                // return confirmation; a positive value such as "120.5" shows a notice that the
                // invoices must be voided first.
                if (Double.parseDouble(liseBean.getTotalInvoiceFee()) <= 0) {
                    //友情提示 确定退回这笔认领的到款吗？
                    CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "确定退回这笔认领的到款吗？", "center", "取消", "确定", false,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // -2 is the value of DialogInterface.BUTTON_NEGATIVE; only
                                    // that button reaches the callback, and the dialog is
                                    // dismissed for every button.
                                    if (which == -2) {
                                        if (onClickCallBackListener != null) {
                                            // position is the adapter position at bind time, so
                                            // the listener gets the index the row had when it was
                                            // last bound.
                                            onClickCallBackListener.OnClickButton(3, liseBean.getId(), position, liseBean.getCode(), false, null);
                                        }

                                    }
                                }
                            });
                } else {
                    // Informational only: every button just dismisses, and no callback fires.
                    CommonAlertDialog.showDialogGeneralTips(mContext,
                            "友情提示",
                            "        该笔到款认领下有未处理的发票，请将所有发票全部申请作废后，再退回。",
                            "left", "", "确定", false,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                }
            }
        });


        //调到给企业退款的确认界面。
        holder.tv_refund_enterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A refundStatus of 1 to 4 means a refund record exists, so its details open. Any
                // other value, such as 0, goes through the enterprise dialog before refund entry.
                if (liseBean.getRefundStatus() == 1 || liseBean.getRefundStatus() == 2 || liseBean.getRefundStatus() == 3 || liseBean.getRefundStatus() == 4) {
                    //跳转到退款详情界面
                    JumpHelp.startRefundDetailsActivity("", liseBean.getRealIncomeClaimId(), 2);
                } else {
                    //提示录入退款的信息的界面
                    OAAlertDialog.showDialogEnterprise(mContext, false, new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int id, String message, int position, String content, boolean isNo, Object object) {
                            // The callback's arguments are ignored; whenever the dialog invokes
                            // it, the refund-entry screen opens for this claim.
                            JumpHelp.startInputRefundActivity(liseBean.getRealIncomeClaimId());
                        }
                    });
                }

            }
        });

        //跳转到编辑
        holder.tv_refund_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing reuses the same refund-entry screen as a new enterprise refund, keyed by
                // realIncomeClaimId.
                JumpHelp.startInputRefundActivity(liseBean.getRealIncomeClaimId());
            }
        });

    }


    @Override
    public int getItemCount() {
        // Delegates to BaseAdapter, so the count follows the list passed to the constructor.
        return super.getItemCount();
    }


    /**
     * Looks up each row view once per inflated layout, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {
        private TextView tv_claimed_money, tv_claimed_money_reach, tv_claimed_claimant, tv_claimed_income, tv_claimed_invoice, tv_claimed_time, tv_claimed_payer, tv_claimed_payee, tv_claimed_payee_money;
        private LinearLayout ll_claimed_invoice;

        private TextView tv_refund_funds, tv_refund_enterprise, tv_refund_edit;

        private View view_line_project_ownership;//分割线
        private LinearLayout ll_project_ownership;//所属项目
        private TextView ll_project_vest, tv_claimed_money_intro, tv_claimed_payment_time;

        public ProjectFilingChildHolder(View itemView) {
            super(itemView);

            tv_refund_funds = (TextView) itemView.findViewById(R.id.tv_refund_funds);//退款认领
            tv_refund_enterprise = (TextView) itemView.findViewById(R.id.tv_refund_enterprise);//给企业退款
            tv_refund_edit = (TextView) itemView.findViewById(R.id.tv_refund_edit);//修改

            tv_claimed_money_intro = (TextView) itemView.findViewById(R.id.tv_claimed_money_intro);

            ll_project_ownership = (LinearLayout) itemView.findViewById(R.id.ll_project_ownership);//所属项目

            tv_claimed_money = (TextView) itemView.findViewById(R.id.tv_claimed_money);
            tv_claimed_money_reach = (TextView) itemView.findViewById(R.id.tv_claimed_money_reach);
            tv_claimed_claimant = (TextView) itemView.findViewById(R.id.tv_claimed_claimant);
            tv_claimed_income = (TextView) itemView.findViewById(R.id.tv_claimed_income);
            tv_claimed_invoice = (TextView) itemView.findViewById(R.id.tv_claimed_invoice);
            tv_claimed_time = (TextView) itemView.findViewById(R.id.tv_claimed_time);
            tv_claimed_payer = (TextView) itemView.findViewById(R.id.tv_claimed_payer);
            tv_claimed_payee = (TextView) itemView.findViewById(R.id.tv_claimed_payee);
            tv_claimed_payee_money = (TextView) itemView.findViewById(R.id.tv_claimed_payee_money);
            // Kept as a plain View because only its visibility is changed.
            view_line_project_ownership = itemView.findViewById(R.id.view_line_project_ownership);


            ll_claimed_invoice = (LinearLayout) itemView.findViewById(R.id.ll_claimed_invoice);
            ll_project_vest = (TextView) itemView.findViewById(R.id.ll_project_vest);

            tv_claimed_payment_time = (TextView) itemView.findViewById(R.id.tv_claimed_payment_time);


        }
    }

    /**
     * Shared by all rows; it stays null unless the five-argument constructor was used, and the
     * claim-return handler checks for that.
     */
    private OnClickCallBackListener onClickCallBackListener;

}
