/*
 * Drives DataTimeActivity, which is started with a bundle holding a JSON string under "data".
 * Month and day lists are read by creating and binding view holders directly. Cell positions come
 * from the month heading: blanks counts the empty cells before the 1st, and day d sits at blanks +
 * d - 1. After check-in and check-out days are tapped and saved, the result intent's JSON is
 * parsed to check both dates and the night count.
 */
package com.torsarex.app.classroomlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsarex.app.classroomlib.model.DataBean;
import com.torsarex.app.classroomlib.ui.activity.DataTimeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * Picking a date range for a web page (J20): the first month's days before today can't be
 * chosen, a check-in and a check-out day are tapped, and saving hands the range and the number of
 * nights back as JSON under "data".
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {

    /**
     * Each call makes a new holder, so reading marks after a click shows the adapter's current
     * data rather than the view that was tapped.
     */
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * given string, or null when none does. contentEquals compares against any CharSequence,
     * including styled text.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Blank cells before the 1st of the month headed "Y年M月" (Sunday first). */
    private static int blanks(String heading) {
        // The year is the number before 年, and the month is the number between 年 and 月.
        int year = Integer.parseInt(heading.substring(0, heading.indexOf('年')));
        int month = Integer.parseInt(heading.substring(heading.indexOf('年') + 1, heading.indexOf('月')));
        Calendar firstDay = Calendar.getInstance();
        // Calendar months start at 0, hence month - 1.
        firstDay.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this gives 0 to 6 blanks. For
        // example, a month that starts on a Wednesday (4) has 3 blank cells.
        return firstDay.get(Calendar.DAY_OF_WEEK) - 1;
    }

    @Test
    public void aStayIsPickedAndHandedBack() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("data", "{\"isUpdate\":false}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataTimeActivity.class);
        intent.putExtra("bundle", bundle);
        Activity activity = Robolectric.buildActivity(DataTimeActivity.class, intent).setup().get();
        // Lets the activity's posted work run before the calendar is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView months = activity.findViewById(R.id.plan_time_calender);
        assertEquals(13, months.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = holder(months, 0);
        RecyclerView firstDays = first.itemView.findViewById(R.id.plan_time_recycler_content);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        String firstHeading = ((TextView) first.itemView.findViewById(R.id.plan_time_txt_month)).getText().toString();
        // Position firstBlanks is the 1st of the first month.
        int firstBlanks = blanks(firstHeading);
        // in the first month a day before today is greyed and can't be tapped
        if (today > 1) {
            // The 1st lies before today unless today is the 1st, which is why the check is guarded
            // by today > 1.
            assertFalse(holder(firstDays, firstBlanks).itemView.findViewById(R.id.select_ly_day).isEnabled());
        }

        // the stay is picked in the second month
        RecyclerView.ViewHolder second = holder(months, 1);
        // The second month lies wholly after today, so its days can all be chosen. The isEnabled
        // check on the check-in day confirms this.
        RecyclerView days = second.itemView.findViewById(R.id.plan_time_recycler_content);
        String heading = ((TextView) second.itemView.findViewById(R.id.plan_time_txt_month)).getText().toString();
        int year = Integer.parseInt(heading.substring(0, heading.indexOf('年')));
        int month = Integer.parseInt(heading.substring(heading.indexOf('年') + 1, heading.indexOf('月')));
        int blanks = blanks(heading);
        // The check-in is day 20, at position blanks + 19; for example, 3 blanks put it at
        // position 22. The check-out at blanks + in + 1 is day 22, giving two nights.
        int in = 20;
        View checkIn = holder(days, blanks + in - 1).itemView.findViewById(R.id.select_ly_day);
        assertTrue(checkIn.isEnabled());
        checkIn.performClick();
        // Runs the adapter's updates after the first tap, before the second one.
        shadowOf(Looper.getMainLooper()).idle();
        holder(days, blanks + in + 1).itemView.findViewById(R.id.select_ly_day).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the chosen days are marked
        assertEquals("入住", ((TextView) holder(days, blanks + in - 1).itemView.findViewById(R.id.select_txt_day3)).getText().toString());
        assertEquals("离店", ((TextView) holder(days, blanks + in + 1).itemView.findViewById(R.id.select_txt_day3)).getText().toString());

        // The save button is found by its text, searching from the window's root view.
        TextView save = findText(activity.getWindow().getDecorView(), "保存");
        assertNotNull(save);
        save.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DataBean picked = new Gson().fromJson(shadowOf(activity).getResultIntent().getStringExtra("data"), DataBean.class);
        // The dates are built by plain concatenation with no zero padding, so month 3 appears as
        // "3". This expects the activity to format dates the same way.
        assertEquals(year + "-" + month + "-" + in, picked.getBeforeDate());
        assertEquals(year + "-" + month + "-" + (in + 2), picked.getAfterDate());
        // The night count is checked in the raw JSON, where it appears as the quoted string "2".
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("data").contains("\"interval\":\"2\""));
    }
}
