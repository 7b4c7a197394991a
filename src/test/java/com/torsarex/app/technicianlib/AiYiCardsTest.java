/*
 * Checks the technician wallet's identity-card screens against a backend seeded from "aiyi-data",
 * opening each screen through an app link handled by TechScreens. Every test waits with
 * TechScreens.waitFor until an expected text appears. It then asserts that this text is shown and
 * that a text belonging to someone else is not, so the lists are held to the signed-in user's
 * entries. Rows reads row texts from a RecyclerView or from a whole view tree. commission searches
 * the window's view tree for the single row of one purchase, so its click can open that order. The
 * backend starts once per class and sign-in runs before every test; teardown settles pending work
 * before clearing the user.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;

import com.torsarex.app.technicianlib.wallet.activity.IdentityCardBenefitsActivity;
import com.torsarex.app.technicianlib.wallet.activity.CommissionDetailsActivity;
import com.torsarex.app.technicianlib.wallet.activity.GroupShareRecordsActivity;
import com.torsarex.app.technicianlib.wallet.activity.OrdinaryShareRecordActivity;
import com.torsarex.app.technicianlib.wallet.activity.UserRecordsListDetailsFirstActivity;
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
 * Identity-card benefits, by the identityCardPage link: the card's discounted products
 * only; my share records, by the route's link: who took the cards I shared, not others'.
 */
@RunWith(RobolectricTestRunner.class)
public class AiYiCardsTest {

    /**
     * The one seed name is used both to start the backend and to sign in.
     */
    private static final String DATA = "aiyi-data";
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class, then shared by every test in it.
        backend = TechScreens.backend(DATA);
    }

    @Before
    public void signIn() throws Exception {
        TechScreens.signIn(backend, DATA);
    }

    @After
    public void signOut() throws Exception {
        // Pending screen work is settled while the user is still signed in; only then is the user
        // removed.
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    @Test
    public void cardPageListsThatCardsProducts() throws Exception {
        // The link's params are JSON made safe for the URL with Uri.encode; cardType "1" selects
        // the card whose products are listed.
        IdentityCardBenefitsActivity card = TechScreens.openByLink("haoyigong://open?type=identityCardPage&params="
                + Uri.encode("{\"cardType\":\"1\"}"), IdentityCardBenefitsActivity.class);
        RecyclerView list = card.findViewById(R.id.rlv_list);
        TechScreens.waitFor(card, () -> Rows.texts(list).contains("Pu'er tea 357g"));
        List<String> shown = Rows.texts(list);
        assertTrue(shown.toString(), shown.contains("Pu'er tea 357g"));
        // A product of another card must not appear in this card's list.
        assertFalse(shown.contains("Cold brew coffee"));
    }

    @Test
    public void shareRecordsListWhoTookMyCards() throws Exception {
        // This link names the activity by its path instead of by a type parameter.
        OrdinaryShareRecordActivity records = TechScreens.openByLink("haoyigong://open/TechnicianLib/OrdinaryShareRecordActivity",
                OrdinaryShareRecordActivity.class);
        // The list is checked for null before its rows are read, because it may not be inflated
        // yet.
        TechScreens.waitFor(records, () -> records.findViewById(R.id.rlv_list) != null
                && Rows.texts((RecyclerView) records.findViewById(R.id.rlv_list)).contains("Wang Min"));
        List<String> shown = Rows.texts((RecyclerView) records.findViewById(R.id.rlv_list));
        assertTrue(shown.toString(), shown.contains("Wang Min"));
        // A record belonging to another user's shares must be left out.
        assertFalse(shown.contains("Not mine"));
    }

    /** The group share records: one who took my card opens who took cards from them. */
    @Test
    public void groupRecordOpensWhoTookCardsFromThem() throws Exception {
        GroupShareRecordsActivity records = TechScreens.openByLink("haoyigong://open/TechnicianLib/GroupShareRecordsActivity",
                GroupShareRecordsActivity.class);
        // A one-element array lets the lambda store the list it found, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // The assignment inside the condition refreshes the stored list on every poll.
        TechScreens.waitFor(records, () -> (list[0] = records.findViewById(R.id.rlv_list)) != null
                && Rows.row(list[0], "Wang Min") != null);
        // Tapping a taker's row opens the records of cards taken from that person.
        Rows.row(list[0], "Wang Min").performClick();
        // follow picks up the activity that the click started and builds it.
        UserRecordsListDetailsFirstActivity detail = TechScreens.follow(records, UserRecordsListDetailsFirstActivity.class);
        TechScreens.waitFor(detail, () -> Rows.texts(detail.getWindow().getDecorView()).contains("Li Qiang"));
        List<String> shown = Rows.texts(detail.getWindow().getDecorView());
        // The detail page shows the card level's header and the taker's account number.
        assertTrue(shown.toString(), shown.contains("银卡的领取记录") && shown.contains("账号:13900000011"));
        assertFalse(shown.contains("Not mine"));
    }

    /** The group share records' commission tab: one of my commissions opens its order. */
    @Test
    public void commissionOpensItsOrder() throws Exception {
        GroupShareRecordsActivity records = TechScreens.openByLink("haoyigong://open/TechnicianLib/GroupShareRecordsActivity",
                GroupShareRecordsActivity.class);
        View[] row = new View[1];
        // The row is searched for across the whole window, because the commission list sits inside
        // a tab fragment.
        TechScreens.waitFor(records, () -> (row[0] = commission(records.getWindow().getDecorView())) != null);
        // Another user's purchase must not appear among my commissions; this is checked once the
        // rows have loaded.
        assertFalse(Rows.texts(records.getWindow().getDecorView()).contains("Not mine购买了“Mountain honey”"));
        row[0].performClick();
        CommissionDetailsActivity order = TechScreens.follow(records, CommissionDetailsActivity.class);
        TextView details = order.findViewById(R.id.tv_details_details);
        TechScreens.waitFor(order, () -> details.getText().toString().contains("Pu'er tea 357g"));
        // The exact sentence, with its curly quotes, non-breaking space and yen sign written as
        // Unicode escapes.
        assertEquals("\u201cWang Min\u201d扫码购买了\u201cPu'er tea 357g\u201d总价\u00a5120", details.getText().toString());
        // The commission amount is shown with a leading '+'.
        assertEquals("+12", ((TextView) order.findViewById(R.id.tv_pay_amount)).getText().toString());
    }

    /** The commission tab's summary: how many people bought through my cards, their orders and my commission, summed. */
    @Test
    public void commissionSummaryCountsMyOrders() throws Exception {
        GroupShareRecordsActivity records = TechScreens.openByLink("haoyigong://open/TechnicianLib/GroupShareRecordsActivity",
                GroupShareRecordsActivity.class);
        String[] summary = new String[1];
        // Each poll scans the commission-list fragments that have a view, and keeps the row text
        // that mentions ordering through the identity card; when several rows match, the last one
        // wins.
        TechScreens.waitFor(records, () -> {
            for (android.support.v4.app.Fragment f : records.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.torsarex.app.technicianlib.wallet.fragment.PerformanceCommissionListFragment && f.getView() != null) {
                    for (String text : Rows.texts((RecyclerView) f.getView().findViewById(R.id.rlv_list))) {
                        summary[0] = text.contains("身份卡下单") ? text : summary[0];
                    }
                }
            }
            return summary[0] != null;
        });
        // The summary counts 2 people and 3 orders, with 23.00 in commission, all added up by the
        // screen.
        assertEquals("已有2人,通过你分享的身份卡下单3笔，获得提成23.00元(备注:返利为财务打款，APP只做统计)", summary[0]);
    }

    /** The row of the commission list that shows my commission, or null. */
    private static View commission(View root) {
        // This is a depth-first search that returns the matching row from the first RecyclerView
        // containing the purchase text. A RecyclerView is tested before its children are walked,
        // because it is also a ViewGroup. Leaves fail the instanceof guard in the loop and return
        // null.
        if (root instanceof RecyclerView && Rows.row((RecyclerView) root, "Wang Min购买了“Pu'er tea 357g”") != null) {
            return Rows.row((RecyclerView) root, "Wang Min购买了“Pu'er tea 357g”");
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = commission(((android.view.ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
