// Stand-in for LitePal (org.litepal), an ORM over the platform's SQLite that no registry serves;
// written from the app's calls. LitePalApplication holds the application context the ORM works in.
package org.litepal;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The running application, else the context given to initialize. */
    public static Context getContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                return (Context) app;
            }
        } catch (Exception ignored) {
        }
        if (sContext == null) {
            throw new IllegalStateException("LitePal has no context: call LitePalApplication.initialize");
        }
        return sContext;
    }
}
