/*
 * Lists expense items (SaveModExpenseModule.ExpenseItemList) in a RecyclerView, each filled into a
 * FillingReimbursementItemsView row. onCreateViewHolder inflates adapter_submit_expense_input and
 * caches the row view in the holder. onBindViewHolder hands typeFlag, the position and the item to
 * the row through setData, with a callback that forwards row events to the adapter's listener.
 * getPositionItemData calls notifyDataSetChanged, so every visible row is bound again from the
 * current list.
 */
package com.galtatec.oa.reimbursement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.examine.FillingReimbursementItemsView;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class SubmitExpenseInputAdapter extends BaseAdapter<SaveModExpenseModule.ExpenseItemList, SubmitExpenseInputAdapter.ProjectFilingChildHolder> {

    private OnClickCallBackListener onClickCallBackListener;
    /**
     * Parsed from text in both constructors, so "1" becomes 1 and non-numeric text throws
     * NumberFormatException.
     */
    private int typeFlag;


    /**
     * This constructor leaves onClickCallBackListener null, so row events from adapters built this
     * way are discarded by the null check in onBindViewHolder.
     */
    public SubmitExpenseInputAdapter(Context context, List<SaveModExpenseModule.ExpenseItemList> list, String typeFlag) {
        super(context, list);
        this.typeFlag = Integer.parseInt(typeFlag);
    }

    public SubmitExpenseInputAdapter(Context context, List<SaveModExpenseModule.ExpenseItemList> list, String typeFlag, OnClickCallBackListener onClickCallBackListener) {
        super(context, list);
        this.typeFlag = Integer.parseInt(typeFlag);
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_submit_expense_input, parent, false);
        return new ProjectFilingChildHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProjectFilingChildHolder holder, int position) {

        holder.filling_items_view.setData(typeFlag, position, getList().get(position), new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int code, String method, int position, String id, boolean otherCut, Object object) {
                // The position forwarded here is the one the row view reports, not the bind
                // position of this method.
                if (onClickCallBackListener != null) {
                    onClickCallBackListener.OnClickButton(code, method, position, id, otherCut, object);
                }
            }
        });
    }

    /**
     * Despite returning nothing, it marks the whole data set changed, so RecyclerView calls
     * onBindViewHolder again for each displayed row.
     */
    public void getPositionItemData() {

        notifyDataSetChanged();
    }

    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {

        private FillingReimbursementItemsView filling_items_view;


        public ProjectFilingChildHolder(View itemView) {
            super(itemView);

            // The cast requires filling_items_view in the inflated layout to be a
            // FillingReimbursementItemsView, or creating the holder throws ClassCastException.
            filling_items_view = (FillingReimbursementItemsView) itemView.findViewById(R.id.filling_items_view);
        }
    }
}
