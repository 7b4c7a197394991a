/*
 * Robolectric tests of one association's home page and its "more" pages, checked against a backend
 * loaded from association-data. The home page is opened through its haoyigong link; the more pages
 * are routed through ARouter with a full set of string extras, using entrance 4 for a menu class
 * and 3 for a module, with type choosing the module. The more helper opens a module's page, and
 * picked reads that page's rows in order, after first choosing an entry in the sort tab's popup
 * when one is given. Every check polls with TechScreens.waitFor, because the lists fill in only
 * after the server's replies arrive.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.technicianlib.association_physicians.activity.AssociationHomePageActivity;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/**
 * One association's home page, by the associationHomepage link: its own tabs and the
 * modules of its first tab from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AssociationPageTest {

    /**
     * The data set that holds association 7 with its tabs, modules, lives and series.
     */
    private static final String DATA = "association-data";
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class, so every test reads the same server.
        backend = TechScreens.backend(DATA);
    }

    @Before
    public void signIn() throws Exception {
        // Each test signs in before it runs.
        TechScreens.signIn(backend, DATA);
    }

    @After
    public void signOut() throws Exception {
        // Pending work is settled before the user is removed.
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    @Test
    public void pageShowsTheAssociationsTabsAndModules() throws Exception {
        // The params are a JSON object, URI-encoded into the link; associationId 7 selects the
        // association whose seeded modules are expected.
        AssociationHomePageActivity page = TechScreens.openByLink("haoyigong://open?type=associationHomepage&params="
                + Uri.encode("{\"title\":\"Clinical engineering\",\"associationId\":\"7\"}"), AssociationHomePageActivity.class);
        // The null check comes first because the list view may not be inflated yet when polling
        // starts.
        TechScreens.waitFor(page, () -> page.findViewById(R.id.rlv_child_home_data_view) != null
                && Rows.texts((RecyclerView) page.findViewById(R.id.rlv_child_home_data_view)).contains("Committee news"));
        assertTrue(Rows.texts((RecyclerView) page.findViewById(R.id.rlv_child_home_data_view)).contains("Committee news"));
        // Reads the texts of the whole window, because the tab titles sit outside the module list.
        List<String> shown = Rows.texts(page.getWindow().getDecorView());
        // The home tab's title carries its count in brackets, here 1.
        assertTrue(shown.toString(), shown.contains("首页(1)"));
        // A tab belonging to another association must not appear among this page's tabs.
        assertFalse(shown.contains("Other association(0)"));
    }

    /** A menu class's more page (entrance 4): the association's article classes under it as tabs, the first listing its articles. */
    @Test
    public void moreOfAMenuClassListsItsArticleClassesAndArticles() throws Exception {
        // Entrance 4 opens menu class 70 of type 920; the filter extras are passed as empty
        // strings.
        com.torsarex.app.technicianlib.association_physicians.activity.AssociationMoreResultActivity more = TechScreens.route(
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/TechnicianLib/AssociationMoreResultActivity")
                        .withString("association", "7").withString("title", "Clinical engineering").withString("entrance", "4")
                        .withString("type", "920").withString("id", "70").withString("parentId", "").withString("level", "")
                        .withString("sort", "").withString("cost", "").withString("state", "").withString("name", ""),
                com.torsarex.app.technicianlib.association_physicians.activity.AssociationMoreResultActivity.class);
        // Waits until the class tabs, each titled with its count, have been built.
        TechScreens.waitFor(more, () -> Rows.texts(more.getWindow().getDecorView()).contains("Training(1)"));
        List<String> tabs = Rows.texts(more.getWindow().getDecorView());
        assertTrue(tabs.toString(), tabs.contains("Standards(1)"));
        // Classes outside this menu class must not show up as tabs.
        assertFalse(tabs.toString().contains("Elsewhere"));
        // A one-element array so the lambda below can store the list it finds.
        RecyclerView[] articles = new RecyclerView[1];
        TechScreens.waitFor(more, () -> {
            // Walks each top-level fragment's child fragments, because the tab pages are nested
            // one level down.
            for (android.support.v4.app.Fragment host : more.getSupportFragmentManager().getFragments()) {
                for (android.support.v4.app.Fragment f : host.getChildFragmentManager().getFragments()) {
                    // Only a page whose user-visible hint is set is taken, which keeps the list of
                    // a neighbouring, off-screen tab page from being picked up.
                    if (f.getUserVisibleHint() && f.getView() != null && f.getView().findViewById(R.id.rl_assistant_list) != null) {
                        articles[0] = f.getView().findViewById(R.id.rl_assistant_list);
                    }
                }
            }
            return articles[0] != null && Rows.texts(articles[0]).toString().contains("Infusion pump standard 2026");
        });
        assertTrue(Rows.texts(articles[0]).toString().contains("Infusion pump standard 2026"));
        // An article of another class must not be listed under the first tab.
        assertFalse(Rows.texts(articles[0]).toString().contains("Ventilator training day"));
    }

    /** A live module's more page (entrance 3): its class tab's pop-up lists the live classes, each with its number of lives. */
    @Test
    public void moreOfALiveModuleOffersItsClassesWithCounts() throws Exception {
        // Entrance 3 with type 91601 opens the live module; its name goes in the name extra.
        com.torsarex.app.technicianlib.association_physicians.activity.AssociationMoreResultActivity more = TechScreens.route(
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/TechnicianLib/AssociationMoreResultActivity")
                        .withString("association", "7").withString("title", "Clinical engineering-直播").withString("entrance", "3")
                        .withString("type", "91601").withString("id", "").withString("parentId", "").withString("level", "")
                        .withString("sort", "").withString("cost", "").withString("state", "").withString("name", "Clinical engineering"),
                com.torsarex.app.technicianlib.association_physicians.activity.AssociationMoreResultActivity.class);
        // A raw List array, because Java cannot create an array of List<String>.
        List<String>[] shown = new List[1];
        TechScreens.waitFor(more, () -> {
            // The most recent popup window the app has shown, read through Robolectric's shadow of
            // the application.
            android.widget.PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // While no popup is showing, clicks the class tab and returns false, so a later poll
            // reads the popup once it has opened.
            if ((pop == null || !pop.isShowing()) && more.findViewById(R.id.class_layout_class_view) != null) {
                more.findViewById(R.id.class_layout_class_view).performClick();
                return false;
            }
            shown[0] = Rows.texts((RecyclerView) pop.getContentView().findViewById(R.id.rlv_first_list));
            // The texts of both lists inside the popup are combined into one list.
            shown[0].addAll(Rows.texts((RecyclerView) pop.getContentView().findViewById(R.id.rlv_second_list)));
            return shown[0].contains("Imaging") && shown[0].contains("First aid");
        });
        assertTrue(shown[0].toString(), shown[0].contains("First aid"));
        // Each class name and its count come back as separate texts, so the first four entries
        // read as name, count, name, count: Imaging (2) and First aid (1).
        assertTrue(shown[0].toString(), shown[0].subList(0, 4).equals(java.util.Arrays.asList("Imaging", "(2)", "First aid", "(1)")));
    }
    /** The more page of that module type (entrance 3), as the association's module opens it. */
    private static com.torsarex.app.technicianlib.association_physicians.activity.AssociationMoreResultActivity more(String type) throws Exception {
        // Uses the same extras as the live module's page, with only the module type varying and
        // the id left empty.
        return TechScreens.route(com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/TechnicianLib/AssociationMoreResultActivity")
                        .withString("association", "7").withString("title", "Clinical engineering").withString("entrance", "3")
                        .withString("type", type).withString("id", "").withString("parentId", "").withString("level", "")
                        .withString("sort", "").withString("cost", "").withString("state", "").withString("name", "Clinical engineering"),
                com.torsarex.app.technicianlib.association_physicians.activity.AssociationMoreResultActivity.class);
    }

    /** The page's rows of these names (a title may begin with an icon), in the order picked on its sort tab (none: as first shown), once they come so. */
    private static List<String> picked(android.app.Activity page, String choice, String... names) throws Exception {
        // The page's list is read afresh on every poll through the supplier below.
        RecyclerView list = page.findViewById(R.id.rl_assistant_list);
        // For each row, keeps every given name that the trimmed text ends with, so an icon in
        // front of a title does not matter: " Probe care" yields "Probe care". The result follows
        // the order of the rows.
        java.util.function.Supplier<List<String>> shown = () -> {
            List<String> out = new java.util.ArrayList<>();
            for (String text : Rows.texts(list)) {
                for (String name : names) {
                    if (text.trim().endsWith(name)) {
                        out.add(name);
                    }
                }
            }
            return out;
        };
        // A null choice skips the popup, and only the first order the page shows is read.
        if (choice != null) {
            android.widget.PopupWindow[] pop = new android.widget.PopupWindow[1];
            // Keeps clicking the sort tab until its popup shows, then waits until the chosen entry
            // appears in the popup's second list.
            TechScreens.waitFor(page, () -> {
                pop[0] = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                if (pop[0] == null || !pop[0].isShowing()) {
                    page.findViewById(R.id.class_layout_sort_view).performClick();
                    return false;
                }
                return Rows.row((RecyclerView) pop[0].getContentView().findViewById(R.id.rlv_second_list), choice) != null;
            });
            Rows.row((RecyclerView) pop[0].getContentView().findViewById(R.id.rlv_second_list), choice).performClick();
        }
        // The names serve both as the filter and as the expected order, so the wait ends only when
        // exactly these rows appear in exactly this order.
        TechScreens.waitFor(page, () -> shown.get().equals(java.util.Arrays.asList(names)));
        return shown.get();
    }

    /** A live module's and a series module's more pages list them in the order picked: Newest, Hottest, then Newest again. */
    @Test
    public void moreOfALiveOrSeriesModuleFollowsTheOrderPicked() throws Exception {
        // lives 201 (12-05, 10 watched), 202 (12-01, 90), 203 (12-20, 0)
        android.app.Activity lives = more("91601");
        // With no choice the lives show as 201, 202, 203, so Monitor upkeep is 201, Probe care 202
        // and Defibrillator drill 203.
        assertEquals(java.util.Arrays.asList("Monitor upkeep", "Probe care", "Defibrillator drill"),
                picked(lives, null, "Monitor upkeep", "Probe care", "Defibrillator drill"));
        // Newest sorts by date, latest first: 203 (12-20), then 201 (12-05), then 202 (12-01).
        assertEquals(java.util.Arrays.asList("Defibrillator drill", "Monitor upkeep", "Probe care"),
                picked(lives, "Newest", "Defibrillator drill", "Monitor upkeep", "Probe care"));
        // Hottest sorts by watch count, highest first: 202 (90), then 201 (10), then 203 (0).
        assertEquals(java.util.Arrays.asList("Probe care", "Monitor upkeep", "Defibrillator drill"),
                picked(lives, "Hottest", "Probe care", "Monitor upkeep", "Defibrillator drill"));
        // Picking Newest again after Hottest checks that the order follows each new pick and not
        // only the first one.
        assertEquals(java.util.Arrays.asList("Defibrillator drill", "Monitor upkeep", "Probe care"),
                picked(lives, "Newest", "Defibrillator drill", "Monitor upkeep", "Probe care"));
        lives.finish();

        // series 401 (10-08, 150 watched), 402 (11-20, 30)
        android.app.Activity series = more("921");
        assertEquals(java.util.Arrays.asList("Monitor series", "Ventilator series"), picked(series, null, "Monitor series", "Ventilator series"));
        // Newest puts 402 (11-20) ahead of 401 (10-08), so Ventilator series is 402.
        assertEquals(java.util.Arrays.asList("Ventilator series", "Monitor series"), picked(series, "Newest", "Ventilator series", "Monitor series"));
        // Hottest puts 401 (150 watched) ahead of 402 (30).
        assertEquals(java.util.Arrays.asList("Monitor series", "Ventilator series"), picked(series, "Hottest", "Monitor series", "Ventilator series"));
        assertEquals(java.util.Arrays.asList("Ventilator series", "Monitor series"), picked(series, "Newest", "Ventilator series", "Monitor series"));
    }

    /** A training-series module's more page (entrance 3): its heading counts the series that it lists. */
    @Test
    public void moreOfASeriesTrainingModuleCountsItsSeries() throws Exception {
        android.app.Activity series = more("90702");
        android.widget.TextView heading = series.findViewById(R.id.tv_num_data);
        // The heading is filled only after the reply arrives, so the test waits for its fixed
        // phrase.
        TechScreens.waitFor(series, () -> heading.getText().toString().contains("分类下共"));
        // The heading shows the module's name in brackets followed by its count of 3 series.
        assertEquals("[Clinical engineering]分类下共3专题", heading.getText().toString());
    }
}
