package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.technicianlib.ui.activity.SubscriptionListActivity;
import com.torsarex.app.ui.activity.MainActivity;
import com.torsarex.app.testing.DataCopy;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * The accounts by category (the subscription tab's 添加订阅): a category picked on the left lists
 * only its accounts, a sub-category in its strip only those of it, and 全部 every account again.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsByClassTest {

    private static final String DATA = "tech-classify-data";
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TechScreens.backend(DATA);
    }

    @Before
    public void signIn() throws Exception {
        TechScreens.signIn(backend, DATA);
    }

    @After
    public void signOut() throws Exception {
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    @Test
    public void aCategoryListsOnlyItsAccounts() throws Exception {
        android.app.Activity tab = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SubscriptionListActivity.actionStart(tab, "1");
        SubscriptionListActivity list = TechScreens.follow(tab, SubscriptionListActivity.class);
        shows(list, "全部(3)", "Echo Notes", "CT Notes", "Lab Notes");

        RecyclerView categories = list.findViewById(R.id.classification_recycler_view);
        Rows.row(categories, "影像").performClick();
        shows(list, "全部(2)", "Echo Notes", "CT Notes");

        Rows.row((RecyclerView) list.findViewById(R.id.rlv_second_class_view), "超声(1)").performClick();
        shows(list, "全部(1)", "Echo Notes");

        Rows.row(categories, "全部").performClick();
        shows(list, "全部(3)", "Echo Notes", "CT Notes", "Lab Notes");
    }

    /** A category's header: 新入驻的 its accounts that joined this month, 近期有更新的 those with a work of this month; none: hidden. */
    @Test
    public void aCategorysHeaderShowsItsNewAndUpdatedAccounts() throws Exception {
        backend.load(dated());
        android.app.Activity tab = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SubscriptionListActivity.actionStart(tab, "1");
        SubscriptionListActivity list = TechScreens.follow(tab, SubscriptionListActivity.class);
        shows(list, "全部(3)", "Echo Notes", "CT Notes", "Lab Notes");
        RecyclerView categories = list.findViewById(R.id.classification_recycler_view);
        Rows.row(categories, "影像").performClick();
        TextView joined = list.findViewById(R.id.tv_sub_header_settle);
        TextView updated = list.findViewById(R.id.tv_sub_header_up_data);
        TechScreens.waitFor(list, () -> "新入驻的(1)".equals(joined.getText().toString()) && updated.getVisibility() == android.view.View.VISIBLE);
        assertEquals("[CT Notes]", names(list.findViewById(R.id.rlv_sub_header_settle)).toString());
        assertEquals("近期有更新的(1)", updated.getText().toString());
        assertEquals("[Echo Notes]", names(list.findViewById(R.id.rlv_sub_header_up_data)).toString());

        Rows.row(categories, "检验").performClick();
        TechScreens.waitFor(list, () -> updated.getVisibility() == android.view.View.GONE);
        assertEquals("[Lab Notes]", names(list.findViewById(R.id.rlv_sub_header_settle)).toString());
    }

    /**
     * The list's 排序 pop-up: 作品数量 the accounts with the most works first, 关注时间 the latest followed first,
     * 最新更新 (the first) the latest updated first again.
     */
    @Test
    public void theSortPopUpOrdersTheAccounts() throws Exception {
        android.app.Activity tab = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SubscriptionListActivity.actionStart(tab, "1");
        SubscriptionListActivity list = TechScreens.follow(tab, SubscriptionListActivity.class);
        shows(list, "全部(3)", "Echo Notes", "CT Notes", "Lab Notes");
        sortBy(list.findViewById(R.id.rl_class_sort_view), R.id.rl_num);
        shows(list, "全部(3)", "CT Notes", "Lab Notes", "Echo Notes");
        sortBy(list.findViewById(R.id.rl_class_sort_view), R.id.rl_time);
        shows(list, "全部(3)", "CT Notes", "Echo Notes", "Lab Notes");
        sortBy(list.findViewById(R.id.rl_class_sort_view), R.id.rl_new);
        shows(list, "全部(3)", "Echo Notes", "CT Notes", "Lab Notes");
    }

    /** The subscription tab's 排序 is the order in which its 添加订阅 lists the accounts, the first one again at the end. */
    @Test
    public void theTabsSortOrdersTheAccountsToAdd() throws Exception {
        MainActivity.isTraget = "0";
        MainActivity main = TechScreens.open(MainActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.main_tab_sub).performClick();
        TechScreens.waitFor(main, () -> main.findViewById(R.id.rl_sub_sort_on_click) != null && main.findViewById(R.id.rl_sub_sort_on_click).hasOnClickListeners());
        // the tab's own 添加订阅 (its feed's rows hold buttons of that id too)
        android.view.ViewGroup tab = (android.view.ViewGroup) main.findViewById(R.id.rl_sub_sort_on_click).getParent();
        int at = 0;
        while (tab.getChildAt(at).getId() != R.id.iv_add_subscribe) {
            at++;
        }
        android.view.View add = tab.getChildAt(at);
        assertTrue("the tab's views are set up", add.hasOnClickListeners());
        String[][] orders = {{"CT Notes", "Lab Notes", "Echo Notes"}, {"CT Notes", "Echo Notes", "Lab Notes"}, {"Echo Notes", "CT Notes", "Lab Notes"}};
        int[] choices = {R.id.rl_num, R.id.rl_time, R.id.rl_new};
        for (int i = 0; i < choices.length; i++) {
            sortBy(main.findViewById(R.id.rl_sub_sort_on_click), choices[i]);
            // the app starts one screen again only a second after it last did (BaseActivity.canStartActivity): tapped till it opens
            TechScreens.waitFor(main, () -> {
                add.performClick();
                android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                return next != null && next.getComponent().getClassName().equals(SubscriptionListActivity.class.getName());
            });
            SubscriptionListActivity list = TechScreens.follow(main, SubscriptionListActivity.class);
            shows(list, "全部(3)", orders[i]);
            list.finish();
        }
    }

    /** Opens a SortPopWindow from its bar and picks the choice (1 最新更新, 2 作品数量, 3 关注时间). */
    private static void sortBy(android.view.View bar, int choice) {
        bar.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
    }

    /** The data with its months moved so that December is this month (November the one before). */
    private static java.io.File dated() throws Exception {
        java.time.YearMonth now = java.time.YearMonth.now();
        return DataCopy.of(new java.io.File("src/test/resources/" + DATA), (name, text) -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("2026-(1[0-2])-").matcher(text);
            StringBuffer out = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(out, now.minusMonths(12 - Integer.parseInt(m.group(1))) + "-");
            }
            m.appendTail(out);
            return out.toString();
        });
    }

    /** Waits until the list's header counts that many and its rows are those accounts. */
    private static void shows(SubscriptionListActivity list, String header, String... accounts) throws Exception {
        TechScreens.waitFor(list, () -> list.findViewById(R.id.recycle_view) != null
                && header.equals(((TextView) list.findViewById(R.id.tv_sub_header_all)).getText().toString())
                && names(list.findViewById(R.id.recycle_view)).equals(Arrays.asList(accounts)));
        assertEquals(header, ((TextView) list.findViewById(R.id.tv_sub_header_all)).getText().toString());
        assertEquals(Arrays.asList(accounts), names(list.findViewById(R.id.recycle_view)));
    }

    /** The accounts the rows show, by their names. */
    private static List<String> names(RecyclerView rows) {
        List<String> shown = Rows.texts(rows);
        shown.retainAll(Arrays.asList("CT Notes", "Echo Notes", "Lab Notes"));
        return shown;
    }
}
