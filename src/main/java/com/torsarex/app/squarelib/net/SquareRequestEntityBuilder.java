/*
 * Builds JSON request bodies for square-feature server calls and returns each as a string. Every
 * generator parses the common envelope from the inherited buildCommonData for one operation name
 * into a JSONObject, attaches a method-specific object under the key "params", and serializes the
 * result. Optional arguments are left out of params when they are empty, zero or -1, and which of
 * these applies differs by method and by field. Any exception during assembly is printed and the
 * method returns null, so callers have to check for null before sending.
 */
package com.torsarex.app.squarelib.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.squarelib.model.TopicPublishModel;

import org.json.JSONObject;

/**
 * 允许在这里通过组装一定的字符串格式实现对指定协议的配置(请求报文拼接工具类)
 */

public class SquareRequestEntityBuilder extends BaseRequestEntityBuilder {

    /**
     * 获得广场列表接口
     */
    public static String generateSquareTopicList(String type, int currentPage, int countPerPage, String lastTimeStr, String labelId, String sortName, int sortType) {
        // If buildCommonData returns text that is not a JSON object, the JSONObject constructor
        // throws, and control goes to the catch below.
        try {
            //先生成固定格式的公用部分
            JSONObject jsonRequest = new JSONObject(buildCommonData("getAppPageList"));

            //再生成指定协议的入参
            JSONObject paramsObjs = new JSONObject();
            // TextUtils.isEmpty treats null and "" alike, so a missing type drops the key rather
            // than sending an empty string.
            if (!TextUtils.isEmpty(type)) {
                paramsObjs.put("type", type);
            }
            // Zero means "not supplied" for both paging fields, so page 0 can never be requested.
            // For example, (null, 0, 20, null, null, null, -1) yields params
            // {"countPerPage":20,"lastTimeStr":""}.
            if (currentPage != 0) {
                paramsObjs.put("currentPage", currentPage);
            }
            if (countPerPage != 0) {
                paramsObjs.put("countPerPage", countPerPage);
            }
            // Unlike every other optional field here, lastTimeStr is always present, and a null or
            // empty value is sent as an empty string.
            if (!TextUtils.isEmpty(lastTimeStr)) {
                paramsObjs.put("lastTimeStr", lastTimeStr);
            } else {
                paramsObjs.put("lastTimeStr", "");
            }
            if (!TextUtils.isEmpty(labelId)) {
                paramsObjs.put("labelId", labelId);
            }
            if (!TextUtils.isEmpty(sortName)) {
                paramsObjs.put("sortName", sortName);
            }
            // Only -1 means no sort direction, so 0 and any other value are sent as given.
            if (sortType != -1) {
                paramsObjs.put("sortType", sortType);
            }

            jsonRequest.put("params", paramsObjs);

            return jsonRequest.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null return is the only failure signal a caller gets, because the exception has only
        // been printed.
        return null;
    }

    /**
     * 获取附近服务列表接口
     *
     * @param currentPage
     * @param countPerPage
     * @param longitude
     * @param latitude
     * @param sortName
     * @param sortType
     * @param cityName
     * @return
     */
    public static String generateSquareAppNearPageList(int currentPage, int countPerPage, String longitude, String latitude, String sortName, int sortType, String cityName) {
        try {
            //先生成固定格式的公用部分
            JSONObject jsonRequest = new JSONObject(buildCommonData("getAppNearPageList"));

            //再生成指定协议的入参
            JSONObject paramsObjs = new JSONObject();
            // This method uses the same zero-means-absent paging rule as generateSquareTopicList.
            if (currentPage != 0) {
                paramsObjs.put("currentPage", currentPage);
            }
            if (countPerPage != 0) {
                paramsObjs.put("countPerPage", countPerPage);
            }
            // The coordinates pass through as strings without parsing or validation, and each is
            // checked on its own, so a request can carry a latitude with no longitude.
            if (!TextUtils.isEmpty(longitude)) {
                paramsObjs.put("longitude", longitude);
            }
            if (!TextUtils.isEmpty(latitude)) {
                paramsObjs.put("latitude", latitude);
            }
            if (!TextUtils.isEmpty(sortName)) {
                paramsObjs.put("sortName", sortName);
            }
            if (sortType != -1) {
                paramsObjs.put("sortType", sortType);
            }
            // An empty or null cityName drops the key, just like the coordinates above.
            if (!TextUtils.isEmpty(cityName)) {
                paramsObjs.put("cityName", cityName);
            }

            jsonRequest.put("params", paramsObjs);

            return jsonRequest.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 广场话题数据接口
     */
    public static String generateDynamicLabelList(String type, String timestamp) {
        try {
            //先生成固定格式的公用部分
            JSONObject jsonRequest = new JSONObject(buildCommonData("getDynamicLabelList"));

            //再生成指定协议的入参
            JSONObject paramsObjs = new JSONObject();
            if (!TextUtils.isEmpty(type)) {
                paramsObjs.put("type", type);
            }
            // The timestamp is written without a check, but org.json's put with a null value
            // removes the key instead of storing JSON null, so a null timestamp yields no
            // timestamp field.
            paramsObjs.put("timestamp", timestamp);

            jsonRequest.put("params", paramsObjs);

            return jsonRequest.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 点赞接口
     *
     * @param id          话题id或评论id
     * @param type
     * @param controlFlag
     * @return
     */
    public static String generateaddOrDeleteDianzan(String id, int type, int controlFlag) {
        try {
            //先生成固定格式的公用部分
            JSONObject jsonRequest = new JSONObject(buildCommonData("addOrDeleteDianzan_v27"));

            //再生成指定协议的入参
            JSONObject paramsObjs = new JSONObject();
            // The string id follows the same null-removes-key rule, while the two ints are always
            // written. The wire key is spelled controlflag in lower case, unlike the parameter
            // name.
            paramsObjs.put("id", id);
            paramsObjs.put("type", type);
            paramsObjs.put("controlflag", controlFlag);

            jsonRequest.put("params", paramsObjs);

            return jsonRequest.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds the getLabelListByDynamic request, which takes no arguments, so its params always
     * hold just one fixed field.
     */
    public static String generateSquareHotLabelData() {
        try {
            //先生成固定格式的公用部分
            JSONObject jsonRequest = new JSONObject(buildCommonData("getLabelListByDynamic"));

            //再生成指定协议的入参
            JSONObject paramsObjs = new JSONObject();
            // Sent as the JSON string "2", not the number 2 that generateAddUserLabelBaseData
            // writes for its type.
            paramsObjs.put("type", "2");

            jsonRequest.put("params", paramsObjs);

            return jsonRequest.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 动态发布接口
     *
     * @param topicPublishModel
     * @return
     */
    public static String generateSquareTopicData(TopicPublishModel topicPublishModel) {
        try {
            //先生成固定格式的公用部分
            JSONObject jsonRequest = new JSONObject(buildCommonData("addDynamic"));

            //再生成指定协议的入参
            JSONObject jsonObject = new JSONObject(new Gson().toJson(topicPublishModel));
            jsonRequest.put("params", jsonObject);

            return jsonRequest.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 详情接口
     *
     * @param id
     * @return
     */
    public static String generateGetTopicDetailModelInforData(String id) {
        try {
            //先生成固定格式的公用部分
            JSONObject jsonRequest = new JSONObject(buildCommonData("getDynamicInfo"));

            //再生成指定协议的入参
            JSONObject paramsObjs = new JSONObject();
            // id is the only parameter, so a null id leaves params as an empty object.
            paramsObjs.put("id", id);

            jsonRequest.put("params", paramsObjs);

            return jsonRequest.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 详情中最热评论接口
     *
     * @param id
     * @return
     */
    public static String generateTopicHottestCommentsData(String id) {
        try {
            //先生成固定格式的公用部分
            JSONObject jsonRequest = new JSONObject(buildCommonData("getReCommentList"));

            //再生成指定协议的入参
            JSONObject paramsObjs = new JSONObject();
            // This is the same single-id shape as generateGetTopicDetailModelInforData, differing
            // only in the operation name.
            paramsObjs.put("id", id);

            jsonRequest.put("params", paramsObjs);

            return jsonRequest.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 详情中删除接口
     *
     * @param id
     * @return
     */
    public static String generateDeleteDynamic(String id) {
        try {
            //先生成固定格式的公用部分
            JSONObject jsonRequest = new JSONObject(buildCommonData("deleteDynamic"));

            //再生成指定协议的入参
            JSONObject paramsObjs = new JSONObject();
            // This is again the single-id shape, here under the deleteDynamic operation.
            paramsObjs.put("id", id);

            jsonRequest.put("params", paramsObjs);

            return jsonRequest.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 详情中最新评论接口
     *
     * @param id
     * @param currentPage
     * @param countPerPage
     * @return
     */
    public static String generateTopicNewestCommentsData(String id, int currentPage, int countPerPage) {
        try {
            //先生成固定格式的公用部分
            JSONObject jsonRequest = new JSONObject(buildCommonData("getPageList"));

            //再生成指定协议的入参
            JSONObject paramsObjs = new JSONObject();
            paramsObjs.put("id", id);
            // Unlike the list generators above, the paging values are written unconditionally, so
            // currentPage 0 does reach the server here.
            paramsObjs.put("currentPage", currentPage);
            paramsObjs.put("countPerPage", countPerPage);

            jsonRequest.put("params", paramsObjs);

            return jsonRequest.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 数字广场、最新、关注——动态下评论接口
     *
     * @param dynamicId
     * @param content
     * @return
     */
    public static String generateAddTopicCommentData(String dynamicId, String content) {
        try {
            //先生成固定格式的公用部分
            JSONObject jsonRequest = new JSONObject(buildCommonData("addComment"));

            //再生成指定协议的入参
            JSONObject paramsObjs = new JSONObject();
            // Both fields are always put, and JSONObject.toString escapes any quotes or control
            // characters in the user's comment text.
            paramsObjs.put("dynamicId", dynamicId);
            paramsObjs.put("content", content);

            jsonRequest.put("params", paramsObjs);

            return jsonRequest.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Builds the getFollowDynamicPageList request with paging fields that are always written and
     * no sorting fields.
     */
    public static String generateGetFollowDynamicPageList(int currentPage, int countPerPage) {
        try {
            //先生成固定格式的公用部分
            JSONObject jsonRequest = new JSONObject(buildCommonData("getFollowDynamicPageList"));

            //再生成指定协议的入参
            JSONObject paramsObjs = new JSONObject();
            paramsObjs.put("currentPage", currentPage);
            paramsObjs.put("countPerPage", countPerPage);
            jsonRequest.put("params", paramsObjs);

            return jsonRequest.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Uses the same operation name and paging as generateGetFollowDynamicPageList, and adds
     * sortName and sortType under the empty and -1 omission rules.
     */
    public static String generateGetFollowDynamicV2PageList(int currentPage, int countPerPage, String sortName, int sortType) {
        try {
            //先生成固定格式的公用部分
            JSONObject jsonRequest = new JSONObject(buildCommonData("getFollowDynamicPageList"));

            //再生成指定协议的入参
            JSONObject paramsObjs = new JSONObject();
            paramsObjs.put("currentPage", currentPage);
            paramsObjs.put("countPerPage", countPerPage);
            if (!TextUtils.isEmpty(sortName)) {
                paramsObjs.put("sortName", sortName);
            }
            if (sortType != -1) {
                paramsObjs.put("sortType", sortType);
            }

            jsonRequest.put("params", paramsObjs);

            return jsonRequest.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 动态下人员接口
     *
     * @param username
     * @param currentPage
     * @param countPerPage
     * @return
     */
    public static String generateGetDynamicUserList(String username, int currentPage, int countPerPage) {
        try {
            //先生成固定格式的公用部分
            JSONObject jsonRequest = new JSONObject(buildCommonData("getDynamicUserList"));

            //再生成指定协议的入参
            JSONObject paramsObjs = new JSONObject();
            // A null username drops its key, while both paging ints are always sent.
            paramsObjs.put("username", username);
            paramsObjs.put("currentPage", currentPage);
            paramsObjs.put("countPerPage", countPerPage);
            jsonRequest.put("params", paramsObjs);

            return jsonRequest.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 推荐关注列表接口
     *
     * @param longitude
     * @param latitude
     * @param cityName
     * @return
     */
    public static String generateGetFollowUserList(String longitude, String latitude, String cityName) {
        try {
            //先生成固定格式的公用部分
            JSONObject jsonRequest = new JSONObject(buildCommonData("recommendFollowUserList"));

            //再生成指定协议的入参
            JSONObject paramsObjs = new JSONObject();
            // Emptiness here is judged by StringUtils.isStringEmpty rather than TextUtils.isEmpty.
            // Each location field is optional on its own, and if all three are missing the params
            // object is empty.
            if (!StringUtils.isStringEmpty(longitude)) {
                paramsObjs.put("longitude", longitude);
            }
            if (!StringUtils.isStringEmpty(latitude)) {
                paramsObjs.put("latitude", latitude);
            }
            if (!StringUtils.isStringEmpty(cityName)) {
                paramsObjs.put("cityName", cityName);
            }
            jsonRequest.put("params", paramsObjs);

            return jsonRequest.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取话题标签或圈子的详情 接口
     *
     * @param id 话题标签id
     * @return
     */
    public static String generateGetLabelDetail(String id) {
        try {
            //先生成固定格式的公用部分
            JSONObject jsonRequest = new JSONObject(buildCommonData("getLabelDetail"));

            //再生成指定协议的入参
            JSONObject paramsObjs = new JSONObject();
            paramsObjs.put("id", id);

            jsonRequest.put("params", paramsObjs);

            return jsonRequest.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 添加用户行为定义接口
     *
     * @param name
     * @return
     */
    public static String generateAddUserLabelBaseData(String name) {
        try {
            //先生成固定格式的公用部分
            JSONObject jsonRequest = new JSONObject(buildCommonData("addUserLabelBasedata"));

            //再生成指定协议的入参
            JSONObject paramsObjs = new JSONObject();
            paramsObjs.put("name", name);
            // The integer 2 is fixed and sent whatever name is given.
            paramsObjs.put("type", 2);

            jsonRequest.put("params", paramsObjs);

            return jsonRequest.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取健康地图列表接口
     *
     * @return
     */
    public static String generateGetMedicalMapList() {
        try {
            //先生成固定格式的公用部分
            JSONObject jsonRequest = new JSONObject(buildCommonData("getMedicalMapList"));

            //再生成指定协议的入参
            JSONObject paramsObjs = new JSONObject();
            // An empty params object is still attached, so the request carries the params key as
            // every other generator's does.
            jsonRequest.put("params", paramsObjs);

            return jsonRequest.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
