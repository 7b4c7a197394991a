/*
 * Lets the user pick a check-in and check-out date from a vertical list of 13 month entries and
 * returns the range to the caller as JSON. A caller starts it through actionStartActivityForResult
 * with a Bundle whose "data" string is a serialized DataBean. When that bean has isUpdate set and
 * both dates, they seed the static startDay and stopDay and the initial scroll offset; otherwise
 * sentinel entities mean nothing is picked yet. Each UpdataCalendar event refreshes the list and
 * reports the night count, and Save packs the interval and both dates into a DataBean JSON result
 * and finishes. A scroll listener keeps the month header above the list in step with the first
 * visible month.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.DataBean;
import com.torsarex.app.classroomlib.model.DayTimeEntity;
import com.torsarex.app.classroomlib.model.MonthTimeEntity;
import com.torsarex.app.classroomlib.model.UpdataCalendar;
import com.torsarex.app.classroomlib.ui.adapter.MonthTimeAdapter;
import com.torsarex.app.frameworklib.ui.BaseActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DataTimeActivity extends BaseActivity {
    private ArrayList<MonthTimeEntity> datas;
    private RecyclerView plan_time_calender;
    private MonthTimeAdapter adapter;
    private int mSuspensionHeight;
    private int mCurrentPosition = 0;
    private TextView plan_time_txt_month;
    private LinearLayoutManager layoutManager;
    private String jsonData;
    /**
     * Dates are built as year-month-day without zero padding, such as a month of 3 rather than 03,
     * and the lenient parser accepts that form.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    Date date_start = null;
    Date date_end = null;
    public static int today;
    /**
     * List offset of the incoming start month; stays 0 when no dates arrive.
     */
    private int postion = 0;
    private DataBean dataBean;
    /**
     * Static selection state: a start day of 0 and a stop day of -1 are the sentinels for "not
     * chosen", and the checks in Save and the event handler rely on them.
     */
    public static DayTimeEntity startDay;
    public static String startDayTime;
    public static DayTimeEntity stopDay;
    public static String stopDayTime;

    /**
     * Expects the launcher to have put a Bundle under "bundle" holding the JSON under "data". The
     * string is only parsed later in initViewsAndEvents, so it must be stored before that runs.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        bundles = extras.getBundle("bundle");
        jsonData = bundles.getString("data");
        Log.e("TAG", "bundle:" + extras.getBundle("bundle").getString("data"));
    }

    Bundle bundles;

    /**
     * The picked range comes back as the "data" extra of the result Intent, with RESULT_OK.
     */
    public static void actionStartActivityForResult(Activity activity,
                                                    Bundle bundle, int requestCode) {

        Intent intent = new Intent(activity, DataTimeActivity.class);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_data_time;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "选择日期", true);
        mTitleBarView.setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The defaults 0 and -1 fail this test, so unless both dates were chosen the user
                // gets a prompt and the screen stays open.
                if (startDay.getDay() > 0 && stopDay.getDay() > 0) {
                    try {
                        date_start = sdf.parse(startDay.getYear() + "-" + startDay.getMonth() + "-" + startDay.getDay());
                        date_end = sdf.parse(stopDay.getYear() + "-" + stopDay.getMonth() + "-" + stopDay.getDay());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    DataBean dataBean = new DataBean();
                    // Night count as a string; a start on day 3 and a stop on day 6 of the same
                    // month give "3".
                    dataBean.setInterval(getGapCount(date_start, date_end) + "");
                    // Written in the same unpadded year-month-day form that incoming dates are
                    // split on below.
                    dataBean.setBeforeDate(startDay.getYear() + "-" + startDay.getMonth() + "-" + startDay.getDay());
                    dataBean.setAfterDate(stopDay.getYear() + "-" + stopDay.getMonth() + "-" + stopDay.getDay());
                    String beanJson = new Gson().toJson(dataBean);
                    Intent result = new Intent();
                    result.putExtra("data", beanJson);
                    setResult(RESULT_OK, result);
                    finish();
                } else {
                    mToast.showMessage("请选择入住日期", 1000);
                }

            }
        });
        plan_time_calender = (RecyclerView) $(R.id.plan_time_calender);
        plan_time_txt_month = (TextView) $(R.id.plan_time_txt_month);
        /* 解析传入的日期数据 */
        if (!TextUtils.isEmpty(jsonData)) {
            // fromJson returns null on malformed JSON, which leaves dataBean null and falls
            // through to the sentinel defaults.
            dataBean = (DataBean) fromJson(jsonData, DataBean.class);
        }
        if (dataBean != null) {
            if (dataBean.isIsUpdate()) {
                if (!TextUtils.isEmpty(dataBean.getAfterDate()) && !TextUtils.isEmpty(dataBean.getBeforeDate())) {
                    // Index 0 is taken as the year, 1 as the month and 2 as the day.
                    String[] starts = dataBean.getBeforeDate().split("-");
                    String[] stops = dataBean.getAfterDate().split("-");

                    // A start in the current year gets its month minus the current 1-based month,
                    // since Calendar.MONTH counts from 0; in March (MONTH 2) a start month of 5
                    // gives 5 − 3 = 2.
                    if (Integer.parseInt(starts[0]) == Calendar.getInstance().get(Calendar.YEAR)) {
                        Log.e("TAG", "2018:" + Integer.parseInt(starts[1]) + "fdf" + Calendar.getInstance().get(Calendar.MONTH));
                        startDay = new DayTimeEntity(Integer.parseInt(starts[2]), Integer.parseInt(starts[1]), Integer.parseInt(starts[0]), Integer.parseInt(starts[1]) - (Calendar.getInstance().get(Calendar.MONTH) + 1));
                        postion = Integer.parseInt(starts[1]) - (Calendar.getInstance().get(Calendar.MONTH) + 1);
                    } else {
                        // Any other year is handled as the next one: the months left this year are
                        // added, so in November a start month of 2 gives 2 + (12 − 11) = 3.
                        startDay = new DayTimeEntity(Integer.parseInt(starts[2]), Integer.parseInt(starts[1]), Integer.parseInt(starts[0]), Integer.parseInt(starts[1]) + (12 - (Calendar.getInstance().get(Calendar.MONTH) + 1)));
                        postion = Integer.parseInt(starts[1]) + (12 - (Calendar.getInstance().get(Calendar.MONTH) + 1));
                    }
                    // The stop date's offset follows the same rule but does not change postion.
                    if (Integer.parseInt(stops[0]) == Calendar.getInstance().get(Calendar.YEAR)) {
                        stopDay = new DayTimeEntity(Integer.parseInt(stops[2]), Integer.parseInt(stops[1]), Integer.parseInt(stops[0]), Integer.parseInt(stops[1]) - (Calendar.getInstance().get(Calendar.MONTH) + 1));
                    } else {
                        stopDay = new DayTimeEntity(Integer.parseInt(stops[2]), Integer.parseInt(stops[1]), Integer.parseInt(stops[0]), Integer.parseInt(stops[1]) + (12 - (Calendar.getInstance().get(Calendar.MONTH) + 1)));
                    }
                } else {
                    // isUpdate without both dates still starts with nothing chosen.
                    startDay = new DayTimeEntity(0, 0, 0, 0);
                    stopDay = new DayTimeEntity(-1, -1, -1, -1);
                }

            } else {
                startDay = new DayTimeEntity(0, 0, 0, 0);
                stopDay = new DayTimeEntity(-1, -1, -1, -1);
            }
        } else {
            startDay = new DayTimeEntity(0, 0, 0, 0);
            stopDay = new DayTimeEntity(-1, -1, -1, -1);
        }
        layoutManager = new LinearLayoutManager(this);
        plan_time_calender.setLayoutManager(layoutManager);
        datas = new ArrayList<>();
        // The loop increments month before adding it, so the first entry is the month after the
        // current one. In March the add gives MONTH 3, stored as 4; in December it gives January
        // of next year, MONTH 0, stored as 1.
        Calendar cal = Calendar.getInstance();
        today = cal.get(Calendar.DAY_OF_MONTH);
        cal.add(Calendar.MONTH, 1);
        int year = cal.get(Calendar.YEAR);//获取年份
        int month = cal.get(Calendar.MONTH);//获取月份
        Log.e("tag", "sss:" + year + "--" + month + "--" + year + "--" + month);
        for (int i = 0; i < 13; i++) {
            // Rolls 12 over to month 1 of the following year once the increment below runs.
            if (month == 12) {
                year++;
                month = 0;
            }
            month++;
            // The third argument is the label the header shows, in "year--month" form.
            datas.add(new MonthTimeEntity(year, month, year + "--" + month));
        }


        adapter = new MonthTimeAdapter(datas, this);
        plan_time_calender.setAdapter(adapter);
        // Runs right after setAdapter, before the list has laid out any child.
        moveToPosition(postion);
        plan_time_calender.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Header height is re-read on every scroll state change and used as the push
                // threshold below.
                mSuspensionHeight = plan_time_txt_month.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The item after the month the header currently names; its top edge decides
                // whether the header is pushed.
                View stickyInfoView = layoutManager.findViewByPosition(mCurrentPosition + 1);
                if (stickyInfoView != null) {
                    if (stickyInfoView.getTop() <= mSuspensionHeight) {
                        // The next month shoves the header up by the overlap, e.g. a 40px header
                        // with the next item's top at 25 moves to −15.
                        plan_time_txt_month.setY(-(mSuspensionHeight - stickyInfoView.getTop()));
                    } else {
                        plan_time_txt_month.setY(0);
                    }
                }
                // Once a new month becomes first visible, the header snaps back to 0 and takes
                // that month's label.
                if (mCurrentPosition != layoutManager.findFirstVisibleItemPosition()) {
                    mCurrentPosition = layoutManager.findFirstVisibleItemPosition();
                    plan_time_txt_month.setY(0);
                    plan_time_txt_month.setText(datas.get(mCurrentPosition).getSticky());
                }
            }
        });
    }

    /**
     * Redraws every month, then either asks for a check-out date or shows the night count.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(UpdataCalendar updataCalendar) {
        adapter.notifyDataSetChanged();
        Log.e("TAG", "--1" + startDay.getYear() + ":" + startDay.getMonth() + ":" + startDay.getDay());
        Log.e("TAG", "--2" + stopDay.getYear() + ":" + stopDay.getMonth() + ":" + stopDay.getDay());
        // The start is fully set but the stop day still holds the −1 sentinel, so there is no
        // range to count yet.
        if (startDay.getYear() != 0 && startDay.getMonth() != 0 && startDay.getDay() != 0 && stopDay.getDay() == -1) {
            mToast.showMessage("请选择离店时间", 1000);
            return;
        }
        try {
            date_start = sdf.parse(startDay.getYear() + "-" + startDay.getMonth() + "-" + startDay.getDay());
            date_end = sdf.parse(stopDay.getYear() + "-" + stopDay.getMonth() + "-" + stopDay.getDay());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mToast.showMessage("共" + getGapCount(date_start, date_end) + "晚", 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static strings outlive the activity, so they are cleared here; startDay and stopDay
        // need no reset because every branch in initViewsAndEvents reassigns them.
        EventBus.getDefault().unregister(this);
        startDayTime = "";
        stopDayTime = "";
    }

    /**
     * Returns the parsed object or null when Gson throws JsonSyntaxException, and the caller casts
     * the result.
     */
    public static <DataBean> Object fromJson(String json, Class<com.torsarex.app.classroomlib.model.DataBean> cls) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 第二个减去第一个，获取两个日期相隔多少天
    public static int getGapCount(Date startDate, Date endDate) {
        // Both calendars have their time of day zeroed, so only the dates count and two times on
        // the same day give 0.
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

        // Rounding to whole days absorbs a daylight-saving hour, e.g. May 1 to May 4 gives 3 nights.
        return (int) Math.round((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000.0 * 60 * 60 * 24));
    }


    private void moveToPosition(int n) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一项的前面时
            plan_time_calender.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = plan_time_calender.getChildAt(n - firstItem).getTop();
            plan_time_calender.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            plan_time_calender.scrollToPosition(n);
        }
    }
}
