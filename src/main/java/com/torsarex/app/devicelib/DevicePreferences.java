/*
 * Stores and reads the current organization id in the shared preferences supplied by
 * BasePreferences.
 */
package com.torsarex.app.devicelib;

import android.content.SharedPreferences;

import com.torsarex.app.frameworklib.BasePreferences;

public class DevicePreferences extends BasePreferences {
    private static final String ORGANIZATION_ID = "device_organization_id";

    public static void setOrganizationId(String organizationId) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(ORGANIZATION_ID, organizationId);
        submit(editor);
    }

    public static String getOrganizationId() {
        // Returns null when no id has been saved yet.
        return getPrefs().getString(ORGANIZATION_ID, null);
    }

}
