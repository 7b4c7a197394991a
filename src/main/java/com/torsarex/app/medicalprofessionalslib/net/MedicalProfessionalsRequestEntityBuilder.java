/*
 * Builds JSON request bodies as strings for this module's API calls. Each method starts from the
 * object that buildCommonData returns for a method name, nests a fresh params object under the
 * "params" key, and serialises the whole to a string. On an exception the stack trace is printed
 * and null is returned, so callers must cope with a null body. Every method is static and keeps no
 * state.
 */
package com.torsarex.app.medicalprofessionalslib.net;

import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;
import com.torsarex.app.medicalprofessionalslib.config.MedicalProfessionalsRequestConst;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API builder
 */
public class MedicalProfessionalsRequestEntityBuilder extends BaseRequestEntityBuilder {


    // 专家列表
    public static String getUserExpertHygList(String csearch, int currentPage, int yearId, int areaId, int groupId, int awardId, String name, String areaName) {
        try {
            // The string from buildCommonData is parsed back into a JSONObject so the params
            // object can be added to it; a malformed string lands in the catch block.
            JSONObject requstJson = new JSONObject(buildCommonData(MedicalProfessionalsRequestConst.GET_USER_EXPERT_HYG_LIST));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("currentPage", currentPage);
            // Page size is fixed at 10 per request; callers choose only currentPage.
            jsonObject.put("countPerPage", 10);
            jsonObject.put("yearId", yearId);
            jsonObject.put("areaId", areaId);
            jsonObject.put("groupId", groupId);
            jsonObject.put("awardId", awardId);
            // In org.json, putting a null value removes the key, so a null name or areaName is
            // left out of params rather than sent as null.
            jsonObject.put("name", name);
            jsonObject.put("areaName", areaName);
            // The csearch argument is sent under the key "search".
            jsonObject.put("search", csearch);
            requstJson.put("params", jsonObject);
            // Example: getUserExpertHygList("x", 2, 3, 0, 0, 0, "", "") gives params
            // {"currentPage":2,"countPerPage":10,"yearId":3,"areaId":0,"groupId":0,"awardId":0,"name":"","areaName":"","search":"x"},
            // with key order not guaranteed.
            return requstJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, because the try block returns on success.
        return null;
    }

    // 获取好医工的头部等相关数据
    public static String getAppHygPortalInfo() {
        try {
            JSONObject requstJson = new JSONObject(buildCommonData(MedicalProfessionalsRequestConst.GET_APP_HYG_PROTAL_INFO));
            JSONObject jsonObject = new JSONObject();
            // An empty params object is still attached, so the body carries a "params" key even
            // with no arguments.
            requstJson.put("params", jsonObject);
            return requstJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 置顶或取消置顶
    public static String addOrDeleteTop(String id, String type, String controlflag) {
        try {
            JSONObject requstJson = new JSONObject(buildCommonData(MedicalProfessionalsRequestConst.ADD_DELETE_TOP));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            // type is a String here and is serialised as a JSON string, while addOrDeleteDianzan
            // sends type as a number.
            jsonObject.put("type", type);
            jsonObject.put("controlflag", controlflag);
            requstJson.put("params", jsonObject);
            return requstJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 数据项信息获取
    public static String getAppHygDataItemInfo(int yearId, int areaId, int groupId, int awardId, String areaName) {
        try {
            // Takes the same filter fields as the expert list, without paging, name or search.
            JSONObject requstJson = new JSONObject(buildCommonData(MedicalProfessionalsRequestConst.GET_APP_HYG_DATA_ITEM_INFO));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("yearId", yearId);
            jsonObject.put("areaId", areaId);
            jsonObject.put("groupId", groupId);
            jsonObject.put("awardId",  awardId);
            jsonObject.put("areaName", areaName);
            requstJson.put("params", jsonObject);
            return requstJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 专家详情
    public static String getUserExpertHygDetail(int id) {
        try {
            JSONObject requstJson = new JSONObject(buildCommonData(MedicalProfessionalsRequestConst.GET_USER_EXPERT_HYT_DETAIL));
            JSONObject jsonObject = new JSONObject();
            // The id is an int here and goes out as a JSON number.
            jsonObject.put("id", id);
            requstJson.put("params", jsonObject);
            return requstJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 往届列表获取
    public static String getHygHistoryList() {
        try {
            JSONObject requstJson = new JSONObject(buildCommonData(MedicalProfessionalsRequestConst.GET_HYG_HISTORY_LIST));
            JSONObject jsonObject = new JSONObject();
            requstJson.put("params", jsonObject);
            return requstJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 获取荣誉
    public static String getHygUserHonorList(String id, String phone) {
        try {
            JSONObject requstJson = new JSONObject(buildCommonData(MedicalProfessionalsRequestConst.GET_HYG_USER_HONOR_LIST));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            // MedicalAwardActivity passes an empty phone string, so phone is sent as "".
            jsonObject.put("phone", phone);
            requstJson.put("params", jsonObject);
            return requstJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 点赞
    public static String addOrDeleteDianzan(String id, int type, String controlflag) {
        try {
            JSONObject requstJson = new JSONObject(buildCommonData(MedicalProfessionalsRequestConst.ADD_DIAN_ZAN));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("type", type);
            // controlflag stays a String here, while getAddOrDeleteFollow sends it as an int.
            jsonObject.put("controlflag", controlflag);
            requstJson.put("params", jsonObject);
            return requstJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 人门列表获取
    public static String getRenmenUrl(String mallCode) {
        try {
            JSONObject requstJson = new JSONObject(buildCommonData(MedicalProfessionalsRequestConst.GET_RENMEN));
            JSONObject jsonObject = new JSONObject();
            // The mallCode argument is sent under the key "type"; deletedUserSearchRecord and
            // getSearchHosUrl build params of the same shape for their own method names.
            jsonObject.put("type", mallCode);
            requstJson.put("params", jsonObject);
            return requstJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //清空用户搜索记录
    public static String deletedUserSearchRecord(String mallCode) {
        try {
            JSONObject requstJson = new JSONObject(buildCommonData(MedicalProfessionalsRequestConst.DELETED_USER_SEARCH_RECORD));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", mallCode);
            requstJson.put("params", jsonObject);
            return requstJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 搜索列表
    public static String getSearchHosUrl(String mallCode) {
        try {
            JSONObject requstJson = new JSONObject(buildCommonData(MedicalProfessionalsRequestConst.GET_JOURNAYEAR_SEARCH_HOS));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", mallCode);
            requstJson.put("params", jsonObject);
            return requstJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 关注，取消关注
     */
    public static String getAddOrDeleteFollow(String userId, int follow/*1:关注，0:取消*/) {
        try {
            // The method name is a literal string, not a MedicalProfessionalsRequestConst
            // constant.
            JSONObject requstJson = new JSONObject(buildCommonData("addOrDeleteFollow"));
            JSONObject jsonObject = new JSONObject();
            // userId is sent as followId, and the int follow is sent as controlflag.
            jsonObject.put("followId", userId);
            jsonObject.put("controlflag", follow);
            requstJson.put("params", jsonObject);
            return requstJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
