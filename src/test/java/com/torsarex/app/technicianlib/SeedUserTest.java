package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.technicianlib.wallet.activity.AiYiSeedUserAddActivity;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * Seed users (job 32): the add form, opened by its route's link, sends the typed person with the
 * picked discount and the server records it as mine, waiting for audit; an incomplete form sends
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SeedUserTest {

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
        assertEquals("u7", added.get(0).get("userId"));
    }
}
