/*
 * Holds string codes in four groups: three levels, six object ids, two control flags and ten model
 * type numbers. The fields are public static but not final, so any code can reassign them and
 * every later reader sees the changed value.
 */
package com.torsarex.app.analysislib.config;

public class AnalysisConstants {
    public static String ANALYSIS_LEVEL_MODEL_1 = "1";
    public static String ANALYSIS_LEVEL_MODEL_2 = "2";
    public static String ANALYSIS_LEVEL_MODEL_3 = "3";

    /**
     * 0-5：
     * 0.主界面轮播图
     * 1.主界面
     * 2.发现
     * 3.演讲聊天
     * 4.我的
     * 5.广场
     */
    public static String ANALYSIS_OBJECT_ID_MAIN_LOOPER_PIC = "0";
    /**
     * Each object id is its own digit as a string, running 0 to 5 in declaration order.
     */
    public static String ANALYSIS_OBJECT_ID_MAIN = "1";
    public static String ANALYSIS_OBJECT_ID_FINDINGS = "2";
    public static String ANALYSIS_OBJECT_ID_CHAT = "3";
    public static String ANALYSIS_OBJECT_ID_MINE = "4";
    public static String ANALYSIS_OBJECT_ID_SQUARE = "5";



    /**
     * 0:无此状态用于大部分的页面
     * 1：搜索框要用此状态
     */
    public static String ANALYSIS_CONTROL_FLAG_0 = "0";
    /**
     * Only two control-flag values are defined here, "0" and "1".
     */
    public static String ANALYSIS_CONTROL_FLAG_1 = "1";

    /**
     * 4.网课堂
     * 5.微信报
     * 7.行业资讯
     */
    public static String ANALYSIS_MODEL_HYSJ_TYPE_NUMBER = "1";
    /**
     * Type numbers run from 1 to 8 and then 10 and 11; no field here holds 9.
     */
    public static String ANALYSIS_MODEL_ZLK_CP_TYPE_NUMBER = "2";
    public static String ANALYSIS_MODEL_ZLK_QY_TYPE_NUMBER = "3";
    public static String ANALYSIS_MODEL_WKT_TYPE_NUMBER="4";
    public static String ANALYSIS_MODEL_WXB_TYPE_NUMBER="5";
    public static String ANALYSIS_MODEL_XSQK_TYPE_NUMBER="6";
    public static String ANALYSIS_MODEL_HYZX_TYPE_NUMBER="7";
    public static String ANALYSIS_MODEL_XHFS_TYPE_NUMBER="8";
    /**
     * These two codes have two digits, so any comparison must use the whole string, not just its
     * first character.
     */
    public static String ANALYSIS_MODEL_SQUARE_TYPE_NUMBER="10";//广场
    public static String ANALYSIS_MODEL_HELP_TYPE_NUMBER="11";//帮助
}
