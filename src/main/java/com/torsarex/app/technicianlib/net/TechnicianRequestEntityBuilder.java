/*
 * Turns caller arguments into JSON request body strings, one static method per server call. Each
 * method parses an envelope string from the inherited buildCommonNewData(), or from
 * buildCommonData(name) with a per-call name, into a fresh JSONObject. It then fills a new
 * "params" object from its arguments, attaches it under "params" and serializes the whole object.
 * No state is shared, so methods can be called in any order and from any thread that may use the
 * inherited builders. When a caught exception occurs, the stack trace is printed and the method
 * returns null, so every caller has to check for null before sending.
 */
package com.torsarex.app.technicianlib.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;
import com.torsarex.app.technicianlib.hyglist.model.ListParamsModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 技师请求参数
 */
public class TechnicianRequestEntityBuilder extends BaseRequestEntityBuilder {

    /**
     * 医技交易视频发布
     */
    public static String getUploadVideoInfo(ListParamsModel model) {
        // json starts as null but is never returned in that state: success returns from inside the
        // try, and every failure falls through to the trailing null return.
        JSONObject json = null;
        try {
            // The envelope text is parsed rather than built here, so if buildCommonNewData() ever
            // returned something that is not a JSON object, the constructor would throw
            // JSONException and the method would return null.
            json = new JSONObject(buildCommonNewData());

            // Gson turns the model into JSON text, which is parsed back into a JSONObject so that
            // "params" nests as an object and not as an escaped string. A null model makes Gson
            // produce "null", which the JSONObject constructor rejects, so the call then returns
            // null.
            json.put("params", new JSONObject(new Gson().toJson(model)));

            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Null is the only failure signal the caller gets; the exception is printed, not rethrown.
        return null;
    }

    /**
     * 视频转码状态查询
     */
    public static String getMezzanineInfo(String videoId) {
        JSONObject json = null;
        try {
            // Unlike the named buildCommonData calls further down, this envelope comes from the
            // no-argument buildCommonNewData(), so nothing in the body produced here names the
            // call.
            json = new JSONObject(buildCommonNewData());

            JSONObject pJson = new JSONObject();

            // Android's org.json put removes the key when the value is null, so a null videoId
            // yields "params":{} rather than "videoId":null; the same holds for every String
            // argument in this class.
            pJson.put("videoId", videoId);

            json.put("params", pJson);

            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取上传凭证和创建视频资源
     */
    public static String createUploadVideo(String title, String fileName) {
        JSONObject json = null;
        try {
            // Builds the params object on the same envelope as the two methods above.
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            pJson.put("title", title);
            pJson.put("fileName", fileName);
            // transCode is a fixed integer literal written as a JSON number on every call,
            // whatever title and fileName are.
            pJson.put("transCode", 1);

            json.put("params", pJson);

            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String loadYJData() {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());

            JSONObject pJson = new JSONObject();

            // An empty params object is still attached, so the body carries "params":{} and not a
            // missing key.
            json.put("params", pJson);

            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String loadBannerData() {
        JSONObject json = null;
        try {
            // From here on, many builders pass a call name to buildCommonData instead of using
            // buildCommonNewData(); the name string is the only thing that differs between
            // otherwise identical envelopes.
            json = new JSONObject(buildCommonData("getPortalBanner"));


            JSONObject pJson = new JSONObject();
            pJson.put("method", "");

            // The params object here carries a single fixed key that does not depend on any
            // argument.
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取首页推荐列表
     */

    public static String getHomeTabData(String channel, String refresh) {
        JSONObject json = null;
        try {
            // Both arguments are Strings, so they are written as JSON strings even when they hold
            // digits, e.g. refresh "1" becomes "refresh":"1", not 1.
            json = new JSONObject(buildCommonData("getRecommendList"));
            JSONObject pJson = new JSONObject();
            pJson.put("channel", channel);
            pJson.put("refresh", refresh);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /*
    首页是否接单成功
     */

    public static String gethomeIsmoney(String flag) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonData("getGoldCollarForLogin"));
            JSONObject pJson = new JSONObject();
            // TextUtils.isEmpty is true for both null and "", so either one leaves params empty; a
            // flag such as "2" is sent as "flag":"2".
            if (!TextUtils.isEmpty(flag)) {
                pJson.put("flag", flag);
            }
            json.put("params", pJson);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    //轮播广告位数据

    public static String generateBannerData(int type) {
        JSONObject json = null;
        try {
            // The int type is stored as a JSON number; for example, type 3 gives
            // "params":{"type":3}.
            json = new JSONObject(buildCommonData("getAppBannerList"));
            JSONObject pJson = new JSONObject();
            pJson.put("type", type);
            json.put("params", pJson);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 订阅搜索接口
     */

    public static String getSubscribeListByKeyWord_v370(String keyWord, int currentPage, int countPerPage) {
        JSONObject json = null;
        try {
            // The name passed to buildCommonData matches the method name; renaming one does not
            // rename the other.
            json = new JSONObject(buildCommonData("getSubscribeListByKeyWord_v370"));
            JSONObject pJson = new JSONObject();
            // Paging ints are always written, while a null keyWord is dropped by put. For example,
            // ("ct", 1, 20) gives {"keyWord":"ct","currentPage":1,"countPerPage":20}.
            pJson.put("keyWord", keyWord);
            pJson.put("currentPage", currentPage);
            pJson.put("countPerPage", countPerPage);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取分类下订阅列表
     */

    public static String getSubscribeListAllByPage(String parentId, String id, String sort, int currentPage, int countPerPage) {

        JSONObject json = null;
        try {
            // The name passed here differs from the method name, so searching for the method name
            // will not find the call name.
            json = new JSONObject(buildCommonData("getSubscribeListByTypeRelation_v430"));
            JSONObject pJson = new JSONObject();
            // All three String filters are optional in effect: any null one disappears from
            // params, while the two paging numbers are always present.
            pJson.put("parentId", parentId);
            pJson.put("id", id);
            pJson.put("sort", sort);
            pJson.put("currentPage", currentPage);
            pJson.put("countPerPage", countPerPage);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取订阅新题主的列表
     */

    public static String getSubscribeListAll(int currentPage, int countPerPage) {
        JSONObject json = null;
        try {
            // Same paging pair as the builders above, with no filter fields.
            json = new JSONObject(buildCommonData("getSubscribeListAll"));
            JSONObject pJson = new JSONObject();
            pJson.put("currentPage", currentPage);
            pJson.put("countPerPage", countPerPage);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 申请订阅
     * addSubscribeForAttestation
     */
    public static String addSubscribeForAttestation(String id, String subscribeNickname, String subscribeName, String introduce, String basedataIds, String imageUrl, String backgroundUrl, String extra) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonData("addSubscribeForAttestation"));
            JSONObject pJson = new JSONObject();
            // The && short-circuits, so equals never runs on a null id. The id is omitted when
            // null, "" or exactly "-1"; any other value, e.g. "42", is sent as "id":"42".
            if (!TextUtils.isEmpty(id) && !id.equals("-1"))
                pJson.put("id", id);
            // The remaining fields are written unconditionally, so callers control their presence
            // only by passing null.
            pJson.put("subscribeNickname", subscribeNickname);
            pJson.put("subscribeName", subscribeName);
            pJson.put("introduce", introduce);
            pJson.put("basedataIds", basedataIds);
            pJson.put("imageUrl", imageUrl);
            pJson.put("backgroundUrl", backgroundUrl);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 申请订阅
     * addSubscribeForAttestation_v370
     */
    public static String addSubscribeForAttestationTwo(String id, String subscribeNickname, String subscribeName, String introduce, String basedataIds, String imageUrl, String backgroundUrl , String authenticationType, String identity, String hospitalName, String hospitalId, String userName, String activeImg) {
        JSONObject json = null;
        try {
            // Same body as addSubscribeForAttestation, under a different call name, with six more
            // fields appended after backgroundUrl.
            json = new JSONObject(buildCommonData("addSubscribeForAttestation_v370"));
            JSONObject pJson = new JSONObject();
            // Uses the same id rule as the previous method: null, "" and "-1" all leave "id" out.
            if (!TextUtils.isEmpty(id) && !id.equals("-1"))
                pJson.put("id", id);
            pJson.put("subscribeNickname", subscribeNickname);
            pJson.put("subscribeName", subscribeName);
            pJson.put("introduce", introduce);
            pJson.put("basedataIds", basedataIds);
            pJson.put("imageUrl", imageUrl);
            pJson.put("backgroundUrl", backgroundUrl);

            // All six extra fields are plain Strings; none is checked, so an empty string is sent
            // as "" while null drops the key.
            pJson.put("authenticationType", authenticationType);
            pJson.put("identity", identity);
            pJson.put("hospitalName", hospitalName);
            pJson.put("hospitalId", hospitalId);
            pJson.put("userName", userName);
            pJson.put("activeImg", activeImg);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 根据id获取作者主页信息
     */
    public static String getSubscribeById(String id, String flag) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonData("getSubscribeById"));
            JSONObject pJson = new JSONObject();
            // The id rule matches the attestation builders: null, "" and "-1" omit the key.
            if (!TextUtils.isEmpty(id) && !id.equals("-1"))
                pJson.put("id", id);
            // flag.equals is called directly, so a null flag throws NullPointerException, which
            // the JSONException catch does not handle and which therefore reaches the caller. Only
            // exactly "0" adds cancelReddot, and it is sent as the string "1".
            if (flag.equals("0")) {
                pJson.put("cancelReddot", "1");
            }
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取订阅分类tabs
     * getTreeListForSubscribe_v370
     */
    public static String getTreeListForSubscribe_v370(String code) {
        JSONObject json = null;
        try {
            // This and getTreeListForSubscribe_admin build the same {"code":...} params and differ
            // only in the name given to buildCommonData.
            json = new JSONObject(buildCommonData("getTreeListForSubscribe_v370"));
            JSONObject pJson = new JSONObject();
            pJson.put("code", code);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取订阅分类tabs
     */
    public static String getTreeListForSubscribe_admin(String code) {
        JSONObject json = null;
        try {
            // Mirrors the v370 builder above; changing the params shape in one does not change the
            // other.
            json = new JSONObject(buildCommonData("getTreeListForSubscribe_admin"));
            JSONObject pJson = new JSONObject();
            pJson.put("code", code);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSubscribeForUserId(String sort) {
        JSONObject json = null;
        try {
            // Takes the no-argument envelope; sort goes in as a string.
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            pJson.put("sort", sort);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 取消，预约
     */
    public static String doSubscribe(String subscribeId, int status) {
        JSONObject json = null;
        try {
            // This overload writes status as a JSON number; the String overload below writes it as
            // a JSON string under the same call name. For example, status 1 gives "status":1 here
            // but "status":"1" there.
            json = new JSONObject(buildCommonData("doSubscribe"));
            JSONObject pJson = new JSONObject();
            pJson.put("subscribeId", subscribeId);
            pJson.put("status", status);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 取消，预约
     */
    public static String doSubscribe(String subscribeId, String status) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonData("doSubscribe"));
            JSONObject pJson = new JSONObject();
            // Key order differs from the int overload, but JSONObject does not depend on insertion
            // order for lookups, so the server sees the same two keys.
            pJson.put("status", status);
            pJson.put("subscribeId", subscribeId);
            json.put("params", pJson);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取作者动态列表
     */
    public static String getSubscribeDynamicList(int page, int length, String type) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Parameter names do not match keys here: length fills pageSize and type fills
            // needRecommend, so page 2 with length 10 and type "1" gives
            // {"page":2,"pageSize":10,"needRecommend":"1"}.
            pJson.put("page", page);
            pJson.put("pageSize", length);
            pJson.put("needRecommend", type);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取我的订阅的文章列表
     */
    public static String getSubscribeDynamicAllList(int currentPage, int countPerPage, String subscribeId, String ariticletag, String keyword) {
        JSONObject json = null;
        try {
            // Paging uses currentPage/countPerPage here, unlike the page/pageSize pair in the
            // previous method, so callers must not mix the two.
            json = new JSONObject(buildCommonData("getSubscribeDynamicAllList_v430"));
            JSONObject pJson = new JSONObject();
            pJson.put("countPerPage", countPerPage);
            pJson.put("currentPage", currentPage);
            pJson.put("subscribeId", subscribeId);
            // ariticletag is sent as tagId and keyword as title; the author, display-window and
            // document list builders below use the same mapping.
            pJson.put("tagId", ariticletag);
            pJson.put("title", keyword);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 作者文章列表
     */
    public static String getArticleInfoListByUser(String userId, int currentPage, int countPerPage, String ariticletag, String keyword) {
        JSONObject json = null;
        try {
            // Same tagId/title mapping as the previous method, keyed by userId instead of
            // subscribeId.
            json = new JSONObject(buildCommonData("getArticleInfoListByUser_v430"));
            JSONObject pJson = new JSONObject();
            pJson.put("userId", userId);
            pJson.put("countPerPage", countPerPage);
            pJson.put("currentPage", currentPage);
            pJson.put("tagId", ariticletag);
            pJson.put("title", keyword);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 展窗/招聘列表
     */
    public static String getSubscribeShopwindowListBySubscribeIdPage(String subscribeId, int currentPage, int countPerPage, String shopwindowtag, String keyword) {
        JSONObject json = null;
        try {
            // Written under the same five keys as getSubscribeDocumentListBySubscribeIdPage, and
            // differs from it only in the call name.
            json = new JSONObject(buildCommonData("getSubscribeShopwindowListBySubscribeIdPage_v430"));
            JSONObject pJson = new JSONObject();
            pJson.put("subscribeId", subscribeId);
            pJson.put("currentPage", currentPage);
            pJson.put("countPerPage", countPerPage);
            pJson.put("tagId", shopwindowtag);
            pJson.put("title", keyword);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 作者视频
     */
    public static String getVideoListBysubscribeUserId(String subscribeUserId, String isAudit, String status, int currentPage, int countPerPage, String shopwindowtag, String keyword) {
        JSONObject json = null;
        try {
            // isAudit and status are Strings, so they are sent as JSON strings; null values drop
            // out, while the paging ints always appear.
            json = new JSONObject(buildCommonData("getVideoListBysubscribeUserId_v430"));
            JSONObject pJson = new JSONObject();
            pJson.put("subscribeUserId", subscribeUserId);
            pJson.put("isAudit", isAudit);
            pJson.put("status", status);
            pJson.put("currentPage", currentPage);
            pJson.put("countPerPage", countPerPage);
            pJson.put("tagId", shopwindowtag);
            pJson.put("title", keyword);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSubscribeDocumentById_v370(String id) {
        JSONObject json = null;
        try {
            // The single id goes into params as is; a null id leaves params empty.
            json = new JSONObject(buildCommonData("getSubscribeDocumentById_v370"));
            JSONObject pJson = new JSONObject();
            pJson.put("id", id);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSubscribeDocumentListBySubscribeIdPage(String subscribeId, int currentPage, int countPerPage, String shopwindowtag, String keyword) {
        JSONObject json = null;
        try {
            // Shares its params layout with the display-window list builder above; shopwindowtag
            // becomes tagId here too.
            json = new JSONObject(buildCommonData("getSubscribeDocumentListBySubscribeIdPage_v430"));
            JSONObject pJson = new JSONObject();
            pJson.put("subscribeId", subscribeId);
            pJson.put("currentPage", currentPage);
            pJson.put("countPerPage", countPerPage);
            pJson.put("tagId", shopwindowtag);
            pJson.put("title", keyword);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMyChannel_v370() {
        JSONObject json = null;
        try {
            // isRecommend is a fixed string "1", not a number, and is not controlled by any
            // argument.
            json = new JSONObject(buildCommonData("getHomeChannel_v370"));
            JSONObject pJson = new JSONObject();
            pJson.put("isRecommend", "1");
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String getAllChannel_v370() {
        JSONObject json = null;
        try {
            // No filters are sent; the empty params object is still attached.
            json = new JSONObject(buildCommonData("getMyAndLastChannel_v370"));
            JSONObject pJson = new JSONObject();

            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String setTabData(String channeids) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonData("saveMyChannel_v370"));
            JSONObject pJson = new JSONObject();
            // channeids is passed as one string; any joining of several ids into it has to be done
            // by the caller, since nothing here splits or joins.
            pJson.put("channelIds", channeids);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String addUserTreaty_v370() {
        JSONObject json = null;
        try {
            // Catches Exception, so unchecked failures also come back as null.
            json = new JSONObject(buildCommonData("addUserTreaty_v370"));
            JSONObject pJson = new JSONObject();
            json.put("params", pJson);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /*
     * 文章通用取值*/

    public static String getList(String classifyId, String keywords) {
        JSONObject json = null;
        try {
            // Both fields are optional in effect, since null drops the key.
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            pJson.put("classifyId", classifyId);
            pJson.put("keywords", keywords);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String changeUserIdentityTmp(String keywords) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonData("changeUserIdentityTmp_v370"));
            JSONObject pJson = new JSONObject();
            // identity is added only when the argument is non-empty; null and "" both give params
            // {}.
            if (!TextUtils.isEmpty(keywords))
                pJson.put("identity", keywords);
            json.put("params", pJson);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 知识主页
     */
    public static String getHomePageClassifyList() {
        JSONObject json = null;
        try {
            // The body carries only the envelope and an empty params object.
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }



    /*
    * 新消息未读数数量
    * */

    public static String getIconRedDotCount() {
        JSONObject json = null;
        try {
            // Unlike every other builder here, no "params" key is added, so the body is exactly
            // the parsed envelope re-serialized.
            json = new JSONObject(buildCommonNewData());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 知识主页新增分类
     */
    public static String saveUserDefinedClassify(String keywords) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // keywords is sent under classifyName, not under a key of its own name.
            pJson.put("classifyName", keywords);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 我的订阅-订阅分类
     */
    public static String saveUserSubscribedClassify(String keywords) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // classifys receives the caller's single string unchanged, and arrField holds the
            // literal key name "classifys", naming the field that carries those values.
            pJson.put("classifys", keywords);
            pJson.put("arrField", "classifys");
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 知识主页
     */
    public static String getHomePageClassifyLists(int querySource) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // querySource is an int, so it is written as a JSON number.
            pJson.put("querySource", querySource);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String getSubscribeClassifyTree_v450() {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Another empty-params body; the call is selected by the envelope alone.
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String getSubscribesByClassify_v450(String type, String keywords, String sort, int currentPage, int countPerPage) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Names and keys differ: type goes to classifyParentId, keywords to classifyChildId,
            // currentPage to page and countPerPage to pageSize, so (a, b, "hot", 1, 20) gives
            // {"classifyParentId":a,"classifyChildId":b,"sort":"hot","page":1,"pageSize":20}.
            pJson.put("classifyParentId", type);
            pJson.put("classifyChildId", keywords);
            pJson.put("sort", sort);
            pJson.put("page", currentPage);
            pJson.put("pageSize", countPerPage);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String getBySubscibeId_v450(String type) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // The argument named type carries the subscribe id.
            pJson.put("subscribeId", type);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 取消小红点
     */
    public static String getBySubscibeIdRed_v450(String subid) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Same subscribeId key as getBySubscibeId_v450, plus cancelReddot fixed to the string
            // "1" on every call.
            pJson.put("subscribeId", subid);
            pJson.put("cancelReddot", "1");
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 文章发表分类列表
     */
    public static String getModuleClassifyList_v450(String type) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // type is sent as moduleId, and identity is a fixed literal that does not come from
            // any argument.
            pJson.put("moduleId", type);
            pJson.put("identity", "");
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 发表文章-作者信息
     */
    public static String addAttestation_v450(String id,
                                             String subscribeNickname, String subscribeName,
                                             String introduce, String imageUrl,
                                             String hospitalLicenseImg, String backgroundUrl,
                                             String authenticationType, String identity,
                                             String hospitalId, String hospitalName, String userName,
                                             String activeImg, String classifyIds) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // The id rule matches the other attestation builders, but the value is stored under
            // subscribeId here rather than id.
            if (!TextUtils.isEmpty(id) && !id.equals("-1"))
                pJson.put("subscribeId", id);
            pJson.put("subscribeNickname", subscribeNickname);
            pJson.put("subscribeName", subscribeName);
            pJson.put("introduce", introduce);
            pJson.put("imageUrl", imageUrl);
            pJson.put("hospitalLicenseImg", hospitalLicenseImg);
            pJson.put("backgroundUrl", backgroundUrl);
            pJson.put("authenticationType", authenticationType);
            pJson.put("identity", identity);
            pJson.put("hospitalId", hospitalId);
            pJson.put("hospitalName", hospitalName);
            pJson.put("userName", userName);
            pJson.put("activeImg", activeImg);
            // arrField names classifys, the key holding classifyIds, which is passed as one
            // string.
            pJson.put("arrField", "classifys");
            pJson.put("classifys", classifyIds);

            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /*
    * 一级分类
    * */
    public static String firstLevelClassifyList_v460() {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /*
    * 按行业地区查询
    * */
    public static String classifyDetail_v460(String type, String keywords) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // type becomes firstClassify and keywords becomes secondClassify.
            pJson.put("firstClassify", type);
            pJson.put("secondClassify", keywords);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String addUserRole_v460(int role) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // role is an int and is written as a JSON number.
            pJson.put("role", role);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /*
    * 品牌库列表
    * */

    public static String brandList(int page, String brandName) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // pageSize is fixed at 20, so page 3 asks for the third block of 20; brandName travels
            // under name and drops out when null.
            pJson.put("page", page);
            pJson.put("name", brandName);
            pJson.put("pageSize", 20);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String saveBrandClick(String brandId, String relationId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Both ids are Strings; either one is omitted when null.
            pJson.put("brandId", brandId);
            pJson.put("relationId", relationId);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /*
    * 首页搜索
    * */
    public static String searchAllV470(String keywords, String code) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Keys are filled crosswise: the keywords argument goes to type and code goes to
            // keywords, so callers must pass the type first and the search text second.
            pJson.put("type", keywords);
            pJson.put("keywords", code);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
    * 全局搜索
    * */

    public static String searchModuleV470(int page, String keywords, String code) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Same crosswise mapping as searchAllV470, plus page and a fixed pageSize of 20.
            pJson.put("type", keywords);
            pJson.put("keywords", code);
            pJson.put("page", page);
            pJson.put("pageSize", 20);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getModuleList(String code) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();


            // code is sent as keywords; no other field is added.
            pJson.put("keywords", code);


            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /*
    * 订阅
    * */
    public static String getSubscribeList(String currentPage, String keywords, String type, String id, String sort) {
        JSONObject json = null;
        try {
            // BaseRequestEntityBuilder.buildCommonNewData() is the same inherited call the other
            // builders make without the class prefix.
            json = new JSONObject(BaseRequestEntityBuilder.buildCommonNewData());
            JSONObject pJson = new JSONObject();

            // keywords is sent as classifyId, and currentPage is a String here, so the page goes
            // out as a JSON string, e.g. "2", rather than the number used in most builders.
            pJson.put("classifyId", keywords);
            pJson.put("page", currentPage);
            pJson.put("pageSize", 20);
            // type fills classifyLevel, whose allowed values are given by the trailing comment on
            // this line.
            pJson.put("classifyLevel", type);//1一级 2二级 3三级
            pJson.put("sort", sort);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getFansUserListBySubscribeId(int page, String subscribeId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Paged with a fixed pageSize of 20 and scoped by subscribeId.
            pJson.put("page", page);
            pJson.put("pageSize", 20);
            pJson.put("subscribeId", subscribeId);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getFansSubscribeListBySubscribeId(int page, int type, String id) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            pJson.put("page", page);
            // The int named type is written as pageSize, so the caller chooses the page size
            // through that argument; for example, (1, 30, "9") gives
            // {"page":1,"pageSize":30,"subscribeId":"9"}.
            pJson.put("pageSize", type);
            pJson.put("subscribeId", id);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getDianZanRecprdListBySubscribeId(int page, String subscribeId, String dianZanPersonId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Same fixed page size of 20 as the fans list, plus dianZanPersonId as described by
            // the trailing comment on that line.
            pJson.put("page", page);
            pJson.put("pageSize", 20);
            pJson.put("subscribeId", subscribeId);
            pJson.put("dianZanPersonId", dianZanPersonId);//用户自身id
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getDianZanTopUserListBySubscribeId(String subscribeId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();

            // Only subscribeId is sent; no paging keys are added.
            pJson.put("subscribeId", subscribeId);


            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getNewSubscribesByClassify(String keywords, String type) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Same keys as getSubscribesByClassify_v450 but without sort or paging; keywords is
            // the parent and type is the child.
            pJson.put("classifyParentId", keywords);
            pJson.put("classifyChildId", type);

            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    // 我的收藏

    public static String getCollectionTabList() {
        JSONObject json = null;
        try {
            // Sends only the envelope and an empty params object.
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String userFavorite(int page, String id) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Paging here uses pageNo, not page, with pageSize fixed at 20.
            pJson.put("moduleId", id);
            pJson.put("pageNo", page);
            pJson.put("pageSize", 20);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /*
    * 我收藏的会议*/

    public static String userMeetingFavorite(int page, String meetingId, String tabId, String id) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // meetingId goes to moduleId, tabId to type and id to orderId, with pageNo/pageSize
            // paging as in userFavorite.
            pJson.put("moduleId", meetingId);
            pJson.put("type", tabId);
            pJson.put("orderId", id);
            pJson.put("pageNo", page);
            pJson.put("pageSize", 20);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //  我的发布
    public static String userPublish(int page, String id, String selectPage) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // selectPage is sent as type, next to moduleId and pageNo paging.
            pJson.put("moduleId", id);
            pJson.put("type", selectPage);
            pJson.put("pageNo", page);
            pJson.put("pageSize", 20);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //草稿条数


    public static String getDraftCount() {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Empty params; the envelope alone selects the call.
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getDraftRecordList(int page) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // page/pageSize paging with the usual fixed size of 20.
            pJson.put("page", page);
            pJson.put("pageSize", 20);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getDraftDetail(String moduleId, String objectId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // The same moduleId/objectId pair is built by objectDetail below.
            pJson.put("moduleId", moduleId);
            pJson.put("objectId", objectId);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String saveDraftTitle(String topic, String id, String content, String type) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            pJson.put("topic", topic);
            pJson.put("id", id);
            pJson.put("content", content);
            // The argument named type is stored as contentText, next to the raw content string.
            pJson.put("contentText", type);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSubscribeTagList() {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            // Empty params, as in the other list fetches without filters.
            JSONObject pJson = new JSONObject();

            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String saveSubscribeTag(String codes) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // codes is sent under name.
            pJson.put("name", codes);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String batchDelete(List<String> list) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();

            // arrField names idList, the key holding the list; the List object is handed to put as
            // is rather than wrapped in a JSONArray.
            pJson.put("arrField", "idList");
            pJson.put("idList", list);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String saveDraftDetail(String tid, String url, List<String> list, List<String> list1) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // url is sent as shopwindowUrl.
            pJson.put("id", tid);
            pJson.put("shopwindowUrl", url);

            // Both lists are handed to put without a JSONArray wrapper, and the arrField value
            // below names both of their keys, comma-separated.
            pJson.put("identities", list);
            pJson.put("tagIds", list1);

            pJson.put("arrField", "identities,tagIds");

            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String saveArticleDraftDetail(String tid, List<String> list, String type, String codes, String extra, List<String> item, String extraP) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // list goes to classifyIds, codes to cover, extra to summary, item to tagIds and
            // extraP to workType.
            pJson.put("id", tid);
            pJson.put("classifyIds", list);


            pJson.put("type", type);
            pJson.put("cover", codes);

            pJson.put("summary", extra);
            pJson.put("tagIds", item);
            pJson.put("workType", extraP);

            // arrField names classifyIds and tagIds, the two keys that hold List values in this
            // body.
            pJson.put("arrField", "classifyIds,tagIds");

            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    //文章发表分类列表(多选)
    public static String getPublishClassifyList(String type) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // type is sent as moduleId, matching getModuleClassifyList_v450 but without the
            // identity field.
            pJson.put("moduleId", type);


            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    //文章重新上线

    public static String articleSetOnline(String tid, int isUsed) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // isUsed is an int and is written as a JSON number next to the String id.
            pJson.put("id", tid);
            pJson.put("isUsed", isUsed);


            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String articleDelete(String id) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Sends only the id; a null id leaves params empty.
            pJson.put("id", id);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String shopWindowSetOnline(String id, int index) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // The int named index is written as status.
            pJson.put("id", id);
            pJson.put("status", index);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String objectDetail(String moduleId, String objectId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Same params as getDraftDetail, under a different envelope only if
            // buildCommonNewData() returns a different one.
            pJson.put("moduleId", moduleId);
            pJson.put("objectId", objectId);

            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
    * 我的展示卡-归属人列表
    * */

    public static String queryBelongUserDetailByPage(int page, String userId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // userId is sent as receiveUserId, paged 20 per page.
            pJson.put("receiveUserId", userId);
            pJson.put("page", page);
            pJson.put("pageSize", 20);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String queryBelongUserDetail(String userId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Same receiveUserId key as the paged version, without paging.
            pJson.put("receiveUserId", userId);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String queryShareRecordByPage(int page, String type) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // cardType is added only for a non-empty type; null or "" omits it, and paging keys
            // are always present.
            if (!TextUtils.isEmpty(type))
                pJson.put("cardType", type);
            pJson.put("page", page);
            pJson.put("pageSize", 20);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String walletCenter() {
        JSONObject json = null;
        try {
            // Empty params body.
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getProductList(int page, String type) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // type is sent as sortOrder, with pageSize fixed at 20.
            pJson.put("sortOrder", type);
            pJson.put("page", page);
            pJson.put("pageSize", 20);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
     * 根据省份获取卡片
     *
     */
    public static String getProductListByCard(int page, String code) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // The page is written twice, once as currentPage/countPerPage and once as
            // page/pageSize, both with size 30, so page 2 gives currentPage 2, page 2,
            // countPerPage 30 and pageSize 30.
            pJson.put("currentPage", page);
            pJson.put("countPerPage", 30);
            pJson.put("page", page);
            pJson.put("pageSize", 30);
            // code goes to card.
            pJson.put("card", code);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /*
    订单列表
    * */
    public static String queryAiyiCardOrderPage(int page) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Plain page/pageSize paging with size 20.
            pJson.put("page", page);
            pJson.put("pageSize", 20);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getBillList(int page, String type) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();

            // type is sent as a string, so a numeric type must be passed as text.
            pJson.put("type", type);
            pJson.put("page", page);
            pJson.put("pageSize", 20);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String loadReceiving(String id) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Only the id is sent.
            pJson.put("id", id);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /*
    订单评价
   */
    public static String evaluation(String orderId, String id, String level, String content, String images) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();

            // The argument named orderId is stored as productId, and id is stored as orderId, so
            // callers pass the product id first and the order id second.
            pJson.put("productId", orderId);
            pJson.put("orderId", id);
            pJson.put("level", level);
            pJson.put("content", content);
            // images is a single String passed as is; any list of images must already be joined by
            // the caller.
            pJson.put("images", images);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String commonSetData(int page) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Generic paged body with a fixed size of 20 and no filters.
            pJson.put("page", page);
            pJson.put("pageSize", 20);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /*
    申请种子用户*/

    public static String addSeedUser(String compony, String addr, String jobTitle,
                                     String user, String erectInvate, String seanchInvate) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // compony goes to name, addr to workAddr, jobTitle to postName, user to accountNo,
            // erectInvate to applyDiscount and seanchInvate to applyReason.
            pJson.put("name", compony);
            pJson.put("workAddr", addr);
            pJson.put("postName", jobTitle);
            pJson.put("accountNo", user);
            pJson.put("applyDiscount", erectInvate);
            pJson.put("applyReason", seanchInvate);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
  *种子用户订单列表
   */
    public static String getSeedUserOrderList(int page, String uid) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // uid is sent under account_no, a snake-case key, while the other builders use
            // camelCase.
            pJson.put("account_no", uid);
            pJson.put("page", page);
            pJson.put("pageSize", 20);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return null;
    }

    public static String getHonorAnnualActivityList(String subscribeId, String activityId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Both ids are Strings; either one drops out when null.
            pJson.put("subscribeId", subscribeId);
            pJson.put("activityId", activityId);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getHonorActivityList(String subscribeId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Sends subscribeId alone.
            pJson.put("subscribeId", subscribeId);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getHonorList(String subscribeId, String activityId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Same two keys as getHonorAnnualActivityList.
            pJson.put("subscribeId", subscribeId);
            pJson.put("activityId", activityId);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // type 为 "1" 时按指定用户查询勋章墙
    public static String getMyMedalWall(String type, String medalUserId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // type.equals is called directly, so a null type throws NullPointerException, which
            // escapes the JSONException catch; any type other than "1" leaves params empty.
            if (type.equals("1")) {
                pJson.put("medalUserId", medalUserId);
            }
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMyMedalDetail(String id, String medalTypeId, String medalUserId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // All three ids are written unconditionally; nulls simply drop out.
            pJson.put("medalTypeId", medalTypeId);
            pJson.put("id", id);
            pJson.put("medalUserId", medalUserId);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getShareData(String id, String medalUserId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // linkUrl is a fixed literal, while id and medalUserId are added only when non-empty,
            // so (null, "7") gives {"linkUrl":...,"medalUserId":"7"}.
            pJson.put("linkUrl", "");
            if (!TextUtils.isEmpty(id))
                pJson.put("id", id);
            if (!TextUtils.isEmpty(medalUserId))
                pJson.put("medalUserId", medalUserId);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getNotParams() {
        JSONObject json = null;
        try {
            // A shared empty-params body for calls that need no arguments.
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAssociationHomePageTab(String associationId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Sends associationId alone.
            pJson.put("associationId", associationId);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAssociationHomePageList(String classifyId, String associationId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Same two keys as generateAssociationChannelData and getArticleClassifyTabList; only
            // the caller's choice of method differs.
            pJson.put("associationId", associationId);
            pJson.put("classifyId", classifyId);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String generateAssociationChannelData(String classifyId, String associationId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Identical params to getAssociationHomePageList.
            pJson.put("associationId", associationId);
            pJson.put("classifyId", classifyId);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMyClassify(String moduleId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Sends moduleId alone.
            pJson.put("moduleId", moduleId);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String updateMyAssociationUser(String editType, String associationId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // editType is a String here, so it is sent as a JSON string; addMyAssociationUser
            // sends the same key as a number.
            pJson.put("editType", editType);
            pJson.put("associationId", associationId);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMoreResultAssociation(int page, String associationId, String classifyId, String classifyLevel,
                                                  String order, String status, String tradeType) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // page and the fixed pageSize of 20 come first; classifyLevel and order are always
            // written, and null values still drop out.
            pJson.put("page", page);
            pJson.put("pageSize", 20);
            pJson.put("associationId", associationId);
            pJson.put("classifyId", classifyId);
            pJson.put("classifyLevel", classifyLevel);
            pJson.put("order", order);
            // status and tradeType are added only when non-empty, so "" and null both omit them.
            if (!TextUtils.isEmpty(status))
                pJson.put("status", status);
            if (!TextUtils.isEmpty(tradeType))
                pJson.put("tradeType", tradeType);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getArticleClassifyTabList(String associationId, String classifyId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Same associationId/classifyId pair as the home page builders.
            pJson.put("associationId", associationId);
            pJson.put("classifyId", classifyId);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMoreResultClassAssociation(String associationId, String classifyId, String classifyLevel,
                                                       String status, String tradeType) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Same filters as getMoreResultAssociation, but without paging or order.
            pJson.put("associationId", associationId);
            pJson.put("classifyId", classifyId);
            pJson.put("classifyLevel", classifyLevel);
            // As in the paged version, empty status or tradeType is left out.
            if (!TextUtils.isEmpty(status))
                pJson.put("status", status);
            if (!TextUtils.isEmpty(tradeType))
                pJson.put("tradeType", tradeType);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSearchResultList(int page, String associationName) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // associationName is the search text, with the usual 20-per-page paging.
            pJson.put("page", page);
            pJson.put("pageSize", 20);
            pJson.put("associationName", associationName);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String addMyAssociationUser(int editType, String associationId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // editType is an int here, written as a JSON number, unlike the String variant in
            // updateMyAssociationUser.
            pJson.put("editType", editType);
            pJson.put("associationId", associationId);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSelectionCountsByPrize(String activityId, String provinceCode) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Both keys are Strings; a null provinceCode drops out.
            pJson.put("activityId", activityId);
            pJson.put("provinceCode", provinceCode);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSelectionGroupsAndUsers(String activityId, String provinceCode, String prizeId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Extends getSelectionCountsByPrize with prizeId.
            pJson.put("activityId", activityId);
            pJson.put("provinceCode", provinceCode);
            pJson.put("prizeId", prizeId);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSelectionUserInfo(String asrId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Sends asrId alone.
            pJson.put("asrId", asrId);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAnnualSelection(int page, String keywords) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // keywords drops out when null, while page and the fixed pageSize of 20 remain.
            pJson.put("page", page);
            pJson.put("pageSize", 20);
            pJson.put("keywords", keywords);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSelectionCountsByArea(String activityId) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Sends activityId alone.
            pJson.put("activityId", activityId);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String querySignRank(int page) {
        JSONObject json = null;
        try {
            json = new JSONObject(buildCommonNewData());
            JSONObject pJson = new JSONObject();
            // Only page is sent, with no pageSize key, unlike the other paged builders here.
            pJson.put("page", page);
            json.put("params", pJson);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
