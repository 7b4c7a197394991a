package com.galtatec.module.magazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtatec.module.magazine.activity.ContributionBindingActivity;
import com.galtatec.module.magazine.activity.ContributionHomeActivity;
import com.galtatec.module.magazine.activity.ContributionMyActivity;
import com.galtatec.module.magazine.activity.MagazineHomeActivity;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.DataCopy;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.testing.Touch;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Contribution records (J38): from the magazine home, the records are listed and searched by title.
 * My contributions and binding (J39): an unbound account binds to the manuscript account of its
 * phone, the header then counts its manuscripts, my contributions list only mine, and unbinding
 * clears the binding.
 */
@RunWith(RobolectricTestRunner.class)
public class ContributionTest {

    private static final File DATA = new File("src/test/resources/magazine-data");
    private static BackendServer backend;

    @After
    public void signOut() {
        com.torsarex.app.userlib.UserPreferences.removeUserInfo();
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static String titles(RecyclerView list) {
        String titles = "";
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().onBindViewHolder(holder, i);
            TextView title = holder.itemView.findViewById(R.id.item_contribution_title);
            titles += title == null ? "" : title.getText() + ";";
        }
        return titles;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void recordsAreSearchedAndAnAccountBindsAndUnbinds() throws Exception {
        backend.load(DATA);
        // the magazine home opens the records by a context-less route: ARouter (set up once) starts it from this test's Application
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        UserPreferences.saveToken("token-mag");
        UserInfoModel user = new UserInfoModel();
        user.setId("31");
        user.setAccountNo("13800000031");
        user.setToken("token-mag");
        UserPreferences.setUserInfo(user);

        MagazineHomeActivity magazines = Robolectric.buildActivity(MagazineHomeActivity.class).setup().get();
        magazines.findViewById(R.id.magazine_home_to_contribution).performClick();
        ContributionHomeActivity home = open(ContributionHomeActivity.class, Routes.nextForResult(magazines).intent);   // (one list of started screens)
        final RecyclerView records = home.findViewById(R.id.rlv_home_contribution_list);
        waitFor(() -> titles(records).contains("呼吸机"));
        assertTrue(titles(records), titles(records).contains("监护仪报警阈值研究;") && titles(records).contains("呼吸机管路消毒方法;"));
        ((TextView) home.findViewById(R.id.con_home_search_into_et)).setText("呼吸机");
        home.findViewById(R.id.con_home_search_into_tv).performClick();
        waitFor(() -> !titles(records).contains("监护仪"));
        assertEquals("呼吸机管路消毒方法;", titles(records));

        // not bound yet: binding offers the manuscript accounts of my phone, the first chosen
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_con_user_progress).getVisibility());
        home.findViewById(R.id.ll_con_user_progress).performClick();
        Intent bindIntent = Routes.nextForResult(home).intent;
        final ContributionBindingActivity binding = open(ContributionBindingActivity.class, bindIntent);
        final RecyclerView accounts = binding.findViewById(R.id.include_contribution_binding_list_phone_list);
        waitFor(() -> accounts.getAdapter() != null && accounts.getAdapter().getItemCount() == 1);
        binding.findViewById(R.id.include_contribution_binding_list_phone_list_sure).performClick();
        waitFor(binding::isFinishing);
        assertEquals("1", String.valueOf(backend.records("user").get(0).get("bind")));
        assertEquals("m-31", String.valueOf(backend.records("user").get(0).get("personId")));

        // back on the records: the header counts my manuscripts, and my contributions open
        shadowOf(home).receiveResult(bindIntent, Activity.RESULT_OK, null);
        final TextView name = home.findViewById(R.id.con_user_info_name_tv);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("王医生", name.getText().toString());
        assertEquals("共1篇稿件 有1个稿件状态更新", ((TextView) home.findViewById(R.id.con_user_info_num)).getText().toString());   // as my contributions list
        ContributionMyActivity mine = open(ContributionMyActivity.class, Routes.nextForResult(home).intent);
        final RecyclerView myRecords = mine.findViewById(R.id.rlv_my_contribution_list);
        waitFor(() -> myRecords.getAdapter() != null && titles(myRecords).length() > 0);
        assertEquals("监护仪报警阈值研究;", titles(myRecords));
        mine.findViewById(R.id.con_unbind).performClick();
        waitFor(mine::isFinishing);
        assertEquals("0", String.valueOf(backend.records("user").get(0).get("bind")));
    }

    /** Signs in the bound account 32 and opens the contribution records from the magazine home. */
    private static ContributionHomeActivity openRecordsBound() throws Exception {
        return openRecords(DATA, "32", "token-mag2");
    }

    /** Signs in the account of that id and token over that data and opens the contribution records from the magazine home. */
    private static ContributionHomeActivity openRecords(File data, String id, String token) throws Exception {
        backend.load(data);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        UserPreferences.saveToken(token);
        UserInfoModel user = new UserInfoModel();
        user.setId(id);
        user.setToken(token);
        UserPreferences.setUserInfo(user);
        MagazineHomeActivity magazines = Robolectric.buildActivity(MagazineHomeActivity.class).setup().get();
        magazines.findViewById(R.id.magazine_home_to_contribution).performClick();
        return open(ContributionHomeActivity.class, Routes.nextForResult(magazines).intent);
    }

    /** The date tab's choices: the year (or 全部时间段) in the first column, then its month in the second. */
    private static void pickDate(Activity screen, String year, String month) throws Exception {
        screen.findViewById(R.id.ll_tab_data).performClick();
        final PopupWindow[] shown = new PopupWindow[1];
        waitFor(() -> (shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && shown[0].isShowing());
        Rows.row((RecyclerView) shown[0].getContentView().findViewById(R.id.rlv_first_list), year).performClick();
        Rows.row((RecyclerView) shown[0].getContentView().findViewById(R.id.rlv_second_list), month).performClick();
    }

    /** The latest pop-up's list (first or second column): the texts its rows show. */
    private static java.util.List<String> shownIn(int list) {
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        java.util.List<String> texts = Rows.texts((RecyclerView) shown.getContentView().findViewById(list));
        texts.removeIf(String::isEmpty);
        return texts;
    }

    /** The phase tab's choices, each counted from the records that picking it lists; then one of them picked. */
    private static java.util.List<String> pickPhase(Activity screen, String phase) throws Exception {
        screen.findViewById(R.id.ll_tab_state).performClick();
        final PopupWindow[] popup = new PopupWindow[1];
        waitFor(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && popup[0].isShowing()
                && popup[0].getContentView().findViewById(R.id.rlv_first_list).getVisibility() == View.GONE);
        java.util.List<String> shown = shownIn(R.id.rlv_second_list);
        Rows.row((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rlv_second_list), phase).performClick();
        return shown;
    }

    /** The records by month: November lists November's manuscripts, 全部时间段 all of them again. */
    @Test
    public void recordsOfTheMonthPicked() throws Exception {
        ContributionHomeActivity home = openRecordsBound();
        final RecyclerView records = home.findViewById(R.id.rlv_home_contribution_list);
        waitFor(() -> titles(records).contains("输液泵"));
        // the phases and months are counted from all the records, as picking them lists
        assertEquals("[全部状态(4), 初审(2), 外审(2)]", pickPhase(home, "全部状态(4)").toString());
        pickDate(home, "2026年", "11月(2)");
        assertEquals("[全部时间段, (4), 2026年, (4)]", shownIn(R.id.rlv_first_list).toString());
        waitFor(() -> !titles(records).contains("输液泵"));
        assertEquals("2026年11月", ((TextView) home.findViewById(R.id.tv_tab_data)).getText().toString());
        assertEquals("呼吸机管路消毒方法;除颤仪维护流程;", titles(records));
        assertEquals("[全部状态(2), 外审(2)]", pickPhase(home, "全部状态(2)").toString());   // November's
        pickDate(home, "全部时间段", "全部时间段(4)");
        waitFor(() -> titles(records).contains("输液泵"));
        assertEquals("监护仪报警阈值研究;呼吸机管路消毒方法;输液泵校准记录;除颤仪维护流程;", titles(records));
    }

    /** A staff account (isJtoa) sees the statuses that all see, then those only the company's staff see, each group's first one with its caption. */
    @Test
    public void staffSeeTheStaffOnlyStatusesApart() throws Exception {
        File data = DataCopy.of(DATA, (name, text) -> !name.equals("manuscript.json") ? text : text.replaceFirst("\\]\\s*$",
                ",\n {\"manuId\":705,\"title\":\"监护仪维修费用核算\",\"phaseName\":\"编辑部复核\",\"phaseId\":\"5\",\"staffOnly\":\"1\","
                + "\"deliveryDate\":\"2026-11\",\"year\":\"2026年\",\"month\":\"11月\",\"userId\":\"40\",\"flows\":[]}]\n"));
        ContributionHomeActivity home = openRecords(data, "33", "token-mag3");
        final RecyclerView records = home.findViewById(R.id.rlv_home_contribution_list);
        waitFor(() -> titles(records).contains("输液泵"));
        assertEquals("[全部状态(5), 初审(2), 所有人可见状态, 外审(2), 编辑部复核(1), 仅公司员工可见状态]", pickPhase(home, "全部状态(5)").toString());
    }

    /** My contributions by month: October lists my October manuscript, 全部时间段 both of mine again. */
    @Test
    public void myContributionsOfTheMonthPicked() throws Exception {
        ContributionHomeActivity home = openRecordsBound();
        waitFor(() -> home.findViewById(R.id.ll_con_user_info).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.ll_con_user_info).performClick();
        ContributionMyActivity mine = open(ContributionMyActivity.class, Routes.nextForResult(home).intent);
        final RecyclerView myRecords = mine.findViewById(R.id.rlv_my_contribution_list);
        waitFor(() -> myRecords.getAdapter() != null && titles(myRecords).contains("除颤仪"));
        assertEquals("输液泵校准记录;除颤仪维护流程;", titles(myRecords));
        // the months and phases count my manuscripts, as my list shows them
        pickDate(mine, "2026年", "10月(1)");
        assertEquals("[全部时间段, (2), 2026年, (2)]", shownIn(R.id.rlv_first_list).toString());
        assertEquals("[10月(1), 11月(1)]", shownIn(R.id.rlv_second_list).toString());
        waitFor(() -> !titles(myRecords).contains("除颤仪"));
        assertEquals("输液泵校准记录;", titles(myRecords));
        assertEquals("[全部状态(1), 初审(1)]", pickPhase(mine, "全部状态(1)").toString());   // October's
        pickDate(mine, "全部时间段", "全部时间段(2)");
        waitFor(() -> titles(myRecords).contains("除颤仪"));
        assertEquals("输液泵校准记录;除颤仪维护流程;", titles(myRecords));
    }

    /** On a phone's screen the contribution records show within the screen, with the date and state tabs and my details, which open my contributions. */
    @Test
    public void onAPhoneTheRecordsShowAndMyDetailsOpenMyContributions() throws Exception {
        ContributionHomeActivity home = openRecordsBound();
        RecyclerView records = home.findViewById(R.id.rlv_home_contribution_list);
        waitFor(() -> titles(records).contains("输液泵"));
        Touch.assertRowsOnPhone(home, records);
        for (int control : new int[]{R.id.ll_tab_data, R.id.ll_tab_state}) {
            Touch.assertOnPhone(home, home.findViewById(control));
        }
        Touch.tap(home, home.findViewById(R.id.ll_con_user_info));
        assertEquals(ContributionMyActivity.class.getName(), Routes.nextForResult(home).intent.getComponent().getClassName());
    }
}
