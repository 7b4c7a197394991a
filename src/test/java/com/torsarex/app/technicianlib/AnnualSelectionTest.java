/*
 * Checks the annual-selection screens against a backend seeded from "medical-data". Screens are
 * opened by app link, by ARouter route, or through MedicalHelp, with sign-in before each test. The
 * flow goes from seasons to their prizes, and from a prize to its groups and winners. The group
 * list by city filters prizes and winners by province, and its province picker popup switches that
 * province. Search and the candidate profile are checked on their own. Each test polls with
 * TechScreens.waitFor until a text loaded from the server appears, then asserts on it. shown reads
 * the address that Glide was asked to load into an ImageView.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.view.listener.CommonQuickSideBarView;
import com.torsarex.app.technicianlib.hyglist.activity.AwardsHomepageActivity;
import com.torsarex.app.technicianlib.hyglist.activity.GroupListActivity;
import com.torsarex.app.technicianlib.hyglist.activity.GroupListCityActivity;
import com.torsarex.app.technicianlib.hyglist.activity.MedicalNewSearchActivity;
import com.torsarex.app.technicianlib.hyglist.activity.MedicalWorkersHomeActivity;
import com.torsarex.app.technicianlib.hyglist.activity.SelectionUserInfoActivity;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/**
 * The annual selection, by the medicalProfessionals link: its seasons with their prize
 * counts; a candidate's profile, by the medicalProfessionalsHomePager link.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnualSelectionTest {

    /**
     * The seed name is used both to start the backend and to sign in.
     */
    private static final String DATA = "medical-data";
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
    public void selectionListsItsSeasons() throws Exception {
        MedicalWorkersHomeActivity home = TechScreens.openByLink("haoyigong://open?type=medicalProfessionals",
                MedicalWorkersHomeActivity.class);
        RecyclerView seasons = home.findViewById(R.id.hyg_list_home_rlv_list);
        // The season row's winner summary, with counts for the individual and team groups.
        TechScreens.waitFor(home, () -> Rows.texts(seasons).contains("获奖者:个人组2人,团队组1个"));
        assertTrue(Rows.texts(seasons).toString(), Rows.texts(seasons).contains("获奖者:个人组2人,团队组1个"));
    }

    /** A season's row opens its prizes; a prize opens its groups with their winners. */
    @Test
    public void seasonOpensItsPrizesAndAPrizeItsWinners() throws Exception {
        MedicalWorkersHomeActivity home = TechScreens.openByLink("haoyigong://open?type=medicalProfessionals",
                MedicalWorkersHomeActivity.class);
        RecyclerView seasons = home.findViewById(R.id.hyg_list_home_rlv_list);
        TechScreens.waitFor(home, () -> Rows.row(seasons, "获奖者:个人组2人,团队组1个") != null);
        Rows.row(seasons, "获奖者:个人组2人,团队组1个").performClick();
        // Tapping the season row starts the awards page, which follow then builds.
        AwardsHomepageActivity awards = TechScreens.follow(home, AwardsHomepageActivity.class);
        RecyclerView prizes = awards.findViewById(R.id.hyg_list_awards_rlv_list);
        TechScreens.waitFor(awards, () -> Rows.texts(prizes).contains("获奖:2人"));
        // Rows.texts returns the rows in order: each prize name followed by its winner count,
        // where individuals are counted in 人 and teams in 组.
        assertEquals("[个人组, 获奖:2人, 团队组, 获奖:1组]", Rows.texts(prizes).toString());   // their winners counted

        // A prize row opens that prize's groups and their winners.
        Rows.row(prizes, "个人组").performClick();
        GroupListActivity groups = TechScreens.follow(awards, GroupListActivity.class);
        TechScreens.waitFor(groups, () -> Rows.texts(groups.getWindow().getDecorView()).contains("Zhang Wei"));
        List<String> shown = Rows.texts(groups.getWindow().getDecorView());
        // Each group shows its winner count in brackets, and a group with no winners is left out.
        assertTrue(shown.toString(), shown.contains("Clinical engineers(1)"));
        assertFalse(shown.contains("Ward teams(0)"));
    }

    /** A prize's group list, as the selection opens it: its header shows the season's own image. */
    @Test
    public void groupListHeaderShowsTheSeasonsImage() throws Exception {
        // A bare activity is built first, so follow has a screen from which to pick up the started
        // activity.
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.galtatec.common.help.MedicalHelp.startGroupListActivity("9", "", "41", "个人组", "2026", "0");
        GroupListActivity groups = TechScreens.follow(host, GroupListActivity.class);
        // The header image view, whose load request is read through shown.
        android.widget.ImageView header = groups.findViewById(R.id.iv_top_img);
        // The wait needs both the winners and the header's load request, because the image address
        // arrives with the server data.
        TechScreens.waitFor(groups, () -> Rows.texts(groups.getWindow().getDecorView()).contains("Zhang Wei")
                && "https://files.example.invalid/selection-2026.png".equals(shown(header)));
        assertEquals("https://files.example.invalid/selection-2026.png", shown(header));
    }

    /** The address that the image loader (Glide, which keeps its request as the view's tag) was asked to show in view. */
    private static Object shown(android.widget.ImageView view) throws Exception {
        // Glide keeps its request as the view's tag, so any other tag, or none at all, gives null.
        Object request = view.getTag();
        if (!(request instanceof com.bumptech.glide.request.GenericRequest)) {
            return null;
        }
        // The model field is private and is read by reflection; it holds what was passed to
        // Glide's load().
        java.lang.reflect.Field model = com.bumptech.glide.request.GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /**
     * The group list by city, as the web bridge opens it: Beijing's prizes; its province picker lists
     * the season's areas by letter, and Shanghai gives Shanghai's prizes.
     */
    @Test
    public void groupListByCityPicksAnotherProvince() throws Exception {
        // The route carries every extra the page expects; province code "11" is paired with the
        // name Beijing, and prizeId is left empty.
        GroupListCityActivity city = TechScreens.route(ARouter.getInstance().build("/TechnicianLib/GroupListCityActivity")
                .withString("activityId", "9").withString("provinceCode", "11").withString("prizeId", "")
                .withString("name", "Beijing").withString("activityYear", "2026").withString("num", "1"), GroupListCityActivity.class);
        RecyclerView prizes = city.findViewById(R.id.hyg_group_list_rlv_list);
        // The team prize's count is the last row, so once it shows, the whole list has loaded.
        TechScreens.waitFor(city, () -> Rows.texts(prizes).contains("获奖:0组"));
        assertEquals("[个人组, 获奖:1人, 团队组, 获奖:0组]", Rows.texts(prizes).toString());

        // the picker opens once its areas have come
        TechScreens.waitFor(city, () -> {
            // The picker is opened only when no popup exists yet, so later polls don't open it
            // again; clicks before the areas arrive are simply retried.
            if (shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null) {
                city.findViewById(R.id.ll_city_area_list).performClick();
            }
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        // The newest popup that the application has shown is the province picker.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The side bar holds one letter for each initial among the areas.
        assertEquals("[B, S]", picker.<CommonQuickSideBarView>findViewById(R.id.quickSideBarView).getLetters().toString());
        RecyclerView areas = picker.findViewById(R.id.recyclerView);
        // Each area is listed with its count in brackets.
        assertEquals("[Beijing (1), Shanghai (2)]", Rows.texts(areas).toString());
        // The click goes to the name view inside the area's row.
        Rows.row(areas, "Shanghai (2)").findViewById(R.id.tv_name).performClick();
        // The prize counts reload for Shanghai, and the team prize now has one winner.
        TechScreens.waitFor(city, () -> Rows.texts(prizes).contains("获奖:1组"));
        // The province label takes the picked area's name and count.
        assertEquals("Shanghai(2)", ((TextView) city.findViewById(R.id.province_name)).getText().toString());
        assertEquals("[个人组, 获奖:1人, 团队组, 获奖:1组]", Rows.texts(prizes).toString());
    }

    /**
     * The group list by city: a prize opened from Beijing's page lists Beijing's winners only, and from Shanghai's page,
     * once the picker gives it, Shanghai's.
     */
    @Test
    public void groupListByCityListsTheProvincesWinners() throws Exception {
        GroupListCityActivity city = TechScreens.route(ARouter.getInstance().build("/TechnicianLib/GroupListCityActivity")
                .withString("activityId", "9").withString("provinceCode", "11").withString("prizeId", "")
                .withString("name", "Beijing").withString("activityYear", "2026").withString("num", "1"), GroupListCityActivity.class);
        RecyclerView prizes = city.findViewById(R.id.hyg_group_list_rlv_list);
        TechScreens.waitFor(city, () -> Rows.texts(prizes).contains("获奖:0组"));
        // The prize opens a group list filtered to the province currently on the page.
        Rows.row(prizes, "个人组").performClick();
        GroupListActivity beijing = TechScreens.follow(city, GroupListActivity.class);
        TechScreens.waitFor(beijing, () -> Rows.texts(beijing.getWindow().getDecorView()).contains("Zhang Wei"));
        List<String> shown = Rows.texts(beijing.getWindow().getDecorView());
        // Beijing's list has Zhang Wei and does not have Li Na.
        assertTrue(shown.toString(), shown.contains("Clinical engineers(1)") && !shown.contains("Li Na"));

        // The same retrying open of the picker as in the test above.
        TechScreens.waitFor(city, () -> {
            if (shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null) {
                city.findViewById(R.id.ll_city_area_list).performClick();
            }
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        RecyclerView areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        Rows.row(areas, "Shanghai (2)").findViewById(R.id.tv_name).performClick();
        TechScreens.waitFor(city, () -> Rows.texts(prizes).contains("获奖:1组"));
        // After the province switch, the same prize row now opens Shanghai's winners.
        Rows.row(prizes, "个人组").performClick();
        GroupListActivity shanghai = TechScreens.follow(city, GroupListActivity.class);
        TechScreens.waitFor(shanghai, () -> Rows.texts(shanghai.getWindow().getDecorView()).contains("Li Na"));
        shown = Rows.texts(shanghai.getWindow().getDecorView());
        // Shanghai's list has Li Na's group and does not have Zhang Wei.
        assertTrue(shown.toString(), shown.contains("Clinical technicians(1)") && !shown.contains("Zhang Wei"));
    }

    /** The candidates' search (MedicalHelp's route) finds the candidates by name. */
    @Test
    public void searchFindsCandidatesByName() throws Exception {
        // The route path that MedicalHelp uses for search.
        MedicalNewSearchActivity search = TechScreens.route("/TechnicianLib/MedicalNewSearchActivity", MedicalNewSearchActivity.class);
        ((EditText) search.findViewById(R.id.quary)).setText("Zhang");
        search.findViewById(R.id.search_ok_tv).performClick();
        TextView count = search.findViewById(R.id.tv_medial_num);
        // The result count comes from the server, so the wait ends once it shows.
        TechScreens.waitFor(search, () -> "共1个结果".equals(count.getText().toString()));
        assertEquals("共1个结果", count.getText().toString());
    }

    /** Searching with the box empty (its hint the placeholder) asks for a keyword and sends no search. */
    @Test
    public void searchWithAnEmptyBoxAsksForAKeyword() throws Exception {
        MedicalNewSearchActivity search = TechScreens.route("/TechnicianLib/MedicalNewSearchActivity", MedicalNewSearchActivity.class);
        // The box starts out empty, with the placeholder shown as its hint.
        assertEquals("请搜索候选人姓名", ((EditText) search.findViewById(R.id.quary)).getHint().toString());
        search.findViewById(R.id.search_ok_tv).performClick();
        // Runs the queued main-thread work so the toast is shown before it is read.
        TechScreens.idle();
        // The toast uses a custom view, so its text is read from the framework's title view.
        assertEquals("请输入关键字", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.torsarex.app.frameworklib.R.id.textMsgTitle)).getText().toString());
        // TechScreens.sent reports whether the backend received a request on that path; here it
        // must not have.
        assertTrue(!TechScreens.sent(backend, "/search/getAnnualSelection/v620"));
    }

    @Test
    public void candidateProfileShowsTheCandidate() throws Exception {
        // The params JSON carries the candidate's id, encoded for the URL.
        SelectionUserInfoActivity candidate = TechScreens.openByLink("haoyigong://open?type=medicalProfessionalsHomePager&params="
                + Uri.encode("{\"id\":\"501\"}"), SelectionUserInfoActivity.class);
        TextView name = candidate.findViewById(R.id.tv_selection_user_info_name);
        TechScreens.waitFor(candidate, () -> "Zhang Wei".equals(name.getText().toString()));
        assertEquals("Zhang Wei", name.getText().toString());
        // The candidate's hospital and role, as the server sends them.
        assertEquals("City Hospital Engineer", ((TextView) candidate.findViewById(R.id.tv_selection_user_info_info)).getText().toString());
    }
}
