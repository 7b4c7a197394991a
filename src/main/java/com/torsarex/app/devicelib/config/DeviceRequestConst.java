/*
 * Holds the request URLs of the device module, each built by joining a base address from
 * BaseRequestConst with an action path. The strings are built once when the class is initialized,
 * so later changes to the base addresses are not reflected here, and since the fields are public
 * and not final, callers can reassign them. Several names share one URL, for example the two
 * quality-metering entries and the two repair-cart entries.
 */
package com.torsarex.app.devicelib.config;

import com.torsarex.app.frameworklib.config.BaseRequestConst;

/**
 * 描述：网络请求URL 配置
 */

public class DeviceRequestConst {
    // 搜索记录
    public static String API_SEARCH_RECORD = BaseRequestConst.BASE_SERVER + "/searchrecord!request.action";
    //搜索接口
    public static String API_REPAIR_SEARCH1 = BaseRequestConst.BASE_SERVER + "/search32!request.action";
    //定量分析
    public static String API_REPAIR_QCMETERING_REQUEST = BaseRequestConst.BASE_SERVER_PRO + "/qcMetering!request.action";
    //未解决的问题
    public static String API_REPAIR_CART_HISTORY_REQUEST = BaseRequestConst.BASE_SERVER_PRO + "/repairCartHistory!request.action";
    //不良事件
    public static String API_BAD_EVENT_REQUEST = BaseRequestConst.BASE_SERVER_PRO + "/badEvent!request.action";
    //维修部件
    public static String API_REPAIR_PARTS_REQUEST = BaseRequestConst.BASE_SERVER_PRO + "/repairParts!request.action";
    //保存数据
    public static String API_SAVE_REQUEST = BaseRequestConst.BASE_SERVER_PRO + "/repairCart!request.action";
    //关注
    public static String API_FOLLOW_REQUEST = BaseRequestConst.BASE_SERVER + "/follow!request.action";

    /**
     * User groups, departments and groups all use the BASE_SERVER_PRO base.
     */
    public static String API_USERGROUPS_REQUEST = BaseRequestConst.BASE_SERVER_PRO + "/userGroups!request.action";

    /**
     * Same URL as API_DEVICE_DEPART further down.
     */
    public static String API_DEPART_REQUEST = BaseRequestConst.BASE_SERVER_PRO + "/depart!request.action";

    public static String API_GROUP_REQUEST = BaseRequestConst.BASE_SERVER_PRO + "/group!request.action";


    public static String API_DEVICE = BaseRequestConst.BASE_SERVER_PRO + "/device34!request.action";
    public static String API_DEVICE_BASE_DATA = BaseRequestConst.BASE_SERVER + "/basedata!request.action";
    public static String API_DEVICE_PATROL_CART = BaseRequestConst.BASE_SERVER_PRO + "/patrolCart!request.action";
    public static String API_DEVICE_REPAIR_CART = BaseRequestConst.BASE_SERVER_PRO + "/repairCart!request.action";
    /**
     * Same URL as API_BAD_EVENT_REQUEST above.
     */
    public static String API_DEVICE_BAD_EVENT = BaseRequestConst.BASE_SERVER_PRO + "/badEvent!request.action";
    public static String API_DEVICE_PATROL_CONTENT = BaseRequestConst.BASE_SERVER_PRO + "/patrolContent!request.action";
    public static String API_DEVICE_PATROL_PROBLEM = BaseRequestConst.BASE_SERVER_PRO + "/patrolProblem!request.action";
    public static String API_DEVICE_PATROL_IMPROVE = BaseRequestConst.BASE_SERVER_PRO + "/patrolImprove!request.action";
    public static String API_DEVICE_PATROL_FUTURE_IMPROVE = BaseRequestConst.BASE_SERVER_PRO + "/patrolFutureImprove!request.action";
    public static String API_DEVICE_DEPART = BaseRequestConst.BASE_SERVER_PRO + "/depart!request.action";
    public static String API_DEVICE_WARRANT_CART = BaseRequestConst.BASE_SERVER_PRO + "/warrantCart!request.action";
    /**
     * Uses the file-image base and already carries the query string with maxwidth fixed at 300, so
     * any extra parameter must be appended with '&'.
     */
    public static String API_DEVICE_UPLOAD_IMAGE = BaseRequestConst.BASE_FILE_IMAGE + "/imageupload?maxwidth=300";
    /**
     * Absolute address that uses no BaseRequestConst base, so switching servers there leaves this
     * URL unchanged.
     */
    public static String API_ZS_HYG_DEVICE = "http://www.partner-hospital.example:8099/appws/services/app/info";  //check接口

    /**
     * User, province and county lookups use BASE_SERVER rather than BASE_SERVER_PRO.
     */
    public static String API_DEVICE_SERVER_USER = BaseRequestConst.BASE_SERVER + "/user!request.action";
    public static String API_DEVICE_SERVER_PROVINCE = BaseRequestConst.BASE_SERVER + "/province!request.action";
    public static String API_DEVICE_SERVER_COUNTRY = BaseRequestConst.BASE_SERVER + "/county!request.action";
    public static String API_DEVICE_QC_METERING = BaseRequestConst.BASE_SERVER_PRO + "/qcMetering!request.action";

}
