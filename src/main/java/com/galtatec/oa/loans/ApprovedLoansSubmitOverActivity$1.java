package com.galtatec.oa.loans;

import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Dialog button handler that removes the expense entry at val$pos.
 */
class ApprovedLoansSubmitOverActivity$1 implements DialogInterface.OnClickListener {
    final /* synthetic */ ApprovedLoansSubmitOverActivity this$0;
    final /* synthetic */ int val$pos;

    ApprovedLoansSubmitOverActivity$1(ApprovedLoansSubmitOverActivity approvedLoansSubmitOverActivity, int i) {
        this.this$0 = approvedLoansSubmitOverActivity;
        this.val$pos = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -2 is DialogInterface.BUTTON_NEGATIVE, so the entry is removed only on the negative
        // button. Every other button only closes the dialog.
        if (which == -2) {
            this.this$0.clearFocusView();
            if (this.this$0.submitExpenseInputAdapter != null && this.this$0.submitExpenseInputAdapter.getList() != null && this.this$0.submitExpenseInputAdapter.getList().size() > 0) {
                for (int i = 0; i < this.this$0.mExpenseItemList.size(); i++) {
                    if (i == this.val$pos) {
                        // The adapter is told about the removal before the item leaves
                        // mExpenseItemList. The range change rebinds the rows after i, so each
                        // row's captured position stays current.
                        this.this$0.submitExpenseInputAdapter.notifyItemRemoved(i);
                        this.this$0.submitExpenseInputAdapter.notifyItemRangeChanged(i, this.this$0.submitExpenseInputAdapter.getItemCount());
                        this.this$0.mExpenseItemList.remove(i);
                        if (this.this$0.submitExpenseInputAdapter.getList().size() == 0) {
                            this.this$0.mExpenseItemList.clear();
                            this.this$0.submitExpenseInputAdapter.getList().clear();
                        }
                    }
                }
                for (int i2 = 0; i2 < this.this$0.submitExpenseInputAdapter.getList().size(); i2++) {
                    if (!TextUtils.isEmpty(this.this$0.submitExpenseInputAdapter.getList().get(i2).getFee())) {
                        Double.parseDouble(this.this$0.submitExpenseInputAdapter.getList().get(i2).getFee());
                    }
                }
            }
        }
        // Reached for every button, so the dialog always closes.
        dialog.dismiss();
    }
}
