/*
 * Drives an account's certification from its rejected audit status to a resent application,
 * against a backend loaded from "certification-data". Before each test the signed-in user gets a
 * subscription id, status "3" and a hospital, and is written back to UserPreferences; the stored
 * user is cleared after. The second test picks a profession by its text and gives the first page's
 * fragment a JPEG as the picker result. It moves to the second page once the photo is uploaded and
 * checks the content type sheet's lists. Then it submits and checks the backend's subscribe record
 * and that the audit status opens next.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.technicianlib.ui.activity.AuditStatusActivity;
import com.torsarex.app.technicianlib.ui.activity.SubscriptionAuthenticationActivity;
import com.torsarex.app.technicianlib.ui.fragment.SubscriptionAuthenticationFirstFragment;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import com.torsarex.app.testing.Rows;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import backend.BackendServer;

/**
 * An account's certification applied for again ("over", as AuditStatusActivity starts it).
 * The device's picker finds nothing here, so the test hands the form a photo of its own as the
 * picker's result (the "selectItems" paths that onActivityResult reads).
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionCertificationTest {

    private static final String DATA = "certification-data";
    /**
     * The request code sent to onActivityResult along with the fake picker result.
     */
    private static final int PHOTO_DATA = 40;
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TechScreens.backend(DATA);
    }

    @Before
    public void signIn() throws Exception {
        TechScreens.signIn(backend, DATA);
        // The stored user is read, changed and saved again. "City Hospital" set here is what the
        // saved record's hospitalName is checked against.
        UserInfoModel me = UserPreferences.getUserInfo();
        me.setSubscribeId("s1");
        me.setSubscribeActiveStatus("3");
        me.setHospitalName("City Hospital");
        me.setHospitalId("h1");
        UserPreferences.setUserInfo(me);
    }

    @After
    public void signOut() throws Exception {
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly. It
     * returns null when there is none, which the wait below relies on while the options load.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test comes first in the condition, so a view that is not a group ends the
        // loop before any cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theAuditStatusShowsTheRejectedApplicationAndItsReason() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AuditStatusActivity.actionStart(host);
        AuditStatusActivity audit = TechScreens.follow(host, AuditStatusActivity.class);
        TextView title = audit.findViewById(R.id.title_tv);
        // The status text comes from the backend, so the test waits for it before asserting.
        TechScreens.waitFor(audit, () -> "审核未通过".equals(title.getText().toString()));
        assertEquals("审核未通过", title.getText().toString());
        String content = ((TextView) audit.findViewById(R.id.content_tv)).getText().toString();
        // Passes the content as the failure message, so a wrong text shows what was actually
        // displayed.
        assertTrue(content, content.contains("Zhao") && content.contains("Licence photo unreadable"));
        assertEquals("重新认证", ((TextView) audit.findViewById(R.id.button_tv)).getText().toString());
    }

    @Test
    public void applicationWithAPickedPhotoIsSentAndTheAuditShown() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "badge.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity audit = Robolectric.buildActivity(Activity.class).setup().get();
        SubscriptionAuthenticationActivity.actionStart(audit, "over");
        SubscriptionAuthenticationActivity form = TechScreens.follow(audit, SubscriptionAuthenticationActivity.class);
        View page = form.findViewById(R.id.province_view);
        TechScreens.waitFor(form, () -> withText(page, "Clinical engineer") != null);
        // The view is looked up again after the wait because it only exists once the profession
        // options have loaded.
        withText(page, "Clinical engineer").performClick();
        ((EditText) form.findViewById(R.id.name_et)).setText("Zhao Lei");
        // Only SubscriptionAuthenticationFirstFragment gets the fake result; other fragments in
        // the manager are passed over.
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubscriptionAuthenticationFirstFragment) {
                f.onActivityResult(PHOTO_DATA, Activity.RESULT_OK,
                        new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(photo.getPath(), "drawable"))));
            }
        }
        form.findViewById(R.id.next_tv).performClick();
        // the photos' progress dialog closes once they are up; the second page holds the account as applied for before
        TechScreens.waitFor(form, () -> TechScreens.sent(backend, "/imageupload") && !ShadowDialog.getLatestDialog().isShowing()
                && "Zhao".equals(((EditText) form.findViewById(R.id.nickname_et)).getText().toString()));
        ((EditText) form.findViewById(R.id.nickname_et)).setText("Zhao at City");
        // the content types' sheet: the identities of the account module, the first one's groups and classes
        form.findViewById(R.id.generation_type_ll).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView identities = sheet.findViewById(R.id.recycle_identity);
        // Waits until the identity list holds two rows before reading their texts.
        TechScreens.waitFor(form, () -> identities.getAdapter().getItemCount() == 2);
        assertEquals("[Hospital engineer, Vendor engineer]", Rows.texts(identities).toString());
        // containsAll lets other groups or classes show alongside CT and MRI.
        assertTrue(Rows.texts((RecyclerView) sheet.findViewById(R.id.sub_recycle_view)).containsAll(Arrays.asList("CT", "MRI")));
        // The sheet is cancelled without a choice, so the content type is left as it was.
        sheet.cancel();
        form.findViewById(R.id.up_data_tv).performClick();
        // Waits both for the attestation request and for the form to finish, because the record
        // and the next screen are checked after.
        TechScreens.waitFor(form, () -> TechScreens.sent(backend, "/master/subscribe/addAttestation/v450") && form.isFinishing());
        // The first subscribe record must hold the nickname edited on the second page, the
        // hospital set in signIn, and an activeImg containing "/files/".
        Map<String, Object> account = backend.records("subscribe").get(0);
        assertEquals("Zhao at City", account.get("subscribeNickname"));
        assertEquals("City Hospital", account.get("hospitalName"));
        assertTrue(String.valueOf(account.get("activeImg")), String.valueOf(account.get("activeImg")).contains("/files/"));
        // The screen the form started next must be AuditStatusActivity.
        assertNotNull("the audit status opens", TechScreens.next(form, AuditStatusActivity.class));
    }
}
