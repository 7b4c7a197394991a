/*
 * Robolectric tests of the fans and likes screen against a shared backend that is seeded from a
 * resource folder. Before each test the data is loaded again and the token and user "u7" are
 * saved. The fans test builds the activity directly and uses this class's own polling waitFor with
 * relayout, so the RecyclerView attaches rows that names can read. It then clicks a row's follow
 * button, checks the backend's "subscribe_follow" records, and rebuilds the screen to see the
 * followed state. The likes test instead goes through TechScreens and the shared help method that
 * a profile page uses.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.technicianlib.ui.activity.FansLikeListActivity;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Fans and likes of an account: the fans tab lists the account's fans from the server, and
 * following a fan's own account there sends the follow.
 */
@RunWith(RobolectricTestRunner.class)
public class FansLikeListTest {

    /**
     * The path is relative to the process's working directory.
     */
    private static final File DATA = new File("src/test/resources/tech-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Points the app at the backend's URL through a system property, set before any activity
        // is built in these tests.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // The seed is loaded before each test; the follow test later expects exactly one follow
        // record, the one made by its own click.
        backend.load(DATA);
        UserPreferences.saveToken("token-tech");
        UserInfoModel me = new UserInfoModel();
        me.setId("u7");
        UserPreferences.setUserInfo(me);
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    /**
     * Polls up to 100 rounds, each running the main looper's pending work, checking the condition,
     * then sleeping 50 ms. After about five seconds of sleeps it returns quietly, leaving the
     * assertion that follows to report the failure.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /**
     * Idles the main looper, then measures and lays out the tree at an exact 1080 by 1920. Without
     * a layout, the RecyclerView would have no attached row views for names to read.
     */
    private static void relayout(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The texts of the fan names bound in the list's rows. */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_fans_like_ver_name);
            // A row that holds a nested list with the id rlv_common_recycler_list is skipped, so a
            // name found inside that nested list is not counted as a fan row.
            if (name != null && list.getChildAt(i).findViewById(R.id.rlv_common_recycler_list) == null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    @Test
    public void fansTabListsTheFansAndFollowsOne() throws Exception {
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), FansLikeListActivity.class);
        // "subId" picks the account whose fans and likes are listed, and "index" 0 opens the fans
        // tab; the two counts are passed as strings.
        opened.putExtra("subId", "7");
        opened.putExtra("subTitle", "Zhao Lei");
        opened.putExtra("fansNum", "2");
        opened.putExtra("likeNum", "0");
        opened.putExtra("index", 0);
        FansLikeListActivity activity = Robolectric.buildActivity(FansLikeListActivity.class, opened).setup().get();
        View root = activity.getWindow().getDecorView();
        // A one-element array lets the lambda below store the list it finds.
        final RecyclerView[] fans = new RecyclerView[1];
        waitFor(() -> {
            relayout(root);
            fans[0] = root.findViewById(R.id.rlv_common_list);
            // The screen is laid out again on every round, because the list and its rows may
            // appear only after the server replies.
            return fans[0] != null && names(fans[0]).size() >= 2;
        });
        relayout(root);
        assertEquals(java.util.Arrays.asList("Wang Min", "Ward Tech Notes"), names(fans[0]));

        View followRow = null;
        // The loop keeps the last row matching "Ward Tech Notes" that is not a nested-list row.
        for (int i = 0; i < fans[0].getChildCount(); i++) {
            TextView name = fans[0].getChildAt(i).findViewById(R.id.tv_fans_like_ver_name);
            if (name != null && "Ward Tech Notes".equals(name.getText().toString())
                    && fans[0].getChildAt(i).findViewById(R.id.rlv_common_recycler_list) == null) {
                followRow = fans[0].getChildAt(i);
            }
        }
        assertEquals(View.VISIBLE, followRow.findViewById(R.id.tv_fans_like_view).getVisibility());
        followRow.findViewById(R.id.tv_fans_like_view).performClick();
        waitFor(() -> !backend.records("subscribe_follow").isEmpty());
        List<Map<String, Object>> follows = backend.records("subscribe_follow");
        assertEquals(1, follows.size());
        // The record carries the subscribe id the row was bound with, "21", and the user "u7" that
        // signIn stored.
        assertEquals("21", String.valueOf(follows.get(0).get("subscribeId")));
        assertEquals("u7", String.valueOf(follows.get(0).get("userId")));

        // opened again: the fan's account shows followed
        FansLikeListActivity again = Robolectric.buildActivity(FansLikeListActivity.class, opened).setup().get();
        View shown = again.getWindow().getDecorView();
        waitFor(() -> {
            relayout(shown);
            fans[0] = shown.findViewById(R.id.rlv_common_list);
            return fans[0] != null && names(fans[0]).size() >= 2;
        });
        relayout(shown);
        View followed = null;
        for (int i = 0; i < fans[0].getChildCount(); i++) {
            TextView name = fans[0].getChildAt(i).findViewById(R.id.tv_fans_like_ver_name);
            if (name != null && "Ward Tech Notes".equals(name.getText().toString())
                    && fans[0].getChildAt(i).findViewById(R.id.rlv_common_recycler_list) == null) {
                followed = fans[0].getChildAt(i);
            }
        }
        // The follow button's background is compared by the resource id it was created from, which
        // Robolectric's drawable shadow records.
        assertEquals(R.drawable.tech_live_dingyue_sure,
                shadowOf(followed.findViewById(R.id.tv_fans_like_view).getBackground()).getCreatedFromResId());
    }

    /** The likes tab, as the profile page's like count opens it: who liked the account, and how often. */
    @Test
    public void likesTabListsWhoLikedTheAccount() throws Exception {
        TechScreens.start(backend, "tech-data");
        android.app.Activity profile = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Opens the screen the way the profile page's like count does; the 1 here takes the place
        // of index 0 used in the fans test.
        com.galtatec.common.help.SubscriptionHelp.startFansLikeListActivity("7", "Zhao Lei", 1, "2", "3");
        FansLikeListActivity likes = TechScreens.follow(profile, FansLikeListActivity.class);
        View root = likes.getWindow().getDecorView();
        // Waits for the like count text "x3次" to appear among the screen's texts.
        TechScreens.waitFor(likes, () -> com.torsarex.app.testing.Rows.texts(root).contains("x3次"));
        List<String> shown = com.torsarex.app.testing.Rows.texts(root);
        assertTrue(shown.toString(), shown.contains("Sun Li") && shown.contains("x3次"));
        assertTrue(!shown.contains("Someone Else"));
        // Settles here, because this class's signOut only removes the user and does not settle.
        TechScreens.settle();
    }
}
