/*
 * Persists user state as SharedPreferences entries through BasePreferences. Flags are stored
 * directly; models such as user info, cities, units and system messages are stored as JSON written
 * with gson. Each model getter reads its key and parses it back, returning null when the key is
 * absent or the JSON cannot be parsed, so callers must handle null. Writes go through an Editor
 * finished by submit, except the read-message flags, which live in a separate preferences file and
 * are committed directly. Clearing the user info also clears the token.
 */
package com.torsarex.app.userlib;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.torsarex.app.frameworklib.BasePreferences;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.model.HospitalModel;
import com.torsarex.app.userlib.model.ListCityModel;
import com.torsarex.app.userlib.model.SystemMessageModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserPersonalDataCountModel;

import java.util.List;

public class UserPreferences extends BasePreferences {

	/**
	 * Keys in the preferences file returned by getPrefs; renaming one orphans values already
	 * stored under the old name.
	 */
	private final static String KEY_USER_INFO = "user_info";
	private final static String SYS_MESSAGE_INFO = "message_info";
	private final static String KEY_IDENTITY_USER = "key_indetity_user";
	/**
	 * Name of a separate preferences file, not a key; that file maps message ids to "1".
	 */
	private final static String READED_MESSAGE = "readed_msg";
	private final static String ALL_CITYS_INFO = "citys_info";
	
	private final static String KEY_USER_TOKEN = "key_user_token";
	private final static String DIRST_PHONE = "phone_num";
	private final static String DIRST_PHONE_PASS = "phone_pass";
	private static final String COMMENT_MES_SETTING_PUSH = "comment_mes_setting_push";
	private static final String COMMENT_MES_SETTING_PUSH2 = "comment_mes_setting_push2";
	
	private final static String PERSONAL_DATA_COUNT = "personal_data_count";

	private static final String DANWEI = "danwei_infp";;
	
	public static void setCommentMesSettingPush(boolean isOn){
		Editor edit = getPrefs().edit();
		edit.putBoolean(COMMENT_MES_SETTING_PUSH, isOn);
		submit(edit);
	}
	
	public static boolean getCommentMesSettingPush(){
		// Defaults to false when never set; the second flag below behaves the same.
		return getPrefs().getBoolean(COMMENT_MES_SETTING_PUSH, false);
	}
	
	public static void setCommentMesSettingPush2(boolean isOn){
		Editor edit = getPrefs().edit();
		edit.putBoolean(COMMENT_MES_SETTING_PUSH2, isOn);
		submit(edit);
	}
	
	public static boolean getCommentMesSettingPush2(){
		return getPrefs().getBoolean(COMMENT_MES_SETTING_PUSH2, false);
	}
	
	
	
	/*获取个人详细数据*/
	public static UserPersonalDataCountModel getPersonalDataCount() {
		// With no stored value the string is null and Gson returns null without throwing;
		// malformed JSON is caught, printed and also gives null.
		String userInfoStr = getPrefs().getString(PERSONAL_DATA_COUNT, null);
		UserPersonalDataCountModel personal = null;
		try {
			personal = gson.fromJson(userInfoStr, new TypeToken<UserPersonalDataCountModel>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return personal;
	}

	/*设置个人详细数据*/
	public static void setPersonalDataCount(UserPersonalDataCountModel count) {
		Editor edit = getPrefs().edit();
		edit.putString(PERSONAL_DATA_COUNT, gson.toJson(count));
		submit(edit);
	}
	
	
	/*获取系统消息*/
	public static List<SystemMessageModel> getSystemmessage() {
		String userInfoStr = getPrefs().getString(SYS_MESSAGE_INFO, null);
		List<SystemMessageModel> temp = null;
		try {
			// The TypeToken keeps the List element type, so entries come back as
			// SystemMessageModel rather than generic maps.
			temp = gson.fromJson(userInfoStr, new TypeToken<List<SystemMessageModel>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}

	/*设置系统消息*/
	public static void setSystemMessage(List<SystemMessageModel> userInfo) {
		Editor edit = getPrefs().edit();
		Log.e("me", edit.toString());
		// Overwrites the whole stored list; nothing is merged with earlier entries.
		edit.putString(SYS_MESSAGE_INFO, gson.toJson(userInfo));
		submit(edit);
	}

	public static UserInfoModel getUserInfo() {
		String userInfoStr = getPrefs().getString(KEY_USER_INFO, null);
		UserInfoModel userInfo = null;
		try {
			userInfo = gson.fromJson(userInfoStr, new TypeToken<UserInfoModel>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userInfo;
	}

	
	
	

	
	public static void setUserInfo(UserInfoModel userInfo) {
		Editor edit = getPrefs().edit();
		edit.putString(KEY_USER_INFO, gson.toJson(userInfo));
		// When the model carries a non-empty password, the saved first-login password is
		// overwritten with an empty string, through its own editor submitted before this one.
		if (!StringUtils.isStringEmpty(userInfo.getPassWord())) {//登陆密码存在
			setFirstPhonePass("");
		}
		submit(edit);
	}
	
	
	/**
	 * 获取消息是否已经阅读的记录
	 * @return
	 */
	public static String getReadedMessage(String id) {
		
		// Mode 0 is Context.MODE_PRIVATE; an id never marked returns "" rather than null.
		SharedPreferences sharedPreferences = mContext.getSharedPreferences(
				READED_MESSAGE, 0);
		String str = sharedPreferences.getString(id, "");
		
		return str;
	}

	
	/**
	 * 设置消息是否已经阅读的记录
	 * @param id
	 */
	public static void setReadedMessage(String id) {
		// commit writes synchronously, unlike the submit path used by the other setters.
		mContext.getSharedPreferences(
				READED_MESSAGE, 0).edit().putString(id, "1").commit();

	}

	/*设置所有城市地区信息*/
	public static void setCitysInfo(ListCityModel userInfo) {
		Editor edit = getPrefs().edit();
		edit.putString(ALL_CITYS_INFO, gson.toJson(userInfo));
		submit(edit);
	}

	/*获取所有城市地区信息*/
	public static ListCityModel getCitysInfo() {
		String userInfoStr = getPrefs().getString(ALL_CITYS_INFO, null);
		ListCityModel userInfo = null;
		try {
			userInfo = gson.fromJson(userInfoStr, new TypeToken<ListCityModel>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userInfo;
	}
	
	public static void removeUserInfo() {
		Editor edit = getPrefs().edit();
		edit.remove(KEY_USER_INFO);
		submit(edit);
		// The token is removed in a second edit, after the user info edit is submitted.
		removeToken();
	}

	/*设置第一次保存的手机号码*/
	public static void setFirstPhone(String info) {
		Editor edit = getPrefs().edit();
		edit.putString(DIRST_PHONE, info);
		submit(edit);
	}

	/*获取第一次保存的手机号码*/
	public static String getFirstPhone() {
		// Returns null until setFirstPhone has stored a value.
		return getPrefs().getString(DIRST_PHONE, null);
	}

	/*设置第一次保存的手机密码*/
	public static void setFirstPhonePass(String info) {
		Editor edit = getPrefs().edit();
		edit.putString(DIRST_PHONE_PASS, info);
		submit(edit);
	}

	/*获取第一次保存的手机密码*/
	public static String getFirstPhonePass() {
		return getPrefs().getString(DIRST_PHONE_PASS, null);
	}
	
	/* 删除第一次保存的手机号码 */
	public static void removeFirstPhone() {
		Editor edit = getPrefs().edit();
		edit.remove(DIRST_PHONE);
		submit(edit);
	}

	/*设置用户单位列表*/
	public static void setDanWeiData(HospitalModel userInfo) {
		Editor edit = getPrefs().edit();
		edit.putString(DANWEI, gson.toJson(userInfo));
		submit(edit);
	}

	/*获取用户单位列表*/
	public static HospitalModel getDanWeiInfo() {
		String userInfoStr = getPrefs().getString(DANWEI, null);
		HospitalModel userInfo = null;
		try {
			userInfo = gson.fromJson(userInfoStr, new TypeToken<HospitalModel>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userInfo;
	}

	public static void saveToken(String token) {
		Editor edit = getPrefs().edit();
		edit.putString(KEY_USER_TOKEN, token);
		submit(edit);
	}

	/**
	 * The argument is written under the identity key, not the token key.
	 */
	public static void saveIdentity(String token) {
		Editor edit = getPrefs().edit();
		edit.putString(KEY_IDENTITY_USER, token);
		submit(edit);
	}

	public static String getIdentity() {
		return getPrefs().getString(KEY_IDENTITY_USER, "7");// 没有传默认是7
	}

	public static String getToken() {
		return getPrefs().getString(KEY_USER_TOKEN, null);
	}

	/**
	 * Private; only removeUserInfo clears the token.
	 */
	private static void removeToken() {
		Editor edit = getPrefs().edit();
		edit.remove(KEY_USER_TOKEN);
		submit(edit);
	}
}
