package com.torsarex.app.frameworklib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

public class SPUtils {

    private static final String DEFAULT_SP_NAME = "sp_config";
    /**
     * One shared instance; calling init() again switches every method to the new file.
     */
    private static SharedPreferences sp;

    /**
     * 初始化，使用默认 SP 文件名
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        init(context, DEFAULT_SP_NAME);
    }

    /**
     * 初始化，支持自定义 SP 文件名
     *
     * @param context  上下文
     * @param fileName SP 文件名
     */
    public static void init(Context context, String fileName) {
        // An empty fileName is rejected as well as null.
        if (context == null || TextUtils.isEmpty(fileName)) {
            throw new IllegalArgumentException("Context or fileName cannot be null!");
        }
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据（支持 String/Int/Boolean/Float/Long/Set<String>）
     *
     * @param key   键
     * @param value 值
     */
    public static void put(String key, Object value) {
        checkInit();
        SharedPreferences.Editor editor = sp.edit();
        // A null value matches none of these checks and reaches the exception, so use remove() to
        // delete a key instead of storing null.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            // The cast is unchecked: callers must pass a Set whose elements are all Strings,
            // because element types are not verified here.
            editor.putStringSet(key, (Set<String>) value);
        } else {
            throw new IllegalArgumentException("Unsupported value type!");
        }
        // apply() updates memory at once, so reads right after see the value, but the disk write
        // is asynchronous and reports no failure.
        editor.apply(); // 异步保存
    }

    /**
     * 获取 String 数据
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 数据值
     */
    public static String getString(String key, String defaultValue) {
        checkInit();
        // Reading a key that holds another type throws ClassCastException instead of returning the
        // default.
        return sp.getString(key, defaultValue);
    }

    /**
     * 获取 Int 数据
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 数据值
     */
    public static int getInt(String key, int defaultValue) {
        checkInit();
        return sp.getInt(key, defaultValue);
    }

    /**
     * 获取 Boolean 数据
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 数据值
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        checkInit();
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * 获取 Float 数据
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 数据值
     */
    public static float getFloat(String key, float defaultValue) {
        checkInit();
        return sp.getFloat(key, defaultValue);
    }

    /**
     * 获取 Long 数据
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 数据值
     */
    public static long getLong(String key, long defaultValue) {
        checkInit();
        return sp.getLong(key, defaultValue);
    }

    /**
     * 获取 Set<String> 数据
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 数据值
     */
    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        checkInit();
        return sp.getStringSet(key, defaultValue);
    }

    /**
     * 获取所有 SP 数据
     *
     * @return 包含所有键值对的 Map
     */
    public static Map<String, ?> getAll() {
        checkInit();
        return sp.getAll();
    }

    /**
     * 移除指定键的数据
     *
     * @param key 键
     */
    public static void remove(String key) {
        checkInit();
        sp.edit().remove(key).apply();
    }

    /**
     * 清空所有数据
     */
    public static void clear() {
        checkInit();
        sp.edit().clear().apply();
    }

    /**
     * 判断是否包含指定键
     *
     * @param key 键
     * @return 是否包含
     */
    public static boolean contains(String key) {
        checkInit();
        return sp.contains(key);
    }

    /**
     * 检查是否已初始化
     */
    private static void checkInit() {
        // Every accessor calls this first, so use before init() fails with this message instead of
        // a NullPointerException.
        if (sp == null) {
            throw new IllegalStateException("SPUtils not initialized! Call init() first.");
        }
    }
}
