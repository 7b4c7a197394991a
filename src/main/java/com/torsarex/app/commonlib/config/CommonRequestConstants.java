/*
 * Lists the common library's endpoint URLs as public static strings, each made by joining a base
 * address from BaseRequestConst to a path. The first group ends in "!request.action" on one of
 * several server bases. The later group mostly uses "/master/" paths on BASE_APP_URL. The fields
 * are not final, so each keeps the value computed at class load unless code assigns it.
 */
package com.torsarex.app.commonlib.config;

import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_APP_URL;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_OA_URL_NEW;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_SERVER;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_SERVER_DATA;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_SERVER_OTHER;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_SERVER_PAY;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_SERVER_PRO;

/**
 * commonlib 接口地址。地址在类加载时由 BaseRequestConst 当前的服务器拼出。
 */
public class CommonRequestConstants {

    /**
     * Paths for invoice, userPay, coupon, gold and diamondsRecord sit on BASE_SERVER_PAY. comment,
     * commentRecord, dianzan and video sit on BASE_SERVER_PRO. searchRecord, label and search sit
     * on BASE_SERVER_DATA.
     */
    public static String API_INVOICE = BASE_SERVER_PAY + "/invoice!request.action";// 发票抬头
    public static String API_ADDRESS = BASE_SERVER + "/userAddress!request.action";// 收货地址
    public static String API_COMMON_COMMENT = BASE_SERVER_PRO + "/comment!request.action";// 评论
    /**
     * These three names hold the same address; assigning one later does not change the others.
     */
    public static String API_USER_PAY = BASE_SERVER_PAY + "/userPay!request.action";// 统一支付
    public static String API_ADD_USER_PAY = BASE_SERVER_PAY + "/userPay!request.action";// 下单
    public static String API_GET_PAY_INFO = BASE_SERVER_PAY + "/userPay!request.action";// 支付信息
    public static String API_COMMON_COUPON = BASE_SERVER_PAY + "/coupon!request.action";// 优惠券
    public static String API_COMMON_SERVER_PRO = BASE_SERVER_PRO + "/commentRecord!request.action";// 回复、点赞记录
    /**
     * Same address as GET_GOLD_LIST further down.
     */
    public static String API_COMMON_SERVER_PAY = BASE_SERVER_PAY + "/gold!request.action";// 金币奖励
    public static String API_COMMON_ADDORDElETEDIANZAN = BASE_SERVER_PRO + "/dianzan!request.action";// 点赞
    /**
     * Both product-line names hold the same address.
     */
    public static String API_COMMON_PRODUCT_LINE = BASE_SERVER + "/productLine!request.action";// 产品线
    public static String API_COMMON_GET_PRODUCT_LINE_BY_NAME = BASE_SERVER + "/productLine!request.action";// 按名称查产品线
    public static String API_COMMON_REPAIR_APPLY = BASE_SERVER + "/repairApply!request.action";// 品牌
    public static String API_COMMON_DEVICE = BASE_SERVER + "/device!request.action";// 品牌查询
    public static String API_COMMON_GET_BRAND_MODEL = BASE_SERVER + "/brandModel!request.action";// 型号
    public static String API_SEARCH_RECORD = BASE_SERVER_DATA + "/searchRecord!request.action";// 搜索记录
    public static String API_LABEL_BASE_DATA = BASE_SERVER_DATA + "/label!request.action";// 热门标签
    /**
     * Both diamondsRecord names hold one address, as do the two search names that follow.
     */
    public static String API_DIAMONDS_RECORD = BASE_SERVER_PAY + "/diamondsRecord!request.action";// 钻石
    public static String API_COMMON_DIAMONDS_RECORD = BASE_SERVER_PAY + "/diamondsRecord!request.action";// 钻石打赏
    public static String API_HOME_SIMPLE_SEARCH_LIST = BASE_SERVER_DATA + "/search!request.action";// 单模块搜索
    public static String API_HOME_JOIN_SEARCH_LIST = BASE_SERVER_DATA + "/search!request.action";// 综合搜索
    /**
     * The only entry on BASE_SERVER_OTHER.
     */
    public static String API_GENERAL = BASE_SERVER_OTHER + "/general!request.action";// 举报
    public static String GET_GOLD_LIST = BASE_SERVER_PAY + "/gold!request.action";// 金币打赏
    public static String API_GET_FOLLOW = BASE_SERVER + "/follow!request.action";// 关注
    public static String API_DIAMOND_GOLD_COIN = BASE_SERVER + "/user!request.action";// 金币钻石余额
    public static String API_USER_VIDEO = BASE_SERVER_PRO + "/video!request.action";// 发票信息
    /**
     * Unlike the others, this path has no leading slash, so the separator must come from the end
     * of BASE_OA_URL_NEW; it is also the only entry on that base.
     */
    public static String API_ALL_PROMPT = BASE_OA_URL_NEW + "search/getAllPrompt";// 搜索提示
    public static String API_PAY_DIAMOND_URL = BASE_APP_URL + "/master/pay/preInfo";// 钻石购买

    /**
     * Every entry from here on uses BASE_APP_URL except this first one, which uses
     * BASE_SERVER_PRO.
     */
    public static String BASE_SUBSCRIBE_COMMENT_ACTION = BASE_SERVER_PRO + "/subscribeComment!request.action";// 订阅评论
    public static String BASE_SUBSCRIBE_TEST = BASE_APP_URL + "/master/module/getModuleList";
    public static String BASE_SUBSCRIBE_ARTICLE_INFO_ACTION_TEST = BASE_APP_URL + "/master/banner/getBannerList";
    /**
     * This path and the next seven sit under "/master/classify/".
     */
    public static String BASE_SUBSCRIBE_ARTICLE_CLASS_ACTION_TEST = BASE_APP_URL + "/master/classify/getModuleClassifyList";
    public static String BASE_SUBSCRIBE_ARTICLE_VIDEO_TYPE_ACTION_TEST = BASE_APP_URL + "/master/classify/getAllVideoType";
    public static String BASE_SUBSCRIBE_ARTICLE_VIDEO_LIVE_CLASSIFY_ACTION_TEST = BASE_APP_URL + "/master/classify/getAllLiveClassify";
    public static String BASE_SUBSCRIBE_ARTICLE_MEETING_CLASSIFY_ALL_ACTION_TEST = BASE_APP_URL + "/master/classify/getAllMeetingClassify";
    public static String BASE_SUBSCRIBE_TYPE_SAVE_CLASSIFY_ACTION_TEST = BASE_APP_URL + "/master/classify/getAllSubscribeType";
    public static String BASE_SUBSCRIBE_ARTICLE_STICK_ACTION_TEST = BASE_APP_URL + "/master/classify/stickClassify";
    public static String BASE_SUBSCRIBE_ARTICLE_PORTAL_CLASSIFY_ACTION_TEST = BASE_APP_URL + "/master/classify/getPortalClassify";
    public static String BASE_SUBSCRIBE_ARTICLE_PORTAL_SAVE_CLASSIFY_ACTION_TEST = BASE_APP_URL + "/master/classify/saveMyClassify";
    /**
     * The four search entries share the "/master/search/" prefix, and the invoice entries below
     * share "/master/invoice/".
     */
    public static String BASE_SEARCH_HISTORY_ACTION_TEST = BASE_APP_URL + "/master/search/getUserSearchHistory";
    public static String BASE_SEARCH_HOT_ACTION_TEST = BASE_APP_URL + "/master/search/getHotwords";
    public static String BASE_SEARCH_DELETE_HISTORY_ACTION_TEST = BASE_APP_URL + "/master/search/deleteUserSearchRecord";
    public static String BASE_SEARCH_SAVE_SEARCH_INFO_ACTION_TEST = BASE_APP_URL + "/master/search/saveSearchInfo";
    public static String BASE_INVOICE_GET_INVOICE_LIST = BASE_APP_URL + "/master/invoice/getInvoiceList";
    public static String BASE_INVOICE_GET_INVOICE_DETAILS = BASE_APP_URL + "/master/invoice/getInvoiceDetails";
    public static String BASE_INVOICE_DELETE_INVOICE = BASE_APP_URL + "/master/invoice/deleteInvoice";
    public static String BASE_INVOICE_SAVE_INVOICE = BASE_APP_URL + "/master/invoice/saveInvoice";
    public static String BASE_USER_RECORD_SAVE_MODULE_RECORD = BASE_APP_URL + "/master/userRecord/saveModuleRecord";
}
