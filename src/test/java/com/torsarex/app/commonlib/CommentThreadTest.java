/*
 * Runs the comment-thread screen against a shared local backend. Each test loads its own data
 * folder, saves a token and a user, and opens the thread with objectId 88, id 5 and a type extra.
 * The tests act through the screen's own views and dialogs, then check both the records the
 * backend stored and what the list shows. The list's adapter may be wrapped by a header-footer
 * adapter, so the reply test unwraps it to count the loaded replies.
 */
package com.torsarex.app.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.commonlib.ui.activity.CommonDiscuzzActivity;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.adapter.BaseHeaderFooterAdapter;
import com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Comment thread with replies: a signed-in user's reply to a comment is stored under that
 * comment on the server and the thread reloads with it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentThreadTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started from one folder; each test loads the folder it needs before opening the screen.
        backend = BackendServer.shared(new File("src/test/resources/common-data"));
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /** The preferences outlive a test in this class loader: sign out again. */
    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    /**
     * Same polling as the other tests: the looper is idled before each check, for at most 100
     * rounds 50 ms apart, and a timeout returns silently.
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
    public void replyIsStoredUnderTheCommentAndShown() throws Exception {
        backend.load(new File("src/test/resources/common-data"));
        UserPreferences.saveToken("token-common");
        UserInfoModel me = new UserInfoModel();
        me.setId("u1");
        UserPreferences.setUserInfo(me);

        Intent start = new Intent(RuntimeEnvironment.getApplication(), CommonDiscuzzActivity.class);
        start.putExtra("objectId", "88");
        // id names the comment being replied to; the parentId assertion below ties the stored
        // reply to this 5.
        start.putExtra("id", "5");
        start.putExtra("type", "4");
        final CommonDiscuzzActivity activity = Robolectric.buildActivity(CommonDiscuzzActivity.class, start).setup().get();
        final RecyclerView thread = activity.findViewById(R.id.recyclerView);
        waitFor(() -> thread.getAdapter() != null);
        RecyclerView.Adapter<?> adapter = thread.getAdapter();
        // Unwraps the header-footer adapter when present, so getList counts loaded replies without
        // header or footer rows.
        final BaseAdapter<?, ?> replies = (BaseAdapter<?, ?>) (adapter instanceof BaseHeaderFooterAdapter
                ? ((BaseHeaderFooterAdapter) adapter).getWrappedAdapter() : adapter);

        ((EditText) activity.findViewById(R.id.txt_detail_comment)).setText("先检查球管温度");
        activity.findViewById(R.id.txt_send).performClick();
        // Waits both for the reload to bring one reply and for its text to be bound into a row.
        waitFor(() -> replies.getList().size() == 1 && Rows.texts(thread).contains("先检查球管温度"));

        List<Map<String, Object>> stored = backend.records("comment_reply");
        assertEquals(1, stored.size());
        assertEquals("5", String.valueOf(stored.get(0).get("parentId")));
        assertEquals("the thread reloads with the reply", 1, replies.getList().size());
        assertEquals("先检查球管温度", stored.get(0).get("content"));
        assertTrue("shown as typed", Rows.texts(thread).contains("先检查球管温度"));

        // the add names the commented object (id 88): each reply gets a key of its own, so a second one stays beside the first
        Thread.sleep(1100);   // past the send button's double-tap guard
        ((EditText) activity.findViewById(R.id.txt_detail_comment)).setText("再看高压电缆");
        activity.findViewById(R.id.txt_send).performClick();
        waitFor(() -> replies.getList().size() == 2);
        stored = backend.records("comment_reply");
        assertEquals(2, stored.size());
        // The reply's key must differ from the object id 88 and from the other reply's key, or the
        // second reply would not be stored beside the first.
        assertNotEquals("88", String.valueOf(stored.get(0).get("id")));
        assertNotEquals(String.valueOf(stored.get(0).get("id")), String.valueOf(stored.get(1).get("id")));
        assertEquals(2, replies.getList().size());
    }

    /** A high-end class's thread (type 7): reported, my reply deleted, then my comment itself. */
    @Test
    public void aHighEndClassThreadsReplyAndCommentAreDeleted() throws Exception {
        // This folder already holds a comment and a reply, so both rows are awaited before
        // anything is touched.
        backend.load(new File("src/test/resources/common-thread-data"));
        UserPreferences.saveToken("token-common");
        UserInfoModel me = new UserInfoModel();
        me.setId("u2");
        UserPreferences.setUserInfo(me);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CommonDiscuzzActivity.class);
        start.putExtra("objectId", "88");
        start.putExtra("id", "5");
        start.putExtra("type", "7");
        final CommonDiscuzzActivity activity = Robolectric.buildActivity(CommonDiscuzzActivity.class, start).setup().get();
        final RecyclerView thread = activity.findViewById(R.id.recyclerView);
        waitFor(() -> thread.getAdapter() != null && Rows.row(thread, "设备报错E01怎么办") != null && Rows.row(thread, "先断电重启") != null);
        // reported from the title's 举报 with a reason: the report is kept
        activity.findViewById(R.id.title_right_text).performClick();
        // The latest dialog is the input dialog the title's button opened; its confirm sends the
        // typed reason.
        com.torsarex.app.frameworklib.ui.widgets.dialog.InputDialog report =
                (com.torsarex.app.frameworklib.ui.widgets.dialog.InputDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        report.getEditText().setText("广告内容");
        report.getBtnConfim().performClick();
        waitFor(() -> !backend.records("report").isEmpty());
        assertEquals("广告内容", backend.records("report").get(0).get("content"));
        // The report names the comment's id 5, not the object id 88.
        assertEquals("5", String.valueOf(backend.records("report").get(0).get("objectId")));

        Rows.row(thread, "先断电重启").findViewById(R.id.txt_operation_delete).performClick();
        waitFor(() -> backend.records("comment_reply").isEmpty());
        assertTrue(backend.records("comment_reply").isEmpty());
        // Deleting the reply removes only the comment_reply record; the comment record stays.
        assertEquals(1, backend.records("comment").size());
        Rows.row(thread, "设备报错E01怎么办").findViewById(R.id.txt_operation_delete).performClick();
        // Deleting the comment itself closes the thread, so the test waits for the activity to
        // finish.
        waitFor(activity::isFinishing);
        assertTrue(backend.records("comment").isEmpty());
    }

    @Test
    public void likesOfTheCommentAndItsRepliesAreReadFromTheLikesKept() throws Exception {
        // Same thread folder as the delete test, read here as user u1, whose own like decides the
        // checked state of each like view.
        backend.load(new File("src/test/resources/common-thread-data"));
        UserPreferences.saveToken("token-common");
        UserInfoModel me = new UserInfoModel();
        me.setId("u1");
        UserPreferences.setUserInfo(me);

        Intent start = new Intent(RuntimeEnvironment.getApplication(), CommonDiscuzzActivity.class);
        start.putExtra("objectId", "88");
        start.putExtra("id", "5");
        start.putExtra("type", "4");
        final CommonDiscuzzActivity activity = Robolectric.buildActivity(CommonDiscuzzActivity.class, start).setup().get();
        final RecyclerView thread = activity.findViewById(R.id.recyclerView);
        waitFor(() -> thread.getAdapter() != null && Rows.row(thread, "设备报错E01怎么办") != null && Rows.row(thread, "先断电重启") != null);
        // the comment: liked by me and one other; the reply: by the other only
        PraiseView comment = Rows.row(thread, "设备报错E01怎么办").findViewById(R.id.pv_view);
        assertTrue(comment.isChecked());
        assertEquals(2, comment.getPraiseNumber());
        // The reply's like view reads its own likes, not the comment's, so it shows one like and
        // is not checked.
        PraiseView reply = Rows.row(thread, "先断电重启").findViewById(R.id.pv_view);
        assertFalse(reply.isChecked());
        assertEquals(1, reply.getPraiseNumber());
    }
}
