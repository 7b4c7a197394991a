/*
 * Converts sizes given for the reference screen into device pixels, by the ratio of the system
 * display's real width or height to the reference; one lazily created instance is shared.
 */
package com.torsarex.app.ui.view.sign;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Sizes drawn for a 1080 x 1920 screen, scaled to this screen. */
public class ResolutionUtil {

    private static final float BASE_WIDTH = 1080f;
    private static final float BASE_HEIGHT = 1920f;
    private static ResolutionUtil instance;

    /**
     * Synchronized so two threads cannot both see null and each create an instance.
     */
    public static synchronized ResolutionUtil getInstance() {
        if (instance == null) {
            instance = new ResolutionUtil();
        }
        return instance;
    }

    public int formatVertical(int value) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // Example: 100 on a display 1280 pixels high gives round(100 * 1280 / 1920) = round(66.67)
        // = 67.
        return Math.round(value * dm.heightPixels / BASE_HEIGHT);
    }

    public int formatHorizontal(int value) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return Math.round(value * dm.widthPixels / BASE_WIDTH);
    }
}
