/*
 * Lists the expense items (SaveModExpenseModule.ExpenseItemList) of one parent business entry,
 * each in an editable FillingReimbursementItemsView2 row. onCreateViewHolder inflates
 * adapter_submit_expense_input2 and caches the row view in the holder. onBindViewHolder passes
 * typeFlag, the parent business id, the position and the item to that view through setData. It
 * also passes a callback that forwards every row event unchanged to the listener given at
 * construction. The holder type is declared as RecyclerView.ViewHolder, so onBindViewHolder casts
 * it back to the adapter's own holder.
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
import com.galtatec.oa.examine.FillingReimbursementItemsView2;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class SubmitExpenseInput2Adapter extends BaseAdapter<SaveModExpenseModule.ExpenseItemList, RecyclerView.ViewHolder> {

    private OnClickCallBackListener onClickCallBackListener;
    /**
     * Parsed from the constructor's String with Integer.parseInt and handed to every row's
     * setData.
     */
    private int typeFlag;
    /**
     * 属于 产生的业务id
     */
    private String parentBusinessId = "";

    /**
     * A null or non-numeric typeFlag makes Integer.parseInt throw NumberFormatException before the
     * id or the listener is stored.
     */
    public SubmitExpenseInput2Adapter(Context context, String parentBusinessId, List<SaveModExpenseModule.ExpenseItemList> list, String typeFlag, OnClickCallBackListener onClickCallBackListener) {
        super(context, list);
        this.typeFlag = Integer.parseInt(typeFlag);
        this.parentBusinessId = parentBusinessId;
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SaveModExpenseModule.ExpenseItemList expenseItemList = getList().get(position);
        // Logs the position, the item's hashCode and its toString, which lets two binds of the
        // same item instance be matched.
        Log.i(">>>>>", "onBindViewHolder: "+position +" -- "+expenseItemList.hashCode() + "\n" +expenseItemList.toString());

        // Safe only because onCreateViewHolder always returns a ProjectFilingChildHolder.
        ProjectFilingChildHolder childHolder = (ProjectFilingChildHolder) holder;
        childHolder.filling_items_view.setData(typeFlag, parentBusinessId, position, expenseItemList, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int code, String method, int position, String id, boolean otherCut, Object object) {
                // With a null listener the row events are dropped rather than throwing a
                // NullPointerException.
                if (onClickCallBackListener != null) {
                    onClickCallBackListener.OnClickButton(code, method, position, id, otherCut, object);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_submit_expense_input2, parent, false);
        return new ProjectFilingChildHolder(itemView);
    }

    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {

        private FillingReimbursementItemsView2 filling_items_view;

        public ProjectFilingChildHolder(View itemView) {
            super(itemView);

            // The cast needs filling_items_view in the inflated layout to be a
            // FillingReimbursementItemsView2.
            filling_items_view = (FillingReimbursementItemsView2) itemView.findViewById(R.id.filling_items_view);
        }
    }
}
