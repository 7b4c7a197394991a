package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hjq.toast.style.WhiteToastStyle;

/**
 * Stand-in for the Toaster library (JitPack only, not served by a registry): init keeps the
 * application, show posts a short platform Toast of the text on the main thread.
 */
public final class Toaster {

    private static Application sApplication;
    private static WhiteToastStyle sStyle;

    private Toaster() {
    }

    public static void init(Application application, WhiteToastStyle style) {
        sApplication = application;
        sStyle = style;
    }

    public static boolean isInit() {
        return sApplication != null;
    }

    public static void show(CharSequence text) {
        if (sApplication == null || text == null) {
            return;
        }
        final CharSequence message = text;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(sApplication, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
