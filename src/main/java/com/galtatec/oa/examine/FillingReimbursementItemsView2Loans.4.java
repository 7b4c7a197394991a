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
import com.torsarex.app.frameworklib.utils.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FillingReimbursementItemsView2Loans extends LinearLayout {
    private Context mContext;
    private CustomToast customToast;

    private LinearLayout view_reimbursement_items_three;

    private LinearLayout ll_fee_generation_time;
    private TextView tv_fee_generation_time;
    private View ll_time_tro;

    private LinearLayout ll_fee_amount;
    private EditText et_fee_amount;
    private TextView tv_money2;


    private LinearLayout ll_cost_center_parent;
    private LinearLayout ll_cost_center, ll_cost_center_list, ll_new_filing, ll_project_cost;
    private TextView tv_check_sum_price, tv_money, tv_cost_center, tv_project_cost_txt;
    private RecyclerView list_cost_center_list;


    private EditText et_personal_income_tax;

    private SaveModExpenseModule.ExpenseItemList saveModExpenseModule;

    private TimeSelectorV5 timeSelector;
    private String timeStr = "";

    private OnClickCallBackListener onClickCallBackListener;

    private int typeFlag = 0;

    private void setFirstTime() {
        ll_fee_generation_time = findViewById(R.id.ll_fee_generation_time);
        tv_fee_generation_time = findViewById(R.id.tv_fee_generation_time);
        ll_time_tro = findViewById(R.id.ll_time_tro);
        // Captured once at setup. Both the selector's upper bound and the default selection stay
        // fixed at this day even if the view lives past midnight.
        final Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        timeSelector = new TimeSelectorV5(mContext, new TimeSelectorV5.ResultHandler() {
            @Override
            public void handle(String s) {//选择后回调
                if (typeFlag == 1) {
                    if (!TextUtils.isEmpty(timeStr) && !TextUtils.isEmpty(s)) {
                        try {
                            Date formatDate = format.parse(s);
                            //只允许选择基准时间之前72小时以内的日期
                            if (formatDate.before(TimeUtils.getDateBefore(new Date(Long.parseLong(timeStr)), 3))) {
                                customToast.showMessage("只能选72小时以内的日期！", 1000);
                            } else {
                                // This rejects dates later than the value derived from timeStr.
                                // Only a date inside the window is written to the label and
                                // submitted.
                                if (formatDate.after(CommonDataUtils.dateToStamp(Long.parseLong(timeStr)))) {
                                    customToast.showMessage("只能选72小时以内的日期！", 1000);
                                } else {
                                    tv_fee_generation_time.setText(s);
                                    setSubmitData(2);
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With typeFlag 1, an empty base time or an empty pick is always rejected.
                        // No date can be chosen until timeStr is set.
                        customToast.showMessage("只能选72小时以内的日期！", 1000);
                    }
                } else {
                    tv_fee_generation_time.setText(s);
                    setSubmitData(2);
                }

            }
        }, "1900-01-01", format.format(date));
        tv_fee_generation_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                //点击时间
                timeSelector.setNextBtTip("确定");
                timeSelector.setTitle("请选择费用产生时间");
                timeSelector.show();
                //默认显示当前时间
                if (TextUtils.isEmpty(tv_fee_generation_time.getText().toString().trim())) {
                    String[] dates = format.format(date).trim().split("-");
                    timeSelector.setSelected(dates[0], dates[1], dates[2]);
                } else {
                    String[] dates = tv_fee_generation_time.getText().toString().trim().split("-");
                    timeSelector.setSelected(dates[0], dates[1], dates[2]);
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

                // The amount is bold only when the field is non-empty.
                if (TextUtils.isEmpty(s)) {
                    //没有数据
                    et_fee_amount.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    //有数据
                    et_fee_amount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                }

                // This runs on every edit, while the debounced subscriber below runs once the
                // typing pauses.
                setSubmitData(3);
            }
        });
        //使用rxjava延时1000毫秒显示数据
        RxTextView.textChanges(et_fee_amount)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        setCostProjectView();
                        setSubmitData(3);
                        // The model's fee mirrors the raw field text, which may be empty.
                        saveModExpenseModule.setFee(et_fee_amount.getText().toString());
                        tv_money.setText(et_fee_amount.getText().toString());
                        tv_money2.setText(et_fee_amount.getText().toString());
                        Log.i(">>>>>", "setTotalPrice: 1383 -- " + et_fee_amount.getText().toString());
                        if (onClickCallBackListener != null) {
                            // The sum label is read 50 ms later, not immediately. The listener is
                            // checked again inside run() because it may be cleared during the
                            // delay.
                            et_fee_amount.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (onClickCallBackListener != null) {
                                        Log.i(">>>>>", "setTotalPrice: 1472 -- " + tv_check_sum_price.getText().toString());
                                        onClickCallBackListener.OnClickButton(1, "", 0, tv_check_sum_price.getText().toString(), false, null);
                                    }
                                }
                            }, 50);
                        }

                    }
                });


    }

    private ExpenseCostCenterAdapter expenseCostCenterAdapter;
    /**
     * This stays -1 until a row's select action records which cost-center row the lookup result
     * belongs to.
     */
    private int expenseCostCenterAdapterPosition = -1;

    private void setSecondCostView() {
        ll_cost_center_parent = (LinearLayout) findViewById(R.id.ll_cost_center_parent);
        ll_cost_center = (LinearLayout) findViewById(R.id.ll_cost_center);
        ll_cost_center_list = (LinearLayout) findViewById(R.id.ll_cost_center_list);
        ll_cost_center_list.setVisibility(GONE);
        list_cost_center_list = (RecyclerView) findViewById(R.id.list_cost_center_list);
        tv_cost_center = (TextView) findViewById(R.id.tv_cost_center);
        ll_new_filing = (LinearLayout) findViewById(R.id.ll_new_filing);
        ll_project_cost = (LinearLayout) findViewById(R.id.ll_project_cost);
        tv_project_cost_txt = (TextView) findViewById(R.id.tv_project_cost_txt);

        ll_project_cost.setVisibility(View.GONE);

        ll_new_filing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                SaveModExpenseModule.ExpenseItemCostList expenseItemCostList = new SaveModExpenseModule.ExpenseItemCostList();
                expenseItemCostList.setFee("");
                costCenterList.add(expenseItemCostList);
                expenseCostCenterAdapter.setList(costCenterList);


            }
        });
        ll_cost_center.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // SubmitExpenseAccount2Activity.type is static, so its value is shared across
                // every instance of this view.
                if (typeFlag == 1 && TextUtils.isEmpty(SubmitExpenseAccount2Activity.type)) {
                    customToast.showMessage("请选择报销类型", 0);
                    return;
                }
                // When the amount row is hidden, the sum label stands in for the entered amount.
                if (ll_fee_amount.getVisibility() == GONE) {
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

                // Each tap flips between 0 (single cost center) and 1 (multiple), provided an
                // amount exists.
                multiCostCenter = multiCostCenter == 0 ? 1 : 0;
                setMultiCostCenter();
            }
        });


    }

    private int multiCostCenter = 0;
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList = new ArrayList<>();
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList2 = new ArrayList<>();//用于保存list数据

    //是否开启多成本中心
    private void setMultiCostCenter() {
        if (multiCostCenter == 0) {//不开启多成本中心
            tv_cost_center.setEnabled(false);
            ll_cost_center_list.setVisibility(GONE);
            // The adapter's rows are copied into costCenterList2 before costCenterList is cleared.
            // This order keeps them available to restore when multiple centers are switched back
            // on.
            if (costCenterList != null) {
                if (costCenterList2 != null) {
                    costCenterList2.clear();
                } else {
                    costCenterList2 = new ArrayList<>();
                }
                if (expenseCostCenterAdapter != null)
                    costCenterList2.addAll(expenseCostCenterAdapter.getList());
                costCenterList.clear();
            }
        } else {//开启多成本中心
            tv_cost_center.setEnabled(true);
            ll_cost_center_list.setVisibility(View.VISIBLE);
            // The saved rows are restored only into an empty list. With nothing saved, a single
            // blank row with an empty id is added so at least one row shows.
            if (costCenterList != null && costCenterList.size() == 0) {
                if (costCenterList2 != null && costCenterList2.size() > 0) {
                    costCenterList.addAll(costCenterList2);
                } else {
                    SaveModExpenseModule.ExpenseItemCostList expenseItemCostList2 = new SaveModExpenseModule.ExpenseItemCostList();
                    expenseItemCostList2.setId("");
                    costCenterList.add(expenseItemCostList2);
                }
            }
        }

        if (costCenterList == null) {
            costCenterList = new ArrayList<>();
            SaveModExpenseModule.ExpenseItemCostList expenseItemCostList2 = new SaveModExpenseModule.ExpenseItemCostList();
            expenseItemCostList2.setId("");
            costCenterList.add(expenseItemCostList2);
        }

        // The adapter and its click listener are created on the first call only. Later calls just
        // hand it the current list.
        if (expenseCostCenterAdapter != null) {
            expenseCostCenterAdapter.setList(costCenterList);
        } else {
            list_cost_center_list.setLayoutManager(new CommonAutoLineFeedLayoutManager());
            expenseCostCenterAdapter = new ExpenseCostCenterAdapter(mContext, costCenterList);
            list_cost_center_list.setNestedScrollingEnabled(false);
            list_cost_center_list.setAdapter(expenseCostCenterAdapter);

            expenseCostCenterAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
                @Override
                public void OnClickButton(int type, String id, int position, String name, boolean flags, Object obj) {

                    switch (type) {
                        case 1: //删除
                            // position must be a valid index into costCenterList.
                            costCenterList.remove(position);
                            expenseCostCenterAdapter.setList(costCenterList);
                            setSubmitData(4);
                            break;
                        case 2://选择
                            expenseCostCenterAdapterPosition = position;
                            // 1244 is the request code. The position is stored beforehand so the
                            // returned choice can be applied to that row.
                            OAHelp.startRealTimeRetrievalActivity(((Activity) mContext), 4, "选择成本中心", id, null, 1244);
                            setSubmitData(4);

                            break;
                        case 3://更新
                            // Row fees are summed to 2 decimals, with an empty fee counted as 0.
                            // For example, "12.5", "" and "3.25" give 15.75.
                            double checkCostCenterPrice = 0.0;//遍历计算多成本中心的总金额
                            for (int i = 0; i < expenseCostCenterAdapter.getList().size(); i++) {
                                checkCostCenterPrice = PrecisionUtils.add(checkCostCenterPrice, Double.parseDouble(TextUtils.isEmpty(expenseCostCenterAdapter.getList().get(i).getFee()) ? "0" : expenseCostCenterAdapter.getList().get(i).getFee()), 2);
                            }
                            // The typed amount is compared when present, otherwise the sum label.
                            // Exceeding it only shows a toast and the rows are kept.
                            if (!TextUtils.isEmpty(et_fee_amount.getText().toString().trim())) {
                                if (Double.parseDouble(et_fee_amount.getText().toString().trim()) < checkCostCenterPrice) {
                                    customToast.showMessage("多成本中心分摊总额大于填写的费用金额", 1000);
                                }
                            } else if (!TextUtils.isEmpty(tv_check_sum_price.getText().toString().trim())) {
                                if (Double.parseDouble(tv_check_sum_price.getText().toString().trim()) < checkCostCenterPrice) {
                                    customToast.showMessage("多成本中心分摊总额大于填写的费用金额", 1000);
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

    private void setCostProjectView() {
        // type must be non-null here, because equals is called on it.
        if (SubmitExpenseAccount2Activity.type.equals("1")) {
            ll_project_cost.setVisibility(GONE);
            if (expenseCostCenterAdapter != null) {
                double checkCostCenterPrice = 0.0;//遍历计算多成本中心的总金额
                for (int i = 0; i < expenseCostCenterAdapter.getList().size(); i++) {
                    checkCostCenterPrice = PrecisionUtils.add(checkCostCenterPrice, Double.parseDouble(TextUtils.isEmpty(expenseCostCenterAdapter.getList().get(i).getFee()) ? "0" : expenseCostCenterAdapter.getList().get(i).getFee()), 2);
                }

                // For type "1", when the amount exceeds the allocated total, the remainder is
                // shown comma-formatted. For example, amount 1000 with rows 300 and 200.5 shows
                // 499.5. Otherwise the remainder row stays hidden.
                if (!TextUtils.isEmpty(et_fee_amount.getText().toString().trim()) && Double.parseDouble(et_fee_amount.getText().toString().trim()) > checkCostCenterPrice) {
                    ll_project_cost.setVisibility(View.VISIBLE);
                    double minusPrice = Double.parseDouble(et_fee_amount.getText().toString().trim()) - checkCostCenterPrice;
                    tv_project_cost_txt.setText(CommonStringUtils.addComma(minusPrice));
                }
            }
        } else {

            ll_project_cost.setVisibility(GONE);
        }
    }

    /**
     * 第三部分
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
                Log.e("saveModExpenseModule","saveModExpenseModule====3:"+s.toString());

                // A leading "." gets a "0" prefixed, so ".5" becomes "0.5", and the cursor moves
                // to the end. setText fires this watcher again. That second pass takes the else
                // branch, so setSubmitData(99) still runs once for the corrected text.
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
