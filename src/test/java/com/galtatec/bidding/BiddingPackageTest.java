/*
 * Runs the project-package screens under Robolectric against a shared BackendServer whose records
 * are reloaded from the data folder before every test, so one test's saves and deletions never
 * reach the next. Each test builds a screen, polls with waitFor until the asynchronously loaded
 * views show the expected text or row count, then clicks controls and checks both the views and
 * the records the server now holds. Screens a click would start are not launched; their intents
 * are taken from the activity's shadow and their component and extras are checked.
 */
package com.galtatec.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.bidding.biddingjslz.send.ProjectPackageActivity;
import com.galtatec.bidding.biddingjslz.send.ProjectPackageEndActivity;
import com.galtatec.bidding.biddingjslz.send.ProjectPackageSaveActivity;
import com.galtatec.bidding.biddingjslz.table.HospitalTableActivity;
import com.galtatec.bidding.biddingrecord.add.BiddingAddEditActivity;
import com.torsarex.app.CustomApplicationLike;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The hospital's argumentation project packages with the backend stand-in (records in
 * src/test/resources/bidding-data). A new package starts from the server's defaults and is
 * saved. A package loads by id with its devices, a device opens its table, an edit is
 * saved. An ended package is read-only and leads to the tender notice.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingPackageTest {

    /**
     * Static so the single BeforeClass can set it and every test, run on a fresh test instance,
     * still reaches the same server.
     */
    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/bidding-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // The server's url goes into the system property keyed by
        // CustomApplicationLike.SERVER_SETTING once, before any test builds an activity.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void reload() throws Exception {
        // Restores the records from DATA, which also undoes the temporary folder that
        // savedPackageKeepsTheDevicesBeyondTheFirstFive loads.
        backend.load(DATA);
    }

    /**
     * Checks the condition before each round and runs at most 100 rounds of idling the main looper
     * and sleeping 50 ms, about 5 s in all; on timeout it returns quietly, so the assertion after
     * it is what fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static Intent open(Class<? extends Activity> screen) {
        // Every package screen here opens package 41, the one the data folder holds.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("techCompProjectId", "41");
    }

    @Test
    public void newPackageStartsFromTheDefaultsAndIsSaved() throws Exception {
        // Built without extras, so the screen starts a new package.
        ProjectPackageActivity activity = Robolectric.buildActivity(ProjectPackageActivity.class).setup().get();
        TextView dept = activity.findViewById(R.id.et_comp_dept_name);
        // The department comes from the server's defaults, so its arrival marks the defaults as
        // loaded.
        waitFor(() -> "放射科".equals(dept.getText().toString()));

        assertEquals("鼓楼医院", ((TextView) activity.findViewById(R.id.et_hospital_name)).getText().toString());
        assertEquals("2024-07-01至2024-07-31", ((TextView) activity.findViewById(R.id.et_comp_time)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_project_name)).setText("超声论证");
        ((EditText) activity.findViewById(R.id.et_project_code)).setText("JS-42");
        activity.findViewById(R.id.btn_save).performClick();
        waitFor(activity::isFinishing);

        List<Map<String, Object>> packages = backend.records("bid_comp_project");
        // The data holds one package, so the saved one is appended second, at index 1.
        assertEquals(2, packages.size());
        assertEquals("超声论证", packages.get(1).get("projectName"));
        assertEquals("放射科", packages.get(1).get("compDeptName"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void packageLoadsItsDevicesAndSavesAnEdit() throws Exception {
        ProjectPackageSaveActivity activity = Robolectric.buildActivity(ProjectPackageSaveActivity.class, open(ProjectPackageSaveActivity.class)).setup().get();
        EditText name = activity.findViewById(R.id.et_project_name);
        RecyclerView devices = activity.findViewById(R.id.rv_shebei);
        // Name and device rows can arrive separately, so both are awaited.
        waitFor(() -> "影像设备论证".equals(name.getText().toString()) && devices.getChildCount() == 2);

        assertEquals(2, devices.getChildCount());
        assertEquals("CT(2个型号)", ((TextView) devices.getChildAt(0).findViewById(R.id.tv_file_name)).getText().toString());
        devices.getChildAt(1).findViewById(R.id.ll_item).performClick();
        // Returns the intent the click asked to start without launching it.
        Intent table = shadowOf(activity).getNextStartedActivity();
        assertEquals(HospitalTableActivity.class.getName(), table.getComponent().getClassName());
        assertEquals("21", table.getStringExtra("categoryId"));

        name.setText("影像设备论证(二)");
        activity.findViewById(R.id.btn_save).performClick();
        waitFor(activity::isFinishing);
        assertEquals("影像设备论证(二)", backend.records("bid_comp_project").get(0).get("projectName"));
        assertEquals("2", backend.records("bid_comp_project").get(0).get("compPostId"));   // the post loaded, not picked again
        // The edit updates the one existing package rather than adding another.
        assertEquals(1, backend.records("bid_comp_project").size());
    }

    /** A package of six devices lists the first five until opened, and its save keeps all six. */
    @Test
    public void savedPackageKeepsTheDevicesBeyondTheFirstFive() throws Exception {
        // A copy of the data folder is made so the extra devices never touch DATA.
        File six = Files.createTempDirectory("bidding-data").toFile();
        for (File f : DATA.listFiles()) {
            Files.copy(f.toPath(), new File(six, f.getName()).toPath());
        }
        String devices = new String(Files.readAllBytes(new File(DATA, "bid_comp_device.json").toPath()), StandardCharsets.UTF_8).trim();
        // Drops the closing bracket of the trimmed JSON array so more objects can be appended; for
        // i = 3 the object is {"id":3,"projectId":"41","categoryId":"33",...}, and ids 3 to 6 give
        // four more devices.
        StringBuilder more = new StringBuilder(devices.substring(0, devices.length() - 1));
        for (int i = 3; i <= 6; i++) {
            more.append(",{\"id\":").append(i).append(",\"projectId\":\"41\",\"categoryId\":\"3").append(i)
                    .append("\",\"categoryName\":\"设备").append(i).append("\",\"modelIds\":[]}");
        }
        // Closing the array again yields six devices for package 41.
        Files.write(new File(six, "bid_comp_device.json").toPath(), (more + "]").getBytes(StandardCharsets.UTF_8));
        backend.load(six);

        ProjectPackageSaveActivity activity = Robolectric.buildActivity(ProjectPackageSaveActivity.class, open(ProjectPackageSaveActivity.class)).setup().get();
        EditText name = activity.findViewById(R.id.et_project_name);
        RecyclerView shown = activity.findViewById(R.id.rv_shebei);
        // The list holds only five items, so the adapter's count is read rather than the laid-out
        // children.
        waitFor(() -> "影像设备论证".equals(name.getText().toString()) && shown.getAdapter().getItemCount() == 5);
        assertEquals(5, shown.getAdapter().getItemCount());
        activity.findViewById(R.id.btn_save).performClick();
        waitFor(activity::isFinishing);
        // The saved package lists all six devices, including the one not shown.
        assertEquals(6, ((List<?>) backend.records("bid_comp_project").get(0).get("productClassList")).size());
    }

    @Test
    public void deletedDeviceLeavesThePackageWithItsTable() throws Exception {
        ProjectPackageSaveActivity activity = Robolectric.buildActivity(ProjectPackageSaveActivity.class, open(ProjectPackageSaveActivity.class)).setup().get();
        RecyclerView devices = activity.findViewById(R.id.rv_shebei);
        waitFor(() -> devices.getChildCount() == 2);
        devices.getChildAt(0).findViewById(R.id.scl_del).performClick();
        // The delete asks for confirmation in a dialog before the device is removed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        waitFor(() -> devices.getChildCount() == 1);

        // A fresh screen is built so the device list is read back from the server.
        ProjectPackageSaveActivity again = Robolectric.buildActivity(ProjectPackageSaveActivity.class, open(ProjectPackageSaveActivity.class)).setup().get();
        EditText name = again.findViewById(R.id.et_project_name);
        RecyclerView left = again.findViewById(R.id.rv_shebei);
        waitFor(() -> "影像设备论证".equals(name.getText().toString()) && left.getChildCount() == 1);
        assertEquals(1, left.getChildCount());
        assertEquals("生化分析仪(1个型号)", ((TextView) left.getChildAt(0).findViewById(R.id.tv_file_name)).getText().toString());
        // Only the table of category 21, the device still in the package, remains saved.
        assertEquals(1, backend.records("bid_table_saved").size());
        assertEquals("21", backend.records("bid_table_saved").get(0).get("categoryId"));
    }

    @Test
    public void endedPackageIsReadOnlyAndLeadsToTheNotice() throws Exception {
        ProjectPackageEndActivity activity = Robolectric.buildActivity(ProjectPackageEndActivity.class, open(ProjectPackageEndActivity.class)).setup().get();
        TextView name = activity.findViewById(R.id.tv_project_name);
        waitFor(() -> "影像设备论证".equals(name.getText().toString()));

        assertEquals("影像设备论证", name.getText().toString());
        // Not VISIBLE covers both INVISIBLE and GONE.
        assertTrue(activity.findViewById(R.id.rl_et).getVisibility() != android.view.View.VISIBLE);
        assertTrue(activity.findViewById(R.id.btn_save).getVisibility() != android.view.View.VISIBLE);
        activity.findViewById(R.id.btn_send_bidding).performClick();
        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(BiddingAddEditActivity.class.getName(), notice.getComponent().getClassName());
        // The notice screen receives the package id 41 under the extra "id".
        assertEquals("41", notice.getStringExtra("id"));
    }
}
