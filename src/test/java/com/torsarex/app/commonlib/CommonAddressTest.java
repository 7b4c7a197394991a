/*
 * Drives the address screens in Robolectric against a local backend loaded from data directories,
 * then checks what the screens show, what they hand back to their caller and what the backend
 * recorded. A shared backend is started once for the class, and its url is put in a system
 * property before any activity is built. Each test loads the data set it needs, so the counts it
 * asserts start from that set. Every test runs signed in: a token is saved before it and the user
 * info removed after it. Screens fill in asynchronously, so tests poll with waitFor, which runs
 * the main looper between checks, before asserting.
 */
package com.torsarex.app.commonlib;

import com.torsarex.app.testing.Routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.commonlib.model.CommonAddressModel;
import com.torsarex.app.commonlib.model.CommonLocationModel;
import com.torsarex.app.commonlib.ui.activity.CommonAddAddressActivity;
import com.torsarex.app.commonlib.ui.activity.CommonAddressListActivity;
import com.torsarex.app.commonlib.ui.activity.CommonChooseAddressActivity;
import com.torsarex.app.commonlib.ui.activity.CommonChooseLocationActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.testing.Touch;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Manage shipping addresses with its map pick, and pick an address for an
 * invoice: the list comes from the server, a new address takes the place picked on the map and is
 * saved on the server, a tapped address goes back to the caller; an empty list offers to add one.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonAddressTest {

    /**
     * One backend for the whole class, created in startBackend; the tests only reload its data.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend starts from the common-data set; each test then loads whichever set it
        // needs.
        backend = BackendServer.shared(new File("src/test/resources/common-data"));
        // The property named by CustomApplicationLike.SERVER_SETTING is set here, before any
        // activity is built, so the screens built later can take the backend's url from it.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() {
        // The saved token puts each test in the signed-in state that the address requests run
        // under.
        UserPreferences.saveToken("token-common");
    }

    /**
     * Polls a condition. Each round first runs whatever is queued on the main looper, so results
     * posted there are applied, and then checks; it stops on the first true. After 100 rounds with
     * 50 ms sleeps, about five seconds, it returns without failing, so the assertion that follows
     * reports a timeout.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            // The looper is idled before the check, not after, so even the first round sees work
            // posted during the activity's setup.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /** The preferences outlive a test in this class loader: sign out again. */
    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    @Test
    public void listShowsTheServersAddresses() throws Exception {
        // Each test loads its data set itself, so the single address asserted below comes from
        // common-data.
        backend.load(new File("src/test/resources/common-data"));
        final CommonAddressListActivity activity = Robolectric.buildActivity(CommonAddressListActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter starts empty and is filled only when the server's answer reaches the main
        // looper.
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        // The content state, rather than the empty or error state, confirms that the list itself
        // is shown.
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, ((MultiStateView) activity.findViewById(R.id.multiStateView)).getViewState());
        assertEquals(1, list.getAdapter().getItemCount());
        // The holder is created and bound straight through the adapter instead of being read from
        // the list's children. The check therefore does not need the RecyclerView to be laid out.
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().onBindViewHolder(holder, 0);
        assertEquals("王工", ((TextView) holder.itemView.findViewById(R.id.txt_person_name)).getText().toString());
        // Only a substring of the detail line is checked, so any other text around the street in
        // that row does not affect the test.
        assertTrue(((TextView) holder.itemView.findViewById(R.id.txt_address_detail)).getText().toString().contains("中关村大街1号"));
    }

    @Test
    public void emptyListOffersToAddAnAddress() throws Exception {
        backend.load(new File("src/test/resources/common2-data"));   // no addresses kept
        CommonAddressListActivity activity = Robolectric.buildActivity(CommonAddressListActivity.class).setup().get();
        final MultiStateView states = activity.findViewById(R.id.multiStateView);
        // The test waits for the empty state itself, because the item count is zero from the start
        // and could not tell loading apart from loaded.
        waitFor(() -> states.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
        assertEquals(MultiStateView.VIEW_STATE_EMPTY, states.getViewState());

        // The empty state's view carries the button with id retry; in this screen, clicking it
        // starts the add-address screen, as the next assertion checks.
        states.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.retry).performClick();
        // Routes.next reads back the intent the activity started; its component names the screen
        // that was opened.
        assertEquals(CommonAddAddressActivity.class.getName(), Routes.next(activity).getComponent().getClassName());
    }

    @Test
    public void invoiceAddressPickReturnsTheTappedAddress() throws Exception {
        backend.load(new File("src/test/resources/common-data"));
        CommonChooseAddressActivity activity = Robolectric.buildActivity(CommonChooseAddressActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().onBindViewHolder(holder, 0);
        // The click lands on the row's content container; as the assertions below show, that is
        // enough to pick the address and close the screen.
        holder.itemView.findViewById(R.id.rl_common_address_content).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The pick comes back as a serializable CommonAddressModel under the "data" key; its phone
        // identifies it as the data set's address.
        CommonAddressModel chosen = (CommonAddressModel) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals("13800000000", chosen.getPhone());
    }

    @Test
    public void newAddressTakesTheMapPlaceAndIsSaved() throws Exception {
        backend.load(new File("src/test/resources/common-data"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CommonAddAddressActivity.class);
        // The "type" extra set to TYPE_ADDRESSS_ADD selects the screen's adding mode.
        start.putExtra("type", CommonAddAddressActivity.TYPE_ADDRESSS_ADD);
        final CommonAddAddressActivity activity = Robolectric.buildActivity(CommonAddAddressActivity.class, start).setup().get();

        ((EditText) activity.findViewById(R.id.et_person_name)).setText("李工");
        ((EditText) activity.findViewById(R.id.et_phone_num)).setText("13900000001");
        ((EditText) activity.findViewById(R.id.et_postal_code)).setText("200000");

        // the place comes from the map screen, opened through its route for a result
        activity.findViewById(R.id.txt_choose_address).performClick();
        // nextForResult gives the launch made for a result; its intent is reused below, so the
        // answer is matched to that launch.
        Intent mapIntent = Routes.nextForResult(activity).intent;
        assertEquals(CommonChooseLocationActivity.class.getName(), mapIntent.getComponent().getClassName());
        CommonLocationModel place = new CommonLocationModel();
        place.setTitle("人民广场");
        place.setAddress("人民大道200号");
        place.setProvinceName("上海");
        place.setCityName("上海市");
        place.setDistrict("黄浦区");
        // receiveResult hands the place back through the activity's result handling under the
        // "data" key, the same way the map screen would.
        shadowOf(activity).receiveResult(mapIntent, Activity.RESULT_OK, new Intent().putExtra("data", place));
        // The shown text joins province, city and district with single spaces: 上海, 上海市 and 黄浦区
        // give "上海 上海市 黄浦区". The title and street are not part of it.
        assertEquals("上海 上海市 黄浦区", ((TextView) activity.findViewById(R.id.txt_choose_address)).getText().toString());

        // The save action is the title bar's right text view, not a button in the form.
        View save = ((com.torsarex.app.frameworklib.ui.widgets.TitleBarView) activity.findViewById(R.id.titlebar)).getRightTextView();
        save.performClick();
        // Saving goes through the server, so the screen closes only once that answer has been
        // handled on the main looper.
        waitFor(activity::isFinishing);

        assertTrue("the screen closes after the save", activity.isFinishing());
        List<Map<String, Object>> saved = backend.records("address");
        // There are two records, the data set's own and the new one, which is appended at index 1.
        assertEquals(2, saved.size());
        Map<String, Object> added = saved.get(1);
        assertEquals("李工", added.get("userName"));
        assertEquals("13900000001", added.get("phone"));
        // The server keeps the same joined region text that the screen shows.
        assertEquals("上海 上海市 黄浦区", added.get("userLocation"));
        assertNotNull(added.get("address"));
        // Only the start of the stored address is checked. It must begin with the place's street;
        // whatever follows is left free.
        assertTrue(added.get("address").toString().startsWith("人民大道200号"));
    }

    /** An address row shows its name, and a touch on the name picks the address. */
    @Test
    public void aTouchOnAnAddressRowsNamePicksIt() throws Exception {
        backend.load(new File("src/test/resources/common-data"));
        CommonChooseAddressActivity activity = Robolectric.buildActivity(CommonChooseAddressActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Lays out the activity so that the list has child views to touch; the other tests bind
        // holders by hand instead.
        Touch.layout(activity);
        // A real touch on the first row's name view, rather than performClick on the container,
        // shows that the touch reaches the pick.
        Touch.tap(activity, list.getChildAt(0).findViewById(R.id.txt_person_name));

        assertTrue(activity.isFinishing());
        CommonAddressModel chosen = (CommonAddressModel) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals("13800000000", chosen.getPhone());
    }
}
