/*
 * Starts WebActivity through Robolectric with a loopback URL and checks it through its views and
 * the TestLibListener passed to FrameworkLibManager.init. Sharing is recorded by that listener.
 * Closing is checked with isFinishing, after the back arrow and after an EventCenter with code -1
 * is posted on EventBus. DialogUtil's confirm and loading dialogs are found through ShadowDialog
 * and driven with main-looper idles.
 */
package com.torsarex.app.frameworklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.DialogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

/**
 * The web page screen and the base screen kit through WebActivity, a BaseActivity: the page
 * loads under the title bar, share goes to the host app, the back arrow and event -1 close the
 * screen, and the confirm dialog runs its action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebActivityTest {

    /**
     * Records what the screen hands to the host app, such as share requests.
     */
    private TestLibListener listener;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getAbsolutePath();
        listener = new TestLibListener();
        FrameworkLibManager.init(app, listener);
    }

    /**
     * The URL travels in the intent's EXTRA_URL; setup() takes the screen to the resumed state
     * before the test looks at it.
     */
    private ActivityController<WebActivity> start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra(WebActivity.EXTRA_URL, url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    @Test
    public void pageLoadsAndIsShared() {
        WebActivity activity = start("http://127.0.0.1:9/article/1").get();
        MultiStateView msv = activity.findViewById(R.id.msv_view);
        // Right after setup the page has not finished, so the multi-state view is still in its
        // loading state.
        assertEquals(MultiStateView.VIEW_STATE_LOADING, msv.getViewState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_back).getVisibility());

        activity.imageShare.performClick();
        // no picture found on the page yet; the page address goes along
        assertEquals("|null|http://127.0.0.1:9/article/1", listener.shares.get(0));
    }

    @Test
    public void backArrowAndEventMinusOneCloseTheScreen() {
        WebActivity first = start("http://127.0.0.1:9/a").get();
        first.findViewById(R.id.title_back).performClick();
        assertTrue(first.isFinishing());

        WebActivity second = start("http://127.0.0.1:9/b").get();
        // The bus delivers the event through the main looper, so the screen finishes only after
        // the idle.
        EventBus.getDefault().post(new EventCenter<>(-1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
    }

    @Test
    public void confirmDialogRunsItsAction() {
        WebActivity activity = start("http://127.0.0.1:9/c").get();
        // An array, so the anonymous Runnable can set the flag that the test then reads.
        final boolean[] confirmed = {false};
        new DialogUtil(activity).showConfirmDialog("删除", "确定删除吗？", new Runnable() {
            @Override
            public void run() {
                confirmed[0] = true;
            }
        });
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((Button) dialog.findViewById(com.torsarex.app.frameworklib.R.id.sweet_confirm_button)).performClick();
        // The click's work is posted, so the action runs and the dialog closes only after the
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());

        DialogUtil loading = new DialogUtil(activity);
        loading.showLoadingDialog();
        SweetAlertDialog progress = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // showLoadingDialog shows a progress-type alert, and closeDialog dismisses it once the
        // looper runs.
        assertEquals(SweetAlertDialog.PROGRESS_TYPE, progress.getAlerType());
        assertTrue(progress.isShowing());
        loading.closeDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
    }
}
