/*
 * Drives the device screens under Robolectric against a local backend loaded from test data,
 * working their filters as a user would and checking what each list then shows. A test opens a
 * screen either directly through open, or through started, which captures the intent an
 * actionStart call builds. It then uses choose, optionNames and pin to work a filter, and shown to
 * reduce a list's row texts to the known record or device names. Backend answers reach the screens
 * only while waitFor idles the main looper, so every check waits on it first. The backend is
 * created once per class and reloaded before each test, and signOut destroys every controller that
 * open created.
 */
package com.torsarex.app.devicelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.devicelib.ui.activity.DeviceDetailInformationActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceOrganizationListActivity;
import com.torsarex.app.devicelib.ui.activity.MineDeviceActivity;
import com.torsarex.app.devicelib.ui.activity.MineDeviceIndicatorActivity;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationBLSJFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationWXKFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationXJKFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationZKJLFragment;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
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
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The device lists' choices narrow them. My devices by warranty state; an organisation's devices by state; the
 * organisation's patrol, repair, adverse-event and QC lists by product line, date window, repair type and site; a device's
 * patrol sheets, adverse events and repairs by state, result and fault. Each choice lists only the records it selects, and
 * its choice of all lists them all again.
 * Each record tab's 草稿箱 counts my unfinished records of the device (others' drafts and another device's left out), and
 * the organisation's patrol, repair and QC lists' department filters count all their done records under 全部科室.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFiltersTest {

    /**
     * One directory serves two purposes: it is handed to BackendServer.shared when the class
     * starts and reloaded by backend.load before every test.
     */
    private static final File DATA = new File("src/test/resources/device-filter-data");
    /**
     * Set once in startBackend and shared by every test of the class.
     */
    private static BackendServer backend;
    /**
     * Each controller that open builds is kept here so that signOut can take every screen of the
     * test through pause, stop and destroy; JUnit makes a fresh instance, and so a fresh list, for
     * each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // The system property named by SERVER_SETTING is set to the backend's url before any
        // screen of this class is built.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // The data is reloaded before every test, not once, because tests here write to the
        // backend (a device's status, product-line pins).
        backend.load(DATA);
        // Every test runs as user "7" with identity 1 and a fixed token; the draft counts are
        // counted for this user.
        UserInfoModel user = new UserInfoModel();
        user.setId("7");
        user.setUserIdentity(1);
        UserPreferences.setUserInfo(user);
        UserPreferences.saveToken("token-device");
        // The ImageLoader singleton is set up only if it is not yet, so later tests reuse the
        // first configuration.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
    }

    @After
    public void signOut() throws Exception {
        // late answers land before the screens go
        waitFor(() -> false, 5);
        // Screens are torn down in the order they were opened, each with the full pause, stop,
        // destroy sequence.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        UserPreferences.removeUserInfo();
    }

    /**
     * The default wait is 100 rounds of about 50 ms each, so roughly five seconds.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        waitFor(done, 100);
    }

    /**
     * The condition is checked before each round, so a condition already true costs nothing. A
     * miss idles the main looper and then sleeps 50 ms. Nothing is thrown when the rounds run out;
     * callers assert afterwards, so a timeout shows up as a failed comparison. With () -> false it
     * acts as a fixed pause: 5 rounds is about 250 ms.
     */
    private static void waitFor(Callable<Boolean> done, int times) throws Exception {
        for (int i = 0; i < times && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist on
        // return.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** the screen that a start of it from another opens */
    private Intent started(java.util.function.Consumer<Activity> start) {
        // A plain Activity serves as the launcher so that actionStart has a context; it is also
        // kept in opened and destroyed with the rest.
        Activity from = open(Activity.class, new Intent());
        start.accept(from);
        // This is the intent that actionStart asked to start, with its extras, ready to hand to
        // open; it is null if nothing was started.
        return shadowOf(from).getNextStartedActivity();
    }

    /** the position of the choice whose first text begins with NAME, or -1 */
    private static int at(ListView choices, String name) {
        // A missing adapter ends the loop and gives -1. Each row view is built fresh with no
        // convert view.
        for (int i = 0; choices.getAdapter() != null && i < choices.getAdapter().getCount(); i++) {
            List<String> texts = Rows.texts(choices.getAdapter().getView(i, null, choices));
            // The check is a prefix match, so "影像设备" finds the row "影像设备(1)". Rows with no text
            // are skipped.
            if (!texts.isEmpty() && texts.get(0).startsWith(name)) {
                return i;
            }
        }
        return -1;
    }

    /** opens a filter by its header and taps its choice NAME as a user does; what the list then shows (waiting for EXPECTED) */
    private static List<String> choose(View header, ListView choices, String name, RecyclerView list, List<String> expected) throws Exception {
        header.performClick();
        // The list must be visible and hold the choice before anything is tapped, since the
        // choices may arrive from the backend after the header tap.
        waitFor(() -> choices.getVisibility() == View.VISIBLE && at(choices, name) >= 0);
        int i = at(choices, name);
        assertTrue("no choice " + name, i >= 0);
        View item = choices.getAdapter().getView(i, null, choices);
        View label = item.findViewById(R.id.txt_option_name);
        // Some choice rows handle the tap on their label view and others through the ListView's
        // item click, so the label is clicked when it has a listener and the item otherwise.
        if (label != null && label.hasOnClickListeners()) {
            label.performClick();
        } else {
            choices.performItemClick(item, i, i);
        }
        // The result is returned even if the wait ran out, so the caller's assertEquals reports
        // what the list actually shows.
        waitFor(() -> shown(list).equals(expected));
        return shown(list);
    }

    /** the records of the test data, and its devices, in this order */
    private static final List<String> RECORDS = Arrays.asList("CT机巡检单", "CT机复检单", "监护仪巡检单", "CT机维修单", "CT机电源维修单",
            "CT机不良事件", "CT机图像异常", "ZK001", "ZK002");
    /**
     * Both lists fix the order that shown answers in: retainAll keeps the receiver's order, not
     * the screen's, so expected lists follow these orders.
     */
    private static final List<String> DEVICES = Arrays.asList("CT机", "监护仪");

    /** the records that the list shows (a record's row names its device too), else the devices */
    private static List<String> shown(RecyclerView list) {
        // A name counts only if a row text equals it exactly.
        List<String> texts = Rows.texts(list);
        List<String> records = new ArrayList<>(RECORDS);
        records.retainAll(texts);
        List<String> devices = new ArrayList<>(DEVICES);
        devices.retainAll(texts);
        // Records take precedence because a record row also names its device. For example, texts
        // ["CT机巡检单", "CT机"] give ["CT机巡检单"], not ["CT机"].
        return records.isEmpty() ? devices : records;
    }

    @Test
    public void myDevicesByWarrantyStateListOnlyThoseInIt() throws Exception {
        MineDeviceActivity screen = open(MineDeviceActivity.class, new Intent());
        // The device list lives in the fragment held by mFragmentMineDevice, so views are looked
        // up in its view, not the activity's.
        View mine = screen.mFragmentMineDevice.getView();
        RecyclerView list = mine.findViewById(R.id.rlv_device);
        ListView choices = mine.findViewById(R.id.list_select);
        // The test waits for both devices first so that the filter is judged against a loaded
        // list, not an empty one.
        waitFor(() -> shown(list).equals(Arrays.asList("CT机", "监护仪")));

        // With 在保 only CT机 stays, and 全部 brings 监护仪 back.
        assertEquals(Arrays.asList("CT机"), choose(mine.findViewById(R.id.tv_time_limit), choices, "在保", list, Arrays.asList("CT机")));
        assertEquals(Arrays.asList("CT机", "监护仪"),
                choose(mine.findViewById(R.id.tv_time_limit), choices, "全部", list, Arrays.asList("CT机", "监护仪")));
    }

    @Test
    public void anOrganisationsDevicesByStateListOnlyThoseInIt() throws Exception {
        // The organisation is opened the way another screen would open it, with id "51" and its
        // name, so the intent carries what actionStart puts in it.
        DeviceOrganizationListActivity screen = open(DeviceOrganizationListActivity.class,
                started(from -> DeviceOrganizationListActivity.actionStart(from, "51", "第一人民医院")));
        RecyclerView list = screen.findViewById(R.id.rlv_data);
        ListView choices = screen.findViewById(R.id.lv_select);
        waitFor(() -> shown(list).equals(Arrays.asList("CT机", "监护仪")));

        View state = screen.findViewById(R.id.ll_organization_device_status);
        assertEquals(Arrays.asList("监护仪"), choose(state, choices, "故障", list, Arrays.asList("监护仪")));
        // On this filter the choice that lists all devices is "运行状态".
        assertEquals(Arrays.asList("CT机", "监护仪"), choose(state, choices, "运行状态", list, Arrays.asList("CT机", "监护仪")));
    }

    @Test
    public void anOrganisationsStateTappedAgainIsLetGo() throws Exception {
        DeviceOrganizationListActivity screen = open(DeviceOrganizationListActivity.class,
                started(from -> DeviceOrganizationListActivity.actionStart(from, "51", "第一人民医院")));
        RecyclerView list = screen.findViewById(R.id.rlv_data);
        ListView choices = screen.findViewById(R.id.lv_select);
        waitFor(() -> shown(list).equals(Arrays.asList("CT机", "监护仪")));
        View state = screen.findViewById(R.id.ll_organization_device_status);
        TextView header = screen.findViewById(R.id.tv_organization_device_status);
        choose(state, choices, "故障", list, Arrays.asList("监护仪"));
        // The header shows the chosen state while it applies.
        assertEquals("故障", header.getText().toString());

        choose(state, choices, "故障", list, Arrays.asList("监护仪"));
        // Tapping the same state a second time drops it, and the header returns to its own title
        // "设备状态".
        assertEquals("设备状态", header.getText().toString());
    }

    /** the first texts of a filter's choices, once it shows the first one awaited */
    private static List<String> optionNames(View header, ListView choices, String first) throws Exception {
        header.performClick();
        List<String> names = new ArrayList<>();
        // Row 0 is the all-choice, so the check looks at row 1 for the awaited name. Each round
        // pauses one looper round of about 50 ms and rebuilds the names, for up to 100 rounds.
        for (int n = 0; n < 100 && (names.size() < 2 || !names.get(1).equals(first)); n++) {
            waitFor(() -> false, 1);
            names.clear();
            for (int i = 0; choices.getAdapter() != null && i < choices.getAdapter().getCount(); i++) {
                // Every choice row must carry at least one text, or get(0) throws.
                names.add(Rows.texts(choices.getAdapter().getView(i, null, choices)).get(0));
            }
        }
        return names;
    }

    /** pins the choice NAME of the filter that HEADER opens (its 置顶), and closes the filter */
    private static void pin(View header, ListView choices, String name) throws Exception {
        header.performClick();
        waitFor(() -> at(choices, name) >= 0);
        // txt_stick is the pin control of the choice's own row.
        choices.getAdapter().getView(at(choices, name), null, choices).findViewById(R.id.txt_stick).performClick();
        // A fixed pause of about 500 ms lets the pin be answered before the filter closes.
        waitFor(() -> false, 10);
        header.performClick();
    }

    /** A device let go shows so when the list opens again; a product line pinned leads the filter, then unpinned goes back. */
    @Test
    public void anOrganisationsDeviceLetGoAndItsProductLinePinned() throws Exception {
        DeviceOrganizationListActivity screen = open(DeviceOrganizationListActivity.class,
                started(from -> DeviceOrganizationListActivity.actionStart(from, "51", "第一人民医院")));
        RecyclerView list = screen.findViewById(R.id.rlv_data);
        waitFor(() -> shown(list).equals(DEVICES));
        // The follow control of the 监护仪 row is tapped once.
        Rows.row(list, "监护仪").findViewById(R.id.txt_follow).performClick();
        // The test waits until the backend's second device record holds status "0", so the change
        // is stored before a fresh screen reads it.
        waitFor(() -> "0".equals(backend.records("device").get(1).get("status")));
        // A second screen is opened so that its rows come from the backend again rather than from
        // the first screen's state.
        DeviceOrganizationListActivity again = open(DeviceOrganizationListActivity.class,
                started(from -> DeviceOrganizationListActivity.actionStart(from, "51", "第一人民医院")));
        RecyclerView shownAgain = again.findViewById(R.id.rlv_data);
        waitFor(() -> shown(shownAgain).equals(DEVICES));
        assertTrue(Rows.texts(Rows.row(shownAgain, "监护仪")).contains("设为我关心的"));
        assertTrue(Rows.texts(Rows.row(shownAgain, "CT机")).contains("取消我关心的"));

        View lines = again.findViewById(R.id.ll_organization_device_product_line);
        ListView choices = again.findViewById(R.id.lv_select);
        // The counts still include the device that was let go: 全部分类(2) is 影像设备(1) plus 监护设备(1).
        assertEquals(Arrays.asList("全部分类(2)", "影像设备(1)", "监护设备(1)"), optionNames(lines, choices, "影像设备(1)"));
        // optionNames leaves the filter open, so this tap closes it before pin opens it again.
        lines.performClick();
        pin(lines, choices, "监护设备");
        // After the pin, 监护设备 moves ahead of 影像设备, while the all-choice stays first.
        assertEquals(Arrays.asList("全部分类(2)", "监护设备(1)", "影像设备(1)"), optionNames(lines, choices, "监护设备(1)"));
    }

    /** The patrol and repair lists' product lines, one pinned, lead their filters (each list its own pins). */
    @Test
    public void theOrganisationsRecordListsPinTheirProductLines() throws Exception {
        MineDeviceIndicatorActivity patrols = indicator(MineDeviceIndicatorActivity.MINE_DEVICE_INDICATOR_PATROL);
        // Here the wait is on the count of three records rather than their names.
        waitFor(() -> shown((RecyclerView) patrols.findViewById(R.id.rlv_data)).size() == 3);
        View lines = patrols.findViewById(R.id.ll_patrol_device_product_line);
        ListView choices = patrols.findViewById(R.id.lv_select);
        // 全部分类(3) is the sum 影像设备(2) plus 监护设备(1).
        assertEquals(Arrays.asList("全部分类(3)", "影像设备(2)", "监护设备(1)"), optionNames(lines, choices, "影像设备(2)"));
        lines.performClick();
        pin(lines, choices, "监护设备");
        assertEquals(Arrays.asList("全部分类(3)", "监护设备(1)", "影像设备(2)"), optionNames(lines, choices, "监护设备(1)"));

        MineDeviceIndicatorActivity repairs = indicator(MineDeviceIndicatorActivity.MINE_DEVICE_INDICATOR_MAINTAIN);
        waitFor(() -> shown((RecyclerView) repairs.findViewById(R.id.rlv_data)).size() == 2);
        View repairLines = repairs.findViewById(R.id.ll_maintain_device_product_line);
        ListView repairChoices = repairs.findViewById(R.id.lv_select);
        assertEquals(Arrays.asList("全部分类(2)", "影像设备(2)"), optionNames(repairLines, repairChoices, "影像设备(2)"));
        repairLines.performClick();
        pin(repairLines, repairChoices, "影像设备");
        repairLines.performClick();
        // Reopened, the pinned line in row 1 shows its txt_no_stick control; the test waits for it
        // because the list is redrawn after the pin is answered.
        waitFor(() -> repairChoices.getAdapter().getView(1, null, repairChoices).findViewById(R.id.txt_no_stick).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, repairChoices.getAdapter().getView(1, null, repairChoices).findViewById(R.id.txt_no_stick).getVisibility());
        // Each list's pin is stored under its own kind, in the order pinned: the patrol pin first,
        // then the repair pin.
        assertEquals(Arrays.asList("patrol:12", "repair:11"), Arrays.asList(
                backend.records("device_line_stick").get(0).get("kind") + ":" + backend.records("device_line_stick").get(0).get("productLineId"),
                backend.records("device_line_stick").get(1).get("kind") + ":" + backend.records("device_line_stick").get(1).get("productLineId")));
    }

    private MineDeviceIndicatorActivity indicator(int type) {
        // Every record list is opened for organisation "51" with the given list type and
        // "myDevice".
        return open(MineDeviceIndicatorActivity.class,
                started(from -> MineDeviceIndicatorActivity.actionStart(from, "51", type, "myDevice")));
    }

    @Test
    public void theOrganisationsRecordListsNarrowByProductLineDateRepairTypeAndSite() throws Exception {
        MineDeviceIndicatorActivity patrols = indicator(MineDeviceIndicatorActivity.MINE_DEVICE_INDICATOR_PATROL);
        RecyclerView list = patrols.findViewById(R.id.rlv_data);
        ListView choices = patrols.findViewById(R.id.lv_select);
        List<String> all = Arrays.asList("CT机巡检单", "CT机复检单", "监护仪巡检单");
        waitFor(() -> shown(list).equals(all));
        assertEquals(Arrays.asList("CT机巡检单", "CT机复检单"), choose(patrols.findViewById(R.id.ll_patrol_device_product_line),
                choices, "影像设备", list, Arrays.asList("CT机巡检单", "CT机复检单")));
        View date = patrols.findViewById(R.id.ll_patrol_device_patrol_date);
        // Filters combine. 一年以前 is applied while 影像设备 still holds, so it picks from the two CT机
        // records only.
        assertEquals(Arrays.asList("CT机巡检单"), choose(date, choices, "一年以前", list, Arrays.asList("CT机巡检单")));
        // Choosing 全部 dates lifts only the date filter: the product line still holds, so 监护仪巡检单
        // stays out.
        assertEquals(Arrays.asList("CT机巡检单", "CT机复检单"), choose(date, choices, "全部", list, Arrays.asList("CT机巡检单", "CT机复检单")));

        MineDeviceIndicatorActivity repairs = indicator(MineDeviceIndicatorActivity.MINE_DEVICE_INDICATOR_MAINTAIN);
        RecyclerView repaired = repairs.findViewById(R.id.rlv_data);
        waitFor(() -> shown(repaired).equals(Arrays.asList("CT机维修单", "CT机电源维修单")));
        assertEquals(Arrays.asList("CT机电源维修单"), choose(repairs.findViewById(R.id.ll_patrol_device_maintain_attr),
                (ListView) repairs.findViewById(R.id.lv_select), "漏电", repaired, Arrays.asList("CT机电源维修单")));

        MineDeviceIndicatorActivity events = indicator(MineDeviceIndicatorActivity.MINE_DEVICE_INDICATOR_ADVERSE);
        RecyclerView reported = events.findViewById(R.id.rlv_data);
        ListView places = events.findViewById(R.id.lv_select);
        waitFor(() -> shown(reported).equals(Arrays.asList("CT机不良事件", "CT机图像异常")));
        View site = events.findViewById(R.id.ll_adverse_device_site);
        assertEquals(Arrays.asList("CT机图像异常"), choose(site, places, "上海市", reported, Arrays.asList("CT机图像异常")));
        // Here the choice that lists every site is "全部地点".
        assertEquals(Arrays.asList("CT机不良事件", "CT机图像异常"),
                choose(site, places, "全部地点", reported, Arrays.asList("CT机不良事件", "CT机图像异常")));

        MineDeviceIndicatorActivity qc = indicator(MineDeviceIndicatorActivity.MINE_DEVICE_INDICATOR_ZKJL);
        RecyclerView checked = qc.findViewById(R.id.rlv_data);
        waitFor(() -> shown(checked).equals(Arrays.asList("ZK001", "ZK002")));
        assertEquals(Arrays.asList("ZK001"), choose(qc.findViewById(R.id.ll_zkjl_device_date),
                (ListView) qc.findViewById(R.id.lv_select), "一年以前", checked, Arrays.asList("ZK001")));
    }

    /** the device's hub opened at a record tab, and that tab's view once its list shows ALL */
    private View tab(int index, Class<? extends Fragment> type, List<String> all) throws Exception {
        // Device "201" is opened with INDEX selecting the record tab.
        DeviceDetailInformationActivity hub = open(DeviceDetailInformationActivity.class,
                started(from -> DeviceDetailInformationActivity.actionStart(from, "201", index)));
        // A one-element array holds the found view, because the lambda can only capture
        // effectively final locals.
        final View[] view = new View[1];
        waitFor(() -> {
            // Fragments are scanned on every round because the tab's fragment and its view may
            // appear only after the hub loads. The last matching fragment with a view wins.
            for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null && shown((RecyclerView) view[0].findViewById(R.id.crv_view)).equals(all);
        });
        // If the wait runs out before a view appears, this is null and the caller's lookups fail.
        return view[0];
    }

    /** a tab's choice NAME lists ONLY, and its choice of all lists ALL again */
    private void narrows(View tab, int header, String name, List<String> only, List<String> all, List<String> options) throws Exception {
        RecyclerView list = tab.findViewById(R.id.crv_view);
        ListView choices = tab.findViewById(R.id.lv_select);
        // The choices counted from the device's records (another device's left out)
        assertEquals(options, optionNames(tab.findViewById(header), choices, options.get(1)));
        // optionNames leaves the filter open, so this tap closes it and choose's own header tap
        // opens it again.
        tab.findViewById(header).performClick();
        assertEquals(only, choose(tab.findViewById(header), choices, name, list, only));
        assertEquals(all, choose(tab.findViewById(header), choices, "全部", list, all));
    }

    @Test
    public void aDevicesPatrolSheetsByStateListOnlyThoseInIt() throws Exception {
        List<String> all = Arrays.asList("CT机巡检单", "CT机复检单");
        // Index 5 pairs with the patrol-sheet fragment. 全部(2) is 正常(1) plus 异常(1), and 异常 leaves
        // only the recheck sheet.
        narrows(tab(5, DeviceDetailInformationXJKFragment.class, all), R.id.ll_xjk_xjzt_status, "异常", Arrays.asList("CT机复检单"), all,
                Arrays.asList("全部(2)", "正常(1)", "异常(1)"));
    }

    @Test
    public void aDevicesAdverseEventsByResultListOnlyThoseWithIt() throws Exception {
        List<String> all = Arrays.asList("CT机不良事件", "CT机图像异常");
        // 危及生命 keeps 'CT机不良事件'. 其他 would have kept the other event.
        narrows(tab(3, DeviceDetailInformationBLSJFragment.class, all), R.id.ll_blsj_property, "危及生命", Arrays.asList("CT机不良事件"), all,
                Arrays.asList("全部(2)", "危及生命(1)", "其他(1)"));
    }

    @Test
    public void aDevicesRepairsByFaultListOnlyThoseWithIt() throws Exception {
        List<String> all = Arrays.asList("CT机维修单", "CT机电源维修单");
        // Only the power repair carries the fault 漏电.
        narrows(tab(4, DeviceDetailInformationWXKFragment.class, all), R.id.ll_wxk_break_down, "漏电", Arrays.asList("CT机电源维修单"), all,
                Arrays.asList("全部(2)", "无法开机(1)", "漏电(1)"));
    }

    @Test
    public void aDevicesRecordTabsDraftBoxesCountMyDraftsOfIt() throws Exception {
        // Each row holds a tab index, that tab's fragment class, the done records its list must
        // show before the count is read, and the expected draft-box label.
        Object[][] tabs = {
                {3, DeviceDetailInformationBLSJFragment.class, Arrays.asList("CT机不良事件", "CT机图像异常"), "草稿箱(3)"},
                {4, DeviceDetailInformationWXKFragment.class, Arrays.asList("CT机维修单", "CT机电源维修单"), "草稿箱(2)"},
                {5, DeviceDetailInformationXJKFragment.class, Arrays.asList("CT机巡检单", "CT机复检单"), "草稿箱(1)"},
                {6, DeviceDetailInformationZKJLFragment.class, Arrays.asList("ZK001", "ZK002"), "草稿箱(1)"}};
        // Each row opens a new hub. Earlier hubs stay open until signOut destroys them.
        for (Object[] t : tabs) {
            @SuppressWarnings("unchecked") Class<? extends Fragment> type = (Class<? extends Fragment>) t[1];
            @SuppressWarnings("unchecked") List<String> done = (List<String>) t[2];
            TextView drafts = tab((int) t[0], type, done).findViewById(R.id.txt_drafts);
            waitFor(() -> t[3].equals(drafts.getText().toString()));
            // The fragment's simple name is the failure message, so a wrong count names its tab.
            assertEquals(type.getSimpleName(), t[3], drafts.getText().toString());
        }
    }

    @Test
    public void theOrganisationsRecordListsDepartmentFiltersCountAllTheirDoneRecords() throws Exception {
        // Each row holds a list type, its department filter header and the expected choices. A
        // department with no records still appears with (0).
        Object[][] lists = {
                {MineDeviceIndicatorActivity.MINE_DEVICE_INDICATOR_PATROL, R.id.ll_patrol_device_departments,
                        Arrays.asList("全部科室(3)", "放射科(2)", "检验科(1)")},
                {MineDeviceIndicatorActivity.MINE_DEVICE_INDICATOR_MAINTAIN, R.id.ll_maintain_device_departments,
                        Arrays.asList("全部科室(2)", "放射科(2)", "检验科(0)")},
                {MineDeviceIndicatorActivity.MINE_DEVICE_INDICATOR_ZKJL, R.id.ll_zkjl_device_departments,
                        Arrays.asList("全部科室(2)", "放射科(2)", "检验科(0)")}};
        for (Object[] l : lists) {
            MineDeviceIndicatorActivity screen = indicator((int) l[0]);
            // The department choices are read only after the list shows at least one record.
            waitFor(() -> !shown((RecyclerView) screen.findViewById(R.id.rlv_data)).isEmpty());
            @SuppressWarnings("unchecked") List<String> expected = (List<String>) l[2];
            assertEquals(expected, optionNames(screen.findViewById((int) l[1]), (ListView) screen.findViewById(R.id.lv_select), expected.get(1)));
        }
    }
}
