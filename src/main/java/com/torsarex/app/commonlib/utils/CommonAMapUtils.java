/*
 * Converts an AMap search-service LatLonPoint to a maps2d LatLng by copying its latitude and
 * longitude.
 */
package com.torsarex.app.commonlib.utils;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class CommonAMapUtils {

    /**
     * 把搜索服务的坐标转成地图的坐标
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }
}
