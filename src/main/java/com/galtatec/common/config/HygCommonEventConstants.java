/*
 * Holds int event codes that fit CommonEventDate's eventCode. They fall into two families: a
 * 3500xx run for repair and warranty order actions, and a 3111xx run for identity, enterprise
 * association, page navigation, dialog and signing events. Being static final compile-time
 * constants, their values are copied into calling classes, so changing one means recompiling every
 * user.
 */
package com.galtatec.common.config;

public class HygCommonEventConstants {
    /** 需求单详情业务事件 **/
    public static final int THE_WARRANTY_IS_RELEASED_SUCCESSFULLY = 350000;//保固单释放成功
    public static final int CANCELLATION_OF_ORDER = 350001;//下单撤销
    public static final int CANCELLATION_OF_SING = 350002;//签单撤销
    public static final int CANCELLATION_MAINTENANC = 350003;//申请维保撤销
    public static final int CANCELLATION_MAINTENANC_INNER = 3500017;//申请维保撤销
    public static final int RED_START= 350004;//红包赠送成功
    public static final int TAKE_ORDERS_IMMEDIATELY = 350005;//立即抢单
    public static final int WARRANTY_RELEASE_SUCCESS = 350006;//保固单释放修改成功
    public static final int COMMENT_SUCCESS = 350007;//评论成功
    public static final int REPAIR_ENGINEE_TO_HOME_PAGE = 350008;//去其他工程师的工程详情
    public static final int REPAIR_GO_TO_PAGE = 350009;//其他业务点击后跳转详情
    public static final int REPAIR_GO_TO_PAGE_LIST = 350010;//更新列表业务盈利单
    public static final int REPAIR_GO_TO_PAGE_LIST_AUTHENTICATION = 350011;//工程师认证成功盈利单列表更新
    public static final int REPAIR_REPAIR_LIST_UP_DATA = 350012;//维修宝更新列表
    public static final int CANCELLATION_OF_IS_TOP = 350013;//置顶取消
    public static final int UP_DATA_COMPANY_LIST_HOME= 350014;//更新公司首页name及列表
    public static final int THE_WARRANTY_IS_RELEASED_SUCCESSFULLY_ANY = 350015;//保固单释放成功
    public static final int CODE_UPLOAD_IMAGE_VIEDO_SUCCESS = 350016;//上传图片视频成功
    /**
     * js设备分类列表页保存成功事件
     */
    public static final int EVENTCODE_JS_SAVE_BLOCK_SUCCESS = 311127;

    /**
     * 更换身份成功事件
     */
    public static final int EVENTCODE_CHANGE_IDENTITY_SUCCESS = 311128;

    /**
     *更新关联企业列表
     */
    public static final int EVENTCODE_UP_DATA_ASSOCIATION_CLASS_SUCCESS = 311129;
    /**
     *企业相关认证 更新关联企业列表
     */
    public static final int EVENTCODE_UP_DATA_ASSOCIATION_CLASS_MY_SUCCESS = 311130;
    public static final int EVENTCODE_UP_DATA_IS_LIVING_SUCCESS = 311131;
    /**
     *企业相关认证 更新专委会认证列表
     */
    public static final int EVENTCODE_UP_DATA_COMMITTEE_SUCCESS = 311132;
    /**
     *切换身份框赠送积分成功关闭弹框
     */
    public static final int EVENTCODE_UP_IDENTITY_DIALOG_SUCCESS = 311133;
    /**
     * Four consecutive codes, 311134 to 311137, report fragment and page navigation results.
     */
    public static final int EVENTCODE_GET_FRAGMENT_PAGE_SUCCESS = 311134;
    public static final int EVENTCODE_GET_FRAGMENT_CHILD_PAGE_SUCCESS = 311135;
    public static final int EVENTCODE_GET_FRAGMENT_CHILD_BACK_PAGE_SUCCESS = 311136;
    public static final int EVENTCODE_GET_CLASS_BACK_PAGE_UP_DATA_SUCCESS = 311137;
    /**
     *广告框消失
     */
    public static final int EVENTCODE_ADVERTISEMENT_DIALOG_DISMISS = 311140;
    /**
     * Values here run out of declaration order: 311140 comes first, then 311139 and 311138, which
     * fill the gap after 311137. Only the values matter to switch or equality checks.
     */
    public static final int EVENTCODE_SIGN_ENVELOPES_SUCCESS = 311139;
    public static final int EVENTCODE_SIGN_SUCCESS = 311138;
}
