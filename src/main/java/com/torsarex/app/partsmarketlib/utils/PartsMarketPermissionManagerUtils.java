/*
 * Reports whether the phone has location turned on, using the system LocationManager. It checks
 * the provider switches only, not app permissions.
 */
package com.torsarex.app.partsmarketlib.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 定位开关检查
 */
public class PartsMarketPermissionManagerUtils {

    /**
     * GPS 或网络定位任一打开即为 true
     */
    public static boolean isOpenGPS(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without a location service the answer is false.
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
