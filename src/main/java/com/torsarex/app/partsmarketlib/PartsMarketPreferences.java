/*
 * Saves and restores the user's stored location as a JSON string under one SharedPreferences key.
 * It uses the gson instance and the getPrefs and submit helpers inherited from BasePreferences.
 */
package com.torsarex.app.partsmarketlib;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.torsarex.app.frameworklib.BasePreferences;
import com.torsarex.app.partsmarketlib.model.PartsMarketStorageLocationModel;

/**
 * 配件商城本地存储Preferences
 */
public class PartsMarketPreferences extends BasePreferences {
    private static final String MY_LOCATION_INFO = "MY_LOCATION_INFO";

    /**
     * 获取存储的位置信息
     */
    public static PartsMarketStorageLocationModel getMyLocation() {
        // A null default means nothing is stored yet. Gson returns null for null input, so in that
        // case the method returns null.
        String str = getPrefs().getString(MY_LOCATION_INFO, null);
        PartsMarketStorageLocationModel user = null;
        try {
            user = gson.fromJson(str,
                    new TypeToken<PartsMarketStorageLocationModel>() {
                    }.getType());
        } catch (Exception e) {
            // Malformed JSON is logged and swallowed, so callers get null here, just as when no
            // value is stored.
            e.printStackTrace();
        }
        return user;
    }

    public static void setMyLocation(PartsMarketStorageLocationModel status_location) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(MY_LOCATION_INFO, gson.toJson(status_location));
        submit(editor);
    }
}
