/*
 * Runs the device search screen under Robolectric against a shared local backend that serves the
 * market-data folder. The backend starts once for the class and its address reaches the app
 * through a system property. Before each test the data is loaded again, a session token is saved
 * and the image loader is started if it is not yet running; the token is removed after each test.
 * Each test builds the activity, acts on its views, and then polls the main looper until the
 * server's answer shows on screen.
 */
package com.torsarex.app.devicelib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.devicelib.ui.activity.DeviceSearchActivity;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Device search: a keyword typed and searched lists the devices whose name holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSearchTest {

    /**
     * Passed to the backend both when it starts and again before every test, so each test begins
     * from the data in this folder.
     */
    private static final File DATA = new File("src/test/resources/market-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // The app reads its server address from this property, so it must be set before any
        // activity is built.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void setUp() throws Exception {
        backend.load(DATA);
        // The screen's requests go out as this signed-in user; signOut removes the user info again
        // after each test.
        UserPreferences.saveToken("token-market");
        // as after the privacy consent, when the framework starts the image loader
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    /**
     * Runs pending main-looper work and checks the condition up to 100 times, with 50 ms pauses,
     * which is about five seconds in all. If the condition never holds, the method returns quietly
     * and the test's own assertion reports the result.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            // Answers from the backend come back on other threads and are posted to the main
            // looper, so the looper must be idled before each check can see them.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    @Test
    public void searchListsTheDevicesNamedByTheKeyword() throws Exception {
        // setup() takes the activity through create, start and resume, and this fires the page's
        // first search with an empty box.
        DeviceSearchActivity activity = Robolectric.buildActivity(DeviceSearchActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycle);
        final TextView total = activity.findViewById(R.id.total_number_tv);
        // the page's first search, with the box empty, answered before the keyword's
        waitFor(() -> "共2个搜索结果".contentEquals(total.getText()));
        ((EditText) activity.findViewById(R.id.quary)).setText("监护");
        // Sends the search with the keyword; the total label changes again only when this second
        // answer arrives.
        activity.findViewById(R.id.search_ok_tv).performClick();
        // Waiting for the label to read 1 instead of 2 tells the keyword's answer apart from the
        // first answer.
        waitFor(() -> "共1个搜索结果".contentEquals(total.getText()));

        assertEquals("共1个搜索结果", total.getText().toString());
        // Binds row 0 through the adapter directly, so the check reads that row's data whatever
        // children the RecyclerView has laid out.
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().onBindViewHolder(holder, 0);
        assertEquals("心电监护仪", ((TextView) holder.itemView.findViewById(R.id.txt_device_name)).getText().toString());
    }

    @Test
    public void aPastSearchDeletedIsGoneWhenTheSearchOpensAgain() throws Exception {
        DeviceSearchActivity activity = Robolectric.buildActivity(DeviceSearchActivity.class).setup().get();
        final RecyclerView history = activity.findViewById(R.id.recycle_view);
        // Both past searches come from the backend's data, so the rows appear only after its
        // answer is handled.
        waitFor(() -> Rows.texts(history).containsAll(Arrays.asList("监护仪", "呼吸机")));
        // Rows.row finds the history row that shows this text; the tap goes to that row's own
        // delete icon.
        Rows.row(history, "监护仪").findViewById(R.id.delete_iv).performClick();
        waitFor(() -> !Rows.texts(history).contains("监护仪"));

        // A fresh activity loads the history again, so this checks the stored list and not just
        // the first screen's adapter.
        DeviceSearchActivity again = Robolectric.buildActivity(DeviceSearchActivity.class).setup().get();
        final RecyclerView shown = again.findViewById(R.id.recycle_view);
        waitFor(() -> Rows.texts(shown).contains("呼吸机"));
        // Exactly one entry is left, not merely one that includes the remaining search.
        assertEquals(Arrays.asList("呼吸机"), Rows.texts(shown));
    }

    @Test
    public void allPastSearchesClearedLeaveNeitherRowsNorTheClearButton() throws Exception {
        DeviceSearchActivity activity = Robolectric.buildActivity(DeviceSearchActivity.class).setup().get();
        final RecyclerView history = activity.findViewById(R.id.recycle_view);
        waitFor(() -> Rows.texts(history).containsAll(Arrays.asList("监护仪", "呼吸机")));
        // The clear-all button opens a confirm dialog, and nothing is removed until OK is tapped
        // in the latest dialog.
        activity.findViewById(R.id.delete_all_tv).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        waitFor(() -> history.getAdapter().getItemCount() == 0);

        assertEquals(0, history.getAdapter().getItemCount());
        // Once the history is empty, the clear-all button is hidden as well.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.delete_all_tv).getVisibility());
    }
}
