/*
 * Lets the user pick a year and a month on two wheels and returns them to the caller. Defaults
 * come from the current date but are replaced by the extras actionStart sends, and the year wheel
 * spans 2015 to yearEnd. Confirming returns the selection with result code 200 and closes with the
 * close animation.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.ui.widgets.timeSelectionWheel.MonthPicker;
import com.torsarex.app.commonlib.ui.widgets.timeSelectionWheel.YearPicker;
import com.torsarex.app.frameworklib.ui.BaseActivity;

import java.util.Calendar;

/**
 * 时间选择 (左右滚动)
 */

public class TimeSelectionActivity extends BaseActivity implements View.OnClickListener {

    private YearPicker yearpickerYp;
    private MonthPicker yearpickerMp;
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int yearEnd = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar months count from 0, so one is added: March gives 2 + 1 = "3".
     */
    private String month = Calendar.getInstance().get(Calendar.MONTH) + 1 + "";
    private TextView isOkTv;
    private int resultCode = 200;

    public static void actionStart(Activity activity, int yearEnd , int year, String month, int requestCode){
        Intent intent = new Intent(activity,TimeSelectionActivity.class);
        intent.putExtra("year",year);
        intent.putExtra("yearEnd",yearEnd);
        intent.putExtra("month",month);
        activity.startActivityForResult(intent ,requestCode);
        activity.overridePendingTransition(R.anim.a_open_animation,0);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // These overwrite the date defaults above; a missing int extra reads as 0.
        year = extras.getInt("year");
        yearEnd = extras.getInt("yearEnd");
        month =  extras.getString("month");

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_time_select;
    }

    @Override
    protected void initViewsAndEvents() {
        $(R.id.is_ok_tv,this);
        yearpickerYp = $(R.id.yearpicker_yp);
        yearpickerYp.setSelectedYear(year);
        // The year wheel runs from 2015 up to the passed yearEnd.
        yearpickerYp.setYear(2015,yearEnd);
        yearpickerMp = $(R.id.yearpicker_mp);
        yearpickerMp.setSelectedMonth(month+"");
    }

    /** 点击空白 取消事件*/
    public void cancleView(View view) {
        // Takes a View to fit the click-handler form and ignores it; the confirm branch also calls
        // it with null to close.
        finish();
        overridePendingTransition(0, R.anim.a_close_animation);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.is_ok_tv){//完成
            Intent intent = new Intent();
            intent.putExtra("year",yearpickerYp.getSelectedYear());
            intent.putExtra("month",yearpickerMp.getSelectedMonth());
            // Callers must check for 200, not Activity.RESULT_OK.
            setResult(resultCode, intent);
            cancleView(null);
        }
    }

}
