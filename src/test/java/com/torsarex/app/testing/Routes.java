package com.torsarex.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.shadows.ShadowActivity;

/**
 * The screen a route opened. With the app's route interceptor (ARouter$$Interceptors$$app) a
 * navigation passes it on ARouter's worker thread and starts the screen from the main thread,
 * so a test lets both run before it looks.
 */
public final class Routes {

    private Routes() {
    }

    public static Intent next(Activity from) throws InterruptedException {
        for (int i = 0; i < 250 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            step();
        }
        return shadowOf(from).getNextStartedActivity();
    }

    public static ShadowActivity.IntentForResult nextForResult(Activity from) throws InterruptedException {
        for (int i = 0; i < 250 && shadowOf(from).peekNextStartedActivityForResult() == null; i++) {
            step();
        }
        return shadowOf(from).getNextStartedActivityForResult();
    }

    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
