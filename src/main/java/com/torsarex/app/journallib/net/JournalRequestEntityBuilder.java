/*
 * Builds JSON request bodies as strings for the journal features. Each static method gets envelope
 * text from buildCommonData, inherited from BaseRequestEntityBuilder and called with a fixed name
 * string, and parses that text into a JSONObject. It then puts a freshly built params object under
 * the key "params" and returns the serialized result. No state is shared between calls, so the
 * methods can be called in any order. If parsing or a put fails, the exception is printed and the
 * method returns null, so callers must check for null before sending.
 */
package com.torsarex.app.journallib.net;

import android.text.TextUtils;

import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class JournalRequestEntityBuilder extends BaseRequestEntityBuilder {
    /**
     * Sends score as a JSON number and bookId under the key fBookId. A null bookId or content
     * drops that key, because Android's JSONObject.put removes the mapping when given a null
     * value.
     */
    public static  String addComments(String bookId,int score,String content){
	
			    try {
			    
		    	
				   
			    	// Parsing the common data first means a malformed envelope string throws
			    	// JSONException here, and the method falls through to return null.
			    	JSONObject requestObject = new JSONObject(buildCommonData("addComments"));
					
					JSONObject params = new JSONObject();
					params.put("fBookId",bookId);
					params.put("score",score);
					params.put("content",content);
					// Putting "params" replaces any params key already present in the parsed
					// common data.
					requestObject.put("params", params);
					
					return requestObject.toString();
				} catch (JSONException e) {
					
					e.printStackTrace();
				}
			    
			    // Reached only after a JSONException was caught, so callers receive null instead
			    // of a body.
			    return null;
    }
    
    /**
     * The message text is the only field in params, so a null content yields an empty params
     * object.
     */
    public static  String addLeaveMessage(String content){
		
	    try {
	   
	    	
	    	JSONObject requestObject = new JSONObject(buildCommonData("leavemessage"));
			
			JSONObject params = new JSONObject();
			params.put("content",content);
			requestObject.put("params", params);
			
			return requestObject.toString();
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
	    
	    return null;
    }
    
    
    /**
     * All three arguments pass through as strings, so the paging values are sent quoted:
     * currentPage "2" becomes "currentPage":"2", not a number.
     */
    public static  String getBookCommentList(String bookId,String currentPage,String countPerPage){
		
		    try {
		    
		    	
		    	JSONObject requestObject = new JSONObject(buildCommonData("getBookCommentList"));
				
				JSONObject params = new JSONObject();
				params.put("bookId",bookId);
				params.put("currentPage",currentPage);
				params.put("countPerPage",countPerPage);
				requestObject.put("params", params);
				
				return requestObject.toString();
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
		    
		    return null;
    }
    
    /**
     * Sends an empty params object, so the request differs from the other no-argument builders
     * only in the name passed to buildCommonData.
     */
    public static  String getTelByCode(){
    	
    	try {
   	    	JSONObject requestObject = new JSONObject(buildCommonData("getTelByCode"));
   			
   			JSONObject params = new JSONObject();
   			requestObject.put("params", params);
   			
   			return requestObject.toString();
   		} catch (JSONException e) {
   			
   			e.printStackTrace();
   		}
   	    
   	    return null;
    }
    
    
    /**
     * The id is an int and is serialized as a JSON number; for example, id 7 gives params
     * {"id":7}.
     */
    public static String generateJournalDescInit(int id) {
		try {
			JSONObject requestObject = new JSONObject(buildCommonData("introduceInitByid"));

			JSONObject params = new JSONObject();
			params.put("id", id);

			requestObject.put("params", params);
			
			return requestObject.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Takes no inputs, and params is sent as an empty object {} rather than left out.
	 */
	public static String generateAllQiKanNianList() {
		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getAllQiKanNianList"));
			
			JSONObject params = new JSONObject();
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same shape as generateAllQiKanNianList, differing only in the name given to buildCommonData.
	 */
	public static String getAllQiKanHaoList() {
		
		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getAllQiKanHaoList"));
			
			JSONObject params = new JSONObject();
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * TextUtils.isEmpty is true for both null and "", so each blank filter is left out of params
	 * instead of being sent empty.
	 */
	public static String generateBookBycondition(String bookName,String author,String nian,String qi,String countPerPage,String currentPage) {
		
		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getBookBycondition"));
			
			JSONObject params = new JSONObject();
			if(!TextUtils.isEmpty(bookName)){
				// The bookName argument is sent under the key title.
				params.put("title", bookName);
			}
			if(!TextUtils.isEmpty(author)){
				params.put("author", author);
			}
			if(!TextUtils.isEmpty(nian)){
				params.put("nian", nian);
			}
			if(!TextUtils.isEmpty(qi)){
				params.put("qi", qi);
			}
			if(!TextUtils.isEmpty(countPerPage)){
				params.put("countPerPage", countPerPage);
			}
			if(!TextUtils.isEmpty(currentPage)){
				params.put("currentPage", currentPage);
			}
			// For example, bookName "abc" with author null and every other argument empty gives
			// params {"title":"abc"}.
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * nian and qi are each optional, and with both empty the request carries params {}.
	 */
	public static String getAllBookSubAuthorListByCondition(String nian, String qi) {
		
		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getAllBookSubAuthorListByCondition"));
			
			JSONObject params = new JSONObject();
			if(!TextUtils.isEmpty(nian)){
				params.put("nian", nian);
			}
			if(!TextUtils.isEmpty(qi)){
				params.put("qi", qi);
			}
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same filter rules as getAllBookSubAuthorListByCondition, differing only in the name passed
	 * to buildCommonData.
	 */
	public static String getAllBookSubTypeListByCondition(String nian,String qi) {
		
		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getAllBookSubTypeListByCondition"));
			
			JSONObject params = new JSONObject();
			
			if(!TextUtils.isEmpty(nian)){
				params.put("nian", nian);
			}
			if(!TextUtils.isEmpty(qi)){
				params.put("qi", qi);
			}
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
	
    /**
     * Each of the seven arguments is optional and skipped when null or empty.
     */
    public static String getBookSubFromToSearch(String title,String author, String nian,String qi,String countPerPage,String currentPage, String btype) {
		
		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getBookSubFromToSearch"));
			
			JSONObject params = new JSONObject();
			if(!TextUtils.isEmpty(title)){
				// The title argument travels under the key condition, not title.
				params.put("condition", title);
			}
			if(!TextUtils.isEmpty(author)){
				params.put("author", author);
			}
			if(!TextUtils.isEmpty(nian)){
				params.put("nian", nian);
			}
			if(!TextUtils.isEmpty(qi)){
				params.put("qi", qi);
			}
			
			if(!TextUtils.isEmpty(countPerPage)){
				params.put("countPerPage", countPerPage);
			}
			if(!TextUtils.isEmpty(currentPage)){
				params.put("currentPage", currentPage);
			}
			
			if(!TextUtils.isEmpty(btype)){
				// btype is sent under the key type.
				params.put("type", btype);
			}
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * Works like generateBookBycondition but has no nian or qi filters, and empty arguments are
     * omitted.
     */
    public static String getBookSubNotesByClient(String title,String author,String countPerPage,String currentPage) {
		
		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getBookSubNotesByClient_v27"));
			
			JSONObject params = new JSONObject();
			if(!TextUtils.isEmpty(title)){
				params.put("title", title);
			}
			if(!TextUtils.isEmpty(author)){
				params.put("author", author);
			}
		
			
			if(!TextUtils.isEmpty(countPerPage)){
				params.put("countPerPage", countPerPage);
			}
			if(!TextUtils.isEmpty(currentPage)){
				params.put("currentPage", currentPage);
			}
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * Both values are optional strings, and controlflag passes through unchanged, so the caller
     * decides its value.
     */
    public static String toAddOrDelNotesByBookSubId(String booksubid,String controlflag) {
		
		try {
			JSONObject requestObject = new JSONObject(buildCommonData("toAddOrDelNotesByBookSubId"));
			
			JSONObject params = new JSONObject();
			if(!TextUtils.isEmpty(booksubid)){
				params.put("booksubid", booksubid);
			}
			if(!TextUtils.isEmpty(controlflag)){
				params.put("controlflag", controlflag);
			}
		
			
			
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * A blank username or passwd is left out, so a call with both empty still produces a request
     * with params {}.
     */
    public static String toBundlingUserForManuscriptByClient(String username,String passwd) {
		
		try {
			JSONObject requestObject = new JSONObject(buildCommonData("toBundlingUserForManuscriptByClient"));
			
			JSONObject params = new JSONObject();
			if(!TextUtils.isEmpty(username)){
				params.put("username", username);
			}
			if(!TextUtils.isEmpty(passwd)){
				params.put("passwd", passwd);
			}
		
			
			
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * Both paging values are ints and serialize as JSON numbers, unlike the string paging in
     * getBookCommentList; (10, 1) gives {"countPerPage":10,"currentPage":1}.
     */
    public static String getManuscriptByCient(int countPerPage,int currentPage) {
		
		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getManuscriptByCient"));
			
			JSONObject params = new JSONObject();
			
			
			
			params.put("countPerPage", countPerPage);
			
			params.put("currentPage", currentPage);
			
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * manuscriptid is omitted when null or empty, which makes the output match the no-argument
     * overload further down.
     */
    public static String getManuscriptPhaseDetailByCient(String manuscriptid) {
		
		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getManuscriptPhaseDetailByCient_v29"));
			
			JSONObject params = new JSONObject();
			if(!TextUtils.isEmpty(manuscriptid)){
				params.put("manuscriptid", manuscriptid);
			}
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    
    /**
     * The int rank code is mapped to a text type before building, and any code outside 1 to 4
     * leaves type at its initial value.
     */
    public static String getJournalRankList(int rankType,String currentpage) {
		
    	String type = "";
    	if (rankType == 1) {
    		// 热门
    		type = "HOT";
    	} else if (rankType == 2) {
    		// 最新
    		type = "NEW";
    	} else if (rankType == 3) {
    		// 最赞
    		type = "ZAN";
    	} else if (rankType == 4) {
    		// For example, rankType 4 yields type "TOP10", and with currentpage "3" the params
    		// hold type "TOP10", countPerPage "10" and currentPage "3".
    		type = "TOP10";
    	}
    	
		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getBookSubByType_v26"));
			
			JSONObject params = new JSONObject();
			params.put("type", type);
			
			// Page size is fixed at the string "10", and no argument changes it.
			params.put("countPerPage", "10");
			params.put("currentPage", currentpage);
		
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * Parameters are renamed on the way out: title goes under bookId, type under columnType and
     * nian under subjectId, while currentpage is an int and is sent as a number.
     */
    public static String getJournalRankListUrl(int currentpage,String order, String title,
    		String author, String type, String nian) {

		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getBookSubList_v29"));
			
			JSONObject params = new JSONObject();
			
			params.put("countPerPage", "10");
			params.put("currentPage", currentpage);
			// These puts are unconditional, so a null argument removes its key rather than sending
			// JSON null.
			params.put("order", order);
			params.put("bookId", title);
			params.put("author", author);
			params.put("columnType", type);
			params.put("subjectId", nian);
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * The type value is a fixed string rather than a caller argument; only name varies between
     * calls.
     */
    public static String getJournalSearchUrl(String name) {

		try {
			JSONObject requestObject = new JSONObject(buildCommonData("joinSearch2"));
			
			JSONObject params = new JSONObject();
			
			params.put("name", name);
			params.put("type", "8,15,16");
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * The name argument is sent under the key type.
     */
    public static String getJournalRenmenUrl(String name) {

		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getReMenLabelList_v28"));
			
			JSONObject params = new JSONObject();
			
			params.put("type", name);
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * Sends a single type field, so a null type yields empty params.
     */
    public static String deletedUserSearchRecord(String type) {

		try {
			JSONObject requestObject = new JSONObject(buildCommonData("deletedUserSearchRecord"));
			
			JSONObject params = new JSONObject();
			
			params.put("type", type);
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * Same single-field shape as deletedUserSearchRecord, under a different name for
     * buildCommonData.
     */
    public static String getJournalSearchHosUrl(String type) {

		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getSearchlist_v28"));
			
			JSONObject params = new JSONObject();
			
			params.put("type", type);
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * 返回杂志年份列表
     */
    public static String getJournalYearList(String journalId) {

		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getAllQiKanNianList_v32"));
			
			JSONObject params = new JSONObject();
			
			// journalId is put without an emptiness check, so a null id is dropped from params
			// rather than sent as null.
			params.put("journalId", journalId);
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * 返回该期杂志列表
     */
    public static String getJournalByYearList(String journalId, String nian, String countPerPage) {

		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getBookBycondition_v29"));
			
			JSONObject params = new JSONObject();
			
			// journalId and nian are put unconditionally, so a null value removes its key while an
			// empty string is sent as is.
			params.put("journalId", journalId);
			params.put("nian", nian);
			// Page size is fixed at the string "10" whatever the arguments are.
			params.put("countPerPage", "10");
			params.put("currentPage", countPerPage);
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * 返回某期栏目列表
     */
    public static String getJournalLanmuList(String journalId, String nian, String qi) {

		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getAllBookSubTypeListByCondition_v29"));
			
			JSONObject params = new JSONObject();
			
			// qi is written into params under the key id.
			params.put("id", qi);
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * 返回某期目录作者列表
     */
    public static String getJournalAuthorList(String journalId, String nian, String qi) {

		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getAllBookSubAuthorListByCondition_v29"));
			
			JSONObject params = new JSONObject();
			
			// As in getJournalLanmuList, qi goes under id; only the buildCommonData name differs.
			params.put("id", qi);
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * 返回杂志 的全部列表
     */
    public static String getJournalAllList(String countPerPage, String nian, String qi, String courmnType , String author) {

		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getBookSubBycondition_v26"));
			
			JSONObject params = new JSONObject();
			
			// These filters are put without emptiness checks, so put drops null values while empty
			// strings are sent unchanged.
			params.put("nian", nian);
			params.put("qi", qi);
			params.put("author",author);
			// courmnType is sent under the key type.
			params.put("type", courmnType);
			params.put("countPerPage", "10");
			params.put("currentPage", countPerPage);
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * 增加阅读量
     */
    public static String getAddReadAmount(String btid) {

		try {
			JSONObject requestObject = new JSONObject(buildCommonData("addBookSubRate_v26"));
			
			JSONObject params = new JSONObject();
			
			// btid is the only param, so a null btid leaves params empty.
			params.put("btid", btid);
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    
    /**
     * 返回杂志主页的列表
     */
    public static String getJournalList(String currentpage) {

		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getJournalList_v29"));
			
			JSONObject params = new JSONObject();
			
			// Sends a fixed page size of "10" as a string together with a page number supplied by
			// the caller as a string.
			params.put("countPerPage", "10");
			params.put("currentPage", currentpage);
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * 返回杂志我的收藏（专题列表）
     */
    public static String getJournalCollectList(String currentpage,String type) {

		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getFavoriteList_v29"));
			
			JSONObject params = new JSONObject();
			
			// itemCount pins the page size at "10", and the type argument passes through as given.
			String itemCount = "10";
			params.put("countPerPage", itemCount);
			params.put("currentPage", currentpage);
			params.put("type", type);
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * 返回杂志主详情
     */
    public static String getJournalDetail(String id) {

		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getJournalDetailById_v29"));
			
			JSONObject params = new JSONObject();
			
			// Sends a single id param; getJournalSpeicalDetail uses the same shape with a
			// different buildCommonData name.
			params.put("id", id);
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * 返回杂志专题详情
     */
    public static String getJournalSpeicalDetail(String id) {

		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getSubjectDetailById_v29"));
			
			JSONObject params = new JSONObject();
			
			// Same one-field id request as getJournalDetail.
			params.put("id", id);
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * 返回杂志专题栏目
     */
    public static String getSubjectList(String id, int currentpage,String nian) {

		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getSubjectList_v29"));
			
			JSONObject params = new JSONObject();
			
			// The page number is an int and serializes as a number while page size is the string
			// "10", so one request mixes both types; qi is always sent as an empty string.
			params.put("countPerPage", "10");
			params.put("currentPage", currentpage);
			params.put("nian", nian);
			params.put("journalId", id);
			params.put("qi", "");
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * 返回专题 获取年份
     */
    public static String getSubjectTabList(String id) {

		try {
			JSONObject requestObject = new JSONObject(buildCommonData("getAllSubjectNianList_v32"));
			
			JSONObject params = new JSONObject();
			// The id argument is sent under the key journalId.
			params.put("journalId", id);
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
	}
    
    
    /**
     * 获取模块信息
     */
    public static String getModuleInfo() {
    	// The name is held in a local before use, and params is an empty object.
    	String url = "getModuleInfo_v29";
		try {
			JSONObject requestObject = new JSONObject(
					buildCommonData(url));
			
			JSONObject params = new JSONObject();
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
		return null;
	}
    
    /**
     * 点赞
     * @return addOrDeleteDianzan_v27
     */
    public static String addOrDeleteDianzan(String id, int type, int flag) {
    	// Both type and flag are ints and go out as JSON numbers, with flag sent under the key
    	// controlflag.
    	String url = "addOrDeleteDianzan_v27";
		try {
			JSONObject requestObject = new JSONObject(
					buildCommonData(url));
			JSONObject params = new JSONObject();
			
			params.put("id", id);
			params.put("type", type);
			params.put("controlflag", flag);
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
		return null;
	}
    
    /**
     * 收藏 
     * @return addOrDeleteFavorite_v27
     */
    public static String addOrDeleteFavorite(String id, int type, int flag) {
    	String url = "addOrDeleteFavorite_v27";
		try {
			JSONObject requestObject = new JSONObject(
					buildCommonData(url));
			JSONObject params = new JSONObject();
			
			params.put("id", id);
			params.put("type", type);
			params.put("controlflag", flag);
			// smallType is sent on every call as an empty string, a key that addOrDeleteDianzan
			// does not include.
			params.put("smallType", "");
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
		return null;
	}
    
    /**
     * 查询聊一聊评论列表
     * @return getReportCommentList_v29
     */
    public static String getHaveAChatCommentList(String id, int currentPage, String type) {
    	String url = "getReportCommentList_v29";
		try {
			JSONObject requestObject = new JSONObject(
					buildCommonData(url));
			JSONObject params = new JSONObject();
			
			params.put("currentPage", currentPage);
			// Page size here is the number 20 rather than the string "10" used elsewhere, and the
			// catch takes any Exception, not only JSONException.
			params.put("countPerPage", 20);
			params.put("id", id);
			params.put("type", type);
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
		return null;
	}
    
    
    /**
     * controlflag is a String here, so it is sent quoted, unlike the int controlflag of
     * addOrDeleteDianzan; no argument is checked for emptiness.
     */
    public static  String setTop(String author,String bookid,String controlflag){
    	String url = "stickAuthor_v29";
    	try {
			JSONObject requestObject = new JSONObject(buildCommonData(url));
			
			JSONObject params = new JSONObject();
			
			params.put("author", author);
			params.put("bookId", bookid);
			params.put("controlflag", controlflag);
			
			requestObject.put("params", params);
			
			return requestObject.toString();
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * 获取稿件列表v26   生成请求体
     */
    public static String generateManuscriptUserByClient() {
    	// Takes no arguments and sends an empty params object, and a failure of any Exception type
    	// returns null.
    	String url = "getManuscriptUserByCient_v26";
		try {
			JSONObject requestObject = new JSONObject(
					buildCommonData(url));

			JSONObject params = new JSONObject();
			
			requestObject.put("params", params);
			
			return requestObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * 取消绑定
     */
    public static String generateToBackBundlingUserForManuscriptByClient() {
    	// Same empty-params shape as generateManuscriptUserByClient, differing only in the
    	// buildCommonData name.
    	String url = "toBackBundlingUserForManuscriptByClient_v26";
		try {
			JSONObject requestObject = new JSONObject(
					buildCommonData(url));

			JSONObject params = new JSONObject();
			
			requestObject.put("params", params);
			
			return requestObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * 获取稿件阶段详情
     */
    public static String getManuscriptPhaseDetailByCient() {
    	// This overload sends an empty params object under the same buildCommonData name as the
    	// one-argument version, so it matches that version's output when manuscriptid is null or
    	// empty.
    	String url = "getManuscriptPhaseDetailByCient_v29";
		try {
			JSONObject requestObject = new JSONObject(
					buildCommonData(url));

			JSONObject params = new JSONObject();
			
			requestObject.put("params", params);
			
			return requestObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
    
    
}
