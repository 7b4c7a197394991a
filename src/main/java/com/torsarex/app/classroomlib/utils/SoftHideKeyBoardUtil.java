package com.torsarex.app.classroomlib.utils;

import android.content.Context;

import com.torsarex.app.frameworklib.utils.DeviceUtils;

/**
 * Height of the status bar, taken by the spacer views under it.
 */
public class SoftHideKeyBoardUtil {

    public static int getStatusBarHeight(Context context) {
        return DeviceUtils.getStatusBarHeight(context);
    }
}
