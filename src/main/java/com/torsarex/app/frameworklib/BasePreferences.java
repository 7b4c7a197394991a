/*
 * Keeps a few app-wide values (push registration status, push alias and a device id string) in one
 * private SharedPreferences file named by PREFS_PATH. init only stores the context, and getPrefs
 * opens the file on first use and caches it in the shared static prefs, so init must run before
 * any getter or setter. Every setter builds an edit and hands it to submit, which writes it
 * without blocking the caller.
 */
package com.torsarex.app.frameworklib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * description: SharedPreferences管理类
 */
public class BasePreferences {

    protected final static String PREFS_PATH = "apps-prefs";

    /**
     * 任务池
     */
    protected final static ExecutorService pool = Executors.newSingleThreadExecutor();

    /**
     * SharedPreferences 实例
     */
    protected static SharedPreferences prefs;

    /**
     * gson实例
     */
    protected static Gson gson = new Gson();

    /**
     * 上下文
     */
    protected static Context mContext;

    /**
     * 初始化
     */
    public static void init(Context context) {
        // A later call replaces the context but not a prefs instance that is already open.
        mContext = context;
    }

    /**
     * 极光推送键
     */
    private final static String KEY_REGISTER_JPUSH_STATUS = "jpush_status";
    private final static String KEY_REGISTER_JPUSH_ALIAS = "jpush_alias";

    /**
     * 设置极光推送绑定状态
     */
    public static void setJPushRegisterStatus(boolean status) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(KEY_REGISTER_JPUSH_STATUS, status);
        submit(editor);
    }

    /**
     * 获取极光推送注册绑定状态
     */
    public static boolean getJPushRegisterStatus() {
        // Returns false until a status has been stored.
        return getPrefs().getBoolean(KEY_REGISTER_JPUSH_STATUS, false);
    }

    /**
     * 设置极光别名
     */
    public static void setJPushAlias(String alias) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_REGISTER_JPUSH_ALIAS, alias);
        submit(editor);
    }

    /**
     * 获取极光别名
     */
    public static String getJPushAlias() {
        // Returns null when no alias has been stored.
        return getPrefs().getString(KEY_REGISTER_JPUSH_ALIAS, null);
    }

    //---------------------------------------------------------常规方法

    /**
     * 删除所有数据
     */
    protected static void clear() {
        SharedPreferences.Editor editor = getPrefs().edit();
        // Removes every key in the file, including the device id and the push values.
        editor.clear();
        submit(editor);
    }

    /**
     * 获取SharedPreferences对象
     */
    protected static SharedPreferences getPrefs() {
        // Without a prior init, mContext is null and this line throws NullPointerException.
        if (prefs == null) {
            prefs = mContext.getSharedPreferences(PREFS_PATH, mContext.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * 获取SharedPreferences对象
     */
    public static SharedPreferences getPrefs(boolean privatl) {
        // The argument is not read; this returns the same cached instance as getPrefs().
        if (prefs == null) {
            prefs = mContext.getSharedPreferences(PREFS_PATH, mContext.MODE_PRIVATE);
        }
        return prefs;
    }


    /**
     * 提交
     */
    protected static void submit(final SharedPreferences.Editor editor) {
        // Above API 9, apply updates the in-memory map at once and writes to disk in the
        // background. Otherwise commit runs on the single-thread pool, which keeps writes in
        // submission order and off the caller's thread.
        if (Build.VERSION.SDK_INT > 9) {
            editor.apply();
        } else {
            pool.execute(new Runnable() {
                public void run() {
                    editor.commit();
                }
            });
        }
    }

    //-------------------------------------------------------常用键值方法

    private static final String DEVICE_ID = "device_id_str";

    public static String getDeviceIdStr() {
        // An empty string means no id is stored yet, which is the case
        // FrameworkLibManager.getDeviceId checks for.
        return getPrefs().getString(DEVICE_ID, "");
    }

    public static void setDeviceIdStr(String deviceIdStr) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(DEVICE_ID, deviceIdStr);
        submit(editor);
    }


}
