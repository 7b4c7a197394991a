/*
 * Drives the Alipay and WeChat payment screens under Robolectric, using class-wide Alipay merchant
 * settings built around an RSA key pair made in the test. Each Alipay screen starts paying as soon
 * as it opens, so the tests first wait for that answer and then tap pay again. Before the second
 * tap they change what PayTask or WXAPIFactory will report. The status text and the activity's
 * result code and result intent show the outcome. tearDown resets both test hooks after every
 * test, so no answer set by one test reaches the next.
 */
package com.torsarex.app.paylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.paylib.activity.OrderPayActivity;
import com.torsarex.app.paylib.activity.OrderPayChildActivity;
import com.torsarex.app.paylib.activity.OrderPayNewActivity;
import com.torsarex.app.paylib.activity.SelectPaymentActivity;
import com.torsarex.app.paylib.ali.PayResult;
import com.torsarex.app.paylib.wx.WXManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

/**
 * Payment screens: the server-signed order screen pays through Alipay or WeChat with the
 * data of the app's PayLibManager listener. The billing stand-ins answer unpaid unless the test
 * itself makes them pay.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /** The test's own merchant key: the app reads the Alipay settings when it starts. */
    private static KeyPair merchant;

    /**
     * Runs once per class, before any test's application starts, so the app finds these properties
     * when it reads its Alipay settings.
     */
    @BeforeClass
    public static void merchantSettings() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit RSA pair is generated fresh for each run, and the private half becomes the
        // merchant signing key.
        generator.initialize(1024);
        merchant = generator.generateKeyPair();
        System.setProperty(CustomApplicationLike.ALIPAY_PARTNER_SETTING, "2088000000000001");
        System.setProperty(CustomApplicationLike.ALIPAY_SELLER_SETTING, "pay@example.test");
        // getEncoded on an RSA private key gives its PKCS#8 bytes, which are stored here as Base64
        // text.
        System.setProperty(CustomApplicationLike.ALIPAY_RSA_PRIVATE_SETTING,
                Base64.getEncoder().encodeToString(merchant.getPrivate().getEncoded()));
    }

    @AfterClass
    public static void clearMerchantSettings() {
        // Removes the merchant properties so test classes that run later in the same JVM do not
        // see them.
        System.clearProperty(CustomApplicationLike.ALIPAY_PARTNER_SETTING);
        System.clearProperty(CustomApplicationLike.ALIPAY_SELLER_SETTING);
        System.clearProperty(CustomApplicationLike.ALIPAY_RSA_PRIVATE_SETTING);
    }

    @After
    public void tearDown() {
        // Setting null puts back the default unpaid answer that the first Alipay attempt in each
        // test relies on.
        PayTask.setResultForTest(null);
        WXAPIFactory.setInstalledForTest(false);
    }

    /**
     * Builds the server-signed Alipay screen for order NO1 priced "12.50". setup() resumes the
     * activity, which starts a payment right away.
     */
    private OrderPayNewActivity startAlipay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayNewActivity.class);
        intent.putExtra(OrderPayNewActivity.EXTRA_ORDER_PAYMENT, OrderPayNewActivity.PAYMENT_ZHIFUBAO);
        intent.putExtra(OrderPayNewActivity.EXTRA_ORDER_NAME, "会员");
        intent.putExtra(OrderPayNewActivity.EXTRA_ORDER_NO, "NO1");
        intent.putExtra(OrderPayNewActivity.EXTRA_ORDER_PRICE, "12.50");
        // The screen passes this pre-signed order string to PayTask unchanged, and the first test
        // checks that through getLastOrderInfo.
        intent.putExtra(OrderPayNewActivity.EXTRA_PAY_A_LI, "app_id=1&biz_content=x&sign=s");
        return Robolectric.buildActivity(OrderPayNewActivity.class, intent).setup().get();
    }

    private void payAndWait(Activity activity) throws InterruptedException {
        // Tapping pay starts another attempt on the same screen, and the method waits for its
        // answer.
        activity.findViewById(com.wltx.app.zgylsb.R.id.pay).performClick();
        waitForAnswer(activity);
    }

    /** ZfbManager asks PayTask on a worker thread and posts the answer to the main thread. */
    private void waitForAnswer(Activity activity) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart. It stops as soon as the status text is no longer
        // "支付中", and it also stops on timeout without failing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!"支付中".equals(status(activity))) {
                return;
            }
            Thread.sleep(50);
        }
    }

    private String status(Activity activity) {
        return ((TextView) activity.findViewById(com.wltx.app.zgylsb.R.id.status)).getText().toString();
    }

    @Test
    public void alipayUnpaidThenPaidByTheTest() throws Exception {
        // The app's PayLibManager listener must already be registered at application start, or no
        // pay data could reach the screen.
        assertNotNull("the app's listener gives the pay data", PayLibManager.getPayListener());
        OrderPayNewActivity activity = startAlipay();
        // The price extra "12.50" is shown with a "￥" prefix.
        assertEquals("￥12.50", ((TextView) activity.findViewById(com.wltx.app.zgylsb.R.id.orderprice)).getText().toString());
        assertEquals("支付宝", ((TextView) activity.findViewById(com.wltx.app.zgylsb.R.id.paytype)).getText().toString());

        // the screen pays as soon as it opens
        waitForAnswer(activity);
        // The first answer is the default unpaid one, so the screen sets the fail result and
        // passes along code "6001".
        assertEquals("支付失败", status(activity));
        // This shadow is kept and read again after the second payment, where its result code has
        // changed to success.
        ShadowActivity sa = shadowOf(activity);
        assertEquals(OrderPayNewActivity.RESULT_CODE_PAY_FAIL, sa.getResultCode());
        assertEquals("6001", sa.getResultIntent().getStringExtra("code"));
        assertEquals("app_id=1&biz_content=x&sign=s", PayTask.getLastOrderInfo());

        // From here on PayTask answers with status 9000, which the screen shows as paid and which
        // hides the pay button.
        PayTask.setResultForTest("resultStatus={9000};memo={};result={ok}");
        payAndWait(activity);
        assertEquals("支付成功", status(activity));
        assertEquals(OrderPayNewActivity.RESULT_CODE_PAY_SUCCESS, sa.getResultCode());
        assertEquals(View.GONE, activity.findViewById(com.wltx.app.zgylsb.R.id.pay).getVisibility());
    }

    @Test
    public void clientSignedAlipayOrderCarriesTheMerchantOfTheSettingsAndItsSign() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayChildActivity.class);
        intent.putExtra(OrderPayActivity.EXTRA_ORDER_PAYMENT, OrderPayActivity.PAYMENT_ZHIFUBAO);
        intent.putExtra(OrderPayActivity.EXTRA_ORDER_NAME, "课程");
        intent.putExtra(OrderPayActivity.EXTRA_ORDER_NO, "NO3");
        // This older screen takes the price as a double rather than text, and it builds and signs
        // the Alipay order itself from the merchant settings.
        intent.putExtra(OrderPayActivity.EXTRA_ORDER_PRICE, 5.0);
        OrderPayChildActivity activity = Robolectric.buildActivity(OrderPayChildActivity.class, intent).setup().get();
        waitForAnswer(activity);
        assertEquals("unpaid: the stand-in was not told to pay", "支付失败", status(activity));
        assertEquals(OrderPayActivity.RESULT_CODE_PAY_FAIL, shadowOf(activity).getResultCode());

        String order = PayTask.getLastOrderInfo();
        // The order must begin with the partner and seller set in merchantSettings, followed by
        // the order number.
        assertTrue(order, order.startsWith("partner=\"2088000000000001\"&seller_id=\"pay@example.test\"&out_trade_no=\"NO3\""));
        // 7 is the length of &sign=" with its opening quote. The value runs to the next quote and
        // is URL-decoded and then Base64-decoded. For example, ...&sign="AB%3D" gives the bytes of
        // "AB=".
        int at = order.indexOf("&sign=\"");
        String signed = URLDecoder.decode(order.substring(at + 7, order.indexOf('"', at + 7)), "UTF-8");
        Signature check = Signature.getInstance("SHA1WithRSA");
        check.initVerify(merchant.getPublic());
        // The signature covers everything before "&sign", so the verifier is fed exactly that
        // prefix.
        check.update(order.substring(0, at).getBytes("UTF-8"));
        // Checking with the public half of the test's own pair shows that the app signed with the
        // key taken from the settings.
        assertTrue("signed with the merchant key", check.verify(Base64.getDecoder().decode(signed)));
    }

    @Test
    public void alipayBeingConfirmedCountsAsSuccessWithoutImage() throws Exception {
        // Status 8000 is set before the screen opens, because the first automatic payment is the
        // one under test.
        PayTask.setResultForTest("resultStatus={8000};memo={};result={}");
        OrderPayNewActivity activity = startAlipay();
        waitForAnswer(activity);
        assertEquals("支付结果确认中", status(activity));
        // The screen shows its confirming text but still returns the success result code.
        assertEquals(OrderPayNewActivity.RESULT_CODE_PAY_SUCCESS, shadowOf(activity).getResultCode());
        // The state image stays hidden for this result.
        assertEquals(View.GONE, activity.findViewById(com.wltx.app.zgylsb.R.id.paylib_img_state).getVisibility());
    }

    @Test
    public void wechatWithoutClientFailsAndAnswerComesThroughOnResp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayNewActivity.class);
        intent.putExtra(OrderPayNewActivity.EXTRA_ORDER_PAYMENT, OrderPayNewActivity.PAYMENT_WEIXIN);
        intent.putExtra(OrderPayNewActivity.EXTRA_ORDER_NO, "NO2");
        intent.putExtra(OrderPayNewActivity.EXTRA_ORDER_PRICE, "1.00");
        intent.putExtra(OrderPayNewActivity.EXTRA_PAY_NONCE_STR, "n1");
        intent.putExtra(OrderPayNewActivity.EXTRA_PAY_PREPAY_ID, "wx1");
        intent.putExtra(OrderPayNewActivity.EXTRA_PAY_SIGN, "S");
        intent.putExtra(OrderPayNewActivity.EXTRA_PAY_TIME_STAMP, "1700000000");
        OrderPayNewActivity activity = Robolectric.buildActivity(OrderPayNewActivity.class, intent).setup().get();

        // WeChat is reported as not installed by default, so the automatic attempt fails and the
        // result intent carries code "-1".
        waitForAnswer(activity);
        assertEquals("支付失败", status(activity));
        assertEquals("-1", shadowOf(activity).getResultIntent().getStringExtra("code"));

        WXAPIFactory.setInstalledForTest(true);
        payAndWait(activity);
        // The last request sent to WeChat must carry the prepay id from the intent and the app id
        // from the app's listener.
        PayReq sent = (PayReq) WXAPIFactory.getSentRequests().get(WXAPIFactory.getSentRequests().size() - 1);
        assertEquals("wx1", sent.prepayId);
        assertEquals(PayLibManager.getPayListener().initWeiXinPay().getAppId(), sent.appId);
        BaseResp resp = new BaseResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // WeChat's answer arrives through WXManager.onResp rather than through the activity, and
        // one idle of the main looper delivers it to the screen.
        WXManager.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付成功", status(activity));
    }

    @Test
    public void orderWithoutNumberClosesAtOnce() {
        // Only a price is given. Without an order number the activity finishes during setup().
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayNewActivity.class);
        intent.putExtra(OrderPayNewActivity.EXTRA_ORDER_PRICE, "1.00");
        OrderPayNewActivity activity = Robolectric.buildActivity(OrderPayNewActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectPaymentShowsBothWhenTheAppConfiguresBoth() {
        // Both payment rows appear only because the app's listener enables both methods.
        SelectPaymentActivity activity = Robolectric.buildActivity(SelectPaymentActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(com.wltx.app.zgylsb.R.id.payment_weixin).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(com.wltx.app.zgylsb.R.id.payment_zhifubao).getVisibility());
    }

    @Test
    public void payResultParsesStatusMemoAndResult() {
        // Each value is read from inside its braces, so empty braces give "" and a null input
        // leaves the status null.
        PayResult r = new PayResult("resultStatus={4000};memo={系统繁忙};result={}");
        assertEquals("4000", r.getResultStatus());
        assertEquals("系统繁忙", r.getMemo());
        assertEquals("", r.getResult());
        assertTrue(new PayResult(null).getResultStatus() == null);
    }
}
