/*
 * Endpoint URLs, each built by joining a base address from BaseRequestConst with a path. The
 * endpoints use several bases: the plain, pro, info, pay and data servers, plus BASE_APP_URL. Each
 * concatenation runs once, when the class initialises, so a base value changed afterwards does not
 * reach these strings. The fields not declared final can still be reassigned by other code; the
 * final ones are fixed.
 */
package com.torsarex.app.config;

import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_APP_URL;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_SERVER;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_SERVER_DATA;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_SERVER_INFO;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_SERVER_PAY;
import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_SERVER_PRO;

/**
 * <p>
 * 功能描述:请求路径常量
 * </p>
 */
public class RequestConst {


    /**
     * The URL ends in "userid=", so callers append the user id directly.
     */
    public static String API_SHARE_USER = BASE_SERVER + "/share/userShare.html?userid=";

    /**
     * These five, plus API_ARTICLESTUDY, API_HOMEMONEY and API_HOMEById, are non-final and can be
     * replaced at runtime.
     */
    public static String API_ARTICLE = BASE_SERVER + "/article!request.action";
    public static String API_BASEDATA = BASE_SERVER + "/basedata!request.action";
    public static String API_USERBASEDATA = BASE_SERVER + "/userbasedata!request.action";
    /**
     * This builds the same string as the final API_BANNER_ACTION further down.
     */
    public static String API_BANNER = BASE_SERVER + "/banner!request.action";
    public static String API_LABELBASEDATA = BASE_SERVER + "/labelbasedata!request.action";

    /**
     * 云答交互接口
     */
    public static final String API_GENERAL = BASE_SERVER_PRO + "/dianzan!request.action";

    /**
     * 云答交互接口-评论
     */
    public static final String API_GENERAL_COMMENTS = BASE_SERVER_PRO + "/company!request.action";

    /**
     * 广告页面分享图片异常资源配置路径
     */
    public static final String SHARE_IMAGE_URL = BASE_SERVER + "/upload/1476885717019.png";//分享图片异常资源

    /**
     * 保存用户访问记录
     */
    public static final String API_SAVE_USER_ACCESS = BASE_SERVER + "/userAccess!request.action";

    /**
     * 服务端清除缓存
     */
    public static final String API_SERVER_DELETE_CACHE = BASE_SERVER + "/deleteCache!request.action";

    /**
     * 行业资讯详情
     */
    public static String API_ARTICLESTUDY = BASE_SERVER_INFO + "/book!request.action";

    /**
     * API_EXCEPTIONLA, declared below, resolves to this same pay-server path.
     */
    public static String API_HOMEMONEY = BASE_SERVER_PAY + "/integral!request.action";

    /**
     * 首页-四个模块信息
     */
    public static String API_HOMEById = BASE_SERVER_DATA + "/nationReport!request.action";

    /**
     * 异常反馈接口
     */
    public static final String API_EXCEPTIONLA = BASE_SERVER_PAY + "/integral!request.action";
    /**
     * 关注接口
     */
    public static final String API_SHARE = BASE_SERVER_PAY + "/integralRecord!request.action";
    /**
     * 取消关注接口
     */
    public static final String API_ISDINGYUE = BASE_SERVER_PRO + "/userSubscriber!request.action";

    /**
     * 维修保养
     */
    public static final String API_MAINTENANCE = BASE_SERVER_PRO + "/maintenance!request.action";

    /**
     * 首页推荐 列表
     */
    public static final String API_HOME_RECOMMEND_LIST = BASE_SERVER_PRO + "/video!request.action";

    /****
     * 服务端评论状态获取
     */
    public static final String API_MAIN_COMMENT_RECORD = BASE_SERVER_PRO + "/commentRecord!request.action";

    /**
     * PC banner信息获取
     */
    public static final String API_BANNER_ACTION = BASE_SERVER + "/banner!request.action";
    /**
     * 海外资源列表
     */
    public static final String API_SERVER_ABROAD = BASE_SERVER_PRO + "/abroad!request.action";

    /**
     * 发现页根据类型获取banner数据
     */
    public static final String API_BANNER_URL =  BASE_APP_URL + "/master/bannerApp/getBannerListByType";

    /**
     * 添加发现页中banner点击记录
     */
    public static final String API_BANNER_HITS_URL =  BASE_APP_URL + "/master/bannerApp/addBannerHits";

    /**
     * 返回一些用户扩展信息（区分以前所用接口中用户信息的内容）
     */
    public static final String API_USER_PRO_URL =  BASE_APP_URL + "/master/userpro/login/log/v623";

    /**
     * 获取用户对哪些 行业 感兴趣
     */
    public static final String API_USER_INTERESTED_CLASS_LIST_URL =  BASE_APP_URL + "/master/classify/getUserInterestedClassifyList/v500";
    /**
     * 保存用户对哪些 行业 感兴趣
     */
    public static final String API_SAVE_USER_INTERESTED_CLASS_LIST_URL =  BASE_APP_URL + "/master/classify/saveUserInterestedClassify/v500";

    /**
     * 用户可用优惠券数量
     */
    public static final String API_AVAILABLE_COUPON_COUNT_URL =  BASE_APP_URL + "/master/couponPro/getAvailableCouponCount/v510";

    /**
     * 保存日志到服务器
     */
    public static final String API_SAVE_CLIENT_ERROR_LOG_URL =  BASE_APP_URL + "/master/clientErrorLog/saveClientErrorLog/v705";


}
