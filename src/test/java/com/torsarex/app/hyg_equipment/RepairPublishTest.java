package com.torsarex.app.hyg_equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.hyg_equipment.activity.RepairPageActivity;
import com.torsarex.app.technicianlib.TechScreens;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
 * engineer.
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
        UserPreferences.setUserInfo(me);
    }

    @After
    public void signOut() throws Exception {
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    @Test
    public void republishedOrderWithAVideoIsMyNewOrder() throws Exception {
        Activity host = TechScreens.open(Activity.class, null);
        EquipmentOnClickHelp.startRepairPageActivity("o1");
        RepairPageActivity form = TechScreens.follow(host, RepairPageActivity.class);
        TextView model = form.findViewById(R.id.et_model);
        TechScreens.waitFor(form, () -> "iE33".contentEquals(model.getText()));
        assertEquals("超声", ((TextView) form.findViewById(R.id.tv_product_line_txt)).getText().toString());

        // the video picked, as the picker hands it back
        File video = new File(File.createTempFile("fault", "").getParentFile(), "fault.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(form, 1, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Collections.singletonList(video.getPath()))));
        TechScreens.waitFor(form, () -> TechScreens.sent(backend, "/alivod/getMezzanineInfo"));
        TechScreens.idle();

        ((EditText) form.findViewById(R.id.et_description)).setText("开机黑屏，风扇不转");
        form.findViewById(R.id.tv_submit_sure).performClick();
        TechScreens.waitFor(form, form::isFinishing);

        assertTrue(form.isFinishing());
        List<Map<String, Object>> orders = backend.records("baoxiu_order");
        assertEquals(2, orders.size());
        Map<String, Object> published = orders.get(1);
        assertEquals("9", String.valueOf(published.get("publishUserId")));
        assertEquals("1", String.valueOf(published.get("orderStatus")));
        assertEquals("开机黑屏，风扇不转", published.get("faultDesc"));
        assertEquals("iE33", published.get("productModel"));
        assertTrue(String.valueOf(published.get("videoUrl")).endsWith("/vod/1/fault.mp4"));
    }
}
