package com.torsarex.app.helplib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.helplib.ui.activity.ClassificationListActivity;
import com.torsarex.app.helplib.ui.activity.HelpinformationclassificationActivity;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.model.LocationModel;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Rows;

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
import java.util.List;

import backend.BackendServer;

/**
 * Job H6, help requests by product line: the lines the server holds after an "all" entry, and
 * pinning one line marks it pinned in the server's records.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpClassificationTest {

    private static final File DATA = new File("src/test/resources/help-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void reload() throws Exception {
        backend.load(DATA);
    }

    @After
    public void forgetLocation() {
        IMPreferences.setMyLocation(null);
    }

    @Test
    public void listsTheLinesAndPinsOne() throws Exception {
        HelpinformationclassificationActivity lines = Robolectric.buildActivity(HelpinformationclassificationActivity.class).setup().get();
        RecyclerView list = lines.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(3, list.getAdapter().getItemCount());

        lines.setTop(2);
        for (int i = 0; i < 100 && !"1".equals(String.valueOf(backend.records("help_product_line").get(1).get("flag"))); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("1", String.valueOf(backend.records("help_product_line").get(1).get("flag")));
    }

    /** The pinned line first, the others after it, each with the number of its requests; an unpinned line stays so. */
    @Test
    public void pinnedLinesFirstAndEachLinesRequestsCounted() throws Exception {
        HelpinformationclassificationActivity lines = Robolectric.buildActivity(HelpinformationclassificationActivity.class).setup().get();
        RecyclerView list = lines.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && Rows.row(list, "CT(0)条") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("[全部(4)条, 超声(3)条, 取消置顶, CT(0)条, 置顶]", Rows.texts(list).toString());

        Rows.row(list, "超声(3)条").findViewById(R.id.cancle_or_set_top_tv).performClick();
        for (int i = 0; i < 100 && !"0".equals(String.valueOf(backend.records("help_product_line").get(0).get("flag"))); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        HelpinformationclassificationActivity again = Robolectric.buildActivity(HelpinformationclassificationActivity.class).setup().get();
        RecyclerView shown = again.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && Rows.row(shown, "CT(0)条") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("[全部(4)条, 超声(3)条, 置顶, CT(0)条, 置顶]", Rows.texts(shown).toString());
    }

    /** A line's requests, of the same city as the location sent once that distance is chosen, and of the budget chosen. */
    @Test
    public void lineRequestsOfTheDistanceAndBudgetChosen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        LocationModel here = new LocationModel();
        here.setProvince("北京市");
        here.setCity("北京市");
        IMPreferences.setMyLocation(here);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ClassificationListActivity.actionStart(from, ClassificationListActivity.CLASSIFICATION_LIST_TYPE, "超声", "3");
        ClassificationListActivity line = Robolectric.buildActivity(ClassificationListActivity.class, Routes.next(from)).setup().get();
        RecyclerView list = line.findViewById(R.id.recycle_list1);
        View bar = line.findViewById(R.id.select_component_view_out);
        assertEquals("[监护仪黑屏, CT球管报警, 彩超无图像]", faults(list, 3));
        // the screen loads the choices twice at its start (no place, then its city) and either may answer last,
        // so here the choices are picked by name (their counts are read on the home, HelpHomeTest)
        pickNamed(bar, R.id.select_distance_llayout, "同城(");
        assertEquals("[监护仪黑屏, 彩超无图像]", faults(list, 2));
        pickNamed(bar, R.id.select_distance_llayout, "同城(");   // tapped again: taken back
        assertEquals("[监护仪黑屏, CT球管报警, 彩超无图像]", faults(list, 3));
        pickNamed(bar, R.id.select_budget_llayout, "500以下(");
        assertEquals("[监护仪黑屏]", faults(list, 1));
    }

    /** Taps the selection bar's tab, then the entry whose text starts with that name. */
    private static void pickNamed(View bar, int tab, String name) throws Exception {
        bar.findViewById(tab).performClick();
        RecyclerView options = bar.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && Rows.texts(options).stream().noneMatch(t -> t.startsWith(name)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Rows.row(options, Rows.texts(options).stream().filter(t -> t.startsWith(name)).findFirst().get()).performClick();
    }

    /** Taps the entry of that text in the selection bar's list, once it shows. */
    static void choose(RecyclerView options, String entry) throws Exception {
        for (int i = 0; i < 100 && Rows.row(options, entry) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Rows.row(options, entry).performClick();
    }

    /** The faults that the list shows, once it shows that many. */
    static String faults(RecyclerView list, int awaited) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < 100 && out.size() != awaited; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            out.clear();
            for (String text : Rows.texts(list)) {
                if (text.startsWith("故障描述:")) {
                    out.add(text.substring(5));
                }
            }
        }
        return out.toString();
    }
}
