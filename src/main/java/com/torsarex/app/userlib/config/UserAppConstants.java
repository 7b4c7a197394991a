/*
 * Shared constant codes for the user module. The String codes cover default-address flags,
 * verification-code purposes and the read state. The int codes cover hospital classification,
 * order-status filters, payment methods, content-section identifiers in the 9001–9014 range and
 * one server error code.
 */
package com.torsarex.app.userlib.config;

/**
 * use:
 * APP常量
 */

public class UserAppConstants {

    /**
     * These flags are the strings "0" and "1", so they must be compared as text, not as numbers.
     */
    public static final String ADDR_DEFAULT_NO = "0";// 非默认
    public static final String ADDR_DEFAULT_YES = "1";// 默认

    public static final int HOSPITAL_TYPE_ZONGHE = 0;// 综合
    public static final int HOSPITAL_TYPE_ZHUANKE = 1;// 专科


    public static final int HOSPITAL_SPEC_GONGLI = 0;// 公立
    public static final int HOSPITAL_SPEC_FEIGONGLI = 1;// 非公立

    public static final int HOSPITAL_UNITSPEC_YIYUAN = 0;// 医院
    public static final int HOSPITAL_UNITSPEC_JIGOU = 1;// 机构

    public static final int ORDER_STATUS_DAIFUKUAN = 0;// 待付款
    public static final int ORDER_STATUS_DAISHOUHUO = 1;// 待收货
    public static final int ORDER_STATUS_DAIPINGJIA = 2;// 待评价
    /**
     * The value -1 sits outside the 0–2 status range, so it can stand for all orders without
     * colliding with a real status.
     */
    public static final int ORDER_STATUS_ALL = -1;// 全部订单

    public static final int PAYMENT_WEIXINZHIFU = 0;// 微信支付
    public static final int PAYMENT_ZHIFUBAO = 1;// 支付宝支付
    public static final int PAYMENT_DANGMIANZHIFU = 2;// 当面支付

    /**
     * Each verification-code purpose has its own string code, from "1" to "6".
     */
    public static final String GET_CODE_TYPE_REGISTER = "1";// 注册
    public static final String GET_CODE_TYPE_FINDPASSWORD = "2";// 忘记密码
    public static final String GET_CODE_TYPE_BINDMOBILE = "3";// 绑定手机号
    public static final String GET_CODE_TYPE_CHANGEMOBILE = "4";// 更换手机号
    public static final String GET_CODE_TYPE_QUICK = "5";// 快捷登录
    public static final String GET_CODE_TYPE_VERIFY_LOGIN = "6";// 验证登录

    public static final String STATE_READED = "1"; // 1 已阅读 0 未阅读

    /**
     * These two jump-control codes follow directly after the section identifiers 9001–9012 below,
     * in the same numeric series.
     */
    public static final int SUBSCRIBEDIRECT = 9013;  //订阅transfer页面跳转逻辑控制(若跳入详情直接进入即可,不再进入专题详情内)
    public static final int SUBSCRIBEDIRECT_JUMP = 9014;  //跳入专题详情内

    /**
     * The section identifiers are not declared in numeric order; 9002 appears last, so check the
     * whole list before choosing a new value.
     */
    public static final int HYSJ = 9001;  //海云事记
    public static final int WKT = 9004;  //微课堂
    public static final int WXB = 9005;  //微信班
    public static final int XSQK = 9006;  //学术期刊
    public static final int QYFW = 9003;  //企业服务
    public static final int HYZX = 9007;  //海云资讯
    public static final int JYB = 9008;  //经验包
    public static final int WXB_AL = 9009;  //AL课程
    public static final int PARTS_MARKET = 9010;  //配件商城
    public static final int HYXQ = 9011;  //海云星球
    public static final int SUBSCRIBEENTER = 9012;  //订阅专题入口
    public static final int CPFW = 9002;  //产品服务

    /**用户信息*/
    public static final int USER_NOT_EXISTS = 1102;//用户不存在
}
