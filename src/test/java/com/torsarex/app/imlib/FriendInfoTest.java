/*
 * Robolectric tests drive the user home page and the older friend page against a local backend
 * loaded from the im-data folder, checking both what the screens show and which records the
 * backend gains. The backend is started once per class, and the app is pointed at it through a
 * system property before any activity is built. Each test reloads the data and signs in as user 7,
 * so follows and chat rooms written by one test do not carry into the next, and signs out
 * afterwards. Screens fill asynchronously, so each check loops up to 100 times, idling the main
 * looper and sleeping 50 ms (about five seconds in all), until the expected text or state appears,
 * and only then asserts.
 */
package com.torsarex.app.imlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.imlib.ui.activity.FriendInfoActivity;
import com.torsarex.app.imlib.ui.activity.FriendInfoV2Activity;
import com.torsarex.app.imlib.ui.fragment.FriendInforDynamicFragment;
import com.torsarex.app.squarelib.ui.activity.UserList;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.PrivateChatDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import backend.BackendServer;

/**
 * A user's home page, reached through the IM route table: the user's name, hospital,
 * post, certified identity and follow and fans counts come from the server, counted from the follows it
 * keeps (a follow from the user list is among the user's fans when the page opens); the assistant's chat
 * with the user opens that user's one room.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendInfoTest {

    /**
     * Shared by all tests; records(table) returns what the app has written to that table, which is
     * how follows and chat rooms are checked.
     */
    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/im-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // This must be set before any activity is built, because the application takes its server
        // from this property.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // Reloading before each test resets the follow and chat_room records, so counts such as
        // the six follows waited for later, or the single room, start from the data set rather
        // than from an earlier test.
        backend.load(DATA);
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        // "0" makes the signed-in user a non-assistant; the assistant test switches this to "1"
        // before building its page.
        me.setIsAssistant("0");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    /**
     * Reads a TextView's text as a String; an id missing from the layout throws a
     * NullPointerException rather than failing an assertion.
     */
    private static String text(FriendInfoV2Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homePageShowsTheUserFromTheServer() throws Exception {
        // The route is built by path and completed through LogisticsCenter, so the test checks
        // that the route table maps it to FriendInfoV2Activity; the page is then launched with the
        // route's extras, as real navigation would do.
        Postcard route = ARouter.getInstance().build("/ImLib/FriendInfoV2Activity").withCharSequence("id", "12");
        LogisticsCenter.completion(route);
        assertEquals(FriendInfoV2Activity.class, route.getDestination());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras());
        FriendInfoV2Activity activity = Robolectric.buildActivity(FriendInfoV2Activity.class, intent).setup().get();
        // Waiting for the nick name is taken as the sign that the server's answer has been
        // applied; the other fields are read straight after.
        for (int i = 0; i < 100 && !"王工".equals(text(activity, R.id.txt_nick_name)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("王工", text(activity, R.id.txt_nick_name));
        assertEquals("同仁医院", text(activity, R.id.txt_hosipital));
        assertEquals("设备科主任", text(activity, R.id.txt_duty));
        assertEquals("高级工程师", text(activity, R.id.authentication_tv3));
        assertEquals("3", text(activity, R.id.follow_number_tv));
        assertEquals("2", text(activity, R.id.fans_number_tv));
    }

    /** The page that an engineer's row opens, for one who is not my friend, offers 添加好友. */
    @Test
    public void aNonFriendsPageOffersToAddTheFriend() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // actionStart only starts an Intent from the host; the next started Intent is taken and
        // built into the real page.
        FriendInfoActivity.actionStart(host, "12");
        FriendInfoActivity page = Robolectric.buildActivity(FriendInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView add = page.findViewById(R.id.btnAddFriend);
        // The add-friend button is waited for until it becomes visible, which it does once the
        // page has the server's friend state for user 12.
        for (int i = 0; i < 100 && add.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals("添加好友", add.getText().toString());
    }

    /** The dynamics' type tabs: 微课 lists only the user's micro-class, 全部 every dynamic again. */
    @Test
    public void aTypeTabListsOnlyTheDynamicsOfThatType() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendInfoV2Activity.class).putExtra("id", "12");
        FriendInfoV2Activity activity = Robolectric.buildActivity(FriendInfoV2Activity.class, intent).setup().get();
        ViewGroup tabs = null;
        // The tab strip may exist before its tabs have titles, so it is looked up again on each
        // pass, and the loop stops once a tab titled 微课 is found.
        for (int i = 0; i < 100 && (tabs == null || tab(tabs, "微课") == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            tabs = activity.findViewById(R.id.dynamic_tab_layout);
        }
        tab(tabs, "微课").performClick();
        // shownDynamics waits until the visible dynamics page holds exactly one dynamic plus its
        // footer.
        RecyclerView shown = shownDynamics(activity, 1);
        assertEquals(1 + 1, shown.getAdapter().getItemCount());    // the micro-class and the load-more footer
        assertTrue(Rows.texts(shown).contains("呼吸机保养要点"));

        tab(tabs, "全部").performClick();
        // After switching back to 全部, the visible page must hold two dynamics and the footer,
        // which is 2 + 1 = 3 items.
        assertEquals(2 + 1, shownDynamics(activity, 2).getAdapter().getItemCount());
    }

    /** The tab whose title begins so (its count follows it). */
    private static View tab(ViewGroup tabs, String title) {
        // getTouchables returns the clickable descendants. The match is by prefix because a tab's
        // text is its title followed by its count. A null result means no such tab exists yet, and
        // the callers' loops use that as "not ready".
        for (View v : tabs.getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(title)) {
                return v;
            }
        }
        return null;
    }

    /** The list of the dynamics' page shown, once it holds that many dynamics. */
    private static RecyclerView shownDynamics(FriendInfoV2Activity activity, int dynamics) throws Exception {
        RecyclerView list = null;
        // The loop ends once the list holds dynamics + 1 items (the footer included), or after 100
        // passes; if no page was ever found, list stays null and measure throws.
        for (int i = 0; i < 100 && (list == null || list.getAdapter().getItemCount() != dynamics + 1); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
                for (Fragment page : host.getChildFragmentManager().getFragments()) {
                    // Only the user-visible fragment that has a view is the shown tab's page; a
                    // later match in the loop replaces an earlier one.
                    if (page instanceof FriendInforDynamicFragment && page.getUserVisibleHint() && page.getView() != null) {
                        list = page.getView().findViewById(R.id.recyclerView);
                    }
                }
            }
        }
        // Measuring and laying the list out in a 1080 by 1920 frame creates its row views, which
        // Rows.texts then reads.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aFollowOfTheUserIsAmongItsFansWhenThePageOpensAgain() throws Exception {
        // Searching users by 王 yields the list that holds the target user's row and its follow
        // button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserList.class).putExtra("name", "王");
        UserList users = Robolectric.buildActivity(UserList.class, intent).setup().get();
        RecyclerView list = users.findViewById(R.id.recycle_view_list);
        for (int i = 0; i < 100 && Rows.row(list, "王工") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Rows.row(list, "王工").findViewById(R.id.follow_button).performClick();
        // The wait ends at six follow records, meaning the follow from the row has been written;
        // the page is opened only after that.
        for (int i = 0; i < 100 && backend.records("follow").size() < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // the user's page, by the route that the row opens
        Postcard route = ARouter.getInstance().build("/ImLib/FriendInfoV2Activity").withCharSequence("id", "12");
        LogisticsCenter.completion(route);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras());
        FriendInfoV2Activity activity = Robolectric.buildActivity(FriendInfoV2Activity.class, page).setup().get();
        // Fans should be 3 here, against 2 in the first test, because of the new follow; the
        // follow number stays 3 since it counts the user's own follows.
        for (int i = 0; i < 100 && !"3".equals(text(activity, R.id.fans_number_tv)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("3", text(activity, R.id.fans_number_tv));
        assertEquals("3", text(activity, R.id.follow_number_tv));
    }
    @Test
    public void anotherUsersPageOffersTheFollowButtonAndATapFollowsThem() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendInfoV2Activity.class).putExtra("id", "12");
        FriendInfoV2Activity activity = Robolectric.buildActivity(FriendInfoV2Activity.class, intent).setup().get();
        for (int i = 0; i < 100 && !"王工".equals(text(activity, R.id.txt_nick_name)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View follow = activity.findViewById(R.id.follow_state_lay);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // Counting before the tap lets the test require exactly one new follow record, whatever
        // the data set already holds.
        int before = backend.records("follow").size();
        follow.performClick();
        for (int i = 0; i < 100 && backend.records("follow").size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(before + 1, backend.records("follow").size());
    }

    @Test
    public void assistantsChatOpensTheRoomOfThatUserEachTime() throws Exception {
        UserInfoModel assistant = UserPreferences.getUserInfo();
        // The stored user is made an assistant before the page is built, so the page offers the
        // assistant's chat entry.
        assistant.setIsAssistant("1");
        UserPreferences.setUserInfo(assistant);
        // Written before the page is built, so the page finds this private_chat value when it is
        // created.
        RuntimeEnvironment.getApplication().getSharedPreferences("private_chat", 0).edit().putString("isSave", "2").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendInfoV2Activity.class).putExtra("id", "12");
        FriendInfoV2Activity activity = Robolectric.buildActivity(FriendInfoV2Activity.class, intent).setup().get();
        for (int i = 0; i < 100 && !"王工".equals(text(activity, R.id.txt_nick_name)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Tapping twice checks that each tap starts PrivateChatDetailsActivity for result with id
        // 12, and that the second tap reuses the room.
        for (int tap = 0; tap < 2; tap++) {
            activity.findViewById(R.id.tv_ass_chat).performClick();
            Intent room = Routes.nextForResult(activity).intent;
            assertEquals(PrivateChatDetailsActivity.class.getName(), room.getComponent().getClassName());
            assertEquals("12", room.getStringExtra("id"));
        }
        // After two taps the backend still holds a single chat_room record.
        assertEquals("one room for that user", 1, backend.records("chat_room").size());
        activity.finish();
    }
}
