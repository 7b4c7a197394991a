/*
 * Loads two typefaces from assets once each and keeps them in static fields for every later
 * caller.
 */
package com.torsarex.app.commonlib.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 数字、标题用的字体（assets/fonts 下）；字体文件不在时用系统默认字体。
 */
public class FontsUtils {

    private static Typeface bebasNeue;
    private static Typeface hyzijt;

    public static Typeface getBebasNeueTypeface(Context context) {
        // The context is used only on the first call, and any later context is ignored.
        if (bebasNeue == null) {
            bebasNeue = load(context, "fonts/BebasNeue.otf", Typeface.DEFAULT_BOLD);
        }
        return bebasNeue;
    }

    public static Typeface getHYZIJTTypeface(Context context) {
        if (hyzijt == null) {
            hyzijt = load(context, "fonts/HYZIJT.ttf", Typeface.DEFAULT);
        }
        return hyzijt;
    }

    /**
     * When createFromAsset throws, the fallback is returned, and the caller caches it, so the
     * asset is not tried again in this process.
     */
    private static Typeface load(Context context, String path, Typeface fallback) {
        try {
            return Typeface.createFromAsset(context.getAssets(), path);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
