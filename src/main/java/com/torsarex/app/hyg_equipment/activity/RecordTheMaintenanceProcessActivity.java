/*
 * Records the outcome of one repair order: the user picks one of three result options, an end
 * time, fault description texts and, optionally, replacement-part details, then submits them as
 * one request. Three photo grids follow one pattern: tapping the add tile opens an image picker,
 * onActivityResult copies the chosen paths into imageListFirst, imageListSecond or imageListThird,
 * and a worker thread fills the matching uploadImgUrl list with server URLs. The shared onClick
 * listener validates the form, reads those URL lists and builds the request body with
 * EquiomentRequestEntityBuilder.repairOrder. It then sends the body through acceptOrder, which
 * posts an EventBus event and closes the screen on status 0. The order-creation time from the
 * extras bounds the end time and feeds the elapsed-time label.
 */
package com.torsarex.app.hyg_equipment.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.view.CommonAlertStyleDialog;
import com.galtatec.common.view.calendar.CommonTimeSelector;
import com.galtatec.common.view.calendar.TimeSelectorHm;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.FaultPicture2Adapter;
import com.torsarex.app.hyg_equipment.module.SuccessResultModule;
import com.torsarex.app.hyg_equipment.net.EquiomentRequestEntityBuilder;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * Each image list keeps a trailing "drawable" entry as the grid's add tile whenever it holds fewer
 * than 9 photos. Code that counts, uploads or reopens the picker removes that entry first, and
 * code that redisplays the list appends it again.
 */
public class RecordTheMaintenanceProcessActivity extends BaseActivity {

    /**
     * Each result option is a label plus a button view; selectCheck restyles all three pairs so
     * only one looks chosen.
     */
    private TextView tv_check_box_first_txt, tv_check_box_first_btn;

    private TextView tv_check_box_second_txt, tv_check_box_second_btn;

    private TextView tv_check_box_third_txt, tv_check_box_third_btn, tv_num_first, tv_end_data;

    /**
     * id_2 and createdOn come from the launching Intent's extras. setTime parses createdOn with
     * "yyyy-MM-dd HH:mm" and ShowTimeInterval parses it with "yyyy-MM-dd HH:mm:ss", so the
     * elapsed-time label is filled only when createdOn carries seconds.
     */
    private String id_2 = "", createdOn = "";

    private LinearLayout ll_tw_first, ll_tw_second, ll_distance_date;

    /**
     * et_first to et_third hold the fault symptom, cause and repair process and are required at
     * submit. et_four is required only when partChange is 1, and et_five, et_six and et_seven are
     * sent as typed without checks.
     */
    private EditText et_first, et_second, et_third, et_four, et_five, et_six, et_seven;

    /**
     * img_second and img_third are the replaced-part photo grids checked at submit; photos in
     * img_first are sent too, but no count is enforced for them.
     */
    private RecyclerView img_first, img_second, img_third;

    /**
     * The adapters are kept in fields so onActivityResult and the delete callbacks can push a
     * changed list back into their grid.
     */
    private FaultPicture2Adapter faultPictureAdapterFirst;
    FaultPicture2Adapter faultPictureAdapterSecond;
    private FaultPicture2Adapter faultPictureAdapterThird;

    /**
     * Picks the repair end time down to the minute; its result handler checks the allowed range
     * before writing tv_end_data as "yyyy-MM-dd HH:mm".
     */
    private TimeSelectorHm timeSelector;

    /**
     * Picks the part warranty start date; its handler writes tv_tw_first, which the code later
     * splits on "-" and parses as "yyyy-MM-dd".
     */
    private CommonTimeSelector timeSelector2;

    private TextView tv_num_second;

    private TextView tv_num_third, tv_tw_first, tv_tw_second;

    private TextView tv_part_change;

    /**
     * Container for the replacement-part fields, visible only while partChange is 1.
     */
    private LinearLayout ll_load;

    private TextView tv_num;

    private ImageView iv_num_reduce, tv_num_add;

    /**
     * tv_distance_date shows the time from createdOn to the chosen end; tv_num_ber1 to tv_num_ber3
     * show the typed length of et_first to et_third.
     */
    private TextView tv_distance_date, tv_distance_tro, tv_num_ber1, tv_num_ber2, tv_num_ber3;

    /**
     * Current time as "yyyy-MM-dd HH:mm", set in initViewsAndEvents and refreshed on each end-time
     * pick; it preselects the end-time picker while tv_end_data is still empty.
     */
    private String dataNow = "";
    String secondTime2 = "";

    /**
     * 是否有更换配件
     */
    private int partChange = 0; //0无更换，1有更换

    /**
     * One listener serves every tappable form control and branches on the view id. partCount,
     * partChange, repairStatus and monthStr are the state it edits here and reads back in the
     * submit branch.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Plus has no upper bound, and the reduce icon gets the darker tint once the count
            // passes 1. Example: at 1, a tap on plus shows 2 and darkens the icon.
            if (view.getId() == R.id.ll_num_add){
                //加号
                partCount ++;
                tv_num.setText(partCount+"");
                if (partCount > 1){
                    iv_num_reduce.setColorFilter(Color.parseColor("#666666"));
                }
            }else if (view.getId() == R.id.ll_num_reduce){
                //减号
                if (partCount == 1){
                    // The count never goes below 1: at 1 the tap only sets the light tint and
                    // returns, and above 1 it decrements and shows the new value.
                    iv_num_reduce.setColorFilter(Color.parseColor("#D8D8D8"));
                    return;
                }else if (partCount >1){
                    partCount --;
                    tv_num.setText(partCount+"");
                }
            }else if (view.getId() == R.id.tv_part_change){
                // Toggles between no replacement and replacement. The selected state of
                // tv_part_change and the visibility of ll_load follow partChange, so the part
                // fields appear only while they will be validated.
                if (partChange == 0){
                    partChange = 1;
                    tv_part_change.setSelected(true);
                    ll_load.setVisibility(View.VISIBLE);
                }else {
                    tv_part_change.setSelected(false);
                    partChange = 0;
                    ll_load.setVisibility(View.GONE);
                }

            }else if (view.getId() == R.id.ll_check_box_first){
                // The three option rows map to selectCheck indexes 1, 2 and 3, which selectCheck
                // turns into repairStatus 2, 1 and 3.
                selectCheck(1);
            }else if (view.getId() == R.id.ll_check_box_second){
                selectCheck(2);
            }else if (view.getId() == R.id.ll_check_box_third){
                selectCheck(3);
            }else if (view.getId() == R.id.tv_end_data){
                // The end time cannot be picked before a result option: repairStatus 0 means none
                // is chosen, and the picker's handler reads repairStatus to decide whether
                // ll_distance_date shows.
                if (repairStatus <= 0){
                    mToast.showMessage("请选择维修结果",1000);
                    return;
                }
                timeSelector.setNextBtTip("确定");
                timeSelector.setTitle("请选择本次维修结束时间");
                timeSelector.show();
                // With no end time yet the picker opens on dataNow, otherwise on the current
                // tv_end_data. Both use "yyyy-MM-dd HH:mm", so for a value ending "-05 14:30",
                // time[2] is "05 14:30", dayTime is ["05","14:30"] and timeNow is ["14","30"].
                if (TextUtils.isEmpty(tv_end_data.getText().toString().trim())){
                    String[] time = dataNow.split("-");
                    if (time[2] != null){
                        String[] dayTime = time[2].split(" ");
                        if (dayTime[1] != null){
                            String[] timeNow = dayTime[1].split(":");
                            timeSelector.setSelected(time[0],time[1],dayTime[0],timeNow[0],timeNow[1]);
                        }
                    }
                }else {
                    // Same split as above, applied to the end time already chosen so the picker
                    // reopens on it.
                    String[] time = tv_end_data.getText().toString().trim().split("-");
                    if (time[2] != null){
                        String[] dayTime = time[2].split(" ");
                        if (dayTime[1] != null){
                            String[] timeNow = dayTime[1].split(":");
                            timeSelector.setSelected(time[0],time[1],dayTime[0],timeNow[0],timeNow[1]);
                        }
                    }
                }
            }else if (view.getId() == R.id.ll_tw_first){
                timeSelector2.setNextBtTip("确定");
                timeSelector2.setTitle("请选择配件入保时间");
                timeSelector2.show();
                // With no start date yet, today is preselected. The month is Calendar's 0-based
                // MONTH plus 1, and month and day are padded to two digits, so MONTH 2 and day 7
                // give "03" and "07".
                if (TextUtils.isEmpty(tv_tw_first.getText().toString().trim())){
                    Calendar calendar = Calendar.getInstance();
                    String year = calendar.get(Calendar.YEAR) <10?"0"+calendar.get(Calendar.YEAR) : calendar.get(Calendar.YEAR)+"";
                    String mouth = (calendar.get(Calendar.MONTH)+1) < 10? "0" + (calendar.get(Calendar.MONTH) + 1):(calendar.get(Calendar.MONTH) + 1)+"";
                    String day = calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH) : calendar.get(Calendar.DAY_OF_MONTH) + "";

                    timeSelector2.setSelected(year,mouth,day);
                }else {
                    // tv_tw_first already holds a date written by timeSelector2, and its three "-"
                    // parts go straight back into the picker.
                    String[] time = tv_tw_first.getText().toString().trim().split("-");
                    timeSelector2.setSelected(time[0],time[1],time[2]);
                }
            }else if (view.getId() == R.id.ll_tw_second){
                // monthStr preselects the dialog and feeds setDate, while monthStr2 is what gets
                // submitted, so monthStr2 stays empty until the user picks here. The label shows
                // the chosen count with the months suffix.
                CommonAlertStyleDialog.showDialogMonth(mContext, "请选择配件保修期", monthStr, true, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int action, String content,int position, String name, boolean favorites, Object data) {
                        monthStr = content;
                        monthStr2 = content;
                        tv_tw_second.setText(content+"个月");
                    }
                });
            }else if (view.getId() == R.id.tv_submit_sure){
                // Stays empty unless both warranty fields are filled; in that case it becomes the
                // warranty end date from setDate.
                String timeNow = "";
                // Checks run in a fixed order and stop at the first failure with a toast: result
                // option, end time, then the three required texts.
                if (repairStatus <=0){
                    mToast.showMessage("请选择维修结果",1000);
                    return;
                }else if (TextUtils.isEmpty(tv_end_data.getText().toString().trim())){
                    mToast.showMessage("请选择本次维修结束时间",1000);
                    return;
                }else if (TextUtils.isEmpty(et_first.getText().toString().trim())){
                    mToast.showMessage("请输入故障现象",1000);
                    return;
                }else if (TextUtils.isEmpty(et_second.getText().toString().trim())){
                    mToast.showMessage("请输入故障原因",1000);
                    return;
                }else if (TextUtils.isEmpty(et_third.getText().toString().trim())){
                    mToast.showMessage("请输入维修过程",1000);
                    return;
                }
                // Part fields are required only when partChange is 1. The second grid holds the
                // removed faulty part and the third holds the new part. The check compares uploaded
                // URLs with the selected photos, so a failed upload also blocks submission.
                if (partChange == 1 && TextUtils.isEmpty(et_four.getText().toString().trim())){
                    mToast.showMessage("请输入更换配件名称",1000);
                    return;
                }else if (partChange == 1 && (uploadImgUrlSecond.size() == 0 || uploadImgUrlSecond.size() < imageListSecond.size() - (imageListSecond.contains("drawable") ? 1 : 0))){
                    mToast.showMessage("请上传更换的故障配件照片",1000);
                    return;
                }else if (partChange == 1 && (uploadImgUrlThird.size() == 0 || uploadImgUrlThird.size() < imageListThird.size() - (imageListThird.contains("drawable") ? 1 : 0))){
                    mToast.showMessage("请上传更换的新配件照片",1000);
                    return;
                }

                // The warranty end is computed only when both the start date and the period label
                // are set. tv_tw_second is written only by the month dialog, which also sets
                // monthStr, so the months used here are the ones shown. A ParseException leaves
                // timeNow empty.
                if (!TextUtils.isEmpty(tv_tw_first.getText().toString().trim()) && !TextUtils.isEmpty(tv_tw_second.getText().toString().trim())){
                    try {
                        timeNow = setDate(tv_tw_first.getText().toString().trim(),monthStr);
                    }catch (ParseException e){
                        e.printStackTrace();
                    }
                }

                Log.e("time","time:" + tv_tw_first.getText().toString().trim());
                Log.e("time","time:" + tv_tw_second.getText().toString().trim());

                // The builder takes its arguments by position, so this order must match it. The
                // end time gets ":00" for seconds, and the warranty start gets " 00:00:00" or is
                // sent empty. Gson serialises each URL list to a JSON array string, and the
                // numbers go as strings.
                String entity = EquiomentRequestEntityBuilder.repairOrder(id_2,repairStatus+"",
                        tv_end_data.getText().toString().trim()+":00",
                        et_first.getText().toString().trim(),et_second.getText().toString().trim(),
                        et_third.getText().toString().trim(),new Gson().toJson(uploadImgUrlFirst),partChange+"",
                        et_four.getText().toString().trim(),et_five.getText().toString().trim(),et_six.getText().toString().trim(),new Gson().toJson(uploadImgUrlSecond),
                        new Gson().toJson(uploadImgUrlThird),partCount+"",et_seven.getText().toString().trim(),!TextUtils.isEmpty(tv_tw_first.getText().toString().trim())?tv_tw_first.getText().toString().trim()+" 00:00:00":"",
                        timeNow,monthStr2);

                Log.e("entity","entity:" + entity);

                // Sends the body; the screen closes only when the server answers with status 0.
                acceptOrder(entity,repairStatus);
            }
        }
    };

    /**
     * Starts at 1 and is kept at 1 or more by the reduce branch; it is sent as a string at submit
     * even when partChange is 0.
     */
    private int partCount = 1;

    /**
     * 维修状态
     */
    private int repairStatus = 0;

    /**
     * Resets all three options to the plain style first, then styles the chosen one in bold blue
     * and sets repairStatus, so only one option looks selected. An index other than 1 to 3 only
     * clears the styles and leaves repairStatus unchanged.
     */
    private void selectCheck(int index){
        tv_check_box_first_txt.setTextColor(getResources().getColor(R.color.common_color_333333));
        tv_check_box_second_txt.setTextColor(getResources().getColor(R.color.common_color_333333));
        tv_check_box_third_txt.setTextColor(getResources().getColor(R.color.common_color_333333));
        tv_check_box_first_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_check_box_second_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_check_box_third_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_check_box_first_btn.setSelected(false);
        tv_check_box_second_btn.setSelected(false);
        tv_check_box_third_btn.setSelected(false);
        switch (index){
            case 1:
                tv_check_box_first_txt.setTextColor(getResources().getColor(R.color.common_color_4285F5));
                tv_check_box_first_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_check_box_first_btn.setSelected(true);
                repairStatus = 2;
                // The first option hides ll_distance_date and the other two show it, matching the
                // rule the end-time handler applies after a pick.
                ll_distance_date.setVisibility(View.GONE);
                break;
            case 2:
                tv_check_box_second_txt.setTextColor(getResources().getColor(R.color.common_color_4285F5));
                tv_check_box_second_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_check_box_second_btn.setSelected(true);
                repairStatus = 1;
                ll_distance_date.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_check_box_third_txt.setTextColor(getResources().getColor(R.color.common_color_4285F5));
                tv_check_box_third_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_check_box_third_btn.setSelected(true);
                repairStatus = 3;
                ll_distance_date.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Both values are read once and kept for the whole screen: id_2 goes into the submitted
        // body, and createdOn bounds the end time and starts the elapsed-time count.
        id_2 = extras.getString("id");
        createdOn = extras.getString("createdOn");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_record_the_maintenance_process;
    }

    /**
     * Sets up a transparent status bar and title bar and binds the views, then prepares dataNow,
     * both pickers and the three photo grids. findViewId must run first because the grid setup
     * uses the RecyclerViews and counters it binds.
     */
    @Override
    protected void initViewsAndEvents() {
        // 设置沉浸模式
        StatusBarUtil.transparencyBar(this);
        // 设置状态的字符颜色
        StatusBarUtil.StatusBarDarkMode(this);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        initTitleBar("记录维修过程", true).setTitleColor(Color.parseColor("#FFFFFF"));
        mTitleBarView.setBackgroundResource(R.color.common_color_00000000);
        // The title bar is transparent and its back button hidden; iv_back, bound in findViewId,
        // closes the screen instead.
        mTitleBarView.mBtnBack.setVisibility(View.GONE);
        findViewId();

        //当天时间
        Date date = new Date();
        // One format is shared by dataNow, the end-time picker's upper bound and the end-time
        // handler, so all of them compare at minute precision.
        final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Log.e("fasdfasdfasdfa","aaaaaaaaaaaaaa:" + createdOn);
        // dataNow is set only after setTime(createdOn) in the log line parses; if createdOn does
        // not parse, the catch leaves dataNow empty.
        try {
            Log.e("fasdfasdfasdfa","aaaaaaaaaaaaaa22:" + setTime(createdOn));
            Log.e("fasdfasdfasdfa","aaaaaaaaaaaaaa22:" + format.format(date));

            dataNow = format.format(date);
        }catch (ParseException e){
            e.printStackTrace();
        }


        // Rejects a picked end time earlier than createdOn plus one minute or later than now; only
        // a time inside that window reaches tv_end_data. Example: createdOn 10:00:40 gives a lower
        // bound of 10:01 (seconds dropped, one minute added), so 10:00 is refused and 10:01 is
        // kept.
        timeSelector = new TimeSelectorHm(RecordTheMaintenanceProcessActivity.this, new TimeSelectorHm.ResultHandler() {
            @Override
            public void handle(final String time) {
                Date days = null;
                try {
                    days = format.parse(time);
                    if (days.before(format.parse(setTime(createdOn)))){
                        mToast.showMessage("结束时间不能早于发单时间",1000);
                        return;
                    }else {
                        // The current time is re-read at each pick, so a screen left open for a
                        // while still accepts end times up to the moment of picking.
                        dataNow = format.format(new Date());
                        if (days.after(format.parse(dataNow))){
                            mToast.showMessage("结束时间不能晚于当前时间",1000);
                            return;
                        }
                    }
                }catch (ParseException e){
                    e.printStackTrace();
                    return;
                }

                tv_end_data.setText(time);

                // Re-applies the visibility rule from selectCheck in case the result option
                // changed after the last pick.
                if (repairStatus == 1 || repairStatus == 3){
                    ll_distance_date.setVisibility(View.VISIBLE);
                }else {
                    ll_distance_date.setVisibility(View.GONE);
                }

                // Fills in the elapsed time from order creation to the chosen end, then reveals
                // its caption.
                ShowTimeInterval(createdOn,time,tv_distance_date);

                tv_distance_tro.setVisibility(View.VISIBLE);
            }
        }, "1900-01-01 00:00", format.format(date));

        // 初始化为年月日时分模式
        timeSelector.setMode(TimeSelectorHm.MODE.YMDHM);

        //配件入保时间
        timeSelector2 = new CommonTimeSelector(RecordTheMaintenanceProcessActivity.this, new CommonTimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picked date is shown as is; only the picker's own bounds limit it.
                tv_tw_first.setText(time);
            }
        }, "1900-01-01","3000-01-01");

        // The grids use img_first to img_third and the counters, which findViewId has already
        // bound.
        setImageFirst();
        setImageSecond();
        setImageThird();
    }

    private void findViewId(){
        // The spacer is sized with DeviceUtils.getStatusBarHeight so content clears the
        // transparent status bar.
        $(R.id.view_trance_height).getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);

        //返回
        $(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_check_box_first_txt = (TextView) $(R.id.tv_check_box_first_txt);
        tv_check_box_first_btn = (TextView) $(R.id.tv_check_box_first_btn);
        tv_check_box_second_txt = (TextView) $(R.id.tv_check_box_second_txt);
        tv_check_box_second_btn = (TextView) $(R.id.tv_check_box_second_btn);
        tv_check_box_third_txt = (TextView) $(R.id.tv_check_box_third_txt);
        tv_check_box_third_btn = (TextView) $(R.id.tv_check_box_third_btn);
        ll_distance_date = (LinearLayout) $(R.id.ll_distance_date);
        //多选1
        $(R.id.ll_check_box_first,onClick);
        $(R.id.ll_check_box_second,onClick);
        $(R.id.ll_check_box_third,onClick);

        $(R.id.tv_submit_sure,onClick);
        tv_end_data = (TextView) $(R.id.tv_end_data,onClick);

        et_first = (EditText) $(R.id.et_first);
        et_second = (EditText) $(R.id.et_second);
        et_third = (EditText) $(R.id.et_third);
        et_four = (EditText) $(R.id.et_four);
        et_five = (EditText) $(R.id.et_five);
        et_six = (EditText) $(R.id.et_six);
        et_seven = (EditText) $(R.id.et_seven);

        img_first = (RecyclerView) $(R.id.img_first);
        img_second = (RecyclerView) $(R.id.img_second);
        img_third = (RecyclerView) $(R.id.img_third);

        tv_num_first = (TextView)$(R.id.tv_num_first);
        tv_num_second = (TextView)$(R.id.tv_num_second);
        tv_num_third = (TextView)$(R.id.tv_num_third);

        tv_part_change = (TextView) $(R.id.tv_part_change,onClick);
        ll_tw_first = (LinearLayout) $(R.id.ll_tw_first,onClick);
        ll_tw_second = (LinearLayout)$(R.id.ll_tw_second,onClick);
        tv_tw_first = (TextView)$(R.id.tv_tw_first);
        tv_tw_second = (TextView)$(R.id.tv_tw_second);
        ll_load = (LinearLayout)$(R.id.ll_load);

        $(R.id.ll_num_reduce,onClick);
        $(R.id.ll_num_add,onClick);
        tv_num = (TextView) $(R.id.tv_num);
        iv_num_reduce = (ImageView) $(R.id.iv_num_reduce);
        tv_num_add = (ImageView)$(R.id.tv_num_add);

        tv_distance_date = (TextView) $(R.id.tv_distance_date);
        tv_distance_tro = (TextView) $(R.id.tv_distance_tro);
        tv_num_ber1 = (TextView) $(R.id.tv_num_ber1);
        tv_num_ber2 = (TextView) $(R.id.tv_num_ber2);
        tv_num_ber3 = (TextView) $(R.id.tv_num_ber3);

        // Each counter shows the current text length as "n-500字" on every change; for example, 12
        // characters give "12-500字". The watcher only displays the count and does not cut the
        // text.
        et_first.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int num = s.length();
                tv_num_ber1.setText(num+"-500字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_second.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int num = s.length();
                tv_num_ber2.setText(num+"-500字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_third.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int num = s.length();
                tv_num_ber3.setText(num+"-500字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // While the field has text to scroll, its ancestors are asked not to intercept touches so
        // the field scrolls itself; on ACTION_UP interception is allowed again. Returning false
        // lets the EditText still handle the touch for cursor and focus.
        et_first.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                if (et_first.canScrollVertically(1) || et_first.canScrollVertically(-1)) { // 内容过长才禁止scrollView滑动
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        // Same touch handling as et_first, for et_second.
        et_second.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                if (et_second.canScrollVertically(1) || et_second.canScrollVertically(-1)) { // 内容过长才禁止scrollView滑动
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        // Same touch handling as et_first, for et_third.
        et_third.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                if (et_third.canScrollVertically(1) || et_third.canScrollVertically(-1)) { // 内容过长才禁止scrollView滑动
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    /**
     *  利用Calendar为时间增加分钟
     * @throws ParseException
     */
    public String setTime(String str) throws ParseException{
        // Parses "yyyy-MM-dd HH:mm" and adds one minute. DateFormat.parse reads only the leading
        // part, so seconds in the input are dropped. Example: a value ending "10:59:30" gives one
        // ending "11:00", and Calendar rolls the hour, day or month over when needed. Text that
        // does not match throws ParseException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d = sdf.parse(str);
        Log.e("初始的时间是","time:" + str);

        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(d);
        rightNow.add(Calendar.MINUTE,1);//时间加1分钟
        String sb = sdf.format(rightNow.getTime());
        Log.e("增加天数以后的时间","time:"+sb);

        return sb;
    }


    /**
     *  利用Calendar为时间增加月份
     * @param str
     * @param str2
     * @return
     * @throws ParseException
     */
    public String setDate(String str, String str2) throws ParseException{
        // str2 is a month count and str a "yyyy-MM-dd" date. Calendar.add moves the month and
        // clamps the day to the target month's length, so day 31 plus one month into a 30-day
        // month becomes day 30.
        int num = Integer.parseInt(str2); //月份
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = sdf.parse(str);
        Log.e("初始的时间是","time:"+str);

        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(d);
        rightNow.add(Calendar.MONTH,num);//日期加 月
        String sb = sdf.format(rightNow.getTime());
        Log.e("增加天数以后的时间","time:"+sb);

        return sb;
    }

    private void setImageFirst() {
        // Three columns with both scroll directions off, so the grid does not scroll on its own
        // inside the page.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3) {//网格显示
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setSmoothScrollbarEnabled(false);
        img_first.setLayoutManager(layoutManager);
        faultPictureAdapterFirst = new FaultPicture2Adapter(mContext, 1);
        img_first.setNestedScrollingEnabled(false);
        img_first.setHasFixedSize(true);
        img_first.setAdapter(faultPictureAdapterFirst);

        // Tapping the add tile first strips the tile so the list holds only photos, and a full
        // list of 9 is refused. Otherwise the picker opens from the permission callback with the
        // current photos preselected, and its result comes back to onActivityResult under
        // PHOTO_DATA.
        faultPictureAdapterFirst.setCertificatesAdapterListener(new FaultPicture2Adapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int index) {
                if (imageListFirst != null && imageListFirst.size() > 0){
                    for (int i = 0; i < imageListFirst.size(); i++) {
                        if (imageListFirst.get(i).equals("drawable")){
                            imageListFirst.remove(imageListFirst.get(i));
                        }
                    }
                    // The cap matches the picker's maximum of 9; reaching it stops here with a
                    // toast instead of opening the picker.
                    if (imageListFirst.size() == 9) {
                        mToast.showMessage("已经达到最高选择数量", Toast.LENGTH_SHORT);
                        return;
                    }
                }

                Log.e("imageList", "imageList:" + imageListFirst.size());
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        // The picker shows still images only, with GIFs filtered, a camera entry
                        // and at most 9 items. Glide loads its thumbnails and previews and clears
                        // its memory cache when asked.
                        VideoPicker
                                .getInstance().setTitle("图片选择器").showCamera(true)
                                .showImage(true).showVideo(false)
                                .filterGif(true).setMaxCount(9)
                                .setSingleType(true).setImagePaths((ArrayList<String>) imageListFirst)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String path) {
                                        Glide.with(imageView.getContext())
                                                .load(path)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String path) {
                                        Glide.with(imageView.getContext())
                                                .load(path)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                }).start(RecordTheMaintenanceProcessActivity.this, PHOTO_DATA);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }

            @Override
            public void onDelete(int index, int position) {
                // Removes the photo and the URL at the same position, which keeps the two lists
                // aligned because uploads append URLs in photo order. The tile is then stripped,
                // the counter updated and the tile re-added; no re-upload happens here. Example: 3
                // photos plus the tile, delete position 1, and 2 photos plus the tile remain with
                // "（2/9）".
                imageListFirst.remove(position);
                if (uploadImgUrlFirst != null && position < uploadImgUrlFirst.size()){
                    uploadImgUrlFirst.remove(position);
                }

                if (imageListFirst != null && imageListFirst.size() > 0) {
                    for (int i = 0; i < imageListFirst.size(); i++) {
                        if (imageListFirst.get(i).equals("drawable")){
                            imageListFirst.remove(imageListFirst.get(i));
                        }
                    }
                    tv_num_first.setText("（"+imageListFirst.size()+"/9）");

                    imageListFirst.add("drawable");
                }
                faultPictureAdapterFirst.setList(imageListFirst);
            }
        });

        // At setup the list is empty, so the grid starts with only the add tile.
        if (imageListFirst.size() < 9){
            imageListFirst.add("drawable");
        }
        faultPictureAdapterFirst.setList(imageListFirst);
    }

    /**
     * Progress text with two positional arguments, done and total; after the second of five images
     * it reads "(2/5)".
     */
    private String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * Works on a copy, so the tile is stripped only from what gets uploaded and the displayed list
     * keeps it.
     */
    private void uploadImagesFirst(List<String> imageList) {

        List<String> imageList2 = new ArrayList<>();
        imageList2.addAll(imageList);
        if (imageList2.size() > 0){
            for (int i = 0; i < imageList2.size(); i++) {
                if (imageList2.get(i).equals("drawable")){
                    imageList2.remove(imageList2.get(i));
                }
            }
        }

        Log.e("imageList:","imageList:" + imageList2.toString());

        actionSubmitFirst(imageList2);
    }

    /**
     * uploadDialog is replaced on each new upload. uploadImgUrlFirst is filled by the upload
     * thread and read by the submit handler.
     */
    SweetAlertDialog uploadDialog;
    List<String> uploadImgUrlFirst = new ArrayList();
    /**
     * Set to false when an upload fails and to true when the progress post for the last item runs.
     */
    private boolean isImageLoadSuccess = false;

    /**
     * Uploads the given photos in order on a new thread. An empty list just clears the URLs;
     * otherwise a progress dialog opens at 0 of n and the URL list is cleared. Each entry then
     * either goes in as is, when it already has an http or https address, or is uploaded and
     * replaced by the first URL in the reply.
     */
    public void actionSubmitFirst(final List<String> imageList) {

        if (imageList == null || imageList.size() < 1) {
            uploadImgUrlFirst.clear();
            return;
        }

        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        uploadDialog = new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imageList.size()));
        uploadDialog.show();

        // Clearing once before the loop means a new batch fully replaces the previous URLs.
        uploadImgUrlFirst.clear();
        new Thread() {
            @Override
            public void run() {
                super.run();

                for (int i = 0; i < imageList.size(); i++) {
                    final String imagePath = imageList.get(i);
                    //已是网络地址的图片不用上传
                    if (imagePath.contains("http://") || imagePath.contains("https://")) {
                        uploadImgUrlFirst.add(imagePath);
                        continue;
                    }

                    // On a missing or empty reply the loop stops and the dialog is dismissed with
                    // a toast. uploadImgUrlFirst then keeps only the URLs gathered before the
                    // failure.
                    ListImageModel listImageModel = UserRequestApi.uploadImage(imagePath);
                    if (listImageModel != null && listImageModel.getImageList() != null && listImageModel.getImageList().size() > 0) {
                        String imageUrl = listImageModel.getImageList().get(0).getImageurl();
                        uploadImgUrlFirst.add(imageUrl);

                    } else {
                        isImageLoadSuccess = false;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadDialog.dismiss();

                                mToast.showMessage("上传图片失败,请重试11", Toast.LENGTH_SHORT);
                            }
                        });
                        return;
                    }

                    // UI changes are posted through mHandler instead of being made on this thread,
                    // and copying i into itemIndex gives each posted Runnable its own position.
                    // The post for the last position closes the dialog.
                    final int itemIndex = i;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            uploadDialog.setContentText(String.format(uploadContentStr, "" + (itemIndex + 1), "" + imageList.size()));
                            if (itemIndex + 1 == imageList.size()) {
                                uploadDialog.dismiss();

                                isImageLoadSuccess = true;
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Same grid and callbacks as setImageFirst, for the removed faulty part's photos; picker
     * results return under PHOTO_DATA_Second.
     */
    private void setImageSecond(){
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3) {//网格显示
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setSmoothScrollbarEnabled(false);
        img_second.setLayoutManager(layoutManager);
        faultPictureAdapterSecond = new FaultPicture2Adapter(mContext, 1);
        img_second.setNestedScrollingEnabled(false);
        img_second.setHasFixedSize(true);
        img_second.setAdapter(faultPictureAdapterSecond);

        faultPictureAdapterSecond.setCertificatesAdapterListener(new FaultPicture2Adapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int index) {
                if (imageListSecond != null && imageListSecond.size() > 0){
                    for (int i = 0; i < imageListSecond.size(); i++) {
                        if (imageListSecond.get(i).equals("drawable")){
                            imageListSecond.remove(imageListSecond.get(i));
                        }
                    }
                    if (imageListSecond.size() == 9) {
                        mToast.showMessage("已经达到最高选择数量", Toast.LENGTH_SHORT);
                        return;
                    }
                }

                Log.e("imageList", "imageList22:" + imageListSecond.size());

                // Lambda form of the permission callback, with the same body as the anonymous
                // PermissionBackListener used by the other two grids.
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, () -> {
                    VideoPicker
                            .getInstance().setTitle("图片选择器").showCamera(true)
                            .showImage(true).showVideo(false)
                            .filterGif(true).setMaxCount(9)
                            .setSingleType(true).setImagePaths((ArrayList<String>) imageListSecond)
                            .setImageLoader(new ImageLoader() {
                                @Override
                                public void loadImage(ImageView imageView, String path) {
                                    Glide.with(imageView.getContext())
                                            .load(path)
                                            .into(imageView);
                                }

                                @Override
                                public void loadPreImage(ImageView imageView, String path) {
                                    Glide.with(imageView.getContext())
                                            .load(path)
                                            .into(imageView);
                                }

                                @Override
                                public void clearMemoryCache() {
                                    Glide.get(mContext).clearMemory();
                                }
                            }).start(RecordTheMaintenanceProcessActivity.this, PHOTO_DATA_Second);
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }

            @Override
            public void onDelete(int index, int position) {
                imageListSecond.remove(position);
                if (uploadImgUrlSecond != null && position < uploadImgUrlSecond.size()){
                    uploadImgUrlSecond.remove(position);
                }

                if (imageListSecond != null && imageListSecond.size() > 0) {
                    for (int i = 0; i < imageListSecond.size(); i++) {
                        if (imageListSecond.get(i).equals("drawable")){
                            imageListSecond.remove(imageListSecond.get(i));
                        }
                    }
                    tv_num_second.setText("（"+imageListSecond.size()+"/9）");

                    imageListSecond.add("drawable");
                }
                faultPictureAdapterSecond.setList(imageListSecond);
            }
        });

        if (imageListSecond.size() < 9 ){
            imageListSecond.add("drawable");
        }
        faultPictureAdapterSecond.setList(imageListSecond);
    }

    /**
     * Strips the tile from a copy and uploads the remaining entries.
     */
    private void uploadImagesSecond(List<String> imageList) {
        List<String> imageList2 = new ArrayList<>();
        imageList2.addAll(imageList);
        if (imageList2.size() > 0){
            for (int i = 0; i < imageList2.size(); i++) {
                if (imageList2.get(i).equals("drawable")){
                    imageList2.remove(imageList2.get(i));
                }
            }
        }

        Log.e("imageList:","imageList22:" + imageList2.toString());

        actionSubmitSecond(imageList2);
    }

    SweetAlertDialog uploadDialogSecond;
    List<String> uploadImgUrlSecond = new ArrayList();
    private boolean isImageLoadSuccessSecond = false;

    /**
     * Same upload flow as actionSubmitFirst, except that an empty list also shows a toast asking
     * for at least one photo.
     */
    public void actionSubmitSecond(final List<String> imageList) {

        if (imageList == null || imageList.size() < 1) {
            uploadImgUrlSecond.clear();
            mToast.showMessage("请至少上传一张照片", 1000);
            return;
        }

        if (uploadDialogSecond != null) {
            uploadDialogSecond.dismiss();
        }
        uploadDialogSecond = new SweetAlertDialog(mContext, 5);
        uploadDialogSecond.setTitleText(getString(R.string.sweetaLert_dialog_loading));
        uploadDialogSecond.setContentText(String.format(uploadContentStr, "0", "" + imageList.size()));
        uploadDialogSecond.show();

        uploadImgUrlSecond.clear();
        new Thread() {
            @Override
            public void run() {
                super.run();

                for (int i = 0; i < imageList.size(); i++) {
                    final String imagePath = imageList.get(i);
                    //已是网络地址的图片不用上传
                    if (imagePath.contains("http://") || imagePath.contains("https://")) {
                        uploadImgUrlSecond.add(imagePath);
                        continue;
                    }

                    ListImageModel listImageModel = UserRequestApi.uploadImage(imagePath);
                    if (listImageModel != null && listImageModel.getImageList() != null && listImageModel.getImageList().size() > 0) {
                        String imageUrl = listImageModel.getImageList().get(0).getImageurl();
                        uploadImgUrlSecond.add(imageUrl);

                    } else {
                        // A failed upload leaves uploadImgUrlSecond shorter than the photo list,
                        // and the submit check then rejects the form.
                        isImageLoadSuccessSecond = false;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadDialogSecond.dismiss();

                                mToast.showMessage("上传图片失败,请重试", Toast.LENGTH_SHORT);
                            }
                        });
                        return;
                    }

                    final int itemIndex = i;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            uploadDialogSecond.setContentText(String.format(uploadContentStr, "" + (itemIndex + 1), "" + imageList.size()));
                            if (itemIndex + 1 == imageList.size()) {
                                uploadDialogSecond.dismiss();

                                isImageLoadSuccessSecond = true;
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Grid for the new part's photos; unlike the other two grids, deleting a photo here starts a
     * fresh upload of what remains.
     */
    private void setImageThird(){
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3) {//网格显示
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setSmoothScrollbarEnabled(false);
        img_third.setLayoutManager(layoutManager);
        faultPictureAdapterThird = new FaultPicture2Adapter(mContext, 1);
        img_third.setNestedScrollingEnabled(false);
        img_third.setHasFixedSize(true);
        img_third.setAdapter(faultPictureAdapterThird);

        faultPictureAdapterThird.setCertificatesAdapterListener(new FaultPicture2Adapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int index) {
                if (imageListThird != null && imageListThird.size() > 0){
                    for (int i = 0; i < imageListThird.size(); i++) {
                        if (imageListThird.get(i).equals("drawable")){
                            imageListThird.remove(imageListThird.get(i));
                        }
                    }
                    if (imageListThird.size() == 9) {
                        mToast.showMessage("已经达到最高选择数量", Toast.LENGTH_SHORT);
                        return;
                    }
                }

                Log.e("imageList", "imageList33:" + imageListThird.size());
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker
                                .getInstance().setTitle("图片选择器").showCamera(true)
                                .showImage(true).showVideo(false)
                                .filterGif(true).setMaxCount(9)
                                .setSingleType(true).setImagePaths((ArrayList<String>) imageListThird)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String path) {
                                        Glide.with(imageView.getContext())
                                                .load(path)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String path) {
                                        Glide.with(imageView.getContext())
                                                .load(path)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                }).start(RecordTheMaintenanceProcessActivity.this, PHOTO_DATA_Third);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }

            @Override
            public void onDelete(int index, int position) {
                imageListThird.remove(position);
                if (uploadImgUrlThird != null && uploadImgUrlThird.size() > 0){
                    uploadImgUrlThird.remove(position);
                }

                if (imageListThird != null && imageListThird.size() > 0) {
                    for (int i = 0; i < imageListThird.size(); i++) {
                        if (imageListThird.get(i).equals("drawable")){
                            imageListThird.remove(imageListThird.get(i));
                        }
                    }
                    tv_num_third.setText("（"+imageListThird.size()+"/9）");

                    imageListThird.add("drawable");
                }

                faultPictureAdapterThird.setList(imageListThird);

                // Re-uploads the remaining photos and rebuilds uploadImgUrlThird, keeping entries
                // that already have http or https addresses without uploading them. With no photos
                // left, actionSubmitThird clears the URLs and asks for at least one photo.
                uploadImagesThird(imageListThird);
            }
        });

        if (imageListThird.size() < 9){
            imageListThird.add("drawable");
        }
        faultPictureAdapterThird.setList(imageListThird);
    }

    private void uploadImagesThird(List<String> imageList) {

        List<String> imageList2 = new ArrayList<>();
        imageList2.addAll(imageList);
        if (imageList2.size() > 0){
            for (int i = 0; i < imageList2.size(); i++) {
                if (imageList2.get(i).equals("drawable")){
                    imageList2.remove(imageList2.get(i));
                }
            }
        }

        Log.e("imageList:","imageList33:" + imageList2.toString());

        actionSubmitThird(imageList2);
    }

    SweetAlertDialog uploadDialogThird;
    List<String> uploadImgUrlThird = new ArrayList();
    private boolean isImageLoadSuccessThird = false;

    /**
     * Same flow as actionSubmitSecond, for the new-part photos.
     */
    public void actionSubmitThird(final List<String> imageList) {

        if (imageList == null || imageList.size() < 1) {
            uploadImgUrlThird.clear();
            mToast.showMessage("请至少上传一张照片", 1000);
            return;
        }

        if (uploadDialogThird != null) {
            uploadDialogThird.dismiss();
        }
        uploadDialogThird = new SweetAlertDialog(mContext, 5);
        uploadDialogThird.setTitleText(getString(R.string.sweetaLert_dialog_loading));
        uploadDialogThird.setContentText(String.format(uploadContentStr, "0", "" + imageList.size()));
        uploadDialogThird.show();

        uploadImgUrlThird.clear();
        new Thread() {
            @Override
            public void run() {
                super.run();

                for (int i = 0; i < imageList.size(); i++) {
                    final String imagePath = imageList.get(i);
                    //已是网络地址的图片不用上传
                    if (imagePath.contains("http://") || imagePath.contains("https://")) {
                        uploadImgUrlThird.add(imagePath);
                        continue;
                    }

                    ListImageModel listImageModel = UserRequestApi.uploadImage(imagePath);
                    if (listImageModel != null && listImageModel.getImageList() != null && listImageModel.getImageList().size() > 0) {
                        String imageUrl = listImageModel.getImageList().get(0).getImageurl();
                        uploadImgUrlThird.add(imageUrl);

                    } else {
                        isImageLoadSuccessThird = false;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadDialogThird.dismiss();

                                mToast.showMessage("上传图片失败,请重试", Toast.LENGTH_SHORT);
                            }
                        });
                        return;
                    }

                    final int itemIndex = i;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            uploadDialogThird.setContentText(String.format(uploadContentStr, "" + (itemIndex + 1), "" + imageList.size()));
                            if (itemIndex + 1 == imageList.size()) {
                                uploadDialogThird.dismiss();

                                isImageLoadSuccessThird = true;
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Request codes passed to the picker; onActivityResult switches on them to know which grid the
     * chosen paths belong to.
     */
    private final int PHOTO_DATA = 40;

    private final int PHOTO_DATA_Second = 401;

    private final int PHOTO_DATA_Third = 403;

    /**
     * Chosen photos as local paths or URLs, plus the add tile when there are fewer than 9. They
     * are handed to the picker as preselected paths through an ArrayList cast, which these
     * ArrayList instances satisfy.
     */
    public List<String> imageListFirst = new ArrayList<>();

    public List<String> imageListSecond = new ArrayList<>();

    public List<String> imageListThird = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful pick with data changes anything, and a cancelled picker leaves the
        // lists as they are. For each grid, the returned "selectItems" replace the list, the tile
        // is stripped and re-added below 9, and the counter and adapter refresh before the upload
        // starts. Example: picking 4 photos shows "（4/9）", the list holds 5 entries and 4 are
        // uploaded.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode){
                case PHOTO_DATA:
                    List<String> imageList = data.getStringArrayListExtra("selectItems");

                    imageListFirst.clear();
                    if (imageList != null && imageList.size() > 0) {
                        for (int i = 0; i < imageList.size(); i++) {
                            if (imageList.get(i).equals("drawable")){
                                imageList.remove(imageList.get(i));
                            }
                        }

                        imageListFirst.addAll(imageList);
                    }
                    tv_num_first.setText("（"+imageListFirst.size()+"/9）");
                    if (imageListFirst.size() < 9){
                        imageListFirst.add("drawable");
                    }

                    if (faultPictureAdapterFirst != null) {
                        faultPictureAdapterFirst.setList(imageListFirst);
                    }

                    uploadImagesFirst(imageListFirst);
                    break;
                case PHOTO_DATA_Second:
                    List<String> imageList2 = data.getStringArrayListExtra("selectItems");

                    imageListSecond.clear();
                    if (imageList2 != null && imageList2.size() > 0) {
                        for (int i = 0; i < imageList2.size(); i++) {
                            if (imageList2.get(i).equals("drawable")){
                                imageList2.remove(imageList2.get(i));
                            }
                        }

                        imageListSecond.addAll(imageList2);
                    }

                    tv_num_second.setText("（"+imageListSecond.size()+"/9）");
                    if (imageListSecond.size()<9){
                        imageListSecond.add("drawable");
                    }

                    if (faultPictureAdapterSecond != null) {
                        faultPictureAdapterSecond.setList(imageListSecond);
                    }

                    uploadImagesSecond(imageListSecond);
                    break;
                case PHOTO_DATA_Third:
                    List<String> imageList3 = data.getStringArrayListExtra("selectItems");

                    imageListThird.clear();
                    if (imageList3 != null && imageList3.size() > 0) {
                        for (int i = 0; i < imageList3.size(); i++) {
                            if (imageList3.get(i).equals("drawable")){
                                imageList3.remove(imageList3.get(i));
                            }
                        }

                        imageListThird.addAll(imageList3);
                    }

                    tv_num_third.setText("（"+imageListThird.size()+"/9）");
                    if (imageListThird.size()<9){
                        imageListThird.add("drawable");
                    }

                    if (faultPictureAdapterThird != null) {
                        faultPictureAdapterThird.setList(imageListThird);
                    }

                    uploadImagesThird(imageListThird);
                    break;
            }
        }

        // super runs after the grid handling, for every result, including ones this switch
        // ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * monthStr starts at 6 as the dialog's preselection; monthStr2 starts empty and is what the
     * request carries as the warranty period.
     */
    private String monthStr = "6";
    private String monthStr2 = "";

    /**
     * A failure shows the server's message. Status 0 shows a success toast, posts EventCenter code
     * 350003 on the default EventBus for subscribers elsewhere and closes the screen. Any other
     * status, and a token failure, leave the screen open with no message.
     */
    private void acceptOrder(String entity,int repairStatus) {
        EquipmentRequestApi.repairOrder(entity, new BaseRequestApi.ResponseMoldel<SuccessResultModule>() {
            @Override
            public void onFailure(int Code, String errorMessage) {
                mToast.showMessage(errorMessage, 1000);
            }

            @Override
            public void onSuccess(SuccessResultModule response) {
                //状态回调
                if (response.getStatus() == 0){
                    mToast.showMessage("提交成功",1000);

                    EventBus.getDefault().post(new EventCenter<>(350003));

                    finish();
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 两个时间的时间差
     * @param  date1
     * @param  date2
     */
    public void ShowTimeInterval(String date1, final String date2, TextView textView) {
        Log.e("date","date1 与 date2 相差 " + date1);
        Log.e("date","date1 与 date2 相差 " + date2+":00");

        try{
            // date1 must carry seconds, while date2 is a minute-precision picker value and gets
            // ":00" appended. The absolute difference is used, so the argument order does not
            // change the result.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = format.parse(date1);
            Date d2 = format.parse(date2+":00");
            long d1Time = d1.getTime();
            long d2Time = d2.getTime();
            long diff;
            if (d1Time < d2Time) {
                diff = d2Time - d1Time;
            } else {
                diff = d1Time - d2Time;
            }
            // Splits the difference into days, hours, minutes and seconds by subtracting the
            // larger units. Example: 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second,
            // shown as "1天1小时1分钟", with leftover seconds dropped from the text.
            long day = diff / (24*60*60*1000);
            long hour = (diff / (60*60*1000) - day*24);
            long min = ((diff /(60*1000)) - day*24*60 - hour*60);
            long s = (diff / 1000 - day*24*60*60 - hour*60*60 - min*60);
            Log.e("date","date1 与 date2 相差 "+day+"天"+hour+"小时"+min+"分"+s+"秒");

            // A gap above zero but under one minute is shown as one minute rather than zero; 40
            // seconds gives "0天0小时1分钟".
            if (day == 0 && hour == 0 && min == 0 && s >0){
                textView.setText(day+"天"+hour+"小时1分钟");
            }else {
                textView.setText(day+"天"+hour+"小时"+min+"分钟");
            }
        }catch (ParseException e){
            // A parse failure is only logged, and the label keeps its previous text.
            e.printStackTrace();
            Log.e("date","date1 与 date2 相差eeee "+e.getMessage());
        }
    }
}
