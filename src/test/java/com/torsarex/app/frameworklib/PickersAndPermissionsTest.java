/*
 * Drives the two-wheel province and city picker and the camera permission helper inside a plain
 * Activity, built after FrameworkLibManager.init. The picker test supplies three provinces with
 * their cities, taps a row on each wheel, and checks the pair that OK reports. Each permission
 * test records every position the PermissionsSuccessListener reports. It covers three cases: a
 * permission already held, a permission granted through the request fragment, and a refusal, which
 * reports nothing and shows a toast.
 */
package com.torsarex.app.frameworklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.hjq.permissions.XXPermissions;
import com.torsarex.app.frameworklib.ui.widgets.Custom2Pickers;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickerItem;
import com.torsarex.app.frameworklib.ui.widgets.wheel.WheelView;
import com.torsarex.app.frameworklib.utils.xpermission.PermissionsSuccessListener;
import com.torsarex.app.frameworklib.utils.xpermission.XxPermissionsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Province / city picker: the wheels follow the taps and OK reports the pair; runtime
 * permissions: granted at once, asked and granted, asked and refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickersAndPermissionsTest {

    private Activity activity;
    private final List<Integer> results = new ArrayList<>();
    /**
     * Each call of the camera helper that succeeds adds one entry, so the list's length counts the
     * grants reported.
     */
    private final PermissionsSuccessListener listener = new PermissionsSuccessListener() {
        @Override
        public void onItemClick(int position) {
            results.add(position);
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Lets the image pipeline's native loader find a library folder during init.
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getAbsolutePath();
        FrameworkLibManager.init(app, new TestLibListener());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The name fills both fields of each item, and every city becomes a sub-item of its province.
     */
    private static CustomPickerItem province(String name, String... cities) {
        CustomPickerItem p = new CustomPickerItem(name, name);
        p.items = new ArrayList<>();
        for (String c : cities) {
            p.items.add(new CustomPickerItem(c, c));
        }
        return p;
    }

    @Test
    public void provinceAndCityAreChosen() {
        Custom2Pickers pickers = new Custom2Pickers(activity);
        activity.setContentView(pickers);
        final String[] chosen = new String[1];
        pickers.setOnSelectItemListener(new Custom2Pickers.On2PickerSelectItemListener() {
            @Override
            public void OnSelect(CustomPickerItem item, CustomPickerItem subItem) {
                chosen[0] = item.name + "/" + subItem.name;
            }
        });
        pickers.setData(Arrays.asList(province("全国", "全部"), province("江苏", "南京", "苏州", "无锡"),
                province("浙江", "杭州")), null);

        WheelView provinces = pickers.findViewById(R.id.id_wheel);
        WheelView cities = pickers.findViewById(R.id.id_wheel2);
        // the wheel shows its rows with the current one in the middle; a tap makes a row current
        ((ViewGroup) provinces).getChildAt(provinces.getVisibleItems() / 2 + 1).performClick();  // 江苏
        assertEquals(1, provinces.getCurrentItem());
        ((ViewGroup) cities).getChildAt(cities.getVisibleItems() / 2 + 1).performClick();        // 苏州
        pickers.findViewById(R.id.id_ok).performClick();
        assertEquals("江苏/苏州", chosen[0]);
    }

    @Test
    public void permissionHeldAlready() {
        // Granted before the call, so the helper reports 1 without creating a request fragment.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        XxPermissionsUtils.cameraPermissions(activity, listener);
        assertEquals(Arrays.asList(1), results);
    }

    @Test
    public void permissionAskedThenGrantedOrRefused() {
        XxPermissionsUtils.cameraPermissions(activity, listener);
        // Idling lets the helper add its request fragment, which is then found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        XXPermissions.RequestFragment ask = (XXPermissions.RequestFragment)
                activity.getFragmentManager().findFragmentByTag("xxpermissions");
        assertNotNull(ask);
        // No system dialog runs here, so the grant is delivered to the fragment directly.
        ask.onRequestPermissionsResult(0x3ff, new String[]{"android.permission.CAMERA"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList(1), results);

        // Asks again; this time the fragment is handed a refusal.
        XxPermissionsUtils.cameraPermissions(activity, listener);
        shadowOf(Looper.getMainLooper()).idle();
        ask = (XXPermissions.RequestFragment) activity.getFragmentManager().findFragmentByTag("xxpermissions");
        ask.onRequestPermissionsResult(0x3ff, new String[]{"android.permission.CAMERA"},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1), results);                 // nothing reported for a refusal
        assertEquals("授权失败，请正确授予权限", ShadowToast.getTextOfLatestToast());
    }
}
