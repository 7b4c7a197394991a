package com.torsarex.app.userlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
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
import java.util.Calendar;

import backend.BackendServer;

/**
 * Job 13 (wallet records), my gold coins, diamonds and cash: the balance comes from the server, the month starts at
 * the server's date, and the expense and income tabs list my own records of each kind.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletRecordsTest {

    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/user-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    private static RecyclerView tabList(IncomeAndExpenditureActivity activity, String type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                    return list;
                }
            }
        }
        return null;
    }

    private static String rowTitle(RecyclerView list, int position) {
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
        for (int i = 0; i < 100 && (expense == null || income == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            expense = tabList(activity, "1");
            income = tabList(activity, "0");
        }
        assertEquals("我的金币", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("120", total.getText().toString());
        Calendar now = Calendar.getInstance();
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
}
