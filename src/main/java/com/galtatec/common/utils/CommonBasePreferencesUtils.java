package com.galtatec.common.utils;

import com.torsarex.app.frameworklib.BasePreferences;

/**
 * CommonPreferencesUtils 的基类：与 BasePreferences 共用同一个 SharedPreferences（getPrefs、submit）。
 */
public class CommonBasePreferencesUtils extends BasePreferences {
}
