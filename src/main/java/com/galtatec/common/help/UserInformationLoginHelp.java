/*
 * Reads fields of the stored user record from UserPreferences and returns a fallback when no
 * record is stored; it also saves or returns that record whole. Each getter fetches the record
 * afresh, so results follow the latest setUserInfo with no cache here. The user id is the
 * exception: it comes from the framework library's listener, not from the stored record.
 */
package com.galtatec.common.help;

import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

public class UserInformationLoginHelp {
    //获取电话号码
    public static String getUserInfoPhone() {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        // With no stored record each getter returns a neutral fallback; here that is an empty
        // String.
        if (userInfo != null) {
            return userInfo.getTel();
        }
        return "";
    }
    /**
     * 获取用户账号
     */
    public static String getUserInfoAccountNo() {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo != null) {
            return userInfo.getAccountNo();
        }
        return "";
    }
    /**
     * 是否登陆
     */
    public static boolean isLogin() {
        // Login is judged only by whether a record is stored, not by any field inside it.
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo != null) {
           return true;
        }
        return false;
    }
    /**
     * 认证状态
     */
    public static int authenticationStatus() {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo != null) {
            return userInfo.getIsActive();
        }
        // -1 is returned when no record is stored.
        return -1;
    }
    public static int informationPerfection() {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo != null) {
            return userInfo.getInfoCompletionRate();
        }
        // 0 is returned when no record is stored.
        return 0;
    }
    /**
     * 信息完善和认证对比
     */
    public static String infoCompletionContrast() {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo != null) {
            return userInfo.getInfoCompletionContrast();
        }
        return "";
    }
    /**
     * 保存用户信息
     */
    public static void setUserInfo(UserInfoModel userInfo) {

        UserPreferences.setUserInfo(userInfo);
    }
    /**
     * 获取用户信息
     */
    public static UserInfoModel getUserInfo() {

        return UserPreferences.getUserInfo();
    }
    /**
     * 获取用户ID
     */
    public static String getUserId() {
        // Taken from FrameworkLibManager's listener, so the result does not depend on whether a
        // record is stored in UserPreferences.
        return FrameworkLibManager.getLibListener().getUserId();
    }
    public static String getUserOAId() {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo != null) {
            return userInfo.getJtoaUserId();
        }
        return "";
    }
    /**
     * 获取用户UserName
     */
    public static String getUserName() {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo != null) {
            return userInfo.getUserName();
        }
        return "";
    }
}
