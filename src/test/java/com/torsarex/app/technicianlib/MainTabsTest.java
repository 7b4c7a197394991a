/*
 * Robolectric tests of the main screen's subscription and mall tabs, and of the subscription class
 * screen, against a backend seeded from "tech-tabs-data". Before each test the seed is loaded, the
 * image loader is set up if needed, and MainActivity.isTraget is reset; tests that need a user
 * call signIn themselves. A local waitFor idles, lays out the whole screen at phone size, and
 * polls the condition. Helpers open the class filter and sort pop-ups, read the last code sent to
 * a path from backend.requests, and bind list items off-screen to read the mall's sort bar and
 * products in order.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.commonlib.ui.activity.SearchHomeActivityV2;
import com.torsarex.app.frameworklib.ui.adapter.BaseHeaderFooterAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.testing.Touch;
import com.torsarex.app.technicianlib.ui.activity.SubClassificationActivity;
import com.torsarex.app.ui.activity.MainActivity;
import com.torsarex.app.ui.widgets.editor.EditorWebViewActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The main screen's subscription tab and AiYi mall tab, signed in and out: each
 * opens on the stand-in's replies and shows what they hold.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * The path is relative to the working directory and names the tabs' own seed folder.
     */
    private static final File DATA = new File("src/test/resources/tech-tabs-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Set before any MainActivity is built, so the app's requests go to this backend.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void setUp() throws Exception {
        backend.load(DATA);
        // as after the privacy consent, when the framework starts the image loader
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
        // A static field on MainActivity, reset to "0" before each test so a value set by an
        // earlier test does not carry over.
        MainActivity.isTraget = "0";
    }

    @After
    public void signOut() throws Exception {
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    private static void signIn() {
        UserPreferences.saveToken("token-tabs");
        UserInfoModel me = new UserInfoModel();
        me.setId("u7");
        UserPreferences.setUserInfo(me);
    }

    /**
     * Like a plain polling loop, but each round also measures and lays out the root at 1080 by
     * 1920, so lists attach their rows before the condition reads them. After 100 rounds it
     * returns without failing.
     */
    private static void waitFor(View root, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /**
     * Builds MainActivity from a plain intent and clicks the given tab's view. It returns at once
     * without waiting for the tab's content.
     */
    private static MainActivity openTab(int tab) {
        MainActivity main = TechScreens.open(MainActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(tab).performClick();
        return main;
    }

    @Test
    public void subscriptionTabSignedInShowsMyFollowsAndTheirFeed() throws Exception {
        signIn();
        MainActivity main = openTab(R.id.main_tab_sub);
        View root = main.getWindow().getDecorView();
        // Waits on a row from the feed, then checks the follow count and the signed-in layout,
        // which the same replies fill in.
        waitFor(root, () -> Rows.texts((RecyclerView) main.findViewById(R.id.rv_view)).contains("Centrifuge balance"));
        assertEquals("共关注1位", ((TextView) main.findViewById(R.id.tv_my_sub_num)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_subscribed_root).getVisibility());
        assertTrue(Rows.texts((RecyclerView) main.findViewById(R.id.rv_view)).contains("Ventilator filter checks"));
    }

    /** The tab's class strip over my follows shows the classes that I marked as of interest, with their marks. */
    @Test
    public void subscriptionTabShowsMyClasses() throws Exception {
        signIn();
        MainActivity main = openTab(R.id.main_tab_sub);
        RecyclerView[] strip = new RecyclerView[1];
        // The assignment sits inside the condition because the strip view exists only after the
        // tab has built it.
        waitFor(main.getWindow().getDecorView(), () -> (strip[0] = main.findViewById(R.id.rv_subscribed_author)) != null
                && Rows.texts(strip[0]).contains("CT scanners"));
        // Each class is followed by its mark, so the strip reads as a class name, then "有更新".
        assertEquals("[CT scanners, 有更新]", Rows.texts(strip[0]).toString());
    }

    /** The class filter's like (on my follows) and pin (on all accounts) send the subscriptions' class code. */
    @Test
    public void classFilterSendsItsClassCode() throws Exception {
        TechScreens.start(backend, "tech-tabs-data");
        signIn();
        MainActivity main = openTab(R.id.main_tab_sub);
        waitFor(main.getWindow().getDecorView(), () -> "共关注1位".equals(((TextView) main.findViewById(R.id.tv_my_sub_num)).getText().toString()));
        main.findViewById(R.id.ll_my_sub_num_layout).performClick();
        SubClassificationActivity follows = TechScreens.follow(main, SubClassificationActivity.class);
        // tv_add_home on the "Ultrasound" row of the filter's secondary list sends the like
        // request.
        Rows.row(filter(follows, "/master/subscribe/getSubscribeClassify/v712"), "Ultrasound").findViewById(R.id.tv_add_home).performClick();
        // Waits until that path shows up among the logged requests, then reads the code it sent.
        TechScreens.waitFor(follows, () -> code("/master/kingClassification/interestClassification") != null);
        assertEquals("919", code("/master/kingClassification/interestClassification"));

        // The link form of the route opens all accounts; the name parameter is URI-encoded.
        SubClassificationActivity all = TechScreens.openByLink("haoyigong://open/TechnicianLib/SubClassificationActivity?name="
                + android.net.Uri.encode("全部分类"), SubClassificationActivity.class);
        // tv_is_to_top on the "Analysers" row sends the pin request; its code is checked the same
        // way.
        Rows.row(filter(all, "/master/subscribe/getListClassifyList/v712"), "Analysers").findViewById(R.id.tv_is_to_top).performClick();
        TechScreens.waitFor(all, () -> code("/master/kingClassification/stickClassification") != null);
        assertEquals("919", code("/master/kingClassification/stickClassification"));
    }

    /** The class filter pop-up's classes, opened once its choices (from that path) have come. */
    private static RecyclerView filter(SubClassificationActivity screen, String path) throws Exception {
        // Waits until the filter's choices have been requested from that path, so the pop-up
        // opened next has its classes.
        TechScreens.waitFor(screen, () -> TechScreens.sent(backend, path));
        android.widget.PopupWindow[] pop = {shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()};
        if (pop[0] != null) {
            // A pop-up still left from an earlier screen is dismissed, so the loop below does not
            // mistake it for this screen's filter.
            pop[0].dismiss();   // another screen's
        }
        // Clicks ll_all on every round until a pop-up is showing, then waits until its content
        // lists "Analysers".
        TechScreens.waitFor(screen, () -> {
            pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (pop[0] == null || !pop[0].isShowing()) {
                screen.findViewById(R.id.ll_all).performClick();
                return false;
            }
            return Rows.texts(pop[0].getContentView()).contains("Analysers");
        });
        return pop[0].getContentView().findViewById(R.id.secondaryRecyclerView);
    }

    /** The class code (code) that the last request of that path sent, or null. */
    private static String code(String path) {
        String code = null;
        // Walks every logged request and overwrites code on each match, so the last request to the
        // path wins. For example, two requests with codes "5" and "919" give "919". It stays null
        // when none matched, and becomes "" when the params are not a map or hold no code.
        for (java.util.Map<String, Object> r : backend.requests()) {
            if (String.valueOf(r.get("path")).endsWith(path)) {
                Object params = r.get("params");
                code = params instanceof java.util.Map && ((java.util.Map<?, ?>) params).get("code") != null
                        ? String.valueOf(((java.util.Map<?, ?>) params).get("code")) : "";
            }
        }
        return code;
    }

    /** A dynamic liked in the tab shows my like and its likes when the tab opens again. */
    @Test
    public void likedDynamicShowsLikedAgain() throws Exception {
        signIn();
        MainActivity main = openTab(R.id.main_tab_sub);
        waitFor(main.getWindow().getDecorView(), () -> Rows.texts((RecyclerView) main.findViewById(R.id.rv_view)).contains("Ventilator filter checks"));
        View row = Rows.row((RecyclerView) main.findViewById(R.id.rv_view), "Ventilator filter checks");
        // Before the like, the row shows 0 and its iv_zan_img is disabled, which is how the row
        // marks a dynamic not liked by me.
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_zan_num)).getText().toString());
        assertFalse(row.findViewById(R.id.iv_zan_img).isEnabled());
        row.findViewById(R.id.ll_zan_img).performClick();
        // Waits for exactly one "like" record, the one this click sent, then settles before the
        // tab opens again.
        waitFor(main.getWindow().getDecorView(), () -> backend.records("like").size() == 1);
        TechScreens.settle();

        // A new MainActivity reads the like back from the server rather than keeping the earlier
        // screen's state.
        MainActivity again = openTab(R.id.main_tab_sub);
        RecyclerView[] feed = new RecyclerView[1];
        waitFor(again.getWindow().getDecorView(), () -> (feed[0] = again.findViewById(R.id.rv_view)) != null
                && Rows.texts(feed[0]).contains("Ventilator filter checks")
                && "1".equals(((TextView) Rows.row(feed[0], "Ventilator filter checks").findViewById(R.id.tv_zan_num)).getText().toString()));
        View shown = Rows.row(feed[0], "Ventilator filter checks");
        assertEquals("1", ((TextView) shown.findViewById(R.id.tv_zan_num)).getText().toString());
        assertTrue(shown.findViewById(R.id.iv_zan_img).isEnabled());
        // The other dynamic stays not liked, so the enabled icon belongs to the one row that was
        // liked.
        assertFalse(Rows.row(feed[0], "Centrifuge balance").findViewById(R.id.iv_zan_img).isEnabled());
    }

    /** The tab's release button offers publishing under my account, with my drafts' count, an article closed in the editor among them. */
    @Test
    public void releaseButtonShowsMyAccountAndDrafts() throws Exception {
        TechScreens.start(backend, "tech-tabs-data");
        signIn();
        // An empty objectId with type "article" opens a new article; pressing back below closes it
        // and saves it as a draft before the tab opens.
        EditorWebViewActivity editor = TechScreens.route(ARouter.getInstance().build("/App/EditorWebViewActivity")
                .withString("type", "article").withString("objectId", ""), EditorWebViewActivity.class);
        ((android.widget.EditText) editor.findViewById(R.id.edit_name)).setText("Pump seal checks");
        editor.findViewById(R.id.title_back).performClick();
        TechScreens.waitFor(editor, editor::isFinishing);
        MainActivity main = openTab(R.id.main_tab_sub);
        waitFor(main.getWindow().getDecorView(), () -> Rows.texts((RecyclerView) main.findViewById(R.id.rv_view)).contains("Ventilator filter checks"));
        main.findViewById(R.id.iv_sub_home_release).performClick();
        // Waits until the latest dialog is the release dialog, recognised by its title view.
        waitFor(main.getWindow().getDecorView(), () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_article_release_title) != null);
        android.app.Dialog release = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Zhao's Bench", ((TextView) release.findViewById(R.id.tv_article_release_title)).getText().toString());
        // The draft count in "草稿箱(2)" includes the article closed at the start of this test.
        assertEquals("草稿箱(2)", ((TextView) release.findViewById(R.id.tv_article_release_draft)).getText().toString());
    }

    /** The tab's follow count opens the accounts I follow. */
    @Test
    public void followCountOpensTheAccountsIFollow() throws Exception {
        TechScreens.start(backend, "tech-tabs-data");
        signIn();
        MainActivity main = openTab(R.id.main_tab_sub);
        View root = main.getWindow().getDecorView();
        waitFor(root, () -> "共关注1位".equals(((TextView) main.findViewById(R.id.tv_my_sub_num)).getText().toString()));
        main.findViewById(R.id.ll_my_sub_num_layout).performClick();
        SubClassificationActivity follows = TechScreens.follow(main, SubClassificationActivity.class);
        View shown = follows.getWindow().getDecorView();
        TechScreens.waitFor(follows, () -> Rows.texts(shown).contains("Ward Tech Notes"));
        assertTrue(Rows.texts(shown).contains("Ward Tech Notes"));
        assertFalse(Rows.texts(shown).contains("Lab Devices"));

        // its class filter: my classes and the others under their class
        TechScreens.waitFor(follows, () -> TechScreens.sent(backend, "/master/subscribe/getSubscribeClassify/v712"));
        TechScreens.waitFor(follows, () -> {
            follows.findViewById(R.id.ll_all).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TechScreens.waitFor(follows, () -> Rows.texts(filter).contains("CT scanners"));
        assertTrue(Rows.texts(filter).toString(), Rows.texts(filter).containsAll(java.util.Arrays.asList("我感兴趣的(1个订阅号)", "Imaging")));
        // Two top-level classes in the primary list.
        assertEquals("two classes", 2, ((RecyclerView) filter.findViewById(R.id.primaryRecyclerView)).getAdapter().getItemCount());
        // The secondary list holds a row for each of the two classes plus their three classes, 2 +
        // 3 = 5.
        assertEquals("the two classes' rows and their three classes", 5, ((RecyclerView) filter.findViewById(R.id.secondaryRecyclerView)).getAdapter().getItemCount());

        // its sort choices open once they have come
        TechScreens.waitFor(follows, () -> {
            follows.findViewById(R.id.sub_class_layout_awards_view).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView() != filter;
        });
        android.widget.PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the sort choices opened", sort.getContentView() != filter && sort.isShowing());
    }

    /** All the accounts (its route without a source): its class filter and its sort choices come from the server. */
    @Test
    public void allAccountsHaveTheClassFilterAndSortChoices() throws Exception {
        TechScreens.start(backend, "tech-tabs-data");
        signIn();
        SubClassificationActivity all = TechScreens.openByLink("haoyigong://open/TechnicianLib/SubClassificationActivity?name="
                + android.net.Uri.encode("全部分类"), SubClassificationActivity.class);
        // With no source in the route, the class filter's choices come from this path instead of
        // the one used for my follows.
        TechScreens.waitFor(all, () -> TechScreens.sent(backend, "/master/subscribe/getListClassifyList/v712"));
        TechScreens.waitFor(all, () -> {
            all.findViewById(R.id.ll_all).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TechScreens.waitFor(all, () -> Rows.texts(filter).contains("CT scanners"));
        assertEquals("two classes", 2, ((RecyclerView) filter.findViewById(R.id.primaryRecyclerView)).getAdapter().getItemCount());
        assertEquals("the two classes' rows and their three classes", 5, ((RecyclerView) filter.findViewById(R.id.secondaryRecyclerView)).getAdapter().getItemCount());

        TechScreens.waitFor(all, () -> {
            all.findViewById(R.id.sub_class_layout_awards_view).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView() != filter;
        });
        View sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The choices are split across two lists, so both are read before checking for "最新" and
        // "最多阅读".
        List<String> orders = new java.util.ArrayList<>(Rows.texts((RecyclerView) sort.findViewById(R.id.rlv_first_list)));
        orders.addAll(Rows.texts((RecyclerView) sort.findViewById(R.id.rlv_second_list)));
        assertTrue(orders.toString(), orders.containsAll(java.util.Arrays.asList("最新", "最多阅读")));
    }

    @Test
    public void subscriptionTabSignedOutRecommends() throws Exception {
        // No signIn here, and the previous test's signOut removed the user, so the tab opens
        // signed out.
        MainActivity main = openTab(R.id.main_tab_sub);
        View root = main.getWindow().getDecorView();
        waitFor(root, () -> Rows.texts((RecyclerView) main.findViewById(R.id.rv_view)).contains("Centrifuge balance"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_unsubscribe_root).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_subscribed_root).getVisibility());
    }

    @Test
    public void mallTabListsTheProductsAndCards() throws Exception {
        signIn();
        MainActivity main = openTab(R.id.main_tab_aiyi);
        View root = main.getWindow().getDecorView();
        waitFor(root, () -> main.findViewById(R.id.rlv_home_list) != null
                && Rows.texts((RecyclerView) main.findViewById(R.id.rlv_home_list)).contains("Cold brew coffee"));
        List<String> shown = Rows.texts((RecyclerView) main.findViewById(R.id.rlv_home_list));
        assertTrue(shown.toString(), shown.contains("Pu'er tea 357g"));
        // These texts are read from the whole screen rather than from the product list.
        assertTrue(Rows.texts(root).containsAll(java.util.Arrays.asList("精选商品", "诚招代理")));
        // an account with the OA workbench gets the cards' OA banner (pages overlapping)
        waitFor(root, () -> banner(main.getSupportFragmentManager()).getPageMargin() < 0);
        assertTrue(banner(main.getSupportFragmentManager()).getPageMargin() < 0);
    }

    /** 精选商品's sort bar and its pinned copy show 综合, 销量, 新品 and 价格. */
    @Test
    public void mallTabsSortsShowTheirWords() throws Exception {
        signIn();
        MainActivity main = openTab(R.id.main_tab_aiyi);
        // Waits until the products show in their first order before the sort bar is read.
        products(main, "Pu'er tea 357g", "Cold brew coffee", "Jasmine tea");
        View bar = sortBar(main.findViewById(R.id.rlv_home_list));
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] {R.id.tv_comprehensive, R.id.tv_sales, R.id.tv_news, R.id.tv_price}) {
            shown.append(((TextView) bar.findViewById(id)).getText()).append(' ');
        }
        // The ids ending in 2 belong to the pinned copy of the bar, found on the screen itself
        // rather than in the list.
        for (int id : new int[] {R.id.tv_comprehensive2, R.id.tv_sales2, R.id.tv_news2, R.id.tv_price2}) {
            shown.append(((TextView) main.findViewById(id)).getText()).append(' ');
        }
        assertEquals("综合 销量 新品 价格 综合 销量 新品 价格 ", shown.toString());
    }

    /**
     * The mall tab's sort bar: 销量 the best sold first, 新品 the newest first, 价格 (one tab, no direction shown) the
     * cheapest first, and 综合 the first order again.
     */
    @Test
    public void mallTabSortsItsProducts() throws Exception {
        signIn();
        MainActivity main = openTab(R.id.main_tab_aiyi);
        // Each products call waits until the rows show in the given order, so every click below is
        // checked against the server's reply to it.
        products(main, "Pu'er tea 357g", "Cold brew coffee", "Jasmine tea");
        View bar = sortBar(main.findViewById(R.id.rlv_home_list));
        bar.findViewById(R.id.tv_sales).performClick();
        products(main, "Cold brew coffee", "Jasmine tea", "Pu'er tea 357g");
        bar.findViewById(R.id.tv_news).performClick();
        products(main, "Jasmine tea", "Pu'er tea 357g", "Cold brew coffee");
        bar.findViewById(R.id.tv_price).performClick();
        products(main, "Cold brew coffee", "Pu'er tea 357g", "Jasmine tea");
        bar.findViewById(R.id.tv_comprehensive).performClick();
        products(main, "Pu'er tea 357g", "Cold brew coffee", "Jasmine tea");
    }

    /** The sort bar that the mall's list holds as its header. */
    @SuppressWarnings("unchecked")
    private static View sortBar(RecyclerView list) {
        // Binds each item into a new view holder instead of reading attached children, so the
        // header is found even when it is scrolled off or not laid out. Clicks on it reach the
        // listeners the adapter set while binding.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (holder.itemView.findViewById(R.id.tv_sales) != null) {
                return holder.itemView;
            }
        }
        // Reached only when no item's view holds tv_sales.
        throw new AssertionError("no sort bar in the list");
    }

    /** Waits until the mall's list shows its products in that order (in its rows, not the headers' strips). */
    @SuppressWarnings("unchecked")
    private static void products(MainActivity main, String... order) throws Exception {
        List<String> want = java.util.Arrays.asList(order);
        java.util.concurrent.Callable<List<String>> shown = () -> {
            RecyclerView list = main.findViewById(R.id.rlv_home_list);
            // Unwraps the header and footer adapter, so only product rows are read and the
            // headers' strips are left out.
            RecyclerView.Adapter<RecyclerView.ViewHolder> rows = ((BaseHeaderFooterAdapter) list.getAdapter()).getWrappedAdapter();
            // The LinkedHashSet keeps texts in first-seen order and drops repeats. retainAll then
            // keeps just the wanted names in that order; for example, row texts of Jasmine tea, a
            // price, Pu'er tea 357g and Cold brew coffee reduce to those three names in that
            // order.
            java.util.Set<String> texts = new java.util.LinkedHashSet<>();
            for (int i = 0; i < rows.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = rows.createViewHolder(list, rows.getItemViewType(i));
                rows.bindViewHolder(holder, i);
                texts.addAll(Rows.texts(holder.itemView));
            }
            List<String> names = new java.util.ArrayList<>(texts);
            names.retainAll(want);
            return names;
        };
        // Comparing the whole list checks the order, not just that the names are present.
        waitFor(main.getWindow().getDecorView(), () -> main.findViewById(R.id.rlv_home_list) != null && shown.call().equals(want));
        assertEquals(want, shown.call());
    }

    /** All the accounts in the order picked: 最多阅读 the most read first, 最新 (the first) the latest updated first again. */
    @Test
    public void allAccountsSortByTheOrderPicked() throws Exception {
        TechScreens.start(backend, "tech-tabs-data");
        signIn();
        SubClassificationActivity all = TechScreens.openByLink("haoyigong://open/TechnicianLib/SubClassificationActivity?name="
                + android.net.Uri.encode("全部分类"), SubClassificationActivity.class);
        accounts(all, "Zhao's Bench", "Pump Talk", "Valve Diary");
        pickOrder(all, "最多阅读");
        accounts(all, "Pump Talk", "Valve Diary", "Zhao's Bench");
        pickOrder(all, "最新");
        accounts(all, "Zhao's Bench", "Pump Talk", "Valve Diary");
    }

    private static void accounts(SubClassificationActivity screen, String... order) throws Exception {
        List<String> want = java.util.Arrays.asList(order);
        // The list is looked up once, so the screen must already hold it when accounts is called.
        RecyclerView rows = screen.findViewById(R.id.rlv_sub_class_classification_square_message);
        java.util.concurrent.Callable<List<String>> shown = () -> {
            // Repeated texts are dropped, keeping their first position, before filtering down to
            // the wanted names.
            List<String> names = new java.util.ArrayList<>(new java.util.LinkedHashSet<>(Rows.texts(rows)));
            names.retainAll(want);
            return names;
        };
        TechScreens.waitFor(screen, () -> shown.call().equals(want));
        assertEquals(want, shown.call());
    }

    /** Opens the sort choices (once they have come) and picks one by its name. */
    private static void pickOrder(SubClassificationActivity screen, String name) throws Exception {
        // Clicks the sort view on every round until a showing pop-up holds rlv_first_list, meaning
        // the choices have come.
        TechScreens.waitFor(screen, () -> {
            screen.findViewById(R.id.sub_class_layout_awards_view).performClick();
            android.widget.PopupWindow now = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return now != null && now.isShowing() && now.getContentView().findViewById(R.id.rlv_first_list) != null;
        });
        View sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Looks for the name in the first list and falls back to the second when the first has no
        // such row.
        View choice = Rows.row((RecyclerView) sort.findViewById(R.id.rlv_first_list), name);
        (choice != null ? choice : Rows.row((RecyclerView) sort.findViewById(R.id.rlv_second_list), name)).performClick();
    }

    /** The card banner of the mall's product page, found among the tab's fragments. */
    private static android.support.v4.view.ViewPager banner(android.support.v4.app.FragmentManager fm) {
        // Searches depth-first through each fragment and its child fragments, skipping null
        // entries. It returns null when no AiYiHomeProductFragment is found.
        for (android.support.v4.app.Fragment f : fm.getFragments()) {
            if (f == null) {
                continue;
            }
            if (f instanceof com.torsarex.app.technicianlib.wallet.fragment.AiYiHomeProductFragment) {
                try {
                    // bannerPager is read by reflection, because the fragment exposes no getter
                    // for it here; a missing field becomes an AssertionError.
                    java.lang.reflect.Field pager = f.getClass().getDeclaredField("bannerPager");
                    pager.setAccessible(true);
                    return (android.support.v4.view.ViewPager) pager.get(f);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
            android.support.v4.view.ViewPager inner = banner(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** On a phone's screen the 爱医 tab shows its tab strip, 搜索 and its page, and 搜索 takes a touch. */
    @Test
    public void onAPhoneTheMallTabShowsItsStripSearchAndPage() throws Exception {
        TechScreens.start(backend, "tech-tabs-data");
        signIn();
        MainActivity main = openTab(R.id.main_tab_aiyi);
        View root = main.getWindow().getDecorView();
        waitFor(root, () -> main.findViewById(R.id.rlv_home_list) != null
                && Rows.texts((RecyclerView) main.findViewById(R.id.rlv_home_list)).contains("Cold brew coffee"));
        // Touch.assertOnPhone checks each view on a phone's screen, as the test's comment
        // describes.
        Touch.assertOnPhone(main, main.findViewById(R.id.all_home_tab_view));
        Touch.assertOnPhone(main, main.findViewById(R.id.view_pager_home_view));
        // Each getNextStartedActivity call removes one started intent, so the empty loop drains
        // them all and Routes.next below sees only what the tap started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started on opening (the tags of interest) is not the search
        }
        Touch.tap(main, main.findViewById(R.id.ll_search_bg));
        assertEquals(SearchHomeActivityV2.class.getName(), Routes.next(main).getComponent().getClassName());
    }
}
