/*
 * Server endpoint URLs, each made by joining an action path to a base address from
 * BaseRequestConst. Several constants resolve to the same address: the topic list, topic detail
 * and comment delete all use dynamic!request.action, and both label constants use
 * labelbasedata!request.action. For those, the URL alone cannot tell the operations apart. The
 * constants not marked final can be reassigned at run time.
 */
package com.torsarex.app.squarelib.config;

import com.torsarex.app.frameworklib.config.BaseRequestConst;

/**
 * 请求接口地址或参数
 */
public class SquareRequestConst {

    /**
     * 话题列表广场
     */
    public static final String API_SQUARE_TOPIC = BaseRequestConst.BASE_SERVER + "/dynamic!request.action";//话题
    /**
     * 广场热门标签 获取话题列表
     */
    public static final String API_DYNAMIC_LABE_HOT = BaseRequestConst.BASE_SERVER + "/labelbasedata!request.action";

    //查询推荐和收藏标签
    public static String API_SQUARE_LABELBASEDATA = BaseRequestConst.BASE_SERVER + "/labelbasedata!request.action";

    //图片上传
    public static String API_SQUARE_UPLOAD_IMAGE = BaseRequestConst.BASE_FILE + "/imageuploadV1";

    //查询某个话题详情
    public static String API_SQUARE_DYNAMIC_BASE_DATA = BaseRequestConst.BASE_SERVER + "/dynamic!request.action";
    //查询某个话题的所有评论列表
    public static String API_SQUARE_DYNAMIC_COMMENT_BASE_DATA = BaseRequestConst.BASE_SERVER + "/dynamicComment!request.action";
    //查询某个动态推荐用户列表
    public static String API_SQUARE_DYNAMIC_USER_DATA = BaseRequestConst.BASE_SERVER + "/serverUser!request.action";

    /**
     * Like the image upload, this is not built on BASE_SERVER: it uses BASE_SERVER_PRO, so it
     * follows that base address instead.
     */
    public static final String API_SQUARE_ADDORDElETEDIANZAN = BaseRequestConst.BASE_SERVER_PRO + "/dianzan!request.action";

    //删除评论
    public static final String API_SQUARE_DELETE_COMMENT = BaseRequestConst.BASE_SERVER + "/dynamic!request.action";
}
