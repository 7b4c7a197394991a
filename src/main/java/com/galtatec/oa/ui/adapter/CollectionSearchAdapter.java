/*
 * Renders exactly six rows, each holding several record views from one layout, and shows only the
 * one chosen by dataStatus: 1 invoice, 2 reimbursement record, 3 loan, 4 petty cash. Each bind
 * hides every included view, then makes one visible and passes it typeFlag with null data. The
 * adapter also implements OnClickCallBackListener, relaying any OnClickButton call it receives to
 * the listener set through setOnClickCallBackListener. The loan view's choice callback reaches
 * that same listener directly, carrying the row position.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.galtatec.oa.ui.business_view.ProjectFilingListTypeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

@Deprecated
public class CollectionSearchAdapter extends BaseAdapter<ExamineApproveModule.ExamineChildList, CollectionSearchAdapter.ProjectFilingChildHolder> implements OnClickCallBackListener {
    /**
     * Both values are fixed at construction. dataStatus 5 is named but has no case below, so 5 or
     * any other value leaves every included view hidden.
     */
    private int dataStatus, typeFlag;//dataStatus  1，发票，2，报销记录， 3，借支，4，备用金 5，项目
    private OnClickCallBackListener onClickCallBackListener;

    /**
     * May be set after construction. Binds that ran earlier still reach the new listener, because
     * the callbacks read this field when they fire.
     */
    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    public CollectionSearchAdapter(Context context, List<ExamineApproveModule.ExamineChildList> list, int dataStatus, int typeFlag) {
        super(context, list);
        this.dataStatus = dataStatus;
        this.typeFlag = typeFlag;
    }

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_incoice_records_item_all, parent, false);
        return new ProjectFilingChildHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectFilingChildHolder holder, int position) {
        /* 选择类型  1，发票，2，报销记录， 3，借支，4，备用金5，项目*/
        holder.include_examine_invoice_view.setVisibility(View.GONE);
        // Hiding all includes before the switch matters because holders are reused; without it, a
        // row could keep a view shown for an earlier dataStatus.
        holder.include_examine_reimbursement_view.setVisibility(View.GONE);
        holder.include_approved_loans_view.setVisibility(View.GONE);
        holder.include_market_free_view.setVisibility(View.GONE);
        holder.include_market_free_view.setVisibility(View.GONE);
        holder.include_project_view.setVisibility(View.GONE);

        switch (dataStatus) {
            case 1://发票
                holder.include_examine_invoice_view.setVisibility(View.VISIBLE);
                // Only typeFlag and a false flag reach the invoice view; its data argument is
                // null.
                holder.include_examine_invoice_view.setDataAdapter(null, typeFlag, false);
                break;
            case 2://报销记录
                holder.include_examine_reimbursement_view.setVisibility(View.VISIBLE);
                // Argument order differs from the invoice view: typeFlag comes first, then null
                // data and false.
                holder.include_examine_reimbursement_view.setDataAdapter(typeFlag, null,false);
                break;
            case 3://借支
                holder.include_approved_loans_view.setVisibility(View.VISIBLE);
                // The callback's own arguments are ignored. Every choice becomes OnClickButton(0,
                // "", position, "", false, null), where position is the one captured when this row
                // was bound.
                holder.include_approved_loans_view.setDataAdapter(null, typeFlag, false,false, new ExpenseTypeListener() {
                    @Override
                    public void ItemChooseData(int itemPosition, String id_1, String name_1, List<ModExpenseItemTypeTreeModule.ListBean> id_list) {
                        //返回结果集
                        if (onClickCallBackListener != null) {
                            onClickCallBackListener.OnClickButton(0, "",position,  "", false,null);
                        }
                    }
                });
                break;
            case 4://备用金
                holder.include_market_free_view.setVisibility(View.VISIBLE);
                // Petty cash is shown in the view typed MarketDevelopmentFeeView, given null data
                // and typeFlag.
                holder.include_market_free_view.setDataAdapter(null, typeFlag);
                break;
        }
    }

    @Override
    public void OnClickButton(int type, String id, int position, String name, boolean boolshow,Object data) {
        if (onClickCallBackListener != null) {
            onClickCallBackListener.OnClickButton(type, id, position, name, boolshow,data);
        }
    }

    @Override
    public int getItemCount() {
        // Six rows regardless of how many items the list holds; binding reads no item from it.
        return 6;
    }


    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {
        //发票
        private ExamineInvoiceView include_examine_invoice_view;
        //报销记录
        private ReimbursementRecordView include_examine_reimbursement_view;
        //借支
        private ApprovedLoansView include_approved_loans_view;
        //备用金
        private MarketDevelopmentFeeView include_market_free_view;
        //项目任务单
        private ProjectFilingListTypeView include_project_view;

        /**
         * All five views must exist in adapter_incoice_records_item_all, since binding calls
         * setVisibility on each without a null check.
         */
        public ProjectFilingChildHolder(View itemView) {
            super(itemView);
            include_examine_invoice_view = (ExamineInvoiceView) itemView.findViewById(R.id.include_examine_invoice_view);
            include_examine_reimbursement_view = (ReimbursementRecordView) itemView.findViewById(R.id.include_examine_reimbursement_view);
            include_approved_loans_view = (ApprovedLoansView) itemView.findViewById(R.id.include_approved_loans_view);
            include_market_free_view = (MarketDevelopmentFeeView) itemView.findViewById(R.id.include_market_free_view);
            include_project_view = (ProjectFilingListTypeView) itemView.findViewById(R.id.include_project_view);

        }
    }

}
