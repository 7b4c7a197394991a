/*
 * Opens the TOP100 purchases screen through its static starter as the token-industry user and
 * waits for its orders. It checks that exactly one order is listed with its paid price, and that
 * tapping it opens the web page screen on that order's detail address. Starting the backend,
 * loading fixtures per test and settling before sign-out all go through the TechScreens helpers,
 * which handle the timing for this class.
 */
package com.torsarex.app.industrylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.frameworklib.ui.adapter.BaseHeaderFooterAdapter;
import com.torsarex.app.industrylib.ui.activity.PurchaseReportTop100Activity;
import com.torsarex.app.technicianlib.TechScreens;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Job I9, my TOP100 purchases (my purchases' "3" entry): my TOP100 orders, not another user's, an
 * order opening its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseReportTop100Test {

    /**
     * Kept from class setup so each test can reload the same server.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TechScreens.backend("industry-data");
    }

    @Before
    public void signIn() throws Exception {
        // Starts each test from the industry-data fixtures on the backend.
        TechScreens.start(backend, "industry-data");
        UserPreferences.saveToken("token-industry");
    }

    @After
    public void signOut() throws Exception {
        // Pending screen work is settled while still signed in, and only then is the user info
        // cleared.
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    @Test
    public void listsMyTop100OrdersAndOpensOne() throws Exception {
        // A plain host activity gives the starter a screen to launch from, since the starter takes
        // no context argument.
        Activity host = TechScreens.open(Activity.class, new Intent());
        PurchaseReportTop100Activity.actionStart("90801", "TOP100医院");
        // follow turns the intent that the host recorded into the built TOP100 screen.
        PurchaseReportTop100Activity top100 = TechScreens.follow(host, PurchaseReportTop100Activity.class);
        RecyclerView list = top100.findViewById(R.id.rlv);
        // Waits until the header/footer wrapper exists and its inner adapter holds at least one
        // order.
        TechScreens.waitFor(top100, () -> list.getAdapter() != null
                && ((BaseHeaderFooterAdapter) list.getAdapter()).getWrappedAdapter().getItemCount() > 0);

        RecyclerView.Adapter orders = ((BaseHeaderFooterAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(1, orders.getItemCount());
        RecyclerView.ViewHolder row = orders.onCreateViewHolder(list, orders.getItemViewType(0));
        orders.onBindViewHolder(row, 0);
        // The price label joins 实付:¥ with the order's amount, 199 here.
        assertEquals("实付:¥199", ((TextView) row.itemView.findViewById(R.id.tv_paid_in)).getText().toString());
        row.itemView.performClick();

        Intent page = TechScreens.next(top100, WebActivity.class);
        // The detail address ends with the order's brandId, o4.
        assertTrue(page.getStringExtra(WebActivity.EXTRA_URL).endsWith("top100Pages_orderDetails?brandId=o4"));
    }
}
