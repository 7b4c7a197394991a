/*
 * Drives IncomeAndExpenditureActivity under Robolectric against the shared in-memory BackendServer
 * and checks the gold coin, diamond and cash screens: title, balance, month label, and the rows of
 * the expense (type "1") and income (type "0") tabs. Before each test the server's records are
 * reloaded from a copy of the data folder whose record dates are moved to this month and the month
 * before, and account 7 is stored as signed in. Replies arrive on other threads, so every test
 * polls before it asserts: it idles the main looper, sleeps 50 ms and looks again, up to 100
 * times. pick drives the month picker and hands its result back to the screen.
 */
package com.torsarex.app.userlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.commonlib.ui.activity.TimeSelectionActivity;
import com.torsarex.app.commonlib.ui.widgets.timeSelectionWheel.MonthPicker;
import com.torsarex.app.commonlib.ui.widgets.timeSelectionWheel.YearPicker;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.testing.DataCopy;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.IncomeAndExpenditureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;

import backend.BackendServer;

/**
 * Wallet records, my gold coins, diamonds and cash: the balance comes from the server, the month starts at
 * the server's date, and the expense and income tabs list my own records of each kind.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletRecordsTest {

    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/user-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        // shared starts one server for the class loader, on a free port, at the first call and
        // only reloads the data on later calls, so all the tests here use one address.
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /** The data with the records of 2026-12 dated this month and those of 2026-11 the month before, as the screen opens on this month. */
    private static File dated() throws Exception {
        java.time.YearMonth now = java.time.YearMonth.now();
        // YearMonth prints as yyyy-MM, so with now = 2025-03 a date 2026-12-05 in a *_record.json
        // file becomes 2025-03-05 and 2026-11-20 becomes 2025-02-20; other files are copied
        // unchanged.
        return DataCopy.of(DATA, (name, text) -> !name.endsWith("_record.json") ? text
                : text.replace("2026-12-", now + "-").replace("2026-11-", now.minusMonths(1) + "-"));
    }

    @Before
    public void signIn() throws Exception {
        // load replaces all records, issued codes and the request log, so each test starts from
        // the same data whatever an earlier test added.
        backend.load(dated());
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
    }

    @After
    public void signOut() {
        // Cleared so no signed-in state carries over to the next test.
        UserPreferences.removeUserInfo();
    }

    private static RecyclerView tabList(IncomeAndExpenditureActivity activity, String type) {
        return tabList(activity, type, null);
    }

    /** The list of the tab of that type for that month (null: any month) once it shows rows. */
    private static RecyclerView tabList(IncomeAndExpenditureActivity activity, String type, String month) {
        // Returns the first matching fragment's list; null means no view, no adapter or no rows
        // yet, which the callers' polling loops treat as keep waiting.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("type")) && f.getView() != null
                    && (month == null || month.equals(f.getArguments().getString("month")))) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                    return list;
                }
            }
        }
        return null;
    }

    private static String rowTitle(RecyclerView list, int position) {
        // A fresh holder of view type 0 is bound at the position, so the text is read whether or
        // not that row has been laid out; the result is the title, a space, then the amount.
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, 0);
        list.getAdapter().onBindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.title_tv)).getText() + " "
                + ((TextView) holder.itemView.findViewById(R.id.amount_tv)).getText();
    }

    @Test
    public void goldCoinsShowTheBalanceAndMyExpenseAndIncomeRecords() throws Exception {
        Intent intent = new Intent().putExtra("sourceIdentification", IncomeAndExpenditureActivity.INCOME_AND_EXPEND_GOLDCOIN);
        IncomeAndExpenditureActivity activity = Robolectric.buildActivity(IncomeAndExpenditureActivity.class, intent).setup().get();
        TextView total = activity.findViewById(R.id.total_tv);
        RecyclerView expense = null;
        RecyclerView income = null;
        // Up to 100 rounds of idle plus 50 ms, about 5 s, until both tabs have rows; if time runs
        // out a list stays null and the asserts below throw.
        for (int i = 0; i < 100 && (expense == null || income == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            expense = tabList(activity, "1");
            income = tabList(activity, "0");
        }
        assertEquals("我的金币", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("120", total.getText().toString());
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is 0-based, hence the +1: in March 2025 the label must read 2025年3月.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月",
                ((TextView) activity.findViewById(R.id.calendar_tv)).getText().toString());

        assertEquals(1, expense.getAdapter().getItemCount());
        assertEquals("打赏王工 -30金币", rowTitle(expense, 0));
        assertEquals(2, income.getAdapter().getItemCount());
        assertEquals("每日签到 +50金币", rowTitle(income, 0));
    }
    @Test
    public void diamondsAndCashShowTheirBalanceAndMyRecords() throws Exception {
        Intent intent = new Intent().putExtra("sourceIdentification", IncomeAndExpenditureActivity.INCOME_AND_EXPEND_DIAMONDS);
        IncomeAndExpenditureActivity activity = Robolectric.buildActivity(IncomeAndExpenditureActivity.class, intent).setup().get();
        RecyclerView expense = null;
        RecyclerView income = null;
        // The balance is waited for too, since it can arrive after the lists.
        for (int i = 0; i < 100 && (expense == null || income == null
                || !"8".equals(((TextView) activity.findViewById(R.id.total_tv)).getText().toString())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            expense = tabList(activity, "1");
            income = tabList(activity, "0");
        }
        assertEquals("8", ((TextView) activity.findViewById(R.id.total_tv)).getText().toString());
        assertEquals("打赏李工的文章 -2钻石", rowTitle(expense, 0));
        assertEquals("购买钻石 +10钻石", rowTitle(income, 0));
        activity.finish();

        intent = new Intent().putExtra("sourceIdentification", IncomeAndExpenditureActivity.INCOME_AND_EXPEND_TRANSACTIONRECORD);
        activity = Robolectric.buildActivity(IncomeAndExpenditureActivity.class, intent).setup().get();
        RecyclerView cash = null;
        // The cash screen is waited on through its type "1" tab only; that tab's single row is the
        // 35.5 entry.
        for (int i = 0; i < 100 && (cash == null || !"35.5".equals(((TextView) activity.findViewById(R.id.total_tv)).getText().toString())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            cash = tabList(activity, "1");
        }
        assertEquals("35.5", ((TextView) activity.findViewById(R.id.total_tv)).getText().toString());
        assertEquals(1, cash.getAdapter().getItemCount());
        assertEquals("课程分成 +35.5元", rowTitle(cash, 0));
        activity.finish();
    }

    @Test
    public void diamondsShowThoseBoughtOnIosAndOnAndroid() throws Exception {
        Intent intent = new Intent().putExtra("sourceIdentification", IncomeAndExpenditureActivity.INCOME_AND_EXPEND_DIAMONDS);
        IncomeAndExpenditureActivity activity = Robolectric.buildActivity(IncomeAndExpenditureActivity.class, intent).setup().get();
        TextView android = activity.findViewById(R.id.android_number_tv);
        // length() is the TextView's text length, so the loop ends once the count is filled in.
        for (int i = 0; i < 100 && android.length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The two counts add up to the total checked below: 5 + 3 = 8.
        assertEquals("5", android.getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.ios_number_tv)).getText().toString());
        assertEquals("8", ((TextView) activity.findViewById(R.id.total_tv)).getText().toString());
        activity.finish();
    }

    /** The calendar opens the year and month picker; the year and month turned to are handed back to the screen. */
    private static RecyclerView pick(IncomeAndExpenditureActivity activity, String type, int year, String month) throws Exception {
        // the screen starts the same screen again only a second after the last time, as a user's second tap would be
        Field last = BaseActivity.class.getDeclaredField("lastStartActivityTime");
        last.setAccessible(true);
        last.setLong(activity, 0L);
        // The click starts TimeSelectionActivity; Robolectric records the start without running
        // it, so the intent is taken and the picker built from it by hand.
        activity.findViewById(R.id.calendar_tv).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        TimeSelectionActivity picker = Robolectric.buildActivity(TimeSelectionActivity.class, started).setup().get();
        ((YearPicker) picker.findViewById(com.torsarex.app.commonlib.R.id.yearpicker_yp)).setSelectedYear(year, false);
        ((MonthPicker) picker.findViewById(com.torsarex.app.commonlib.R.id.yearpicker_mp)).setSelectedMonth(month, false);
        picker.findViewById(com.torsarex.app.commonlib.R.id.is_ok_tv).performClick();
        // Hands the picker's result code and data to the wallet screen as onActivityResult would
        // receive them.
        shadowOf(activity).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecyclerView list = null;
        // Waits until the label reads the year and month picked, e.g. 2025年2月, and a tab for that
        // month has rows; month is unpadded, as String.valueOf(getMonthValue()) gives it, and must
        // equal the fragment's "month" argument.
        for (int i = 0; i < 100 && (list == null || !(year + "年" + month + "月").equals(((TextView) activity.findViewById(R.id.calendar_tv)).getText().toString())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            list = tabList(activity, type, month);
        }
        // null when the wait ran out.
        return list;
    }

    /** 收支明细 by month: the month picked (the one before) lists that month's records of gold, diamonds and cash, and this month's again when picked back. */
    @Test
    public void aMonthPickedListsThatMonthsRecordsOnly() throws Exception {
        // Each row: screen, tab type, first row of last month, first row of this month, and this
        // month's row count.
        String[][] screens = {{IncomeAndExpenditureActivity.INCOME_AND_EXPEND_GOLDCOIN, "0", "完善资料 +20金币", "每日签到 +50金币", "2"},
                {IncomeAndExpenditureActivity.INCOME_AND_EXPEND_DIAMONDS, "0", "活动赠送 +3钻石", "购买钻石 +10钻石", "1"},
                {IncomeAndExpenditureActivity.INCOME_AND_EXPEND_TRANSACTIONRECORD, "1", "直播分成 +12.00元", "课程分成 +35.5元", "1"}};
        for (String[] screen : screens) {
            Intent intent = new Intent().putExtra("sourceIdentification", screen[0]);
            IncomeAndExpenditureActivity activity = Robolectric.buildActivity(IncomeAndExpenditureActivity.class, intent).setup().get();
            for (int i = 0; i < 100 && tabList(activity, screen[1]) == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            java.time.YearMonth now = java.time.YearMonth.now();
            // minusMonths crosses the year: in January 2025 this picks 2024 and "12", the month
            // dated() moved the 2026-11 records to.
            RecyclerView november = pick(activity, screen[1], now.minusMonths(1).getYear(), String.valueOf(now.minusMonths(1).getMonthValue()));
            assertEquals(screen[0], 1, november.getAdapter().getItemCount());
            assertEquals(screen[2], rowTitle(november, 0));
            // Picking this month again must bring back its own rows, not keep last month's list.
            RecyclerView december = pick(activity, screen[1], now.getYear(), String.valueOf(now.getMonthValue()));
            assertEquals(screen[3], rowTitle(december, 0));
            assertEquals(screen[0], Integer.parseInt(screen[4]), december.getAdapter().getItemCount());
            activity.finish();
        }
    }
}
