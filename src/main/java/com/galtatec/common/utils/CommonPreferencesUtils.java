/*
 * Stores app-wide flags, identifiers and module ids as key/value pairs in the SharedPreferences
 * instance that CommonBasePreferencesUtils supplies. Each value has a private key constant and a
 * static getter/setter pair. A getter reads straight from getPrefs() and returns a fixed default
 * when nothing is stored. A setter opens an editor, puts one value and hands the editor to the
 * inherited submit(editor). The class keeps no state of its own, so every caller shares one
 * preference store, and getters may safely be called before any setter has run.
 */
package com.galtatec.common.utils;

import android.content.SharedPreferences;

/**
 * 共享变量的工具类
 *
 */
public class CommonPreferencesUtils extends CommonBasePreferencesUtils {
    /**
     * Only the string values of these constants reach storage. Renaming a constant changes nothing
     * on disk, but editing its value leaves earlier saved data under the old key, where no getter
     * reads it. Every key string in this class is distinct, so no two accessor pairs overwrite
     * each other.
     */
    private static final String KEY_IS_FIRST_NOT_CERTIFIED = "isFirstNotCertified";
    private static final String KEY_IS_FIRST_NOT_CERTIFIED_INFORMATION = "isFirstNotCertifiedInformation";
    private static final String KEY_IS_FIRST_CERTIFIED_INFORMATION = "isFirstCertifiedInformation";
    private static final String KEY_FIRST_EDITOR_GUIDE_PAGE = "isFirstEditorGuidePage";
    private static final String KEY_INVITE_CERTIFICATION_TYPE = "InviteCertificationType";
    private static final String KEY_INFORMATION_PERFECTION_TYPE = "InformationPerfection";

    /**
     * These key values mix camelCase, snake_case and numbered suffixes. They must be matched
     * exactly, because SharedPreferences keys are case-sensitive.
     */
    private static final String KEY_AI_YI_BY_PROMOTE_USER_ID_CODE_SHARE = "getPromoteUserId";
    private static final String KEY_AI_YI_BY_CODE_SHARE = "getByCode";
    private static final String KEY_AI_YI_HOME_SHARE = "aiyi_home_share";
    private static final String KEY_RESEARCHER_ICON_CHANGE2 = "researcher_icon_change2";
    private static final String KEY_RESEARCHER_ICON_CHANGE = "researcher_icon_change";
    private static final String KEY_RESEARCHER_ICON_CHANGE_IDENTITY = "researcher_icon_change_identity";
    private static final String KEY_RESEARCHER_TOAST_TEXT = "researcher_toast_text";
    private static final String KEY_IS_UP_DATE = "isUpDate";
    private static final String KEY_IS_ADD = "isAdd";
    private static final String KEY_SUBSCRIBE_PIC_CODE = "subscribePic";
    /**
     * The "_01" suffix is part of the stored key, so getGuideEnterprise only sees values saved
     * under exactly this string.
     */
    private static final String KEY_GUIDE_ENTERPRISE_CODE = "guide_enterprise_01";
    private static final String KEY_PERMISSION_GUIDED_COLLECTION_CODE = "permission_guided_collection";
    private static final String KEY_GUIDE_PERFECT_INFORMATION = "GuidePerfectInformation";
    private static final String KEY_RELOAD_WEB_VIEW = "ReloadWebView";
    //报销人身份
    private static final String KEY_EQUIPMENT_IS_SELECT_IDENTITY = "equipment_is_select_identity_bxIdentity";
    //工程人身份
    private static final String KEY_EQUIPMENT_IS_SELECT_ENGINEER_IDENTITY = "equipment_is_select_identity_engIdentity";
    // 爱意卡-获赠白金卡
    private static final String KEY_AI_YI_PREMIUM_PLATINUM_CARD = "ai_yi_premium_platinum_card";
    //OA-用户部门
    private static final String AO_USER_DEPT_ID_STR = "oa_user_dept_id_str";
    // OA-部门ID
    private static final String AO_USER_DEP_ID_STR = "oa_user_dep_id_str";
    // OA-名字
    private static final String AO_USER_DEP_NAME_STR = "oa_boss_oa_name_str";
    // OA-老板oaid
    private static final String AO_BOSS_ID_STR = "oa_boss_oa_id_str";
    /**
     * Read and written only by getNoticeId and setNoticeId.
     */
    private static final String AO_NOTICE_ID_STR = "oa_notice_id_str";
    // 项目申报的区域
    private static final String AO_PROJECT_FILING_AREA = "oa_project_filing_area";
    //报账信息标记
    private static final String MOD_BUSINESS_AND_FINANCE = "businessAndfinance";
    //工作流数据字典模块id
    private static final String MOD_SYS_DICT_BY_CODE_DINGLE = "SysDictByCodeSingleModule";
    //员工报账工作流模块id
    private static final String MOD_EXPENSE_ITEM_TYPE_TREE_MODULE_FIRST = "ModExpenseItemTypeTreeModule1";
    //对公主体公司id
    private static final String IMPORTANT_PAY_COMPANY_ID = "IMPORTANT_PAY_COMPANY_ID";

    ///工程人员工报账工作流模块id
    private static final String MOD_EXPENSE_ITEM_TYPE_TREE_MODULE_SECOND = "ModExpenseItemTypeTreeModule2";
    //员工借款工作流模块id
    private static final String MOD_EXPENSE_ITEM_TYPE_TREE_MODULE_THIRD = "ModExpenseItemTypeTreeModule3";
    //员工报账工作流模块id（第二套）
    private static final String MOD_EXPENSE_ITEM_TYPE_TREE_MODULE_FIRST1 = "ModExpenseItemTypeTreeModule4";
    ///工程人员工报账工作流模块id（第二套）
    private static final String MOD_EXPENSE_ITEM_TYPE_TREE_MODULE_SECOND2 = "ModExpenseItemTypeTreeModule5";
    //员工借款工作流模块id（第二套）
    private static final String MOD_EXPENSE_ITEM_TYPE_TREE_MODULE_THIRD3 = "ModExpenseItemTypeTreeModule6";

    //获取报账信息标记
    public static boolean getBusiness() {
        // Defaults to false, unlike most boolean flags here, which default to true. A store that
        // setBusiness never wrote to reads false.
        return getPrefs().getBoolean(MOD_BUSINESS_AND_FINANCE, false);
    }

    //存入报账信息标记
    public static void setBusiness(boolean business) {
        // Every setter builds a fresh editor and puts exactly one value. Calling several setters
        // in a row therefore hands several separate editors to submit instead of one batched edit.
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(MOD_BUSINESS_AND_FINANCE, business);
        // Persisting is left to the inherited submit. A SharedPreferences editor's changes are not
        // stored until they are committed or applied, so dropping this call would lose the put.
        submit(editor);
    }

    public static String getSysDictByCodeSingleModule() {
        // An empty string means either that nothing was saved yet or that an empty value was
        // saved. This getter cannot tell the two apart.
        return getPrefs().getString(MOD_SYS_DICT_BY_CODE_DINGLE, "");
    }

    /**
     * The parameter's name points at another key, but the value lands under
     * "SysDictByCodeSingleModule", as the put below shows.
     */
    public static void setSysDictByCodeSingleModule(String ModExpenseItemTypeTreeModule1) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // In SharedPreferences, putting null for a string removes the entry, after which the
        // getter falls back to its empty-string default.
        editor.putString(MOD_SYS_DICT_BY_CODE_DINGLE, ModExpenseItemTypeTreeModule1);
        submit(editor);
    }

    /**
     * Keys ModExpenseItemTypeTreeModule1 to 3 back the plain accessors. Keys ending in 4 to 6 back
     * the getRick/setRick accessors further down.
     */
    public static String getModExpenseItemTypeTreeModule1() {
        return getPrefs().getString(MOD_EXPENSE_ITEM_TYPE_TREE_MODULE_FIRST, "");
    }

    //存取主体公司ID
    public static void setImportantPayCompanyId(String id) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(IMPORTANT_PAY_COMPANY_ID, id);
        submit(editor);
    }

    /**
     * The stored key string is identical to the constant's name. The getter returns "" until
     * setImportantPayCompanyId stores something.
     */
    public static String getImportantPayCompanyId() {
        return getPrefs().getString(IMPORTANT_PAY_COMPANY_ID, "");
    }

    /**
     * Writes the same key that getModExpenseItemTypeTreeModule1 reads, so a value set here is
     * returned there unchanged.
     */
    public static void setModExpenseItemTypeTreeModule1(String ModExpenseItemTypeTreeModule1) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(MOD_EXPENSE_ITEM_TYPE_TREE_MODULE_FIRST, ModExpenseItemTypeTreeModule1);
        submit(editor);
    }

    public static String getModExpenseItemTypeTreeModule2() {
        return getPrefs().getString(MOD_EXPENSE_ITEM_TYPE_TREE_MODULE_SECOND, "");
    }

    public static void setModExpenseItemTypeTreeModule2(String ModExpenseItemTypeTreeModule2) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(MOD_EXPENSE_ITEM_TYPE_TREE_MODULE_SECOND, ModExpenseItemTypeTreeModule2);
        submit(editor);
    }

    public static String getModExpenseItemTypeTreeModule3() {
        return getPrefs().getString(MOD_EXPENSE_ITEM_TYPE_TREE_MODULE_THIRD, "");
    }

    public static void setModExpenseItemTypeTreeModule3(String ModExpenseItemTypeTreeModule3) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(MOD_EXPENSE_ITEM_TYPE_TREE_MODULE_THIRD, ModExpenseItemTypeTreeModule3);
        submit(editor);
    }

    /**
     * Reads key "ModExpenseItemTypeTreeModule4", not ...1. The digit in the method name does not
     * match the digit in the stored key.
     */
    public static String getRickModExpenseItemTypeTreeModule1() {
        return getPrefs().getString(MOD_EXPENSE_ITEM_TYPE_TREE_MODULE_FIRST1, "");
    }

    public static void setRickModExpenseItemTypeTreeModule1(String ModExpenseItemTypeTreeModule1) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(MOD_EXPENSE_ITEM_TYPE_TREE_MODULE_FIRST1, ModExpenseItemTypeTreeModule1);
        submit(editor);
    }

    /**
     * Backed by key "ModExpenseItemTypeTreeModule5", separate from the ...2 key used by
     * getModExpenseItemTypeTreeModule2.
     */
    public static String getRickModExpenseItemTypeTreeModule2() {
        return getPrefs().getString(MOD_EXPENSE_ITEM_TYPE_TREE_MODULE_SECOND2, "");
    }

    public static void setRickModExpenseItemTypeTreeModule2(String ModExpenseItemTypeTreeModule2) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(MOD_EXPENSE_ITEM_TYPE_TREE_MODULE_SECOND2, ModExpenseItemTypeTreeModule2);
        submit(editor);
    }

    /**
     * Backed by key "ModExpenseItemTypeTreeModule6". Storing a value here leaves
     * getModExpenseItemTypeTreeModule3 unaffected.
     */
    public static String getRickModExpenseItemTypeTreeModule3() {
        return getPrefs().getString(MOD_EXPENSE_ITEM_TYPE_TREE_MODULE_THIRD3, "");
    }

    public static void setRickModExpenseItemTypeTreeModule3(String ModExpenseItemTypeTreeModule3) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(MOD_EXPENSE_ITEM_TYPE_TREE_MODULE_THIRD3, ModExpenseItemTypeTreeModule3);
        submit(editor);
    }


    // 获取项目申报的区域
    public static int getProjectFilingArea() {
        // Stored as an int with default 0. SharedPreferences throws ClassCastException when a key
        // is read as a different type than it was written, so this key must only be written as an
        // int.
        return getPrefs().getInt(AO_PROJECT_FILING_AREA, 0);
    }

    // 存项目申报的区域
    public static void setProjectFilingArea(int str) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // The parameter is named str but is an int, and it is stored unchanged. For example, 3 is
        // later read back as 3.
        editor.putInt(AO_PROJECT_FILING_AREA, str);
        submit(editor);
    }

    // 获取OA的部门
    public static String getOAUserDetails() {
        // Key "oa_user_dept_id_str" differs by one letter from "oa_user_dep_id_str", which
        // getOADepId uses. The two keys hold independent values.
        return getPrefs().getString(AO_USER_DEPT_ID_STR, "");
    }

    // 存OA的部门
    public static void setOAUserDetails(String str) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(AO_USER_DEPT_ID_STR, str);
        submit(editor);
    }

    // 获取OA的部门ID
    public static String getOADepId() {
        return getPrefs().getString(AO_USER_DEP_ID_STR, "");
    }

    // 存OA的部门ID
    public static void setOADepId(String str) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(AO_USER_DEP_ID_STR, str);
        submit(editor);
    }

    // 获取OA名字
    public static String getOAName() {
        // Reads key "oa_boss_oa_name_str". That key is separate from "oa_boss_oa_id_str", which
        // getBossOaId reads, so the name and the boss id never share a value.
        return getPrefs().getString(AO_USER_DEP_NAME_STR, "");
    }

    // 存OA名字
    public static void setOAName(String str) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(AO_USER_DEP_NAME_STR, str);
        submit(editor);
    }

    // 获取OA的老板信息
    public static String getBossOaId() {
        return getPrefs().getString(AO_BOSS_ID_STR, "");
    }

    // 存OA的老板信息
    public static void setBossOaId(String bossOaId) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(AO_BOSS_ID_STR, bossOaId);
        submit(editor);
    }

    // 获取OA的NoticeId
    public static String getNoticeId() {
        return getPrefs().getString(AO_NOTICE_ID_STR, "");
    }

    // 存OA的NoticeId
    public static void setNoticeId(String bossOaId) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // Although the parameter is named bossOaId, only the notice key is written here. The value
        // read by getBossOaId stays untouched.
        editor.putString(AO_NOTICE_ID_STR, bossOaId);
        submit(editor);
    }

    // 设备管理-报销人身份选择
    public static int get_equipment_is_select_identity() {
        // Returns 0 both when no identity was ever chosen and when 0 was stored explicitly.
        return getPrefs().getInt(KEY_EQUIPMENT_IS_SELECT_IDENTITY, 0);
    }

    // 设备管理-报销人身份选择
    public static void set_equipment_is_select_identity(int bxIdentity) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(KEY_EQUIPMENT_IS_SELECT_IDENTITY, bxIdentity);
        submit(editor);
    }

    // 设备管理-工程人身份选择
    public static int get_equipment_is_select_engineer_identity() {
        // Kept under its own key, so the engineer choice and the reimbursement choice stored by
        // the previous pair change independently.
        return getPrefs().getInt(KEY_EQUIPMENT_IS_SELECT_ENGINEER_IDENTITY, 0);
    }

    // 设备管理-工程人身份选择
    public static void set_equipment_is_select_engineer_identity(int engIdentity) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(KEY_EQUIPMENT_IS_SELECT_ENGINEER_IDENTITY, engIdentity);
        submit(editor);
    }

    // 爱意卡-获赠白金卡
    public static boolean get_ai_yi_premium_platinum_card() {
        // Defaults to true, so this flag reads as set until set_ai_yi_premium_platinum_card(false)
        // has been stored.
        return getPrefs().getBoolean(KEY_AI_YI_PREMIUM_PLATINUM_CARD, true);
    }

    // 爱意卡-获赠白金卡
    public static void set_ai_yi_premium_platinum_card(boolean bl) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(KEY_AI_YI_PREMIUM_PLATINUM_CARD, bl);
        submit(editor);
    }

    //保存是否提示权限
    public static boolean getPermissionGuideCollection() {
        // Defaults to true, so the prompt flag reads as on until
        // setPermissionGuideCollection(false) is saved.
        return getPrefs().getBoolean(KEY_PERMISSION_GUIDED_COLLECTION_CODE, true);
    }

    /**
     * The value passed is stored as given. Passing true restores the same state a fresh store
     * reports.
     */
    public static void setPermissionGuideCollection(boolean isNotify) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(KEY_PERMISSION_GUIDED_COLLECTION_CODE, isNotify);
        submit(editor);
    }

    //保存引导企业认证
    public static boolean getGuideEnterprise() {
        // Defaults to true, like the other one-time guide flags. Callers must store false to turn
        // the guide off.
        return getPrefs().getBoolean(KEY_GUIDE_ENTERPRISE_CODE, true);
    }

    public static void setGuideEnterprise(boolean isNotify) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(KEY_GUIDE_ENTERPRISE_CODE, isNotify);
        submit(editor);
    }

    //引导用户去补全资料
    public static void setGuidePerfectInformation(int guidePerfectInformation) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(KEY_GUIDE_PERFECT_INFORMATION, guidePerfectInformation);
        submit(editor);
    }

    /**
     * An int flag with default 0, whereas the neighbouring boolean guide flags default to true.
     */
    public static int getGuidePerfectInformation() {
        return getPrefs().getInt(KEY_GUIDE_PERFECT_INFORMATION, 0);
    }

    //保存发现界面是否订阅
    public static boolean getSubscribePic() {
        // Defaults to true until setSubscribePic stores a value.
        return getPrefs().getBoolean(KEY_SUBSCRIBE_PIC_CODE, true);
    }

    public static void setSubscribePic(boolean isNotify) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(KEY_SUBSCRIBE_PIC_CODE, isNotify);
        submit(editor);
    }


    //保存爱意卡是否添加
    public static boolean getIsAdd() {
        // Defaults to true, so a store that was never written reports the add flag as on.
        return getPrefs().getBoolean(KEY_IS_ADD, true);
    }

    public static void setIsAdd(boolean isAdd) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(KEY_IS_ADD, isAdd);
        submit(editor);
    }

    //保存爱意卡是否更新
    public static boolean isUpDate() {
        // The only getter here whose name uses an is- prefix. Like getIsAdd, it defaults to true.
        return getPrefs().getBoolean(KEY_IS_UP_DATE, true);
    }

    public static void setIsUpDate(boolean isUpDate) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(KEY_IS_UP_DATE, isUpDate);
        submit(editor);
    }


    //是否显示研究员弹窗
    public static boolean getResearcherToast() {
        // Defaults to true, so the popup flag reads as on until setResearcherToast(false) is
        // saved.
        return getPrefs().getBoolean(KEY_RESEARCHER_TOAST_TEXT, true);
    }

    public static void setResearcherToast(boolean researcherToast) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(KEY_RESEARCHER_TOAST_TEXT, researcherToast);
        submit(editor);
    }

    // 获取研究员志愿者白色图标
    public static boolean getResearcherIcon() {
        // Reads "researcher_icon_change". The blue variant uses "researcher_icon_change2", so the
        // two flags are stored and toggled independently.
        return getPrefs().getBoolean(KEY_RESEARCHER_ICON_CHANGE, true);
    }

    // 存入研究员志愿者白色图标
    public static void setResearcherICon(boolean researcherIcon) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(KEY_RESEARCHER_ICON_CHANGE, researcherIcon);
        submit(editor);
    }
    // 存入研究员志愿者白色图标菜单身份
    public static void setResearcherIconIdentity(String name) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_RESEARCHER_ICON_CHANGE_IDENTITY, name);
        submit(editor);
    }
    // 获取研究员志愿者白色图标菜单身份
    public static String getResearcherIconIdentity() {
       // Returns "" when no identity name has been stored.
       return getPrefs().getString(KEY_RESEARCHER_ICON_CHANGE_IDENTITY, "");
    }

    // 获取研究员的蓝色标签
    public static boolean getResearcherIconBlue() {
        return getPrefs().getBoolean(KEY_RESEARCHER_ICON_CHANGE2, true);
    }

    // 存入研究员的蓝色标签
    public static void setResearcherBlue(boolean researcherBlue) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(KEY_RESEARCHER_ICON_CHANGE2, researcherBlue);
        submit(editor);
    }

    //存储推广人ID
    public static String getPromoteUserId() {
        // The key string is literally "getPromoteUserId", the same text as this getter's name.
        return getPrefs().getString(KEY_AI_YI_BY_PROMOTE_USER_ID_CODE_SHARE, "");
    }

    public static void setPromoteUserId(String getPromoteUserId) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_AI_YI_BY_PROMOTE_USER_ID_CODE_SHARE, getPromoteUserId);
        submit(editor);
    }

    public static String getByCode() {
        // Key "getByCode" mirrors the getter's name. The getter returns "" until setByCode stores
        // a code.
        return getPrefs().getString(KEY_AI_YI_BY_CODE_SHARE, "");
    }

    public static void setByCode(String getByCode) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_AI_YI_BY_CODE_SHARE, getByCode);
        submit(editor);
    }

    //是否显示首页分享
    public static boolean getAiYiHomeShare() {
        // Defaults to true until setAiYiHomeShare stores a value.
        return getPrefs().getBoolean(KEY_AI_YI_HOME_SHARE, true);
    }

    public static void setAiYiHomeShare(boolean aiYiHomeShare) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(KEY_AI_YI_HOME_SHARE, aiYiHomeShare);
        submit(editor);
    }

    //重新加载webview
    public static boolean getReloadWebView() {
        // Defaults to true, so callers see a reload request until setReloadWebView(false) is
        // stored.
        return getPrefs().getBoolean(KEY_RELOAD_WEB_VIEW, true);
    }

    public static void setReloadWebView(boolean reloadWebView) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(KEY_RELOAD_WEB_VIEW, reloadWebView);
        submit(editor);
    }

    /**
     * 存储邀请认证的信息
     */
    public static void setInviteCertificationType(String inviteCertification) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_INVITE_CERTIFICATION_TYPE, inviteCertification);
        submit(editor);
    }

    /**
     * 获取邀请认证的信息
     */
    public static String getInviteCertificationType() {
        // The default is the string "0", not "". Callers comparing with "0" therefore treat a
        // missing value and a stored "0" alike.
        return getPrefs().getString(KEY_INVITE_CERTIFICATION_TYPE, "0");
    }

    /**
     * 存储信息完善验证类型
     */
    public static void setInformationPerfection(String informationPerfection) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_INFORMATION_PERFECTION_TYPE, informationPerfection);
        submit(editor);
    }

    /**
     * 获取信息完善验证类型
     */
    public static String getInformationPerfection() {
        // Same "0" default as the invite type. The value is kept as text, so it must be compared
        // with String equality.
        return getPrefs().getString(KEY_INFORMATION_PERFECTION_TYPE, "0");
    }

    /**
     * 是否是第一次登陆的人
     */
    public static String getIsFirstNotCertified() {
        // Stored as a String rather than a boolean. Storing "1" reads back as "1", and an unset
        // key reads as "0".
        return getPrefs().getString(KEY_IS_FIRST_NOT_CERTIFIED, "0");
    }

    /**
     * 存储第一次登陆的人
     */
    public static void setIsFirstNotCertified(String isFirstNotCertified) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_IS_FIRST_NOT_CERTIFIED, isFirstNotCertified);
        submit(editor);
    }

    /**
     * 是否是第一次登陆的时候没认证过信息的
     */
    public static String getIsFirstNotCertifiedInformation() {
        // Has its own key, separate from getIsFirstNotCertified, so the two first-login markers
        // can hold different values.
        return getPrefs().getString(KEY_IS_FIRST_NOT_CERTIFIED_INFORMATION, "0");
    }

    /**
     * 存储第一次登陆的时候没认证过信息的
     */
    public static void setIsFirstNotCertifiedInformation(String isFirstNotCertifiedInformation) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_IS_FIRST_NOT_CERTIFIED_INFORMATION, isFirstNotCertifiedInformation);
        submit(editor);
    }

    /**
     * 是否是第一次登陆的人在认证过信息的
     */
    public static String getIsFirstCertifiedInformation() {
        // Defaults to "0", like the other first-login string markers.
        return getPrefs().getString(KEY_IS_FIRST_CERTIFIED_INFORMATION, "0");
    }

    /**
     * 存储第一次登陆的时候在认证过信息的
     */
    public static void setIsFirstCertifiedInformation(String isFirstCertifiedInformation) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_IS_FIRST_CERTIFIED_INFORMATION, isFirstCertifiedInformation);
        submit(editor);
    }

    /**
     * 是否是第一次进入编辑成就
     */
    public static String getFirstEditorGuidePage() {
        // Unlike the other first-time markers, the default here is "" instead of "0". A missing
        // value and a stored "0" give different results.
        return getPrefs().getString(KEY_FIRST_EDITOR_GUIDE_PAGE, "");
    }

    /**
     * 存储是否是第一次进入编辑成就
     */
    public static void setFirstEditorGuidePage(String isFirstEditor) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_FIRST_EDITOR_GUIDE_PAGE, isFirstEditor);
        submit(editor);
    }
}
