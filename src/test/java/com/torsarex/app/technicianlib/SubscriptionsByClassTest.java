package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.technicianlib.ui.activity.SubscriptionListActivity;
import com.torsarex.app.testing.DataCopy;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * Job 5's accounts by category (the subscription tab's 添加订阅): a category picked on the left lists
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
        shows(list, "全部(3)", "CT Notes", "Echo Notes", "Lab Notes");

        RecyclerView categories = list.findViewById(R.id.classification_recycler_view);
        Rows.row(categories, "影像").performClick();
        shows(list, "全部(2)", "CT Notes", "Echo Notes");

        Rows.row((RecyclerView) list.findViewById(R.id.rlv_second_class_view), "超声(1)").performClick();
        shows(list, "全部(1)", "Echo Notes");

        Rows.row(categories, "全部").performClick();
        shows(list, "全部(3)", "CT Notes", "Echo Notes", "Lab Notes");
    }

    /** A category's header: 新入驻的 its accounts that joined this month, 近期有更新的 those with a work of this month; none: hidden. */
    @Test
    public void aCategorysHeaderShowsItsNewAndUpdatedAccounts() throws Exception {
        backend.load(dated());
        android.app.Activity tab = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SubscriptionListActivity.actionStart(tab, "1");
        SubscriptionListActivity list = TechScreens.follow(tab, SubscriptionListActivity.class);
        shows(list, "全部(3)", "CT Notes", "Echo Notes", "Lab Notes");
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
