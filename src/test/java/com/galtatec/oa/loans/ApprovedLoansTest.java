package com.galtatec.oa.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.ui.OAHomeActivity;
import com.torsarex.app.testing.Touch;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * My loans: 我的备用金 lists my loans with their state. Its 预付/尾款 filter offers the loans' kinds, each
 * with how many loans are of it, and picking one lists only those.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovedLoansTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    static List<View> loans(RecyclerView list) {
        OaWorkbench.layout(list);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View loan = list.getChildAt(i).findViewById(R.id.tv_record_edit);
            if (loan != null) {
                out.add(list.getChildAt(i));
            }
        }
        return out;
    }

    @Test
    public void myLoansAreListed() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        ApprovedLoansActivity loans = OaWorkbench.open(ApprovedLoansActivity.class, OaWorkbench.tap(home, "我的备用金"));
        RecyclerView list = loans.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> loans(list).size() == 2);
        assertEquals(2, loans(list).size());
    }

    private static PopupWindow shown() {
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return shown != null && shown.isShowing() ? shown : null;
    }

    @Test
    public void prepayOrSettlementFilterOffersTheLoansKinds() throws Exception {
        backend.load(OaWorkbench.DATA);
        ApprovedLoansActivity loans = OaWorkbench.open(ApprovedLoansActivity.class, OaWorkbench.tap(OaWorkbench.home(), "我的备用金"));
        // the state tab opens once the filters' choices are in; the same answer brings the 预付/尾款 choices
        View states = loans.findViewById(R.id.ll_product_line);
        OaWorkbench.waitFor(() -> {
            if (shown() == null) {
                states.performClick();
            }
            return shown() != null;
        });
        loans.findViewById(R.id.ll_ding_list).performClick();
        String offered = OaWorkbench.texts(shown().getContentView());

        assertTrue(offered, offered.contains("全部(2)") && offered.contains("预付订金/定金单(1)") && offered.contains("尾款结算单(1)"));

        // picking one lists only the loans of that kind
        OaWorkbench.pick("尾款结算单");
        RecyclerView list = loans.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> loans(list).size() == 1 && OaWorkbench.texts(list).contains("800.00"));
        assertEquals(1, loans(list).size());
    }

    /** On a phone's screen 我的备用金 shows its loans within the screen, and a touch on a filter drops its choices down. */
    @Test
    public void onAPhoneMyLoansShowAndAFilterTakesATouch() throws Exception {
        backend.load(OaWorkbench.DATA);
        ApprovedLoansActivity loans = OaWorkbench.open(ApprovedLoansActivity.class, OaWorkbench.tap(OaWorkbench.home(), "我的备用金"));
        RecyclerView list = loans.findViewById(R.id.rlv_result_list_view);
        // the loans: the list's count holds its load-more footer before they come
        OaWorkbench.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        Touch.assertRowsOnPhone(loans, list);
        OaWorkbench.waitFor(() -> {
            if (shown() == null) {
                Touch.tap(loans, loans.findViewById(R.id.ll_product_line));
            }
            return shown() != null;
        });
        assertTrue(shown() != null);
    }
}
