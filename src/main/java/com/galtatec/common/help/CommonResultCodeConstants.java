package com.galtatec.common.help;

/**
 * onActivityResult resultCode 统一使用
 */

public class CommonResultCodeConstants {

    /**
     * Result codes run from 12800 to 12804; a new code must not reuse these values.
     */
    public static final int COMMON_RESULT_CODE_CONTRIBUTION_LOGIN = 12800;//部分内容需要登录，告知用户需要先登录

    public static final int COMMON_RESULT_CODE_CONTRIBUTION_LOGIN_SUCCESS = 12801;//登录成功跳转

    public static final int COMMON_CODE_RESEARCHER_ONE = 12802;//科研内容认领 实名认证

    public static final int COMMON_CODE_RESEARCHER_TWO = 12803;//科研内容认领 曾用名

    public static final int COMMON_CODE_RESEARCHER_THREE = 12804;//科研内容认领 基本信息

}
