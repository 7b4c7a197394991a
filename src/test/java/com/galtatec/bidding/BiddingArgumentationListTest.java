/*
 * Runs the argumentation list screens under Robolectric against a local backend server that serves
 * test data files. The server starts once for the class, and its address goes to the app through a
 * system property. Each test reloads the data, so deletions made by one test do not reach the
 * next. Tests open the list either through the hub and category screens or directly, and wait for
 * the server by idling the main looper. They then click and check the started activity, the groups
 * shown or the requests the server received.
 */
package com.galtatec.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galtatec.bidding.biddingjslz.list.JslzListEditActivity;
import com.galtatec.bidding.biddingjslz.list.ModelGroupAdapter;
import com.galtatec.bidding.biddingjslz.table.HospitalTableActivity;
import com.galtatec.bidding.biddinglist.list.BiddingListActivity;
import com.galtatec.bidding.network.vo.BiddingModelNoItemVo;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.technicianlib.TechScreens;

import org.junit.After;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The argumentation list: the hospital's models by category come from the server with the
 * first category picked; generating opens the comparison table for those models once the server
 * says the user may; models of two categories are refused before anything is asked; models deleted
 * in its edit mode (opened from the hub's 技术论证) leave the list it reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingArgumentationListTest {

    private static BackendServer backend;
    /**
     * Test data directory, relative to the directory the tests run in.
     */
    private static final File DATA = new File("src/test/resources/bidding-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Hands the server's address to the app under the application's server-setting key before
        // any screen opens.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void reload() throws Exception {
        // Reloading before each test restores models deleted by an earlier one.
        backend.load(DATA);
    }

    /**
     * Polls up to 100 times, idling the main looper and sleeping 50 ms each time (about five
     * seconds). It returns quietly on timeout, so callers assert afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @After
    public void closeScreens() throws Exception {
        // Screens opened through TechScreens are settled after each test.
        TechScreens.settle();
    }

    /** The list as the hub's 技术论证 tile and the category page's 论证清单 link open it. */
    static JslzListEditActivity openFromHub() throws Exception {
        HomeBidActivity hub = TechScreens.open(HomeBidActivity.class, null);
        hub.findViewById(R.id.cl1_jslz).performClick();
        BiddingListActivity categories = TechScreens.follow(hub, BiddingListActivity.class);
        categories.findViewById(R.id.tv1_lzqd).performClick();
        JslzListEditActivity list = TechScreens.follow(categories, JslzListEditActivity.class);
        RecyclerView groups = list.findViewById(R.id.rlv_group);
        // Two groups come back from the server; going by the assertions below, CT comes first and
        // DR second.
        TechScreens.waitFor(list, () -> groups.getChildCount() == 2);
        return list;
    }

    @Test
    public void deletedModelsLeaveTheList() throws Exception {
        JslzListEditActivity list = openFromHub();
        RecyclerView groups = list.findViewById(R.id.rlv_group);
        assertEquals("CT(2个型号)", ((TextView) groups.getChildAt(0).findViewById(R.id.iv_un)).getText().toString());
        // Edit mode, then the record button, then the dialog's confirm; the list reloads with one
        // group left.
        list.findViewById(R.id.tv_edit).performClick();
        list.findViewById(R.id.btn_record).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        TechScreens.waitFor(list, () -> groups.getChildCount() == 1);

        assertEquals(1, groups.getChildCount());
        assertEquals("DR(1个型号)", ((TextView) groups.getChildAt(0).findViewById(R.id.iv_un)).getText().toString());
    }

    private static JslzListEditActivity openList() throws InterruptedException {
        // Built directly, without going through the hub screens.
        JslzListEditActivity activity = Robolectric.buildActivity(JslzListEditActivity.class).setup().get();
        RecyclerView groups = activity.findViewById(R.id.rlv_group);
        // Waits on the adapter's list rather than on the drawn child views.
        waitFor(() -> ((ModelGroupAdapter) groups.getAdapter()).getList().size() == 2);
        assertEquals(2, ((ModelGroupAdapter) groups.getAdapter()).getList().size());
        return activity;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void firstCategoryModelsOpenTheComparisonTable() throws Exception {
        JslzListEditActivity activity = openList();
        activity.findViewById(R.id.btn_record).performClick();
        // Generating needs a server round trip, so the test waits until an activity start is
        // queued.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent table = shadowOf(activity).getNextStartedActivity();
        assertEquals(HospitalTableActivity.class.getName(), table.getComponent().getClassName());
        // Category 11 with models 501 and 502 is the first category, picked by default.
        assertEquals("11", table.getStringExtra("categoryId"));
        List<BiddingModelNoItemVo> models = (List<BiddingModelNoItemVo>) table.getSerializableExtra("idList");
        assertEquals(2, models.size());
        assertEquals(Long.valueOf(501), models.get(0).getId());
        assertEquals(Long.valueOf(502), models.get(1).getId());
    }

    @Test
    public void modelsOfTwoCategoriesAreRefused() throws Exception {
        JslzListEditActivity activity = openList();
        // Picks models of a second category besides the default ones.
        activity.findViewById(R.id.iv_un).performClick();
        activity.findViewById(R.id.btn_record).performClick();
        // Idles the looper for about half a second so that any request would have been made.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertNull(shadowOf(activity).getNextStartedActivity());
        // No request to hospitalUserAuth was sent, so the refusal came before the server was
        // asked.
        for (Object request : backend.requests()) {
            assertEquals(false, String.valueOf(request).contains("hospitalUserAuth"));
        }
    }
}
