package com.galtatec.oa.loans;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.reimbursement.ExpenseAlertDialog;
import com.galtatec.oa.reimbursement.adapter.SubmitExpenseInput2Adapter;
import com.galtatec.oa.reimbursement.module.DetailsListModule;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for entering return tickets against a loan. Each ticket row is a
 * SaveModExpenseModule.ExpenseItemList shown by SubmitExpenseInput2Adapter, and the running total
 * appears in tv_sum_ticket and et_sum_ticket.
 */
public class ReturnTicketActivity extends BaseActivity {

    List<SaveModExpenseModule.ExpenseItemList> mExpenseItemList = new ArrayList<>();
    private RecyclerView list_new_expense;//新建报销
    private SubmitExpenseInput2Adapter submitExpenseInputAdapter;
    private String moduleId = "";
    private SaveLoans2Module module;
    private TextView tv_sum_ticket;
    private EditText et_sum_ticket;


    /**
     * 填写借款回票
     *
     * @param type 1  填写回票
     */
    private void setRecycleListExpemse(int type) {
        // The adapter reports row events through gestures: 1 recomputes the total, 4 asks before
        // deleting the row at position, and 5 only clears focus. Other codes are ignored.
        submitExpenseInputAdapter = new SubmitExpenseInput2Adapter(mContext, moduleId, mExpenseItemList, "2", new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int gestures, String storyName, final int position, String index, boolean isEditing, Object o) {
                switch (gestures) {
                    case 1:    //计算合计
                        if (submitExpenseInputAdapter != null && submitExpenseInputAdapter.getList() != null && submitExpenseInputAdapter.getList().size() > 0) {
                            /**
                             * 计算合计
                             */
                            double total = 0;
                            // Empty fees are skipped and every other fee goes through
                            // Double.parseDouble, so fee text must be plain numeric. For example,
                            // fees "12.5", "" and "7.5" give a total of 20.0, which addComma then
                            // formats for display.
                            for (int j = 0; j < submitExpenseInputAdapter.getList().size(); j++) {
                                if (!TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(j).getFee())) {
                                    total = total + Double.parseDouble(submitExpenseInputAdapter.getList().get(j).getFee());
                                }
                            }
                            tv_sum_ticket.setText(CommonStringUtils.addComma(total));
                            et_sum_ticket.setText(CommonStringUtils.addComma(total));
                        }
                        break;
                    case 4:     //删除

                        CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "",
                                "确定要删除该回票项吗？", "", "center", "取消", "确定", false, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        switch (which) {
                                            // Removal runs only on BUTTON_NEGATIVE. Any other
                                            // button just dismisses the dialog.
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                clearFocusView();
                                                if (submitExpenseInputAdapter != null && submitExpenseInputAdapter.getList() != null && submitExpenseInputAdapter.getList().size() > 0) {

                                                    // Only the row whose index equals the position
                                                    // captured when the dialog opened is removed. The
                                                    // adapter is notified before the item leaves
                                                    // mExpenseItemList.
                                                    for (int i = 0; i < mExpenseItemList.size(); i++) {
                                                        if (i == position) {
                                                            submitExpenseInputAdapter.notifyItemRemoved(i);
                                                            submitExpenseInputAdapter.notifyItemRangeChanged(i, submitExpenseInputAdapter.getItemCount());
                                                            mExpenseItemList.remove(i);
                                                            // Once the adapter list is empty, both lists are
                                                            // cleared explicitly.
                                                            if (submitExpenseInputAdapter.getList().size() == 0) {
                                                                mExpenseItemList.clear();
                                                                submitExpenseInputAdapter.getList().clear();
                                                            }
                                                        }
                                                    }
                                                    /**
                                                     * 计算合计
                                                     */
                                                    double total = 0;
                                                    // The total is recomputed from the remaining rows,
                                                    // following the same skip-empty rule as gesture 1.
                                                    for (int j = 0; j < submitExpenseInputAdapter.getList().size(); j++) {
                                                        if (!TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(j).getFee())) {
                                                            total = total + Double.parseDouble(submitExpenseInputAdapter.getList().get(j).getFee());
                                                        }
                                                    }
                                                    tv_sum_ticket.setText(CommonStringUtils.addComma(total));
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                        dialog.dismiss();
                                    }
                                });
                        break;

                    case 5:
                        clearFocusView();
                        break;
                    default:
                        break;
                }

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // With nested scrolling off, an enclosing scrolling parent handles the scroll and the list
        // does not scroll on its own.
        list_new_expense.setNestedScrollingEnabled(false);
        list_new_expense.setLayoutManager(layoutManager);
        list_new_expense.setAdapter(submitExpenseInputAdapter);
        // Type 1 starts the form with one blank ticket whose ids is "1". Any other type shows
        // whatever mExpenseItemList already holds.
        if (type == 1) {
            SaveModExpenseModule.ExpenseItemList expenseItemList = new SaveModExpenseModule.ExpenseItemList();
            expenseItemList.setIds("1");
            mExpenseItemList.add(expenseItemList);
            submitExpenseInputAdapter.setList(mExpenseItemList);
        } else {
            submitExpenseInputAdapter.setList(mExpenseItemList);
        }

        // Opens the accumulated-amount breakdown. Validation runs first, and the first failure
        // shows a toast naming the ticket by its 1-based number, then stops without opening the
        // dialog.
        $(R.id.ll_sum_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusView();
                TLog.e("sdfas", "afasdfasdf:" + submitExpenseInputAdapter.getList().size());
                //                      1、判断是否多成本明细分摊 有的话，父级只显示分摊后的金额（费用金额-分摊的金额）
                //                      2、子级分摊的金额也要显示出来
                List<DetailsListModule> detailsListModule = new ArrayList<>();
                /**
                 * 直接读取列表
                 */
                if (submitExpenseInputAdapter != null && submitExpenseInputAdapter.getList() != null && submitExpenseInputAdapter.getList().size() > 0) {
                    for (int i = 0; i < submitExpenseInputAdapter.getList().size(); i++) {
                        DetailsListModule detailsListModule2 = new DetailsListModule();
                        // Unsplit entries keep an empty cost id. During grouping below, they all
                        // fall under the "" key and merge into one line.
                        detailsListModule2.setParentCostId("");
                        detailsListModule2.setParentCostName("");
                        if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFee())) {
                            mToast.showMessage("请填写回票" + (i + 1) + "中的费用金额", 1000);
                            return;
                        }
                        detailsListModule2.setParentCostMoney(submitExpenseInputAdapter.getList().get(i).getFee());
                        detailsListModule2.setFirstCostTypeId(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeId());
                        detailsListModule2.setFirstCostTypeName(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeName());
                        detailsListModule2.setSecondCostTypeId(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeId());
                        detailsListModule2.setSecondCostTypeName(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeName());
                        // Only tickets with multiCostCenter == 1 carry split children. Each split
                        // needs a cost center and a fee, and the splits together must not exceed
                        // the ticket fee.
                        if (submitExpenseInputAdapter.getList().get(i).getMultiCostCenter() == 1) {
                            if (submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList() != null && submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().size() > 0) {
                                double childrenAll = 0;
                                for (int j = 0; j < submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().size(); j++) {
                                    //检查多成本子分摊成本中心是否填写
                                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getCostCenterId())) {
                                        mToast.showMessage("请填写回票" + (i + 1) + "中多成本中心分摊中的成本中心", 1000);
                                        return;
                                    }
                                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee())) {
                                        mToast.showMessage("请填写回票" + (i + 1) + "中多成本中心分摊中的金额", 1000);
                                        return;
                                    }
                                    childrenAll = childrenAll + Double.parseDouble(TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee()) ? "0" : submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee());
                                }
                                // Splits may total less than the fee. For example, a fee of 100
                                // with splits of 30 and 20 passes, while splits of 60 and 50 are
                                // rejected.
                                if (Double.parseDouble(submitExpenseInputAdapter.getList().get(i).getFee()) < childrenAll) {
                                    mToast.showMessage("回票" + (i + 1) + "中多成本中心分摊总额大于填写的费用金额", 1000);
                                    return;
                                }
                                List<DetailsListModule.DetailsBean> chrdListBeans = new ArrayList<>();
                                for (int j = 0; j < submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().size(); j++) {
                                    DetailsListModule.DetailsBean chrdListBean = new DetailsListModule.DetailsBean();
                                    chrdListBean.setFirstCostTypeId(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeId());
                                    chrdListBean.setFirstCostTypeName(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeName());
                                    chrdListBean.setSecondCostTypeId(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeId());
                                    chrdListBean.setSecondCostTypeName(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeName());
                                    if (!TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getCostCenterId()) && !TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee())) {
                                        chrdListBean.setCostId(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getCostCenterId());
                                        chrdListBean.setCostName(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getCostCenterName());
                                        chrdListBean.setCostMoney(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee());
                                    }
                                    chrdListBeans.add(chrdListBean);
                                }
                                detailsListModule2.setCostChildList(chrdListBeans);
                            } else {
                                // With multi cost center on but no split rows, the child list is
                                // set to null. This ticket then takes the plain-entry path below.
                                detailsListModule2.setCostChildList(null);
                            }
                        }
                        detailsListModule.add(detailsListModule2);
                    }
                    TLog.e("detailsListModule", "detailsListModule:" + new Gson().toJson(detailsListModule));
                    // First pass over the tickets. If a ticket's splits add up exactly to its fee,
                    // the ticket is replaced by one entry per split, keyed by that split's cost
                    // center. Otherwise the ticket is kept whole, children included. For example,
                    // a fee of 100 split 60 + 40 becomes two entries of 60 and 40. The comparison
                    // is exact double equality.
                    List<DetailsListModule> detailsListModule1 = new ArrayList<>();
                    if (detailsListModule.size() > 0) {
                        for (int i = 0; i < detailsListModule.size(); i++) {
                            if (detailsListModule.get(i).getCostChildList() != null && detailsListModule.get(i).getCostChildList().size() > 0) {
                                //检查是否开启多成本中心 如果开启取子分摊类型的金额总和判断是否相等
                                double childrenAll = 0;
                                for (int j = 0; j < detailsListModule.get(i).getCostChildList().size(); j++) {
                                    childrenAll = childrenAll + Double.parseDouble(detailsListModule.get(i).getCostChildList().get(j).getCostMoney());
                                }
                                if (Double.parseDouble(detailsListModule.get(i).getParentCostMoney()) == childrenAll) {
                                    for (int j = 0; j < detailsListModule.get(i).getCostChildList().size(); j++) {
                                        DetailsListModule detailsListModule3 = new DetailsListModule();
                                        detailsListModule3.setParentCostId(detailsListModule.get(i).getCostChildList().get(j).getCostId());
                                        detailsListModule3.setParentCostName(detailsListModule.get(i).getCostChildList().get(j).getCostName());
                                        detailsListModule3.setParentCostMoney(detailsListModule.get(i).getCostChildList().get(j).getCostMoney());
                                        detailsListModule3.setFirstCostTypeId(detailsListModule.get(i).getCostChildList().get(j).getFirstCostTypeId());
                                        detailsListModule3.setFirstCostTypeName(detailsListModule.get(i).getCostChildList().get(j).getFirstCostTypeName());
                                        detailsListModule3.setSecondCostTypeId(detailsListModule.get(i).getCostChildList().get(j).getSecondCostTypeId());
                                        detailsListModule3.setSecondCostTypeName(detailsListModule.get(i).getCostChildList().get(j).getSecondCostTypeName());
                                        detailsListModule1.add(detailsListModule3);
                                    }
                                } else {
                                    detailsListModule1.add(detailsListModule.get(i));
                                }
                            } else {
                                detailsListModule1.add(detailsListModule.get(i));
                            }
                        }
                    }

                    TLog.e("detailsListModule", "detailsListModule11:" + new Gson().toJson(detailsListModule1));

                    // Second pass for tickets that are only partly split. Each child is appended
                    // as its own entry, and the parent keeps only the unsplit remainder. For
                    // example, a fee of 100 with splits of 30 and 20 leaves the parent at "50.0"
                    // and adds entries of 30 and 20. The loop bound is re-read on every pass, so
                    // appended entries are visited too.
                    for (int i = 0; i < detailsListModule1.size(); i++) {
                        if (detailsListModule1.get(i).getCostChildList() != null && detailsListModule1.get(i).getCostChildList().size() > 0) {
                            // 子级分摊单独列出，父级只保留未分摊的金额
                            double childrenAll = 0;
                            for (int j = 0; j < detailsListModule1.get(i).getCostChildList().size(); j++) {
                                childrenAll = childrenAll + Double.parseDouble(detailsListModule1.get(i).getCostChildList().get(j).getCostMoney());
                                DetailsListModule detailsListModule3 = new DetailsListModule();
                                detailsListModule3.setParentCostId(detailsListModule1.get(i).getCostChildList().get(j).getCostId());
                                detailsListModule3.setParentCostMoney(detailsListModule1.get(i).getCostChildList().get(j).getCostMoney());
                                detailsListModule3.setParentCostName(detailsListModule1.get(i).getCostChildList().get(j).getCostName());
                                detailsListModule3.setFirstCostTypeId(detailsListModule1.get(i).getCostChildList().get(j).getFirstCostTypeId());
                                detailsListModule3.setFirstCostTypeName(detailsListModule1.get(i).getCostChildList().get(j).getFirstCostTypeName());
                                detailsListModule3.setSecondCostTypeName(detailsListModule1.get(i).getCostChildList().get(j).getSecondCostTypeName());
                                detailsListModule3.setSecondCostTypeId(detailsListModule1.get(i).getCostChildList().get(j).getSecondCostTypeId());
                                detailsListModule1.add(detailsListModule3);
                            }
                            // Appending an empty string turns the double into its Java text form,
                            // such as "50.0". That text is parsed again during grouping.
                            detailsListModule1.get(i).setParentCostMoney(Double.parseDouble(detailsListModule1.get(i).getParentCostMoney()) - childrenAll + "");
                        }
                    }
                    TLog.e("detailsListModule", "detailsListModule1:" + new Gson().toJson(detailsListModule1));

                    // Collects the distinct cost ids in first-seen order. That order sets the
                    // order of the groups in the dialog.
                    List<String> moreKinds = new ArrayList<>();
                    for (int i = 0; i < detailsListModule1.size(); i++) {
                        moreKinds.add(detailsListModule1.get(i).getParentCostId());
                    }
                    List<String> kinds = new ArrayList<>();
                    for (String index : moreKinds) {
                        if (!kinds.contains(index)) {
                            kinds.add(index);
                        }
                    }
                    TLog.e("detailsListModule", "detailsListModule6:" + new Gson().toJson(kinds));
                    List<DetailsListModule> detailsListModule2 = new ArrayList<>();
                    // Builds one group per cost id. The group's money is the sum of its members,
                    // the id and name come from the last matching entry, and costList holds the
                    // member entries. For example, two entries for the same center worth 30 and 20
                    // become one group of "50.0".
                    for (String i : kinds) {
                        DetailsListModule detailsListModule3 = new DetailsListModule();
                        List<DetailsListModule> m = new ArrayList<>();
                        String IDS = "";
                        String Money = "";
                        double cost = 0;
                        for (int j = 0; j < detailsListModule1.size(); j++) {
                            if (detailsListModule1.get(j).getParentCostId().equals(i)) {
                                cost = cost + Double.parseDouble(detailsListModule1.get(j).getParentCostMoney());
                                IDS = detailsListModule1.get(j).getParentCostId();
                                Money = detailsListModule1.get(j).getParentCostName();
                                m.add(detailsListModule1.get(j));
                            }
                        }
                        detailsListModule3.setParentCostMoney(cost + "");
                        detailsListModule3.setParentCostName(Money);
                        detailsListModule3.setParentCostId(IDS);
                        detailsListModule3.setCostList(m);
                        detailsListModule2.add(detailsListModule3);
                    }
                    TLog.e("detailsListModule", "detailsListModule8:" + new Gson().toJson(detailsListModule2));
                    // The headline figure is the label's current text. It is not the sum of the
                    // groups, so it reflects the most recent recalculation.
                    ExpenseAlertDialog.showDialogMoney(mContext, "累计回票金额明细", detailsListModule2, tv_sum_ticket.getText().toString().trim(), "累计回票金额:", false, new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int i, String s, int i1, String s1, boolean b, Object o) {

                        }
                    });
                    // The success path returns here, so the toast below is reached only when the
                    // list is null or empty.
                    return;
                }
                mToast.showMessage("请填写报销中的费用金额", 1000);

            }
        });


        $(R.id.ll_new_filing).setOnClickListener(view -> {
            newFiling();
        });
        $(R.id.ll_new_filing2).setOnClickListener(view -> {
            newFiling();
            // Scrolling happens after newFiling, so size() - 1 is assumed to be the row just
            // added.
            scrollToIndex(submitExpenseInputAdapter.getList().size() - 1);
        });

    }
}
