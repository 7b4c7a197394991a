/*
 * Checks the shipping-address screens against a BackendServer loaded from user-data: the list
 * built from the server's records, setting a default, adding an address with its region chosen in
 * CityActivity, and editing a listed one. Before each test the data is reloaded and user 7 with a
 * token is stored, so the screens act as signed in; the stored user is cleared afterwards. Screens
 * opened by a route are found through started, and replies are awaited by loops that idle the main
 * looper and sleep 50 ms, up to 100 rounds, before the assertions read the backend's records.
 */
package com.torsarex.app.userlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.userlib.ui.activity.AddUpdateAddrActivity;
import com.torsarex.app.userlib.ui.activity.AddrManagerActivity;
import com.torsarex.app.userlib.ui.activity.CityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * Shipping addresses: the signed-in user's addresses come from the server, each row with
 * its person, phone and the full address (province, city, county and street); a new address is
 * typed into the form, its region picked province by province, and saved; a listed one is edited.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/user-data");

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
        // Id 7 plus a stored token make the address screens load and save for that account.
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    /**
     * JSON fragment for the province, city and county objects, reused in both records of the
     * default test so they share one region.
     */
    private static final String REGION = "\"province\":{\"id\":1,\"name\":\"北京\"},\"city\":{\"id\":2,\"name\":\"北京市\"},\"county\":{\"id\":3,\"name\":\"海淀区\"}";

    /** 设为默认: the address picked becomes the default, the one before is no longer. */
    @Test
    public void theAddressPickedBecomesTheDefault() throws Exception {
        // The data files are copied to a temporary directory so address.json can be replaced
        // without touching the shared user-data folder.
        File dir = java.nio.file.Files.createTempDirectory("addresses").toFile();
        for (File f : DATA.listFiles()) {
            java.nio.file.Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        // The first record, id 3, is the default with status "1"; the second, id 4, has status
        // "0".
        java.nio.file.Files.write(new File(dir, "address.json").toPath(), ("[{\"id\":3,\"userName\":\"王工\",\"address\":\"中关村大街1号\",\"status\":\"1\"," + REGION + "},"
                + "{\"id\":4,\"userName\":\"张工\",\"address\":\"长安街2号\",\"status\":\"0\"," + REGION + "}]").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        backend.load(dir);
        AddrManagerActivity activity = Robolectric.buildActivity(AddrManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows load from the server after setup, so the loop waits until both records are listed.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Finds the second record's row by its name and clicks its default control; the assertions
        // below expect index 1 to become "1" and index 0 to drop to "0".
        com.torsarex.app.testing.Rows.row(list, "张工").findViewById(R.id.linDefault).performClick();
        for (int i = 0; i < 100 && !"1".equals(backend.records("address").get(1).get("status")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("1", backend.records("address").get(1).get("status"));
        assertEquals("0", backend.records("address").get(0).get("status"));
    }

    @Test
    public void listShowsTheServersAddresses() throws Exception {
        AddrManagerActivity activity = Robolectric.buildActivity(AddrManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // Creating and binding a holder for position 0 reads the row as the adapter renders it,
        // without depending on the list laying out its children.
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().onBindViewHolder(holder, 0);
        assertEquals("王工", ((TextView) holder.itemView.findViewById(R.id.username)).getText().toString());
        // The row's address joins province, city, county and street with no separator: 北京 + 北京市 +
        // 海淀区 + 中关村大街1号.
        assertEquals("北京北京市海淀区中关村大街1号", ((TextView) holder.itemView.findViewById(R.id.addr)).getText().toString());
    }

    @Test
    public void newAddressIsTypedItsRegionPickedAndSaved() throws Exception {
        AddrManagerActivity list = Robolectric.buildActivity(AddrManagerActivity.class).setup().get();
        // The add button opens the form through a route with no activity to start from, so started
        // picks its intent up from the application.
        list.findViewById(R.id.imgAdd).performClick();
        AddUpdateAddrActivity form = Robolectric.buildActivity(AddUpdateAddrActivity.class, started()).setup().get();
        ((EditText) form.findViewById(R.id.editName)).setText("赵工");
        ((EditText) form.findViewById(R.id.editPhone)).setText("13900000001");
        ((EditText) form.findViewById(R.id.editAddrDetail)).setText("学院路5号");
        ((EditText) form.findViewById(R.id.editPostCode)).setText("100083");

        form.findViewById(R.id.textAddr).performClick();
        // Routes.nextForResult yields the screens the form started for a result, one per call; the
        // loop keeps taking them until one targets CityActivity.
        ShadowActivity.IntentForResult pick = Routes.nextForResult(form);
        while (!CityActivity.class.getName().equals(pick.intent.getComponent().getClassName())) {
            pick = Routes.nextForResult(form);            // past the form's own start
        }
        CityActivity picker = Robolectric.buildActivity(CityActivity.class, pick.intent).setup().get();
        ListView regions = picker.findViewById(R.id.brand_listview);
        for (int level = 0; level < 3; level++) {          // province, city, county
            // The same ListView is clicked three times at position 0, so it is refilled with the
            // next level after each pick and the first entry of each level is chosen.
            regions.performItemClick(null, 0, 0);
        }
        // The picker's result intent is handed to the form through its shadow, with the request
        // intent the form made, as if the picker had returned.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The chosen region shows as its three names joined, as in the list rows.
        assertEquals("北京北京市海淀区", ((TextView) form.findViewById(R.id.textAddr)).getText().toString());

        form.findViewById(R.id.textAdd).performClick();
        List<Map<String, Object>> saved = backend.records("address");
        // Polls until a second record exists; the new address is then at index 1, after the record
        // from the data files.
        for (int i = 0; i < 100 && saved.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            saved = backend.records("address");
        }
        Map<String, Object> added = saved.get(1);
        // Record values are Objects that may be numbers, so each is compared through
        // String.valueOf.
        assertEquals("110108", String.valueOf(added.get("countyId")));
        assertEquals("学院路5号", String.valueOf(added.get("address")));
        assertEquals("13900000001", String.valueOf(added.get("phone")));

        // the list opened again shows it with the region it was saved under
        RecyclerView again = Robolectric.buildActivity(AddrManagerActivity.class).setup().get().findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && again.getAdapter().getItemCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View row = com.torsarex.app.testing.Rows.row(again, "赵工");
        assertEquals("北京北京市海淀区学院路5号", ((TextView) row.findViewById(R.id.addr)).getText().toString());
    }

    @Test
    public void listedAddressOpensFilledAndItsChangeIsSaved() throws Exception {
        AddrManagerActivity activity = Robolectric.buildActivity(AddrManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().onBindViewHolder(holder, 0);
        // The row's edit control opens the form by route, and the form arrives filled from that
        // record.
        holder.itemView.findViewById(R.id.linEdit).performClick();
        AddUpdateAddrActivity form = Robolectric.buildActivity(AddUpdateAddrActivity.class, started()).setup().get();
        EditText phone = form.findViewById(R.id.editPhone);
        assertEquals("13800000000", phone.getText().toString());
        assertEquals("北京北京市海淀区", ((TextView) form.findViewById(R.id.textAddr)).getText().toString());
        phone.setText("13800000002");
        form.findViewById(R.id.textAdd).performClick();
        // Polls until the first record's phone changes; the county id staying 3 shows the form
        // sent back the region it was filled with.
        for (int i = 0; i < 100 && !"13800000002".equals(String.valueOf(backend.records("address").get(0).get("phone"))); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("13800000002", String.valueOf(backend.records("address").get(0).get("phone")));
        assertEquals("3", String.valueOf(backend.records("address").get(0).get("countyId")));
    }

    /** The screen that a route opened with no activity to start from (the application starts it). */
    private static Intent started() throws InterruptedException {
        // Up to 300 rounds of 20 ms, about 6 seconds; each round checks the application's started
        // intents before idling, since a route may start the screen only after posted work runs.
        // If none appears it throws AssertionError.
        for (int i = 0; i < 300; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        throw new AssertionError("no screen opened");
    }
}
