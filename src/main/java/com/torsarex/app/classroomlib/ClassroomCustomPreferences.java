/*
 * Stores a first-launch flag, a cached JSON string for home data and a user id in the preference
 * store from the inherited getPrefs(), committing each change through the inherited submit.
 * setListHomeBtnModel and setDtatInit both write to KEY_LIST_SPEICAL_DATA. One serializes a model
 * with gson and the other stores raw JSON, and getDataInit returns whichever was written last, as
 * a string.
 */
package com.torsarex.app.classroomlib;

import android.content.SharedPreferences;

import com.torsarex.app.classroomlib.model.microclass.SpeicalSavaListModel;
import com.torsarex.app.frameworklib.BasePreferences;

public class ClassroomCustomPreferences extends BasePreferences {
	private static final String KEY_FIRST_INIT = "first_init"; // first init

	private static final String KEY_LIST_SPEICAL_DATA = "list_speical_data"; // 首页数据

	private static final String KEY_USER = "user_id_data";

	private static final int KEY_VERSION_CODE = 1;

	/**
	 * 是否第一次打开app
	 * 
	 * @return
	 */
	public static boolean isFirstInit() {
		// Reads true until setFirstInit(false) has been stored, so a fresh install counts as a
		// first launch.
		return getPrefs().getBoolean(KEY_FIRST_INIT, true);
	}

	/**
	 * 设置第一次打开app
	 * 
	 * @param isFirst
	 */
	public static void setFirstInit(boolean isFirst) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putBoolean(KEY_FIRST_INIT, isFirst);
		submit(editor);
	}

	/**
	 * 设置首页数据缓存
	 * 
	 * @param model
	 *            数据
	 */
	public static void setListHomeBtnModel(SpeicalSavaListModel model) {
		SharedPreferences.Editor editor = getPrefs().edit();
		// Shares its key with setDtatInit, so the later call overwrites the earlier one.
		editor.putString(KEY_LIST_SPEICAL_DATA, gson.toJson(model));
		submit(editor);
	}

	/**
	 * 获取首页数据缓存的json
	 * 
	 * @return
	 */
	public static String getDataInit() {
		// Returns an empty string rather than null when nothing is cached, and leaves parsing to
		// the caller.
		return getPrefs().getString(KEY_LIST_SPEICAL_DATA, "");
	}

	/**
	 * 设置首页数据缓存
	 * 
	 * @param json
	 *            数据
	 */
	public static void setDtatInit(String json) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString(KEY_LIST_SPEICAL_DATA, json);
		submit(editor);
	}

	/**
	 * 获取用户id
	 * 
	 * @return
	 */
	public static String getUserId() {
		// Gives an empty string when no id has been stored.
		return getPrefs().getString(KEY_USER, "");
	}

	/**
	 * 设置用户id
	 * 
	 * @param userProperty
	 *            用户id
	 */
	public static void setUserId(String userProperty) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString(KEY_USER, userProperty);
		submit(editor);
	}
}
