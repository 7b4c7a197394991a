/*
 * Follows help requests through the publish form, the engineer picker, the help list, the order
 * detail with its schedule and solutions tabs, and the evaluation page. Each step is checked
 * against what the next screen shows and against the backend records. Before each test the data
 * folder is reloaded and user u5 is signed in with a token; tests that act as the asker switch to
 * u9 midway. Each screen is built with Robolectric from the intent the previous screen started,
 * taken through Routes. The helpers idle the main looper in bounded polls until the expected text,
 * row or record appears. Records are read by table name: repair_apply, like and help_label.
 */
package com.torsarex.app.helplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.commonlib.model.CommonProductLineBean;
import com.torsarex.app.helplib.model.DeviceLocationModel;
import com.torsarex.app.helplib.model.OperationRecordEnum;
import com.torsarex.app.helplib.model.OperationRecordModel;
import com.torsarex.app.helplib.ui.adapter.HelpScheduleV3Adapter;
import com.torsarex.app.helplib.ui.activity.HelpRepairlistActivity;
import com.torsarex.app.helplib.ui.activity.RepairCommentActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpOrderDetailV3Activity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPickContactsEnginnerV2Activity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormBreakDownLabelActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormBudgetActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormV3Activity;
import com.torsarex.app.helplib.ui.fragment.AskForHelpScheduleV3Fragment;
import com.torsarex.app.helplib.ui.fragment.HelpSolutionListV3Fragment;
import com.torsarex.app.frameworklib.ui.adapter.BaseHeaderFooterAdapter;
import com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView;
import com.torsarex.app.frameworklib.ui.widgets.ratingbar.RatingBar;
import com.torsarex.app.testing.Routes;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * A help request the whole way (jobs H2, H3, H4): published from the V3 form through the engineer
 * picker, listed in my help list, opened, taken by the engineer, its status set, and rated, the
 * rating shown on the evaluation page (RepairCommentActivity); each step changes the stand-in's
 * records and the next screen shows it. An engineer's solution to an order is listed on its
 * solutions tab, where the asker lets an engineer go and chooses one. The form's pickers offer the
 * fault labels (a label added is kept), the budgets and the engineers to name. On the schedule tab
 * an evaluated order shows its scores, and the asker's 评价 dialog sends stars and a comment that
 * make the order's step 已评价.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairOrderFlowTest {

    /**
     * Seeds the shared backend once and is loaded again before every test, so each test begins
     * from these records.
     */
    private static final File DATA = new File("src/test/resources/help-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Set before any activity exists, so every screen built later talks to this backend.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        UserPreferences.saveToken("token-help");
        UserInfoModel me = new UserInfoModel();
        me.setId("u5");
        UserPreferences.setUserInfo(me);
    }

    @After
    public void signOut() {
        // Removes whichever user the test left signed in, including u9 where a test switched to
        // the asker.
        UserPreferences.removeUserInfo();
    }

    /**
     * One pass is ten rounds of idling the main looper and sleeping 30 ms, about 300 ms. Callers
     * repeat it up to 30 or 100 times for slower steps.
     */
    private static void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    /**
     * Acts as the picker screen without building it: it clicks the form's row, takes the activity
     * the form asked for a result from, and returns RESULT_OK carrying value under key. The key
     * must be the extra the form reads; every call here uses "data".
     */
    private static void pick(Activity form, int row, String key, java.io.Serializable value) throws Exception {
        form.findViewById(row).performClick();
        ShadowActivity.IntentForResult asked = Routes.nextForResult(form);
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(key, value));
    }

    /**
     * The newest repair_apply record is the last in the list, so right after publishing it is the
     * order just sent; an empty table makes get(-1) throw.
     */
    private static Map<String, Object> order() {
        List<Map<String, Object>> orders = backend.records("repair_apply");
        return orders.get(orders.size() - 1);
    }

    /**
     * Idles first, so a status change just sent can reach state_tv before the label (for example
     * 求助中) is read.
     */
    private static String state(AskForHelpOrderDetailV3Activity detail) throws Exception {
        idle();
        return ((TextView) detail.findViewById(R.id.state_tv)).getText().toString();
    }

    /** The engineers to name are those of the product line and brand that the form picked (line 4, brand 8: 郑工 only). */
    @Test
    public void engineerPickerListsTheEngineersOfTheFormsLineAndBrand() throws Exception {
        // A bare Activity is only the context actionStart starts from; the intent it records then
        // builds the real picker.
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        AskForHelpPickContactsEnginnerV2Activity.actionStart(form, new com.torsarex.app.helplib.model.AskForHelpOrderDetailV3Model(), "4", "8");
        AskForHelpPickContactsEnginnerV2Activity picker = Robolectric.buildActivity(AskForHelpPickContactsEnginnerV2Activity.class, Routes.next(form)).setup().get();
        RecyclerView engineers = picker.findViewById(R.id.recyclerView);
        for (int i = 0; i < 30 && !Rows.texts(engineers).contains("郑工"); i++) {
            idle();
        }
        assertTrue(Rows.texts(engineers).contains("郑工"));
        assertFalse(Rows.texts(engineers).contains("钱工"));
        assertFalse(Rows.texts(engineers).contains("吴工"));
    }

    /**
     * The engineers to name in the order picked (line 3, brand 7: 钱工, 吴工, 孙工): 满意度 (score) and 业绩 (count) "0" (降序)
     * highest first, tapped again "1" (升序) lowest first; 智能排序 lists them as at first.
     */
    @Test
    public void engineerPickerListsTheEngineersInTheOrderPicked() throws Exception {
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        AskForHelpPickContactsEnginnerV2Activity.actionStart(form, new com.torsarex.app.helplib.model.AskForHelpOrderDetailV3Model(), "3", "7");
        AskForHelpPickContactsEnginnerV2Activity picker = Robolectric.buildActivity(AskForHelpPickContactsEnginnerV2Activity.class, Routes.next(form)).setup().get();
        RecyclerView engineers = picker.findViewById(R.id.recyclerView);
        // The sort bar is not inside the list, so the walk climbs parents until a view holds
        // rl_satisfaction.
        View tab = (View) engineers.getParent();
        while (tab.findViewById(R.id.rl_satisfaction) == null) {
            tab = (View) tab.getParent();   // the page that holds the list's frame and its sort bar
        }
        // Expected orders for the line-3, brand-7 engineers. The start is 钱, 吴, 孙. The first
        // satisfaction tap gives 钱, 孙, 吴 and the second reverses it. Performance gives 孙, 钱, 吴 and
        // then its reverse, and rl_weixiu restores the starting order.
        assertEquals(java.util.Arrays.asList("钱工", "吴工", "孙工"), Rows.inOrder(engineers, "钱工", "吴工", "孙工"));
        tab.findViewById(R.id.rl_satisfaction).performClick();
        assertEquals(java.util.Arrays.asList("钱工", "孙工", "吴工"), Rows.inOrder(engineers, "钱工", "孙工", "吴工"));
        tab.findViewById(R.id.rl_satisfaction).performClick();
        assertEquals(java.util.Arrays.asList("吴工", "孙工", "钱工"), Rows.inOrder(engineers, "吴工", "孙工", "钱工"));
        tab.findViewById(R.id.rl_performance).performClick();
        assertEquals(java.util.Arrays.asList("孙工", "钱工", "吴工"), Rows.inOrder(engineers, "孙工", "钱工", "吴工"));
        tab.findViewById(R.id.rl_performance).performClick();
        assertEquals(java.util.Arrays.asList("吴工", "钱工", "孙工"), Rows.inOrder(engineers, "吴工", "钱工", "孙工"));
        tab.findViewById(R.id.rl_weixiu).performClick();
        assertEquals(java.util.Arrays.asList("钱工", "吴工", "孙工"), Rows.inOrder(engineers, "钱工", "吴工", "孙工"));
    }

    @Test
    public void publishedListedTakenDoneAndRated() throws Exception {
        AskForHelpPublishFormV3Activity form = Robolectric.buildActivity(AskForHelpPublishFormV3Activity.class).setup().get();
        CommonProductLineBean line = new CommonProductLineBean();
        line.setProductLineId("3");
        line.setProductLineName("超声");
        pick(form, R.id.ll_product_line, "data", line);
        CommonProductLineBean brand = new CommonProductLineBean();
        brand.setBrandId("7");
        brand.setBrandName("飞利浦");
        pick(form, R.id.ll_brand, "data", brand);
        DeviceLocationModel place = new DeviceLocationModel();
        place.setTitle("协和医院");
        place.setAddress("北京市东城区帅府园1号");
        place.setProvinceName("北京市");
        place.setCityName("北京市");
        pick(form, R.id.ll_address, "data", place);
        ((EditText) form.findViewById(R.id.et_trouble_value)).setText("探头无图像");
        form.findViewById(R.id.btn_next).performClick();

        // With every field set, btn_next must start the engineer picker; its publish button reads
        // 直接发布, which publishes without naming an engineer.
        Intent toPicker = shadowOf(form).getNextStartedActivity();
        assertEquals(AskForHelpPickContactsEnginnerV2Activity.class.getName(), toPicker.getComponent().getClassName());
        AskForHelpPickContactsEnginnerV2Activity picker = Robolectric.buildActivity(AskForHelpPickContactsEnginnerV2Activity.class, toPicker).setup().get();
        assertEquals("直接发布", ((TextView) picker.findViewById(R.id.txt_publish_data)).getText().toString());
        RecyclerView engineers = picker.findViewById(R.id.recyclerView);
        for (int i = 0; i < 30 && !Rows.texts(engineers).contains("钱工"); i++) {
            idle();
        }
        assertTrue(Rows.texts(engineers).contains("钱工"));
        assertTrue(Rows.texts(engineers).contains("吴工"));
        picker.findViewById(R.id.txt_publish_data).performClick();
        // The picker finishes once the order is saved, so waiting on isFinishing means the newest
        // repair_apply record is this order.
        for (int i = 0; i < 100 && !picker.isFinishing(); i++) {
            idle();
        }
        assertEquals("探头无图像", order().get("trouble"));
        assertEquals("3", String.valueOf(order().get("product_line")));
        // Read through String.valueOf so the raid works as the orderId extra whatever type the
        // record holds it in.
        String raid = String.valueOf(order().get("raid"));

        // The picker then routes to my help list (HelpRepairlistActivity.actionStart, with no context:
        // ARouter starts it from the application it was first set up with).
        HelpRepairlistActivity list = Robolectric.buildActivity(HelpRepairlistActivity.class,
                new Intent().putExtra("type", HelpRepairlistActivity.HELP_LIST_TYPE)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycle_list1);
        // The list wraps its adapter in BaseHeaderFooterAdapter, so the count is taken from the
        // wrapped adapter to leave out header and footer rows.
        for (int i = 0; i < 100 && (rows.getAdapter() == null
                || ((BaseHeaderFooterAdapter) rows.getAdapter()).getWrappedAdapter().getItemCount() < 1); i++) {
            idle();
        }
        RecyclerView.Adapter adapter = ((BaseHeaderFooterAdapter) rows.getAdapter()).getWrappedAdapter();
        assertEquals(1, adapter.getItemCount());   // mine only (u9's 彩超无图像 is not)
        // The row is created and bound by hand with view type 0, and its description must carry
        // the 故障描述: prefix.
        RecyclerView.ViewHolder mine = adapter.onCreateViewHolder(rows, 0);
        adapter.onBindViewHolder(mine, 0);
        assertEquals("故障描述:探头无图像", ((TextView) mine.itemView.findViewById(R.id.fault_description_tv)).getText().toString());

        AskForHelpOrderDetailV3Activity detail = Robolectric.buildActivity(AskForHelpOrderDetailV3Activity.class,
                new Intent().putExtra("orderId", raid)).setup().get();
        assertEquals("求助中", state(detail));
        AskForHelpScheduleV3Fragment schedule = null;
        // Picks the schedule fragment out of the detail's fragments; it must be present, or the
        // next call fails on null.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof AskForHelpScheduleV3Fragment) {
                schedule = (AskForHelpScheduleV3Fragment) f;
            }
        }
        // With a last argument of 0 the state stays 求助中, and with 1 it becomes 已接单, so the last
        // argument decides whether the engineer takes the order.
        schedule.acceptOrRejectRepairApply(raid, 0, 0);
        assertEquals("求助中", state(detail));
        schedule.acceptOrRejectRepairApply(raid, 0, 1);
        assertEquals("已接单", state(detail));
        // Status 4 shows as 已完成; the other arguments are left null, and -1 for the int.
        schedule.onUpdateRepairApplyStatus(raid, 4, null, null, null, null, -1, null);
        assertEquals("已完成", state(detail));
        // the schedule tab, opened again, lists the order's steps: published, taken, done (the current one), then rating to come
        schedule.loadData(false);
        RecyclerView steps = schedule.getView().findViewById(R.id.recyclerView);
        List<OperationRecordModel> shown = ((HelpScheduleV3Adapter) steps.getAdapter()).getList();
        for (int i = 0; i < 30 && (shown.size() < 3 || shown.get(2).getStatus() != 4); i++) {
            idle();
            shown = ((HelpScheduleV3Adapter) steps.getAdapter()).getList();
        }
        // Four steps in all, with statuses 0, 2 and 4 in the past or current state and 6 as the
        // rating still to come. Only status 4 is CURRENT_STATUS.
        assertEquals(4, shown.size());
        assertEquals(0, shown.get(0).getStatus());
        assertEquals(OperationRecordEnum.OLD_STATUS, shown.get(0).getCurrentStatus());
        assertEquals(2, shown.get(1).getStatus());
        assertEquals(OperationRecordEnum.OLD_STATUS, shown.get(1).getCurrentStatus());
        assertEquals(4, shown.get(2).getStatus());
        assertEquals(OperationRecordEnum.CURRENT_STATUS, shown.get(2).getCurrentStatus());
        assertEquals(6, shown.get(3).getStatus());

        // The solution id is the raid with an s prefix, and the same id later opens the evaluation
        // page. The three texts sent must reappear there field by field.
        schedule.submitCommentData(raid, "s" + raid, "技术精湛", "服务热情", "当天修好");
        idle();
        // An empty first argument and the engineer name 李工 are passed; only the s-prefixed id ties
        // the page to the comment just sent.
        RepairCommentActivity.actionStart(detail, "", "李工", "s" + raid);
        RepairCommentActivity comment = Robolectric.buildActivity(RepairCommentActivity.class, Routes.next(detail)).setup().get();
        idle();
        assertEquals("技术精湛", ((TextView) comment.findViewById(R.id.textJiShuNengLi)).getText().toString());
        assertEquals("服务热情", ((TextView) comment.findViewById(R.id.textFuWuTaiDu)).getText().toString());
        assertEquals("当天修好", ((TextView) comment.findViewById(R.id.textContent)).getText().toString());
    }

    /**
     * Returns null until a solution-list fragment has a view, so callers poll until the list
     * exists and holds the row they want.
     */
    private static RecyclerView solutions(AskForHelpOrderDetailV3Activity detail) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof HelpSolutionListV3Fragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /**
     * Polls up to 30 times, and each check idles through state. It returns the last state read, so
     * the caller's assertEquals shows what was really displayed.
     */
    private static String waitForState(AskForHelpOrderDetailV3Activity detail, String text) throws Exception {
        for (int i = 0; i < 30 && !text.equals(state(detail)); i++) {
            idle();
        }
        return state(detail);
    }

    @Test
    public void aSolutionSentIsListedAndTheAskerChoosesItsEngineer() throws Exception {
        AskForHelpOrderDetailV3Activity detail = Robolectric.buildActivity(AskForHelpOrderDetailV3Activity.class,
                new Intent().putExtra("orderId", "r3")).setup().get();
        // As u5, order r3 is 待接单. Sending Probe-2 must toast success and list the solution, with
        // 张医生 among the row texts.
        assertEquals("待接单", waitForState(detail, "待接单"));
        ((EditText) detail.findViewById(R.id.txt_solution_comment)).setText("Probe-2");
        detail.findViewById(R.id.txt_send).performClick();
        for (int i = 0; i < 30 && (solutions(detail) == null || !Rows.texts(solutions(detail)).contains("Probe-2")); i++) {
            idle();
        }
        assertEquals("提交解决方案成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Rows.texts(solutions(detail)).contains("Probe-2"));
        assertTrue(Rows.texts(solutions(detail)).contains("张医生"));
        detail.finish();

        // Switches to the asker u9 mid-test; the same order reopened now shows the asker's
        // controls.
        UserInfoModel asker = new UserInfoModel();
        asker.setId("u9");
        UserPreferences.setUserInfo(asker);
        AskForHelpOrderDetailV3Activity mine = Robolectric.buildActivity(AskForHelpOrderDetailV3Activity.class,
                new Intent().putExtra("orderId", "r3")).setup().get();
        assertEquals("待接单", waitForState(mine, "待接单"));
        // txt_no_selected inside ll_current_user lets the current engineer go. The order goes back
        // to 求助中, and the record at index 2 has its engineer emptied.
        mine.findViewById(R.id.ll_current_user).findViewById(R.id.txt_no_selected).performClick();
        assertEquals("求助中", waitForState(mine, "求助中"));
        // String.valueOf would turn a null into "null", so this passes only when the field holds
        // an empty string.
        assertEquals("", String.valueOf(backend.records("repair_apply").get(2).get("engineer")));

        for (int i = 0; i < 30 && Rows.row(solutions(mine), "选他") == null; i++) {
            idle();
        }
        // Choosing with 选他 returns the order to 待接单 with u5 as its engineer, and the Probe-2 row
        // then reads 已选他.
        Rows.row(solutions(mine), "选他").findViewById(R.id.txt_option_choice).performClick();
        assertEquals("待接单", waitForState(mine, "待接单"));
        assertEquals("u5", backend.records("repair_apply").get(2).get("engineer"));
        for (int i = 0; i < 30 && Rows.row(solutions(mine), "已选他") == null; i++) {
            idle();
        }
        assertTrue(Rows.texts(Rows.row(solutions(mine), "Probe-2")).contains("已选他"));
        mine.finish();
    }

    /**
     * Rebuilds every grid cell through getView and gathers its texts, retrying up to 30 passes
     * while none are found. It stops at the first non-empty pass and returns an empty list if the
     * grid never fills.
     */
    private static List<String> grid(Activity screen) throws Exception {
        GridView grid = screen.findViewById(R.id.abs_gv);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 30 && texts.isEmpty(); i++) {
            idle();
            for (int j = 0; grid.getAdapter() != null && j < grid.getAdapter().getCount(); j++) {
                texts.addAll(Rows.texts(grid.getAdapter().getView(j, null, grid)));
            }
        }
        return texts;
    }

    /** H3: a solution I like shows my like and its count when the order is opened again. */
    @Test
    public void aSolutionILikeIsShownLikedWhenOpenedAgain() throws Exception {
        AskForHelpOrderDetailV3Activity detail = Robolectric.buildActivity(AskForHelpOrderDetailV3Activity.class,
                new Intent().putExtra("orderId", "r1")).setup().get();
        for (int i = 0; i < 30 && (solutions(detail) == null || Rows.row(solutions(detail), "更换探头后恢复") == null); i++) {
            idle();
        }
        // Order r1's solution 更换探头后恢复 starts unliked with one like. Tapping it must add a second
        // like record, and the reopened order then shows it checked with a count of 2.
        PraiseView praise = Rows.row(solutions(detail), "更换探头后恢复").findViewById(R.id.pv_praise);
        assertFalse(praise.isChecked());
        assertEquals(1, praise.getPraiseNumber());
        praise.performClick();
        for (int i = 0; i < 30 && backend.records("like").size() < 2; i++) {
            idle();
        }
        detail.finish();

        AskForHelpOrderDetailV3Activity again = Robolectric.buildActivity(AskForHelpOrderDetailV3Activity.class,
                new Intent().putExtra("orderId", "r1")).setup().get();
        for (int i = 0; i < 30 && (solutions(again) == null || Rows.row(solutions(again), "更换探头后恢复") == null
                || !((PraiseView) Rows.row(solutions(again), "更换探头后恢复").findViewById(R.id.pv_praise)).isChecked()); i++) {
            idle();
        }
        PraiseView shown = Rows.row(solutions(again), "更换探头后恢复").findViewById(R.id.pv_praise);
        assertTrue(shown.isChecked());
        assertEquals(2, shown.getPraiseNumber());
        again.finish();
    }

    @Test
    public void theFormsPickersOfferLabelsAndBudgets() throws Exception {
        AskForHelpPublishFormV3Activity form = Robolectric.buildActivity(AskForHelpPublishFormV3Activity.class).setup().get();
        form.findViewById(R.id.ll_break_down_label).performClick();
        AskForHelpPublishFormBreakDownLabelActivity labels = Robolectric.buildActivity(AskForHelpPublishFormBreakDownLabelActivity.class,
                Routes.nextForResult(form).intent).setup().get();
        assertTrue(grid(labels).contains("无图像"));
        assertTrue(grid(labels).contains("开机报警"));
        ((EditText) labels.findViewById(R.id.et_value)).setText("噪音大");
        labels.findViewById(R.id.txt_add).performClick();
        // Adding 噪音大 must both show it in the grid and write a third help_label record, with the
        // signed-in u5 as its userId.
        for (int i = 0; i < 30 && (!grid(labels).contains("噪音大") || backend.records("help_label").size() < 3); i++) {
            idle();
        }
        assertTrue(grid(labels).contains("噪音大"));
        assertEquals("u5", backend.records("help_label").get(2).get("userId"));
        labels.finish();

        form.findViewById(R.id.ll_budget).performClick();
        AskForHelpPublishFormBudgetActivity budgets = Robolectric.buildActivity(AskForHelpPublishFormBudgetActivity.class,
                Routes.nextForResult(form).intent).setup().get();
        assertTrue(grid(budgets).contains("500-1000"));
        budgets.finish();
        form.finish();
    }

    /** The order's schedule tab, opened, once its row showing the text is there. */
    private static View step(AskForHelpOrderDetailV3Activity detail, String text) throws Exception {
        ((ViewPager) detail.findViewById(R.id.ask_for_help_view_pager)).setCurrentItem(1);
        // Page 1 is the schedule tab. Its fragment view may not exist right after the page switch,
        // so the fragment is looked up again on each pass until its list has the row. The result
        // is null if the row never shows.
        RecyclerView steps = null;
        for (int i = 0; i < 30 && (steps == null || Rows.row(steps, text) == null); i++) {
            idle();
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof AskForHelpScheduleV3Fragment && f.getView() != null) {
                    steps = f.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        return Rows.row(steps, text);
    }

    private static float stars(View row, int bar) {
        return ((RatingBar) row.findViewById(bar)).getStar();
    }

    @Test
    public void anEvaluatedOrderShowsItsScores() throws Exception {
        AskForHelpOrderDetailV3Activity detail = Robolectric.buildActivity(AskForHelpOrderDetailV3Activity.class,
                new Intent().putExtra("orderId", "r4")).setup().get();
        assertEquals("已评价", waitForState(detail, "已评价"));
        View row = step(detail, "来得快修得好");
        // Order r4's five bars, in layout order, hold 5, 4, 3, 4 and 4 stars beside the overall
        // score shown.
        assertTrue(Rows.texts(row).contains("总体满意度：4.05分"));
        assertEquals(5f, stars(row, R.id.rab_jssp), 0);
        assertEquals(4f, stars(row, R.id.rab_fwtd), 0);
        assertEquals(3f, stars(row, R.id.rab_wxjg), 0);
        assertEquals(4f, stars(row, R.id.rab_wxxl), 0);
        assertEquals(4f, stars(row, R.id.rab_xysd), 0);
        detail.finish();
    }

    @Test
    public void theAskerEvaluatesADoneOrderThroughTheDialog() throws Exception {
        // Acts as the asker u9 on order r2, which is done but not yet rated.
        UserInfoModel asker = new UserInfoModel();
        asker.setId("u9");
        UserPreferences.setUserInfo(asker);
        AskForHelpOrderDetailV3Activity detail = Robolectric.buildActivity(AskForHelpOrderDetailV3Activity.class,
                new Intent().putExtra("orderId", "r2")).setup().get();
        assertEquals("已完成", waitForState(detail, "已完成"));
        // The 维修评价 step row holds txt_evaluate, which opens the dialog read just after as the
        // latest one.
        step(detail, "维修评价").findViewById(R.id.txt_evaluate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Child 3 of each bar is its fourth star, so all five bars get 4 stars; after reopening,
        // the overall score reads 4.0 and the bars read 4.
        for (int bar : new int[]{R.id.rab_dialog_jssp, R.id.rab_dialog_fwtd, R.id.rab_dialog_wxjg, R.id.rab_dialog_wxxl, R.id.rab_dialog_xysd}) {
            ((ViewGroup) dialog.findViewById(bar)).getChildAt(3).performClick();
        }
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("工程师很专业");
        dialog.findViewById(R.id.btn_queding).performClick();
        assertEquals("已评价", waitForState(detail, "已评价"));
        detail.finish();

        AskForHelpOrderDetailV3Activity again = Robolectric.buildActivity(AskForHelpOrderDetailV3Activity.class,
                new Intent().putExtra("orderId", "r2")).setup().get();
        assertEquals("已评价", waitForState(again, "已评价"));
        View row = step(again, "工程师很专业");
        assertTrue(Rows.texts(row).contains("总体满意度：4.0分"));
        assertEquals(4f, stars(row, R.id.rab_jssp), 0);
        assertEquals(4f, stars(row, R.id.rab_xysd), 0);
        again.finish();
    }
}
