package com.torsarex.app.devicelib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.os.Looper;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.devicelib.ui.activity.DeviceOrganizationListActivity;
import com.torsarex.app.devicelib.ui.activity.EquipmentManagerActivity;
import com.torsarex.app.devicelib.ui.activity.IdentificationActivity;
import com.torsarex.app.devicelib.ui.activity.StatisticsMainActivity;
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

import java.io.File;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Device job 29: a user with an identity and an organisation who enters device management (the
 * home channel's IdentificationActivity.actionStart) reaches the organisation's dashboard, which
 * shows the organisation and its device tabs with their counts. Job 30: the organisation's members
 * screen shows its creator and its departments with their members' counts. Job 31: the
 * organisation's device list shows its devices and not another's.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDashboardTest {

    private static final File DATA = new File("src/test/resources/device-org-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        UserInfoModel user = new UserInfoModel();
        user.setId("7");
        user.setUserIdentity(1);
        UserPreferences.setUserInfo(user);
        UserPreferences.saveToken("token-device");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void enteringWithAnOrganisationOpensItsDashboard() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        IdentificationActivity.actionStart(home);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StatisticsMainActivity.class.getName(), next.getComponent().getClassName());

        StatisticsMainActivity dashboard = Robolectric.buildActivity(StatisticsMainActivity.class, next).setup().get();
        final TextView mine = dashboard.findViewById(R.id.my_equipment_tv);
        waitFor(() -> "我的设备(2)".contentEquals(mine.getText()));
        assertEquals("第一人民医院", ((TextView) dashboard.findViewById(R.id.drop_down_tv)).getText().toString());
        assertEquals("我的设备(2)", mine.getText().toString());
        assertEquals("我院设备(5)", ((TextView) dashboard.findViewById(R.id.our_hospital_equipment_tv)).getText().toString());
    }

    @Test
    public void membersScreenShowsTheCreatorAndTheDepartments() throws Exception {
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        EquipmentManagerActivity.actionStart(dashboard, "51", "第一人民医院");
        EquipmentManagerActivity members = Robolectric.buildActivity(EquipmentManagerActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        final RecyclerView list = members.findViewById(R.id.recycle);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);

        assertEquals("测试用户", ((TextView) row(list, 0).itemView.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("放射科(1)", ((TextView) row(list, 1).itemView.findViewById(R.id.department_tv)).getText().toString());
        // the creator manages the departments
        assertEquals(View.VISIBLE, members.findViewById(R.id.management_department_tv).getVisibility());
    }

    @Test
    public void deviceListShowsTheOrganisationsDevices() throws Exception {
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceOrganizationListActivity.actionStart(dashboard, "51", "第一人民医院");
        DeviceOrganizationListActivity devices = Robolectric.buildActivity(DeviceOrganizationListActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        final RecyclerView list = devices.findViewById(R.id.rlv_data);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && row(list, 0).itemView.findViewById(R.id.txt_device_name) != null);

        assertEquals(1 + 1, list.getAdapter().getItemCount());
        assertEquals("CT机", ((TextView) row(list, 0).itemView.findViewById(R.id.txt_device_name)).getText().toString());
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().onBindViewHolder(holder, position);
        return holder;
    }
}
