/*
 * Holds the integer event codes that event-bus senders and receivers in the expert module use to
 * match messages. Most codes sit in the 311110–311133 block and three sit in a separate
 * 316546–316548 block; no two constants share a value.
 */
package com.torsarex.app.technicianlib.eventbus;

/**
 * 应用描述：用于存储eventBus事件的code常量类
 */

public class TechnicianEventConstants {

    /**
     * 专家内容首页
     */
    public static final int EVENTCODE_ACTIVITY_TECH_TAB_NUM_DATA = 311114;
    /**
     * 专家内容更新
     */
    public static final int EVENTCODE_ACTIVITY_TECH_UP_DATA_SEARCH = 311115;
    /**
     * Follows the 311115 search-update code; a receiver tells the two apart only by the number.
     */
    public static final int EVENTCODE_ACTIVITY_TECH_UP_DATA_CHANGE_SEARCH = 311116;

    /**
     * This code and the next are consecutive and share the home-update prefix, with one for
     * identity and one for the tab.
     */
    public static final int EVENTCODE_ACTIVITY_UP_DATA_HOME_IDENTITY = 311117;
    public static final int EVENTCODE_ACTIVITY_UP_DATA_HOME_TAB = 311118;


    /**
     * 专家一级页面身份选择数据返回
     */
    public static final int EVENTCODE_ACTIVITY_UP_TECH_RED_SELECT_DATA = 311110;

    /**
     * 专家一级页面数据返回
     */
    public static final int EVENTCODE_ACTIVITY_UP_TECH_RED_NOR_DATA = 311112;
    /**
     * 专家一级页面TAB返回
     */
    public static final int EVENTCODE_ACTIVITY_UP_TECH_TAB_BACK_DATA = 311113;


    /* 认证申请page-block item通知消息提交 **/
    public static final int EVENTCODE_SUBMIT_AUDIT = 311119;


    // 编辑报名模块   接收
    public static final int EVENTCODE_EDITOR_EXAMINE = 311120;

    /**
     * These three codes are consecutive and numbered after the submit-audit code, so each needs
     * its own receiver case.
     */
    public static final int EVENTCODE_SUBMIT_AUDIT_1 = 311121;
    public static final int EVENTCODE_SUBMIT_AUDIT_2 = 311122;
    public static final int EVENTCODE_SUBMIT_AUDIT_3 = 311123;

    // 评价保存成功
    public static final int EVENTCODE_EVALUATION_SAVE_SUCCESS = 311124;
    // 报名
    public static final int EVENTCODE_LEFT_SUCCESS = 311125;

    /**
     * Paired with the 311125 code just above; the two differ only by value.
     */
    public static final int EVENTCODE_RIRGHT_SUCCESS = 311126;

    // 确认发货
    public static final int   EVENTCODE_CONFIRM_SHIPMENT_SUCCESS = 311127;
    // 支付美容
    public static final int EVENTCODE_PAY_MENT_SUCCESS = 311128;
    // 关闭H5页面
    public static final int   EVENTCODE_WEBVIEW_CLOSE_SUCCESS = 311129;
    // 爱益中心 添加
    public static final int EVENTCODE_AI_YI_ADD_SUCCESS = 311130;
    // 点赞履约
    public static final int EVENTCODE_SUB_ZAN_SUCCESS = 311131;
    //关闭页面 并跳回专家关联首页
    public static final int  EVENTCODE_CLOSS_ASSOCIATION_HOMEPAGE_SUCCESS = 311132;

    //整改签字成功
    public static final int  EVENTCODE_SIGN_SUCCESS = 311133;

    /**
     * Starts the separate 3165xx block, well away from the 3111xx codes above.
     */
    public static final int EVENT_CODE_CHANNEL_EXCHANGE_SUCCESS = 316546;

    public static final int EVENT_CODE_SORT_CHANGE_SUCCESS = 316547;

    public static final int EVENTCODE_RECEIVED_TECH = 316548;

}
