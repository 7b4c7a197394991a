/*
 * Walks the identity and organisation flows under Robolectric against a local backend loaded from
 * test data. Each test starts from user "7" with identity -1 and then taps through a screen. It
 * then checks three things: the stored UserPreferences, the backend's records, and the intents the
 * screens started, popped one at a time by nextStarted. The department part reopens the started
 * intent and works the add, rename and delete dialogs through ShadowDialog.
 */
package com.torsarex.app.devicelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.devicelib.ui.activity.CreateOrganizationActivity;
import com.torsarex.app.devicelib.ui.activity.IdentificationActivity;
import com.torsarex.app.devicelib.ui.activity.ManagementDepartmentActivity;
import com.torsarex.app.devicelib.ui.activity.StatisticsMainActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Device organisation: a user who has not chosen an identity picks one on the identity screen,
 * which the server stores; with no organisation of their own they are sent to create one, and the
 * new organisation is saved under them before its departments are set up: added, renamed and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceOrganizationTest {

    /**
     * This directory seeds the shared backend and is reloaded before each test.
     */
    private static final File DATA = new File("src/test/resources/device-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // The system property named by SERVER_SETTING is set to the backend's url before any
        // screen is built.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        UserInfoModel user = new UserInfoModel();
        user.setId("7");
        // Every test starts from identity -1, and the identity test expects 1 afterwards.
        user.setUserIdentity(-1);
        UserPreferences.setUserInfo(user);
        UserPreferences.saveToken("token-device");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 100 rounds, each idling the main looper and sleeping 50 ms. Nothing is thrown on
        // timeout.
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static Intent nextStarted() {
        // Each call pops the next intent the application was asked to start, so calls come back in
        // start order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void chosenIdentityIsStoredAndLeadsToCreatingAnOrganisation() throws Exception {
        // with no identity stored, the device entry (IdentificationActivity.actionStart) opens this screen
        final IdentificationActivity activity = Robolectric.buildActivity(IdentificationActivity.class).setup().get();
        // The first tap picks an identity option and the second submits it; the screen finishes
        // once the server has answered.
        activity.findViewById(R.id.ll_shebeikezhang).performClick();
        activity.findViewById(R.id.ll_identification).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(1, UserPreferences.getUserInfo().getUserIdentity());
        List<Map<String, Object>> users = backend.records("user");
        // The stored value goes through String.valueOf with ".0" removed, so a number held as 1 or
        // as 1.0 both compare as "1".
        assertEquals("1", String.valueOf(users.get(0).get("userIdentity")).replace(".0", ""));
        // The identity screen sends the user on to create an organisation.
        Intent next = nextStarted();
        assertEquals(CreateOrganizationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newOrganisationIsSavedAndItsDepartmentsComeNext() throws Exception {
        // The create screen is opened with isFirst set, as for a user's first organisation.
        final CreateOrganizationActivity activity = Robolectric.buildActivity(CreateOrganizationActivity.class,
                new Intent().putExtra("isFirst", true)).setup().get();
        ((EditText) activity.findViewById(R.id.name_et)).setText("第一人民医院");
        activity.findViewById(R.id.create_tv).performClick();
        waitFor(activity::isFinishing);

        List<Map<String, Object>> groups = backend.records("device_group");
        // The data already holds one group, so the new one is the second.
        assertEquals(2, groups.size());
        assertEquals("第一人民医院", groups.get(1).get("name"));
        assertEquals("7", String.valueOf(groups.get(1).get("creatorId")).replace(".0", ""));
        Intent departments = nextStarted();
        assertEquals(ManagementDepartmentActivity.class.getName(), departments.getComponent().getClassName());
        // Two screens are started, in this order: department setup first, then
        // StatisticsMainActivity.
        assertEquals(StatisticsMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("第一人民医院", departments.getStringExtra("organizationName"));

        // a department added is listed; renamed, it shows its new name; deleted, it is gone
        ManagementDepartmentActivity manage = Robolectric.buildActivity(ManagementDepartmentActivity.class, departments).setup().get();
        final RecyclerView list = manage.findViewById(R.id.recycle_view);
        manage.findViewById(R.id.add_department_tv).performClick();
        // The add button opens a dialog; answer fills it and confirms.
        answer("心内科", R.id.determine_tv);
        waitFor(() -> Rows.texts(list).contains("心内科"));
        // A row shows the department's name and its 编辑 control.
        assertEquals(Arrays.asList("心内科", "编辑"), Rows.texts(list));

        // The row's edit_ll opens the same dialog for the existing department.
        Rows.row(list, "心内科").findViewById(R.id.edit_ll).performClick();
        answer("心血管内科", R.id.determine_tv);
        waitFor(() -> Rows.texts(list).contains("心血管内科"));
        assertEquals(Arrays.asList("心血管内科", "编辑"), Rows.texts(list));

        Rows.row(list, "心血管内科").findViewById(R.id.edit_ll).performClick();
        // Deleting takes two dialogs: delete_tv opens a confirmation, and ok_tv in that newer
        // dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        waitFor(() -> Rows.texts(list).isEmpty());
        assertTrue(Rows.texts(list).isEmpty());
        // The backend no longer holds any department.
        assertTrue(backend.records("device_depart").isEmpty());
        manage.finish();
    }

    /** Types NAME into the department dialog that is open and taps its button. */
    private static void answer(String name, int button) {
        // The latest dialog is used, so this must follow the tap that opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_tv)).setText(name);
        dialog.findViewById(button).performClick();
    }
}
