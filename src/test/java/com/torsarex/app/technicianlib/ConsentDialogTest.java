/*
 * Robolectric tests of TechAlertDialog's identity-choice dialog and privacy-consent dialog. Each
 * dialog is shown over a bare activity with a listener that records every `which` value it
 * receives. The backend is loaded from tech-data, and its URL is set as the
 * CustomApplicationLike.SERVER_SETTING system property so the app's server setting points at it.
 * The sent helper polls the backend's request log to confirm that agreeing reached the server.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.technicianlib.ui.widgets.dialog.TechAlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * The launcher's privacy consent (TechAlertDialog.showAgreementDialog): agreeing needs the tick,
 * then tells the server and the caller (1); declining tells the caller (2); the links open the
 * agreement pages through the app's technician listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentDialogTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(new File("src/test/resources/tech-data"));
        // Set once before any test runs, so every dialog's request goes to this backend.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Makes up to 100 rounds of idling the main looper, scanning the request log and sleeping 50
     * ms, so it gives up after about 5 seconds and returns false.
     */
    private static boolean sent(String name) throws Exception {
        for (int i = 0; i < 100; i++) {
            // Runs posted main-thread work first, so a request that is queued there can actually
            // go out.
            shadowOf(Looper.getMainLooper()).idle();
            for (Map<String, Object> r : backend.requests()) {
                // Calling equals on name also copes with a logged request that has no "method"
                // entry.
                if (name.equals(r.get("method"))) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The identity choice shows each identity's word, and the one picked (医生, 3) is what 确定 answers. */
    @Test
    public void identityChoicesShowTheirWordsAndThePickIsAnswered() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> answers = new ArrayList<>();
        // The listener collects each answer, so the test can check both which values arrived and
        // how many.
        AlertDialog dialog = TechAlertDialog.showDialog(activity, "medicalWorker", true, (d, which) -> answers.add(which));
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] {R.id.tv_medical_skills_onclick, R.id.tv_medical_physicians_onclick, R.id.tv_medical_construction_onclick,
                R.id.tv_medical_association_onclick2}) {
            shown.append(((TextView) dialog.findViewById(id)).getText()).append(' ');
        }
        // The trailing space comes from the append after the last identity.
        assertEquals("医工技能 医生 厂商 医学工程工作组织/学会 ", shown.toString());
        dialog.findViewById(R.id.tv_medical_physicians_onclick).performClick();
        dialog.findViewById(R.id.btn_alert_sure).performClick();
        // Exactly one answer: 3, for 医生.
        assertEquals(java.util.Arrays.asList(3), answers);
    }

    @Test
    public void agreeNeedsTheTickAndLinksOpenTheAgreements() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> answers = new ArrayList<>();
        AlertDialog dialog = TechAlertDialog.showAgreementDialog(activity, false, (d, which) -> answers.add(which));

        // Agree without the tick: only a hint.
        dialog.findViewById(R.id.btn_sure_view).performClick();
        // Without the tick, the only effects are the toast and no answer to the caller.
        assertEquals("请仔细阅读用户协议与隐私政策", ShadowToast.getTextOfLatestToast());
        assertTrue(answers.isEmpty());

        // The user agreement link opens its page.
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_bottom_text)).getText();
        // The first clickable span returned is taken to be the user-agreement link.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(dialog.findViewById(R.id.tv_bottom_text));
        // Reads the intent that the link's click started, without launching the page.
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra(WebActivity.EXTRA_URL).endsWith("agreement/userAgreement.html"));

        // Decline is reported as 2 and leaves the closing to the caller.
        dialog.findViewById(R.id.btn_close_view).performClick();
        assertEquals(Integer.valueOf(2), answers.get(0));
        // The dialog still shows after the decline, because closing it is left to the caller.
        assertTrue(dialog.isShowing());

        // Tick, then agree: reported as 1, the dialog closes and the server hears of it.
        dialog.findViewById(R.id.ll_bottom_check).performClick();
        dialog.findViewById(R.id.btn_sure_view).performClick();
        // The agree is the second answer, so the answers read [2, 1] in order.
        assertEquals(Integer.valueOf(1), answers.get(1));
        assertFalse(dialog.isShowing());
        // Waits for the addUserTreaty_v370 request, which is how the server hears of the consent.
        assertTrue(sent("addUserTreaty_v370"));
    }
}
