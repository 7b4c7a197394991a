package com.torsarex.app.hyg_equipment.net;

import static com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_APP_URL;

/**
 * Description ：request URLs
 */

public class EquipmentRequestConst {
    /**
     * 企业列表
     **/
    public static final String GET_MY_INTERESTED_COMPANY_LIST = BASE_APP_URL + "/master/baoxiuCompany/getMyInterestedCompanyList/v640";

    /**
     * 保存我的关注列表
     **/
    public static final String SET_MY_ATTENTION_LIST = BASE_APP_URL + "/master/baoxiuCompany/saveMyAttention/v660";

    /**
     * 获取我的关注关注列表
     **/
    public static final String GET_MY_ATTENTION_LIST = BASE_APP_URL + "/master/baoxiuCompany/getMyAttention/v660";


    /**
     * 查询所有字母对应的企业列表
     **/
    public static final String GET_HOME_ALL_LETTER_COMPANY_LIST = BASE_APP_URL + "/master/baoxiuCompany/getLetterCompanyList/v640";

    /**
     * 查询企业列表
     **/
    public static final String GET_HOME_SEARCH_COMPANY_LIST = BASE_APP_URL + "/search/serchBaoxiuCompany/v640";

    /**
     * 根据企业ID和工程师查询当前企业对应的产品线(下单选择的产品线)
     **/
    public static final String GET_HOME_QUERY_ENGINEER_COMPANY_PRODUCT_LINE = BASE_APP_URL + "/master/baoxiuOrder/queryEngineerCompanyProductLine/v640";

    /**
     * 查询指定品牌列表(无企业信息)
     **/
    public static final String GET_HOME_QUERY_BRAND_NO_ENGINEER_LIST = BASE_APP_URL + "/master/baoxiuOrder/queryBrandNoEngineerOrderListByPage/v674";

    /**
     * 查询指定品牌列表(有企业信息(传入可以为null))
     **/
    public static final String GET_HOME_QUERY_BRAND_ENGINEER_LIST = BASE_APP_URL + "/master/baoxiuOrder/queryBrandEngineerOrderListByPage/v674";

    /**
     * 根据车企id、医院id、订单状态查询企业信息
     **/
    public static final String GET_HOME_QUERY_BRAND_COMPANY_ORDER_LIST = BASE_APP_URL + "/master/baoxiuOrder/queryThirdCompanyOrderListByPage/v674";

    /**
     * 根据其他车企id、其他医院id、订单状态查询其余订单(不包含医工或车企 根据登录类型二次判断)
     **/
    public static final String GET_HOME_QUERY_NO_ENGINEER_ORDER_LIST = BASE_APP_URL + "/master/baoxiuOrder/queryThirdCompanyNoEngineerOrderList/v674";

    /**
     * 查询转单列表
     **/
    public static final String GET_TRANSFER_LIST = BASE_APP_URL + "/master/baoxiuOrderTransfer/queryBaoxiuOrderByPage/v640";

    /**
     * 游客端查询订单列表(仅仅服务于游客)
     **/
    public static final String GET_VISITOR_ORDER_LIST = BASE_APP_URL + "/master/baoxiuOrder/queryVisitorOrderListByPage/v673";

    /**
     * 查询数据根据订单code
     **/
    public static final String GET_DATA_BY_ORDER = BASE_APP_URL + "/master/baoxiuOrder/getBaseDataByOrder/v640";

    /**
     * 产品线集合
     **/
    public static final String GET_PRODUCT_LINE_ALL_LIST = BASE_APP_URL + "/master/baoxiuOrder/getProductLineAll/v640";

    /**
     * 品牌集合
     **/
    public static final String GET_BAND_ALL_LIST = BASE_APP_URL + "/master/baoxiuOrder/getCompanyListBySort/v640";

    /**
     * 品牌集合按照不同版本进行再次分化(用于医工下单)
     **/
    public static final String GET_BAND_ALL_LIST2 = BASE_APP_URL + "/master/baoxiuOrder/getCompanyList/v640";

    /**
     * 这里与品牌集合共同使用(查询某个品牌下的医疗设备的型号集合)
     **/
    public static final String GET_MODEL_ALL_LIST = BASE_APP_URL + "/master/baoxiuOrder/getCompanySize/v640 ";

    /**
     * 科室集合
     **/
    public static final String GET_DEPT_ALL_LIST = BASE_APP_URL + "/master/baoxiuOrder/getHospitalDeptAll/v640";

    /**
     * 首页订单排序（置顶）-  订单状态条目获取
     **/
    public static final String GET_HOSPITAL_ORDER_STATUS_LIST = BASE_APP_URL + "/master/baoxiuOrder/queryHospitalOrderStatusList/v640";

    /**
     * 工程师端首页订单排序（置顶）-  订单状态条目获取
     **/
    public static final String GET_ENGINEER_ORDER_STATUS_LIST = BASE_APP_URL + "/master/baoxiuOrder/queryEngineerOrderStatusList/v640";

    /**
     * 工程师端首页订单排序（置顶）-  依据订单状态获取订单
     **/
    public static final String GET_ENGINEER_ORDER_BY_PAGE_LIST = BASE_APP_URL + "/master/baoxiuOrder/queryEngineerOrderByPage/v640";

    /**
     * 首页订单排序（置顶）-  依据订单状态获取具体订单
     **/
    public static final String GET_HOSPITAL_ORDER_BY_PAGE_LIST = BASE_APP_URL + "/master/baoxiuOrder/queryHospitalOrderByPage/v640";

    /**
     * 多城市首页 依据车企ID查询城市+获取城市订单
     **/
    public static final String GET_PRODUCT_LINE_CITY_INFO_LIST = BASE_APP_URL + "/master/baoxiuOrder/queryProductLineCityInfo/v673";

    /**
     * 首页游客头像选项
     **/
    public static final String GET_PRODUCT_ORDER_STATUS_VISITOR_LIST = BASE_APP_URL + "/master/baoxiuOrder/queryOrderStatusInfoByVisitor/v673";

    /**
     * 产品线置顶
     **/
    public static final String GET_PRODUCT_LINE_SET_TOP = BASE_APP_URL + "/master/baoxiuOrder/setTopByProductLine/v640";

    /**
     * 科室置顶
     **/
    public static final String GET_DEPT_LINE_SET_TOP = BASE_APP_URL + "/master/baoxiuOrder/setTopByHospitalDept/v640";

    /**
     * 订单置顶
     **/
    public static final String GET_ORDER_LINE_SET_TOP = BASE_APP_URL + "/master/baoxiuOrder/setTopByOrder/v640";

    /**
     * 医院标星置顶
     **/
    public static final String GET_ORDER_START_FLAG_TOP = BASE_APP_URL + "/master/baoxiuOrder/setStarFlagByOrder/v640";

    /**
     * 医院催单
     **/
    public static final String GET_ORDER_URGE_LINE_SET_TOP = BASE_APP_URL + "/master/baoxiuOrder/urgeOrder/v640";

    /**
     * 医院取消订单
     **/
    public static final String GET_CANCEL_ORDER_PUBLISH_USER_URL = BASE_APP_URL + "/master/baoxiuOrder/cancelOrderByPublishUser/v640";

    /**
     * 根据城市code获取对应城市维保公司列表
     **/
    public static final String GET_LETTER_COMPANY_CARD_PAGE_URL = BASE_APP_URL + "/master/baoxiuCompany/getLetterCompanyCardPage/v640";

    /**
     * 统计首页订单量数据
     **/
    public static final String GET_BAO_XIU_ORDER_STATISTICS_URL = BASE_APP_URL + "/master/baoxiuCompany/getBaoxiuOrderStatistics/v640";

    /**
     * 统计首页企业数据
     **/
    public static final String GET_BAO_XIU_COMPANY_STATISTICS_URL = BASE_APP_URL + "/master/baoxiuCompany/getBaoxiuCompanyStatistics/v640";

    /**
     * 下单模块获取悬浮广告
     **/
    public static final String GET_BAO_XIU_BANNER_URL = BASE_APP_URL + "/master/bannerApp/getBaoxiuBanner";

    /**
     * 医院发单
     **/
    public static final String GET_BAO_XIU_PUBLISH_ORDER_URL = BASE_APP_URL + "/master/baoxiuOrder/publishOrder/v640";

    /**
     * 医院验货
     **/
    public static final String GET_BAO_XIU_ORDER_SIGN_URL = BASE_APP_URL + "/master/baoxiuOrderRecord/signOrder/v640";

    /**
     * 订单详情
     **/
    public static final String GET_ORDER_DETAILS_ID_URL = BASE_APP_URL + "/master/baoxiuOrder/queryOrderDetailById/v640";

    /**
     * 转单订单详情
     **/
    public static final String GET_ORDER_DETAILS_TRANSFER_ID_URL = BASE_APP_URL + "/master/baoxiuOrderTransfer/queryOrderDetailById/v640";

    /**
     * 工程师接单
     **/
    public static final String GET_ORDER_ACCEPT_URL = BASE_APP_URL + "/master/baoxiuOrder/acceptOrder/v640";

    /**
     * 根据用户Id获取相对应的工程师身份信息
     **/
    public static final String GET_ENGINEER_IDENTITY_URL = BASE_APP_URL + "/master/baoxiuEngineer/getEngineerIdentity/v640";

    /**
     * 查看企业信息统计IP次数
     **/
    public static final String GET_COMPANY_CARD_URL = BASE_APP_URL + "/master/baoxiuCompanyRecord/hitBaoxiuCompanyCrad/v640";

    /**
     * 工程师打电话统计
     **/
    public static final String GET_TEL_ENGINEER_URL = BASE_APP_URL + "/master/baoxiuCompanyRecord/telEngineer/v640";

    /**
     * 拨打企业电话次数
     */
    public static final String GET_TEL_COMPANY_URL = BASE_APP_URL + "/master/baoxiuCompanyRecord/telCompany/v640";

    /**
     * 保存订单已维修记录
     **/
    public static final String SET_ORDER_RECORD_URL = BASE_APP_URL + "/master/baoxiuOrderRecord/repairOrder/v640";

    /**
     * 保存修改工程师认证
     **/
    public static final String SAVE_ENGINEER_IDENTITY = BASE_APP_URL + "/master/baoxiuEngineer/saveEngineerIdentity/v640";

    /**
     * 获取用户的拓展信息
     **/
    public static final String USER_EXTEND_INFO = BASE_APP_URL + "/master/userExtend/getUserExtendInfo";

    /**
     * 保存工程师预约打电话的时间
     **/
    public static final String INSERT_ORDER_TEL_RECORD = BASE_APP_URL + "/master/baoxiuOrderTelRecord/insertOrderTelRecord/v640";

    /**
     * 取消关注
     **/
    public static final String REMOVE_ATTENTION_URL = BASE_APP_URL + "/master/baoxiuCompany/removeMyAttention/v660";

    /**
     * 添加关注
     **/
    public static final String ADD_ATTENTION_URL = BASE_APP_URL + "/master/baoxiuCompany/addMyAttention/v660";


    //----------------------------------v710----------------------------------
    /**
     * 非下单模块->>医院发单
     **/
    public static final String GET_BAO_XIU_PUBLISH_ORDER_INNER_URL = BASE_APP_URL + "/master/baoxiuHospitalOrder/publishOrder/v710";

    /**
     * 订单状态(除下单模块外业务类型)
     **/
    public static final String GET_ENGINEER_ORDER_STATUS_INNER_LIST = BASE_APP_URL + "/master/baoxiuHospitalOrder/queryHospitalOrderStatusList/v710";

    /**
     * 非下单模块->>医院取消订单
     **/
    public static final String GET_CANCEL_ORDER_PUBLISH_USER_INNER_URL = BASE_APP_URL + "/master/baoxiuHospitalOrder/cancelOrderByPublishUser/v710";

    /**
     * 非下单模块医院设备置顶
     **/
    public static final String GET_ORDER_LINE_SET_TOP_INNER = BASE_APP_URL + "/master/baoxiuHospitalOrder/setTopByOrder/v710";

    /**
     * 非下单模块->>依据订单状态获取具体订单
     **/
    public static final String GET_INNER_ORDER_BY_PAGE_LIST = BASE_APP_URL + "/master/baoxiuHospitalOrder/queryHospitalOrderByPage/v710";

    /**
     * 非下单模块->>保存订单已维修记录
     **/
    public static final String SET_ORDER_RECORD_INNER_URL = BASE_APP_URL + "/master/baoxiuHospitalOrderRecord/repairOrder/v710";

    /**
     * 根据医院id查询医院发单人/医院发单人直系领导/医生组长集合
     **/
    public static final String QUERY_HOSPITAL_ORDER_PUBLISH_USER_LIST_ALL = BASE_APP_URL + "/master/baoxiuHospitalOrder/queryHospitalOrderPublishUserListAll/v710";

    /**
     * 依据医院id、发单人id、发单人直系领导id、医生组长id，查询医院订单发单人、发单人直系领导
     **/
    public static final String QUERY_HOSPITAL_ORDER_PUBLISH_USER_LEADER_INFO = BASE_APP_URL + "/master/baoxiuHospitalOrder/queryHospitalOrderPublishUserLeaderInfo/v710";


    /**
     * 获取上次发单历史数据（显示在下单界面+历史订单总数量）（医院端在下单模块使用）
     **/
    public static final String GET_LAST_PUBLISH_ORDER_AND_ORDER_ALL_COUNT = BASE_APP_URL + "/master/baoxiuHospitalOrder/getLastPublishOrderAndOrderAllCount/v710";

    /**
     * 导出订单列表Excel（医院端在历史任务订单列表使用）
     **/
    public static final String EXPORT_HOSPITAL_ORDER_EXCEL = BASE_APP_URL + "/master/baoxiuHospitalOrder/exportHospitalOrderExcel/v710";

    /**
     * 获取设备标签索引（下单）
     **/
    public static final String GET_HOSPITAL_ORDER_TAG_LIST = BASE_APP_URL + "/master/baoxiuHospitalOrder/getHospitalOrderTagList/v710";

    /**
     * 导出订单列表pdf（医院端在历史任务订单详情列表使用）
     **/
    public static final String EXPORT_HOSPITAL_ORDER_DETAIL_PDF = BASE_APP_URL + "/master/baoxiuHospitalOrder/exportHospitalOrderDetailPdf/v710";
}
