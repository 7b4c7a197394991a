/*
 * Static helpers that turn instant-messaging and social requests into JSON strings for the server.
 * Each method parses the common envelope that the inherited buildCommonData returns for one action
 * name into a JSONObject. It then builds a separate params object from its arguments, attaches it
 * under the "params" key and returns the whole object as text. Paged queries start params from the
 * inherited generateCommonPageData, so page fields and filters share one object. No state is kept
 * between calls, so the methods can be called in any order, and a failure while building comes
 * back as null.
 */
package com.torsarex.app.imlib.net;

import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;
import com.torsarex.app.frameworklib.utils.StringUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Declares no fields; every member is a stateless static builder, so the inherited helpers are the
 * only dependency the methods share.
 */
public class IMRequestEntityBuilder extends BaseRequestEntityBuilder {
	
	/**
	 * Builds the request that changes a group's description. A null groupId or desc is left out of
	 * params, so passing only desc yields params holding just "desc".
	 */
	public static String updateGroupDesc(String groupId, String desc) {
		JSONObject o = null;
		try{
			o = new JSONObject(buildCommonData("updateGroupDescription"));
			JSONObject object= new JSONObject();
			if(groupId != null) {
				object.put("groupId", groupId);
			}
			if(desc != null) {
				object.put("desc", desc);
			}
			o.put("params", object);
			return o.toString();
		}catch(Exception e) {
			e.printStackTrace();
		}
		// Reached only when the try block threw, so callers must check for null before sending.
		return null;
	}
	
	/**
	 * Builds a member-removal request naming one group and the ids to remove; either argument may
	 * be null and is then absent from params.
	 */
	public static String deleteGroupMember(String groupId, List<String> idList) {
		JSONObject o = null;
		try{
			o = new JSONObject(buildCommonData("deleteGroupMember"));
			JSONObject object= new JSONObject();
			if(groupId != null) {
				object.put("groupId", groupId);
			}
			if(idList != null) {
				// The whole list goes under "ids" as a single value; an empty list is still put,
				// and only null is skipped.
				object.put("ids", idList);
			}
			o.put("params", object);
			return o.toString();
		}catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Requests brief user info for a set of ids; with a null list params stays an empty object,
	 * but the request is still built.
	 */
	public static String generateSimpleUserList(List<String> idList) {
		JSONObject o = null;
		try {
			o = new JSONObject(buildCommonData("getSimpleUserInfoList"));
			JSONObject object = new JSONObject();
			if(idList != null) {
				object.put("ids", idList);
			}
			o.put("params", object);
			return o.toString();
			
		}catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/*
	 * 
	 * 申请好友的请求参数 字符串转化处理
	 */
	public static String generatesendFriendList(List<String> idList) {
		// Same shape as generateSimpleUserList but under a different action name; a null list
		// yields empty params.
		JSONObject o = null;
		try {
			o = new JSONObject(buildCommonData("submitFriendList"));
			JSONObject object = new JSONObject();
			if(idList != null) {
				object.put("ids", idList);
			}
			o.put("params", object);
			return o.toString();
			
		}catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Requests one friend's profile; id is written only when non-null.
	 */
	public static String generatesendFriendInfo(String id) {
		JSONObject o = null;
		try{
			o = new JSONObject(buildCommonData("getFriendUserInfoV2"));
			JSONObject object = new JSONObject();
			if(id != null) {
				object.put("id", id);
			}
			o.put("params", object);
			return o.toString();
		} catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Differs from generatesendFriendInfo only in the action name passed to buildCommonData;
	 * params are built the same way.
	 */
	public static String generatesendFriendInfoV28(String id) {
		JSONObject o = null;
		try{
			o = new JSONObject(buildCommonData("getFriendUserInfoV29"));
			JSONObject object = new JSONObject();
			if(id != null) {
				object.put("id", id);
			}
			o.put("params", object);
			return o.toString();
		} catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Builds a report against one user; a null id produces a request whose params is empty.
	 */
	public static String generatereportUser(String reportUserId){
		JSONObject o = null;
		try{
			o = new JSONObject(buildCommonData("reportUser"));
			JSONObject object = new JSONObject();
			if(reportUserId != null){
				object.put("reportUserId", reportUserId);
			}
			o.put("params", object);
			return o.toString();
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Searches users by account number with paging.
	 */
	public static String generateSimpleUserListByPhone(String accountNo, int currentPage, int countPerPage) {
		JSONObject o = null;
		try{
			o = new JSONObject(buildCommonData("getSimpleUserInfoListByPhone"));
			// params begins as the page object from generateCommonPageData, so accountNo is added
			// next to whatever paging keys it holds rather than in a separate object.
			JSONObject object = generateCommonPageData(currentPage, countPerPage);
			if(accountNo != null) {
				object.put("accountNo", accountNo);
			}
			o.put("params", object);
			return o.toString();
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	//getUserInfoListV28 号码查询接口
	public static String generateSimpleUserListByPhoneV27(String accountNo, int currentPage, int countPerPage) {
		// Same as generateSimpleUserListByPhone except for the action name.
		JSONObject o = null;
		try{
			o = new JSONObject(buildCommonData("getUserInfoListV28"));
			JSONObject object = generateCommonPageData(currentPage, countPerPage);
			if(accountNo != null) {
				object.put("accountNo", accountNo);
			}
			o.put("params", object);
			return o.toString();
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
		
	/**
	 * Paged lookup for a whole list of account numbers, put as one value under "accountNoList".
	 */
	public static String generateSimpleUserListByAddressList(List<String> accountNoList, int currentPage, int countPerPage) {
		JSONObject o = null;
		try{
			o = new JSONObject(buildCommonData("getSimpleUserInfoListByAddressList"));
			JSONObject object = generateCommonPageData(currentPage, countPerPage);
			if(accountNoList != null) {
				object.put("accountNoList", accountNoList);
			}
			o.put("params", object);
			return o.toString();
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Same as generateSimpleUserListByAddressList with a different action name.
	 */
	public static String generateSimpleUserListByAddressListV27(List<String> accountNoList, int currentPage, int countPerPage) {
		JSONObject o = null;
		try{
			o = new JSONObject(buildCommonData("getSimpleUserInfoListByAddressListV27"));
			JSONObject object = generateCommonPageData(currentPage, countPerPage);
			if(accountNoList != null) {
				object.put("accountNoList", accountNoList);
			}
			o.put("params", object);
			return o.toString();
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Paged filter search in which each of the six string filters is written only when non-null. A
	 * call with only cityId "12" and titleId "3" sends those two keys plus the page data.
	 */
	public static String getSimpleUserInfoListByCondition(String specialityId, String brandId,
			String provinceId, String cityId, String  hospitalName, String titleId, int currentPage , int countPerPage){
		JSONObject o = null;
		try {
			o = new JSONObject(buildCommonData("getSimpleUserInfoListByCondition"));
			JSONObject object = generateCommonPageData(currentPage, countPerPage);
			if(specialityId != null) {
				object.put("specialityId", specialityId);
			}
			if(null != brandId){
				object.put("brandId", brandId);
			}
			if(provinceId != null){
				object.put("provinceId", provinceId);
			}
			if(cityId != null){
				object.put("cityId", cityId);
			}
			if( hospitalName != null){
				object.put("hospitalName", hospitalName);
			}
			if(titleId != null){
				object.put("titleId", titleId);
			}
			o.put("params", object);
			return o.toString();
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Same filter search without brandId; the remaining five filters follow the same null-skipping
	 * rule.
	 */
	public static String getSimpleUserInfoListByConditionV2(String specialityId,
			String provinceId, String cityId, String  hospitalName, String titleId, int currentPage , int countPerPage){
		JSONObject o = null;
		try {
			o = new JSONObject(buildCommonData("getSimpleUserInfoListByConditionV2"));
			JSONObject object = generateCommonPageData(currentPage, countPerPage);
			if(specialityId != null) {
				object.put("specialityId", specialityId);
			}
			if(provinceId != null){
				object.put("provinceId", provinceId);
			}
			if(cityId != null){
				object.put("cityId", cityId);
			}
			if( hospitalName != null){
				object.put("hospitalName", hospitalName);
			}
			if(titleId != null){
				object.put("titleId", titleId);
			}
			o.put("params", object);
			return o.toString();
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Same parameters and rules as getSimpleUserInfoListByConditionV2, differing only in the
	 * action name.
	 */
	public static String getSimpleUserInfoListByConditionV27(String specialityId,
			String provinceId, String cityId, String  hospitalName, String titleId, int currentPage , int countPerPage){
		JSONObject o = null;
		try {
			o = new JSONObject(buildCommonData("getSimpleUserInfoListByConditionV27"));
			JSONObject object = generateCommonPageData(currentPage, countPerPage);
			if(specialityId != null) {
				object.put("specialityId", specialityId);
			}
			if(provinceId != null){
				object.put("provinceId", provinceId);
			}
			if(cityId != null){
				object.put("cityId", cityId);
			}
			if( hospitalName != null){
				object.put("hospitalName", hospitalName);
			}
			if(titleId != null){
				object.put("titleId", titleId);
			}
			o.put("params", object);
			return o.toString();
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	 /*
	  *    获取地图用户列表
	  */
		public static String generaterenMapUserList(String keyWord, String provinceId,String cityId, int currentPage , int countPerPage){
			// Paged user search by region and keyword; each of the three filters is skipped when
			// null.
			JSONObject o = null;
			try {
				o = new JSONObject(buildCommonData("getSimpleUserInfoListByCity"));
				JSONObject object = generateCommonPageData(currentPage, countPerPage);
				if(provinceId != null) {
					object.put("provinceId", provinceId);
				}
				if(cityId != null){
					object.put("cityId", cityId);
				}
				if(keyWord != null){
					object.put("keyWord", keyWord);
				}
				o.put("params", object);
				return o.toString();
			} catch(Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
		/**
		 * Paged nearby-user search by coordinates plus a position type.
		 */
		public static String generaterenNearUserList(float longitude, float latitude, int currentPage , int countPerPage , String positionType){
			JSONObject o = null;
			try {
				o = new JSONObject(buildCommonData("getSimpleUserInfoListByCoordinateV2"));
				JSONObject object = generateCommonPageData(currentPage, countPerPage);
				// A coordinate of exactly 0.0 counts as absent and is not sent. Longitude 0.0 with
				// latitude 31.5 gives params holding only latitude, positionType and the page
				// data.
				if(longitude != 0.0f) {
					object.put("longitude", longitude);
				}
				if(latitude != 0.0f){
					object.put("latitude", latitude);
				}
				// positionType is written unconditionally, unlike the two coordinates.
				object.put("positionType",positionType);
				
				o.put("params", object);
				return o.toString();
			} catch(Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	 /*
	  *    我的工程列表
	  */
		public static String getEnginnerList(){
			// Takes no arguments, so params is always an empty object and only the action name
			// sets this request apart.
			JSONObject o = null;
			try{
				o = new JSONObject(buildCommonData("getMyEngineerList"));
				JSONObject object = new JSONObject();
				o.put("params", object);
				return o.toString();
			} catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}
		
		/*
		 * 推荐工程商列表
		 */
		public static String getRecommandEnginnerList(){
			// Same empty-params shape as getEnginnerList, under a different action name.
			JSONObject o = null;
			try{
				o = new JSONObject(buildCommonData("getUserListByStatus"));
				JSONObject object = new JSONObject();
				o.put("params", object);
				return o.toString();
			} catch (Exception e){
				e.printStackTrace();
			}
			return null;
		}
		
		
		/*
		 * 
		 * 获取联系人详情动态列表
		 */
		public static String getFriendInforDynamicPageList(String userid, String type, int currentPage , int countPerPage){
			// Paged list of entries for one user, optionally narrowed by type.
			JSONObject o = null;
			try{
				o = new JSONObject(buildCommonData("getWebPageList"));
				JSONObject object = generateCommonPageData(currentPage, countPerPage);
				// userid is written without a null check, unlike the optional filters in most
				// other builders.
				object.put("userid", userid);
				// type is sent only when StringUtils.isStringEmpty returns false for it; otherwise
				// params holds just userid and the page data.
				if(!StringUtils.isStringEmpty(type)) {
					object.put("type", type);
				}
				o.put("params", object);
				return o.toString();
			} catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}
		
		/**
		 * Empty-params request for the getAuthority action.
		 */
		public static  String getgetAuthority(){
			JSONObject o = null;
			try{
				o = new JSONObject(buildCommonData("getAuthority"));
				JSONObject object = new JSONObject();
				o.put("params", object);
				return o.toString();
			} catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}
		
		
		/*
		 *获取个人详细动态类型
		 */
		
		public static String getPersonalDynamicType(String uid) {
			// uid is written without a null check, so it is the only value placed in params.
			JSONObject o = null;
			try{
				o = new JSONObject(buildCommonData("getPDynamicType"));
				JSONObject object = new JSONObject();
				object.put("uid", uid);
				o.put("params", object);
				return o.toString();
			} catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}
		
		/**
		 * Empty-params request; only the action name travels with the envelope.
		 */
		public static String getUnReadCommonPraiseNumber(){
			JSONObject o = null;
			try{
				o = new JSONObject(buildCommonData("UnReadNumber"));
				JSONObject object = new JSONObject();
				o.put("params", object);
				return o.toString();
			}catch(Exception e){
				e.printStackTrace();
			}
			return null;
			
		}
		
		/**
		 * Follow toggle in which followId and the integer controlflag are both written
		 * unconditionally. controlflag is passed through as given and is not checked against any
		 * range here.
		 */
		public static String getAddOrDeleteFollow(String followId, int controlflag) {
			JSONObject o = null;
			try{
				o = new JSONObject(buildCommonData("addOrDeleteFollow"));
				JSONObject object = new JSONObject();
				object.put("followId", followId);
				object.put("controlflag", controlflag);
				o.put("params", object);
				return o.toString();
			} catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Empty-params request for the follow list.
		 */
		public static String getFollowList() {
			JSONObject o = null;
			try{
				o = new JSONObject(buildCommonData("getFollowList"));
				JSONObject object = new JSONObject();
				o.put("params", object);
				return o.toString();
			} catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * lastClickTime is optional: it is written only when StringUtils.isStringEmpty returns
		 * false, and otherwise params is empty.
		 */
		public static String getFansList(String lastClickTime) {
			JSONObject o = null;
			try{
				o = new JSONObject(buildCommonData("getFansList"));
				JSONObject object = new JSONObject();
				if(!StringUtils.isStringEmpty(lastClickTime)) {
					object.put("lastClickTime", lastClickTime);
				}
				o.put("params", object);
				return o.toString();
			} catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Empty-params request for the friend list.
		 */
		public static String getFriendList() {
			JSONObject o = null;
			try{
				o = new JSONObject(buildCommonData("getFriendList"));
				JSONObject object = new JSONObject();
				o.put("params", object);
				return o.toString();
			} catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * One builder serves two actions: listType 1 selects the follow list, and every other
		 * value, such as 0 or 2, selects the fans list.
		 */
		public static String getHisFollowOrFansList(String id, int listType, int currentPage, int countPerPage) {
			JSONObject o = null;
			try{
				if(listType == 1) {
					//关注列表
					o = new JSONObject(buildCommonData("getHisFollowList"));
				} else {
					//粉丝列表
					o = new JSONObject(buildCommonData("getHisFansList"));
				}
				// Unlike the paged builders above, this one writes currentPage and countPerPage
				// itself instead of using generateCommonPageData. params therefore carries id and
				// the two paging values exactly as given.
				JSONObject object = new JSONObject();
				object.put("id", id);
				object.put("currentPage", currentPage);
				object.put("countPerPage", countPerPage);
				o.put("params", object);
				return o.toString();
			} catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Sends chat content to fid; both values are written without checks.
		 */
		public static String sendMessage(String fid, String content) {
			JSONObject o = null;
			try{
				o = new JSONObject(buildCommonData("sendMessage"));
				JSONObject object = new JSONObject();
				object.put("fid", fid);
				object.put("content", content);
				o.put("params", object);
				return o.toString();
			} catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Paged chat history with fid, with the paging values written directly as in
		 * getHisFollowOrFansList.
		 */
		public static String getUserChatPageList(String fid, int currentPage, int countPerPage) {
			JSONObject o = null;
			try{
				o = new JSONObject(buildCommonData("getUserChatPageList"));
				JSONObject object = new JSONObject();
				object.put("fid", fid);
				object.put("currentPage", currentPage);
				object.put("countPerPage", countPerPage);
				o.put("params", object);
				return o.toString();
			} catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Deletes a single chat entry by its id; the action sent is deleteSingleUserChat, which
		 * differs from the method name.
		 */
		public static String deleteUserSimpleChat(String id) {
			JSONObject o = null;
			try{
				o = new JSONObject(buildCommonData("deleteSingleUserChat"));
				JSONObject object = new JSONObject();
				object.put("id", id);
				o.put("params", object);
				return o.toString();
			} catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Empty-params request under the getMyChatCount action, whose name differs from the method
		 * name.
		 */
		public static String getRelationFriendCount() {
			JSONObject o = null;
			try{
				o = new JSONObject(buildCommonData("getMyChatCount"));
				JSONObject object = new JSONObject();
				o.put("params", object);
				return o.toString();
			} catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Empty-params request for the chat list.
		 */
		public static String getUserChatList() {
			JSONObject o = null;
			try{
				o = new JSONObject(buildCommonData("getUserChatList"));
				JSONObject object = new JSONObject();
				o.put("params", object);
				return o.toString();
			} catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Clears all chat with fid; only fid goes into params.
		 */
		public static String generateDeleteAllUserChat(String fid) {
			JSONObject o = null;
			try{
				o = new JSONObject(buildCommonData("deleteAllUserChat"));
				JSONObject object = new JSONObject();
				object.put("fid", fid);
				o.put("params", object);
				return o.toString();
			} catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Same single-fid params as generateDeleteAllUserChat, under the checkSendMessage action.
		 */
		public static String generateCheckSendMessage(String fid) {
			JSONObject o = null;
			try{
				o = new JSONObject(buildCommonData("checkSendMessage"));
				JSONObject object = new JSONObject();
				object.put("fid", fid);
				o.put("params", object);
				return o.toString();
			} catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Sends userId under the addChatRoom_v420 action, which matches the method name exactly.
		 */
		public static String addChatRoom_v420(String userId) {
			JSONObject o = null;
			try{
				o = new JSONObject(buildCommonData("addChatRoom_v420"));
				JSONObject object = new JSONObject();
				object.put("userId", userId);
				o.put("params", object);
				return o.toString();
			} catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}
		
}
