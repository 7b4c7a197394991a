/*
 * Tests the server's repay check through 我的备用金's 还款 button. The test adds deposits and a
 * settlement to a copy of the data, opens the list, and taps 还款 on three deposits in turn. For
 * each tap it captures the text of the dialog that appears, then dismisses it. The free deposit
 * should get the repayment dialog, while the linked deposit and the fully used one should get the
 * 已被勾稽 notice.
 */
package com.galtatec.oa.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import backend.BackendServer;

/**
 * The repay check: 我的备用金's 还款 asks the server whether the loan can be repaid; a deposit that a final
 * settlement links (its prepayLoanIds) or one with nothing left on it is refused with the notice, another one opens the
 * repayment dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovedLoansRepayTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    /** oa-data copied, with records added to subjects (name, then the records' JSON text, comma-separated). */
    static File data(String... subjectsAndRecords) throws Exception {
        // Uses a new temp directory on each call and copies in every entry listed in the base data
        // directory.
        File data = Files.createTempDirectory("oa-loans").toFile();
        for (File f : OaWorkbench.DATA.listFiles()) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Arguments come in pairs: even index is the subject, odd index is its records. An odd
        // count throws ArrayIndexOutOfBoundsException at i + 1.
        for (int i = 0; i < subjectsAndRecords.length; i += 2) {
            File f = new File(data, subjectsAndRecords[i] + ".json");
            // A subject with no file starts from an empty array.
            String old = f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim() : "[]";
            // Cuts off the last ']' and adds a comma unless the array was empty. For example,
            // [{a}] plus {b} becomes [{a},{b}], and [] plus {b} becomes [{b}]. Text without a ']'
            // would make substring throw.
            String joined = old.substring(0, old.lastIndexOf(']')).trim();
            joined = (joined.equals("[") ? joined : joined + ",") + subjectsAndRecords[i + 1] + "]";
            Files.write(f.toPath(), joined.getBytes(StandardCharsets.UTF_8));
        }
        return data;
    }

    /**
     * An empty links value gives a plain deposit (classType 1, status 5). Any other value gives a
     * settlement (classType 2, status 1) whose prepayLoanIds holds it; for example, links "d2"
     * links deposit d2. The amount is always 500.00, and only unticketFee varies.
     */
    private static String loan(String id, String unticket, String links) {
        return "{\"id\":\"" + id + "\",\"code\":\"JK-" + id + "\",\"type\":\"1\",\"cateType\":\"2\",\"classType\":" + (links.isEmpty() ? 1 : 2)
                + ",\"status\":\"" + (links.isEmpty() ? "5" : "1") + "\",\"statusName\":\"已报销\",\"loanFee\":\"500.00\",\"loanFeeText\":\"500.00\","
                + "\"unticketFee\":\"" + unticket + "\",\"unticketFeeText\":\"" + unticket + "\",\"repayFeeText\":\"0.00\",\"ticketFeeText\":\"0.00\","
                + "\"loanUserId\":\"u1\",\"loanUserName\":\"李工\",\"applyTime\":\"2026-12-03\",\"payCompanyId\":\"c1\",\"payType\":\"1\","
                + "\"prepayLoanIds\":[" + links + "]}";
    }

    /**
     * Resetting ShadowDialog first ensures the latest dialog comes from this tap and not an
     * earlier one. Dismissing it afterwards clears the way for the next repay call.
     */
    private static String repay(RecyclerView list, String code) throws Exception {
        View row = ApprovedLoansTest.loans(list).stream().filter(v -> OaWorkbench.texts(v).contains(code)).findFirst().get();
        View repay = row.findViewById(R.id.tv_loans_repayment);
        assertEquals(View.VISIBLE, repay.getVisibility());
        ShadowDialog.reset();
        repay.performClick();
        OaWorkbench.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        String shown = OaWorkbench.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ShadowDialog.getLatestDialog().dismiss();
        return shown;
    }

    @Test
    public void theRepayCheckRefusesLinkedAndSettledDeposits() throws Exception {
        // d1 has 300.00 left and no link. s1 links d2, which has 500.00 left. d3 has 0.00 left.
        backend.load(data("oa_loan", loan("d1", "300.00", "") + "," + loan("d2", "500.00", "") + "," + loan("d3", "0.00", "")
                + "," + loan("s1", "500.00", "\"d2\"")));
        ApprovedLoansActivity loans = OaWorkbench.open(ApprovedLoansActivity.class, OaWorkbench.tap(OaWorkbench.home(), "我的备用金"));
        RecyclerView list = loans.findViewById(R.id.rlv_result_list_view);
        // Six rows: the two loans from the base data plus the four added here.
        OaWorkbench.waitFor(() -> ApprovedLoansTest.loans(list).size() == 6);

        String free = repay(list, "JK-d1");
        // The free deposit gets the repayment dialog and no mention of 勾稽.
        assertTrue(free, free.contains("打款成功后") && !free.contains("勾稽"));
        String linked = repay(list, "JK-d2");
        assertTrue(linked, linked.contains("已被勾稽"));
        String settled = repay(list, "JK-d3");
        // A deposit with nothing left gets the same 已被勾稽 notice as a linked one.
        assertTrue(settled, settled.contains("已被勾稽"));
    }
}
