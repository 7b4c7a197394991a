/*
 * Tests the history search panel and the search screen's prompts against a shared local backend,
 * reloading the data folder in each test. The panel test waits for two history rows and one hot
 * word, then deletes the first laid-out history row. It checks that the server keeps only h2 and
 * that the list falls to 呼吸机. The prompt test starts the search screen with empty keyWord and
 * moduleId. It types ct and expects the prompt list to show the two matching titles in order.
 */
package com.torsarex.app.commonlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.technicianlib.ui.activity.CommonSearchActivity;
import com.torsarex.app.technicianlib.ui.activity.WebX5HistorySearchActivity;
import com.torsarex.app.testing.Rows;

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
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Search history panel, inside the search screen that embeds it: the history and the hot
 * words come from the server; deleting one history row deletes it there and the panel shows the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryPanelTest {

    private static final File DATA = new File("src/test/resources/common2-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Idles the main looper and sleeps 50 ms for up to 100 rounds. It returns quietly on timeout,
     * so the following assert reports the failure.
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
     * Builds an unattached holder through the adapter to read one row's data without layout; each
     * call returns a new holder.
     */
    private static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void historyAndHotWordsLoadAndARowIsDeleted() throws Exception {
        backend.load(DATA);
        WebX5HistorySearchActivity activity = Robolectric.buildActivity(WebX5HistorySearchActivity.class).setup().get();
        final RecyclerView history = activity.findViewById(R.id.rlv_history_list);
        final RecyclerView hot = activity.findViewById(R.id.rlv_history_hot_list);
        // Exact counts are awaited, not minimums, so extra rows from the server would make the
        // asserts below fail.
        waitFor(() -> history.getAdapter().getItemCount() == 2 && hot.getAdapter().getItemCount() == 1);
        assertEquals(2, history.getAdapter().getItemCount());
        // The history header is expected to be visible once history rows exist.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_history_header).getVisibility());
        assertEquals("CT球管", ((TextView) bind(history, 0).itemView.findViewById(R.id.tv_search_history_item_title)).getText().toString());
        assertEquals(1, hot.getAdapter().getItemCount());

        // the row tapped is the one the list lays out, as on screen
        com.torsarex.app.testing.Touch.layout(history);
        // Child 0 is the CT球管 row asserted above, so the server is expected to keep only the other
        // record, h2.
        history.getChildAt(0).findViewById(R.id.ll_item_history_delete).performClick();
        waitFor(() -> backend.records("search_history").size() == 1);
        assertEquals("h2", backend.records("search_history").get(0).get("id"));
        // The server record and the adapter update separately, so the list is awaited in its own
        // step after the server check.
        waitFor(() -> history.getAdapter().getItemCount() == 1);
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("呼吸机", ((TextView) bind(history, 0).itemView.findViewById(R.id.tv_search_history_item_title)).getText().toString());
    }

    @Test
    public void typedWordsArePromptedWithTheTitlesThatHoldThem() throws Exception {
        backend.load(DATA);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CommonSearchActivity.class);
        // Empty keyWord and moduleId extras open the screen with no search already filled in.
        start.putExtra("keyWord", "");
        start.putExtra("moduleId", "");
        CommonSearchActivity activity = Robolectric.buildActivity(CommonSearchActivity.class, start).setup().get();
        // Runs work queued during startup before the text is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.query_et)).setText("ct");
        final View prompts = activity.findViewById(R.id.aclv);
        final ListView names = prompts.findViewById(R.id.lv);
        // The typed ct is lower case while both expected titles contain CT. The test waits for the
        // prompt panel to become visible and for its list to hold exactly two rows.
        waitFor(() -> prompts.getVisibility() == View.VISIBLE && names.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, prompts.getVisibility());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < names.getAdapter().getCount(); i++) {
            // getView with a null convertView builds each row afresh, and the texts are gathered
            // from it row by row.
            shown.addAll(Rows.texts(names.getAdapter().getView(i, null, names)));
        }
        // Compared as a list, so both the titles and their order must match.
        assertEquals(Arrays.asList("CT球管维修", "CT机安装"), shown);
    }
}
