package com.torsarex.app.testing;

import com.torsarex.app.frameworklib.BasePreferences;

import de.greenrobot.event.EventBus;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * A reply that a test asked the backend for and that comes after the test has ended is posted to
 * the main looper all the same, and Robolectric runs that looper while it sets up the next test,
 * before the next app exists: the earlier test's screen then ran inside the next test and failed
 * it. Before each test is set up, this waits for the replies still on their way (five seconds at
 * most) and drops what they posted. And as each test starts the app anew, it starts with a new
 * event bus, so that no earlier test's screen, still subscribed, reloads on the next test's events,
 * and with the new app's preferences, where BasePreferences kept those of the first app it opened
 * (a user signed in by an earlier test was still signed in) (Robolectric's plugin,
 * META-INF/services).
 */
public class LeftoverReplies implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        long end = System.currentTimeMillis() + 5000;
        while (replying() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        ShadowPausedLooper.resetLoopers();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(BasePreferences.class, "prefs", null);
    }

    /** OkHttp names a thread after the address it asks while it runs a call. */
    private static boolean replying() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }
}
