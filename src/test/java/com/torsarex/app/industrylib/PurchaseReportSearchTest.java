/*
 * Exercises the purchased-report search screen as the user behind token-industry, against the
 * industry-data fixtures. Each test starts from freshly loaded fixtures and a saved token, and
 * sign-out afterwards clears the user info. The tests cover the hot and history label groups, the
 * bin clearing history both on screen and in the server's search_record table, and a keyword
 * search whose result opens the PDF page with the report's favourite and like states.
 */
package com.torsarex.app.industrylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.industrylib.ui.activity.PurchaseReportSearchActivity;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;

import backend.BackendServer;

/**
 * Job I10, searching my purchased reports: the report search's hot labels and my own past
 * searches, not another user's; the bin clears my searches of the report search's type; a search
 * finds my bought reports whose name holds its words.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseReportSearchTest {

    /**
     * Fixture folder used both to start the backend and to reset it before each test.
     */
    private static final File DATA = new File("src/test/resources/industry-data");
    /**
     * Held statically so the tests can read the server's records after acting on the screen.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // Reloads the fixtures so records the bin test deletes are back for the next test,
        // whatever order JUnit runs them in.
        backend.load(DATA);
        UserPreferences.saveToken("token-industry");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    @Test
    public void showsTheHotLabelsAndMySearches() throws Exception {
        PurchaseReportSearchActivity search = Robolectric.buildActivity(PurchaseReportSearchActivity.class).setup().get();
        ViewGroup hot = search.findViewById(R.id.lab_hotwords);
        ViewGroup mine = search.findViewById(R.id.lab_historical);
        // Waits for both server-fed label groups: two hot labels and at least one past search of
        // this user.
        for (int i = 0; i < 100 && (hot.getChildCount() < 2 || mine.getChildCount() < 1); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(2, hot.getChildCount());
        assertEquals(1, mine.getChildCount());
        // The history heading is expected visible alongside the listed past search.
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_hos).getVisibility());
    }

    @Test
    public void theBinClearsMySearchesOfItsType() throws Exception {
        PurchaseReportSearchActivity search = Robolectric.buildActivity(PurchaseReportSearchActivity.class).setup().get();
        ViewGroup mine = search.findViewById(R.id.lab_historical);
        for (int i = 0; i < 100 && mine.getChildCount() < 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        search.findViewById(R.id.search_delete).performClick();
        // Keeps polling until the history group is empty on screen and the server holds no more
        // than 2 search records, so both the view update and the deletion have landed.
        for (int i = 0; i < 100 && (mine.getChildCount() > 0 || backend.records("search_record").size() > 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(0, mine.getChildCount());
        for (Map<String, Object> kept : backend.records("search_record")) {
            // Every kept record must belong to another user or have a type other than 22. Together
            // with the count check below, this confines the deletion to u3's type-22 searches.
            assertTrue(kept.toString(), !"u3".equals(kept.get("userId")) || !"22".equals(kept.get("type")));
        }
        assertEquals(2, backend.records("search_record").size());
        // Finishes the screen so it does not outlive this test.
        search.finish();
    }

    @Test
    public void aSearchFindsMyBoughtReports() throws Exception {
        PurchaseReportSearchActivity search = Robolectric.buildActivity(PurchaseReportSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.quary)).setText("2025");
        search.findViewById(R.id.search_ok_tv).performClick();
        RecyclerView found = search.findViewById(R.id.rlv_square_message);
        // Waits for the matching report and for the section header whose 共1个 counts that single
        // result.
        for (int i = 0; i < 100 && !Rows.texts(found).containsAll(java.util.Arrays.asList("2025年度超声设备报告", "行业数据（共1个）")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertTrue(Rows.texts(found).contains("2025年度超声设备报告"));
        assertTrue(Rows.texts(found).contains("行业数据（共1个）"));
        assertTrue(!Rows.texts(found).contains("2025年度CT设备报告"));
        // the report found opens on the PDF page with my favourite and like of it
        Rows.row(found, "2025年度超声设备报告").findViewById(R.id.ll_item_report).performClick();
        Intent pdf = shadowOf(search).getNextStartedActivity();
        // The PDF page's extras are compared as strings: "1" for the favourite state and "0" for
        // the like state.
        assertEquals("1", pdf.getStringExtra("collectStatus"));
        assertEquals("0", pdf.getStringExtra("praiseStatus"));
        search.finish();
    }
}
