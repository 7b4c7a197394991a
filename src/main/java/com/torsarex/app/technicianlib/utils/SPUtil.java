/*
 * Wraps one private SharedPreferences file named at construction; putString saves with apply, so
 * getString sees the value at once while the disk write happens in the background.
 */
package com.torsarex.app.technicianlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file.
 */
public class SPUtil {

    private final SharedPreferences preferences;

    public SPUtil(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
