/*
 * Lets the user pick a start and an end day on a vertical list of 13 month calendars, then hands
 * the range back to the caller as JSON through setResult. A caller starts it with
 * actionStartActivityForResult; the nested bundle's "data" string is parsed into a DataBean whose
 * module and dates pick the mode, the first month shown and any preselected range. The picked days
 * live in the static fields startDay and stopDay, which the month adapter is given alongside the
 * list. Each UpdataCalendar event redraws the list and shows the current span. The save button
 * checks both days and returns the interval and both dates.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.DayTimeEntity;
import com.torsarex.app.classroomlib.model.MonthTimeEntity;
import com.torsarex.app.classroomlib.model.UpdataCalendar;
import com.torsarex.app.classroomlib.ui.adapter.MonthTimeTwoAdapter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DataTimeTwoActivity extends BaseActivity {

    private MonthTimeTwoAdapter adapter;
    /**
     * Indexes into datas of the months holding the restored start and end dates; each keeps its
     * previous value when no month matches.
     */
    private int startPostion;
    private int endPostion;
    private com.torsarex.app.classroomlib.model.DataBean dataBean;
    /**
     * Being static, these are shared by every instance and outlive the activity. Unset means day 0
     * for startDay and day -1 for stopDay.
     */
    public static DayTimeEntity startDay, stopDay;
    private ArrayList<MonthTimeEntity> datas;
    /**
     * Filled by parsing startDay and stopDay; a failed parse leaves the previous value in place,
     * which is null at first.
     */
    Date date_start = null;
    Date date_end = null;
    Date afterDate = null;
    /**
     * Parsing ignores the digit count of numeric fields, so unpadded strings such as "2-5" for
     * month and day are accepted.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Holds "oa" in leave mode and "" otherwise. It is set in initViewsAndEvents and read by save,
     * by the event handler and by the scroll step.
     */
    public static String oa = "";
    private String jsonData;
    /**
     * today, toYear and toMonth are set only by setOaData; toMonth is Calendar.MONTH, so it is
     * zero-based.
     */
    public static int today;
    public static int toYear;
    public static int toMonth;
    /**
     * Day of month given to every MonthTimeEntity: today in normal mode, or the day 46 days back
     * in leave mode.
     */
    public static int nowToday;
    /**
     * Index of the month the list scrolls to. It stays 0 unless a start month is found in datas.
     */
    private int postion = 0;
    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extras must hold a nested bundle under "bundle" with a "data" string.
        // actionStartActivityForResult only adds it when its bundle argument is non-null.
        Bundle extras1 = extras.getBundle("bundle");
        this.jsonData = extras1.getString("data");
        Log.e("TAG", "bundle:" + extras1.getString("data") + "----" + this.jsonData);
    }
    /**
     * Wraps the caller's bundle under "bundle". The result comes back to the caller's
     * onActivityResult under requestCode, with the JSON in the "data" extra.
     */
    public static void actionStartActivityForResult(Activity context, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, DataTimeTwoActivity.class);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        context.startActivityForResult(intent, requestCode);
    }

    private RecyclerView plan_time_calender;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_data_time;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "选择日期", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setRightText("保存", getResources().getColorStateList(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("保存", "--" + new Gson().toJson(startDay) + "--" + new Gson().toJson(stopDay));
                //选中日期之间的总天数
                if (startDay.getDay() > 0 && stopDay.getDay() > 0) {
                    // A range whose start and end are the same day is rejected with a prompt, and
                    // the screen stays open.
                    if ((startDay.getYear() == stopDay.getYear()) && (startDay.getMonth() == stopDay.getMonth()) && (startDay.getDay() == stopDay.getDay())) {
                        if (oa.equals("oa")){
                            mToast.showMessage("请选择开始日期", 1000);
                        }else {
                            mToast.showMessage("请选择入住日期", 1000);
                        }
                        return;
                    }
                    try {
                        date_start = sdf.parse(startDay.getYear() + "-" + startDay.getMonth() + "-" + startDay.getDay());
                        date_end = sdf.parse(stopDay.getYear() + "-" + stopDay.getMonth() + "-" + stopDay.getDay());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    com.torsarex.app.classroomlib.model.DataBean dataBean = new com.torsarex.app.classroomlib.model.DataBean();
                    // Leave mode counts both ends, so the 3rd to the 5th gives a gap of 2 and then
                    // "3". Otherwise nights are counted, and the same range gives "2".
                    if (oa.equals("oa")) {
                        dataBean.setInterval(getGapCount(date_start, date_end) + 1 + "");
                    } else {
                        dataBean.setInterval(getGapCount(date_start, date_end) + "");
                    }
                    // Dates are written as year-month-day without zero padding, the same form
                    // setOriginalData splits when the screen opens again.
                    dataBean.setBeforeDate(startDay.getYear() + "-" + startDay.getMonth() + "-" + startDay.getDay());
                    dataBean.setAfterDate(stopDay.getYear() + "-" + stopDay.getMonth() + "-" + stopDay.getDay());
                    //将实体类转成json传回调用页
                    String s = new Gson().toJson(dataBean);
                    Intent intent = new Intent();
                    intent.putExtra("data", s);
                    // -1 is Activity.RESULT_OK.
                    setResult(-1, intent);
                    finish();
                } else {
                    //1000为弹窗显示时间的长短
                    if (oa.equals("oa")) {
                        mToast.showMessage("请选择结束日期", 1000);
                    } else {
                        mToast.showMessage("请选择离店日期", 1000);
                    }

                }
            }
        });
        findViewId();
        // With no JSON, or with malformed JSON (fromJson returns null), dataBean stays null and
        // normal mode is used with no preselection.
        if (!TextUtils.isEmpty(this.jsonData)) {
            this.dataBean = ((com.torsarex.app.classroomlib.model.DataBean) fromJson(this.jsonData, com.torsarex.app.classroomlib.model.DataBean.class));
        }
        Log.e("tag", "sss6" + new Gson().toJson(dataBean));
        // Leave mode is chosen only when the module is exactly "oa"; every other case falls back
        // to normal mode.
        if (dataBean == null||dataBean.getModule()==null||!dataBean.getModule().equals("oa")) {
            oa = "";
            setData();

        } else {
            oa = "oa";
            setOaData();
        }
    }

    /**
     * 请假模式：从46天前所在的月份起显示13个月
     */
    private void setOaData() {
        Calendar cal = Calendar.getInstance();
        today = cal.get(Calendar.DATE);
        toYear = cal.get(Calendar.YEAR);
        // Today's date is captured before the calendar moves back 46 days.
        toMonth = cal.get(Calendar.MONTH);

        cal.add(Calendar.DAY_OF_MONTH,-46);

        Date date = cal.getTime();
        date.getYear();

        SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd");
        String date_result = sdf.format(date);
        String[] name = date_result.split("-");

        for (int i = 0 ;i<name.length;i++){
        }
        // Year and zero-based month of the day 46 days back. The loop adds 1 before its first
        // entry, so the list starts at that date's own month. For example, "11" gives month 10,
        // and the loop then adds 11, 12, then year+1 with month 1, and so on for 13 entries.
        int year = Integer.parseInt(name[0]);
        int month = Integer.parseInt(name[1])-1;

        nowToday = Integer.parseInt(name[2]);
        datas = new ArrayList<>();
        // Entries use 1-based months. After month 12, the next entry rolls over to month 1 of the
        // next year.
        for (int i = 0; i < 13; i++) {//初始显示13个月
            if (month == 12) {
                year += 1;
                month = 1;
            } else {
                month += 1;

            }
            datas.add(new MonthTimeEntity(year, month, nowToday, year + "--" + month));

        }
        final LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        plan_time_calender.setLayoutManager(manager1);
        adapter = new MonthTimeTwoAdapter(datas, DataTimeTwoActivity.this);
        plan_time_calender.setAdapter(adapter);
        // Must run after datas is filled, because it searches datas for the preselected months.
        setOriginalData();
    }

    private void setData() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the loop's first increment makes the first entry the
        // current month.
        int month = cal.get(Calendar.MONTH);
        nowToday = cal.get(Calendar.DATE);
        Log.e("TAG", "data222222:" + year + "--" + month + "--" + nowToday);
        datas = new ArrayList<>();
        for (int i = 0; i < 13; i++) {//初始显示13个月
            if (month == 12) {
                year += 1;
                month = 1;
            } else {
                month += 1;

            }
            datas.add(new MonthTimeEntity(year, month, nowToday, year + "--" + month));

        }
        final LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        plan_time_calender.setLayoutManager(manager1);
        adapter = new MonthTimeTwoAdapter(datas, DataTimeTwoActivity.this);
        plan_time_calender.setAdapter(adapter);
        setOriginalData();
    }

    /**
     * Rebuilds startDay and stopDay from dataBean, or resets them to the unset sentinels, and then
     * scrolls the list to the start month.
     */
    private void setOriginalData() {
        //设置原有进入页面自带的时间
        if (dataBean != null) {
            // When the caller is not editing an existing range, any dates it sent are ignored.
            if (!dataBean.isIsUpdate()) {
                Log.e("tag", "sss1" + dataBean.isIsUpdate());
                startDay = new DayTimeEntity(0, 0, 0, 0);
                stopDay = new DayTimeEntity(-1, -1, -1, -1);
            } else {
                Log.e("tag", "sss2" + dataBean.isIsUpdate());
                // Restoring needs both dates. If either is empty, startDay and stopDay start
                // from the unset sentinels.
                if (!TextUtils.isEmpty(dataBean.getAfterDate()) && !TextUtils.isEmpty(dataBean.getBeforeDate())) {
                    // Each date splits into year, month and day. Every part must be numeric, or
                    // parseInt throws NumberFormatException.
                    String[] name = dataBean.getBeforeDate().split("-");
                    for (int i = 0 ;i<name.length;i++){
                        Log.e("TAG", "日期：" + name[i]);
                    }

                    String[] name2 = dataBean.getAfterDate().split("-");
                    for (int i = 0 ;i<name2.length;i++){
                        Log.e("TAG", "日期1：" + name2[i]);
                    }
                    // Compares each month entry with the stored year and month. If several entries
                    // match, the last one wins.
                    for (int i = 0; i < datas.size(); i++) {
                        if (name[0] != null && name[1] != null && datas.get(i).getYear() == Integer.parseInt(name[0])
                                && datas.get(i).getMonth() == Integer.parseInt(name[1])) {
                            startPostion = i;
                        }
                        if (name2[0] != null && name2[1] != null && datas.get(i).getYear() == Integer.parseInt(name2[0])
                                && datas.get(i).getMonth() == Integer.parseInt(name2[1])) {
                            endPostion = i;
                        }
                    }
                    // DayTimeEntity takes day, month, year and then the month's list index, the
                    // same order the sentinels use.
                    startDay = new DayTimeEntity(Integer.parseInt(name[2]), Integer.parseInt(name[1]), Integer.parseInt(name[0]), startPostion);
                    Log.e("TAG", "日期2：" + new Gson().toJson(startDay));
                    stopDay = new DayTimeEntity(Integer.parseInt(name2[2]), Integer.parseInt(name2[1]), Integer.parseInt(name2[0]), endPostion);
                    Log.e("TAG", "日期3：" + new Gson().toJson(stopDay));
                } else {
                    startDay = new DayTimeEntity(0, 0, 0, 0);
                    stopDay = new DayTimeEntity(-1, -1, -1, -1);
                }
            }
        } else {
            startDay = new DayTimeEntity(0, 0, 0, 0);
            stopDay = new DayTimeEntity(-1, -1, -1, -1);
        }

        // Sentinel years of 0 or below skip the match, so without a start date the list stays at
        // index 0.
        for (int i = 0; i < datas.size(); i++) {
            if (startDay != null && startDay.getYear() > 0 && startDay.getMonth() > 0 && datas.get(i).getYear() == startDay.getYear() && datas.get(i).getMonth() == startDay.getMonth()) {
                postion = i;
            }
        }

        if (plan_time_calender != null) {
            if (oa.equals("oa")){
                // In leave mode, when both dates are null, the list scrolls one month further
                // (postion+1). An empty, non-null date takes the plain branch.
                if (dataBean!=null&&dataBean.getAfterDate() == null &&dataBean.getBeforeDate() ==null){
                    Log.e("today","today:"+toYear+toMonth+today);
                    plan_time_calender.scrollToPosition(postion+1);
                }else {
                    plan_time_calender.scrollToPosition(postion);
                }
            }else {
                plan_time_calender.scrollToPosition(postion);
            }
        }
        Log.e("TAG", "日期4：" + "postion:" + postion);
    }

    private void findViewId() {
        plan_time_calender = (RecyclerView) $(R.id.plan_time_calender);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the default EventBus so UpdataCalendar events stop reaching
        // it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Returns the parsed DataBean, or prints the JsonSyntaxException and returns null for
     * malformed input.
     */
    public static <DataBean> Object fromJson(String object, Class<com.torsarex.app.classroomlib.model.DataBean> cls) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(object, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取两个时间之间相差的天数（时分秒清零后按24小时计算）
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @return 相差天数
     */
    public static int getGapCount(Date startDate, Date endDate) {

        // Rounding instead of truncating absorbs a daylight-saving shift: a 23-hour gap is 0.958
        // days, which rounds to 1.
        Calendar fromCalendar = Calendar.getInstance();

        fromCalendar.setTime(startDate);

        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);

        fromCalendar.set(Calendar.MINUTE, 0);

        fromCalendar.set(Calendar.SECOND, 0);

        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();

        toCalendar.setTime(endDate);

        toCalendar.set(Calendar.HOUR_OF_DAY, 0);

        toCalendar.set(Calendar.MINUTE, 0);

        toCalendar.set(Calendar.SECOND, 0);

        toCalendar.set(Calendar.MILLISECOND, 0);

        // Both times are cleared to midnight first, so the result is whole days. The difference in
        // ms is divided by 86,400,000 and rounded; for example, 3 days = 259,200,000 ms → 3.
        return (int) Math.round((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (double) (1000 * 60 * 60 * 24));

    }

    //日历更新事件
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(UpdataCalendar rb) {
        // The list is redrawn first so the new selection shows, and then the span is recomputed
        // from the static start and stop days.
        adapter.notifyDataSetChanged();
        Log.e("TAG", "--1" + startDay.getYear() + ":" + startDay.getMonth() + ":" + startDay.getDay());
        Log.e("TAG", "--2" + stopDay.getYear() + ":" + stopDay.getMonth() + ":" + stopDay.getDay());
        try {
            date_start = sdf.parse(startDay.getYear() + "-" + startDay.getMonth() + "-" + startDay.getDay());
            date_end = sdf.parse(stopDay.getYear() + "-" + stopDay.getMonth() + "-" + stopDay.getDay());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A positive gap shows a total: in leave mode N+1 days, for example a gap of 2 shows 3,
        // and otherwise N nights. A gap of zero or less asks for the end date.
        if (getGapCount(date_start, date_end) > 0) {
            if (oa.equals("oa")) {
                mToast.showMessage("共" + (getGapCount(date_start, date_end) + 1) + "天", 1000);
            } else {
                mToast.showMessage("共" + getGapCount(date_start, date_end) + "晚", 1000);
            }
        } else {
            mToast.showMessage("请选择离店时间", 1000);
        }

    }
}
