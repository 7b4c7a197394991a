/*
 * Runs the checkout pages against the shared backend and checks both the screens and what the
 * server recorded. Each test starts a page through MedicalHelp or ModuleOnClickHelp from a bare
 * host activity, takes the intent started for result, and rebuilds the checkout activity from it.
 * It then waits on a view that changes once the server's answer arrives. Next it acts on the page
 * and checks the page's next step, whether that is the payment screen, the diamond recharge or
 * finishing itself. It also checks the records the server holds, such as pay_order, user and
 * pay_code. Tests that sign in save a token and remove the user info in finally, so the next test
 * starts signed out.
 */
package com.galtatec.common;

import com.torsarex.app.testing.Routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtatec.common.coupon.adapter.CouponListAdapter;
import com.galtatec.common.help.MedicalHelp;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.pay.CommonPayActivity;
import com.galtatec.common.pay.CommPayMultipleActivity;
import com.torsarex.app.frameworklib.ui.adapter.BaseHeaderFooterAdapter;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.commonlib.ui.activity.DiamondPurchaseActivity;
import com.torsarex.app.paylib.activity.OrderPayNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowDialog;
import android.widget.EditText;
import android.view.View;
import backend.BackendServer;
import com.torsarex.app.userlib.UserPreferences;

/**
 * Multi-item checkout, opened through MedicalHelp: the pre-order from the server
 * lists the items and the amount; paying by Alipay makes an unpaid order on the server and opens the
 * payment screen with it; only the payment screen's answer (given here by the test) closes the page.
 * Common checkout, opened through ModuleOnClickHelp: with diamonds chosen by the server and
 * too few of them, the pay button turns into a recharge that opens the diamond purchase for the
 * shortfall.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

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
    public void multiItemOrderIsPaidThroughThePaymentScreen() throws Exception {
        backend.load(DATA);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The objectId m1 and the item list a, b go into the intent; m1 later shows up as the
        // order's objectId.
        MedicalHelp.startCommPayMultipleActivity(host, "927", "m1", new ArrayList<>(Arrays.asList("a", "b")), 9);
        // The page is started for result, so the test takes it from the host's started-for-result
        // list.
        Intent opened = Routes.nextForResult(host).intent;
        final CommPayMultipleActivity activity = Robolectric.buildActivity(CommPayMultipleActivity.class, opened).setup().get();
        final TextView title = activity.findViewById(R.id.tv_order_title);
        waitFor(() -> "专题报告三份".equals(title.getText().toString()));
        assertEquals("专题报告三份", title.getText().toString());
        // The amount shown here, 12.50, is the same amount the unpaid order is later recorded
        // with.
        assertEquals("¥12.50", ((TextView) activity.findViewById(R.id.tv_pay_money1)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // The method row is clicked before pay, as the test expects pay to go on to the payment
        // screen for that method.
        activity.findViewById(R.id.ll_aLi_pay).performClick();
        activity.findViewById(R.id.tv_pay).performClick();
        final ShadowActivity shadow = shadowOf(activity);
        final ShadowActivity.IntentForResult[] pay = {null};
        // Assigns inside the condition so the started intent is kept once it appears; the array
        // lets the lambda write it.
        waitFor(() -> (pay[0] = shadow.getNextStartedActivityForResult()) != null);
        assertEquals(OrderPayNewActivity.class.getName(), pay[0].intent.getComponent().getClassName());
        Map<String, Object> order = backend.records("pay_order").get(0);
        assertEquals("12.50", String.valueOf(order.get("amount")));
        assertEquals("m1", String.valueOf(order.get("objectId")));
        // The payment screen gets the server's order id as its order number, tying the two
        // together.
        assertEquals(String.valueOf(order.get("id")), pay[0].intent.getStringExtra(OrderPayNewActivity.EXTRA_ORDER_NO));
        // Creating the order alone must not close the page.
        assertFalse(activity.isFinishing());

        // Only this fed-back result, code 200 from the payment screen, closes the page, which then
        // hands 0xCC to its caller.
        shadow.receiveResult(pay[0].intent, 200, null);
        assertTrue(activity.isFinishing());
        assertEquals(0xCC, shadow.getResultCode());
    }

    @Test
    public void aCouponPickedIsMarkedAndSentWithTheOrder() throws Exception {
        backend.load(new File("src/test/resources/common-data"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleOnClickHelp.startCommonPayActivity(host, "m7", "921", 4);
        final CommonPayActivity activity = Robolectric.buildActivity(CommonPayActivity.class, Routes.nextForResult(host).intent).setup().get();
        final View coupons = activity.findViewById(R.id.ll_select_coupon_pay);
        // The coupon row only becomes tappable once shown, so the test waits for its visibility.
        waitFor(() -> coupons.getVisibility() == View.VISIBLE);
        coupons.performClick();
        // The coupon picker is a popup window, found as the latest one the application shadow saw.
        final PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final RecyclerView list = pop.getContentView().findViewById(R.id.rlv_common_list);
        waitFor(() -> Rows.row(list, "9折券") != null);
        // my coupons that can be used: the one tapped is marked, the other not
        Rows.row(list, "9折券").performClick();
        // The list's adapter wraps the coupon adapter with header and footer rows; unwrapping
        // reaches the items and their select flags.
        CouponListAdapter adapter = (CouponListAdapter) ((BaseHeaderFooterAdapter) list.getAdapter()).getWrappedAdapter();
        // Both flags are joined into one string so a failure shows the whole state: the tapped 9折券
        // is cp102, and cp101 stays unselected.
        assertEquals("cp101 false, cp102 true", adapter.getList().get(0).getCouponProId() + " " + adapter.getList().get(0).isSelect()
                + ", " + adapter.getList().get(1).getCouponProId() + " " + adapter.getList().get(1).isSelect());
        // the pay screen's own preOrderInfo (answered before the coupon row showed) already has useCoupon=true
        final int before = backend.requests().size();
        // The request count was taken just before this confirm, so only preOrderInfo calls it
        // causes are scanned; the pay screen's earlier call, already with useCoupon=true, would
        // match too.
        pop.getContentView().findViewById(R.id.tv_dialog_sure).performClick();
        final String[] sent = {null};
        waitFor(() -> {
            List<Map<String, Object>> all = backend.requests();
            // Scans the tail from before; params must be a map, and only a call with useCoupon
            // true has its couponId kept, the last such one winning.
            for (Map<String, Object> r : all.subList(before, all.size())) {
                if (String.valueOf(r.get("path")).endsWith("/master/pay/preOrderInfo") && r.get("params") instanceof Map
                        && "true".equals(String.valueOf(((Map<?, ?>) r.get("params")).get("useCoupon")))) {
                    sent[0] = String.valueOf(((Map<?, ?>) r.get("params")).get("couponId"));
                }
            }
            return sent[0] != null;
        });
        assertEquals("cp102", sent[0]);
    }

    @Test
    public void checkoutWithTooFewDiamondsOpensTheRechargeForTheShortfall() throws Exception {
        backend.load(DATA);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleOnClickHelp.startCommonPayActivity(host, "m2", "921", 4);
        Intent opened = Routes.nextForResult(host).intent;
        final CommonPayActivity activity = Robolectric.buildActivity(CommonPayActivity.class, opened).setup().get();
        final TextView pay = activity.findViewById(R.id.tv_pay);
        // The pay label changes to the recharge text after the server's answer; that change is the
        // sign the page is ready.
        waitFor(() -> "余额不足请充值".equals(pay.getText().toString()));
        assertEquals("余额不足请充值", pay.getText().toString());
        assertEquals("120钻石", ((TextView) activity.findViewById(R.id.tv_pay_money)).getText().toString());

        pay.performClick();
        Intent recharge = Routes.nextForResult(activity).intent;
        assertEquals(DiamondPurchaseActivity.class.getName(), recharge.getComponent().getClassName());
        // The shortfall, 70, against the price of 120 diamonds shown above.
        assertEquals(70, recharge.getIntExtra("amountOfMoney", 0));
        // Going to recharge must leave no order on the server.
        assertTrue(backend.records("pay_order").isEmpty());
    }

    @Test
    public void checkoutWithEnoughDiamondsTakesThemAndIsPaid() throws Exception {
        backend.load(DATA);
        UserPreferences.saveToken("tk-reward");
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            ModuleOnClickHelp.startCommonPayActivity(host, "m3", "921", 4);
            final CommonPayActivity activity = Robolectric.buildActivity(CommonPayActivity.class, Routes.nextForResult(host).intent).setup().get();
            final TextView pay = activity.findViewById(R.id.tv_pay);
            waitFor(() -> "6钻石".equals(((TextView) activity.findViewById(R.id.tv_pay_money)).getText().toString()));
            pay.performClick();
            // Paying with enough diamonds needs no further screen: the page finishes by itself.
            waitFor(activity::isFinishing);
            assertTrue(activity.isFinishing());
            // The price of 6 leaves 2 diamonds in the account, so the loaded data gave it 8
            // before.
            assertEquals("2", String.valueOf(backend.records("user").get(0).get("totalDiamond")));
            assertEquals("6", String.valueOf(backend.records("pay_order").get(0).get("amount")));
        } finally {
            UserPreferences.removeUserInfo();
        }
    }

    @Test
    public void theWalletPaysWithTheCodeSentToMyPhone() throws Exception {
        backend.load(DATA);
        UserPreferences.saveToken("tk-reward");
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            ModuleOnClickHelp.startCommonPayActivity(host, "m4", "921", 4);
            final CommonPayActivity activity = Robolectric.buildActivity(CommonPayActivity.class, Routes.nextForResult(host).intent).setup().get();
            // the order's details, which set the wallet as the pay method, have arrived
            waitFor(() -> activity.findViewById(R.id.ll_ai_yi_pay).getVisibility() == View.VISIBLE
                    && ((TextView) activity.findViewById(R.id.tv_order_module_title)).length() > 0);
            activity.findViewById(R.id.tv_pay).performClick();
            // Pay opens a confirm dialog instead of paying straight away; the test waits until it
            // shows.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            final android.app.Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.tv_phone_code).performClick();
            // Asking for the code makes the backend hold a code for the account's phone; the test
            // reads it back from there.
            waitFor(() -> backend.codeFor("13800000005") != null);
            ((EditText) confirm.findViewById(R.id.et_text)).setText("000000".equals(backend.codeFor("13800000005")) ? "111111" : "000000");
            // The entry set just before always differs from the real code: it is 000000, or 111111
            // when the real code is 000000.
            confirm.findViewById(R.id.dialog_information_ok).performClick();
            // Waits until any recorded request mentions v592, so the refused attempt has reached
            // the server before the empty-order check.
            waitFor(() -> backend.requests().toString().contains("v592"));
            assertTrue("a wrong code pays nothing", backend.records("pay_order").isEmpty());

            ((EditText) confirm.findViewById(R.id.et_text)).setText(backend.codeFor("13800000005"));
            // The same dialog is reused with the real code typed in.
            confirm.findViewById(R.id.dialog_information_ok).performClick();
            waitFor(() -> !backend.records("pay_order").isEmpty());
            assertEquals("70", String.valueOf(backend.records("user").get(0).get("aiyiBalance")));
        } finally {
            UserPreferences.removeUserInfo();
        }
    }

    @Test
    public void aCodeForTheObjectPaysOnceAndOtherCodesAreRefused() throws Exception {
        backend.load(DATA);
        UserPreferences.saveToken("tk-reward");
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            ModuleOnClickHelp.startCommonPayActivity(host, "m5", "921", 4);
            final CommonPayActivity activity = Robolectric.buildActivity(CommonPayActivity.class, Routes.nextForResult(host).intent).setup().get();
            final EditText code = activity.findViewById(R.id.et_code);
            waitFor(() -> code.getVisibility() == View.VISIBLE);
            // Each refused code is tried in turn on the same page, which must neither record an
            // order nor close.
            for (String refused : new String[] {"CODE4", "USED5", "NOCODE"}) {
                // The request count before the click, so the wait ends once this attempt's request
                // is recorded.
                int sent = backend.requests().size();
                code.setText(refused);
                activity.findViewById(R.id.tv_pay).performClick();
                waitFor(() -> backend.requests().size() > sent);
                assertTrue(refused, backend.records("pay_order").isEmpty());
                assertFalse(activity.isFinishing());
            }
            code.setText("CODE5");
            activity.findViewById(R.id.tv_pay).performClick();
            waitFor(activity::isFinishing);
            assertTrue(activity.isFinishing());
            // The accepted code is stored on the order together with the object it paid for.
            assertEquals("CODE5", String.valueOf(backend.records("pay_order").get(0).get("code")));
            assertEquals("m5", String.valueOf(backend.records("pay_order").get(0).get("objectId")));
            // The first pay_code record is marked used after paying; the second stays unused.
            assertEquals("1", String.valueOf(backend.records("pay_code").get(0).get("used")));
            assertEquals("0", String.valueOf(backend.records("pay_code").get(1).get("used")));
        } finally {
            UserPreferences.removeUserInfo();
        }
    }
}
