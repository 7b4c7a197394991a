/*
 * Checks where the module helpers send the user and what the order detail page shows. The order
 * test goes through ModuleOnClickHelp, takes the started intent from the host, rebuilds the detail
 * activity from it, and waits for the server's order to fill its title before reading the price
 * and pay-method views. The other tests need no server data: they only check the activity chosen
 * and the H5 address put in the intent, built on BaseRequestConst.BASE_SERVER_H5 with the given
 * id. All tests share one backend, whose address is set as a system property before any test runs.
 */
package com.galtatec.common;

import com.torsarex.app.testing.Routes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.pay.OrderDetailsActivity;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.ui.widgets.overallsearch.model.SuperOveralDatalModel;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Order detail, reached as the ModuleOnClickHelp opens it: the order comes from the
 * server with its prices and pay method.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    private static final File DATA = new File("src/test/resources/common2-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Polls up to 100 times, idling the main looper and sleeping 50 ms between tries; it returns
     * quietly on timeout, so the assertions after it report the failure.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    @Test
    public void helpOpensTheOrderWhichShowsItsPayment() throws Exception {
        // Reloads the data set, as the backend is shared by the tests of this class.
        backend.load(DATA);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleOnClickHelp.startOrderDetailsActivity(host, "o1", "90801", "g7");
        Intent opened = Routes.next(host);
        assertEquals(OrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The helper's first argument becomes the orderId extra of the started intent.
        assertEquals("o1", opened.getStringExtra("orderId"));

        final OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, opened).setup().get();
        final TextView title = activity.findViewById(R.id.tv_micro_class_home_good_class_title);
        // The title serves as the sign that the server's order has arrived; the price views are
        // then read without further waiting.
        waitFor(() -> "行业报告A".equals(title.getText().toString()));
        assertEquals("行业报告A", title.getText().toString());
        assertEquals("总价:¥30", ((TextView) activity.findViewById(R.id.tv_total_price)).getText().toString());
        assertEquals("优惠:¥5", ((TextView) activity.findViewById(R.id.tv_discount)).getText().toString());
        // Paid equals total less discount: 30 - 5 = 25.
        assertEquals("实付:¥25", ((TextView) activity.findViewById(R.id.tv_paid_in)).getText().toString());
        assertEquals("支付宝", ((TextView) activity.findViewById(R.id.tv_pay_method)).getText().toString());

    }

    /** The module helper's coupon page (code 301) and live detail (302) open as H5 pages on the server. */
    @Test
    public void helpOpensCouponAndLivePagesOnTheServer() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleOnClickHelp.startWebViewActivity(host, "7", "live", "券", "1");
        Intent coupon = Routes.next(host);
        assertEquals(WebActivity.class.getName(), coupon.getComponent().getClassName());
        // The first argument, 7, ends up as the id query of the coupon list page.
        assertEquals(BaseRequestConst.BASE_SERVER_H5 + "live/couponlist.html?id=7", coupon.getStringExtra(WebActivity.EXTRA_URL));
        ModuleOnClickHelp.startLiveHome(host, 42);
        Intent live = Routes.next(host);
        assertEquals(BaseRequestConst.BASE_SERVER_H5 + "pay/liveDetail.html?id=42", live.getStringExtra(WebActivity.EXTRA_URL));
    }

    /** A bought live course (code 1000013) opens its live page; an unknown code opens nothing. */
    @Test
    public void boughtItemOpensByItsCode() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonLibManager.getLibListener().classifyJumpToTarget(host, "1000013", "55");
        // The id, 55, is passed through as the live page's id query.
        assertEquals(BaseRequestConst.BASE_SERVER_H5 + "pay/liveDetail.html?id=55", Routes.next(host).getStringExtra(WebActivity.EXTRA_URL));
        CommonLibManager.getLibListener().classifyJumpToTarget(host, "1000099", "55");
        // The unknown code 1000099 must start no activity at all.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    /** A search hit of the news module (type 22) opens that article's page. */
    @Test
    public void searchHitOpensItsPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SuperOveralDatalModel hit = new SuperOveralDatalModel();
        hit.setId("8");
        CommonLibManager.getLibListener().jumpModuleDetail(host, 22, hit);
        // Type 22 with the hit's id 8 gives the news article page address.
        assertEquals(BaseRequestConst.BASE_SERVER_H5 + "industryInformation/informationDetail.html?id=8", Routes.next(host).getStringExtra(WebActivity.EXTRA_URL));
    }
}
