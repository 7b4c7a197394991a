package com.torsarex.app.frameworklib.arouter;

/**
 * 路由拦截常量
 */
public class BaseAppArouterInterceptorConstants {

    /** 1，已加载检测 */
    public static final int CHECK_LOADED   = 1;

}
