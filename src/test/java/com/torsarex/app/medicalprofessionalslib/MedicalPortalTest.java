/*
 * Robolectric tests that drive the medical-professionals portal against a local BackendServer
 * seeded from the medical-data set. Each test opens a screen by its link, by an intent, or by a
 * tap on the screen before it. It then waits through TechScreens.waitFor for the server's answer
 * to show, and checks the rows, texts and drawables shown or the requests and records the server
 * kept. The backend starts once for the class; each test signs in before it runs and signs out and
 * clears the stored location after. The filter tests share asks(), which counts the portal's
 * filter-item requests so that a wait can tell a fresh answer from an earlier one, and
 * groupFilter, pick and pickBeijing, which open a filter's popup only once the screen has settled.
 */
package com.torsarex.app.medicalprofessionalslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.model.LocationModel;
import com.torsarex.app.medicalprofessionalslib.ui.activity.MedicalPersonalHomePageActivity;
import com.torsarex.app.medicalprofessionalslib.ui.activity.MedicalProfessionalPreviousActivity;
import com.torsarex.app.medicalprofessionalslib.ui.activity.MedicalProfessionalsHomeActivity;
import com.torsarex.app.medicalprofessionalslib.ui.activity.PreviousListActivity;
import com.torsarex.app.medicalprofessionalslib.ui.widgets.quicksidebar.listener.QuickSideBarView;
import com.torsarex.app.technicianlib.TechScreens;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * The "中国好医工" portal, reached by its haoyigong:// link: the season's counts and its
 * experts; an expert's page whose like is counted once the server has recorded it; past
 * seasons and one season's list.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicalPortalTest {

    /**
     * Name of the data set, passed both to the backend start and to every sign-in.
     */
    private static final String DATA = "medical-data";
    /**
     * Shared by all tests of the class; tests read the requests it received and the records it
     * keeps.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before any test, so every test talks to the same server.
        backend = TechScreens.backend(DATA);
    }

    @Before
    public void signIn() throws Exception {
        // Runs before each test, signing in against the same data set the server was started with.
        TechScreens.signIn(backend, DATA);
    }

    @After
    public void signOut() throws Exception {
        // Pending work is settled first; then the stored user and location are cleared, so the
        // next test starts signed out and with a location only if it sets one itself.
        TechScreens.settle();
        UserPreferences.removeUserInfo();
        // Needed because one test stores a province; left in place, it would change which area the
        // other tests' area filter treats as the user's own.
        IMPreferences.setMyLocation(null);
    }

    private static MedicalProfessionalsHomeActivity openPortal() throws Exception {
        return TechScreens.openByLink("haoyigong://open/MedicalProfessionalsLib/MedicalProfessionalsHomeActivity",
                MedicalProfessionalsHomeActivity.class);
    }

    @Test
    public void portalListsTheExpertsAndAnExpertsLikeIsCounted() throws Exception {
        // Every later step starts from this portal instance; follow reads the activity it starts.
        MedicalProfessionalsHomeActivity portal = openPortal();
        TextView counts = portal.findViewById(R.id.tv_excellent_view);
        RecyclerView list = portal.findViewById(R.id.rlv_square_message);
        // The wait needs both a known expert row and a non-empty counts text, so the assertion
        // below never reads the counts before they are filled in.
        TechScreens.waitFor(portal, () -> Rows.texts(list).contains("Li Na") && counts.length() > 0);
        assertEquals("本届最终获奖：个人组2个，团队组1个", counts.getText().toString());   // the experts of each group

        // The tap goes to the item layout inside the expert's row, which holds the row's click
        // handler; TechScreens.follow then opens the activity the portal started.
        Rows.row(list, "Zhang Wei").findViewById(R.id.ll_layout_item).performClick();
        MedicalPersonalHomePageActivity expert = TechScreens.follow(portal, MedicalPersonalHomePageActivity.class);
        TextView likes = expert.findViewById(R.id.tv_zan_text);
        // The page opens with the like count the server holds for this expert, which the seeded
        // data makes 4.
        TechScreens.waitFor(expert, () -> "点赞(4)".equals(likes.getText().toString()));
        assertEquals("Zhang Wei", ((TextView) expert.findViewById(R.id.tv_name)).getText().toString());

        // Tapping the like area must move the text from 点赞(4) to 点赞(5); the wait passes only after
        // that change appears on the page.
        expert.findViewById(R.id.ll_zan).performClick();
        TechScreens.waitFor(expert, () -> "点赞(5)".equals(likes.getText().toString()));
        assertEquals("点赞(5)", likes.getText().toString());
        // The follow tap is checked on the server side: the wait ends once the backend has
        // received an addOrDeleteFollow request.
        expert.findViewById(R.id.iv_attention).performClick();
        TechScreens.waitFor(expert, () -> TechScreens.sent(backend, "addOrDeleteFollow"));

        // opened again: my like, the count with it and my follow, from the records
        MedicalPersonalHomePageActivity again = TechScreens.open(MedicalPersonalHomePageActivity.class, expert.getIntent());
        // The second page is built from the first page's intent, so it shows the same expert; its
        // like and follow state can only come from what the server recorded.
        TextView shown = again.findViewById(R.id.tv_zan_text);
        ImageView follow = again.findViewById(R.id.iv_attention);
        // Drawables are compared by the resource id their shadow says they were created from; the
        // wait needs both the text and the follow icon, since either may arrive later than the
        // other.
        TechScreens.waitFor(again, () -> "点赞(5)".equals(shown.getText().toString())
                && shadowOf(follow.getDrawable()).getCreatedFromResId() == R.drawable.attention_select);
        assertEquals("点赞(5)", shown.getText().toString());
        // The like icon must show the pressed drawable, which tells that this user's like was
        // recorded and not just counted.
        assertEquals(R.drawable.base_option_praised_pressed,
                shadowOf(again.<ImageView>findViewById(R.id.iv_zan_img).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.attention_select, shadowOf(follow.getDrawable()).getCreatedFromResId());
    }

    /** An expert's page shows the expert's products with their prices, and the discount tip of the products. */
    @Test
    public void anExpertsPageShowsTheExpertsProductsAndTheirDiscountTip() throws Exception {
        // Opens the page of expert id "1" directly through the "id" extra, without going through
        // the portal.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicalPersonalHomePageActivity.class).putExtra("id", "1");
        MedicalPersonalHomePageActivity expert = TechScreens.open(MedicalPersonalHomePageActivity.class, intent);
        RecyclerView products = expert.findViewById(R.id.rlv_production_list);
        // Waits for the product section to become visible and for one known product row, so the
        // row texts read below are complete.
        TechScreens.waitFor(expert, () -> expert.findViewById(R.id.ll_product_view).getVisibility() == View.VISIBLE
                && Rows.texts(products).contains("呼吸机保养手册"));
        // Rows.texts gives every text shown in the list's rows; the checks below look for names
        // and price labels among them.
        List<String> shown = Rows.texts(products);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("呼吸机维修实战课", "80元", "呼吸机保养手册", "50金币")));
        assertTrue(shown.toString(), !shown.contains("超声探头检修指南"));   // another expert's
        // The discount tip row must be visible, and the next line checks its wording.
        assertEquals(View.VISIBLE, expert.findViewById(R.id.rl_tip_item).getVisibility());
        assertEquals("会员购买专家产品享8折", ((TextView) expert.findViewById(R.id.tv_medial_details_tip)).getText().toString());
    }

    /** A group pinned in the group filter is still pinned when the portal opens again. */
    @Test
    public void pinnedGroupStaysPinnedWhenThePortalOpensAgain() throws Exception {
        // The request count is taken before the portal opens, so groupFilter waits for this
        // portal's own filter-item request and not for an earlier one.
        int asked = asks();
        MedicalProfessionalsHomeActivity portal = openPortal();
        RecyclerView groups = groupFilter(portal, asked);
        // Rows.texts lists each row's texts in row order. Every group row other than 全部 carries
        // its pin action after its name, so 置顶 appears once after each of the two groups.
        assertEquals("[全部 (3), Individual (2), 置顶, Team (1), 置顶]", Rows.texts(groups).toString());
        // The pin action is the arrow view inside the team group's row; the wait below requires
        // exactly one hyg_stick record on the server.
        Rows.row(groups, "Team (1)").findViewById(R.id.arrow_tv).performClick();
        TechScreens.waitFor(portal, () -> backend.records("hyg_stick").size() == 1);

        // Counted again because the first open already raised the count; reusing the old value
        // would let the wait pass before the second portal has asked.
        asked = asks();
        MedicalProfessionalsHomeActivity again = openPortal();
        RecyclerView shown = groupFilter(again, asked);
        // On the reopened portal the pinned group's action reads 取消置顶, and the other group is
        // unchanged.
        assertEquals("[全部 (3), Individual (2), 置顶, Team (1), 取消置顶]", Rows.texts(shown).toString());
    }

    /** The portal's group filter, opened once the portal's filter items have come. */
    private static RecyclerView groupFilter(MedicalProfessionalsHomeActivity portal, int asked) throws Exception {
        // Waits for a filter-item request beyond the count the caller took, and for the expert
        // list to be filled.
        TechScreens.waitFor(portal, () -> asks() > asked && Rows.texts(portal.<RecyclerView>findViewById(R.id.rlv_square_message)).contains("Li Na"));
        // Ten more idle passes run the work posted after the answer, before the filter header is
        // tapped.
        for (int i = 0; i < 10; i++) {
            TechScreens.idle();
        }
        portal.findViewById(R.id.layout_group_view).performClick();
        // Advancing the main looper by 500 ms lets posted or delayed work, including the popup's
        // showing, run before the popup is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The filter opens as a PopupWindow, so its list is reached through the latest popup the
        // application shadow recorded, not through the activity.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.recycle_view);
        // The popup may be shown before its rows are bound; this waits for a known group row.
        TechScreens.waitFor(portal, () -> Rows.texts(list).contains("Team (1)"));
        return list;
    }

    /** How many times the portal's filter items were asked for. */
    private static int asks() {
        // Adds one for each request whose method is the filter-item method. For example, two
        // portal opens and one filter pick give 3; other methods add nothing.
        int n = 0;
        for (Map<String, Object> r : backend.requests()) {
            n += "getAppHygDataItemInfo_v30".equals(r.get("method")) ? 1 : 0;
        }
        return n;
    }

    /** A past season lists its own experts, not the present season's. */
    @Test
    public void pastSeasonsOpenTheirList() throws Exception {
        // openSeason goes through the portal and the past-seasons list to a single season's list.
        PreviousListActivity season = openSeason();
        RecyclerView experts = season.findViewById(R.id.rlv_square_message);
        TechScreens.waitFor(season, () -> Rows.texts(experts).contains("Zhang Wei"));
        // names() keeps only the three known expert names, in row order. The season must show
        // exactly two of them in this order; the third name, which the present season shows, must
        // be absent.
        assertEquals(Arrays.asList("Zhang Wei", "Li Na"), names(experts));
    }

    /**
     * The portal's group and award filters keep the experts of the one picked, 全部 all of them again; the
     * area filter's own province (by the location) keeps the province's experts, another area its own.
     */
    @Test
    public void portalGroupAwardAndOwnProvinceKeepTheirExperts() throws Exception {
        // The stored location's province is what the area filter offers as the user's own, as the
        // row text 本省：Shanghai shows.
        LocationModel here = new LocationModel();
        here.setProvince("Shanghai");
        IMPreferences.setMyLocation(here);
        // Taken before the open, so the first wait needs the portal's own filter-item request.
        int asked = asks();
        MedicalProfessionalsHomeActivity portal = openPortal();
        RecyclerView experts = portal.findViewById(R.id.rlv_square_message);
        // All three experts must show before any filter is picked, so every pick below starts from
        // the full list.
        TechScreens.waitFor(portal, () -> asks() > asked && names(experts).size() == 3);

        // Each pick takes a fresh request count, so every choice has to trigger a new filter-item
        // request, and the list must then match the expected names exactly.
        pick(portal, R.id.layout_group_view, R.id.recycle_view, "Team (1)", experts, "Li Na");
        // Choosing 全部 again must bring back all three experts, which shows that the group choice
        // is undone.
        pick(portal, R.id.layout_group_view, R.id.recycle_view, "全部 (3)", experts, "Zhang Wei", "Li Na", "Chen Jie");
        // The award filter works the same way but is opened from its own header.
        pick(portal, R.id.layout_awards_view, R.id.recycle_view, "Gold (1)", experts, "Zhang Wei");
        pick(portal, R.id.layout_awards_view, R.id.recycle_view, "全部 (3)", experts, "Zhang Wei", "Li Na", "Chen Jie");
        // The area filter's list has a different id, and its rows are tapped on their name view;
        // the own-province row keeps the one expert of that province.
        pick(portal, R.id.layout_address_view, R.id.recyclerView, "本省：Shanghai", experts, "Li Na");
        pick(portal, R.id.layout_address_view, R.id.recyclerView, "Beijing (2)", experts, "Zhang Wei", "Chen Jie");   // counted as it lists
    }

    /** Opens a filter, once its entries have come, picks the row showing that text and waits for the experts it keeps. */
    private static void pick(Activity screen, int filter, int listId, String row, RecyclerView experts, String... kept) throws Exception {
        // Taken before the tap, so the wait below also needs the request that the choice triggers.
        int asked = asks();
        // Ten idle passes let earlier answers settle before the filter header is tapped.
        for (int i = 0; i < 10; i++) {
            TechScreens.idle();
        }
        screen.findViewById(filter).performClick();
        // Half a second on the main looper lets the popup be shown before it is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The rows are read from the content view of the most recent popup, which is the filter
        // just opened.
        RecyclerView list = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(listId);
        // Rows.row gives the row showing that text, or null while it is not there yet; the wait
        // ends on the first non-null result.
        TechScreens.waitFor(screen, () -> Rows.row(list, row) != null);
        View picked = Rows.row(list, row);
        (listId == R.id.recyclerView ? picked.findViewById(R.id.tv_name) : picked).performClick();
        // Both conditions are needed: a new request and the exact list of names, so a list left
        // over from the previous choice cannot pass.
        TechScreens.waitFor(screen, () -> asks() > asked && names(experts).equals(Arrays.asList(kept)));
        // The row text is the assertion's message, so a failure tells which choice gave the wrong
        // list.
        assertEquals(row, Arrays.asList(kept), names(experts));
    }

    /** The experts' names that the list shows. */
    private static List<String> names(RecyclerView experts) {
        // Texts that are not one of the three names are dropped and row order is kept. For
        // example, texts [name A, label, name B] give [name A, name B].
        List<String> names = new ArrayList<>();
        for (String text : Rows.texts(experts)) {
            if (Arrays.asList("Zhang Wei", "Li Na", "Chen Jie").contains(text)) {
                names.add(text);
            }
        }
        return names;
    }

    /** Past seasons, then the row of 第八届. */
    private static PreviousListActivity openSeason() throws Exception {
        // The path goes portal, then the past-seasons screen, then one season; each step starts a
        // new activity that follow opens.
        MedicalProfessionalsHomeActivity portal = openPortal();
        portal.findViewById(R.id.view_previous).performClick();
        MedicalProfessionalPreviousActivity previous = TechScreens.follow(portal, MedicalProfessionalPreviousActivity.class);
        RecyclerView seasons = previous.findViewById(R.id.rlv_square_message);
        // Waits for the 第八届 row, and the assertion that follows prints all row texts if it never
        // came.
        TechScreens.waitFor(previous, () -> Rows.texts(seasons).contains("第八届"));
        assertTrue(Rows.texts(seasons).toString(), Rows.texts(seasons).contains("第八届"));

        // The tap goes to the tl_layout_produce view inside the season's row, which opens that
        // season's list.
        Rows.row(seasons, "第八届").findViewById(R.id.tl_layout_produce).performClick();
        return TechScreens.follow(previous, PreviousListActivity.class);
    }

    /** The portal's area filter shows the areas by letter; Beijing keeps only Beijing's experts. */
    @Test
    public void portalAreaFilterKeepsTheAreasExperts() throws Exception {
        // Taken before the portal opens, so pickBeijing waits for the portal's own request.
        int asked = asks();
        MedicalProfessionalsHomeActivity portal = openPortal();
        pickBeijing(portal, asked);
    }

    /** The same filter on a past season's list. */
    @Test
    public void pastSeasonAreaFilterKeepsTheAreasExperts() throws Exception {
        // Taken before openSeason, which opens the portal on its way and therefore asks once
        // before the season list does.
        int asked = asks();
        PreviousListActivity season = openSeason();
        pickBeijing(season, asked + 1); // the season's own ask, after the portal's
    }

    /** Opens the area filter once its areas have come, picks Beijing and waits for the list it gives. */
    private static void pickBeijing(Activity screen, int asked) throws Exception {
        // Both the portal and the season list use the rlv_square_message id for their expert list,
        // so one helper serves both screens.
        RecyclerView experts = screen.findViewById(R.id.rlv_square_message);
        // Waits for a request beyond the caller's count and for an expert known to be outside
        // Beijing, so the list starts unfiltered.
        TechScreens.waitFor(screen, () -> asks() > asked && Rows.texts(experts).contains("Li Na"));
        // Ten idle passes let queued work finish before the area header is tapped.
        for (int i = 0; i < 10; i++) {
            TechScreens.idle();
        }
        // The area header opens a popup whose content holds a letter side bar and the area list.
        screen.findViewById(R.id.layout_address_view).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The side bar's letters, as a list's string, must be exactly B and S.
        assertEquals("[B, S]", popup.<QuickSideBarView>findViewById(R.id.quickSideBarView).getLetters().toString());
        // The Beijing row is tapped on its name view, the view that takes the tap in area rows.
        Rows.row(popup.findViewById(R.id.recyclerView), "Beijing (2)").findViewById(R.id.tv_name).performClick();
        // The wait needs an expert outside Beijing to be gone and one inside it to remain; either
        // condition alone could pass on a stale or empty list.
        TechScreens.waitFor(screen, () -> !Rows.texts(experts).contains("Li Na") && Rows.texts(experts).contains("Zhang Wei"));
        // The area header then shows the chosen area's name.
        assertEquals("Beijing", screen.<TextView>findViewById(R.id.tv_address_view).getText().toString());
        assertTrue(Rows.texts(experts).toString(), !Rows.texts(experts).contains("Li Na") && Rows.texts(experts).contains("Zhang Wei"));
    }
}
