/*
 * Tests the repair form's pickers. The class sets the app's server property to the backend's url
 * before any activity is built, and reloads the data directory before each test. Each picker
 * activity is built with Robolectric.buildActivity, and the main looper is idled in rounds of 50
 * ms, at most 100 times, until its list holds what the test needs. The model test binds adapter
 * holders by hand to check which row is marked, then taps one and reads the activity's result. The
 * last test signs in inline and clears the user in a finally block.
 */
package com.torsarex.app.hyg_equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.hyg_equipment.activity.HospitalAllProductLineActivity;
import com.torsarex.app.hyg_equipment.activity.HospitalDepartmentActivity;
import com.torsarex.app.hyg_equipment.activity.HospitalModelActivity;
import com.torsarex.app.testing.Rows;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import backend.BackendServer;

/**
 * Job E5, the model picker of the repair form: it lists the models the server holds for the chosen
 * product line and brand, marks the one already chosen, and hands the tapped one back to the form.
 * The product-line picker lists the lines; a line pinned is kept and shown pinned; the department
 * picker lists the departments.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalModelPickTest {

    private static final File DATA = new File("src/test/resources/equipment-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // The app finds its server through this system property, so it is set before any picker
        // activity is created.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void reload() throws Exception {
        // Each test starts from the records in the data directory.
        backend.load(DATA);
    }

    /**
     * Idles the main looper and sleeps 50 ms per round for at most 100 rounds, about 5 seconds. If
     * no adapter is set by then, it returns without failing and the assertions that follow report
     * the failure.
     */
    private static void waitForAdapter(RecyclerView list) throws Exception {
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void listsTheBrandsModelsAndReturnsTheTappedOne() throws Exception {
        // Product line and brand choose which models are listed; modelId and modelName give the
        // model already chosen, which the list marks.
        Intent intent = new Intent()
                .putExtra("productLineId", "1")
                .putExtra("brandId", "7")
                .putExtra("modelId", "m2")
                .putExtra("modelName", "EPIQ 7");
        HospitalModelActivity activity = Robolectric.buildActivity(HospitalModelActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitForAdapter(list);

        // The backend's request log shows the model list was fetched from the server.
        assertTrue(backend.requests().toString().contains("getCompanySize"));
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(2, adapter.getItemCount());

        // Holders are created and bound by hand with view type 0, so the check does not depend on
        // layout. Position 1 is the chosen "EPIQ 7" row, whose check icon is visible.
        RecyclerView.ViewHolder chosen = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(chosen, 1);
        assertEquals("EPIQ 7", ((TextView) chosen.itemView.findViewById(R.id.item_second_pop_text)).getText().toString());
        assertEquals(View.VISIBLE, chosen.itemView.findViewById(R.id.item_second_pop_iv).getVisibility());

        RecyclerView.ViewHolder other = adapter.onCreateViewHolder(list, 0);
        // Position 0 is the other model, "iE33", whose check icon is gone.
        adapter.onBindViewHolder(other, 0);
        assertEquals("iE33", ((TextView) other.itemView.findViewById(R.id.item_second_pop_text)).getText().toString());
        assertEquals(View.GONE, other.itemView.findViewById(R.id.item_second_pop_iv).getVisibility());

        // Tapping a row finishes the picker with RESULT_OK and puts the tapped model's id and name
        // in the result intent, here m1 and iE33.
        other.itemView.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("m1", shadow.getResultIntent().getStringExtra("modelId"));
        assertEquals("iE33", shadow.getResultIntent().getStringExtra("modelName"));
    }

    @Test
    public void theLinePickerPinsALineAndTheDepartmentsAreListed() throws Exception {
        HospitalAllProductLineActivity lines = Robolectric.buildActivity(HospitalAllProductLineActivity.class).setup().get();
        RecyclerView list = lines.findViewById(R.id.rlv_all_product_line_message);
        // Polls until the "CT" row exists, since the lines come from the server.
        for (int i = 0; i < 100 && Rows.row(list, "CT") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(Rows.texts(list).contains("超声"));
        // Taps the pin control inside the CT row.
        Rows.row(list, "CT").findViewById(R.id.item_second_pop_tv_top).performClick();
        // Waits for both the server record at index 1 to have setTop "1" and the CT row to show
        // 取消置顶. The record at index 1 is the one the assertions below read as CT's.
        for (int i = 0; i < 100 && (!"1".equals(backend.records("baoxiu_product_line").get(1).get("setTop"))
                || Rows.row(list, "CT") == null || !Rows.texts(Rows.row(list, "CT")).contains("取消置顶")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle after the loop runs any main-thread work the last poll queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", backend.records("baoxiu_product_line").get(1).get("setTop"));
        assertTrue(Rows.texts(Rows.row(list, "CT")).contains("取消置顶"));
        // Finishing the line picker before building the department picker leaves one picker live
        // at a time.
        lines.finish();

        HospitalDepartmentActivity departments = Robolectric.buildActivity(HospitalDepartmentActivity.class).setup().get();
        RecyclerView depts = departments.findViewById(R.id.rlv_all_product_line_message);
        // Waits for one department to appear, then checks another from the same list.
        for (int i = 0; i < 100 && !Rows.texts(depts).contains("检验科"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(Rows.texts(depts).contains("放射科"));
        departments.finish();
    }

    /** The company picker's 常用 section holds the companies of my orders (飞利浦医疗 of o1), not the others. */
    @Test
    public void theCompanyPickersCommonOnesAreThoseOfMyOrders() throws Exception {
        // Classes are named in full here because the file does not import them; the sign-in as
        // user 9 is needed for the common section to list my orders' companies.
        com.torsarex.app.userlib.UserPreferences.saveToken("token-equipment");
        com.torsarex.app.userlib.model.UserInfoModel me = new com.torsarex.app.userlib.model.UserInfoModel();
        me.setId("9");
        com.torsarex.app.userlib.UserPreferences.setUserInfo(me);
        try {
            com.torsarex.app.hyg_equipment.activity.HospitalBandActivity companies = Robolectric.buildActivity(
                    com.torsarex.app.hyg_equipment.activity.HospitalBandActivity.class, new Intent().putExtra("productLineId", "1")).setup().get();
            RecyclerView common = companies.findViewById(R.id.rlv_common_product_line_message);
            // Waits until the common list has an adapter with at least one item.
            for (int i = 0; i < 100 && (common.getAdapter() == null || common.getAdapter().getItemCount() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(View.VISIBLE, companies.findViewById(R.id.tv_title).getVisibility());
            // The company of my order o1 is in the common section, and the other company is not.
            assertTrue(Rows.texts(common).contains("飞利浦医疗"));
            assertTrue(!Rows.texts(common).contains("西门子医疗"));
            companies.finish();
        } finally {
            // The finally block removes the user even when an assertion fails, so later tests
            // start signed out.
            com.torsarex.app.userlib.UserPreferences.removeUserInfo();
        }
    }
}
