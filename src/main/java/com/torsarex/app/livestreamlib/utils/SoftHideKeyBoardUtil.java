package com.torsarex.app.livestreamlib.utils;

import android.content.Context;

import com.torsarex.app.frameworklib.utils.DeviceUtils;

/**
 * Window helpers of the live screens: the height of the status bar, which the spacer views under
 * it take.
 */
public class SoftHideKeyBoardUtil {

    public static int getStatusBarHeight(Context context) {
        return DeviceUtils.getStatusBarHeight(context);
    }
}
