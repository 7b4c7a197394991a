/*
 * Gives every chat screen a context, a toast and a dialog helper, all built in onCreate, plus a
 * way to close the soft keyboard.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.DialogUtil;

/** Base of the chat screens: context, toast and dialog helpers, hiding the soft keyboard. */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected CustomToast mToast;
    protected DialogUtil mDialog;

    /**
     * Subclasses must call super.onCreate before they use mContext, mToast or mDialog, because all
     * three are null until this runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mToast = new CustomToast(this);
        mDialog = new DialogUtil(this);
    }

    protected void hideSoftKeyboard() {
        // Both checks are needed: the window token comes from the focused view, and a window
        // already set to keep the keyboard hidden has nothing to close.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // HIDE_NOT_ALWAYS leaves a keyboard that the user forced open in place.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
