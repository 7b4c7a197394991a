/*
 * Constants for the common module's network layer. Most endpoint URLs are built by appending a
 * path to a base prefix from BaseRequestConst, so a change to one base prefix moves every URL
 * built on it together. The two action names at the top carry no prefix and are bare strings.
 * Order status codes are kept as int and label pairs, each label constant declared right after its
 * code.
 */
package com.galtatec.common.net;

import com.torsarex.app.frameworklib.config.BaseRequestConst;

/**
 * Only static final fields are declared, so callers read them through the class name and never
 * need an instance.
 */
public class CommonConst {

    /**
     * 添加点赞取消点赞
     **/
    public static final String ADD_DIAN_ZAN = "addOrDeleteDianzan_v27";
    /**
     * 收藏
     **/
    public static final String ADD_FAVORITE = "addOrDeleteFavorite_v27";

    /**
     * Status codes run 0 to 4, then 6 and 9; each code has a matching _VALUE label, so a lookup
     * must match the code explicitly, since 5, 7 and 8 have no entry.
     */
    public static final int STATUS_QIUZHUZHONG = 0;
    public static final String STATUS_QIUZHUZHONG_VALUE = "求助中";
    public static final int STATUS_DAIJIEDAN = 1;
    public static final String STATUS_DAIJIEDAN_VALUE = "待接单";
    /**
     * Codes 0 through 4 are consecutive, so a label array indexed by code works only within that
     * span.
     */
    public static final int STATUS_YIJIEDAN = 2;
    public static final String STATUS_YIJIEDAN_VALUE = "已接单";
    public static final int STATUS_WEIXIUZHONG = 3;
    public static final String STATUS_WEIXIUZHONG_VALUE = "维修中";
    public static final int STATUS_YIWANCHENG = 4;
    public static final String STATUS_YIWANCHENG_VALUE = "已完成";
    /**
     * Code 6 follows 4 directly; a status of 5 matches none of these constants.
     */
    public static final int STATUS_YIPINGJIA = 6;
    public static final String STATUS_YIPINGJIA_VALUE = "已评价";
    /**
     * Highest code defined here; any value above 9 or below 0 falls outside every pair.
     */
    public static final int STATUS_ZHONGZHIDINGDAN = 9;
    public static final String STATUS_ZHONGZHIDINGDAN_VALUE = "已删除";


    /**
     * 视频地址
     */
    public static final String VIDEO_URL = BaseRequestConst.BASE_FILE_VIDEO + "/alivod/createUploadVideo";
    /**
     * 视频地址
     */
    public static final String VIDEO_REFRESH_URL = BaseRequestConst.BASE_FILE_VIDEO + "/alivod/refreshUploadVideo";
    /**
     * 根据视频id获取oss地址 和中间件地址
     */
    public static final String GET_MEZZANINE_IF_FO = BaseRequestConst.BASE_FILE_VIDEO + "/alivod/getMezzanineInfo";

    /**
     * 保存年度精选图片信息
     */
    public static final String SAVE_ANNUAL_SELECTION_FILE = BaseRequestConst.BASE_APP_URL + "/master/selectionReminiscence/saveAnnualSelectionFile/v702";
    /**
     * 保存年度精选图片信息
     */
    public static final String SAVE_ANNUAL_SELECTION_FILE2 = BaseRequestConst.BASE_APP_URL + "/master/technology/saveAnnualMedicalTechnologyReminiscenceFile/v713";

    /**
     * 流程 点赞
     **/
    public static final String BASE_SEVER_PRO_COMMON_URL = BaseRequestConst.BASE_SERVER_PRO + "/dianzan!request.action";
    /**
     * 点赞
     **/
    public static final String API_DIAN_ZAN_ADD_URL = BaseRequestConst.BASE_APP_URL + "/master/dianzan/add/v594";

    /**
     * API 获取我的优惠券链表
     **/
    public static final String API_GET_MY_COUPON_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/couponPro/getMyCouponList/v510";

    /**
     * API 获取我的优惠券链表 条数
     **/
    public static final String API_GET_MY_COUPON_COUNT_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/couponPro/getMyCouponCountList/v510";

    /**
     * API 获取我的优惠券-->商户优惠
     **/
    public static final String API_GET_COUPON_BUSINESS_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/couponPro/getBusinessCouponList/v510";

    /**
     * API 获取优惠券
     **/
    public static final String API_GET_COUPON_URL = BaseRequestConst.BASE_APP_URL + "/master/couponPro/getCoupon/v510";

    /**
     * API 支付订单相关信息
     **/
    public static final String API_PAY_ORDER_INFO_URL = BaseRequestConst.BASE_APP_URL + "/master/pay/preOrderInfo";

    /**
     * API 支付订单---》优惠券
     **/
    public static final String API_PAY_ORDER_COUPON_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/couponPro/getOrderCouponList/v510";

    /**
     * API 支付订单---》优惠券size
     **/
    public static final String API_PAY_ORDER_COUPON_LIST_SIZE_URL = BaseRequestConst.BASE_APP_URL + "/master/couponPro/getOrderCouponCountList/v510";

    /**
     * API 支付
     **/
    public static final String API_PAY_URL = BaseRequestConst.BASE_APP_URL + "/master/pay/pay/v592";

    /**
     * 订单详情
     **/
    public static final String API_ORDER_URL = BaseRequestConst.BASE_APP_URL + "/master/userOrder/detail";

    /**
     * 快速入驻
     **/
    public static final String API_RESEARCHER_IDENTITY_URL = BaseRequestConst.BASE_APP_URL + "/master/researcher/researcherIdentity";
    /**
     * 用户地址链表
     **/
    public static final String API_USER_ADDRESS_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/userAddress/getList";
    /**
     * 获取钱包码
     **/
    public static final String API_USER_WALLET_CODE_URL = BaseRequestConst.BASE_APP_URL + "/master/pay/getAiyiWalletCode";
    /**
     * 获取by
     **/
    public static final String API_USER_BY_URL = BaseRequestConst.BASE_APP_URL + "/master/basedata/getByCode/v550";

    /**
     * 版本更新
     **/
    public static final String API_GET_UP_GRADE_VERSION_URL = BaseRequestConst.BASE_APP_URL + "/master/online/getUpgradeVersion";

    /**
     * 阿里 图片上传
     **/
    public static final String API_GENERATE_STS_TOKEN = BaseRequestConst.BASE_APP_URL + "/server_file/fileServer/file/generateStsToken";
    /**
     * 图片上传专用这个地址
     **/
    public static final String API_GENERATE_THUMBNAIL_PIC = BaseRequestConst.BASE_APP_URL + "/server_file/fileServer/file/generateThumbnailPic";

    /**
     * 个人签到信息
     */
    public static final String BASE_SIGN_RANK_HOME_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/sign/querySignPersonal/v620";


}
