package com.torsarex.app.imlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.imlib.model.ChatConversationListModel;
import com.torsarex.app.imlib.model.ChatConversationModel;
import com.torsarex.app.imlib.model.ChatConversationTopRecord;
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

import java.io.File;
import java.util.ArrayList;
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
        ChatConversationTopRecord pin = new ChatConversationTopRecord();
        pin.setMyUserId("7");
        pin.setUserid("8");
        pin.setIsTop("1");
        db.addChatCoversationTopRecordModel(pin);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final MainTabChatV2Fragment fragment = MainTabChatV2Fragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        final RecyclerView list = host.findViewById(R.id.rv_chat_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        List<ChatConversationModel> mine = db.getChatConversationModelList("7");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("the pinned one first, though older", "8", mine.get(0).getUserId());

        fragment.onItemDelete(0, mine.get(0));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("9", db.getChatConversationModelList("7").get(0).getUserId());

        final List<String> again = new ArrayList<>();
        final boolean[] answered = {false};
        IMRequestApi.getUserChatList(new BaseRequestApi.ResponseMoldel<ChatConversationListModel>() {
            @Override
            public void onSuccess(ChatConversationListModel m) {
                for (ChatConversationModel c : m.getUcList()) {
                    again.add(c.getUserId());
                }
                answered[0] = true;
            }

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
}
