/*
 * Drives the yearly report screens under Robolectric against a backend built from the
 * industry-data directory, whose url is put in the server system property once for the class. Each
 * test builds a screen and polls, idling the main looper and sleeping, until the expected rows
 * appear; only then does it assert on adapters, tab titles or backend records. The texts helper
 * reads row texts out of the report list of each attached fragment of a given class. pick uses the
 * same lists to tap a row, and reports collects titles from the screen that row opens. The pin
 * test reads the backend's stored records to see that the click reached the server.
 */
package com.torsarex.app.industrylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.industrylib.ui.activity.AnnualDataReportTwoActivity;
import com.torsarex.app.industrylib.ui.activity.NationalReportListActivity;
import com.torsarex.app.industrylib.ui.activity.ProAnnoReportListActivity;
import com.torsarex.app.industrylib.ui.fragment.IndustryLeftCityFragment;
import com.torsarex.app.industrylib.ui.fragment.IndustryRightFragment;
import com.torsarex.app.technicianlib.TechScreens;
import com.torsarex.app.testing.Rows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import backend.BackendServer;

/**
 * Job I4, the yearly data reports: the page shows its content with one entry per year the
 * server holds (and the footer), each counting its reports. A year's reports by region and by product line: both lists,
 * each counted from the reports that picking it lists, and
 * a product line pinned is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnualDataReportTest {

    /**
     * Static so that the pin test can read the server's stored records after the click.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before every test of the class, so the property is set before any test builds
        // a screen.
        backend = BackendServer.shared(new File("src/test/resources/industry-data"));
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Test
    public void showsOneEntryPerYear() throws Exception {
        // setup() takes the activity through create, start and resume in one call.
        ActivityController<AnnualDataReportTwoActivity> screen = Robolectric.buildActivity(AnnualDataReportTwoActivity.class).setup();
        RecyclerView years = screen.get().findViewById(R.id.recycler_view);
        // Polls at most 100 times, 50 ms apart, which is about five seconds, and stops once an
        // adapter with three items is attached; on timeout the loop just ends and the assertion
        // below fails.
        for (int i = 0; i < 100 && (years.getAdapter() == null || years.getAdapter().getItemCount() < 3); i++) {
            // Idling runs whatever has been posted to the main thread, and the sleep gives work on
            // other threads time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // Two years plus the footer row make three.
        assertEquals(2 + 1, years.getAdapter().getItemCount());
        // each year's tab counts the reports of that year, as the year's page lists them
        android.support.design.widget.TabLayout tabs = screen.get().findViewById(R.id.tab_layout);
        assertEquals("2025年(2) 2024年(1)", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());
        assertEquals(0, ((MultiStateView) screen.get().findViewById(R.id.ll_state)).getViewState());
        // Takes the activity through the rest of its lifecycle.
        screen.pause().stop().destroy();
    }

    /**
     * Collects the texts of every row in the report list of each attached fragment of the given
     * class, in adapter order. Fragments without a view are skipped, so while loading it returns
     * an empty or partial list rather than failing.
     */
    private static List<String> texts(ProAnnoReportListActivity screen, Class<? extends Fragment> tab) {
        List<String> texts = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                ListView list = f.getView().findViewById(R.id.lv_report_list_view);
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    // getView with a null convertView inflates a fresh row for each position, so
                    // rows are read even when they are not laid out.
                    texts.addAll(Rows.texts(list.getAdapter().getView(i, null, list)));
                }
            }
        }
        return texts;
    }

    @Test
    public void aYearsRegionsAndProductLinesAndALinePinned() throws Exception {
        // The screen reads its year from a Bundle nested under the "bundle" extra.
        Bundle year = new Bundle();
        year.putString("yearid", "y1");
        year.putString("year", "2025");
        ActivityController<ProAnnoReportListActivity> screen = Robolectric.buildActivity(ProAnnoReportListActivity.class,
                new Intent().putExtra("bundle", year)).setup();
        // Waits until both the region tab and the product-line tab hold data; each pass rebuilds
        // every row through texts.
        for (int i = 0; i < 100 && (!texts(screen.get(), IndustryLeftCityFragment.class).contains("北京市")
                || !texts(screen.get(), IndustryRightFragment.class).contains("CT")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(texts(screen.get(), IndustryLeftCityFragment.class).contains("上海市"));
        assertTrue(texts(screen.get(), IndustryRightFragment.class).contains("超声"));

        // Taps the pin control on the last row of the product-line list; the wait below then
        // watches the record at index 1 of the stored industry_product_line records.
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof IndustryRightFragment) {
                ListView list = f.getView().findViewById(R.id.lv_report_list_view);
                list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.istop).performClick();
            }
        }
        // Polls the backend's records rather than the screen, so a pass shows the click reached
        // the server; about five seconds at most.
        for (int i = 0; i < 100 && !"1".equals(backend.records("industry_product_line").get(1).get("stick")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("1", backend.records("industry_product_line").get(1).get("stick"));
        screen.pause().stop().destroy();
    }

    /** A region of the year's page lists the region's reports, a product line the line's (NationalReportListActivity). */
    @Test
    public void aRegionOrAProductLineListsItsReports() throws Exception {
        // Uses the TechScreens helpers to start, open, wait and follow instead of the hand-written
        // looper loops above.
        TechScreens.start(backend, "industry-data");
        Bundle year = new Bundle();
        year.putString("yearid", "y2025");
        year.putString("year", "2025");
        ProAnnoReportListActivity screen = TechScreens.open(ProAnnoReportListActivity.class, new Intent().putExtra("bundle", year));
        TechScreens.waitFor(screen, () -> texts(screen, IndustryLeftCityFragment.class).contains("北京市")
                && texts(screen, IndustryRightFragment.class).contains("CT"));

        // the year's reports counted in all and for each region and line, as picking it lists them
        assertEquals("[共2个报告, 北京市, (1个), B, 上海市, (1个), S]", texts(screen, IndustryLeftCityFragment.class).toString());
        // Product-line rows end with their pin label in place of that further text.
        assertEquals("[共2个报告, 超声, (1个), 置顶, CT, (1个), 置顶]", texts(screen, IndustryRightFragment.class).toString());
        // pick taps the matching row, and follow returns the activity that tap started; its list
        // must hold only that region's report.
        pick(screen, IndustryLeftCityFragment.class, "北京市");
        assertEquals(Arrays.asList("2025年度超声设备报告"), reports(TechScreens.follow(screen, NationalReportListActivity.class)));
        pick(screen, IndustryRightFragment.class, "CT");
        assertEquals(Arrays.asList("2025年度CT设备报告"), reports(TechScreens.follow(screen, NationalReportListActivity.class)));
        TechScreens.settle();
    }

    /** Taps the row of the tab's list that shows that text. */
    private static void pick(ProAnnoReportListActivity screen, Class<? extends Fragment> tab, String name) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                ListView list = f.getView().findViewById(R.id.lv_report_list_view);
                for (int i = 1; i < list.getAdapter().getCount(); i++) {
                    if (Rows.texts(list.getAdapter().getView(i, null, list)).contains(name)) {
                        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                        return;
                    }
                }
            }
        }
    }

    /** The report titles that the list shows, once its first page has come. */
    private static List<String> reports(NationalReportListActivity list) throws Exception {
        // Waits until some row text contains the report word, then keeps only texts ending in the
        // device-report suffix, so other row texts are dropped.
        RecyclerView reports = list.findViewById(R.id.rlv_square_message);
        TechScreens.waitFor(list, () -> Rows.texts(reports).toString().contains("报告"));
        List<String> titles = new ArrayList<>();
        for (String text : Rows.texts(reports)) {
            if (text.endsWith("设备报告")) {
                titles.add(text);
            }
        }
        return titles;
    }
}
