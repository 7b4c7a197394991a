/*
 * Shows the first level of an expense-type tree as a list and highlights the row whose id equals
 * the stored selection id_2. Whenever the highlighted row is bound, and again when a row is
 * tapped, the listener receives that row's position, id, name and children, so a second-level list
 * can be filled from the chosen node. Tapping moves id_2 to the tapped row and redraws all rows;
 * upDateChooseItem moves it from outside. Because the bind step also reports, the same choice can
 * reach the listener more than once, for example on the first display and on every redraw.
 */
package com.galtatec.oa.reimbursement.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.oa.callback.ExpenseTypeListener;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class ExpenseFirstWindowAdapter
  extends BaseAdapter<ModExpenseItemTypeTreeModule.ListBean, ExpenseFirstWindowAdapter.ItemViewHolder>
{
  private ExpenseTypeListener expenseTypeListener;
  /**
   * Id of the highlighted row; any row with an equal id is shown as selected.
   */
  private String id_2;
  
  public ExpenseFirstWindowAdapter(Context context, String id_2, List<ModExpenseItemTypeTreeModule.ListBean> list, ExpenseTypeListener expenseTypeListener)
  {
    super(context, list);
    this.expenseTypeListener = expenseTypeListener;
    this.id_2 = id_2;
  }
  
  @Override
  public int getItemViewType(int position)
  {
    return super.getItemViewType(position);
  }
  
  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup group, int viewType)
  {
    return new ItemViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.adapter_item_first_classcification_list, null));
  }
  
  @Override
  public void onBindViewHolder(ItemViewHolder holder, final int position)
  {
    holder.itemFirstText.setText(((ModExpenseItemTypeTreeModule.ListBean)getList().get(position)).getName());
    // A null or empty item id is compared as "", so such a row never matches a null id_2.
    String itemId = "";
    if (!TextUtils.isEmpty(((ModExpenseItemTypeTreeModule.ListBean)getList().get(position)).getId())) {
      itemId = ((ModExpenseItemTypeTreeModule.ListBean)getList().get(position)).getId();
    }
    // Every row gets either the selected or the plain style, which overwrites whatever style a
    // recycled holder had from its previous row.
    if (itemId.equals(this.id_2))
    {
      holder.itemFirstText.setBackgroundColor(Color.parseColor("#FFFFFF"));
      holder.itemFirstText.setTextColor(Color.parseColor("#4285F5"));
      holder.itemFirstText.setTypeface(Typeface.defaultFromStyle(1));
      holder.itemFirstTextNum.setBackgroundColor(Color.parseColor("#FFFFFF"));
      holder.itemFirstTextNum.setTextColor(Color.parseColor("#4285F5"));
      holder.itemFirstTextNum.setTypeface(Typeface.defaultFromStyle(1));
      // Reports the selection each time the selected row is bound, so the first display with a
      // preset id_2 already fills the dependent list without a tap.
      if (this.expenseTypeListener != null) {
        this.expenseTypeListener.ItemChooseData(position, ((ModExpenseItemTypeTreeModule.ListBean)getList().get(position)).getId(), ((ModExpenseItemTypeTreeModule.ListBean)getList().get(position)).getName(), ((ModExpenseItemTypeTreeModule.ListBean)getList().get(position)).children);
      }
    }
    else
    {
      holder.itemFirstText.setBackgroundColor(Color.parseColor("#F6F6F6"));
      holder.itemFirstText.setTextColor(Color.parseColor("#333333"));
      holder.itemFirstText.setTypeface(Typeface.defaultFromStyle(0));
      holder.itemFirstTextNum.setBackgroundColor(Color.parseColor("#F6F6F6"));
      holder.itemFirstTextNum.setTextColor(Color.parseColor("#333333"));
      holder.itemFirstTextNum.setTypeface(Typeface.defaultFromStyle(0));
    }
    holder.itemView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        if (ExpenseFirstWindowAdapter.this.expenseTypeListener != null)
        {
          // id_2 is updated before notifyDataSetChanged so the redraw highlights the new row; the
          // listener is also called directly because the rebind happens later, during the next
          // layout.
          ExpenseFirstWindowAdapter.this.id_2 = ((ModExpenseItemTypeTreeModule.ListBean)ExpenseFirstWindowAdapter.this.getList().get(position)).getId();
          ExpenseFirstWindowAdapter.this.notifyDataSetChanged();
          ExpenseFirstWindowAdapter.this.expenseTypeListener.ItemChooseData(position, ((ModExpenseItemTypeTreeModule.ListBean)ExpenseFirstWindowAdapter.this.getList().get(position)).getId(), ((ModExpenseItemTypeTreeModule.ListBean)ExpenseFirstWindowAdapter.this.getList().get(position)).getName(), ((ModExpenseItemTypeTreeModule.ListBean)ExpenseFirstWindowAdapter.this.getList().get(position)).children);
        }
      }
    });
  }
  
  /**
   * Moves the highlight to id_2 and rebinds every row, which reports the new selection again if a
   * row with that id is present.
   */
  public void upDateChooseItem(String id_2, List<ModExpenseItemTypeTreeModule.ListBean> list)
  {
    this.id_2 = id_2;
    notifyDataSetChanged();
  }
  
  class ItemViewHolder
    extends RecyclerView.ViewHolder
  {
    private TextView itemFirstText;
    private TextView itemFirstTextNum;
    
    public ItemViewHolder(View view)
    {
      super(view);
      this.itemFirstText = ((TextView)view.findViewById(com.galtatec.oa.R.id.item_first_pop_text));
      this.itemFirstTextNum = ((TextView)view.findViewById(com.galtatec.oa.R.id.item_first_pop_text_num));
      // The count view is hidden for every row, though bind still styles it.
      this.itemFirstTextNum.setVisibility(View.GONE);
    }
  }
}
