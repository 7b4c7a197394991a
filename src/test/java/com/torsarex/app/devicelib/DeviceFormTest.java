/*
 * Exercises MineCreateDeviceActivity under Robolectric against a local backend loaded from test
 * data. Editing device 301, each picker row is tapped, and the names offered are read from the
 * CustomPickers' private datas field through reflection. A name is then chosen on the wheel and
 * confirmed; after the form is saved, the stored device record is checked. A second test checks
 * scrolling and touch on a phone-sized screen with the Touch helpers.
 */
package com.torsarex.app.devicelib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.devicelib.ui.activity.MineCreateDeviceActivity;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickers;
import com.torsarex.app.frameworklib.ui.widgets.wheel.WheelView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.testing.Touch;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** The V1 device form, editing a device: its brand and dictionary pickers, the device saved as picked. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFormTest {

    /**
     * This directory seeds the shared backend and is reloaded before each test.
     */
    private static final File DATA = new File("src/test/resources/device-form-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // The system property named by SERVER_SETTING is set to the backend's url before any form
        // is built.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // Data is reloaded and user "7" signed in before each test. No identity is set here.
        backend.load(DATA);
        UserInfoModel user = new UserInfoModel();
        user.setId("7");
        UserPreferences.setUserInfo(user);
        UserPreferences.saveToken("token-device");
        // The ImageLoader singleton is set up only on first use, so later tests reuse that
        // configuration.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 100 rounds, each idling the main looper and sleeping 50 ms. Nothing is thrown on
        // timeout.
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Taps the form's row, then picks NAME on the wheel that it shows; answers the names the wheel offered. */
    private static List<String> pick(MineCreateDeviceActivity form, int row, String name) throws Exception {
        CustomPickers picker = form.findViewById(R.id.custom_picker);
        Field datas = CustomPickers.class.getDeclaredField("datas");
        datas.setAccessible(true);
        // datas is cleared first, so the wait below ends only when this row's list has been
        // loaded, not the previous row's.
        datas.set(picker, null);
        form.findViewById(row).performClick();
        waitFor(() -> datas.get(picker) != null);
        List<String> names = new ArrayList<>();
        for (Object item : (List<?>) datas.get(picker)) {
            names.add(((com.torsarex.app.frameworklib.ui.widgets.CustomPickerItem) item).getName());
        }
        ((WheelView) picker.findViewById(R.id.id_wheel)).setCurrentItem(names.indexOf(name));
        // id_ok confirms the wheel's current item into the form.
        picker.findViewById(R.id.id_ok).performClick();
        return names;
    }

    @Test
    public void editingADevicePicksItsBrandAndStatesAndSavesThem() throws Exception {
        MineCreateDeviceActivity form = Robolectric.buildActivity(MineCreateDeviceActivity.class,
                new Intent().putExtra("reviewType", 2).putExtra("deviceId", 301)).setup().get();
        TextView name = form.findViewById(R.id.txt_device_name);
        // Picking waits until the device's name has loaded, so the pickers act on the loaded
        // device.
        waitFor(() -> "CT机".contentEquals(name.getText()));

        assertEquals("[华影, 康影]", pick(form, R.id.tr_device_brand, "康影").toString());
        assertEquals("[正常, 故障, 报废]", pick(form, R.id.tr_device_situation, "故障").toString());
        assertEquals("[无法开机, 图像异常]", pick(form, R.id.tr_device_breakdown, "图像异常").toString());
        assertEquals("[待维修, 维修中]", pick(form, R.id.tr_device_maintain, "维修中").toString());
        // title_right_text saves the form, and the test waits until the form is finishing before
        // reading the backend.
        form.findViewById(R.id.title_right_text).performClick();
        waitFor(form::isFinishing);

        Map<String, Object> device = backend.records("device").get(0);
        // Five stored fields are joined into one string so that a single assertion shows them all.
        // The expected values come from the test data.
        assertEquals("22 康影 57 72 82", device.get("brandId") + " " + device.get("brandName") + " " + device.get("deviceStatus")
                + " " + device.get("problemStatus") + " " + device.get("serviceStatus"));
    }

    /** On a phone's screen a new device's form scrolls to its rows, and the state picker's 确定 takes a touch. */
    @Test
    public void onAPhoneTheNewDeviceFormScrollsAndItsPickerTakesATouch() throws Exception {
        MineCreateDeviceActivity form = Robolectric.buildActivity(MineCreateDeviceActivity.class, new Intent()).setup().get();
        for (int row : new int[]{R.id.tr_device_name, R.id.tr_device_brand}) {
            // Each row must be reachable and tappable on the phone-sized screen.
            Touch.assertOnPhone(form, form.findViewById(row));
        }
        CustomPickers picker = form.findViewById(R.id.custom_picker);
        Field datas = CustomPickers.class.getDeclaredField("datas");
        datas.setAccessible(true);
        // datas is cleared so that the wait sees the state list loaded by this tap.
        datas.set(picker, null);
        // Touch.tap is used instead of performClick, so the tap goes through the screen as a
        // touch.
        Touch.tap(form, form.findViewById(R.id.tr_device_situation));
        waitFor(() -> datas.get(picker) != null && picker.findViewById(R.id.id_ok).isShown());
        Touch.tap(form, picker.findViewById(R.id.id_ok));
        TextView state = form.findViewById(R.id.txt_device_situation);
        // 确定 is tapped without the wheel being moved, so the first state, 正常, is taken.
        assertEquals("正常", state.getText().toString());
    }
}
