/*
 * Robolectric tests for the help-request lists and the help hall, run against one local backend
 * server loaded from the help-data directory. The class setup starts that server and stores its
 * url under the application's server setting. Each test reloads the data, signs a user in where
 * needed and builds an activity. waitFor then idles the main looper until the rows or records
 * being checked appear. Users are signed out after every test, so no sign-in carries into the
 * next.
 */
package com.torsarex.app.helplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.helplib.ui.activity.HelpRepairlistActivity;
import com.torsarex.app.helplib.ui.activity.help.HelpMainActivity;
import com.torsarex.app.helplib.ui.fragment.HelpRepairListFragment;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.BackendServer;

/**
 * Job H5, my help requests: the first tab (维修中) asks the server for the requests of its state
 * and shows each one's asker and fault. Job H11, the legacy help hall: its tabs are named.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpRepairListTest {

    /**
     * The same directory both starts the backend and resets its records before each test.
     */
    private static final File DATA = new File("src/test/resources/help-data");
    /**
     * Static, so one server serves every test in the class; it is set once in startBackend.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Set in class setup, before any test builds an activity, so the screens below talk to
        // this backend.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void reload() throws Exception {
        // Reloading restores records that tests change, such as the repair_apply record removed by
        // aLongPressDeletesTheRequest, so test order does not matter.
        backend.load(DATA);
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    /**
     * Polls at most 100 times with 50 ms sleeps, about 5 s in all, and returns without failing on
     * timeout, leaving the following assertions to report it; the last idle runs callbacks posted
     * after the final check.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The stored user carries only an id; every other field of the model is left unset.
     */
    private static void signIn(String id, String token) {
        UserPreferences.saveToken(token);
        UserInfoModel me = new UserInfoModel();
        me.setId(id);
        UserPreferences.setUserInfo(me);
    }

    /** My help requests are mine (u5 sees none of u9's), a request just posted among them. */
    @Test
    public void myHelpListsMyOwnRequestsOnly() throws Exception {
        signIn("u5", "token-help");
        com.torsarex.app.helplib.model.AskForHelpOrderDetailV3Model posted = new com.torsarex.app.helplib.model.AskForHelpOrderDetailV3Model();
        posted.setTrouble("探头无图像");
        // A one-element array lets the anonymous callback set a flag that the lambda below can
        // read.
        boolean[] sent = new boolean[1];
        com.torsarex.app.helplib.HelpRequestApi.submitAskForHelpV3Order(posted, new com.torsarex.app.frameworklib.BaseRequestApi.ResponseMoldel<String>() {
            public void onSuccess(String result) { sent[0] = true; }
            public void onFailure(int code, String msg) { }
            public void onTokenFail() { }
        });
        // Opening the list before the server confirms the post could load it without the new
        // request.
        waitFor(() -> sent[0]);
        HelpRepairlistActivity activity = Robolectric.buildActivity(HelpRepairlistActivity.class,
                new Intent().putExtra("type", HelpRepairlistActivity.HELP_LIST_TYPE)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_list1);
        waitFor(() -> Rows.texts(list).contains("故障描述:探头无图像"));

        assertTrue(Rows.texts(list).contains("故障描述:探头无图像"));
        // 李工 is a row of u9's requests (see the next test), so it must not show for u5.
        assertFalse(Rows.texts(list).contains("李工"));
        activity.finish();
    }

    @Test
    public void firstTabListsTheRequestsInRepair() throws Exception {
        signIn("u9", "token-help9");
        Intent intent = new Intent().putExtra("type", HelpRepairlistActivity.HELP_LIST_TYPE);
        HelpRepairlistActivity activity = Robolectric.buildActivity(HelpRepairlistActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_list1);
        // the list's footer row is there before the requests come
        waitFor(() -> list.getAdapter() != null && Rows.row(list, "李工") != null);

        // The backend keeps a log of requests, and the list must have called this endpoint.
        assertTrue(backend.requests().toString().contains("getAllRepairApplyByConditionV28"));
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binding position 0 into a fresh holder checks the adapter's own binding of the first
        // request, whatever is on screen.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertEquals("李工", ((TextView) row.itemView.findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals("故障描述:彩超无图像", ((TextView) row.itemView.findViewById(R.id.fault_description_tv)).getText().toString());
    }

    @Test
    public void helpHallNamesItsTabs() throws Exception {
        HelpMainActivity activity = Robolectric.buildActivity(HelpMainActivity.class).setup().get();
        // No sign-in or server wait is needed here; one idle lets the tabs lay out.
        shadowOf(Looper.getMainLooper()).idle();
        // The indicator's first child holds the tab views, so indexes 0 and 2 are the first and
        // third tabs.
        assertEquals("专长抢修", ((TextView) ((android.view.ViewGroup) activity.scrollIndicatorView.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("我的维修", ((TextView) ((android.view.ViewGroup) activity.scrollIndicatorView.getChildAt(0)).getChildAt(2)).getText().toString());
    }

    @Test
    public void aLongPressDeletesTheRequest() throws Exception {
        signIn("u9", "token-help9");
        HelpRepairlistActivity activity = Robolectric.buildActivity(HelpRepairlistActivity.class,
                new Intent().putExtra("type", HelpRepairlistActivity.HELP_LIST_TYPE)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_list1);
        waitFor(() -> Rows.row(list, "李工") != null);

        // The long press opens a confirm dialog, and the latest dialog's confirm button performs
        // the delete.
        Rows.row(list, "李工").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm_button).performClick();
        // Both the row and the server record must be gone, since the list may drop the row before
        // the server finishes.
        waitFor(() -> !Rows.texts(list).contains("李工") && !backend.records("repair_apply").toString().contains("r1"));

        assertFalse(Rows.texts(list).contains("李工"));
        assertFalse(backend.records("repair_apply").toString().contains("r1"));
        activity.finish();
    }

    @Test
    public void myRepairsListTheRequestsNamingMe() throws Exception {
        // Same as signIn("u5", "token-help").
        UserPreferences.saveToken("token-help");
        UserInfoModel me = new UserInfoModel();
        me.setId("u5");
        UserPreferences.setUserInfo(me);
        HelpRepairlistActivity activity = Robolectric.buildActivity(HelpRepairlistActivity.class,
                new Intent().putExtra("type", HelpRepairlistActivity.REPAIR_LIST_TYPE)).setup().get();
        // Each fragment's "type" argument, parsed as an int, picks its slot; fragments without a
        // view leave their slot null.
        RecyclerView[] tabs = new RecyclerView[3];
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HelpRepairListFragment && f.getView() != null) {
                tabs[Integer.parseInt(f.getArguments().getString("type"))] = f.getView().findViewById(R.id.recycle_list1);
            }
        }
        // Waits only on tab 1; tab 0 is checked afterwards for the absence of 李工.
        waitFor(() -> Rows.texts(tabs[1]).contains("故障描述:监护仪黑屏"));

        assertTrue(Rows.texts(tabs[1]).contains("孙主任"));
        assertTrue(Rows.texts(tabs[1]).contains("故障描述:监护仪黑屏"));
        assertFalse(Rows.texts(tabs[0]).contains("李工"));
        activity.finish();
    }
}
