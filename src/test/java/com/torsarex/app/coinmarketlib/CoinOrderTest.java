/*
 * Drives the coin mall's activities under Robolectric against a shared local backend, checking
 * both the screens and the records the backend stores. Before each test, signIn reloads the data
 * folder, points the route library at the current test's Application and saves a token. signOut
 * clears the user again afterwards. The order tests chain orderAndGoToPay and pay: the confirm
 * screen, its dialog, the pay screen it starts and that screen's own dialog. Each step waits on
 * the main looper through waitFor before the next step reads the outcome.
 */
package com.torsarex.app.coinmarketlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.coinmarketlib.ui.activity.ConfirmOrderActivity;
import com.torsarex.app.coinmarketlib.ui.activity.MyOrderActivity;
import com.torsarex.app.coinmarketlib.ui.activity.PayActivity;
import com.torsarex.app.coinmarketlib.ui.activity.SelectAddressActivity;
import com.torsarex.app.coinmarketlib.ui.activity.ShoppingCartActivity;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.testing.Touch;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Coin mall: the cart's two items are ordered, one order each, to the default address and paid in coins,
 * which the account's balance then shows less; a balance short of the price leaves the order
 * unpaid. My delivery addresses are listed, one made the default is stored so, and one deleted
 * leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinOrderTest {

    /**
     * The backend starts from this folder and is reloaded from it before every test, so records
     * written by one test do not reach the next.
     */
    private static final File DATA = new File("src/test/resources/market-data");
    /**
     * One cart line: two of one product at 300 coins each, totalling 600. It is reused alone as
     * the single line in the short-balance test.
     */
    private static final String ONE = "{\"id\":\"c1\",\"count\":\"2\",\"totalConsumePoint\":\"600\","
            + "\"awardProduct\":{\"id\":\"1\",\"name\":\"保温杯\",\"consumePoint\":\"300\",\"image\":\"\"}}";
    /**
     * Two cart lines worth 600 and 200, so the order handed to the confirm screen totals 800,
     * matching the calculate_money extra.
     */
    private static final String CART = "[" + ONE + ",{\"id\":\"c2\",\"count\":\"1\",\"totalConsumePoint\":\"200\","
            + "\"awardProduct\":{\"id\":\"4\",\"name\":\"笔记本\",\"consumePoint\":\"200\",\"image\":\"\"}}]";
    /**
     * Shared by all tests in the class: startBackend creates it once and signIn reloads its data.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // The app takes its server address from this system property, so it must be set before any
        // activity sends a request.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        // ARouter is set up once per class loader and starts a route given no context from the
        // Application it was set up with; each test has its own
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // The field is private and static, hence setAccessible and a null target in set.
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // The token is saved before any activity starts, so the screens' requests go out signed
        // in.
        UserPreferences.saveToken("token-market");
        // as after the privacy consent, when the framework starts the image loader
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
    }

    @After
    public void signOut() {
        // Clears the saved user so that one set in a test, such as id 7 in the unpaid-order test,
        // does not carry into the next.
        UserPreferences.removeUserInfo();
    }

    /**
     * Checks the condition first, then idles the main looper so posted callbacks run, then sleeps
     * 50 ms, for at most 100 rounds (about five seconds). A timeout returns silently, so every
     * caller asserts afterwards.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Waits until the latest alert dialog carries exactly this message, then presses its positive
     * button and idles. Matching the message keeps an earlier, still-latest dialog from being
     * pressed by mistake.
     */
    private static void confirmDialog(String message) throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the cart's order as the cart's checkout starts it, and answers "pay now"; gives the pay screen's start. */
    private Intent orderAndGoToPay() throws Exception {
        // The same extras the cart's checkout passes: the two-line cart as JSON and its total of
        // 800.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("select_cart_list", CART).putExtra("calculate_money", 800);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, start).setup().get();
        final TextView name = confirm.findViewById(R.id.name);
        // The address name is filled in only after the default address arrives from the backend,
        // so it is awaited before the check.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("李明", name.getText().toString());

        // Confirming places the order and then asks whether to pay now; the positive answer in
        // confirmDialog routes on to the pay screen.
        confirm.findViewById(R.id.confirm).performClick();
        confirmDialog("订单添加成功，是否去支付？");
        // the route passes ARouter's worker thread before the pay screen starts
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked at.
        return shadowOf(confirm).getNextStartedActivity();
    }

    /**
     * Starts the pay screen from the given intent, presses pay, accepts the confirmation and waits
     * until the backend has logged a toPayOrder request. The final idle lets the response's
     * callbacks run before the caller inspects results.
     */
    private PayActivity pay(Intent start) throws Exception {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, start).setup().get();
        pay.findViewById(R.id.pay).performClick();
        confirmDialog("是否确定支付");
        waitFor(() -> backend.requests().toString().contains("toPayOrder"));
        shadowOf(Looper.getMainLooper()).idle();
        return pay;
    }

    @Test
    public void twoItemCartPaidInCoinsListsEachOrderPaidAndLowersTheBalance() throws Exception {
        Intent toPay = orderAndGoToPay();
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());
        // Before payment, the coin_order record at index 4 still holds status 0, the same status
        // the short-balance test expects of an order left unpaid.
        assertEquals("0", String.valueOf(backend.records("coin_order").get(4).get("status")));

        // the pay screen lists each item with its own order
        PayActivity pay = pay(toPay);
        // The success message appears only after the payment response; accepting it moves on to
        // the order list.
        confirmDialog("订单支付成功");
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent orders = shadowOf(pay).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, orders).setup().get();
        // it opens on the paid orders' tab ("to receive")
        final RecyclerView list = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":1").getView().findViewById(R.id.order_list);
        // A third product name is expected besides the two just paid, so the list also holds a
        // paid order already in the fixture.
        waitFor(() -> Rows.texts(list).containsAll(Arrays.asList("保温杯", "笔记本", "工具包")));
        assertTrue(Rows.texts(list).containsAll(Arrays.asList("保温杯", "笔记本", "工具包")));

        // The cart screen shows the coin balance: the account's 1000 coins (the figure the
        // short-balance test reads) less the 800 paid leaves 200.
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        final TextView balance = cart.findViewById(R.id.coin_total);
        waitFor(() -> "200".contentEquals(balance.getText()));
        assertEquals("200", balance.getText().toString());
    }

    @Test
    public void aBalanceShortOfTheOrderLeavesItUnpaid() throws Exception {
        // the stored unpaid order o3 costs 5000 coins, the account holds 1000
        pay(new Intent().putExtra("select_cart_list", "[" + ONE + "]").putExtra("order_id_list", "[{\"userOrderId\":\"o3\"}]"));

        // The pay request names o3, taken from the order_id_list extra.
        assertTrue(backend.requests().toString().contains("\"userOrderId\":\"o3\""));
        // The order keeps status 0 and the balance stays at 1000, because 1000 is short of 5000.
        assertEquals("0", String.valueOf(backend.records("coin_order").get(2).get("status")));
        assertEquals("1000", String.valueOf(backend.records("user").get(0).get("goldBalance")));
    }

    @Test
    public void addressListShowsMyAddressesSetsTheDefaultAndDeletesOne() throws Exception {
        SelectAddressActivity activity = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.address_list);
        // Rows arrive from the backend after start, so the test waits for at least two rows and
        // for the second to bind a name view.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2
                && row(list, 1).itemView.findViewById(R.id.name) != null);
        RecyclerView.ViewHolder second = row(list, 1);
        assertEquals("王芳", ((TextView) second.itemView.findViewById(R.id.name)).getText().toString());

        // Ticking the default box on the second row must set status 1 on the coin_address record
        // at index 1.
        second.itemView.findViewById(R.id.default_cb).performClick();
        waitFor(() -> "1".equals(String.valueOf(backend.records("coin_address").get(1).get("status"))));
        assertEquals("1", String.valueOf(backend.records("coin_address").get(1).get("status")));

        // in edit mode one deleted leaves the list
        activity.findViewById(R.id.title_right_text).performClick();
        Rows.row(list, "王芳").findViewById(R.id.delete).performClick();
        // The delete asks for confirmation in a dialog; the delete happens only through its
        // confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm_button).performClick();
        waitFor(() -> !Rows.texts(list).contains("王芳") && Rows.texts(list).contains("李明"));
        assertTrue(Rows.texts(list).contains("李明"));
        assertTrue(!Rows.texts(list).contains("王芳"));
    }

    /**
     * Creates and binds a fresh holder for the position straight from the adapter instead of
     * reading an attached child. This works whether or not the list has laid the row out, and the
     * holder is never attached to the list.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().onBindViewHolder(holder, position);
        return holder;
    }

    /** An unpaid order's row shows 取消订单 and 去支付 with their words; a touch on 取消订单, confirmed, cancels it. */
    @Test
    public void unpaidOrderRowShowsItsButtonsAndATouchCancelsIt() throws Exception {
        // This test also saves a user with id 7, which signOut removes again.
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        // Position 0 opens the first tab, where the unpaid orders are listed.
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra(MyOrderActivity.FRAGMENT_POSITION, 0)).setup().get();
        final RecyclerView list = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView().findViewById(R.id.order_list);
        // the orders: the list's count holds its load-more footer before they come
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // Lays the activity out on screen so that the list has a first child and the Touch helpers
        // can check what is visible.
        Touch.layoutOnScreen(activity);
        View row = list.getChildAt(0);
        Touch.assertShows(row.findViewById(R.id.cancel_order));
        Touch.assertShows(row.findViewById(R.id.go_afford));
        assertEquals("去支付", ((TextView) row.findViewById(R.id.go_afford)).getText().toString());

        // Touch.tap sends the touch through the activity, unlike the direct performClick used
        // elsewhere.
        Touch.tap(activity, row.findViewById(R.id.cancel_order));
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm_button).performClick();
        // The cancel counts as stored once any coin_order record reaches status 4.
        waitFor(() -> backend.records("coin_order").stream().anyMatch(o -> "4".equals(String.valueOf(o.get("status")))));
        assertTrue(backend.records("coin_order").stream().anyMatch(o -> "4".equals(String.valueOf(o.get("status")))));
    }
}
