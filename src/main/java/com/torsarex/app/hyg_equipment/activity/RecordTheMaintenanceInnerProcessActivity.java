/*
 * Collects and submits the repair record for one order, identified by the "id" extra and checked
 * against its "createdOn" time. The user picks one of three results and an end time that must fall
 * between creation time plus one minute and the current minute. They also fill in text fields, an
 * optional part change with a count, a warranty start date and months, and up to ten photos in
 * each of three grids. Each grid keeps a path list ending in a "drawable" entry, opens a picker
 * whose result comes back through onActivityResult by request code, and runs a background upload
 * thread that fills a matching URL list. The shared onClick listener routes every tap; on submit
 * it validates the form, checks that each URL list covers its photos, builds a RepairOrderInner
 * and hands its serialized form to acceptOrder, which posts three EventBus events and finishes
 * when the returned status is zero.
 */
package com.torsarex.app.hyg_equipment.activity;

import android.Manifest;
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

import com.bumptech.glide.Glide;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.view.CommonAlertStyleDialog;
import com.galtatec.common.view.calendar.CommonTimeSelector;
import com.galtatec.common.view.calendar.TimeSelectorHm;
import com.torsarex.app.component.extensionFun.ClickFunKt;
import com.torsarex.app.component.extensionFun.TextFunKt;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.FaultPicture2InnerAdapter;
import com.torsarex.app.hyg_equipment.module.RepairFileBo;
import com.torsarex.app.hyg_equipment.module.RepairOrderInner;
import com.torsarex.app.hyg_equipment.module.SuccessResultModule;
import com.torsarex.app.hyg_equipment.net.EquiomentRequestEntityBuilder;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;
import com.torsarex.app.hyg_equipment.net.bean.FileUrlBean;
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

/**
 * 院内自修维修记录
 */
public class RecordTheMaintenanceInnerProcessActivity extends BaseActivity {

    /**
     * Order id read from the "id" extra; it is sent as the first RepairOrderInner argument on
     * submit.
     */
    private String id_2 = "";

    /**
     * Shows the second grid's photo count as "（n/10）", updated after picking and after each
     * delete.
     */
    TextView tv_num_second;
    /**
     * tv_end_data holds the chosen end time as "yyyy-MM-dd HH:mm"; submit sends it with ":00"
     * appended. The three *_txt views are restyled by selectCheck.
     */
    private TextView tv_end_data, tv_check_box_first_txt, tv_check_box_second_txt, tv_check_box_third_txt;
    private TextView tv_check_box_first_btn, tv_check_box_second_btn, tv_check_box_third_btn;
    /**
     * The first three fields are required on submit and drive live character counters. et_four to
     * et_six are sent only when partChange is 1, and et_seven is always sent.
     */
    private EditText et_first, et_second, et_third, et_four, et_five, et_six, et_seven;
    private RecyclerView img_first, img_second, img_third;
    private TextView tv_num_first, tv_num_third;
    /**
     * tv_tw_first holds the warranty start date as "yyyy-MM-dd"; tv_tw_second holds the chosen
     * months as "N个月".
     */
    private TextView tv_tw_first, tv_tw_second;
    private TextView tv_part_change;
    /**
     * Part-change section, visible only while partChange is 1.
     */
    private LinearLayout ll_load;
    private LinearLayout ll_tw_first, ll_tw_second;
    /**
     * Row for the elapsed repair time, shown only when repairStatus is 1.
     */
    private LinearLayout ll_distance_date;
    private TextView tv_distance_date, tv_distance_tro;//维修时长

    /**
     * Date-only picker for the warranty start date, limited to 1900-01-01 through 3000-01-01; its
     * result is not checked any further.
     */
    private CommonTimeSelector timeSelector2;

    /**
     * Minute-precision picker for the end time; its handler rejects times outside the order's
     * window.
     */
    private TimeSelectorHm timeSelector;

    /**
     * setTime reads this value only up to minutes, while ShowTimeInterval parses it with seconds,
     * so it needs the "yyyy-MM-dd HH:mm:ss" shape for the elapsed time to be shown.
     */
    private String createdOn = "";
    /**
     * Current minute as "yyyy-MM-dd HH:mm"; refreshed whenever a picked end time is checked, and
     * used to preset the picker while no end time is set.
     */
    private String dataNow = "";

    /**
     * tv_num_ber1..3 are the live counters for the three required fields; tv_num shows partCount.
     */
    private TextView tv_num_ber1, tv_num_ber2, tv_num_ber3, tv_num;
    private ImageView iv_num_reduce;
    private ImageView tv_num_add;

    /**
     * Both values come straight from the launching intent's extras; nothing else sets id_2 or
     * createdOn.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        id_2 = extras.getString("id");
        createdOn = extras.getString("createdOn");

    }

    /**
     * Inflated by BaseActivity; every $(R.id...) lookup in findViewId expects its ids in this
     * layout.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_record_the_maintenance_process_inner;
    }

    /**
     * findViewId must run before the pickers and the grid setup, because both use the views it
     * binds. The grids are set up last, each adding its first "drawable" entry.
     */
    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        initTitleBar("院内自修维修过程", true).setTitleColor(Color.parseColor("#FFFFFF"));
        // The title bar is made transparent and its back button hidden; iv_back, bound in
        // findViewId, closes the screen instead.
        mTitleBarView.setBackgroundResource(R.color.common_color_00000000);
        mTitleBarView.mBtnBack.setVisibility(View.GONE);
        findViewId();
        // Captured once here; it also fixes the end-time picker's upper range when the screen
        // opens, while the handler checks against a fresh current time.
        Date date = new Date();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Log.e("fasdfasdfasdfa", "aaaaaaaaaaaaaa:" + createdOn);
        // setTime is called only for logging, but if createdOn fails to parse the ParseException
        // skips the assignment and dataNow stays empty.
        try {
            Log.e("fasdfasdfasdfa", "aaaaaaaaaaaaaa22:" + setTime(createdOn));
            Log.e("fasdfasdfasdfa", "aaaaaaaaaaaaaa22:" + sdf.format(date));
            dataNow = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Accepts a picked time only if it is no earlier than createdOn plus one minute and no
        // later than the current minute. Then it shows the time, toggles the interval row and
        // fills in the elapsed time.
        timeSelector = new TimeSelectorHm(this, new TimeSelectorHm.ResultHandler() {

            @Override
            public void handle(String time) {
                try {
                    Date send_start_date = sdf.parse(time);

                    // setTime adds one minute to createdOn, so an order created at 09:30 rejects
                    // 09:30 and accepts 09:31.
                    if (send_start_date.before(sdf.parse(setTime(createdOn)))) {
                        mToast.showMessage("结束时间不能早于发单时间", 1000);
                        return;
                    } else {
                        // dataNow is refreshed here so the upper bound is the minute at
                        // confirmation, not the minute the screen opened.
                        dataNow = sdf.format(new Date());
                        if (send_start_date.after(sdf.parse(dataNow))) {
                            mToast.showMessage("结束时间不能晚于当前时间", 1000);
                            return;
                        }
                    }
                } catch (ParseException e) {
                    // A picked string that does not parse leaves tv_end_data unchanged.
                    e.printStackTrace();
                    return;
                }
                tv_end_data.setText(time);

                // Repeats the selectCheck rule so the row is correct even when the end time is
                // picked after the result.
                if (repairStatus == 1) {
                    ll_distance_date.setVisibility(View.VISIBLE);
                } else {
                    ll_distance_date.setVisibility(View.GONE);
                }

                // ShowTimeInterval appends ":00" to the picked time before parsing it with
                // seconds.
                ShowTimeInterval(createdOn, time, tv_distance_date);
                // Once an end time has been accepted, this view stays visible for the rest of the
                // screen.
                tv_distance_tro.setVisibility(View.VISIBLE);
            }
        }, "1900-01-01 00:00", sdf.format(date));
        timeSelector.setMode(TimeSelectorHm.MODE.YMDHM);


        // Writes the chosen "yyyy-MM-dd" date into tv_tw_first; on submit it is paired with
        // monthStr2.
        timeSelector2 = new CommonTimeSelector(this, new CommonTimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_tw_first.setText(time);
            }
        }, "1900-01-01", "3000-01-01");

        setImageFirst();
        setImageSecond();
        setImageThird();
    }


    /**
     * Clearing focus on pause keeps an edit field from holding focus when the screen returns.
     */
    @Override
    protected void onPause() {
        super.onPause();
        clearFocus();
    }

    /**
     * Clears focus from whatever view holds it; a null focus is ignored.
     */
    private void clearFocus() {
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
    }

    /**
     * Resets all three options to normal style, then highlights the chosen one and stores its
     * code. Option 1 maps to repairStatus 2, option 2 to 1 and option 3 to 3, and only option 2
     * shows the interval row. Any other argument leaves all three cleared and repairStatus
     * unchanged.
     */
    private void selectCheck(int ids) {
        tv_check_box_first_txt.setTextColor(getResources().getColor(R.color.common_color_333333));
        tv_check_box_second_txt.setTextColor(getResources().getColor(R.color.common_color_333333));
        tv_check_box_third_txt.setTextColor(getResources().getColor(R.color.common_color_333333));

        tv_check_box_first_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_check_box_second_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_check_box_third_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tv_check_box_first_btn.setSelected(false);
        tv_check_box_second_btn.setSelected(false);
        tv_check_box_third_btn.setSelected(false);

        switch (ids) {
            case 1:
                tv_check_box_first_txt.setTextColor(getResources().getColor(R.color.common_color_4285F5));
                tv_check_box_first_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_check_box_first_btn.setSelected(true);
                // The first option is stored as 2, not 1; the interval row logic and the submitted
                // value both depend on this mapping.
                repairStatus = 2;
                ll_distance_date.setVisibility(View.GONE);

                break;
            case 2:

                tv_check_box_second_txt.setTextColor(getResources().getColor(R.color.common_color_4285F5));
                tv_check_box_second_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_check_box_second_btn.setSelected(true);
                // Only status 1 shows the elapsed-time row, both here and in the end-time handler.
                repairStatus = 1;

                ll_distance_date.setVisibility(View.VISIBLE);

                break;
            case 3:

                tv_check_box_third_txt.setTextColor(getResources().getColor(R.color.common_color_4285F5));
                tv_check_box_third_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_check_box_third_btn.setSelected(true);
                repairStatus = 3;

                ll_distance_date.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Binds every view used by the activity; the two-argument $ overload also attaches the shared
     * onClick listener to that view.
     */
    private void findViewId() {
        // The status bar is transparent, so this spacer is sized to the bar height to keep content
        // below it.
        $(R.id.view_trance_height).getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);
        $(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_check_box_first_txt = $(R.id.tv_check_box_first_txt);
        tv_check_box_first_btn = $(R.id.tv_check_box_first_btn);
        tv_check_box_second_txt = $(R.id.tv_check_box_second_txt);
        tv_check_box_second_btn = $(R.id.tv_check_box_second_btn);
        tv_check_box_third_txt = $(R.id.tv_check_box_third_txt);
        tv_check_box_third_btn = $(R.id.tv_check_box_third_btn);

        ll_distance_date = $(R.id.ll_distance_date);

        // The whole row for each result option is the click target; onClick maps each row id to
        // selectCheck(1..3).
        $(R.id.ll_check_box_first, onClick);
        $(R.id.ll_check_box_second, onClick);
        $(R.id.ll_check_box_third, onClick);

        $(R.id.tv_submit_sure, onClick);
        // Tapping the end-time text opens timeSelector, but only after a result has been chosen.
        tv_end_data = $(R.id.tv_end_data, onClick);

        et_first = $(R.id.et_first);
        et_second = $(R.id.et_second);
        et_third = $(R.id.et_third);
        et_four = $(R.id.et_four);
        et_five = $(R.id.et_five);
        et_six = $(R.id.et_six);
        et_seven = $(R.id.et_seven);

        img_first = $(R.id.img_first);
        img_second = $(R.id.img_second);
        img_third = $(R.id.img_third);

        tv_num_first = $(R.id.tv_num_first);
        tv_num_second = $(R.id.tv_num_second);
        tv_num_third = $(R.id.tv_num_third);

        // The part-change toggle and both warranty rows route through onClick; tv_tw_first and
        // tv_tw_second only display values.
        tv_part_change = $(R.id.tv_part_change, onClick);
        ll_tw_first = $(R.id.ll_tw_first, onClick);
        ll_tw_second = $(R.id.ll_tw_second, onClick);
        tv_tw_first = $(R.id.tv_tw_first);
        tv_tw_second = $(R.id.tv_tw_second);
        ll_load = $(R.id.ll_load);
        $(R.id.ll_num_reduce, onClick);
        $(R.id.ll_num_add, onClick);
        tv_num = $(R.id.tv_num);
        iv_num_reduce = $(R.id.iv_num_reduce);
        tv_num_add = $(R.id.tv_num_add);
        tv_distance_date = $(R.id.tv_distance_date);
        tv_distance_tro = $(R.id.tv_distance_tro);
        tv_num_ber1 = $(R.id.tv_num_ber1);
        tv_num_ber2 = $(R.id.tv_num_ber2);
        tv_num_ber3 = $(R.id.tv_num_ber3);

        // Updates the counter on every change as "<length>-500字"; the count includes spaces and
        // line breaks.
        et_first.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_num_ber1.setText(s.length() + "-500字");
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
                tv_num_ber2.setText(s.length() + "-500字");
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
                tv_num_ber3.setText(s.length() + "-500字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // While the field has text to scroll, the parent is told not to intercept touches so the
        // field scrolls instead of the page. The request is released on ACTION_UP, and returning
        // false lets the EditText handle the event too.
        et_first.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (et_first.canScrollVertically(1) || et_first.canScrollVertically(-1)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }


                return false;
            }
        });
        // Same scroll hand-off as et_first, applied to the second required field.
        et_second.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (et_second.canScrollVertically(1) || et_second.canScrollVertically(-1)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }


                return false;
            }
        });
        // Same scroll hand-off as et_first, applied to the third required field.
        et_third.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (et_third.canScrollVertically(1) || et_third.canScrollVertically(-1)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }


                return false;
            }
        });


    }


    /**
     * Parses a "yyyy-MM-dd HH:mm" string, adds one minute and formats it back in the same pattern;
     * for example 23:59 rolls over to 00:00 of the next day. A ParseException goes to the caller.
     */
    public String setTime(String string) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date dt = sdf.parse(string);//主要是将string型的时间格式转换为date型
        Log.e("初始的时间是", "time:" + string);
        Calendar rightNow = Calendar.getInstance();

        rightNow.setTime(dt);

        rightNow.add(Calendar.MINUTE, 1);//这里表示加1分钟
        Date dt1 = rightNow.getTime();
        String time = sdf.format(dt1);//date型的时间格式转换为string

        Log.e("增加天数以后的时间", "time:" + time);
        return time;
    }


    /**
     * Adds num months to a "yyyy-MM-dd" date through Calendar, which clamps the day, so the 31st
     * plus one month lands on the last day of a shorter month. num must parse as an int;
     * Integer.parseInt throws NumberFormatException, not ParseException.
     */
    public String setDate(String string, String num) throws ParseException {

        int ab = Integer.parseInt(num);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt = sdf.parse(string);//主要是将string型的时间格式转换为date型
        Log.e("初始的时间是", "time:" + string);
        Calendar rightNow = Calendar.getInstance();

        rightNow.setTime(dt);

        rightNow.add(Calendar.MONTH, ab);//这里表示加传入的月数

        Date dt1 = rightNow.getTime();
        String time = sdf.format(dt1);//date型的时间格式转换为string

        Log.e("增加天数以后的时间", "time:" + time);
        return time;
    }


    /**
     * One listener for every clickable view, dispatching on the view id.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Increments without an upper bound and darkens the minus icon once the count is above
            // 1.
            if (v.getId() == R.id.ll_num_add) {
                partCount++;

                tv_num.setText(partCount + "");
                if (partCount > 1) {
                    iv_num_reduce.setColorFilter(Color.parseColor("#666666"));
                }
            } else if (v.getId() == R.id.ll_num_reduce) {
                // At 1 the count is kept and the minus icon is greyed, so partCount never drops
                // below 1.
                if (partCount == 1) {
                    iv_num_reduce.setColorFilter(Color.parseColor("#D8D8D8"));
                } else if (partCount > 1) {
                    partCount--;

                    tv_num.setText(partCount + "");
                }
            } else if (v.getId() == R.id.tv_part_change) {
                // Toggles partChange between 0 and 1 and shows or hides the part section to match;
                // submit reads partChange to decide which fields and photo lists to send.
                if (partChange == 0) {
                    partChange = 1;
                    tv_part_change.setSelected(true);
                    ll_load.setVisibility(View.VISIBLE);
                } else {
                    tv_part_change.setSelected(false);
                    partChange = 0;
                    ll_load.setVisibility(View.GONE);
                }
            } else if (v.getId() == R.id.ll_check_box_first) {
                selectCheck(1);
            } else if (v.getId() == R.id.ll_check_box_second) {
                selectCheck(2);

            } else if (v.getId() == R.id.ll_check_box_third) {

                selectCheck(3);
            } else if (v.getId() == R.id.tv_end_data) {
                // A result is required first because the picker handler reads repairStatus to
                // decide whether to show the interval row.
                if (repairStatus <= 0) {
                    mToast.showMessage("请选择维修结果", 1000);
                    return;
                }

                timeSelector.setNextBtTip("确定");
                timeSelector.setTitle("请选择本次维修结束时间");
                timeSelector.show();

                // Presets the picker from dataNow when no end time is set, otherwise from the
                // current text. Splitting "yyyy-MM-dd HH:mm" on "-" gives year, month and "dd
                // HH:mm"; that part split on a space gives the day and "HH:mm", which splits on
                // ":" into hour and minute.
                if (TextUtils.isEmpty(tv_end_data.getText().toString().trim())) {
                    String[] ymdTime = dataNow.split("-");

                    if (ymdTime[2] != null) {

                        String[] ymTime = ymdTime[2].split(" ");
                        if (ymTime[1] != null) {

                            String[] aa = ymTime[1].split(":");


                            timeSelector.setSelected(ymdTime[0], ymdTime[1], ymTime[0], aa[0], aa[1]);
                        }


                    }
                } else {
                    String[] ymdTime2 = tv_end_data.getText().toString().trim().split("-");

                    if (ymdTime2[2] != null) {

                        String[] ymTime = ymdTime2[2].split(" ");
                        if (ymTime[1] != null) {

                            String[] aa = ymTime[1].split(":");


                            timeSelector.setSelected(ymdTime2[0], ymdTime2[1], ymTime[0], aa[0], aa[1]);
                        }


                    }
                }


            } else if (v.getId() == R.id.ll_tw_first) {
                // Clears focus first so no edit field keeps focus behind the dialog.
                clearFocus();
                //配件入保时间
                timeSelector2.setNextBtTip("确定");
                timeSelector2.setTitle("请选择配件入保时间");
                timeSelector2.show();
                // With no date yet, the picker starts at today. Calendar.MONTH is zero-based, so 1
                // is added, and month and day are padded to two digits; for example month index 2
                // and day 5 become "03" and "05".
                if (TextUtils.isEmpty(tv_tw_first.getText().toString().trim())) {
                    Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
                    String y = "";
                    if (ca.get(Calendar.YEAR) < 10) {
                        y = "0" + ca.get(Calendar.YEAR);
                    } else {
                        y = ca.get(Calendar.YEAR) + "";
                    }

                    String m = "";
                    if ((ca.get(Calendar.MONTH) + 1) < 10) {
                        m = "0" + (ca.get(Calendar.MONTH) + 1);
                    } else {
                        m = (ca.get(Calendar.MONTH) + 1) + "";
                    }

                    String d = "";
                    if (ca.get(Calendar.DATE) < 10) {
                        d = "0" + ca.get(Calendar.DATE);
                    } else {
                        d = ca.get(Calendar.DATE) + "";
                    }
                    timeSelector2.setSelected(y, m, d);
                } else {
                    // An existing "yyyy-MM-dd" value splits into exactly the three parts the
                    // picker takes.
                    String[] ymdTime2 = tv_tw_first.getText().toString().trim().split("-");
                    timeSelector2.setSelected(ymdTime2[0], ymdTime2[1], ymdTime2[2]);
                }

            } else if (v.getId() == R.id.ll_tw_second) {
                clearFocus();
                // The dialog preselects monthStr. A pick sets both monthStr and monthStr2, so
                // monthStr2 stays empty, and no months are sent, until the user has chosen.
                CommonAlertStyleDialog.showDialogMonth(mContext, "请选择配件保修期", monthStr, true, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int position, String text, int values, String type, boolean openLogout, Object data) {
                        monthStr = text;
                        monthStr2 = text;
                        tv_tw_second.setText(text + "个月");
                    }
                });
            } else if (v.getId() == R.id.tv_submit_sure) {

                // Drops rapid repeat taps so a single record is not submitted twice.
                if (ClickFunKt.isFastClick()) {
                    return;
                }
                // Checks run in a fixed order: result, end time, the three required texts, then
                // the part name, part photos and upload completeness. Only the first failing check
                // shows a message.
                if (repairStatus <= 0) {
                    mToast.showMessage("请选择维修结果", 1000);
                    return;
                }

                if (TextUtils.isEmpty(tv_end_data.getText().toString().trim())) {
                    mToast.showMessage("请选择本次维修结束时间", 1000);
                    return;
                }

                if (TextUtils.isEmpty(et_first.getText().toString().trim())) {
                    mToast.showMessage("请输入故障现象", 1000);
                    return;
                }
                if (TextUtils.isEmpty(et_second.getText().toString().trim())) {
                    mToast.showMessage("请输入故障原因", 1000);
                    return;
                }
                if (TextUtils.isEmpty(et_third.getText().toString().trim())) {
                    mToast.showMessage("请输入维修过程", 1000);
                    return;
                }

                // The part name and both part photo grids are required only when a part change is
                // selected.
                if (partChange == 1 && TextUtils.isEmpty(et_four.getText().toString().trim())) {
                    mToast.showMessage("请输入更换配件名称", 1000);
                    return;
                }

                // Only URLs the upload thread has already collected are counted and sent, so every
                // image shown in the grid must have its URL before the record goes out.
                if (partChange == 1 && uploadImgUrlSecond.size() == 0) {
                    mToast.showMessage("请上传更换的故障配件照片", 1000);
                    return;
                }
                if (partChange == 1 && uploadImgUrlThird.size() == 0) {
                    mToast.showMessage("请上传更换的新配件照片", 1000);
                    return;
                }
                // The first grid is always checked; the second and third only with a part change.
                // For example, three photos with one upload failure leave one URL, so
                // isAllUploaded returns false and submit stops here.
                if (!isAllUploaded(imageListFirst, uploadImgUrlFirst)
                        || (partChange == 1 && (!isAllUploaded(imageListSecond, uploadImgUrlSecond) || !isAllUploaded(imageListThird, uploadImgUrlThird)))) {
                    mToast.showMessage("上传图片失败,请重试", 1000);
                    return;
                }

                // Warranty start date and months must be set together or left empty together; each
                // of the two checks rejects one half-filled case.
                if (TextUtils.isEmpty(tv_tw_first.getText().toString().trim()) && TextFunKt.isNotEmpty(monthStr2)) {
                    mToast.showMessage("请选择配件入保时间", 1000);
                    return;
                }

                if (TextUtils.isEmpty(monthStr2) && TextFunKt.isNotEmpty(tv_tw_first.getText().toString().trim())) {
                    mToast.showMessage("请选择配件保修期", 1000);
                    return;
                }
                // End of warranty: start date plus monthStr months, computed only when both labels
                // are filled. tv_tw_second and monthStr2 are set in the same callback, so this
                // also means months were chosen. A start on the 15th with 6 months gives the 15th
                // six months later.
                String dataM = "";
                if (!TextUtils.isEmpty(tv_tw_first.getText().toString().trim()) && !TextUtils.isEmpty(tv_tw_second.getText().toString().trim())) {
                    try {
                        dataM = setDate(tv_tw_first.getText().toString().trim(), monthStr);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Each URL is wrapped in a FileUrlBean with only the last argument filled. The
                // first grid feeds accessoryImages, the second maintenanceImages and the third
                // replaceImages.
                List<FileUrlBean> accessoryImages = new ArrayList<>();
                if (!uploadImgUrlFirst.isEmpty()) {
                    for (String lists : uploadImgUrlFirst) {
                        FileUrlBean fileUrlBean = new FileUrlBean("", "", "", "", "", "", "", lists);
                        accessoryImages.add(fileUrlBean);
                    }
                }

                List<FileUrlBean> maintenanceImages = new ArrayList<>();
                if (!uploadImgUrlSecond.isEmpty()) {
                    for (String lists : uploadImgUrlSecond) {
                        FileUrlBean fileUrlBean = new FileUrlBean("", "", "", "", "", "", "", lists);
                        maintenanceImages.add(fileUrlBean);
                    }
                }

                List<FileUrlBean> replaceImages = new ArrayList<>();
                if (!uploadImgUrlThird.isEmpty()) {
                    for (String lists : uploadImgUrlThird) {
                        FileUrlBean fileUrlBean = new FileUrlBean("", "", "", "", "", "", "", lists);
                        replaceImages.add(fileUrlBean);
                    }
                }
                Log.e("time", "time:" + tv_tw_first.getText().toString().trim());

                Log.e("time", "time:" + tv_tw_second.getText().toString().trim());

                // End time gets ":00" and the warranty start " 00:00:00" so both carry seconds.
                // The empty strings hold fixed argument positions, and RepairFileBo takes the
                // lists in the order maintenance, replace, accessory.
                RepairOrderInner repairOrderInner = new RepairOrderInner(id_2, repairStatus + "", tv_end_data.getText().toString().trim() + ":00",
                        et_first.getText().toString().trim(), et_second.getText().toString().trim(), et_third.getText().toString().trim(), "", partChange + "",
                        et_four.getText().toString().trim(), et_five.getText().toString().trim(), et_six.getText().toString().trim(), "", "",
                        partCount + "",
                        et_seven.getText().toString().trim(), TextUtils.isEmpty(tv_tw_first.getText().toString().trim()) ? "" : tv_tw_first.getText().toString().trim() + " 00:00:00", dataM, monthStr2,
                        new RepairFileBo(maintenanceImages, replaceImages, accessoryImages));
                // With no part change the request is rebuilt: part name, part fields and count are
                // blanked, and only the first grid's images are sent, even if the other grids hold
                // uploads.
                if (partChange == 0) {
                    repairOrderInner = new RepairOrderInner(id_2, repairStatus + "", tv_end_data.getText().toString().trim() + ":00",
                            et_first.getText().toString().trim(), et_second.getText().toString().trim(), et_third.getText().toString().trim(), "", partChange + "",
                            "", "", "", "", "", "", et_seven.getText().toString().trim(), TextUtils.isEmpty(tv_tw_first.getText().toString().trim()) ? "" : tv_tw_first.getText().toString().trim() + " 00:00:00", dataM, monthStr2,
                            new RepairFileBo(new ArrayList<FileUrlBean>(), new ArrayList<FileUrlBean>(), accessoryImages));
                }

                // The request body is the serialized string, which acceptOrder sends.
                String entity = EquiomentRequestEntityBuilder.repairOrderInner(repairOrderInner);


                Log.e("entity", "entity:" + entity);

                acceptOrder(entity, repairStatus);

            }
        }
    };

    /**
     * Part count shown in tv_num; starts at 1 and is kept at 1 or more by the minus button.
     */
    private int partCount = 1;

    /**
     * 0 means no result chosen and blocks both the end-time picker and submit; selectCheck stores
     * 1, 2 or 3.
     */
    private int repairStatus = 0;

    /**
     * 1 while the part-change toggle is on, 0 otherwise; decides which request form is built.
     */
    private int partChange = 0;

    /**
     * monthStr preselects the months dialog and feeds the end-of-warranty date; monthStr2 is the
     * value sent and stays empty until the user picks.
     */
    private String monthStr = "6";
    private String monthStr2 = "";


    private FaultPicture2InnerAdapter faultPictureAdapterFirst;
    /**
     * Photo paths for the first grid, plus a trailing "drawable" entry whenever fewer than ten are
     * held; the entry is stripped before counting or uploading.
     */
    public List<String> imageListFirst = new ArrayList<>();
    /**
     * Request code for the first grid's picker; 401 and 403 route the other grids, so the three
     * must stay distinct for onActivityResult.
     */
    private final int PHOTO_DATA = 40;
    private boolean isImageLoadSuccess = false;
    /**
     * Filled with the number of finished uploads and the total, such as "(2/5)".
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * Uploaded URLs for the first grid, in the same order as the photos; each new selection
     * replaces the list.
     */
    List<String> uploadImgUrlFirst = new ArrayList<>();

    SweetAlertDialog uploadDialog;

    /**
     * Sets up a four-column grid that never scrolls on its own, with nested scrolling off, and
     * connects the adapter callbacks for picking and deleting photos. It ends by adding the
     * "drawable" entry when there is room.
     */
    private void setImageFirst() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        gridLayoutManager.setSmoothScrollbarEnabled(false);
        img_first.setLayoutManager(gridLayoutManager);
        faultPictureAdapterFirst = new FaultPicture2InnerAdapter(mContext, 1);
        img_first.setNestedScrollingEnabled(false);
        img_first.setHasFixedSize(true);
        img_first.setAdapter(faultPictureAdapterFirst);
        faultPictureAdapterFirst.setCertificatesAdapterListener(new FaultPicture2InnerAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                Log.e("imageList", "imageList:" + imageListFirst.size());
                // After the permission check succeeds, the "drawable" entry is removed and the
                // picker opens with the current photos preselected.
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {

                        if (imageListFirst != null && imageListFirst.size() > 0) {
                            // The entry is removed before the size check, so the limit compares
                            // the real photo count with 10. Cancelling the picker adds the entry
                            // back in onActivityResult.
                            imageListFirst.remove("drawable");
                            if (imageListFirst.size() == 10) {
                                mToast.showMessage("已经达到最高选择数量", 0);
                                return;
                            }
                        }

                        // Picker limited to ten still images without GIFs; the returned selection
                        // replaces the whole list in onActivityResult. The cast needs an
                        // ArrayList, which the field is.
                        VideoPicker.getInstance()
                                .setTitle("图片选择器")
                                .showCamera(true) // 是否显示拍照
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(10) // 根据需求传
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) imageListFirst)
                                .setImageLoader(new me.nereo.multi_image_selector.utils.ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String path) {
                                        // Picker thumbnails and previews are loaded through Glide
                                        // from the given path.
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
                                }).start(RecordTheMaintenanceInnerProcessActivity.this, PHOTO_DATA);


                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            // After deleting at p, the "drawable" entry is stripped, the counter updated and the
            // entry appended again, but only if any entries remain; the adapter is refreshed
            // either way.
            @Override
            public void onDelete(int index, int p) {
                // Index p must match in both lists. The uploaded URL list follows the displayed
                // order, but after a failed upload only the leading images have a URL.
                imageListFirst.remove(p);
                if (uploadImgUrlFirst != null && p < uploadImgUrlFirst.size()) {
                    uploadImgUrlFirst.remove(p);
                }
                if (imageListFirst != null && imageListFirst.size() > 0) {
                    for (int i = 0; i < imageListFirst.size(); i++) {
                        if (imageListFirst.get(i).equals("drawable")) {
                            imageListFirst.remove(imageListFirst.get(i));
                        }
                    }
                    tv_num_first.setText("（" + imageListFirst.size() + "/10）");
                    imageListFirst.add("drawable");
                }

                faultPictureAdapterFirst.setList(imageListFirst);
            }
        });
        // Adds the first "drawable" entry on setup, when the list is still empty.
        if (imageListFirst.size() < 10) {
            imageListFirst.add("drawable");
        }

        faultPictureAdapterFirst.setList(imageListFirst);
    }


    /**
     * Counts the entries that are not "drawable" and compares that with the URL count. For
     * example, ["a", "b", "drawable"] with two URLs returns true, and with one URL returns false.
     */
    private boolean isAllUploaded(List<String> images, List<String> urls) {
        int count = 0;
        for (String image : images) {
            if (!"drawable".equals(image)) {
                count++;
            }
        }
        return urls.size() == count;
    }

    /**
     * Works on a copy so stripping the "drawable" entry here does not change the list the adapter
     * shows.
     */
    private void uploadImagesFirst(List<String> imageList) {
        List<String> strings = new ArrayList<>();
        strings.addAll(imageList);
        if (strings.size() > 0) {
            for (int i = 0; i < strings.size(); i++) {
                if (strings.get(i).equals("drawable")) {
                    strings.remove(strings.get(i));
                }
            }
        }
        Log.e("imageList:", "imageList:" + strings.toString());


        actionSubmitFirst(strings);
    }

    /**
     * Starts a background upload of every selected path and shows a progress dialog; an empty
     * selection just resets the URL list.
     */
    public void actionSubmitFirst(List<String> imageList) {
        if (imageList != null && imageList.size() >= 1) {
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            // Any dialog from an earlier run is dismissed before a new one is created.
            uploadDialog = new SweetAlertDialog(mContext, 5);
            uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText(String.format(uploadContentStr, "0", imageList.size() + ""));
            uploadDialog.show();
            // URLs are collected again for each selection. A new list replaces the old one before
            // the thread starts, so entries from an earlier pick are not kept.
            uploadImgUrlFirst = new ArrayList<>();
            // The thread adds to this local reference, so URLs from a run still in progress go to
            // its own list and never to one created by a later pick.
            final List<String> urls = uploadImgUrlFirst;
            // Uploads run off the main thread. Every dialog, toast or URL list change is posted
            // through mHandler to the main thread.
            new Thread() {
                public void run() {
                    for (int m = 0; m < imageList.size(); m++) {
                        String path = imageList.get(m);
                        if (!path.contains("http://") && !path.contains("https://")) {

                            // Blocking network call, which is why this runs on the worker thread.
                            final ListImageModel imageModels = UserRequestApi.uploadImage(path);

                            // An empty or missing response stops the loop, so later photos get no
                            // URL and the isAllUploaded check blocks submit until the photos are
                            // picked again.
                            if (imageModels == null || imageModels.getImageList() == null || imageModels.getImageList().size() <= 0) {
                                isImageLoadSuccess = false;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialog.dismiss();
                                        mToast.showMessage("上传图片失败,请重试11", 0);
                                    }
                                });
                                break;
                            }
                            // Only the first URL in the response is used for each file.
                            ListImageModel.ImageModel tempModel = imageModels.getImageList().get(0);
                            String url = tempModel.getImageurl();
                            // Posting to mHandler keeps list changes on the main thread; posts run
                            // in order, so URL order follows photo order.
                            mHandler.post(() -> urls.add(url));
                            final int tempI = m;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uploadDialog.setContentText(String.format(uploadContentStr, tempI + 1 + "", imageList.size() + ""));
                                    // The dialog closes when the progress post for the last index
                                    // runs.
                                    if ((tempI + 1) == imageList.size()) {
                                        uploadDialog.dismiss();
                                        isImageLoadSuccess = true;
                                    }
                                }
                            });
                        } else {
                            // A remote path is reused as its URL, posted in order with the
                            // uploaded ones.
                            mHandler.post(() -> urls.add(path));
                        }
                    }
                }
            }.start();
        } else {
            // No photos left means no URLs to send.
            uploadImgUrlFirst = new ArrayList<>();
        }
    }


    private final int PHOTO_DATA_Second = 401;

    /**
     * Uploaded URLs for the second grid, replaced for each selection; submit requires at least one
     * when a part change is on.
     */
    List<String> uploadImgUrlSecond = new ArrayList<>();
    /**
     * Photo paths for the second grid, with the same trailing "drawable" entry as the first.
     */
    public List<String> imageListSecond = new ArrayList<>();
    FaultPicture2InnerAdapter faultPictureAdapterSecond;

    SweetAlertDialog uploadDialogSecond;

    private boolean isImageLoadSuccessSecond = false;

    /**
     * Mirrors setImageFirst for the second grid, using PHOTO_DATA_Second and tv_num_second.
     */
    private void setImageSecond() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        gridLayoutManager.setSmoothScrollbarEnabled(false);
        img_second.setLayoutManager(gridLayoutManager);
        faultPictureAdapterSecond = new FaultPicture2InnerAdapter(mContext, 1);
        img_second.setNestedScrollingEnabled(false);
        img_second.setHasFixedSize(true);
        img_second.setAdapter(faultPictureAdapterSecond);
        faultPictureAdapterSecond.setCertificatesAdapterListener(new FaultPicture2InnerAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                Log.e("imageList", "imageList22:" + imageListSecond.size());
                // Same flow as the first grid, written as a lambda for PermissionBackListener.
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, () -> {

                    if (imageListSecond != null && imageListSecond.size() > 0) {
                        imageListSecond.remove("drawable");
                        if (imageListSecond.size() == 10) {
                            mToast.showMessage("已经达到最高选择数量", 0);
                            return;
                        }
                    }

                    VideoPicker.getInstance()
                            .setTitle("图片选择器")
                            .showCamera(true) // 是否显示拍照
                            .showImage(true)
                            .showVideo(false)
                            .filterGif(true)
                            .setMaxCount(10) // 根据需求传
                            .setSingleType(true)
                            .setImagePaths((ArrayList<String>) imageListSecond)
                            .setImageLoader(new me.nereo.multi_image_selector.utils.ImageLoader() {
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
                            }).start(RecordTheMaintenanceInnerProcessActivity.this, PHOTO_DATA_Second);

                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int index, int p) {
                // p indexes both lists; the bound check skips removing a URL when uploads stopped
                // before that index.
                imageListSecond.remove(p);
                if (uploadImgUrlSecond != null && p < uploadImgUrlSecond.size()) {
                    uploadImgUrlSecond.remove(p);
                }

                if (imageListSecond != null && imageListSecond.size() > 0) {
                    for (int i = 0; i < imageListSecond.size(); i++) {
                        if (imageListSecond.get(i).equals("drawable")) {
                            imageListSecond.remove(imageListSecond.get(i));
                        }
                    }
                    tv_num_second.setText("（" + imageListSecond.size() + "/10）");
                    imageListSecond.add("drawable");
                }
                faultPictureAdapterSecond.setList(imageListSecond);
            }
        });
        if (imageListSecond.size() < 10) {
            imageListSecond.add("drawable");
        }
        faultPictureAdapterSecond.setList(imageListSecond);
    }


    /**
     * Copies the list and strips the "drawable" entry, like uploadImagesFirst, before starting the
     * upload.
     */
    private void uploadImagesSecond(List<String> imageList) {
        List<String> strings = new ArrayList<>();
        strings.addAll(imageList);
        if (strings.size() > 0) {
            for (int i = 0; i < strings.size(); i++) {
                if (strings.get(i).equals("drawable")) {
                    strings.remove(strings.get(i));
                }
            }
        }
        Log.e("imageList:", "imageList22:" + strings.toString());


        actionSubmitSecond(strings);
    }

    /**
     * Same upload flow as actionSubmitFirst for the second grid; an empty selection also shows a
     * message asking for at least one photo.
     */
    public void actionSubmitSecond(List<String> imageList) {
        if (imageList != null && imageList.size() >= 1) {
            if (uploadDialogSecond != null) {
                uploadDialogSecond.dismiss();
            }
            uploadDialogSecond = new SweetAlertDialog(mContext, 5);
            uploadDialogSecond.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialogSecond.setContentText(String.format(uploadContentStr, "0", imageList.size() + ""));
            uploadDialogSecond.show();
            uploadImgUrlSecond = new ArrayList<>();
            // Captured locally so only this run's thread fills this list, even if a later pick
            // replaces the field.
            final List<String> urls = uploadImgUrlSecond;
            new Thread() {
                public void run() {
                    for (int m = 0; m < imageList.size(); m++) {
                        String path = imageList.get(m);
                        if (!path.contains("http://") && !path.contains("https://")) {

                            final ListImageModel imageModels = UserRequestApi.uploadImage(path);

                            if (imageModels == null || imageModels.getImageList() == null || imageModels.getImageList().size() <= 0) {
                                isImageLoadSuccessSecond = false;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialogSecond.dismiss();
                                        mToast.showMessage("上传图片失败,请重试", 0);
                                    }
                                });
                                break;
                            }
                            ListImageModel.ImageModel tempModel = imageModels.getImageList().get(0);
                            String url = tempModel.getImageurl();
                            // Posted to the main thread in order, so URL positions match photo
                            // positions.
                            mHandler.post(() -> urls.add(url));
                            final int tempI = m;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uploadDialogSecond.setContentText(String.format(uploadContentStr, tempI + 1 + "", imageList.size() + ""));
                                    if ((tempI + 1) == imageList.size()) {
                                        uploadDialogSecond.dismiss();
                                        isImageLoadSuccessSecond = true;
                                    }
                                }
                            });
                        } else {
                            mHandler.post(() -> urls.add(path));
                        }
                    }
                }
            }.start();
        } else {
            // Clears the URLs so submit sees none for this grid.
            uploadImgUrlSecond = new ArrayList<>();
            mToast.showMessage("请至少上传一张照片", 1000);
        }
    }


    private final int PHOTO_DATA_Third = 403;

    /**
     * Uploaded URLs for the third grid; submit requires at least one when a part change is on.
     */
    List<String> uploadImgUrlThird = new ArrayList<>();
    public List<String> imageListThird = new ArrayList<>();
    private FaultPicture2InnerAdapter faultPictureAdapterThird;

    SweetAlertDialog uploadDialogThird;

    private boolean isImageLoadSuccessThird = false;

    /**
     * Mirrors setImageFirst for the third grid, using PHOTO_DATA_Third and tv_num_third.
     */
    private void setImageThird() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        gridLayoutManager.setSmoothScrollbarEnabled(false);
        img_third.setLayoutManager(gridLayoutManager);
        faultPictureAdapterThird = new FaultPicture2InnerAdapter(mContext, 1);
        img_third.setNestedScrollingEnabled(false);
        img_third.setHasFixedSize(true);
        img_third.setAdapter(faultPictureAdapterThird);
        faultPictureAdapterThird.setCertificatesAdapterListener(new FaultPicture2InnerAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                Log.e("imageList", "imageList33:" + imageListThird.size());
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {

                        if (imageListThird != null && imageListThird.size() > 0) {
                            imageListThird.remove("drawable");
                            if (imageListThird.size() == 10) {
                                mToast.showMessage("已经达到最高选择数量", 0);
                                return;
                            }
                        }

                        VideoPicker.getInstance()
                                .setTitle("图片选择器")
                                .showCamera(true) // 是否显示拍照
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(10) // 根据需求传
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) imageListThird)
                                .setImageLoader(new me.nereo.multi_image_selector.utils.ImageLoader() {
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
                                }).start(RecordTheMaintenanceInnerProcessActivity.this, PHOTO_DATA_Third);


                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int index, int p) {
                // Here the URL at p is removed whenever the URL list has any entries.
                imageListThird.remove(p);
                if (uploadImgUrlThird != null && uploadImgUrlThird.size() > 0) {
                    uploadImgUrlThird.remove(p);
                }
                if (imageListThird != null && imageListThird.size() > 0) {
                    for (int i = 0; i < imageListThird.size(); i++) {
                        if (imageListThird.get(i).equals("drawable")) {
                            imageListThird.remove(imageListThird.get(i));
                        }
                    }
                    tv_num_third.setText("（" + imageListThird.size() + "/10）");
                    imageListThird.add("drawable");
                }
                faultPictureAdapterThird.setList(imageListThird);
            }
        });
        if (imageListThird.size() < 10) {
            imageListThird.add("drawable");
        }
        faultPictureAdapterThird.setList(imageListThird);
    }


    /**
     * Copies the list and strips the "drawable" entry before uploading, as for the other grids.
     */
    private void uploadImagesThird(List<String> imageList) {
        List<String> strings = new ArrayList<>();
        strings.addAll(imageList);
        if (strings.size() > 0) {
            for (int i = 0; i < strings.size(); i++) {
                if (strings.get(i).equals("drawable")) {
                    strings.remove(strings.get(i));
                }
            }
        }
        Log.e("imageList:", "imageList33:" + strings.toString());


        actionSubmitThird(strings);
    }

    /**
     * Same upload flow as the other grids; the existing URL list is emptied in place, and each URL
     * is appended to it directly from the worker thread.
     */
    public void actionSubmitThird(List<String> imageList) {
        if (imageList != null && imageList.size() >= 1) {
            if (uploadDialogThird != null) {
                uploadDialogThird.dismiss();
            }
            uploadDialogThird = new SweetAlertDialog(mContext, 5);
            uploadDialogThird.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialogThird.setContentText(String.format(uploadContentStr, "0", imageList.size() + ""));
            uploadDialogThird.show();
            uploadImgUrlThird.clear();
            new Thread() {
                public void run() {
                    for (int m = 0; m < imageList.size(); m++) {
                        String path = imageList.get(m);
                        if (!path.contains("http://") && !path.contains("https://")) {

                            final ListImageModel imageModels = UserRequestApi.uploadImage(path);

                            if (imageModels == null || imageModels.getImageList() == null || imageModels.getImageList().size() <= 0) {
                                isImageLoadSuccessThird = false;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialogThird.dismiss();
                                        mToast.showMessage("上传图片失败,请重试", 0);
                                    }
                                });
                                break;
                            }
                            ListImageModel.ImageModel tempModel = imageModels.getImageList().get(0);
                            String url = tempModel.getImageurl();
                            uploadImgUrlThird.add(url);
                            final int tempI = m;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uploadDialogThird.setContentText(String.format(uploadContentStr, tempI + 1 + "", imageList.size() + ""));
                                    if ((tempI + 1) == imageList.size()) {
                                        uploadDialogThird.dismiss();
                                        isImageLoadSuccessThird = true;
                                    }
                                }
                            });
                        } else {
                            // A remote path is kept as its own URL.
                            uploadImgUrlThird.add(path);
                        }

                    }
                }
            }.start();
        } else {
            uploadImgUrlThird.clear();
            mToast.showMessage("请至少上传一张照片", 1000);
        }
    }

    /**
     * Routes the picker result by request code. On success the grid's list is replaced by the
     * picked paths, counted, given its "drawable" entry if under ten, shown and uploaded. On
     * cancel only the entry removed before the picker opened is restored. super is called last in
     * every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        if (resultCode == RESULT_OK && data != null) {

            if (requestCode == PHOTO_DATA) {
                // The picker returns the selection under "selectItems".
                List<String> list = data.getStringArrayListExtra("selectItems");
                imageListFirst.clear();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals("drawable")) {
                            list.remove(list.get(i));
                        }
                    }

                    imageListFirst.addAll(list);
                }
                // The counter is set before the "drawable" entry is added, so it shows only real
                // photos.
                tv_num_first.setText("（" + imageListFirst.size() + "/10）");
                if (imageListFirst.size() < 10) {
                    imageListFirst.add("drawable");
                }


                if (faultPictureAdapterFirst != null)
                    faultPictureAdapterFirst.setList(imageListFirst);

                // The whole list is uploaded again; earlier remote URLs pass through without a new
                // upload.
                uploadImagesFirst(imageListFirst);
            } else if (requestCode == PHOTO_DATA_Second) {

                List<String> list = data.getStringArrayListExtra("selectItems");
                imageListSecond.clear();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals("drawable")) {
                            list.remove(list.get(i));
                        }

                    }
                    imageListSecond.addAll(list);
                }
                tv_num_second.setText("（" + imageListSecond.size() + "/10）");
                if (imageListSecond.size() < 10) {
                    imageListSecond.add("drawable");
                }
                if (faultPictureAdapterSecond != null)
                    faultPictureAdapterSecond.setList(imageListSecond);

                // Starts the second grid's upload, which replaces its URL list.
                uploadImagesSecond(imageListSecond);
            } else if (requestCode == PHOTO_DATA_Third) {
                List<String> list = data.getStringArrayListExtra("selectItems");
                imageListThird.clear();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals("drawable")) {
                            list.remove(list.get(i));
                        }
                    }
                    imageListThird.addAll(list);
                }
                tv_num_third.setText("（" + imageListThird.size() + "/10）");
                if (imageListThird.size() < 10) {
                    imageListThird.add("drawable");
                }


                if (faultPictureAdapterThird != null)
                    faultPictureAdapterThird.setList(imageListThird);

                // Starts the third grid's upload, which empties and refills its URL list.
                uploadImagesThird(imageListThird);
            }

        } else if (resultCode == RESULT_CANCELED) {
            // upLoadImage removed the "drawable" entry before opening the picker, so a cancel puts
            // it back when there is room.
            if (requestCode == PHOTO_DATA) {
                if (imageListFirst.size() < 10) {
                    imageListFirst.add("drawable");
                }

                if (faultPictureAdapterFirst != null)
                    faultPictureAdapterFirst.setList(imageListFirst);
            } else if (requestCode == PHOTO_DATA_Second) {


                if (imageListSecond.size() < 10) {
                    imageListSecond.add("drawable");
                }
                if (faultPictureAdapterSecond != null)
                    faultPictureAdapterSecond.setList(imageListSecond);
            } else if (requestCode == PHOTO_DATA_Third) {
                if (imageListThird.size() < 10) {
                    imageListThird.add("drawable");
                }


                if (faultPictureAdapterThird != null)
                    faultPictureAdapterThird.setList(imageListThird);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Sends the serialized record. A zero status shows success, posts three events and closes the
     * screen; any other status shows the returned value text. A request failure shows the error
     * message, and token failure does nothing.
     */
    private void acceptOrder(String json, int repairStatus) {
        EquipmentRequestApi.repairOrderInner(json, new BaseRequestApi.ResponseMoldel<SuccessResultModule>() {
            @Override
            public void onSuccess(SuccessResultModule successModule) {
                if (successModule.getStatus() == 0) {
                    mToast.showMessage("提交成功", 1000);
                    // Each of the three codes is posted as its own EventCenter on the default bus
                    // before finish() runs.
                    EventBus.getDefault().post(new EventCenter<>(3500017));
                    EventBus.getDefault().post(new EventCenter<>(350000));
                    EventBus.getDefault().post(new EventCenter<>(350015));

                    finish();

                } else {
                    mToast.showMessage(successModule.getValue(), 1000);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mToast.showMessage(errorMsg, 1000);
            }


            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Shows the absolute difference between date1 and date2 plus ":00" as days, hours and minutes,
     * dropping seconds. For example, 09:30:20 to 09:31 is 40 seconds and shows "0天0小时1分钟", and
     * 26h05m shows "1天2小时5分钟". If either value fails to parse, the text view is left as it was.
     */
    public void ShowTimeInterval(String date1, String date2, TextView tv_time) {
        Log.e("date", "date1 与 date2 相差 " + date1);
        Log.e("date", "date1 与 date2 相差 " + date2+":00");
        String listranageTime = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = sdf.parse(date1);//发单时间
            Date d2 = sdf.parse(date2+":00");//维修结束时间
            long diff;
            //定义获取的时间差的long型变量
            if (d1.getTime() < d2.getTime()) {
                diff = d2.getTime() - d1.getTime();
            } else {
                diff = d1.getTime() - d2.getTime();
            }
            // Each unit subtracts the larger units already counted; for a 93,780,000 ms
            // difference, days is 1, hours 2, minutes 3 and seconds 0.
            long days = diff / (1000 * 60 * 60 * 24);
            //获取相差的天数
            long hours = (diff / (1000 * 60 * 60)) - (days * 24);
            //获取天数的多余小时数
            long minutes = (diff / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
            //获取相差的分钟数
            long seconds = (diff / 1000) - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60);
            //获取相差的秒数
            Log.e("date", "date1 与 date2 相差 " + days + "天" + hours + "小时" + minutes + "分" + seconds + "秒");
            // A difference under one minute but above zero is shown as one minute rather than
            // zero; an exact zero still shows "0分钟".
            if (days == 0 && hours == 0 && minutes == 0 && seconds > 0) {
                listranageTime = days + "天" + hours + "小时" + "1分钟";
            } else {
                listranageTime = days + "天" + hours + "小时" + minutes + "分钟";
            }
            tv_time.setText(listranageTime);


        } catch (ParseException ee) {
            ee.printStackTrace();
            Log.e("date", "date1 与 date2 相差eeeeee " + ee.getMessage());

        }
    }

}
