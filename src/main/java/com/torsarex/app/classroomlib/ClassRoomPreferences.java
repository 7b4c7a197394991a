/*
 * Caches user info and classroom home-screen data (category list, banner list, subject library,
 * hot labels and video counts) as JSON strings in the preference store returned by the inherited
 * getPrefs(). It also keeps per-id like and collect flags in two separate preference files. Each
 * JSON setter turns its model into text with the inherited gson and passes the editor to the
 * inherited submit. The matching getter reads that key back and parses it with a TypeToken of the
 * same model class. A value must therefore be read with the getter paired to the key it was
 * written under. Getters return null when nothing is stored or the text cannot be parsed. The like
 * and collect methods take a Context and do not use getPrefs().
 */
package com.torsarex.app.classroomlib;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.torsarex.app.classroomlib.model.CategoryListModel;
import com.torsarex.app.classroomlib.model.ClassRoomHomeVideoNumModel;
import com.torsarex.app.classroomlib.model.ListClassroomBannerModel;
import com.torsarex.app.classroomlib.model.ListClassroomHomeHotLableModel;
import com.torsarex.app.classroomlib.model.SubjectListModel;
import com.torsarex.app.classroomlib.model.UserInfoModel;
import com.torsarex.app.frameworklib.BasePreferences;

/**
 * All members are static, and the cached data lives in the preference stores rather than in any
 * instance.
 */
public class ClassRoomPreferences extends BasePreferences {
	private static final String ALL_LIVE_CATEGORY_LIST_INFO = "live_categorylist_info"; // 查找所有分类

	/**
	 * Holds the whole UserInfoModel as one JSON string, so changing a single field means writing
	 * the full object again through setUserInfo.
	 */
	private static final String KEY_USER_INFO = "user_info"; // user info

	/*
	 * 微课堂点赞，收藏
	 */
	// 微课堂点赞数据
	private static final String KEY_TINYCLASSROOM_LIKE_DATA = "like_data";

	// 微课堂收藏数据
	private static final String KEY_TINYCLASSROOM_COLLECT_DATA = "collect_data";

	// 微课堂banner数据
	private static final String KEY_CLASSROOM_MAIN_BANNER_DATA = "classroom_main_banner_data";

	// 微课堂科室库数据
	private static final String KET_CLASSROOM_MAIN_SUBJECT_DATA = "classroom_main_subject_data";

	// 首页数据
	private static final String KEY_CLASSROOM_MAIN_VIDEO_NUM_DATA = "classroom_main_video_num_data";

	// 热门标签
	private static final String KET_CLASSROOM_MAIN_HOT_LABEL_DATA = "classroom_main_hot_label_data";

	/**
	 * 获取用户信息
	 * 
	 * @return 用户信息
	 */
	public static UserInfoModel getUserInfo() {
		// A missing key gives null, and Gson's fromJson returns null for a null string, so an
		// empty cache yields null without reaching the catch.
		String json = getPrefs().getString(KEY_USER_INFO, null);

		UserInfoModel model = null;
		try {
			model = gson.fromJson(json, new TypeToken<UserInfoModel>() {
			}.getType());
		} catch (Exception e) {
			// Stored text that does not parse into UserInfoModel is only printed, and the method
			// then returns null. That is the same result as an empty cache, so callers must
			// null-check either way.
			e.printStackTrace();
		}
		return model;
	}

	/**
	 * 设置用户信息
	 * 
	 * @param model
	 *            用户信息
	 */
	public static void setUserInfo(UserInfoModel model) {
		SharedPreferences.Editor editor = getPrefs().edit();
		// Passing null stores the text "null", which getUserInfo parses back to null, so a null
		// model clears the cached user instead of failing.
		editor.putString(KEY_USER_INFO, gson.toJson(model));
		submit(editor);
	}

	/**
	 * 缓存分类数据
	 * 
	 * @param model
	 */
	public static void setCategoryListData(CategoryListModel model) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString(ALL_LIVE_CATEGORY_LIST_INFO, gson.toJson(model));
		submit(editor);
	}

	public static CategoryListModel getCategoryListData() {
		String json = getPrefs().getString(ALL_LIVE_CATEGORY_LIST_INFO, null);
		CategoryListModel model = null;
		try {
			model = gson.fromJson(json, new TypeToken<CategoryListModel>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	/*
	 * 微课堂点赞缓存
	 */
	/**
	 * 缓存微课堂点赞数据
	 * 
	 * @param context
	 *            上下文对象
	 * @param key
	 *            键值 videoId
	 * @param value
	 *            点赞是否成功
	 */
	public static void setTinyClassroomLike(Context context, String key,
			boolean value) {
		// Like flags sit in their own preference file named by KEY_TINYCLASSROOM_LIKE_DATA, with
		// one boolean per id, and commit writes synchronously before the method returns. For
		// example, setTinyClassroomLike(ctx, "123", true) makes getTinyClassroomLike(ctx, "123")
		// return true.
		context.getSharedPreferences(KEY_TINYCLASSROOM_LIKE_DATA,
				Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	/**
	 * 获取微课堂缓存信息
	 * 
	 * @param context
	 *            上下文对象
	 * @param key
	 *            键值
	 * @return true 点赞成功
	 */
	public static boolean getTinyClassroomLike(Context context, String key) {
		// An id that was never written reads as false, so "not set" and "set to false" cannot be
		// told apart.
		return context.getSharedPreferences(KEY_TINYCLASSROOM_LIKE_DATA,
				Context.MODE_PRIVATE).getBoolean(key, false);
	}

	/*
	 * 微课堂收藏缓存
	 */
	/**
	 * 缓存微课堂收藏数据
	 * 
	 * @param context
	 *            上下文对象
	 * @param key
	 *            收藏id
	 * @param value
	 *            收藏是否成功
	 */
	public static void setTinyClassroomCollect(Context context, String key,
			boolean value) {
		// Collect flags live in a separate file from like flags, so the same id can carry an
		// independent like flag and collect flag.
		context.getSharedPreferences(KEY_TINYCLASSROOM_COLLECT_DATA,
				Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	/**
	 * 获取微课堂缓存信息
	 * 
	 * @param context
	 *            上下文对象
	 * @param key
	 *            键值 ,
	 * @return true 收藏成功
	 */
	public static boolean getTinyClassroomCollect(Context context, String key) {
		return context.getSharedPreferences(KEY_TINYCLASSROOM_COLLECT_DATA,
				Context.MODE_PRIVATE).getBoolean(key, false);
	}

	/**
	 * 缓存banner数据
	 * 
	 * @param model
	 *            数据
	 */
	public static void setClassRoomBannerData(ListClassroomBannerModel model) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString(KEY_CLASSROOM_MAIN_BANNER_DATA, gson.toJson(model));
		submit(editor);
	}

	/**
	 * 获取banner缓存数据
	 * 
	 * @return banner数据
	 */
	public static ListClassroomBannerModel getClassRoomBannnerData() {
		// Must stay paired with setClassRoomBannerData through KEY_CLASSROOM_MAIN_BANNER_DATA;
		// reading the key into a different model type lands in the catch and returns null.
		String json = getPrefs().getString(KEY_CLASSROOM_MAIN_BANNER_DATA,
				null);
		ListClassroomBannerModel model = null;
		try {
			model = gson.fromJson(json,
					new TypeToken<ListClassroomBannerModel>() {
					}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	/**
	 * 缓存微课堂科室库
	 * 
	 * @param model
	 *            数据
	 */
	public static void setClassRoomSubjectData(SubjectListModel model) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString(KET_CLASSROOM_MAIN_SUBJECT_DATA, gson.toJson(model));
		submit(editor);
	}

	public static SubjectListModel getClassRoomSubjectData() {
		String json = getPrefs().getString(KET_CLASSROOM_MAIN_SUBJECT_DATA,
				null);
		SubjectListModel model = null;
		try {
			model = gson.fromJson(json, new TypeToken<SubjectListModel>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	/**
	 * 缓存热门标签数据
	 * 
	 * @param model
	 */
	public static void setClassroomListHomeHotLabelModel(
			ListClassroomHomeHotLableModel model) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString(KET_CLASSROOM_MAIN_HOT_LABEL_DATA, gson.toJson(model));
		submit(editor);
	}

	public static ListClassroomHomeHotLableModel getClassroomListHomeHotLabelModel() {
		String json = getPrefs().getString(KET_CLASSROOM_MAIN_HOT_LABEL_DATA,
				null);
		ListClassroomHomeHotLableModel model = null;
		try {
			model = gson.fromJson(json,
					new TypeToken<ListClassroomHomeHotLableModel>() {
					}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	/**
	 * 缓存首页视频数量数据
	 * 
	 * @param model
	 */
	public static void setClassroomHomeVideoNumModel(
			ClassRoomHomeVideoNumModel model) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString(KEY_CLASSROOM_MAIN_VIDEO_NUM_DATA, gson.toJson(model));
		submit(editor);
	}

	/**
	 * 获取首页视频数量缓存数据
	 * 
	 * @return
	 */
	public static ClassRoomHomeVideoNumModel getClassroomHomeVideoNumModel() {
		String json = getPrefs()
				.getString(KEY_CLASSROOM_MAIN_VIDEO_NUM_DATA, null);
		ClassRoomHomeVideoNumModel model = null;
		try {
			model = gson.fromJson(json,
					new TypeToken<ClassRoomHomeVideoNumModel>() {
					}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}
}
