package com.torsarex.app.classroomlib.ui.widgets;

import android.content.Context;

/**
 * Whether the device has an all-screen (tall) display; the check of medicalprofessionalslib,
 * which the micro-class pages ask under this name.
 */
public class HasCheclScreenUtils {

    public static boolean isAllScreenDevice(Context context) {
        return com.torsarex.app.medicalprofessionalslib.ui.widgets.HasCheclScreenUtils.isAllScreenDevice(context);
    }
}
