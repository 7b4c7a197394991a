/*
 * Uses the tech-mine-data fixture to check MyAboutBaseActivity lists under typeFlag 0, 1 and 2.
 * The like and favourite tests open a list through listed and toggle icons on a row. They wait for
 * the backend's favorite and like record totals to reach set values, then reopen the list and read
 * the counts and drawable ids from the new row. The tab tests go through tab, which checks the
 * pager's page count, taps the title at an index and returns that page's list. Both helpers store
 * the screen they open in the static shown, which the toggle tests wait on.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.torsarex.app.technicianlib.ui.activity.MyAboutBaseActivity;
import com.torsarex.app.technicianlib.ui.adapter.SearchTabAdapter;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * My purchases, favourites and releases: a favourite or like changed from a row shows so,
 * with the count beside it, when the list opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPurchaseStatesTest {

    /**
     * Fixture passed both to the backend startup and to each sign-in.
     */
    private static final String DATA = "tech-mine-data";
    private static BackendServer backend;
    /** The list last opened. */
    private static MyAboutBaseActivity shown;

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
    public void journalFavouritedAndLikedShowsSoAgain() throws Exception {
        // Before the toggles, the Clinical Engineering journal shows 1 favourite and 0 likes.
        View row = journal();
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_collect_num)).getText().toString());
        assertEquals("0", ((TextView) row.findViewById(R.id.journal_dianzanshu)).getText().toString());
        // Both toggles are clicked on the same row with no wait between them.
        row.findViewById(R.id.ll_collect).performClick();
        row.findViewById(R.id.ll_zan).performClick();
        // Waits on shown, the screen the row belongs to, until the backend holds 4 favorite and 3
        // like records.
        TechScreens.waitFor(shown, () -> backend.records("favorite").size() == 4 && backend.records("like").size() == 3);

        // A new screen is opened, so the counts and icons come from a fresh load, not from the
        // clicked row.
        View again = journal();
        assertEquals("2", ((TextView) again.findViewById(R.id.tv_collect_num)).getText().toString());
        assertEquals("1", ((TextView) again.findViewById(R.id.journal_dianzanshu)).getText().toString());
        // getCreatedFromResId tells which drawable resource the icon was set from; the ids come
        // from the journal library's R.
        assertEquals(com.torsarex.app.journallib.R.drawable.iscollect,
                shadowOf(((ImageView) again.findViewById(R.id.iv_is_collect)).getDrawable()).getCreatedFromResId());
        assertEquals(com.torsarex.app.journallib.R.drawable.iszan,
                shadowOf(((ImageView) again.findViewById(R.id.iv_is_zan)).getDrawable()).getCreatedFromResId());
    }

    /** My favourites (typeFlag 1): a journal unfavourited and liked there shows so, with the counts, when they open again. */
    @Test
    public void favouriteJournalUnfavouritedAndLikedShowsSoAgain() throws Exception {
        // In favourites, this row starts at 2 favourites and 1 like.
        View row = listed(1, "Device Review");
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_collect_num)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.journal_dianzanshu)).getText().toString());
        // Here the favourite click removes the favourite, so the wait below expects the favorite
        // records to drop to 2 while likes reach 3.
        row.findViewById(R.id.ll_collect).performClick();
        row.findViewById(R.id.ll_zan).performClick();
        TechScreens.waitFor(shown, () -> backend.records("favorite").size() == 2 && backend.records("like").size() == 3);

        View again = listed(1, "Device Review");
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_collect_num)).getText().toString());
        assertEquals("2", ((TextView) again.findViewById(R.id.journal_dianzanshu)).getText().toString());
        // After unfavouriting, the icon is the collenction drawable instead of iscollect.
        assertEquals(com.torsarex.app.journallib.R.drawable.collenction,
                shadowOf(((ImageView) again.findViewById(R.id.iv_is_collect)).getDrawable()).getCreatedFromResId());
        assertEquals(com.torsarex.app.journallib.R.drawable.iszan,
                shadowOf(((ImageView) again.findViewById(R.id.iv_is_zan)).getDrawable()).getCreatedFromResId());
    }

    /** My releases (typeFlag 2): a video of mine liked from its row shows my like and the likes when they open again. */
    @Test
    public void releasedVideoLikedShowsSoAgain() throws Exception {
        // Video rows use the micro-class layout ids, not the journal ones.
        View row = listed(2, "Pump calibration");
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_micro_class_home_good_class_zan_num)).getText().toString());
        row.findViewById(R.id.ll_micro_class_home_good_class_zan).performClick();
        // Only the like total is waited on here.
        TechScreens.waitFor(shown, () -> backend.records("like").size() == 3);

        View again = listed(2, "Pump calibration");
        assertEquals("2", ((TextView) again.findViewById(R.id.tv_micro_class_home_good_class_zan_num)).getText().toString());
        // This drawable id comes from the classroom library's R.
        assertEquals(com.torsarex.app.classroomlib.R.drawable.mirco_calss_small_zan,
                shadowOf(((ImageView) again.findViewById(R.id.iv_micro_class_home_good_class_zan)).getDrawable()).getCreatedFromResId());
    }

    /** My purchases' shop-window tab (91902) lists the products I bought, with their author. */
    @Test
    public void shopWindowTabListsItsRows() throws Exception {
        // Purchases, page 1, whose title has to read 产品橱窗(1).
        RecyclerView list = tab(0, 1, "产品橱窗(1)", "Infusion pump stand");
        assertTrue(Rows.texts(list).containsAll(Arrays.asList("Infusion pump stand", "Wang Fang", "Ward kit", "12阅读")));
    }

    /** My purchases' live tab (91601) lists the live courses I bought, with what I paid. */
    @Test
    public void liveTabListsItsCourses() throws Exception {
        // Purchases, page 2; the wait is on the paid amount text.
        RecyclerView list = tab(0, 2, "直播(1)", "实付:¥20");
        assertTrue(Rows.texts(list).containsAll(Arrays.asList("Ventilator live class", "30人次观看", "购买时间：2026-12-01 09:00", "实付:¥20")));
    }

    /** My favourites' journal article tab (90203) lists the articles I keep, with their journal and issue. */
    @Test
    public void articleFavouritesTabListsItsArticles() throws Exception {
        // Favourites, page 1.
        RecyclerView list = tab(1, 1, "杂志文章(1)", "Ventilator alarms explained");
        assertTrue(Rows.texts(list).containsAll(Arrays.asList("Ventilator alarms explained", "Engineering Monthly", "2026-11")));
    }

    /** Opens my purchases (typeFlag 0) or favourites (1), taps the tab at index (its title), and answers its list once it shows text. */
    private static RecyclerView tab(int typeFlag, int index, String title, String text) throws Exception {
        // Assigns shown as well as the local, so the toggle tests can wait on the latest screen.
        MyAboutBaseActivity mine = shown = TechScreens.route(ARouter.getInstance().build("/TechnicianLib/MyAboutBaseActivity")
                .withInt("typeFlag", typeFlag), MyAboutBaseActivity.class);
        ViewPager pager = mine.findViewById(R.id.view_pager_my_view);
        // Purchases must have 3 pages and any other typeFlag 2; for example, typeFlag 1 with index
        // 1 waits for 2 pages and a view for page 1.
        TechScreens.waitFor(mine, () -> pager.getAdapter() != null && pager.getAdapter().getCount() == (typeFlag == 0 ? 3 : 2)
                && ((SearchTabAdapter) pager.getAdapter()).getItem(index).getView() != null);
        View tab = (View) ((CommonNavigator) ((MagicIndicator) mine.findViewById(R.id.all_tab_my_view)).getNavigator()).getPagerTitleView(index);
        assertEquals(title, ((TextView) tab).getText().toString());
        tab.performClick();
        // The list comes from the page fragment's own view, because each page holds its own
        // rlv_common_list and a lookup on the activity could return another page's list.
        RecyclerView list = ((SearchTabAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.rlv_common_list);
        TechScreens.waitFor(mine, () -> Rows.texts(list).contains(text));
        // The title click must also have moved the pager to that page.
        assertEquals(index, pager.getCurrentItem());
        return list;
    }

    private static View journal() throws Exception {
        // typeFlag 0 and the journal's title in my purchases.
        return listed(0, "Clinical Engineering");
    }

    /** Opens my purchases (typeFlag 0), favourites (1) or releases (2) and answers the row that shows name. */
    private static View listed(int typeFlag, String name) throws Exception {
        MyAboutBaseActivity mine = shown = TechScreens.route(ARouter.getInstance().build("/TechnicianLib/MyAboutBaseActivity")
                .withInt("typeFlag", typeFlag), MyAboutBaseActivity.class);
        // One-element array so the lambda can store the list it finds.
        RecyclerView[] list = new RecyclerView[1];
        TechScreens.waitFor(mine, () -> (list[0] = mine.findViewById(R.id.rlv_common_list)) != null
                && Rows.texts(list[0]).contains(name));
        // Answers the row whose text includes name, from the list the wait found.
        return Rows.row(list[0], name);
    }
}
