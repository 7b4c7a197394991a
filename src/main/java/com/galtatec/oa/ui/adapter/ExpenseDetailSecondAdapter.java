/*
 * Shows one line per second-level cost type: the type name, then its money formatted with
 * thousands separators. The divider under the last row is hidden. ExpenseDetailsAdapter feeds it
 * items it has already summed per type id.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.oa.R;
import com.galtatec.oa.callback.ExpenseItemTypeListener;
import com.galtatec.oa.reimbursement.module.DetailsListModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 报销单详情费用子列表类型
 */

public class ExpenseDetailSecondAdapter extends BaseAdapter<DetailsListModule, ExpenseDetailSecondAdapter.ItemViewHolder> {
    private ExpenseItemTypeListener expenseTypeListener;
    private String id_2="";
    private String parentId="";

    private String parentName = "";


    public ExpenseDetailSecondAdapter(Context context, List<DetailsListModule> proObjs) {
        super(context, proObjs);
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root leaves the row without layout params. The layout manager's
        // defaults apply instead, which ExpenseDetailsAdapter sets to match-parent width and
        // wrap-content height.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.dialog_expense_details3_view, null));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // Both branches are needed because rows are recycled. A row that was last before would
        // otherwise keep its divider hidden.
        if (position == getList().size()-1){
            holder.view_bottom_line.setVisibility(View.GONE);
        }else {
            holder.view_bottom_line.setVisibility(View.VISIBLE);
        }

        // parseDouble throws on a null or non-numeric money string. Items built by
        // ExpenseDetailsAdapter hold a double turned into text, e.g. "150.0".
        holder.tv_cost_name.setText(getList().get(position).getSecondCostTypeName()
                +"："+ CommonStringUtils.addComma(Double.parseDouble(getList().get(position).getParentCostMoney())));
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_cost_name;  //费用名称
        private View view_bottom_line;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_cost_name =  itemView.findViewById(R.id.tv_cost_name);
            view_bottom_line = itemView.findViewById(R.id. view_bottom_line);
        }
    }

}
