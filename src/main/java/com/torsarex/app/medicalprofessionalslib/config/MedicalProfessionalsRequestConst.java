/*
 * Gathers the request endpoints for this module. There are two kinds: URLs made by appending an
 * action path to a host base from BaseRequestConst, and method-name strings.
 * MedicalProfessionalsRequestEntityBuilder passes each method-name string to buildCommonData to
 * name the call inside the request body.
 */
package com.torsarex.app.medicalprofessionalslib.config;

import com.torsarex.app.frameworklib.config.BaseRequestConst;

/**
 * APP API
 */
public class MedicalProfessionalsRequestConst {
    /**
     * Built on the BASE_SERVER_PRO host, while BASE_SERVER below uses the plain BASE_SERVER host
     * with a different action path.
     */
    public static final String BASE_SERVER_PRO = BaseRequestConst.BASE_SERVER_PRO + "/userHaoYiGong!request.action";
    public static final String BASE_SERVER = BaseRequestConst.BASE_SERVER + "/stickBusiness!request.action";
    /**
     * Uses the same BASE_SERVER_PRO host as the first URL; only the action path differs.
     */
    public static final String LIKE = BaseRequestConst.BASE_SERVER_PRO + "/dianzan!request.action";
    /**
     * Built on the BASE_FILE host rather than on a server base.
     */
    public static final String BASE_REN_MEN = BaseRequestConst.BASE_FILE + "/labelbasedata!request.action";
    /**
     * Shares the searchrecord action path with BASE_SEARCH_HOS but targets the BASE_SERVER host
     * instead of BASE_FILE.
     */
    public static final String BASE_SEARCH_HOS_DELETE = BaseRequestConst.BASE_SERVER + "/searchrecord!request.action";
    public static final String BASE_SEARCH_HOS = BaseRequestConst.BASE_FILE + "/searchrecord!request.action";
    public static final String GET_HAVEACHATVIDEO_LIST = BaseRequestConst.BASE_SERVER_PRO + "/video!request.action";

    /**
     * Follow endpoint on the BASE_SERVER host; the builder's follow request names its method with
     * a literal string rather than a constant from this class.
     */
    public static final String API_GET_FOLLOW = BaseRequestConst.BASE_SERVER + "/follow!request.action";



    //***********************************好医工  注意加版本参数 *******************************************************************************************************//
    //好医工接口 专家列表
    public static final String GET_USER_EXPERT_HYG_LIST = "getUserExpertHygList_v30";
    //获取好医工的头部等相关数据
    public static final String GET_APP_HYG_PROTAL_INFO = "getAppHygPortalInfo_v30";
    //置顶或取消置顶=
    public static final String ADD_DELETE_TOP = "addOrDeleteTop_v28";
    //数据项信息获取=
    public static final String GET_APP_HYG_DATA_ITEM_INFO = "getAppHygDataItemInfo_v30";
    //专家详情=
    public static final String GET_USER_EXPERT_HYT_DETAIL = "getUserExpertHygDetail_v33";
    //往届列表获取=
    public static final String GET_HYG_HISTORY_LIST = "getHygHistoryList_v30";
    //荣誉专项获取=
    public static final String GET_HYG_USER_HONOR_LIST = "getHygUserHonorList_v30";
    //点赞=
    public static final String ADD_DIAN_ZAN = "addOrDeleteDianzan_v27";
    //人门列表获取=
    public static final String GET_RENMEN = "getReMenLabelList_v28";
    //清空用户搜索记录
    public static final String DELETED_USER_SEARCH_RECORD = "deletedUserSearchRecord";
    //搜索列表
    public static final String GET_JOURNAYEAR_SEARCH_HOS = "getSearchlist_v28";



}
