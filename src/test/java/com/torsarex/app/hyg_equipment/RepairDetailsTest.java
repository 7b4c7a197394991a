/*
 * Tests the repair order detail against the shared backend on the equipment-data directory,
 * reloaded before each test with an equipment token saved. Each detail screen is built with extras
 * id "o1", type 1 and from 0. The test then idles the main looper until the order number arrives
 * from the server. Star tests tap the same button twice on two openings and poll the first
 * baoxiu_order record's starFlag; the engineer test checks the web page the detail starts.
 */
package com.torsarex.app.hyg_equipment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.hyg_equipment.activity.RepairDetailsActivity;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendServer;

/**
 * Job E7, a repair order's detail: the order the server holds under the id the lists hand on,
 * with its number and product line; starred, it is kept starred, and the next detail unstars it.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairDetailsTest {

    private static final File DATA = new File("src/test/resources/equipment-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        // Only a token is saved, with no user info; the teardown removes the user info anyway.
        UserPreferences.saveToken("token-equipment");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    @Test
    public void showsTheOrderOfTheId() throws Exception {
        Intent intent = new Intent().putExtra("id", "o1").putExtra("type", 1).putExtra("from", 0);
        RepairDetailsActivity detail = Robolectric.buildActivity(RepairDetailsActivity.class, intent).setup().get();
        TextView number = detail.findViewById(R.id.tv_number);
        // contentEquals compares the CharSequence from getText without converting it; the loop
        // stops as soon as the server's number is shown, or after about 5 seconds.
        for (int i = 0; i < 100 && !"BX20261201001".contentEquals(number.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals("BX20261201001", number.getText().toString());
        assertEquals("超声", ((TextView) detail.findViewById(R.id.tv_product_line_txt)).getText().toString());
    }

    /**
     * Builds the detail of o1 and waits for its number the same way the first test does. It
     * returns the screen even if the number never came.
     */
    private static RepairDetailsActivity opened() throws Exception {
        Intent intent = new Intent().putExtra("id", "o1").putExtra("type", 1).putExtra("from", 0);
        RepairDetailsActivity detail = Robolectric.buildActivity(RepairDetailsActivity.class, intent).setup().get();
        TextView number = detail.findViewById(R.id.tv_number);
        for (int i = 0; i < 100 && !"BX20261201001".contentEquals(number.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return detail;
    }

    /**
     * Polls the first order record's starFlag until it equals the flag, then asserts it so a
     * timeout fails with the actual value.
     */
    private static void waitForStar(String flag) throws Exception {
        for (int i = 0; i < 100 && !flag.equals(backend.records("baoxiu_order").get(0).get("starFlag")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(flag, backend.records("baoxiu_order").get(0).get("starFlag"));
    }

    @Test
    public void aStarredOrderIsKeptStarred() throws Exception {
        RepairDetailsActivity detail = opened();
        // The first tap stars the order, so the server's starFlag becomes "1".
        detail.findViewById(R.id.ll_check_btn).performClick();
        waitForStar("1");
        detail.finish();

        RepairDetailsActivity again = opened();
        // The same button on a second opening of the same order unstars it, back to "0".
        again.findViewById(R.id.ll_check_btn).performClick();
        waitForStar("0");
        again.finish();
    }

    /** The engineer who took the order opens his page, by his id. */
    @Test
    public void theOrdersEngineerOpensHisPage() throws Exception {
        RepairDetailsActivity detail = opened();
        RecyclerView steps = detail.findViewById(R.id.rlv_bottom);
        // The steps list has a row naming the engineer who took the order; its person area is the
        // tap target.
        Rows.row(steps, "赵工").findViewById(R.id.ll_emgineer_person).performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The web page's address is BASE_SERVER_H5 followed by the engineer page path, with the
        // engineer's id e9 and type 1 as query parameters.
        assertEquals(BaseRequestConst.BASE_SERVER_H5 + "baoxiu/engineerDetail.html?id=e9&type=1", page.getStringExtra(WebActivity.EXTRA_URL));
    }
}
