/*
 * Central table of int codes that screens use to tag callbacks, bus events and activity results,
 * so a sender and a receiver compare the same value instead of repeating literals. Every value is
 * distinct, so a handler can tell each event apart with a single comparison, and a new code needs
 * a value not already taken here. Most codes sit between 1234 and 1282. The two
 * performance-management permission levels use 1300 and 1301, and the invoice-claim and home-page
 * codes use 1400 to 1404.
 */
package com.galtatec.oa.help;

/**
 * All members are static final int constants, so the compiler copies their values into each class
 * that reads them. A changed value only takes effect in classes that are recompiled.
 */
public class ConstHelp {
    //绩效管理老板级别的权限
    public static final int APP_PERFORMANCE_MANAGEMENT_BOSS = 1300;
    //绩效管理非老板的权限
    public static final int APP_PERFORMANCE_MANAGEMENT_USER = 1301;
    //合作单位名称
    public static final int CODE_COOPERATE_NAME = 1236;
    //项目名称
    public static final int CODE_PROJECT_NAME = 1235;
    //项目负责人
    public static final int CODE_PROJECT_PART_NAME = 1237;
    //项目人 摄影师 布展员 设计师
    public static final int CODE_PROJECT_USER_NAME = 1238;
    //项目负责人 摄影师 布展 设计师-------老版本
    public static final int CODE_PROJECT_USER_NAME_TWO = 1270;
    //提出异议End-退回类型
    public static final int CODE_RAISE_OBJECTIONS = 1234;
    //项目选择时间
    public static final int CODE_WORKS_NAME = 1239;
    //工作日志-摄影师-布展员-设计师-老板 自能选一个
    public static final int CODE_WORKS_NAME_TWO = 1271;
    //工作日志-老板的项目分管人（统筹、导演）
    public static final int CODE_WORKS_MEAL_FEE_SHARING_PERSON = 1272;
    //布展摄影，设计首个-相别的处理
    public static final int CODE_WORKS_CODE_ONE = 1273;
    //市场拓展费
    public static final int CODE_MARKET_DEVELOPMENT_FEE = 1241;
    //市场费用拓展批准成功
    public static final int CODE_MARKET_FEE_APPROVED_SUCCESS = 1268;
    //工作选择公司
    public static final int CODE_COMPANY_CHOOSE_CODE_ONE = 1274;
    //工作选择公司
    public static final int CODE_COMPANY_CHOOSE_CODE_ONE2 = 1281;
    //业务选择公司
    public static final int CODE_WORKS_THREE = 1275;
    //提報單 公司选择
    public static final int CODE_EVENT_PHONE_BOOK_THREE_ADAPTER_UPDATE = 1248;
    //保存草稿
    public static final int CODE_SAVE_CLAIMED_DETAIL_PROJECT = 1242;
    //报销先选择项目
    public static final int CODE_SAVE_SINGLE_PROJECT = 1240;
    /**
     * This code has five digits, unlike the rest, and shares no value with the four-digit codes.
     * Like every code here it fits in 16 bits, which matters if it is passed as a fragment request
     * code.
     */
    public static final int CODE_SAVE_SINGLE_PROJECT2 = 12402;
    //项目部门ID
    public static final int CODE_PROJECT_PART_NAME_ITEM = 1244;
    //项目部门回调
    public static final int CODE_PROJECT_PART_NAME_CALL_BACK = 1243;
    //图片回调一
    public static final int CODE_PHOTO_DATA_ONE_CALL_BACK = 1245;
    //图片回调一
    public static final int CODE_PHOTO_DATA_ONE_CALL_BACK2 = 1247;
    //图片回调二
    public static final int CODE_PHOTO_DATA_TWO_CALL_BACK = 1246;
    //驳回项目
    public static final int CODE_DELAY_PROJECT_CODE = 1262;
    //归档录入发起项目
    public static final int CODE_ARCHIVE_ENTERPRISE_CODE = 1276;
    //归档 编辑Bean对象
    public static final int CODE_ARCHIVE_ENTERPRISE_UP_DATA_CODE = 1277;
    //归档 删除Bean对象
    public static final int CODE_ARCHIVE_ENTERPRISE_DELETE_CODE = 1278;
    //归锁定解锁回调
    public static final int CODE_ARCHIVE_LOCK_CODE = 1279;
    //体现okey key值
    public static final int CODE_COMMISSION_KEY = 1280;
    //提现成功回调
    public static final int CODE_REFUND_SUCCESS = 1282;


    //首页项目轮播跟新
    public static final int CODE_EVENT_HOME_PROJECT_NUM_THREE_CODE = 1253;
    //首页项目轮播跟新
    public static final int CODE_EVENT_HOME_PROJECT_NEW_THREE_CODE = 1404;
    /**
     * Together with 1248 and 1249 this forms the run of phone-book adapter update codes. The ONE
     * code is 1250 and the TWO code is 1249, so the name order does not follow the value order.
     */
    public static final int CODE_EVENT_PHONE_BOOK_ONE_ADAPTER_UPDATE = 1250;
    public static final int CODE_EVENT_PHONE_BOOK_TWO_ADAPTER_UPDATE = 1249;
    /**
     * 1254 and 1255 fill the gap between the home carousel code 1253 and the client-choice code
     * 1256.
     */
    public static final int CODE_EVENT_APPROVED_LOANS_SUCCESS_CODE = 1255;
    public static final int CODE_EVENT_REIMBURSEMENT_RECORD_SUCCESS_CODE = 1254;
    //删除发票项目
    public static final int CODE_DELETE_INVOICE_CODE = 1264;
    //审批通过回调
    public static final int CODE_EXAMINE_APPROVE_SUCCESS_CODE = 1265;
    //红冲
    public static final int CODE_RED_SUCCESS_CODE = 1266;
    //提報更新
    public static final int CODE_UPDATE_SUCCESS_CODE = 1267;
    //首页，项目框架
    public static final int CODE_CHOOSE_PROJECT_ID_CODE = 1263;
    //提異議
    public static final int CODE_OBJECTION_AREA_CODE = 1261;
    //二级部门
    public static final int CODE_DEP_ID_NAME_SECOND = 1260;
    //部门名称
    public static final int CODE_DEP_ID_NAME = 1258;
    //费用处理审批老价格
    public static final int CODE_APPROVED_FAIL = 1269;
    //修改发票跳转编辑发票
    public static final int CODE_SAVE_INVOICE_MOD_CODE = 1257;
    //选择客户的RequestCode
    public static final int CODE_CHOOSE_CLIENT_CODE = 1256;
    //发票认领选择合作伙伴
    public static final int CODE_PARTNER_USER_NAME = 1403;
    //提现成功回调单例
    public static final int CODE_RENLING_FAPIAO_CALL_BACK = 1401;
    //提现成功回调
    public static final int CODE_RENLING_FAPIO_SUCCESS = 1400;
    //提现成功发票搜索
    public static final int CODE_RENLING_FAPIO_SEARCH_SUCCESS = 1402;
}
