/*
 * Shows a full-width bottom dialog with year, month and day wheels for a date between two bounds.
 * The constructor parses the bounds and starts the pick at the end date. Each wheel's listener
 * changes selectedCalendar; the year and month listeners then call refresh, which clamps the pick
 * into the bounds and rebuilds all three wheel lists around it. show refreshes before showing, and
 * the select button formats the pick as yyyy-MM-dd for the handler.
 */
package com.torsarex.app.userlib.ui.widgets.selectDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.userlib.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A bottom dialog that picks a date (year, month, day) between a start and an end date, both
 * "yyyy-MM-dd". The pick goes to ResultHandler as "yyyy-MM-dd".
 */
public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    private final Context context;
    private final ResultHandler handler;
    /**
     * The constructor, the listeners and refresh share these calendars; only selectedCalendar
     * changes after construction.
     */
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    private final Calendar selectedCalendar = Calendar.getInstance();
    private Dialog seletorDialog;
    private PickerView year_pv, month_pv, day_pv;
    private TextView tv_cancle, tv_select, tv_title;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        // A parse error is printed and leaves that bound at the current time from
        // Calendar.getInstance.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            startCalendar.setTime(sdf.parse(startDate));
            endCalendar.setTime(sdf.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        selectedCalendar.setTime(endCalendar.getTime());
        initDialog();
    }

    private void initDialog() {
        seletorDialog = new Dialog(context, R.style.time_dialog);
        // Back presses and outside touches do not close the dialog; only the two buttons do.
        seletorDialog.setCancelable(false);
        seletorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        seletorDialog.setContentView(R.layout.dialog_selector);
        Window window = seletorDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.instance(context).getScreenWidth();
        window.setAttributes(lp);
        year_pv = (PickerView) seletorDialog.findViewById(R.id.year_pv);
        month_pv = (PickerView) seletorDialog.findViewById(R.id.month_pv);
        day_pv = (PickerView) seletorDialog.findViewById(R.id.day_pv);
        tv_cancle = (TextView) seletorDialog.findViewById(R.id.tv_cancle);
        tv_select = (TextView) seletorDialog.findViewById(R.id.tv_select);
        tv_title = (TextView) seletorDialog.findViewById(R.id.tv_title);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seletorDialog.dismiss();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                handler.handle(sdf.format(selectedCalendar.getTime()));
                seletorDialog.dismiss();
            }
        });
        // The year wheel never wraps; setIsLoop changes only the month and day wheels.
        year_pv.setIsLoop(false);
        year_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // The day is moved to 1 before the year changes so a lenient calendar cannot roll
                // into the next month. For example, 29 Feb 2024 moved to 2023 would otherwise
                // become 1 March. The old day is then put back, capped at 28 in that case.
                int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
                selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
                selectedCalendar.set(Calendar.YEAR, Integer.parseInt(text));
                selectedCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                refresh();
            }
        });
        month_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Resetting the day to 1 keeps a pick from a 31-day month from rolling over;
                // refresh then clamps the result against the bounds.
                selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
                selectedCalendar.set(Calendar.MONTH, Integer.parseInt(text) - 1);
                refresh();
            }
        });
        day_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Only sets the day; refresh already limited the wheel to valid days, so no
                // rebuild is needed.
                selectedCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(text));
            }
        });
    }

    /**
     * Pads to two digits (7 gives "07"), matching the text that refresh puts on the month and day
     * wheels.
     */
    private static String two(int v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    /** Keeps the pick inside the range and rebuilds the three wheels around it. */
    private void refresh() {
        // Clamping first means every range derived below contains the pick.
        if (selectedCalendar.before(startCalendar)) selectedCalendar.setTime(startCalendar.getTime());
        if (selectedCalendar.after(endCalendar)) selectedCalendar.setTime(endCalendar.getTime());
        int y = selectedCalendar.get(Calendar.YEAR);
        int m = selectedCalendar.get(Calendar.MONTH) + 1;
        int d = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        List<String> years = new ArrayList<>();
        for (int i = startCalendar.get(Calendar.YEAR); i <= endCalendar.get(Calendar.YEAR); i++) years.add(String.valueOf(i));
        // Months run from the start month in the start year and up to the end month in the end
        // year, otherwise 1 to 12. With bounds 2020-03-15 and 2021-06-10, the year 2020 gives
        // 03..12.
        int m0 = y == startCalendar.get(Calendar.YEAR) ? startCalendar.get(Calendar.MONTH) + 1 : 1;
        int m1 = y == endCalendar.get(Calendar.YEAR) ? endCalendar.get(Calendar.MONTH) + 1 : 12;
        List<String> months = new ArrayList<>();
        for (int i = m0; i <= m1; i++) months.add(two(i));
        boolean firstMonth = y == startCalendar.get(Calendar.YEAR) && m == m0;
        boolean lastMonth = y == endCalendar.get(Calendar.YEAR) && m == m1;
        // Days are limited only within the bounds' own months: with the bounds above, March 2020
        // gives 15..31 and June 2021 gives 01..10.
        int d0 = firstMonth ? startCalendar.get(Calendar.DAY_OF_MONTH) : 1;
        int d1 = lastMonth ? endCalendar.get(Calendar.DAY_OF_MONTH) : selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> days = new ArrayList<>();
        for (int i = d0; i <= d1; i++) days.add(two(i));
        // All three lists are set before any selection, so each selected value is looked up in its
        // new list.
        year_pv.setData(years);
        month_pv.setData(months);
        day_pv.setData(days);
        year_pv.setSelected(String.valueOf(y));
        month_pv.setSelected(two(m));
        day_pv.setSelected(two(d));
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setNextBtTip(String tip) {
        tv_select.setText(tip);
    }

    public void setSelected(String year, String month, String day) {
        try {
            // Calendar months are 0-based, hence month - 1. A non-number leaves the pick
            // unchanged, because the set call runs only after all three values parse; refresh then
            // clamps the pick and redraws.
            selectedCalendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        refresh();
    }

    /** Month and day wheels wrap around at their ends (the year wheel never does). */
    public void setIsLoop(boolean isLoop) {
        month_pv.setIsLoop(isLoop);
        day_pv.setIsLoop(isLoop);
    }

    public void show() {
        // Runs before every show, which fills the wheels the first time.
        refresh();
        seletorDialog.show();
    }
}
