/*
 * Opens ActionWebActivity on a page the backend serves, triggers the page's recording link through
 * the web view client, and holds the voice button for three clock-seconds. It then waits until the
 * web view is given a javascript: URL calling the page's function. MediaRecorder is shadowed by
 * Microphone through @Config, so recording only writes a file. The activity controller is kept in
 * a field so close() can take the activity through pause, stop and destroy after the test.
 */
package com.torsarex.app.helplib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.helplib.ui.widgets.voicebutton.H5CusVoiceButton;
import com.torsarex.app.ui.activity.ActionWebActivity;
import com.torsarex.app.ui.widgets.actionWebview.ActionWebX5View;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import backend.BackendServer;

/**
 * Job H15, a web page's voice note: its recording link opens the hold-to-talk button; the note
 * recorded is uploaded to the server, and the page's function gets the file's address and length.
 * No microphone records here: the test's recorder writes a note's header where it records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebVoiceUploadTest.Microphone.class)
public class WebVoiceUploadTest {

    /** The recorder's microphone: what it starts recording is a note's header in its output file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            // The parent shadow's start runs first so its own recording state is kept. The file is
            // written afterwards.
            super.start();
            try {
                // Writes the six bytes "#!AMR\n" at the recorder's output path. The file therefore
                // exists with content as soon as recording starts.
                Files.write(new File(getOutputPath()).toPath(), "#!AMR\n".getBytes("UTF-8"));
            } catch (Exception e) {
                // A failed write, or a missing output path that makes new File throw, becomes an
                // IllegalStateException, and the test fails at the moment recording starts.
                throw new IllegalStateException(e);
            }
        }
    }

    private static final File DATA = new File("src/test/resources/help-voice-data");
    private static BackendServer backend;
    /**
     * Assigned in the test and taken through its lifecycle in close().
     */
    private ActivityController<ActionWebActivity> page;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        // Only a token is saved; no user info is set before the page opens.
        UserPreferences.saveToken("token-help");
    }

    @After
    public void close() {
        UserPreferences.removeUserInfo();
        // Pause, stop and destroy are called in lifecycle order.
        page.pause().stop().destroy();
    }

    /**
     * Depth-first search from v. It returns the first voice button found in the view tree, or null
     * if there is none.
     */
    private static H5CusVoiceButton find(View v) {
        if (v instanceof H5CusVoiceButton) {
            return (H5CusVoiceButton) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            H5CusVoiceButton found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void recordedNoteIsUploadedAndHandedToThePage() throws Exception {
        page = Robolectric.buildActivity(ActionWebActivity.class,
                new Intent().putExtra(ActionWebActivity.EXTRA_URL, backend.url() + "/h5/repair.html")).setup();
        ActionWebX5View view = page.get().getActionWebView();
        // The recording link is handed straight to the client's shouldOverrideUrlLoading, which
        // must report it handled. Its functionName, onVoice, is the function the later javascript:
        // URL must call.
        assertTrue(view.new WebViewClientEmb().shouldOverrideUrlLoading(view, "kaction://recordingBounced?functionName=onVoice"));

        // The newest dialog is taken to be the hold-to-talk dialog, and the button is searched for
        // from its decor view.
        Dialog talk = ShadowDialog.getLatestDialog();
        H5CusVoiceButton button = find(talk.getWindow().getDecorView());
        // Down at time 0, the system clock moved on 3 s, then up at event time 3000 ms. The length
        // the page is given is expected to be "3".
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 0, 0, 0));

        WebView web = (WebView) view.getView();
        // Polls up to 100 times, idling the main looper with 50 ms sleeps. String.valueOf turns a
        // null last URL into "null", so the loop goes on instead of throwing.
        for (int i = 0; i < 100 && !String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:onVoice"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String call = shadowOf(web).getLastLoadedUrl();
        // The URL is the assertion message, so a failure prints the call that was actually made.
        assertTrue(call, call.startsWith("javascript:onVoice("));
        assertTrue(call, call.contains("\"type\":\"success\"") && call.contains("\"duration\":\"3\""));
        // The note's address must be under the backend's /files/ path and contain /voice_.
        assertTrue(call, call.contains(backend.url() + "/files/") && call.contains("/voice_"));
    }
}
