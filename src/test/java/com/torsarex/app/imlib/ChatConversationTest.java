/*
 * Tests the chat tab's conversation list, a MainTabChatV2Fragment hosted in a bare
 * FragmentActivity, and the private-letter screen. Both run against a shared backend that is
 * reloaded from the user data set before each test, signed in as user 7. Local conversation rows
 * are read through IMDbManager, and the server's view is read by calling
 * IMRequestApi.getUserChatList directly. This lets each test compare what the list shows, what the
 * local store holds and what the server returns. Every wait goes through waitFor, which drives the
 * main looper until a condition holds or about five seconds pass.
 */
package com.torsarex.app.imlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.imlib.model.ChatConversationListModel;
import com.torsarex.app.imlib.model.ChatConversationModel;
import com.torsarex.app.imlib.model.ChatConversationTopRecord;
import com.torsarex.app.imlib.ui.activity.PrivateLetterActivity;
import com.torsarex.app.imlib.ui.fragment.MainTabChatV2Fragment;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.frameworklib.BaseRequestApi;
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
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import backend.BackendServer;
import q.rorbin.badgeview.QBadgeView;

/**
 * Private letters, the conversation list of the chat tab: the conversations kept in the
 * local database (LitePal stand-in), pinned ones first; deleting one asks the server, then drops
 * the local row.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatConversationTest {

    private static BackendServer backend;
    /**
     * User data set, used both to start the backend and to reload it before each test.
     */
    private static final File DATA = new File("src/test/resources/user-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once per class, so the server setting points at the backend before any fragment or
        // activity is built.
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // The id 7 set here is the "my" id that the local database queries and the pinned record
        // below use, and the token signs the server calls.
        backend.load(DATA);
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    /**
     * Runs the pending main-looper tasks and checks the condition, up to 100 times with 50 ms
     * sleeps between tries; a true result returns at once. On timeout it returns silently, so
     * every caller asserts afterwards.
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

    @Test
    public void pinnedConversationComesFirstAndDeleteDropsIt() throws Exception {
        // Pins the conversation with user 8 in the local database before the fragment loads, so
        // the list order has to come from the pin rather than from recency.
        IMDbManager db = IMDbManager.getInstance();
        ChatConversationTopRecord pin = new ChatConversationTopRecord();
        pin.setMyUserId("7");
        pin.setUserid("8");
        pin.setIsTop("1");
        db.addChatCoversationTopRecordModel(pin);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final MainTabChatV2Fragment fragment = MainTabChatV2Fragment.newInstance();
        // commitNow attaches the fragment synchronously, so its views exist right away for
        // findViewById. The visible hint then acts as a tab host would when the tab is shown.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        final RecyclerView list = host.findViewById(R.id.rv_chat_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The order is checked on user 7's local list, where position 0 must be the pinned
        // conversation.
        List<ChatConversationModel> mine = db.getChatConversationModelList("7");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("the pinned one first, though older", "8", mine.get(0).getUserId());

        // Deletes position 0, the pinned conversation with user 8; the list should drop to one
        // row.
        fragment.onItemDelete(0, mine.get(0));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row left in the local store belongs to user 9.
        assertEquals("9", db.getChatConversationModelList("7").get(0).getUserId());

        final List<String> again = new ArrayList<>();
        // A one-element array lets the anonymous callback set a flag that the waitFor lambda
        // reads, since captured locals must be effectively final.
        final boolean[] answered = {false};
        // Asks the server directly, apart from the fragment, so the assert sees the server's list
        // and not the local one.
        IMRequestApi.getUserChatList(new BaseRequestApi.ResponseMoldel<ChatConversationListModel>() {
            @Override
            public void onSuccess(ChatConversationListModel m) {
                for (ChatConversationModel c : m.getUcList()) {
                    again.add(c.getUserId());
                }
                answered[0] = true;
            }

            // A failure leaves answered false, so waitFor times out and the assert below fails on
            // an empty list.
            @Override
            public void onFailure(int code, String message) {
            }

            @Override
            public void onTokenFail() {
            }
        });
        waitFor(() -> answered[0]);
        assertEquals("the server's list no longer holds it", Arrays.asList("9"), again);
        host.finish();
    }

    /**
     * With nothing pinned, row 0 must be the newest conversation: the bound row shows its nick
     * name, and the local list starts with user 9.
     */
    @Test
    public void withNothingPinnedTheNewestConversationComesFirst() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainTabChatV2Fragment fragment = MainTabChatV2Fragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        final RecyclerView list = host.findViewById(R.id.rv_chat_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Binds a holder by hand, so position 0 is read without a layout pass.
        RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().onBindViewHolder(row, 0);
        assertEquals("赵工", ((android.widget.TextView) row.itemView.findViewById(R.id.txt_nick_name)).getText().toString());
        assertEquals("9", IMDbManager.getInstance().getChatConversationModelList("7").get(0).getUserId());
        host.finish();
    }

    /** The badge numbers of the chat tab's rows, by name. */
    private static Map<String, Integer> badges(RecyclerView list) {
        // A TreeMap sorts by name, so toString gives a fixed order for the exact string compare in
        // the badge test; two rows with the same name would keep only the later count.
        Map<String, Integer> shown = new TreeMap<>();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // Binds a fresh holder for every position, so each row is read whether it is laid out
            // or not.
            RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(p));
            list.getAdapter().onBindViewHolder(row, p);
            // The badge is located by type rather than by id, by searching the row's view tree.
            QBadgeView badge = find(row.itemView);
            android.widget.TextView name = row.itemView.findViewById(R.id.txt_nick_name);
            shown.put(name.getText().toString(), badge.getBadgeNumber());
        }
        return shown;
    }

    /**
     * Depth-first search that returns the first QBadgeView in child order, or null if there is
     * none; for a plain View that is not a ViewGroup, the loop condition stops at once.
     */
    private static QBadgeView find(android.view.View v) {
        if (v instanceof QBadgeView) {
            return (QBadgeView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            QBadgeView found = find(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Checks the unread counts on the badges, then opens the private letters with user 8 and
     * checks that the server then reports both conversations as read.
     */
    @Test
    public void badgesCountTheUnreadLettersAndOpeningTheLettersReadsThem() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainTabChatV2Fragment fragment = MainTabChatV2Fragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        RecyclerView list = host.findViewById(R.id.rv_chat_list);
        // Waiting until some badge shows 2 means the unread counts have been bound; the whole map
        // is then compared as text.
        waitFor(() -> badges(list).containsValue(2));
        assertEquals("{王工=2, 赵工=0}", badges(list).toString());

        // Starts the letter screen with the other user's id and name and an empty image url as
        // extras.
        Intent letters = new Intent(RuntimeEnvironment.getApplication(), PrivateLetterActivity.class)
                .putExtra("id", "8").putExtra("name", "王工").putExtra("imageUrl", "");
        PrivateLetterActivity opened = Robolectric.buildActivity(PrivateLetterActivity.class, letters).setup().get();
        RecyclerView shown = opened.findViewById(R.id.private_letter_list);
        // Three letters are expected in the conversation with user 8.
        waitFor(() -> shown.getAdapter().getItemCount() == 3);
        assertEquals(3, shown.getAdapter().getItemCount());

        final List<String> counts = new ArrayList<>();
        // Only a successful answer fills counts, so waiting for a non-empty list also waits for
        // the reply.
        IMRequestApi.getUserChatList(new BaseRequestApi.ResponseMoldel<ChatConversationListModel>() {
            @Override
            public void onSuccess(ChatConversationListModel m) {
                for (ChatConversationModel c : m.getUcList()) {
                    counts.add(c.getUserName() + "=" + c.getCount());
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }

            @Override
            public void onTokenFail() {
            }
        });
        waitFor(() -> !counts.isEmpty());
        assertEquals("read once opened", Arrays.asList("王工=0", "赵工=0"), counts);
        opened.finish();
        host.finish();
    }
}
