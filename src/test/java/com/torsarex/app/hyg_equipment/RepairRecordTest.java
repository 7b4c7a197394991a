/*
 * Robolectric tests drive the engineer's screens as user 4 against the "equipment-record-data"
 * set. The first test signs in at the hospital for order o2 and expects the server to keep the
 * place and photo and set the order to status 3. The second records the repair of order o4 and
 * expects status 4. Three helpers support them: list finds the repair list inside a fragment's
 * views, order finds a server record by id, and confirm presses an alert's positive button.
 * Teardown clears user info and resets a static location flag by reflection, so the consent one
 * test gives does not carry into later tests.
 */
package com.torsarex.app.hyg_equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.torsarex.app.hyg_equipment.activity.EngineerHomeActivity;
import com.torsarex.app.hyg_equipment.activity.EngineerSignActivity;
import com.torsarex.app.hyg_equipment.activity.RecordTheMaintenanceProcessActivity;
import com.torsarex.app.hyg_equipment.fragment.HospitalRepairFragment;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.model.LocationModel;
import com.torsarex.app.technicianlib.TechScreens;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import backend.BackendServer;

/**
 * Jobs E9 and E10: the engineer's records list the order I took; its 签到 opens the sign-in at
 * the hospital, whose photo and place the server keeps on the order, now being repaired; the
 * repair record of an order in repair closes it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairRecordTest {

    /**
     * Used both to build the backend and to restart it before each test, so o2 and o4 start from
     * their loaded states every time.
     */
    private static final String DATA = "equipment-record-data";
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TechScreens.backend(DATA);
    }

    @Before
    public void signIn() throws Exception {
        TechScreens.start(backend, DATA);
        UserPreferences.saveToken("token-engineer");
        UserInfoModel me = new UserInfoModel();
        me.setId("4");
        UserPreferences.setUserInfo(me);
    }

    @After
    public void signOut() throws Exception {
        TechScreens.settle();
        UserPreferences.removeUserInfo();
        // the location consent given here is kept by the app for its run; later tests start without it
        Field consent = CommonPermissionUtils.class.getDeclaredField("loactionFlag");
        consent.setAccessible(true);
        consent.set(null, false);
    }

    /**
     * Depth-first search from view for an rlv_repair_list that already has an adapter, trying
     * children in order. It returns the first match, or null when none has one yet, so waitFor
     * keeps polling.
     */
    private static RecyclerView list(View view) {
        if (view.getId() == R.id.rlv_repair_list && ((RecyclerView) view).getAdapter() != null) {
            return (RecyclerView) view;
        }
        // The instanceof check sits in the loop condition, so a plain View ends the loop at once
        // and the search falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Linear scan of baoxiu_order for the record whose "id" equals id; it returns null when no
     * record matches.
     */
    private static Map<String, Object> order(String id) {
        for (Map<String, Object> o : backend.records("baoxiu_order")) {
            if (id.equals(o.get("id"))) {
                return o;
            }
        }
        return null;
    }

    /**
     * Clicks the latest alert's positive button, then idles so the work the click posts runs
     * before the test goes on.
     */
    private static void confirm() throws InterruptedException {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TechScreens.idle();
    }

    @Test
    public void signingInAtTheHospitalPutsTheOrderInRepair() throws Exception {
        // Enabling GPS on Robolectric's LocationManager and storing a location gives the sign-in a
        // place. Its address ends in 201号, while the screen shows 200号, so the later signUpAddress
        // check tells which one was sent.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationModel here = new LocationModel();
        here.setAddress("上海市黄浦区人民大道201号");
        here.setLatitude(31.2310);
        here.setLongitude(121.4740);
        IMPreferences.setMyLocation(here);
        // The route carries engIdentity "1" as a string extra.
        EngineerHomeActivity home = TechScreens.route(ARouter.getInstance().build("/equipment/EngineerHomeActivity")
                .withString("engIdentity", "1"), EngineerHomeActivity.class);
        home.findViewById(R.id.ll_engineer_record).performClick();
        RecyclerView[] mine = new RecyclerView[1];
        // Fragments and their views appear only after loading, so every poll looks again. The
        // one-element array holds the result because the lambda cannot assign a local variable.
        TechScreens.waitFor(home, () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof HospitalRepairFragment && f.getView() != null) {
                    mine[0] = list(f.getView());
                }
            }
            return mine[0] != null && Rows.row(mine[0], "CT-西门子医疗-go.Up") != null;
        });

        // the first tap asks for the location permission, the next one opens the sign-in
        Rows.row(mine[0], "CT-西门子医疗-go.Up").findViewById(R.id.tv_right_btn_txt).performClick();
        // The permission prompt from the first tap is accepted here.
        confirm();
        // The row is looked up again after the dialog and not reused, and its button must now read
        // 签到.
        TextView sign = Rows.row(mine[0], "CT-西门子医疗-go.Up").findViewById(R.id.tv_right_btn_txt);
        assertEquals("签到", sign.getText().toString());
        sign.performClick();
        // next gives the Intent the home started, and open builds the sign-in from it.
        EngineerSignActivity signIn = TechScreens.open(EngineerSignActivity.class, TechScreens.next(home, EngineerSignActivity.class));
        assertEquals("上海市黄浦区人民大道200号", ((TextView) signIn.findViewById(R.id.tv_repair_txt)).getText().toString());

        // the photo taken on site, as the picker hands it back
        File photo = File.createTempFile("site", ".jpg");
        // The .jpg suffix and the few bytes only give the picker's answer a real, non-empty file.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        // Request code 0x28, which is 40, is the one the sign-in reads as the photo picker's
        // answer.
        result.invoke(signIn, 0x28, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // the upload's progress dialog closes when the photo's address comes back
        TechScreens.waitFor(signIn, () -> TechScreens.sent(backend, "/imageupload")
                && !ShadowDialog.getLatestDialog().isShowing());
        signIn.findViewById(R.id.tv_submit_sure).performClick();
        // Polls the server record directly until o2's orderStatus becomes "3".
        TechScreens.waitFor(signIn, () -> "3".equals(String.valueOf(order("o2").get("orderStatus"))));

        assertEquals("3", String.valueOf(order("o2").get("orderStatus")));
        assertEquals("上海市黄浦区人民大道201号", order("o2").get("signUpAddress"));
        // Only a "/files/" part is checked, so the rest of the stored photo address does not
        // matter.
        assertTrue(String.valueOf(order("o2").get("signImageUrlList")).contains("/files/"));
    }

    @Test
    public void recordingTheRepairClosesTheOrder() throws Exception {
        Activity host = TechScreens.open(Activity.class, null);
        // The record screen is started for o4 with a time string as its second argument.
        EquipmentOnClickHelp.startRecordTheMaintenanceProcessActivity("o4", "2026-12-04 09:00:00");
        RecordTheMaintenanceProcessActivity record = TechScreens.follow(host, RecordTheMaintenanceProcessActivity.class);

        record.findViewById(R.id.ll_check_box_first).performClick();
        record.findViewById(R.id.tv_end_data).performClick();
        // The dialog opened by tv_end_data is accepted as it stands.
        confirm();
        // the 保修期 picker shows its wheel and buttons inside its window
        record.findViewById(R.id.ll_tw_second).performClick();
        TechScreens.idle();
        Dialog months = ShadowDialog.getLatestDialog();
        Rect shown = new Rect();
        // For each of the cancel, select and month views, the visible rect's height must equal the
        // view's height, so none is cut off by the window; String.valueOf(v) names the failing
        // view.
        for (int id : new int[]{R.id.tv_cancle, R.id.tv_select, R.id.mp_month}) {
            View v = months.findViewById(id);
            assertTrue(String.valueOf(v), v.getGlobalVisibleRect(shown) && v.getHeight() > 0 && shown.height() == v.getHeight());
        }
        months.findViewById(R.id.tv_select).performClick();
        // Accepting without moving the wheel leaves the picker's first shown value, 6个月.
        assertEquals("6个月", ((TextView) record.findViewById(R.id.tv_tw_second)).getText().toString());
        ((EditText) record.findViewById(R.id.et_first)).setText("曝光无输出");
        ((EditText) record.findViewById(R.id.et_second)).setText("高压发生器保险管熔断");
        ((EditText) record.findViewById(R.id.et_third)).setText("更换保险管后试曝光正常");
        record.findViewById(R.id.tv_submit_sure).performClick();
        TechScreens.waitFor(record, record::isFinishing);

        assertTrue(record.isFinishing());
        // Closing sets orderStatus to 4 and repairStatus to 2, and the failure reason typed into
        // et_second is kept.
        assertEquals("4", String.valueOf(order("o4").get("orderStatus")));
        assertEquals("高压发生器保险管熔断", order("o4").get("failureReason"));
        assertEquals("2", String.valueOf(order("o4").get("repairStatus")));
    }
}
