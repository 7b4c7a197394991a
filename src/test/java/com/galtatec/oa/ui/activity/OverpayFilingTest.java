/*
 * Tests the multi-payer filing form OverpayFilingActivity in two ways. One test builds it fresh,
 * clicks the market-fee policy row, catches the picker it starts, and feeds back a result to see
 * the chosen name shown. The other signs in, saves a draft, checks the backend's my_project
 * record, then reopens the draft by its id and checks its head and name. Both build the form from
 * the same extras: isChooseFiling 3, with typeId and projectId empty for a new filing.
 */
package com.galtatec.oa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.torsarex.app.CustomApplicationLike;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Map;

import backend.BackendServer;

/**
 * Multi-payer filing: the market-fee policy row opens the policy picker with the policy
 * shown, and the picked policy is what the form then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class OverpayFilingTest {

    /**
     * The data directory the shared backend serves in the first test.
     */
    private static final File DATA = new File("src/test/resources/oa-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        // Its url becomes the app's server setting before any activity is built, so the form's
        // requests reach this backend.
        BackendServer backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Test
    public void policyRowOpensThePickerAndShowsThePickedPolicy() throws Exception {
        // as OAHelp.startOverpayFilingActivity starts it for a new single-department filing
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverpayFilingActivity.class);
        // isChooseFiling 3 with empty typeId and projectId is a new filing, the same as filing("",
        // "").
        intent.putExtra("isChooseFiling", 3);
        intent.putExtra("typeId", "");
        intent.putExtra("projectId", "");
        OverpayFilingActivity activity = Robolectric.buildActivity(OverpayFilingActivity.class, intent).setup().get();

        activity.findViewById(R.id.ll_project_free).performClick();
        // Polls up to 50 times, 50 ms apart (about 2.5 s): each pass runs the main looper and then
        // looks for an activity started for a result.
        ShadowActivity.IntentForResult picker = null;
        for (int i = 0; i < 50 && picker == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            picker = shadowOf(activity).getNextStartedActivityForResult();
            Thread.sleep(50);
        }
        assertNotNull(picker);
        assertEquals(MarketDevelopmentFeeActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The form starts the picker with request code 1241; the result below is delivered for
        // that same intent.
        assertEquals(1241, picker.requestCode);

        // RESULT_OK carries itemId "p7" and itemName, and the form shows the name in
        // tv_project_free.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("itemId", "p7").putExtra("itemName", "华东市场开拓政策"));
        assertEquals("华东市场开拓政策", ((TextView) activity.findViewById(R.id.tv_project_free)).getText().toString());
    }

    /** A new multi-payer filing kept as a draft (head: the signed-in OA user) is what the draft opens with. */
    @Test
    public void aDraftIsKeptAndOpensAgain() throws Exception {
        // The workbench's backend is used here so that the saved draft can be read from its
        // records.
        BackendServer backend = OaWorkbench.backend();
        OaWorkbench.signIn("7", "u1", "tk-li");
        OaWorkbench.home();   // the workbench keeps who I am in OA, the form's default head
        OaWorkbench.waitFor(() -> CommonPreferencesUtils.getOAUserDetails() != null && !CommonPreferencesUtils.getOAUserDetails().isEmpty());
        OverpayFilingActivity form = OaWorkbench.open(OverpayFilingActivity.class, filing("", ""));
        ((EditText) form.findViewById(R.id.tv_project_name)).setText("华北影像联合推广");
        // Saving the draft finishes the form, which is waited for before the records are read.
        form.findViewById(R.id.tv_invoice_draft).performClick();
        OaWorkbench.waitFor(form::isFinishing);
        // Picks the saved project by its name among the my_project records, or null if none was
        // kept.
        Map<String, Object> kept = backend.records("my_project").stream()
                .filter(p -> "华北影像联合推广".equals(p.get("projectName"))).findFirst().orElse(null);
        // The message lists every my_project record if none matched.
        assertNotNull(backend.records("my_project").toString(), kept);
        // projectStatus "0" is the draft state; filingUserId is the signed-in OA user u1.
        assertEquals("0", kept.get("projectStatus"));
        assertEquals("u1", kept.get("filingUserId"));

        // typeId "draft" with the saved record's id opens that draft.
        OverpayFilingActivity draft = OaWorkbench.open(OverpayFilingActivity.class, filing("draft", String.valueOf(kept.get("id"))));
        TextView head = draft.findViewById(R.id.tv_project_head_name);
        // The head name fills in after the form loads, so it is waited for before it is checked.
        OaWorkbench.waitFor(() -> "李工".equals(head.getText().toString()));
        assertEquals("李工", head.getText().toString());
        assertEquals("华北影像联合推广", ((EditText) draft.findViewById(R.id.tv_project_name)).getText().toString());
    }

    /** As OAHelp.startOverpayFilingActivity starts a single-department multi-payer filing. */
    private static Intent filing(String typeId, String projectId) {
        // Empty typeId and projectId make a new filing; "draft" and an id reopen a saved one.
        return new Intent(RuntimeEnvironment.getApplication(), OverpayFilingActivity.class)
                .putExtra("isChooseFiling", 3).putExtra("typeId", typeId).putExtra("projectId", projectId);
    }
}
