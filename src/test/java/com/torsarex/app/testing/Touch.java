package com.torsarex.app.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * What a user sees and touches on a screen: a control with a size on screen that shows a word, a
 * picture or what it holds, and a touch at its centre (a down and an up event) dispatched to the
 * activity's window.
 */
public final class Touch {

    private Touch() {
    }

    /** Screens laid out a phone's screen high (those that hold a pager), the others being laid out whole. */
    private static final Map<Activity, Boolean> ON_SCREEN = new WeakHashMap<>();

    /** The screen laid out whole, a phone's width wide, as tall as what it holds. */
    public static void layout(Activity screen) {
        ON_SCREEN.put(screen, false);
        layout(screen.getWindow().getDecorView());
    }

    /** Lays a view out whole (a list shows all its rows), as a tall screen would. */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        v.layout(0, 0, 1080, Math.max(1920, v.getMeasuredHeight()));
    }

    /** The screen laid out a phone's screen in size, as a pager needs to give its pages a height. */
    public static void layoutOnScreen(Activity screen) {
        ON_SCREEN.put(screen, true);
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The control is shown with a size, and shows a word, a picture or a child that does. */
    public static void assertShows(View control) {
        String name = control.getResources().getResourceEntryName(control.getId());
        assertTrue(name + " is shown", control.isShown());
        assertTrue(name + " has a size: " + control.getWidth() + "x" + control.getHeight(),
                control.getWidth() > 0 && control.getHeight() > 0);
        assertTrue(name + " shows a word, a picture or what it holds", shows(control));
    }

    /** Lays the screen out again as it was, checks that the control shows, and touches it at its centre. */
    public static void tap(Activity screen, View control) {
        if (Boolean.TRUE.equals(ON_SCREEN.get(screen))) {
            layoutOnScreen(screen);
        } else {
            layout(screen);
        }
        assertShows(control);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        screen.dispatchTouchEvent(down);
        screen.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(View v) {
        if (v.getVisibility() != View.VISIBLE || v.getWidth() <= 0 || v.getHeight() <= 0) {
            return false;
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null;
        }
        if (v instanceof ImageView) {
            return ((ImageView) v).getDrawable() != null || v.getBackground() != null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
            return false;
        }
        return v.getBackground() != null;
    }
}
