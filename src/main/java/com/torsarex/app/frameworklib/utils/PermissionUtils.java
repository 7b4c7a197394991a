/*
 * Checks and requests one group of three runtime permissions: camera, external storage write and
 * external storage read. The check passes only when all three are granted, and the request asks
 * for all three with REQUEST_CAMERA_GROUP as the request code.
 */
package com.torsarex.app.frameworklib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Camera group (camera + storage) permission check and request.
 */
public class PermissionUtils {

    public static final int REQUEST_CAMERA_GROUP = 0x101;

    private static final String[] CAMERA_GROUP = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public static boolean checkCameraGroupPermission(Activity activity) {
        for (String p : CAMERA_GROUP) {
            // The loop stops at the first permission that is not granted; denied and never-asked
            // permissions both count as not granted.
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestCameraGroupPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, CAMERA_GROUP, REQUEST_CAMERA_GROUP);
    }
}
