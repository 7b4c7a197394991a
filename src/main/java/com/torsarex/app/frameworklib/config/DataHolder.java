/*
 * Keeps global app flags. The H5 version string is picked by BaseAppConstants.TEST_SERVER_MODE,
 * the test flag has its own accessors, and channel flags are set from a channel name.
 */
package com.torsarex.app.frameworklib.config;

import com.torsarex.app.userlib.UserPreferences;

/**
 * 全局数据中心
 *
 */
public class DataHolder {

    private static String H5_VERSION_RELEASE = "7.0.3"; // 正式服H5版本号

    private static String H5_VERSION_TEST = "7.0.3"; // 测试服H5版本号

    public static String getH5Version() {

        return BaseAppConstants.TEST_SERVER_MODE ? H5_VERSION_TEST : H5_VERSION_RELEASE;
    }

    private static boolean TEST = true;    //测试包标记

    /** HYG渠道 */
    public static boolean isHyg = false;
    /** ZGYLSB渠道 */
    public static boolean iscZgylsb = false;
    /** ZHYLLM渠道 */
    public static boolean iscZhyllm = false;

    public static boolean isTest() {
        return TEST;
    }

    public static void setTest(boolean test) {
        TEST = test;
    }

    /**
     * Flags are only ever set to true. An unknown or null name changes nothing, and calls with two
     * different names leave both flags set.
     */
    public static void setChannel(String str){
        if("HYG".equals(str)) {
            isHyg = true;
        }else if("ZGYLSB".equals(str)){
            iscZgylsb = true;
        }else if("ZHYLLM".equals(str)){
            iscZhyllm = true;
        }
    }

    /** 判断有没有测试人员登陆 */
    public static boolean isDebugUser() {

        // isDebug() returns false, so this method returns false; a failure while reading the user
        // info also lands in the catch and returns false.
        try {
            if ("10000000001".equals(UserPreferences.getUserInfo().getAccountNo()) && isDebug()) {
                return true;
            }
        } catch (Exception e) {}

        return false;
    }
    /** 判断是否是debug模式 */
    public static boolean isDebug(){
        return false;
    }
}
