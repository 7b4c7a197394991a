package com.torsarex.app.helplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.devicelib.model.ProductDeviceDetailModel;
import com.torsarex.app.devicelib.model.ProductLineBean;
import com.torsarex.app.frameworklib.ui.widgets.edit.AnFQNumEditText;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPickContactsEnginnerActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormV2Activity;
import com.torsarex.app.frameworklib.ui.adapter.BaseHeaderFooterAdapter;
import com.torsarex.app.helplib.model.EngineerModel;
import com.torsarex.app.helplib.ui.activity.RepairManagerActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpCommentSubmitActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpMainActivity;
import com.torsarex.app.helplib.ui.activity.help.HelpSubmitFeedBackActivity;
import com.torsarex.app.helplib.ui.activity.help.HelpSubmitSchemeActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpMainV2Activity;
import com.torsarex.app.helplib.ui.widgets.CurrencyTableView;
import com.torsarex.app.helplib.ui.activity.help.HelpMainActivity;
import com.torsarex.app.helplib.ui.activity.help.HelpSearchActivity;
import com.torsarex.app.helplib.ui.activity.SearchMaintenanceSheetActivity;
import com.torsarex.app.helplib.ui.activity.help.SpotIRepairOrMineHelpActivity;
import com.torsarex.app.helplib.ui.adapter.HelpListAdapter;
import com.torsarex.app.helplib.ui.fragment.HelpListFragment;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpOrderDetailActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormActivity;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Touch;
import com.torsarex.app.ui.activity.ActionWebActivity;
import com.torsarex.app.ui.activity.SchemeFilterActivity;
import com.torsarex.app.ui.widgets.actionWebview.ActionWebX5View;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * Job H10, the legacy help forms: a web page's repair link opens the V1 form, which publishes a
 * request with its title, fault and the device picked from my devices, and the V2 form, opened by
 * its link, publishes through its engineer picker. Job H11, the old order detail
 * the legacy help hall and the old solution manager.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpLegacyFormTest {

    private static File DATA = new File("src/test/resources/help-legacy-data");
    private static BackendServer backend;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // the data with g2 and g4 asked for yesterday, so the time choice 三天以内 (days back from today) holds them
        File data = java.nio.file.Files.createTempDirectory("help-legacy-dates").toFile();
        for (File f : DATA.listFiles()) {
            java.nio.file.Files.write(new File(data, f.getName()).toPath(), new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8")
                    .replace("2026-12-11", java.time.LocalDate.now().minusDays(1).toString()).getBytes("UTF-8"));
        }
        DATA = data;
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        UserPreferences.saveToken("token-help");
        UserInfoModel me = new UserInfoModel();
        me.setId("u5");
        UserPreferences.setUserInfo(me);
    }

    @After
    public void close() {
        UserPreferences.removeUserInfo();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    /** Taps the row, and answers the screen it opened for a result with the value. */
    private static void pick(Activity form, int row, Serializable value) throws Exception {
        form.findViewById(row).performClick();
        ShadowActivity.IntentForResult asked = Routes.nextForResult(form);
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("data", value));
    }

    @Test
    public void webRepairLinkOpensTheV1FormWhichPublishes() throws Exception {
        ActionWebActivity web = open(ActionWebActivity.class, new Intent().putExtra(ActionWebActivity.EXTRA_URL, backend.url() + "/h5/service.html"));
        ActionWebX5View view = web.getActionWebView();
        view.new WebViewClientEmb().shouldOverrideUrlLoading(view, "kaction://openPage?actionName=repairDetail&reviewType=0");
        Intent toForm = Routes.next(web);
        assertEquals(AskForHelpPublishFormActivity.class.getName(), toForm.getComponent().getClassName());

        // the page's start of the form is kept among the starts for a result too
        shadowOf(web).getNextStartedActivityForResult();
        AskForHelpPublishFormActivity form = open(AskForHelpPublishFormActivity.class, toForm);
        idle();
        pick(form, R.id.tr_order_title, "B超探头故障");
        pick(form, R.id.tr_device_break_down_sumary, "探头无图像");
        ProductDeviceDetailModel device = new ProductDeviceDetailModel();
        device.setId(12);
        device.setName("彩超");
        device.setProductLineId("3");
        device.setProductLineName("超声");
        device.setBrandId("7");
        device.setBrandName("飞利浦");
        pick(form, R.id.ll_select_my_device, device);
        assertEquals("飞利浦", ((TextView) form.findViewById(R.id.txt_device_brand)).getText().toString());

        form.findViewById(R.id.button_publish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_cancel_button).performClick();
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            idle();
        }
        List<Map<String, Object>> orders = backend.records("repair_apply");
        assertEquals(6, orders.size());
        Map<String, Object> mine = orders.get(5);
        assertEquals("B超探头故障", mine.get("title"));
        assertEquals("探头无图像", mine.get("trouble"));
        assertEquals("3", String.valueOf(mine.get("product_line")));
        assertEquals("u5", mine.get("userid"));
    }

    /** Job H11, the old order detail, routed to as a friend's page routes a help request it lists, with the engineer it names. */
    @Test
    public void oldDetailShowsTheRequestAFriendsPageOpens() throws Exception {
        Activity friend = open(Activity.class, new Intent());
        Bundle args = new Bundle();
        args.putString("orderId", "g1");
        ARouter.getInstance().build("/HelpLib/AskForHelpOrderDetailActivity").with(args).navigation();
        Intent toDetail = Routes.next(friend);
        assertEquals(AskForHelpOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        AskForHelpOrderDetailActivity detail = open(AskForHelpOrderDetailActivity.class, toDetail);
        TextView content = detail.findViewById(R.id.txt_order_content);
        for (int i = 0; i < 100 && content.getText().length() == 0; i++) {
            idle();
        }
        assertEquals("呼吸机报警无法启动", content.getText().toString());
        assertEquals("孙主任", ((TextView) detail.findViewById(R.id.txt_nick_name)).getText().toString());
        assertEquals("悬赏20金币", ((TextView) detail.findViewById(R.id.txt_reward_coin)).getText().toString());
        TextView engineer = detail.findViewById(R.id.ll_current_user).findViewById(R.id.txt_user_nick);
        for (int i = 0; i < 100 && engineer.getText().length() == 0; i++) {
            idle();
        }
        assertEquals("钱工", engineer.getText().toString());
    }

    /** Job H11, the legacy help hall: its tabs list the requests naming me not yet taken (点名我修), and all naming me (我的维修). */
    @Test
    public void helpHallTabsListTheirOwnRequests() throws Exception {
        HelpMainActivity hall = open(HelpMainActivity.class, new Intent());
        hall.mViewPager.setCurrentItem(1);
        assertEquals("[监护仪黑屏]", hallRows(hall, 1, 1));
        hall.mViewPager.setCurrentItem(2);
        assertEquals("[彩超无图像, 监护仪黑屏]", hallRows(hall, 2, 2));
    }

    /** The help list's search opens the help search, and a row of 我的维修 its repair's page, both declared in the manifest. */
    @Test
    public void helpListOpensItsSearchAndARepairsPage() throws Exception {
        // as a phone does, a start of a screen that the manifest does not declare fails
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        HelpMainActivity hall = open(HelpMainActivity.class, new Intent());
        hall.mViewPager.setCurrentItem(2);
        hallRows(hall, 2, 2);
        View page = hallPage(hall, 2);
        page.findViewById(R.id.ll_edit).performClick();
        assertEquals(HelpSearchActivity.class.getName(), Routes.next(hall).getComponent().getClassName());
        RecyclerView list = page.findViewById(R.id.recyclerView);
        RecyclerView.Adapter rows = unwrap(list);
        RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(0));
        rows.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.item).performClick();
        assertEquals(RepairManagerActivity.class.getName(), Routes.next(hall).getComponent().getClassName());
    }

    /** The faults that the hall's list tab of that operflag shows, once it shows that many. */
    private static String hallRows(HelpMainActivity hall, int operflag, int awaited) throws Exception {
        HelpListAdapter rows = null;
        for (int i = 0; i < 100 && (rows == null || rows.getList().size() != awaited); i++) {
            idle();
            View page = hallPage(hall, operflag);
            if (page != null) {
                RecyclerView list = page.findViewById(R.id.recyclerView);
                rows = list.getAdapter() == null ? null : (HelpListAdapter) unwrap(list);
            }
        }
        return troubles(rows.getList());
    }

    /** The hall's list tab of that operflag, once its view is made, or null. */
    private static View hallPage(HelpMainActivity hall, int operflag) {
        View page = null;
        for (Fragment f : hall.getSupportFragmentManager().getFragments()) {
            if (f instanceof HelpListFragment && f.getView() != null && f.getArguments().getInt("operflag") == operflag) {
                page = f.getView();
            }
        }
        return page;
    }

    private static String troubles(List<?> rows) {
        List<String> out = new ArrayList<>();
        for (Object row : rows) {
            out.add(row instanceof com.torsarex.app.helplib.model.RepairModel ? ((com.torsarex.app.helplib.model.RepairModel) row).getTrouble()
                    : ((com.torsarex.app.helplib.model.AllRepairApplyModel.RepairApplyModel) row).getTrouble());
        }
        return out.toString();
    }

    /** Job H11, the hall's search, opened from 我的维修: the requests naming me whose fault holds the words searched. */
    @Test
    public void helpHallSearchFindsTheFault() throws Exception {
        Activity from = open(Activity.class, new Intent());
        HelpSearchActivity.actionStart(from, 2, 0, 0);
        HelpSearchActivity search = open(HelpSearchActivity.class, Routes.next(from));
        RecyclerView list = search.findViewById(R.id.recyclerView);
        EditText words = search.findViewById(R.id.editSearch);
        words.setText("彩超");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("[彩超无图像]", searched(list, 1));
        words.setText("");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("[彩超无图像, 监护仪黑屏]", searched(list, 2));
    }

    private static String searched(RecyclerView list, int awaited) throws Exception {
        for (int i = 0; i < 100 && (list.getAdapter() == null || ((HelpListAdapter) unwrap(list)).getList().size() != awaited); i++) {
            idle();
        }
        return troubles(((HelpListAdapter) unwrap(list)).getList());
    }

    private static RecyclerView.Adapter unwrap(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        return adapter instanceof BaseHeaderFooterAdapter ? ((BaseHeaderFooterAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** Job H10, the V2 form: opened by its route's deep link, it publishes through the engineer picker. */
    @Test
    public void v2FormFromItsLinkPublishesThroughTheEngineerPicker() throws Exception {
        Activity filter = open(SchemeFilterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("haoyigong://open/HelpLib/AskForHelpPublishFormV2Activity")));
        Intent toForm = Routes.next(filter);
        assertEquals(AskForHelpPublishFormV2Activity.class.getName(), toForm.getComponent().getClassName());
        while (shadowOf(filter).getNextStartedActivityForResult() != null) {
            // the link's start of the form is kept among the starts for a result too
        }
        AskForHelpPublishFormV2Activity form = open(AskForHelpPublishFormV2Activity.class, toForm);
        idle();
        ((AnFQNumEditText) form.findViewById(R.id.anfq_max_line_text)).getEditContent().setText("CT球管报警");
        ProductLineBean line = new ProductLineBean();
        line.setId("4");
        line.setName("CT");
        pick(form, R.id.tr_device_product_line, line);
        ProductLineBean brand = new ProductLineBean();
        brand.setId("8");
        brand.setName("西门子");
        pick(form, R.id.tr_device_brand, brand);

        while (shadowOf(form).getNextStartedActivity() != null) {
            // the pickers answered above are kept among the plain starts too
        }
        form.findViewById(R.id.ll_chose_enginner).performClick();
        Intent toPicker = Routes.next(form);
        assertEquals(AskForHelpPickContactsEnginnerActivity.class.getName(), toPicker.getComponent().getClassName());
        AskForHelpPickContactsEnginnerActivity picker = open(AskForHelpPickContactsEnginnerActivity.class, toPicker);
        idle();
        picker.findViewById(R.id.ll_publish).performClick();
        for (int i = 0; i < 100 && !picker.isFinishing(); i++) {
            idle();
        }
        List<Map<String, Object>> orders = backend.records("repair_apply");
        assertEquals(6, orders.size());
        assertEquals("CT球管报警", orders.get(5).get("trouble"));
        assertEquals("西门子", orders.get(5).get("brandname"));
        assertEquals("u5", orders.get(5).get("userid"));
    }

    /** Job H11, the old solution manager: my order's solutions, and the option to end the order. */
    @Test
    public void solutionManagerShowsMyOrdersSolutions() throws Exception {
        RepairManagerActivity manager = openManager();
        assertEquals("终止维修单", ((TextView) manager.findViewById(R.id.title_right_text)).getText().toString());
        RecyclerView list = manager.findViewById(R.id.repair_recyler_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Opens my order g2 in the old solution manager by its route, once the order is shown. */
    private RepairManagerActivity openManager() throws Exception {
        Activity from = open(Activity.class, new Intent());
        RepairManagerActivity.actionStart(from, "g2");
        RepairManagerActivity manager = open(RepairManagerActivity.class, Routes.next(from));
        TextView option = manager.findViewById(R.id.title_right_text);
        for (int i = 0; i < 100 && option.getText().length() == 0; i++) {
            idle();
        }
        return manager;
    }

    /** Taps the button of the manager's first solution row, as bound for the order's state. */
    private static void tapSolution(RepairManagerActivity manager, int button) {
        RecyclerView list = manager.findViewById(R.id.repair_recyler_view);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().bindViewHolder(row, 1);
        row.itemView.findViewById(button).performClick();
    }

    private static Object field(String subject, String key, String id, String name) {
        for (Map<String, Object> r : backend.records(subject)) {
            if (id.equals(String.valueOf(r.get(key)))) {
                return String.valueOf(r.get(name));
            }
        }
        return null;
    }

    /** Job H11, the old solution manager: the best answer marks the solution best. */
    @Test
    public void solutionManagerMarksTheBestAnswer() throws Exception {
        tapSolution(openManager(), R.id.btnQiuZhuSheWeiZuiJia);
        for (int i = 0; i < 100 && !"1".equals(field("repair_solution", "rasid", "s1", "bestreply")); i++) {
            idle();
        }
        assertEquals("1", field("repair_solution", "rasid", "s1", "bestreply"));
    }

    /** Job H11, the old solution manager: a repair that fails my acceptance puts the order back in repair. */
    @Test
    public void solutionManagerRejectsTheRepairAtAcceptance() throws Exception {
        tapSolution(openManager(), R.id.btnQiuZhuWeiTongGuo);
        for (int i = 0; i < 100 && "0".equals(field("repair_apply", "raid", "g2", "status")); i++) {
            idle();
        }
        assertEquals("2", field("repair_apply", "raid", "g2", "status"));
    }

    /** Job H11, the old solution manager: choosing the engineer to repair sets the order's status and solution. */
    @Test
    public void solutionManagerChoosesTheRepairer() throws Exception {
        RepairManagerActivity manager = openManager();
        tapSolution(manager, R.id.btnQiuZhuXuanTaXiu);
        for (int i = 0; i < 100 && !"1".equals(field("repair_apply", "raid", "g2", "status")); i++) {
            idle();
        }
        assertEquals("s1", field("repair_apply", "raid", "g2", "solutionid"));
        // terminating the order from the title bar offers republishing once it is reloaded
        manager.findViewById(R.id.title_right_text).performClick();
        TextView option = manager.findViewById(R.id.title_right_text);
        for (int i = 0; i < 100 && !"重新发布".contentEquals(option.getText()); i++) {
            idle();
        }
        assertEquals("9", field("repair_apply", "raid", "g2", "status"));
        assertEquals("重新发布", option.getText().toString());
    }

    /** Job H11, the scheme page: an engineer's scheme becomes a solution of the order, shown in the manager. */
    @Test
    public void schemePageAddsASolution() throws Exception {
        Activity from = open(Activity.class, new Intent());
        HelpSubmitSchemeActivity.actionStart(from, "g1");
        HelpSubmitSchemeActivity scheme = open(HelpSubmitSchemeActivity.class, Routes.next(from));
        ((EditText) scheme.findViewById(R.id.editContent)).setText("检查电源板");
        scheme.findViewById(R.id.title_right_text).performClick();
        Intent toManager = Routes.next(from);
        assertEquals(RepairManagerActivity.class.getName(), toManager.getComponent().getClassName());
        List<Map<String, Object>> solutions = backend.records("repair_solution");
        assertEquals(2, solutions.size());
        assertEquals("g1", solutions.get(1).get("raid"));
        assertEquals("检查电源板", solutions.get(1).get("trouble"));
        assertEquals("u5", solutions.get(1).get("engineerid"));
    }

    /** A request opened by its web link in the V1 form offers 我要帮助, which opens the scheme page, declared in the manifest. */
    @Test
    public void v1FormOfARequestOpensTheSchemePage() throws Exception {
        // as a phone does, a start of a screen that the manifest does not declare fails
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ActionWebActivity web = open(ActionWebActivity.class, new Intent().putExtra(ActionWebActivity.EXTRA_URL, backend.url() + "/h5/service.html"));
        ActionWebX5View view = web.getActionWebView();
        view.new WebViewClientEmb().shouldOverrideUrlLoading(view, "kaction://openPage?actionName=repairDetail&reviewType=1&orderId=g1");
        AskForHelpPublishFormActivity form = open(AskForHelpPublishFormActivity.class, Routes.next(web));
        idle();
        form.findViewById(R.id.button_help).performClick();
        Intent toScheme = Routes.next(form);
        assertEquals(HelpSubmitSchemeActivity.class.getName(), toScheme.getComponent().getClassName());
        assertEquals("g1", toScheme.getExtras().getString("repairId"));
    }

    /** Job H11, the feedback page: the engineer's repair state and note are kept on the solution. */
    @Test
    public void feedbackPageSavesTheRepairState() throws Exception {
        Activity from = open(Activity.class, new Intent());
        HelpSubmitFeedBackActivity.actionStart(from, "g2", "s1", new EngineerModel(), 1);
        HelpSubmitFeedBackActivity page = open(HelpSubmitFeedBackActivity.class, Routes.next(from));
        page.findViewById(R.id.linXianZhuang).performClick();
        idle();
        page.findViewById(R.id.id_ok).performClick();
        ((EditText) page.findViewById(R.id.editContent)).setText("已更换电缆");
        page.findViewById(R.id.title_right_text).performClick();
        assertEquals(RepairManagerActivity.class.getName(), Routes.next(from).getComponent().getClassName());
        assertEquals("r1", field("repair_solution", "rasid", "s1", "response"));
        assertEquals("已更换电缆", field("repair_solution", "rasid", "s1", "responseremark"));
    }

    /** Job H11, the comment page: the requester's rating of the solution is kept. */
    @Test
    public void commentPageRatesTheSolution() throws Exception {
        Activity from = open(Activity.class, new Intent());
        AskForHelpCommentSubmitActivity.actionStart(from, "g2", "s1");
        AskForHelpCommentSubmitActivity page = open(AskForHelpCommentSubmitActivity.class, Routes.next(from));
        page.findViewById(R.id.linJiShuNengLi).performClick();
        idle();
        page.findViewById(R.id.id_ok).performClick();
        page.findViewById(R.id.linFuWuTaiDu).performClick();
        idle();
        page.findViewById(R.id.id_ok).performClick();
        ((EditText) page.findViewById(R.id.editContent)).setText("很专业");
        page.findViewById(R.id.title_right_text).performClick();
        assertEquals(RepairManagerActivity.class.getName(), Routes.next(from).getComponent().getClassName());
        Map<String, Object> rating = backend.records("repair_evaluate").get(0);
        assertEquals("s1", rating.get("solutionid"));
        assertEquals("j1", rating.get("technology"));
        assertEquals("f1", rating.get("service"));
    }

    /** Job H11, the oldest hall (我求助): its first tab lists my own requests, those of the last three days once that time is chosen. */
    @Test
    public void oldestHallListsMyRequestsOfTheTimeChosen() throws Exception {
        AskForHelpMainActivity hall = open(AskForHelpMainActivity.class, new Intent());
        assertEquals("[CT球管报警, DR平板探测器不识别]", oldestRows(hall, 2));
        View tab = hall.getSupportFragmentManager().getFragments().get(0).getView();
        tab.findViewById(R.id.lin_year).performClick();
        ListView times = tab.findViewById(R.id.listSelect);
        times.performItemClick(null, 1, 1);   // 三天以内
        assertEquals("[DR平板探测器不识别]", oldestRows(hall, 1));
        tab.findViewById(R.id.lin_year).performClick();
        times.performItemClick(null, 0, 0);   // 全部
        assertEquals("[CT球管报警, DR平板探测器不识别]", oldestRows(hall, 2));
    }

    private static String oldestRows(AskForHelpMainActivity hall, int awaited) throws Exception {
        HelpListAdapter rows = null;
        for (int i = 0; i < 100 && (rows == null || rows.getList().size() != awaited); i++) {
            idle();
            Fragment mine = hall.getSupportFragmentManager().getFragments().get(0);
            RecyclerView list = mine.getView() == null ? null : (RecyclerView) mine.getView().findViewById(R.id.recyclerView);
            rows = list == null || list.getAdapter() == null ? null : (HelpListAdapter) unwrap(list);
        }
        return troubles(rows.getList());
    }

    /** Job H11, the older help hall (AskForHelpMainV2Activity): the requests the server holds, those of the last three days once that time is chosen. */
    @Test
    public void olderHallListsTheRequestsOfTheTimeChosen() throws Exception {
        AskForHelpMainV2Activity hall = open(AskForHelpMainV2Activity.class, new Intent());
        String all = "[彩超无图像, 监护仪黑屏, CT球管报警, DR平板探测器不识别, 呼吸机报警无法启动]";
        assertEquals(all, tableRows(hall, 5));
        choose(hall, R.id.choice_time_lay, "三天以内");
        assertEquals("[监护仪黑屏, DR平板探测器不识别]", tableRows(hall, 2));
        choose(hall, R.id.choice_time_lay, "全部");
        assertEquals(all, tableRows(hall, 5));
    }

    /** Job H11, the maintenance sheet search: the requests whose fault holds the words searched. */
    @Test
    public void maintenanceSheetSearchFindsTheFault() throws Exception {
        Activity from = open(Activity.class, new Intent());
        SearchMaintenanceSheetActivity.actionStart(from);
        SearchMaintenanceSheetActivity search = open(SearchMaintenanceSheetActivity.class, Routes.next(from));
        assertEquals(5, tableRows(search, 5).split(",").length);
        ((EditText) search.findViewById(R.id.quary)).setText("球管");
        search.findViewById(R.id.search_ok_tv).performClick();
        assertEquals("[CT球管报警]", tableRows(search, 1));
        ((EditText) search.findViewById(R.id.quary)).setText("");
        search.findViewById(R.id.search_ok_tv).performClick();
        assertEquals(5, tableRows(search, 5).split(",").length);
    }

    /** Job H11, the legacy 我的求助 screen: my own requests, those of the state chosen. */
    @Test
    public void myHelpRequestsOfTheStateChosen() throws Exception {
        SpotIRepairOrMineHelpActivity mine = open(SpotIRepairOrMineHelpActivity.class, new Intent().putExtra("type", 1));
        assertEquals("[CT球管报警, DR平板探测器不识别]", tableRows(mine, 2));
        choose(mine, R.id.choice_classification_lay, "已完成");
        assertEquals("[CT球管报警]", tableRows(mine, 1));
        choose(mine, R.id.choice_classification_lay, "全部");
        assertEquals("[CT球管报警, DR平板探测器不识别]", tableRows(mine, 2));
    }

    /** The V1 form's engineer picker offers my engineers first: those of my requests (钱工 of g3), not others'. */
    @Test
    public void engineerPickerOffersTheEngineersOfMyRequests() throws Exception {
        Activity form = open(Activity.class, new Intent());
        com.hyphenate.chatuidemo.ui.PickContactsEnginnerActivity.actionStart(form, null, 5, 1);
        Activity picker = open(com.hyphenate.chatuidemo.ui.PickContactsEnginnerActivity.class, Routes.nextForResult(form).intent);
        ListView mine = picker.findViewById(R.id.listTop);
        for (int i = 0; i < 30 && (mine.getAdapter() == null || mine.getAdapter().getCount() == 0); i++) {
            idle();
        }
        assertEquals(View.VISIBLE, picker.findViewById(R.id.linMy).getVisibility());
        assertEquals(1, mine.getAdapter().getCount());
        assertEquals("钱工", ((com.hyphenate.easeui.domain.EaseUser) mine.getAdapter().getItem(0)).getNick());
    }

    /** The faults that the screen's CurrencyTableView lists, once it lists that many. */
    private static String tableRows(Activity screen, int awaited) throws Exception {
        CurrencyTableView.CurrencyListAdapter rows = null;
        for (int i = 0; i < 100 && (rows == null || rows.getList() == null || rows.getList().size() != awaited); i++) {
            idle();
            rows = find(screen.getWindow().getDecorView());
        }
        return troubles(rows.getList());
    }

    /** Taps the table's filter header and, in the list it drops down, the entry of that name. */
    private static void choose(Activity screen, int header, String name) throws Exception {
        ListView options = screen.findViewById(R.id.listSelect);
        for (int i = 0; i < 100; i++) {
            idle();
            for (int at = 0; options.getVisibility() == View.VISIBLE && at < options.getAdapter().getCount(); at++) {
                if (name.equals(((CurrencyTableView.SelectModel) options.getAdapter().getItem(at)).getName())) {
                    options.performItemClick(null, at, at);
                    return;
                }
            }
            // not shown yet, or another list: (re)open it
            screen.findViewById(header).performClick();
        }
        throw new AssertionError("no choice " + name);
    }

    private static CurrencyTableView.CurrencyListAdapter find(android.view.View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView.Adapter a = unwrap((RecyclerView) v);
            if (a instanceof CurrencyTableView.CurrencyListAdapter) {
                return (CurrencyTableView.CurrencyListAdapter) a;
            }
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            CurrencyTableView.CurrencyListAdapter found = find(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The help search's 取消 shows its word, and a touch on it closes the search. */
    @Test
    public void helpSearchCancelShowsAndATouchClosesIt() throws Exception {
        Activity from = open(Activity.class, new Intent());
        HelpSearchActivity.actionStart(from, 2, 0, 0);
        HelpSearchActivity search = open(HelpSearchActivity.class, Routes.next(from));
        Touch.tap(search, search.findViewById(R.id.textCancel));
        assertTrue(search.isFinishing());
    }

    /** On a phone's screen 求助 shows a page's requests within the screen, with its tab strip. */
    @Test
    public void onAPhoneTheHallShowsAPagesRequestsAndItsTabs() throws Exception {
        HelpMainActivity hall = open(HelpMainActivity.class, new Intent());
        Touch.layoutOnPhone(hall);
        hall.mViewPager.setCurrentItem(2, false);
        hallRows(hall, 2, 2);
        Touch.assertRowsOnPhone(hall, (RecyclerView) hallPage(hall, 2).findViewById(R.id.recyclerView));
        Touch.assertOnPhone(hall, hall.findViewById(R.id.scroll_indicator_view));
    }

    /** On a phone's screen the help search shows what it found within the screen. */
    @Test
    public void onAPhoneTheHelpSearchShowsItsResults() throws Exception {
        Activity from = open(Activity.class, new Intent());
        HelpSearchActivity.actionStart(from, 2, 0, 0);
        HelpSearchActivity search = open(HelpSearchActivity.class, Routes.next(from));
        RecyclerView list = search.findViewById(R.id.recyclerView);
        EditText words = search.findViewById(R.id.editSearch);
        words.setText("");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        searched(list, 2);
        Touch.assertRowsOnPhone(search, list);
    }

    /** On a phone's screen a repair's page shows its solutions within the screen, and 终止维修单 takes a touch. */
    @Test
    public void onAPhoneARepairsPageShowsItsSolutionsAndEndsTheOrder() throws Exception {
        RepairManagerActivity manager = openManager();
        Touch.assertRowsOnPhone(manager, (RecyclerView) manager.findViewById(R.id.repair_recyler_view));
        Touch.tap(manager, manager.findViewById(R.id.title_right_text));
        for (int i = 0; i < 100 && !"9".equals(field("repair_apply", "raid", "g2", "status")); i++) {
            idle();
        }
        assertEquals("9", field("repair_apply", "raid", "g2", "status"));
    }
}
