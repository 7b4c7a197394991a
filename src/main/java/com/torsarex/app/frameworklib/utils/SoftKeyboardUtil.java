/*
 * Works out whether the keyboard is showing from the window geometry, and shows or hides it
 * through InputMethodManager. The target is the focused view or, when nothing has focus, the
 * window's decor view.
 */
package com.torsarex.app.frameworklib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard show / hide and a check whether it is open.
 */
public class SoftKeyboardUtil {

    /**
     * True when the visible window area is clearly shorter than the screen (the keyboard takes the
     * rest).
     */
    public static boolean isSoftShowing(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        int screenHeight = decor.getRootView().getHeight();
        // A root view that is not yet laid out has height 0, so the keyboard is reported as
        // hidden.
        if (screenHeight == 0) {
            return false;
        }
        // The keyboard counts as open when more than a quarter of the root height lies below the
        // visible frame: with a 2000 px root and a frame bottom of 1200, 800 exceeds 500.
        return screenHeight - rect.bottom > screenHeight / 4;
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
