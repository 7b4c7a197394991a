/*
 * Robolectric tests of BiddingListActivity, the category tree, run against a BackendServer that
 * startBackend obtains once for the class and publishes under
 * CustomApplicationLike.SERVER_SETTING. Before each test, reload signs in through TechScreens with
 * the same data set, and TechScreens.settle runs after each test. The screens load their data
 * asynchronously, so every test polls a condition with the local waitFor or TechScreens.waitFor
 * until the expected rows are laid out, and only then asserts. The helpers names and firstLike
 * return an empty list or null while the views are missing, so they can serve as polling
 * predicates.
 */
package com.galtatec.bidding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galtatec.bidding.biddinglist.list.BiddingListActivity;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.technicianlib.TechScreens;

import org.junit.After;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The product category tree: one page per top category from the server; the first page
 * lists the categories under it and, for the first of those, its products' categories; a category
 * marked of interest from the hub's 技术论证 joins 我感兴趣的, and leaves it when unmarked there.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingCategoryTest {

    /**
     * Static and shared by all tests; the interest test reads its bid_interest records directly to
     * see what the screen wrote.
     */
    private static BackendServer backend;
    /**
     * A relative path, resolved against the working directory the tests run in.
     */
    private static final File DATA = new File("src/test/resources/bidding-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Set as a system property here, so it is in place before any activity in this class is
        // built.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void reload() throws Exception {
        TechScreens.signIn(backend, "bidding-data");
    }

    /**
     * Polls at most 100 rounds, each idling the main looper and then sleeping 50 ms, so it gives
     * up after about five seconds. The condition is checked before each round. On timeout it
     * returns quietly, so the failure shows in the assertions that follow.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @After
    public void closeScreens() throws Exception {
        TechScreens.settle();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        if (list == null) {
            return names;
        }
        // The zero specs act as UNSPECIFIED measures. The layout onto a 1080 by 1920 area makes
        // the RecyclerView create its row views, so only the rows that fit are read, not every
        // adapter item.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row must hold an item_name TextView, or the cast or getText fails.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void firstTopCategoryListsItsCategoriesAndProducts() throws Exception {
        // A static setter on the Kotlin file facade, so the value outlives a test; it is reset to
        // None before the screen is built.
        ActivityUtlsKt.setJiShuLunZheng(JiShuLunZheng.None);
        BiddingListActivity activity = Robolectric.buildActivity(BiddingListActivity.class).setup().get();
        // Waits on both the top-category beans and the secondary rows before asserting either.
        waitFor(() -> activity.getListBeansList().size() == 2
                && names(activity.findViewById(R.id.secondaryRecyclerView)).size() == 2);

        assertEquals(2, activity.getListBeansList().size());
        assertEquals("影像设备", activity.getListBeansList().get(0).getCategoryName());
        // The primary list holds the categories under the first top category; the secondary list
        // holds the product categories of the first of those.
        assertEquals(java.util.Arrays.asList("CT", "DR"), names(activity.findViewById(R.id.primaryRecyclerView)));
        assertEquals(java.util.Arrays.asList("64排CT", "128排CT"), names(activity.findViewById(R.id.secondaryRecyclerView)));
    }

    @Test
    public void categoryMarkedOfInterestJoinsTheInterestList() throws Exception {
        HomeBidActivity hub = TechScreens.open(HomeBidActivity.class, null);
        hub.findViewById(R.id.cl1_jslz).performClick();
        BiddingListActivity activity = TechScreens.follow(hub, BiddingListActivity.class);
        // the category list is laid out once the screen's data is bound: looked up as it waits
        TechScreens.waitFor(activity, () -> {
            // The same id names the outer list and the list inside each of its rows. Looked up on
            // the activity it finds the outer list; looked up on row 0 it finds the inner one,
            // which here must hold exactly one row.
            RecyclerView r = activity.findViewById(R.id.secondaryRecyclerView);
            return r != null && r.getChildCount() == 2
                    && r.getChildAt(0).findViewById(R.id.secondaryRecyclerView) != null
                    && ((RecyclerView) r.getChildAt(0).findViewById(R.id.secondaryRecyclerView)).getChildCount() == 1
                    && activity.findViewById(R.id.tv_title_name) != null
                    && "我感兴趣的(0)".equals(((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        });
        TextView title = activity.findViewById(R.id.tv_title_name);
        RecyclerView rows = activity.findViewById(R.id.secondaryRecyclerView);
        assertEquals("我感兴趣的(0)", title.getText().toString());
        ((RecyclerView) rows.getChildAt(0).findViewById(R.id.secondaryRecyclerView)).getChildAt(0).findViewById(R.id.tv_like).performClick();
        // rv_like holds the categories marked of interest, and the title's number counts them: 0
        // before the click, 1 after it.
        RecyclerView liked = activity.findViewById(R.id.rv_like);
        TechScreens.waitFor(activity, () -> liked.getChildCount() == 1 && "我感兴趣的(1)".equals(title.getText().toString()));

        assertEquals("我感兴趣的(1)", title.getText().toString());
        // The liked row shows its name under tv_name, not under the item_name the tree's rows use.
        assertEquals("64排螺旋CT", ((TextView) liked.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The like button inside the liked list unmarks the category, which empties the list and
        // sets the count back to 0.
        liked.getChildAt(0).findViewById(R.id.tv_like).performClick();
        TechScreens.waitFor(activity, () -> liked.getChildCount() == 0 && "我感兴趣的(0)".equals(title.getText().toString()));
        assertEquals("我感兴趣的(0)", title.getText().toString());
    }

    /** The first category's first product category's like button, once the tree is laid out. */
    private static TextView firstLike(BiddingListActivity activity) {
        // Returns null until the outer list has exactly two rows and the first row's inner list
        // has exactly one. Callers call it again after waiting rather than keep an early result.
        RecyclerView r = activity.findViewById(R.id.secondaryRecyclerView);
        if (r == null || r.getChildCount() != 2 || r.getChildAt(0).findViewById(R.id.secondaryRecyclerView) == null) {
            return null;
        }
        RecyclerView products = r.getChildAt(0).findViewById(R.id.secondaryRecyclerView);
        return products.getChildCount() == 1 ? (TextView) products.getChildAt(0).findViewById(R.id.tv_like) : null;
    }

    @Test
    public void markedCategoryIsShownMarkedWhenTheTreeIsOpenedAgain() throws Exception {
        ActivityUtlsKt.setJiShuLunZheng(JiShuLunZheng.None);
        BiddingListActivity activity = TechScreens.open(BiddingListActivity.class, null);
        TechScreens.waitFor(activity, () -> firstLike(activity) != null && "我感兴趣".equals(firstLike(activity).getText().toString()));
        firstLike(activity).performClick();
        // Waits until the server holds one interest record, so the second screen opens only after
        // the mark was stored.
        TechScreens.waitFor(activity, () -> backend.records("bid_interest").size() == 1);

        // A second, separate screen, whose like button must reflect the stored mark.
        BiddingListActivity again = TechScreens.open(BiddingListActivity.class, null);
        // "取消感兴趣" is the marked state of the button; "我感兴趣" was its state before the click.
        TechScreens.waitFor(again, () -> firstLike(again) != null && "取消感兴趣".equals(firstLike(again).getText().toString()));
        assertEquals("取消感兴趣", firstLike(again).getText().toString());
        // Checks the record's owner as well as its presence, reading the first record since
        // exactly one exists.
        assertEquals("u7", backend.records("bid_interest").get(0).get("userId"));
    }
}
