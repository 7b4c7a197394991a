/*
 * Checks the help home's nearby entry end to end: it must open the map screen, which shows the
 * stored province's requests and then the nationwide ones, and a tapped row must route to that
 * request's detail. A local backend is seeded once for the class, and its URL goes into the app's
 * server setting. Before each test the records are reloaded, and a fixed Beijing location, a token
 * and user u5 are stored before any activity is built. Waits idle the main looper in bounded polls
 * rather than blocking on the network.
 */
package com.torsarex.app.helplib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.helplib.ui.activity.NavigationHelpMainV3Activity;
import com.torsarex.app.helplib.ui.activity.NearbyMapActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpOrderDetailV3Activity;
import com.torsarex.app.helplib.ui.widgets.generallist.GeneralListAdapter;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.model.LocationModel;
import com.torsarex.app.testing.Routes;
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
 * Job H7, the nearby help requests: the help home's nearby entry opens the map, which lists the
 * requests of my province (the location the location service stored; the AMap view draws their
 * markers), nationwide on the 全国 tab, and a request tapped opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyMapTest {

    /**
     * The same folder starts the shared backend and is passed to load again before every test, so
     * each test reads from it afresh.
     */
    private static final File DATA = new File("src/test/resources/help-nearby-data");
    private static BackendServer backend;
    private ActivityController<NavigationHelpMainV3Activity> home;
    private ActivityController<NearbyMapActivity> map;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Set as a system property before any activity is built, so screens built afterwards read
        // this backend's URL as their server setting.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void reload() throws Exception {
        backend.load(DATA);
        // Granted on the application's shadow, so permission checks made by the screens during the
        // test see fine location as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Reflection reaches the router's private static context and points it at this test's
        // application; setAccessible opens the private field, and the null target works because
        // the field is static.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // what the location service keeps of the device's position (no device here)
        LocationModel here = new LocationModel();
        here.setAddress("北京市东城区帅府园1号");
        // This province is what the map's first tab counts; the test expects 北京市(2) from it.
        here.setProvince("北京市");
        here.setCity("北京市");
        here.setLatitude(39.91);
        here.setLongitude(116.41);
        IMPreferences.setMyLocation(here);
        UserPreferences.saveToken("token-help");
        UserInfoModel me = new UserInfoModel();
        me.setId("u5");
        UserPreferences.setUserInfo(me);
    }

    @After
    public void close() {
        // The stored location and user are cleared so they cannot carry into later tests in the
        // same JVM.
        IMPreferences.setMyLocation(null);
        UserPreferences.removeUserInfo();
        // Either controller is still null if the test failed before building it; the map is torn
        // down before the home screen that opened it.
        if (map != null) {
            map.pause().stop().destroy();
        }
        if (home != null) {
            home.pause().stop().destroy();
        }
    }

    /**
     * Polls up to 100 rounds of idling the main looper and sleeping 50 ms, about 5 s in all, and
     * stops once the text matches; the final assert then reports the last text seen.
     */
    private static void waitFor(TextView view, String text) throws Exception {
        for (int i = 0; i < 100 && !text.contentEquals(view.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(text, view.getText().toString());
    }

    @Test
    public void listsMyProvinceThenNationwideAndOpensARequest() throws Exception {
        home = Robolectric.buildActivity(NavigationHelpMainV3Activity.class).setup();
        home.get().findViewById(R.id.nearb_help_relay).performClick();
        Intent opened = Routes.next(home.get());
        assertEquals(NearbyMapActivity.class.getName(), opened.getComponent().getClassName());

        map = Robolectric.buildActivity(NearbyMapActivity.class, opened).setup();
        NearbyMapActivity screen = map.get();
        // 北京市(2) is the stored province with its two requests, so the adapter's list must hold
        // exactly those two rows.
        waitFor((TextView) screen.findViewById(R.id.near_tv1), "北京市(2)");
        assertEquals("全国(3)", ((TextView) screen.findViewById(R.id.near_tv)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.list_view);
        GeneralListAdapter rows = (GeneralListAdapter) list.getAdapter();
        // The same adapter as rows, held under the raw RecyclerView.Adapter type so rows can be
        // created and bound by hand later.
        RecyclerView.Adapter shown = list.getAdapter();
        assertEquals(2, rows.getList().size());

        // The province picker counts each province's requests; 上海市 picked lists its one
        screen.findViewById(R.id.near_tv1).performClick();
        android.widget.ListView provinces = screen.findViewById(R.id.abs_list_view);
        // The picker's list gets its adapter only after the province counts arrive, so this waits
        // for it.
        for (int i = 0; i < 100 && provinces.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Position 1 is 上海市 with one request; getView builds a fresh row on each call, so the row
        // clicked next is a new view of the same position.
        assertEquals("上海市(1)", ((TextView) provinces.getAdapter().getView(1, null, provinces).findViewById(R.id.txt_brand)).getText().toString());
        provinces.getAdapter().getView(1, null, provinces).findViewById(R.id.ll_brand).performClick();
        waitFor((TextView) screen.findViewById(R.id.near_tv1), "上海市(1)");
        // The row list shrinks from 2 to 1 only after the province switch reloads it.
        for (int i = 0; i < 100 && rows.getList().size() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, rows.getList().size());

        screen.findViewById(R.id.near_tv).performClick();
        // 全国 lists all three requests, the total shown on its tab earlier.
        for (int i = 0; i < 100 && rows.getList().size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(3, rows.getList().size());

        // Position 1 is built and bound straight through the adapter and then clicked; its route
        // must carry that row's raid as orderId.
        RecyclerView.ViewHolder row = shown.onCreateViewHolder(list, shown.getItemViewType(1));
        shown.onBindViewHolder(row, 1);
        row.itemView.performClick();
        Intent detail = Routes.next(screen);
        assertEquals(AskForHelpOrderDetailV3Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(rows.getList().get(1).getRaid(), detail.getStringExtra("orderId"));
    }
}
