/*
 * Robolectric tests drive the assistant's feedback screens against a BackendServer loaded from the
 * assistant data directory, checking both what the screens show and what the backend records. The
 * class starts one shared server and stores its URL in a system property. Before each test the
 * data is reloaded, the router's static context is pointed at this test's Application, and an
 * assistant account is signed in. Each test builds a screen, clicks views, takes the started
 * intent through Routes and builds the next screen from it. Lists are read by polling helpers that
 * idle the main looper and sleep until rows are bound.
 */
package com.torsarex.app.userlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.FeedBackDetailsActivity;
import com.torsarex.app.userlib.ui.activity.FeedBackMessageListActivity;
import com.torsarex.app.userlib.ui.activity.PrivateChatDetailsActivity;
import com.torsarex.app.userlib.ui.fragment.MainTabMyFragmentV3;
import com.torsarex.app.userlib.ui.fragment.RepairListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * Feedback chats, assistant side: for an assistant the My tab's feedback entry opens the
 * users' chats; a chat shows its messages and the assistant's reply is sent and shown. The
 * feedback orders tab searches the orders by the account typed.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantChatTest {

    /**
     * One server shared by every test in the class; it is set in startBackend before any test
     * runs.
     */
    private static BackendServer backend;
    /**
     * A relative path, so it resolves against the working directory the tests run from.
     */
    private static final File DATA = new File("src/test/resources/user-assistant-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        // The URL goes under the key CustomApplicationLike.SERVER_SETTING before any screen is
        // built, so each later request goes to this server.
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // Restores the data files' state, so a chat_reply written by one test is not counted in
        // the next.
        backend.load(DATA);
        // ARouter is set up once per class loader and starts a route given no context from the
        // Application it was set up with; each test has its own
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // The field is private and static, so access is forced and the field is set with a null
        // target.
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // User 7 with the assistant flag "1"; the reply test later expects this id as the sender.
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        me.setIsAssistant("1");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
    }

    @After
    public void signOut() throws Exception {
        // Runs after every test, so the next test starts with no stored user.
        UserPreferences.removeUserInfo();
        // the My tab's fast-tap guard keeps its last time in a static, and the clock starts over
        // in each test: a later My tab would take its first load for a second tap
        Field lastClick = Class.forName("com.torsarex.app.component.extensionFun.ClickFunKt").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Zero makes the next first tap count as a fresh tap, whatever the new clock reads.
        lastClick.setLong(null, 0L);
    }

    /** The bound rows of a list that hold the given text view, waited for until there are some. */
    private static List<RecyclerView.ViewHolder> rows(RecyclerView list, int textId, int atLeast) throws Exception {
        // Polls up to 100 rounds of about 50 ms. Each round idles the looper and rebuilds the list
        // from scratch: it creates and binds a fresh holder for every adapter position instead of
        // reading laid-out children, because the list is never measured. Only holders whose item
        // view holds textId are kept, which drops rows of other view types. On timeout it returns
        // what it found, which may be fewer than atLeast, and the callers assert the size.
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < 100 && rows.size() < atLeast; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // Each round counts from zero, so rows from an earlier, shorter binding are not kept
            // twice.
            rows.clear();
            // The adapter can still be null while the first load is in flight.
            for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
                RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(p));
                list.getAdapter().onBindViewHolder(holder, p);
                if (holder.itemView.findViewById(textId) != null) {
                    rows.add(holder);
                }
            }
        }
        return rows;
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        // Throws if the row has no view with that id.
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void assistantOpensAUsersChatFromTheMyTabAndReplies() throws Exception {
        // A bare host activity lets the My tab fragment run on its own.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainTabMyFragmentV3 tab = MainTabMyFragmentV3.newInstance();
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getView().findViewById(R.id.txt_feed_back).performClick();
        Intent opened = Routes.next(host);
        assertEquals(FeedBackMessageListActivity.class.getName(), opened.getComponent().getClassName());

        // Built from the intent the tab started, so any extras it carries reach the list.
        FeedBackMessageListActivity chats = Robolectric.buildActivity(FeedBackMessageListActivity.class, opened).setup().get();
        // Waits until both chat rooms are bound with a title.
        List<RecyclerView.ViewHolder> rooms = rows((RecyclerView) chats.findViewById(R.id.recycle), R.id.tv_title_name, 2);
        assertEquals(2, rooms.size());
        assertEquals("王工", text(rooms.get(0), R.id.tv_title_name));
        assertEquals("签到页打不开", text(rooms.get(0), R.id.tv_content));
        // The unread badge of the first room shows one message.
        assertEquals("1", text(rooms.get(0), R.id.tv_message_img_num));
        assertEquals("[图片]", text(rooms.get(1), R.id.tv_content));

        // the routes opened so far are on record too; the chat is the next one
        while (shadowOf(chats).getNextStartedActivityForResult() != null) {
        }
        // Detached holders still carry the click listener set when they were bound, so
        // performClick reaches the adapter.
        rooms.get(0).itemView.performClick();
        ShadowActivity.IntentForResult chatOpened = Routes.nextForResult(chats);
        assertEquals(PrivateChatDetailsActivity.class.getName(), chatOpened.intent.getComponent().getClassName());
        // Room 21 is passed as the "id" extra; the reply record is later checked against the same
        // room.
        assertEquals("21", chatOpened.intent.getStringExtra("id"));

        PrivateChatDetailsActivity chat = Robolectric.buildActivity(PrivateChatDetailsActivity.class, chatOpened.intent).setup().get();
        RecyclerView messages = chat.findViewById(R.id.recycle);
        // The user's message is bound in a row that holds tv_left_content.
        List<RecyclerView.ViewHolder> said = rows(messages, R.id.tv_left_content, 1);
        assertEquals(1, said.size());
        assertEquals("签到页打不开", text(said.get(0), R.id.tv_left_content));

        ((EditText) chat.findViewById(R.id.ed_send_text)).setText("请更新到最新版本");
        chat.findViewById(R.id.tv_send).performClick();
        // After sending, the list must grow to two rows, the new one being the reply.
        said = rows(messages, R.id.tv_left_content, 2);
        assertEquals(2, said.size());
        assertEquals("请更新到最新版本", text(said.get(1), R.id.tv_left_content));
        List<Map<String, Object>> replies = backend.records("chat_reply");
        // The last chat_reply record is the one this click sent.
        Map<String, Object> sent = replies.get(replies.size() - 1);
        assertEquals("21", String.valueOf(sent.get("chatRoomId")));
        assertEquals("1", String.valueOf(sent.get("type")));
        // The sender is the user signed in by signIn.
        assertEquals("7", String.valueOf(sent.get("userId")));
        // The input is emptied once the reply is sent.
        assertEquals("", ((EditText) chat.findViewById(R.id.ed_send_text)).getText().toString());
        // The chat returns RESULT_OK to the list that started it for a result.
        assertEquals(Activity.RESULT_OK, shadowOf(chat).getResultCode());
    }

    /** The feedback titles that the list shows, once they are the expected ones (or after 5 s). */
    private static String titlesOnceThey(String expected, RecyclerView list) throws Exception {
        // Polls up to 100 rounds. Each round calls rows with atLeast 1, which can wait up to 5 s
        // on its own while the list is empty. It compares the titles in List.toString form, for
        // example "[a, b]". It counts only visible rows, because rows filtered out by a search can
        // still be bound but hidden. On timeout it returns the last titles shown, so the caller's
        // assertEquals reports what was actually on screen.
        String shown = "";
        for (int i = 0; i < 100 && !expected.equals(shown); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            List<String> titles = new ArrayList<>();
            for (RecyclerView.ViewHolder row : rows(list, R.id.tv_feed_back_title, 1)) {
                if (row.itemView.getVisibility() == View.VISIBLE) {
                    titles.add(text(row, R.id.tv_feed_back_title));
                }
            }
            shown = titles.toString();
        }
        return shown;
    }

    @Test
    public void feedbackOrdersTabSearchesByTheUsersAccount() throws Exception {
        // Built with no intent, so the screen opens on its default tab.
        FeedBackMessageListActivity screen = Robolectric.buildActivity(FeedBackMessageListActivity.class).setup().get();
        screen.findViewById(R.id.tv_feedback_the_repair_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_search_view).getVisibility());
        RepairListFragment ordersTab = null;
        // Every fragment is scanned, and the last visible RepairListFragment wins.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof RepairListFragment && !f.isHidden()) {
                ordersTab = (RepairListFragment) f;
            }
        }
        RecyclerView orders = ordersTab.getView().findViewById(R.id.recycle);
        // Before any search, all three orders show.
        assertEquals("[签到定位不准, 视频播放卡顿, 钱包记录缺一条]", titlesOnceThey("[签到定位不准, 视频播放卡顿, 钱包记录缺一条]", orders));

        ((EditText) screen.findViewById(R.id.et_text_world)).setText(" 13900000012 ");
        // The account was typed with spaces around it, so this also checks that a padded account
        // still matches.
        screen.findViewById(R.id.tv_search_btn).performClick();
        // Two of the three orders belong to the account searched.
        assertEquals("[签到定位不准, 钱包记录缺一条]", titlesOnceThey("[签到定位不准, 钱包记录缺一条]", orders));
    }

    /** The shown tab's list of the assistant's screen. */
    private static RecyclerView shownTab(FeedBackMessageListActivity screen) {
        // Both tabs are RepairListFragment instances, so this returns the list of the first one
        // not hidden, or null if all are hidden.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof RepairListFragment && !f.isHidden()) {
                return f.getView().findViewById(R.id.recycle);
            }
        }
        return null;
    }

    /** The unread badge of the row that shows the text ("" when hidden), once the list shows it. */
    private static String badge(RecyclerView list, String row, int id) throws Exception {
        // Waits up to about 5 s for a row showing the text. If none appears, the findViewById
        // below fails with a NullPointerException. A hidden badge reads as "", so a zero count
        // that hides the badge equals an absent one.
        for (int i = 0; i < 100 && Rows.row(list, row) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        TextView badge = Rows.row(list, row).findViewById(id);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static void shows(RecyclerView list, String text) throws Exception {
        // Polls until the text shows, then asserts, so a timeout fails here rather than returning
        // quietly.
        for (int i = 0; i < 100 && !Rows.texts(list).contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(true, Rows.texts(list).contains(text));
    }

    /** The badges of the users' chats and feedback count their replies that the assistant has not read; opening one reads them. */
    @Test
    public void badgesCountTheUsersUnreadRepliesTillOpened() throws Exception {
        FeedBackMessageListActivity screen = Robolectric.buildActivity(FeedBackMessageListActivity.class).setup().get();
        RecyclerView rooms = shownTab(screen);
        // One unread reply in the first room, none in the second.
        assertEquals("1", badge(rooms, "王工", R.id.tv_message_img_num));
        assertEquals("", badge(rooms, "赵工", R.id.tv_message_img_num));
        // Drains the starts made so far, so nextForResult returns the chat opened by the click
        // below.
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
        }
        Rows.row(rooms, "王工").performClick();
        PrivateChatDetailsActivity chat = Robolectric.buildActivity(PrivateChatDetailsActivity.class, Routes.nextForResult(screen).intent).setup().get();
        // Waiting for the message makes sure the chat's load has finished before the list is built
        // again.
        shows((RecyclerView) chat.findViewById(R.id.recycle), "签到页打不开");

        screen.findViewById(R.id.tv_feedback_the_repair_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView feedback = shownTab(screen);
        // The first feedback has two unread replies, and the other two have none.
        assertEquals("2", badge(feedback, "签到定位不准", R.id.tv_feed_back_reply_unread_num));
        assertEquals("", badge(feedback, "视频播放卡顿", R.id.tv_feed_back_reply_unread_num));
        assertEquals("", badge(feedback, "钱包记录缺一条", R.id.tv_feed_back_reply_unread_num));
        Rows.row(feedback, "签到定位不准").performClick();
        FeedBackDetailsActivity thread = Robolectric.buildActivity(FeedBackDetailsActivity.class, Routes.nextForResult(screen).intent).setup().get();
        shows((RecyclerView) thread.findViewById(R.id.recycle), "换了手机也一样");

        // A new screen loads the badges again from the backend; both read as hidden once the chat
        // and the thread were opened.
        FeedBackMessageListActivity again = Robolectric.buildActivity(FeedBackMessageListActivity.class).setup().get();
        assertEquals("", badge(shownTab(again), "王工", R.id.tv_message_img_num));
        again.findViewById(R.id.tv_feedback_the_repair_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", badge(shownTab(again), "签到定位不准", R.id.tv_feed_back_reply_unread_num));
        // Every screen built here is finished before the test ends.
        chat.finish();
        thread.finish();
        screen.finish();
        again.finish();
    }
}
