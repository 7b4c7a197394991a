/*
 * Saves and loads the current location as JSON under one key in the preferences inherited from
 * BasePreferences, using its shared gson instance.
 */
package com.torsarex.app.commonlib;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.torsarex.app.commonlib.model.CommonStorageLocationModel;
import com.torsarex.app.frameworklib.BasePreferences;

/**
 * commonlib 本地存储：当前定位
 */
public class CommonPreferences extends BasePreferences {

    private static final String COMMON_MY_LOCATION_INFO = "COMMON_MY_LOCATION_INFO";

    /**
     * 获取存储的位置信息；从未定位时为 null
     */
    public static CommonStorageLocationModel getMyLocation() {
        String str = getPrefs().getString(COMMON_MY_LOCATION_INFO, null);
        CommonStorageLocationModel location = null;
        try {
            // Gson returns null for a null string, so a location that was never saved comes back
            // as null without error.
            location = gson.fromJson(str, new TypeToken<CommonStorageLocationModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }

    /**
     * 保存当前位置
     */
    public static void setMyLocation(CommonStorageLocationModel location) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(COMMON_MY_LOCATION_INFO, gson.toJson(location));
        submit(editor);
    }
}
