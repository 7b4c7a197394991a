/*
 * Holds the addresses and operation names used by the magazine network calls. The full URLs are
 * built by appending paths to the two base values in BaseRequestConst, and bare operation-name
 * strings sit alongside them. Each concatenation runs once, when the class is set up, so a later
 * change to a base value does not reach these fields.
 */
package com.galtatec.module.magazine.net;

import com.torsarex.app.frameworklib.config.BaseRequestConst;

public class MagazineRequestConst {
    /**
     * Operation-name strings rather than addresses; unlike the fields further down, they carry no
     * base URL.
     */
    public static final String GET_JOURANL_LIST = "getJournalList_v29";// 获取期刊列表
    public static final String GET_MAGAZINE_YEARS = "getAllQiKanNianList_v32";// 获取期刊年份列表
    public static final String GET_MAGAZINE_PERIODICAL = "getBookBycondition_v29";// 获取期刊列表
    public static final String GET_MAGAZINE_DETAIL = "getJournalDetailById_v29";// 获取期刊详情
    public static final String GET_MAGAZINE_SUBJECT = "getSubjectDetailById_v29";// 获取期刊专题详情
    public static final String GET_FINE_MAGAZINE_SUBJECT = "getFineSubjectDetail_v500";// 获取平刊专题详情
    /**
     * Holds the same text as the toBundlingUserForManuscriptByClient method name in
     * MagazineRequestApi.
     */
    public static final String BIND_METHOD = "toBundlingUserForManuscriptByClient";
    /**
     * Shared by four requests in MagazineRequestApi, all sent with post; because the address is
     * the same, those requests differ only by the body the entity builder produces.
     */
    public static final String BASE_MAGAZINE_URL = BaseRequestConst.BASE_SERVER_INFO + "/book!request.action";


    /**
     * Used by toBundlingUserForManuscriptByClient, the one request here sent to this address.
     */
    public static final String BASE_CONTRIBUTION_URL = BaseRequestConst.BASE_SERVER_INFO + "/fBookManuscript!request.action";

    /**
     * Addresses from here down sit under BASE_APP_URL and are the ones MagazineRequestApi sends
     * with postRest.
     */
    public static final String GET_MAGAZINE_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/journal/getJournalPageList/v500";
    public static final String GET_USER_BINDING_INFO_URL = BaseRequestConst.BASE_APP_URL + "/master/manuscript/userBindingInfo";
    public static final String GET_MANUSCRIPT_RECORDS_URL = BaseRequestConst.BASE_APP_URL + "/search/manuscriptRecords/v530";
    public static final String GET_MY_MANUSCRIPT_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/manuscript/myManuscriptList";
    public static final String GET_MANUSCRIPT_PHONE_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/manuscript/userListByPhone";
    public static final String GET_MANUSCRIPT_UNBIND_USER_URL = BaseRequestConst.BASE_APP_URL + "/master/manuscript/unbindUser";
    public static final String GET_MANUSCRIPT_BIND_USER_URL = BaseRequestConst.BASE_APP_URL + "/master/manuscript/bindUser";
    public static final String GET_MANUSCRIPT_DETAILS_URL = BaseRequestConst.BASE_APP_URL + "/master/manuscript/manuscriptDetail/v530";
    /**
     * The phase-list and date-list calls in MagazineRequestApi take their address as a url
     * argument, so for those requests the caller chooses the address instead of the request method
     * fixing it.
     */
    public static final String GET_MANUSCRIPT_PHASE_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/manuscript/manuscriptPhaseList/v530";
    public static final String GET_MANUSCRIPT_MY_PHASE_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/manuscript/manuscriptPhaseList";
    public static final String GET_MANUSCRIPT_PHASE_LIST_ALL_URL = BaseRequestConst.BASE_APP_URL + "/master/manuscript/getManuscriptPhaseList/v530";// 全部流转环节
    public static final String GET_MANUSCRIPT_PHASE_LIST_MY_URL = BaseRequestConst.BASE_APP_URL + "/master/manuscript/getMyManuscriptPhaseList/v530";// 我的流转环节
    public static final String GET_MANUSCRIPT_DATA_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/manuscript/manuscriptDateList" ;// 流转环节日期
    public static final String GET_MANUSCRIPT_DATA_LIST_ALL_URL = BaseRequestConst.BASE_APP_URL + "/master/manuscript/getManuscriptDateList/v530";// 全部流转环节日期
    public static final String GET_MANUSCRIPT_DATA_LIST_MY_URL = BaseRequestConst.BASE_APP_URL + "/master/manuscript/getMyManuscriptDateList/v530";// 我的流转环节日期
    /**
     * Used by getBookSub, whose reply decodes into the same MagazineSubjectModule as the subject
     * request on the book endpoint.
     */
    public static final String GET_MANUSCRIPT_DATA_DETAILS_URL = BaseRequestConst.BASE_APP_URL + "/master/book/getBookSub";

}
