/*
 * Builds the JSON request bodies that the class-room screens send to the server, and returns each
 * one as a string. Almost every builder follows one path. It takes an envelope string from a
 * helper (buildCommonData with a method name, buildCommonDataWithOutLogin, or buildCommonNewData),
 * parses it back into a JSONObject, attaches a "params" object filled from its arguments, and
 * serializes the result. When a builder catches an exception, it prints the stack trace and
 * returns null, so callers must check for null before sending. The class holds no state; apart
 * from the arguments, the only shared input is the stored user info that
 * buildCommonDataWithOutLogin reads.
 */
package com.torsarex.app.classroomlib.net;

import android.text.TextUtils;

import com.torsarex.app.classroomlib.ClassRoomPreferences;
import com.torsarex.app.classroomlib.model.UserInfoModel;
import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A set of stateless static builders: nothing is kept between calls, so they can be called in any
 * order and from any caller.
 */
public class ClassRoomRequestEntityBuilder extends BaseRequestEntityBuilder {
	/**
	 * Delegates straight to the base class so every builder below can call buildCommonData
	 * unqualified. The envelope fields, apart from the method name passed in, come entirely from
	 * the base implementation.
	 */
	public static String buildCommonData(String method) {
		return BaseRequestEntityBuilder.buildCommonData(method);
	}

	/**
	 * Builds the envelope by hand so a request still carries method, token and userid when no user
	 * is stored. The defaults are an empty token and userid "0", and both are replaced only when
	 * ClassRoomPreferences returns user info. Example: with no saved user, method
	 * "getLiaoVideoList_v28" gives {"method":"getLiaoVideoList_v28","token":"","userid":"0"}.
	 */
	public static String buildCommonDataWithOutLogin(String method) {
		JSONObject data = new JSONObject();
		try {
			data.put("method", method);
			// The defaults are written before the user lookup so the keys exist even when the
			// lookup returns null or throws.
			data.put("token", "");
			data.put("userid", "0");

			UserInfoModel userInfoModel = ClassRoomPreferences.getUserInfo();
			if (userInfoModel != null) {
				data.put("token", userInfoModel.getToken());
				data.put("userid", userInfoModel.getId());
			}

		} catch (Exception e) {
			// Unlike the other builders, this one swallows the exception and still returns what
			// was put so far. A failing user lookup therefore yields an envelope with the default
			// token and userid rather than null.
			e.printStackTrace();
		}
		return data.toString();
	}

	/**
	 * Returns a params object with paging fields, where a zero value means "leave the key out".
	 * Example: (0, 20) gives {"countPerPage":20}, (2, 20) gives
	 * {"currentPage":2,"countPerPage":20}, and (0, 0) gives an empty object.
	 */
	public static JSONObject generateCommonPageData(int currentPage, int countPerPage) {
		try {
			JSONObject params = new JSONObject();
			if (currentPage != 0) {
				params.put("currentPage", currentPage);
			}
			if (countPerPage != 0) {
				params.put("countPerPage", countPerPage);
			}
			return params;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If this null is ever returned, generateClassRoomList calls put on it when a type is
		// given. That raises a NullPointerException, which its own catch turns into a null result.
		// With no type, the request is built with no params key at all.
		return null;
	}

	/**
	 * Asks for the server time. The params object is empty but still attached, as in every other
	 * no-argument builder here.
	 */
	public static String generateServiceTime() {
		try {
			// The envelope arrives as a string, so it is parsed again before "params" can be
			// added. A malformed envelope throws JSONException here, and the builder returns null.
			JSONObject data = new JSONObject(buildCommonData("getServerTime"));
			data.put("params", new JSONObject());
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Every field is optional: null strings, and a score of zero or below, are left out, so one
	 * builder serves a rated comment, a plain comment and a reply. Example: (id "5", type "2",
	 * score 0, content "ok", null, null) gives params {"id":"5","type":"2","content":"ok"}.
	 */
	public static String generateAddTinyClassRoomComments(String id, String type, float score, String content, String commemtId, String parentId) {
		try {
			JSONObject data = new JSONObject(buildCommonData("addComments"));
			JSONObject params = new JSONObject();
			if (id != null) {
				params.put("id", id);
			}
			if (type != null) {
				params.put("type", type);
			}
			// The float widens to double for put. A positive infinite score makes put throw
			// JSONException and the method return null. NaN fails this test and is simply left
			// out.
			if (score > 0) {
				// 添加评分
				params.put("score", score);
			}
			if (content != null) {
				// 评论
				params.put("content", content);
			}
			// The key is spelled "commemtId" exactly as written here. Changing that spelling
			// changes the field name the request carries.
			if (commemtId != null) {
				//回复评论的id
				params.put("commemtId", commemtId);
			}
			// parentId is independent of commemtId: either one, both or neither may be sent.
			if (parentId!=null) {
				//回复评论的id
				params.put("parentId", parentId);
			}

			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 公开课列表 右上角搜索
	 *
	 * @param name         搜索的关键词
	 * @param parentId     父topicId
	 * @param productType  产品分类
	 * @param currentPage  页码
	 * @param countPerPage 数量
	 * @param subjectId    课程id
	 * @param classId      课程id
	 * @param trade 被选中的科目Id
	 * @param sortName     排序字段
	 * @param sortType     排序规则
	 */
	public static String getProductTypeList(String name, String parentId, String productType, int currentPage, int countPerPage, String subjectId, String classId, String trade,String sortName, int sortType) {
		// Builds the "getvideoList" search with optional filters. productType, parentId, sortName,
		// subjectId and trade are dropped when null or empty, currentPage when 0, and sortType
		// when -1. name, countPerPage and videoTraniedId are always put, but Android's
		// JSONObject.put removes a key whose value is null, so a null name or classId still leaves
		// that key out.
		try {
			JSONObject data = new JSONObject(buildCommonData("getvideoList"));
			JSONObject params = new JSONObject();
			params.put("name", name);
			if (!TextUtils.isEmpty(productType)) {
				params.put("productType", productType);
			}
			if (!TextUtils.isEmpty(parentId)) {
				params.put("parentId", parentId);
			}
			if (currentPage != 0) {
				params.put("currentPage", currentPage);
			}
			params.put("countPerPage", countPerPage);
			if (!TextUtils.isEmpty(sortName)) {
				params.put("sortName", sortName);
			}
			// -1 is the "no sort order" marker. Example: sortType -1 with an empty sortName
			// produces no sort fields at all, while sortType 0 is still sent.
			if (sortType != -1) {
				params.put("sortType", sortType);
			}
			// subjectId is sent under the "type" key, not under a key of its own.
			if (!TextUtils.isEmpty(subjectId)) {
				params.put("type", subjectId);
			}
			// There is no emptiness check here, so an empty classId is sent as "".
			params.put("videoTraniedId", classId);
			if (!TextUtils.isEmpty(trade)) {
				params.put("trade", trade);
			}
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 公开课列表 右上角搜索
	 *
	 * @param name         搜索的关键词
	 * @param parentId     父topicId
	 * @param productType  产品分类
	 * @param currentPage  页码
	 * @param countPerPage 数量
	 * @param subjectId    课程id
	 * @param classId      课程id
	 * @param trade 被选中的科目Id
	 * @param sortName     排序字段
	 * @param sortType     排序规则
	 */
	public static String getProductTypeListV1(String name, String parentId, String productType, int currentPage, int countPerPage, String subjectId, String classId, String trade,String sortName, int sortType) {
		try {
			// Same envelope method and filters as getProductTypeList, except that sortName and
			// sortType are always put. Example: sortType -1 goes out as -1 and an empty sortName
			// as "", where getProductTypeList would omit both.
			JSONObject data = new JSONObject(buildCommonData("getvideoList"));
			JSONObject params = new JSONObject();
			params.put("name", name);
			if (!TextUtils.isEmpty(productType)) {
				params.put("productType", productType);
			}
			if (!TextUtils.isEmpty(parentId)) {
				params.put("parentId", parentId);
			}
			if (currentPage != 0) {
				params.put("currentPage", currentPage);
			}
			params.put("countPerPage", countPerPage);
			if (!TextUtils.isEmpty(subjectId)) {
				params.put("type", subjectId);
			}
			params.put("videoTraniedId", classId);
			if (!TextUtils.isEmpty(trade)) {
				params.put("trade", trade);
			}
			params.put("sortName", sortName);
			params.put("sortType", sortType);

			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 获取课程列表
	 *
	 * @param type
	 * @param currentPage
	 * @param countPerPage
	 */
	public static String generateClassRoomList(String type, int currentPage, int countPerPage) {
		// The paging keys come from generateCommonPageData, so a zero page or count is omitted,
		// and type is added only when it is non-empty. Example: ("3", 1, 10) gives params
		// {"currentPage":1,"countPerPage":10,"type":"3"}.
		try {
			JSONObject data = new JSONObject(buildCommonData("getMyvideoList"));
			JSONObject params = generateCommonPageData(currentPage, countPerPage);
			if (!TextUtils.isEmpty(type)) {
				params.put("type", type);
			}
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 新获取评论列表, getNewCommentList
	 *
	 * @param videoId   视频ID
	 * @param commentId 评论的ID
	 * @param type      类型
	 */
	public static String getNewCommentList(String videoId, String commentId, String type) {
		try {
			// All three fields are put unconditionally, so a null argument simply drops its key.
			// getOldCommentList builds the same shape under a different method name.
			JSONObject data = new JSONObject(buildCommonData("getNewCommentList"));
			JSONObject params = new JSONObject();
			params.put("videoId", videoId);
			params.put("commentId", commentId);
			params.put("type", type);

			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取评论列表, getOldCommentList
	 *
	 * @param videoId   视频ID
	 * @param commentId 评论的ID
	 * @param type      类型
	 */
	public static String getOldCommentList(String videoId, String commentId, String type) {
		try {
			// The params are identical to getNewCommentList; only the envelope method differs.
			JSONObject data = new JSONObject(buildCommonData("getOldCommentList"));
			JSONObject params = new JSONObject();
			params.put("videoId", videoId);
			params.put("commentId", commentId);
			params.put("type", type);

			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getTrainList(String labelId, int currentPage, int countPerPage) {
		try {
			// labelId is sent under the "name" key. Both paging values are sent even when zero,
			// unlike the builders that use generateCommonPageData.
			JSONObject data = new JSONObject(buildCommonData("getvideoTraniedList"));
			JSONObject params = new JSONObject();
			params.put("name", labelId);
			params.put("currentPage", currentPage);
			params.put("countPerPage", countPerPage);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	public static String getVideoById(String id, String type) {
		try {
			// Sends id and type under "getVideoById". getCourseDetailById below sends only the id,
			// under "getVideoByIdV1".
			JSONObject data = new JSONObject(buildCommonData("getVideoById"));
			JSONObject params = new JSONObject();
			params.put("id", id);
			params.put("type", type);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getCourseDetailById(String id) {
		try {
			JSONObject data = new JSONObject(buildCommonData("getVideoByIdV1"));
			JSONObject params = new JSONObject();
			params.put("id", id);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @param id
	 * @param currentPage
	 */
	public static String getWktCommentList(String id, int currentPage, String type) {
		try {
			// The page size is fixed at 20, so callers choose only the page. The envelope method
			// is "getReportCommentListV1".
			JSONObject data = new JSONObject(buildCommonData("getReportCommentListV1"));
			JSONObject params = new JSONObject();
			params.put("currentPage", currentPage);
			params.put("countPerPage", 20);
			params.put("id", id);
			params.put("type", type);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 参观历史 最近分类 参观历史 收藏的课程
	 */
	public static String getLiveCategotyList() {
		try {
			// The envelope method is "getAllClassType_v37", and params stays empty.
			JSONObject data = new JSONObject(buildCommonData("getAllClassType_v37"));
			data.put("params", new JSONObject());
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * router to wktpay
	 *
	 * @param id            视频对象
	 * @param pay           true表示结算
	 * @param type          收费类型  2
	 * @param buyMethod     buyMethod 1 金币
	 * @param passCode 优惠码code
	 */
	public static String addUserPay(String id, String pay, String type, String buyMethod, String passCode) {
		try {
			// passCode is the only optional field. It is sent under the lowercase key "passcode",
			// and only when non-empty. The other addUserPay overload sends an amount, invoice and
			// contact fields instead and has no pass code.
			JSONObject data = new JSONObject(buildCommonData("addUserPay"));
			JSONObject params = new JSONObject();
			params.put("id", id);
			params.put("pay", pay);
			params.put("type", type);
			params.put("buyMethod", buyMethod);
			if (!TextUtils.isEmpty(passCode)) {
				params.put("passcode", passCode);
			}
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 评论
	 *
	 * @param id      id
	 * @param type    1 代表一个老师评论 2,课程评论 3 报告评论
	 * @param scroe   分数
	 * @param content 课程评论
	 */
	public static String addComments(String id, String type, String scroe, String content) {
		try {
			// All four values are put as given, with the score as a string. Compare
			// generateAddTinyClassRoomComments, which sends a positive float score and skips
			// missing fields.
			JSONObject data = new JSONObject(buildCommonData("addComments"));
			JSONObject params = new JSONObject();
			params.put("id", id);
			params.put("score", scroe);
			params.put("type", type);
			params.put("content", content);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * @param type
	 */
	public static String getVideoAndVideoTrainedLists(String name, String type) {
		try {
			// The page (1) and page size (10) are fixed here; only the search name and type come
			// from the caller.
			JSONObject data = new JSONObject(buildCommonData("joinSearch"));
			JSONObject params = new JSONObject();
			params.put("name", name);
			params.put("type", type);
			params.put("currentPage", 1);
			params.put("countPerPage", 10);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}



	// !-------------------------------below wktr router----------------------------------
	/**
	 * wktr router
	 */
	public static String generateAddTinyClassRoomLike(long snasId) {
		try {
			// A snasId of 0 counts as "no id" and leaves params empty, so the returned body names
			// no item. The three builders below apply the same rule.
			JSONObject data = new JSONObject(buildCommonData("addDianZan"));
			JSONObject params = new JSONObject();
			if (snasId != 0) {
				params.put("id", snasId);
			}
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * wktr router
	 */
	public static String generateDeleteTinyClassRoomLike(long snasId) {
		try {
			// Mirrors generateAddTinyClassRoomLike under the "deleteDianzan" method. Keep the two
			// id rules in step when changing either.
			JSONObject data = new JSONObject(buildCommonData("deleteDianzan"));
			JSONObject params = new JSONObject();
			if (snasId != 0) {
				params.put("id", snasId);
			}
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * wktr router
	 */
	public static String generateAddTinyClassRoomCollect(long snasId) {
		try {
			// Type is fixed at 3, and the id rule matches the like builders. Example: snasId 0
			// gives params {"type":3} only.
			JSONObject data = new JSONObject(buildCommonData("addFavorite"));
			JSONObject params = new JSONObject();
			if (snasId != 0) {
				params.put("id", snasId);
			}
			params.put("type", 3);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * wktr router
	 */
	public static String generateDeleteTinyClassRoomCollect(long snasId) {
		try {
			// Type stays 3, so this targets the same kind of item that
			// generateAddTinyClassRoomCollect adds.
			JSONObject data = new JSONObject(buildCommonData("deleteFavorite"));
			JSONObject params = new JSONObject();
			if (snasId != 0) {
				params.put("id", snasId);
			}
			params.put("type", 3);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// !-------------------------------above wktr router----------------------------------

	// !-------------------------------below sns router----------------------------------
	/**
	 * sns router
	 */
	public static String generateaddorDeleteLike(String id, int type, int controlflag) {
		try {
			// One server method both adds and removes a like, chosen by controlflag.
			// generateaddOrDeleteDianzan further down produces an identical payload.
			JSONObject data = new JSONObject(buildCommonData("addOrDeleteDianzan_v27"));
			JSONObject params = new JSONObject();
			params.put("id", id);
			params.put("type", type);
			params.put("controlflag", controlflag);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @param id
	 * @param type       (整形, 2:分享的类型, 2:分享mooc, 3:分享cmooc, 4:分享微课)
	 * @param controlflag
	 */
	public static String generateaddFavorite(String id, int type, int controlflag) {
		try {
			// Same shape as generateaddorDeleteLike, but for favorites under
			// "addOrDeleteFavorite_v27". type and controlflag are sent as ints.
			JSONObject data = new JSONObject(buildCommonData("addOrDeleteFavorite_v27"));
			JSONObject params = new JSONObject();
			params.put("id", id);
			params.put("type", type);
			params.put("controlflag", controlflag);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String generateaddReportTable(String objectId, int type, String content) {
		try {
			// objectId, type and content are sent unchanged; a null content drops that key.
			JSONObject data = new JSONObject(buildCommonData("addReportTable"));
			JSONObject params = new JSONObject();
			params.put("objectId", objectId);
			params.put("type", type);
			params.put("content", content);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 报告 微课 视频 分享
	 */
	public static String generategetGoldCollarForSystem(int type, String contentId, int addgold) {
		try {
			// contentId is sent under "typeId", and the reward amount under "gold".
			JSONObject data = new JSONObject(buildCommonData("getGoldCollarForSystem"));
			JSONObject params = new JSONObject();
			params.put("typeId", contentId);
			params.put("type", type);
			params.put("gold", addgold);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 报告 直播  视频 分享
	 *
	 * @param type 类型 例如(3 直播  4 单个课程  5 课程包)
	 */
	public static String generategetGoldCollarForShare(int type, String contentId) {
		try {
			// Like generategetGoldCollarForSystem but with no gold amount; contentId again goes
			// under "typeId".
			JSONObject data = new JSONObject(buildCommonData("getGoldCollarForShare"));
			JSONObject params = new JSONObject();
			params.put("typeId", contentId);
			params.put("type", type);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * get banner
	 *
	 * @param type 1 wktclass上面的2个banner,  2wktclassroom
	 */
	public static String generateBannerData(int type) {
		try {
			JSONObject data = new JSONObject(buildCommonData("getAppBannerList"));
			JSONObject params = new JSONObject();
			params.put("type", type);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	public static String generateGetRecommondSubjectListModel() {
		try {
			// The params are empty, so the envelope method alone selects the list.
			JSONObject data = new JSONObject(buildCommonData("getRemmondList"));
			data.put("params", new JSONObject());
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String generateGetClassRoomHotLabelData() {
		try {
			JSONObject data = new JSONObject(buildCommonData("getReMenLabelList"));
			JSONObject params = new JSONObject();
			// "type" is hard-coded as the string "3", whereas getHotLabellist takes it from the
			// caller.
			params.put("type", "3");
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * getArtListByLabelId
	 *
	 * @param status
	 * @param labelId
	 * @param currentPage
	 * @param countPerPage
	 * @param sortName
	 * @param sortType
	 */
	public static String getArtListByLabelId(int status, String labelId, int currentPage, int countPerPage, String sortName, int sortType) {
		try {
			// Every argument is put as given, including zero paging values. A null labelId or
			// sortName drops that key.
			JSONObject data = new JSONObject(buildCommonData("getArtListByLabelId"));
			JSONObject params = new JSONObject();
			params.put("status", status);
			params.put("labelId", labelId);
			params.put("currentPage", currentPage);
			params.put("countPerPage", countPerPage);
			params.put("sortName", sortName);
			params.put("sortType", sortType);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getAppHotlist(String classType) {
		try {
			JSONObject data = new JSONObject(buildCommonData("getApplist"));
			JSONObject params = new JSONObject();
			// classType goes under the "type" key.
			params.put("type", classType);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @param classLiveType 直播Id
	 * @param payAmout      付款的费用
	 * @param type          2
	 * @param buyMethod     1是金币 2表示是人民币购买
	 * @param taxNo         税号
	 * @param invoice       true是直播要invoices参数，false则不需要
	 * @param contactName
	 * @param contactPhone
	 */
	public static String addUserPay(String classLiveType, double payAmout, String type, String buyMethod, String taxNo, String invoice, String contactName, String contactPhone) {
		try {
			// payAmout is a double, so NaN or an infinite amount makes put throw JSONException and
			// the method return null. The key "taxNO" keeps its capitals, and invoice is put as a
			// string, not a boolean, so callers pass the text "true" or "false".
			JSONObject data = new JSONObject(buildCommonData("addUserPay"));
			JSONObject params = new JSONObject();
			params.put("id", classLiveType);
			params.put("payAmount", payAmout);
			params.put("type", type);
			params.put("buyMethod", buyMethod);
			params.put("taxNO", taxNo);
			params.put("invoice", invoice);
			params.put("contactName", contactName);
			params.put("contactPhone", contactPhone);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	public static String getSaveWatchRecord(String id, String watchLongTime, String totalTime) {
		try {
			JSONObject data = new JSONObject(buildCommonData("saveWatchRecord"));
			JSONObject params = new JSONObject();
			// The id is sent as videoSubId, and both times are passed on as strings without
			// conversion.
			params.put("videoSubId", id);
			params.put("watchTime", watchLongTime);
			params.put("totalTime", totalTime);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @param time 最新一个时间字符串
	 */
	public static String getLabelListByType(String time) {
		try {
			JSONObject data = new JSONObject(buildCommonData("getLabelListByType"));
			JSONObject params = new JSONObject();

			// time is sent under the capitalized "Timestamp" key only when non-null; an empty
			// string is still sent. type is fixed as the string "4".
			if (time != null) {
				params.put("Timestamp", time);
			}
			params.put("type", "4");
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getVideoTraniedListV1(String labelId, int currentPage, int countPerPage) {
		try {
			JSONObject data = new JSONObject(buildCommonData("getvideoTraniedListV1"));
			JSONObject params = new JSONObject();
			// The paging values are always sent. labelId is sent when non-null, so an empty string
			// still goes out because there is no emptiness check.
			params.put("currentPage", currentPage);
			params.put("countPerPage", countPerPage);
			if (labelId != null) {
				params.put("labelId", labelId);//	标签id
			}
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getClassRoomHomeVideoNumParams() {
		try {
			// Same empty-params pattern as generateServiceTime, under "getVideoNum".
			JSONObject data = new JSONObject(buildCommonData("getVideoNum"));
			data.put("params", new JSONObject());
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getgetBalanceByUser() {
		try {
			JSONObject data = new JSONObject(buildCommonData("getBalanceByUser"));
			data.put("params", new JSONObject());
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String generateaddOrDeleteDianzan(String id, int type, int controlflag) {
		try {
			// Builds exactly what generateaddorDeleteLike builds: the same method, keys and value
			// types. A change to one must be copied to the other if they are to stay
			// interchangeable.
			JSONObject data = new JSONObject(buildCommonData("addOrDeleteDianzan_v27"));
			JSONObject params = new JSONObject();
			params.put("id", id);
			params.put("type", type);
			params.put("controlflag", controlflag);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 最新热门getReMenLabelList
	 *
	 * @param type 我的类型
	 */
	public static String getHotLabellist(String type) {
		try {
			// type is passed through as a string under "getReMenLabelList_v27".
			JSONObject data = new JSONObject(buildCommonData("getReMenLabelList_v27"));
			JSONObject params = new JSONObject();
			params.put("type", type);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 名家直播
	 *
	 * @param type
	 */
	public static String getSearchListWithSort_v34(String type) {
		try {
			JSONObject data = new JSONObject(buildCommonData("getSearchListWithSort_v34"));
			JSONObject params = new JSONObject();
			params.put("type", type);
			// sort is fixed to the string "2"; only type comes from the caller.
			params.put("sort", "2");
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	public static String addUserSearchRecord(String value, String type) {
		try {
			JSONObject data = new JSONObject(buildCommonData("addUserSearchRecord"));
			JSONObject params = new JSONObject();
			// The value is sent under the "name" key.
			params.put("name", value);
			params.put("type", type);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String deleteSearchRecord(String value) {
		try {
			JSONObject data = new JSONObject(buildCommonData("deleteSearchRecord"));
			JSONObject params = new JSONObject();
			// The value is sent under the "id" key.
			params.put("id", value);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// !-------------------------------below Hire sns router----------------------------------

	public static String getHaveATuiChat(String currentPage, String call, String subject, String sort) {
		try {
			// This group builds its envelope with buildCommonDataWithOutLogin, so the default
			// token and userid are used when no user is stored. The paging values here are
			// strings, with the page size fixed as "10".
			JSONObject data = new JSONObject(buildCommonDataWithOutLogin("getRecommendLiaoVideoList_v28"));
			JSONObject params = new JSONObject();
			params.put("currentPage", currentPage);
			params.put("countPerPage", "10");
			params.put("sort", sort);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getHaveAChat(String currentPage, String call, String subject, String sort) {
		try {
			// Also uses the login-free envelope. The lowercase keys "classid" and "subjectid"
			// carry call and subject, and the page size is the string "10".
			JSONObject data = new JSONObject(buildCommonDataWithOutLogin("getLiaoVideoList_v28"));
			JSONObject params = new JSONObject();
			params.put("currentPage", currentPage);
			params.put("countPerPage", "10");
			params.put("classid", call);
			params.put("subjectid", subject);
			params.put("sort", sort);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getHeadData(String id) {
		try {
			// Login-free envelope with only the id in params.
			JSONObject data = new JSONObject(buildCommonDataWithOutLogin("getLiaoVideoSubjectById_v28"));
			JSONObject params = new JSONObject();
			params.put("id", id);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getHaveShouCangList(String currentPage, String method) {
		try {
			// The method argument is sent as the "type" value, not as the envelope method, which
			// stays "getFavoriteLiaoVideoAndSubjectList_v28".
			JSONObject data = new JSONObject(buildCommonDataWithOutLogin("getFavoriteLiaoVideoAndSubjectList_v28"));
			JSONObject params = new JSONObject();
			params.put("currentPage", currentPage);
			params.put("countPerPage", "10");
			params.put("type", method);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getHaveSubjectList(String currentPage, String call, String sort) {
		try {
			// Same as getHaveAChat without a subject: currentPage, the string "10", "classid" and
			// sort.
			JSONObject data = new JSONObject(buildCommonDataWithOutLogin("getLiaoVideoSubjectList_v28"));
			JSONObject params = new JSONObject();
			params.put("currentPage", currentPage);
			params.put("countPerPage", "10");
			params.put("classid", call);
			params.put("sort", sort);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getHaveAChatTab() {
		try {
			// Login-free envelope with empty params.
			JSONObject data = new JSONObject(buildCommonDataWithOutLogin("getLiaoVideoClass_v28"));
			data.put("params", new JSONObject());
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	public static String getGaoVideoList(String currentPage) {
		try {
			// The page is sent as a string, with the page size fixed as "10".
			JSONObject data = new JSONObject(buildCommonDataWithOutLogin("getGaoVideoList_v27"));
			JSONObject params = new JSONObject();
			params.put("currentPage", currentPage);
			params.put("countPerPage", "10");
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//getMyvideoList_v29
	public static String getGaoVideoShouCangList(int currentPage, int countPerPage) {
		try {
			// Unlike the other login-free builders, the paging values here are ints, and type is
			// fixed to the string "5".
			JSONObject data = new JSONObject(buildCommonDataWithOutLogin("getMyvideoList_v29"));
			JSONObject params = new JSONObject();
			params.put("currentPage", currentPage);
			params.put("countPerPage", countPerPage);
			params.put("type", "5");
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getHaveAChatDetailById(String id) {
		try {
			// From here on, the builders go back to buildCommonData, so the envelope comes from
			// the base class rather than from the login-free defaults.
			JSONObject data = new JSONObject(buildCommonData("getLiaoVideoById_v28"));
			JSONObject params = new JSONObject();
			params.put("id", id);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getGaoVideoDetailById(String id) {
		try {
			// Sends only the id, under "getGaoVideoById_v27".
			JSONObject data = new JSONObject(buildCommonData("getGaoVideoById_v27"));
			JSONObject params = new JSONObject();
			params.put("id", id);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//getReportCommentList_v27
	public static String getHaveAChatCommentList(String id, int currentPage, String method) {
		try {
			// The page size is fixed at 20, and the caller's method string is sent as the "type"
			// value.
			JSONObject data = new JSONObject(buildCommonData("getReportCommentList_v27"));
			JSONObject params = new JSONObject();
			params.put("currentPage", currentPage);
			params.put("countPerPage", 20);
			params.put("id", id);
			params.put("type", method);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getTop(String id, String method, String controlflag) {
		try {
			// method is sent as "type", and controlflag stays a string, unlike the int controlflag
			// of the like and favorite builders.
			JSONObject data = new JSONObject(buildCommonData("addOrDeleteTop_v28"));
			JSONObject params = new JSONObject();
			params.put("id", id);
			params.put("type", method);
			params.put("controlflag", controlflag);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getGuan(String id, String method, String controlflag) {
		try {
			// Same params as getTop, under "addOrDeleteFollow_v28".
			JSONObject data = new JSONObject(buildCommonData("addOrDeleteFollow_v28"));
			JSONObject params = new JSONObject();
			params.put("id", id);
			params.put("type", method);
			params.put("controlflag", controlflag);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getAddOrDeleteFollow(String userid, int controlflag) {
		try {
			// The user id goes under "followId", and controlflag is an int, unlike getGuan, which
			// sends it as a string under "id".
			JSONObject data = new JSONObject(buildCommonData("addOrDeleteFollow"));
			JSONObject params = new JSONObject();
			params.put("followId", userid);
			params.put("controlflag", controlflag);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//getMyAddVideoList
	public static String getMyAddVideoList(int page, int countPerPage) {
		try {
			JSONObject data = new JSONObject(buildCommonData("getMyAddVideoList"));
			JSONObject params = new JSONObject();
			// This builder uses the key "page" rather than "currentPage".
			params.put("page", page);
			params.put("countPerPage", countPerPage);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 加载视频列表
	 */
	public static String getPortalVideoList_v31() {
		try {
			// The envelope method is "getPortalVideoList_v41", and params stays empty.
			JSONObject data = new JSONObject(buildCommonData("getPortalVideoList_v41"));
			data.put("params", new JSONObject());
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 加载视频列表
	 */
	public static String getPortalVideoList_v54() {
		try {
			// buildCommonNewData takes no method name, so whatever envelope the base class
			// produces is used as it is; this builder only adds empty params.
			JSONObject data = new JSONObject(buildCommonNewData());
			data.put("params", new JSONObject());
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 加载相关微课
	 */
	public static String getPortalRecommendTypeInfo_v31() {
		try {
			// The envelope method is "getPortalRecommendTypeInfo_v41", with empty params.
			JSONObject data = new JSONObject(buildCommonData("getPortalRecommendTypeInfo_v41"));
			data.put("params", new JSONObject());
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * getUserPortalClassType_v37
	 * <p/>
	 * 获取用户自定义订阅栏目
	 */
	public static String getUserPortalClassType_v34() {
		try {
			// The envelope method is "getUserPortalClassType_v37", with empty params.
			JSONObject data = new JSONObject(buildCommonData("getUserPortalClassType_v37"));
			data.put("params", new JSONObject());
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * @param typeArray 保存用户自定义订阅栏目 	saveUserPortalClassType_v34
	 */
	public static String saveUserPortalClassType_v34(String typeArray) {
		try {
			JSONObject data = new JSONObject(buildCommonData("saveUserPortalClassType_v34"));
			JSONObject params = new JSONObject();
			// typeArray is put as a plain string value. If it holds JSON text, that text is sent
			// as one quoted string, not as a nested array.
			params.put("typeArray", typeArray);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * @param page 加载更多精品信息	getMoreGoodVideo_v37
	 */
	public static String getMoreGoodVideo_v31(int page, String order) {
		try {
			JSONObject data = new JSONObject(buildCommonData("getMoreGoodVideo_v37"));
			JSONObject params = new JSONObject();
			// The page is sent twice, under "page" and "currentPage", and the page size is fixed
			// at 10.
			params.put("page", page);
			params.put("currentPage", page);
			params.put("countPerPage", 10);
			//排序 4 ：最新，3：评价，6：值得看
			params.put("order", order);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 广告 切换猜你喜欢视频 	changeGuessVideo_v37
	 */
	public static String changeGuessVideo_v31() {
		try {
			// The envelope method is "changeGuessVideo_v37", with empty params.
			JSONObject data = new JSONObject(buildCommonData("changeGuessVideo_v37"));
			data.put("params", new JSONObject());
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取视频详情
	 * getVideoById_v41
	 */
	public static String getVideoById_v31(String videoId) {
		try {
			JSONObject data = new JSONObject(buildCommonData("getVideoById_v41"));
			JSONObject params = new JSONObject();
			// The envelope method is "getVideoById_v41"; the video id goes under "id".
			params.put("id", videoId);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * getLectureInfo_v33
	 *
	 * @param page       页码
	 * @param lecturerId 老师Id
	 */
	public static String getLectureInfo_v31(int page, String lecturerId) {
		try {
			JSONObject data = new JSONObject(buildCommonData("getLectureInfo_v33"));
			JSONObject params = new JSONObject();
			// The page size is fixed at 10, and lecturerId goes under "id".
			params.put("currentPage", page);
			params.put("countPerPage", 10);
			params.put("id", lecturerId);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * getMicroClassVideoList_v33
	 *
	 * @param page
	 * @param order
	 */
	public static String getMicroClassVideoList_v31(int page, String productLine, String order, String tradeType, String traniedName) {
		try {
			JSONObject data = new JSONObject(buildCommonData("getMicroClassVideoList_v33"));
			JSONObject params = new JSONObject();
			// The page size is fixed at 10, and traniedName goes under "name". Null strings drop
			// their keys, while empty ones are sent.
			params.put("currentPage", page);
			params.put("countPerPage", 10);
			params.put("order", order); //排序 1：最热  2:值得看  3:推荐 4:最新 5:最赞
			params.put("productLine", productLine);
			params.put("tradeType", tradeType);
			params.put("name", traniedName);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 我的观看视频,getMyWatchRecordList_v41
	 *
	 * @param page 分页
	 */
	public static String getMyWatchRecordList_v41(int page) {
		try {
			JSONObject data = new JSONObject(buildCommonData("getMyWatchRecordList_v41"));
			JSONObject params = new JSONObject();
			params.put("currentPage", page);
			// The page size is fixed at 5, smaller than the 10 used by most list builders here.
			params.put("countPerPage", 5);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * getListClassType_v37
	 */
	public static String getListClassType_v31(String productLine, String tradeType) {
		try {
			JSONObject data = new JSONObject(buildCommonData("getListClassType_v37"));
			JSONObject params = new JSONObject();
			// Both filters are put unchanged; a null one is left out.
			params.put("productLine", productLine);
			params.put("tradeType", tradeType);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * getClassProductLineList_v37
	 * 课程产品类型
	 */
	public static String getClassProductLineList_v32() {
		try {
			// Empty params under "getClassProductLineList_v37".
			JSONObject data = new JSONObject(buildCommonData("getClassProductLineList_v37"));
			data.put("params", new JSONObject());
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 精品微课默认微课 getVideoTrainList_v37
	 */
	public static String getVideoTrainList_v32(int page, String type, String order) {
		try {
			JSONObject data = new JSONObject(buildCommonData("getVideoTrainList_v37"));
			JSONObject params = new JSONObject();
			params.put("currentPage", page);
			params.put("countPerPage", 10);
			params.put("order", order); //排序 1：最热  2:值得看  3:推荐 4:最新 5:最赞
			// The type argument is sent under the "productLine" key.
			params.put("productLine", type);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 获取类目下的
	 *
	 * @param page
	 * @param order
	 * @param labelId //微课类目id
	 */
	public static String getMicroClassVideoListByLabel_v32(int page, String order, String labelId) {
		try {
			JSONObject data = new JSONObject(buildCommonData("getMicroClassVideoListByLabel_v33"));
			JSONObject params = new JSONObject();
			params.put("currentPage", page);
			params.put("countPerPage", 10);
			params.put("order", order);
			// labelId goes under the lowercase key "labelid".
			params.put("labelid", labelId);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * getMyMicroClassVideoList_v32
	 *
	 * @param page
	 * @param method 接口方法名
	 * @param type   1:收藏  2:点赞
	 */
	public static String getMyMicroClassVideoList_v32(int page, String method, String type) {
		try {
			// The caller supplies the envelope method name, so this one builder serves several
			// list requests. Whatever string is passed goes straight into buildCommonData.
			JSONObject data = new JSONObject(buildCommonData(method));
			JSONObject params = new JSONObject();
			params.put("currentPage", page);
			params.put("countPerPage", 10);
			params.put("type", type);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * getMyFavMicroClassList_v33
	 * <p/>
	 * <p/>
	 * 收藏
	 *
	 * @param page
	 * @param type
	 */
	public static String getMyFavMicroClassList_v32(int page, String type) {
		try {
			// Page size 10. This has the same params shape as getMyBuyMicroClassVideoList_v41,
			// which differs only in its method.
			JSONObject data = new JSONObject(buildCommonData("getMyFavMicroClassList_v33"));
			JSONObject params = new JSONObject();
			params.put("currentPage", page);
			params.put("countPerPage", 10);
			params.put("type", type);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * getMyBuyMicroClassVideoList_v41
	 * <p/>
	 * <p/>
	 * 购买
	 *
	 * @param page
	 * @param type
	 */
	public static String getMyBuyMicroClassVideoList_v41(int page, String type) {
		try {
			// Same shape as getMyFavMicroClassList_v32, under "getMyBuyMicroClassVideoList_v41".
			JSONObject data = new JSONObject(buildCommonData("getMyBuyMicroClassVideoList_v41"));
			JSONObject params = new JSONObject();
			params.put("currentPage", page);
			params.put("countPerPage", 10);
			params.put("type", type);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * getMyMicroClassVideoNums_v41
	 */
	public static String getMyMicroClassVideoNums_v32() {
		try {
			// Empty params under "getMyMicroClassVideoNums_v41".
			JSONObject data = new JSONObject(buildCommonData("getMyMicroClassVideoNums_v41"));
			data.put("params", new JSONObject());
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取课程列表	getMicroClassVideoListByTrain_v33
	 */
	public static String getMicroClassVideoListByTrain_v32(int page, String trainId, String order) {
		try {
			JSONObject data = new JSONObject(buildCommonData("getMicroClassVideoListByTrain_v33"));
			JSONObject params = new JSONObject();
			// Uses the older keys currentPage and countPerPage (fixed at 10) and the lowercase
			// "trainid".
			params.put("currentPage", page);
			params.put("countPerPage", 10);
			params.put("trainid", trainId);
			params.put("order", order); //排序 1：最热  2:值得看  3:推荐 4:最新 5:最赞
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取微课列表	getMicroClassVideoListByTrain_v33
	 */
	public static String getMicroClassVideoListByTrain(int pageNum,
													   String trainId, String order,
													   String classifyId, String classifyLevel,
													   String tradeType) {
		try {
			// Shares its server method with getMicroClassVideoListByTrain_v32 but uses a different
			// key set: "page", "pageSize" fixed at 10, and camel-case "trainId". A key change in
			// one does not carry over to the other.
			JSONObject data = new JSONObject(buildCommonData("getMicroClassVideoListByTrain_v33"));
			JSONObject params = new JSONObject();
			params.put("page", pageNum);
			params.put("pageSize", 10);
			params.put("trainId", trainId);
			// 排序 1：最热  2:值得看  3:推荐 4:最新 5:最赞
			params.put("order", order);
			params.put("classifyId", classifyId);
			// 1全部  2.培训班  4.老师
			params.put("classifyLevel", classifyLevel);
			// 1:学校教育  2:职业培训
			params.put("tradeType", tradeType);
			data.put("params", params);

			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取老师微课列表	getMicroClassVideoListByTrain_v33
	 */
	public static String getMicroClassVideoListByLecturer(int pageNum,
														  String lecturerId, String order,
														  String classifyId, String classifyLevel,
														  String tradeType) {
		try {
			// Same method and keys as getMicroClassVideoListByTrain, with lecturerId in place of
			// trainId. The id key is the only thing that tells the two requests apart.
			JSONObject data = new JSONObject(buildCommonData("getMicroClassVideoListByTrain_v33"));
			JSONObject params = new JSONObject();
			params.put("page", pageNum);
			params.put("pageSize", 10);
			params.put("lecturerId", lecturerId);
			// 排序 1：最热  2:值得看  3:推荐 4:最新 5:最赞
			params.put("order", order);
			params.put("classifyId", classifyId);
			// 1全部  2.培训班  4.老师
			params.put("classifyLevel", classifyLevel);
			// 1:学校教育  2:职业培训
			params.put("tradeType", tradeType);
			data.put("params", params);

			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * getVideoTrain_v41
	 *
	 * @param trainId
	 */
	public static String getVideoTrain_v32(String trainId) {
		try {
			JSONObject data = new JSONObject(buildCommonData("getVideoTrain_v41"));
			JSONObject params = new JSONObject();
			// trainId is sent under the "id" key.
			params.put("id", trainId);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//addShare_v28
	public static String getShareParamData(String sharetype, String userid, String shareforType, String addGold) {
		try {
			JSONObject data = new JSONObject(buildCommonData("addShare_v28"));
			JSONObject params = new JSONObject();
			// Each field is added only when non-null, so an empty string is still sent. userid
			// goes under "objectId" and shareforType under "shareTo".
			if (sharetype != null) {
				params.put("type", sharetype);
			}
			if (userid != null) {
				params.put("objectId", userid);
			}
			if (shareforType != null) {
				params.put("shareTo", shareforType);
			}
			if (addGold != null) {
				params.put("addGold", addGold);
			}
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	public static String getPosterThumbnailList_v410(String id,String Code) {
		try {
			JSONObject data = new JSONObject(buildCommonData("getPosterThumbnailList_v410"));
			JSONObject params = new JSONObject();
			// id goes under "businessId" and Code under "templateType".
			params.put("businessId",id);
			params.put("templateType", Code);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getPosterQRCode() {
		try {
			// Sends the same body as getPortalVideoList_v54 and getVideoTraniedClassify_v450: the
			// buildCommonNewData envelope with empty params.
			JSONObject data = new JSONObject(buildCommonNewData());
			data.put("params", new JSONObject());
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getPosterUrl_v410(String id,String Code,String type,String idList) {
		try {
			JSONObject data = new JSONObject(buildCommonData("getPosterUrl_v410"));
			JSONObject params = new JSONObject();
			// id and Code use the same keys as getPosterThumbnailList_v410. The type argument is
			// sent under "id", and idList under "linkUrl".
			params.put("businessId",id);
			params.put("templateType", Code);
			params.put("id", type);
			params.put("linkUrl", idList);
			data.put("params", params);
			return data.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	//公开课:getVideoTraniedClassify_v450
	public static String getVideoTraniedClassify_v450() {
		try {
			JSONObject data = new JSONObject(buildCommonNewData());
			data.put("params", new JSONObject());
			return data.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	//公开课列表
	public static String getVideoTraniedgetList_v450(int pageIndex  ,String labelId ,String type,String number ) {
		try {
			JSONObject data = new JSONObject(buildCommonNewData());
			JSONObject params = new JSONObject();
			// labelId goes under "classifyId", type under "classifyLevel" and number under
			// "order". The page size is fixed at 10.
			params.put("classifyId", labelId);
			params.put("page", pageIndex);
			params.put("pageSize", 10);
			params.put("classifyLevel", type);
			params.put("order", number);
			data.put("params", params);
			return data.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	///getBannerListByBusinessId 查询banner
	public static String getBannerListByBusinessId( String type) {
		try {
			JSONObject data = new JSONObject(buildCommonNewData());
			JSONObject params = new JSONObject();
			// The type argument goes under "businessId", and "moduleId" is a fixed string.
			params.put("businessId",type);
			params.put("moduleId", "90701");
			data.put("params", params);
			return data.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	///stickClassification  置顶图标
	public static String stickClassification(String id,String type, String typeId ) {
		try {
			JSONObject data = new JSONObject(buildCommonNewData());
			JSONObject params = new JSONObject();
			// id goes under "dataId", type under "code" and typeId under "action".
			params.put("dataId", id);
			params.put("code",type);
			params.put("action",typeId );
			data.put("params", params);
			return data.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	///stickClassification  置顶图标
	public static String stickClassification(List<String> dataIds,String code ) {
		try {
			JSONObject data = new JSONObject(buildCommonNewData());
			JSONObject params = new JSONObject();
			// The list is wrapped in a JSONArray, so "dataIds" is sent as a real array. Unlike the
			// single-id overload, this one sends no "action".
			params.put("dataIds", new JSONArray(dataIds));
			params.put("code",code);
			data.put("params", params);
			return data.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
