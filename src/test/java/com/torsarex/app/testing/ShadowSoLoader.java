package com.torsarex.app.testing;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On the JVM an app has no native library folder (Robolectric leaves ApplicationInfo's
 * nativeLibraryDir empty), so SoLoader's start, which lists that folder, has nothing to list:
 * init finds no libraries, as it would in an empty folder.
 */
@Implements(className = "com.facebook.soloader.SoLoader", isInAndroidSdk = false)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
    }
}
