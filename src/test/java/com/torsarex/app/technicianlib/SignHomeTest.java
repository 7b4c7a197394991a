/*
 * Checks the daily sign-in pages opened from app links against a backend loaded from "tech-data".
 * Each test signs in first, and the stored user is cleared after it. The sign-in tests wait for
 * the server's total of 12 days before acting, tap sign and then wait for 13. Later checks reopen
 * the page to see that today's calendar mark and the reminder switch come back from the server's
 * summary. markedDays finds the calendar list in the window's view tree and binds each cell itself
 * to read which days show the signed mark. The rank test reads the ranking list's rows in order.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.technicianlib.sign.activity.SignHomeActivity;
import com.torsarex.app.technicianlib.sign.activity.SignListActivity;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.testing.Touch;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import backend.BackendServer;

/**
 * Daily sign-in, by the signHome link: the page shows my days and rank from the server;
 * "立即签到" counts today, the page then shows it signed, and a second tap sends nothing. The
 * signRank link lists the accounts' days.
 */
@RunWith(RobolectricTestRunner.class)
public class SignHomeTest {

    private static final String DATA = "tech-data";
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TechScreens.backend(DATA);
    }

    @Before
    public void signIn() throws Exception {
        TechScreens.signIn(backend, DATA);
    }

    @After
    public void signOut() throws Exception {
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    @Test
    public void signingInShowsTodaySignedOnce() throws Exception {
        SignHomeActivity page = TechScreens.openByLink("haoyigong://open?type=signHome", SignHomeActivity.class);
        TextView total = page.findViewById(R.id.tv_total_num);
        TextView sign = page.findViewById(R.id.tv_sign);
        // The summary arrives from the backend after the page opens, so the test waits on the
        // total instead of asserting at once.
        TechScreens.waitFor(page, () -> "12".equals(total.getText().toString()));
        // my place among the accounts by days signed (30, 13, then my 12)
        assertEquals("3", ((TextView) page.findViewById(R.id.tv_rank_num)).getText().toString());
        assertEquals("立即签到", sign.getText().toString());

        sign.performClick();
        TechScreens.waitFor(page, () -> "13".equals(total.getText().toString()));
        assertEquals("13", total.getText().toString());
        assertEquals("今日已签到 明天再来吧！", sign.getText().toString());
        // After signing, the account has 13 days, level with the second account's 13, and the rank
        // shown is 2.
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_rank_num)).getText().toString());
        // Signing opens a dialog; only that one exists is checked.
        assertTrue(ShadowDialog.getLatestDialog() != null);

        // The count of requests sent so far; only those after this index come from the second tap.
        int sent = backend.requests().size();
        sign.performClick();
        TechScreens.settle();
        assertEquals("13", total.getText().toString());
        // Each request made after the second tap is checked, and none may go to the sign add
        // endpoint.
        for (int i = sent; i < backend.requests().size(); i++) {
            assertTrue(!String.valueOf(backend.requests().get(i).get("path")).endsWith("/master/sign/add/v620"));
        }
    }

    /** The day signed is marked on the calendar (the summary's dateList of this month) when the page opens again. */
    @Test
    public void signedDayIsMarkedOnTheCalendarAgain() throws Exception {
        SignHomeActivity page = TechScreens.openByLink("haoyigong://open?type=signHome", SignHomeActivity.class);
        TextView total = page.findViewById(R.id.tv_total_num);
        TechScreens.waitFor(page, () -> "12".equals(total.getText().toString()));
        // Today's day of the month as a calendar cell shows it, for example "7" on the 7th with no
        // leading zero.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // Before signing, no day of this month shows the mark in this data.
        assertTrue(markedDays(page).isEmpty());
        page.findViewById(R.id.tv_sign).performClick();
        TechScreens.waitFor(page, () -> "13".equals(total.getText().toString()));

        // A fresh page, so the mark must come from the summary loaded again and not from the first
        // page's state.
        SignHomeActivity again = TechScreens.openByLink("haoyigong://open?type=signHome", SignHomeActivity.class);
        TechScreens.waitFor(again, () -> markedDays(again).contains(today));
        // Exactly one day is marked, and it is today.
        assertEquals("[" + today + "]", markedDays(again).toString());
    }

    /** The reminder switched on shows on when the page opens again (the summary's remindTips). */
    @Test
    public void reminderSwitchedOnShowsOnAgain() throws Exception {
        SignHomeActivity page = TechScreens.openByLink("haoyigong://open?type=signHome", SignHomeActivity.class);
        TextView total = page.findViewById(R.id.tv_total_num);
        ImageView remind = page.findViewById(R.id.iv_remind_tips);
        TechScreens.waitFor(page, () -> "12".equals(total.getText().toString()));
        // The reminder starts with the qiandao_weiqian image; the tap must switch it to
        // qiandao_yiqian.
        assertEquals(R.drawable.qiandao_weiqian, shadowOf(remind.getDrawable()).getCreatedFromResId());
        page.findViewById(R.id.ll_remind_tips).performClick();
        TechScreens.waitFor(page, () -> shadowOf(remind.getDrawable()).getCreatedFromResId() == R.drawable.qiandao_yiqian);

        SignHomeActivity again = TechScreens.openByLink("haoyigong://open?type=signHome", SignHomeActivity.class);
        ImageView shown = again.findViewById(R.id.iv_remind_tips);
        TextView days = again.findViewById(R.id.tv_total_num);
        // Waits on both the total and the image, so the check runs only after the reloaded summary
        // has been applied.
        TechScreens.waitFor(again, () -> "12".equals(days.getText().toString())
                && shadowOf(shown.getDrawable()).getCreatedFromResId() == R.drawable.qiandao_yiqian);
        assertEquals(R.drawable.qiandao_yiqian, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    /** The calendar's days that show the signed mark. */
    private static List<String> markedDays(SignHomeActivity page) {
        List<String> days = new ArrayList<>();
        collect(page.getWindow().getDecorView(), days);
        return days;
    }

    @SuppressWarnings("unchecked")
    private static void collect(View view, List<String> days) {
        // Only the calendar list with an adapter set is read. Without an adapter, it falls through
        // to the plain child walk below.
        if (view.getId() == R.id.plan_time_calender && ((RecyclerView) view).getAdapter() != null) {
            // the month's cells as its list binds them
            RecyclerView list = (RecyclerView) view;
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // A holder is created and bound for each position instead of reading laid-out
                // children, so every cell of the month is counted, including any that are not on
                // screen.
                RecyclerView.ViewHolder cell = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(cell, i);
                // A cell counts as marked when its iv_sign_today is VISIBLE, and its tv_data_txt
                // supplies the day's number.
                if (cell.itemView.findViewById(R.id.iv_sign_today).getVisibility() == View.VISIBLE) {
                    days.add(((TextView) cell.itemView.findViewById(R.id.tv_data_txt)).getText().toString());
                }
            }
            // The calendar's own child views are not walked once its cells have been read.
            return;
        }
        // Depth-first walk through every group's children, in order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), days);
            }
        }
    }

    @Test
    public void rankListsTheAccountsDays() throws Exception {
        SignListActivity rank = TechScreens.openByLink("haoyigong://open?type=signRank", SignListActivity.class);
        RecyclerView list = rank.findViewById(R.id.rlv_list_view);
        TechScreens.waitFor(rank, () -> Rows.texts(list).contains("Zhao Lei"));
        // The rows come in list order, each account's name followed by its days, with the most
        // days first.
        assertEquals("[Qian Yu, 30, Sun Bo, 13, Zhao Lei, 12]", Rows.texts(list).toString());
    }

    /** The month arrows and the list entry show, and a touch on the previous month's arrow moves the calendar to it. */
    @Test
    public void monthArrowsShowAndATouchMovesTheMonth() throws Exception {
        SignHomeActivity page = TechScreens.openByLink("haoyigong://open?type=signHome", SignHomeActivity.class);
        TextView total = page.findViewById(R.id.tv_total_num);
        TechScreens.waitFor(page, () -> "12".equals(total.getText().toString()));
        // Lays the page out so the visibility and tap checks have real sizes and positions.
        Touch.layout(page);
        Touch.assertShows(page.findViewById(R.id.ll_last_month));
        Touch.assertShows(page.findViewById(R.id.ll_list_into));
        TextView month = page.findViewById(R.id.tv_data_name);
        Calendar previous = Calendar.getInstance();
        previous.add(Calendar.MONTH, -1);
        Touch.tap(page, page.findViewById(R.id.ll_after_month));
        // Months are 0-based in Calendar, hence the +1; a run in January expects 12月 of the year
        // before.
        String expected = previous.get(Calendar.YEAR) + "年" + (previous.get(Calendar.MONTH) + 1) + "月";
        TechScreens.waitFor(page, () -> expected.equals(month.getText().toString()));
        assertEquals(expected, month.getText().toString());
    }
}
