/*
 * Endpoint URLs, each built by joining a framework base address with a path. The values are set
 * once, when the class initializes, from whatever the base constants hold at that time. Older
 * endpoints end in "!request.action" and are spread across several base servers. Newer ones use
 * versioned paths under BASE_APP_URL, and the clock-in endpoints append paths to an OA base.
 */
package com.torsarex.app.userlib.config;

import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_APP_URL;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_FILE;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_FILE_IMAGE;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_OA_URL;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_OA_URL_NEW;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_SERVER;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_SERVER_DATA;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_SERVER_INFO;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_SERVER_OTHER;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_SERVER_PAY;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_SERVER_PRO;

/**
 * use:
 * APP请求地址常量
 */
public class UserRequestConst {

    /**
     * The maxwidth=300 query parameter is what separates this from the next constant, which uses
     * the same upload path without a width limit.
     */
    public static String API_UPLOAD_IMAGE = BASE_FILE_IMAGE + "/imageupload?maxwidth=300";//图片上传（最大宽度300）
    public static String API_UPLOAD_IMAGE_MAX_WIDTH = BASE_FILE_IMAGE + "/imageupload";//图片上传
    public static String API_UPLOAD_IMAGE_BIG_WIDTH = BASE_FILE + "/bigfileupload";//大文件上传
    public static String API_BASEDATA = BASE_SERVER + "/basedata!request.action";              //基础查询
    public static String API_HOSPITAL = BASE_SERVER + "/hospital!request.action";//医院信息
    /**
     * Several constants here share identical URLs: API_USER and API_USERREQUEST, API_Comments and
     * API_COMMENTS, the three userMessage constants, and COLLECT_WKT and API_HOMESEARCH. Editing
     * one does not change its twin.
     */
    public static String API_USER = BASE_SERVER + "/user!request.action";// 用户信息
    public static String API_ARTICLE = BASE_SERVER + "/article!request.action";// 文章
    public static String API_BANNER = BASE_SERVER + "/banner!request.action";// banner
    public static String API_PRODUCT = BASE_SERVER + "/product!request.action";// 产品
    public static String API_PRODUCT_TYPE = BASE_SERVER + "/productType!request.action";// 产品类型
    public static String API_USER_ADDRESS = BASE_SERVER + "/userAddress!request.action";// 用户地址
    public static String API_PROVINCE = BASE_SERVER + "/province!request.action";// 地址
    public static String API_FEEDBACK = BASE_SERVER + "/feedback!request.action";// 意见反馈
    public static String API_FHAT = BASE_SERVER + "/chat!request.action";// 聊天
    public static String API_PAGESET = BASE_SERVER + "/pageSet!request.action"; //展示和弹出页面设置
    public static String API_MYWISH = BASE_SERVER + "/mywish!request.action";// 我的心愿币
    public static String API_Comments = BASE_SERVER + "/comments!request.action";// 评价留言
    public static String API_SHOPPING_CART = BASE_SERVER + "/shoppingCart!request.action";// 购物车
    public static String API_USER_ORDER = BASE_SERVER + "/userOrder!request.action";// 用户订单
    public static String API_COMMENTS = BASE_SERVER + "/comments!request.action";// 用户评论
    public static String API_USERSERVICE = BASE_SERVER + "/userService!request.action";// 服务
    public static String API_USERREQUEST = BASE_SERVER + "/user!request.action";// 用户信息
    /**
     * This one uses BASE_SERVER_PRO instead of BASE_SERVER, so the base server differs from line
     * to line and must be checked for each endpoint.
     */
    public static String API_VIDEONOTES = BASE_SERVER_PRO + "/videoNotes!request.action";// 笔记
    public static String API_MESSAGETYPE = BASE_SERVER_OTHER + "/userMessage!request.action";//消息类别

    public static String API_MESSAGLIST = BASE_SERVER_OTHER + "/userMessage!request.action";// 消息列表
    public static String API_SYSSYTEMMESSAGLIST = BASE_SERVER_OTHER + "/systemMessage!request.action";// 系统消息

    /**
     * Collection endpoints, one per content section, each on the base server that hosts that
     * section.
     */
    public static String COLLECT_HYSJ = BASE_SERVER_DATA + "/notes!request.action";//海云事记
    public static String COLLECT_WKT = BASE_SERVER_PRO + "/video!request.action";//微课堂
    public static String COLLECT_HYZX = BASE_SERVER_PRO + "/learn!request.action";//海云资讯
    public static String COLLECT_ZLK = BASE_SERVER_PRO + "/company!request.action";//资料库
    public static String COLLECT_ZLK2 = BASE_SERVER_PRO + "/tCompany!request.action";//资料库2
    public static String COLLECT_WXB = BASE_SERVER_PRO + "/maintenance!request.action";//微信班
    public static String COLLECT_XSQK = BASE_SERVER_INFO + "/book!request.action";//学术期刊

    public static String API_HOMESEARCH = BASE_SERVER_PRO + "/video!request.action";//首页搜索

    public static String API_WEIXIU = BASE_SERVER_INFO + "/repairApply!request.action"; // 维修
    /**
     * API_JINGYAN and API_USER_INTEGRAL_RECORD resolve to the same URL, as do API_KOULING and
     * API_USER_INVOICE.
     */
    public static String API_JINGYAN = BASE_SERVER_PAY + "/integralRecord!request.action";//经验积分记录
    public static String API_KOULING = BASE_SERVER_PAY + "/integral!request.action";//扣领积分记录
    public static String API_JIESHAO = BASE_SERVER_INFO + "/fBookIntroduce!request.action";//期刊 介绍
    public static String API_FBOOK = BASE_SERVER_INFO + "/fBookManuscript!request.action";//学术期刊

    public static String API_USER_CHAT = BASE_SERVER + "/userChat!request.action";//发送消息

    public static String API_USER_MESSAGE = BASE_SERVER_OTHER + "/userMessage!request.action";//消息类型

    public static String API_USER_BRAND = BASE_SERVER_PRO + "/device!request.action";//品牌
    public static String API_USER_PRODUCT_LINE = BASE_SERVER + "/productLine!request.action";//产品线

    public static String API_USER_DIAMONDS_RECORD = BASE_SERVER + "/diamondsRecord!request.action";

    public static String API_USER_INVOICE = BASE_SERVER_PAY + "/integral!request.action";//积分发票
    public static String API_USER_INTEGRAL_RECORD = BASE_SERVER_PAY + "/integralRecord!request.action";//积分记录


    /**
     * 会员福利列表
     */
    public static String API_USER_MEMBER_BENEFITS = BASE_SERVER + "/memberBenefits!request.action";

    /**
     * 领取勋章
     */
    public static String API_GET_MEDAL = BASE_SERVER + "/medal!request.action";

    /**
     * 会议通知
     */
    public static String API_USER_CONFERENCE_NOTICE = BASE_SERVER_PRO + "/learn29!request.action";

    /**
     * API_SIGG is not final, but the final constants below are computed from it at class
     * initialization, so reassigning it later does not change them. Their paths are joined without
     * a leading slash, so the OA base must end with its own slash.
     */
    public static String API_SIGG = BASE_OA_URL;
    public static final String MED_SAVE_CLOCK = API_SIGG + "admind/api/clock/saveClock";

    public static final String MED_QUERY_DATE = API_SIGG + "admind/api/clock/queryDate";

    /**
     * 获取用户累计打卡和会议纪要数
     */
    public static final String MED_CLOCK_TOTAL = API_SIGG + "admind/api/clock/getClockTotal";


    /**
     * 日历历史数据
     */
    public static final String MED_QUERY_CLOCK = API_SIGG + "admind/api/clock/queryClock";

    /**
     * 会议通知 新接口 meeting
     */
    public static String API_USER_CONFERENCE_NOTICE_NEW = BASE_SERVER_PRO + "/meeting!request.action";


    /**
     * The version segment at the end (v490 and similar) is part of the path, so moving to another
     * server version means editing the string.
     */
    public static String API_USER_UP_DATA_USER_INFO = BASE_APP_URL + "/master/userpro/updateUserProInfo/v490";//修改用户的昵称、所属医院

    public static String API_USER_AREA_PROVINCE_CITY_LIST = BASE_APP_URL + "/master/area/getProvinceCityList/v490";//获取所有省份及城市列表

    public static String API_USER_INFO_COMPLETION_URL = BASE_APP_URL + "/master/userProData/getUserInfoCompletion/v500";//用户信息完善接口

    public static String API_USER_INFO_URL = BASE_APP_URL + "/master/user/getUser/v594";//获取用户详情 用户资料

    public static String API_USER_INFORMATION_URL = BASE_APP_URL + "/master/user/getUserInformation/v520";//获取用户详情 协会信息 、工作单位 、我的工号

    public static String API_USER_WORKBENCH_URL = BASE_APP_URL + "/master/user/getUserWorkbench/v520";//获取我的工作台

    /**
     * This path is also appended without a leading slash, so it depends on BASE_OA_URL_NEW ending
     * in one.
     */
    public static String API_USER_OA_ENTER_TODO_COUNT_URL = BASE_OA_URL_NEW + "main/enterTodoCount";//获取办公OA待办数量

    /**
     * Unlike the neighbouring BASE_APP_URL endpoints, this path has no version suffix.
     */
    public static String API_USER_GET_USER_AUTH_INFO_URL = BASE_APP_URL + "/master/userRealAuth/getUserAuthInfo";//获取用户认证详情
}
