package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.technicianlib.sign.activity.SignHomeActivity;
import com.torsarex.app.technicianlib.sign.activity.SignListActivity;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * Job 24 (daily sign-in), by the signHome link: the page shows my days and rank from the server;
 * "立即签到" counts today, the page then shows it signed, and a second tap sends nothing. The
 * signRank link lists the accounts' days.
 */
@RunWith(RobolectricTestRunner.class)
public class SignHomeTest {

    private static final String DATA = "tech-data";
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
    public void signingInShowsTodaySignedOnce() throws Exception {
        SignHomeActivity page = TechScreens.openByLink("haoyigong://open?type=signHome", SignHomeActivity.class);
        TextView total = page.findViewById(R.id.tv_total_num);
        TextView sign = page.findViewById(R.id.tv_sign);
        TechScreens.waitFor(page, () -> "12".equals(total.getText().toString()));
        assertEquals("5", ((TextView) page.findViewById(R.id.tv_rank_num)).getText().toString());
        assertEquals("立即签到", sign.getText().toString());

        sign.performClick();
        TechScreens.waitFor(page, () -> "13".equals(total.getText().toString()));
        assertEquals("13", total.getText().toString());
        assertEquals("今日已签到 明天再来吧！", sign.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog() != null);

        int sent = backend.requests().size();
        sign.performClick();
        TechScreens.settle();
        assertEquals("13", total.getText().toString());
        for (int i = sent; i < backend.requests().size(); i++) {
            assertTrue(!String.valueOf(backend.requests().get(i).get("path")).endsWith("/master/sign/add/v620"));
        }
    }

    @Test
    public void rankListsTheAccountsDays() throws Exception {
        SignListActivity rank = TechScreens.openByLink("haoyigong://open?type=signRank", SignListActivity.class);
        RecyclerView list = rank.findViewById(R.id.rlv_list_view);
        TechScreens.waitFor(rank, () -> Rows.texts(list).contains("Zhao Lei"));
        assertEquals("[Qian Yu, 30, Zhao Lei, 12]", Rows.texts(list).toString());
    }
}
