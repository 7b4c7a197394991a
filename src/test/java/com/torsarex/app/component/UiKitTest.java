/*
 * Checks two shared widgets on a bare activity: the scroll dialog helper, for which views it hides
 * and which button code it reports, and the delayed wait dialog, for when it appears. The wait
 * dialog test moves the main looper's clock by set amounts around a 300 ms delay.
 */
package com.torsarex.app.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.component.dialog.AlertDialogUtils;
import com.torsarex.app.component.dialog.WaitDialogUtils;
import com.wltx.app.zgylsb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * UI kit for other modules: the scroll dialog shows only the texts and buttons given
 * and reports which button was pressed; the wait dialog shows only after its delay and not at
 * all when the work ends first.
 */
@RunWith(RobolectricTestRunner.class)
public class UiKitTest {

    /**
     * The `null` second content and the empty cancel text must hide their views. The HTML content
     * must show as plain text with its tags gone.
     */
    @Test
    public void scrollDialogShowsWhatIsGivenAndReportsTheButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> pressed = new ArrayList<>();
        // `showDialogScr` returns the dialog it builds, so the test reads its views directly; the
        // listener collects each button code it is given.
        AlertDialog dialog = AlertDialogUtils.showDialogScr(activity, false, "提示", null, "<b>内容</b>", null, "left",
                "", "确定", true, (d, which) -> pressed.add(which));
        View view = dialog.findViewById(R.id.dialog_information_title);
        assertEquals("提示", ((TextView) view).getText().toString());
        // `<b>内容</b>` is rendered as HTML, so only the text 内容 remains in the view.
        assertEquals("内容", ((TextView) dialog.findViewById(R.id.dialog_information_content)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_information_content0).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_information_cancel).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_information_close).getVisibility());
        // The OK button is checked to report `BUTTON_NEGATIVE`, the code this helper passes for
        // it.
        dialog.findViewById(R.id.dialog_information_ok).performClick();
        assertEquals(DialogInterface.BUTTON_NEGATIVE, (int) pressed.get(0));
    }

    /**
     * Uses a 300 ms delay. Ending at 100 ms means the dialog never shows, even 500 ms later; with
     * 400 ms of idling it shows, and ending then hides it at once.
     */
    @Test
    public void waitDialogShowsOnlyAfterItsDelay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WaitDialogUtils wait = new WaitDialogUtils(activity, 300L);
        wait.showLoading(true);
        // `idleFor` moves the looper clock forward, so the delay runs without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Either no dialog was ever created or the latest one is not showing; both count as "not
        // shown".
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        wait.showLoading(false);
        // 100 + 500 ms is well past the 300 ms delay, so a dialog still hidden here proves the
        // ending cancelled the pending show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("ended before the delay: never shown",
                ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        wait.showLoading(true);
        // 400 ms is past the 300 ms delay, so the dialog has shown by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        wait.showLoading(false);
        // Hiding happens right away on `showLoading(false)`, with no idling needed.
        assertFalse(shown.isShowing());
    }
}
