/*
 * Drives the unified order payment page against a local backend fed from a fixture folder, and
 * checks both what the page shows and what the backend records. Each test reloads the fixture and
 * opens the page the way callers do: `actionStart` from a plain host, then the page is built from
 * the intent it started. Loads run in the background, so `waitFor` pumps the main looper until the
 * page shows the expected state. The page talks to the payment and coupon-picker screens by
 * activity results; the tests inject those results with `receiveResult` instead of driving the
 * other screens.
 */
package com.torsarex.app.commonlib;

import com.torsarex.app.testing.Routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.commonlib.model.CommonDiscountCouponModel;
import com.torsarex.app.commonlib.ui.activity.CommonAvailableDiscountActivity;
import com.torsarex.app.commonlib.ui.activity.UnifiedOrderPaymentActivity;
import com.torsarex.app.paylib.activity.OrderPayChildActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Unified order payment: the item's pay options come from the server (cash allowed, no
 * pass code); paying 12 yuan by Alipay makes an unpaid order there and opens the payment screen.
 * The payment answering "not paid" leaves the page open; only its paid answer (200, given here
 * by the test) closes it with 200.
 */
@RunWith(RobolectricTestRunner.class)
public class UnifiedOrderPaymentTest {

    /**
     * Fixture folder holding the backend's data; it is passed both when the shared server is
     * created and to `load` at the start of each test.
     */
    private static final File DATA = new File("src/test/resources/common2-data");
    /**
     * A single shared server for the class; the tests read its stored tables through `records`.
     */
    private static BackendServer backend;

    /**
     * Runs once before any activity is built, so the server address is already set when the page
     * sends its first request.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        // `shared` is given the fixture folder and returns the server whose `url()` the app is
        // pointed at on the next line.
        backend = BackendServer.shared(DATA);
        // The app reads its server address from this system property, so it must be set before any
        // test builds an activity.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Polls a condition for up to 100 rounds of about 50 ms each, so roughly five seconds at most.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // A timeout ends the loop without failing, so a condition that never holds shows up as a
        // failed assertion after the call.
        for (int i = 0; i < 100; i++) {
            // Runs the main-thread work that is already due before each check, so answers posted
            // back from background requests reach the views.
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked only after the first idle, so even an already-true
            // condition gets one pass of pending main-thread work.
            if (done.call()) {
                return;
            }
            // A real sleep gives background network threads time to answer before the next round.
            Thread.sleep(50);
        }
    }

    /**
     * Follows one Alipay order from the page's loaded pay options, through the order record the
     * server stores, to the result codes that close the page or leave it open.
     */
    @Test
    public void alipayOrderStaysOpenUntilThePaymentSaysPaid() throws Exception {
        // Restores the fixture, so `records("user_pay").get(0)` below reads the order this test
        // makes.
        backend.load(DATA);
        // A bare host activity only serves as the caller whose started intent is captured.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments include the item id "k1" and the amount "12"; "k1" comes back as the
        // stored order's `id`, and "12" shows as 12.00.
        UnifiedOrderPaymentActivity.actionStart(host, "1", "k1", "课程A", "课程A 全10讲", "12", "", "0", "", 7, "");
        // `Routes.nextForResult` returns the intent the page was started with for a result, so the
        // page built next gets the same extras a real caller would pass.
        Intent opened = Routes.nextForResult(host).intent;
        final UnifiedOrderPaymentActivity activity = Robolectric.buildActivity(UnifiedOrderPaymentActivity.class, opened).setup().get();
        final View alipay = activity.findViewById(R.id.alibaba_ll);
        // The Alipay row becomes visible only once the item's pay options have arrived from the
        // server, so the test waits on it.
        waitFor(() -> alipay.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, alipay.getVisibility());
        // The pass-code row stays hidden because the fixture item needs no pass code.
        assertEquals(View.GONE, activity.findViewById(R.id.password_ll).getVisibility());
        // The amount "12" passed to `actionStart` is shown with two decimals.
        assertEquals("12.00", ((TextView) activity.findViewById(R.id.amount_of_money_tv)).getText().toString());

        // Choosing Alipay with no member grade and no coupon leaves the payable amount equal to
        // the full 12.00.
        alipay.performClick();
        assertEquals("应付12.00元", ((TextView) activity.findViewById(R.id.amount_payable_tv)).getText().toString());
        // Pressing pay makes the order on the server first; only after its answer does the page
        // open the payment screen, so the test waits for that start.
        activity.findViewById(R.id.initiating_payment_tv).performClick();
        final ShadowActivity shadow = shadowOf(activity);
        // A one-slot array lets the lambda store the captured start, since lambdas can only
        // capture effectively final locals.
        final ShadowActivity.IntentForResult[] pay = {null};
        // The assignment inside the condition both records the started screen and ends the wait
        // when one appears.
        waitFor(() -> (pay[0] = shadow.getNextStartedActivityForResult()) != null);
        assertEquals(OrderPayChildActivity.class.getName(), pay[0].intent.getComponent().getClassName());
        // The order is read from the server's own table, not from the page, so this checks what
        // was actually sent.
        Map<String, Object> order = backend.records("user_pay").get(0);
        // `String.valueOf` lets the checks pass whether the stored values are numbers or strings;
        // `buyMethod` is the value sent for the Alipay choice above.
        assertEquals("3", String.valueOf(order.get("buyMethod")));
        assertEquals("k1", String.valueOf(order.get("id")));
        assertEquals("0", String.valueOf(order.get("status")));

        // The payment screen reports "not paid"; after idling, the page must still be open.
        shadow.receiveResult(pay[0].intent, Activity.RESULT_CANCELED, null);
        // Idling runs any work the cancelled result posted before `isFinishing` is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // Only the result code 200 closes the page, and the same code is passed on to the caller.
        shadow.receiveResult(pay[0].intent, 200, null);
        assertTrue(activity.isFinishing());
        assertEquals(200, shadow.getResultCode());
    }

    /**
     * Signs in a member whose grade, read from the server, takes a tenth off: 12 × 0.9 = 10.80
     * payable and 1.20 saved. The diamond option then shows the same figures in its own unit.
     */
    @Test
    public void aMembersGradeTakesItsDiscountOffTheAmount() throws Exception {
        backend.load(DATA);
        // Saves a token and a user id, so the page sends this user and the fixture member grade
        // for user `u6` is found.
        UserPreferences.saveToken("tk-member");
        UserInfoModel me = new UserInfoModel();
        me.setId("u6");
        UserPreferences.setUserInfo(me);
        // The `finally` block removes the saved user, so later tests in the same process do not
        // start signed in.
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            UnifiedOrderPaymentActivity.actionStart(host, "1", "k1", "课程A", "课程A 全10讲", "12", "", "0", "", 7, "");
            final UnifiedOrderPaymentActivity activity = Robolectric.buildActivity(UnifiedOrderPaymentActivity.class,
                    Routes.nextForResult(host).intent).setup().get();
            final TextView member = activity.findViewById(R.id.member_name_tv);
            // The grade name arrives from the server after the page opens, so an empty label means
            // it has not loaded yet.
            waitFor(() -> member.getText().length() > 0);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.member_ll).getVisibility());
            assertEquals("黄金会员", member.getText().toString());
            // A 9折 label is checked together with a payable of 10.80 from 12 (12 × 0.9) and a
            // saving of 1.20 (12 − 10.80).
            assertEquals("9折", ((TextView) activity.findViewById(R.id.member_discount_tv)).getText().toString());
            assertEquals("应付10.80元", ((TextView) activity.findViewById(R.id.amount_payable_tv)).getText().toString());
            assertEquals("已优惠1.20元", ((TextView) activity.findViewById(R.id.already_preferential_tv)).getText().toString());
            // The list price line keeps the full 12.00; the discount shows only in the payable and
            // saved lines.
            assertEquals("12.00", ((TextView) activity.findViewById(R.id.amount_of_money_tv)).getText().toString());

            // in diamonds, bought one a yuan: the member's price of 12 is 10.80 of them, 1.20 saved
            activity.findViewById(R.id.diamonds_ll).performClick();
            assertEquals("支付 10.80钻石", ((TextView) activity.findViewById(R.id.amount_payable_tv)).getText().toString());
            assertEquals("已优惠1.20钻石", ((TextView) activity.findViewById(R.id.already_preferential_tv)).getText().toString());
        } finally {
            // Only the user info is removed here; the token saved above stays set.
            UserPreferences.removeUserInfo();
        }
    }

    /**
     * Applies two coupons in turn through the picker's result. The first takes 5 off 12, leaving
     * 7; the second covers the whole amount, so paying finishes the page and the server stores a
     * paid order with amount 0.
     */
    @Test
    public void aCouponThatCoversTheAmountLeavesNothingToPayAndTheOrderIsPaid() throws Exception {
        backend.load(DATA);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UnifiedOrderPaymentActivity.actionStart(host, "1", "k1", "课程A", "课程A 全10讲", "12", "", "0", "", 7, "");
        final UnifiedOrderPaymentActivity activity = Robolectric.buildActivity(UnifiedOrderPaymentActivity.class,
                Routes.nextForResult(host).intent).setup().get();
        final View alipay = activity.findViewById(R.id.alibaba_ll);
        waitFor(() -> alipay.getVisibility() == View.VISIBLE);
        // The invoice text appears once the item's settings have loaded; waiting for it makes sure
        // that load has finished before the coupon steps run.
        final TextView invoice = activity.findViewById(R.id.selected_invoicing_tv);
        waitFor(() -> invoice.getText().toString().equals("不支持开发票"));
        alipay.performClick();
        final TextView coupons = activity.findViewById(R.id.discount_tv);
        // The coupon row only shows as available after a pay method is chosen, which is why Alipay
        // is clicked first.
        waitFor(() -> coupons.getText().toString().equals("有优惠券可用"));   // the coupon kinds of the method have come
        activity.findViewById(R.id.envelopes_ll).performClick();
        // The coupon row opens the coupon picker for a result; its intent is reused below to send
        // back the picked coupon as the picker would.
        Intent pick = Routes.nextForResult(activity).intent;
        assertEquals(CommonAvailableDiscountActivity.class.getName(), pick.getComponent().getClassName());
        final TextView payable = activity.findViewById(R.id.amount_payable_tv);
        ShadowActivity shadow = shadowOf(activity);

        // The model carries only an id, a type and a method, with no amount, so the 5 taken off
        // comes from data the page gets for coupon "c8" elsewhere.
        CommonDiscountCouponModel part = new CommonDiscountCouponModel();
        part.setCouponId("c8");
        part.setCouponsType(1);
        part.setCouponsMethod("满减");
        // The coupon goes back under the extra key "data", the key the page reads the picked
        // coupon from.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", part));
        // 12 − 5 = 7; whole amounts are shown without decimals here, unlike the 12.00 shown before
        // any coupon.
        waitFor(() -> payable.getText().toString().equals("应付7元"));
        assertEquals("已优惠5元", ((TextView) activity.findViewById(R.id.already_preferential_tv)).getText().toString());

        CommonDiscountCouponModel all = new CommonDiscountCouponModel();
        all.setCouponId("c7");
        all.setCouponsType(1);
        all.setCouponsMethod("直减");
        // The second coupon is sent to the same request; the payable then drops to 0 rather than
        // going on from 7.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", all));
        waitFor(() -> payable.getText().toString().equals("应付0元"));
        // With nothing to pay, pressing pay ends in the page finishing; the test waits for that
        // instead of a payment screen.
        activity.findViewById(R.id.initiating_payment_tv).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        Map<String, Object> order = backend.records("user_pay").get(0);
        // One joined string checks the coupon used, the amount paid (0) and the status (1, not the
        // 0 of the Alipay order left unpaid).
        assertEquals("c7 0 1", order.get("couponId") + " " + order.get("payAmount") + " " + order.get("status"));
    }
}
