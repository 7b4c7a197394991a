/*
 * Shows the second level of an expense-type tree and marks the row whose id equals id_2 with
 * accent text, a bold face and a visible check image. upDateChooseItem supplies the selection, the
 * parent's id and name, and the rows themselves, all together. A tap reports the tapped row's id,
 * name and bean along with the stored parent id and name. Tapping does not move the highlight
 * here; it changes only through a later upDateChooseItem.
 */
package com.galtatec.oa.reimbursement.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.oa.callback.ExpenseItemTypeListener;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class ExpenseSecondWindowAdapter
  extends BaseAdapter<ModExpenseItemTypeTreeModule.ListBean, ExpenseSecondWindowAdapter.ItemViewHolder>
{
  /**
   * Starts as "", so before the first upDateChooseItem only a row whose id is "" would be
   * highlighted.
   */
  private String id_2 = "";
  private ExpenseItemTypeListener expenseTypeListener;
  /**
   * Parent id and name come only from upDateChooseItem and are passed back unchanged on each tap.
   */
  private String parentId = "";
  private String parentName = "";
  
  public ExpenseSecondWindowAdapter(Context context, List<ModExpenseItemTypeTreeModule.ListBean> list, ExpenseItemTypeListener expenseTypeListener)
  {
    super(context, list);
    this.expenseTypeListener = expenseTypeListener;
  }
  
  @Override
  public int getItemViewType(int position)
  {
    return super.getItemViewType(position);
  }
  
  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup group, int viewType)
  {
    return new ItemViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.adapter_item_secon_classcification_list, null));
  }
  
  @Override
  public void onBindViewHolder(ItemViewHolder holder, final int position)
  {
    holder.itemSecondText.setText(((ModExpenseItemTypeTreeModule.ListBean)getList().get(position)).getName());
    // Each row's id must be non-null, since equals is called on it directly.
    if (((ModExpenseItemTypeTreeModule.ListBean)getList().get(position)).getId().equals(this.id_2))
    {
      holder.itemSecondText.setTextColor(Color.parseColor("#4285F5"));
      holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(1));
      holder.itemSecondIv.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.itemSecondText.setTextColor(Color.parseColor("#333333"));
      holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(0));
      // Both branches set the color, typeface and image visibility, so a recycled holder never
      // keeps the check mark of a row bound earlier.
      holder.itemSecondIv.setVisibility(View.GONE);
    }
    holder.itemView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        if (ExpenseSecondWindowAdapter.this.expenseTypeListener != null) {
          // The parent id and name sent here are the values from the last upDateChooseItem, not
          // values read from the tapped bean.
          ExpenseSecondWindowAdapter.this.expenseTypeListener.ItemChooseData(position, ((ModExpenseItemTypeTreeModule.ListBean)ExpenseSecondWindowAdapter.this.getList().get(position)).getId(), ((ModExpenseItemTypeTreeModule.ListBean)ExpenseSecondWindowAdapter.this.getList().get(position)).getName(), ExpenseSecondWindowAdapter.this.parentId, ExpenseSecondWindowAdapter.this.parentName, (ModExpenseItemTypeTreeModule.ListBean)ExpenseSecondWindowAdapter.this.getList().get(position));
        }
      }
    });
  }
  
  /**
   * The selection and parent are assigned before the list is swapped, so rows bound for the new
   * list already use the new selection.
   */
  public void upDateChooseItem(String id_2, String parentId, String parentName, List<ModExpenseItemTypeTreeModule.ListBean> list)
  {
    this.id_2 = id_2;
    this.parentId = parentId;
    this.parentName = parentName;
    setList(list);
  }
  
  class ItemViewHolder
    extends RecyclerView.ViewHolder
  {
    private ImageView itemSecondIv;
    private TextView itemSecondText;
    private View viewLine;
    
    public ItemViewHolder(View view)
    {
      super(view);
      this.itemSecondText = ((TextView)view.findViewById(R.id.item_second_pop_text));
      this.viewLine = view.findViewById(R.id.view_line_down_line);
      this.itemSecondIv = ((ImageView)view.findViewById(R.id.item_second_pop_iv));
    }
  }
}
