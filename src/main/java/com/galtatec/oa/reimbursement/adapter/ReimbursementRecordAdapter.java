/*
 * Lists the expense items of a reimbursement record, one row each, with the second-level fee type
 * name, fee text and description. Items with watchFire equal to 1 show a dash on a tinted
 * background instead of their description, and a typeFlag of 2 tints the six divider lines of
 * every row. Tapping a row passes that item's id to JumpHelp.reimburseItemId.
 */
package com.galtatec.oa.reimbursement.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class ReimbursementRecordAdapter
  extends BaseAdapter<SaveModExpenseModule.ExpenseItemList, ReimbursementRecordAdapter.ProjectFilingChildHolder>
{
  private OnClickCallBackListener onClickCallBackListener;
  /**
   * Parsed once in the constructor and the same for all rows of this adapter.
   */
  private int typeFlag;
  
  public ReimbursementRecordAdapter(Context context, List<SaveModExpenseModule.ExpenseItemList> list, String typeFlag)
  {
    super(context, list);
    // Integer.parseInt throws NumberFormatException for null or non-integer text, so an adapter is
    // only built when typeFlag holds an integer such as "2".
    this.typeFlag = Integer.parseInt(typeFlag);
  }
  
  public ReimbursementRecordAdapter(Context context, List<SaveModExpenseModule.ExpenseItemList> list, String typeFlag, OnClickCallBackListener onClickCallBackListener)
  {
    super(context, list);
    this.typeFlag = Integer.parseInt(typeFlag);
    this.onClickCallBackListener = onClickCallBackListener;
  }
  
  @Override
  public ProjectFilingChildHolder onCreateViewHolder(ViewGroup group, int viewType)
  {
    View view = LayoutInflater.from(this.mContext).inflate(R.layout.adapter_reimbursment_record, group, false);
    return new ProjectFilingChildHolder(view);
  }
  
  @Override
  public void onBindViewHolder(ProjectFilingChildHolder holder, final int position)
  {
    holder.tv_reimbursement_items_name.setText(((SaveModExpenseModule.ExpenseItemList)getList().get(position)).getSecFeeTypeName());
    holder.tv_reimbursement_items_money.setText(((SaveModExpenseModule.ExpenseItemList)getList().get(position)).getFeeText());
    holder.tv_reimbursement_items_description.setText(((SaveModExpenseModule.ExpenseItemList)getList().get(position)).getFeeDesc());
    // The description set just above is replaced by the dash for these items, so their own text is
    // never shown.
    if (((SaveModExpenseModule.ExpenseItemList)getList().get(position)).getWatchFire() == 1)
    {
      holder.tv_reimbursement_items_description.setText("—");
      holder.tv_reimbursement_items_description.setBackgroundColor(Color.parseColor("#99D3A9"));
    }
    else
    {
      // Restores the background captured in the holder's constructor, because a recycled holder
      // may still carry the tint of a previous watchFire item.
      holder.tv_reimbursement_items_description.setBackgroundDrawable(holder.defaultDescriptionBackground);
    }
    // No reset branch is needed: typeFlag is the same for every row of this adapter, so a recycled
    // holder never needs a different divider color.
    if (this.typeFlag == 2)
    {
      holder.view_line_5.setBackgroundColor(Color.parseColor("#FAB2B2"));
      holder.view_line_4.setBackgroundColor(Color.parseColor("#FAB2B2"));
      holder.view_line_3.setBackgroundColor(Color.parseColor("#FAB2B2"));
      holder.view_line_2.setBackgroundColor(Color.parseColor("#FAB2B2"));
      holder.view_line_1.setBackgroundColor(Color.parseColor("#FAB2B2"));
      holder.view_line_6.setBackgroundColor(Color.parseColor("#FAB2B2"));
    }
    holder.itemView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // Reads the item at the position captured when this row was bound.
        JumpHelp.reimburseItemId(((SaveModExpenseModule.ExpenseItemList)ReimbursementRecordAdapter.this.getList().get(position)).getId());
      }
    });
  }
  
  public class ProjectFilingChildHolder
    extends RecyclerView.ViewHolder
  {
    private TextView tv_reimbursement_items_description;
    private android.graphics.drawable.Drawable defaultDescriptionBackground;
    private TextView tv_reimbursement_items_money;
    private TextView tv_reimbursement_items_name;
    private View view_line_1;
    private View view_line_2;
    private View view_line_3;
    private View view_line_4;
    private View view_line_5;
    private View view_line_6;
    
    public ProjectFilingChildHolder(View view)
    {
      super(view);
      this.tv_reimbursement_items_name = ((TextView)view.findViewById(R.id.tv_reimbursement_items_name));
      this.tv_reimbursement_items_money = ((TextView)view.findViewById(R.id.tv_reimbursement_items_money));
      this.tv_reimbursement_items_description = ((TextView)view.findViewById(R.id.tv_reimbursement_items_description));
      // Read right after inflation, before any bind changes it, so it holds the layout's own
      // background for later restores.
      this.defaultDescriptionBackground = this.tv_reimbursement_items_description.getBackground();
      this.view_line_6 = view.findViewById(R.id.view_line_6);
      this.view_line_5 = view.findViewById(R.id.view_line_5);
      this.view_line_4 = view.findViewById(R.id.view_line_4);
      this.view_line_3 = view.findViewById(R.id.view_line_3);
      this.view_line_2 = view.findViewById(R.id.view_line_2);
      this.view_line_1 = view.findViewById(R.id.view_line_1);
    }
  }
}
