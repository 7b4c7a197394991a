/*
 * Opens the report treasury screen against the industry-data fixtures and finds the pager page
 * whose "id" argument is y2025. It checks that this page's list holds exactly that year's two
 * reports, with the second offered for sale, and that the year tabs show their counts. Pages are
 * fragments that may not exist or have a view yet, so the list is looked up again on each polling
 * pass rather than held.
 */
package com.torsarex.app.industrylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.ui.adapter.BaseHeaderFooterAdapter;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.industrylib.ui.activity.IndustryTreasuryActivity;
import com.torsarex.app.industrylib.ui.fragment.ReportTreasuryFragment;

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
 * Job I6, the report treasury: one page per year the server holds, the first year's page listing
 * that year's reports only, an unbought one offered for sale.
 */
@RunWith(RobolectricTestRunner.class)
public class IndustryTreasuryTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer backend = BackendServer.shared(new File("src/test/resources/industry-data"));
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Returns the y2025 page's list, or null while that page's fragment or its view does not exist
     * yet.
     */
    private static RecyclerView firstYearsList(IndustryTreasuryActivity treasury) {
        for (Fragment f : treasury.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReportTreasuryFragment && "y2025".equals(f.getArguments().getString("id")) && f.getView() != null) {
                return f.getView().findViewById(R.id.rlv_square_message);
            }
        }
        return null;
    }

    @Test
    public void listsTheFirstYearsReports() throws Exception {
        IndustryTreasuryActivity treasury = Robolectric.buildActivity(IndustryTreasuryActivity.class).setup().get();
        // Waits up to 100 passes of about 50 ms for at least 3 rows in the outer adapter. That
        // adapter wraps the reports with header or footer rows, so 3 covers the 2 reports asserted
        // below plus a wrapper row.
        for (int i = 0; i < 100 && (firstYearsList(treasury) == null || firstYearsList(treasury).getAdapter() == null
                || firstYearsList(treasury).getAdapter().getItemCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        RecyclerView list = firstYearsList(treasury);
        // Unwraps the header/footer adapter so the count and positions below refer to report rows
        // only.
        RecyclerView.Adapter reports = ((BaseHeaderFooterAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(2, reports.getItemCount());
        // Position 1 is the second report, the unbought one, so its buy button carries the
        // purchase label.
        RecyclerView.ViewHolder row = reports.onCreateViewHolder(list, reports.getItemViewType(1));
        reports.onBindViewHolder(row, 1);
        assertEquals("立即购买", ((TextView) row.itemView.findViewById(R.id.tv_buy)).getText().toString());
        // each year's tab counts the reports that its page lists
        List<String> tabs = Rows.texts((android.view.View) treasury.findViewById(R.id.all_special_view));
        // containsAll ignores tab order and any other tabs; the list's text is the failure
        // message.
        assertTrue(tabs.toString(), tabs.containsAll(Arrays.asList("2025(2)", "2024(1)")));
    }
}
