/*
 * Robolectric tests that put the square tab, the label page and the my-posts screen in front of a
 * shared local backend, then check both the rows shown and the records the backend keeps. Each
 * test signs in as user "7" on freshly reloaded data. Server answers arrive on background threads,
 * so every step polls: it idles the main looper, sleeps, and checks again. The small helpers find
 * the pages by fragment class, then the post list inside each page, and count its adapter items. A
 * count of -1 means there is no list yet, and each list has one extra item for its load-more
 * footer.
 */
package com.torsarex.app.squarelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.squarelib.ui.activity.MineSquareActivity;
import com.torsarex.app.squarelib.ui.activity.TopicLabelActivity;
import com.torsarex.app.squarelib.ui.fragment.HotSquareV2Fragment;
import com.torsarex.app.squarelib.ui.fragment.MainTabSquareFragment;
import com.torsarex.app.squarelib.ui.fragment.MineFollowSquareFragment;
import com.torsarex.app.squarelib.ui.fragment.PeopleNearbyFragment;
import com.torsarex.app.squarelib.ui.fragment.TopicFragment;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Browse the square feed. The square tab (MainTabSquareFragment) is hosted by no screen
 * of the running program, so it is hosted here the way a tab host adds it: the hot page shows the
 * labels, recommended people and posts from the server, a like reaches the server, the followed
 * and nearby pages list their posts; on my posts (the avatar's route) a post is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareFeedTest {

    /**
     * One server shared by every test in the class. It is set once in startBackend and reused,
     * because each test reloads its data instead of starting a new server.
     */
    private static BackendServer backend;
    /**
     * A relative path, so the tests must run with the module directory as the working directory.
     */
    private static final File DATA = new File("src/test/resources/im-square-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Set before any activity is built, so code that reads this property at startup finds the
        // backend's url.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // Reloading before each test undoes what the last test changed, such as the like record or
        // the deleted post, so the counts asserted below start from the same data.
        backend.load(DATA);
        UserInfoModel me = new UserInfoModel();
        // Id "7" is the userId that the like record is later expected to carry.
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        // as after the privacy consent, when the framework starts the image loader
        if (!ImageLoader.getInstance().isInited()) {
            // Guarded by isInited because the image loader is a process-wide singleton, so later
            // tests reuse the first configuration.
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
    }

    @After
    public void signOut() {
        // Clears the signed-in user so that a test which signs in differently does not inherit it.
        UserPreferences.removeUserInfo();
    }

    /**
     * Polls at most 100 times, 50 ms apart, so about five seconds in all. On timeout it returns
     * without failing, and the caller's next assertion reports the problem.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            // Runs the main-looper tasks that finished requests have posted before the condition
            // is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /** The list of the first (newest) tab of a square page. */
    private static RecyclerView posts(Fragment page) {
        // Takes the first TopicFragment that already has a view. It returns null while the pager
        // has not yet created one, and count turns that into -1.
        for (Fragment tab : page.getChildFragmentManager().getFragments()) {
            if (tab instanceof TopicFragment && tab.getView() != null) {
                return tab.getView().findViewById(R.id.rlv_square_message);
            }
        }
        return null;
    }

    /**
     * Returns the first child fragment of the given class, or null if the tab has not added that
     * page yet.
     */
    private static <T extends Fragment> T page(MainTabSquareFragment square, Class<T> kind) {
        for (Fragment f : square.getChildFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return kind.cast(f);
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // A detached RecyclerView has no view holders until it is measured and laid out. The
        // 1080×1920 bounds are large enough for the first rows, and a position outside them gives
        // a null holder, which throws here.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(RecyclerView list) {
        // -1 keeps a missing list or adapter apart from an empty one. Waits test for a count above
        // 1 because the footer alone counts as 1.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private MainTabSquareFragment squareTab() {
        // A bare FragmentActivity stands in for the tab host, and setup takes it through create,
        // start and resume.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainTabSquareFragment square = MainTabSquareFragment.newInstance();
        // commitNow adds the tab at once, so its child pages can be looked up as soon as this
        // method returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
        // Marks the tab as visible, as a tab host does when the tab is selected.
        square.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idle();
        return square;
    }

    @Test
    public void hotFollowedAndNearbyPagesListTheServersPostsAndALikeIsSent() throws Exception {
        MainTabSquareFragment square = squareTab();
        HotSquareV2Fragment hot = page(square, HotSquareV2Fragment.class);
        final RecyclerView labels = hot.getView().findViewById(R.id.rv_topic_label);
        final RecyclerView people = hot.getView().findViewById(R.id.rv_recommend_follow);
        // Waits until the posts, both labels and both recommended people have all loaded.
        waitFor(() -> count(posts(hot)) > 1 && labels.getAdapter().getItemCount() == 2 && people.getAdapter().getItemCount() == 2);
        assertEquals(2, labels.getAdapter().getItemCount());          // 监护仪, 呼吸机
        assertEquals(2, people.getAdapter().getItemCount());          // 王工, 赵工
        final RecyclerView hotPosts = posts(hot);
        assertEquals(2 + 1, count(hotPosts));                         // both posts and the load-more footer

        // Position 1 is the second post. The like assertions below expect it to be d2.
        row(hotPosts, 1).findViewById(R.id.rl_topic_item_praise).performClick();
        // Returns once the backend holds any like record, and the first record is the one checked.
        waitFor(() -> !backend.records("like").isEmpty());
        Map<String, Object> like = backend.records("like").get(0);
        assertEquals("d2", String.valueOf(like.get("businessId")));
        assertEquals("7", String.valueOf(like.get("userId")));

        // The tab's own switch shows the followed page, and that page is then found by its class.
        square.getView().findViewById(R.id.mine_follow_relay).performClick();
        MineFollowSquareFragment followed = page(square, MineFollowSquareFragment.class);
        waitFor(() -> count(posts(followed)) > 1);
        assertEquals(1 + 1, count(posts(followed)));                  // 赵工's post, whom I follow

        // The nearby page is reached through the same tab's switch, like the followed page.
        square.getView().findViewById(R.id.all_square_nearby).performClick();
        PeopleNearbyFragment nearby = page(square, PeopleNearbyFragment.class);
        waitFor(() -> count(posts(nearby)) > 1);
        // Three items: two posts plus the footer.
        assertEquals(2 + 1, count(posts(nearby)));
    }

    /** A hot label's page, opened from the hot page's label strip, lists only the posts that carry the label. */
    @Test
    public void hotLabelsPageListsOnlyItsPosts() throws Exception {
        MainTabSquareFragment square = squareTab();
        HotSquareV2Fragment hot = page(square, HotSquareV2Fragment.class);
        final RecyclerView labels = hot.getView().findViewById(R.id.rv_topic_label);
        // Waits for the labels too, because the test then clicks a label row.
        waitFor(() -> count(posts(hot)) > 1 && labels.getAdapter().getItemCount() == 2);
        assertEquals(2 + 1, count(posts(hot)));                       // the square: both posts and the footer

        // ARouter starts a context-less route from the Application it was set up with: this test's
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // The context field is private and static, so it is set by reflection on a null target. If
        // the field is renamed, getDeclaredField throws NoSuchFieldException.
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // Rows.row finds the label row by its text.
        Rows.row(labels, "#监护仪").performClick();
        Intent next = null;
        // Polls for the started intent, 100 times at 20 ms. getNextStartedActivity takes each
        // intent off Robolectric's queue, so the loop stops at the first one.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(TopicLabelActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the start request, so the label screen is built here from the
        // captured intent.
        TopicLabelActivity label = Robolectric.buildActivity(TopicLabelActivity.class, next).setup().get();
        // A one-element array lets the lambda store the list it finds. Only the TopicFragment
        // marked visible is counted, since the label screen can hold other tabs.
        RecyclerView[] shown = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment tab : label.getSupportFragmentManager().getFragments()) {
                if (tab instanceof TopicFragment && tab.getUserVisibleHint() && tab.getView() != null) {
                    shown[0] = tab.getView().findViewById(R.id.rlv_square_message);
                }
            }
            return count(shown[0]) > 1;
        });
        assertEquals(1 + 1, count(shown[0]));                         // d1, labelled 监护仪, and the footer
        assertTrue(Rows.texts(shown[0]).contains("监护仪修好了"));
    }

    @Test
    public void myPostsOpenedByTheAvatarsRouteDeleteAPost() throws Exception {
        // the square tab's avatar opens my posts by this route (MineSquareActivity.actionStart)
        Postcard route = ARouter.getInstance().build("/SquareLib/MineSquareActivity");
        // completion looks the path up in ARouter's route tables and fills in its destination
        // class.
        LogisticsCenter.completion(route);
        assertEquals(MineSquareActivity.class, route.getDestination());
        // The route carries no extras, so a plain intent to the destination is enough.
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), route.getDestination());

        MineSquareActivity activity = Robolectric.buildActivity(MineSquareActivity.class, mine).setup().get();
        RecyclerView list = null;
        // Searches every hosted fragment on each pass until the list holds more than its footer.
        for (int i = 0; i < 100 && count(list) <= 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
                RecyclerView found = posts(host);
                if (found != null) {
                    list = found;
                }
            }
        }
        assertEquals(1 + 1, count(list));   // my one post (d1), not another's (d2)
        // Row 0 is d1, the signed-in user's only post. Its delete icon opens a confirmation
        // dialog.
        row(list, 0).findViewById(R.id.iv_square_mine_delete).performClick();
        // getLatestDialog returns the dialog shown most recently. The cast fails if that dialog is
        // some other type.
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.sweet_confirm_button).performClick();
        final RecyclerView myPosts = list;
        // Waits for the server to keep only one post and for the list to shrink to just its
        // footer.
        waitFor(() -> backend.records("dynamic").size() == 1 && count(myPosts) == 1);
        assertEquals("d2", String.valueOf(backend.records("dynamic").get(0).get("id")));
        assertEquals(1, count(myPosts));
    }
}
