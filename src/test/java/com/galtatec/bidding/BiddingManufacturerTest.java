/*
 * Drives the manufacturer's bidding screens under Robolectric against a BackendServer loaded from
 * the bidding-data folder, and checks both the views and the records the server holds afterwards.
 * The server is obtained once per class, and its URL is published in a system property before any
 * screen is built. TechScreens.start runs with it before every test. Screens started through open
 * are remembered and torn down after each test, while screens built straight from
 * Robolectric.buildActivity are not. Network answers are awaited by polling: waitFor idles the
 * main looper until a condition holds or the tries run out, so the verdict always comes from the
 * assertion that follows.
 */
package com.galtatec.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.bidding.biddingenterprise.EnterpriseSettlementActivity;
import com.galtatec.bidding.biddingenterprise.city.CityBiddingActivity;
import com.galtatec.bidding.biddingjslz.table.row.Row7Adapter;
import com.galtatec.bidding.biddinglzyq.RecordLzyqHomeActivity;
import com.galtatec.bidding.biddinglzyq.reply_list.ReplyListLzqyActivity;
import com.galtatec.bidding.biddinglzyq.table.CompanyTableActivity;
import com.galtatec.bidding.biddinglzyq.table.param.AddParamCompActivity;
import com.galtatec.bidding.biddinglzyq.table.param.EditParamCompActivity;
import com.galtatec.bidding.biddinglzyq.table.param.PaemaSelActivity;
import com.galtatec.bidding.biddinglzyq.table.param.ParmaDetailActivity;
import com.galtatec.bidding.network.vo.Cell;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.constants.BiddingConstant;
import com.torsarex.app.technicianlib.TechScreens;
import com.torsarex.app.testing.Rows;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The manufacturer's side with the backend stand-in (records in src/test/resources/bidding-data).
 * From the hub's settlement tile (a user not yet settled): a head's areas are picked from
 * the server's provinces and shown on the head's row.
 * The settlement application loads what was sent before, its sales heads on the first
 * department page, and is sent again with them. A category's invitation records, a
 * record opening the parameter tables to fill in. Those tables show the hospital's
 * project and the invited model, and are submitted. A parameter added there is kept on the
 * server, joins its table and marks the tables changed; a name found by a word fills in what the
 * model has under that name in another project. A filled parameter edited from its
 * table row is saved on the server and in the table, a name that another parameter of the model
 * holds is refused, and the hospital's adopted feedback is shown with its red dot cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingManufacturerTest {

    /**
     * Shared by every test of the class and set once in startBackend, so all tests talk to the
     * same server instance.
     */
    private static BackendServer backend;
    /**
     * Relative path, resolved against the working directory the tests run in;
     * areaPickedForAHeadShowsOnItsRow copies this folder's files before changing one of them.
     */
    private static final File DATA = new File("src/test/resources/bidding-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Set in @BeforeClass, so the server URL is already in place when the first activity of
        // the class is built.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Controllers started through open, in the order they were opened. JUnit makes a new instance
     * for each test, so the list starts empty every time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void reload() throws Exception {
        TechScreens.start(backend, "bidding-data");
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            // Each screen goes through pause, stop and destroy in lifecycle order after setup had
            // resumed it. This includes screens the test already finished.
            screen.pause().stop().destroy();
        }
    }

    /**
     * Builds the screen from intent (null gives it none), records the controller for closeScreens,
     * and runs setup, which takes it through create, start and resume before the activity is
     * returned.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /**
     * Depth-first search from v for the first RecyclerView whose adapter is a Row7Adapter. It
     * returns null while no such list is in the tree, and specRow polls on exactly that.
     */
    private static RecyclerView specTable(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof Row7Adapter) {
            return (RecyclerView) v;
        }
        // The loop tests instanceof on every pass, so a leaf view that is not a ViewGroup ends its
        // branch without a cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = specTable(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The invitation t2's tables, opened from its row as the manufacturer does, and a row of its spec table bound. */
    private View specRow(int position) throws Exception {
        // Category c5 with replyStatus 1 is the same list the other invitation tests open. It
        // holds two rows, and the second one carries tcrId t2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyListLzqyActivity.class)
                .putExtra("categoryId", "c5").putExtra("categorName", "CT").putExtra("replyStatus", "1");
        ReplyListLzqyActivity list = open(ReplyListLzqyActivity.class, intent);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getChildCount() == 2);
        // The click only records the intent it starts; the table screen is then built from that
        // intent through open.
        rows.getChildAt(1).performClick();
        CompanyTableActivity table = open(CompanyTableActivity.class, shadowOf(list).getNextStartedActivity());
        waitFor(() -> specTable(table.getWindow().getDecorView()) != null);
        RecyclerView spec = specTable(table.getWindow().getDecorView());
        // The row is created and bound straight through the adapter with view type 0 rather than
        // read from the laid-out children, so any position the adapter holds can be bound. The
        // holder is inflated against spec, and callers cast its view's context to the table
        // Activity to read the next screen it starts.
        RecyclerView.ViewHolder row = spec.getAdapter().onCreateViewHolder(spec, 0);
        spec.getAdapter().onBindViewHolder(row, position);
        return row.itemView;
    }

    /**
     * Opens the edit screen from the first spec row's edit button and returns once the screen
     * shows the parameter's loaded name, 空间分辨率. The later assertions find that same name on
     * bid_comp_detail record 0.
     */
    private EditParamCompActivity editFirstSpec() throws Exception {
        View row = specRow(0);
        Activity table = (Activity) row.getContext();
        row.findViewById(R.id.tv_edit).performClick();
        EditParamCompActivity edit = open(EditParamCompActivity.class, shadowOf(table).getNextStartedActivity());
        TextView name = edit.findViewById(R.id.project_name);
        waitFor(() -> "空间分辨率".equals(name.getText().toString()));
        return edit;
    }

    /**
     * Checks up to 100 times, idling the main looper and then sleeping 50 ms between checks, so it
     * gives up after about five seconds without throwing.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void areaPickedForAHeadShowsOnItsRow() throws Exception {
        // Copies each file of DATA into a new temporary folder, so one record can be replaced
        // without touching the shared resources.
        File data = Files.createTempDirectory("bidding-data").toFile();
        for (File f : DATA.listFiles()) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        }
        // Replaces the copy's identity with a single entry whose isCompany is "0", the
        // not-yet-settled user for whom the hub offers the settlement tile.
        Files.write(new File(data, "bid_identity.json").toPath(), "[{\"id\":1,\"isCompany\":\"0\",\"redCount\":\"0\"}]".getBytes(StandardCharsets.UTF_8));
        // The server now serves the modified copy, not DATA.
        backend.load(data);
        HomeBidActivity hub = open(HomeBidActivity.class, null);
        View settle = hub.findViewById(R.id.cl5_cjrz);
        TechScreens.waitFor(hub, () -> settle.getVisibility() == View.VISIBLE);
        settle.performClick();
        EnterpriseSettlementActivity activity = open(EnterpriseSettlementActivity.class, TechScreens.next(hub, EnterpriseSettlementActivity.class));
        // getDepts().get(0) is the first department page. Its list holds the sales heads loaded
        // from the earlier application, and the first head already shows one area.
        RecyclerView heads = activity.getDepts().get(0).getView().findViewById(R.id.recyclerView);
        TechScreens.waitFor(activity, () -> heads.getChildCount() > 0
                && "江苏-南京".equals(((TextView) heads.getChildAt(0).findViewById(R.id.tv_area)).getText().toString()));
        heads.getChildAt(0).findViewById(R.id.tv_area).performClick();

        // The intent is kept as pick because receiveResult below has to be given the same intent
        // to route the picker's answer back.
        Intent pick = TechScreens.next(activity, CityBiddingActivity.class);
        CityBiddingActivity city = open(CityBiddingActivity.class, pick);
        RecyclerView cities = city.findViewById(R.id.secondaryRecyclerView);
        // The picker opens with the head's existing area already counted (1 chosen) and lists two
        // cities in its secondary list.
        TechScreens.waitFor(city, () -> cities.getChildCount() == 2
                && "当前已选择(1个)".equals(((TextView) city.findViewById(R.id.tv_title_name)).getText().toString()));
        assertEquals("当前已选择(1个)", ((TextView) city.findViewById(R.id.tv_title_name)).getText().toString());
        // Tapping the second city moves the title from 1 to 2 chosen at once. The assertion
        // follows the click with no wait, so the count changes without a server answer.
        cities.getChildAt(1).performClick();
        assertEquals("当前已选择(2个)", ((TextView) city.findViewById(R.id.tv_title_name)).getText().toString());
        city.findViewById(R.id.btn_save).performClick();
        // Robolectric does not pass results between activities on its own, so the picker's result
        // code and intent are handed to the settlement screen as the answer to pick.
        shadowOf(activity).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        // The row's area text becomes both picks joined with 、, the existing area first and the
        // newly picked one second.
        TechScreens.waitFor(activity, () -> "江苏-南京、江苏-苏州".equals(((TextView) heads.getChildAt(0).findViewById(R.id.tv_area)).getText().toString()));
        assertEquals("江苏-南京、江苏-苏州", ((TextView) heads.getChildAt(0).findViewById(R.id.tv_area)).getText().toString());
    }

    /**
     * Covers the cast of saleDeptList to a list of maps below.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void settlementLoadsItsHeadsAndIsSentAgain() throws Exception {
        // Built directly rather than through open, so closeScreens does not tear it down.
        EnterpriseSettlementActivity activity = Robolectric.buildActivity(EnterpriseSettlementActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.et_name_enterprise);
        // The enterprise name comes from the earlier application, so seeing it means the load has
        // been answered.
        waitFor(() -> "甲医疗".equals(name.getText().toString()));
        RecyclerView heads = activity.getDepts().get(0).getView().findViewById(R.id.recyclerView);
        waitFor(() -> heads.getChildCount() > 0);

        assertEquals("甲医疗", name.getText().toString());
        assertEquals("王五", ((EditText) heads.getChildAt(0).findViewById(R.id.et_name)).getText().toString());
        assertEquals("江苏-南京", ((TextView) heads.getChildAt(0).findViewById(R.id.tv_area)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_contact)).setText("赵六");
        // Sending adds a record to bid_apply after the one already in the data, so the size
        // reaching 2 marks the send as stored.
        activity.findViewById(R.id.btn).performClick();
        waitFor(() -> backend.records("bid_apply").size() == 2);

        List<Map<String, Object>> sent = backend.records("bid_apply");
        assertEquals(2, sent.size());
        assertEquals("赵六", sent.get(1).get("contact"));
        // The new record, at index 1, carries the new contact and exactly one sales head: the head
        // loaded on the first department page, sent back with it.
        List<Map<String, Object>> sales = (List<Map<String, Object>>) sent.get(1).get("saleDeptList");
        assertEquals(1, sales.size());
        assertEquals("王五", sales.get(0).get("name"));
    }

    @Test
    public void categoryInvitationsListAndOpenTheirTables() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyListLzqyActivity.class)
                .putExtra("categoryId", "c5").putExtra("categorName", "CT").putExtra("replyStatus", "1");
        ReplyListLzqyActivity activity = Robolectric.buildActivity(ReplyListLzqyActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getChildCount() == 2);

        assertEquals(2, rows.getChildCount());
        assertEquals("鼓楼医院", ((TextView) rows.getChildAt(0).findViewById(R.id.tender_hospital_name)).getText().toString());
        assertEquals("省人民医院", ((TextView) rows.getChildAt(1).findViewById(R.id.tender_hospital_name)).getText().toString());
        // Only the started intent is checked: the second row opens CompanyTableActivity for tcrId
        // t2 in project p2, and the table screen itself is never built.
        rows.getChildAt(1).performClick();
        Intent table = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompanyTableActivity.class.getName(), table.getComponent().getClassName());
        assertEquals("t2", table.getStringExtra("tcrId"));
        assertEquals("p2", table.getStringExtra("projectId"));
    }

    /**
     * An unread invitation (r1, 鼓楼医院) opened from its list is read for the account: back on the list its row's unread
     * marker is gone, and the hub's badge, the icon's red dot and the records hub's count of those to answer count one fewer.
     */
    @Test
    public void invitationOpenedFromItsListIsRead() throws Exception {
        // Runs before any of the three screens is built, so each of them loads after it.
        TechScreens.signIn(backend, "bidding-data");
        ActivityController<HomeBidActivity> hub = Robolectric.buildActivity(HomeBidActivity.class).setup();
        ActivityController<RecordLzyqHomeActivity> records = Robolectric.buildActivity(RecordLzyqHomeActivity.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyListLzqyActivity.class)
                .putExtra("categoryId", "c5").putExtra("categorName", "CT").putExtra("replyStatus", "1");
        ActivityController<ReplyListLzqyActivity> list = Robolectric.buildActivity(ReplyListLzqyActivity.class, intent).setup();
        // The hub, the records hub and the list stay alive together, as on a back stack, and are
        // added to opened so they are torn down after the test.
        opened.addAll(Arrays.asList(hub, records, list));
        TextView mine = hub.get().findViewById(R.id.tv_6);
        TextView toAnswer = records.get().findViewById(R.id.tv_num1);
        RecyclerView rows = list.get().findViewById(R.id.recyclerview);
        // All three counters and the list row are awaited together, because each screen loads on
        // its own and the checks below read them all.
        waitFor(() -> "2".equals(mine.getText().toString()) && BiddingConstant.INSTANCE.getIconRedDotCount() == 2
                && "1".equals(toAnswer.getText().toString()) && Rows.row(rows, "鼓楼医院") != null);
        assertEquals("2", mine.getText().toString());
        assertEquals(2, BiddingConstant.INSTANCE.getIconRedDotCount());
        assertEquals("1", toAnswer.getText().toString());
        assertEquals(View.VISIBLE, Rows.row(rows, "鼓楼医院").findViewById(R.id.is_Read).getVisibility());

        Rows.row(rows, "鼓楼医院").performClick();
        CompanyTableActivity table = open(CompanyTableActivity.class, shadowOf(list.get()).getNextStartedActivity());
        TextView hospital = table.findViewById(R.id.tender_hospital_name);
        waitFor(() -> "鼓楼医院".equals(hospital.getText().toString()));
        // Finishing the table and then pausing and resuming the list acts out a return to it. The
        // list reloads in onResume, and that reload brings the cleared marker.
        table.finish();
        list.pause().resume();
        waitFor(() -> Rows.row(rows, "鼓楼医院") != null && Rows.row(rows, "鼓楼医院").findViewById(R.id.is_Read).getVisibility() == View.GONE);
        assertEquals(View.GONE, Rows.row(rows, "鼓楼医院").findViewById(R.id.is_Read).getVisibility());
        // The records hub and the hub are paused and resumed as well, so that their counts are
        // read again after the read.
        records.pause().resume();
        hub.pause().resume();
        // Each count drops by exactly one: the hub badge from 2 to 1, the icon red dots from 2 to
        // 1, and the records hub's count to answer from 1 to 0.
        waitFor(() -> "1".equals(mine.getText().toString()) && BiddingConstant.INSTANCE.getIconRedDotCount() == 1
                && "0".equals(toAnswer.getText().toString()));
        assertEquals("1", mine.getText().toString());
        assertEquals(1, BiddingConstant.INSTANCE.getIconRedDotCount());
        assertEquals("0", toAnswer.getText().toString());
    }

    /** 论证状态 on a category's invitations: the state picked lists only its records, 论证状态(全部) all of them again. */
    @Test
    public void categoryInvitationsOfTheStatePicked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyListLzqyActivity.class)
                .putExtra("categoryId", "c5").putExtra("categorName", "CT").putExtra("replyStatus", "1");
        ReplyListLzqyActivity activity = Robolectric.buildActivity(ReplyListLzqyActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerview);
        // the list loads twice as the screen opens (its first page, then onResume's reload): both answered first
        waitFor(() -> Rows.texts(rows).containsAll(Arrays.asList("鼓楼医院", "省人民医院")) && backend.requests().stream()
                .filter(r -> String.valueOf(r.get("path")).endsWith("/getCategoryRecordList")).count() >= 2);
        // Ten more idle-and-sleep rounds after both loads have been answered, so no load is still
        // being applied when the state is picked.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // Each choice's label ends with its record count in parentheses: 已结束 holds 1 record and
        // the all-states choice holds 2.
        pickState(activity, "已结束(1)");
        // The wait is on the first hospital's row going away, because the other row is already
        // present before the filter.
        waitFor(() -> !Rows.texts(rows).contains("鼓楼医院"));
        assertTrue(Rows.texts(rows).contains("省人民医院"));
        assertFalse(Rows.texts(rows).contains("鼓楼医院"));

        pickState(activity, "论证状态(全部)(2)");
        waitFor(() -> Rows.texts(rows).contains("鼓楼医院"));
        assertTrue(Rows.texts(rows).containsAll(Arrays.asList("鼓楼医院", "省人民医院")));
    }

    /** Opens the 论证状态 choices, once their counts have come, and taps the one that shows TEXT. */
    private static void pickState(ReplyListLzqyActivity activity, String text) throws InterruptedException {
        activity.findViewById(R.id.tv_sort).performClick();
        // A one-element array, because the lambda cannot assign a local variable but can fill an
        // array slot.
        RecyclerView[] states = new RecyclerView[1];
        waitFor(() -> (states[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rlv)) != null && Rows.row(states[0], text) != null);
        // The click goes to the row's ll_root view.
        Rows.row(states[0], text).findViewById(R.id.ll_root).performClick();
    }

    @Test
    public void parameterTablesShowTheInvitationAndAreSubmitted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyListLzqyActivity.class)
                .putExtra("categoryId", "c5").putExtra("categorName", "CT").putExtra("replyStatus", "1");
        ReplyListLzqyActivity list = Robolectric.buildActivity(ReplyListLzqyActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getChildCount() == 2);
        // The second invitation, t2, is opened, and its table screen is built from the intent the
        // list started.
        rows.getChildAt(1).performClick();
        CompanyTableActivity activity = Robolectric.buildActivity(CompanyTableActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView hospital = activity.findViewById(R.id.tender_hospital_name);
        // The project name and period are checked only after the hospital name has arrived from
        // the same invitation.
        waitFor(() -> "省人民医院".equals(hospital.getText().toString()));

        assertEquals("CT采购二", ((TextView) activity.findViewById(R.id.project_name)).getText().toString());
        assertEquals("2024-05-02至2024-06-02", ((TextView) activity.findViewById(R.id.comp_time)).getText().toString());
        activity.findViewById(R.id.btn_save).performClick();
        // bid_spec_feedback holds no record before the submit, so a size of 1 means exactly one
        // submission was stored, and it carries tcrId t2.
        waitFor(() -> backend.records("bid_spec_feedback").size() == 1);

        assertEquals("t2", backend.records("bid_spec_feedback").get(0).get("tcrId"));
        // After a successful submit the table screen finishes itself.
        waitFor(activity::isFinishing);
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void addedParameterIsKeptAndJoinsItsTable() throws Exception {
        // The table's data and its changed flag are held by ActivityUtlsKt outside any screen.
        // They are reset here because they would otherwise carry over from an earlier test in the
        // same process.
        ActivityUtlsKt.getTableDataHos1().setValue(new java.util.ArrayList<Cell>());
        ActivityUtlsKt.setEditHos(false);
        // type 1 adds a parameter to model m2 of project p2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddParamCompActivity.class)
                .putExtra("type", 1).putExtra("modelId", "m2").putExtra("projectId", "p2");
        AddParamCompActivity activity = Robolectric.buildActivity(AddParamCompActivity.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.project_name)).setText("探测器排数");
        ((EditText) activity.findViewById(R.id.project_value)).setText("256排");
        activity.findViewById(R.id.btn_save).performClick();
        waitFor(activity::isFinishing);

        List<Map<String, Object>> kept = backend.records("bid_comp_detail");
        // bid_comp_detail grows from four records to five, with the new one last at index 4. The
        // shared table goes from empty to one cell, and the changed flag turns true.
        assertEquals(5, kept.size());
        assertEquals("探测器排数", kept.get(4).get("specName"));
        assertEquals("p2", kept.get(4).get("projectId"));
        assertEquals(1, ActivityUtlsKt.getTableDataHos1().getValue().size());
        assertEquals(true, ActivityUtlsKt.isEditHos());
    }

    @Test
    public void nameFoundByAWordFillsWhatTheModelHasUnderIt() throws Exception {
        // Starts from an empty shared table, so no earlier test's rows remain in it.
        ActivityUtlsKt.getTableDataHos1().setValue(new java.util.ArrayList<Cell>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddParamCompActivity.class)
                .putExtra("type", 1).putExtra("modelId", "m2").putExtra("projectId", "p2");
        AddParamCompActivity activity = open(AddParamCompActivity.class, intent);
        activity.findViewById(R.id.project_name).performClick();
        // pick is kept so that the name picker's answer can be delivered back to the add screen
        // with receiveResult.
        Intent pick = TechScreens.next(activity, PaemaSelActivity.class);
        PaemaSelActivity names = open(PaemaSelActivity.class, pick);
        RecyclerView found = names.findViewById(R.id.rlv_all_product_line_message);
        // the names that the screen asks for as it opens come first; only the search's list ends with the typed word
        TechScreens.waitFor(names, () -> found.getChildCount() > 0);
        ((EditText) names.findViewById(R.id.quary)).setText("球管");
        // After the search the list has two rows: the matching name at index 0 and, at index 1,
        // the typed word itself.
        TechScreens.waitFor(names, () -> found.getChildCount() == 2
                && "球管".equals(((TextView) found.getChildAt(1).findViewById(R.id.item_second_pop_text)).getText().toString()));
        assertEquals("球管热容量", ((TextView) found.getChildAt(0).findViewById(R.id.item_second_pop_text)).getText().toString());
        found.getChildAt(0).performClick();

        // The chosen name is returned to the add screen, which then fills in 8MHU, the value the
        // model has under that name in another project.
        shadowOf(activity).receiveResult(pick, shadowOf(names).getResultCode(), shadowOf(names).getResultIntent());
        TextView value = activity.findViewById(R.id.project_value);
        TechScreens.waitFor(activity, () -> "8MHU".equals(value.getText().toString()));
        assertEquals("球管热容量", ((TextView) activity.findViewById(R.id.project_name)).getText().toString());
        assertEquals("8MHU", value.getText().toString());
    }

    @Test
    public void filledParameterIsEditedFromItsRow() throws Exception {
        EditParamCompActivity edit = editFirstSpec();
        assertEquals("0.30mm", ((TextView) edit.findViewById(R.id.project_value)).getText().toString());
        ((TextView) edit.findViewById(R.id.project_value)).setText("0.28mm");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);

        assertEquals(true, edit.isFinishing());
        // The edit reaches both stores: specValue of server record 0 and the first cell of the
        // shared table both change from 0.30mm to 0.28mm, and the table is marked changed.
        assertEquals("0.28mm", backend.records("bid_comp_detail").get(0).get("specValue"));
        assertEquals("0.28mm", ActivityUtlsKt.getTableDataHos1().getValue().get(0).getSpecValue());
        assertEquals(true, ActivityUtlsKt.isEditHos());
    }

    @Test
    public void nameAnotherParameterOfTheModelHoldsIsRefused() throws Exception {
        EditParamCompActivity edit = editFirstSpec();
        ((TextView) edit.findViewById(R.id.project_name)).setText("球管热容量");
        edit.findViewById(R.id.btn_save).performClick();
        // The wait is only for the name check request to reach the server.
        waitFor(() -> backend.requests().stream().anyMatch(r -> String.valueOf(r.get("path")).endsWith("/verifyParam")));
        // Ten more rounds let the check's answer be handled before the screen and the record are
        // inspected.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }

        // After the refusal the edit screen stays open, and record 0 keeps its old name.
        assertEquals(false, edit.isFinishing());
        assertEquals("空间分辨率", backend.records("bid_comp_detail").get(0).get("specName"));
    }

    @Test
    public void adoptedFeedbackIsShownAndItsRedDotCleared() throws Exception {
        // Row 1 of the spec table is the parameter that has the hospital's adopted feedback.
        View row = specRow(1);
        // Tapping the row's red marker opens the detail screen from the table activity that owns
        // the row.
        row.findViewById(R.id.tv_title_row2_red).performClick();
        ParmaDetailActivity detail = open(ParmaDetailActivity.class, shadowOf((Activity) row.getContext()).getNextStartedActivity());
        TextView status = detail.findViewById(R.id.status_name);
        // Both the status text and a dialog have to appear before the checks run.
        waitFor(() -> status.getText().length() > 0 && ShadowDialog.getLatestDialog() != null);

        assertEquals("医院反馈状态:已采纳", status.getText().toString());
        assertEquals("0.28秒/圈", ((TextView) detail.findViewById(R.id.project_value)).getText().toString());
        // Confirming the dialog sets redDotCorp of the server's second bid_comp_detail record to
        // "0".
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        waitFor(() -> "0".equals(backend.records("bid_comp_detail").get(1).get("redDotCorp")));
        assertEquals("0", backend.records("bid_comp_detail").get(1).get("redDotCorp"));
    }
}
