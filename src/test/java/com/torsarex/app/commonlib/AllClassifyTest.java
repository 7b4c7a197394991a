/*
 * Opens the channel-customising screen for one module through its actionStart, against a shared
 * local backend. It checks the grid of chosen classifications, the save request, the events posted
 * and the result on leaving. An EventBus subscriber records every event code it receives; it is
 * registered only around the steps that post events and unregistered in finally. A second opening
 * of the screen reads back what the first one saved.
 */
package com.torsarex.app.commonlib;

import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.commonlib.ui.activity.CommonAllClassifyActivity;
import com.torsarex.app.frameworklib.eventbus.EventCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * Customise channels: the module's chosen classifications come from the server into the
 * grid; removing one saves the rest for that module and tells the home screens (event 999999108);
 * leaving after a save reports the change (result 10000, event 999999100 for a caller with a callBack).
 */
@RunWith(RobolectricTestRunner.class)
public class AllClassifyTest {

    /**
     * The test reloads this folder itself, so each run starts from the fixture's two chosen
     * classifications.
     */
    private static final File DATA = new File("src/test/resources/common2-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Idles the main looper before each check, unlike the order test's helper, for at most 100
     * rounds 50 ms apart. A timeout returns silently, so the caller asserts afterwards.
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

    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(EventCenter event) {
            codes.add(event.getEventCode());
        }
    }

    @Before
    public void signIn() {
        // Both a token and a user id are saved before the screen opens; signOut removes the user
        // again.
        UserPreferences.saveToken("tk-reward");
        UserInfoModel me = new UserInfoModel();
        me.setId("u5");
        UserPreferences.setUserInfo(me);
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    @Test
    public void removingAChannelSavesTheRestAndReportsIt() throws Exception {
        backend.load(DATA);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the screen for a result from a host activity with module 90701.
        // Routes.nextForResult takes the intent that start produced, which then builds the real
        // activity.
        CommonAllClassifyActivity.actionStart(host, "90701", "home", 3);
        Intent opened = Routes.nextForResult(host).intent;
        final CommonAllClassifyActivity activity = Robolectric.buildActivity(CommonAllClassifyActivity.class, opened).setup().get();
        final RecyclerView chosen = activity.findViewById(R.id.micro_classify_top_view_lab);
        waitFor(() -> chosen.getAdapter() != null && chosen.getAdapter().getItemCount() > 0);
        assertEquals(2, chosen.getAdapter().getItemCount());

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // Called directly: with 1 it removes c1 from the chosen ones, and later with 0 it adds
            // c1 back.
            activity.OnItemClick("c1", "1");
            waitFor(() -> events.codes.contains(999999108));
            assertTrue(events.codes.contains(999999108));
            String saved = null;
            // Keeps the params of the last saveMyClassify request. That request must list c2 and
            // the module id but not c1.
            for (Map<String, Object> request : backend.requests()) {
                if (String.valueOf(request.get("path")).endsWith("/master/classify/saveMyClassify")) {
                    saved = String.valueOf(request.get("params"));
                }
            }
            assertTrue(saved, saved != null && saved.contains("c2") && !saved.contains("c1") && saved.contains("90701"));

            // Leaving through the back key after a save must finish the screen with result 10000
            // and post 999999100.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            assertEquals(10000, shadowOf(activity).getResultCode());
            assertTrue(events.codes.contains(999999100));
        } finally {
            EventBus.getDefault().unregister(events);
        }

        // opened again: my classes are the one kept, and adding 影像 back keeps both, in that order
        CommonAllClassifyActivity.actionStart(host, "90701", "home", 3);
        final CommonAllClassifyActivity again = Robolectric.buildActivity(CommonAllClassifyActivity.class,
                Routes.nextForResult(host).intent).setup().get();
        final RecyclerView chosenAgain = again.findViewById(R.id.micro_classify_top_view_lab);
        // Waiting on the kept one's shown name also covers its reload from the backend.
        waitFor(() -> chosenAgain.getAdapter() != null && Rows.texts(chosenAgain).contains("检验"));
        assertEquals(1, chosenAgain.getAdapter().getItemCount());
        assertTrue(Rows.texts(chosenAgain).toString(), Rows.texts(chosenAgain).contains("检验"));
        again.OnItemClick("c1", "0");
        waitFor(() -> Rows.texts(chosenAgain).contains("影像"));
        List<String> shown = Rows.texts(chosenAgain);
        // The re-added one must come after the kept one.
        assertTrue(shown.toString(), shown.indexOf("检验") >= 0 && shown.indexOf("检验") < shown.indexOf("影像"));
    }
}
