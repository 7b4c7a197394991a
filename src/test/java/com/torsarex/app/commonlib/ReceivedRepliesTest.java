/*
 * Runs the received-replies and likes screens against a shared local backend whose URL is stored
 * in a system property before any activity is built. Each test reloads the same data folder, so
 * record changes from another test are undone. waitFor polls the main looper until a condition
 * holds. bind creates and binds a fresh holder through the adapter, so rows can be read without
 * layout. The reply test reads the first row, taps it and waits for isRead on the server record,
 * then long-presses, confirms and waits for the server and the list to drop that row.
 */
package com.torsarex.app.commonlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.commonlib.ui.activity.CommonDiscuzzPraiseActivity;
import com.torsarex.app.commonlib.ui.activity.CommonDiscuzzReplyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import backend.BackendServer;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;

/**
 * Replies and likes I received: the reply records come from the server; a tap marks one
 * read there, a long press and confirm deletes it there and from the list. The likes list loads too.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceivedRepliesTest {

    private static final File DATA = new File("src/test/resources/common2-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // One server instance is shared, and load(DATA) at the start of each test resets its
        // records to the files.
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Runs up to 100 rounds of idle, check and 50 ms sleep, so it gives up after roughly five
     * seconds. It returns quietly on timeout, so the assertion that follows each call is what
     * reports the failure.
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
     * Skips RecyclerView layout by creating a new, unattached holder on each call. Clicks on its
     * views reach whatever listeners onBindViewHolder sets, and a holder bound earlier keeps
     * showing the old data.
     */
    private static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void replyTapMarksReadAndLongPressDeletes() throws Exception {
        backend.load(DATA);
        CommonDiscuzzReplyActivity activity = Robolectric.buildActivity(CommonDiscuzzReplyActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // At least two rows are needed, because after the delete the second record (r2, 李工) is
        // expected to move to position 0.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);

        RecyclerView.ViewHolder first = bind(list, 0);
        assertEquals("王工", ((TextView) first.itemView.findViewById(R.id.txt_nick_name)).getText().toString());
        assertEquals("设备维修心得", ((TextView) first.itemView.findViewById(R.id.txt_content)).getText().toString());

        first.itemView.findViewById(R.id.ll_reply_content).performClick();
        // isRead goes through String.valueOf so that either a numeric or a text 1 in the record
        // satisfies the check.
        waitFor(() -> "1".equals(String.valueOf(backend.records("reply_record").get(0).get("isRead"))));
        assertEquals("1", String.valueOf(backend.records("reply_record").get(0).get("isRead")));

        first.itemView.findViewById(R.id.ll_reply_content).performLongClick();
        // The long press must show the confirm dialog during the click, or getLatestDialog returns
        // a different dialog or null.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        ((Button) dialog.findViewById(com.torsarex.app.frameworklib.R.id.sweet_confirm_button)).performClick();
        waitFor(() -> backend.records("reply_record").size() == 1);
        assertEquals(1, backend.records("reply_record").size());
        assertEquals("r2", backend.records("reply_record").get(0).get("id"));
        // bind is called again on every round, because a holder bound before the delete would
        // still show 王工.
        waitFor(() -> "李工".equals(((TextView) bind(list, 0).itemView.findViewById(R.id.txt_nick_name)).getText().toString()));
        assertEquals("李工", ((TextView) bind(list, 0).itemView.findViewById(R.id.txt_nick_name)).getText().toString());
    }

    @Test
    public void likesListShowsWhoLiked() throws Exception {
        backend.load(DATA);
        CommonDiscuzzPraiseActivity activity = Robolectric.buildActivity(CommonDiscuzzPraiseActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // This waits for the bound row to contain the nickname view as well as for the item count,
        // before its text is read.
        waitFor(() -> list.getAdapter().getItemCount() >= 1 && bind(list, 0).itemView.findViewById(R.id.txt_nick_name) != null);
        assertEquals("赵工", ((TextView) bind(list, 0).itemView.findViewById(R.id.txt_nick_name)).getText().toString());
    }
}
