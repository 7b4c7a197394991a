/*
 * Runs the report detail screen through the TechScreens helpers. The class gets its backend from
 * TechScreens.backend; before each test TechScreens.start runs, a token is saved and a user with
 * id u3 is set, and after each test settle runs and the user info is removed. The first test goes
 * from the treasury's year fragment to the detail page, then taps buy and inspects the payment
 * intent that is started. The second toggles favourite and like and waits for the counts and the
 * backend's like records to change. It then finishes the activity and opens it again to see the
 * stored state shown, reading the enabled flags as that state.
 */
package com.torsarex.app.industrylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galtatec.common.pay.CommonPayActivity;
import com.torsarex.app.frameworklib.ui.adapter.BaseHeaderFooterAdapter;
import com.torsarex.app.industrylib.ui.activity.IndustryDetailsPageActivity;
import com.torsarex.app.industrylib.ui.activity.IndustryTreasuryActivity;
import com.torsarex.app.industrylib.ui.fragment.ReportTreasuryFragment;
import com.torsarex.app.technicianlib.TechScreens;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Job I7, a report's detail: opened from the report treasury's row, it shows the report the server
 * holds, its buy button opens the payment for that report, and my favourite and like of it, with their counts, are shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class IndustryDetailsTest {

    /**
     * Static so the like test can count the server's like records.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TechScreens.backend("industry-data");
    }

    @Before
    public void signIn() throws Exception {
        // Started again with the named data set before each test, ahead of the sign-in values.
        TechScreens.start(backend, "industry-data");
        UserPreferences.saveToken("token-industry");
        // A user info with only the id set makes u3 the current user.
        UserInfoModel me = new UserInfoModel();
        me.setId("u3");
        UserPreferences.setUserInfo(me);
    }

    @After
    public void signOut() throws Exception {
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    /**
     * Finds the attached treasury fragment whose id argument is y2025 and returns its list. It
     * returns null until that fragment has a view, and the wait condition below allows for that.
     */
    private static RecyclerView firstYearsList(IndustryTreasuryActivity treasury) {
        for (Fragment f : treasury.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReportTreasuryFragment && "y2025".equals(f.getArguments().getString("id")) && f.getView() != null) {
                return f.getView().findViewById(R.id.rlv_square_message);
            }
        }
        return null;
    }

    @Test
    public void opensFromTheTreasuryToBuyAndKeep() throws Exception {
        IndustryTreasuryActivity treasury = TechScreens.open(IndustryTreasuryActivity.class, new Intent());
        // Waits until that list's adapter holds at least three items.
        TechScreens.waitFor(treasury, () -> firstYearsList(treasury) != null && firstYearsList(treasury).getAdapter() != null
                && firstYearsList(treasury).getAdapter().getItemCount() >= 3);
        RecyclerView list = firstYearsList(treasury);
        RecyclerView.Adapter reports = ((BaseHeaderFooterAdapter) list.getAdapter()).getWrappedAdapter();
        // Binds position 0 of the wrapped adapter by hand and taps its item layout, which must
        // start the detail page.
        RecyclerView.ViewHolder row = reports.onCreateViewHolder(list, reports.getItemViewType(0));
        reports.onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.ll_item_layout_view).performClick();

        IndustryDetailsPageActivity detail = TechScreens.follow(treasury, IndustryDetailsPageActivity.class);
        TextView name = detail.findViewById(R.id.tv_detail_text);
        TechScreens.waitFor(detail, () -> name.getText().length() > 0);
        assertEquals("2025年度超声设备报告", name.getText().toString());
        assertEquals("共40页", ((TextView) detail.findViewById(R.id.tv_details_pdf_pages)).getText().toString());
        assertEquals("¥99", ((TextView) detail.findViewById(R.id.tv_money)).getText().toString());

        detail.findViewById(R.id.tv_details_buy).performClick();
        // next returns the intent the detail page started for payment; the goods id must be the
        // report's id n1, the same id the second test opens.
        Intent pay = TechScreens.next(detail, CommonPayActivity.class);
        assertEquals("n1", pay.getStringExtra("goodsId"));
        assertEquals("90801", pay.getStringExtra("moduleType"));
    }

    /** A report taken off my favourites and liked shows both, with their counts, when opened again. */
    @Test
    public void myFavouriteAndLikeAreShownWhenOpenedAgain() throws Exception {
        IndustryDetailsPageActivity detail = TechScreens.open(IndustryDetailsPageActivity.class, new Intent().putExtra("id", "n1"));
        TextView favourites = detail.findViewById(R.id.tv_details_collect_num);
        TextView likes = detail.findViewById(R.id.tv_details_zan_num);
        // Starting state: three favourites with the favourite control enabled, one like with the
        // like control disabled.
        TechScreens.waitFor(detail, () -> "3".equals(favourites.getText().toString()));
        assertTrue(detail.findViewById(R.id.tv_details_collect).isEnabled());
        assertFalse(detail.findViewById(R.id.tv_details_zan).isEnabled());
        assertEquals("1", likes.getText().toString());

        // Tapping favourite must bring the count from 3 to 2; the like tap is checked on the
        // backend by waiting for a second like record.
        detail.findViewById(R.id.ll_favorite).performClick();
        TechScreens.waitFor(detail, () -> "2".equals(favourites.getText().toString()));
        detail.findViewById(R.id.ll_dianzan).performClick();
        TechScreens.waitFor(detail, () -> backend.records("like").size() == 2);
        // The first screen is finished, so the one opened next is a separate instance that loads
        // on its own.
        detail.finish();

        IndustryDetailsPageActivity again = TechScreens.open(IndustryDetailsPageActivity.class, new Intent().putExtra("id", "n1"));
        TextView shown = again.findViewById(R.id.tv_details_zan_num);
        TechScreens.waitFor(again, () -> "2".equals(shown.getText().toString()));
        // After reopening, the enabled flags have swapped: like enabled, favourite disabled, and
        // both counts at 2.
        assertEquals("2", shown.getText().toString());
        assertTrue(again.findViewById(R.id.tv_details_zan).isEnabled());
        assertFalse(again.findViewById(R.id.tv_details_collect).isEnabled());
        assertEquals("2", ((TextView) again.findViewById(R.id.tv_details_collect_num)).getText().toString());
    }
}
