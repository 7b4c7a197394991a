/*
 * Builds the JSON request bodies, as strings, for magazine listing and detail calls and for
 * manuscript submission, review and account-binding calls. Every method wraps a common envelope
 * from the base builder, either buildCommonNewData() or buildCommonData() given a fixed method
 * name. It then adds one nested "params" object holding the call's arguments and returns the
 * serialized text. No state is shared between calls, so they can be made in any order. If JSON
 * building throws, the stack trace is printed and null is returned, so callers must handle a null
 * body.
 */
package com.galtatec.module.magazine.net;

import android.text.TextUtils;

import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class MagazineRequestEntityBuilder extends BaseRequestEntityBuilder{

	/**
	 * 杂志列表
	 */
	public static String getMagazineList(String pageNo) {
		// Page size is fixed at 20 and sent as a string, while pageNo is passed through as given.
		// A null pageNo removes the key, since org.json put with a null value drops the mapping.
		try {
			JSONObject obj = new JSONObject(buildCommonNewData());
			JSONObject params = new JSONObject();
			params.put("pageSize", "20");
			params.put("pageNo", pageNo);
			obj.put("params", params);
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * 杂志年份列表
	 */
	public static String getMagazineYearList(String journalId) {
		try {
			// Uses the named-method envelope instead of buildCommonNewData(), and the name string
			// is sent exactly as written.
			JSONObject obj = new JSONObject(buildCommonData("getAllQiKanNianList_v32"));
			JSONObject params = new JSONObject();
			params.put("journalId", journalId);
			obj.put("params", params);
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	

	/**
	 * 杂志期刊
	 */
	public static String getMagazinePeriodical(String journalId, String nian, String currentPage) {
		try {
			JSONObject obj = new JSONObject(buildCommonData("getBookBycondition_v29"));
			JSONObject params = new JSONObject();
			params.put("journalId", journalId);
			params.put("nian", nian);
			// Paging here uses countPerPage and currentPage rather than pageSize and pageNo, with
			// the page size again fixed at "20".
			params.put("countPerPage", "20");
			params.put("currentPage", currentPage);
			obj.put("params", params);
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 杂志详情
	 */
	public static String getMagazineDetail(String id) {
		try {
			JSONObject obj = new JSONObject(buildCommonData("getJournalDetailById_v29"));
			JSONObject params = new JSONObject();
			params.put("id", id);
			obj.put("params", params);
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 获取杂志的栏目分类
	 */
	public static String getMagazineSubject(String journalId) {
		try {
			JSONObject obj = new JSONObject(buildCommonData("getFineSubjectDetail_v500"));
			JSONObject params = new JSONObject();
			params.put("journalId", journalId);
			obj.put("params", params);
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	

	/**
	 * 获取绑定状态
	 */
	public static String getUserBindingInfo() {
		// No arguments are needed, yet an empty params object is still attached, so the body has
		// the same shape as the other calls.
		try {
			JSONObject obj = new JSONObject(buildCommonNewData());
			JSONObject params = new JSONObject();
			obj.put("params", params);
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * 获取投稿记录
	 * @param pageNo
	 */
	public static String manuscriptRecords(int pageNo,String keywords,String deliveryDate,String phaseName) {
		try {
			JSONObject obj = new JSONObject(buildCommonNewData());
			JSONObject params = new JSONObject();
			params.put("keywords",keywords);
			params.put("deliveryDate",deliveryDate);
			params.put("phaseName",phaseName);
			params.put("pageSize", "20");
			// pageNo is an int here, so it is serialized as a JSON number, whereas pageSize stays
			// the string "20". Null filter strings leave their keys out.
			params.put("pageNo", pageNo);
			obj.put("params", params);
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 获取我要审稿数据
	 * @param pageNo
	 * @param date
	 * @param phaseName
	 */
	public static String myManuscriptList(int pageNo,String date,String phaseName) {
		try {
			JSONObject obj = new JSONObject(buildCommonNewData());
			JSONObject params = new JSONObject();
			// Same paging as manuscriptRecords. A null date or phaseName omits that key rather
			// than sending an empty value.
			params.put("date",date);
			params.put("phaseName",phaseName);
			params.put("pageSize", "20");
			params.put("pageNo", pageNo);
			obj.put("params", params);
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * 按手机号获取用户列表
	 */
	public static String userListByPhone(String phone) {
		try {
			JSONObject obj = new JSONObject(buildCommonNewData());
			JSONObject params = new JSONObject();
			params.put("phone", phone);
			obj.put("params", params);
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	

	/**
	 * 绑定初始化用户参数
	 * @param username 登录用户名
	 * @param passwd 登录密码
	 */
	public static String toBundlingUserForManuscriptByClient(String username,String passwd){
		try {
			JSONObject obj = new JSONObject(buildCommonData("toBundlingUserForManuscriptByClient"));
			JSONObject params = new JSONObject();
			// TextUtils.isEmpty treats null and "" alike, so a blank username or password is left
			// out entirely and params may end up empty.
			if(!TextUtils.isEmpty(username)){
				params.put("username", username);
			}
			if(!TextUtils.isEmpty(passwd)){
				params.put("passwd", passwd);
			}
			obj.put("params", params);
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**解绑用户
	 */
	public static String unbindUser(){
		try {
			JSONObject obj = new JSONObject(buildCommonNewData());
			JSONObject params = new JSONObject();
			// As in getUserBindingInfo, the request carries only the common envelope and an empty
			// params object.
			obj.put("params", params);
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/** 绑定用户
	 * @param personId
	 */
	public static String bindUser(String personId) {
		try {
			JSONObject obj = new JSONObject(buildCommonNewData());
			JSONObject params = new JSONObject();
			// personId is sent as given, and a null value leaves params empty.
			params.put("personId", personId);
			obj.put("params", params);
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取投稿详情
	 * @param manuId
	 */
	public static String manuscriptDetail(String manuId) {
		try {
			JSONObject obj = new JSONObject(buildCommonNewData());
			JSONObject params = new JSONObject();
			params.put("manuId", manuId);
			obj.put("params", params);
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 日期list
	 * @param phaseName
	 * @param needUserId
	 */
	public static String manuscriptDateList(String phaseName,String needUserId) {
		try {
			// A null phaseName or needUserId drops that key, since org.json removes mappings set
			// to null.
			JSONObject obj = new JSONObject(buildCommonNewData());
			JSONObject params = new JSONObject();
			// 阶段名称
			params.put("phaseName", phaseName);
			//用户id
			params.put("needUserId", needUserId);
			obj.put("params", params);
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 阶段list
	 * @param date
	 * @param needUserId
	 */
	public static String manuscriptPhaseList(String date,String needUserId) {
		try {
			// Mirrors manuscriptDateList but filters by date instead of phase, again scoped by
			// needUserId.
			JSONObject obj = new JSONObject(buildCommonNewData());
			JSONObject params = new JSONObject();
			// 日期
			params.put("date", date);
			//用户id
			params.put("needUserId", needUserId);
			obj.put("params", params);
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	
	/**
	 * Requests by bookSubId using the newer envelope, and like the others returns null only if
	 * JSON building fails.
	 */
	public static String getBookSub(String bookSubId) {
		try {
			JSONObject obj = new JSONObject(buildCommonNewData());
			JSONObject params = new JSONObject();
			params.put("bookSubId", bookSubId);
			obj.put("params", params);
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
