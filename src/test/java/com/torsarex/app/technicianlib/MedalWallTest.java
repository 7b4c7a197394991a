/*
 * Checks two screens under the tech-personal-data fixture: MedalListActivity, opened by its route,
 * and MedalDetailsActivity, opened by medalDetail links. Every test signs in before it runs and
 * signs out after, against one backend started for the class. The wall test reads the header name
 * and summary, the one medal type with its grid, and that 分享 (txt_edit) shows a new alert dialog
 * and sends the wall's share request. The details tests read the name and introduction, check the
 * detail share request, and follow the two action links to the screens they start.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.torsarex.app.technicianlib.hyglist.activity.MedicalWorkersHomeActivity;
import com.torsarex.app.technicianlib.medal.activity.MedalDetailsActivity;
import com.torsarex.app.technicianlib.medal.activity.MedalListActivity;
import com.torsarex.app.technicianlib.ui.activity.SubscriptionAuthenticationActivity;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** My medal wall, by the My tab's route: my medal count and rank from the server; a medal's page. */
@RunWith(RobolectricTestRunner.class)
public class MedalWallTest {

    /**
     * Fixture name passed both to the backend startup and to each sign-in.
     */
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
    public void wallShowsMyMedals() throws Exception {
        // Opened through the route path rather than an explicit Intent.
        MedalListActivity wall = TechScreens.route("/TechnicianLib/MedalListActivity", MedalListActivity.class);
        // The null check guards early checks before the header exists; the condition waits for the
        // server's name, not just for the view.
        TechScreens.waitFor(wall, () -> wall.findViewById(R.id.tv_medal_wall_all_name) != null
                && "Zhao Lei".equals(((TextView) wall.findViewById(R.id.tv_medal_wall_all_name)).getText().toString()));
        assertEquals("Zhao Lei", ((TextView) wall.findViewById(R.id.tv_medal_wall_all_name)).getText().toString());
        // The whole sentence is compared, so the count 2, the 60% and the wording all have to
        // match.
        assertEquals("您已获得2枚勋章，超过60%的用户",
                ((TextView) wall.findViewById(R.id.tv_medal_wall_all_schedule)).getText().toString());
        // all medals: each type's medals in its grid
        android.support.v7.widget.RecyclerView types = wall.findViewById(R.id.rlv_medal_wall_all);
        // One type in the fixture, so exactly one child; the grid inside it can only be found once
        // that child exists.
        TechScreens.waitFor(wall, () -> types.getChildCount() == 1);
        android.support.v7.widget.RecyclerView grid = types.getChildAt(0).findViewById(R.id.rlv_item_medal_all_parent);
        // Two medals in that type; index 1 below is the second one.
        TechScreens.waitFor(wall, () -> grid.getChildCount() == 2);
        assertEquals("Scholar", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_medal_all_item_name)).getText().toString());

        // 分享: the image of my wall, in the share dialog
        android.app.AlertDialog before = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // before keeps the dialog that was latest before the tap, so the checks below accept only
        // a dialog created after it.
        wall.findViewById(R.id.txt_edit).performClick();
        TechScreens.waitFor(wall, () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != before
                && org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Repeats the waited-for condition as an assertion, so the test fails at this point if it
        // does not hold.
        assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != before
                && org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // sent checks the backend for a request on this exact path, version suffix included.
        assertTrue(TechScreens.sent(backend, "/master/userMedal/shareMyMedalImage/v594"));
    }

    /** A medal's page, by the medalDetail link: the medal picked among my medals of its type. */
    @Test
    public void medalLinkShowsTheMedal() throws Exception {
        // The params JSON is URI-encoded so its braces, quotes and colons survive inside the
        // query; id 72 with type 3 for user u7 leads to the Scholar medal.
        MedalDetailsActivity medal = TechScreens.openByLink("haoyigong://open?type=medalDetail&params="
                + android.net.Uri.encode("{\"id\":\"72\",\"medalTypeId\":\"3\",\"medalUserId\":\"u7\"}"), MedalDetailsActivity.class);
        TextView name = medal.findViewById(R.id.tv_medal_details_name);
        TechScreens.waitFor(medal, () -> "Scholar".equals(name.getText().toString()));
        assertEquals("Scholar", name.getText().toString());
        // The introduction is read only after the name has shown, so both come from the same load.
        assertEquals("Read fifty articles", ((TextView) medal.findViewById(R.id.tv_medal_details_introduce)).getText().toString());

        // 分享: the image of this medal, in the share dialog
        android.app.AlertDialog before = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // The same before-and-after dialog comparison as on the wall, here for the details screen.
        medal.findViewById(R.id.txt_edit).performClick();
        TechScreens.waitFor(medal, () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != before
                && org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != before
                && org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // A different endpoint from the wall's: shareMyMedalDetailImage instead of
        // shareMyMedalImage.
        assertTrue(TechScreens.sent(backend, "/master/userMedal/shareMyMedalDetailImage/v594"));
    }

    /** An unlit study medal's 开通专栏订阅号 opens the subscription application; the volunteer medal's 查看历届好义工榜 the volunteers' list. */
    @Test
    public void medalActionsOpenTheApplicationAndTheVolunteersList() throws Exception {
        // Same Scholar link as the previous test; the action is clicked only after the name shows,
        // so the screen holds its medal data by then.
        MedalDetailsActivity study = TechScreens.openByLink("haoyigong://open?type=medalDetail&params="
                + android.net.Uri.encode("{\"id\":\"72\",\"medalTypeId\":\"3\",\"medalUserId\":\"u7\"}"), MedalDetailsActivity.class);
        TechScreens.waitFor(study, () -> "Scholar".equals(((TextView) study.findViewById(R.id.tv_medal_details_name)).getText().toString()));
        // The first action link, which for this study medal is expected to start
        // SubscriptionAuthenticationActivity.
        study.findViewById(R.id.tv_medal_details_click1).performClick();
        // The check is only that an activity of that class was started from the study screen.
        assertTrue(TechScreens.next(study, SubscriptionAuthenticationActivity.class) != null);

        // id 74 with type 5 leads to the Volunteer medal; a second details screen is opened rather
        // than reusing the first.
        MedalDetailsActivity volunteer = TechScreens.openByLink("haoyigong://open?type=medalDetail&params="
                + android.net.Uri.encode("{\"id\":\"74\",\"medalTypeId\":\"5\",\"medalUserId\":\"u7\"}"), MedalDetailsActivity.class);
        TechScreens.waitFor(volunteer, () -> "Volunteer".equals(((TextView) volunteer.findViewById(R.id.tv_medal_details_name)).getText().toString()));
        // For this medal the second action link, click2, is the one checked.
        volunteer.findViewById(R.id.tv_medal_details_click2).performClick();
        assertTrue(TechScreens.next(volunteer, MedicalWorkersHomeActivity.class) != null);
    }
}
