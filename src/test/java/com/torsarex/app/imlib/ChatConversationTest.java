package com.torsarex.app.imlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.imlib.model.ChatConversationModel;
import com.torsarex.app.imlib.model.ChatConversationTopRecord;
import com.torsarex.app.imlib.ui.fragment.MainTabChatV2Fragment;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Job 26 (private letters, the conversation list of the chat tab): the conversations kept in the
 * local database (LitePal stand-in), pinned ones first; deleting one asks the server, then drops
 * the local row.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatConversationTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(new File("src/test/resources/user-data"));
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() {
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    private static ChatConversationModel conversation(String userId, String name, String createdOn) {
        ChatConversationModel c = new ChatConversationModel();
        c.setMyUserId("7");
        c.setUserId(userId);
        c.setUserName(name);
        c.setCreatedOn(createdOn);
        c.setCount(1);
        return c;
    }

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
        IMDbManager db = IMDbManager.getInstance();
        db.addChatConversationModelList(Arrays.asList(
                conversation("8", "王工", "2024-05-01 09:00:00"),
                conversation("9", "赵工", "2024-05-02 09:00:00")));
        ChatConversationTopRecord pin = new ChatConversationTopRecord();
        pin.setMyUserId("7");
        pin.setUserid("8");
        pin.setIsTop("1");
        db.addChatCoversationTopRecordModel(pin);

        List<ChatConversationModel> mine = db.getChatConversationModelList("7");
        assertEquals(2, mine.size());
        assertEquals("the pinned one first, though older", "8", mine.get(0).getUserId());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final MainTabChatV2Fragment fragment = MainTabChatV2Fragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView list = host.findViewById(R.id.rv_chat_list);
        assertEquals(2, list.getAdapter().getItemCount());

        fragment.onItemDelete(0, mine.get(0));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("9", db.getChatConversationModelList("7").get(0).getUserId());
    }
}
