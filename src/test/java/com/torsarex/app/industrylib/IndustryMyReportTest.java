/*
 * Saves a token before each test and removes the user info after it, against the backend for the
 * data directory. The test opens my reports and polls until the bought-reports fragment's wrapped
 * adapter holds a row. It then checks that the adapter holds exactly one row and that the tab
 * strip's texts include each tab's count.
 */
package com.torsarex.app.industrylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.ui.adapter.BaseHeaderFooterAdapter;
import com.torsarex.app.industrylib.ui.activity.IndustryMyReportListActivity;
import com.torsarex.app.industrylib.ui.fragment.IndustryMyReportFragment;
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
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * Job I8, my reports: the first tab lists the reports I bought, not another user's; the tabs count my records.
 */
@RunWith(RobolectricTestRunner.class)
public class IndustryMyReportTest {

    /**
     * Data directory the backend is built from for the class.
     */
    private static final File DATA = new File("src/test/resources/industry-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() {
        UserPreferences.saveToken("token-industry");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    /**
     * Returns the wrapped adapter of the first attached IndustryMyReportFragment's list. It
     * returns null while that fragment has no view or the list has no adapter yet; the loop below
     * treats null as not ready.
     */
    private static RecyclerView.Adapter myReports(IndustryMyReportListActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndustryMyReportFragment && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.rlv_square_message);
                return list.getAdapter() == null ? null : ((BaseHeaderFooterAdapter) list.getAdapter()).getWrappedAdapter();
            }
        }
        return null;
    }

    @Test
    public void listsTheReportsIBought() throws Exception {
        IndustryMyReportListActivity screen = Robolectric.buildActivity(IndustryMyReportListActivity.class).setup().get();
        // About five seconds at most, calling myReports twice on each pass.
        for (int i = 0; i < 100 && (myReports(screen) == null || myReports(screen).getItemCount() < 1); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(1, myReports(screen).getItemCount());
        // the tabs count my records that each lists (another user's left out)
        List<String> tabs = Rows.texts((android.view.View) screen.findViewById(R.id.all_special_view));
        // containsAll ignores order and any further texts, and the message prints the full list
        // when it fails.
        assertTrue(tabs.toString(), tabs.containsAll(Arrays.asList("我购买的报告(1)", "填写的问卷(3)", "问卷申请(1)")));
    }
}
