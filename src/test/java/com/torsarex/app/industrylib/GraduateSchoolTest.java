/*
 * Tests the research-institute page against a copy of the data in which the survey dates are
 * shifted relative to the current year, so the this-year count does not depend on when the test
 * runs. A token is saved before each test and the user info is removed after it. The test polls
 * until both the header count text and the wrapped report list show data, then asserts the count
 * of two surveys and exactly one report.
 */
package com.torsarex.app.industrylib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.ui.adapter.BaseHeaderFooterAdapter;
import com.torsarex.app.industrylib.ui.activity.GraduateSchoolActivity;
import com.torsarex.app.testing.DataCopy;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendServer;

/**
 * Job I12, the research-institute page: how many surveys I filled this year (counted from my surveys, not last
 * year's nor another's), and the institute's
 * reports (library 2) only.
 */
@RunWith(RobolectricTestRunner.class)
public class GraduateSchoolTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer backend = BackendServer.shared(dated());
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /** The data with my surveys of 2026 dated this year and those of 2025 the year before. */
    private static File dated() throws Exception {
        // Example: run in 2027, dates starting 2026- become 2027- and those starting 2025- become
        // 2026-. Only my_wenjuan.json is rewritten, and only where the year follows a quote; every
        // other file is returned unchanged.
        int year = java.time.LocalDate.now().getYear();
        return DataCopy.of(new File("src/test/resources/industry-data"), (name, text) -> !name.equals("my_wenjuan.json") ? text
                : text.replace("\"2026-", "\"" + year + "-").replace("\"2025-", "\"" + (year - 1) + "-"));
    }

    @Before
    public void signIn() {
        // Saved before each test, ahead of building the page.
        UserPreferences.saveToken("token-industry");
    }

    @After
    public void signOut() {
        // @After runs whether the test passed or failed.
        UserPreferences.removeUserInfo();
    }

    @Test
    public void showsMySurveyCountAndTheInstitutesReports() throws Exception {
        GraduateSchoolActivity page = Robolectric.buildActivity(GraduateSchoolActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rlv_graduate_square_message);
        BaseHeaderFooterAdapter adapter = (BaseHeaderFooterAdapter) list.getAdapter();
        // The count sits in the wrapper's first header view, so it can be read before any report
        // row has arrived.
        TextView count = adapter.getHeader(0).findViewById(R.id.tv_header_graduate_school_num);
        // Exits once the header reads two surveys and at least one report is bound, or after about
        // five seconds.
        for (int i = 0; i < 100 && (!"本年度已填写问卷数：2份".contentEquals(count.getText())
                || adapter.getWrappedAdapter().getItemCount() < 1); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals("本年度已填写问卷数：2份", count.getText().toString());
        assertEquals(1, adapter.getWrappedAdapter().getItemCount());
    }
}
