/*
 * Builds the JSON request bodies the app sends to its server, one static method per remote
 * command. Most methods turn buildCommonData(cmd) from the base builder into a JSONObject, attach
 * a "params" object holding that call's arguments and return the serialized text. The methods from
 * getBannerList onward start from buildCommonNewData() instead and pass no command name. No state
 * is kept between calls, so the methods can be called in any order and from any thread that can
 * reach the base builder. Each method catches its own failure, prints the stack trace and returns
 * null, so a caller must check for null before sending.
 */
package com.torsarex.app.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;
import com.torsarex.app.model.BugLogModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装接口需要传入的参数
 */
public class RequestEntityBuilder extends BaseRequestEntityBuilder {

	/**
	 * 生成首页按钮接口
	 * @return
	 */
	public static String generateHomeBtnData() {

		// The envelope comes from the base builder, keyed by the command name. An empty params
		// object is still attached, so every body carries a "params" key even when the call takes
		// no arguments. Any exception thrown while building, including a JSONException from the
		// envelope, is printed and becomes a null return.
		try {
			String cmd_getid = "getBasedateTopList";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getid));

			JSONObject reqParams = new JSONObject();
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	/**
	 * 获取首页频道数据接口V2版
	 */
	public static String generateHomeChannelDataV2() {
		// Same shape as generateHomeBtnData: only the command name differs, and params stays
		// empty.
		try {
			String cmd_getarts = "getModuleListV2";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	/**
	 * 生成首页获取banner接口
	 * @return
	 */
	public static String generateBannerData(int type) {
		// The int type goes into params as a JSON number. A type of 3 is serialized as "type":3,
		// not "type":"3"; the server side must accept a number here.
		try {
			String cmd_banner = "getAppBannerList";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_banner));
			JSONObject reqParams = new JSONObject();
			reqParams.put("type", type);
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 生成热门标签
	 * @return
	 */
	public static String generateHotLabelData() {
		// Sends only the envelope and an empty params object; no paging is sent for the hot-label
		// list.
		try {
			String cmd_label = "getReMenLabelList";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_label));

			JSONObject reqParams = new JSONObject();
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 生成首页获取列表数据的接口
	 * @return
	 */
	public static String generateHomeListData() {
		// Builds the same empty-params body as generateHomeListDatav1. Only the command name
		// differs between the two.
		try {
			String cmd_getarts = "getTopArticleList";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	/**
	 * 生成首页获取列表数据的接口V1版
	 * @return
	 */
	public static String generateHomeListDatav1() {
		try {
			// The command sent carries a V2 suffix even though the method name says v1. Callers
			// pick between the two home-list variants by method, so keep the command string and
			// the method together.
			String cmd_getarts = "getTopArticleListV2";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 精彩学习列表
	 * @return
	 */
	public static String generateHomeListStudyData() {
		// Empty params; the book list takes no paging or filter arguments from the client.
		try {
			String cmd_getarts = "getTopBookList";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 生成通过标签ID获取相关的文章列表的接口
	 * @param labelId
	 * @param currentPage
	 * @param countPerPage
	 * @return
	 */
	public static String generateHotLabelArticleListData(String labelId, int currentPage, int countPerPage) {
		try {
			String cmd_labelarticle = "getArtListByLabelId";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_labelarticle));
			// Starts from the paging object returned by the base builder's generateCommonPageData
			// and adds labelId into that same object. The page fields and the label therefore sit
			// side by side inside params.
			JSONObject reqParams = generateCommonPageData(currentPage,countPerPage);
			// JSONObject.put removes the key when the value is null, so a null labelId is simply
			// left out of the body rather than sent as null.
			reqParams.put("labelId", labelId);
			reqBodyJSON.put("params", reqParams);
			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 生成每天登陆领取金币的接口
	 * @return
	 */
	public static String gethomemoney(){
		// Same command as gethomeIsmoney, but always with empty params.
		try {
			String cmd_moneyget = "getGoldCollarForLogin";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_moneyget));

			JSONObject reqParams = new JSONObject();
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 判断首页是否领取金币
	 * @param flag
	 * @return
	 */
	public static String gethomeIsmoney(String flag){
		// Shares its command with gethomemoney; the only difference is the optional flag.
		try {
			String cmd_getarts = "getGoldCollarForLogin";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();
			// TextUtils.isEmpty is true for both null and "". In either case flag is left out, and
			// the body becomes identical to the one gethomemoney builds.
			if (!TextUtils.isEmpty(flag)){
				reqParams.put("flag", flag);
			}

			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}


	/**
	 * 新频道获取首页新频道的接口
	 * @return
	 */
	public static String generateHomeNewChannelData() {
		// Empty params; the user's current channels are not sent with this request.
		try {
			String cmd_getarts = "getNotMyBasedateList_v40";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}


	/**
	 * 编辑新频道
	 * @return
	 */
	public static String generateHomeEditChannelData(String basedataStr) {
		try {
			String cmd_getarts = "addUserBasedataList_v40";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();
			// basedataStr is forwarded as one string value without parsing, so its inner format is
			// decided entirely by the caller. A null value drops the key.
			reqParams.put("basedataStr", basedataStr);
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}


	/**
	 * 生成发现列表数据的接口
	 * @return
	 */
	public static String generateDiscoverListData() {
		// Envelope plus empty params, like the other argument-free list requests.
		try {
			String cmd_getarts = "getDiscoverList";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}


	/**
	 * 获取金币记录
	 * @return
	 */
	public static String getGoldCollarRecord(){
		// Empty params; paging for the record list is not sent from here.
		try {
			String cmd_money = "getGoldCollarRecord";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_money));
			JSONObject reqParams = new JSONObject();
			reqBodyJSON.put("params",reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		}catch (Exception e){
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取报告详情的数据
	 * @param id
	 * @return
	 */
	public static String getnationreportbyid(String id){
		try {
			String cmd_myvideo = "getNationReportById";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_myvideo));
			JSONObject reqParams = new JSONObject();
			// id is added only when it is non-null and non-empty. With null or "" the request goes
			// out with an empty params object.
			if(!TextUtils.isEmpty(id)){
				reqParams.put("id",id);
			}

			reqBodyJSON.put("params",reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		}catch (Exception e){
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 课程仓库
	 * @param name
	 * @param productType
	 * @param currentPage
	 * @param type
	 * @param videoTraniedId
	 * @return
	 */
	public static String getProductTypeList(String name,String productType,String currentPage,String type,String videoTraniedId){
		// Each of the five string filters is added only when non-empty, while countPerPage is
		// always present. For example, name=null, currentPage="1" and the rest empty gives params
		// {"currentPage":"1","countPerPage":"20"}.
		try {
			String cmd_myvideo = "getProductTypeList";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_myvideo));
			JSONObject reqParams = new JSONObject();
			if(!TextUtils.isEmpty(name)){
				reqParams.put("name",name);
			}
			if(!TextUtils.isEmpty(productType)){
				reqParams.put("productType",productType);
			}
			if(!TextUtils.isEmpty(currentPage)){
				reqParams.put("currentPage",currentPage);
			}
			if(!TextUtils.isEmpty(type)){
				reqParams.put("type",type);
			}
			if(!TextUtils.isEmpty(videoTraniedId)){
				reqParams.put("videoTraniedId",videoTraniedId);
			}
			// The page size is fixed and sent as the string "20". Other methods here take
			// countPerPage as an int and send it as a number.
			reqParams.put("countPerPage","20");
			reqBodyJSON.put("params",reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		}catch (Exception e){
			e.printStackTrace();
		}

		return null;
	}

	/***
	 * 获取云课堂列表
	 * @param productType
	 * @param currentPage
	 * @param countPerPage
	 * @return
	 */
	public static String generateClassRoomList(String productType,int currentPage,int countPerPage) {
		try {
			// Reuses the getProductTypeList command, but with paging from generateCommonPageData
			// instead of string arguments.
			String cmd_getarts = "getProductTypeList";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = generateCommonPageData(currentPage,countPerPage);
			if (!TextUtils.isEmpty(productType)){
				// The productType argument is stored under the key "type", not "productType". When
				// it is empty, only the paging fields are sent.
				reqParams.put("type", productType);
			}
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 生成报告评论列表的接口
	 * @param reportID
	 * @param type
	 * @param currentPage
	 * @return
	 */
	public static String getReportCommentList(String reportID, String type, String currentPage){
		try {
			String cmd_getarts = "getReportCommentList";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();

			// Nothing is checked here. A null argument vanishes through put, while an empty string
			// is sent as "". The report id goes under the key "id".
			reqParams.put("id", reportID);
			reqParams.put("type", type);
			reqParams.put("currentPage", currentPage);
			// The page size is fixed at the string "20", the same value getProductTypeList uses.
			reqParams.put("countPerPage", "20");

			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}


	/**
	 * 获取直播列表的类型
	 * @return
	 */
	public static  String getLiveCategotyList(){
		try {
			// Same command as getProductTypeList and generateClassRoomList, but with no filters or
			// paging at all.
			String cmd_getarts = "getProductTypeList";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}


	/**
	 * 创建订单接口
	 * @param type
	 * @param pay
	 * @param productType
	 * @param smallType
	 * @param couponId
	 * @return
	 */
	public static String addUserPay(String type,String pay,String productType,String smallType,String couponId){
		try{
			String cmd_getarts = "addUserPay";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));
			JSONObject reqParams = new JSONObject();
			// Argument names and JSON keys differ. type is sent as "id", productType as "type" and
			// smallType as "method"; a caller passing values by name must follow this mapping.
			reqParams.put("id",type);
			reqParams.put("pay",pay);
			reqParams.put("type",productType);
			reqParams.put("method",smallType);
			// The coupon goes under "passcode" and only when it is non-empty. Without a coupon,
			// the order request carries just the four fields above.
			if(!TextUtils.isEmpty(couponId)){
				reqParams.put("passcode",couponId);
			}

			reqBodyJSON.put("params",reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		}catch (Exception e){
			e.printStackTrace();
		}

		return null;
	}


	/**
	 * 点赞与取消点赞
	 * @param objectId
	 * @param type
	 * @param controlFlag
	 * @return
	 */
	public static String generateaddorDeleteLike(String objectId, int type, int controlFlag){
		try{
			// Both type and controlFlag are ints and serialize as JSON numbers. The key is spelled
			// "controlflag", all lowercase.
			String cmd_like = "addOrDeleteDianzan_v27";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_like));
			JSONObject reqParams = new JSONObject();
			reqParams.put("id",objectId);
			reqParams.put("type",type);
			reqParams.put("controlflag",controlFlag);
			reqBodyJSON.put("params",reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;

		}catch (Exception e){
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 收藏与取消收藏接口
	 * @param objectId
	 * @param type
	 * @param controlFlag
	 * @return
	 */
	public static String generateaddFavorite(String objectId, int type, int controlFlag,String smallType){
		try{
			// Produces exactly the same body as geneAddOrDeleteFavorite for the same four
			// arguments: same command, same keys, same value types.
			String cmd_like = "addOrDeleteFavorite_v27";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_like));
			JSONObject reqParams = new JSONObject();
			reqParams.put("id",objectId);
			reqParams.put("type",type);
			reqParams.put("controlflag",controlFlag);
			// smallType is added without an emptiness check, so null drops it and "" sends an
			// empty string.
			reqParams.put("smallType",smallType);
			reqBodyJSON.put("params",reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;

		}catch (Exception e){
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 报错
	 * @param objectId
	 * @param type
	 * @param content
	 * @return
	 */
	public static String generateaddReportTable(String objectId, int type, String content){
		try{
			// Unlike the like and favorite requests, which use "id", the target is sent under the
			// key "objectId".
			String cmd_like = "addReportTable";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_like));
			JSONObject reqParams = new JSONObject();
			reqParams.put("objectId",objectId);
			reqParams.put("type",type);
			reqParams.put("content",content);
			reqBodyJSON.put("params",reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;

		}catch (Exception e){
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取系统金币
	 * @param objectId
	 * @param type
	 * @param controlFlag
	 * @return
	 */
	public static String generategetGoldCollarForSystem(int objectId, String type, int controlFlag){
		try{
			String cmd_like = "getGoldCollarForSystem";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_like));
			JSONObject reqParams = new JSONObject();
			// The keys are crossed relative to the parameter names. The String type becomes
			// "typeId", the int objectId becomes "type" and controlFlag becomes "gold". For
			// example, (5, "a", 10) yields {"typeId":"a","type":5,"gold":10}.
			reqParams.put("typeId",type);
			reqParams.put("type",objectId);
			reqParams.put("gold",controlFlag);
			reqBodyJSON.put("params",reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;

		}catch (Exception e){
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取分享金币
	 * @param objectId
	 * @param type
	 * @return
	 */
	public static String generategetGoldCollarForShare(int objectId, String type){
		try{
			String cmd_like = "getGoldCollarForShare";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_like));
			JSONObject reqParams = new JSONObject();
			// Same crossed mapping as generategetGoldCollarForSystem, without the gold field: the
			// String goes to "typeId" and the int to "type".
			reqParams.put("typeId",type);
			reqParams.put("type",objectId);
			reqBodyJSON.put("params",reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;

		}catch (Exception e){
			e.printStackTrace();
		}

		return null;
	}
	/**
	 * 获取用户订阅状态的接口
	 * @return
	 */
	public static String getisdingyue(){
		// Empty params; the subscription state is asked for the user that the common envelope
		// identifies.
		try {
			String cmd = "getUserTypeState";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd));

			JSONObject reqParams = new JSONObject();
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}



	/**
	 * 生成通过维护ID获取数据
	 * @return
	 */
	public static String generategetMaintenanceByIdV1(String id) {
		try {
			String cmd_banner = "getMaintenanceByIdV1";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_banner));
			JSONObject reqParams = new JSONObject();
			// id is added without a check, so a null id is dropped and the server gets an empty
			// params object.
			reqParams.put("id", id);
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 生成热门推荐列表接口
	 * @return
	 */
	public static String generateHomeRecommendList() {
		try {
			// Envelope and empty params; the recommendation list takes no arguments from the
			// client.
			String cmd_getarts = "getHomeRecommendList";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}


	/**
	 * 添加用户数据统计日志
	 * @param page
	 * @return
	 */
	public static String generateSaveUserAccess(int page) {
		try {
			String cmd_getarts = "saveUserAccess";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();
			// The int page argument is sent under the key "type" as a JSON number.
			reqParams.put("type", page);
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}


	/**
	 * 获取未读数量
	 * @return
	 */
	public static String generategetUnReadedCount(int type) {
		try {
			String cmd_banner = "getUnReadedCount";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_banner));

			JSONObject reqParams = new JSONObject();
			// type goes in as a JSON number. For the unread count, params holds nothing else.
			reqParams.put("type", type);
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 彻底删除数据
	 * @param num
	 * @return
	 */
	public static String generateGetDeleteCache(String num){
		try {
			String cmd_getarts = "getDeleteCache";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();
			// num is passed through as a string value; a null num leaves params empty.
			reqParams.put("num",num);
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 生成定时banner
	 * @return
	 */
	public static String geneGetTimedBanner(){
		try {
			// Empty params. The command name alone selects the timed banner.
			String cmd_getarts = "timedBanner";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 生成3.0版本热门推荐列表
	 * @return
	 */
	public static String geneGetHomeRecommendListV30(){
		try {
			// Empty params; only the command name differs from generateHomeRecommendList.
			String cmd_getarts = "getHomeRecommendListV30";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 生成3.0版本首页列表数据的接口
	 * @return
	 */
	public static String geneGetTopArticleListV30() {
		try {
			// Empty params; same body shape as generateHomeListData, but under the V30 command.
			String cmd_getarts = "getTopArticleListV30";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}


	/**
	 * 收藏与取消收藏
	 * @return
	 */
	public static String geneAddOrDeleteFavorite(String objectId, int type, int controlFlag,String smallType){
		try {
			String cmd_getarts = "addOrDeleteFavorite_v27";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();

			// Key names and value types match generateaddFavorite: "id" and "smallType" as given,
			// with "type" and "controlflag" as numbers.
			reqParams.put("id",objectId);
			reqParams.put("type",type);
			reqParams.put("controlflag",controlFlag);
			reqParams.put("smallType",smallType);

			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取3.1版本用户订阅的标签
	 * @return
	 */
	public static String geneGetSubUserLabelBasedataList(String type){
		try {
			String cmd_getarts = "getSubUserLabelBasedataList_v31";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();

			// type is a String here, so it is sent as a JSON string. getRecommendLabelList_v31
			// passes its type as a number.
			reqParams.put("type",type);

			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取3.1版本 我关注的标签
	 * @return
	 */
	public static String geneGetWSubUserLabelBasedataList(String type){
		try {
			// Same params shape as geneGetSubUserLabelBasedataList; only the command name differs.
			String cmd_getarts = "getWSubUserLabelBasedataList";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();

			reqParams.put("type",type);

			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 自定义添加标签
	 * @return
	 */
	public static String geneGaddUserLabelBasedata(String name){
		try {
			String cmd_getarts = "addUserLabelBasedata";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();

			reqParams.put("name",name);

			// type is a fixed string "1" in the add, delete and sort label requests, so callers
			// cannot change it.
			reqParams.put("type","1");
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 删除已关注标签
	 * @return
	 */
	public static String geneDeleteUserLabelBasedata(String labelId){
		try {
			String cmd_getarts = "deleteUserLabelBasedata";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();

			// The label to remove is sent as labelId, next to the same fixed "type" value that the
			// add request uses.
			reqParams.put("labelId",labelId);

			reqParams.put("type","1");
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 已关注标签排序
	 * @return
	 */
	public static String geneSortSubLabelBasedata(String subLabelIds){
		try {
			String cmd_getarts = "sortSubLabelBasedata";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();

			// The ordered ids travel as one caller-built string. The order and separator inside it
			// are passed through unchanged.
			reqParams.put("subLabelIds",subLabelIds);

			reqParams.put("type","1");
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取某个标签下的总条数
	 * @return
	 */
	public static String geneGetSearchResultNumByLabel(String labelId){
		try {
			String cmd_getarts = "getSearchResultNumByLabel";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();
			// labelId is not checked; a null value leaves params empty.
			reqParams.put("labelId",labelId);

			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取标签下的子数据列表
	 * @return
	 */
	public static String geneGetSearchResultListByLabel(int currentPage,String type,String sortName,
														String labelId,int countPerPage){
		try {
			String cmd_getarts = "getSearchResultListByLabel";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();
			// currentPage and countPerPage are ints and serialize as numbers. type, sortName and
			// labelId are strings and are sent even when empty, because there is no check.
			reqParams.put("currentPage",currentPage);
			reqParams.put("type",type);
			reqParams.put("sortName",sortName);
			reqParams.put("labelId",labelId);
			reqParams.put("countPerPage",countPerPage);
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 关注标签
	 * @return
	 */
	public static String geneGetAbordLabelList(String type){
		try {
			String cmd_getarts = "getAbordLabelList";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();
			// Only type is sent; a null type gives an empty params object.
			reqParams.put("type",type);
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 关注标签
	 * @return
	 */
	public static String geneGetAbordListByLabel(int currentPage,String labelId,int countPerPage){
		try {
			String cmd_getarts = "getAbordListByLabel";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();
			// Paging values are written directly here rather than through generateCommonPageData,
			// as ints together with the label id.
			reqParams.put("currentPage",currentPage);
			reqParams.put("labelId",labelId);
			reqParams.put("countPerPage",countPerPage);
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}



	/**
	 * 获取推荐标签
	 * @return
	 */
	public static String getRecommendLabelList_v31(int type){
		try {
			String cmd_getarts = "getRecommendLabelList_v31";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();

			// The int type serializes as a JSON number.
			reqParams.put("type",type);

			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 保存感兴趣的标签
	 * @return
	 */
	public static String saveInterestedLabel_v31(int type,String subLabelIds,String subLabelNames){
		try {
			String cmd_getarts = "saveInterestedLabel_v31";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();

			// Ids and names arrive as two separate caller-built strings. Nothing here checks that
			// they line up.
			reqParams.put("type",type);
			reqParams.put("subLabelIds",subLabelIds);
			reqParams.put("subLabelNames",subLabelNames);

			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取消息未读状态的
	 * @return
	 */
	public static String getMsgUnReadStatus(){
		try {
			// Envelope plus empty params, like the other status queries.
			String cmd_getarts = "getMsgUnReadStatus";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_getarts));

			JSONObject reqParams = new JSONObject();

			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取开屏页面的banner
	 * @return
	 */
	public static String getSplashOpenPageBanner() {
		try {
			String cmd_banner = "getOpenPageBannerList";
			JSONObject reqBodyJSON = new JSONObject(buildCommonData(cmd_banner));
			JSONObject reqParams = new JSONObject();
			// The open-page banner type is fixed and sent as the string "18", not as a number.
			reqParams.put("type", "18");
			reqBodyJSON.put("params", reqParams);

			String reqBodyStr = reqBodyJSON.toString();
			return reqBodyStr;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取Banner列表
	 *
	 * @param typeCode 广告位编码
	 * @return
	 */
	public static String getBannerList(String typeCode) {

		try {
			// From here on the envelope comes from buildCommonNewData, and no command name is
			// passed in. Only the params object differs between these requests.
			JSONObject reqData = new JSONObject(buildCommonNewData());
			JSONObject params = new JSONObject();
			params.put("typeCode", typeCode);

			reqData.put("params", params);

			String reqBodyStr = reqData.toString();
			return reqBodyStr;

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 设置banner点击量
	 *
	 * @param id 广告ID
	 * @return
	 */
	public static String setBannerHits(String id) {

		try {
			JSONObject reqData = new JSONObject(buildCommonNewData());

			JSONObject params = new JSONObject();
			// The banner id is sent as the only param, as a string; a null id leaves params empty.
			params.put("id", id);

			reqData.put("params", params);

			String reqBodyStr = reqData.toString();
			return reqBodyStr;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 设置用户的地理位置信息
	 *
	 * @param longitude 经度
	 * @param latitude  纬度
	 * @param more      详细地址
	 * @return
	 */
	public static String setUserPro(String longitude, String latitude, String more) {

		try {
			JSONObject reqData = new JSONObject(buildCommonNewData());

			JSONObject params = new JSONObject();
			// All three location values are strings and are sent as given. Any of them that is
			// null is dropped from params.
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			params.put("more", more);

			reqData.put("params", params);

			String reqBodyStr = reqData.toString();
			return reqBodyStr;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取用户兴趣分类
	 *
	 * @param selIdentity 用户身份
	 * @return
	 */
	public static String getUserInterestedClassifyList(String selIdentity) {

		try {
			JSONObject reqData = new JSONObject(buildCommonNewData());

			JSONObject params = new JSONObject();
			// selIdentity is the only param, and the same value is also sent by
			// saveUserInterestedClassifyList.
			params.put("selIdentity", selIdentity);

			reqData.put("params", params);

			String reqBodyStr = reqData.toString();
			return reqBodyStr;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 保存用户感兴趣的分类
	 *
	 * @param selIdentity
	 * @param classifyIds
	 * @return
	 */
	public static String saveUserInterestedClassifyList(String selIdentity, String classifyIds) {

		try {
			JSONObject reqData = new JSONObject(buildCommonNewData());

			JSONObject params = new JSONObject();
			params.put("selIdentity", selIdentity);
			// "arrField" holds the name of the sibling key "classifyIds", which is added next. If
			// that key is renamed, this string must change with it.
			params.put("arrField", "classifyIds");
			// classifyIds is sent as one string, not a JSON array. Its inner format comes from the
			// caller.
			params.put("classifyIds", classifyIds);

			reqData.put("params", params);

			String reqBodyStr = reqData.toString();
			return reqBodyStr;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取可用优惠卷数量
	 *
	 * @return
	 */
	public static String getAvailableCouponCount() {

		try {
			JSONObject reqData = new JSONObject(buildCommonNewData());

			// A fresh empty JSONObject is used, so the coupon-count request carries a "params" key
			// with nothing in it.
			reqData.put("params", new JSONObject());

			String reqBodyStr = reqData.toString();
			return reqBodyStr;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 提交错误日志
	 */
	public static String saveClientErrorLog(List<BugLogModel> list) {
		// Catches Exception, not only JSONException, so failures from Gson are turned into a null
		// return as well.
		try {
			JSONObject reqData = new JSONObject(buildCommonNewData());
			JsonObject params_json = new JsonObject();

			Gson gson = new Gson();

			// Gson turns the list of BugLogModel into a JSON array tree. A null list becomes a
			// JsonNull, getAsJsonArray then throws IllegalStateException, and the method returns
			// null.
			JsonArray modelMenus = gson.toJsonTree(list).getAsJsonArray();
			params_json.add("logList",modelMenus);

			// The Gson tree is converted to text and parsed back into an org.json JSONObject. This
			// bridges the two JSON libraries, so "params" nests as an ordinary object holding
			// "logList", the same as in the other methods.
			reqData.put("params", new JSONObject(params_json.toString()));
			return reqData.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
