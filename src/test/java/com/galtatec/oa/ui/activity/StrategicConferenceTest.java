/*
 * Checks the strategic conference list against the shared backend for two values of the type
 * extra. The activity is built directly from an intent carrying the type. The main looper is then
 * idled until the list or the state view settles, and the backend's request log shows which list
 * endpoint was asked. Type 1 must ask the project list and show two rows in content state. Type 2
 * must ask the my-project list and show the empty state with no rows.
 */
package com.galtatec.oa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.galtatec.oa.R;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The strategic conference list: the whole list (type 1) shows the server's projects by
 * year; "mine" (any other type) asks the my-projects list, and an empty answer shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class StrategicConferenceTest {

    /**
     * The data folder the backend serves. Each test reloads it, so one test's writes don't reach
     * the next.
     */
    private static final File DATA = new File("src/test/resources/oa-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend is shared by every test in the class.
        backend = BackendServer.shared(DATA);
        // The application reads its server address from this property, so it must be set before
        // any activity is built.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Runs pending main-looper work, then checks the condition, sleeping 50 ms between tries.
     * After 100 tries (about 5 s) it returns without failing, and the caller's assertions then
     * report what was left undone.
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

    private static StrategicConferenceActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrategicConferenceActivity.class);
        intent.putExtra("type", type);
        // setup() takes the activity through create, start, resume and visible, so its first load
        // has been started by the time it returns.
        return Robolectric.buildActivity(StrategicConferenceActivity.class, intent).setup().get();
    }

    /** Whether the screen asked for that path (other requests may come after it). */
    private static boolean asked(String path) {
        // Every recorded request is scanned and matched on how its path ends. The server prefix
        // and the order of requests therefore don't matter.
        for (Map<String, Object> request : backend.requests()) {
            if (String.valueOf(request.get("path")).endsWith(path)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void wholeListShowsTheProjectsByYear() throws Exception {
        backend.load(DATA);
        StrategicConferenceActivity activity = open(1);
        RecyclerView list = activity.findViewById(R.id.rlv_result_list_view);
        // The count is polled rather than asserted at once, because the answer arrives over HTTP
        // and is bound on the main looper afterwards.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(asked("/project/queryProjectStrategyList"));
        // The two tests tell content from empty by the view state: 0 here with rows, 2 in the
        // empty case below.
        assertEquals(0, ((MultiStateView) activity.findViewById(R.id.msv_result_load_view)).getViewState());
    }

    @Test
    public void myEmptyListShowsTheEmptyState() throws Exception {
        backend.load(DATA);
        StrategicConferenceActivity activity = open(2);
        MultiStateView state = activity.findViewById(R.id.msv_result_load_view);
        // The empty state is waited for rather than the adapter count, since the count is already
        // 0 before any answer arrives.
        waitFor(() -> state.getViewState() == 2);
        assertEquals(2, state.getViewState());
        assertTrue(asked("/myProject/queryProjectStrategyList"));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rlv_result_list_view)).getAdapter().getItemCount());
    }
}
