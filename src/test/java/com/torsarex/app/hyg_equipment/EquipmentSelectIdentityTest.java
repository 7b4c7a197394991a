/*
 * Drives the role choice screen against a local BackendServer. Confirming with nothing chosen must
 * write no engineer_identity record. Tapping iv_doctor_img and then confirming must store
 * bxIdentity 1 on the server, set the local preference to 1 and finish the screen. Setup is the
 * same as in the other equipment tests: the server address in a system property per class, and the
 * data loaded and token saved per test, with the user info removed after.
 */
package com.torsarex.app.hyg_equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galtatec.common.utils.CommonPreferencesUtils;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.hyg_equipment.activity.EquipmentSelectIdentityActivity;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * Job E1, choosing a role for the repair orders: without a choice the screen only asks for one;
 * choosing the hospital stores identity 1 on the server and locally and leaves for the hospital
 * home.
 */
@RunWith(RobolectricTestRunner.class)
public class EquipmentSelectIdentityTest {

    private static final File DATA = new File("src/test/resources/equipment-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        UserPreferences.saveToken("token-equipment");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    @Test
    public void choosingTheHospitalStoresIdentityOne() throws Exception {
        EquipmentSelectIdentityActivity activity = Robolectric.buildActivity(EquipmentSelectIdentityActivity.class).setup().get();

        activity.findViewById(R.id.tv_select_identity_sure).performClick();
        // One idle lets any request started by the first tap run before the check that none was
        // stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.records("engineer_identity").isEmpty());

        activity.findViewById(R.id.iv_doctor_img).performClick();
        activity.findViewById(R.id.tv_select_identity_sure).performClick();
        // Waits up to about five seconds (100 passes of an idle plus 50 ms) for the screen to
        // finish, which the test takes as the end of the save.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertTrue(activity.isFinishing());
        List<Map<String, Object>> saved = backend.records("engineer_identity");
        assertEquals(1, saved.size());
        // String.valueOf makes the check hold whether the record keeps bxIdentity as a number or
        // as a string.
        assertEquals("1", String.valueOf(saved.get(0).get("bxIdentity")));
        assertEquals(1, CommonPreferencesUtils.get_equipment_is_select_identity());
    }
}
