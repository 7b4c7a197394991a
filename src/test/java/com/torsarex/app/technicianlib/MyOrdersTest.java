/*
 * Exercises MyAboutBaseActivity, opened by route with typeFlag 0, 1 or 3, against the aiyi-data
 * fixture backend. The tests find rows through Rows, then act on them: they confirm receipt of a
 * shipped order through a dialog, rate a received order on PublishEvaluateActivity, and switch the
 * meeting sub-tabs. After each change the tests check the backend's user_order or evaluation
 * records, or the list text. order looks an order up among the backend records by id for the
 * status checks.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.torsarex.app.technicianlib.ui.activity.MyAboutBaseActivity;
import com.torsarex.app.technicianlib.ui.adapter.SearchTabAdapter;
import com.torsarex.app.technicianlib.wallet.activity.PublishEvaluateActivity;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import backend.BackendServer;

/**
 * My purchases and favourites, by the My tab's route with typeFlag 0 / 1: the tabs and my AiYi orders
 * from the server; confirming a shipped order's receipt records it and the row says so; rating a
 * received order.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /**
     * Fixture passed both to the backend startup and to each sign-in.
     */
    private static final String DATA = "aiyi-data";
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
     * Returns the first user_order record whose id equals the argument, or null when none does;
     * id.equals skips records that have no id.
     */
    private static Map<String, Object> order(String id) {
        for (Map<String, Object> o : backend.records("user_order")) {
            if (id.equals(o.get("id"))) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void confirmingReceiptRecordsIt() throws Exception {
        // typeFlag 0 opens my purchases.
        MyAboutBaseActivity mine = TechScreens.route(ARouter.getInstance().build("/TechnicianLib/MyAboutBaseActivity")
                .withInt("typeFlag", 0), MyAboutBaseActivity.class);
        // A one-element array because the lambda can only capture effectively final locals; the
        // condition stores the list it finds into it.
        RecyclerView[] list = new RecyclerView[1];
        TechScreens.waitFor(mine, () -> (list[0] = mine.findViewById(R.id.rlv_common_list)) != null
                && Rows.texts(list[0]).contains("Cold brew coffee"));
        // The list shows a shipped order before anything is clicked.
        assertTrue(Rows.texts(list[0]).contains("已发货"));

        // The tapped row is the one expected to be order 81, whose status is checked below.
        View shipped = Rows.row(list[0], "Pu'er tea 357g");
        shipped.findViewById(R.id.tv_receiving).performClick();
        // The OK button id comes from the common library's R class, not this module's.
        ShadowDialog.getLatestDialog().findViewById(com.galtatec.common.R.id.dialog_information_ok).performClick();
        // Status 3 on order 81 marks the recorded receipt; the wait is on the backend record, not
        // on the screen.
        TechScreens.waitFor(mine, () -> "3".equals(order("81").get("status")));
        assertEquals("3", order("81").get("status"));
        // Order 82 keeps status 0, so only the confirmed order changed.
        assertEquals("0", order("82").get("status"));
        // Read on the same list instance, without reopening the screen.
        assertTrue(Rows.texts(list[0]).contains("已确认收货"));
    }

    /** The My tab's route with typeFlag 1 lists my favourites, not others'. */
    @Test
    public void favouritesListMine() throws Exception {
        // typeFlag 1 opens my favourites.
        MyAboutBaseActivity mine = TechScreens.route(ARouter.getInstance().build("/TechnicianLib/MyAboutBaseActivity")
                .withInt("typeFlag", 1), MyAboutBaseActivity.class);
        RecyclerView[] list = new RecyclerView[1];
        TechScreens.waitFor(mine, () -> (list[0] = mine.findViewById(R.id.rlv_common_list)) != null
                && Rows.texts(list[0]).contains("Pu'er tea 357g"));
        assertTrue(Rows.texts(list[0]).contains("Pu'er tea 357g"));
        // Cold brew coffee is in my purchases, so its absence shows that this list is not the
        // purchases one.
        assertFalse(Rows.texts(list[0]).contains("Cold brew coffee"));
    }

    /** The My tab's route with typeFlag 3 lists the questionnaires I filled in, not others'. */
    @Test
    public void filledInListsMine() throws Exception {
        MyAboutBaseActivity mine = TechScreens.route(ARouter.getInstance().build("/TechnicianLib/MyAboutBaseActivity")
                .withInt("typeFlag", 3), MyAboutBaseActivity.class);
        RecyclerView[] list = new RecyclerView[1];
        TechScreens.waitFor(mine, () -> (list[0] = mine.findViewById(R.id.rlv_common_list)) != null
                && Rows.texts(list[0]).contains("Ventilator use survey"));
        // The filled-in date appears as row text.
        assertTrue(Rows.texts(list[0]).contains("2026-12-03"));
        // A questionnaire belonging to another user in the fixture must not be listed.
        assertFalse(Rows.texts(list[0]).contains("Pump survey of another"));
    }

    /** A received order's 评价 opens the review form, whose praise and text the server records. */
    @Test
    public void ratingAReceivedOrderRecordsTheReview() throws Exception {
        MyAboutBaseActivity mine = TechScreens.route(ARouter.getInstance().build("/TechnicianLib/MyAboutBaseActivity")
                .withInt("typeFlag", 0), MyAboutBaseActivity.class);
        RecyclerView[] list = new RecyclerView[1];
        TechScreens.waitFor(mine, () -> (list[0] = mine.findViewById(R.id.rlv_common_list)) != null
                && Rows.texts(list[0]).contains("Mountain honey"));
        // tv_evaluate is the 評价-style rating button of the Mountain honey row, which starts the
        // review form.
        Rows.row(list[0], "Mountain honey").findViewById(R.id.tv_evaluate).performClick();
        PublishEvaluateActivity review = TechScreens.follow(mine, PublishEvaluateActivity.class);
        TextView product = review.findViewById(R.id.tv_product_details_name);
        // Waits for the product name, so the form has loaded its order before anything is filled
        // in.
        TechScreens.waitFor(review, () -> "Mountain honey".equals(product.getText().toString()));

        // Praise is selected and the text typed before ll_evaluate submits the form.
        review.findViewById(R.id.ll_selector_praise_icon).performClick();
        ((EditText) review.findViewById(R.id.ed_evaluate_text)).setText("Fresh and well packed");
        review.findViewById(R.id.ll_evaluate).performClick();
        // Both must hold: a review record exists and the form is closing.
        TechScreens.waitFor(review, () -> !backend.records("evaluation").isEmpty() && review.isFinishing());
        // The first evaluation record; productId 43 and orderId 83 are the values expected for the
        // Mountain honey order.
        Map<String, Object> saved = backend.records("evaluation").get(0);
        assertEquals("43", saved.get("productId"));
        assertEquals("83", saved.get("orderId"));
        assertEquals("Fresh and well packed", saved.get("content"));
        assertTrue(review.isFinishing());
    }

    /** My purchases' meetings: a sub-tab lists my meetings of its type, and 全部 all of them again. */
    @Test
    public void meetingSubTabsListTheirMeetings() throws Exception {
        MyAboutBaseActivity mine = TechScreens.route(ARouter.getInstance().build("/TechnicianLib/MyAboutBaseActivity")
                .withInt("typeFlag", 0), MyAboutBaseActivity.class);
        ViewPager pager = mine.findViewById(R.id.view_pager_my_view);
        // Two pages and a created view for page 1 must both exist before the titles and page views
        // are read.
        TechScreens.waitFor(mine, () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2
                && ((SearchTabAdapter) pager.getAdapter()).getItem(1).getView() != null);
        // Title views come from the CommonNavigator inside the MagicIndicator; index 1 is the
        // meeting tab.
        View tab = (View) ((CommonNavigator) ((MagicIndicator) mine.findViewById(R.id.all_tab_my_view)).getNavigator()).getPagerTitleView(1);
        // The count in parentheses is part of the title: 2 meetings.
        assertEquals("会议(2)", ((TextView) tab).getText().toString());
        View orders = (View) ((CommonNavigator) ((MagicIndicator) mine.findViewById(R.id.all_tab_my_view)).getNavigator()).getPagerTitleView(0);
        // The orders tab's title carries its count in the same way.
        assertEquals("爱医(3)", ((TextView) orders).getText().toString());   // my three orders of the module
        tab.performClick();
        // getItem(1) is the fragment for page 1; its view holds both the meeting list and the type
        // filters.
        View meetings = ((SearchTabAdapter) pager.getAdapter()).getItem(1).getView();
        RecyclerView list = meetings.findViewById(R.id.rlv_common_list);
        // The second RecyclerView on the page, holding the meeting type filters with their counts.
        RecyclerView types = meetings.findViewById(R.id.tv_repair_list);
        TechScreens.waitFor(mine, () -> Rows.texts(list).contains("呼吸机维护沙龙"));
        assertTrue(Rows.texts(list).contains("医学工程年会"));

        // 付费会议(1) keeps only the paid meeting, so 医学工程年会 stays and 呼吸机维护沙龙 drops out.
        Rows.row(types, "付费会议(1)").performClick();
        TechScreens.waitFor(mine, () -> !Rows.texts(list).contains("呼吸机维护沙龙"));
        assertFalse(Rows.texts(list).contains("呼吸机维护沙龙"));
        assertTrue(Rows.texts(list).contains("医学工程年会"));

        // 全部(2) brings both meetings back.
        Rows.row(types, "全部(2)").performClick();
        TechScreens.waitFor(mine, () -> Rows.texts(list).contains("呼吸机维护沙龙"));
        assertTrue(Rows.texts(list).containsAll(Arrays.asList("医学工程年会", "呼吸机维护沙龙")));
    }
}
