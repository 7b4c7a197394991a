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

    /** How a screen was laid out, so that a touch lays it out again the same way. */
    private enum Size { WHOLE, SCREEN, PHONE }

    private static final Map<Activity, Size> ON_SCREEN = new WeakHashMap<>();

    /** A phone's screen, 360x640 dp, in pixels at the tests' density (mdpi). */
    public static final int PHONE_WIDTH = 360, PHONE_HEIGHT = 640;

    /** The screen laid out whole, a phone's width wide, as tall as what it holds. */
    public static void layout(Activity screen) {
        ON_SCREEN.put(screen, Size.WHOLE);
        layout(screen.getWindow().getDecorView());
    }

    /** Lays a view out whole (a list shows all its rows), as a tall screen would. */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        v.layout(0, 0, 1080, Math.max(1920, v.getMeasuredHeight()));
    }

    /** The screen laid out a phone's screen in size, as a pager needs to give its pages a height. */
    public static void layoutOnScreen(Activity screen) {
        layoutAt(screen, Size.SCREEN, 1080, 1920);
    }

    /** The screen laid out as a phone shows it, 360x640 px: what does not fit stays below its bottom. */
    public static void layoutOnPhone(Activity screen) {
        layoutAt(screen, Size.PHONE, PHONE_WIDTH, PHONE_HEIGHT);
    }

    private static void layoutAt(Activity screen, Size size, int width, int height) {
        ON_SCREEN.put(screen, size);
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    /**
     * On a phone's screen, the control is shown and its centre is on the screen, the scroll view that
     * holds it scrolled to it first, as a user scrolls to a control below the screen's bottom.
     */
    public static void assertOnPhone(Activity screen, View control) {
        layoutOnPhone(screen);
        for (View v = control; v.getParent() instanceof View; v = (View) v.getParent()) {
            View up = (View) v.getParent();
            if (up instanceof android.widget.ScrollView || up instanceof android.support.v4.widget.NestedScrollView) {
                int[] in = new int[2];
                int[] at = new int[2];
                control.getLocationInWindow(at);
                up.getLocationInWindow(in);
                up.scrollBy(0, at[1] + control.getHeight() / 2 - in[1] - up.getHeight() / 2);
                layoutOnPhone(screen);
            }
        }
        assertShows(control);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        String name = name(control);
        assertTrue(name + "'s centre is on the phone's screen: " + at[0] + "," + at[1] + " " + control.getWidth() + "x" + control.getHeight(),
                at[0] + control.getWidth() / 2 < PHONE_WIDTH && at[1] + control.getHeight() / 2 < PHONE_HEIGHT && at[1] + control.getHeight() / 2 > 0);
    }

    /** On a phone's screen, the list shows rows: a row has a size and stands on the screen. */
    public static void assertRowsOnPhone(Activity screen, ViewGroup list) {
        assertOnPhone(screen, list);
        assertTrue(name(list) + " shows rows", list.getChildCount() > 0);
        boolean shown = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            int[] at = new int[2];
            list.getChildAt(i).getLocationInWindow(at);
            shown |= list.getChildAt(i).getHeight() > 0 && at[1] < PHONE_HEIGHT;
        }
        assertTrue("a row stands on the screen", shown);
    }

    /** The control is shown with a size, and shows a word, a picture or a child that does. */
    public static void assertShows(View control) {
        String name = name(control);
        assertTrue(name + " is shown", control.isShown());
        assertTrue(name + " has a size: " + control.getWidth() + "x" + control.getHeight(),
                control.getWidth() > 0 && control.getHeight() > 0);
        assertTrue(name + " shows a word, a picture or what it holds", shows(control));
    }

    /** Lays the screen out again as it was, checks that the control shows, and touches it at its centre. */
    public static void tap(Activity screen, View control) {
        Size size = ON_SCREEN.get(screen);
        if (size == Size.PHONE) {
            assertOnPhone(screen, control);
        } else if (size == Size.SCREEN) {
            layoutOnScreen(screen);
        } else {
            layout(screen);
        }
        assertShows(control);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        View got = handler(screen.getWindow().getDecorView(), (int) x, (int) y);
        // the control or a view in it takes the touch, or (a label) the row that holds it
        boolean inside = false;
        for (View v = got; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            inside |= v == control;
        }
        for (View v = control; !control.isClickable() && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            inside |= v == got;
        }
        assertTrue("a touch at " + name(control) + "'s centre reaches it, not " + (got == null ? "nothing" : name(got)), inside);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        screen.dispatchTouchEvent(down);
        screen.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view that takes a touch at x, y: the topmost clickable one there. */
    private static View handler(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View got = handler(((ViewGroup) v).getChildAt(i), x, y);
            if (got != null) {
                return got;
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static String name(View v) {
        return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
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
