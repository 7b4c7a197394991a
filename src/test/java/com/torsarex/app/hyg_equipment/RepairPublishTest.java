/*
 * Tests publishing repair orders against the "equipment-publish-data" set, signed in as active
 * user 9. Each test opens a form, either a re-publish of order o1 or the in-hospital form reached
 * from the home's repair dialog. It feeds the form picker and recorder results directly, waits for
 * the server requests and dialogs those trigger, then submits or deletes. Results are checked on
 * the baoxiu_order records, whose two seeded orders put each new one at index 2, and on the
 * screen's lists.
 */
package com.torsarex.app.hyg_equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.torsarex.app.hyg_equipment.activity.HospitalHomeActivity;
import com.torsarex.app.hyg_equipment.activity.MyRepairActivity;
import com.torsarex.app.hyg_equipment.activity.RepairPageActivity;
import com.torsarex.app.hyg_equipment.activity.RepairPageInternalActivity;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.technicianlib.TechScreens;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * Job E3: re-publishing a cancelled order fills the form from it; with a video (through the
 * upload stand-in) and a new description it is published as my new order, waiting for an
 * engineer. Job E4: the hospital home's 我要报修, in-hospital, starts from my last in-hospital
 * order's hospital and leaders; the device picked and its fault published, the in-hospital
 * records open. A voice note held to talk on the in-hospital form shows as a row, and
 * its delete takes the row away.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairPublishTest {

    private static final String DATA = "equipment-publish-data";
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TechScreens.backend(DATA);
    }

    @Before
    public void signIn() throws Exception {
        TechScreens.start(backend, DATA);
        UserPreferences.saveToken("token-equipment");
        UserInfoModel me = new UserInfoModel();
        me.setId("9");
        // Besides the id, the user is saved with isActive set to 1.
        me.setIsActive(1);
        UserPreferences.setUserInfo(me);
    }

    @After
    public void signOut() throws Exception {
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    @Test
    public void republishedOrderWithAVideoIsMyNewOrder() throws Exception {
        // A plain Activity serves as host, since the form is started by the static
        // EquipmentOnClickHelp call, and TechScreens.follow picks up the form it started.
        Activity host = TechScreens.open(Activity.class, null);
        EquipmentOnClickHelp.startRepairPageActivity("o1");
        RepairPageActivity form = TechScreens.follow(host, RepairPageActivity.class);
        TextView model = form.findViewById(R.id.et_model);
        // The model field is filled from order o1 by the server's answer, so the test waits for it
        // before checking the product line.
        TechScreens.waitFor(form, () -> "iE33".contentEquals(model.getText()));
        assertEquals("超声", ((TextView) form.findViewById(R.id.tv_product_line_txt)).getText().toString());

        // the video picked, as the picker hands it back
        File video = new File(File.createTempFile("fault", "").getParentFile(), "fault.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // onActivityResult is protected on Activity, so reflection is used to call it with request
        // code 1 and a selectItems list holding the file's path.
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(form, 1, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Collections.singletonList(video.getPath()))));
        // the upload's progress dialog closes when the video's address comes back
        TechScreens.waitFor(form, () -> TechScreens.sent(backend, "/alivod/getMezzanineInfo")
                && !ShadowDialog.getLatestDialog().isShowing());

        ((EditText) form.findViewById(R.id.et_description)).setText("开机黑屏，风扇不转");
        form.findViewById(R.id.tv_submit_sure).performClick();
        // Submitting finishes the form once the server accepts it, so the test waits on
        // isFinishing.
        TechScreens.waitFor(form, form::isFinishing);

        assertTrue(form.isFinishing());
        List<Map<String, Object>> orders = backend.records("baoxiu_order");
        // Two orders are in the data, so the published one is the third record, at index 2.
        assertEquals(3, orders.size());
        Map<String, Object> published = orders.get(2);
        assertEquals("9", String.valueOf(published.get("publishUserId")));
        assertEquals("1", String.valueOf(published.get("orderStatus")));
        assertEquals("开机黑屏，风扇不转", published.get("faultDesc"));
        assertEquals("iE33", published.get("productModel"));
        // Only the end of videoUrl is checked, since the address before the path comes from the
        // backend.
        assertTrue(String.valueOf(published.get("videoUrl")).endsWith("/vod/1/fault.mp4"));
    }

    @Test
    public void inHospitalOrderFromTheHomeIsPublished() throws Exception {
        HospitalHomeActivity home = TechScreens.route("/equipment/HospitalHomeActivity", HospitalHomeActivity.class);
        // Waits for the home's repair button to exist.
        TechScreens.waitFor(home, () -> home.findViewById(R.id.tv_hospital_home_repair_btn) != null);
        home.findViewById(R.id.tv_hospital_home_repair_btn).performClick();
        // The button opens a dialog choosing in-hospital or not; rl_in picks in-hospital and the
        // ok button opens the in-hospital form.
        Dialog inOrThird = ShadowDialog.getLatestDialog();
        inOrThird.findViewById(R.id.rl_in).performClick();
        inOrThird.findViewById(R.id.dialog_authentication_ok).performClick();
        RepairPageInternalActivity form = TechScreens.follow(home, RepairPageInternalActivity.class);
        TextView hospital = form.findViewById(R.id.et_hospital_name);
        // The hospital and department are filled from my last in-hospital order, so the test waits
        // for the hospital name first.
        TechScreens.waitFor(form, () -> "市一院".contentEquals(hospital.getText()));
        assertEquals("ICU", ((TextView) form.findViewById(R.id.tv_ll_department_txt)).getText().toString());

        // the product line, brand and model pickers' answers
        form.onActivityResult(222, Activity.RESULT_OK, new Intent().putExtra("productLineId", "5").putExtra("productLineName", "监护"));
        form.onActivityResult(223, Activity.RESULT_OK, new Intent().putExtra("brandId", "11").putExtra("brandName", "迈瑞"));
        form.onActivityResult(225, Activity.RESULT_OK, new Intent().putExtra("modelId", "m5").putExtra("modelName", "N17"));
        RecyclerView labels = form.findViewById(R.id.list_label);
        RecyclerView types = form.findViewById(R.id.list_order_type);
        // Waits until the label list and the order-type list are both filled, then checks that a
        // label absent from the data is not listed.
        TechScreens.waitFor(form, () -> Rows.texts(labels).contains("无波形") && Rows.row(types, "厂家维修") != null);
        assertTrue(!Rows.texts(labels).contains("漏气"));
        Rows.row(types, "厂家维修").performClick();
        // Picks an order type row and the in-hospital state before setting the description.
        form.findViewById(R.id.ll_state_in).performClick();
        ((EditText) form.findViewById(R.id.et_description)).setText("监护仪无心电波形");
        form.findViewById(R.id.tv_submit_sure).performClick();
        TechScreens.waitFor(form, form::isFinishing);

        assertTrue(form.isFinishing());
        Map<String, Object> published = backend.records("baoxiu_order").get(2);
        assertEquals("1", String.valueOf(published.get("hospitalOrderFlag")));
        assertEquals("9", String.valueOf(published.get("publishUserId")));
        assertEquals("监护", published.get("productLineName"));
        assertEquals("监护仪无心电波形", published.get("faultDesc"));
        // After publishing, the form starts MyRepairActivity with "key" set to 1.
        assertEquals(1, TechScreens.next(form, MyRepairActivity.class).getIntExtra("key", 0));
    }

    @Test
    public void voiceNoteOnTheInHospitalFormIsListedAndDeleted() throws Exception {
        HospitalHomeActivity home = TechScreens.route("/equipment/HospitalHomeActivity", HospitalHomeActivity.class);
        TechScreens.waitFor(home, () -> home.findViewById(R.id.tv_hospital_home_repair_btn) != null);
        home.findViewById(R.id.tv_hospital_home_repair_btn).performClick();
        Dialog inOrThird = ShadowDialog.getLatestDialog();
        inOrThird.findViewById(R.id.rl_in).performClick();
        inOrThird.findViewById(R.id.dialog_authentication_ok).performClick();
        RepairPageInternalActivity form = TechScreens.follow(home, RepairPageInternalActivity.class);

        // the first touch asks for storage; granted, the next one is held a second to talk
        View talk = form.findViewById(R.id.cvb_button);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TechScreens.idle();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // what the microphone recorded (the recorder itself is Robolectric's)
        Files.write(new File(((EaseVoiceRecorderView) form.findViewById(R.id.voice_recorder)).getVoiceFilePath()).toPath(), "#!AMR\n".getBytes("UTF-8"));
        // The press is held a little over a second, both in wall time and in the ACTION_UP event's
        // time of 1100 ms.
        Thread.sleep(1100);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 1, 1, 0));
        RecyclerView voices = form.findViewById(R.id.list_voice);
        // Waits until the audio upload request reaches the backend and its dialog has closed; one
        // voice row is then shown.
        TechScreens.waitFor(form, () -> TechScreens.sent(backend, "uploadaudio!request.action") && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, voices.getChildCount());

        // The row's delete button opens a confirm dialog; its ok removes the row, and the test
        // waits until the list shows no text.
        voices.getChildAt(0).findViewById(R.id.iv_voice_garbage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        TechScreens.waitFor(form, () -> Rows.texts(voices).isEmpty());
        assertEquals(0, voices.getAdapter().getItemCount());
    }
}
