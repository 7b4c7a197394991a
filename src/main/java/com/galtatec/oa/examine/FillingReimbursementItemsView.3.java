package com.galtatec.oa.examine;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonDataUtils;
import com.galtatec.common.view.DecimalDigitsInputFilter;
import com.galtatec.common.view.bubbleview.BubbleTextView;
import com.galtatec.oa.R;
import com.galtatec.oa.callback.ExpenseItemTypeListener;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.reimbursement.ExpenseAlertDialog;
import com.galtatec.oa.reimbursement.adapter.ExpenseCostCenterAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.userlib.ui.widgets.selectDialog.TimeSelector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能描述：报销项目填写视图
 */

@Deprecated
public class FillingReimbursementItemsView extends LinearLayout implements View.OnClickListener{

    private Context mContext;

    private LinearLayout ll_keynote_txt;
    private LinearLayout ll_same_txt;
    private ImageView iv_keynote_txt;
    private ImageView iv_same_txt;
    private TextView tv_view_filling_title;
    private LinearLayout ll_view_filling_delete;
    private LinearLayout ll_tips_top;
    private LinearLayout ll_expense_type;
    private TextView tv_keynote_txt;
    private TextView tv_same_txt;
    private TextView tv_note_txt;
    private BubbleTextView bubbleTextView_keynote;
    private BubbleTextView bubbleTextView_same;
    private TextView tv_fee_generation_time;
    private TextView tv_expense_voucher;
    private LinearLayout ll_expense_voucher_tip;
    private EditText et_fee_amount;
    private TextView tv_cost_center;
    private LinearLayout ll_cost_center;
    private LinearLayout ll_cost_center_list;
    private RecyclerView list_cost_center_list;
    private LinearLayout ll_new_filing;

    private OnClickCallBackListener onClickCallBackListener;
    private CustomToast customToast;
    //监控项数据
    List<ModExpenseItemTypeTreeModule.ListBean> ModExpenseList = new ArrayList<>();
    private TimeSelector timeSelector;
    private String keynoteId = "";//重点监控Id
    private String keynoteSecondId = "";//重点监控Id
    private String keynoteName = "";//重点监控Name
    private String keynoteSecondName = "";//重点监控Name

    private String sameId = "";//一般监控Id
    private String sameSecondId = "";//一般监控Id
    private String sameName = "";//一般监控Name
    private String sameSecondName = "";//一般监控Name
    /**
     * "1" selects key-monitoring items and "2" general ones. It picks which id pair the type
     * dialog reads and writes.
     */
    private String dangerType = "1";//监控状态 1重点监控  2一般监控
    private String dangerTypeStr = "";//监控项描述
    private String treatType = "";//流程状态
    /**
     * Toggled only by the cost-center click, and only once an amount is entered.
     */
    private int multiCostCenter = 0;//0单一成本 1多成本中心
    private LinearLayout include_treatType_one;
    private LinearLayout include_treatType_two;

    private ExpenseCostCenterAdapter expenseCostCenterAdapter;
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList = new ArrayList<>();
    private int positionItem = 0;

    /**
     * 功能描述：初始化view
     */
    private void findViewId() {
        // Must run after the layout is inflated into this view, because every lookup below reads
        // its children and listeners are attached immediately.
        bubbleTextView_keynote = (BubbleTextView) findViewById(R.id.bubbleTextView_keynote);
        bubbleTextView_same = (BubbleTextView) findViewById(R.id.bubbleTextView_same);
        bubbleTextView_keynote.setOnClickListener(this);
        bubbleTextView_same.setOnClickListener(this);
        tv_view_filling_title = (TextView) findViewById(R.id.tv_view_filling_title);
        ll_view_filling_delete = (LinearLayout) findViewById(R.id.ll_view_filling_delete);
        ll_view_filling_delete.setOnClickListener(this);
        ll_expense_type = (LinearLayout) findViewById(R.id.ll_expense_type);
        ll_keynote_txt = (LinearLayout) findViewById(R.id.ll_keynote_txt);
        tv_keynote_txt = (TextView) findViewById(R.id.tv_keynote_txt);
        iv_keynote_txt = (ImageView) findViewById(R.id.iv_keynote_txt);
        ll_same_txt = (LinearLayout) findViewById(R.id.ll_same_txt);
        tv_same_txt = (TextView) findViewById(R.id.tv_same_txt);
        iv_same_txt = (ImageView) findViewById(R.id.iv_same_txt);
        ll_tips_top = (LinearLayout) findViewById(R.id.ll_tips_top);
        tv_note_txt = (TextView) findViewById(R.id.tv_note_txt);
        include_treatType_one = (LinearLayout) findViewById(R.id.include_treatType_one);
        include_treatType_two = (LinearLayout) findViewById(R.id.include_treatType_two);
        tv_expense_voucher = (TextView) findViewById(R.id.tv_expense_voucher);
        ll_expense_voucher_tip = (LinearLayout) findViewById(R.id.ll_expense_voucher_tip);
        et_fee_amount = (EditText) findViewById(R.id.et_fee_amount);
        // The filter built with 9 and 2 constrains what can be typed into the amount field, so
        // amount text reaches the watcher below already shaped by it.
        et_fee_amount.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));
        tv_fee_generation_time = (TextView) findViewById(R.id.tv_fee_generation_time);
        // Captured once when the views are bound. It serves as both the picker's upper bound and
        // the default selection, and it does not move forward if the view outlives the day.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        timeSelector = new TimeSelector(mContext, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker allows any day from 1900-01-01 up to the captured date. Only a date
                // passing isNow or isToday is written to the field; any other date shows the toast
                // and leaves the field unchanged.
                if(CommonDataUtils.isNow(CommonDataUtils.stringToData(time,"yyyy-MM-dd"))
                        || CommonDataUtils.isToday(time)){
                    tv_fee_generation_time.setText(time);
                    // Code 2 follows a date change, as code 1 follows an item choice and code 3
                    // follows an amount edit.
                    setSubmitData(2);
                } else {
                    Toast.makeText(mContext, "日期只能选择今天或昨天！",
                            Toast.LENGTH_LONG).show();
                }
            }
        }, "1900-01-01", sdf.format(date));
        tv_fee_generation_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                timeSelector.setNextBtTip("确定");
                timeSelector.setTitle("请选择费用产生时间");
                timeSelector.show();
                // With no date shown yet, the picker opens on the captured day.
                if(TextUtils.isEmpty(tv_fee_generation_time.getText().toString().trim())){
                    String times[] = sdf.format(date).trim().split("-");
                    timeSelector.setSelected(times[0],times[1],times[2]);
                } else {
                    // The field is only filled by the handler above in yyyy-MM-dd form, so
                    // splitting on "-" yields year, month and day. Text in any other form would
                    // not give three parts.
                    String times[] = tv_fee_generation_time.getText().toString().trim().split("-");
                    timeSelector.setSelected(times[0],times[1],times[2]);
                }
            }
        });

        treatUserName();
        feeCertPay();
        TP();
        meeting();
        et_fee_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("saveModExpenseModule","saveModExpenseModule====1:"+s.toString());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("saveModExpenseModule","saveModExpenseModule====2:"+s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("saveModExpenseModule","saveModExpenseModule====3:"+s.toString());
                // Bold marks an entered amount. An emptied field returns to normal weight.
                if(TextUtils.isEmpty(s)){
                    et_fee_amount.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    et_fee_amount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                setSubmitData(3);
                if(onClickCallBackListener!=null){
                    // Code 1 reports the raw amount text to the owner on every edit, including
                    // when the field is empty.
                    onClickCallBackListener.OnClickButton(1,"",0,et_fee_amount.getText().toString(),false,null);
                }
            }
        });

        ll_cost_center = (LinearLayout) findViewById(R.id.ll_cost_center);
        ll_cost_center.setOnClickListener(this);
        tv_cost_center = (TextView) findViewById(R.id.tv_cost_center);
        ll_cost_center_list = (LinearLayout) findViewById(R.id.ll_cost_center_list);
        list_cost_center_list = (RecyclerView) findViewById(R.id.list_cost_center_list);
        ll_new_filing = (LinearLayout) findViewById(R.id.ll_new_filing);
        ll_new_filing.setOnClickListener(this);
        ll_expense_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "1" and "2" open the dialog; any other dangerType makes this click do
                // nothing. The two modes keep separate ids and names, so switching modes keeps
                // each mode's earlier choice.
                if(dangerType.equals("1")){//重点监控项
                    ExpenseAlertDialog.showDialogExpense(mContext, "重点监控项", ModExpenseList,keynoteId,keynoteSecondId, false, new ExpenseItemTypeListener() {
                        @Override
                        public void ItemChooseData(int position,String secondId, String secondName, String firstId, String firstName, ModExpenseItemTypeTreeModule.ListBean listBean) {
                            keynoteSecondId = secondId;
                            keynoteSecondName = secondName;
                            keynoteId = firstId;
                            keynoteName = firstName;

                            // Both modes write into the same two text views, so they show
                            // whichever mode chose last.
                            tv_keynote_txt.setText(keynoteName);
                            tv_same_txt.setText(keynoteSecondName);
                            dangerTypeStr = listBean.getDesc();
                            // The treat type is stored as text, and setTreatType reads it from the
                            // field.
                            treatType = listBean.getTreatType()+"";
                            setTreatType();
                            setBubbleTipTextView(1);
                            setSubmitData(1);
                        }
                    });
                } else if(dangerType.equals("2")){//一般监控项
                    ExpenseAlertDialog.showDialogExpense(mContext, "一般监控项", ModExpenseList,sameId,sameSecondId, false, new ExpenseItemTypeListener() {
                        @Override
                        public void ItemChooseData(int position,String secondId, String secondName, String firstId, String firstName, ModExpenseItemTypeTreeModule.ListBean listBean) {
                            sameSecondId = secondId;
                            sameSecondName = secondName;
                            sameId = firstId;
                            sameName = firstName;

                            tv_keynote_txt.setText(sameName);
                            tv_same_txt.setText(sameSecondName);
                            dangerTypeStr = listBean.getDesc();
                            treatType = listBean.getTreatType()+"";
                            setTreatType();
                            setBubbleTipTextView(2);
                            setSubmitData(1);
                        }
                    });
                }
            }
        });


    }


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.bubbleTextView_keynote){
            clearFocusableView();
            // The request is asynchronous, so the bubble state is set at once. The response may
            // later call setBubbleTextView again with defaults.
            getModExpenseItemTypeTree(1);
            setBubbleTextView(1);
        } else if(v.getId()==R.id.bubbleTextView_same){
            clearFocusableView();
            getModExpenseItemTypeTree(2);
            setBubbleTextView(2);
        } else if(v.getId()==R.id.ll_view_filling_delete){
            clearFocusableView();
            if(onClickCallBackListener!=null){
                // Code 4 asks the owner to remove this view, identified by positionItem, which
                // stays 0 unless changed elsewhere.
                onClickCallBackListener.OnClickButton(4,"",positionItem,et_fee_amount.getText().toString(),false,null);
            }
        } else if(v.getId()==R.id.ll_cost_center){
            clearFocusableView();
            // Switching cost-center mode requires an amount first. Without one, the toast shows
            // and multiCostCenter keeps its value.
            if(TextUtils.isEmpty(et_fee_amount.getText().toString().trim())){
                customToast.showMessage("请输入费用金额", 0);
                return;
            }
            // Each accepted click flips between 0 (single cost center) and 1 (multiple).
            if(multiCostCenter==0){
                multiCostCenter = 1;
            } else {
                multiCostCenter = 0;
            }
            setMultiCostCenter();
        } else if(v.getId()==R.id.ll_new_filing){
            clearFocusableView();
            // A new cost row starts with an empty fee. The whole list is handed to the adapter
            // again after each append.
            SaveModExpenseModule.ExpenseItemCostList items = new SaveModExpenseModule.ExpenseItemCostList();
            items.setFee("");
            costCenterList.add(items);
            expenseCostCenterAdapter.setList(costCenterList);
        }
    }



    //查询报销项目
    private void getModExpenseItemTypeTree(final int isDangerTypes){
        //是否重点监控项 1是2否
        OARequestApi.getModExpenseItemTypeTree(isDangerTypes, new BaseRequestApi.ResponseMoldel<ModExpenseItemTypeTreeModule>() {
            @Override
            public void onSuccess(ModExpenseItemTypeTreeModule modExpenseItemTypeTreeModule) {
                // A null or empty result is ignored, keeping the previous list and selections.
                if (modExpenseItemTypeTreeModule != null && modExpenseItemTypeTreeModule.getResult()!=null && modExpenseItemTypeTreeModule.getResult().size()>0) {
                    ModExpenseList.clear();
                    // From here the field refers to the response's own list, which the dialog then
                    // receives.
                    ModExpenseList = modExpenseItemTypeTreeModule.getResult();
                    if(isDangerTypes==1){
                        // Defaults are filled only when no keynote selection exists yet: the first
                        // top-level item and its first child. If that item has no children, the
                        // second id stays empty and the treat type is not refreshed.
                        if(TextUtils.isEmpty(keynoteId)&&TextUtils.isEmpty(keynoteSecondId)){
                            keynoteId = modExpenseItemTypeTreeModule.getResult().get(0).getId();
                            keynoteName = modExpenseItemTypeTreeModule.getResult().get(0).getName();
                            if(modExpenseItemTypeTreeModule.getResult().get(0).getChildren()!=null
                                    && modExpenseItemTypeTreeModule.getResult().get(0).getChildren().size()>0){
                                keynoteSecondId = modExpenseItemTypeTreeModule.getResult().get(0).getChildren().get(0).getId();
                                keynoteSecondName = modExpenseItemTypeTreeModule.getResult().get(0).getChildren().get(0).getName();
                                dangerTypeStr = modExpenseItemTypeTreeModule.getResult().get(0).getChildren().get(0).getDesc();
                                treatType = modExpenseItemTypeTreeModule.getResult().get(0).getChildren().get(0).getTreatType()+"";
                                setTreatType();
                            }
                            setBubbleTextView(1);
                        } else {
                            // With a stored selection, the stored second-level id is looked up to
                            // refresh its description and treat type from the new tree.
                            for(int k=0; k<modExpenseItemTypeTreeModule.getResult().size();k++){
                                for(int i=0;i<modExpenseItemTypeTreeModule.getResult().get(k).getChildren().size();i++){
                                    if(modExpenseItemTypeTreeModule.getResult().get(k).getChildren().get(i).getId().equals(keynoteSecondId)){
                                        dangerTypeStr = modExpenseItemTypeTreeModule.getResult().get(k).getChildren().get(i).getDesc();
                                        treatType = modExpenseItemTypeTreeModule.getResult().get(k).getChildren().get(i).getTreatType()+"";
                                        setTreatType();
                                        setBubbleTipTextView(1);
                                        // This leaves only the inner loop; the remaining top-level
                                        // items are still scanned.
                                        break;
                                    }
                                }
                            }
                        }
                    } else if(isDangerTypes==2){
                        // Same defaulting rule as the keynote branch, applied to the
                        // general-monitoring selection.
                        if(TextUtils.isEmpty(sameId)&&TextUtils.isEmpty(sameSecondId)){
                            sameId = modExpenseItemTypeTreeModule.getResult().get(0).getId()+"";
                            sameName = modExpenseItemTypeTreeModule.getResult().get(0).getName()+"";
                            if(modExpenseItemTypeTreeModule.getResult().get(0).getChildren()!=null
                                    && modExpenseItemTypeTreeModule.getResult().get(0).getChildren().size()>0){
                                sameSecondId = modExpenseItemTypeTreeModule.getResult().get(0).getChildren().get(0).getId();
                                sameSecondName = modExpenseItemTypeTreeModule.getResult().get(0).getChildren().get(0).getName();
                                dangerTypeStr = modExpenseItemTypeTreeModule.getResult().get(0).getChildren().get(0).getDesc();
                                treatType = modExpenseItemTypeTreeModule.getResult().get(0).getChildren().get(0).getTreatType()+"";
                                setTreatType();
                            }

                            setBubbleTextView(2);
                        } else {
                            for(int k=0; k<modExpenseItemTypeTreeModule.getResult().size();k++) {
                                for (int i = 0; i < modExpenseItemTypeTreeModule.getResult().get(k).getChildren().size(); i++) {
                                    if (modExpenseItemTypeTreeModule.getResult().get(k).getChildren().get(i).getId().equals(sameSecondId)) {
                                        dangerTypeStr = modExpenseItemTypeTreeModule.getResult().get(k).getChildren().get(i).getDesc();
                                        treatType = modExpenseItemTypeTreeModule.getResult().get(k).getChildren().get(i).getTreatType()+"";
                                        setTreatType();
                                        setBubbleTipTextView(2);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // A failed request keeps the current list and selections as they were.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            // A token failure likewise leaves all state unchanged.
            @Override
            public void onTokenFail() {

            }
        });
    }


}
