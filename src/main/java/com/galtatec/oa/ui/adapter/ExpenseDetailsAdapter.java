/*
 * Lists expense details as rows with alternating backgrounds, each showing a first-level cost name
 * (a fixed label when empty) and its formatted money. Each row also holds a nested list built from
 * the row's cost items: they are grouped by second-level type id in first-seen order and their
 * money is summed per id. The results go to a new ExpenseDetailSecondAdapter. The grouping and the
 * nested adapter are rebuilt on every bind, and the intermediate lists are logged as JSON.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.oa.R;
import com.galtatec.oa.reimbursement.module.DetailsListModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.TLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 支出明细adapter
 */

public class ExpenseDetailsAdapter extends BaseAdapter<DetailsListModule, ExpenseDetailsAdapter.ItemViewHolder> {

    public ExpenseDetailsAdapter(Context context, List<DetailsListModule> proObjs) {
        super(context, proObjs);
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null root, so the row gets its layout params from the outer
        // RecyclerView's layout manager.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.dialog_expense_details2_view, null));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        // Even positions get the first colour and odd ones the second, e.g. rows 0 and 2 match and
        // row 1 differs.
        if (position % 2 == 0) {
            holder.ll_layout.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_FFFFFF));
        } else {
            holder.ll_layout.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_ECF2FE));
        }


            // TextUtils.isEmpty covers both null and "", so either falls back to the fixed label.
            holder.tv_cost_name.setText(TextUtils.isEmpty(getList().get(position).getParentCostName()) ? "项目成本"
                    : getList().get(position).getParentCostName());
        // parseDouble throws if the money string is null or not a number.
        holder.tv_cost_money.setText(CommonStringUtils.addComma(Double.parseDouble(getList().get(position).getParentCostMoney())));


        TLog.e("getCostChildList","getCostChildList:"+new Gson().toJson(getList().get(position).getCostList()));



        // Collects each child's second-level type id in list order, duplicates included.
        List<String> list_id = new ArrayList();
        for (int j = 0; j < getList().get(position).getCostList().size(); j++) {
            list_id.add(getList().get(position).getCostList().get(j).getSecondCostTypeId());
        }

        // Keeps only the first occurrence of each id, e.g. [a, b, a] becomes [a, b]. contains()
        // rescans the list, so the cost grows with the square of the child count.
        List<String> list_id2 = new ArrayList();
        for (String str : list_id) {
            if (!list_id2.contains(str)) {
                list_id2.add(str);
            }
        }


        TLog.e("getCostChildList","getCostChildList2:"+new Gson().toJson(list_id2));

        List<DetailsListModule> money_list = new ArrayList<>();


        // Builds one summary item per distinct id. For example, children (a, 100), (b, 20), (a,
        // 50) give a = 150.0 and b = 20.0. The name and id come from the last matching child.
        for (String str : list_id2) {
            DetailsListModule infoVOS = new DetailsListModule();
            double money = 0;
            String second_cost_type_name = "";
            String id = "";

            for (int j = 0; j < getList().get(position).getCostList().size(); j++) {
                if (getList().get(position).getCostList().get(j).getSecondCostTypeId().equals(str)) {
                    money += Double.parseDouble(getList().get(position).getCostList().get(j).getParentCostMoney());
                    id = getList().get(position).getCostList().get(j).getSecondCostTypeId();
                    second_cost_type_name = getList().get(position).getCostList().get(j).getSecondCostTypeName();
                }
            }

            // Concatenating with "" gives Java's double text, e.g. "150.0", which
            // ExpenseDetailSecondAdapter parses back.
            infoVOS.setParentCostMoney(money + "");
            infoVOS.setSecondCostTypeName(second_cost_type_name);
            infoVOS.setSecondCostTypeId(id);
            money_list.add(infoVOS);

        }

            TLog.e("getCostChildList","getCostChildList3:"+new Gson().toJson(money_list));
            // Nested rows are inflated without a parent, so this layout manager supplies their
            // match-parent width and wrap-content height.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            };

            // A fresh adapter on every bind replaces whatever the recycled row's nested list
            // showed before.
            ExpenseDetailSecondAdapter adapterMember = new ExpenseDetailSecondAdapter(mContext,money_list);
            holder.list_type.setLayoutManager(mLayoutManager);
            holder.list_type.setAdapter(adapterMember);

    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_cost_name,  //费用名称
                tv_cost_money;   //费用金额
        private LinearLayout ll_layout;
        private RecyclerView list_type;
        private View vie_bottom_line;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_cost_name =  itemView.findViewById(R.id.tv_cost_name);
            tv_cost_money = itemView.findViewById(R.id.tv_cost_money);
            list_type = itemView.findViewById(R.id. list_type);
            ll_layout = itemView.findViewById(R.id. ll_layout);
            vie_bottom_line = itemView.findViewById(R.id. vie_bottom_line);



        }
    }

}
