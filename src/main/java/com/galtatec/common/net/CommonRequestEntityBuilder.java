/*
 * Builds the JSON request bodies, as strings, that the app sends for likes, favorites, coupons,
 * pre-payment and payment info, orders, addresses, wallet codes, version checks and upload
 * credentials. Every method follows one pattern. It parses the envelope string returned by the
 * inherited buildCommonData or buildCommonNewData into a JSONObject. It then fills a fresh params
 * object with its arguments plus a few fixed values, nests that under the key "params" and
 * serializes the whole. The methods keep no state of their own, so they can be called in any
 * order. A JSONException, such as an envelope string that does not parse, is printed and turns
 * into a null return, so callers must handle null.
 */
package com.galtatec.common.net;

import com.galtatec.common.utils.CommonPreferencesUtils;
import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseRequestEntityBuilder to reach its envelope helpers. Every method here is static and
 * returns either a complete body string or null.
 */
public class CommonRequestEntityBuilder extends BaseRequestEntityBuilder {

    /**
     * 点赞(版本2.7之后的接口)
     *
     * @param id          id(咨询，职位等的id)
     * @param type        类型(1：职位 2：企业 3：咨询 4：问答 5：宣讲会  6：残联资讯  7：平台公告  )
     * @param controlflag 控制标识(1增加，10删除)
     */
    public static String addOrDeleteDianzan(String id, int type, int controlflag) {

        // The envelope comes from buildCommonData given an interface name, not from the
        // argument-free buildCommonNewData used by most builders below. Changing that string
        // changes the envelope this request is built on.
        try {
            JSONObject jsonObject = new JSONObject(buildCommonData("addOrDeleteDianzan_v27"));
            JSONObject dataObject = new JSONObject();

            // org.json drops a key when put is given a null value, so a null id leaves "id" out of
            // params instead of sending null. The int fields are always written, and nothing
            // checks that controlflag is one of its documented values.
            dataObject.put("id", id);
            dataObject.put("type", type);
            dataObject.put("controlflag", controlflag);

            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null tells the caller that no body could be built; no partial JSON is ever returned.
        return null;
    }

    /**
     * 收藏(版本2.7之后的接口)
     *
     * @param id          id(咨询，职位等的id)
     * @param type        类型(1：职位 2：企业 3：咨询 4：问答 5：宣讲会  6：残联资讯  7：平台公告  )
     * @param controlflag 控制标识(1增加，10删除)
     */
    public static String addOrDeleteFavorite(String id, int type, int controlflag) {

        try {
            // Same envelope scheme as addOrDeleteDianzan but with its own interface name, so the
            // two requests differ only in that name and the extra smallType key.
            JSONObject jsonObject = new JSONObject(buildCommonData("addOrDeleteFavorite_v27"));
            JSONObject dataObject = new JSONObject();

            dataObject.put("id", id);
            dataObject.put("type", type);
            dataObject.put("controlflag", controlflag);
            // smallType is always written, with an empty string, so the key is present in every
            // favorite request.
            dataObject.put("smallType", "");

            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 点赞
     *
     * @param type     类型(1：手机店 2：房车在售数量)
     * @param objectId 对象ID
     * @param flag     0取消点赞 1点赞
     */
    public static String dianZanAdd(String objectId, int type, int flag) {

        try {
            // Built on buildCommonNewData with the keys objectId and flag rather than id and
            // controlflag, so this body and the one from addOrDeleteDianzan are not
            // interchangeable.
            JSONObject jsonObject = new JSONObject(buildCommonNewData());
            JSONObject dataObject = new JSONObject();

            dataObject.put("objectId", objectId);
            dataObject.put("type", type);
            dataObject.put("flag", flag);

            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取优惠券列表
     *
     * @param pageNo 页码
     * @param status 0 未使用 1 已使用 2 已失效
     */
    public static String getMyCouponList(int pageNo, int status) {

        try {
            JSONObject jsonObject = new JSONObject(buildCommonNewData());
            JSONObject dataObject = new JSONObject();

            dataObject.put("pageNo", pageNo);
            // Page size is fixed at 20 here and in the other paged builders; callers choose only
            // the page number and status.
            dataObject.put("pageSize", 20);
            dataObject.put("status", status);

            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取可用的优惠券数量和不能用的优惠券数量接口
     */
    public static String getMyCouponCountList() {
        try {
            JSONObject jsonObject = new JSONObject(buildCommonNewData());
            JSONObject dataObject = new JSONObject();
            // The params object stays empty, so the body is the envelope plus "params":{}; the key
            // is still sent.
            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 商家券列表接口(新版，包括领券中心、店铺优惠券、套餐优惠券、车辆详情优惠券)
     *
     * @param businessType 业务类型(0 领券中心，1 公告、关注平台号、关注关联企业、帮扶专员超链接等，2 店铺优惠券，3 商品优惠券，4 套餐优惠券，5 商品详情优惠券，6 车辆详情优惠券)
     * @param businessId   业务id(领券中心业务类型为0时不传，公告、关注平台号、关注关联企业、帮扶专员超链接等业务类型为1时传公告ID，店铺优惠券业务类型为2时传企业ID，商品优惠券业务类型为3时传商品ID，套餐优惠券业务类型为4时传套餐ID，商品详情优惠券业务类型为5时传商品批次ID，车辆详情优惠券业务类型为6时传车辆ID)
     */
    public static String getBusinessCouponList(int pageNo, String businessType, String businessId) {

        try {
            JSONObject jsonObject = new JSONObject(buildCommonNewData());
            JSONObject dataObject = new JSONObject();

            dataObject.put("pageNo", pageNo);
            dataObject.put("pageSize", 20);
            dataObject.put("businessType", businessType);
            // Passing null for businessId leaves the key out entirely, which matches the
            // documented rule that no id is sent for the coupon-center case (businessType "0").
            dataObject.put("businessId", businessId);
            dataObject.put("productPrice", "199");

            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 领券接口(新)
     *
     * @param couponProTemplateId 券模管理模板id
     */
    public static String getCoupon(String couponProTemplateId) {

        try {
            JSONObject jsonObject = new JSONObject(buildCommonNewData());
            JSONObject dataObject = new JSONObject();

            dataObject.put("couponProTemplateId", couponProTemplateId);

            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 预支付信息获取接口(新)
     *
     * @param moduleId            模块Id(0 钱包充值商品，1 商品，2 店铺入驻，3 发通告，4 风采展示，5 全职入驻，6 兼职入驻，7 帮扶入驻，8 二手残疾用品金额支付押金，9 出租房金额支付押金，10 二手车金额支付押金，11 二手房金额支付押金，12 个人/单个车辆新增，13 余额提现，16 供应商权益充值)
     * @param objectId            mooduleId（机构/商品Id/套餐id）
     * @param useMemberDiscount   是否使用会员折扣(0不使用1使用)
     * @param useCoupon           是否使用优惠券(true/false)
     * @param couponId            优惠券id
     * @param payMethod           支付方式
     * @param amount              金额
     * @param productNum          数量
     * @param presentedAmount     赠送的余额
     * @param useCard             是否使用权益卡
     * @param card                权益卡信息
     */
    public static String preOrderInfo(String moduleId, String objectId, boolean useMemberDiscount, boolean useCoupon,
                                      String couponId, String payMethod, String amount, String presentedAmount,
                                      String productNum, boolean useCard, String card) {

        try {
            JSONObject jsonObject = new JSONObject(buildCommonNewData());
            JSONObject dataObject = new JSONObject();

            dataObject.put("moduleId", moduleId);
            dataObject.put("objectId", objectId);
            // The boolean flags are written as JSON true/false, not 0/1. Amounts and counts stay
            // strings, so they are sent exactly as formatted, e.g. "12.50" stays "12.50".
            dataObject.put("useMemberDiscount", useMemberDiscount);
            dataObject.put("useCoupon", useCoupon);
            // Any null string argument, such as couponId when no coupon is chosen, leaves its key
            // out of params.
            dataObject.put("couponId", couponId);
            dataObject.put("payMethod", payMethod);
            dataObject.put("amount", amount);
            dataObject.put("productNum", productNum);
            dataObject.put("presentedAmount", presentedAmount);
            dataObject.put("useCard", useCard);
            dataObject.put("card", card);

            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 预支付信息获取接口(新)
     *
     * @param moduleId            模块Id(0 钱包充值商品，1 商品，2 店铺入驻，3 发通告，4 风采展示，5 全职入驻，6 兼职入驻，7 帮扶入驻，8 二手残疾用品金额支付押金，9 出租房金额支付押金，10 二手车金额支付押金，11 二手房金额支付押金，12 个人/单个车辆新增，13 余额提现，16 供应商权益充值)
     * @param objectId            mooduleId（机构/商品Id/套餐id）
     * @param orderItemIds        订单项目ID列表
     */
    public static String preOrderInfoTop100(String moduleId, String objectId, ArrayList<String> orderItemIds) {

        try {
            JSONObject jsonObject = new JSONObject(buildCommonNewData());
            JSONObject dataObject = new JSONObject();

            dataObject.put("moduleId", moduleId);
            dataObject.put("objectId", objectId);
            // Copies the ids into a JSON array in list order, e.g. ["a","b"]. An empty list sends
            // an empty array. A null list throws NullPointerException from the loop, which the
            // JSONException catch does not handle.
            JSONArray orderItemIdsArray = new JSONArray();
            for (String orderItemIdsString : orderItemIds) {
                orderItemIdsArray.put(orderItemIdsString);
            }
            dataObject.put("orderItemIds", orderItemIdsArray);

            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 订单可用的优惠券列表获取接口(新)
     *
     * @param pageNo              页码
     * @param businessType        业务类型(0 领券中心，1 公告、关注平台号、关注关联企业、帮扶专员超链接等，2 店铺优惠券，3 商品优惠券，4 套餐优惠券，5 商品详情优惠券，6 车辆详情优惠券)
     * @param businessId          业务id(领券中心业务类型为0时不传，公告、关注平台号、关注关联企业、帮扶专员超链接等业务类型为1时传公告ID，店铺优惠券业务类型为2时传企业ID，商品优惠券业务类型为3时传商品ID，套餐优惠券业务类型为4时传套餐ID，商品详情优惠券业务类型为5时传商品批次ID，车辆详情优惠券业务类型为6时传车辆ID)
     * @param payMethod           支付方式
     * @param status              优惠券状态(0 未使用 1 已使用 2 已失效)
     * @param useMemberDiscount   是否使用会员折扣(0不使用1使用)
     * @param buyNumber           购买数量
     */
    public static String getOrderCouponList(int pageNo, String businessType, String businessId, String payMethod, int status, boolean useMemberDiscount, String buyNumber) {

        try {
            JSONObject jsonObject = new JSONObject(buildCommonNewData());
            JSONObject dataObject = new JSONObject();

            // Uses the same filter keys as getOrderCouponCountList and adds paging and status, so
            // the count and the list can be requested with the same filter values.
            dataObject.put("pageNo", pageNo);
            dataObject.put("pageSize", 20);
            dataObject.put("businessType", businessType);
            dataObject.put("businessId", businessId);
            dataObject.put("payMethod", payMethod);
            dataObject.put("status", status);
            dataObject.put("useMemberDiscount", useMemberDiscount);
            dataObject.put("buyNumber", buyNumber);

            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用户地址列表查询
     *
     * @param page   页码
     * @param status 是否默认 0否 1是
     */
    public static String getUserAddressList(String page, String status) {

        try {
            JSONObject jsonObject = new JSONObject(buildCommonNewData());
            JSONObject dataObject = new JSONObject();

            // Both values arrive as strings, and the page number is sent under the key "page", not
            // "pageNo" as in the coupon builders.
            dataObject.put("status", status);
            dataObject.put("pageSize", 20);
            dataObject.put("page", page);

            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取爱益钱包验证码接口
     */
    public static String getAiyiWalletCode(String phone) {

        try {
            JSONObject jsonObject = new JSONObject(buildCommonNewData());
            JSONObject dataObject = new JSONObject();

            dataObject.put("phone", phone);

            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取可用的优惠券数量和不能用的优惠券数量接口(新)
     *
     * @param businessType        业务类型(0 领券中心，1 公告、关注平台号、关注关联企业、帮扶专员超链接等，2 店铺优惠券，3 商品优惠券，4 套餐优惠券，5 商品详情优惠券，6 车辆详情优惠券)
     * @param businessId          业务id(领券中心业务类型为0时不传，公告、关注平台号、关注关联企业、帮扶专员超链接等业务类型为1时传公告ID，店铺优惠券业务类型为2时传企业ID，商品优惠券业务类型为3时传商品ID，套餐优惠券业务类型为4时传套餐ID，商品详情优惠券业务类型为5时传商品批次ID，车辆详情优惠券业务类型为6时传车辆ID)
     * @param payMethod           支付方式
     * @param useMemberDiscount   是否使用会员折扣(0不使用1使用)
     * @param buyNumber           购买数量
     */
    public static String getOrderCouponCountList(String businessType, String businessId, String payMethod,
                                            boolean useMemberDiscount, String buyNumber) {
        try {
            JSONObject jsonObject = new JSONObject(buildCommonNewData());
            JSONObject dataObject = new JSONObject();

            // Same filter keys as getOrderCouponList, minus pageNo, pageSize and status.
            dataObject.put("businessType", businessType);
            dataObject.put("businessId", businessId);
            dataObject.put("payMethod", payMethod);
            dataObject.put("useMemberDiscount", useMemberDiscount);
            dataObject.put("buyNumber", buyNumber);

            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * H5-预支付信息获取接口
     *
     * @param orderDetail             订单信息
     * @param moduleId                模块Id(0 钱包充值商品，1 微商城，2 店铺入驻，3 发通告，4 风采展示，5 全职入驻，6 兼职入驻，7 帮扶入驻，8 二手残疾用品金额支付押金，9 出租房金额支付押金，10 二手车金额支付押金，11 二手房金额支付押金，12 个人/单个车辆新增，13 单位新增，14 车辆新增，15 认证向导，16 业务置顶，17 视频抢机位，18 商品，19 电话卡充值 20 VR购买...)
     * @param payMethod               支付方式 1微信2支付宝10钱包3工行
     * @param amount                  微钻数量
     * @param code                    爱益钱包验证码
     * @param objectId                商品ID/当moduleId为1时，商品id，为2时机构id
     * @param couponId                优惠券id
     * @param useCoupon               是否使用优惠券(true/false)
     * @param useMemberDiscount       是否使用会员折扣(0不使用1使用)
     * @param presentedAmount         赠送的余额
     * @param extra                   扩展信息(未使用)
     * @param productNum              商品数量
     * @param freight                 商品运费
     * @param addressId               商品地址id
     * @param invoiceType             开具发票类型（0商品发票类型1企业 2个人）
     * @param invoiceDetail           开具发票详情（String格式）
     * @param invoiceId               开具发票id（String格式）
     * @param orderId                 订单id
     * @param aiyiWalletResearcher    爱益钱包调查者
     * @param useCard                 是否使用权益卡
     * @param card                    权益卡信息
     */
    public static String preInfo(String orderDetail, String moduleId, String payMethod, String amount, String code,
                                   String objectId, String couponId, boolean useCoupon, boolean useMemberDiscount,
                                   String presentedAmount, String extra, String productNum, String freight, String addressId,
                                   String invoiceType, String invoiceDetail, String invoiceId, String orderId,
                                   String aiyiWalletResearcher, boolean useCard, String card) {
        try {
            JSONObject jsonObject = new JSONObject(buildCommonNewData());
            JSONObject dataObject = new JSONObject();

            // openid is always sent, as an empty string, whatever the caller passes.
            dataObject.put("openid", "");
            dataObject.put("orderDetail", orderDetail);
            // source, payClient and payPlatform are fixed constants written on every call; no
            // argument can change them.
            dataObject.put("source", "android");
            dataObject.put("moduleId", moduleId);
            dataObject.put("payMethod", payMethod);
            dataObject.put("amount", amount);
            dataObject.put("code", code);
            dataObject.put("objectId", objectId);
            dataObject.put("couponId", couponId);
            dataObject.put("useCoupon", useCoupon);
            dataObject.put("useMemberDiscount", useMemberDiscount);
            dataObject.put("payClient", "app");
            dataObject.put("payPlatform", "android");
            dataObject.put("presentedAmount", presentedAmount);
            // The promoter id is read from preferences each time a body is built, so the value
            // stored at call time is the one sent.
            dataObject.put("promoteUserId", CommonPreferencesUtils.getPromoteUserId());
            dataObject.put("productNum", productNum);
            dataObject.put("freight", freight);
            dataObject.put("addressId", addressId);
            dataObject.put("invoiceType", invoiceType);
            dataObject.put("invoiceDetail", invoiceDetail);
            dataObject.put("invoiceId", invoiceId);
            dataObject.put("orderId", orderId);
            dataObject.put("aiyiWalletResearcher", aiyiWalletResearcher);
            dataObject.put("useCard", useCard);
            dataObject.put("card", card);

            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * H5-预支付信息获取接口
     *
     * @param orderDetail   订单信息
     * @param moduleId      模块Id(0 钱包充值商品，1 微商城，2 店铺入驻，3 发通告，4 风采展示，5 全职入驻，6 兼职入驻，7 帮扶入驻，8 二手残疾用品金额支付押金，9 出租房金额支付押金，10 二手车金额支付押金，11 二手房金额支付押金，12 个人/单个车辆新增，13 单位新增，14 车辆新增，15 认证向导，16 业务置顶，17 视频抢机位，18 商品，19 电话卡充值 20 VR购买...)
     * @param payMethod     支付方式 1微信2支付宝10钱包3工行
     * @param amount        微钻数量
     * @param objectId      商品ID/当moduleId为1时，商品id，为2时机构id
     * @param orderItemIds  订单项目ID列表
     * @param freight       商品运费
     * @param couponId      优惠券id
     * @param useCoupon     是否使用优惠券(true/false)
     */
    public static String preInfoTop100(String orderDetail, String moduleId, String payMethod, String amount,
                                   String objectId, ArrayList<String> orderItemIds, String freight, String couponId, boolean useCoupon) {
        try {
            JSONObject jsonObject = new JSONObject(buildCommonNewData());
            JSONObject dataObject = new JSONObject();

            dataObject.put("orderDetail", orderDetail);
            dataObject.put("source", "android");
            dataObject.put("moduleId", moduleId);
            dataObject.put("payMethod", payMethod);
            dataObject.put("amount", amount);
            dataObject.put("objectId", objectId);
            // Same array handling and same fixed fields as in preInfo. This variant has no wallet
            // code, invoice, address, card or member-discount fields and carries the item ids as
            // an array instead.
            JSONArray orderItemIdsArray = new JSONArray();
            for (String orderItemIdsString : orderItemIds) {
                orderItemIdsArray.put(orderItemIdsString);
            }
            dataObject.put("orderItemIds", orderItemIdsArray);
            dataObject.put("payClient", "app");
            dataObject.put("payPlatform", "android");
            // Read at build time, as in preInfo.
            dataObject.put("promoteUserId", CommonPreferencesUtils.getPromoteUserId());
            dataObject.put("freight", freight);
            dataObject.put("couponId", couponId);
            dataObject.put("useCoupon", useCoupon);
            dataObject.put("openid", "");

            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 订单信息查询接口
     *
     * @param orderId 订单id
     */
    public static String getOrderDetails(String orderId) {

        try {
            JSONObject jsonObject = new JSONObject(buildCommonNewData());
            JSONObject dataObject = new JSONObject();

            dataObject.put("orderId", orderId);

            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据机器扫码获取商品信息和创建订单信息
     */
    public static String getByCode(String code) {

        try {
            JSONObject jsonObject = new JSONObject(buildCommonNewData());
            JSONObject dataObject = new JSONObject();

            dataObject.put("code", code);

            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取签证(个人类)
     *
     * @param timeStamp 时间戳
     */
    public static String querySignPersonal(String timeStamp) {

        try {
            JSONObject jsonObject = new JSONObject(buildCommonNewData());
            JSONObject dataObject = new JSONObject();

            // The timestamp is sent as the caller formats it; nothing here generates or checks it.
            dataObject.put("timeStamp", timeStamp);

            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询更新版本
     */
    public static String getUpgradeVersion(String versionValue) {

        try {
            JSONObject jsonObject = new JSONObject(buildCommonNewData());
            JSONObject dataObject = new JSONObject();

            dataObject.put("versionValue", versionValue);
            // deviceClient is a fixed string, written on every version check.
            dataObject.put("deviceClient", "1");

            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取阿里OSS文件上传临时访问凭证
     */
    public static String getAliOssUploadTempAccessKey(String fileName) {

        try {
            JSONObject jsonObject = new JSONObject(buildCommonNewData());
            JSONObject dataObject = new JSONObject();

            dataObject.put("fileName", fileName);

            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取阿里OSS图片转换宽高访问凭证
     *
     * @param maxWidth 宽高计算基准(0宽度基准1高度基准)
     */
    public static String getAliOssUploadTempAccessKey300(String fileUrl, String maxWidth) {

        try {
            JSONObject jsonObject = new JSONObject(buildCommonNewData());
            JSONObject dataObject = new JSONObject();

            dataObject.put("fileUrl", fileUrl);
            // maxWidth selects the base dimension per the doc above and is passed through
            // unchanged as a string.
            dataObject.put("maxWidth", maxWidth);

            jsonObject.put("params", dataObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
