/*
 * Robolectric tests cover the journal screens against a local backend that is reloaded from
 * journal-data before each test, with user 7 signed in. They check the favourite journals in the
 * collection screen and their tab count, removing one favourite, a journal's past issues, an
 * issue's columns, its authors and pinning one, and the hub's list of journals. favouriteJournals
 * searches the whole fragment tree for the favourites list; row lays a list out in a fixed frame
 * to get one row's view; idle pumps the main looper. The image loader is set up in signIn because
 * the app otherwise starts it only after the privacy terms are accepted.
 */
package com.torsarex.app.journallib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.journallib.ui.activity.JournalHomeActivity;
import com.torsarex.app.journallib.ui.activity.JournalPicksActivity;
import com.torsarex.app.journallib.ui.activity.PreviouslyJournalActivity;
import com.torsarex.app.journallib.ui.activity.PreviouslyJournalClassifyV1Activity;
import com.torsarex.app.journallib.ui.fragment.JournalCollectFragment;
import com.torsarex.app.journallib.ui.fragment.JournalPicksFragment;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.CollectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * Journal jobs. J31 (my journal favourites): the collection screen's "学术期刊" tab lists the
 * journals I keep, from the server, and its tab counts them; one taken out there is gone when the
 * list is opened again. J27 (browse issues): "往期" of a journal opens its past issues, listed from the server.
 * J29 (an issue's contents): an issue opens its columns, listed from the server with their counts.
 */
@RunWith(RobolectricTestRunner.class)
public class JournalCollectTest {

    /**
     * Shared by all tests; records(table) is used to check favourites and author pins.
     */
    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/journal-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // Reloading before each test restores the favourite records; the removal test waits while
        // four remain, which only works if it starts from the data set.
        backend.load(DATA);
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        // the image loader starts once the privacy terms are accepted (FrameworkLibManager)
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    BaseAppConstants.getImageLoaderCachePath()));
        }
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    /**
     * Each pass runs the main looper's pending tasks, then sleeps 20 ms so that background replies
     * can post theirs.
     */
    static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The favourite journals' list of the collection screen, once it holds more than a footer. */
    private RecyclerView favouriteJournals(FragmentActivity activity) throws InterruptedException {
        // Up to 150 passes of 30 ms, about 4.5 seconds; when none succeeds, the AssertionError
        // fails the test with a message instead of returning null.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
            // JournalCollectFragment puts its tabs in its own child fragment manager
            for (Fragment tab : fragments(activity.getSupportFragmentManager().getFragments())) {
                if (tab instanceof JournalPicksFragment && tab.getView() != null) {
                    RecyclerView list = tab.getView().findViewById(R.id.rlv_square_message);
                    // More than one item means at least one journal besides the load-more footer.
                    if (list.getAdapter() != null && list.getAdapter().getItemCount() > 1) {
                        return list;
                    }
                }
            }
        }
        throw new AssertionError("no favourite journals listed");
    }

    /** The given fragments and, under each, the fragments it hosts. */
    private static List<Fragment> fragments(List<Fragment> hosts) {
        // Depth-first: each host is added before the fragments under it, and only added fragments
        // are descended into.
        List<Fragment> all = new ArrayList<>();
        for (Fragment host : hosts) {
            all.add(host);
            if (host.isAdded()) {
                all.addAll(fragments(host.getChildFragmentManager().getFragments()));
            }
        }
        return all;
    }

    private CollectionActivity openCollection() {
        Postcard route = ARouter.getInstance().build("/UserLib/CollectionActivity");
        // Completing the route checks that the route table maps it to CollectionActivity; the
        // activity itself is then built directly, and made visible so its views are attached.
        LogisticsCenter.completion(route);
        assertEquals(CollectionActivity.class, route.getDestination());
        return Robolectric.buildActivity(CollectionActivity.class).setup().visible().get();
    }

    private static View row(RecyclerView list, int position) {
        // Width is exactly 1080 and height at most 4000; after layout, the layout manager has
        // views only for rows inside that frame, and findViewByPosition returns null for any row
        // outside it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void favouriteJournalsAreListedAndCounted() throws Exception {
        CollectionActivity activity = openCollection();
        RecyclerView list = favouriteJournals(activity);

        assertEquals(3, list.getAdapter().getItemCount());   // two journals and the load-more footer
        View first = row(list, 0);
        assertEquals("中国医疗设备", ((TextView) first.findViewById(R.id.tv_picks_name)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.tv_collect_num)).getText().toString());   // mine and another reader's
        TabLayout tabs = activity.findViewById(R.id.tb_layout);
        // The first tab's title carries the number of favourite journals, two here.
        assertEquals("杂志(2)", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void aJournalTakenOutOfMyFavouritesIsNoLongerListedWhenOpenedAgain() throws Exception {
        CollectionActivity activity = openCollection();
        RecyclerView list = favouriteJournals(activity);

        // Row 1 is the second journal; tapping its ll_collect view takes it out of the favourites.
        row(list, 1).findViewById(R.id.ll_collect).performClick();
        // Waits while four favourite records remain; any change in the count ends the wait.
        for (int i = 0; i < 100 && backend.records("favorite").size() == 4; i++) {
            idle(1);
        }
        // None of the remaining records may refer to business id 12, the journal that was removed.
        for (Map<String, Object> kept : backend.records("favorite")) {
            assertFalse("12".equals(String.valueOf(kept.get("businessId"))));
        }
        // The screen is finished so that the second one loads the list from the server again.
        activity.finish();

        CollectionActivity again = openCollection();
        RecyclerView shown = favouriteJournals(again);
        assertEquals(2, shown.getAdapter().getItemCount());   // one journal and the load-more footer
        assertEquals("中国医疗设备", ((TextView) row(shown, 0).findViewById(R.id.tv_picks_name)).getText().toString());
    }

    @Test
    public void pastIssuesOfAJournalAreListed() throws Exception {
        CollectionActivity activity = openCollection();
        RecyclerView list = favouriteJournals(activity);

        // journal_see on the first row is the 往期 entry; the Intent it starts is built into a real
        // PreviouslyJournalActivity.
        row(list, 0).findViewById(R.id.journal_see).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviouslyJournalActivity.class.getName(), opened.getComponent().getClassName());

        PreviouslyJournalActivity issues = Robolectric.buildActivity(PreviouslyJournalActivity.class, opened).setup().visible().get();
        RecyclerView issueList = issues.findViewById(R.id.rv_previously);
        // More than one item means at least one issue besides the footer.
        for (int i = 0; i < 150 && (issueList.getAdapter() == null || issueList.getAdapter().getItemCount() <= 1); i++) {
            idle(1);
        }
        assertEquals(3, issueList.getAdapter().getItemCount());   // the two issues of journal 11 and the footer
        assertEquals("2026年第3期", ((TextView) row(issueList, 0).findViewById(R.id.previouslyjournal_title)).getText().toString());
        assertEquals("(3)", ((TextView) row(issueList, 0).findViewById(R.id.previouslyjournal_number)).getText().toString());
    }

    @Test
    public void anIssueListsItsColumns() throws Exception {
        // the route that PreviouslyJournalClassifyV1Activity.actionStart builds for an issue of the past issues
        android.os.Bundle bundle1 = new android.os.Bundle();
        // The issue's extras go under a nested "bundle" key, as actionStart builds them, here with
        // id 101.
        bundle1.putBundle("bundle", bundleOf("nian", "2026", "qi", "3", "id", "101"));
        Postcard route = ARouter.getInstance().build("/JournalLib/PreviouslyJournalClassifyV1Activity").with(bundle1);
        LogisticsCenter.completion(route);
        assertEquals(PreviouslyJournalClassifyV1Activity.class, route.getDestination());
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras());

        PreviouslyJournalClassifyV1Activity issue = Robolectric.buildActivity(PreviouslyJournalClassifyV1Activity.class, opened).setup().visible().get();
        LinearLayout columns = null;
        // Columns are child views added to leftlayout; the layout is looked up again on each pass
        // until it holds two.
        for (int i = 0; i < 150 && (columns == null || columns.getChildCount() < 2); i++) {
            idle(1);
            columns = issue.findViewById(R.id.leftlayout);
        }
        assertEquals(2, columns.getChildCount());   // the columns of issue 101 only
        // Each column row shows its name, two spaces and its article count in brackets.
        assertEquals("维修技术  (2篇)", ((TextView) columns.getChildAt(0).findViewById(R.id.name_all)).getText().toString());
        assertEquals("设备管理  (0篇)", ((TextView) columns.getChildAt(1).findViewById(R.id.name_all)).getText().toString());
    }

    /** The authors' list of the issue, each row as "name (N篇) pin" in its order. */
    private static List<String> authors(PreviouslyJournalClassifyV1Activity issue) {
        // Each row is made through the adapter's getView with no view to reuse, so rows are read
        // without the ListView laying them out; while the list or its adapter is missing, the
        // result is empty.
        List<String> out = new java.util.ArrayList<>();
        android.widget.ListView list = issue.findViewById(R.id.country_lvcountry);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.title)).getText() + " " + ((TextView) row.findViewById(R.id.number)).getText()
                    + " " + ((TextView) row.findViewById(R.id.tv_is_top)).getText());
        }
        return out;
    }

    @Test
    public void anIssuesAuthorsAreCountedAndOnePinnedComesFirst() throws Exception {
        android.os.Bundle bundle1 = new android.os.Bundle();
        bundle1.putBundle("bundle", bundleOf("nian", "2026", "qi", "3", "id", "101"));
        // The same extras as the route, but here the activity is built directly, without the route
        // table.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), PreviouslyJournalClassifyV1Activity.class).putExtras(bundle1);
        PreviouslyJournalClassifyV1Activity issue = Robolectric.buildActivity(PreviouslyJournalClassifyV1Activity.class, opened).setup().visible().get();
        // Tapping writer switches the issue screen to its authors list, which loads from the
        // server.
        issue.findViewById(R.id.writer).performClick();
        for (int i = 0; i < 150 && authors(issue).size() < 2; i++) {
            idle(1);
        }
        // 王工 wrote two of the issue's articles, 李工 one; 周工 is of another issue
        assertEquals("[李工 (1篇) 置顶, 王工 (2篇) 置顶]", authors(issue).toString());

        android.widget.ListView list = issue.findViewById(R.id.country_lvcountry);
        // A fresh view for position 0 is created and its pin view clicked; the click acts on the
        // author at that position.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_is_top).performClick();   // 李工
        // Waits until the first row reads 取消置顶, which shows that the pin has been applied.
        for (int i = 0; i < 150 && !authors(issue).toString().startsWith("[李工 (1篇) 取消置顶"); i++) {
            idle(1);
        }
        assertTrue(authors(issue).toString(), authors(issue).toString().startsWith("[李工 (1篇) 取消置顶"));
        assertEquals(1, backend.records("author_stick").size());
        // The single author_stick record holds the author, book id 101 from the extras, and user
        // id 7 of the signed-in user.
        assertEquals("李工 101 7", backend.records("author_stick").get(0).get("author") + " "
                + backend.records("author_stick").get(0).get("bookId") + " " + backend.records("author_stick").get(0).get("userId"));
        issue.finish();
    }

    @Test
    public void theHubsJournalsEntryListsTheJournals() throws Exception {
        JournalHomeActivity hub = Robolectric.buildActivity(JournalHomeActivity.class).setup().get();
        // Tapping ll_journal_picks starts JournalPicksActivity; that Intent is built into the real
        // screen.
        hub.findViewById(R.id.ll_journal_picks).performClick();
        JournalPicksActivity picks = Robolectric.buildActivity(JournalPicksActivity.class, shadowOf(hub).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = picks.findViewById(R.id.rlv_square_message);
        for (int i = 0; i < 150 && !Rows.texts(list).contains("医学装备杂志"); i++) {
            idle(1);
        }
        List<String> shown = Rows.texts(list);
        // containsAll ignores both order and extra rows, so only the presence of the three
        // journals is checked.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("中国医疗设备", "医疗卫生装备", "医学装备杂志")));
        picks.finish();
        hub.finish();
    }

    private static android.os.Bundle bundleOf(String... pairs) {
        android.os.Bundle b = new android.os.Bundle();
        // Arguments are read as a key followed by its value; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            b.putString(pairs[i], pairs[i + 1]);
        }
        return b;
    }
}
