/*
 * Application subclass whose onCreate only runs the default framework startup.
 */
package com.torsarex.app;

import android.app.Application;

public class TestApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
