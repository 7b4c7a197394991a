/*
 * Checks the AiYi wallet, opened through its route, and the recharge centre, opened by the
 * walletCharge link, against the "aiyi-data" seed. The user signs in before each test, and pending
 * work is settled before sign-out. The wallet test waits for the bill list and then reads the
 * balance, the gift balance and the bills, keeping out another user's entry. The recharge test
 * picks an option and confirms it, then walks through the activities started for a result until it
 * reaches the pay page. There it checks the page's extras.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.technicianlib.wallet.AiYiWalletActivity;
import com.torsarex.app.technicianlib.wallet.activity.AiYiRechargeCenterActivity;
import com.torsarex.app.testing.Routes;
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
 * The AiYi wallet, opened by the My tab's route: my balance and my bills only; the
 * recharge centre, opened by the walletCharge link: a picked option goes to the pay page
 * with its amounts (the payment itself ends unpaid on the billing stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class AiYiWalletTest {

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

    @Test
    public void walletShowsMyBalanceAndMyBills() throws Exception {
        // Opened through the same route path that the My tab uses.
        AiYiWalletActivity wallet = TechScreens.route("/TechnicianLib/AiYiWalletActivity", AiYiWalletActivity.class);
        TextView balance = wallet.findViewById(R.id.tv_balance);
        // The wait ends once the bill list exists and shows the recharge row; by then the balances
        // have loaded as well.
        TechScreens.waitFor(wallet, () -> wallet.findViewById(R.id.rlv_common_list) != null
                && Rows.texts((RecyclerView) wallet.findViewById(R.id.rlv_common_list)).contains("Recharge 300"));
        assertEquals("320.00", balance.getText().toString());
        assertEquals("20.00", ((TextView) wallet.findViewById(R.id.tv_balance_give)).getText().toString());
        List<String> bills = Rows.texts((RecyclerView) wallet.findViewById(R.id.rlv_common_list));
        // The recharge bill's amount, shown signed and with two decimals.
        assertTrue(bills.toString(), bills.contains("+320.00"));
        assertFalse(bills.contains("Someone else's recharge"));
    }

    @Test
    public void rechargeTakesThePickedOptionToThePayPage() throws Exception {
        // A link with only a type; no params are needed.
        AiYiRechargeCenterActivity recharge = TechScreens.openByLink("haoyigong://open?type=walletCharge", AiYiRechargeCenterActivity.class);
        RecyclerView options = recharge.findViewById(R.id.rlv_recharge_list);
        // The options come from the server, so the wait ends once the "300" option is listed.
        TechScreens.waitFor(recharge, () -> Rows.texts(options).contains("300"));

        // The option row is selected by its shown text.
        Rows.row(options, "300").performClick();
        recharge.findViewById(R.id.tv_tv_recharge_sure).performClick();
        // nextForResult returns the started activities one at a time, so the loop skips any others
        // until the pay page's intent is reached.
        Intent pay = Routes.nextForResult(recharge).intent;
        while (!pay.getComponent().getClassName().endsWith("CommonPayActivity")) {
            pay = Routes.nextForResult(recharge).intent;
        }
        // The pay page is handed the module type, and the picked option's amount as the string
        // "300".
        assertEquals("92802", pay.getStringExtra("moduleType"));
        assertEquals("300", pay.getStringExtra("amount"));
    }
}
