/*
 * Drives the diamond purchase screen in Robolectric against a shared local backend loaded from
 * common2-data. The test starts the screen with an amount, picks Alipay and pays, then polls until
 * the screen has launched the payment screen for a result. It checks the order the backend
 * recorded against the extras of that launch. Finally it feeds two results back to see which one
 * closes the screen.
 */
package com.torsarex.app.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.commonlib.ui.activity.DiamondPurchaseActivity;
import com.torsarex.app.paylib.activity.OrderPayNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Map;

import backend.BackendServer;

/**
 * Buy diamonds: the amount is shown, Alipay is chosen, the order is made on the server
 * and the payment screen opens with it. Only a paid result (200, set here by the test) closes the
 * screen; any other result leaves it open.
 */
@RunWith(RobolectricTestRunner.class)
public class DiamondPurchaseTest {

    private static final File DATA = new File("src/test/resources/common2-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Test
    public void alipayOrderOpensThePaymentAndOnlyAPaidResultCloses() throws Exception {
        backend.load(DATA);
        Intent start = new Intent().putExtra("amountOfMoney", 30);
        start.setClassName("com.wltx.app.zgylsb", DiamondPurchaseActivity.class.getName());
        DiamondPurchaseActivity activity = Robolectric.buildActivity(DiamondPurchaseActivity.class, start).setup().get();
        // The amount arrives as an int extra and is shown with two decimals, so 30 becomes 30.00.
        assertEquals("需支付:30.00元", ((TextView) activity.findViewById(R.id.amount_to_be_paid_tv)).getText().toString());

        // The Alipay row is chosen before the payment button is pressed.
        activity.findViewById(R.id.alibaba_pay_relay).performClick();
        activity.findViewById(R.id.payment_tv).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pay = null;
        // The same polling as elsewhere, except that the check itself takes the started launch off
        // the shadow's queue, so it is read only once.
        for (int i = 0; i < 100 && pay == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pay = shadow.getNextStartedActivityForResult();
            if (pay == null) {
                Thread.sleep(50);
            }
        }
        assertEquals(OrderPayNewActivity.class.getName(), pay.intent.getComponent().getClassName());
        // The first pay_order record is the order this purchase made; its amount and module id are
        // what the server received.
        Map<String, Object> order = backend.records("pay_order").get(0);
        assertEquals("30", String.valueOf(order.get("amount")));
        assertEquals("92701", String.valueOf(order.get("moduleId")));
        // The order number handed to the payment screen is the record's id, and the price is the
        // amount as text.
        assertEquals(String.valueOf(order.get("id")), pay.intent.getStringExtra(OrderPayNewActivity.EXTRA_ORDER_NO));
        assertEquals("30", pay.intent.getStringExtra(OrderPayNewActivity.EXTRA_ORDER_PRICE));

        // Result code 0, a cancelled payment, leaves the screen open.
        shadow.receiveResult(pay.intent, 0, null);
        assertFalse(activity.isFinishing());
        shadow.receiveResult(pay.intent, 200, null);
        assertTrue(activity.isFinishing());
        assertEquals(200, shadow.getResultCode());
    }
}
