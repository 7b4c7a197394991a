/*
 * Lists the expense items (SaveModExpenseModule.ExpenseItemList) of one parent business entry for
 * the loans variant, each drawn by a FillingReimbursementItemsView2Loans row. onCreateViewHolder
 * inflates adapter_submit_expense_input2_loans and caches the row view in the holder.
 * onBindViewHolder passes typeFlag, parentBusinessId, the position and the item to setData. It
 * also passes a callback that forwards each row event to the listener given at construction. The
 * adapter is typed on RecyclerView.ViewHolder, so binding casts back to its own holder class.
 */
package com.galtatec.oa.reimbursement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.examine.FillingReimbursementItemsView2Loans;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class SubmitExpenseLoansAdapter extends BaseAdapter<SaveModExpenseModule.ExpenseItemList, RecyclerView.ViewHolder> {

    private OnClickCallBackListener onClickCallBackListener;
    private int typeFlag;
    /**
     * The id of the parent business entry these items belong to; every row receives the same value
     * through setData.
     */
    private String parentBusinessId = "";

    /**
     * The single constructor needs a numeric typeFlag, since Integer.parseInt throws
     * NumberFormatException for null or non-digit text.
     */
    public SubmitExpenseLoansAdapter(Context context, String parentBusinessId, List<SaveModExpenseModule.ExpenseItemList> list, String typeFlag, OnClickCallBackListener onClickCallBackListener) {
        super(context, list);
        this.typeFlag = Integer.parseInt(typeFlag);
        this.parentBusinessId = parentBusinessId;
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        SaveModExpenseModule.ExpenseItemList expenseItemList = getList().get(position);
        // Logs the position, hashCode and toString of the bound item, so a rebind of the same
        // object at a new position can be traced.
        Log.i(">>>>>", "onBindViewHolder: "+position +" -- "+expenseItemList.hashCode() + "\n" +expenseItemList.toString());

        // The cast holds because onCreateViewHolder only creates ProjectFilingChildHolder
        // instances.
        ProjectFilingChildHolder childHolder = (ProjectFilingChildHolder) holder;
        childHolder.filling_items_view.setData(typeFlag, parentBusinessId, position, expenseItemList, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int code, String method, int position, String id, boolean otherCut, Object object) {
                // A null listener makes row events a no-op instead of a NullPointerException.
                if (onClickCallBackListener != null) {
                    onClickCallBackListener.OnClickButton(code, method, position, id, otherCut, object);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_submit_expense_input2_loans, parent, false);
        return new ProjectFilingChildHolder(itemView);
    }

    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {

        private FillingReimbursementItemsView2Loans filling_items_view;

        public ProjectFilingChildHolder(View itemView) {
            super(itemView);

            // The cast needs filling_items_view in the loans layout to be a
            // FillingReimbursementItemsView2Loans, or creating the holder throws
            // ClassCastException.
            filling_items_view = (FillingReimbursementItemsView2Loans) itemView.findViewById(R.id.filling_items_view);
        }
    }
}
