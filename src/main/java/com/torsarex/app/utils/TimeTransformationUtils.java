/*
 * Formats the device's current date as a zero-padded year, month and day with Chinese unit
 * characters, in the default time zone.
 */
package com.torsarex.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间转换工具类
 */

public class TimeTransformationUtils {
    public static String timeToString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }
}
