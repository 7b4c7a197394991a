/*
 * Runs the help module's location screens under Robolectric against a local backend, with each
 * screen opened from the intent its caller really started. Each test clicks a caller's location
 * entry and captures the intent it fires. It then builds the target activity from that intent and
 * replays the target's result into the caller through the shadow's receiveResult. The before hook
 * reloads seed data, grants fine location, points ARouter's static context at this run's
 * application and writes a fixed position and a signed-in user to preferences, which the pickers
 * read instead of a device fix. Every activity built through open is kept so the after hook can
 * tear it down.
 */
package com.torsarex.app.helplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.helplib.model.DeviceLocationModel;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpDeviceLocationActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpLocationSignActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpNavigationLocationActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpOrderDetailV3Activity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormV3Activity;
import com.torsarex.app.hyg_equipment.activity.EngineerSignActivity;
import com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductModule;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.model.LocationModel;
import com.torsarex.app.testing.Routes;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The location pages the help part lends its callers, each opened by its caller: the device
 * location picker of the publish form (job H12), the hospital address of an order with the hand-off
 * to the navigation app (job H13), and the engineer's sign-in spot (job H14). No device gives a
 * position here: the location service's stored position stands in for it, and the AMap place
 * search, whose server can't be had, answers nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpLocationTest {

    /**
     * Seed records for the backend; the same directory is loaded once when the server starts and
     * again before every test, so records written or deleted by one test are back for the next.
     */
    private static final File DATA = new File("src/test/resources/help-location-data");
    private static BackendServer backend;
    /**
     * Controllers built by open, in creation order; close pauses, stops and destroys each one
     * after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend's URL is published through the SERVER_SETTING system property before any
        // activity exists, so every request the app makes in this class reaches this server.
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        // With the permission granted up front, the screens find location access allowed and go on
        // to use the stored position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // ARouter keeps its context in a static field of its internal _ARouter class; reflection
        // sets it to the current run's application so routes started by the screens resolve
        // against it.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // This stored position is what the pickers return and what the sign screen measures its
        // distance from; only address, province, city and coordinates are set.
        LocationModel here = new LocationModel();
        here.setAddress("北京市东城区东单北大街");
        here.setProvince("北京市");
        here.setCity("北京市");
        here.setLatitude(39.914);
        here.setLongitude(116.418);
        IMPreferences.setMyLocation(here);
        // Token and user id u5 sign the requests; the user model carries nothing but the id.
        UserPreferences.saveToken("token-help");
        UserInfoModel me = new UserInfoModel();
        me.setId("u5");
        UserPreferences.setUserInfo(me);
    }

    @After
    public void close() {
        // Both preference entries are cleared so no position or user carries over to later tests
        // in the same JVM.
        IMPreferences.setMyLocation(null);
        UserPreferences.removeUserInfo();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /**
     * setup() takes the activity through create, start, resume and visible before it is returned,
     * and the controller is recorded for teardown.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The picker opened for a result answers its caller with the place confirmed. */
    private static DeviceLocationModel confirm(Activity picker) {
        // Idling first lets work the picker posted on start-up run, so the place it confirms is
        // already set when the confirm view is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // The title bar's right-hand text acts as the confirm button; clicking it must set
        // RESULT_OK and finish the picker.
        picker.findViewById(R.id.title_right_text).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picked place travels as a Serializable under the "data" extra of the result intent;
        // any other type there makes the cast throw.
        return (DeviceLocationModel) shadowOf(picker).getResultIntent().getSerializableExtra("data");
    }

    @Test
    public void publishFormTakesThePlacePicked() throws Exception {
        // An empty intent opens a fresh form with no prior location.
        AskForHelpPublishFormV3Activity form = open(AskForHelpPublishFormV3Activity.class, new Intent());
        form.findViewById(R.id.ll_address).performClick();
        // Routes.nextForResult yields the intent the form started for a result, which is checked
        // to name the device-location picker.
        ShadowActivity.IntentForResult asked = Routes.nextForResult(form);
        assertEquals(AskForHelpDeviceLocationActivity.class.getName(), asked.intent.getComponent().getClassName());

        // Building the picker from the captured intent hands it exactly the extras the form sent.
        AskForHelpDeviceLocationActivity picker = open(AskForHelpDeviceLocationActivity.class, asked.intent);
        DeviceLocationModel place = confirm(picker);
        // With no place search answering, the picker's place keeps the title "[位置]" and the stored
        // address.
        assertEquals("[位置]", place.getTitle());
        // receiveResult replays the picker's result intent into the form as if the picker had
        // returned to it.
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The form's device-location field must now show the address from the stored preference
        // position.
        assertEquals("北京市东城区东单北大街", ((TextView) form.findViewById(R.id.txt_device_location)).getText().toString());
    }

    @Test
    public void orderAddressHandsTheDestinationToTheMapApp() throws Exception {
        // orderId "l1" selects the seeded order whose hospital address and coordinates the map
        // screen shows.
        AskForHelpOrderDetailV3Activity detail = open(AskForHelpOrderDetailV3Activity.class, new Intent().putExtra("orderId", "l1"));
        Intent toMap = null;
        // the navigation opens once the order's reply is in
        for (int i = 0; i < 100 && toMap == null; i++) {
            // Each pass drains the main looper, clicks the navigation entry and checks for a
            // started intent; up to 100 passes of 50 ms give the reply about five seconds, and if
            // none comes toMap stays null and the assertion below throws.
            shadowOf(Looper.getMainLooper()).idle();
            detail.findViewById(R.id.ll_navigation).performClick();
            toMap = Routes.next(detail);
            Thread.sleep(50);
        }
        assertEquals(AskForHelpNavigationLocationActivity.class.getName(), toMap.getComponent().getClassName());

        AskForHelpNavigationLocationActivity map = open(AskForHelpNavigationLocationActivity.class, toMap);
        // The address text comes from the order fetched from the backend, not from the intent's
        // target class.
        assertEquals("协和医院", ((TextView) map.findViewById(R.id.tv_address_content)).getText().toString());
        // Registering a package under the map app's name makes the package manager report it
        // installed, so the chooser offers exactly one app.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        map.findViewById(R.id.tv_address_navigation).performClick();
        // getLatestDialog returns the chooser just shown; its list view holds one entry per
        // installed navigation app.
        AlertDialog apps = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, apps.getListView().getCount());
        assertEquals("高德地图", apps.getListView().getItemAtPosition(0));
        // Picking the sole entry starts an intent aimed at that package, read back with
        // getNextStartedActivity.
        shadowOf(apps.getListView()).performItemClick(0);
        Intent navigation = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        // The data URI carries the order's hospital coordinates as lat and lon query parameters,
        // not the stored device position.
        assertTrue(navigation.getDataString().contains("lat=39.913&lon=116.417"));
    }

    @Test
    public void engineerSignsInAtThePlaceConfirmed() throws Exception {
        // The order is built in memory and passed as the "module" extra, with its hospital
        // coordinates held as strings.
        EquipmentCompanyAndProductModule order = new EquipmentCompanyAndProductModule();
        order.setId("o1");
        order.setHospitalAddress("北京市东城区帅府园1号");
        order.setHospitalLatitude("39.913");
        order.setHospitalLongitude("116.417");
        EngineerSignActivity sign = open(EngineerSignActivity.class, new Intent().putExtra("module", order));
        // The sign screen's location entry starts the sign-in picker for a result, captured like
        // the form's request above.
        sign.findViewById(R.id.ll_location).performClick();
        ShadowActivity.IntentForResult asked = Routes.nextForResult(sign);
        assertEquals(AskForHelpLocationSignActivity.class.getName(), asked.intent.getComponent().getClassName());

        AskForHelpLocationSignActivity picker = open(AskForHelpLocationSignActivity.class, asked.intent);
        // the picker starts from the map's load callback, which the AMap view, drawing nothing here, does not make
        picker.onMapLoaded();
        // The picker confirms the stored device address, since no place search result replaces it.
        assertEquals("北京市东城区东单北大街", confirm(picker).getAddress());
        // Feeding the result back fills the sign screen's address text with the picked place.
        shadowOf(sign).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("北京市东城区东单北大街", ((TextView) sign.findViewById(R.id.tv_sign_txt)).getText().toString());
        // The stored position and the hospital differ by 0.001° in latitude (about 111 m) and
        // 0.001° in longitude (about 85 m at this latitude), about 140 m in all; only the distance
        // text's unit suffix is checked, not its number.
        assertTrue(((TextView) sign.findViewById(R.id.tv_destination_txt)).getText().toString().endsWith("米"));
    }
}
