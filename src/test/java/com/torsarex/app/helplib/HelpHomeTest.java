/*
 * These Robolectric tests drive the help home screens and their follow-on screens against a local
 * backend server that is filled from a data folder. The backend is started once per class, and its
 * URL is put in the app's server setting. Before each test the data are reloaded and user u5 is
 * signed in. After each test the saved location and the user are cleared. The screens load their
 * data asynchronously, so each check polls the main looper until the expected text appears: up to
 * 100 rounds of idling plus a 50 ms sleep, about five seconds. Helpers open fresh home screens to
 * read counts and badges, and they open the pinned filter bar's lists and tap entries.
 */
package com.torsarex.app.helplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.ui.widgets.vsv.VScrollView;
import com.torsarex.app.helplib.ui.activity.ClassificationListActivity;
import com.torsarex.app.helplib.ui.activity.NavigationHelpMainActivity;
import com.torsarex.app.helplib.ui.activity.NavigationHelpMainV3Activity;
import com.torsarex.app.helplib.ui.activity.SearchMaintenanceSheetActivityV2;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.model.LocationModel;
import com.torsarex.app.testing.DataCopy;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.testing.Touch;

import q.rorbin.badgeview.QBadgeView;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;

import backend.BackendServer;

/**
 * Job H1, the help home: the product lines and the last order that names me as its engineer, and
 * all the orders naming me (点名我修), whose badge is cleared once that list is left.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpHomeTest {

    /**
     * This path is relative to the module's working directory. Every reload in signIn uses it, and
     * dated() derives a changed copy from it.
     */
    private static final File DATA = new File("src/test/resources/help-data");
    /**
     * Static, so every test in the class talks to the one server started in startBackend.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // The server setting is set to the backend's URL before any screen is built in the tests.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // The data are reloaded before every test, so records written by an earlier test do not
        // carry over. A posted request or a cleared count would otherwise break expectations such
        // as four requests before posting.
        backend.load(DATA);
        // A token and user id u5 are saved, because the data's orders naming the engineer are
        // matched against this id.
        UserPreferences.saveToken("token-help");
        UserInfoModel me = new UserInfoModel();
        me.setId("u5");
        UserPreferences.setUserInfo(me);
    }

    @After
    public void signOut() {
        // Several tests save a Beijing location, so it is cleared here; otherwise the next test
        // would start with it.
        IMPreferences.setMyLocation(null);
        UserPreferences.removeUserInfo();
    }

    @Test
    public void homeShowsTheLinesAndTheLastOrderNamingMe() throws Exception {
        ActivityController<NavigationHelpMainV3Activity> screen = Robolectric.buildActivity(NavigationHelpMainV3Activity.class).setup();
        NavigationHelpMainV3Activity home = screen.get();
        TextView lastCaller = home.findViewById(R.id.calltorepair_name_tv);
        TextView classified = home.findViewById(R.id.see_helpinformationclassification_tv);
        // The loop waits for both the caller's name and the product-line label's closing bracket,
        // because they come from separate loads. After 100 rounds the assertions below report
        // whatever is shown.
        for (int i = 0; i < 100 && (!"孙主任".contentEquals(lastCaller.getText()) || !classified.getText().toString().endsWith(")")); i++) {
            // Idling runs the tasks posted to the main thread, and the sleep gives the backend's
            // responses time to arrive.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals("孙主任", lastCaller.getText().toString());
        assertEquals("查看全部(1)", ((TextView) home.findViewById(R.id.see_calltorepair_tv)).getText().toString());
        // The 4 is the number of requests in the loaded data, shown in brackets after the label.
        assertEquals("按产品分类查看全部(4)", ((TextView) home.findViewById(R.id.see_helpinformationclassification_tv)).getText().toString());
        // The activity is destroyed so it does not stay alive into later tests.
        screen.pause().stop().destroy();
    }

    /** 导航帮助's two tabs show 帮助 and 求助, and 求助 turns to its page. */
    @Test
    public void navigationHelpsTabsShowTheirWords() throws Exception {
        // ARouter needs an application context before actionStart routes without one.
        routesFromTheApplication();
        // A plain activity serves as the start point; Routes.next then reads the intent it
        // started.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NavigationHelpMainActivity.actionStart(host);
        Intent opened = Routes.next(host);
        // The screen is built with the routed intent, so the route's extras reach it.
        ActivityController<NavigationHelpMainActivity> screen = Robolectric.buildActivity(NavigationHelpMainActivity.class, opened).setup();
        NavigationHelpMainActivity help = screen.get();
        TextView ask = help.findViewById(R.id.txt_ask_for_help);
        assertEquals("帮助 求助", ((TextView) help.findViewById(R.id.txt_help)).getText() + " " + ask.getText());
        ask.performClick();
        // Tapping 求助 must move the pager to index 1, its second page.
        assertEquals(1, ((android.support.v4.view.ViewPager) help.findViewById(R.id.cs_viewpager)).getCurrentItem());
        screen.pause().stop().destroy();
    }

    @Test
    public void seeAllListsTheOrdersNamingMe() throws Exception {
        // Fine location is granted and a Beijing location saved, so the home has a place to load
        // its lists for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        routesFromTheApplication();
        LocationModel here = new LocationModel();
        here.setProvince("北京市");
        here.setCity("北京市");
        IMPreferences.setMyLocation(here);
        ActivityController<NavigationHelpMainV3Activity> screen = Robolectric.buildActivity(NavigationHelpMainV3Activity.class).setup();
        // The badge shows 1, the unread count of orders naming me in the loaded data.
        assertEquals(1, badge(screen.get(), 1));
        screen.get().findViewById(R.id.see_calltorepair_lay).performClick();
        Intent opened = Routes.next(screen.get());
        assertEquals(ClassificationListActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<ClassificationListActivity> named = Robolectric.buildActivity(ClassificationListActivity.class, opened).setup();
        RecyclerView list = named.get().findViewById(R.id.recycle_list1);
        // The rows are bound asynchronously, so the loop waits until both the fault and the
        // caller's name appear.
        for (int i = 0; i < 100 && !(Rows.texts(list).contains("故障描述:监护仪黑屏") && Rows.texts(list).contains("孙主任")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(Rows.texts(list).contains("孙主任"));
        assertTrue(Rows.texts(list).contains("故障描述:监护仪黑屏"));
        // 李工 must not appear, so the list keeps only the orders naming u5.
        assertTrue(!Rows.texts(list).contains("李工"));

        // Leaving the list by the back key is what clears the count. The loop then waits until the
        // backend's help_count record reads dmCount 0.
        named.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // String.valueOf lets the stored count compare whether it was saved as a number or as
        // text.
        for (int i = 0; i < 100 && !"0".equals(String.valueOf(backend.records("help_count").get(0).get("dmCount"))); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        named.pause().stop().destroy();
        screen.pause().stop().destroy();
        // A fresh home loads its counts again, so a badge of 0 shows that the clear was kept by
        // the server.
        ActivityController<NavigationHelpMainV3Activity> again = Robolectric.buildActivity(NavigationHelpMainV3Activity.class).setup();
        assertEquals(0, badge(again.get(), 0));
        again.pause().stop().destroy();
    }

    /** The home's counts are those of the lists: all the requests, those naming me, mine (none, then the one I post). */
    @Test
    public void countsAreThoseOfTheLists() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationModel here = new LocationModel();
        here.setProvince("北京市");
        here.setCity("北京市");
        IMPreferences.setMyLocation(here);
        // Before posting, 我的求助 shows no count in brackets.
        assertEquals("[附近求助(4), 我的维修(1), 我的求助]", counts());
        com.torsarex.app.helplib.model.AskForHelpOrderDetailV3Model posted = new com.torsarex.app.helplib.model.AskForHelpOrderDetailV3Model();
        posted.setTrouble("探头无图像");
        // The callbacks are left empty; the test waits on the backend's records instead of on
        // them.
        com.torsarex.app.helplib.HelpRequestApi.submitAskForHelpV3Order(posted, new com.torsarex.app.frameworklib.BaseRequestApi.ResponseMoldel<String>() {
            public void onSuccess(String result) { }
            public void onFailure(int code, String msg) { }
            public void onTokenFail() { }
        });
        // The loop waits until repair_apply holds 5 records: the 4 loaded and the one posted.
        for (int i = 0; i < 100 && backend.records("repair_apply").size() < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("[附近求助(5), 我的维修(1), 我的求助(1)]", counts());
    }

    /**
     * Each call builds a new home screen, so it reads the counts as they are on the server at that
     * moment.
     */
    private static String counts() throws Exception {
        ActivityController<NavigationHelpMainV3Activity> screen = Robolectric.buildActivity(NavigationHelpMainV3Activity.class).setup();
        TextView nearby = screen.get().findViewById(R.id.nearby_help_tv);
        // A bracket in the nearby label means its count has loaded. The other two labels are read
        // once it has.
        for (int i = 0; i < 100 && !nearby.getText().toString().contains("("); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String shown = "[" + nearby.getText() + ", " + ((TextView) screen.get().findViewById(R.id.my_maintenance_tv)).getText()
                + ", " + ((TextView) screen.get().findViewById(R.id.my_help_tv)).getText() + "]";
        screen.pause().stop().destroy();
        return shown;
    }

    /** The 点名我修 badge, once it shows the count awaited (its count loaded from the server's unread counts). */
    private static int badge(NavigationHelpMainV3Activity home, int awaited) throws Exception {
        // The badge is read as the second child of the frame holding call_me_to_repair_view.
        ViewGroup frame = (ViewGroup) home.findViewById(R.id.call_me_to_repair_view).getParent();
        QBadgeView badge = (QBadgeView) frame.getChildAt(1);
        // The awaited value lets callers wait for either 1 or 0. After the timeout the current
        // number is returned, so the caller's assertion shows the value actually reached.
        for (int i = 0; i < 100 && badge.getBadgeNumber() != awaited; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return badge.getBadgeNumber();
    }

    /** The recommended requests, those asked for in the last three days once that time is chosen on the pinned bar. */
    @Test
    public void recommendedRequestsOfTheTimeChosen() throws Exception {
        // The dated copy is loaded on top of the data loaded in signIn, so one request falls
        // inside the last three days.
        backend.load(dated());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationModel here = new LocationModel();
        here.setProvince("北京市");
        here.setCity("北京市");
        IMPreferences.setMyLocation(here);
        ActivityController<NavigationHelpMainV3Activity> screen = Robolectric.buildActivity(NavigationHelpMainV3Activity.class).setup();
        // The recommended list sits inside general_list_view, the section reached by scrolling the
        // home.
        RecyclerView list = screen.get().findViewById(R.id.general_list_view).findViewById(R.id.recycle_list);
        String all = "[彩超无图像, CT球管报警, 监护仪黑屏, 呼吸机漏气]";
        // faults waits until the list holds 4 rows, then returns their faults in order.
        assertEquals(all, HelpClassificationTest.faults(list, 4));
        pickTime(screen.get(), "三天以内(1条)");
        assertEquals("[监护仪黑屏]", HelpClassificationTest.faults(list, 1));
        pickTime(screen.get(), "三天以内(1条)");   // tapped again: taken back
        assertEquals(all, HelpClassificationTest.faults(list, 4));
        screen.pause().stop().destroy();
    }

    /** Taps the bar's time tab, which scrolls the page to the pinned bar, where its list opens: taps the entry. */
    private static void pickTime(NavigationHelpMainV3Activity home, String entry) throws Exception {
        pick(home, R.id.select_time_llayout, entry);
    }

    private static void pick(NavigationHelpMainV3Activity home, int tab, String entry) throws Exception {
        // The bar's list is opened and its entry awaited, then the entry of that text is tapped.
        HelpClassificationTest.choose(open(home, tab, entry), entry);
    }

    /** Taps the bar's tab (the page scrolls to the pinned bar, where its list opens): the list's entries, once one reads so. */
    private static RecyclerView open(NavigationHelpMainV3Activity home, int tab, String awaited) throws Exception {
        // The tap alone does not reach the pinned bar here; the scroll call below supplies it.
        home.findViewById(tab).performClick();
        VScrollView page = home.findViewById(R.id.scroll_view);
        // the scroll that the tap starts (to the head's height), reaching the pinned bar
        home.onScrollChanged(page, 0, home.findViewById(R.id.head_llayout).getMeasuredHeight(), 0, 0, 0f, false);
        // The choices are shown in the select view of the pinned bar, not in the page's own copy
        // of the bar.
        RecyclerView options = home.findViewById(R.id.select_component_view_main).findViewById(R.id.recyclerView);
        // The counts in brackets are worked out again after each pick, so waiting for the exact
        // text waits for counts that reflect the picks so far.
        for (int i = 0; i < 100 && Rows.row(options, awaited) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return options;
    }

    /** Each time, distance and budget choice shows how many recommended requests it keeps beside the two others picked. */
    @Test
    public void choicesCountTheRequestsTheyKeep() throws Exception {
        backend.load(dated());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationModel here = new LocationModel();
        here.setProvince("北京市");
        here.setCity("北京市");
        IMPreferences.setMyLocation(here);
        ActivityController<NavigationHelpMainV3Activity> screen = Robolectric.buildActivity(NavigationHelpMainV3Activity.class).setup();
        NavigationHelpMainV3Activity home = screen.get();
        RecyclerView list = home.findViewById(R.id.general_list_view).findViewById(R.id.recycle_list);
        assertEquals(4, HelpClassificationTest.faults(list, 4).split(",").length);
        // With nothing picked, the budget choices split the 4 requests into 1 and 3.
        assertEquals("[500以下(1条), 500-1000(3条)]", Rows.texts(open(home, R.id.select_budget_llayout, "500-1000(3条)")).toString());
        // Picking 同城 keeps 2 requests, as the next line checks.
        pick(home, R.id.select_distance_llayout, "同城(2条)");
        assertEquals("[彩超无图像, 监护仪黑屏]", HelpClassificationTest.faults(list, 2));
        // With only 同城 picked, one of its two requests is from the last three days.
        assertEquals("[三天以内(1条)]", Rows.texts(open(home, R.id.select_time_llayout, "三天以内(1条)")).toString());
        // Adding the budget 500-1000 narrows the list to 彩超无图像 alone.
        pick(home, R.id.select_budget_llayout, "500-1000(1条)");
        assertEquals("[彩超无图像]", HelpClassificationTest.faults(list, 1));
        // With 同城 and 500-1000 picked, no request from the last three days remains.
        assertEquals("[三天以内(0条)]", Rows.texts(open(home, R.id.select_time_llayout, "三天以内(0条)")).toString());
        // The distance counts are taken with the budget fixed: 同城 keeps 1 and 同省 keeps 1.
        assertEquals("[同城(1条), 同省(1条)]", Rows.texts(open(home, R.id.select_distance_llayout, "同城(1条)")).toString());
        screen.pause().stop().destroy();
    }

    /** The data with 监护仪黑屏 asked for yesterday, so the window 三天以内 (days back from today) holds it. */
    private static File dated() throws Exception {
        // In every file of the copy, the fixed time stamp is replaced by yesterday's date at the
        // same 08:00:00. A run on day D therefore gives D−1 08:00:00, which lies inside the
        // three-day window whatever day the test runs.
        return DataCopy.of(DATA, (name, text) -> text.replace("2026-12-10 08:00:00", java.time.LocalDate.now().minusDays(1) + " 08:00:00"));
    }

    /** On a phone's screen the help home scrolls to its search, the last request, the elite and the filters; the search takes a touch. */
    @Test
    public void onAPhoneTheHomeScrollsToItsControls() throws Exception {
        routesFromTheApplication();
        ActivityController<NavigationHelpMainV3Activity> screen = Robolectric.buildActivity(NavigationHelpMainV3Activity.class).setup();
        NavigationHelpMainV3Activity home = screen.get();
        TextView lastCaller = home.findViewById(R.id.calltorepair_name_tv);
        // The test waits for the last caller's name, so the layout is checked only after the
        // home's data have filled it.
        for (int i = 0; i < 100 && !"孙主任".contentEquals(lastCaller.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Touch.assertOnPhone checks each of these three controls against a phone-sized screen.
        for (int control : new int[]{R.id.calltorepair_in_rlayout, R.id.select_sort_llayout, R.id.select_budget_llayout}) {
            Touch.assertOnPhone(home, home.findViewById(control));
        }
        // The queue of started intents is emptied, so Routes.next below reads the one the search
        // tap starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home started on opening (the location's permission) is not the search
        }
        // A touch event is delivered rather than performClick, so the search must actually take a
        // touch.
        Touch.tap(home, home.findViewById(R.id.search_iv));
        assertEquals(SearchMaintenanceSheetActivityV2.class.getName(), Routes.next(home).getComponent().getClassName());
        screen.pause().stop().destroy();
    }

    /** ARouter (set up once per class loader) starts context-less routes from this test's Application. */
    private static void routesFromTheApplication() throws Exception {
        // _ARouter keeps its context in a static mContext field, so it is set with a null
        // instance.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // The field is private, so access is opened before setting it.
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }
}
