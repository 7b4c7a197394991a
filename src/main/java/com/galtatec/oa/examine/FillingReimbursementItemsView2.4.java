package com.galtatec.oa.examine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonDataUtils;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.view.CommonAutoLineFeedLayoutManager;
import com.galtatec.common.view.DecimalDigitsInputFilter;
import com.galtatec.common.view.TimeSelectorV5;
import com.galtatec.oa.R;
import com.galtatec.oa.help.PrecisionUtils;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.reimbursement.SubmitExpenseAccount2Activity;
import com.galtatec.oa.reimbursement.adapter.ExpenseCostCenterAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.frameworklib.utils.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FillingReimbursementItemsView2 extends LinearLayout {
    private LinearLayout ll_fee_generation_time;
    private TextView tv_fee_generation_time;
    private LinearLayout ll_time_tro;

    private LinearLayout ll_fee_amount;
    private EditText et_fee_amount;
    private TextView tv_check_sum_price,tv_money,tv_money2;

    /**
     * 多成本中心
     */
    private LinearLayout ll_cost_center_parent,ll_cost_center,ll_cost_center_list,ll_new_filing;
    private LinearLayout ll_project_cost;
    private TextView tv_project_cost_txt,tv_cost_center;
    private RecyclerView list_cost_center_list;//多成本中心

    private LinearLayout view_reimbursement_items_three;
    private EditText et_personal_income_tax;

    private Context mContext;
    private TimeSelectorV5 timeSelector;
    private OnClickCallBackListener onClickCallBackListener;
    private String timeStr = "";
    private CustomToast customToast;
    private int typeFlag = 0;
    private int multiCostCenter = 0;
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList = new ArrayList<>();
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList2 = new ArrayList<>();
    private ExpenseCostCenterAdapter expenseCostCenterAdapter;
    private SaveModExpenseModule.ExpenseItemList saveModExpenseModule;
    private int expenseCostCenterAdapterPosition = -1;

    private void setFirstTime() {
        ll_fee_generation_time = findViewById(R.id.ll_fee_generation_time);
        tv_fee_generation_time = findViewById(R.id.tv_fee_generation_time);
        ll_time_tro = findViewById(R.id.ll_time_tro);

        // Captured once when the view is set up, so the picker's upper bound and its default
        // selection stay on that day even if the view outlives it.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        timeSelector = new TimeSelectorV5(mContext, new TimeSelectorV5.ResultHandler() {
            @Override
            public void handle(String time) {
                if (typeFlag == 1) {
                    // With typeFlag 1, a missing base time or an empty pick is rejected with the
                    // same message, and the label stays as it was.
                    if (TextUtils.isEmpty(timeStr) || TextUtils.isEmpty(time)) {
                        customToast.showMessage("只能选72小时以内的日期！", 1000);
                    } else {
                        try {
                            TLog.e("format", "format1:" + format.parse(time));
                            TLog.e("format", "format2:" + CommonDataUtils.timeStamp2Date(timeStr, "yyyy-MM-dd"));
                            TLog.e("format", "format2-1:" + CommonDataUtils.currentTimeToDate(timeStr));
                            TLog.e("format", "format3:" + TimeUtils.getDateBefore(new Date(Long.parseLong(timeStr)), 3));
                            TLog.e("format", "format4:" + CommonDataUtils.dateToStamp(Long.parseLong(timeStr)));
                            Date parse = format.parse(time);
                            // A date is accepted only if it is no earlier than three days before
                            // the instant in timeStr and no later than dateToStamp of that
                            // instant. timeStr must hold a millisecond count in decimal digits.
                            if (parse.before(TimeUtils.getDateBefore(new Date(Long.parseLong(timeStr)), 3))) {
                                customToast.showMessage("只能选72小时以内的日期！", 1000);
                            } else if (parse.after(CommonDataUtils.dateToStamp(Long.parseLong(timeStr)))) {
                                customToast.showMessage("只能选72小时以内的日期！", 1000);
                            } else {
                                tv_fee_generation_time.setText(time);
                                setSubmitData(2);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    tv_fee_generation_time.setText(time);
                    setSubmitData(2);
                }
            }
        }, "1900-01-01", format.format(date));
        if (typeFlag == 1) {
            ll_time_tro.setVisibility(GONE);
        } else {
            ll_time_tro.setVisibility(GONE);
        }
        tv_fee_generation_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                timeSelector.setNextBtTip("确定");
                timeSelector.setTitle("请选择费用产生时间");
                timeSelector.show();
                // The text is split on "-" into year, month and day, so the label must always hold
                // yyyy-MM-dd. A shorter form would leave strs with fewer than three parts.
                if (TextUtils.isEmpty(tv_fee_generation_time.getText().toString().trim())) {
                    String[] strs = format.format(date).trim().split("-");
                    timeSelector.setSelected(strs[0], strs[1], strs[2]);
                } else {
                    String[] strs = tv_fee_generation_time.getText().toString().trim().split("-");
                    timeSelector.setSelected(strs[0], strs[1], strs[2]);
                }
            }
        });
    }

    private void setSecondView() {
        ll_fee_amount = findViewById(R.id.view_reimbursement_items_two);
        et_fee_amount = findViewById(R.id.et_fee_amount);
        tv_money = findViewById(R.id.tv_money);
        et_fee_amount.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));

        et_fee_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("saveModExpenseModule", "saveModExpenseModule====1:" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("saveModExpenseModule", "saveModExpenseModule====2:" + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("saveModExpenseModule", "saveModExpenseModule====3:" + s.toString());
                if (TextUtils.isEmpty(s)) {
                    et_fee_amount.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    et_fee_amount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                // This runs on every keystroke. The heavier updates below wait for the debounce.
                setSubmitData(3);
            }
        });


        // Runs 1000 ms after the last edit. RxTextView also emits the current text on subscribe,
        // so this fires about one second after setup even with no typing.
        RxTextView.textChanges(et_fee_amount).debounce(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                setCostProjectView();
                setSubmitData(3);
                // saveModExpenseModule must be set before the first debounced emission, or this
                // line throws.
                saveModExpenseModule.setFee(et_fee_amount.getText().toString());
                tv_money.setText(et_fee_amount.getText().toString());
                tv_money2.setText(et_fee_amount.getText().toString());
                Log.i(">>>>>", "setTotalPrice: 1383 -- "+et_fee_amount.getText().toString());
                if (onClickCallBackListener != null) {
                    // The sum is read from tv_check_sum_price 50 ms later, so the callback gets
                    // whatever the label holds then. The listener is checked again because it may
                    // be cleared in the meantime.
                    et_fee_amount.postDelayed(()->{
                        if (onClickCallBackListener != null) {
                            Log.i(">>>>>", "setTotalPrice: 1472 -- "+tv_check_sum_price.getText().toString());
                            onClickCallBackListener.OnClickButton(1, "", 0, tv_check_sum_price.getText().toString(), false, null);
                        }
                    }, 50);
                }
            }
        });

    }

    private void setSecondCostView() {
        ll_cost_center_parent = findViewById(R.id.ll_cost_center_parent);
        ll_cost_center = findViewById(R.id.ll_cost_center);
        ll_cost_center_list = findViewById(R.id.ll_cost_center_list);
        ll_cost_center_list.setVisibility(GONE);
        list_cost_center_list = findViewById(R.id.list_cost_center_list);
        tv_cost_center = findViewById(R.id.tv_cost_center);
        ll_new_filing = findViewById(R.id.ll_new_filing);
        ll_project_cost = findViewById(R.id.ll_project_cost);
        tv_project_cost_txt = findViewById(R.id.tv_project_cost_txt);
        ll_project_cost.setVisibility(GONE);


        ll_new_filing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                SaveModExpenseModule.ExpenseItemCostList expenseItemCostList = new SaveModExpenseModule.ExpenseItemCostList();
                expenseItemCostList.setFee("");
                // A new row starts with fee "", which the sums below count as 0.
                costCenterList.add(expenseItemCostList);
                expenseCostCenterAdapter.setList(costCenterList);
            }
        });

        ll_cost_center.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // SubmitExpenseAccount2Activity.type is a static field shared across screens.
                if (typeFlag == 1 && TextUtils.isEmpty(SubmitExpenseAccount2Activity.type)) {
                    customToast.showMessage("请选择报销类型", 0);
                    return;
                }
                // When the amount field is hidden, tv_check_sum_price stands in as the fee amount.
                if (ll_fee_amount.getVisibility()==View.GONE) {
                    if (TextUtils.isEmpty(tv_check_sum_price.getText().toString().trim())) {
                        customToast.showMessage("请输入费用金额", 0);
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(et_fee_amount.getText().toString().trim())) {
                        customToast.showMessage("请输入费用金额", 0);
                        return;
                    }
                }

                // The value flips between 0 and 1 and is never anything else here.
                multiCostCenter = multiCostCenter == 0 ? 1 : 0;
                setMultiCostCenter();
            }
        });
    }

    /**
     * 切换单成本中心与多成本中心的显示
     */
    private void setMultiCostCenter() {
        if (multiCostCenter == 0) {//不需要用成本中心
            tv_cost_center.setEnabled(false);
            ll_cost_center_list.setVisibility(GONE);
            if (costCenterList != null) {
                // The adapter's rows are copied into costCenterList2 before costCenterList is
                // cleared. The adapter was built on costCenterList, so clearing first could leave
                // the copy empty.
                if (costCenterList2 != null) costCenterList2.clear();
                else costCenterList2 = new ArrayList<>();
                if (expenseCostCenterAdapter != null)
                    costCenterList2.addAll(expenseCostCenterAdapter.getList());
                costCenterList.clear();
            }
        } else {
            tv_cost_center.setEnabled(true);
            ll_cost_center_list.setVisibility(VISIBLE);
            // Rows are refilled only when the list is empty. The snapshot saved on switch-off is
            // restored if there is one; otherwise one blank row with id "" is added, so the
            // visible list is never empty.
            if (costCenterList != null && costCenterList.size() == 0) {
                if (costCenterList2 != null && costCenterList2.size() > 0) costCenterList.addAll(costCenterList2);
                else {
                    SaveModExpenseModule.ExpenseItemCostList expenseItemCostList = new SaveModExpenseModule.ExpenseItemCostList();
                    expenseItemCostList.setId("");
                    costCenterList.add(expenseItemCostList);
                }
            }
        }
        if (costCenterList == null) {
            costCenterList = new ArrayList<>();
            SaveModExpenseModule.ExpenseItemCostList expenseItemCostList = new SaveModExpenseModule.ExpenseItemCostList();
            expenseItemCostList.setId("");
            costCenterList.add(expenseItemCostList);
        }
        // The adapter and its listener are created on the first call only. Later calls just hand
        // it the current list.
        if (expenseCostCenterAdapter != null) expenseCostCenterAdapter.setList(costCenterList);
        else {
            list_cost_center_list.setLayoutManager(new CommonAutoLineFeedLayoutManager());
            expenseCostCenterAdapter = new ExpenseCostCenterAdapter(mContext, costCenterList);
            list_cost_center_list.setNestedScrollingEnabled(false);
            list_cost_center_list.setAdapter(expenseCostCenterAdapter);
            expenseCostCenterAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
                @Override
                public void OnClickButton(int id, String str, int type, String data, boolean isChecked, Object object) {
                    switch (id) {
                        case 1://删除
                            // type carries the row position here, so remove(int) drops by index.
                            costCenterList.remove(type);
                            expenseCostCenterAdapter.setList(costCenterList);
                            setSubmitData(4);
                            break;
                        case 2://成本中心选择触发
                            // The row position is kept in expenseCostCenterAdapterPosition, and
                            // the retrieval screen is started with request code 1244. mContext
                            // must be an Activity for this cast.
                            expenseCostCenterAdapterPosition = type;
                            OAHelp.startRealTimeRetrievalActivity((Activity) mContext, 4, "选择成本中心", str, null, 1244);
                            setSubmitData(4);
                            break;
                        case 3://费用金额变动触发
                            //多成本中心分摊金额大于填写的费用金额时提示
                            double totalPrice = 0;
                            for (int i = 0; i < expenseCostCenterAdapter.getList().size(); i++) {
                                totalPrice = PrecisionUtils.add(totalPrice, Double.parseDouble(
                                        TextUtils.isEmpty(expenseCostCenterAdapter.getList().get(i).getFee()) ? "0" : expenseCostCenterAdapter.getList().get(i).getFee()), 2);
                            }
                            if (!TextUtils.isEmpty(et_fee_amount.getText().toString().trim())) {
                                if (Double.parseDouble(et_fee_amount.getText().toString().trim()) < totalPrice) {
                                    customToast.showMessage("多成本中心分摊总额大于填写的费用金额", 1000);
                                }
                            } else {
                                if (!TextUtils.isEmpty(tv_check_sum_price.getText().toString().trim())) {
                                    if (Double.parseDouble(tv_check_sum_price.getText().toString().trim()) < totalPrice) {
                                        customToast.showMessage("多成本中心分摊总额大于填写的费用金额", 1000);
                                    }
                                }
                            }
                            setCostProjectView();
                            setSubmitData(4);
                            break;
                    }
                }
            });
        }
        setSubmitData(4);
    }

    /**
     * 成本中心变动
     */
    private void setCostProjectView() {
        // type must not be null here. Only type "1" can show the unallocated remainder.
        if (SubmitExpenseAccount2Activity.type.equals("1")) {
            // The row is hidden first and shown again only when the fee exceeds the allocated sum.
            // A sum equal to or above the fee leaves it hidden.
            ll_project_cost.setVisibility(GONE);
            if (expenseCostCenterAdapter != null) {
                double price = 0;
                for (int i = 0; i < expenseCostCenterAdapter.getList().size(); i++) {
                    price = PrecisionUtils.add(price, Double.parseDouble(TextUtils.isEmpty(expenseCostCenterAdapter.getList().get(i).getFee()) ? "0" : expenseCostCenterAdapter.getList().get(i).getFee()), 2);
                }
                if (!TextUtils.isEmpty(et_fee_amount.getText().toString().trim())) {
                    if (Double.parseDouble(et_fee_amount.getText().toString().trim()) > price) {
                        ll_project_cost.setVisibility(VISIBLE);
                        // Remainder is fee minus allocated sum. For example, a fee of 100 with
                        // rows 30 and 50 shows 20, formatted by addComma.
                        tv_project_cost_txt.setText(CommonStringUtils.addComma((Double.parseDouble(et_fee_amount.getText().toString().trim()) - price)));
                    }
                }
            }
        } else {
            ll_project_cost.setVisibility(GONE);
        }
    }

    /**
     * 个人所得税
     */
    private void setThirdView() {
        view_reimbursement_items_three = findViewById(R.id.view_reimbursement_items_three);
        et_personal_income_tax = findViewById(R.id.et_personal_income_tax);
        et_personal_income_tax.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));

        et_personal_income_tax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("saveModExpenseModule", "saveModExpenseModule====3:" + s.toString());
                // A leading "." becomes "0.", so ".5" turns into "0.5". setText fires this watcher
                // again, and that second pass reaches setSubmitData(99). The cursor is then moved
                // to the end of the text.
                if (s.toString().startsWith(".")) {
                    et_personal_income_tax.setText("0" + et_personal_income_tax.getText().toString().trim());
                    et_personal_income_tax.setSelection(et_personal_income_tax.getText().toString().trim().length());
                } else {
                    setSubmitData(99);
                }
            }
        });
    }
}
