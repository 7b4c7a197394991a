/*
 * Robolectric tests that drive the technician library's account screens against a BackendServer
 * loaded from one data set. Each test opens a screen by a haoyigong link, a router path or a start
 * method. It polls with TechScreens.waitFor until the server's data shows, then checks the views
 * and the records or requests the backend kept. The backend is created once for the class, while
 * signIn runs before each test and settle plus removeUserInfo after it. headerButton and tab find
 * views that the tests share. allAccountsRow also stores the list it opens in the static
 * shownList, so it must run before shownList is read.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.technicianlib.ui.activity.FansLikeListActivity;
import com.torsarex.app.technicianlib.ui.activity.GoodMedicalWorkersActivity;
import com.torsarex.app.technicianlib.ui.activity.SubClassificationActivity;
import com.torsarex.app.technicianlib.ui.activity.SubscriptionListActivity;
import com.torsarex.app.technicianlib.ui.activity.TechPersonalHomePageActivity;
import com.torsarex.app.technicianlib.ui.activity.TechnicianSearchActivity;
import com.torsarex.app.technicianlib.ui.fragment.TechPersonalDynamicFragment;
import com.torsarex.app.technicianlib.ui.fragment.TechPersonalDynamicTwoFragment;
import com.torsarex.app.technicianlib.ui.widgets.TechSubscribeButton;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.testing.Touch;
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
 * An account's personal page, by the subscribePersonalHome link: the account's header from
 * the server, and following it records my follow.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageTest {

    /**
     * Names the data set given both to the backend's creation and to each sign-in;
     * ResearcherZoneTest uses the same name.
     */
    private static final String DATA = "tech-personal-data";
    /**
     * Static so that one server answers every test of the class; its records are read through
     * records and requests.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once per class, before any signIn, which needs this backend.
        backend = TechScreens.backend(DATA);
    }

    @Before
    public void signIn() throws Exception {
        // Signs in against the shared backend before each test, so every screen opens as the same
        // user.
        TechScreens.signIn(backend, DATA);
    }

    @After
    public void signOut() throws Exception {
        // Lets pending work finish before the stored user is removed, so each test starts with no
        // user until its own signIn.
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    @Test
    public void pageShowsTheAccountAndFollowsIt() throws Exception {
        // The params value is the JSON {"id":"21"} URL-encoded so it stays a single query value;
        // 21 is the account whose texts the assertions expect.
        TechPersonalHomePageActivity page = TechScreens.openByLink("haoyigong://open?type=subscribePersonalHome&params="
                + Uri.encode("{\"id\":\"21\"}"), TechPersonalHomePageActivity.class);
        TextView fans = page.findViewById(R.id.txt_fans_number);
        // The fans count turning "1" marks the header as filled from the server; reading the
        // author and count before that would race the response.
        TechScreens.waitFor(page, () -> "1".equals(fans.getText().toString()));
        assertEquals("Ward Tech Notes", ((TextView) page.findViewById(R.id.txt_author)).getText().toString());
        assertEquals("120", ((TextView) page.findViewById(R.id.txt_trans_number)).getText().toString());

        // the header's button (the works' rows below hold buttons of that id too)
        headerButton(page).performClick();
        // Waits on the backend's records, not on the button, so it proves the click's request
        // reached the server; two is the count after this follow.
        TechScreens.waitFor(page, () -> backend.records("subscribe_follow").size() == 2);

        // opened again: followed, and the fans count with my follow
        TechPersonalHomePageActivity again = TechScreens.openByLink("haoyigong://open?type=subscribePersonalHome&params="
                + Uri.encode("{\"id\":\"21\"}"), TechPersonalHomePageActivity.class);
        // A fresh page reads its state from the server again, so "2" and status 1 come from the
        // stored follow and not from the first page's local change.
        TextView shown = again.findViewById(R.id.txt_fans_number);
        TechScreens.waitFor(again, () -> "2".equals(shown.getText().toString()));
        assertEquals("2", shown.getText().toString());
        assertEquals(1, headerButton(again).getButtonStatus());
    }

    /** Followed on a second page while the first still shows it not followed, its tap there (status 0, a follow) keeps my one follow. */
    @Test
    public void accountFollowedAgainFromAPageOpenedBeforeStaysFollowed() throws Exception {
        // One link for all three pages, so each shows account 21.
        String link = "haoyigong://open?type=subscribePersonalHome&params=" + Uri.encode("{\"id\":\"21\"}");
        TechPersonalHomePageActivity first = TechScreens.openByLink(link, TechPersonalHomePageActivity.class);
        // Both pages open before any follow, so the first still holds the unfollowed state when
        // the second follows.
        TechPersonalHomePageActivity second = TechScreens.openByLink(link, TechPersonalHomePageActivity.class);
        // Waits until both headers are loaded, so neither click is made on an empty page.
        for (TechPersonalHomePageActivity page : new TechPersonalHomePageActivity[]{first, second}) {
            TextView fans = page.findViewById(R.id.txt_fans_number);
            TechScreens.waitFor(page, () -> "1".equals(fans.getText().toString()));
        }
        headerButton(second).performClick();
        TechScreens.waitFor(second, () -> backend.records("subscribe_follow").size() == 2);
        // Counts the requests so far; skip(sent) in the next wait then looks only at later
        // requests, so the doSubscribe it finds is the first page's.
        int sent = backend.requests().size();
        headerButton(first).performClick();
        TechScreens.waitFor(first, () -> backend.requests().stream().skip(sent).anyMatch(r -> "doSubscribe".equals(r.get("method"))));

        // A third page shows a count of 2 and status 1: the stale page's follow request left one
        // follow, neither a second one nor an unfollow.
        TechPersonalHomePageActivity again = TechScreens.openByLink(link, TechPersonalHomePageActivity.class);
        TextView shown = again.findViewById(R.id.txt_fans_number);
        TechScreens.waitFor(again, () -> "2".equals(shown.getText().toString()));
        assertEquals("2", shown.getText().toString());
        assertEquals(1, headerButton(again).getButtonStatus());
    }

    /** The header's follow button (the works' rows below hold buttons of that id too). */
    private static TechSubscribeButton headerButton(TechPersonalHomePageActivity page) {
        // Searching inside app_bar_layout first returns the header's button, not a works row's
        // button that shares the tsc_subscribe id.
        return page.findViewById(R.id.app_bar_layout).findViewById(R.id.tsc_subscribe);
    }

    /** An honoured account's introduction lists the activities of its honours; a row opens the activity's page. */
    @Test
    @SuppressWarnings("unchecked")
    public void introductionListsTheHonoursActivities() throws Exception {
        TechPersonalHomePageActivity page = TechScreens.openByLink("haoyigong://open?type=subscribePersonalHome&params="
                + Uri.encode("{\"id\":\"21\"}"), TechPersonalHomePageActivity.class);
        // The list, its adapter and a non-empty count may appear at different times, so each is
        // checked before the next is read and none is null.
        TechScreens.waitFor(page, () -> page.findViewById(R.id.activity_list_view) != null
                && ((RecyclerView) page.findViewById(R.id.activity_list_view)).getAdapter() != null
                && ((RecyclerView) page.findViewById(R.id.activity_list_view)).getAdapter().getItemCount() > 0);
        RecyclerView activities = page.findViewById(R.id.activity_list_view);
        assertEquals(1, activities.getAdapter().getItemCount());
        // Row 0 is created and bound by hand rather than laid out, so its itemView holds position
        // 0's data when it is clicked.
        RecyclerView.ViewHolder row = activities.getAdapter().createViewHolder(activities, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) activities.getAdapter()).bindViewHolder(row, 0);
        row.itemView.performClick();
        // All the extras are joined into one string, so the check holds whichever key carries the
        // URL; it looks for activity 3 of account 21.
        android.content.Intent web = TechScreens.next(page, com.torsarex.app.frameworklib.ui.activity.WebActivity.class);
        StringBuilder extras = new StringBuilder();
        for (String key : web.getExtras().keySet()) {
            extras.append(web.getExtras().get(key)).append(' ');
        }
        assertTrue(extras.toString(), extras.toString().contains("activeid=3&id=21"));
    }

    /** The works tab: the account's works of all kinds. */
    @Test
    public void pageListsTheAccountsWorks() throws Exception {
        TechPersonalHomePageActivity page = TechScreens.openByLink("haoyigong://open?type=subscribePersonalHome&params="
                + Uri.encode("{\"id\":\"21\"}"), TechPersonalHomePageActivity.class);
        // Rows.texts over the whole decor view finds the title in whichever tab's list shows it.
        TechScreens.waitFor(page, () -> Rows.texts(page.getWindow().getDecorView()).contains("Ventilator filter checks"));
        assertTrue(Rows.texts(page.getWindow().getDecorView()).contains("Ventilator filter checks"));
    }

    /** The works' tag strip, the account's tags from the server: a tag lists only its works, 全部 all of them again. */
    @Test
    public void aWorksTagListsOnlyItsWorks() throws Exception {
        TechPersonalHomePageActivity page = TechScreens.openByLink("haoyigong://open?type=subscribePersonalHome&params="
                + Uri.encode("{\"id\":\"21\"}"), TechPersonalHomePageActivity.class);
        // A one-element array, because the lambda can capture only effectively final locals; the
        // wait stores the found view in it.
        View[] all = new View[1];
        TechScreens.waitFor(page, () -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                // Picks the fragment whose dynamicType argument is -1 and whose view exists; this
                // is the list that holds works of both tags here.
                if (f instanceof TechPersonalDynamicFragment && f.getArguments().getInt("dynamicType") == -1 && f.getView() != null) {
                    all[0] = f.getView();
                }
            }
            // Waits until both the tag strip and the works list are filled, since each is read
            // below.
            return all[0] != null && Rows.texts((RecyclerView) all[0].findViewById(R.id.tv_tab_list)).contains("Monitors")
                    && Rows.texts((RecyclerView) all[0].findViewById(R.id.tech_dynamic_recyler_view)).contains("Ventilator filter checks");
        });
        RecyclerView tags = all[0].findViewById(R.id.tv_tab_list);
        RecyclerView works = all[0].findViewById(R.id.tech_dynamic_recyler_view);
        // The strip's order is 全部 first, then the account's tags in the server's order.
        assertEquals("[全部, Ventilators, Monitors]", Rows.texts(tags).toString());
        assertTrue(Rows.texts(works).contains("Monitor alarm limits"));

        // Rows.row finds the strip's row by its text; the wait then needs the other tag's work
        // gone and this tag's work shown, so a half-updated list does not pass.
        Rows.row(tags, "Monitors").performClick();
        TechScreens.waitFor(page, () -> !Rows.texts(works).contains("Ventilator filter checks") && Rows.texts(works).contains("Monitor alarm limits"));
        assertFalse(Rows.texts(works).contains("Ventilator filter checks"));
        assertTrue(Rows.texts(works).contains("Monitor alarm limits"));

        // Tapping 全部 must bring both works back, not only keep the filtered one.
        Rows.row(tags, "全部").performClick();
        TechScreens.waitFor(page, () -> Rows.texts(works).contains("Ventilator filter checks") && Rows.texts(works).contains("Monitor alarm limits"));
        assertTrue(Rows.texts(works).containsAll(java.util.Arrays.asList("Ventilator filter checks", "Monitor alarm limits")));
    }

    /** The 商品橱窗 tab lists the account's shop window (not its other works, not another account's); a tag only its goods. */
    @Test
    public void shopWindowTabListsTheAccountsGoods() throws Exception {
        TechPersonalHomePageActivity page = TechScreens.openByLink("haoyigong://open?type=subscribePersonalHome&params="
                + Uri.encode("{\"id\":\"21\"}"), TechPersonalHomePageActivity.class);
        // Tab index 6 is found by its dynamicType 5, and the call returns only once the list shows
        // that title.
        View shop = tab(page, 6, 5, "Spare flow sensor");          // the 商品橱窗 tab
        RecyclerView goods = shop.findViewById(R.id.tech_dynamic_recyler_view);
        List<String> shown = Rows.texts(goods);
        assertTrue(shown.toString(), shown.contains("Spare SpO2 probe"));
        // The list must hold neither another account's goods nor a work from the works tab.
        assertFalse(shown.toString(), shown.contains("Other account's sensor") || shown.contains("Ventilator filter checks"));

        // The tag strip is taken from the shop tab's own view, not the works tab's.
        Rows.row((RecyclerView) shop.findViewById(R.id.tv_tab_list), "Monitors").performClick();
        TechScreens.waitFor(page, () -> !Rows.texts(goods).contains("Spare flow sensor") && Rows.texts(goods).contains("Spare SpO2 probe"));
        assertFalse(Rows.texts(goods).contains("Spare flow sensor"));
    }

    /** The 视频, 资讯 and 文档 tabs list the account's works of their kind, each row bound in its own layout. */
    @Test
    public void videoNewsAndDocumentTabsListTheirWorks() throws Exception {
        TechPersonalHomePageActivity page = TechScreens.openByLink("haoyigong://open?type=subscribePersonalHome&params="
                + Uri.encode("{\"id\":\"21\"}"), TechPersonalHomePageActivity.class);
        // Each row gives a tab index, its dynamicType and a title only that tab lists; for
        // {"3","0","Filter change video"}, page 3 is shown and the type-0 fragment must list the
        // video.
        String[][] tabs = {{"3", "0", "Filter change video"}, {"4", "1", "Pump servicing notes"}, {"5", "4", "Ventilator service manual"}};
        RecyclerView works = null;
        // When the loop ends, works still points at the last tab's list, which the click after it
        // uses.
        for (String[] tab : tabs) {                              // the 文档 tab last
            works = tab(page, Integer.parseInt(tab[0]), Integer.parseInt(tab[1]), tab[2]).findViewById(R.id.tech_dynamic_recyler_view);
            for (String[] other : tabs) {
                // other == tab compares array references, so exactly this tab's own title must be
                // present and the other two titles absent; the title is the failure message.
                assertEquals(other[2], other == tab, Rows.texts(works).contains(other[2]));
            }
            assertFalse(Rows.texts(works).contains("Spare flow sensor"));
        }
        // a document card opens its file in the reader
        Rows.row(works, "Ventilator service manual").performClick();
        // The reader's EXTRA_PDF_DATA extra is a PdfModel; its download URL must be the manual's
        // file.
        android.content.Intent reader = TechScreens.next(page, com.torsarex.app.pdflib.ui.activity.PdfReadActivity.class);
        assertEquals("http://localhost/manual.pdf", ((com.torsarex.app.pdflib.model.PdfModel) reader.getSerializableExtra("EXTRA_PDF_DATA")).getDownloadUrl());
    }

    /** A work tapped opens its page: a news item its article, a video its player, a shop window's goods their page under the account. */
    @Test
    public void worksOpenTheirPages() throws Exception {
        TechPersonalHomePageActivity page = TechScreens.openByLink("haoyigong://open?type=subscribePersonalHome&params="
                + Uri.encode("{\"id\":\"21\"}"), TechPersonalHomePageActivity.class);
        // Expected URLs are built on the configured H5 base, so they follow whatever base the
        // config holds.
        String h5 = BaseRequestConst.BASE_SERVER_H5;
        // Each row gives a tab index, dynamicType, title and expected URL; the goods URL also
        // carries subscribeId=21 and back=0.
        String[][] works = {{"4", "1", "Pump servicing notes", h5 + "industryInformation/informationDetail.html?id=39"},
                {"3", "0", "Filter change video", h5 + "microClass/videoPlay.html?id=38"},
                {"6", "5", "Spare flow sensor", h5 + "subscription/goodsDetails.html?id=35&subscribeId=21&back=0"}};
        for (String[] work : works) {
            RecyclerView list = tab(page, Integer.parseInt(work[0]), Integer.parseInt(work[1]), work[2]).findViewById(R.id.tech_dynamic_recyler_view);
            // the page starts one screen once a second at most
            Thread.sleep(1000);
            Rows.row(list, work[2]).performClick();
            // Checks the URL extra of the WebActivity intent that the click started.
            assertEquals(work[3], TechScreens.next(page, WebActivity.class).getStringExtra(WebActivity.EXTRA_URL));
        }
    }

    /** The page's tab at that index, its works of that dynamicType, once they list that title. */
    private static View tab(TechPersonalHomePageActivity page, int index, int type, String title) throws Exception {
        // The pager is read from the page, and its fragments are then found by their dynamicType
        // argument, because index and type differ, for example 6 and 5.
        android.support.v4.view.ViewPager pager = page.findViewById(R.id.tech_per_home_view_pager);
        // Waits for an adapter with seven pages before selecting, so the index names one of those
        // pages.
        TechScreens.waitFor(page, () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 7);
        pager.setCurrentItem(index);
        View[] shown = new View[1];
        TechScreens.waitFor(page, () -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                // When more than one fragment matches, the last one in the manager's list wins.
                if (f instanceof TechPersonalDynamicFragment && f.getArguments().getInt("dynamicType") == type && f.getView() != null) {
                    shown[0] = f.getView();
                }
            }
            // Only a view whose list already shows the title counts, so callers get a loaded tab.
            return shown[0] != null && Rows.texts((RecyclerView) shown[0].findViewById(R.id.tech_dynamic_recyler_view)).contains(title);
        });
        return shown[0];
    }

    /** The account's search (its page's search button): a word typed lists only the works whose title holds it. */
    @Test
    public void searchOfTheAccountsWorksListsThoseWithTheWord() throws Exception {
        TechPersonalHomePageActivity page = TechScreens.openByLink("haoyigong://open?type=subscribePersonalHome&params="
                + Uri.encode("{\"id\":\"21\"}"), TechPersonalHomePageActivity.class);
        TextView fans = page.findViewById(R.id.txt_fans_number);
        TechScreens.waitFor(page, () -> "1".equals(fans.getText().toString()));
        // The search button is tapped only after the header loaded, on the page whose account is
        // being searched.
        page.findViewById(R.id.tv_search_btn).performClick();
        // follow yields the started search activity, whose fragments are read next.
        TechnicianSearchActivity search = TechScreens.follow(page, TechnicianSearchActivity.class);
        RecyclerView[] found = new RecyclerView[1];
        TechScreens.waitFor(search, () -> {
            for (Fragment f : search.getSupportFragmentManager().getFragments()) {
                // The search screen's list is a TechPersonalDynamicTwoFragment with dynamicType
                // -1.
                if (f instanceof TechPersonalDynamicTwoFragment && f.getArguments().getInt("dynamicType") == -1 && f.getView() != null) {
                    found[0] = f.getView().findViewById(R.id.tech_dynamic_recyler_view);
                }
            }
            return found[0] != null && Rows.texts(found[0]).contains("Ventilator filter checks");
        });
        // Before any word is typed, both works are listed.
        assertTrue(Rows.texts(found[0]).contains("Monitor alarm limits"));   // no word yet: all the works

        EditText box = search.findViewById(R.id.search_into_tv);
        box.setText("alarm");
        // Only an Enter key-down is dispatched after the text is set; the test relies on it alone
        // to start the search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The wait ends once the work without "alarm" in its title is gone.
        TechScreens.waitFor(search, () -> !Rows.texts(found[0]).contains("Ventilator filter checks"));
        assertFalse(Rows.texts(found[0]).contains("Ventilator filter checks"));
        assertTrue(Rows.texts(found[0]).contains("Monitor alarm limits"));
    }

    /** The subscription tab's 添加订阅 opens the accounts by category, which lists the accounts. */
    @Test
    public void accountsByCategoryListTheAccounts() throws Exception {
        // A bare activity set up by Robolectric acts as the caller, since actionStart needs one to
        // start from.
        android.app.Activity tab = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SubscriptionListActivity.actionStart(tab, "1");
        // follow yields the SubscriptionListActivity that actionStart launched from tab.
        SubscriptionListActivity list = TechScreens.follow(tab, SubscriptionListActivity.class);
        // The header view may be missing at first, so it is checked for null before its text,
        // 全部(1), is read.
        TechScreens.waitFor(list, () -> list.findViewById(R.id.tv_sub_header_all) != null
                && "全部(1)".equals(((TextView) list.findViewById(R.id.tv_sub_header_all)).getText().toString()));
        assertEquals("全部(1)", ((TextView) list.findViewById(R.id.tv_sub_header_all)).getText().toString());
    }

    /** An account followed from the list of all accounts shows followed, and among mine, when the list opens again. */
    @Test
    public void accountFollowedFromAllAccountsShowsFollowedAgain() throws Exception {
        // Before the follow, the row's tv_fans_like_view background comes from
        // tech_live_dingyue_add.
        View row = allAccountsRow();
        assertEquals(R.drawable.tech_live_dingyue_add,
                shadowOf(row.findViewById(R.id.tv_fans_like_view).getBackground()).getCreatedFromResId());
        // The click goes to tv_fans_like_view_two, while the background is checked on
        // tv_fans_like_view.
        row.findViewById(R.id.tv_fans_like_view_two).performClick();
        // Waits against shownList, the list allAccountsRow just opened, for the second follow
        // record.
        TechScreens.waitFor(shownList, () -> backend.records("subscribe_follow").size() == 2);

        // A freshly opened list reads its state from the server, so the sure drawable reflects the
        // stored follow.
        View again = allAccountsRow();
        assertEquals(R.drawable.tech_live_dingyue_sure,
                shadowOf(again.findViewById(R.id.tv_fans_like_view).getBackground()).getCreatedFromResId());
        List<String> shown = Rows.texts((RecyclerView) shownList.findViewById(R.id.rlv_sub_class_classification_square_message));
        // The category list must show 我关注的 with a count of 1.
        assertTrue(shown.toString(), shown.contains("我关注的(1)"));
    }

    /**
     * Written by every allAccountsRow call, so after the second call it holds the newer list.
     */
    private static SubClassificationActivity shownList;

    /** Opens all the accounts (the route without a source, by its link) and answers the account's row. */
    private static View allAccountsRow() throws Exception {
        // all and shownList receive the same activity; the name parameter is the URL-encoded 全部分类.
        SubClassificationActivity all = shownList = TechScreens.openByLink("haoyigong://open/TechnicianLib/SubClassificationActivity?name=" + Uri.encode("全部分类"),
                SubClassificationActivity.class);
        RecyclerView list = all.findViewById(R.id.rlv_sub_class_classification_square_message);
        TechScreens.waitFor(all, () -> Rows.texts(list).contains("Ward Tech Notes"));
        // Returns the row view whose texts hold the account's name.
        return Rows.row(list, "Ward Tech Notes");
    }

    /** An account's honours of an activity, by its route: the account's own, not another's. */
    @Test
    public void honoursOfAnActivityListTheAccounts() throws Exception {
        // The route carries subscribeId 21, activityType 3 and a title as string extras.
        com.torsarex.app.technicianlib.ui.activity.BringForthNewIdeasActivity honours = TechScreens.route(
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/TechnicianLib/BringForthNewIdeasActivity")
                        .withString("subscribeId", "21").withString("activityType", "3").withString("title", "2026 好医工"),
                com.torsarex.app.technicianlib.ui.activity.BringForthNewIdeasActivity.class);
        RecyclerView list = honours.findViewById(R.id.rlv_common_list);
        // Requires both that the v670 honours path was requested and that the list has more than
        // one item.
        TechScreens.waitFor(honours, () -> TechScreens.sent(backend, "/master/subscribe/getHonorAnnualActivityList/v670")
                && list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // Two items are the one honour of account 21 plus the footer.
        assertEquals("the honour and the list's footer", 2, list.getAdapter().getItemCount());
    }

    /** The awardsReceived link shows the account's honour of that activity. */
    @Test
    public void honoursLinkShowsTheAccountsHonour() throws Exception {
        // The params JSON carries both subscribeId and activityType, URL-encoded into one value.
        GoodMedicalWorkersActivity honours = TechScreens.openByLink("haoyigong://open?type=awardsReceived&params="
                + Uri.encode("{\"subscribeId\":\"21\",\"activityType\":\"3\"}"), GoodMedicalWorkersActivity.class);
        TechScreens.waitFor(honours, () -> Rows.texts(honours.getWindow().getDecorView()).contains("2026 好医工"));
        List<String> shown = Rows.texts(honours.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("2026 好医工"));
        // Another account's honour must not appear.
        assertFalse(shown.contains("Someone else's"));
    }

    /** The account's back, share, search, edit, fans and likes show, and a touch on 粉丝 opens its fans list. */
    @Test
    public void headerControlsShowAndATouchOnFansOpensTheList() throws Exception {
        TechPersonalHomePageActivity page = TechScreens.openByLink("haoyigong://open?type=subscribePersonalHome&params="
                + Uri.encode("{\"id\":\"21\"}"), TechPersonalHomePageActivity.class);
        TextView fans = page.findViewById(R.id.txt_fans_number);
        TechScreens.waitFor(page, () -> "1".equals(fans.getText().toString()));
        // Touch.layout runs first; the visibility checks and the tap follow it.
        Touch.layout(page);
        for (int id : new int[]{R.id.iv_back, R.id.iv_share, R.id.tv_search_btn, R.id.iv_eidt, R.id.rl_fans, R.id.rl_like}) {
            Touch.assertShows(page.findViewById(id));
        }
        // Touch.tap on the page is used here rather than performClick; the fans list must open.
        Touch.tap(page, page.findViewById(R.id.rl_fans));
        TechScreens.next(page, FansLikeListActivity.class);
    }
}
