/*
 * Opens the researcher zone by its router path against the same data set as the personal page
 * tests and checks two sentences filled from the server. texts gathers every text on the screen
 * through lists, which walks the view tree. A RecyclerView is read whole through Rows.texts, any
 * other ViewGroup is walked child by child, and a leaf's text is read directly.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.technicianlib.researcher.activity.ResearcherZoneActivity;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The researcher zone, by the My tab's route: my researcher road and the researchers' count from the server. */
@RunWith(RobolectricTestRunner.class)
public class ResearcherZoneTest {

    private static final String DATA = "tech-personal-data";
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
    public void zoneListsMyReports() throws Exception {
        ResearcherZoneActivity zone = TechScreens.route("/TechnicianLib/ResearcherZoneActivity", ResearcherZoneActivity.class);
        // Waits for the first sentence, so both checks read a filled screen.
        TechScreens.waitFor(zone, () -> texts(zone).contains("已坚持2年，共填写问卷5份"));
        assertTrue(texts(zone).toString(), texts(zone).contains("已坚持2年，共填写问卷5份"));
        assertTrue(texts(zone).contains("已有128位研究员与我们共同努力"));
    }

    /** The texts of the screen and of every row of its lists. */
    private static List<String> texts(ResearcherZoneActivity zone) {
        List<String> out = new ArrayList<>();
        lists(zone.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * RecyclerView is tested before ViewGroup because it is one; in the other order its children
     * would be walked one by one instead of read as rows.
     */
    private static void lists(View view, List<String> out) {
        if (view instanceof RecyclerView) {
            out.addAll(Rows.texts((RecyclerView) view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        } else {
            out.addAll(Rows.texts(view));
        }
    }
}
