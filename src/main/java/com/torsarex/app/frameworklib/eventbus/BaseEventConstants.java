package com.torsarex.app.frameworklib.eventbus;

/**
 * EventBus的eventCode
 *
 */
public class BaseEventConstants {
    /**
     * 关闭除登陆页面以外的页面
     */
    public final static int EVENTCODE_CLOSE_ALL_ACTIVITY = -1;
    /**
     * 退出登陆，跳转登陆页面
     */
    public final static int EVENTCODE_LOGOUT = -2;
    /**
     * 重新登陆
     */
    public final static int EVENTCODE_RE_LOGIN = 0;
    /**
     * 登陆之后返回之前页面
     */
    public final static int EVENTCODE_LOGIN_BACK = 6005;
    /**
     * 扫二维码主界面
     */
    public final static int EVENTCODE_SCAN = 6006;
    /**
     * 扫码测试
     */
    public final static int EVENTCODE_TEST = 6007;
    /**
     * 扫码 认证
     */
    public final static int EVENTCODE_RENZHENG = 6008;
}
