package com.galtatec.oa.examine;

import android.app.Activity;
import android.content.Context;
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
import com.galtatec.common.adapter.CommonLabelV3Adapter;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonProjectListModule;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.utils.CommonDataUtils;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.CommonAutoLineFeedLayoutManager;
import com.galtatec.common.view.DecimalDigitsInputFilter;
import com.galtatec.common.view.TimeSelectorV5;
import com.galtatec.oa.R;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reimbursement item card with a hotel section (dates, room count, prices, total) and a
 * meal-allowance section (consumers and meal period). Hotel totals are also shown in the folded
 * header through tv_money2.
 */
public class FillingReimbursementItemsView2 extends LinearLayout{
    private Context mContext; //上下文
    private CustomToast customToast;

    private OnClickCallBackListener onClickCallBackListener;

    private TextView tv_keynote_txt2;
    private LinearLayout ll_view_filling_delete2;
    private TextView tv_view_filling_title2;
    private ImageView iv_fold2;
    private TextView tv_money2;
    private LinearLayout ll_bg1;
    private LinearLayout ll_bg2;

    private LinearLayout view_reimbursement_items_thirteen;
    private TextView tv_check_in_time;
    private TextView tv_check_out_time;
    private TextView tv_check_sun;
    private EditText tv_check_room_price;
    private EditText tv_check_other_price;
    private TextView tv_check_sum_price;
    private TextView tv_add;//加号
    private TextView tv_minus;//减号
    private EditText ed_check_room_num;

    /**
     * Tells the single shared date picker which field to write to. Each field's click handler sets
     * it before showing the picker.
     */
    private boolean isCheckIn = true;//true=入住时间；false=离开时间

    private LinearLayout view_reimbursement_items_fourteen;
    private LinearLayout ll_workers;
    private TextView tv_workers;
    private RecyclerView rlv_select_result_list_view;
    private LinearLayout ll_workers_can;
    private TextView tv_workers_can;
    private TextView tv_money;

    private List<UserInfoListProjectModule.ListBean> typeList5 = new ArrayList<>();
    private String mealTimeType;
    private String mealTimeTypeName;
    private CommonLabelV3Adapter commonLabelV3Adapter;
    /**
     * 酒店住宿
     */
    private void setThirteenView(){
        view_reimbursement_items_thirteen = findViewById(R.id.view_reimbursement_items_thirteen);
        tv_check_in_time = findViewById(R.id.tv_check_in_time);
        tv_check_out_time = findViewById(R.id.tv_check_out_time);
        tv_check_sun = findViewById(R.id.tv_check_sun);
        tv_check_room_price = findViewById(R.id.tv_check_room_price);
        tv_check_other_price = findViewById(R.id.tv_check_other_price);
        tv_check_sum_price = findViewById(R.id.tv_check_sum_price);
        tv_add = findViewById(R.id.tv_add);
        tv_minus = findViewById(R.id.tv_minus);
        ed_check_room_num = findViewById(R.id.ed_check_room_num);
        // A cleared room count is put back to "1" and the minus button greyed, so the count never
        // stays empty. This setText fires this watcher and the total watcher below again.
        ed_check_room_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)){
                    ed_check_room_num.setText("1");
                    tv_minus.setTextColor(getResources().getColor(R.color.common_color_999999));
                }
            }
        });

        // Every increment re-enables the minus button.
        tv_add.setOnClickListener(view -> {
            clearFocusableView();
            String en = ed_check_room_num.getText().toString();
            if (TextUtils.isEmpty(en)){
                ed_check_room_num.setText("1");
            }else {
                int num = Integer.valueOf(en)+1;
                ed_check_room_num.setText(num+"");
            }
            tv_minus.setTextColor(getResources().getColor(R.color.common_color_333333));
        });

        tv_minus.setOnClickListener(view -> {
            clearFocusableView();
            String en = ed_check_room_num.getText().toString();
            if (TextUtils.isEmpty(en)){
                ed_check_room_num.setText("1");
                tv_minus.setTextColor(getResources().getColor(R.color.common_color_999999));
            }else {
                // The count never goes below 1, and reaching 1 greys the minus button. For
                // example, 2 minus 1 gives 1 and greys it, and 1 minus 1 stays at 1.
                int num = Integer.valueOf(en)-1;
                if(num>1){
                    ed_check_room_num.setText(num+"");
                }else{
                    ed_check_room_num.setText("1");
                    tv_minus.setTextColor(getResources().getColor(R.color.common_color_999999));
                }
            }
        });

        tv_check_room_price.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));
        tv_check_other_price.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));

        // This date is captured once at setup. The "today" used as the picker's upper bound and
        // default selection does not move on if the view outlives the day.
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // One picker serves both date fields, and isCheckIn picks the target. It is given
        // "1900-01-01" and today as its bounds.
        TimeSelectorV5 timeSelector = new TimeSelectorV5(mContext, (time) -> {
            if (isCheckIn){
                // A new check-in date makes any chosen leave date stale, so the leave date and
                // night count are cleared and must be picked again.
                if(!TextUtils.isEmpty(tv_check_out_time.getText().toString())){
                    tv_check_out_time.setText("");
                    tv_check_sun.setText("");
                }
                tv_check_in_time.setText(time);
                setSubmitData(20);
            }else {
                if (!TextUtils.isEmpty(tv_check_in_time.getText().toString())){
                    try {
                        Date date1 = simpleDateFormat.parse(time);
                        Date date2 = simpleDateFormat.parse(tv_check_in_time.getText().toString());
                        // The leave date must be strictly after check-in. An earlier date or the
                        // same day shows a toast and leaves the field unchanged.
                        if(date1.before(date2)){
                            customToast.showMessage("离开时间应晚于入住时间",1000);
                            return;
                        }else if(tv_check_in_time.getText().toString().equals(time)){
                            customToast.showMessage("离开时间应晚于入住时间",1000);
                            return;
                        }
                        // Nights are shown and the total refreshed only for a positive day count.
                        // The leave date is still set afterwards either way.
                        if(CommonDataUtils.getDaysBetweenDates(tv_check_in_time.getText().toString(),time)>0){
                            tv_check_sun.setText(CommonDataUtils.getDaysBetweenDates(tv_check_in_time.getText().toString(),time)+"");
                            Log.i(">>>>>","setTotalPrice: 3558");
                            // In every total call, empty fields fall back to 1 room, price 0,
                            // other fees 0 and 1 night.
                            setTotalPrice(Double.parseDouble(TextUtils.isEmpty(ed_check_room_num.getText().toString().trim())?"1":ed_check_room_num.getText().toString().trim()),
                                    Double.parseDouble(TextUtils.isEmpty(tv_check_room_price.getText().toString().trim())?"0":tv_check_room_price.getText().toString().trim()),
                                    Double.parseDouble(!TextUtils.isEmpty(tv_check_other_price.getText().toString().trim())?tv_check_other_price.getText().toString().trim():"0"),
                                    Double.parseDouble(!TextUtils.isEmpty(tv_check_sun.getText().toString().trim())?tv_check_sun.getText().toString().trim():"1"));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // If a date cannot be parsed, the leave field is not updated.
                        return;
                    }
                }
                // With no check-in date, the leave date is taken as is, with no order check and no
                // night count.
                tv_check_out_time.setText(time);
            }
        }, "1900-01-01", simpleDateFormat.format(date));

        tv_check_in_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                isCheckIn = true;
                timeSelector.setNextBtTip("确定");
                timeSelector.setTitle("请选择入住时间");
                timeSelector.show();
                // The picker opens on the field's current date, or on today if the field is empty.
                // The text must be yyyy-MM-dd so the split yields year, month and day.
                if(TextUtils.isEmpty(tv_check_in_time.getText().toString().trim())){
                    String[] split = simpleDateFormat.format(date).trim().split("-");
                    timeSelector.setSelected(split[0],split[1],split[2]);
                }else {
                    String[] split = tv_check_in_time.getText().toString().trim().split("-");
                    timeSelector.setSelected(split[0],split[1],split[2]);
                }
            }
        });

        tv_check_out_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                isCheckIn = false;
                timeSelector.setNextBtTip("确定");
                timeSelector.setTitle("请选择离开时间");
                timeSelector.show();
                // Same preselection rule as the check-in field.
                if(TextUtils.isEmpty(tv_check_out_time.getText().toString().trim())){
                    String[] split = simpleDateFormat.format(date).trim().split("-");
                    timeSelector.setSelected(split[0],split[1],split[2]);
                }else {
                    String[] split = tv_check_out_time.getText().toString().trim().split("-");
                    timeSelector.setSelected(split[0],split[1],split[2]);
                }
            }
        });

        //        房间数变化后合计
        ed_check_room_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().startsWith(".")) {
                    tv_check_room_price.setText("0" + tv_check_room_price.getText().toString().trim());
                    tv_check_room_price.setSelection(tv_check_room_price.getText().toString().trim().length());
                } else {
                    Log.i(">>>>>","setTotalPrice: 3635");
                    setTotalPrice(Double.parseDouble(TextUtils.isEmpty(ed_check_room_num.getText().toString().trim())?"1":ed_check_room_num.getText().toString().trim()),
                            Double.parseDouble(TextUtils.isEmpty(tv_check_room_price.getText().toString().trim())?"0":tv_check_room_price.getText().toString().trim()),
                            Double.parseDouble(!TextUtils.isEmpty(tv_check_other_price.getText().toString().trim())?tv_check_other_price.getText().toString().trim():"0"),
                            Double.parseDouble(!TextUtils.isEmpty(tv_check_sun.getText().toString().trim())?tv_check_sun.getText().toString().trim():"1"));
                }
            }
        });

//        房间单价变化后合计
        tv_check_room_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading "." is turned into "0." and the cursor moved to the end. That setText
                // re-enters this watcher, which then computes the total on the second pass.
                if (s.toString().startsWith(".")) {
                    tv_check_room_price.setText("0" + tv_check_room_price.getText().toString().trim());
                    tv_check_room_price.setSelection(tv_check_room_price.getText().toString().trim().length());
                } else {
                    Log.i(">>>>>","setTotalPrice: 3659");
                    setTotalPrice(Double.parseDouble(TextUtils.isEmpty(ed_check_room_num.getText().toString().trim())?"1":ed_check_room_num.getText().toString().trim()),
                            Double.parseDouble(TextUtils.isEmpty(s.toString().trim())?"0":s.toString().trim()),
                            Double.parseDouble(!TextUtils.isEmpty(tv_check_other_price.getText().toString().trim())?tv_check_other_price.getText().toString().trim():"0"),
                            Double.parseDouble(!TextUtils.isEmpty(tv_check_sun.getText().toString().trim())?tv_check_sun.getText().toString().trim():"1"));
                }
            }
        });

//        其他费用变化后合计
        tv_check_other_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same leading-dot handling as the room price.
                if (s.toString().startsWith(".")) {
                    tv_check_other_price.setText("0" + tv_check_other_price.getText().toString().trim());
                    tv_check_other_price.setSelection(tv_check_other_price.getText().toString().trim().length());
                } else {
                    Log.i(">>>>>","setTotalPrice:  3684");
                    setTotalPrice(Double.parseDouble(TextUtils.isEmpty(ed_check_room_num.getText().toString().trim())?"1":ed_check_room_num.getText().toString().trim()),
                            Double.parseDouble(TextUtils.isEmpty(tv_check_room_price.getText().toString().trim())?"0":tv_check_room_price.getText().toString().trim()),
                            Double.parseDouble(!TextUtils.isEmpty(tv_check_other_price.getText().toString().trim())?tv_check_other_price.getText().toString().trim():"0"),
                            Double.parseDouble(!TextUtils.isEmpty(tv_check_sun.getText().toString().trim())?tv_check_sun.getText().toString().trim():"1"));
                }
            }
        });
    }

    /**
     * Arguments: v is rooms, v1 is room price, v2 is other fees, v3 is nights. Rooms and nights
     * multiply only the room price, and other fees are added once. For example, 2 rooms × 300 × 3
     * nights + 50 = 1850. With only other fees, the total is just those fees. With both prices 0,
     * the total stays 0.
     */
    private void setTotalPrice(double v, double v1, double v2, double v3) {
        //合计金额
        Log.i(">>>>>","setTotalPrice: 3700 -- "+tv_check_sum_price.getText().toString());
        double sum = 0;
        if(v1>0&&v2>0){
            sum = (v*v1*v3)+v2;
        }else if(v1>0&&v2==0){
            sum = (v*v1*v3);
        }else if (v1==0&&v2>0){
            sum = v2;
        }
        tv_check_sum_price.setText(CommonStringUtils.addComma(sum));
        // A zero total blanks both money labels instead of showing "0".
        if("0".equals(CommonStringUtils.addComma(sum))){
            tv_money.setText("");
            tv_money2.setText("");
        }else {
            tv_money.setText(CommonStringUtils.addComma(sum));
            tv_money2.setText(CommonStringUtils.addComma(sum));
        }
        Log.i(">>>>>","setTotalPrice: 3601 -- "+ CommonStringUtils.addComma(sum));
        // The listener and setSubmitData read the label text 600 ms later, so they get the
        // comma-formatted string. Each change schedules its own delayed report.
        tv_check_sum_price.postDelayed(() -> {
            if(onClickCallBackListener!=null){
                Log.i(">>>>>","setTotalPrice: 3721 -- "+tv_check_sum_price.getText().toString());
                onClickCallBackListener.OnClickButton(1,"",0,tv_check_sum_price.getText().toString(),false,null);
            }
            setSubmitData(20);
        },600);
        Log.i(">>>>>","setTotalPrice: ");
    }

    /**
     * 餐费补助
     */
    private void setFourteenView(){
        ll_workers = findViewById(R.id.ll_workers);
        tv_workers = findViewById(R.id.tv_workers);
        rlv_select_result_list_view = findViewById(R.id.rlv_select_result_list_view);
        ll_workers_can = findViewById(R.id.ll_workers_can);
        tv_workers_can = findViewById(R.id.tv_workers_can);
        view_reimbursement_items_fourteen = findViewById(R.id.view_reimbursement_items_fourteen);

        ll_workers.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // mContext must be an Activity for this cast. The picker is started with request
                // code 1239 and receives typeList5 as the current selection.
                OAHelp.startRealTimeRetrievalActivity((Activity) mContext,15,
                        "请选择餐费消费人姓名","",typeList5,1239);
            }
        });

        // The meal periods have ids "1", "2" and "3". mealTimeType holds the chosen id and is
        // passed back to the dialog to preselect it.
        List<CommonProjectListModule.ResultDTO> mList = new ArrayList<>();
        CommonProjectListModule.ResultDTO resultDTO1 = new CommonProjectListModule.ResultDTO();
        resultDTO1.setName("早");
        resultDTO1.setId("1");
        mList.add(resultDTO1);
        CommonProjectListModule.ResultDTO resultDTO2 = new CommonProjectListModule.ResultDTO();
        resultDTO2.setName("中");
        resultDTO2.setId("2");
        mList.add(resultDTO2);
        CommonProjectListModule.ResultDTO resultDTO3 = new CommonProjectListModule.ResultDTO();
        resultDTO3.setName("晚");
        resultDTO3.setId("3");
        mList.add(resultDTO3);

        ll_workers_can.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                CommonAlertDialog.showDialogProjectIncomeType(mContext,mList,mealTimeType,"请选择餐费时间段", true, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int type, String id, int index, String name, boolean isOpen,Object object) {
                        // Both the id and the display name are kept; the name is shown in
                        // tv_workers_can.
                        mealTimeType = id;
                        mealTimeTypeName = name;
                        tv_workers_can.setText(name);
                        setSubmitData(21);
                    }
                });
            }
        });

        //        已选消费人标签
        rlv_select_result_list_view.setLayoutManager(new CommonAutoLineFeedLayoutManager());
        commonLabelV3Adapter = new CommonLabelV3Adapter(mContext);
        rlv_select_result_list_view.setNestedScrollingEnabled(false);
        rlv_select_result_list_view.setAdapter(commonLabelV3Adapter);
        commonLabelV3Adapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String id, int index, String name, boolean isOpen,Object object) {
                // Drops the consumer whose label was tapped, matched by id, then refreshes the
                // labels and the submit data.
                if(typeList5!=null&&typeList5.size()>0){
                    for (int i = 0; i < typeList5.size(); i++) {
                        if(typeList5.get(i).getId().equals(id)){
                            typeList5.remove(i);
                        }
                    }
                }
                commonLabelV3Adapter.setList(typeList5);
                setSubmitData(21);
            }
        });
    }

    /**
     * Binds the folded header views. tv_money2 must be bound before setTotalPrice runs, because it
     * writes the total there.
     */
    private void setFoldView(){
        iv_fold2 = findViewById(R.id.iv_fold2);
        tv_money2 = findViewById(R.id.tv_money2);
        tv_view_filling_title2 = findViewById(R.id.tv_view_filling_title2);
        ll_bg1 = findViewById(R.id.ll_bg1);
        ll_bg2 = findViewById(R.id.ll_bg2);
        ll_view_filling_delete2 = findViewById(R.id.ll_view_filling_delete2);
        tv_keynote_txt2 = findViewById(R.id.tv_keynote_txt2);
    }
}
