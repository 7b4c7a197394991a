/*
 * Tests the second-level replies screen under one subscription comment against a shared local
 * backend, signing in as u1 and signing out after each test. The screen is opened with objectId
 * 88, id 201 and type 1, and its adapter is unwrapped from the header/footer wrapper so getList
 * holds only replies. Sending a reply is expected to give two replies, a stored record with
 * parentId 201 and subscribeId 88, and event code 85000003. The other test likes 说得对, reopens the
 * screen to see the like restored from the server, then deletes the reply.
 */
package com.torsarex.app.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.commonlib.ui.activity.UnifiedSecondCommonActivity;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.adapter.BaseHeaderFooterAdapter;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * Subscription comments v370, second level: the replies under a comment come from the
 * server; a signed-in user's reply is stored under that comment, the list reloads with it and
 * event 85000003 tells the first level.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeCommentRepliesTest {

    private static final File DATA = new File("src/test/resources/common2-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // The property is set before any activity is built, so every screen in the class talks to
        // this server.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /** The preferences outlive a test in this class loader: sign out again. */
    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    /**
     * Polls up to 100 rounds of main-looper idle and 50 ms sleep. It returns on timeout without
     * failing, so the asserts after it do the checking.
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
     * Subscriber on the default EventBus that collects each EventCenter code in order while
     * registered.
     */
    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(EventCenter event) {
            codes.add(event.getEventCode());
        }
    }

    @Test
    public void replyIsStoredUnderTheCommentAndShown() throws Exception {
        backend.load(DATA);
        UserPreferences.saveToken("token-common2");
        UserInfoModel me = new UserInfoModel();
        me.setId("u1");
        // A token and a user id are both saved, since the reply and like actions here act as a
        // signed-in user.
        UserPreferences.setUserInfo(me);
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), UnifiedSecondCommonActivity.class);
        // All three extras are strings; the stored reply later shows 88 as subscribeId and 201 as
        // parentId.
        opened.putExtra("objectId", "88");
        opened.putExtra("id", "201");
        opened.putExtra("type", "1");
        final UnifiedSecondCommonActivity activity = Robolectric.buildActivity(UnifiedSecondCommonActivity.class, opened).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter is set only after loading, so it is awaited before it is unwrapped.
        waitFor(() -> list.getAdapter() != null);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // Unwraps only when a header/footer wrapper is present and otherwise uses the adapter as
        // it is, so both cases reach the BaseAdapter holding the data.
        final BaseAdapter<?, ?> replies = (BaseAdapter<?, ?>) (adapter instanceof BaseHeaderFooterAdapter
                ? ((BaseHeaderFooterAdapter) adapter).getWrappedAdapter() : adapter);
        // The data set holds one reply under comment 201 before anything is sent.
        waitFor(() -> replies.getList().size() == 1);
        assertEquals(1, replies.getList().size());

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            ((EditText) activity.findViewById(R.id.txt_detail_comment)).setText("补充一点");
            activity.findViewById(R.id.txt_send).performClick();
            // The list grows to two only after the screen reloads from the server following the
            // send.
            waitFor(() -> replies.getList().size() == 2);
            assertEquals(2, replies.getList().size());
            assertTrue(events.codes.contains(85000003));
        } finally {
            // Unregistering in finally keeps a failed check from leaving this subscriber on the
            // shared default bus.
            EventBus.getDefault().unregister(events);
        }
        // Index 1 is the record appended after the one preloaded reply at index 0.
        Map<String, Object> added = backend.records("subscribe_comment").get(1);
        // Values go through String.valueOf so that either a number or text in the stored record
        // passes.
        assertEquals("201", String.valueOf(added.get("parentId")));
        assertEquals("88", String.valueOf(added.get("subscribeId")));
        assertEquals("补充一点", String.valueOf(added.get("content")));
    }

    /** A reply liked shows my like beside the others' when the page opens again; my reply deleted is gone. */
    @Test
    public void aReplyIsLikedThenDeleted() throws Exception {
        backend.load(DATA);
        UserPreferences.saveToken("token-common2");
        UserInfoModel me = new UserInfoModel();
        me.setId("u1");
        UserPreferences.setUserInfo(me);
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), UnifiedSecondCommonActivity.class);
        opened.putExtra("objectId", "88");
        opened.putExtra("id", "201");
        opened.putExtra("type", "1");
        UnifiedSecondCommonActivity activity = Robolectric.buildActivity(UnifiedSecondCommonActivity.class, opened).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && com.torsarex.app.testing.Rows.row(list, "说得对") != null);
        com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView like = com.torsarex.app.testing.Rows.row(list, "说得对").findViewById(R.id.pv_view);
        // The reply starts with one like from another user.
        assertEquals(1, like.getPraiseNumber());
        like.performClick();
        // A second like record on the server is the proof that u1's like was stored.
        waitFor(() -> backend.records("subscribe_comment_like").size() == 2);
        assertEquals(2, backend.records("subscribe_comment_like").size());

        // A new screen built from the same intent loads again from the server, so the checked
        // state and the count of 2 come from stored data, not from the first screen.
        UnifiedSecondCommonActivity again = Robolectric.buildActivity(UnifiedSecondCommonActivity.class, opened).setup().get();
        RecyclerView shown = again.findViewById(R.id.recyclerView);
        waitFor(() -> shown.getAdapter() != null && com.torsarex.app.testing.Rows.row(shown, "说得对") != null);
        com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView liked = com.torsarex.app.testing.Rows.row(shown, "说得对").findViewById(R.id.pv_view);
        assertTrue(liked.isChecked());
        assertEquals(2, liked.getPraiseNumber());

        com.torsarex.app.testing.Rows.row(shown, "说得对").findViewById(R.id.txt_operation_delete).performClick();
        // The data set has only one subscribe_comment record, this reply, so an empty table means
        // the delete reached the server.
        waitFor(() -> backend.records("subscribe_comment").isEmpty());
        assertTrue(backend.records("subscribe_comment").isEmpty());
    }
}
