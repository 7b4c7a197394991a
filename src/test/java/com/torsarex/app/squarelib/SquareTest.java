/*
 * Drives the square module's screens in Robolectric against a shared BackendServer seeded from
 * user-data. Each test signs in as user 7 with a token, then opens a screen, either by resolving
 * its ARouter route or with a direct Intent. It clicks through the screen and polls until the
 * server's "dynamic" records or the shown list reach the expected state. Each poll idles the main
 * looper and sleeps 50 ms. The server URL is published through the CustomApplicationLike setting
 * before any activity starts, so the screens send their requests to this server. myPosts finds the
 * list inside MineSquareActivity's visible nested tab.
 */
package com.torsarex.app.squarelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.squarelib.model.SquareHotLabelModel;
import com.torsarex.app.squarelib.ui.activity.MineSquareActivity;
import com.torsarex.app.squarelib.ui.activity.TopicLabelActivity;
import com.torsarex.app.squarelib.ui.activity.TopicPublishActivity;
import com.torsarex.app.squarelib.ui.widgets.forwardemoj.ForwardAnFQNumEmojiconEditText;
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
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * Square jobs reached through the square's route table. Publish a post: the post's text
 * goes to the server (URL-encoded) and the form closes on to "my posts", which show it as typed. Label page:
 * the label's name, post count and introduction come from the server. My posts: the
 * first tab lists my posts from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareTest {

    /**
     * Started once for the whole class and reloaded from the seed before every test.
     */
    private static BackendServer backend;
    /**
     * A relative path, so it resolves against the working directory of the test run; the same
     * folder seeds the server at start and again before each test.
     */
    private static final File DATA = new File("src/test/resources/user-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        // The setting is written before any activity is built, so the app picks up this server's
        // URL from it.
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // Both publishing tests expect "dynamic" to hold exactly one record before they post, so
        // their own post lands at index 1; this reload is what gives them that starting point.
        backend.load(DATA);
        // The user id and token are stored in UserPreferences up front, so every screen opened in
        // the test runs as a signed-in user.
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
    }

    @After
    public void signOut() {
        // Clears the stored user so the next test starts only from its own sign-in.
        UserPreferences.removeUserInfo();
    }

    @Test
    public void textPostIsSentAndTheFormCloses() throws Exception {
        // The square's route table names the form that TopicPublishActivity.actionStart opens.
        Postcard route = ARouter.getInstance().build("/SquareLib/TopicPublishActivity").withInt("fromtype", 1);
        // completion looks the path up in the route table and fills in the destination class;
        // without this call getDestination stays null.
        LogisticsCenter.completion(route);
        assertEquals(TopicPublishActivity.class, route.getDestination());
        // The postcard's extras are copied over, so the form receives fromtype=1 exactly as the
        // route would pass it.
        Intent form = new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras());

        // setup() runs create, start and resume, so the views exist before they are looked up.
        TopicPublishActivity activity = Robolectric.buildActivity(TopicPublishActivity.class, form).setup().get();
        ((ForwardAnFQNumEmojiconEditText) activity.findViewById(R.id.anfq_max_line_text)).getEditContent().setText("换板+校准 100%");
        // Publishing answers asynchronously, so the count is polled below rather than read at
        // once.
        activity.findViewById(R.id.button_publish).performClick();

        List<Map<String, Object>> posts = backend.records("dynamic");
        // The wait is bounded at 100 rounds of 50 ms, about 5 seconds, and ends early once a
        // second record exists (the seed's one plus this post).
        for (int i = 0; i < 100 && posts.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            posts = backend.records("dynamic");
        }
        // Exactly two records shows the click created one post, not duplicates.
        assertEquals(2, posts.size());
        // The server holds the content URL-encoded; the typed text contains '+' and '%', which
        // encoding rewrites, so it is decoded as UTF-8 before being compared.
        assertEquals("换板+校准 100%", URLDecoder.decode(String.valueOf(posts.get(1).get("content")), "UTF-8"));
        // The same bounded wait, now for the form to finish itself after the server has answered.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());

        // on to my posts, which decode the text themselves: it shows as typed
        MineSquareActivity mine = Robolectric.buildActivity(MineSquareActivity.class, Routes.next(activity)).setup().get();
        // Passing rows=2 waits for more than two items: the seed's post, the new post and the
        // load-more footer give 3.
        RecyclerView list = myPosts(mine, 2);
        assertTrue(Rows.texts(list).toString(), Rows.texts(list).contains("换板+校准 100%"));
        mine.finish();
    }

    /**
     * Returns the list from MineSquareActivity's visible tab once its adapter holds more than rows
     * items. If that never happens within about 5 seconds, it returns whatever was found last,
     * which may be null. Tabs are child fragments of the activity's fragments, so two manager
     * levels are walked. The visible-hint check picks the tab on screen, since several tabs can
     * carry a list with the same id.
     */
    private static RecyclerView myPosts(MineSquareActivity activity, int rows) throws InterruptedException {
        RecyclerView list = null;
        // The loop keeps polling while there is no list, no adapter, or the count is still at most
        // rows; rows leaves out the footer, so rows=1 waits for a count of 2.
        for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() <= rows); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
                for (Fragment tab : host.getChildFragmentManager().getFragments()) {
                    // getView is null until the tab has created its view.
                    if (tab.getUserVisibleHint() && tab.getView() != null) {
                        list = tab.getView().findViewById(R.id.rlv_square_message);
                    }
                }
            }
        }
        return list;
    }

    /** A post published with a label picked keeps it: the label's page lists the post and counts it in its 篇内容. */
    @Test
    public void labelPageListsAndCountsAPostPublishedWithTheLabel() throws Exception {
        // Opened directly by Intent with the same fromtype=1 extra that the route passed in the
        // first test.
        Intent form = new Intent(RuntimeEnvironment.getApplication(), TopicPublishActivity.class).putExtra("fromtype", 1);
        TopicPublishActivity publish = Robolectric.buildActivity(TopicPublishActivity.class, form).setup().get();
        ((ForwardAnFQNumEmojiconEditText) publish.findViewById(R.id.anfq_max_line_text)).getEditContent().setText("监护仪报警已处理");
        // Tapping the label row starts a label chooser for a result; the loop below waits until
        // that start is recorded.
        publish.findViewById(R.id.tr_label).performClick();
        // This builds the chooser's answer by hand: a single label l3, marked selected, sent back
        // in the "data" extra.
        java.util.ArrayList<SquareHotLabelModel> picked = new java.util.ArrayList<>();
        SquareHotLabelModel l3 = new SquareHotLabelModel();
        l3.setId("l3");
        l3.setName("监护仪");
        l3.setSelected(true);
        picked.add(l3);
        // This stays null until the publish screen has started the chooser.
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = null;
        for (int i = 0; i < 100 && chooser == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);                                          // the route's interceptors run off the main thread
            chooser = shadowOf(publish).getNextStartedActivityForResult();
        }
        // Returns RESULT_OK to the form as the chooser's reply; the chooser's own intent is passed
        // so Robolectric can match it to the pending request.
        shadowOf(publish).receiveResult(chooser.intent,
                android.app.Activity.RESULT_OK, new Intent().putExtra("data", picked));
        // The post is now published carrying label l3.
        publish.findViewById(R.id.button_publish).performClick();
        for (int i = 0; i < 100 && backend.records("dynamic").size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // Only the labelId is passed, so the name, count and introduction shown below must come
        // from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicLabelActivity.class).putExtra("labelId", "l3");
        TopicLabelActivity activity = Robolectric.buildActivity(TopicLabelActivity.class, intent).setup().get();
        TextView label = activity.findViewById(R.id.txt_label);
        // This holds the list from the visible tab; it stays null until such a tab has a view
        // containing the list.
        RecyclerView[] shown = new RecyclerView[1];
        // Polls for about 5 seconds at most, stopping once the new post's text is shown.
        for (int i = 0; i < 100 && (shown[0] == null || !Rows.texts(shown[0]).contains("监护仪报警已处理")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
                // Here the tabs are the activity's direct fragments, unlike the nested tabs in
                // MineSquareActivity.
                if (tab.getUserVisibleHint() && tab.getView() != null && tab.getView().findViewById(R.id.rlv_square_message) != null) {
                    shown[0] = tab.getView().findViewById(R.id.rlv_square_message);
                }
            }
        }
        // The label name is shown with a leading '#'.
        assertEquals("#监护仪", label.getText().toString());
        // A count of one is the post published above.
        assertEquals("1篇内容", ((TextView) activity.findViewById(R.id.txt_topic_number)).getText().toString());
        assertTrue(Rows.texts(shown[0]).toString(), Rows.texts(shown[0]).contains("监护仪报警已处理"));
        // Reads the new post (index 1) as the server stored it and takes the first entry of its
        // label list.
        Map<?, ?> kept = (Map<?, ?>) ((List<?>) backend.records("dynamic").get(1).get("labelList")).get(0);   // shown as #监护仪
        // Joining id and name lets a single assertion check both fields.
        assertEquals("l3 监护仪", kept.get("labelId") + " " + kept.get("labelname"));
        assertEquals("简介：监护仪维修经验", ((TextView) activity.findViewById(R.id.txt_introduce)).getText().toString());
    }

    @Test
    public void myPostsListThePostsFromTheServer() throws Exception {
        // This only checks that the path maps to MineSquareActivity; the activity is then built
        // directly, without extras.
        Postcard route = ARouter.getInstance().build("/SquareLib/MineSquareActivity");
        LogisticsCenter.completion(route);
        assertEquals(MineSquareActivity.class, route.getDestination());

        MineSquareActivity activity = Robolectric.buildActivity(MineSquareActivity.class).setup().get();
        RecyclerView list = myPosts(activity, 1);
        // rows=1 in the call above waits for at least these two items.
        assertEquals(2, list.getAdapter().getItemCount());   // my post and the load-more footer
    }
}
