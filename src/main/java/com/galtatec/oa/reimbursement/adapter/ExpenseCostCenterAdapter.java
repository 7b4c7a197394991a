/*
 * Binds each cost-center split of an expense to a row holding a fee field, a reason field, a
 * cost-center label and a delete button, and writes edits straight back into the list's items. Fee
 * edits, delete taps and cost-center taps all go through one OnClickCallBackListener, told apart
 * by the first argument: 3 for a fee change, 1 for delete, 2 for picking a cost center. Each
 * EditText keeps its current TextWatcher in its view tag, so a recycled holder can drop the
 * watcher of its previous item before a new one is attached. While no listener is set, edits still
 * update the items but nothing is reported.
 */
package com.galtatec.oa.reimbursement.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.DecimalDigitsInputFilter;
import com.galtatec.oa.R;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.TLog;

import java.util.List;

public class ExpenseCostCenterAdapter
  extends BaseAdapter<SaveModExpenseModule.ExpenseItemCostList, ExpenseCostCenterAdapter.HomeProjectHolder>
{
  /**
   * Checked for null before every call, so the adapter works without a listener and only skips the
   * notifications.
   */
  private OnClickCallBackListener onClickCallBackListener;
  private boolean isMove = false;
  
  public ExpenseCostCenterAdapter(Context context, List<SaveModExpenseModule.ExpenseItemCostList> list)
  {
    super(context, list);
  }
  
  public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener)
  {
    this.onClickCallBackListener = onClickCallBackListener;
  }
  
  @Override
  public HomeProjectHolder onCreateViewHolder(ViewGroup group, int viewType)
  {
    View view = LayoutInflater.from(this.mContext).inflate(R.layout.adapter_expense_cost_center, group, false);
    return new HomeProjectHolder(view);
  }
  
  @Override
  public void onBindViewHolder(HomeProjectHolder holder, final int position)
  {
    // The item is captured as a final local by the watchers and click listeners below, so every
    // later edit is written to this exact object rather than looked up again.
    final SaveModExpenseModule.ExpenseItemCostList costItem = (SaveModExpenseModule.ExpenseItemCostList)getList().get(position);
    // Logs the whole bound item serialized to JSON through Gson, once per bind.
    TLog.e("saveModExpenseModule", "saveModExpenseModule44444:" + new Gson().toJson(costItem));
    // drop the watcher left over from a previous binding of this holder
    if ((holder.et_cost_center.getTag() instanceof TextWatcher)) {
      holder.et_cost_center.removeTextChangedListener((TextWatcher)holder.et_cost_center.getTag());
    }
    // The text is set after the old watcher is removed and before the new one is added, so filling
    // the field neither writes into another item nor fires a fee callback for this one.
    holder.et_cost_center.setText(costItem.getFee());
    holder.et_cost_center.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));
    holder.et_cost_center.setTypeface(Typeface.defaultFromStyle(0));
    TextWatcher watcher = new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable editable)
      {
        // An emptied field stores "" on the item but reports "0" to the listener, so clearing
        // "12.50" completely sends (3, "0", position) and the listener still gets a numeric
        // string.
        if (TextUtils.isEmpty(editable))
        {
          costItem.setFee("");
          if (ExpenseCostCenterAdapter.this.onClickCallBackListener != null) {
            ExpenseCostCenterAdapter.this.onClickCallBackListener.OnClickButton(3, "0", position, "", false, null);
          }
          return;
        }
        costItem.setFee(editable.toString());
        if (ExpenseCostCenterAdapter.this.onClickCallBackListener != null) {
          ExpenseCostCenterAdapter.this.onClickCallBackListener.OnClickButton(3, editable.toString(), position, "", false, null);
        }
      }
      
      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
      
      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
    };
    holder.et_cost_center.addTextChangedListener(watcher);
    // The tag is how the next bind of this holder finds the watcher to remove.
    holder.et_cost_center.setTag(watcher);
    holder.et_cost_center.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));
    if ((holder.et_cost_center_reason.getTag() instanceof TextWatcher)) {
      holder.et_cost_center_reason.removeTextChangedListener((TextWatcher)holder.et_cost_center_reason.getTag());
    }
    // Same order as for the fee: the old watcher is removed first and the new one is added only
    // after the text is filled.
    holder.et_cost_center_reason.setText(costItem.getReason());
    watcher = new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable editable)
      {
        // Reason edits are only stored on the item; no callback is sent for them.
        if (TextUtils.isEmpty(editable))
        {
          costItem.setReason("");
          return;
        }
        costItem.setReason(editable.toString());
      }
      
      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
      
      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
    };
    holder.et_cost_center_reason.addTextChangedListener(watcher);
    holder.et_cost_center_reason.setTag(watcher);
    // With one row or none, the delete control is hidden so the last split cannot be removed from
    // its own row; visibility is only recomputed when a row is rebound.
    if (getList().size() <= 1) {
      holder.ll_delete_cost.setVisibility(View.GONE);
    } else {
      holder.ll_delete_cost.setVisibility(View.VISIBLE);
    }
    holder.ll_delete_cost.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        if (ExpenseCostCenterAdapter.this.onClickCallBackListener != null) {
          // Only reports the position with code 1; the adapter does not remove the item itself.
          ExpenseCostCenterAdapter.this.onClickCallBackListener.OnClickButton(1, "", position, "", false, null);
        }
      }
    });
    holder.tv_cost_center.setText(costItem.getCostCenterName());
    holder.tv_cost_center.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        if (ExpenseCostCenterAdapter.this.onClickCallBackListener != null) {
          // Code 2 passes the item's current cost-center id so the picker can start from it.
          ExpenseCostCenterAdapter.this.onClickCallBackListener.OnClickButton(2, costItem.getCostCenterId(), position, "", false, null);
        }
      }
    });
  }
  
  public class HomeProjectHolder
    extends RecyclerView.ViewHolder
  {
    private EditText et_cost_center;
    private EditText et_cost_center_reason;
    public LinearLayout ll_delete_cost;
    private TextView tv_cost_center;
    
    public HomeProjectHolder(View view)
    {
      super(view);
      this.ll_delete_cost = ((LinearLayout)view.findViewById(R.id.ll_delete_cost));
      this.tv_cost_center = ((TextView)view.findViewById(R.id.tv_cost_center));
      this.et_cost_center = ((EditText)view.findViewById(R.id.et_cost_center));
      this.et_cost_center_reason = ((EditText)view.findViewById(R.id.et_cost_center_reason));
    }
  }
}
