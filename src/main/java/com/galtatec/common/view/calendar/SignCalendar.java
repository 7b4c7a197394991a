/*
 * Shows a month grid of daily sign-in cells in a seven-column RecyclerView, with Sunday first.
 * selectDate picks a month by its 1-based count from January 1970. getData then rebuilds the
 * shared signModelList with blank leading cells and one cell per day, refreshes the adapter, and
 * requests that month's sign records keyed by the shared calendar's millisecond time. When the
 * response still matches the month shown, setSignRecords2 copies each record's status and reward
 * id onto the cell with the same day number. Only the single-argument constructor calls init,
 * which builds the grid and adapter.
 */
package com.galtatec.common.view.calendar;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.galtatec.common.R;
import com.galtatec.common.adapter.CommonDataAdapter;
import com.galtatec.common.module.ComSignHomeModel;
import com.galtatec.common.module.SignModel;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.utils.CommonDataUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Description:日历控件
 */

class SignCalendar extends LinearLayout {

    private SignCalendarView.Config config;//配置文件

    /* 星期标题栏 */
    private String[] weekTitles = {"日", "一", "二", "三", "四", "五", "六"};

    /* 数据源 */
    private List<DataSignModel> signRecords;

    /**
     * Zero-based month count from January 1970, written by selectDate and read by getData.
     */
    private int currentPosition;

    private int itemWidth;

    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Shared by getData, which moves it to the first of the chosen month, and by the loadData
     * callback, which compares against it. Its time of day stays as it was at construction.
     */
    private Calendar calendar = Calendar.getInstance();
    private GregorianCalendar date = new GregorianCalendar();
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private RecyclerView plan_time_calender;
    private CommonDataAdapter commonDataAdapter;
    private Context mContext;

    public SignCalendar(Context context) {
        super(context);
        mContext = context;
        signModelList.clear();
        init();
    }

    public SignCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SignCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * 初始数据
     */
    void init() {
        View rootView = inflate(getContext(), R.layout.common_data_layout, this);
        plan_time_calender = (RecyclerView) rootView.findViewById(R.id.plan_time_calender);
        // These are read before any getData call changes calendar, so they hold today's date.
        // currentMonth is zero-based like now_month, which the today check relies on.
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // 设置
        GridLayoutManager manger = new GridLayoutManager(mContext, 7);
        plan_time_calender.setLayoutManager(manger);
        plan_time_calender.setNestedScrollingEnabled(false);

        // The adapter is given signModelList, which getData clears and refills in place before
        // notifying it.
        commonDataAdapter = new CommonDataAdapter(mContext, signModelList);
        plan_time_calender.setAdapter(commonDataAdapter);
    }


    int[] getCurrentDayInfo() {
        return new int[]{currentYear, currentMonth, currentDay};
    }

    /**
     * 打开指定日期
     *
     * @param position 月份序号，从 1 开始计数
     */
    final void selectDate(int position) {
        // Example: position 15 gives currentPosition 14, which getData splits into year 1970 + 1
        // and month index 2 (March).
        currentPosition = (position - 1);
        getData();
    }

    /**
     * 获得所有日期数据
     */
    public void getData() {
        int currentPosition = this.currentPosition;
        signModelList.clear();
        int year = currentPosition / 12 + 1970;
        int now_month = currentPosition % 12;


        calendar.set(Calendar.YEAR, year);
// 设置月份
        calendar.set(Calendar.MONTH, now_month);
// 设置日期为本月一号
        calendar.set(Calendar.DATE, 1);

//获取该月一号时间的周几，并换算成前面需要空几天
        int firstDropNum = calendar.get(Calendar.DAY_OF_WEEK) - 1;
//获取这个月有几天
        int dayNumOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so firstDropNum blanks put day 1
        // under its column. Example: a 31-day month starting on Wednesday (4) gives 3 blanks and
        // 34 cells, and cell i = 4 becomes day 1.
        for (int i = 1; i <= dayNumOfMonth + firstDropNum; i++) {

            DataSignModel signModel = new DataSignModel();
            if (i > firstDropNum) {
                // 如果是本月
                signModel.setDay(i - firstDropNum);
                signModel.setStatus(1);
                // The month part is the zero-based index, so a March day reads "-2-".
                signModel.setYearMonthDay(year + "-" + now_month + "-" + (i - firstDropNum));
                if (year == currentYear && now_month == currentMonth && ((i - firstDropNum) == currentDay)) {
                    signModel.setToday(true);
                } else {
                    signModel.setToday(false);
                }
            } else {
                // 空出前几天
                signModel.setStatus(6);
                // Day -1 keeps blank cells from matching records in setSignRecords2.
                signModel.setDay(-1);
                signModel.setToday(false);
            }
            signModelList.add(signModel);
        }
        // The adapter is null when init never ran, as with the two- and three-argument
        // constructors.
        if (commonDataAdapter != null) {
            commonDataAdapter.notifyDataSetChanged();
        }
        Log.e("afasdfasdf", "afasdfasdfasdf" + calendar.getTime().getTime() + "");
        Log.e("afasdfasdf", "afasdfasdfasdf" + calendar.getTimeInMillis() + "");
        Log.e("afasdfasdf", "afasdfasdfasdf123" + CommonDataUtils.date2TimeStamp("" + calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
        // The request key is the first of the month at the calendar's time of day.
        loadData("" + calendar.getTimeInMillis());
    }

    private void loadData(String timecurrentTimeMillis) {
        CommonRequestApi.querySignPersonal(timecurrentTimeMillis, new BaseRequestApi.ResponseMoldel<ComSignHomeModel>() {
            @Override
            public void onSuccess(ComSignHomeModel data) {
                // Drops a stale response. A later getData has moved calendar, so its millisecond
                // string no longer equals this request's key.
                if (!timecurrentTimeMillis.equals("" + calendar.getTimeInMillis())) {
                    return;
                }
                setSignRecords2(data.getDateList(), timecurrentTimeMillis);
            }

            // Failures leave the cells with the statuses getData built.
            @Override
            public void onFailure(int errorCode, String error) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    void setSignRecords(List<DataSignModel> signRecords) {
    }


    /* 按返回的签到记录更新对应日期的状态 */
    void setSignRecords2(List<SignModel> signRecords2, String timecurrentTimeMillis) {
        // Null or empty records leave the grid untouched. Each record updates every cell whose day
        // equals its parsed day. Its reward id is copied only when it is non-empty and not "0".
        // Day, status and id must be integer strings, because parseInt throws otherwise.
        if (signRecords2 != null && signRecords2.size() > 0) {
            for (int i = 0; i < signRecords2.size(); i++) {
                for (int i2 = 0; i2 < commonDataAdapter.getList().size(); i2++) {
                    if (commonDataAdapter.getList().get(i2).getDay() == Integer.parseInt(signRecords2.get(i).getDay())) {
                        commonDataAdapter.getList().get(i2).setStatus(Integer.parseInt(signRecords2.get(i).getStatus()));
                        if (!TextUtils.isEmpty(signRecords2.get(i).getSignRewardId()) && !signRecords2.get(i).getSignRewardId().equals("0")) {
                            commonDataAdapter.getList().get(i2).setId(Integer.parseInt(signRecords2.get(i).getSignRewardId()));
                        }
                    }
                }
            }
            Log.e("ssss", "sssss7:" + "" + timecurrentTimeMillis + "==" +
                    CommonDataUtils.date2TimeStamp("" + timecurrentTimeMillis, "yyyy-MM-dd HH:mm:ss")
                    + "==" + new Gson().toJson(commonDataAdapter.getList()));
            // Hands the adapter its own list back after the in-place edits.
            commonDataAdapter.setList(commonDataAdapter.getList());
        }
    }

    private float sp2px(float value) {
        // Scales sp by scaledDensity and adds 0.5 for rounding, so 14 sp at density 2 gives 28.5.
        return value * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5F;
    }

    private Paint paint = new Paint();

    private float getTextHeight() {
        // ascent is negative, so the difference is the full line height at paint's current text
        // size.
        return paint.descent() - paint.ascent();
    }

    private float getTextWidth() {
        return paint.descent() - paint.ascent();
    }

    private LunarHelper lunarHelper;
    private int itemHeight;
    private float solarTextHeight;
    private float solarTextWidth;

    private List<DataSignModel> signModelList = new ArrayList<>();


}
