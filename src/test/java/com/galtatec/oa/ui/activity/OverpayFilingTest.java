package com.galtatec.oa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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

import backend.BackendServer;

/**
 * Job 15, multi-payer filing: the market-fee policy row opens the policy picker with the policy
 * shown, and the picked policy is what the form then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class OverpayFilingTest {

    private static final File DATA = new File("src/test/resources/oa-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Test
    public void policyRowOpensThePickerAndShowsThePickedPolicy() throws Exception {
        // as OAHelp.startOverpayFilingActivity starts it for a new single-department filing
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverpayFilingActivity.class);
        intent.putExtra("isChooseFiling", 3);
        intent.putExtra("typeId", "");
        intent.putExtra("projectId", "");
        OverpayFilingActivity activity = Robolectric.buildActivity(OverpayFilingActivity.class, intent).setup().get();

        activity.findViewById(R.id.ll_project_free).performClick();
        ShadowActivity.IntentForResult picker = null;
        for (int i = 0; i < 50 && picker == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            picker = shadowOf(activity).getNextStartedActivityForResult();
            Thread.sleep(50);
        }
        assertNotNull(picker);
        assertEquals(MarketDevelopmentFeeActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(1241, picker.requestCode);

        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("itemId", "p7").putExtra("itemName", "华东市场开拓政策"));
        assertEquals("华东市场开拓政策", ((TextView) activity.findViewById(R.id.tv_project_free)).getText().toString());
    }
}
