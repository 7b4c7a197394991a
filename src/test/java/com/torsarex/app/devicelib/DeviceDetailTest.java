/*
 * Drives the device screens end to end under Robolectric against a BackendServer loaded from
 * src/test/resources/device-detail-data, then checks both the views and the records the server
 * holds. Each test signs in and usually reaches a device's detail hub through openHub, which opens
 * the organisation's device list and taps a row. From there it walks tabs, forms and dialogs by
 * clicking views and confirming dialogs. Every activity goes through open, which records its
 * controller so signOut can tear them all down afterwards. Asynchronous loading is bridged by
 * waitFor, which idles the main looper until a condition holds; its lambdas capture one-element
 * arrays to hand found views back out.
 */
package com.torsarex.app.devicelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.devicelib.ui.activity.AddDeviceWarrantActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceDetailInformationActivity;
import com.torsarex.app.devicelib.ui.activity.AddEditAdverseEventReportActivity;
import com.torsarex.app.devicelib.ui.activity.AddEditRepairRecordActivity;
import com.torsarex.app.devicelib.ui.activity.AdverseEventReportDetailsActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceDraftsActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceLocationActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceDetailInformationZKJLActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceOrganizationListActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceXJDAddActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceXJDDetailActivity;
import com.torsarex.app.devicelib.ui.activity.EditQualityControlMeasurementActivity;
import com.torsarex.app.devicelib.ui.activity.IdentificationActivity;
import com.torsarex.app.devicelib.ui.activity.MaintenanceRecordFormActivity;
import com.torsarex.app.devicelib.ui.activity.MineDeviceIndicatorActivity;
import com.torsarex.app.devicelib.ui.activity.StatisticsMainActivity;
import com.torsarex.app.devicelib.ui.activity.MineCreateDeviceV2Activity;
import com.torsarex.app.devicelib.ui.activity.ServiceCardDetailsActivity;
import com.torsarex.app.devicelib.ui.fragment.AccessoriesInformationFragment;
import com.torsarex.app.devicelib.ui.fragment.AdverseEventsFragment;
import com.torsarex.app.devicelib.ui.fragment.BasicInformationOfAdverseEventsFragment;
import com.torsarex.app.devicelib.ui.fragment.BasicInformationOfQualityControlFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationBLSJFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationBXKFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationWXKFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationXGZRRFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationXJKFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationZKJLFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceXJDContainOfProblemFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceChooseProvinceFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceXJDMaintenanceOfContentFragment;
import com.torsarex.app.devicelib.ui.fragment.MaintenanceContentsFragment;
import com.torsarex.app.devicelib.ui.fragment.MaintenanceResultFragment;
import com.torsarex.app.devicelib.ui.fragment.MedicalDevicesFragment;
import com.torsarex.app.devicelib.ui.fragment.PatientInformationFragment;
import com.torsarex.app.devicelib.ui.fragment.RelevanceEvaluationFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.testing.DataCopy;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Device detail: a device tapped in the organisation's device list opens its detail hub, which shows
 * the device and its record tabs with their counts. The hub's warranty tab lists the device's
 * cards; a card added there is saved and the tab shows it. The repair, patrol, adverse-event
 * and QC tabs list the device's records; a record opened from its tab is shown, and deleted there it
 * leaves the records and the tab; a repair record started from the hub is kept as the device's draft,
 * which the repair tab's draft box lists, and run on through its contents, parts and result steps
 * (their choices from the dictionaries) it is completed and the repair tab lists it; a part added to a repair record from its page is listed
 * among its parts; a patrol sheet started there is saved as the device's draft
 * and its check items come next, and run on through them and its problems (one found is listed there) it is completed and the patrol tab lists it; so are a QC record and an adverse-event report, and the
 * organisation's lists have the sheet (an abnormal item: counted as 异常, and under its device's department) and the report. The device edited from its hub is saved and the hub shows the
 * change; deleted there, it leaves the records and its hub closes. The dashboard's repair entry
 * lists the organisation's repair records. The rule they rest on: a device the user may only view
 * (isEdit "1") shows no edit entry, and its add entries open nothing; a product line pinned in the QC
 * list's filter is pinned among the QC records' product lines; the warranty tab's batch delete removes
 * the selected cards only, and asks for a selection when there is none. The parts added to a repair record make its
 * parts cost on the result step, summed from their prices and amounts; a photo picked for a part is saved with its uploaded address.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest {

    /**
     * Data directory the server is started from and reloaded from before each test; the
     * older-records test passes a changed copy of it instead.
     */
    private static final File DATA = new File("src/test/resources/device-detail-data");
    /**
     * Shared by every test of the class and set once in startBackend; its records reflect whatever
     * the running test has saved or deleted.
     */
    private static BackendServer backend;
    /**
     * Controllers of the activities opened during one test, kept so signOut can pause, stop and
     * destroy each in the order they were opened; as an instance field it starts empty for each
     * test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Runs once before any test: the server is obtained first so its url is known, and the url
     * goes into the system property named by CustomApplicationLike.SERVER_SETTING before any
     * activity of the app is built.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // Restores the records from DATA before every test, so counts asserted later, such as two
        // warranty cards growing to three, start from the same data whatever earlier tests saved
        // or deleted.
        backend.load(DATA);
        // A signed-in user with id "7" and identity 1, plus a saved token, are set up here; the
        // screens themselves are only opened later, inside each test.
        UserInfoModel user = new UserInfoModel();
        user.setId("7");
        user.setUserIdentity(1);
        UserPreferences.setUserInfo(user);
        UserPreferences.saveToken("token-device");
    }

    @After
    public void signOut() {
        // Controllers are unwound pause, stop, destroy in that fixed order, matching the lifecycle
        // each was set up through in open; the user is removed afterwards so the next test signs
        // in afresh.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        UserPreferences.removeUserInfo();
    }

    /**
     * Polls a condition, idling the main looper and sleeping 50 ms between checks, for at most 100
     * rounds, which bounds a wait at about five seconds of sleep. It returns quietly when the
     * rounds run out, so every caller follows it with an assertion or a step that fails if the
     * condition never held. An exception thrown by the condition propagates at once.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // The condition is checked before each round, so a condition already true costs no idling;
        // one that only becomes true after the looper runs posted work needs at least one round.
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views exist when this returns; the controller is stored for teardown and the activity
        // itself is handed back.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Creates a fresh view holder of the row's view type and binds position into it, without the
     * list having been laid out. Each call yields a new detached holder, so two calls for the same
     * position return different views; clicks on it go through whatever listeners the adapter's
     * bind set.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().onBindViewHolder(holder, position);
        return holder;
    }

    /** the hub of device 201, opened as the organisation's device list opens it on a tap of its row */
    DeviceDetailInformationActivity openHub() throws Exception {
        // Position 0 of the list is device 201, titled "CT机", which most tests use; position 1 is
        // the view-only device.
        return openHub(0);
    }

    DeviceDetailInformationActivity openHub(int position) throws Exception {
        // A bare Activity serves only as the context DeviceOrganizationListActivity.actionStart
        // starts from; the intent it records is then taken and opened, since Robolectric does not
        // launch started activities on its own.
        Activity dashboard = open(Activity.class, new Intent());
        // The org id "51" and the name "第一人民医院" are the list's arguments.
        DeviceOrganizationListActivity.actionStart(dashboard, "51", "第一人民医院");
        DeviceOrganizationListActivity devices = open(DeviceOrganizationListActivity.class, shadowOf(dashboard).getNextStartedActivity());
        final RecyclerView list = devices.findViewById(R.id.rlv_data);
        // More than two rows are awaited before tapping, so position 0 or 1 is bound from loaded
        // data rather than from an empty or still-loading adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        row(list, position).itemView.performClick();
        Intent detail = shadowOf(devices).getNextStartedActivity();
        // Checks that the tap started the hub and not some other screen, before the hub is opened
        // from that same intent.
        assertEquals(DeviceDetailInformationActivity.class.getName(), detail.getComponent().getClassName());
        final DeviceDetailInformationActivity hub = open(DeviceDetailInformationActivity.class, detail);
        final ViewPager pager = hub.findViewById(R.id.device_information_main_view_pager);
        // Waiting for the pager's adapter ensures the hub's tabs exist before callers switch tabs
        // or look for tab fragments.
        waitFor(() -> pager.getAdapter() != null);
        return hub;
    }

    /** clicks the dialog's button that shows the given word */
    static void tapInDialog(String word) {
        // Takes the most recently shown dialog, so it must be called right after the click that
        // opened it; the button is searched for by its text throughout the dialog's decor view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // When no view shows the word, find returns null and the click that follows throws a
        // NullPointerException, failing the test at the step that expected the button.
        View button = find(dialog.getWindow().getDecorView(), word);
        button.performClick();
    }

    /**
     * Depth-first, children in index order, returning the first TextView whose whole text equals
     * word; a parent is checked before its children, and a non-ViewGroup without a match yields
     * null.
     */
    private static View find(View v, String word) {
        // contentEquals compares against the CharSequence directly, so styled text matches by its
        // characters alone.
        if (v instanceof TextView && word.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), word);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    @Test
    public void deviceTappedInTheListOpensItsHub() throws Exception {
        DeviceDetailInformationActivity hub = openHub();

        assertEquals("CT机", ((TextView) hub.findViewById(R.id.txt_device_title)).getText().toString());
        assertEquals("西门子", ((TextView) hub.findViewById(R.id.txt_item_pinpai)).getText().toString());
        assertEquals("放射科", ((TextView) hub.findViewById(R.id.txt_item_keshi)).getText().toString());
        ViewPager pager = hub.findViewById(R.id.device_information_main_view_pager);
        // Seven pages in the hub's pager. The index used for each tab below is its position in
        // this pager: 1 the XGZRR fragment, 2 BXK, 3 BLSJ, 4 WXK, 5 XJK, 6 ZKJL.
        assertEquals(7, pager.getAdapter().getCount());
        // isEdit "0": the device may be edited
        assertEquals(View.VISIBLE, hub.findViewById(R.id.txt_edit).getVisibility());
        // the responsible people: the departments of the device's organisation
        pager.setCurrentItem(1);
        // A one-element array lets the waiting lambda hand the list it found back out, as lambdas
        // may only capture effectively final locals.
        final RecyclerView[] people = new RecyclerView[1];
        // The fragment's view appears only once the pager creates it for the selected page, so the
        // lookup is repeated inside the wait together with the row count.
        waitFor(() -> tabView(hub, DeviceDetailInformationXGZRRFragment.class) != null
                && (people[0] = tabView(hub, DeviceDetailInformationXGZRRFragment.class).findViewById(R.id.recycle)).getAdapter().getItemCount() > 1);
        // Row 1 is read, which needs more than one row; row 0 is not checked here.
        assertEquals("放射科(1)", ((TextView) row(people[0], 1).itemView.findViewById(R.id.department_tv)).getText().toString());
    }

    @Test
    public void warrantyCardAddedShowsInTheWarrantyTab() throws Exception {
        DeviceDetailInformationActivity hub = openHub();
        // The tabs count the device's records that their lists hold
        waitFor(() -> Rows.texts((View) hub.findViewById(R.id.device_information_main_tab)).contains("保修卡(2)"));
        // Rows.texts collects the texts of the tab strip's views; the label carries the count in
        // parentheses, here two cards from the loaded data.
        assertTrue(Rows.texts((View) hub.findViewById(R.id.device_information_main_tab)).contains("保修卡(2)"));
        ((ViewPager) hub.findViewById(R.id.device_information_main_view_pager)).setCurrentItem(2);
        final RecyclerView[] cards = new RecyclerView[1];
        // Two cards are awaited, matching the label's count, before row 0 is read.
        waitFor(() -> (cards[0] = visibleCards(hub)) != null && cards[0].getAdapter().getItemCount() == 2);
        assertEquals("原厂保修", ((TextView) row(cards[0], 0).itemView.findViewById(R.id.txt_baoxiu_title)).getText().toString());

        // The add entry lives in the tab's root view rather than in the list itself, hence the
        // search from getRootView.
        cards[0].getRootView().findViewById(R.id.ll_new_warrant_cart).performClick();
        // The form is opened from the intent the hub recorded, as started activities do not open
        // on their own.
        Intent add = shadowOf(hub).getNextStartedActivity();
        AddDeviceWarrantActivity form = open(AddDeviceWarrantActivity.class, add);
        ((EditText) form.findViewById(R.id.txt_device_baoxiu_name)).setText("延保服务");
        // Each date field opens a picker dialog whose "保存" button must be tapped to fill it; both
        // the start time and the time limit are filled this way before saving.
        form.findViewById(R.id.tr_device_start_time).performClick();
        tapInDialog("保存");
        form.findViewById(R.id.tr_device_time_limit).performClick();
        tapInDialog("保存");
        // The title bar's right text saves the card; the form finishing is taken as the sign that
        // the save went through.
        form.findViewById(R.id.title_right_text).performClick();
        waitFor(form::isFinishing);

        // The new card is the third record, index 2 after the two loaded ones, and is linked to
        // device 201; String.valueOf covers the id whether the server stores it as a number or a
        // string.
        List<Map<String, Object>> saved = backend.records("device_warrant");
        assertEquals(3, saved.size());
        assertEquals("延保服务", saved.get(2).get("name"));
        assertEquals("201", String.valueOf(saved.get(2).get("deviceId")));
        // The list already shown in the hub grows to three without the hub being reopened.
        waitFor(() -> cards[0].getAdapter().getItemCount() == 3);
        assertEquals(3, cards[0].getAdapter().getItemCount());
        // A second hub, opened from the device list, shows the label counted afresh from the
        // server, now "保修卡(3)".
        DeviceDetailInformationActivity again = openHub();
        waitFor(() -> Rows.texts((View) again.findViewById(R.id.device_information_main_tab)).contains("保修卡(3)"));
        assertTrue(Rows.texts((View) again.findViewById(R.id.device_information_main_tab)).contains("保修卡(3)"));
    }

    /**
     * The BXK tab's list, which the warranty tests read; null until that tab's fragment has a
     * view.
     */
    private static RecyclerView visibleCards(DeviceDetailInformationActivity hub) {
        return tabList(hub, DeviceDetailInformationBXKFragment.class);
    }

    private static RecyclerView tabList(DeviceDetailInformationActivity hub, Class<? extends Fragment> tab) {
        View view = tabView(hub, tab);
        // Each record tab keeps its rows in a view with id crv_view; a tab whose fragment has no
        // view yet yields null rather than throwing.
        return view == null ? null : view.findViewById(R.id.crv_view);
    }

    private static View tabView(DeviceDetailInformationActivity hub, Class<? extends Fragment> tab) {
        // Only fragments of the hub's support fragment manager are searched, and the first of the
        // class that has a view is returned; a fragment that exists but has not created its view
        // is skipped.
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Opens the hub's tab at the given index, taps its only record, checks that the record's page
     * shows the given text, deletes the record there and checks that the subject and the tab are empty.
     */
    private DeviceDetailInformationActivity recordOpenedFromItsTabIsDeleted(int index, Class<? extends Fragment> tab, Class<? extends Activity> page,
                                                 int shown, String text, int delete, String subject) throws Exception {
        DeviceDetailInformationActivity hub = openHub();
        ((ViewPager) hub.findViewById(R.id.device_information_main_view_pager)).setCurrentItem(index);
        final RecyclerView[] list = new RecyclerView[1];
        // The tab must hold exactly one record, as the loaded data gives each tab one, so row 0 is
        // that record and deleting it must leave the tab empty.
        waitFor(() -> (list[0] = tabList(hub, tab)) != null && list[0].getAdapter().getItemCount() == 1);
        assertEquals(1, list[0].getAdapter().getItemCount());
        row(list[0], 0).itemView.performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        // The page opened from the row is compared by class name before it is built, so a wrong
        // destination fails here rather than later on missing views.
        assertEquals(page.getName(), next.getComponent().getClassName());

        Activity record = open(page, next);
        final TextView title = record.findViewById(shown);
        // The page loads the record asynchronously, so its title view is polled until it shows the
        // expected text.
        waitFor(() -> text.contentEquals(title.getText()));
        assertEquals(text, title.getText().toString());
        record.findViewById(delete).performClick();
        // The delete entry opens a confirmation dialog whose ok_tv view confirms; the page
        // finishes once the deletion is done.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        waitFor(record::isFinishing);
        // No record of the given table remains on the server, so the deletion reached the backend
        // and not just the screen.
        assertEquals(0, backend.records(subject).size());
        // the tab reloads to its empty view
        final MultiStateView state = tabView(hub, tab).findViewById(R.id.multi_state_view_data);
        waitFor(() -> state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
        assertEquals(MultiStateView.VIEW_STATE_EMPTY, state.getViewState());
        // Returned so a caller can keep checking the emptied tab.
        return hub;
    }

    @Test
    public void repairRecordOpenedFromItsTabIsDeleted() throws Exception {
        // Tab 4 holds the WXK fragment; its one record opens in ServiceCardDetailsActivity and is
        // kept in the device_repair table.
        recordOpenedFromItsTabIsDeleted(4, DeviceDetailInformationWXKFragment.class, ServiceCardDetailsActivity.class,
                R.id.title_name_tv, "CT机维修单", R.id.delete_relay, "device_repair");
    }

    /**
     * Opens the one record of the hub's tab INDEX, which shows TEXT, e-mails it from its EXPORT entry and checks the mail kept
     * with the record as its row (FIELD holding TEXT).
     */
    private void recordEmailedKeepsTheMail(int index, Class<? extends Fragment> tab, Class<? extends Activity> page,
                                           int shown, String text, int export, String field) throws Exception {
        DeviceDetailInformationActivity hub = openHub();
        ((ViewPager) hub.findViewById(R.id.device_information_main_view_pager)).setCurrentItem(index);
        final RecyclerView[] list = new RecyclerView[1];
        // As for deletion, the tab must hold its single loaded record, which row 0 then opens.
        waitFor(() -> (list[0] = tabList(hub, tab)) != null && list[0].getAdapter().getItemCount() == 1);
        row(list[0], 0).itemView.performClick();
        Activity record = open(page, shadowOf(hub).getNextStartedActivity());
        final TextView title = record.findViewById(shown);
        waitFor(() -> text.contentEquals(title.getText()));
        // The export entry opens a dialog with an email field; its txt_export view sends the
        // export.
        record.findViewById(export).performClick();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_email)).setText("zhao@example.com");
        ask.findViewById(R.id.txt_export).performClick();

        // The mail lands on the server asynchronously, so the wait is on the device_mail table
        // getting its one record.
        waitFor(() -> backend.records("device_mail").size() == 1);
        Map<String, Object> mail = backend.records("device_mail").get(0);
        assertEquals("zhao@example.com", mail.get("recipientAddress"));
        // The mail's rows are a list of maps; the first row's field holds the record's identifying
        // text, name for most records and qcRecordNumber for the QC one.
        assertEquals(text, ((Map<?, ?>) ((List<?>) mail.get("rows")).get(0)).get(field));
    }

    @Test
    public void repairRecordEmailedKeepsTheMailWithTheRecord() throws Exception {
        recordEmailedKeepsTheMail(4, DeviceDetailInformationWXKFragment.class, ServiceCardDetailsActivity.class,
                R.id.title_name_tv, "CT机维修单", R.id.export_relay, "name");
    }

    @Test
    public void patrolSheetEmailedKeepsTheMailWithTheSheet() throws Exception {
        recordEmailedKeepsTheMail(5, DeviceDetailInformationXJKFragment.class, DeviceXJDDetailActivity.class,
                R.id.txt_title, "CT机巡检单", R.id.rl_export_operation, "name");
    }

    @Test
    public void adverseEventEmailedKeepsTheMailWithTheReport() throws Exception {
        recordEmailedKeepsTheMail(3, DeviceDetailInformationBLSJFragment.class, AdverseEventReportDetailsActivity.class,
                R.id.title_name_tv, "CT机不良事件", R.id.export_relay, "name");
    }

    @Test
    public void qcRecordEmailedKeepsTheMailWithTheRecord() throws Exception {
        // The QC record is identified by its number rather than a title, so both the view checked
        // and the mail field differ from the other three.
        recordEmailedKeepsTheMail(6, DeviceDetailInformationZKJLFragment.class, DeviceDetailInformationZKJLActivity.class,
                R.id.txt_title_value, "ZK001", R.id.rl_export_operation, "qcRecordNumber");
    }

    @Test
    public void repairTabsFaultFilterOffersTheDevicesFaults() throws Exception {
        DeviceDetailInformationActivity hub = openHub();
        ((ViewPager) hub.findViewById(R.id.device_information_main_view_pager)).setCurrentItem(4);
        waitFor(() -> tabList(hub, DeviceDetailInformationWXKFragment.class) != null);
        View tab = tabView(hub, DeviceDetailInformationWXKFragment.class);
        // Opening the WXK tab's fault filter fills the lv_select list from the device's records.
        tab.findViewById(R.id.ll_wxk_break_down).performClick();
        final ListView options = tab.findViewById(R.id.lv_select);
        waitFor(() -> options.getAdapter() != null && options.getAdapter().getCount() > 0);
        // Only the last option is rendered and checked, for the fault with its count in
        // parentheses; the options before it are not checked.
        assertTrue(Rows.texts(options.getAdapter().getView(options.getAdapter().getCount() - 1, null, options)).contains("无法开机(1)"));
    }

    @Test
    public void patrolSheetOpenedFromItsTabIsDeleted() throws Exception {
        // The helper has already emptied the XJK tab; the hub it returns is used for the status
        // filter below.
        DeviceDetailInformationActivity hub = recordOpenedFromItsTabIsDeleted(5, DeviceDetailInformationXJKFragment.class, DeviceXJDDetailActivity.class,
                R.id.txt_title, "CT机巡检单", R.id.rl_export_delete, "device_patrol");
        // the emptied tab keeps its empty view when its status list is opened
        View tab = tabView(hub, DeviceDetailInformationXJKFragment.class);
        final MultiStateView state = tab.findViewById(R.id.multi_state_view_data);
        tab.findViewById(R.id.ll_xjk_xjzt_status).performClick();
        // Waiting only until the view leaves the loading state lets the assertion tell an empty
        // result apart from one still loading.
        waitFor(() -> state.getViewState() != MultiStateView.VIEW_STATE_LOADING);
        assertEquals(MultiStateView.VIEW_STATE_EMPTY, state.getViewState());
    }

    @Test
    public void adverseEventOpenedFromItsTabIsDeleted() throws Exception {
        recordOpenedFromItsTabIsDeleted(3, DeviceDetailInformationBLSJFragment.class, AdverseEventReportDetailsActivity.class,
                R.id.title_name_tv, "CT机不良事件", R.id.delete_relay, "device_bad_event");
    }

    @Test
    public void qcRecordOpenedFromItsTabIsDeleted() throws Exception {
        recordOpenedFromItsTabIsDeleted(6, DeviceDetailInformationZKJLFragment.class, DeviceDetailInformationZKJLActivity.class,
                R.id.txt_title_value, "ZK001", R.id.rl_delete, "device_qc");
    }

    private MineCreateDeviceV2Activity openEditor(DeviceDetailInformationActivity hub) throws Exception {
        // The edit entry starts the editor; callers rely on the hub's device being editable, as
        // device 201 is.
        hub.findViewById(R.id.txt_edit).performClick();
        MineCreateDeviceV2Activity form = open(MineCreateDeviceV2Activity.class, shadowOf(hub).getNextStartedActivity());
        final TextView name = form.findViewById(R.id.txt_device_name);
        // The name is awaited so later edits act on a form already filled from the server.
        waitFor(() -> "CT机".contentEquals(name.getText()));
        return form;
    }

    @Test
    public void deviceEditedFromItsHubIsSavedAndShown() throws Exception {
        DeviceDetailInformationActivity hub = openHub();
        MineCreateDeviceV2Activity form = openEditor(hub);
        // the department picker offers the organisation's departments
        form.findViewById(R.id.tr_device_departments).performClick();
        // Searching under custom_picker limits the lookup to the picker's own list.
        final RecyclerView departs = form.findViewById(R.id.custom_picker).findViewById(R.id.rv_data);
        // One department is offered; the wait is needed because the picker loads its entries.
        waitFor(() -> departs.getAdapter() != null && departs.getAdapter().getItemCount() == 1);
        assertEquals(1, departs.getAdapter().getItemCount());
        ((EditText) form.findViewById(R.id.txt_device_name)).setText("螺旋CT机");
        form.findViewById(R.id.title_right_text).performClick();
        waitFor(form::isFinishing);

        // Device record 0 on the server is the one edited, device 201.
        assertEquals("螺旋CT机", backend.records("device").get(0).get("name"));
        final TextView title = hub.findViewById(R.id.txt_device_title);
        // The hub shows the new title without being reopened.
        waitFor(() -> "螺旋CT机".contentEquals(title.getText()));
        assertEquals("螺旋CT机", title.getText().toString());
    }

    @Test
    public void deviceDeletedFromItsEditorClosesItsHub() throws Exception {
        DeviceDetailInformationActivity hub = openHub();
        MineCreateDeviceV2Activity form = openEditor(hub);
        // Deleting goes through the editor's delete entry and its confirmation; the hub behind the
        // editor is expected to finish too.
        form.findViewById(R.id.rl_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        waitFor(hub::isFinishing);

        // One device remains, the view-only "监护仪" at list position 1, so only device 201 was
        // removed.
        assertEquals(1, backend.records("device").size());
        assertEquals("监护仪", backend.records("device").get(0).get("name"));
        assertEquals(true, form.isFinishing() && hub.isFinishing());
    }

    @Test
    public void patrolListsStateAndDepartmentFiltersCountTheDoneSheetsAndADepartmentIsPinned() throws Exception {
        // fromDashboard returns the intent the patrol entry starts, opened here as a
        // MineDeviceIndicatorActivity.
        MineDeviceIndicatorActivity patrols = open(MineDeviceIndicatorActivity.class, fromDashboard(R.id.all_equipment_inspection_tv));
        final ListView options = patrols.findViewById(R.id.lv_select);
        patrols.findViewById(R.id.ll_patrol_device_patrol_status).performClick();
        waitFor(() -> options.getAdapter() != null && options(options).contains("正常(1)"));
        // Both states are listed with their counts in this order; the loaded data counts one
        // normal sheet and no abnormal one.
        assertEquals(java.util.Arrays.asList("正常(1)", "异常(0)"), options(options));

        patrols.findViewById(R.id.ll_patrol_device_departments).performClick();
        waitFor(() -> options(options).contains("放射科(1)"));
        // The department's position is found by its text, since the test does not fix the option
        // order.
        int at = options(options).indexOf("放射科(1)");
        // Each option row carries a txt_stick view that pins it; its counterpart txt_no_stick
        // becomes visible once pinned.
        options.getAdapter().getView(at, null, options).findViewById(R.id.txt_stick).performClick();
        // The index is looked up again on every poll rather than reusing at, so the check holds
        // wherever the pinned option ends up.
        waitFor(() -> options.getAdapter().getView(options(options).indexOf("放射科(1)"), null, options)
                .findViewById(R.id.txt_no_stick).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, options.getAdapter().getView(options(options).indexOf("放射科(1)"), null, options)
                .findViewById(R.id.txt_no_stick).getVisibility());
    }

    /** The names shown by a filter's options. */
    private static List<String> options(ListView list) {
        List<String> names = new ArrayList<>();
        // Each option is rendered afresh through the adapter with no recycled view; with no
        // adapter the list comes back empty instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_option_name)).getText().toString());
        }
        return names;
    }

    /** the screen that a dashboard entry opens, the dashboard reached as the device entry opens it */
    private Intent fromDashboard(int entry) throws Exception {
        // As in openHub, a bare Activity is the context IdentificationActivity.actionStart starts
        // from, and its recorded intent is opened as the dashboard.
        Activity home = open(Activity.class, new Intent());
        IdentificationActivity.actionStart(home);
        // peek leaves the intent in place, so the getNextStartedActivity that follows still
        // returns it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        StatisticsMainActivity dashboard = open(StatisticsMainActivity.class, shadowOf(home).getNextStartedActivity());
        final TextView mine = dashboard.findViewById(R.id.my_equipment_tv);
        // The dashboard counts as loaded once its own-device entry reads "我的设备(1)"; entries are
        // clicked only after that.
        waitFor(() -> "我的设备(1)".contentEquals(mine.getText()));
        dashboard.findViewById(entry).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        // Every entry this class clicks is expected to open MineDeviceIndicatorActivity; the
        // intent is returned unopened so the caller opens it.
        assertEquals(MineDeviceIndicatorActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void dashboardRepairEntryListsTheOrganisationsRepairs() throws Exception {
        Intent next = fromDashboard(R.id.all_equipment_repair_tv);
        MineDeviceIndicatorActivity repairs = open(MineDeviceIndicatorActivity.class, next);
        final RecyclerView list = repairs.findViewById(R.id.rlv_data);
        // A bound row must hold txt_item_xjk_title before it is read, since a row of another view
        // type would return null for it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1
                && row(list, 0).itemView.findViewById(R.id.txt_item_xjk_title) != null);
        assertEquals("CT机维修单", ((TextView) row(list, 0).itemView.findViewById(R.id.txt_item_xjk_title)).getText().toString());
    }

    @Test
    public void repairStartedFromTheHubIsKeptAsADraft() throws Exception {
        DeviceDetailInformationActivity hub = openHub();
        // The hub's repair entry starts AddEditRepairRecordActivity, opened from the recorded
        // intent.
        hub.findViewById(R.id.ll_weixiudan).performClick();
        AddEditRepairRecordActivity form = open(AddEditRepairRecordActivity.class, shadowOf(hub).getNextStartedActivity());
        final EditText number = form.findViewById(R.id.maintenance_number_et);
        // The record number "WX-1" arriving shows the form is filled; the name defaults to "维修单".
        waitFor(() -> "WX-1".contentEquals(number.getText()));
        assertEquals("维修单", ((EditText) form.findViewById(R.id.repair_order_name_et)).getText().toString());
        ((EditText) form.findViewById(R.id.phone_et)).setText("13700000009");
        form.findViewById(R.id.next_step_tv).performClick();
        // Next step saves the draft, so a second device_repair record appears beside the loaded
        // one.
        waitFor(() -> backend.records("device_repair").size() == 2);

        Map<String, Object> draft = backend.records("device_repair").get(1);
        assertEquals("201", String.valueOf(draft.get("deviceId")));
        // A status of "0" marks the record as a draft; completed records in this class's tests
        // carry "1".
        assertEquals("0", String.valueOf(draft.get("status")));
        ((ViewPager) hub.findViewById(R.id.device_information_main_view_pager)).setCurrentItem(4);
        waitFor(() -> tabView(hub, DeviceDetailInformationWXKFragment.class) != null);
        // The draft box is reached through the WXK tab's txt_drafts entry, which opens
        // DeviceDraftsActivity.
        tabView(hub, DeviceDetailInformationWXKFragment.class).findViewById(R.id.txt_drafts).performClick();
        DeviceDraftsActivity drafts = open(DeviceDraftsActivity.class, shadowOf(hub).getNextStartedActivity());
        final RecyclerView list = drafts.findViewById(R.id.rlv_data);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1
                && row(list, 0).itemView.findViewById(R.id.txt_item_xjk_title) != null);
        assertEquals("维修单", ((TextView) row(list, 0).itemView.findViewById(R.id.txt_item_xjk_title)).getText().toString());
    }

    @Test
    public void patrolSheetStartedFromTheHubIsSavedBeforeItsCheckItems() throws Exception {
        DeviceDetailInformationActivity hub = openHub();
        DeviceXJDAddActivity form = startPatrolSheet(hub);
        // The sheet is stored as soon as the first form is submitted, before any check item
        // exists.
        waitFor(() -> backend.records("device_patrol").size() == 2);

        Map<String, Object> draft = backend.records("device_patrol").get(1);
        assertEquals("巡检单", draft.get("name"));
        assertEquals("201", String.valueOf(draft.get("deviceId")));
        assertEquals("0", String.valueOf(draft.get("status")));
        final ViewPager steps = form.findViewById(R.id.csv_view);
        // Step index 1 of csv_view is the check-items step, which the form moves to after saving.
        waitFor(() -> steps.getCurrentItem() == 1);
        assertEquals(1, steps.getCurrentItem());
    }

    /** 巡检单 from the device's hub: the new sheet's form filled and saved (its check items come next). */
    private DeviceXJDAddActivity startPatrolSheet(DeviceDetailInformationActivity hub) throws Exception {
        // The hub's patrol entry opens DeviceXJDAddActivity; the returned form has been submitted,
        // but callers still wait for its effects before reading them.
        hub.findViewById(R.id.ll_xunjiandan).performClick();
        DeviceXJDAddActivity form = open(DeviceXJDAddActivity.class, shadowOf(hub).getNextStartedActivity());
        final EditText number = form.findViewById(R.id.txt_xjd_number);
        // The number "XJ-1" shows the form has loaded before fields are typed.
        waitFor(() -> "XJ-1".contentEquals(number.getText()));
        ((EditText) form.findViewById(R.id.txt_xjd_person)).setText("赵工");
        ((EditText) form.findViewById(R.id.txt_xjd_company)).setText("设备科");
        form.findViewById(R.id.tr_xjd_date).performClick();
        tapInDialog("保存");
        // ll_new_xjd submits the first step.
        form.findViewById(R.id.ll_new_xjd).performClick();
        return form;
    }

    /** A check item of the sheet's own, added on its check-items step: the list, the item first. */
    private static RecyclerView addCheckItem(View contents, String name) throws Exception {
        final RecyclerView items = contents.findViewById(R.id.rv_view);
        // The add row is the list's last row; its rl_add_other_item view opens the dialog that
        // names the new item.
        row(items, items.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.rl_add_other_item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_item_name)).setText(name);
        dialog.findViewById(R.id.txt_add).performClick();
        // The list is expected to hold only the add row before, so two rows means the new item
        // sits at index 0 with the add row after it.
        waitFor(() -> items.getAdapter().getItemCount() == 2);
        return items;
    }

    /** A check item of a patrol sheet offers 正常, 异常 and 调整. */
    @Test
    public void aPatrolCheckItemShowsItsThreeResults() throws Exception {
        DeviceDetailInformationActivity hub = openHub();
        DeviceXJDAddActivity form = startPatrolSheet(hub);
        final ViewPager steps = form.findViewById(R.id.csv_view);
        waitFor(() -> steps.getCurrentItem() == 1);
        RecyclerView items = addCheckItem(step(form, DeviceXJDMaintenanceOfContentFragment.class), "外观");

        View item = row(items, 0).itemView;
        // The three result labels of row 0, the new item, are compared in order.
        assertEquals(Arrays.asList("正常", "异常", "调整"), Arrays.asList(((TextView) item.findViewById(R.id.txt_normal)).getText().toString(),
                ((TextView) item.findViewById(R.id.txt_anomaly)).getText().toString(), ((TextView) item.findViewById(R.id.txt_adjust)).getText().toString()));
    }

    @Test
    public void patrolSheetRunThroughItsStepsIsListedCompletedInThePatrolTab() throws Exception {
        DeviceDetailInformationActivity hub = openHub();
        ((ViewPager) hub.findViewById(R.id.device_information_main_view_pager)).setCurrentItem(5);
        final RecyclerView[] list = new RecyclerView[1];
        // The XJK tab holds its one loaded sheet before the new one is started, so a second row
        // later means the new sheet was listed.
        waitFor(() -> (list[0] = tabList(hub, DeviceDetailInformationXJKFragment.class)) != null && list[0].getAdapter().getItemCount() == 1);
        DeviceXJDAddActivity form = startPatrolSheet(hub);
        final ViewPager steps = form.findViewById(R.id.csv_view);
        waitFor(() -> steps.getCurrentItem() == 1);

        // a check item of its own, which starts as normal, found abnormal
        View contents = step(form, DeviceXJDMaintenanceOfContentFragment.class);
        RecyclerView items = addCheckItem(contents, "外观");
        // Marking the item anomalous is what the organisation's list later counts as "异常(1)".
        row(items, 0).itemView.findViewById(R.id.txt_anomaly).performClick();
        // ll_nex moves from the check-items step to the problems step, index 2.
        contents.findViewById(R.id.ll_nex).performClick();
        waitFor(() -> steps.getCurrentItem() == 2);
        // a problem found is listed under the sheet's problems
        final RecyclerView groups = step(form, DeviceXJDContainOfProblemFragment.class).findViewById(R.id.rlv_view);
        // Three problem groups are awaited; the problem is added to the first group's child list.
        waitFor(() -> groups.getAdapter().getItemCount() == 3);
        RecyclerView problems = row(groups, 0).itemView.findViewById(R.id.iv_problem_child);
        // The last row of the child list carries the txt_add view that opens the problem dialog.
        row(problems, problems.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.txt_add).performClick();
        Dialog problem = ShadowDialog.getLatestDialog();
        ((EditText) problem.findViewById(R.id.et_item_title)).setText("漏油");
        ((EditText) problem.findViewById(R.id.et_item_value)).setText("底座渗油");
        problem.findViewById(R.id.txt_add).performClick();
        // The group's row is bound afresh on each check, so the child list is read from a new
        // holder every time.
        waitFor(() -> Rows.texts((RecyclerView) row(groups, 0).itemView.findViewById(R.id.iv_problem_child)).contains("漏油"));
        assertTrue(Rows.texts((RecyclerView) row(groups, 0).itemView.findViewById(R.id.iv_problem_child)).contains("漏油"));
        // Completing saves the sheet; the server then holds it with status "1" and its check item
        // in device_patrol_content.
        step(form, DeviceXJDContainOfProblemFragment.class).findViewById(R.id.txt_complete).performClick();

        Map<String, Object> done = backend.records("device_patrol").get(1);
        assertEquals("1", String.valueOf(done.get("status")));
        assertEquals("外观", backend.records("device_patrol_content").get(0).get("name"));
        // Completion starts the sheet's detail page, DeviceXJDDetailActivity.
        assertEquals(DeviceXJDDetailActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // The tab's list grows to two; row 1 is the new sheet, after the loaded one.
        waitFor(() -> list[0].getAdapter().getItemCount() == 2);
        assertEquals("巡检单", ((TextView) row(list[0], 1).itemView.findViewById(R.id.txt_item_xjk_title)).getText().toString());

        // the organisation's patrol sheets: listed there, counted under its state (异常) and its device's department
        MineDeviceIndicatorActivity patrols = open(MineDeviceIndicatorActivity.class, fromDashboard(R.id.all_equipment_inspection_tv));
        final RecyclerView sheets = patrols.findViewById(R.id.rlv_data);
        waitFor(() -> Rows.texts(sheets).contains("巡检单"));
        // Rows.row picks the sheet's row by its text, and that row's texts include its device's
        // department.
        assertTrue(Rows.texts(Rows.row(sheets, "巡检单")).contains("放射科"));
        // its items of each result and its problems counted
        assertEquals(java.util.Arrays.asList("正常(0)", "异常(1)", "调整(0)", "设备巡检", "1条", "0条", "0条"),
                Rows.texts(Rows.row(sheets, "巡检单")).subList(9, 16));
        final ListView options = patrols.findViewById(R.id.lv_select);
        patrols.findViewById(R.id.ll_patrol_device_patrol_status).performClick();
        waitFor(() -> options.getAdapter() != null && options(options).contains("异常(1)"));
        // The normal count stays at one from the loaded data while the abnormal count rises from
        // zero to one.
        assertEquals(java.util.Arrays.asList("正常(1)", "异常(1)"), options(options));
        patrols.findViewById(R.id.ll_patrol_device_departments).performClick();
        // The department now counts two sheets, the loaded one and the new one.
        waitFor(() -> options(options).contains("放射科(2)"));
        assertTrue(options(options).contains("放射科(2)"));
    }

    @Test
    public void qcRecordStartedFromTheHubIsSavedBeforeItsConditions() throws Exception {
        DeviceDetailInformationActivity hub = openHub();
        hub.findViewById(R.id.ll_zhikongjisuan).performClick();
        EditQualityControlMeasurementActivity form = open(EditQualityControlMeasurementActivity.class, shadowOf(hub).getNextStartedActivity());
        // the first step's own views (the later steps hold views of the same ids)
        View step = null;
        // The loop runs to the end, so if several fragments matched, the last would win; one is
        // expected here.
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof BasicInformationOfQualityControlFragment) {
                step = f.getView();
            }
        }
        // "ZK-1" arriving shows the step has loaded its record number.
        final EditText number = step.findViewById(R.id.record_no_et);
        waitFor(() -> "ZK-1".contentEquals(number.getText()));
        // Fourteen text fields of the first step are all typed "20"; the date field below is
        // filled through its dialog.
        int[] typed = {R.id.controlled_number_et, R.id.certificate_number_et, R.id.applicant_unit_et, R.id.address_et,
                R.id.detection_unit_et, R.id.calibrating_officer_et, R.id.verification_officer_et, R.id.calibration_location_et,
                R.id.sample_name_et, R.id.sample_number_et, R.id.sample_manufacturer_et, R.id.temperature_et, R.id.pressure_et,
                R.id.relative_humidity_et};
        for (int id : typed) {
            ((EditText) step.findViewById(id)).setText("20");
        }
        step.findViewById(R.id.calibration_date_ll).performClick();
        tapInDialog("保存");
        // Next step stores the record as a draft; the second device_qc record then carries the
        // number "ZK-1" and status "0".
        step.findViewById(R.id.next_step_tv).performClick();
        waitFor(() -> backend.records("device_qc").size() == 2);

        Map<String, Object> draft = backend.records("device_qc").get(1);
        assertEquals("ZK-1", draft.get("qcRecordNumber"));
        assertEquals("201", String.valueOf(draft.get("deviceId")));
        assertEquals("0", String.valueOf(draft.get("status")));
    }

    /** an adverse-event report started from the hub, its first step filled and sent */
    private AddEditAdverseEventReportActivity startAdverseEvent(DeviceDetailInformationActivity hub) throws Exception {
        hub.findViewById(R.id.ll_buliangshijian).performClick();
        AddEditAdverseEventReportActivity form = open(AddEditAdverseEventReportActivity.class, shadowOf(hub).getNextStartedActivity());
        View step = null;
        // The form's steps share view ids, so the first step's view is taken from its fragment, as
        // in the QC test.
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof BasicInformationOfAdverseEventsFragment) {
                step = f.getView();
            }
        }
        final EditText number = step.findViewById(R.id.bill_et);
        waitFor(() -> "BL-1".contentEquals(number.getText()));
        // personal_relay is clicked before the reporter fields are typed.
        step.findViewById(R.id.personal_relay).performClick();
        ((EditText) step.findViewById(R.id.rapporteur_et)).setText("赵工");
        ((EditText) step.findViewById(R.id.address_et)).setText("放射科");
        ((EditText) step.findViewById(R.id.phone_et)).setText("13700000009");
        step.findViewById(R.id.next_step_tv).performClick();
        // The report is stored on submitting its first step, as a second device_bad_event record.
        waitFor(() -> backend.records("device_bad_event").size() == 2);
        return form;
    }

    @Test
    public void adverseEventStartedFromTheHubIsSavedAsADraft() throws Exception {
        startAdverseEvent(openHub());
        Map<String, Object> draft = backend.records("device_bad_event").get(1);
        assertEquals("不良事件报告", draft.get("name"));
        // Besides its name and device, the draft carries source "2".
        assertEquals("2", String.valueOf(draft.get("source")));
        assertEquals("201", String.valueOf(draft.get("deviceId")));
        assertEquals("0", String.valueOf(draft.get("status")));
    }

    @Test
    public void adverseEventRunThroughItsStepsIsListedCompletedInTheAdverseEventTab() throws Exception {
        DeviceDetailInformationActivity hub = openHub();
        ((ViewPager) hub.findViewById(R.id.device_information_main_view_pager)).setCurrentItem(3);
        final RecyclerView[] list = new RecyclerView[1];
        // The BLSJ tab holds one loaded report first, so the new one appears at row 1.
        waitFor(() -> (list[0] = tabList(hub, DeviceDetailInformationBLSJFragment.class)) != null && list[0].getAdapter().getItemCount() == 1);
        AddEditAdverseEventReportActivity form = startAdverseEvent(hub);
        final ViewPager steps = form.findViewById(R.id.view_pager);
        // The steps pager sits at index 1, the patient step, after the first step is saved; each
        // next_step_tv advances it by one up to index 4.
        waitFor(() -> steps.getCurrentItem() == 1);

        View patient = step(form, PatientInformationFragment.class);
        ((EditText) patient.findViewById(R.id.patient_name_et)).setText("王某");
        patient.findViewById(R.id.birthday_ll).performClick();
        tapInDialog("保存");
        patient.findViewById(R.id.year_relay).performClick();
        ((EditText) patient.findViewById(R.id.age_et)).setText("45");
        patient.findViewById(R.id.male_relay).performClick();
        ((EditText) patient.findViewById(R.id.case_et)).setText("BA-9");
        ((EditText) patient.findViewById(R.id.treat_et)).setText("无");
        // Patient name, birthday, age with its unit, sex, case number and treatment are all filled
        // before moving on.
        patient.findViewById(R.id.next_step_tv).performClick();
        waitFor(() -> steps.getCurrentItem() == 2);

        // the event's place: a province picked from the location picker
        View event = step(form, AdverseEventsFragment.class);
        ((EditText) event.findViewById(R.id.patient_name_et)).setText("图像异常");
        event.findViewById(R.id.occure_date_ll).performClick();
        tapInDialog("保存");
        event.findViewById(R.id.know_date_ll).performClick();
        tapInDialog("保存");
        event.findViewById(R.id.occure_address_ll).performClick();
        // The place field starts DeviceLocationActivity, opened here from the intent the form
        // recorded.
        DeviceLocationActivity location = open(DeviceLocationActivity.class, shadowOf(form).getNextStartedActivity());
        final RecyclerView provinces = step(location, DeviceChooseProvinceFragment.class).findViewById(R.id.rv_view);
        // Two provinces are awaited before the first is tapped.
        waitFor(() -> provinces.getAdapter().getItemCount() == 2);
        row(provinces, 0).itemView.findViewById(R.id.ll_body).performClick();
        // Tapping the first province writes "北京市" into the event step's address field; the saved
        // report later carries provinceId "11".
        assertEquals("北京市", ((EditText) event.findViewById(R.id.occure_address_et)).getText().toString());
        event.findViewById(R.id.medical_institution_relay).performClick();
        event.findViewById(R.id.crisis_life_relay).performClick();
        event.findViewById(R.id.next_step_tv).performClick();
        waitFor(() -> steps.getCurrentItem() == 3);

        // The device step takes product, registration number, use date and its relay choices
        // before the last step.
        View device = step(form, MedicalDevicesFragment.class);
        ((EditText) device.findViewById(R.id.product_et)).setText("CT机");
        ((EditText) device.findViewById(R.id.registration_et)).setText("ZC-1");
        device.findViewById(R.id.professional_relay).performClick();
        device.findViewById(R.id.appliance_use_date_ll).performClick();
        tapInDialog("保存");
        ((EditText) device.findViewById(R.id.using_process_et)).setText("扫描");
        device.findViewById(R.id.product_reason_relay).performClick();
        ((EditText) device.findViewById(R.id.handle_situation_et)).setText("停用");
        device.findViewById(R.id.notified_production_enterprise_relay).performClick();
        device.findViewById(R.id.next_step_tv).performClick();
        waitFor(() -> steps.getCurrentItem() == 4);

        View evaluation = step(form, RelevanceEvaluationFragment.class);
        // Four relay choices of the evaluation step are clicked in turn; its next_step_tv
        // completes the report, and the form finishes.
        for (int id : new int[]{R.id.is_order_yes_relay, R.id.is_injury_type_yes_relay, R.id.is_explain_yes_relay, R.id.very_likely_relay}) {
            evaluation.findViewById(id).performClick();
        }
        evaluation.findViewById(R.id.next_step_tv).performClick();
        waitFor(form::isFinishing);

        Map<String, Object> done = backend.records("device_bad_event").get(1);
        assertEquals("1", String.valueOf(done.get("status")));
        assertEquals("11", String.valueOf(done.get("provinceId")));
        // Completion starts the report's detail page, AdverseEventReportDetailsActivity.
        assertEquals(AdverseEventReportDetailsActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> list[0].getAdapter().getItemCount() == 2);
        assertEquals("不良事件报告", ((TextView) row(list[0], 1).itemView.findViewById(R.id.txt_item_blsj_title)).getText().toString());

        // the organisation's adverse events: listed there, its result (危及生命) counted in the result filter
        MineDeviceIndicatorActivity events = open(MineDeviceIndicatorActivity.class, fromDashboard(R.id.all_equipment_bad_tv));
        // The organisation's list holds the new report; its result filter lists two results, with
        // the new report counted under the first.
        final RecyclerView reports = events.findViewById(R.id.rlv_data);
        waitFor(() -> Rows.texts(reports).contains("不良事件报告"));
        assertTrue(Rows.texts(reports).contains("不良事件报告"));
        final ListView options = events.findViewById(R.id.lv_select);
        events.findViewById(R.id.ll_adverse_device_attr).performClick();
        waitFor(() -> options.getAdapter() != null && options(options).contains("危及生命(1)"));
        assertEquals(java.util.Arrays.asList("危及生命(1)", "其他(0)"), options(options));
    }

    @Test
    public void viewOnlyDeviceOffersNoEditingOrAdding() throws Exception {
        // Position 1 of the device list is "监护仪", the device the user may only view.
        DeviceDetailInformationActivity hub = openHub(1);
        assertEquals("监护仪", ((TextView) hub.findViewById(R.id.txt_device_title)).getText().toString());
        assertEquals(View.GONE, hub.findViewById(R.id.txt_edit).getVisibility());

        // performClick calls a view's click listener even when the view is gone, so clicking each
        // entry checks that the handlers themselves start nothing, not just that the entry is
        // hidden.
        for (int entry : new int[]{R.id.txt_edit, R.id.ll_weixiudan, R.id.ll_xunjiandan, R.id.ll_buliangshijian, R.id.ll_zhikongjisuan}) {
            hub.findViewById(entry).performClick();
        }
        // getNextStartedActivity returns null because no activity was started by the five clicks.
        assertEquals(null, shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void productLinePinnedInTheQcListIsPinnedThere() throws Exception {
        // The dashboard's QC entry opens its list; the product-line filter offers three options
        // once loaded.
        MineDeviceIndicatorActivity qc = open(MineDeviceIndicatorActivity.class, fromDashboard(R.id.quality_control_measurement_tv));
        qc.findViewById(R.id.ll_zkjl_device_product_line).performClick();
        final android.widget.ListView options = qc.findViewById(R.id.lv_select);
        waitFor(() -> options.getAdapter() != null && options.getAdapter().getCount() == 3);
        // Option 1 is "影像设备" with its count; its txt_stick pins it.
        View line = options.getAdapter().getView(1, null, options);
        assertEquals("影像设备(1)", ((TextView) line.findViewById(R.id.txt_option_name)).getText().toString());
        line.findViewById(R.id.txt_stick).performClick();
        // The pin is saved to the server: record 0 of device_qc_product_line carries stick "1".
        waitFor(() -> "1".equals(backend.records("device_qc_product_line").get(0).get("stick")));

        assertEquals("1", backend.records("device_qc_product_line").get(0).get("stick"));
    }

    /** the view of the form's step of the given type */
    private static View step(Activity form, Class<? extends Fragment> type) {
        // The first fragment of the given type is returned whether or not it has a view, so the
        // result can be null before the step's view exists.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) form).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** taps a step's dictionary field and picks the first entry of the sheet it opens */
    private static void pick(View step, int field) throws Exception {
        step.findViewById(field).performClick();
        // The field opens a bottom sheet whose list is found in the latest dialog; its first row
        // is picked once the list has loaded.
        final RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rlv_bottom_sheet);
        waitFor(() -> items.getAdapter().getItemCount() > 0);
        row(items, 0).itemView.performClick();
    }

    @Test
    public void repairRunThroughItsStepsIsListedCompletedInTheRepairTab() throws Exception {
        DeviceDetailInformationActivity hub = openHub();
        ((ViewPager) hub.findViewById(R.id.device_information_main_view_pager)).setCurrentItem(4);
        final RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = tabList(hub, DeviceDetailInformationWXKFragment.class)) != null && list[0].getAdapter().getItemCount() == 1);
        // The repair entry starts the form as in the draft test; the phone is typed and
        // next_step_tv saves the basic step.
        hub.findViewById(R.id.ll_weixiudan).performClick();
        AddEditRepairRecordActivity form = open(AddEditRepairRecordActivity.class, shadowOf(hub).getNextStartedActivity());
        final EditText number = form.findViewById(R.id.maintenance_number_et);
        waitFor(() -> "WX-1".contentEquals(number.getText()));
        ((EditText) form.findViewById(R.id.phone_et)).setText("13700000009");
        form.findViewById(R.id.next_step_tv).performClick();
        final ViewPager pages = form.findViewById(R.id.view_pager);
        // The form's view_pager moves to index 1, the contents step; the next click moves it to 2,
        // the parts step.
        waitFor(() -> pages.getCurrentItem() == 1);

        View contents = step(form, MaintenanceContentsFragment.class);
        // Four dictionary fields are each filled with their first offered entry.
        pick(contents, R.id.maintenance_nature_et);
        pick(contents, R.id.fault_phenomenon_et);
        pick(contents, R.id.cause_of_failure_et);
        pick(contents, R.id.maintenance_mode_et);
        // the fault list's first entry ("all") is not offered
        assertEquals("无法开机", ((EditText) contents.findViewById(R.id.fault_phenomenon_et)).getText().toString());
        contents.findViewById(R.id.next_step_tv).performClick();
        waitFor(() -> pages.getCurrentItem() == 2);
        // the parts added make the repair's parts cost, which the result step shows and sends on
        View accessories = step(form, AccessoriesInformationFragment.class);
        RecyclerView parts = accessories.findViewById(R.id.accessories_recycler_view);
        // Worked cost: 300 × 2 + 45.5 × 3 = 600 + 136.5 = 736.5, which the result step shows with
        // two decimals as "736.50".
        addPart(parts, "电源板", "300", "2");
        addPart(parts, "保险丝", "45.5", "3");
        // Leaving the parts step passes the parts on to the result step.
        accessories.findViewById(R.id.next_step_tv).performClick();
        View result = step(form, MaintenanceResultFragment.class);
        final EditText cost = result.findViewById(R.id.accessories_cost_et);
        waitFor(() -> "736.50".contentEquals(cost.getText()));
        assertEquals("736.50", cost.getText().toString());
        // The status after repair is also picked from its sheet before the last step saves.
        pick(result, R.id.status_after_maintenance_et);
        result.findViewById(R.id.next_step_tv).performClick();
        waitFor(form::isFinishing);

        Map<String, Object> done = backend.records("device_repair").get(1);
        // The saved record's partFee carries the same "736.50" text; its fpId and rsId are checked
        // as well.
        assertEquals("736.50", done.get("partFee"));
        assertEquals("1", String.valueOf(done.get("status")));
        assertEquals("维修单", done.get("name"));
        assertEquals("21", done.get("fpId"));
        assertEquals("51", done.get("rsId"));
        // Completion starts ServiceCardDetailsActivity, which is opened below from the same intent
        // to read its history.
        Intent card = shadowOf(form).getNextStartedActivity();
        assertEquals(ServiceCardDetailsActivity.class.getName(), card.getComponent().getClassName());
        waitFor(() -> list[0].getAdapter().getItemCount() == 2);
        assertEquals("维修单", ((TextView) row(list[0], 1).itemView.findViewById(R.id.txt_item_xjk_title)).getText().toString());

        // the record's maintenance history lists each step saved, the latest first
        ServiceCardDetailsActivity record = open(ServiceCardDetailsActivity.class, card);
        record.findViewById(R.id.maintenance_records_relay).performClick();
        MaintenanceRecordFormActivity history = open(MaintenanceRecordFormActivity.class, shadowOf(record).getNextStartedActivity());
        final RecyclerView versions = history.findViewById(R.id.recycle);
        // At least three versions are awaited, and row 0 must hold title_tv before the titles are
        // read.
        waitFor(() -> versions.getAdapter() != null && versions.getAdapter().getItemCount() >= 3
                && row(versions, 0).itemView.findViewById(R.id.title_tv) != null);
        assertEquals("维修结果", ((TextView) row(versions, 0).itemView.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("维修内容", ((TextView) row(versions, 1).itemView.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("基本信息", ((TextView) row(versions, 2).itemView.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void partAddedToARepairRecordIsListed() throws Exception {
        // A 40 × 30 red bitmap, written as a JPEG at quality 90 into the app's cache directory,
        // gives the picker result a real file to point at.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "part.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        DeviceDetailInformationActivity hub = openHub();
        ((ViewPager) hub.findViewById(R.id.device_information_main_view_pager)).setCurrentItem(4);
        final RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = tabList(hub, DeviceDetailInformationWXKFragment.class)) != null && list[0].getAdapter().getItemCount() == 1);
        // The WXK tab's one loaded repair record opens its page, which shows "CT机维修单" once loaded.
        row(list[0], 0).itemView.performClick();
        ServiceCardDetailsActivity record = open(ServiceCardDetailsActivity.class, shadowOf(hub).getNextStartedActivity());
        final TextView title = record.findViewById(R.id.title_name_tv);
        waitFor(() -> "CT机维修单".contentEquals(title.getText()));
        // parts_edit_tv opens AddEditRepairRecordActivity, whose AccessoriesInformationFragment
        // holds the parts list.
        record.findViewById(R.id.parts_edit_tv).performClick();
        AddEditRepairRecordActivity form = open(AddEditRepairRecordActivity.class, shadowOf(record).getNextStartedActivity());
        View step = null;
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccessoriesInformationFragment) {
                step = f.getView();
            }
        }
        final RecyclerView parts = step.findViewById(R.id.accessories_recycler_view);
        // The last row is the add row; clicking it opens the part dialog, which stays open while
        // the photo is picked.
        row(parts, parts.getAdapter().getItemCount() - 1).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // a photo picked for it, started from the form as the step starts its picker (code 40) and given back to the form
        me.nereo.multi_image_selector.VideoPicker.getInstance().start(form, 40);
        // The picker's started intent is answered with RESULT_OK and selectItems holding the
        // photo's path, which delivers the result to the form.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(photo.getPath()))));
        ((EditText) dialog.findViewById(R.id.accessories_name_et)).setText("电源板");
        ((EditText) dialog.findViewById(R.id.accessories_number_et)).setText("PB-01");
        ((EditText) dialog.findViewById(R.id.accessories_price_et)).setText("300");
        ((EditText) dialog.findViewById(R.id.accessories_amount_et)).setText("1");
        // The part is added with its photo; the list grows to two, the part at row 0 ahead of the
        // add row.
        dialog.findViewById(R.id.add_accessories_tv).performClick();
        waitFor(() -> parts.getAdapter().getItemCount() == 2);

        // The part is stored with rcId 901; a number read back as 901.0 becomes "901" before the
        // comparison.
        assertEquals("901", String.valueOf(backend.records("device_repair_part").get(0).get("rcId")).replace(".0", ""));
        assertEquals("电源板", ((TextView) row(parts, 0).itemView.findViewById(R.id.txt_parts_name)).getText().toString());
        // saved with the photo's uploaded address
        String img = String.valueOf(backend.records("device_repair_part").get(0).get("img"));
        // The img field holds an address on the backend's url under "/files/", so the photo was
        // uploaded before the part was saved; the value itself is the failure message.
        assertTrue(img, img.startsWith(backend.url()) && img.contains("/files/"));
    }

    /** adds a part through the parts step's add row and its dialog, and waits for the parts list to show it */
    private static void addPart(RecyclerView parts, String name, String price, String amount) throws Exception {
        // before includes the add row, so the new part makes the count before + 1.
        int before = parts.getAdapter().getItemCount();
        row(parts, before - 1).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.accessories_name_et)).setText(name);
        ((EditText) dialog.findViewById(R.id.accessories_number_et)).setText(name + "-01");
        ((EditText) dialog.findViewById(R.id.accessories_price_et)).setText(price);
        ((EditText) dialog.findViewById(R.id.accessories_amount_et)).setText(amount);
        dialog.findViewById(R.id.add_accessories_tv).performClick();
        waitFor(() -> parts.getAdapter().getItemCount() == before + 1);
    }

    @Test
    public void batchDeleteRemovesOnlyTheSelectedWarrantyCards() throws Exception {
        DeviceDetailInformationActivity hub = openHub();
        ((ViewPager) hub.findViewById(R.id.device_information_main_view_pager)).setCurrentItem(2);
        final RecyclerView[] cards = new RecyclerView[1];
        waitFor(() -> (cards[0] = visibleCards(hub)) != null && cards[0].getAdapter().getItemCount() == 2);
        View tab = tabView(hub, DeviceDetailInformationBXKFragment.class);
        // Batch mode is turned on first; the delete entry acts on the rows checked in it.
        tab.findViewById(R.id.txt_batch_manager).performClick();
        // nothing selected: no dialog, nothing deleted
        tab.findViewById(R.id.txt_export_delete).performClick();
        // No dialog has been shown earlier in this test, so null shows that deleting with nothing
        // selected opened none.
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Row 1 is checked, so row 0, "原厂保修", stays.
        row(cards[0], 1).itemView.findViewById(R.id.ll_check_box).performClick();
        tab.findViewById(R.id.txt_export_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        // Confirming removes one card on the server, leaving one of the two.
        waitFor(() -> backend.records("device_warrant").size() == 1);

        assertEquals("原厂保修", backend.records("device_warrant").get(0).get("name"));
        waitFor(() -> cards[0].getAdapter().getItemCount() == 1);
        assertEquals(1, cards[0].getAdapter().getItemCount());
    }

    /** The dates among DATES that the tab's rows show, in the order of its rows. */
    private static List<String> datesShown(DeviceDetailInformationActivity hub, Class<? extends Fragment> tab, List<String> dates) {
        List<String> shown = new ArrayList<>();
        RecyclerView list = tabList(hub, tab);
        // The tab list's texts, in row order, are filtered to the given dates, so the result shows
        // both which dates appear and in what order; an absent list yields an empty result.
        for (String t : list == null ? new ArrayList<String>() : Rows.texts(list)) {
            if (dates.contains(t)) {
                shown.add(t);
            }
        }
        return shown;
    }

    @Test
    public void recordTabsTimeTogglesTurnTheirOrderNewestFirstAndBack() throws Exception {
        // each of the four record lists also holds an older record of the device (its date a year back)
        backend.load(DataCopy.of(DATA, (name, text) -> {
            // Only the device_bad_event, device_repair, device_patrol and device_qc files change;
            // every other file is copied as it is.
            if (!name.matches("device_(bad_event|repair|patrol|qc)\\.json")) {
                return text;
            }
            // The file's text is taken to be one JSON array; trimming and cutting off its first
            // and last characters leaves what lies between the brackets.
            String rec = text.trim().substring(1, text.trim().length() - 1);
            // In the copy, the first "\"id\": " gets a 9 prefixed to its value, so an id 5 becomes
            // 95, and each date starting 2025-03-0 moves to 2024-06-0, so 2025-03-01 10:00:00
            // becomes 2024-06-01 10:00:00; the array then holds the original and the copy.
            return "[" + rec + ", " + rec.replaceFirst("\"id\": ", "\"id\": 9").replace("2025-03-0", "2024-06-0") + "]";
        }));
        DeviceDetailInformationActivity hub = openHub();
        // Each row: the tab's pager index, its fragment class, its time toggle, the newer date and
        // the older one; the QC tab's dates carry no time.
        Object[][] tabs = {
                {3, DeviceDetailInformationBLSJFragment.class, R.id.ll_blsj_device_time, "2025-03-03 10:00:00", "2024-06-03 10:00:00"},
                {4, DeviceDetailInformationWXKFragment.class, R.id.ll_wxk_device_time, "2025-03-01 10:00:00", "2024-06-01 10:00:00"},
                {5, DeviceDetailInformationXJKFragment.class, R.id.ll_xjk_device_time, "2025-03-02 10:00:00", "2024-06-02 10:00:00"},
                {6, DeviceDetailInformationZKJLFragment.class, R.id.ll_zkjl_device_time, "2025-03-04", "2024-06-04"}};
        for (Object[] t : tabs) {
            @SuppressWarnings("unchecked") Class<? extends Fragment> tab = (Class<? extends Fragment>) t[1];
            // newest and oldest hold the same two dates in opposite orders; datesShown returns
            // them in the order the rows show them.
            List<String> newest = Arrays.asList((String) t[3], (String) t[4]);
            List<String> oldest = Arrays.asList((String) t[4], (String) t[3]);
            ((ViewPager) hub.findViewById(R.id.device_information_main_view_pager)).setCurrentItem((int) t[0]);
            // sortFlag "1" at first (the up icon, 降序): newest first; a tap turns it ("0": oldest first), a second tap back
            waitFor(() -> newest.equals(datesShown(hub, tab, newest)));
            assertEquals(tab.getSimpleName(), newest, datesShown(hub, tab, newest));
            // The toggle is looked up in the tab's current view on each tap, found afresh from the
            // fragment.
            tabView(hub, tab).findViewById((int) t[2]).performClick();
            waitFor(() -> oldest.equals(datesShown(hub, tab, oldest)));
            assertEquals(tab.getSimpleName(), oldest, datesShown(hub, tab, oldest));
            tabView(hub, tab).findViewById((int) t[2]).performClick();
            waitFor(() -> newest.equals(datesShown(hub, tab, newest)));
            assertEquals(tab.getSimpleName(), newest, datesShown(hub, tab, newest));
        }
    }

    /** The patrol list's product line, department, state and date filters show, and a touch on the state lists its choices. */
    @Test
    public void patrolFiltersShowAndATouchOnTheStateListsItsChoices() throws Exception {
        MineDeviceIndicatorActivity patrols = open(MineDeviceIndicatorActivity.class, fromDashboard(R.id.all_equipment_inspection_tv));
        final ListView options = patrols.findViewById(R.id.lv_select);
        // Touch.layout lays out the screen, and Touch.assertShows and Touch.tap then check and
        // touch views on it; the four filters are checked before the state filter is tapped.
        Touch.layout(patrols);
        for (int filter : new int[]{R.id.ll_patrol_device_product_line, R.id.ll_patrol_device_departments,
                R.id.ll_patrol_device_patrol_status, R.id.ll_patrol_device_patrol_date}) {
            Touch.assertShows(patrols.findViewById(filter));
        }
        Touch.tap(patrols, patrols.findViewById(R.id.ll_patrol_device_patrol_status));
        waitFor(() -> options.getAdapter() != null && options(options).contains("正常(1)"));
        // The state filter lists normal and abnormal with the loaded counts, the same options that
        // a click opens in the earlier patrol test.
        assertEquals(java.util.Arrays.asList("正常(1)", "异常(0)"), options(options));
    }
}
