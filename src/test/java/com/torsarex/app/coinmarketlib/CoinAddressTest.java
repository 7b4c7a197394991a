/*
 * Drives the coin mall's order and address screens with Robolectric against a shared local
 * BackendServer. An order row opens its detail with the delivery address. A new address gets its
 * county from the district picker and is saved. A phone-sized address list is tapped to pick one,
 * and an edited address is listed again. Every activity is opened through open, which keeps its
 * controller so signOut can tear it down. The test moves between screens itself: it reads the
 * started intent, opens the next activity and feeds results back with receiveResult.
 */
package com.torsarex.app.coinmarketlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.coinmarketlib.ui.activity.DistrictActivity;
import com.torsarex.app.coinmarketlib.ui.activity.MyOrderActivity;
import com.torsarex.app.coinmarketlib.ui.activity.NewAddressActivity;
import com.torsarex.app.coinmarketlib.ui.activity.OrderDetailActivity;
import com.torsarex.app.coinmarketlib.ui.activity.SelectAddressActivity;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Touch;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The coin mall screens the other coin tests leave: an order's detail shows the
 * delivery address the order holds; a new delivery address takes its county from the district
 * picker (province, city, county from the server) and is stored with the form's values under the
 * names the address list reads, which then lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinAddressTest {

    private static final File DATA = new File("src/test/resources/market-data");
    private static BackendServer backend;
    /**
     * Controllers opened by the current test. JUnit makes a new instance per test, so this list
     * only ever holds one test's activities; signOut drains it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        // ARouter starts a route given no context from the Application it was set up with; each test has its own
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        UserPreferences.saveToken("token-market");
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
    }

    @After
    public void signOut() {
        for (ActivityController<?> c : opened) {
            // Pause, stop and destroy run each activity's lifecycle callbacks in order, so nothing
            // one test opened stays live into the next.
            c.pause().stop().destroy();
        }
        UserPreferences.removeUserInfo();
    }

    /**
     * Builds the activity with the given intent and runs it through setup, then records its
     * controller for teardown.
     */
    private <T extends Activity> T open(Class<T> type, Intent start) {
        ActivityController<T> c = Robolectric.buildActivity(type, start).setup();
        opened.add(c);
        return c.get();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Same polling as elsewhere: up to 100 checks with idling and a 50 ms sleep between them,
        // returning silently on timeout so the next assertion reports the failure.
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Binds a fresh holder of the position's view type, giving that row's views without a
        // layout pass. Each call makes a new holder, so a click on it reaches whatever listener
        // the adapter binds.
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().onBindViewHolder(holder, position);
        return holder;
    }

    /** Waits for the picker's current level to list NAME, and picks it. */
    private static void pick(Activity picker, String name) throws Exception {
        // Each poll looks the list up again and requires row 0 to have a district text view, so a
        // footer or empty row does not count as loaded. NAME must also be among the rows.
        waitFor(() -> {
            RecyclerView list = picker.findViewById(R.id.district_list);
            return list != null && list.getAdapter().getItemCount() > 0 && row(list, 0).itemView.findViewById(R.id.district) != null
                    && position(list, name) >= 0;
        });
        RecyclerView list = picker.findViewById(R.id.district_list);
        row(list, position(list, name)).itemView.performClick();
        // Runs the work the click posted, such as loading the next level or setting the picker's
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Linear scan that binds every row and returns the first position whose district text equals
     * NAME. Returns -1 when nothing matches, including rows without a district view.
     */
    private static int position(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView text = row(list, i).itemView.findViewById(R.id.district);
            if (text != null && name.contentEquals(text.getText())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void orderDetailShowsTheOrdersDeliveryAddress() throws Exception {
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent());
        final RecyclerView list = orders.findViewById(R.id.order_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && row(list, 0).itemView.findViewById(R.id.product_title) != null);
        row(list, 0).itemView.performClick();
        // the route is started from the Application, past ARouter's worker thread
        Intent start = null;
        // Same 100 × 50 ms polling, but it keeps the started intent. If none arrives, start stays
        // null and the next line fails with a NullPointerException rather than an assertion
        // message.
        for (int i = 0; i < 100 && (start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(OrderDetailActivity.class.getName(), start.getComponent().getClassName());

        // Opening with the captured intent gives the detail screen the extras the route passed.
        OrderDetailActivity detail = open(OrderDetailActivity.class, start);
        final TextView name = detail.findViewById(R.id.name);
        // Waits for any name text, then checks name, phone and postal code as the server returned
        // them for the first order.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("李明", name.getText().toString());
        assertEquals("13800000007", ((TextView) detail.findViewById(R.id.phone)).getText().toString());
        assertEquals("100080", ((TextView) detail.findViewById(R.id.cart_postal_code)).getText().toString());
    }

    @Test
    public void newAddressTakesTheCountyPickedAndIsListed() throws Exception {
        SelectAddressActivity addresses = open(SelectAddressActivity.class, new Intent());
        addresses.findViewById(R.id.new_address).performClick();
        // Keeps the intent the list started for a result; toForm.intent is passed back to
        // receiveResult later so the result matches that request.
        ShadowActivity.IntentForResult toForm = Routes.nextForResult(addresses);
        NewAddressActivity form = open(NewAddressActivity.class, toForm.intent);

        form.findViewById(R.id.addAdress_province).performClick();
        ShadowActivity.IntentForResult toPicker = Routes.nextForResult(form);
        assertEquals(DistrictActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        DistrictActivity picker = open(DistrictActivity.class, toPicker.intent);
        // Picks three levels in order: province, city, county. Each pick waits for its level's
        // rows to appear.
        pick(picker, "北京");
        pick(picker, "北京市");
        pick(picker, "朝阳区");
        assertEquals(NewAddressActivity.RESPONSE_FOR_CHOOSE_ADDRESS, shadowOf(picker).getResultCode());
        // The picker's result code and intent are handed to the form explicitly, since each
        // activity here was built on its own.
        shadowOf(form).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Expected form: province, city and county joined by hyphens, e.g. 北京-北京市-朝阳区.
        assertEquals("北京-北京市-朝阳区", ((TextView) form.findViewById(R.id.addAdress_province)).getText().toString());

        ((EditText) form.findViewById(R.id.addAdress_shouhuoren)).setText("赵强");
        ((EditText) form.findViewById(R.id.addAdress_phone)).setText("13700000001");
        ((EditText) form.findViewById(R.id.addAdress_email)).setText("zq@example.com");
        ((EditText) form.findViewById(R.id.addAdress_detailadress)).setText("建国路8号");
        ((EditText) form.findViewById(R.id.addAdress_postalcode)).setText("100022");
        form.findViewById(R.id.addAdress_save).performClick();
        // The backend record is read only after the form has finished following the save click.
        waitFor(() -> form.isFinishing());

        // Index 2 is the third record, so the fixture is expected to hold two addresses before
        // this one is appended.
        Map<String, Object> added = backend.records("coin_address").get(2);
        assertEquals("赵强", added.get("userName"));
        assertEquals("13700000001", added.get("phone"));
        assertEquals("zq@example.com", added.get("email"));
        assertEquals("建国路8号", added.get("address"));
        assertEquals("100022", added.get("postalCode"));
        // The form's result code goes back to the list, which is then expected to show the new
        // address as its third row.
        shadowOf(addresses).receiveResult(toForm.intent, shadowOf(form).getResultCode(), null);
        final RecyclerView list = addresses.findViewById(R.id.address_list);
        waitFor(() -> list.getAdapter().getItemCount() >= 3 && row(list, 2).itemView.findViewById(R.id.name) != null);
        // The row joins the picked region and the detail address with a space.
        assertEquals("北京-北京市-朝阳区 建国路8号", ((TextView) row(list, 2).itemView.findViewById(R.id.address)).getText().toString());
    }

    /** On a phone's screen 选择收货地址 shows my addresses within the screen, and a touch on one picks it. */
    @Test
    public void onAPhoneMyAddressesShowAndATouchPicksOne() throws Exception {
        SelectAddressActivity addresses = open(SelectAddressActivity.class, new Intent());
        RecyclerView list = addresses.findViewById(R.id.address_list);
        // both of my addresses: the list's count holds its footer before they come
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // Called after the wait, once the address rows have arrived.
        Touch.assertRowsOnPhone(addresses, list);
        Touch.tap(addresses, list.getChildAt(0));
        // Tapping a row is expected to set result code 2001 and finish the list, returning the
        // pick to its caller.
        assertEquals(2001, shadowOf(addresses).getResultCode());
        assertTrue(addresses.isFinishing());
    }

    @Test
    public void anAddressEditedIsListedWithItsNewName() throws Exception {
        SelectAddressActivity addresses = open(SelectAddressActivity.class, new Intent());
        final RecyclerView list = addresses.findViewById(R.id.address_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1
                && row(list, 0).itemView.findViewById(R.id.name) != null);
        // The title's right text is tapped before row 0's edit control is clicked.
        addresses.findViewById(R.id.title_right_text).performClick();
        row(list, 0).itemView.findViewById(R.id.edit).performClick();
        ShadowActivity.IntentForResult toForm = Routes.nextForResult(addresses);
        NewAddressActivity form = open(NewAddressActivity.class, toForm.intent);
        ((EditText) form.findViewById(R.id.addAdress_shouhuoren)).setText("李华");
        form.findViewById(R.id.addAdress_save).performClick();
        waitFor(() -> form.isFinishing());
        // Record 0, the first row's address, must now carry the new name.
        assertEquals("李华", backend.records("coin_address").get(0).get("userName"));

        shadowOf(addresses).receiveResult(toForm.intent, shadowOf(form).getResultCode(), null);
        // Row 0 is rebound on every poll, so the wait sees the reloaded name once the list
        // refreshes.
        waitFor(() -> "李华".contentEquals(((TextView) row(list, 0).itemView.findViewById(R.id.name)).getText()));
        assertEquals("李华", ((TextView) row(list, 0).itemView.findViewById(R.id.name)).getText().toString());
    }
}
