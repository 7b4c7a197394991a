/*
 * Opens the navigation-location screen under Robolectric with a hand-built intent and checks that
 * the address extra appears as the address title. It then clicks navigate and finds the map-app
 * option in the latest dialog by its visible text. It clicks that option and idles the main looper
 * so the toast is posted. The test passes when the toast's view holds the not-installed message
 * and the activity has started nothing.
 */
package com.torsarex.app.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.commonlib.ui.activity.CommonNavigationLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Meeting address: the screen shows the meeting address on the map
 * page; "navigate" offers the map app, and without that app installed it says so and starts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingAddressMapTest {

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string.
     * It checks a node before its children and walks children in index order. It returns null when
     * nothing matches, and the assertNotNull calls turn that into a failure.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void addressShownAndNavigationNeedsTheMapApp() {
        // the extras its actionStart puts (as text)
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), CommonNavigationLocationActivity.class);
        opened.putExtra("doubleLatitude", "39.9");
        opened.putExtra("doubleLongitude", "116.4");
        opened.putExtra("title", "年会");
        opened.putExtra("address", "北京国际会议中心");
        CommonNavigationLocationActivity activity = Robolectric.buildActivity(CommonNavigationLocationActivity.class, opened).setup().get();
        assertEquals("北京国际会议中心", ((TextView) activity.findViewById(R.id.tv_address_title)).getText().toString());

        activity.findViewById(R.id.rl_daohang_btn).performClick();
        // The sheet is whichever dialog Robolectric saw shown last, so the navigate click has to
        // show it during performClick for this lookup to find it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        View amap = find(sheet.getWindow().getDecorView(), "高德地图导航");
        assertNotNull(amap);
        amap.performClick();
        // Posted work runs only when the main looper idles, so without this the toast may not
        // exist yet when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getLatestToast());
        assertNotNull("the toast says the map app is missing", find(ShadowToast.getLatestToast().getView(), "你的手机尚未安装高德手机客户端"));
        // Null means no intent was started from this activity, which is the "starts nothing" half
        // of the check.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
