/*
 * Two static helpers around InputMethodManager. The open helper focuses the box, then asks for the
 * keyboard; the close helper hides it by the box's window token. Both skip the call when the
 * service is null.
 */
package com.torsarex.app.classroomlib.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows or hides the soft keyboard of an input box.
 */
public class KeyBoardUtils {

    public static void openKeybord(EditText editText, Context context) {
        // showSoftInput applies to the view that has focus, so focus is requested first.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A box not attached to a window has a null token, and the hide request then has no
        // effect.
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
