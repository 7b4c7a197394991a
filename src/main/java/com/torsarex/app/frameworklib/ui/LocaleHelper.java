package com.torsarex.app.frameworklib.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's chosen language ("zh", "en" ...), kept in preferences and applied to the resources.
 */
public class LocaleHelper {

    private static final String PREFS = "locale_helper";
    private static final String KEY_LANGUAGE = "selected_language";

    /** The stored language, or the device's when none was chosen. */
    public static String getPersistedData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }

    /** Stores the language and switches the context's resources to it. */
    public static Context setLocale(Context context, String language) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, language).apply();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }
}
