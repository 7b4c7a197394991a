package com.torsarex.app.medicalprofessionalslib.utils;

import android.content.Context;

/**
 * Window helpers of the full-screen pages.
 */
public class SoftHideKeyBoardUtil {

    /**
     * Height in px of the status bar, 0 when the system gives none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
