package com.torsarex.app.helplib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.devicelib.model.ProductDeviceDetailModel;
import com.torsarex.app.devicelib.model.ProductLineBean;
import com.torsarex.app.frameworklib.ui.widgets.edit.AnFQNumEditText;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPickContactsEnginnerActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormV2Activity;
import com.torsarex.app.frameworklib.ui.adapter.BaseHeaderFooterAdapter;
import com.torsarex.app.helplib.ui.activity.RepairManagerActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpMainV2Activity;
import com.torsarex.app.helplib.ui.widgets.CurrencyTableView;
import com.torsarex.app.helplib.ui.activity.help.HelpMainActivity;
import com.torsarex.app.helplib.ui.activity.help.SpotIRepairOrMineHelpActivity;
import com.torsarex.app.helplib.ui.adapter.HelpListAdapter;
import com.torsarex.app.helplib.ui.fragment.HelpListFragment;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpOrderDetailActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormActivity;
import com.torsarex.app.testing.Routes;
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

    private static final File DATA = new File("src/test/resources/help-legacy-data");
    private static BackendServer backend;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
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
        assertEquals(3, orders.size());
        Map<String, Object> mine = orders.get(2);
        assertEquals("B超探头故障", mine.get("title"));
        assertEquals("探头无图像", mine.get("trouble"));
        assertEquals("3", String.valueOf(mine.get("product_line")));
        assertEquals("u5", mine.get("userid"));
    }

    /** Job H11, the old order detail, routed to as a friend's page routes a help request it lists. */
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
    }

    /** Job H11, the legacy help hall: its list tab shows the open requests the server holds. */
    @Test
    public void helpHallListsTheOpenRequests() throws Exception {
        HelpMainActivity hall = open(HelpMainActivity.class, new Intent());
        hall.mViewPager.setCurrentItem(1);
        RecyclerView list = null;
        for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || ((HelpListAdapter) unwrap(list)).getList().isEmpty()); i++) {
            idle();
            for (Fragment f : hall.getSupportFragmentManager().getFragments()) {
                if (f instanceof HelpListFragment && f.getView() != null && f.getUserVisibleHint()) {
                    list = f.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        HelpListAdapter rows = (HelpListAdapter) unwrap(list);
        assertEquals(2, rows.getList().size());
        assertEquals("DR平板探测器不识别", rows.getList().get(0).getTrouble());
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
        assertEquals(3, orders.size());
        assertEquals("CT球管报警", orders.get(2).get("trouble"));
        assertEquals("西门子", orders.get(2).get("brandname"));
        assertEquals("u5", orders.get(2).get("userid"));
    }

    /** Job H11, the old solution manager: my order's solutions, and the option to end the order. */
    @Test
    public void solutionManagerShowsMyOrdersSolutions() throws Exception {
        Activity from = open(Activity.class, new Intent());
        Bundle args = new Bundle();
        args.putString("id", "g2");
        ARouter.getInstance().build("/HelpLib/RepairManagerActivity").with(args).navigation();
        RepairManagerActivity manager = open(RepairManagerActivity.class, Routes.next(from));
        TextView option = manager.findViewById(R.id.title_right_text);
        for (int i = 0; i < 100 && !"终止维修单".contentEquals(option.getText()); i++) {
            idle();
        }
        assertEquals("终止维修单", option.getText().toString());
        RecyclerView list = manager.findViewById(R.id.repair_recyler_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Job H11, the older help hall (AskForHelpMainV2Activity): its list shows the requests the server holds. */
    @Test
    public void olderHallListsTheRequests() throws Exception {
        AskForHelpMainV2Activity hall = open(AskForHelpMainV2Activity.class, new Intent());
        CurrencyTableView.CurrencyListAdapter rows = null;
        for (int i = 0; i < 100 && (rows == null || rows.getList() == null || rows.getList().size() < 2); i++) {
            idle();
            rows = find(hall.getWindow().getDecorView());
        }
        assertEquals(2, rows.getList().size());
        assertEquals("DR平板探测器不识别", rows.getList().get(0).getTrouble());
    }

    /** Job H11, the legacy 我的维修 screen: its list holds my own requests only. */
    @Test
    public void myRepairsListMyOwnRequests() throws Exception {
        SpotIRepairOrMineHelpActivity mine = open(SpotIRepairOrMineHelpActivity.class, new Intent().putExtra("type", 1));
        CurrencyTableView.CurrencyListAdapter rows = null;
        for (int i = 0; i < 100 && (rows == null || rows.getList() == null || rows.getList().isEmpty()); i++) {
            idle();
            rows = find(mine.getWindow().getDecorView());
        }
        assertEquals(1, rows.getList().size());
        assertEquals("DR平板探测器不识别", rows.getList().get(0).getTrouble());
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
}
