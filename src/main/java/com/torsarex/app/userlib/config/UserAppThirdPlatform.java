/*
 * Third-party login platform codes, given as the strings "0" to "3", plus an error code for a
 * failed third-party login.
 */
package com.torsarex.app.userlib.config;

/**
 * use:
 * APP第三方平台常量
 */

public class UserAppThirdPlatform {

    public static final int THIRD_PLATFORM_LOGIN_ERROR = 201;//第三方登录失败

    /**
     * The platform codes are static but not final, so other code can reassign them at runtime.
     */
    public static String PLATFORM_WEIXIN = "0";//微信
    public static String PLATFORM_WEIBO = "1";//新浪微博
    public static String PLATFORM_QQ = "2";//QQ
    public static String PLATFORM_WH = "3";//第三方平台

}
