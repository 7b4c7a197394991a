/*
 * Opens the goods list for one coupon template through the couponProTemplateId extra and polls
 * until the header-footer wrapper holds at least two items. It then binds the first row of the
 * wrapped adapter by hand and compares its title with the single report expected for that
 * template.
 */
package com.torsarex.app.industrylib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.ui.adapter.BaseHeaderFooterAdapter;
import com.torsarex.app.industrylib.ui.activity.AvailableGoodsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendServer;

/**
 * Job I11, the reports a coupon can buy: only the reports of the coupon's template.
 */
@RunWith(RobolectricTestRunner.class)
public class AvailableGoodsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Set once for the class, before the activity is built.
        BackendServer backend = BackendServer.shared(new File("src/test/resources/industry-data"));
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Test
    public void listsTheCouponsReports() throws Exception {
        AvailableGoodsActivity goods = Robolectric.buildActivity(AvailableGoodsActivity.class,
                new Intent().putExtra("couponProTemplateId", "cp1")).setup().get();
        RecyclerView list = goods.findViewById(R.id.rlv_square_message);
        // Waits for a wrapper count of at least 2, about five seconds at most; with one report, as
        // asserted below, the rest of that count comes from header or footer rows.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // Unwrapping leaves the reports alone, with no header or footer rows counted.
        RecyclerView.Adapter reports = ((BaseHeaderFooterAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(1, reports.getItemCount());
        // The row is created and bound by hand, so its title is read without laying the list out.
        RecyclerView.ViewHolder row = reports.onCreateViewHolder(list, reports.getItemViewType(0));
        reports.onBindViewHolder(row, 0);
        assertEquals("2025年度CT设备报告", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
    }
}
