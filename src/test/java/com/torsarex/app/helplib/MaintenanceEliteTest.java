/*
 * Robolectric tests for the maintenance-elite board and the per-brand engineer screen, run against
 * a shared local backend loaded from the help-data directory. Before each test the data is
 * reloaded and user u5 is stored with no token. The tests check how brand rows are bound and what
 * the header taps do to the order of the rows. One test opens a brand through the board's click
 * handler and another through a touch on a row. Either way, the brand screen is then built from
 * the intent the board started, and its list and sort headers are checked.
 */
package com.torsarex.app.helplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.helplib.ui.activity.BrandMaintenanceEliteActivity;
import com.torsarex.app.helplib.ui.activity.MaintenanceEliteActivity;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Rows;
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

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import backend.BackendServer;

/**
 * Job H8, the maintenance-elite board: it loads the product lines from the server and, for the
 * first line, the brands with their market share and the number of elite engineers; a brand
 * opens its own elite engineers.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceEliteTest {

    /**
     * Used both to start the backend and to reset it in reload.
     */
    private static final File DATA = new File("src/test/resources/help-data");
    /**
     * Static, one server for the class, set in startBackend.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Done in class setup, before any activity is built, so the board's requests reach this
        // backend.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void reload() throws Exception {
        backend.load(DATA);
        // Only user info is stored here, no token, unlike the help-list tests.
        UserInfoModel me = new UserInfoModel();
        me.setId("u5");
        UserPreferences.setUserInfo(me);
    }

    @After
    public void signOut() {
        // Clears the user stored in reload so it does not leak into other test classes.
        UserPreferences.removeUserInfo();
    }

    @Test
    public void showsTheFirstLinesBrands() throws Exception {
        MaintenanceEliteActivity activity = Robolectric.buildActivity(MaintenanceEliteActivity.class).setup().get();
        RecyclerView brands = activity.findViewById(R.id.recyclerView);
        // Polls up to 100 times, about 5 s, until the adapter holds at least the three brands; a
        // timeout falls through to the count assertion below.
        for (int i = 0; i < 100 && (brands.getAdapter() == null || brands.getAdapter().getItemCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertTrue(backend.requests().toString().contains("getWxBrandList"));
        RecyclerView.Adapter adapter = brands.getAdapter();
        assertEquals(3, adapter.getItemCount());
        // opened on 保有量 "1", highest first: 飞利浦, 迈瑞, GE (--)
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(brands, adapter.getItemViewType(0));
        // Binding into a fresh holder checks the adapter's text for position 0, independent of
        // what is on screen.
        adapter.onBindViewHolder(first, 0);
        assertEquals("飞利浦", ((TextView) first.itemView.findViewById(R.id.hospitalName_tv)).getText().toString());
        assertEquals("35%", ((TextView) first.itemView.findViewById(R.id.retention_rate_tv)).getText().toString());
        // The brand's elite engineers, as its list holds them (钱工)
        assertEquals("1人", ((TextView) first.itemView.findViewById(R.id.on_list_number_tv)).getText().toString());
        // Position 2 is the last of the three brands.
        RecyclerView.ViewHolder second = adapter.onCreateViewHolder(brands, adapter.getItemViewType(2));
        adapter.onBindViewHolder(second, 2);
        assertEquals("--", ((TextView) second.itemView.findViewById(R.id.retention_rate_tv)).getText().toString());

        // Puts the test application into ARouter's internal static mContext field (static, hence
        // the null target), which the item click below routes through.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // Calls the click handler directly with position 0, the first brand.
        activity.onMaintenanceEliteItemClick(0);
        // Robolectric does not launch started activities, so the brand screen is built from the
        // intent the board started.
        BrandMaintenanceEliteActivity brand = Robolectric.buildActivity(BrandMaintenanceEliteActivity.class, Routes.next(activity)).setup().get();
        RecyclerView engineers = brand.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && !Rows.texts(engineers).contains("钱工"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The title joins the product line and the brand with ">".
        assertEquals("超声>飞利浦", ((TextView) brand.findViewById(R.id.title_name_tv)).getText().toString());
        assertTrue(Rows.texts(engineers).contains("钱工"));
        // 吴工 is one of GE's engineers (see the last test), so he must not appear under the first
        // brand.
        assertTrue(!Rows.texts(engineers).contains("吴工"));
        brand.finish();
        activity.finish();
    }

    /**
     * 保有量 (marketRate) and 在榜 (count): "1" lists the highest first, "0" the lowest;
     * the board opens on 保有量 "1", and 保有量 tapped after 在榜 starts at "1" again.
     */
    @Test
    public void brandsInTheOrderPicked() throws Exception {
        MaintenanceEliteActivity activity = Robolectric.buildActivity(MaintenanceEliteActivity.class).setup().get();
        RecyclerView brands = activity.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("飞利浦", "迈瑞", "GE"), Rows.inOrder(brands, "飞利浦", "迈瑞", "GE"));
        // Tapping 保有量 again reverses the opening order: GE, 迈瑞, 飞利浦.
        activity.findViewById(R.id.retention_rate_lay).performClick();
        assertEquals(Arrays.asList("GE", "迈瑞", "飞利浦"), Rows.inOrder(brands, "GE", "迈瑞", "飞利浦"));
        // Switching to 在榜 gives GE, 飞利浦, 迈瑞; a second tap reverses it to 迈瑞, 飞利浦, GE.
        activity.findViewById(R.id.on_list_number_lay).performClick();
        assertEquals(Arrays.asList("GE", "飞利浦", "迈瑞"), Rows.inOrder(brands, "GE", "飞利浦", "迈瑞"));
        activity.findViewById(R.id.on_list_number_lay).performClick();
        assertEquals(Arrays.asList("迈瑞", "飞利浦", "GE"), Rows.inOrder(brands, "迈瑞", "飞利浦", "GE"));
        activity.findViewById(R.id.retention_rate_lay).performClick();
        // The opening order comes back, not a reversal of the last 保有量 order.
        assertEquals(Arrays.asList("飞利浦", "迈瑞", "GE"), Rows.inOrder(brands, "飞利浦", "迈瑞", "GE"));
        activity.finish();
    }

    /**
     * A brand's elite engineers: 综合 as listed, 次数 (count) and 满意度 (score) "1" highest first, "0" lowest first;
     * 综合 tapped again lists them as at first.
     */
    @Test
    public void brandEngineersInTheOrderPicked() throws Exception {
        MaintenanceEliteActivity activity = Robolectric.buildActivity(MaintenanceEliteActivity.class).setup().get();
        RecyclerView brands = activity.findViewById(R.id.recyclerView);
        // Called only to wait until the three brands are listed before touching the GE row.
        Rows.inOrder(brands, "飞利浦", "迈瑞", "GE");
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // The GE row gets a single ACTION_UP event at (0, 0), opening the brand through the row
        // itself rather than through onMaintenanceEliteItemClick.
        Rows.row(brands, "GE").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        BrandMaintenanceEliteActivity brand = Robolectric.buildActivity(BrandMaintenanceEliteActivity.class, Routes.next(activity)).setup().get();
        RecyclerView engineers = brand.findViewById(R.id.recyclerView);
        // The order the engineer list opens in.
        assertEquals(Arrays.asList("吴工", "孙工", "周工"), Rows.inOrder(engineers, "吴工", "孙工", "周工"));
        // Two taps on 次数 give 孙工, 周工, 吴工 and then the reverse, 吴工, 周工, 孙工.
        brand.findViewById(R.id.frequency_sort_layout).performClick();
        assertEquals(Arrays.asList("孙工", "周工", "吴工"), Rows.inOrder(engineers, "孙工", "周工", "吴工"));
        brand.findViewById(R.id.frequency_sort_layout).performClick();
        assertEquals(Arrays.asList("吴工", "周工", "孙工"), Rows.inOrder(engineers, "吴工", "周工", "孙工"));
        // Switching to 满意度 gives 孙工, 吴工, 周工, and a second tap gives 周工, 吴工, 孙工.
        brand.findViewById(R.id.satisfaction_sort_layout).performClick();
        assertEquals(Arrays.asList("孙工", "吴工", "周工"), Rows.inOrder(engineers, "孙工", "吴工", "周工"));
        brand.findViewById(R.id.satisfaction_sort_layout).performClick();
        assertEquals(Arrays.asList("周工", "吴工", "孙工"), Rows.inOrder(engineers, "周工", "吴工", "孙工"));
        brand.findViewById(R.id.comprehensive_sort_layout).performClick();
        // Matches the opening order of the engineer list.
        assertEquals(Arrays.asList("吴工", "孙工", "周工"), Rows.inOrder(engineers, "吴工", "孙工", "周工"));
        brand.finish();
        activity.finish();
    }
}
