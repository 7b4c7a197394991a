/*
 * Builds the JSON request bodies for the equipment-repair network calls, with one static method
 * per call, each returning the body as a string. Every method takes the same path: it parses the
 * string from the inherited buildCommonNewData() into a JSONObject, fills a fresh params object
 * with its arguments under fixed keys, stores that object under "params", and serializes the
 * whole. No state is kept between calls, so the methods can be called in any order, and each call
 * reads buildCommonNewData() again. On a JSONException the stack trace is printed and null is
 * returned, so callers must check for null before sending.
 */
package com.torsarex.app.hyg_equipment.net;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;
import com.torsarex.app.hyg_equipment.module.RepairOrderInner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and hold no fields. A new request method should repeat the same steps:
 * parse a new envelope from buildCommonNewData(), build a new params object, put the values,
 * return toString(), and return null on JSONException.
 */
public class EquiomentRequestEntityBuilder extends BaseRequestEntityBuilder {

    /**
     * 获取小视频上传地址
     *
     * @return
     */
    public static String setVideoParams() {
        JSONObject userJSon = null;
        try {
            // Sends an empty params object, so the body is the common envelope plus "params":{}.
            // No argument can change it.
            userJSon = new JSONObject(buildCommonNewData());
            // JSONObject.put replaces any mapping already held under a key, so a "params" key
            // coming from the common envelope would be overwritten here rather than merged.
            userJSon.put("params", new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning null instead of a partly built body means a failed parse never produces a
            // request without its envelope. userJSon stays unused in that case.
            return null;
        }
        // Serialized fresh on every call, so the string reflects whatever buildCommonNewData()
        // returned at this moment.
        return userJSon.toString();
    }

    /**
     * 登录和退出接口必须传的参数
     *
     * @return
     */
    public static String getNotParams() {
        JSONObject userJSon = null;
        try {
            // Builds a body identical to setVideoParams(). The two methods share no code, so a
            // change to one does not reach the other.
            userJSon = new JSONObject(buildCommonNewData());
            userJSon.put("params", new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }

    /**
     * In org.json, put with a null value removes the key instead of storing JSON null. A null
     * productLineId therefore yields "params":{}, and the same holds for every nullable string
     * argument in this class.
     */
    public static String setHospitalOrderTagList(String productLineId) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            params.put("productLineId", productLineId);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }

    /**
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @return
     */
    public static String setTimeParams(String beginTime, String endTime) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // Both times are passed through as the caller's strings, with no format or order
            // check. For example, setTimeParams("a", "b") gives params
            // {"beginTime":"a","endTime":"b"}.
            params.put("beginTime", beginTime);
            params.put("endTime", endTime);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }

    /**
     * @param beginTime       开始时间
     * @param endTime         结束时间
     * @param orderStatus     订单状态
     * @param publishUserName 发布人ID
     * @return
     */
    public static String setTimeParams2(String beginTime, String endTime, String publishUserName, String orderStatus) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            params.put("beginTime", beginTime);
            params.put("endTime", endTime);
            params.put("orderStatus", orderStatus);
            // The publishUserName argument is stored under the key "publishUserId". The receiver
            // sees only that key name.
            params.put("publishUserId", publishUserName);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }

    /**
     * This gives the same params as the four-argument overload called with a null orderStatus,
     * because a null value is never stored. Both leave the orderStatus key out entirely.
     */
    public static String setTimeParams2(String beginTime, String endTime, String publishUserName) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            params.put("beginTime", beginTime);
            params.put("endTime", endTime);
            params.put("publishUserId", publishUserName);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }

    /**
     * 保存维修工程师身份
     *
     * @param bxIdentity
     * @return
     */
    public static String saveEngineerIdentity(String bxIdentity) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // A single-key body. bxIdentity is sent as the caller's string without checks.
            params.put("bxIdentity", bxIdentity);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }

    //电话拨打维修公司
    public static String telCompany(String companyId, String telNo, String telName, String uniqueId) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // The four values go under keys matching their argument names. uniqueId also appears
            // in telEngineer and hitBaoxiuCompanyCrad, so all three calls carry the same
            // identifier key.
            params.put("companyId", companyId);
            params.put("telNo", telNo);
            params.put("telName", telName);
            params.put("uniqueId", uniqueId);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }

    /**
     * 插入拨打电话记录
     *
     * @return
     */
    public static String insertOrderTelRecord(String orderId, String repairUserId) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // The order goes under "orderId" here. setTopByOrder, setStarFlagByOrder, urgeOrder
            // and acceptOrder use "id" for an order instead, so keys cannot be swapped between
            // these builders.
            params.put("orderId", orderId);
            params.put("repairUserId", repairUserId);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }


    //电话拨打工程师
    public static String telEngineer(String engineerId, String uniqueId) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // Same shape as hitBaoxiuCompanyCrad, but with an engineer id in place of a company
            // id.
            params.put("engineerId", engineerId);
            params.put("uniqueId", uniqueId);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }

    /**
     * 点开名片记录
     *
     * @param companyId
     * @param uniqueId
     * @return
     */
    public static String hitBaoxiuCompanyCrad(String companyId, String uniqueId) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // Carries the same companyId and uniqueId keys as telCompany, without the phone
            // fields.
            params.put("companyId", companyId);
            params.put("uniqueId", uniqueId);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }


    public static String getBaoxiuBanner() {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // The only value is the constant typeCode, so every call produces the same params
            // whatever the envelope holds.
            params.put("typeCode", "repairBottomBanner");
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }


    public static String setTopByProductLine(String productLineId, String topStatus) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            params.put("productLineId", productLineId);
            // topStatus is forwarded as a string and is not validated. setTopByHospitalDept and
            // setTopByOrder send it the same way.
            params.put("topStatus", topStatus);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }


    public static String setTopByHospitalDept(String hospitalDeptId, String topStatus) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // Identical in shape to setTopByProductLine, with hospitalDeptId as the target key.
            params.put("hospitalDeptId", hospitalDeptId);
            params.put("topStatus", topStatus);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }


    public static String cancelOrderByPublishUser(String id, String cancelReason) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // The order is keyed as "id", matching setTopByOrder, setStarFlagByOrder and
            // urgeOrder.
            params.put("id", id);
            params.put("repairCompanyId", cancelReason);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }


    /**
     * 订单置顶
     *
     * @param id
     * @param topStatus
     * @return
     */
    public static String setTopByOrder(String id, String topStatus) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            params.put("id", id);
            // For example, setTopByOrder("7", "1") gives params {"id":"7","topStatus":"1"}.
            params.put("topStatus", topStatus);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }


    /**
     * 订单星标
     *
     * @param id
     * @param starFlag
     * @return
     */
    public static String setStarFlagByOrder(String id, String starFlag) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            params.put("id", id);
            // starFlag is a string, so a flag value must be formatted by the caller. A null
            // starFlag drops the key.
            params.put("starFlag", starFlag);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }


    /**
     * 订单催单操作
     *
     * @param id
     * @return
     */
    public static String urgeOrder(String id) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // Only the order id is sent, so urgeOrder needs no other state.
            params.put("id", id);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }


    public static String getModelList(String productLineId, String baoxiuCompanyId) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            params.put("productLineId", productLineId);
            // Either id may be null, and its key is then left out of params.
            params.put("baoxiuCompanyId", baoxiuCompanyId);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }


    public static String getCompanyListBySort(String productLineId) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // Builds the same params as setHospitalOrderTagList, a lone productLineId.
            params.put("productLineId", productLineId);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }


    public static String serchBaoxiuCompany(int pageNo, String keywords) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            params.put("keywords", keywords);
            // pageSize is the fixed string "20", while pageNo is stored through put(String, int)
            // as a JSON number. For example, serchBaoxiuCompany(3, "k") gives
            // {"keywords":"k","pageSize":"20","pageNo":3}.
            params.put("pageSize", "20");
            params.put("pageNo", pageNo);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }

    /**
     * 保存我关注
     *
     * @param companyIds
     * @return
     */
    public static String saveMyAttention(String companyIds) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            params.put("companyIds", companyIds);
            // arrField holds the name of the key companyIds. publishOrder, signOrder, repairOrder
            // and getUserExtendInfo add the same marker for their own keys, and the names must
            // match those keys exactly.
            params.put("arrField", "companyIds");
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }

    /**
     * 首页
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    public static String getPageSizeList(int pageNo, int pageSize) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // Both ints become JSON numbers with no range check, so zero or negative values are
            // sent as they are.
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }


    public static String getLetterCompanyCardPage(String letter,int pageNo, int pageSize) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            params.put("pageNo", pageNo);
            // letter is a free string beside the two paging numbers. A null letter leaves that key
            // out.
            params.put("letter", letter);
            params.put("pageSize", pageSize);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }

    /**
     * 我的订单页面下订单列表
     *
     * @param orderStatus
     * @param pageNo
     * @param pageSize
     * @return
     */
    public static String queryOrderByPage2(String beginTime, String endTime, String orderStatus, int pageNo, int pageSize) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // Paging here uses the key "pageNo". The inner-order builders queryInnerOrderByPage
            // and queryInnerOrderByPage2 use "page" instead.
            params.put("pageNo", pageNo);
            params.put("beginTime", beginTime);
            params.put("endTime", endTime);
            params.put("orderStatus", orderStatus);
            params.put("pageSize", pageSize);

            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }

    /**
     * 我的订单页面下订单列表
     *
     * @param orderStatus
     * @param pageNo
     * @param pageSize
     * @return
     */
    public static String queryOrderByPage(String orderStatus, int pageNo, int pageSize) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            params.put("pageNo", pageNo);
            // Same as queryOrderByPage2 without the time keys. Those keys are absent, not null.
            params.put("orderStatus", orderStatus);
            params.put("pageSize", pageSize);

            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }


    /**
     * 内包订单列表
     *
     * @param orderStatus
     * @param page
     * @param pageSize
     * @return
     */
    public static String queryInnerOrderByPage2(String publishUserName, String beginTime, String endTime, String orderStatus, int page, int pageSize) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // publishUserName is stored under "publishUserId", and the page number is stored under
            // "page" rather than "pageNo".
            params.put("publishUserId", publishUserName);
            params.put("page", page);
            params.put("beginTime", beginTime);
            params.put("endTime", endTime);
            params.put("orderStatus", orderStatus);
            params.put("pageSize", pageSize);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }

    /**
     * 内包订单列表
     *
     * @param orderStatus
     * @param page
     * @param pageSize
     * @return
     */
    public static String queryInnerOrderByPage(String orderStatus, int page, int pageSize) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // Uses the "page" key like queryInnerOrderByPage2, unlike queryOrderByPage, which
            // takes the same arguments but sends "pageNo".
            params.put("page", page);
            params.put("orderStatus", orderStatus);
            params.put("pageSize", pageSize);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }

    /**
     * 依据手机号和条件查询订单列表
     *
     * @param pageNo
     * @param pageSize
     * @param productLineId
     * @param hospitalProvinceCode
     * @param hospitalCityCode
     * @param orderStatus
     * @return
     */
    public static String queryVisitorOrderListByPage(int pageNo, int pageSize, String productLineId, String hospitalProvinceCode, String hospitalCityCode, String orderStatus) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // The two page numbers are JSON numbers. Each of the four string filters is left out
            // of params when null.
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            params.put("productLineId", productLineId);
            params.put("hospitalProvinceCode", hospitalProvinceCode);
            params.put("hospitalCityCode", hospitalCityCode);
            params.put("orderStatus", orderStatus);

            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }


    public static String queryOrderStatusInfoByVisitor( String productLineId, String hospitalProvinceCode, String hospitalCityCode) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // Same filter keys as queryVisitorOrderListByPage, but without paging or orderStatus.
            params.put("productLineId", productLineId);
            params.put("hospitalProvinceCode", hospitalProvinceCode);
            params.put("hospitalCityCode", hospitalCityCode);

            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }


    public static String queryProductLineCityInfo(String productLineId, String hospitalProvinceCode, String hospitalCityCode,String orderStatus) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            params.put("productLineId", productLineId);
            params.put("hospitalProvinceCode", hospitalProvinceCode);
            params.put("hospitalCityCode", hospitalCityCode);
            // Adds orderStatus to the three filters used by queryOrderStatusInfoByVisitor.
            params.put("orderStatus", orderStatus);

            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }


    /**
     * 发布订单第一步内容
     *
     * @param type             保内：bn 保外：bw两种都：bnbw
     * @param productLineId
     * @param productLineName
     * @param baoxiuCompanyId
     * @param baoxiuCompanyName
     * @param productModel
     * @param faultDesc        故障描述
     * @param audioUrl
     * @param videoUrl
     * @param imageUrlList
     * @param budgetId
     * @param hospitalName
     * @param hospitalAddress
     * @param hospitalLongitude
     * @param hospitalLatitude
     * @param hospitalDeptId
     * @param hospitalDeptName
     * @param publishUserName
     * @param publishUserPhone
     * @param linkUserName
     * @param linkUserPhone
     * @param audioTimeLength
     * @return
     */
    public static String publishOrder(
            String type,
            String guaranteeStatus,
            String productLineId,
            String productLineName,
            String baoxiuCompanyId,
            String baoxiuCompanyName,
            String productModel,
            String faultDesc,
            String audioUrl,
            String videoUrl,
            String imageUrlList,
            String budgetId,
            String hospitalName,
            String hospitalAddress,
            String hospitalLongitude,
            String hospitalLatitude,
            String hospitalDeptId,
            String hospitalDeptName,
            String publishUserName,
            String publishUserPhone,
            String linkUserName,
            String linkUserPhone,
            String audioTimeLength) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // Each of the 23 arguments goes under the key of the same name, so the argument order
            // at call sites must match the signature exactly. All are strings, so coordinates and
            // audioTimeLength must be formatted by the caller.
            params.put("type", type);
            params.put("guaranteeStatus", guaranteeStatus);
            params.put("productLineId", productLineId);
            params.put("productLineName", productLineName);
            params.put("baoxiuCompanyId", baoxiuCompanyId);
            params.put("baoxiuCompanyName", baoxiuCompanyName);
            params.put("productModel", productModel);
            params.put("faultDesc", faultDesc);
            params.put("audioUrl", audioUrl);
            params.put("videoUrl", videoUrl);
            params.put("imageUrlList", imageUrlList);
            params.put("budgetId", budgetId);
            params.put("hospitalName", hospitalName);
            params.put("hospitalAddress", hospitalAddress);
            params.put("hospitalLongitude", hospitalLongitude);
            params.put("hospitalLatitude", hospitalLatitude);
            params.put("hospitalDeptId", hospitalDeptId);
            params.put("hospitalDeptName", hospitalDeptName);
            params.put("publishUserName", publishUserName);
            params.put("publishUserPhone", publishUserPhone);
            params.put("linkUserName", linkUserName);
            params.put("linkUserPhone", linkUserPhone);
            params.put("audioTimeLength", audioTimeLength);
            // Marks imageUrlList in arrField. imageUrlList itself is a single string built by the
            // caller.
            params.put("arrField", "imageUrlList");
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }

    /**
     * 签到
     *
     * @param orderId
     * @param signDistance      距离
     * @param signRepairAddress 签到地址
     * @param signUpAddress     当前地址
     * @param signLongitude     签到位置经度
     * @param signLatitude      签到位置纬度
     * @param signImageUrlList  签到图片
     * @return
     */
    public static String signOrder(String orderId, String signDistance, String signRepairAddress, String signUpAddress, String signLongitude, String signLatitude, String signImageUrlList) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // The order is keyed as "orderId" here, unlike acceptOrder, which uses "id".
            params.put("orderId", orderId);
            params.put("signDistance", signDistance);
            params.put("signRepairAddress", signRepairAddress);
            params.put("signUpAddress", signUpAddress);
            params.put("signLongitude", signLongitude);
            params.put("signLatitude", signLatitude);
            params.put("signImageUrlList", signImageUrlList);
            // Marks signImageUrlList in arrField, as publishOrder does for its image list.
            params.put("arrField", "signImageUrlList");
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }


    /**
     * 接单
     *
     * @param orderId
     * @return
     */
    public static String acceptOrder(String orderId, String repairUserId) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // Only the order id is placed in params, under the key "id".
            params.put("id", orderId);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }


    /**
     * 维修操作
     *
     * @param orderId              订单ID
     * @param repairStatus         维修状态：5、已完成 7、延期维修 ，8、配件采购中，9、厂商上门维修中
     * @param repairEndDate        维修完成时间
     * @param failureDesc          故障描述
     * @param failureReason        故障原因
     * @param repairDesc           维修描述
     * @param repairImageUrlList   维修图片
     * @param partChange           是否更换配件：true是  false否
     * @param partName             配件名称
     * @param partModel            配件型号
     * @param partNo               配件编号
     * @param partFailUrlList      旧件图片
     * @param partNewUrlList       新件图片
     * @param partCount            配件数量
     * @param repairObCode         保内外：bn 保内，bw保外
     * @param repairGuaranteeStartDate 维修保修开始时间
     * @param repairGuaranteeEndDate   维修保修结束时间
     * @param repairGuaranteeMonth     维修保修月数
     */
    public static String repairOrder(String orderId, String repairStatus, String repairEndDate,
                                     String failureDesc, String failureReason, String repairDesc, String repairImageUrlList,
                                     String partChange, String partName, String partModel, String partNo, String partFailUrlList,
                                     String partNewUrlList, String partCount, String repairObCode, String repairGuaranteeStartDate,
                                     String repairGuaranteeEndDate, String repairGuaranteeMonth) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // The 18 arguments go one for one under keys of the same name. partChange and
            // partCount are strings, so per the javadoc partChange travels as the text "true" or
            // "false" rather than as a JSON boolean.
            params.put("orderId", orderId);
            params.put("repairStatus", repairStatus);
            params.put("repairEndDate", repairEndDate);
            params.put("failureDesc", failureDesc);
            params.put("failureReason", failureReason);
            params.put("repairDesc", repairDesc);
            params.put("repairImageUrlList", repairImageUrlList);
            params.put("partChange", partChange);
            params.put("partName", partName);
            params.put("partModel", partModel);
            params.put("partNo", partNo);
            params.put("partFailUrlList", partFailUrlList);
            params.put("partNewUrlList", partNewUrlList);
            params.put("partCount", partCount);
            params.put("repairObCode", repairObCode);
            params.put("repairGuaranteeStartDate", repairGuaranteeStartDate);
            params.put("repairGuaranteeEndDate", repairGuaranteeEndDate);
            params.put("repairGuaranteeMonth", repairGuaranteeMonth);
            // Three key names, comma-separated with no spaces. Renaming any of those keys means
            // editing this string to match.
            params.put("arrField", "repairImageUrlList,partFailUrlList,partNewUrlList");
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }

    /**
     * 内包维修操作
     *
     * @param repairOrderNew
     * @return
     */
    public static String repairOrderInner(RepairOrderInner repairOrderNew) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            // The params come from Gson serializing the RepairOrderInner and parsing that text
            // back into a JSONObject. Keys therefore follow how Gson maps that class, and a
            // default Gson instance leaves out null fields. A parse failure returns null like the
            // other methods.
            userJSon.put("params", new JSONObject(new Gson().toJson(repairOrderNew)));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }

    /**
     * 获取大视频的上传凭证
     *
     * @param title
     * @param fileName
     * @return
     */
    public static String createUploadVideo(String title, String fileName) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            params.put("title", title);
            params.put("fileName", fileName);
            // transCode is stored as the JSON number 1, not a string, and is the same on every
            // call.
            params.put("transCode", 1);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }

    /**
     * 获取最新用户信息
     *
     * @param names
     * @return
     */
    public static String getUserExtendInfo(String names) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            params.put("names", names);
            // names is one string, and arrField points back at it, as in saveMyAttention.
            params.put("arrField", "names");
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }

    /**
     * 获取大视频上传状态
     *
     * @param videoId
     * @return
     */
    public static String getMezzanineInfo(String videoId) {
        JSONObject userJSon;
        try {
            userJSon = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // Sends only the videoId. A null videoId yields empty params.
            params.put("videoId", videoId);
            userJSon.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userJSon.toString();
    }
}
