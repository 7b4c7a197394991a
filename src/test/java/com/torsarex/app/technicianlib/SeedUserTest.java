/*
 * Tests the seed-user add form against a backend loaded from aiyi-data. It opens the form by link,
 * fills the fields and taps commit, then reads the seed_user records. A first commit without
 * phone, discount and reason must add no record. A complete one adds one record with the name,
 * discount "8" and user u7. A second form with the same phone must show a dialog naming that
 * phone, and the count stays at one.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.technicianlib.wallet.activity.AiYiSeedUserAddActivity;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * Seed users: the add form, opened by its route's link, sends the typed person with the
 * picked discount and the server records it as mine, waiting for audit; an incomplete form sends
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SeedUserTest {

    /**
     * The data set used both to create the backend and to sign in.
     */
    private static final String DATA = "aiyi-data";
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TechScreens.backend(DATA);
    }

    @Before
    public void signIn() throws Exception {
        TechScreens.signIn(backend, DATA);
    }

    @After
    public void signOut() throws Exception {
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    @Test
    public void addFormRecordsTheSeedUser() throws Exception {
        AiYiSeedUserAddActivity add = TechScreens.openByLink("haoyigong://open/TechnicianLib/AiYiSeedUserAddActivity",
                AiYiSeedUserAddActivity.class);
        ((EditText) add.findViewById(R.id.et_add_name)).setText("Sun Hao");
        ((EditText) add.findViewById(R.id.et_add_work)).setText("City Hospital");
        ((EditText) add.findViewById(R.id.et_add_post)).setText("Engineer");
        add.findViewById(R.id.txt_commit_add_user).performClick();
        // idle lets pending work run, so the count of zero is read after any request could have
        // landed.
        TechScreens.idle();
        assertEquals(0, backend.records("seed_user").size());

        ((EditText) add.findViewById(R.id.et_add_phone)).setText("13900000009");
        // the discount popup's pick writes its word into the selector
        ((TextView) add.findViewById(R.id.tv_discount_select)).setText("8折");
        ((EditText) add.findViewById(R.id.et_reason)).setText("Runs the ward's devices");
        add.findViewById(R.id.txt_commit_add_user).performClick();
        TechScreens.waitFor(add, () -> !backend.records("seed_user").isEmpty());
        List<Map<String, Object>> added = backend.records("seed_user");
        assertEquals(1, added.size());
        assertEquals("Sun Hao", added.get(0).get("name"));
        assertEquals("8", added.get(0).get("applyDiscount"));
        // The record's userId must be u7, the signed-in user's id for this data set.
        assertEquals("u7", added.get(0).get("userId"));

        // the same phone again: the server says who recommended it, and keeps no second one
        AiYiSeedUserAddActivity again = TechScreens.openByLink("haoyigong://open/TechnicianLib/AiYiSeedUserAddActivity",
                AiYiSeedUserAddActivity.class);
        ((EditText) again.findViewById(R.id.et_add_name)).setText("Sun Hao");
        ((EditText) again.findViewById(R.id.et_add_work)).setText("City Hospital");
        ((EditText) again.findViewById(R.id.et_add_post)).setText("Engineer");
        ((EditText) again.findViewById(R.id.et_add_phone)).setText("13900000009");
        ((TextView) again.findViewById(R.id.tv_discount_select)).setText("8折");
        ((EditText) again.findViewById(R.id.et_reason)).setText("Runs the ward's devices");
        // Takes the latest dialog as saved; the wait at the next step then ends only on a dialog
        // that opened after the second commit.
        TechScreens.waitFor(add, () -> ShadowDialog.getLatestDialog() != null);
        final android.app.Dialog saved = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.txt_commit_add_user).performClick();
        TechScreens.waitFor(again, () -> ShadowDialog.getLatestDialog() != saved);
        // The notice must name the phone and contain 无法重复推荐.
        String notice = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_content)).getText().toString();
        assertTrue(notice, notice.contains("13900000009") && notice.contains("无法重复推荐"));
        // The record count stays at one after the repeated commit.
        assertEquals(1, backend.records("seed_user").size());
    }
}
