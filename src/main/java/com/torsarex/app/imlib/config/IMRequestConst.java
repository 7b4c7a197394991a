/*
 * Collects the server endpoints used by the IM library, each built by appending an action path to
 * one of the base addresses from BaseRequestConst.
 */
package com.torsarex.app.imlib.config;

import com.torsarex.app.frameworklib.config.BaseRequestConst;

/**
 * The fields are static, so each URL is concatenated once when the class loads; later changes to
 * the base addresses do not reach them. API_GET_FOLLOW and API_FOLLOW resolve to the same address.
 */
public class IMRequestConst {
    //人员相关的
    public static String API_USER = BaseRequestConst.BASE_SERVER + "/user!request.action";
    //统一的举报接口
    public static String API_REPORT_USER = BaseRequestConst.BASE_SERVER_PRO + "/reportTable!request.action";
    //接单接口
    public static String API_REPAIR_APPLY = BaseRequestConst.BASE_SERVER_INFO + "/repairApply!request.action";
    //朋友动态
    public static String API_PERSION_DYNAMIC = BaseRequestConst.BASE_SERVER + "/persionDynamic!request.action";
    //获取权限接口
    public static String API_GET_AUTHORITY = BaseRequestConst.BASE_SERVER + "/basedata!request.action";
    //消息列表 获取未读数量
    public static String API_GET_MESSAGE_CENTER_UNREAD_NUMBER = BaseRequestConst.BASE_SERVER_PRO + "/commentRecord!request.action";
    //关注接口(获取个数)
    public static String API_GET_FOLLOW = BaseRequestConst.BASE_SERVER + "/follow!request.action";
    //关注接口
    public static String API_FOLLOW = BaseRequestConst.BASE_SERVER + "/follow!request.action";
    //群 操作添加或删除
    public static String API_USER_CHAT = BaseRequestConst.BASE_SERVER + "/userChat!request.action";
    //点对点 操作状态
    public static String API_PRIVATE_CHAT = BaseRequestConst.BASE_SERVER + "/chat!request.action";
    //语音上传
    public static String API_UPLOAD_AUDIO = BaseRequestConst.BASE_FILE_IMAGE + "/audioUpload";

}
