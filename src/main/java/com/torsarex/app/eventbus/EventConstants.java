/*
 * Integer codes and tags that tell event kinds apart; as compile-time constants their values are
 * copied into any code that reads them, so changing one means recompiling that code.
 */
package com.torsarex.app.eventbus;

/**
 * description: event 事件常量定义
 */
public class EventConstants {

    /**
     * wxb支付成功
     */
    public static final int EVENT_CODE_WXB_PAY_SUCCESS = 82016544;

    public static final int EVENT_CODE_WKT_PAY_SUCCESS = 82016543;

    public static final int EVENT_CODE_WEB_H5_REFRESH = 82016545;

    /**
     *  调用原生功能
     */
    public static final int EVENT_CODE_ACTIONWEB_CALL_FUNCTION = 82006543;

    public final static int EVENT_CODE_ALL_MANIFEST_PERMISSION_IF_NECESSARY = 6548;

    public static final int EVENT_CODE_CHANNEL_EXCHANGE_SUCCESS = 16546;


    /**
     * A tag with its own value, kept apart from the channel-exchange code above, so the two cannot
     * be confused when compared.
     */
    public static final int EVENT_TAG_CHANNEL_EXCHANGE_SUCCESS = 50090;

    /**
     *  通知webview init
     */
    public static final int EVENT_TAG_WEB_VIEW_INIT_NAV = 9999990;

}
