package com.torsarex.app.config;

/**
 * 页面请求路径常量
 */
public class AppConstants {

    /**
     * Page request codes. Values must stay distinct because pages are told apart by them. WXB_AL
     * and PARTS_MARKET are listed out of numeric order.
     */
    public static final int HYSJ = 9001;//行业数据
    public static final int CPFW = 9002;//产品服务
    public static final int QYFW = 9003;//企业服务
    public static final int WKT = 9004;//无氪堂
    public static final int WXB = 9005;//微学堂
    public static final int XSQK = 9006;//行业形势
    public static final int HYZX = 9007;//资讯
    public static final int JYB = 9008;//经营部

    public static final int PARTS_MARKET = 9010;//配件市场

    public static final int WXB_AL = 9009;// 微学堂 文章列表

    public static final int HYXQ = 9011;// 行业详情

    public static final int SUBSCRIBEENTER = 9012;//订阅标签入口
    public static final int SUBSCRIBEDIRECT = 9013;//订阅标签回调
    public static final int SUBSCRIBEDIRECT_JUMP = 9014;//订阅标签自动跳转


}
