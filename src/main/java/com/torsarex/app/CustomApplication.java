/*
 * Application entry class that hands startup to the Tinker loader, naming the delegate and loader
 * classes.
 */
package com.torsarex.app;

import com.tencent.tinker.loader.app.TinkerApplication;

public class CustomApplication extends TinkerApplication {

    public CustomApplication() {
        super(7, "com.torsarex.app.CustomApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
