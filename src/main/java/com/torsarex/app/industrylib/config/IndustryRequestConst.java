/*
 * Collects request endpoint strings as public static final constants of two kinds. Some are full
 * addresses, built by appending a path to BaseRequestConst.BASE_SERVER_DATA, BASE_APP_URL or
 * BASE_SERVER. Others are bare versioned identifiers such as getAreaList_v30 that carry no base.
 * The concatenated values are fixed when this class initializes, so a base value changed
 * afterwards is not picked up. BASE_SEARCH_HOS_DELETE and BASE_SEARCH_HOS hold equal strings, so
 * code cannot tell them apart by value. GET_NATION_REPORT_LISTS is a full URL, while
 * GET_NATION_REPORT_LIST is a bare identifier, and the two names differ only by the final S.
 */
package com.torsarex.app.industrylib.config;

import com.torsarex.app.frameworklib.config.BaseRequestConst;

/**
 * Silences the unused and WeakerAccess inspections for the whole class. It has no runtime effect,
 * and the class declares only constants.
 */
@SuppressWarnings(value = {"unused", "WeakerAccess"})
public class IndustryRequestConst {

    // Built on BASE_SERVER_DATA, whereas HOME_PAGE_INFO2 below uses BASE_APP_URL, so the two
    // home-page constants differ in base as well as in path. Further down,
    // GET_MY_PAYED_REPORT_COUNT holds getPayedNationReportList_v35, which is a different string
    // from GET_PAYED_REPORT_LIST's getPayedReportList_v35.
    public static final String HOME_PAGE_INFO = BaseRequestConst.BASE_SERVER_DATA + "/nationReport!request.action";

    /*获取首页数据信息2*/
    public static final String HOME_PAGE_INFO2 = BaseRequestConst.BASE_APP_URL + "/master/scienceTechnologyProject/listByPage_V713";

    /*分类列表*/
    public static final String GET_NATION_REPORT_LISTS = BaseRequestConst.BASE_APP_URL + "/master/data/getNationReportList/v530";

    /*订单列表*/
    public static final String HOME_ORDER_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/data/orderList";
    /*问卷接口*/
    public static final String HOME_PAGE_LIST_REPORT = BaseRequestConst.BASE_SERVER_DATA + "/questionnaire30!request.action";

    /*用户订单列表*/
    public static final String ORDER_LIST_TOP100_URL = BaseRequestConst.BASE_APP_URL + "/master/userOrder/list";
    /*标签基础数据*/
    public static final String BASE_REN_MEN = BaseRequestConst.BASE_SERVER + "/labelbasedata!request.action";
    /*删除个人历史搜索记录*/
    public static final String DELETED_USER_SEARCH_RECORD = "deletedUserSearchRecord";
    /*行业后台全国报告接口参数*/
    public static final String GET_ALL_NATION_REPORT_HOMEPAGER = "getAllNationReportList_v35";
    /*获取省市区线列表*/
    public static final String GET_AREA_LINE_LIST = "getAreaList_v30";
    /*获取YJY的信息*/
    public static final String GET_YJY_INFO = "getYjyInfo_v31";
    /*删除搜索历史*/
    public static final String BASE_SEARCH_HOS_DELETE = BaseRequestConst.BASE_SERVER + "/searchrecord!request.action";
    /*获取搜索历史*/
    public static final String BASE_SEARCH_HOS = BaseRequestConst.BASE_SERVER + "/searchrecord!request.action";
    /*获取热LABEl接口*/
    public static final String GET_RENMEN = "getReMenLabelList_v28";
    /*搜索列表接口*/
    public static final String GET_JOURNAYEAR_SEARCH_HOS = "getSearchlist_v28";
    /*获取精选专辑*/
    public static final String GET_CHOICENESS_YEA_LIST = "getChoicenessYearList_v30";
    /*获取产品线列表*/
    public static final String GET_PRODUCT_LINE_LIST = "getProductLineList_v30";
    /*行业后台首页 获取首页*/
    public static final String GET_HOME_PAGE_INFO = "getAppHomePageInfo_v30";
    /*获取与该商家有关的优惠券列表*/
    public static final String GET_AVAILABLE_BUSINESS_LIST = BaseRequestConst.BASE_APP_URL + "/master/couponPro/getCouponAvailableBusinessList/v510";
    /*获取全国报告详情*/
    public static final String GET_NATION_REPORT_DETAILS = BaseRequestConst.BASE_APP_URL + "/master/data/getNationReportDetails/v530";
    /*置顶样式产品*/
    public static final String STICK_PRIDUCT_LINE = "stickProductLine_v30";
    /*获取全国报告列表*/
    public static final String GET_NATION_REPORT_LIST = "getNationReportList_v33";

    /*置顶接口*/
    public static final String GET_TOP_LIST = BaseRequestConst.BASE_SERVER + "/stickBusiness!request.action";

    /*获取全国报告首页列表*/
    public static final String GET_NATION_REPORT_HOMEPAGER = "getNationReportHomePage_v35";
    /*获取报告分类列表*/
    public static final String GET_REPORT_LIST_OVER_YEARS = "getReportListOverTheYears_v35";
    /*问卷首页*/
    public static final String GET_ALL_WEN_JUAN_LIST = "getAllWenJuanList_v35";
    /*问卷分类列表*/
    public static final String GET_ALL_WEN_SUBJECT_LIST = "getAllSubjectList_v35";
    /*获取已经购买的报告类型*/
    public static final String GET_PAYED_REPORT_TYPE_LIST = "getPayedReportTypeList_v35";
    /*获取已经购买的全国报告首页列表*/
    public static final String GET_PAYED_REPORT_LIST = "getPayedReportList_v35";
    /*获取我的问卷首页列表*/
    public static final String GET_MY_WEN_JUAN_LIST = "getMyWenJuanList_v35";
    /*获取我的报名问卷首页列表*/
    public static final String GET_MY_WEN_JUAN_APPLY_LIST = "getMyWenJuanApplyList_v35";
    /*获取我的全国报告*/
    public static final String GET_MY_NATION_REPORT_COUNT = "getMyNationReportCount_v35";
    /*获取已付款的全国报告首页列表*/
    public static final String GET_MY_PAYED_REPORT_COUNT = "getPayedNationReportList_v35";
}
