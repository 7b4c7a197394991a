/*
 * Runs Robolectric tests of screens that load their content from a shared local backend. Before
 * each test the backend is loaded again from DATA and a user with 100 gold is saved through
 * UserPreferences; after each test the user is removed. Each test builds an activity or a hosted
 * fragment and polls the main looper with waitFor until the asynchronous data reaches the views.
 * It then reads rows bound by hand through row, gathers visible text with texts, and checks
 * started intents with extras. The maintenance test needs no backend: it feeds rows straight into
 * the search adapter and checks the intent each row starts.
 */
package com.torsarex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomPreferences;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.ui.activity.ActionWebActivity;
import com.torsarex.app.ui.adapter.HomeSearchDataAdapter;
import com.torsarex.app.ui.activity.SearchDataActivity;
import com.torsarex.app.ui.activity.SearchHomeActivity;
import com.torsarex.app.ui.activity.SignActivity;
import com.torsarex.app.ui.activity.StudyAbroadServiceActivity;
import com.torsarex.app.ui.fragment.MainTabHomeFragment;
import com.torsarex.app.ui.view.sign.SignView;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.EachrListModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Touch;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;
import com.wltx.app.zgylsb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The shell's search, daily check-in, study-abroad service and the home
 * tab's channel grid, each against the backend stand-in with src/test/resources/shell-search-data.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchSignAbroadTest {

    /**
     * Data directory for the backend; the backend is set up from it once per class and loaded from
     * it again before every test.
     */
    private static final File DATA = new File("src/test/resources/shell-search-data");
    /**
     * Shared by every test in the class; set up only in startBackend.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The property named by SERVER_SETTING gets the backend's url here, before any activity in
        // this class is built.
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // Loading the data again before each test gives every test the same starting records; the
        // single signrecord asserted in the sign-in test depends on that.
        backend.load(DATA);
        UserPreferences.saveToken("token-shB");
        UserInfoModel user = new UserInfoModel();
        user.setId("31");
        user.setToken("token-shB");
        // 100 is the gold the sign-in test expects to see first; after one sign-in it expects 120.
        user.setPay(100);
        user.setIsActive(2);
        UserPreferences.setUserInfo(user);
        CustomPreferences.setFirstTag(false);
        // as after the privacy consent, when the framework starts the image loader
        if (!ImageLoader.getInstance().isInited()) {
            // ImageLoader is a process-wide singleton that outlives a test, so it is initialised
            // only when not yet initialised, with the application's cache directory.
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
    }

    /** The preferences outlive a test in this class loader: sign out again. */
    @After
    public void signOut() {
        // Also runs after the signed-out test, which has already removed the user.
        UserPreferences.removeUserInfo();
    }

    /**
     * Polls up to 150 times. Each round drains the main looper, then sleeps 20 ms so work off the
     * main thread can post back. That is about three seconds of sleeping in total. A final idle
     * and the assertion fail the test with "timed out" if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Builds and binds a holder straight from the adapter at the given position, so a row can be
     * read or clicked without the RecyclerView having laid it out. The holder is not attached to
     * the list.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Walks the view tree depth first and joins the text of every TextView, each ending in '|'.
     * For example, a group holding TextViews "a" and "b" gives "a|b|", so a check for "x|" matches
     * only a text that ends in x.
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        // Views that are neither TextView nor ViewGroup add nothing.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Renders every extra as key=value; so callers search the result with contains. Bundle key
     * order is not fixed, so they never compare it whole. The intent must carry extras.
     */
    private static String extras(Intent intent) {
        StringBuilder sb = new StringBuilder();
        Bundle b = intent.getExtras();
        for (String key : b.keySet()) {
            sb.append(key).append('=').append(b.get(key)).append(';');
        }
        return sb.toString();
    }

    /** The search's six kinds and 搜索 show their words, and so does the results page's 搜索. */
    @Test
    public void searchsKindsAndButtonsShowTheirWords() throws Exception {
        // The ids are read in the same order as the expected words, each followed by a space; that
        // is why the expected string ends in a space.
        SearchHomeActivity home = Robolectric.buildActivity(SearchHomeActivity.class).setup().get();
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] {R.id.search_home_hangye, R.id.search_home_chanpin, R.id.search_home_qiye, R.id.search_home_class,
                R.id.search_home_weixiu, R.id.search_home_zixun, R.id.tv_search}) {
            shown.append(((TextView) home.findViewById(id)).getText()).append(' ');
        }
        assertEquals("行业 产品 企业 课堂 维修 资讯 搜索 ", shown.toString());
        // The click is taken from the search home with no keyword typed, and its started intent is
        // used to build the results page.
        home.findViewById(R.id.tv_search).performClick();
        SearchDataActivity data = Robolectric.buildActivity(SearchDataActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("搜索", ((TextView) data.findViewById(R.id.tv_search)).getText().toString());
    }

    /**
     * Types a keyword padded with spaces, picks the company kind, and searches. It then checks
     * that the results page lists the two matching companies in order and that the first opens the
     * company detail page for company c1.
     */
    @Test
    public void searchOfCompaniesListsTheMatchesAndOpensTheCompanyPage() throws Exception {
        SearchHomeActivity home = Robolectric.buildActivity(SearchHomeActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.et_keyword)).setText(" 设备 ");
        // The kind must be chosen before tv_search is clicked so that the search carries the
        // company type.
        home.findViewById(R.id.search_home_qiye).performClick();
        home.findViewById(R.id.tv_search).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchDataActivity.class.getName(), open.getComponent().getClassName());

        SearchDataActivity data = Robolectric.buildActivity(SearchDataActivity.class, open).setup().get();
        RecyclerView list = data.findViewById(R.id.recyclerViewComm);
        // At least two rows must arrive before rows 0 and 1 are bound.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        View first = row(list, 0);
        View second = row(list, 1);
        // only the companies (type 3) whose name holds the keyword: the product "CT球管" stays out
        assertEquals("华东CT设备有限公司", ((TextView) first.findViewById(R.id.tv_data)).getText().toString());
        assertEquals("超声设备有限公司", ((TextView) second.findViewById(R.id.tv_data)).getText().toString());

        first.performClick();
        Intent page = shadowOf(data).getNextStartedActivity();
        assertEquals(ActionWebActivity.class.getName(), page.getComponent().getClassName());
        String extras = extras(page);
        // Both the page path and the company id must appear among the extras of the started web
        // page.
        assertTrue(extras, extras.contains("database/companyDetail.html") && extras.contains("companyId=c1"));
    }

    /**
     * Opens the check-in screen, waits until today is tappable, and taps it. It then expects the
     * gold to rise from 100 to 120 both on screen and in the saved user, today to turn SIGNED
     * after the record reloads, and the server to hold one signrecord.
     */
    @Test
    public void signingInTodayShowsTheAccountsGold() throws Exception {
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        View coin = activity.findViewById(R.id.go_coin);
        // The gold from signIn (100) shows somewhere inside go_coin, not necessarily in a single
        // TextView.
        assertTrue(texts(coin), texts(coin).contains("100"));
        SignView calendar = activity.findViewById(R.id.sign_view);
        // The day of the month on the machine running the test, from 1 to 31; the calendar is
        // addressed by that number.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // the record (no sign-in yet) loads, then today can be tapped
        waitFor(() -> calendar.getDayType(today) == SignView.DayType.WAITING);
        // clickDay returns true here only because today's type is WAITING, which the wait above
        // makes sure of.
        assertTrue(calendar.clickDay(today));
        waitFor(() -> texts(coin).contains("120"));
        // 100 + 20 = 120: the saved user must be updated as well as the view.
        assertEquals(120, UserPreferences.getUserInfo().getPay());
        // the server keeps the sign, so the reloaded record shows today signed
        waitFor(() -> calendar.getDayType(today) == SignView.DayType.SIGNED);
        // Exactly one record shows that one tap stores one sign-in.
        assertEquals(1, backend.records("signrecord").size());
    }

    /** Signed out, the home tab's check-in goes to the sign-in screen (as the signHome link does). */
    @Test
    public void signedOutCheckInOfTheHomeTabOpensTheSignIn() throws Exception {
        // Removes the user saved by signIn so that the home tab acts signed out.
        UserPreferences.removeUserInfo();
        // ARouter starts a route given no context from the Application it was set up with; each test has its own
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // A bare FragmentActivity hosts the home fragment; commitNow attaches it at once so its
        // view exists before the click.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainTabHomeFragment fragment = MainTabHomeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Each call pops one queued intent, so the empty loop drains whatever the fragment started
        // while loading and leaves only the click's intent.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // drop what the tab opened on its own
        }
        fragment.getView().findViewById(R.id.home_sign).performClick();
        Intent next = Routes.next(host);
        assertNotNull(next);
        assertEquals(LoginV2Activity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The tab count is waited for first because the tabs are filled only after the labels load,
     * then it must be exactly 2 with these labels in order.
     */
    @Test
    public void studyAbroadShowsOneTabPerServiceLabel() throws Exception {
        StudyAbroadServiceActivity activity = Robolectric.buildActivity(StudyAbroadServiceActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() > 0);
        assertEquals(2, tabs.getTabCount());
        assertEquals("留学咨询", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("签证办理", String.valueOf(tabs.getTabAt(1).getText()));
    }

    /**
     * Loads the home tab and checks its channel grid and feed. It then expects the first channel,
     * closed to this user, to open nothing, and the second to open the maintenance page in
     * ActionWebActivity.
     */
    @Test
    public void homeChannelGridOpensAnOpenChannelOnly() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainTabHomeFragment fragment = MainTabHomeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The grid is looked up again on every poll, because the view may not hold it or its
        // adapter until data arrives; three channels are expected.
        waitFor(() -> {
            RecyclerView grid = fragment.getView().findViewById(R.id.channel_recycle_list);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3;
        });
        RecyclerView grid = fragment.getView().findViewById(R.id.channel_recycle_list);
        // The third grid cell, the last of the three, is the "更多" entry.
        assertEquals("更多", ((TextView) row(grid, 2).findViewById(R.id.txt_channel_name)).getText().toString());
        // the feed's course section (row 1) and case section (row 2): the home's videos and cases, counted
        android.widget.ListView feed = fragment.getView().findViewById(R.id.home_list);
        // The feed must reach four rows before rows 1 and 2 are rendered with getView.
        waitFor(() -> feed.getAdapter().getCount() == 4);
        String courses = texts(feed.getAdapter().getView(1, null, feed));
        String cases = texts(feed.getAdapter().getView(2, null, feed));
        assertTrue(courses, courses.contains("查看全部2个课程"));
        // The trailing '|' makes the case count text end exactly after "案例".
        assertTrue(cases, cases.contains("查看全部1个案例|") && cases.contains("CT球管更换"));
        // Drains the intents started during loading, so the null check after the closed channel's
        // click sees only what that click started.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // drop what the tab opened on its own
        }

        // 406 is closed to this user (isOk "0"): a message, no page
        row(grid, 0).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        row(grid, 1).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(ActionWebActivity.class.getName(), page.getComponent().getClassName());
        // The second channel opens a web page whose extras carry the maintenance page path.
        assertTrue(extras(page), extras(page).contains("maintenance/maintenanceTreasure.html"));
    }

    /**
     * Builds one maintenance hit. The id joins the trade fields, for example maintenance(1, "0",
     * 1, "5", …) gets id "k1015". Every hit shares productline pl3 and buy code B7, which the log
     * row's extras are checked for.
     */
    private static EachrListModel maintenance(int ispay, String tradeType, int pay, String amount, String name) {
        EachrListModel m = new EachrListModel();
        m.setId("k" + ispay + tradeType + pay + amount);
        m.setName(name);
        m.setIspay(ispay);
        m.setTradeType(tradeType);
        m.setPay(pay);
        m.setPayAmount(amount);
        m.setProductlineId("pl3");
        m.setBuyCode("B7");
        return m;
    }

    /** The maintenance hits (type 5): detail, log of a bought one, pay page or a trade error, by ispay/tradeType/pay/amount. */
    @Test
    public void maintenanceHitOpensDetailLogOrPayByItsTrade() {
        // A plain Activity is enough because the adapter is used without a RecyclerView; started
        // intents are read from this activity's shadow.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> errors = new ArrayList<>();
        // Type 5 is the maintenance kind; the delegate records each error so their count can be
        // checked at the end.
        HomeSearchDataAdapter adapter = new HomeSearchDataAdapter(activity, "泵", 5, new HomeSearchDataAdapter.DelegateHomeSearchDataAdapter() {
            @Override
            public void showErrorMessage(String errorMessage) {
                errors.add(errorMessage);
            }

            @Override
            public void showErrorTradeMessage() {
                errors.add("trade");
            }
        });
        // Seven rows, one per trade case; the expected array below gives, at the same index, the
        // page each row must open, or null where none may open.
        adapter.setList(new ArrayList<>(Arrays.asList(
                maintenance(1, "0", 1, "5", "泵"),
                maintenance(0, "0", 0, "0.00", "泵"),
                maintenance(0, "0", 1, "0", "泵"),
                maintenance(0, "0", 0, "9.9", "泵"),
                maintenance(0, "0", 1, "9.9", "泵"),
                maintenance(0, "", 0, "0", "泵"),
                maintenance(0, "2", 0, "9.9", "泵A&B"))));
        String[] expected = {"maintenance/maintenanceDetail.html", "maintenance/maintenanceDetail.html",
                "maintenance/mainLog.html", "Learn/pay.html", null, null, "Learn/pay.html"};
        // For each row, a holder is created and bound, then its item view is clicked. The next
        // started intent must contain the expected path or be absent.
        for (int i = 0; i < expected.length; i++) {
            @SuppressWarnings("unchecked")
            RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter) adapter;
            // A FrameLayout stands in as the parent for inflating the row.
            RecyclerView.ViewHolder holder = rows.onCreateViewHolder(new FrameLayout(activity), 0);
            rows.onBindViewHolder(holder, i);
            holder.itemView.performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            if (expected[i] == null) {
                assertNull("row " + i, page);
            } else {
                assertTrue("row " + i + " " + extras(page), extras(page).contains(expected[i]));
            }
            if (i == 2) {
                // The bought row with pay 1 passes pay and the buy code B7 on to the log page.
                assertTrue(extras(page), extras(page).contains("pay=1&buyCode=B7"));
            } else if (i == 3) {
                // The unpaid row with amount 9.9 carries that amount as cost on the pay page.
                assertTrue(extras(page), extras(page).contains("cost=9.9"));
            } else if (i == 6) {
                // the name is encoded twice for the pay page
                assertTrue(extras(page), extras(page).contains("productName=%25E6%25B3%25B5A%2526B"));
            }
        }
        // Exactly two trade errors and no other message are expected, the same count as the two
        // rows that open nothing.
        assertEquals(Arrays.asList("trade", "trade"), errors);
    }

    /** On a phone's screen the search's results show within the screen, and a touch on one opens its page. */
    @Test
    public void onAPhoneTheSearchsResultsShowAndOneOpensItsPage() throws Exception {
        // The results page is built directly with the keyword and the company type 3 as extras,
        // skipping the search home.
        SearchDataActivity data = Robolectric.buildActivity(SearchDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchDataActivity.class).putExtra("serchdata", "设备").putExtra("type", 3)).setup().get();
        RecyclerView list = data.findViewById(R.id.recyclerViewComm);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        Touch.assertRowsOnPhone(data, list);
        // getChildAt(0) is a child the list has really laid out, unlike the rows bound by row, so
        // this tap needs the list to have placed rows on the screen.
        Touch.tap(data, list.getChildAt(0));
        assertEquals(ActionWebActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
    }
}
