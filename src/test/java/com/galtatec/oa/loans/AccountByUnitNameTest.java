/*
 * Tests the payee-account picker against a backend started once over the oa-data directory; the
 * app is pointed at that backend through a system property. Each test reloads the data, then
 * launches the picker with a "key" extra holding the search text. The first test waits for two
 * matches, lays out the list to reach its first row, and checks both the row text and the result
 * the picker returns when that row is clicked. The second test searches for a name with no match
 * and checks the empty view, the empty list and the prefilled query field.
 */
package com.galtatec.oa.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.oa.R;
import com.torsarex.app.CustomApplicationLike;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The payee picker: the accounts whose unit name holds the typed text are listed (name, bank,
 * account, bank number, province, city); picking one hands all of it back to the loan form.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountByUnitNameTest {

    /**
     * Relative path, resolved against the working directory the tests run in.
     */
    private static final File DATA = new File("src/test/resources/oa-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Set once, before any activity in this class is built, so the app's requests go to this
        // backend's URL.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Polls up to 100 times with a 50 ms sleep between rounds, about five seconds in total. Each
     * round idles the main looper so posted callbacks and responses get handled. On timeout it
     * returns without failing, so the assertions that follow report the failure.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    @Test
    public void listsTheUnitsAccountsAndHandsThePickedOneBack() throws Exception {
        // Reloading the files before each test means one test's changes cannot leak into another.
        backend.load(DATA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountByUnitNameActivity.class);
        intent.putExtra("key", "恒达");
        AccountByUnitNameActivity activity = Robolectric.buildActivity(AccountByUnitNameActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rlv_result_list_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.view_empty).getVisibility());

        // Robolectric does not lay out views on its own; without this measure and layout,
        // getChildAt(0) would find no child row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        // The row joins name, bank, account, bank number, province and city with hyphens.
        assertEquals("恒达医疗器械有限公司-工商银行城东支行-6222000011112222-102100000111-江苏省-南京市",
                ((TextView) first.findViewById(R.id.tv_item_text)).getText().toString());

        first.findViewById(R.id.ll_item).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("恒达医疗器械有限公司", result.getStringExtra("collectionName"));
        assertEquals("6222000011112222", result.getStringExtra("collectionBankSn"));
        // The province and city codes are not shown in the row text, yet they must still come back
        // in the result extras.
        assertEquals("32", result.getStringExtra("bankProvinceCode"));
        assertEquals("3201", result.getStringExtra("bankCityCode"));
    }

    @Test
    public void noMatchShowsTheEmptyView() throws Exception {
        backend.load(DATA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountByUnitNameActivity.class);
        intent.putExtra("key", "不存在的单位");
        AccountByUnitNameActivity activity = Robolectric.buildActivity(AccountByUnitNameActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_empty).getVisibility());
        RecyclerView list = activity.findViewById(R.id.rlv_result_list_view);
        // No match gives an adapter with zero items, not just a hidden list.
        assertEquals(0, list.getAdapter().getItemCount());
        EditText query = activity.findViewById(R.id.query_et);
        // The search box is filled from the "key" extra.
        assertEquals("不存在的单位", query.getText().toString());
    }
}
