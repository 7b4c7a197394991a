/*
 * Exercises the technician home and the screens it opens, against a backend loaded from
 * "tech-home-data". Each test signs in first, and the stored user is cleared after it. home()
 * starts the screen through its actionStart on the application and opens the intent that call
 * queued. Checks read what the backend received: modulesAsked looks for a module list request
 * carrying a channel's id or keyword, and records() gives the rows the saves left. Channel tests
 * go through the channel picker, and keyword channels also go through the custom classify screen,
 * whose result is handed back by hand. The association tests save identity "7" first so the home
 * shows its portal.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.technicianlib.association_physicians.activity.AssociationFollowCommotteeAllActivity;
import com.torsarex.app.technicianlib.association_physicians.activity.AssociationMenuChannelActivity;
import com.torsarex.app.technicianlib.ui.activity.CustomClassifyActivity;
import com.torsarex.app.technicianlib.ui.activity.SubscribedChannels2Activity;
import com.torsarex.app.technicianlib.ui.activity.TechnicianHomeActivity;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * The technician home screen, started by its own actionStart (nothing in the app starts it): the
 * home feed with its channels and identity switch.
 */
@RunWith(RobolectricTestRunner.class)
public class TechHomeTest {

    private static final String DATA = "tech-home-data";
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

    /**
     * getNextStartedActivity takes the intent that actionStart queued off the queue, and
     * TechScreens.open builds the home from it.
     */
    private static TechnicianHomeActivity home() throws Exception {
        TechnicianHomeActivity.actionStart(RuntimeEnvironment.getApplication());
        Intent start = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return TechScreens.open(TechnicianHomeActivity.class, start);
    }

    /** Whether the home asked for the modules of that channel (as its tab opens), by id or by "keywords=K". */
    private static boolean modulesAsked(String classifyId) {
        // "31" becomes "classifyId=31", while an argument such as "keywords=stent" is used as it
        // is.
        String param = classifyId.startsWith("keywords=") ? classifyId : "classifyId=" + classifyId;
        for (Map<String, Object> r : backend.requests()) {
            // The params text gets a comma appended and each "}" turned into ",", so ids match
            // whole. For example, "{classifyId=31}" becomes "{classifyId=31,,", which contains
            // "classifyId=31," but not "classifyId=3,".
            if (String.valueOf(r.get("path")).endsWith("/master/module/getList")
                    && (String.valueOf(r.get("params")) + ",").replace("}", ",").contains(param + ",")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void homeFeedShowsChannelsAndModules() throws Exception {
        TechnicianHomeActivity home = home();
        // Waits for all three at once: the Imaging channel's module request, the Surgery tab's
        // text and the unread badge.
        TechScreens.waitFor(home, () -> modulesAsked("31") && Rows.texts(home.getWindow().getDecorView()).contains("Surgery")
                && home.findViewById(R.id.tv_tech_goto_message_red).getVisibility() == View.VISIBLE);
        List<String> shown = Rows.texts(home.getWindow().getDecorView());
        // " 推荐 " is compared with its surrounding spaces, as the tab shows it.
        assertTrue(shown.toString(), shown.contains(" 推荐 ") && shown.contains("Imaging") && shown.contains("Surgery"));
        assertTrue("the Imaging channel's modules were asked for", modulesAsked("31"));
        assertEquals("my unread message shows the badge", View.VISIBLE,
                home.findViewById(R.id.tv_tech_goto_message_red).getVisibility());
    }

    /** The subscription tab's dot counts the accounts I follow that have works I have not seen. */
    @Test
    public void subscriptionTabDotCountsMyUpdatedFollows() throws Exception {
        TechnicianHomeActivity home = home();
        TextView dot = home.findViewById(R.id.tech_imgTab3Red);
        // Waits for the getLivingCount request and the dot showing; the dot's text must then be
        // the count 2.
        TechScreens.waitFor(home, () -> TechScreens.sent(backend, "getLivingCount") && dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals("2", dot.getText().toString());
    }

    @Test
    public void pickedChannelIsSavedAndBecomesATab() throws Exception {
        TechnicianHomeActivity home = home();
        TechScreens.waitFor(home, () -> Rows.texts(home.getWindow().getDecorView()).contains("Surgery"));
        home.findViewById(R.id.tech_home_tab_more_rl).performClick();
        SubscribedChannels2Activity channels = TechScreens.follow(home, SubscribedChannels2Activity.class);
        RecyclerView right = channels.findViewById(R.id.rlv_child_home_data_right);
        TechScreens.waitFor(channels, () -> Rows.texts(right).contains("Cardiology"));
        // The tap goes to the Cardiology row's tv_channels_right_view, not to the row itself.
        Rows.row(right, "Cardiology").findViewById(R.id.tv_channels_right_view).performClick();
        // Closing the picker makes the home rebuild its tabs, which is seen as a module request
        // for channel 33.
        channels.findViewById(R.id.iv_channeel_close).performClick();
        TechScreens.waitFor(home, () -> modulesAsked("33"));
        // Three home_classify records must be saved, with the picked channel's id 33 in the first
        // one.
        assertEquals(3, backend.records("home_classify").size());
        assertEquals("33", backend.records("home_classify").get(0).get("classifyId"));
        assertTrue("the home rebuilt its tabs with the new channel", modulesAsked("33"));
    }

    /** A keyword channel made in the picker is saved with my channels and becomes a tab of its keyword. */
    @Test
    public void keywordChannelIsSavedAndBecomesATab() throws Exception {
        TechnicianHomeActivity home = home();
        TechScreens.waitFor(home, () -> Rows.texts(home.getWindow().getDecorView()).contains("Surgery"));
        home.findViewById(R.id.tech_home_tab_more_rl).performClick();
        SubscribedChannels2Activity channels = TechScreens.follow(home, SubscribedChannels2Activity.class);
        // my channels shown (their answer sets the list that the picker's result is added to)
        RecyclerView mine = channels.findViewById(R.id.rlv_subscribed_channels_view);
        TechScreens.waitFor(channels, () -> mine.getAdapter() != null);
        channels.findViewById(R.id.ll_sustom_goto).performClick();
        // The result request is peeked before follow, so its intent is still at hand to deliver
        // the result back to the picker.
        Intent ask = shadowOf(channels).peekNextStartedActivityForResult().intent;
        CustomClassifyActivity custom = TechScreens.follow(channels, CustomClassifyActivity.class);
        ((EditText) custom.findViewById(R.id.et_custom_classify)).setText("stent");
        custom.findViewById(R.id.tv_sure_class).performClick();
        TechScreens.waitFor(custom, custom::isFinishing);
        // Robolectric does not pass results between activities by itself; receiveResult delivers
        // the custom screen's code and intent to the picker as its onActivityResult.
        shadowOf(channels).receiveResult(ask, shadowOf(custom).getResultCode(), shadowOf(custom).getResultIntent());
        channels.findViewById(R.id.iv_channeel_close).performClick();
        TechScreens.waitFor(home, () -> modulesAsked("keywords=stent"));
        assertEquals("stent", backend.records("home_classify").get(0).get("classifyName"));
        // classifyType is compared as text through String.valueOf, whatever type the record holds
        // it as.
        assertEquals("2", String.valueOf(backend.records("home_classify").get(0).get("classifyType")));
        assertTrue("the home asked the keyword tab's modules by its keyword", modulesAsked("keywords=stent"));
    }

    /** The association identity (7) shows the portal with my committees and my menu. */
    @Test
    public void associationPortalShowsMyCommittees() throws Exception {
        // The identity is saved before the home starts, so the home reads "7" when it opens.
        UserPreferences.saveIdentity("7");
        TechnicianHomeActivity home = home();
        View portal = home.findViewById(R.id.fr_association_identity);
        TechScreens.waitFor(home, () -> Rows.texts(portal).contains("Clinical engineering"));
        List<String> shown = Rows.texts(portal);
        assertEquals(View.VISIBLE, portal.getVisibility());
        assertTrue(shown.toString(), shown.contains("Clinical engineering") && shown.contains("Committee news"));
    }

    /** A committee followed from the portal's list of all committees joins mine and leaves the list to follow. */
    @Test
    public void followedCommitteeJoinsMyCommittees() throws Exception {
        UserPreferences.saveIdentity("7");
        TechnicianHomeActivity home = home();
        View portal = home.findViewById(R.id.fr_association_identity);
        TechScreens.waitFor(home, () -> Rows.texts(portal).contains("查看全部分会"));
        // ll_parent_more is looked up inside assistant_home_follow_committee_view, the committee
        // section of the portal.
        portal.findViewById(R.id.assistant_home_follow_committee_view).findViewById(R.id.ll_parent_more).performClick();
        AssociationFollowCommotteeAllActivity all = TechScreens.follow(home, AssociationFollowCommotteeAllActivity.class);
        RecyclerView grid = all.findViewById(R.id.all_classify);
        RecyclerView mine = all.findViewById(R.id.top_view_lab);
        TechScreens.waitFor(all, () -> Rows.texts(grid).contains("Nursing devices") && Rows.texts(mine).contains("Clinical engineering"));
        // Checked before following: a committee already followed does not appear in the list of
        // all committees.
        assertFalse("a committee I follow is not offered", Rows.texts(grid).contains("Clinical engineering"));
        // The add button is the iv_all_add of the Nursing devices row.
        Rows.row(grid, "Nursing devices").findViewById(R.id.iv_all_add).performClick();
        TechScreens.waitFor(all, () -> Rows.texts(mine).contains("Nursing devices") && !Rows.texts(grid).contains("Nursing devices"));
        assertTrue(Rows.texts(mine).toString(), Rows.texts(mine).contains("Nursing devices"));
        assertFalse(Rows.texts(grid).contains("Nursing devices"));
        // The new follow is the second association_mine record, with associationId 8.
        assertEquals("8", backend.records("association_mine").get(1).get("associationId"));
    }

    /** A class added in the portal's menu editor is saved with my menu, and the portal's menu shows it. */
    @Test
    public void menuClassAddedShowsInThePortal() throws Exception {
        UserPreferences.saveIdentity("7");
        TechnicianHomeActivity home = home();
        View portal = home.findViewById(R.id.fr_association_identity);
        TechScreens.waitFor(home, () -> Rows.texts(portal).contains("Committee news"));
        // The menu list is looked up inside assistant_home_interested_view, the portal's menu
        // section.
        RecyclerView menu = portal.findViewById(R.id.assistant_home_interested_view).findViewById(R.id.interested_list);
        Rows.row(menu, "更多").performClick();
        AssociationMenuChannelActivity editor = TechScreens.follow(home, AssociationMenuChannelActivity.class);
        RecyclerView all = editor.findViewById(R.id.all_classify);
        RecyclerView mine = editor.findViewById(R.id.micro_classify_top_view_lab);
        TechScreens.waitFor(editor, () -> Rows.texts(all).contains("Standards") && Rows.texts(mine).contains("Committee news"));
        assertFalse("a class of my menu is not offered", Rows.texts(all).contains("Committee news"));
        Rows.row(all, "Standards").findViewById(R.id.tv_add_home_view).performClick();
        TechScreens.waitFor(editor, () -> Rows.texts(mine).contains("Standards") && !Rows.texts(all).contains("Standards"));
        // The home's portal menu updates separately from the editor, so the test waits on the home
        // too.
        TechScreens.waitFor(home, () -> Rows.texts(menu).contains("Standards"));
        // The menu lists my classes in order, with 更多 last.
        assertEquals(Arrays.asList("Committee news", "Standards", "更多"), Rows.texts(menu));
        assertFalse(Rows.texts(all).contains("Standards"));
    }

    /** The rule: a keyword that finds 3 items or fewer is saved only once the user confirms it in the hint. */
    @Test
    public void rareKeywordIsSavedOnlyWhenConfirmed() throws Exception {
        // A bare Activity serves only as the host that actionStart starts from.
        Activity channels = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        CustomClassifyActivity.actionStart(channels);
        CustomClassifyActivity custom = TechScreens.follow(channels, CustomClassifyActivity.class);
        ((EditText) custom.findViewById(R.id.et_custom_classify)).setText("pump");
        custom.findViewById(R.id.tv_sure_class).performClick();
        // Waits for a showing dialog whose views include the 仍要添加 text, which is the hint for a
        // rare keyword.
        TechScreens.waitFor(custom, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Rows.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("仍要添加"));
        assertTrue("nothing saved before the hint is answered", backend.records("user_classify").isEmpty());
        View hint = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Clicks each touchable TextView in the hint whose text is 仍要添加.
        for (View button : hint.getTouchables()) {
            if (button instanceof TextView && "仍要添加".equals(((TextView) button).getText().toString())) {
                button.performClick();
            }
        }
        TechScreens.waitFor(custom, custom::isFinishing);
        assertEquals("pump", backend.records("user_classify").get(0).get("classifyName"));
        // Once confirmed, the screen finishes with RESULT_OK and pump is saved as the first
        // user_classify record.
        assertEquals(Activity.RESULT_OK, shadowOf(custom).getResultCode());
    }
}
