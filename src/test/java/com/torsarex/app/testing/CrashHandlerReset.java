package com.torsarex.app.testing;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Each test starts the app again, and the app's CrashHandler (one per Robolectric class loader)
 * keeps the JVM's default handler to pass a crash on to: from a class's second test on that is
 * itself, so a crash on a background thread would go round without end. Before each test the
 * handler that the run began with is put back (surefire's listener, pom.xml).
 */
public class CrashHandlerReset extends RunListener {

    private static final Thread.UncaughtExceptionHandler FIRST = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void testStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler(FIRST);
    }
}
