/*
 * Persists app flags and cached objects in two ways. The first-init flag and the home banner go
 * through getPrefs(), submit() and gson from BasePreferences. getString, setFloat and getFloat
 * instead open the file named by SP_NAME through a Context passed in, which may differ from the
 * file getPrefs() returns. The public key names are plain strings for those Context-based helpers.
 */
package com.torsarex.app.coinmarketlib;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.torsarex.app.coinmarketlib.model.ListHomePicture;
import com.torsarex.app.frameworklib.BasePreferences;

import java.lang.reflect.Type;

public class CustomPreferences extends BasePreferences {


    private static final String KEY_FIRST_INIT = "first_init";
    private static final String KEY_LIST_HOME_BANNER_DATA = "list_home_banner_data";
    private static final String KEY_LIST_HOME_BTN_DATA = "list_home_btn_data";
    private static final String KEY_LIST_HOME_DATA = "list_home_data";
    private static final String ALL_LIVE_CATEGORY_LIST_INFO = "live_categorylist_info";

    /**
     * Static but not final, so assigning it sends every later getString, setFloat and getFloat
     * call to another file.
     */
    public static String SP_NAME = "HaoYiGong";

    public static String LOCATION_CITY = "LOCATION_CITY";//所在地行政区  列如安徽省
    public static String LOCATION_CITY_CODE = "LOCATION_CITY_CODE";//所在地行政区编码
    public static String GPS_LATITUDE = "GPS_LATITUDE";

    public static String GPS_ADDRES = "GPS_ADDRES";

    public static String GPS_DISTRICT = "GPS_DISTRICT";

    public static String GPS_LONGITUDE = "GPS_LONGITUDE";//导航定位位置

    public static boolean isFirstInit() {
        // Defaults to true when the key has never been written, so a fresh install reads as first
        // init.
        return getPrefs().getBoolean(KEY_FIRST_INIT, true);
    }

    public static void setFirstInit(boolean firstInit) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(KEY_FIRST_INIT, firstInit);
        submit(editor);
    }

    public static void setListHomeBannerModel(ListHomePicture list_home) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // Stored as one JSON string, which getListHomeBannerData parses back.
        editor.putString(KEY_LIST_HOME_BANNER_DATA, gson.toJson(list_home));
        submit(editor);
    }

    public static ListHomePicture getListHomeBannerData() {
        String json = getPrefs().getString(
                KEY_LIST_HOME_BANNER_DATA, null);
        ListHomePicture list_home_banner = null;
        try {
            Type listType = new TypeToken<ListHomePicture>() {
            }.getType();
            // A missing key gives a null json string, which Gson turns into null; parse errors are
            // printed and also yield null.
            list_home_banner = gson.fromJson(json, listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list_home_banner;
    }


    /**
     * 取得String方法
     */
    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String value = settings.getString(key, defaultValue);
        return value;
    }



    /**
     * 存储Float方法
     */
    public static void setFloat(Context context, String key, float value) {
        SharedPreferences mPerferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPerferences.edit();
        editor.putFloat(key, value);
        // commit writes synchronously, and its boolean result is ignored.
        editor.commit();
    }

    /**
     * 取得Float方法
     */
    public static float getFloat(Context context, String key, float defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        float value = settings.getFloat(key, defaultValue);
        return value;
    }


}
