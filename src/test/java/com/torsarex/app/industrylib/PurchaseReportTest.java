/*
 * Opens the purchased-reports screen with an empty choicenessId and the title 我购买的, signed in by
 * token only. It checks the tab whose fragment carries the id t1: that tab lists exactly this
 * user's two orders of its line, and each tab label shows its count, including a line with none.
 * The fragment is looked up afresh on each polling pass because it may not exist or have a view
 * yet.
 */
package com.torsarex.app.industrylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.ui.adapter.BaseHeaderFooterAdapter;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.industrylib.ui.activity.PurchaseReportActivity;
import com.torsarex.app.industrylib.ui.fragment.PayedReportTypeFragment;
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
 * Job I9, my purchased reports: a tab per product line I bought in, the first listing my orders
 * of that line, not another user's.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseReportTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer backend = BackendServer.shared(new File("src/test/resources/industry-data"));
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() {
        // Only the token is saved; no user info object is set before the screen opens.
        UserPreferences.saveToken("token-industry");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    /**
     * Returns the t1 tab's report adapter without the header/footer wrapper. It returns null while
     * the fragment, its view or the list's adapter is missing, and the polling loop treats null as
     * not ready.
     */
    private static RecyclerView.Adapter firstTabsOrders(PurchaseReportActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PayedReportTypeFragment && "t1".equals(f.getArguments().getString("id")) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.rlv_square_message);
                return list.getAdapter() == null ? null : ((BaseHeaderFooterAdapter) list.getAdapter()).getWrappedAdapter();
            }
        }
        return null;
    }

    @Test
    public void listsMyOrdersOfTheFirstLine() throws Exception {
        PurchaseReportActivity screen = Robolectric.buildActivity(PurchaseReportActivity.class,
                new Intent().putExtra("choicenessId", "").putExtra("title", "我购买的")).setup().get();
        // Polls up to 100 passes of about 50 ms until the unwrapped adapter holds two orders.
        for (int i = 0; i < 100 && (firstTabsOrders(screen) == null || firstTabsOrders(screen).getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(2, firstTabsOrders(screen).getItemCount());
        // each line's tab counts my orders that it lists
        List<String> tabs = Rows.texts((android.view.View) screen.findViewById(R.id.all_special_view));
        // CT(0) shows that a tab is kept for a line with no orders of mine; containsAll ignores
        // order and extra tabs.
        assertTrue(tabs.toString(), tabs.containsAll(Arrays.asList("超声(2)", "CT(0)")));
    }
}
