/*
 * Drives the approval centre under Robolectric against a shared backend. Each test loads a data
 * set, opens home signed in as u1, and taps 待审核 or 审批记录 to reach ApprovalSummaryActivity. It then
 * acts on the rendered rows and checks both the views and the backend's oa_audit records. The
 * helpers turn views into things a test can count or click: bills collects the visible
 * expense-bill parts of a list's laid-out rows, prompted joins the texts of a prompt box's list,
 * and choice finds a row of the latest showing popup by text prefix. Screens fill from server
 * answers, so each count or record is first waited for with OaWorkbench.waitFor and then asserted.
 */
package com.galtatec.oa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.reimbursement.ReimbursementRejectionActivity;
import com.galtatec.oa.ui.OAHomeActivity;
import com.torsarex.app.testing.DataCopy;
import com.torsarex.app.testing.Routes;

import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * The approval centre: 待审核 lists the pending bills of every module with their bill drawn
 * by its kind; approving an expense writes the approval to its row, and the list then holds only
 * the other pending bill.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalSummaryTest {

    /**
     * Shared by every test in the class; each test loads its own data into it before opening any
     * screen.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Fetched once per class, not per test.
        backend = OaWorkbench.backend();
    }

    /** The approvals listed are the signed-in approver's (李工, OA id u1). */
    @Before
    public void signIn() {
        OaWorkbench.signIn("7", "u1", "tk-li");
    }

    @After
    public void signOut() throws Exception {
        OaWorkbench.settle();   // the answers still on their way land in this test, not the next class's
        // Runs after settle, so answers that land during settle still find the user signed in.
        UserPreferences.removeUserInfo();
    }

    /** The rows showing an expense bill. */
    public static List<View> bills(RecyclerView list) {
        // Lays the list out first, because a RecyclerView's rows become children only once laid
        // out; a freshly filled adapter would otherwise count as no bills.
        OaWorkbench.layout(list);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row may show another kind of approval; only the reimbursement include marks an
            // expense bill.
            View bill = list.getChildAt(i).findViewById(R.id.include_examine_reimbursement_view);
            // A row that carries the include but does not show it is left out, so only rows
            // actually drawn as expense bills are counted.
            if (bill != null && bill.getVisibility() == View.VISIBLE) {
                out.add(bill);
            }
        }
        // Order follows the children on screen, so get(0) is the topmost expense bill laid out.
        return out;
    }

    @Test
    public void pendingBillsAreListedAndAnApprovalLeavesTheList() throws Exception {
        // In the default data, two of u1's pending approvals are expense bills, the two counted
        // here; the kind filter test shows one seal bill as well.
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        // Tapping 待审核 on home leads to the centre, which is built from what the tap gives.
        ApprovalSummaryActivity centre = OaWorkbench.open(ApprovalSummaryActivity.class, OaWorkbench.tap(home, "待审核"));
        RecyclerView list = centre.findViewById(R.id.rlv_result_list_view);
        // The list fills from a server answer, so the count of 2 is waited for before it is
        // asserted.
        OaWorkbench.waitFor(() -> bills(list).size() == 2);
        assertEquals(2, bills(list).size());

        // The first bottom button of the first bill approves it, after a confirmation dialog that
        // is confirmed next.
        bills(list).get(0).findViewById(R.id.tv_view_bottom_btn_ext_first).performClick();
        // The latest dialog is the one the click just showed; the cast expects an AlertDialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_information_ok).performClick();
        // Record 0 of oa_audit belongs to the first bill; auditStatus "1" marks it approved.
        OaWorkbench.waitFor(() -> "1".equals(String.valueOf(backend.records("oa_audit").get(0).get("auditStatus"))));
        assertEquals("1", backend.records("oa_audit").get(0).get("auditStatus"));
        // After the approval the list reloads: 2 expense bills before, 1 after, and the one left
        // is 赵敏's.
        OaWorkbench.waitFor(() -> bills(list).size() == 1);
        assertEquals(1, bills(list).size());
        assertEquals("赵敏", ((TextView) bills(list).get(0).findViewById(R.id.tv_expense_user_name)).getText().toString());
    }

    /** A project's delay waiting for me shows 通过 and 拒绝, and 通过 asks for the delay, 1个月 to 6个月. */
    @Test
    public void aDelayWaitingShowsPassAndRejectAndPassAsksForTheMonths() throws Exception {
        // Read as UTF-8 so the Chinese text in the delay data survives the copy.
        String delay = new String(Files.readAllBytes(new File("src/test/resources/oa-delay-data/oa_audit.json").toPath()), StandardCharsets.UTF_8);
        // DataCopy.of passes each file of the default data through the lambda by name:
        // oa_audit.json gets the delay version and every other file keeps its text.
        backend.load(DataCopy.of(OaWorkbench.DATA, (name, text) -> "oa_audit.json".equals(name) ? delay : text));
        ApprovalSummaryActivity centre = OaWorkbench.open(ApprovalSummaryActivity.class, OaWorkbench.tap(OaWorkbench.home(), "待审核"));
        RecyclerView list = centre.findViewById(R.id.rlv_result_list_view);
        // Waits on the project's name rather than a count, because bills counts only expense bills
        // and a delay shows as a project row.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("北方区域设备维保"));
        View row = null;
        // Scans the rows top-down until one holds include_project_view; the loop has no upper
        // bound, so the project row must already be among the children, which the wait above
        // ensures.
        for (int i = 0; row == null; i++) {
            row = list.getChildAt(i).findViewById(R.id.include_project_view);
        }
        // The two buttons' texts in order, each followed by a newline as texts joins them.
        assertEquals("通过\n拒绝\n", OaWorkbench.texts(row.findViewById(R.id.ll_examine_view)));

        // On a delay, 通过 opens a month-picking dialog instead of a plain confirmation.
        row.findViewById(R.id.tv_examine_view_success).performClick();
        AlertDialog months = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> shown = new ArrayList<>();
        // The six month views are read in order from one to six, so shown matches the expected
        // list position by position.
        for (int id : new int[] {R.id.tv_month_one, R.id.tv_month_two, R.id.tv_month_three, R.id.tv_month_four, R.id.tv_month_five, R.id.tv_month_six}) {
            shown.add(((TextView) months.findViewById(id)).getText().toString());
        }
        assertEquals(Arrays.asList("1个月", "2个月", "3个月", "4个月", "5个月", "6个月"), shown);
    }

    /** Rejecting an expense with one of its items ticked returns it with the reason and the item. */
    @Test
    @SuppressWarnings("unchecked")
    public void aRejectionWithItsReasonAndItemsReturnsTheBill() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        ApprovalSummaryActivity centre = OaWorkbench.open(ApprovalSummaryActivity.class, OaWorkbench.tap(home, "待审核"));
        RecyclerView list = centre.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> bills(list).size() == 2);
        // The second bill's second bottom button rejects it, and the rejection screen's intent is
        // the next route the centre started.
        bills(list).get(1).findViewById(R.id.tv_view_bottom_btn_ext_second).performClick();
        ReimbursementRejectionActivity reject = OaWorkbench.open(ReimbursementRejectionActivity.class, Routes.next(centre));

        RecyclerView items = reject.findViewById(R.id.list_record_item);
        // The item list is laid out so that its first row exists as a child that can be clicked.
        OaWorkbench.layout(items);
        // Ticks the first item; the backend then holds it as businessItems ["e2-1"].
        items.getChildAt(0).performClick();
        ((EditText) reject.findViewById(R.id.et_rejection_reason)).setText("票据不全");
        reject.findViewById(R.id.btn_alert_ok).performClick();
        // The records are read only after the rejection screen finishes.
        OaWorkbench.waitFor(reject::isFinishing);
        // Record 1 belongs to the second bill, the one rejected.
        Map<String, Object> returned = backend.records("oa_audit").get(1);
        // auditStatus "2" marks a rejection, where the first test's approval wrote "1".
        assertEquals("2", returned.get("auditStatus"));
        assertEquals("票据不全", returned.get("auditReason"));
        assertEquals(Arrays.asList("e2-1"), returned.get("businessItems"));
        // The rejected bill leaves the pending list, so 2 becomes 1.
        OaWorkbench.waitFor(() -> bills(list).size() == 1);
        assertEquals(1, bills(list).size());
    }

    /** The rows of a prompt box's list, laid out on a screen's height (a list measured unbounded lays out none). */
    static String prompted(View box) {
        // The first ListView found depth-first inside the box.
        View rows = listIn(box);
        // A box with no list (listIn's null also fails instanceof) or a box not shown gives "", so
        // a hidden box reads as offering nothing.
        if (!(rows instanceof ListView) || box.getVisibility() != View.VISIBLE) {
            return "";
        }
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder();
        // Only the rows the layout made into children are read, so rows below the 1920 height are
        // not included.
        for (int i = 0; i < ((ListView) rows).getChildCount(); i++) {
            out.append(OaWorkbench.texts(((ListView) rows).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Depth-first, and the first ListView in child order wins; the result is null when v holds
     * none. Because the loop tests instanceof ViewGroup, a leaf view ends the search without a
     * cast.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown popup's row whose text starts so. */
    public static TextView choice(String text) {
        // Only the latest popup is searched. With no popup, a dismissed one, or no matching row
        // the result is null, and a caller that reads getText on it fails there.
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return shown == null || !shown.isShowing() ? null : find(shown.getContentView(), text);
    }

    private static TextView find(View v, String text) {
        // Each view is laid out before it is read, so a popup's list rows exist as children when
        // the walk reaches them.
        OaWorkbench.layout(v);
        // Matches by prefix, so "印章领用单" finds "印章领用单（1）"; the first match depth-first wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The 类型 filter gives the kinds of the pending approvals with how many; one picked narrows the list to it. */
    @Test
    public void theKindFilterCountsThePendingApprovals() throws Exception {
        backend.load(OaWorkbench.DATA);
        ApprovalSummaryActivity centre = OaWorkbench.open(ApprovalSummaryActivity.class, OaWorkbench.tap(OaWorkbench.home(), "待审核"));
        RecyclerView list = centre.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> bills(list).size() == 2);
        // The centre's first fragment is taken as the one holding the list and its filter bar.
        Fragment shown = centre.getSupportFragmentManager().getFragments().get(0);
        // listDpeTime is read by reflection only to see whether the filter's choices have arrived;
        // nothing beyond non-null is checked.
        Field kinds = shown.getClass().getDeclaredField("listDpeTime");
        kinds.setAccessible(true);
        OaWorkbench.waitFor(() -> kinds.get(shown) != null);   // the filter opens once its choices came
        Field bar = shown.getClass().getDeclaredField("ll_status_list");   // the bar's 类型, not the list header's of that id
        bar.setAccessible(true);
        ((View) bar.get(shown)).performClick();
        // Each kind shows how many pending approvals it has: 1 seal bill and 2 expense bills.
        assertEquals("印章领用单（1）", choice("印章领用单").getText().toString());
        assertEquals("费用报销单（2）", choice("费用报销单").getText().toString());

        // Picking the seal kind should leave no expense bills and show 孙强; both conditions are
        // waited for together.
        choice("印章领用单").performClick();
        OaWorkbench.waitFor(() -> bills(list).isEmpty() && OaWorkbench.texts(list).contains("孙强"));
        // The list's texts serve as the failure message.
        assertTrue(OaWorkbench.texts(list), bills(list).isEmpty() && OaWorkbench.texts(list).contains("孙强"));
    }

    /** The records' 审批时间 filter counts my audited approvals by the server's date windows (one approved now, one long ago); one picked narrows the list. */
    @Test
    public void theTimeFilterCountsTheAuditedApprovalsByWindow() throws Exception {
        backend.load(OaWorkbench.DATA);
        ApprovalSummaryActivity pending = OaWorkbench.open(ApprovalSummaryActivity.class, OaWorkbench.tap(OaWorkbench.home(), "待审核"));
        RecyclerView waiting = pending.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> bills(waiting).size() == 2);
        // One pending bill is approved first, so 审批记录 holds an approval made now beside the old
        // one in the data.
        bills(waiting).get(0).findViewById(R.id.tv_view_bottom_btn_ext_first).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_information_ok).performClick();
        OaWorkbench.waitFor(() -> bills(waiting).size() == 1);

        // 审批记录 opens the same activity, this time listing audited approvals.
        ApprovalSummaryActivity records = OaWorkbench.open(ApprovalSummaryActivity.class, OaWorkbench.tap(OaWorkbench.home(), "审批记录"));
        RecyclerView list = records.findViewById(R.id.rlv_result_list_view);
        // Two audited expense bills: the one just approved and the long-ago one.
        OaWorkbench.waitFor(() -> bills(list).size() == 2);
        Fragment shown = records.getSupportFragmentManager().getFragments().get(0);
        Field window = shown.getClass().getDeclaredField("timeListWindow");
        window.setAccessible(true);
        OaWorkbench.waitFor(() -> window.get(shown) != null);   // the filter opens once its choices came
        // Clicking this bar view opens the time choices checked below.
        Field bar = shown.getClass().getDeclaredField("ll_province_list");
        bar.setAccessible(true);
        ((View) bar.get(shown)).performClick();
        // The server's windows split the 2 under 全部 into 1 in 近一周 and 1 in 一年以前.
        assertEquals("全部（2）", choice("全部").getText().toString());
        assertEquals("近一周（1）", choice("近一周").getText().toString());
        assertEquals("一年以前（1）", choice("一年以前").getText().toString());

        // The matched TextView may take no clicks itself, so the walk climbs to the first ancestor
        // that has a listener.
        View row = choice("近一周");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // 近一周 keeps only the approval made in this test.
        OaWorkbench.waitFor(() -> bills(list).size() == 1);
        assertEquals(1, bills(list).size());
    }

    /** The records' 自定义 date range keeps my approvals audited in it (one in January 2020, one now); 全部 lists both again. */
    @Test
    public void theCustomRangeKeepsTheApprovalsAuditedInIt() throws Exception {
        backend.load(OaWorkbench.DATA);
        ApprovalSummaryActivity pending = OaWorkbench.open(ApprovalSummaryActivity.class, OaWorkbench.tap(OaWorkbench.home(), "待审核"));
        RecyclerView waiting = pending.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> bills(waiting).size() == 2);
        // Approving one bill now gives 审批记录 one approval dated now and one from January 2020.
        bills(waiting).get(0).findViewById(R.id.tv_view_bottom_btn_ext_first).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_information_ok).performClick();
        OaWorkbench.waitFor(() -> bills(waiting).size() == 1);

        ApprovalSummaryActivity records = OaWorkbench.open(ApprovalSummaryActivity.class, OaWorkbench.tap(OaWorkbench.home(), "审批记录"));
        RecyclerView list = records.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> bills(list).size() == 2);
        Fragment shown = records.getSupportFragmentManager().getFragments().get(0);
        Field window = shown.getClass().getDeclaredField("timeListWindow");
        window.setAccessible(true);
        OaWorkbench.waitFor(() -> window.get(shown) != null);
        Field bar = shown.getClass().getDeclaredField("ll_province_list");
        bar.setAccessible(true);
        ((View) bar.get(shown)).performClick();
        // A range from 1 to 31 January 2020 holds only the older approval.
        OaWorkbench.pickRange(LocalDate.of(2020, 1, 1), LocalDate.of(2020, 1, 31));
        OaWorkbench.waitFor(() -> bills(list).size() == 1);
        assertEquals(1, bills(list).size());

        ((View) bar.get(shown)).performClick();
        // 全部 drops the range, so both approvals are listed again.
        OaWorkbench.pick("全部");
        OaWorkbench.waitFor(() -> bills(list).size() == 2);
        assertEquals(2, bills(list).size());
    }

    /** The centre's search finds the pending bills of the applicant typed. */
    @Test
    public void theSearchFindsTheApplicantsPendingBills() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        ApprovalSummaryActivity centre = OaWorkbench.open(ApprovalSummaryActivity.class, OaWorkbench.tap(home, "待审核"));
        // iv_share opens the search screen, reached through the centre's next route.
        centre.findViewById(R.id.iv_share).performClick();
        ExamineSearchActivity search = OaWorkbench.open(ExamineSearchActivity.class, Routes.next(centre));
        RecyclerView found = search.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> !bills(found).isEmpty());   // the screen's first load, before the search replaces it
        ((EditText) search.findViewById(R.id.query_et)).setText("赵");
        View prompts = search.findViewById(R.id.aclv);   // the prompt box offers the applicants whose name holds it
        // prompted gives "" while the box is hidden, so this wait lasts until the box is shown and
        // offers 赵敏.
        OaWorkbench.waitFor(() -> prompted(prompts).contains("赵敏"));
        // 王芳's name does not hold 赵, so she must not be offered.
        assertTrue(prompted(prompts), prompted(prompts).contains("赵敏") && !prompted(prompts).contains("王芳"));
        ((EditText) search.findViewById(R.id.query_et)).setText("赵敏");
        // Searching the full name replaces the first load with 赵敏's pending bills, one of them
        // here.
        search.findViewById(R.id.search_tv).performClick();
        OaWorkbench.waitFor(() -> bills(found).size() == 1);
        assertEquals(1, bills(found).size());
        assertEquals("赵敏", ((TextView) bills(found).get(0).findViewById(R.id.tv_expense_user_name)).getText().toString());
    }
}
