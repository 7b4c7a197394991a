/*
 * Robolectric tests of the bidding hub HomeBidActivity and the screens reached from it: the menu
 * entry that opens it, the invitation counts and category levels, the argumentation records hub
 * and lists, and the tender records hub and list. All tests use one BackendServer, published under
 * CustomApplicationLike.SERVER_SETTING and reloaded from DATA before every test. The reload
 * matters because several tests write to the server (ending a record, clearing a red dot) or load
 * an edited temporary copy of the data. Screens are either built directly with Robolectric from
 * the intent the previous screen started, or opened and followed through TechScreens; either way
 * each test polls a condition before it asserts. Some state outlives a screen: the brand ids in
 * ActivityUtlsKt and the red-dot count in BiddingConstant.INSTANCE are static, and the token is
 * saved through UserPreferences.
 */
package com.galtatec.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtatec.bidding.biddingjslz.record.RecordHomeActivity;
import com.galtatec.bidding.biddingjslz.record.RecordJslzListActivity;
import com.galtatec.bidding.biddinglist.list.BiddingListActivity;
import com.galtatec.bidding.biddinglzyq.RecordLzyqHomeActivity;
import com.galtatec.bidding.biddinglzyq.level.RecordLzyq5Activity;
import com.galtatec.bidding.biddinglzyq.level.RecordLzyqActivity;
import com.galtatec.bidding.biddinglzyq.reply_list.ReplyListLzqyActivity;
import com.galtatec.bidding.biddingrecord.HomeBidRecordActivity;
import com.galtatec.bidding.biddingrecord.record.BiddingRecordActivity;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.constants.BiddingConstant;
import com.torsarex.app.technicianlib.TechScreens;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.testing.Touch;
import com.torsarex.app.technicianlib.model.BannerModel;
import com.torsarex.app.technicianlib.ui.adapter.IndexMenuAdapter;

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
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Bidding jobs with the backend stand-in (records in src/test/resources/bidding-data). The
 * hub: the technician home's 技术论证 menu item opens it; a settled manufacturer sees the invitations tile (not the settlement one), its unread
 * counts, and its brands are kept for the invitation screens. The invitation counts for
 * those brands, and the pending ones by category, down to the fifth level's categories, which open
 * their invitations. The hospital's argumentation records by state, those in progress listed
 * from the hub, one ended there joining the ended ones. The tender records hub counts the
 * projects by state, and lists the unfinished ones by year.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingHomeTest {

    /**
     * Static and shared by all tests, which read its requests and records to check what the
     * screens sent and wrote.
     */
    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/bidding-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void reload() throws Exception {
        // Some tests change the records or load a temporary data directory, so this puts DATA back
        // before each test.
        backend.load(DATA);
    }

    @After
    public void closeScreens() throws Exception {
        TechScreens.settle();
    }

    /**
     * Polls at most 100 rounds of idling the main looper and sleeping 50 ms, about five seconds,
     * and returns quietly on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void technicianMenuItemOpensTheHub() throws Exception {
        // A plain activity hosts the menu, so the adapter's click can be checked through the
        // intent it starts.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView menu = new RecyclerView(home);
        menu.setLayoutManager(new LinearLayoutManager(home));
        home.setContentView(menu);
        IndexMenuAdapter adapter = new IndexMenuAdapter(home);
        menu.setAdapter(adapter);
        // One menu entry whose fields include the label 技术论证 and the key jslz; clicking it must
        // start the hub.
        adapter.setData(Arrays.asList(new BannerModel.ModuleListBean("", "技术论证", "zbxx2", "9", "jslz")), 1);
        // The raw sizes carry no mode bits, so they act as UNSPECIFIED specs. The layout onto 1080
        // by 1920 creates the row that is clicked.
        menu.measure(1080, 1920);
        menu.layout(0, 0, 1080, 1920);
        menu.getChildAt(0).performClick();

        assertEquals(HomeBidActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settledManufacturerSeesItsInvitationsAndBrands() throws Exception {
        // The hub is built only after the token is saved; the tiles and badges below depend on the
        // account the data set ties to that token.
        com.torsarex.app.userlib.UserPreferences.saveToken("token-tech");
        HomeBidActivity activity = Robolectric.buildActivity(HomeBidActivity.class).setup().get();
        View invitations = activity.findViewById(R.id.cl6_jslzyq);
        // Waits on both the tile's visibility and the two brand ids before any assertion.
        waitFor(() -> invitations.getVisibility() == View.VISIBLE && ActivityUtlsKt.getBrandIds().size() == 2);

        assertEquals(View.VISIBLE, invitations.getVisibility());
        // cl5_cjrz, the settlement tile, stays gone for this account while cl6_jslzyq is visible.
        assertEquals(View.GONE, activity.findViewById(R.id.cl5_cjrz).getVisibility());
        // The brand ids are kept in ActivityUtlsKt for the invitation screens, here in the order
        // b11, b12.
        assertEquals(Arrays.asList("b11", "b12"), ActivityUtlsKt.getBrandIds());
        // BiddingConstant.INSTANCE is a Kotlin object, so its red-dot count is process-wide state.
        // The wait covers both that count and the tv_2 badge.
        waitFor(() -> "1".equals(((TextView) activity.findViewById(R.id.tv_2)).getText().toString())
                && BiddingConstant.INSTANCE.getIconRedDotCount() == 2);
        // the invitations' badge: my unread invitations (r1, r4)
        waitFor(() -> "2".equals(((TextView) activity.findViewById(R.id.tv_6)).getText().toString()));
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_6)).getText().toString());
        // the argumentation records' badge: their red-dotted details (705), as the records hub counts them
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_2)).getText().toString());
        assertEquals(2, BiddingConstant.INSTANCE.getIconRedDotCount());
    }

    @Test
    public void invitationCountsAreAskedForTheStoredBrands() throws Exception {
        // Stores the brand ids the hub would have kept, so the invitations hub can be built on its
        // own.
        ActivityUtlsKt.setBrandIds(Arrays.asList("b11", "b12"));
        RecordLzyqHomeActivity activity = Robolectric.buildActivity(RecordLzyqHomeActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.stv_num);
        // Polls until the total starts with 共4; the full label is asserted below.
        waitFor(() -> total.getText().toString().startsWith("共4"));

        // Counted from the invitations (r1-r3 to answer, r1 unread; r4 answered, unread)
        assertEquals("共4个技术论证邀请", total.getText().toString());
        assertEquals("待答复的医院技术论证邀请(3)", ((TextView) activity.findViewById(R.id.tv_incomplete)).getText().toString());
        assertEquals("已答复的医院技术论证邀请(1)", ((TextView) activity.findViewById(R.id.tv_finish)).getText().toString());
        // With the counts above, tv_num1 is 1 for the unread r1 among the three to answer, and
        // tv_num2 is 1 for the unread r4 among the answered.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_num1)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_num2)).getText().toString());
        String sent = null;
        // Scans every request the backend received and keeps the last one naming getRecordCount,
        // so a later call overrides an earlier one.
        for (Object request : backend.requests()) {
            if (String.valueOf(request).contains("getRecordCount")) {
                sent = String.valueOf(request);
            }
        }
        // Passing the request as the message shows it on failure. The request is null when no
        // getRecordCount request was sent.
        assertTrue(sent, sent != null && sent.contains("b11") && sent.contains("b12"));
    }

    @Test
    public void pendingInvitationsListByCategory() throws Exception {
        RecordLzyqHomeActivity home = Robolectric.buildActivity(RecordLzyqHomeActivity.class).setup().get();
        // The click starts the pending list; its intent is taken from the hub's shadow and used to
        // build that screen.
        home.findViewById(R.id.sll_incomplete).performClick();
        RecordLzyqActivity activity = Robolectric.buildActivity(RecordLzyqActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // relativeLayout is the id of the RecyclerView of category groups, one row per category.
        RecyclerView groups = activity.findViewById(R.id.relativeLayout);
        waitFor(() -> groups.getChildCount() == 2);

        assertEquals("待答复的医院技术论证邀请", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, groups.getChildCount());
        // The invitations to answer under each category (r1 and r2 under 医学影像, r3 under 检验设备)
        assertEquals("医学影像(2)", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_fist_parent_text)).getText().toString());
        assertEquals("检验设备(1)", ((TextView) groups.getChildAt(1).findViewById(R.id.tv_fist_parent_text)).getText().toString());
    }

    @Test
    public void fifthLevelListsItsCategoriesAndOpensTheirInvitations() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the third level from a plain host with a category id and the path so far, so the
        // test skips the first two levels.
        ActivityUtlsKt.startRecordLzyq(host, "1", 3, "c13", "医学影像->CT");
        RecordLzyqActivity third = Robolectric.buildActivity(RecordLzyqActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView groups = third.findViewById(R.id.relativeLayout);
        TechScreens.waitFor(third, () -> groups.getChildCount() == 1);
        // The group's header row expands it. Its children appear in the nested
        // rlv_result_list_first list only after that click.
        groups.getChildAt(0).findViewById(R.id.ll_first_view).performClick();
        TechScreens.waitFor(third, () -> groups.getChildCount() == 1
                && ((RecyclerView) groups.getChildAt(0).findViewById(R.id.rlv_result_list_first)).getChildCount() == 1);
        ((RecyclerView) groups.getChildAt(0).findViewById(R.id.rlv_result_list_first)).getChildAt(0).performClick();

        // The child row's click starts the fifth level, which is built here from the intent the
        // third level started.
        RecordLzyq5Activity fifth = Robolectric.buildActivity(RecordLzyq5Activity.class, shadowOf(third).getNextStartedActivity()).setup().get();
        RecyclerView leaves = fifth.findViewById(R.id.relativeLayout);
        TechScreens.waitFor(fifth, () -> leaves.getChildCount() == 1);
        assertEquals("64排CT", ((TextView) fifth.findViewById(R.id.tv_title)).getText().toString());
        // tv_lujing extends the path passed in with the group and the child that were picked; that
        // child, 64排CT, is also the title.
        assertEquals("医学影像->CT->多排CT->64排CT", ((TextView) fifth.findViewById(R.id.tv_lujing)).getText().toString());
        // The leaf row shows its category name with the number of its pending invitations.
        assertEquals("64排螺旋CT(2)", ((TextView) leaves.getChildAt(0).findViewById(R.id.tv_incomplete)).getText().toString());
        leaves.getChildAt(0).performClick();

        Intent invitations = shadowOf(fifth).getNextStartedActivity();
        assertEquals(ReplyListLzqyActivity.class.getName(), invitations.getComponent().getClassName());
        // The leaf's click passes its category id and the reply status on to the invitations list.
        assertEquals("c5", invitations.getStringExtra("categoryId"));
        assertEquals("1", invitations.getStringExtra("replyStatus"));
        host.finish();
        third.finish();
        fifth.finish();
    }

    @Test
    public void tenderRecordsHubCountsTheProjectsByState() throws Exception {
        HomeBidRecordActivity activity = Robolectric.buildActivity(HomeBidRecordActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.stv_num);
        TextView abandon = activity.findViewById(R.id.tv_abandon);
        // Waits on three labels together, because reading the total alone could come before the
        // other labels are filled.
        waitFor(() -> total.getText().toString().contains("3") && "已废标(0)".equals(abandon.getText().toString())
                && "未完成(1)".equals(((TextView) activity.findViewById(R.id.tv_incomplete)).getText().toString()));

        // The total of 3 is the sum of the states: 1 unfinished, 1 finished, 1 paused and 0
        // abandoned.
        assertEquals("共3个招标项目", total.getText().toString());
        assertEquals("未完成(1)", ((TextView) activity.findViewById(R.id.tv_incomplete)).getText().toString());
        assertEquals("已完成(1)", ((TextView) activity.findViewById(R.id.tv_finish)).getText().toString());
        assertEquals("已暂停(1)", ((TextView) activity.findViewById(R.id.tv_pause)).getText().toString());
        assertEquals("已废标(0)", ((TextView) activity.findViewById(R.id.tv_abandon)).getText().toString());
    }

    @Test
    public void argumentationRecordsAreCountedByState() throws Exception {
        // The controller is kept so the hub can be paused and resumed later in the test.
        org.robolectric.android.controller.ActivityController<RecordHomeActivity> screen = Robolectric.buildActivity(RecordHomeActivity.class).setup();
        RecordHomeActivity activity = screen.get();
        TextView total = activity.findViewById(R.id.stv_num);
        waitFor(() -> total.getText().toString().startsWith("共2"));

        assertEquals("共2个技术论证记录", total.getText().toString());
        // The two records split into one in progress and one ended.
        assertEquals("进行中的技术论证(1)", ((TextView) activity.findViewById(R.id.tv_incomplete)).getText().toString());
        assertEquals("已结束的技术论证(1)", ((TextView) activity.findViewById(R.id.tv_finish)).getText().toString());
        // the red dot in progress: the red-dotted details of its records (705 of project 41, as its row on the list shows)
        TextView dot = activity.findViewById(R.id.tv_num1);
        assertEquals("1", dot.getText().toString());
        // that detail read (the table's cell sends removeRedDot), back on the hub: none left
        com.galtatec.bidding.network.BiddingRequestApi.Companion.removeComparisonRedDot(new com.galtatec.bidding.network.param.TableIdParam5("705", "SPEC"),
                new com.torsarex.app.frameworklib.BaseRequestApi.ResponseMoldel<String>() {
                    // The callbacks do nothing, so the request's result is confirmed by polling
                    // the backend below.
                    public void onSuccess(String r) { }
                    public void onFailure(int code, String error) { }
                    public void onTokenFail() { }
                });
        // Polls the record at index 3 of bid_comp_detail until its redDot field reads "0"; the
        // lookup by index depends on the record order in the data.
        waitFor(() -> "0".equals(backend.records("bid_comp_detail").get(3).get("redDot")));
        // The test relies on the hub reloading its counts on resume; the dot should then fall from
        // 1 to 0.
        screen.pause().resume();
        waitFor(() -> "0".equals(dot.getText().toString()));
        assertEquals("0", dot.getText().toString());
    }

    /**
     * state is a view id on the records hub, sll_incomplete or sll_finish, not a status value. The
     * method returns the list that the click started.
     */
    private static RecordJslzListActivity argumentationRecords(RecordHomeActivity home, int state) throws Exception {
        home.findViewById(state).performClick();
        return TechScreens.follow(home, RecordJslzListActivity.class);
    }

    @Test
    public void argumentationRecordsInProgressListAndOneIsEnded() throws Exception {
        HomeBidActivity hub = TechScreens.open(HomeBidActivity.class, null);
        // cl2_jslzjl is the hub tile that opens the argumentation records hub.
        hub.findViewById(R.id.cl2_jslzjl).performClick();
        RecordHomeActivity home = TechScreens.follow(hub, RecordHomeActivity.class);
        RecordJslzListActivity going = argumentationRecords(home, R.id.sll_incomplete);
        RecyclerView rows = going.findViewById(R.id.rlv_result_list_view);
        TechScreens.waitFor(going, () -> rows.getChildCount() == 1);

        assertEquals("进行中的技术论证", ((TextView) going.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("影像设备论证", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("进行中", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
        // its red dot: the project's details marked so (705)
        assertEquals(1, ((com.galtatec.bidding.view.RedDotTextView) rows.getChildAt(0).findViewById(R.id.tv_red)).getCount());
        // Ending a record asks for confirmation; the latest dialog's OK button gives it.
        rows.getChildAt(0).findViewById(R.id.tv_end).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        // Waits until the server's first record has compStatus "2", the ended state that the list
        // below relies on.
        TechScreens.waitFor(going, () -> backend.records("bid_comp_record").get(0).get("compStatus").equals("2"));

        // The ended list is opened from the same records hub, which is still alive.
        RecordJslzListActivity ended = argumentationRecords(home, R.id.sll_finish);
        RecyclerView endedRows = ended.findViewById(R.id.rlv_result_list_view);
        // There are two ended rows now, and the record ended here comes first, ahead of the one
        // ended in the data.
        TechScreens.waitFor(ended, () -> endedRows.getChildCount() == 2);
        assertEquals("影像设备论证", ((TextView) endedRows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已结束", ((TextView) endedRows.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());

        // A new records hub, whose counts are loaded after the change: 2 ended and 0 in progress.
        RecordHomeActivity counts = TechScreens.open(RecordHomeActivity.class, null);
        TextView finished = counts.findViewById(R.id.tv_finish);
        TechScreens.waitFor(counts, () -> "已结束的技术论证(2)".equals(finished.getText().toString()));
        assertEquals("进行中的技术论证(0)", ((TextView) counts.findViewById(R.id.tv_incomplete)).getText().toString());
        // The in-progress dot counts the red dots of records in progress, so it is 0 once none is
        // in progress.
        assertEquals(0, ((com.galtatec.bidding.view.RedDotTextView) counts.findViewById(R.id.tv_num1)).getCount());
    }

    /** The texts of the popup shown last, laid out on a screen's width. */
    private static String popupTexts() {
        // Returns "" while no popup is showing, so a poll on contains fails until the popup
        // appears.
        android.widget.PopupWindow shown = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = shown == null || !shown.isShowing() ? null : shown.getContentView();
        if (v == null) {
            return "";
        }
        // The width is exact and the height at most the screen's, and the layout uses the measured
        // height, so the popup's rows are created as on a phone screen.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        // The trailing newline lets each entry be matched whole as "label\n", so 全部(2)\n cannot
        // match a longer count such as 全部(20).
        return String.join("\n", Rows.texts(v)) + "\n";
    }

    /** The names of the records a list shows, one a line (its load-more footer aside). */
    private static String named(RecyclerView rows) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_name);
            // A row without tv_name, such as the load-more footer, adds nothing, not even an empty
            // line.
            out.append(name == null ? "" : name.getText() + "\n");
        }
        return out.toString();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly; returns
     * null when none matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The ended records' time filter counts them by the server's date windows from their start (one started days ago, one in 2024); one picked narrows the list. */
    @Test
    public void argumentationRecordsTimeFilterCountsAndNarrows() throws Exception {
        // the data with dates relative to today: the record in progress started five days ago and ended
        File data = java.nio.file.Files.createTempDirectory("bidding-dates").toFile();
        // Every file of DATA is copied, so the edit below changes only the temporary copy.
        for (File f : DATA.listFiles()) {
            java.nio.file.Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        }
        java.nio.file.Path records = new File(data, "bid_comp_record.json").toPath();
        // Makes two exact text replacements in the JSON: the fixed start time of one record moves
        // to five days ago, and the record in progress becomes ended. If the file's spacing
        // differs, a replacement changes nothing and the waits below time out.
        String text = new String(java.nio.file.Files.readAllBytes(records), "UTF-8")
                .replace("2024-06-01 00:00:00", java.time.LocalDate.now().minusDays(5) + " 00:00:00")
                .replace("\"compStatus\":1,\"compStatusName\":\"进行中\"", "\"compStatus\":2,\"compStatusName\":\"已结束\"");
        java.nio.file.Files.write(records, text.getBytes("UTF-8"));
        // The per-test reload puts DATA back for the next test.
        backend.load(data);

        // Opened directly with the state extra 已结束, which selects the ended list.
        RecordJslzListActivity ended = TechScreens.open(RecordJslzListActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RecordJslzListActivity.class).putExtra("state", "已结束"));
        RecyclerView rows = ended.findViewById(R.id.rlv_result_list_view);
        // Both records are now ended and listed, with the one moved to five days ago first.
        TechScreens.waitFor(ended, () -> named(rows).equals("影像设备论证\n检验设备论证\n"));
        ended.findViewById(R.id.tv_time).performClick();
        // The record started five days ago falls in both the one-month and the three-month
        // windows, and the other falls in the over-a-year window. So 全部 is 2 and each of the other
        // three counts is 1.
        TechScreens.waitFor(ended, () -> popupTexts().contains("近一个月(1)"));
        assertTrue(popupTexts(), popupTexts().contains("全部(2)\n") && popupTexts().contains("近一个月(1)\n")
                && popupTexts().contains("近三个月(1)\n") && popupTexts().contains("一年以前(1)\n"));

        View month = find(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "近一个月(1)");
        // Climbs from the label to the row view, the direct child of the popup's RecyclerView,
        // where ll_root takes the click.
        while (!(month.getParent() instanceof RecyclerView)) {
            month = (View) month.getParent();
        }
        month.findViewById(R.id.ll_root).performClick();   // the row's tapped part
        // The one-month window keeps only the record started five days ago.
        TechScreens.waitFor(ended, () -> named(rows).equals("影像设备论证\n"));
        assertEquals("影像设备论证\n", named(rows));
        // After the pick, tv_time shows the window's name without its count.
        assertEquals("近一个月", ((TextView) ended.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void unfinishedTenderRecordsListByYear() throws Exception {
        HomeBidActivity hub = TechScreens.open(HomeBidActivity.class, null);
        // cl4_zbjl opens the tender records hub, and its sll_incomplete row opens the unfinished
        // list.
        hub.findViewById(R.id.cl4_zbjl).performClick();
        HomeBidRecordActivity home = TechScreens.follow(hub, HomeBidRecordActivity.class);
        home.findViewById(R.id.sll_incomplete).performClick();
        BiddingRecordActivity list = TechScreens.follow(home, BiddingRecordActivity.class);
        RecyclerView years = list.findViewById(R.id.relative_layout);
        TextView count = list.findViewById(R.id.stv_num);
        // Waits for the year group and the count text together.
        TechScreens.waitFor(list, () -> years.getChildCount() == 1 && "共1条未完成的招标项目记录".equals(count.getText().toString()));

        assertEquals("共1条未完成的招标项目记录", count.getText().toString());
        assertEquals("2026年(1)", ((TextView) years.getChildAt(0).findViewById(R.id.tv_fist_parent_text)).getText().toString());
        // The year's header row expands it; the nested list then holds that year's project.
        years.getChildAt(0).findViewById(R.id.ll_first_view).performClick();
        TechScreens.waitFor(list, () -> ((RecyclerView) years.getChildAt(0).findViewById(R.id.rlv_result_list_first)).getChildCount() == 1);
        assertEquals("CT机采购", ((TextView) ((RecyclerView) years.getChildAt(0).findViewById(R.id.rlv_result_list_first))
                .getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    /** Unfinished records reload as the screen returns: one more, before any year was opened, shows in the count and the years. */
    @Test
    public void unfinishedTenderRecordsReloadWhenTheScreenReturns() throws Exception {
        // The controller is kept so the same screen can be paused and resumed after the data
        // changes; state 未完成 selects the unfinished records.
        ActivityController<BiddingRecordActivity> screen = Robolectric.buildActivity(BiddingRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BiddingRecordActivity.class).putExtra("state", "未完成")).setup();
        TextView count = screen.get().findViewById(R.id.stv_num);
        RecyclerView years = screen.get().findViewById(R.id.relative_layout);
        TechScreens.waitFor(screen.get(), () -> "共1条未完成的招标项目记录".equals(count.getText().toString()));

        File more = Files.createTempDirectory("bidding-data").toFile();
        for (File f : DATA.listFiles()) {
            Files.copy(f.toPath(), new File(more, f.getName()).toPath());
        }
        // The file is trimmed and its last character, the closing bracket of the JSON array, is
        // cut so one more project can be appended before a new bracket. This needs a non-empty
        // array ending in "]".
        String tenders = new String(Files.readAllBytes(new File(DATA, "bid_tender.json").toPath()), StandardCharsets.UTF_8).trim();
        // The added project has status "0" and a different year from the existing unfinished
        // project, so the count and the year groups both grow to 2.
        Files.write(new File(more, "bid_tender.json").toPath(), (tenders.substring(0, tenders.length() - 1)
                + ",{\"id\":\"34\",\"projectName\":\"MR采购\",\"status\":\"0\",\"year\":\"2025\",\"mainProjectBrandList\":[]}]")
                .getBytes(StandardCharsets.UTF_8));
        // Loads the edited copy; the per-test reload restores DATA afterwards.
        backend.load(more);
        // The screen is expected to reload its records on resume, and that reload is what this
        // test checks.
        screen.pause().resume();
        TechScreens.waitFor(screen.get(), () -> "共2条未完成的招标项目记录".equals(count.getText().toString()) && years.getChildCount() == 2);

        assertEquals("共2条未完成的招标项目记录", count.getText().toString());
        assertEquals(2, years.getChildCount());
        // Pauses and stops the screen before the test ends.
        screen.pause().stop();
    }

    /** On a phone's screen 技术论证's tiles stand one below another with their words, and a touch on the first opens the list. */
    @Test
    public void onAPhoneTheTilesShowAndTheFirstOpensTheList() throws Exception {
        HomeBidActivity hub = Robolectric.buildActivity(HomeBidActivity.class).setup().get();
        // Touch.assertOnPhone is applied to the back button, the search box and three tiles; the
        // first tile, cl1_jslz, is only tapped.
        for (int tile : new int[]{R.id.iv_back, R.id.stv_search, R.id.cl2_jslzjl, R.id.cl3_fbzbtz, R.id.cl4_zbjl}) {
            Touch.assertOnPhone(hub, hub.findViewById(tile));
        }
        Touch.tap(hub, hub.findViewById(R.id.cl1_jslz));
        // The tap on cl1_jslz must start the category tree.
        assertEquals(BiddingListActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
