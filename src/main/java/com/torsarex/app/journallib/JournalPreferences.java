/*
 * Caches two models as JSON strings in shared preferences, using the prefs and Gson instance
 * inherited from BasePreferences: a year list under one key and an issue list under another. Each
 * setter serializes the whole model and replaces the earlier value, and each getter parses it
 * back.
 */
package com.torsarex.app.journallib;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.torsarex.app.frameworklib.BasePreferences;
import com.torsarex.app.journallib.model.ListQiModel;
import com.torsarex.app.journallib.model.ListYearModel;

public class JournalPreferences extends BasePreferences {

    /**
     * 用于缓存年份列表数据
     */
    private static final String ALL_YEARS_INFO = "years_info";

    /**
     * 用于缓存根据年份获取根据期刊号信息
     */
    private static final String ALL_MONTHS_INFO = "months_info";


    public static void setYearsInfo(ListYearModel yearsInfo) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(ALL_YEARS_INFO, gson.toJson(yearsInfo));
        submit(editor);
    }

    public static ListYearModel getYearsInfo() {
        // A missing key gives null, which Gson parses to a null model, so the getter returns null
        // until setYearsInfo has run.
        String jInfo = getPrefs().getString(ALL_YEARS_INFO, null);
        ListYearModel info = null;
        try {
            // Parse errors are printed and swallowed, which leaves info null; getMonthsInfo
            // behaves the same way.
            info = gson.fromJson(jInfo, new TypeToken<ListYearModel>() {
            }.getType());
        } catch (Exception err) {
            err.printStackTrace();
        }
        return info;
    }

    public static void setMonthsInfo(ListQiModel monthsInfo) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(ALL_MONTHS_INFO, gson.toJson(monthsInfo));
        submit(editor);
    }

    public static ListQiModel getMonthsInfo() {
        String jInfo = getPrefs().getString(ALL_MONTHS_INFO, null);
        ListQiModel info = null;
        try {
            info = gson.fromJson(jInfo, new TypeToken<ListQiModel>() {
            }.getType());
        } catch (Exception err) {
            err.printStackTrace();
        }
        return info;
    }
}
