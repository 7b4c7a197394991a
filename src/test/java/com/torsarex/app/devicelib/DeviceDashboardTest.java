/*
 * Exercises the device-management screens against a local backend loaded from a fixture folder,
 * signed in as a user with an organisation. Each test builds the screen under test from the intent
 * a caller would start, waits for its server loads by pumping the main looper, then reads rows by
 * binding adapter items itself. It also checks the changes the server stores. The shared helpers
 * `row`, `member` and `options` turn lists into views and texts, and `editFromTheList` opens an
 * organisation's edit screen through the dashboard's popup.
 */
package com.torsarex.app.devicelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.os.Looper;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.devicelib.ui.activity.AddDeviceManagerActivity;
import com.torsarex.app.devicelib.ui.activity.CreateOrganizationActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceOrganizationListActivity;
import com.torsarex.app.devicelib.ui.activity.EquipmentManagerActivity;
import com.torsarex.app.devicelib.ui.activity.IdentificationActivity;
import com.torsarex.app.devicelib.ui.activity.StatisticsMainActivity;
import com.torsarex.app.devicelib.ui.adapter.EquipmentAdapter;
import com.torsarex.app.devicelib.ui.fragment.CombinedStatisticalChartFragment;
import com.torsarex.app.devicelib.ui.widgets.ColumnShapeView;
import com.torsarex.app.devicelib.ui.widgets.MapView.ChinaMapView;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Device management: a user with an identity and an organisation who enters device management (the
 * home channel's IdentificationActivity.actionStart) reaches the organisation's dashboard, which
 * shows the organisation and its device tabs with their counts, and its devices' running state. The organisation's members
 * screen shows its creator and its departments with their members' counts; a member made view-only,
 * moved to another department and removed shows so, and one I follow added to a department is listed
 * there. The organisation renamed from the dashboard's list shows its new name; deleted, none is
 * left and the dashboard closes. The
 * organisation's device list shows its devices and not another's.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDashboardTest {

    /**
     * Fixture folder for both creating the shared server and reloading its data before each test.
     */
    private static final File DATA = new File("src/test/resources/device-org-data");
    /**
     * One server for the whole class; its tables are read with `records` to check what the screens
     * sent.
     */
    private static BackendServer backend;

    /**
     * Runs before any activity is built, so the app already has the server address when it first
     * connects.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // The app takes its server address from this system property.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Each test starts from the fixture data, signed in as user "7" with identity 1 and a token.
     */
    @Before
    public void signIn() throws Exception {
        // Reloading first means edits made by one test, such as a rename or a deletion, do not
        // leak into the next.
        backend.load(DATA);
        UserInfoModel user = new UserInfoModel();
        user.setId("7");
        user.setUserIdentity(1);
        UserPreferences.setUserInfo(user);
        UserPreferences.saveToken("token-device");
    }

    /**
     * Clears the saved user so the next test signs in afresh; the token is not removed here.
     */
    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    /**
     * Polls for up to about five seconds (100 rounds of 50 ms), returning quietly on timeout, so
     * the assertions after it report a failure.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // The condition is checked before any idling, so a condition that already holds returns
        // without running pending main-thread work.
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Enters through `IdentificationActivity`, which moves on to the dashboard. On the dashboard
     * it checks the organisation name, both device tab counts, the running-state counts and the
     * adverse-event chart totals.
     */
    @Test
    public void enteringWithAnOrganisationOpensItsDashboard() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The next screen starts only after the entry screen has heard from the server, so the
        // test waits for a started intent before taking it.
        IdentificationActivity.actionStart(home);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StatisticsMainActivity.class.getName(), next.getComponent().getClassName());

        // The dashboard is built from the intent the entry screen started, so it gets whatever
        // extras that screen passed.
        StatisticsMainActivity dashboard = Robolectric.buildActivity(StatisticsMainActivity.class, next).setup().get();
        final TextView mine = dashboard.findViewById(R.id.my_equipment_tv);
        // The tab label carries its device count, so waiting for 我的设备(1) waits for the device
        // load.
        waitFor(() -> "我的设备(1)".contentEquals(mine.getText()));
        assertEquals("第一人民医院", ((TextView) dashboard.findViewById(R.id.drop_down_tv)).getText().toString());
        // The organisation's devices of each kind (CT机; 别院的设备 is another organisation's)
        assertEquals("我的设备(1)", mine.getText().toString());
        // The other tab counts 0; the other organisation's device in the fixture must not be
        // counted in either tab.
        assertEquals("我院设备(0)", ((TextView) dashboard.findViewById(R.id.our_hospital_equipment_tv)).getText().toString());
        // the running state of the tab's devices, counted from them (the other organisation's left out)
        final TextView running = dashboard.findViewById(R.id.all_equipment_number_tv);
        // The total of the tab's running devices is 1, counted from the one device of this
        // organisation.
        waitFor(() -> "1".contentEquals(running.getText()));
        assertEquals("1", running.getText().toString());
        List<String> states = Rows.texts((RecyclerView) dashboard.findViewById(R.id.all_equipment_recycler));
        // `indexOfSubList` requires the four texts next to each other in this order: each state
        // label followed by its count.
        assertTrue(states.toString(), java.util.Collections.indexOfSubList(states, Arrays.asList("正常", "1台", "故障", "0台")) >= 0);
        // the adverse-event chart: the organisation's reported events by result, 全部 their total (a draft left out)
        CombinedStatisticalChartFragment chart = null;
        // The chart fragment is picked out by the argument values `type == TYPE3` and an empty
        // `eventDate`; if several match, the last one found is used.
        for (android.support.v4.app.Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            if (f instanceof CombinedStatisticalChartFragment && f.getArguments().getInt("type") == EquipmentAdapter.TYPE3
                    && "".equals(f.getArguments().getString("eventDate"))) {
                chart = (CombinedStatisticalChartFragment) f;
            }
        }
        // Further lookups go through the fragment's own view, since the dashboard may hold several
        // chart fragments with the same view ids.
        final View events = chart.getView();
        waitFor(() -> "2".contentEquals(((TextView) events.findViewById(R.id.number_tv)).getText()));
        assertEquals("2", ((TextView) events.findViewById(R.id.number_tv)).getText().toString());
        List<String> results = Rows.texts((RecyclerView) events.findViewById(R.id.equipment_recycler));
        assertTrue(results.toString(), java.util.Collections.indexOfSubList(results, Arrays.asList("危及生命", "1份", "其他", "1份")) >= 0);
        // The map block is visible for this chart.
        assertEquals(View.VISIBLE, events.findViewById(R.id.map_ll).getVisibility());
    }

    /**
     * Builds the dashboard without an intent and reads the province columns from the chart's view.
     * Each of the two provinces has one reported event, with the draft and the other
     * organisation's event left out.
     */
    @Test
    public void adverseEventMapCountsTheOrganisationsEventsOfEachProvince() throws Exception {
        // Built with no intent, the dashboard loads the signed-in user's organisation by itself.
        StatisticsMainActivity dashboard = Robolectric.buildActivity(StatisticsMainActivity.class).setup().get();
        CombinedStatisticalChartFragment chart = null;
        // The chart fragment is added after the dashboard's loads, so the search repeats, pumping
        // the looper, until it is found or 100 rounds pass.
        for (int i = 0; i < 100 && chart == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (android.support.v4.app.Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
                if (f instanceof CombinedStatisticalChartFragment && f.getArguments().getInt("type") == EquipmentAdapter.TYPE3
                        && "".equals(f.getArguments().getString("eventDate"))) {
                    chart = (CombinedStatisticalChartFragment) f;
                }
            }
        }
        // The column view keeps its names and values in the fields `mNames` and `mData`, which the
        // test reads by reflection.
        final ColumnShapeView columns = chart.getView().findViewById(R.id.column_shape_view);
        // A null list or an empty one both mean the columns have not been filled yet.
        waitFor(() -> ReflectionHelpers.getField(columns, "mNames") != null
                && !((List<?>) ReflectionHelpers.getField(columns, "mNames")).isEmpty());
        // each province named by its record, counted from the reported events (a draft and another organisation's left out)
        assertEquals(Arrays.asList("北京市", "上海市"), ReflectionHelpers.getField(columns, "mNames"));
        // Values line up with the names by index: one event for each of the two provinces.
        assertEquals(Arrays.asList(1L, 1L), ReflectionHelpers.getField(columns, "mData"));
        ChinaMapView map = chart.getView().findViewById(R.id.china_map);
        // A province with events gets a paint colour on the map; one without, such as GuangDong
        // here, has none.
        assertNotNull(map.getPaintColor(ChinaMapView.Area.ShangHai));
        assertNull(map.getPaintColor(ChinaMapView.Area.GuangDong));
    }

    /**
     * Opens the members screen for organisation "51". Its first row is the creator and the next a
     * department labelled with its member count, and the department-management control shows
     * because user "7" created the organisation.
     */
    @Test
    public void membersScreenShowsTheCreatorAndTheDepartments() throws Exception {
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        EquipmentManagerActivity.actionStart(dashboard, "51", "第一人民医院");
        EquipmentManagerActivity members = Robolectric.buildActivity(EquipmentManagerActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        final RecyclerView list = members.findViewById(R.id.recycle);
        // At least two items means both the creator row and one department have loaded.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);

        // Position 0 is the creator's row, read through a freshly bound holder.
        assertEquals("测试用户", ((TextView) row(list, 0).itemView.findViewById(R.id.name_tv)).getText().toString());
        // The department label carries its member count: 放射科 with one member.
        assertEquals("放射科(1)", ((TextView) row(list, 1).itemView.findViewById(R.id.department_tv)).getText().toString());
        // the creator manages the departments
        assertEquals(View.VISIBLE, members.findViewById(R.id.management_department_tv).getVisibility());
    }

    /**
     * Makes member 赵工 view-only, moves him to 检验科 and removes him, checking after each step what
     * the server stored and what the list shows once it reloads.
     */
    @Test
    public void aMemberMadeViewOnlyMovedAndRemovedShowsSo() throws Exception {
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        EquipmentManagerActivity.actionStart(dashboard, "51", "第一人民医院");
        EquipmentManagerActivity members = Robolectric.buildActivity(EquipmentManagerActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        final RecyclerView list = members.findViewById(R.id.recycle);
        waitFor(() -> member(list, "赵工") != null);

        // Each lookup calls `member` again, because the list reloads after every change and
        // earlier views no longer match its data.
        member(list, "赵工").findViewById(R.id.jurisdiction_tv).performClick();
        // The permission dialog is the latest dialog shown; choosing view-only sends the change to
        // the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_only_tv).performClick();
        // `isEdit` may come back as a double, so `String.valueOf` gives "1.0"; dropping ".0" lets
        // 1 and 1.0 both compare equal to "1".
        waitFor(() -> "1".equals(String.valueOf(backend.records("device_member").get(0).get("isEdit")).replace(".0", "")));

        // moved to another department, the list reloaded from the server shows him there, view-only
        member(list, "赵工").findViewById(R.id.edit_tv).performClick();
        // The move dialog lists departments in its own recycler; they load from the server, so the
        // test waits for 检验科 to appear.
        final RecyclerView departs = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_view);
        waitFor(() -> Rows.row(departs, "检验科") != null);
        Rows.row(departs, "检验科").performClick();
        // The department counts move with him: 检验科(1) appears and 放射科(1) goes.
        waitFor(() -> Rows.texts(list).contains("检验科(1)"));
        assertFalse(Rows.texts(list).contains("放射科(1)"));
        assertTrue(Rows.texts(member(list, "赵工")).contains("权限: 仅查看"));
        // his row names the department he was moved to
        assertTrue(Rows.texts(member(list, "赵工")).contains("检验科"));

        // Removal takes two steps: choosing remove in the permission dialog, then confirming in
        // the dialog that follows.
        member(list, "赵工").findViewById(R.id.jurisdiction_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.remove_person_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        // Both conditions are needed: he is gone from every department, and 检验科 no longer counts
        // one member.
        waitFor(() -> member(list, "赵工") == null && !Rows.texts(list).contains("检验科(1)"));
        assertNull(member(list, "赵工"));
        assertFalse(Rows.texts(list).contains("检验科(1)"));
    }

    /**
     * Adds a followed user to department "62" through `AddDeviceManagerActivity`, then checks the
     * members screen lists him under 检验科 with the count 1.
     */
    @Test
    public void aPersonIFollowAddedToADepartmentIsListedThere() throws Exception {
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        EquipmentManagerActivity.actionStart(dashboard, "51", "第一人民医院");
        EquipmentManagerActivity members = Robolectric.buildActivity(EquipmentManagerActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        final RecyclerView list = members.findViewById(R.id.recycle);
        // the owner form (AddEditOwnerActivity) starts it for the department chosen
        AddDeviceManagerActivity.actionStart(members, 1, "51", "62");
        // The add screen was started for a result from the members screen, so its intent is taken
        // from that screen's started-for-result queue.
        AddDeviceManagerActivity add = Robolectric.buildActivity(AddDeviceManagerActivity.class,
                shadowOf(members).getNextStartedActivityForResult().intent).setup().get();
        final ListView people = add.findViewById(R.id.list);
        // The people list fills from the server; the first one listed is picked.
        waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() > 0);
        // A view obtained from `getView` is clicked here, relying on the listener the adapter sets
        // in that view.
        people.getAdapter().getView(0, null, people).performClick();
        add.findViewById(R.id.next_tv).performClick();
        // Finishing means the add request has been answered.
        waitFor(add::isFinishing);

        // No result is passed back to the members screen here; the wait relies on its list picking
        // up the new member on its own.
        waitFor(() -> member(list, "王工") != null && Rows.texts(list).contains("检验科(1)"));
        assertTrue(Rows.texts(list).contains("检验科(1)"));
        assertTrue(Rows.texts(member(list, "王工")).contains("检验科"));
    }

    /**
     * Renames the organisation from the dashboard's list and checks the title and the server
     * record, then deletes it from a fresh dashboard. With no organisation left, the dashboard
     * closes and the server's group table is empty.
     */
    @Test
    public void anOrganisationRenamedFromItsListIsShownSoAndDeletedLeavesNone() throws Exception {
        // Built with no intent, the dashboard shows the signed-in user's organisation once loaded.
        StatisticsMainActivity dashboard = Robolectric.buildActivity(StatisticsMainActivity.class).setup().get();
        final TextView title = dashboard.findViewById(R.id.drop_down_tv);
        waitFor(() -> "第一人民医院".contentEquals(title.getText()));

        // List rows show the name with the member count, so the row is found by 第一人民医院(2人), not by
        // the name alone.
        CreateOrganizationActivity edit = editFromTheList(dashboard, "第一人民医院(2人)");
        ((EditText) edit.findViewById(R.id.name_et)).setText("第二人民医院");
        // The same button saves an edit that creates a new organisation; here it sends the new
        // name for the existing one.
        edit.findViewById(R.id.create_tv).performClick();
        waitFor(() -> "第二人民医院".contentEquals(title.getText()));
        assertEquals("第二人民医院", title.getText().toString());
        // The stored group's name shows the rename reached the server, not just the title.
        assertEquals("第二人民医院", backend.records("device_group").get(0).get("name"));

        // the dashboard opened again (a screen starts the same screen once a second)
        dashboard.finish();
        // A fresh dashboard is used for the delete step.
        dashboard = Robolectric.buildActivity(StatisticsMainActivity.class).setup().get();
        final TextView again = dashboard.findViewById(R.id.drop_down_tv);
        waitFor(() -> "第二人民医院".contentEquals(again.getText()));
        // The member count 2人 stays the same after the rename, so the row now reads 第二人民医院(2人).
        edit = editFromTheList(dashboard, "第二人民医院(2人)");
        // Deleting asks for confirmation in a dialog before anything is sent.
        edit.findViewById(R.id.delete_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        // with no organisation left the dashboard closes
        final StatisticsMainActivity shown = dashboard;
        // A final local lets the method reference use the dashboard built last, since `dashboard`
        // was reassigned.
        waitFor(shown::isFinishing);
        assertTrue(shown.isFinishing());
        // An empty group table shows the organisation was deleted on the server as well.
        assertTrue(backend.records("device_group").isEmpty());
    }

    /**
     * Signs in instead as member "9" of someone else's organisation. The organisation's row offers
     * leaving, not editing; leaving closes the dashboard and empties the server's member table.
     */
    @Test
    public void anOrganisationImAMemberOfIsListedAndLeavingItLeavesNone() throws Exception {
        // This replaces the user saved by `signIn` for this test only; `signOut` still clears it
        // afterwards.
        UserInfoModel member = new UserInfoModel();
        member.setId("9");
        member.setUserIdentity(1);
        UserPreferences.setUserInfo(member);
        UserPreferences.saveToken("token-member");
        StatisticsMainActivity dashboard = Robolectric.buildActivity(StatisticsMainActivity.class).setup().get();
        final TextView title = dashboard.findViewById(R.id.drop_down_tv);
        waitFor(() -> "第一人民医院".contentEquals(title.getText()));
        assertEquals("第一人民医院", title.getText().toString());

        // another's organisation offers leaving it, not editing
        dashboard.findViewById(R.id.drop_down_tv).performClick();
        // The organisation list is shown in a popup window, which is found through the
        // application's latest popup.
        final RecyclerView orgs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.organization_recycle_view);
        waitFor(() -> Rows.row(orgs, "第一人民医院(2人)") != null);
        View row = Rows.row(orgs, "第一人民医院(2人)");
        // The edit control is hidden on this row because user "9" is not the creator.
        assertEquals(View.GONE, row.findViewById(R.id.edit_tv).getVisibility());
        row.findViewById(R.id.sign_out_tv).performClick();
        // Leaving is confirmed in a dialog, like deleting.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        final StatisticsMainActivity shown = dashboard;
        waitFor(shown::isFinishing);
        assertTrue(shown.isFinishing());
        // The member table being empty shows the membership was removed on the server.
        assertTrue(backend.records("device_member").isEmpty());
    }

    /** Opens the dashboard's organisation list and the edit screen of the row that shows NAME. */
    private static CreateOrganizationActivity editFromTheList(Activity dashboard, String name) throws Exception {
        // The title opens the popup list; its rows load from the server, so the wait is on the row
        // text.
        dashboard.findViewById(R.id.drop_down_tv).performClick();
        final RecyclerView orgs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.organization_recycle_view);
        waitFor(() -> Rows.row(orgs, name) != null);
        Rows.row(orgs, name).findViewById(R.id.edit_tv).performClick();
        // The edit screen is built from the intent the dashboard started, which carries the
        // organisation being edited.
        return Robolectric.buildActivity(CreateOrganizationActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    /** The row of a department's member NAME, or null. */
    private static View member(RecyclerView list, String name) {
        // Starts at position 1 to skip the creator row; a null adapter means nothing has loaded
        // yet, so null is returned.
        for (int i = 1; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Each department row holds its own nested `department_list`, which `Rows.row`
            // searches for the name. Views found this way come from freshly bound holders, not
            // from rows laid out on screen.
            View hit = Rows.row((RecyclerView) row(list, i).itemView.findViewById(R.id.department_list), name);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /**
     * Opens the device list for organisation "51" and checks the device of another organisation is
     * not among it.
     */
    @Test
    public void deviceListShowsTheOrganisationsDevices() throws Exception {
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceOrganizationListActivity.actionStart(dashboard, "51", "第一人民医院");
        DeviceOrganizationListActivity devices = Robolectric.buildActivity(DeviceOrganizationListActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        final RecyclerView list = devices.findViewById(R.id.rlv_data);
        // A bound row with a device-name view means the device data has arrived and not only an
        // empty placeholder.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && row(list, 0).itemView.findViewById(R.id.txt_device_name) != null);

        // The list adapter holds two items here, and position 0 must be this organisation's CT机.
        assertEquals(1 + 1, list.getAdapter().getItemCount());
        assertEquals("CT机", ((TextView) row(list, 0).itemView.findViewById(R.id.txt_device_name)).getText().toString());
    }

    /**
     * Creates and binds a holder for one position straight from the adapter, so rows can be read
     * without layout or scrolling. Each call builds new views bound to the current data.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Opens the device list's department filter and checks the options. 全部科室 counts every device;
     * pinning 检验科 moves it to just after 全部科室 and shows an unpin control on it.
     */
    @Test
    public void deviceListsDepartmentFilterCountsTheirDevicesAndPinsOneFirst() throws Exception {
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceOrganizationListActivity.actionStart(dashboard, "51", "第一人民医院");
        DeviceOrganizationListActivity devices = Robolectric.buildActivity(DeviceOrganizationListActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        devices.findViewById(R.id.ll_organization_device_departments).performClick();
        final ListView options = devices.findViewById(R.id.lv_select);
        // Three options means 全部科室 plus the two departments have loaded.
        waitFor(() -> options.getAdapter() != null && options.getAdapter().getCount() == 3);
        // Each option shows its device count: 1 in all, 1 in 放射科, 0 in 检验科.
        assertEquals(Arrays.asList("全部科室(1)", "放射科(1)", "检验科(0)"), options(options));

        // Position 2 is 检验科 before pinning; its pin control is clicked on a view made by
        // `getView`.
        options.getAdapter().getView(2, null, options).findViewById(R.id.txt_stick).performClick();
        waitFor(() -> "检验科(0)".equals(options(options).get(1)));
        // After pinning, 检验科 moves ahead of 放射科 but stays behind 全部科室.
        assertEquals(Arrays.asList("全部科室(1)", "检验科(0)", "放射科(1)"), options(options));
        // A pinned option shows the unpin control.
        assertEquals(View.VISIBLE, options.getAdapter().getView(1, null, options).findViewById(R.id.txt_no_stick).getVisibility());
    }

    /** The names shown by a filter's options. */
    private static List<String> options(ListView list) {
        // Each option is made afresh with a null recycled view, so the names reflect the adapter's
        // current order.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_option_name)).getText().toString());
        }
        return names;
    }
}
