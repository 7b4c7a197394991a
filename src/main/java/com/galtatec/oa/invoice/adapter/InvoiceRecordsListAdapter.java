/*
 * Shows a list of SaveModInvoiceModule records, one per row. Each row is an ExamineInvoiceView
 * inflated from adapter_incoice_records_item, and onBindViewHolder hands that view the row's item
 * along with typeFlag and isH5 to render.
 */
package com.galtatec.oa.invoice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.examine.ExamineInvoiceView;
import com.galtatec.oa.module.SaveModInvoiceModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class InvoiceRecordsListAdapter extends BaseAdapter<SaveModInvoiceModule, InvoiceRecordsListAdapter.ProjectFilingChildHolder> {
    /**
     * Passed unchanged to every bound ExamineInvoiceView.
     */
    private int typeFlag;
    /**
     * Set only by the first constructor, from isHome; the second constructor leaves it false.
     */
    private boolean isH5 = false;

    public InvoiceRecordsListAdapter(Context context, List<SaveModInvoiceModule> list, int typeFlag, boolean isHome) {
        super(context, list);
        this.typeFlag = typeFlag;
        this.isH5 = isHome;
    }

    private OnClickCallBackListener onClickCallBackListener;

    /**
     * typeFlag arrives as text and is parsed with Integer.parseInt, so a null or non-numeric value
     * throws NumberFormatException and no adapter is created.
     */
    public InvoiceRecordsListAdapter(Context mContext, List<SaveModInvoiceModule> moduleExamineApproveListModuleLists, String typeFlag, OnClickCallBackListener onClickCallBackListener) {
        super(mContext, moduleExamineApproveListModuleLists);
        this.typeFlag = Integer.parseInt(typeFlag);
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.adapter_incoice_records_item, parent, false);
        return new ProjectFilingChildHolder(mView);
    }

    @Override
    public void onBindViewHolder(ProjectFilingChildHolder holder, final int position) {
        // getList().get(position) relies on position staying within the list size the base adapter
        // reports as its item count.
        holder.examine_invoice_view.setDataAdapter(getList().get(position), typeFlag, isH5);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {
        private ExamineInvoiceView examine_invoice_view;

        public ProjectFilingChildHolder(View itemView) {
            super(itemView);
            // The cast expects R.id.examine_invoice_view in the inflated layout to be an
            // ExamineInvoiceView; any other type throws ClassCastException when the holder is
            // created.
            examine_invoice_view = (ExamineInvoiceView)itemView.findViewById(R.id.examine_invoice_view);
        }
    }
}
