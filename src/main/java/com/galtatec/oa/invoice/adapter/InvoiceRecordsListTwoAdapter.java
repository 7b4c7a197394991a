/*
 * Renders ExamineApproveModule.ExamineChildList approval entries. Every row uses one layout that
 * holds twelve business views, and each bind shows at most one of them. When dataStatus is 6, the
 * view is chosen per item from its businessCode; otherwise dataStatus alone decides, with one
 * businessCode check for status 5. The adapter implements OnClickCallBackListener so project
 * filing views can report clicks to it, and it relays them to the listener set by
 * setOnClickCallBackListener. Loan view events are forwarded with the row position to the
 * ExpenseTypeListener given at construction. dataStatus and typeFlag are fixed for the adapter's
 * lifetime and apply to every row.
 */
package com.galtatec.oa.invoice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.callback.ExpenseTypeListener;
import com.galtatec.oa.examine.ApprovedLoansView;
import com.galtatec.oa.examine.ExamineInvoiceView;
import com.galtatec.oa.examine.MarketDevelopmentFeeView;
import com.galtatec.oa.examine.ReimbursementRecordView;
import com.galtatec.oa.lock.costview.LockExamineView;
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.galtatec.oa.qualifications.BorrowingSealExamineView;
import com.galtatec.oa.qualifications.QualificationLendingExamineView;
import com.galtatec.oa.qualifications.StampExamineView;
import com.galtatec.oa.refund.view.RefundView;
import com.galtatec.oa.ui.business_view.AdjustmentOfAccountsView;
import com.galtatec.oa.ui.business_view.IndustryFundView;
import com.galtatec.oa.ui.business_view.ProjectFilingListTypeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class InvoiceRecordsListTwoAdapter extends BaseAdapter<ExamineApproveModule.ExamineChildList, InvoiceRecordsListTwoAdapter.ProjectFilingChildHolder> implements OnClickCallBackListener {
    /**
     * Handed to each business view's setData or setDataAdapter call alongside the item.
     */
    private int typeFlag;
    /**
     * Picks the row view. 6 means per-item dispatch on businessCode. 1 to 5 and 7 to 9 each map to
     * a fixed view, and 5 also checks businessCode. Any other value leaves every row blank.
     */
    private int dataStatus;

    /**
     * May be null; both loan view callbacks check it before calling it.
     */
    private ExpenseTypeListener expenseTypeListener;

    /**
     * Until this is called the relay field stays null, so clicks passed to OnClickButton are
     * silently dropped.
     */
    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    public InvoiceRecordsListTwoAdapter(Context context, List<ExamineApproveModule.ExamineChildList> list, int dataStatus, int typeFlag, ExpenseTypeListener expenseTypeListener) {
        super(context, list);
        this.dataStatus = dataStatus;
        this.typeFlag = typeFlag;
        this.expenseTypeListener = expenseTypeListener;
    }

    /**
     * Only assigned through setOnClickCallBackListener; read by OnClickButton.
     */
    private OnClickCallBackListener onClickCallBackListener;

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored. Every row inflates the same layout containing all business views,
        // and onBindViewHolder chooses between them by visibility.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.adapter_incoice_records_item_all, parent, false);
        return new ProjectFilingChildHolder(mView);
    }

    @Override
    public void onBindViewHolder(ProjectFilingChildHolder viewHolder, final int position) {
        ExamineApproveModule.ExamineChildList data = getList().get(position);
        // Holders are recycled, so a view shown for an earlier item would otherwise stay visible
        // here. Hiding all of them first ensures only the view picked below appears.
        viewHolder.include_examine_invoice_view.setVisibility(View.GONE);
        viewHolder.include_examine_reimbursement_view.setVisibility(View.GONE);
        viewHolder.include_approved_loans_view.setVisibility(View.GONE);
        viewHolder.include_market_free_view.setVisibility(View.GONE);
        viewHolder.include_market_free_view.setVisibility(View.GONE);
        viewHolder.include_project_view.setVisibility(View.GONE);
        viewHolder.include_lock_view.setVisibility(View.GONE);
        viewHolder.include_stamp_view.setVisibility(View.GONE);
        viewHolder.include_lending_view.setVisibility(View.GONE);
        viewHolder.include_seal_view.setVisibility(View.GONE);
        viewHolder.include_fund_view.setVisibility(View.GONE);
        viewHolder.include_adjustment_accounts.setVisibility(View.GONE);
        viewHolder.include_refund.setVisibility(View.GONE);
        // In this mode each row's own businessCode decides its view, so one list can mix request
        // types.
        if (dataStatus == 6) {
            // Index into the second switch; -1 stands for an unrecognised businessCode.
            int lable = 0;
            String businessCode = data.getBusinessCode();
            // A switch on a String calls hashCode on it, so businessCode must not be null or a
            // NullPointerException is thrown. Example: "50200" sets lable to 6, and the second
            // switch then shows and fills include_stamp_view.
            switch (businessCode) {
                case "20200"://请款单审批
                    lable = 0;
                    break;
                case "20300"://费用报销审批
                    lable = 1;
                    break;
                case "20400"://贷款申请审核
                    lable = 2;
                    break;
                case "40000"://市场开发费申请审核
                    lable = 3;
                    break;
                case "10000"://建档申请审核
                    lable = 4;
                    break;
                case "50100"://锁柜申请审核
                    lable = 5;
                    break;
                case "50200"://印章申请审核
                    lable = 6;
                    break;
                case "50300"://资质借阅申请审核
                    lable = 7;
                    break;
                case "50400"://资质出借申请审核
                    lable = 8;
                    break;
                case "50500"://项目保证金申请审核
                    lable = 9;
                    break;
                case "60100"://调账申请审核
                    lable = 10;
                    break;
                case "60200"://退款申请审核
                    lable = 11;
                    break;
                // An unrecognised code reaches the second switch's default, so the row keeps every
                // view hidden.
                default:
                    lable = -1;
                    break;
            }
            // Indices 5, 9, 10 and 11 (lock, fund, adjustment and refund views) are reachable only
            // on this per-item path. The dataStatus switch below never shows them.
            switch (lable) {
                case 0:
                    viewHolder.include_examine_invoice_view.setVisibility(View.VISIBLE);
                    viewHolder.include_examine_invoice_view.setData(data.getInvoiceModule(), data, typeFlag);
                    break;
                case 1:
                    viewHolder.include_examine_reimbursement_view.setVisibility(View.VISIBLE);
                    viewHolder.include_examine_reimbursement_view.setData(data.getModExpenseModule(), data, typeFlag);
                    // A new listener is set on every bind, closing over the current holder and
                    // item. It ignores all its arguments and calls setData again with the same
                    // item, so the view re-applies its data after a click.
                    viewHolder.include_examine_reimbursement_view.setOnClickCallBackListener(new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int dataId, String examineStatus, int position, String moduleCode, boolean isPiling, Object object) {
                            Log.i(">>>>>", "刷一次");
                            viewHolder.include_examine_reimbursement_view.setData(data.getModExpenseModule(), data, typeFlag);
                        }
                    });
                    break;
                case 2:
                    viewHolder.include_approved_loans_view.setVisibility(View.VISIBLE);
                    // The loan view's callback arguments are discarded. The outer listener
                    // receives the position captured at bind time as its first argument, plus two
                    // empty strings and a null list, so it can only tell which row fired.
                    viewHolder.include_approved_loans_view.setData(data.getSaveLoans2Module(), data, typeFlag, (filingType, firstMenu, secondMenu, objectList) -> {
                        if (expenseTypeListener != null) {
                            expenseTypeListener.ItemChooseData(position, "", "", null);
                        }
                    });
                    break;
                case 3:
                    viewHolder.include_market_free_view.setVisibility(View.VISIBLE);
                    viewHolder.include_market_free_view.setData(data.getFilingChild2Module(), data, typeFlag);
                    break;
                case 4:
                    viewHolder.include_project_view.setVisibility(View.VISIBLE);
                    // Passing this routes the project view's clicks into this adapter's
                    // OnClickButton, which relays them to the external listener.
                    viewHolder.include_project_view.setDataAdapter(data.getProjectModule(), data.getSubmitReason(), data, typeFlag, this);
                    break;
                case 5:
                    viewHolder.include_lock_view.setVisibility(View.VISIBLE);
                    viewHolder.include_lock_view.setData(data.getSaveProjectArchiveLackModule(), data, typeFlag);
                    break;
                case 6:
                    viewHolder.include_stamp_view.setVisibility(View.VISIBLE);
                    viewHolder.include_stamp_view.setData(data.getSealExamineModule(), data, typeFlag);
                    break;
                case 7:
                    viewHolder.include_lending_view.setVisibility(View.VISIBLE);
                    viewHolder.include_lending_view.setData(data.getLendingExamineModule(), data, typeFlag);
                    break;
                case 8:
                    viewHolder.include_seal_view.setVisibility(View.VISIBLE);
                    viewHolder.include_seal_view.setData(data.getBorrowingExamineModule(), data, typeFlag);
                    break;
                case 9:
                    viewHolder.include_fund_view.setVisibility(View.VISIBLE);
                    viewHolder.include_fund_view.setData(data.getFundModule(), data, typeFlag);
                    break;
                case 10:
                    viewHolder.include_adjustment_accounts.setVisibility(View.VISIBLE);
                    viewHolder.include_adjustment_accounts.setData(data.getAdjustmentAccounts(), data, typeFlag);
                    break;
                case 11:
                    viewHolder.include_refund.setVisibility(View.VISIBLE);
                    viewHolder.include_refund.setData(data.getRefund(), data, typeFlag);
                    break;
                // Reached for lable -1, leaving all views hidden.
                default:
                    break;
            }
        } else {
            // Because dataStatus is adapter-wide, every row gets the same view type. The mapping
            // is 1 invoice, 2 reimbursement, 3 loans, 4 market fee, 5 project or market fee, 7
            // stamp, 8 lending and 9 seal.
            switch (dataStatus) {
                case 1:
                    viewHolder.include_examine_invoice_view.setVisibility(View.VISIBLE);
                    viewHolder.include_examine_invoice_view.setData(data.getInvoiceModule(), data, typeFlag);
                    break;
                case 2:
                    viewHolder.include_examine_reimbursement_view.setVisibility(View.VISIBLE);
                    viewHolder.include_examine_reimbursement_view.setData(data.getModExpenseModule(), data, typeFlag);
                    // Same re-apply-on-click listener as in the per-item path; only the log text
                    // differs.
                    viewHolder.include_examine_reimbursement_view.setOnClickCallBackListener(new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int dataId, String examineStatus, int position, String moduleCode, boolean isPiling, Object object) {
                            Log.i(">>>>>", "刷一次182");
                            viewHolder.include_examine_reimbursement_view.setData(data.getModExpenseModule(), data, typeFlag);
                        }
                    });
                    break;
                case 3:
                    viewHolder.include_approved_loans_view.setVisibility(View.VISIBLE);
                    // Same forwarding as the per-item loan case, written as an anonymous class.
                    // The event's own builderType, menu id, name and list are replaced by the row
                    // position, "", "" and null.
                    viewHolder.include_approved_loans_view.setData(data.getSaveLoans2Module(), data, typeFlag, new ExpenseTypeListener() {
                        @Override
                        public void ItemChooseData(int builderType, String menu1ListId, String menu1ListName, List<ModExpenseItemTypeTreeModule.ListBean> listBeans) {
                            if (expenseTypeListener != null) {
                                expenseTypeListener.ItemChooseData(position, "", "", null);
                            }
                        }
                    });
                    break;
                case 4:
                    viewHolder.include_market_free_view.setVisibility(View.VISIBLE);
                    viewHolder.include_market_free_view.setData(data.getFilingChild2Module(), data, typeFlag);
                    break;
                case 5:
                    // dataStatus 5 still reads the item: equals is called on businessCode, so it
                    // must not be null here.
                    String businessCode = data.getBusinessCode();
                    // For "40000" the market fee view is filled from getProjectModule, not from
                    // getFilingChild2Module as under dataStatus 4. Every other code goes to the
                    // project filing view, with this as its click callback.
                    if (businessCode.equals("40000")) {//市场开发费申购审批
                        viewHolder.include_market_free_view.setVisibility(View.VISIBLE);
                        viewHolder.include_market_free_view.setData(data.getProjectModule(), data, typeFlag);
                    } else {
                        viewHolder.include_project_view.setVisibility(View.VISIBLE);
                        viewHolder.include_project_view.setDataAdapter(data.getProjectModule(), data.getSubmitReason(), data, typeFlag, this);
                    }
                    break;
                case 7:
                    viewHolder.include_stamp_view.setVisibility(View.VISIBLE);
                    viewHolder.include_stamp_view.setData(data.getSealExamineModule(), data, typeFlag);
                    break;
                case 8:
                    viewHolder.include_lending_view.setVisibility(View.VISIBLE);
                    viewHolder.include_lending_view.setData(data.getLendingExamineModule(), data, typeFlag);
                    break;
                case 9:
                    viewHolder.include_seal_view.setVisibility(View.VISIBLE);
                    viewHolder.include_seal_view.setData(data.getBorrowingExamineModule(), data, typeFlag);
                    break;
                // Covers 0, 6 (never reached here), 10 and any other unlisted value; all views
                // stay hidden.
                default:
                    break;
            }
        }
    }

    /**
     * Single relay point for clicks from project filing views bound with this. Arguments pass
     * through unchanged to the external listener, or are dropped when none has been set.
     */
    @Override
    public void OnClickButton(int data, String examineStatus, int position, String moduleCode, boolean isPiling, Object object) {
        if (onClickCallBackListener != null) {
            onClickCallBackListener.OnClickButton(data, examineStatus, position, moduleCode, isPiling, object);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Holds references to all twelve business views, so a recycled row can switch to any request
     * type without inflating a new layout.
     */
    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {
        private ExamineInvoiceView include_examine_invoice_view;//请款单视图
        private ReimbursementRecordView include_examine_reimbursement_view;//费用报销
        private ApprovedLoansView include_approved_loans_view;//贷款申请
        private MarketDevelopmentFeeView include_market_free_view;//市场开发费申请
        private ProjectFilingListTypeView include_project_view;//建档申请单类别
        private LockExamineView include_lock_view;//锁柜申请
        private StampExamineView include_stamp_view;//印章申请
        private QualificationLendingExamineView include_lending_view;//资质借阅申请
        private BorrowingSealExamineView include_seal_view;//资质出借申请
        private IndustryFundView include_fund_view;//项目保证金
        private AdjustmentOfAccountsView include_adjustment_accounts;//调账申请
        private RefundView include_refund;//退款申请

        /**
         * Each cast requires the matching id in adapter_incoice_records_item_all to be of that
         * view class; a mismatch throws ClassCastException when the holder is created.
         */
        public ProjectFilingChildHolder(View itemView) {
            super(itemView);
            include_examine_invoice_view = (ExamineInvoiceView) itemView.findViewById(R.id.include_examine_invoice_view);
            include_examine_reimbursement_view = (ReimbursementRecordView)itemView.findViewById(R.id.include_examine_reimbursement_view);
            include_approved_loans_view = (ApprovedLoansView)itemView.findViewById(R.id.include_approved_loans_view);
            include_market_free_view = (MarketDevelopmentFeeView)itemView.findViewById(R.id.include_market_free_view);
            include_project_view = (ProjectFilingListTypeView)itemView.findViewById(R.id.include_project_view);
            include_lock_view = (LockExamineView)itemView.findViewById(R.id.include_lock_view);
            include_stamp_view = (StampExamineView)itemView.findViewById(R.id.include_stamp_view);
            include_lending_view = (QualificationLendingExamineView)itemView.findViewById(R.id.include_lending_view);
            include_seal_view = (BorrowingSealExamineView)itemView.findViewById(R.id.include_seal_view);
            include_fund_view = (IndustryFundView)itemView.findViewById(R.id.include_fund_view);
            include_adjustment_accounts = (AdjustmentOfAccountsView)itemView.findViewById(R.id.include_adjustment_accounts);
            include_refund = (RefundView)itemView.findViewById(R.id.include_refund);
        }
    }
}
