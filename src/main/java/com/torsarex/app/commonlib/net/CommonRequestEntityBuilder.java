/*
 * Builds the JSON request bodies, as strings, that the app's network layer sends, one static
 * builder per server call. Each builder first gets a common envelope string, parses it back into a
 * JSONObject, adds the call's own fields under a nested "params" object and serializes the result.
 * Most builders get that envelope from BaseRequestEntityBuilder.buildCommonData with a server
 * method name. A few use this class's buildCommonDataWidthNotLogin, and the later ones use
 * buildCommonNewData, which takes no name. User identity is read from FrameworkLibManager's
 * listener at call time, and no state is kept between calls. When a builder fails it prints the
 * stack trace and returns null, so callers must check the result before sending.
 */
package com.torsarex.app.commonlib.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torsarex.app.commonlib.model.CommonAddressModel;
import com.torsarex.app.commonlib.model.CommonInvoiceModel;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields. Calls are independent of each other and need no setup
 * order beyond whatever FrameworkLibManager needs before its listener can answer.
 */
public class CommonRequestEntityBuilder {

	/** 通过老师机构名或者老师名检索匹配结果列表 */
	public static String generategetEachList(int searchType, String searchContent, int currentPage, int pageSize) {
		// Parses the "simpleSearch" envelope back into an object so the search fields can be
		// nested under "params". Any exception is printed and the method falls through to return
		// null, including one from a malformed envelope string.
		try {
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("simpleSearch"));
			JSONObject jsParamsObj = new JSONObject();
			// The caller's pageSize is sent under "countPerPage", the paging key most builders
			// here use. For example, currentPage 3 and pageSize 20 produce "currentPage":3 and
			// "countPerPage":20.
			jsParamsObj.put("currentPage", currentPage);
			jsParamsObj.put("countPerPage", pageSize);
			// org.json's put removes the key when the value is null. A null searchContent
			// therefore leaves "name" out of params rather than sending JSON null.
			jsParamsObj.put("name", searchContent);
			jsParamsObj.put("type", searchType);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/** 获取学长学会列表 */
	public static String generategetEach_XuehuiList(int type, String name, int currentPage, int pageSize) {
		try {
			// Uses this class's not-logged-in envelope instead of buildCommonData, so the body
			// carries token and userid even with no signed-in user, each set to "0" in that case.
			JSONObject jsObj = new JSONObject(buildCommonDataWidthNotLogin("getLearnBranchSearchList_v27"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("currentPage", currentPage);
			jsParamsObj.put("countPerPage", pageSize);
			jsParamsObj.put("name", name);
			jsParamsObj.put("type", type);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**非登录状态下构建数据*/
	public static String buildCommonDataWidthNotLogin(String requestUrl) {
		// Builds the envelope here rather than delegating. Unlike the params builders it never
		// returns null: if a put throws, the fields added so far are still serialized and
		// returned.
		JSONObject jsObj = new JSONObject();
		try {
			jsObj.put("method", requestUrl);
			// getLibListener is called again for each check and each value. A missing listener or
			// a null token both give the placeholder "0", so the token key is present whenever the
			// method runs to its end.
			if(FrameworkLibManager.getLibListener()!=null&&FrameworkLibManager.getLibListener().getUserToken()!=null){
				jsObj.put("token", FrameworkLibManager.getLibListener().getUserToken());
			}else{
				jsObj.put("token", "0");
			}
			// userid follows the same rule as token: the listener's value when there is one, "0"
			// otherwise.
			if(FrameworkLibManager.getLibListener()!=null&&FrameworkLibManager.getLibListener().getUserId() !=null){
				jsObj.put("userid", FrameworkLibManager.getLibListener().getUserId());
			}else{
				jsObj.put("userid", "0");
			}
			// Version has no placeholder. With no listener, or with a null version name, the
			// "version" key is simply absent.
			if(FrameworkLibManager.getLibListener()!=null&&FrameworkLibManager.getLibListener().getAppVersionName() != null){
				jsObj.put("version", FrameworkLibManager.getLibListener().getAppVersionName());
			}
			// Source is a fixed literal and does not depend on the listener.
			jsObj.put("source", "android");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsObj.toString();
	}
	/** 首页搜索 */
	public static String generategetHomeSearchV2(String name, int currentPage, int type) {
		try {
			// Same pattern for the "joinSearch" method. No page size is sent, only name,
			// currentPage and type.
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("joinSearch"));
			JSONObject jsPrarams = new JSONObject();
			jsPrarams.put("name", name);
			jsPrarams.put("currentPage", currentPage);
			jsPrarams.put("type", type);
			jsObj.put("params", jsPrarams);
			return jsObj.toString();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Builds the same envelope fields as buildCommonDataWidthNotLogin with one difference: the
	 * token key is left out entirely when no token is available, where the other method writes
	 * "0". userid still falls back to "0".
	 */
	public static String buildCommonData_v27(String requestUrl) {
		JSONObject jsobj = new JSONObject();
		try {
			// requestUrl goes in as "method". Under org.json put semantics a null requestUrl
			// leaves the key out.
			jsobj.put("method", requestUrl);
			if(FrameworkLibManager.getLibListener()!=null&&FrameworkLibManager.getLibListener().getUserToken()!=null){
				jsobj.put("token", FrameworkLibManager.getLibListener().getUserToken());

			}
			/* 判断是否有userid */
			if(FrameworkLibManager.getLibListener()!=null&&FrameworkLibManager.getLibListener().getUserId()!=null){
				jsobj.put("userid", FrameworkLibManager.getLibListener().getUserId());
			}else{
				jsobj.put("userid", "0");
			}

			if(FrameworkLibManager.getLibListener()!=null&&FrameworkLibManager.getLibListener().getAppVersionName() != null){
				jsobj.put("version", FrameworkLibManager.getLibListener().getAppVersionName());
			}
			/* 获取源名称-这里为常量 */
			jsobj.put("source", "android");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsobj.toString();
	}
	/**
	 * Builds an "addUserPay" body from two strings and two ints. addUserPayAndroid and
	 * getGunifiedOrderPaymentAddUserPay build bodies for the same method name with different
	 * params keys, so pick the builder whose keys match the call being made.
	 */
	public static String generateaddUserPay(String id,String pay,int payAmount,int rechargeType) {
		try {
		 	JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("addUserPay"));
		 	JSONObject jsPrarams_Info = new JSONObject();
		 	jsPrarams_Info.put("id", id);
		 	jsPrarams_Info.put("pay", pay);
		 	jsPrarams_Info.put("state", payAmount);
		 	jsPrarams_Info.put("type", rechargeType);
		 	jsPrarams.put("params", jsPrarams_Info);
		 	return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}

	/**获取评论列表*/
	public static String getAppCommentById(String id,String type) {
		try {
		 	// Builds the comment list request for "getAppCommentById_v27". Failure handling is the
		 	// same null-returning catch as the other builders.
		 	JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getAppCommentById_v27"));
			// If the envelope from buildCommonData has no userid key, "0" is inserted. The body
			// then carries a userid whichever way the envelope was built.
			if(!jsPrarams.has("userid")){
				jsPrarams.put("userid", "0");
			}
		 	JSONObject jsPrarams_Info = new JSONObject();
		 	// A null id or type leaves its key out. An empty string is still sent as "".
		 	if(id!=null){
				jsPrarams_Info.put("id",id);
			}
		 	if(type!=null){
				 jsPrarams_Info.put("type",type);
			 }
		 	jsPrarams.put("params", jsPrarams_Info);
		 	return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}
//根据类型查询所有评论
	public static String getAppPageReplyList(String type,String id,int currentPage, int countPerPage) {
		try {
		 	// Applies the same userid back-fill as getAppCommentById before any params are built.
		 	JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getAppPageReplyList_v27"));
			if(!jsPrarams.has("userid")){
				jsPrarams.put("userid", "0");
			}
		 	JSONObject jsPrarams_Info = new JSONObject();
			// The two int paging values are written without checks. Only the two string filters
			// below are optional.
			jsPrarams_Info.put("currentPage",currentPage);
			jsPrarams_Info.put("countPerPage",countPerPage);
		 	if(type!=null){
				 jsPrarams_Info.put("id",type);
			 }
		 	if(id!=null){
				jsPrarams_Info.put("type",id);
			}
		 	jsPrarams.put("params", jsPrarams_Info);
		 	return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}

	/**发布评论*/
	public static String generateAddModelComments(String id,String type, String replyContent,String fromReplyId,String toReplyId) {
		try {
		 	// Every field of this comment body is optional, and each null argument just drops its
		 	// key. A call with only id, type and replyContent sends three params.
		 	JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("addModelComments"));
		 	JSONObject jsPrarams_Info = new JSONObject();
		 	if(id!=null){
				 jsPrarams_Info.put("id",id);
			 }
		 	if(type!=null){
				jsPrarams_Info.put("type",type);
			}
		 	if(replyContent!=null){
				jsPrarams_Info.put("content",replyContent);
			}
			// toReplyId is sent as "parentId" and fromReplyId as "commentId". The order of the
			// puts has no effect, since JSON object keys are unordered.
			if(toReplyId!=null){
				jsPrarams_Info.put("parentId",toReplyId);
			}
		 	if(fromReplyId!=null){
				jsPrarams_Info.put("commentId",fromReplyId);
			}
		 	jsPrarams.put("params", jsPrarams_Info);
		 	return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}

	/**点赞和取消点赞*/
	public static String generateaddOrDeleteDianzan(String id, int reply_status,int pageType) {
		try {
		 	// This int overload is chosen when reply_status is an int. Unlike the String overload
		 	// further down, it back-fills userid and targets "addOrDeleteDianzan_v27".
		 	JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("addOrDeleteDianzan_v27"));
			if(!jsPrarams.has("userid")){
				jsPrarams.put("userid", "0");
			}
		 	JSONObject jsPrarams_Info = new JSONObject();
		 	// id is not null-checked here. A null id still drops the "id" key through put.
		 	jsPrarams_Info.put("id",id);
		 	jsPrarams_Info.put("type", reply_status);
			// pageType travels under the key "controlflag".
			jsPrarams_Info.put("controlflag", pageType);
		 	jsPrarams.put("params", jsPrarams_Info);
		 	return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}

	/**删除评论*/
	public static String generateDeleteCommentById(String type,String id) {
		try {
		 	// Both string params are optional and dropped on null, following the same pattern as
		 	// the other comment builders.
		 	JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("deleteCommentById"));
		 	JSONObject jsPrarams_Info = new JSONObject();
		 	if(type!=null){
				 jsPrarams_Info.put("objId",type);
			 }
		 	if(id!=null){
				jsPrarams_Info.put("type",id);
			}
		 	jsPrarams.put("params", jsPrarams_Info);
		 	return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}


	/**获取系统赏金*/
	public static String generategetGoldCollarForSystem(String nodeId,String typeId,int classType,String classOrLesson) {
		try {
		 	// All four arguments are written without null checks. The int is sent as a JSON number
		 	// and the strings as JSON strings, or left out when null.
		 	JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getGoldCollarForSystemV1"));
		 	JSONObject jsPrarams_Info = new JSONObject();
		 	jsPrarams_Info.put("typeId",typeId);
		 	jsPrarams_Info.put("type", nodeId);
			jsPrarams_Info.put("gold", classType);
			jsPrarams_Info.put("moduleActionCode", classOrLesson);
		 	jsPrarams.put("params", jsPrarams_Info);
		 	return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}


	/**获取评论列表*/
	public static String generateGetCommentAppPageList(int currentPage,int countPerPage) {
		try {
		 	// Plain paging body with two ints for "getAppPageList".
		 	JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getAppPageList"));
		 	JSONObject jsPrarams_Info = new JSONObject();
		 	jsPrarams_Info.put("currentPage",currentPage);
		 	jsPrarams_Info.put("countPerPage", countPerPage);
		 	jsPrarams.put("params", jsPrarams_Info);
		 	return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}

	/**获取点赞记录评论列表*/
	public static String generateGetDianZanRecordCommentAppPageList(int currentPage,int countPerPage) {
		try {
		 	// Same paging shape as generateGetCommentAppPageList, for a different server method.
		 	JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getDianZanRecordPageList"));
		 	JSONObject jsPrarams_Info = new JSONObject();
		 	jsPrarams_Info.put("currentPage",currentPage);
		 	jsPrarams_Info.put("countPerPage", countPerPage);
		 	jsPrarams.put("params", jsPrarams_Info);
		 	return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}




	/**删除我的评论记录*/
	public static String generateDeleteCommentRecord(String id) {
		try {
		 	// Single-key params. A null id leaves params empty rather than failing.
		 	JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("deleteCommentRecord"));
		 	JSONObject jsPrarams_Info = new JSONObject();
		 	jsPrarams_Info.put("id",id);
		 	jsPrarams.put("params", jsPrarams_Info);
		 	return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}


	/**设置已经查看过评论*/
	public static String generateIsRead(String id,String isRead) {
		try {
		 	// id is guarded but isRead is not. A null isRead still drops "type" through put, so
		 	// both keys are effectively optional.
		 	JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("setIsRead"));
		 	JSONObject jsPrarams_Info = new JSONObject();
		 	if(id != null){
				jsPrarams_Info.put("id",id);
			}
		 	jsPrarams_Info.put("type",isRead);
		 	jsPrarams.put("params", jsPrarams_Info);
		 	return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}


	/**评论举报*/
	public static String generateaddReportTable(String id,int type,String content) {
		try {
			// The id argument is sent under "objectId", and type is an int.
			JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("addReportTable"));
			JSONObject jsPrarams_Info = new JSONObject();
			jsPrarams_Info.put("objectId",id);
			jsPrarams_Info.put("type", type);
			jsPrarams_Info.put("content",content);
			jsPrarams.put("params", jsPrarams_Info);
			return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}


	/**获取打赏鲜花列表*/
	public static String getGoldNumList() {
		try {
			// An empty params object is still attached, so the body contains "params":{} rather
			// than no params key.
			JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getGoldNumList"));
			JSONObject jsPrarams_Info = new JSONObject();
			jsPrarams.put("params", jsPrarams_Info);
			return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}
	
	/**钻石单日打赏上限*/
	public static String getDiamondRewardList() {
		try {
			// Same shape as getGoldNumList: the envelope plus an empty params object.
			JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getDiamondRewardList"));
			JSONObject jsPrarams_Info = new JSONObject();
			jsPrarams.put("params", jsPrarams_Info);
			return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}


	/**运营管理平台获取产品线列表*/
	public static String getCommonProductLine(int type) {
		try {
			// Single int filter for "getProductLineV33".
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getProductLineV33"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("type", type);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**运营管理平台顶置*/
	public static String generateSetTop(String id,int flag) {
		try {
			// id with an int flag for "setTop".
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("setTop"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("id", id);
			jsParamsObj.put("flag", flag);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}



	/**运营管理平台按照名字搜索获取产品线列表*/
	public static String getCommonProductLineListByName(String productLineName,int type) {
		try {
			// Name search with an int type. A null name drops the "name" key.
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getProductLineListByName"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("name", productLineName);
			jsParamsObj.put("type", type);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

/**根据名字搜索品牌型号*/
	public static String getCommonBrandModelListName(String productLineName,String productSortId,String brandId) {
		try {
			// productSortId is sent under "productLineId" next to name and brandId.
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getBrandModelListByNameV33"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("name", productLineName);
			jsParamsObj.put("productLineId", productSortId);
			jsParamsObj.put("brandId", brandId);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**获取品牌型号列表*/
	public static String getCommonBrandModelList(String productLineId,String brandId) {
		try {
			// Two string ids. Either one is dropped when null.
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getBrandModelListV33"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("productLineId", productLineId);
			jsParamsObj.put("brandId", brandId);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}



	/**获取重点品牌列表*/
	public static String getCommonBrandListAddRP(String productLineId) {
		try {
			// Single productLineId param.
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getBrandListAddRP"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("productLineId", productLineId);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

/**根据名字搜索品牌列表*/
	public static String getCommonBrandListByName(String productLineName,String productSortId) {
		try {
			// productSortId is again sent as "productLineId", matching
			// getCommonBrandModelListName.
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getBrandListByName"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("name", productLineName);
			jsParamsObj.put("productLineId", productSortId);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**根据名字搜索获取产品线列表*/
	public static String getProductLineByName(String productLineName,int type,int flag) {
		try {
			// Name search with two ints, type and flag.
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getProductLineByName"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("name", productLineName);
			jsParamsObj.put("type", type);
			jsParamsObj.put("flag", flag);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/** 获取常搜列表 */
	public static String getReMenLabelList_v28(int type) {
		try {
			// The server method name carries the same suffix as the Java method name.
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getReMenLabelList_v28"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("type", type);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	  /**
     * 标签查询列表
     */
    public static String getSearchlist_v28(int type) {
    	try {
			// Same single int "type" params as getReMenLabelList_v28, under a different method
			// name.
			JSONObject jsonObject = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getSearchlist_v28"));
			JSONObject jsonParams = new JSONObject();
			jsonParams.put("type", type);
			jsonObject.put("params", jsonParams);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }


    /**
     * 删除搜索记录
     */
    public static String deletedUserSearchRecord(int type) {
    	try {
			// Uses buildCommonData with an int type. deleteUserSearchRecord(String) near the end
			// of the class uses buildCommonNewData and an "id" key instead.
			JSONObject jsonObject = new JSONObject(BaseRequestEntityBuilder.buildCommonData("deletedUserSearchRecord"));
			JSONObject jsonParams = new JSONObject();
			jsonParams.put("type", type);
			jsonObject.put("params", jsonParams);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }



	/**
	 * Another builder on "addUserPay", here with only the two int fields, payAmount and
	 * rechargeType.
	 */
	public static  String addUserPayAndroid(int payAmount,int rechargeType){
		try {
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("addUserPay"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("payAmount",payAmount);
			jsParamsObj.put("rechargeType",rechargeType);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	public static  String generateAddInvoice(CommonInvoiceModel commonInvoiceModel){
		try {
			// Gson turns the model into JSON text, which is parsed back so params becomes a nested
			// object rather than a quoted string. With default Gson settings, model fields that
			// are null are dropped. A null model serializes to "null", which JSONObject rejects,
			// so the method returns null.
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("addInvoice"));
			Gson gson = new Gson();
			String jsonStr = gson.toJson(commonInvoiceModel);
			JSONObject jsParamsObj = new JSONObject(jsonStr);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**获取发票列表*/
	public static String getInvoicePageList(int currentPage,int countPerPage) {
		try {
		 	// Paging body for "appPageList".
		 	JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("appPageList"));
			JSONObject jsPrarams_Info = new JSONObject();
			jsPrarams_Info.put("currentPage",currentPage);
			jsPrarams_Info.put("countPerPage", countPerPage);
		 	jsPrarams.put("params", jsPrarams_Info);
		 	return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}
	/**删除发票*/
	public static String deleteInvoiceList(List<Integer> idList) {
		try {
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("deleteInvoiceList"));
			JSONObject jsParamsObj = new JSONObject();
			Gson gson = new Gson();
			// toJson turns the list into JSON array text, and that text is stored as a string
			// value. For the list [1, 2] the output holds "invoiceList":"[1,2]", a quoted string
			// and not a nested array.
			jsParamsObj.put("invoiceList", gson.toJson(idList));
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**根据id获取发票*/
	public static String getInvoiceById(String invoiceId) {
		try {
			// Single invoiceId param.
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getInvoiceById"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("invoiceId", invoiceId);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**修改发票*/
	public static String updateInvoice(CommonInvoiceModel commonInvoiceModel) {
		try {
			// Same Gson round trip as generateAddInvoice, sent to "updateInvoice". The same
			// null-model outcome applies.
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("updateInvoice"));
			Gson gson = new Gson();
			String jsonStr = gson.toJson(commonInvoiceModel);
			JSONObject jsParamsObj = new JSONObject(jsonStr);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds the "addUserAddress" body from the address model with the same Gson round trip, so
	 * null model fields are left out and a null model gives a null result.
	 */
	public static  String generateAddAddress(CommonAddressModel addressModel){
		try {
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("addUserAddress"));
			Gson gson = new Gson();
			String jsonStr = gson.toJson(addressModel);
			JSONObject jsParamsObj = new JSONObject(jsonStr);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**获取地址列表*/
	public static String getAddressList() {
		try {
		 	// Sends an empty params object with no paging fields.
		 	JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("appPageList"));
			JSONObject jsPrarams_Info = new JSONObject();
			jsPrarams.put("params", jsPrarams_Info);
		 	return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}

	/**删除地址*/
	public static String deleteUserAddressList(List<Integer> idList) {
		try {
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("deleteUserAddressList"));
			JSONObject jsParamsObj = new JSONObject();
			Gson gson = new Gson();
			// As in deleteInvoiceList, the id list is sent as a JSON string under
			// "userAddressList", not as an array.
			jsParamsObj.put("userAddressList", gson.toJson(idList));
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**根据id获取地址*/
	public static String getUserAddressById(String userAddressId) {
		try {
			// Single userAddressId param.
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getUserAddressById"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("userAddressId", userAddressId);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**修改地址*/
	public static String updateUserAddress(CommonAddressModel addressModel) {
		try {
			// Same Gson round trip as generateAddAddress, sent to "updateUserAddress".
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("updateUserAddress"));
			Gson gson = new Gson();
			String jsonStr = gson.toJson(addressModel);
			JSONObject jsParamsObj = new JSONObject(jsonStr);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**关注与取消关注接口*/
	public static String getAddOrDeleteFollow(String followId,int controlflag) {
		try {
			// followId with an int controlflag for "addOrDeleteFollow".
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("addOrDeleteFollow"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("followId", followId);
			jsParamsObj.put("controlflag", controlflag);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**获取用户信息*/
	public static  String getGgetSimpleUserInfo(){
		try {
			// Sends the envelope with an empty params object.
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getSimpleUserInfo"));
			JSONObject jsParamsObj = new JSONObject();
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**单次付费*/
	public static  String getGunifiedOrderPaymentAddUserPay(String type,String moduleId,String buyType,String buyPwd,String paymentType,String cashPledge,String isInvoice,String invoiceIdTitle, String invoiceAddress,String invoiceContact,String invoiceSummaryInfo,String couponIds,String useCouponsTypes){
		// All thirteen string arguments are written without checks. Because put removes keys on
		// null, only the non-null arguments reach the body, so a caller can leave out, for
		// example, the coupon fields by passing null.
		try {
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("addUserPay"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("type", type);
			jsParamsObj.put("id", moduleId);
			jsParamsObj.put("pay", buyType);
			jsParamsObj.put("passCode",buyPwd);
			jsParamsObj.put("buyMethod",paymentType);
			jsParamsObj.put("payAmount", cashPledge);
			jsParamsObj.put("invoiceType", isInvoice);
			jsParamsObj.put("invoiceId",invoiceIdTitle);
			jsParamsObj.put("invoiceContent",invoiceAddress);
			jsParamsObj.put("addressId",invoiceContact);
			jsParamsObj.put("email",invoiceSummaryInfo);
			jsParamsObj.put("couponId",couponIds);
			jsParamsObj.put("couponsType",useCouponsTypes);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}



	/**根据发票类型获取发票信息*/
	public static  String getGetInvoiceInfoByType(String classTypeStr,String lessonTypeStr,String extensionTypeStr){
		try {
			// Three string params. Each is dropped when null.
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getInvoiceInfoByType"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("pay", classTypeStr);
			jsParamsObj.put("type", lessonTypeStr);
			jsParamsObj.put("id", extensionTypeStr);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**获取我的领取的优惠券*/
	public static  String getMyCouponList(int currentPage,int countPerPage){
		try {
			// Paging body for "getMyCouponList".
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getMyCouponList"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("currentPage", currentPage);
			jsParamsObj.put("countPerPage", countPerPage);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**最新优惠券列表*/
	public static  String geCouponList(int currentPage,int countPerPage){
		try {
			// Same paging shape, for "getCouponList".
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getCouponList"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("currentPage", currentPage);
			jsParamsObj.put("countPerPage", countPerPage);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**领取优惠券*/
	public static  String generateReceiveCoupon(String couponId	){
		try {
			// Single couponId param.
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("receiveCoupon"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("couponId", couponId);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**获取可用的优惠券*/
	public static  String generateUserCouponList(String id,String type,String couponsType,String pay){
		try {
			// Four string params, each dropped when null.
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getUserCouponList"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("productId", id);
			jsParamsObj.put("moduleId", type);
			jsParamsObj.put("pay", pay);
			jsParamsObj.put("couponsType", couponsType);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**优惠券选择支付方式计价*/
	public static  String generateCommentCouponMethod(String id,String type,String couponsType,String pay,String couponId,String capitalizePayment	){
		try {
			// Six string params, each written without checks and dropped when null.
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("commentCouponMethodV33"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("type", id);
			jsParamsObj.put("id", type);
			jsParamsObj.put("pay", couponsType);
			jsParamsObj.put("payAmount", pay);
			jsParamsObj.put("couponId", couponId);
			jsParamsObj.put("couponsType", capitalizePayment);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Payment amount is a double. put with a double throws JSONException for NaN or infinite
	 * values, and the catch then makes the result null. A value such as 19.9 is written as the
	 * number 19.9.
	 */
	public static  String generateUpdateOrderStatus(double groupPrice,String orderNO,String moduleType){
		try {
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("updateOrderStatus"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("payAmount", groupPrice);
			jsParamsObj.put("orderNo", orderNO);//订单号
			jsParamsObj.put("attach", moduleType);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**会员费减接口*/
	public static  String generateMemberDiscountInfo(String moduleId,String moduleType,String productId,String payAmount){
		try {
			// Four string params for "memberDiscountInfo". Each is dropped when null.
			JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("memberDiscountInfo"));
			JSONObject jsParamsObj = new JSONObject();
			jsParamsObj.put("id", moduleId);
			jsParamsObj.put("type", moduleType);
			jsParamsObj.put("payAmount", productId);
			jsParamsObj.put("pay", payAmount);
			jsObj.put("params", jsParamsObj);
			return jsObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}



	/**获取一级评论列表*/
	public static String getSubscribeCommentPageListBySubscribeId_v370(String subscribeId,int currentPage,String sort) {
		try {
		 	// countPerPage is fixed at 20 here, so currentPage alone picks the slice. Page 2 asks
		 	// the server for entries 21 to 40, if it counts pages from 1.
		 	JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getSubscribeCommentPageListBySubscribeId_v370"));
		 	JSONObject jsPrarams_Info = new JSONObject();
		 	jsPrarams_Info.put("currentPage",currentPage);
		 	jsPrarams_Info.put("countPerPage", 20);
		 	jsPrarams_Info.put("subscribeId",subscribeId);
		 	jsPrarams_Info.put("type",sort);
		 	jsPrarams.put("params", jsPrarams_Info);
		 	return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}

	//获取二级评论
	public static String getSubscribeCommentPageListByParentId_v370(String parentId,int currentPage,String sort) {
		try {
		 	// Uses the same fixed page size of 20. parentId is sent under "id".
		 	JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getSubscribeCommentPageListByParentId_v370"));
		 	JSONObject jsPrarams_Info = new JSONObject();
		 	jsPrarams_Info.put("currentPage",currentPage);
		 	jsPrarams_Info.put("countPerPage", 20);
		 	jsPrarams_Info.put("id",parentId);
		 	jsPrarams_Info.put("type",sort);
		 	jsPrarams.put("params", jsPrarams_Info);
		 	return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}



	/**添加微课堂评论*/
	public static String generateAddTinyClassRoomComments(String subscribeId, String type, String replyContent,String commentId,String parentId) {
		try {
		 	// subscribeId, type and content are optional and dropped on null. commentId and
		 	// parentId are never dropped: TextUtils.isEmpty treats null and "" alike, and both
		 	// become "0".
		 	JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("addSubscribeComment_v370"));
		 	JSONObject jsPrarams_Info = new JSONObject();
		 	if(subscribeId!=null){
				 jsPrarams_Info.put("subscribeId",subscribeId);
			 }
		 	if(type!=null){
				jsPrarams_Info.put("type",type);
			}
		 	if(replyContent!=null){
				jsPrarams_Info.put("content",replyContent);
			}
			// For example, commentId "15" is sent as "15", while null or "" is sent as "0". The
			// same holds for parentId below.
			if(!TextUtils.isEmpty(commentId)){
				jsPrarams_Info.put("commentId",commentId);
			}else{
				jsPrarams_Info.put("commentId","0");
			}
			if(!TextUtils.isEmpty(parentId)){
				jsPrarams_Info.put("parentId",parentId);
			}else {
				jsPrarams_Info.put("parentId","0");
			}
		 	jsPrarams.put("params", jsPrarams_Info);
		 	return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}


	/**点赞或者取消点赞*/
	public static String generateaddOrDeleteDianzan(String id, String reply_status,int pageType) {
		try {
		 	// This String overload is chosen when reply_status is a String. It targets
		 	// "doLikesCommentById_v370" and does not back-fill userid, unlike the int overload.
		 	JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("doLikesCommentById_v370"));
		 	JSONObject jsPrarams_Info = new JSONObject();
		 	jsPrarams_Info.put("id",id);
		 	jsPrarams_Info.put("type", reply_status);
			jsPrarams_Info.put("controlflag", pageType);
		 	jsPrarams.put("params", jsPrarams_Info);
		 	return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}

	/**删除评论*/
	public static String generateDeleteCommentsById(String id,String pageType) {
		try {
		 	// Both params are optional and are omitted when null.
		 	JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("deleteSubscribeCommentById_v370"));
		 	JSONObject jsPrarams_Info = new JSONObject();
		 	if(id!=null){
				 jsPrarams_Info.put("id", id);
			 }
		 	if(pageType!=null){
				jsPrarams_Info.put("type",pageType);
			}

		 	jsPrarams.put("params", jsPrarams_Info);
		 	return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}


	/**获取支付方式*/
	public static String getPayInfo(String payType,String businessType) {
		try {
			// payType is sent under "id" and businessType under "type".
			JSONObject jsPrarams = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getPayInfo"));
			JSONObject jsPrarams_Info = new JSONObject();
			jsPrarams_Info.put("id", payType);
			jsPrarams_Info.put("type",businessType);
			jsPrarams.put("params", jsPrarams_Info);
			return jsPrarams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  null;
	}
	
	/** 轮播图 */
    public static String getBannerList(String typeCode) {
        try {
            // From here on the builders use buildCommonNewData, which takes no method name. They
            // catch only JSONException, so a RuntimeException raised inside reaches the caller
            // instead of turning into null.
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            jsParamsObj.put("typeCode", typeCode);
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /** 获取金刚区 */
    public static String getModuleClassifyList(String moduleId) {
        try {
            // Single moduleId param.
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            jsParamsObj.put("moduleId", moduleId);
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /** 获取推荐精选 */
    public static String getClassDisplay() {
        try {
            // Sends the envelope with an empty params object.
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /** 获取推荐精选二维码详情 */
    public static String getClass2(String id,String qrUrl) {
        try {
            // Two string params, id and qrUrl.
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            jsParamsObj.put("id", id);
            jsParamsObj.put("qrUrl", qrUrl);
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /** 课程列表页 */
    public static String getClassList_v450(String currentPage,String classifyID,
            String classifyLevel, String tradeType, String sortType) {
        try {
            // The page number is a string passed through as given, while pageSize is fixed at the
            // int 20. sortType is sent under "order".
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            jsParamsObj.put("classifyId", classifyID);
            jsParamsObj.put("page", currentPage);
            jsParamsObj.put("pageSize", 20);
            jsParamsObj.put("classifyLevel", classifyLevel);
            jsParamsObj.put("tradeType", tradeType);
            jsParamsObj.put("order", sortType);
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 首页课程列表 */
    public static String getClassList_v450_home(String CurrentPage,String Page,String ClassifyID,
            String classifyLevel, String tradeType, String Order) {
        try {
            // Unlike getClassList_v450, the page size comes from the caller as a string.
            // CurrentPage goes to "page" and Page to "pageSize".
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            jsParamsObj.put("classifyId", ClassifyID);
            jsParamsObj.put("page", CurrentPage);
            jsParamsObj.put("pageSize", Page);
            jsParamsObj.put("classifyLevel", classifyLevel);
            jsParamsObj.put("tradeType", tradeType);
            jsParamsObj.put("order", Order);
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /** 课程列表页分类 */
    public static String getVideoListClassify_v450(String classifyId,String classifyLevel, String tradeType) {
        try {
            // Three string filters, each dropped when null.
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            jsParamsObj.put("classifyId", classifyId);
            jsParamsObj.put("classifyLevel", classifyLevel);
            jsParamsObj.put("tradeType", tradeType);
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 课程列表通用数据接口
    public static String getVideoListClassify_v710(String ClassifyLevel, String ClassifyID,
            String Order, String TradeType, String TrainId, String LecturerId) {
        try {
            // Six string filters. Any null argument drops its key, so callers can send only the
            // filters they have.
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            jsParamsObj.put("classifyLevel", ClassifyLevel);
            jsParamsObj.put("classifyId", ClassifyID);
            jsParamsObj.put("order", Order);
            jsParamsObj.put("tradeType", TradeType);
            jsParamsObj.put("trainId", TrainId);
            jsParamsObj.put("lecturerId", LecturerId);
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    
    /** 获取全部视频类型 */
    public static String getAllVideoType() {
        try {
            // Sends the envelope with an empty params object.
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /** 金刚区置顶切换："0"置为"1"，其余置为"0" */
    public static String stickClassify(String moduleId,String id,String stick) {
        try {
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            jsParamsObj.put("moduleId", moduleId);
            jsParamsObj.put("classifyId", id);
            // stick must not be null: equals on a null stick throws NullPointerException, which
            // the JSONException catch does not handle, so it reaches the caller.
            jsParamsObj.put("stick", stick.equals("0")?"1":"0");
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /** 门户-获取金刚区 */
    public static String getPortalClassify(String moduleId) {
        try {
            // Same params as getModuleClassifyList, a single moduleId.
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            jsParamsObj.put("moduleId", moduleId);
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /** 门户-保存金刚区名称 */
    public static String saveMyClassify(String moduleId, String myClassifies) {
        try {
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            jsParamsObj.put("moduleId", moduleId);
            // "arrField" carries the name of the key that holds the value, and myClassifies is
            // passed through as one string.
            jsParamsObj.put("arrField", "myClassifies");
            jsParamsObj.put("myClassifies", myClassifies);
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /** 门户-通用-搜索带记录 */
    public static String getUserSearchHistory() {
        try {
            // Sends the envelope with an empty params object.
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /** 门户-通用-热门搜索词 */
    public static String getHotwords() {
        try {
            // Sends the envelope with an empty params object.
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /** 门户-通用-删除搜索记录 */
    public static String deleteUserSearchRecord(String userId) {
        try {
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            // The userId argument is sent under "id".
            jsParamsObj.put("id", userId);
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /** 门户-通用-所有提示词 */
    public static String getAllPrompt(String keyword) {
        try {
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            // The keyword is sent under the plural key "keywords".
            jsParamsObj.put("keywords",keyword);
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /** 保存搜索数据 */
    public static String saveSearchInfo(String keyword) {
        try {
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            // Same single "keywords" param as getAllPrompt.
            jsParamsObj.put("keywords", keyword);
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /** 门户-通用-发票列表 */
    public static String getInvoiceList() {
        try {
            // Sends the envelope with an empty params object.
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /** 门户-通用-发票详情 */
    public static String getInvoiceDetails(String listId) {
        try {
            // listId is sent under "id".
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            jsParamsObj.put("id", listId);
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /** 门户-通用-删除发票 */
    public static String deleteInvoice(String InvoiceId) {
        try {
            // InvoiceId is sent under "id".
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            jsParamsObj.put("id", InvoiceId);
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /** 门户-通用-保存发票/修改发票 */
    public static String saveInvoice(String id, String vatInvoice, String type, String personName,
            String phone, String unitName,String taxNo, String accountNo, String address,
            String bank, String receiverAddress, String receiverName, String receiverPhone, String status) {
        try {
            // Fourteen string params, each written without checks. Any null argument drops its
            // key, so a null id sends a body with no "id" at all.
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            jsParamsObj.put("id", id);
            jsParamsObj.put("vatInvoice", vatInvoice);
            jsParamsObj.put("type", type);
            jsParamsObj.put("personName", personName);
            jsParamsObj.put("phone", phone);
            jsParamsObj.put("unitName", unitName);
            jsParamsObj.put("taxNo", taxNo);
            jsParamsObj.put("accountNo", accountNo);
            jsParamsObj.put("address", address);
            jsParamsObj.put("bank", bank);
            jsParamsObj.put("receiverAddress", receiverAddress);
            jsParamsObj.put("receiverName", receiverName);
            jsParamsObj.put("receiverPhone", receiverPhone);
            jsParamsObj.put("status", status);
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /** 门户-通用-保存模块点击记录 */
    public static String saveModuleClickRecord(String moduleId, String moduleName) {
        try {
            // Two string params, moduleId and moduleName.
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            jsParamsObj.put("moduleId", moduleId);
            jsParamsObj.put("moduleName", moduleName);
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 支付预处理
     * */
    public static String preInfo(String orderDetail, String id, int payMethod, String amount) {
        try {
            // Besides the caller's values, params carry three fixed fields: source "android",
            // payClient "app" and payPlatform "android". payMethod is an int, while amount is
            // passed through as an unparsed string.
            JSONObject jsObj = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject jsParamsObj = new JSONObject();
            jsParamsObj.put("orderDetail", orderDetail);
            jsParamsObj.put("source", "android");
            jsParamsObj.put("moduleId", id);
            jsParamsObj.put("payMethod", payMethod);
            jsParamsObj.put("amount", amount);
            jsParamsObj.put("payClient", "app");
            jsParamsObj.put("payPlatform", "android");
            jsObj.put("params", jsParamsObj);
            return jsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
