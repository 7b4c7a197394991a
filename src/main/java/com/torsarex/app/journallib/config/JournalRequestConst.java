/*
 * Collects the request endpoints and method names of the journal module as static strings.
 * Endpoint URLs are formed by appending an action path to a base address from BaseRequestConst
 * (BASE_SERVER, BASE_SERVER_INFO, BASE_SERVER_PRO or BASE_FILE), and the other fields are bare
 * method names. Some method names differ only by a version suffix, so choosing between them
 * changes the string a caller gets. Examples are GET_JOURNALANMU and CATALOG_METHOD_METHOD,
 * GET_JOURNAAUTHOR and AUTHOR_METHOD, and GET_JOURNABYYEAR and BOOK_METHOD.
 */
package com.torsarex.app.journallib.config;

import com.torsarex.app.frameworklib.config.BaseRequestConst;

/**
 * Holds only static fields. The same action path can sit on different bases: searchrecord is under
 * BASE_FILE in BASE_SEARCH_HOS but under BASE_SERVER in BASE_SEARCH_HOS_DELETE. The
 * fBookManuscript path appears in both API_FBOOK and BASE_CONTRIBUTION_URL.
 */
public class JournalRequestConst {

    /**
     * Uses the fBookIntroduce action on BASE_SERVER_INFO; like each URL here, the value is fixed
     * once the class has initialized.
     */
    public static final String INIT = BaseRequestConst.BASE_SERVER_INFO + "/fBookIntroduce!request.action";

    /**
     * 点赞功能
     * */
    public static final String LIKE = BaseRequestConst.BASE_SERVER_PRO + "/dianzan!request.action";
    /**
     * 评论功能
     * */
    public static final String API_DISSCUSS = BaseRequestConst.BASE_SERVER_PRO + "/videoComment!request.action";
    /**
     * Not final, unlike the fields around it, so any code can reassign it at runtime and every
     * later reader sees the new value; it starts equal to BASE_CONTRIBUTION_URL.
     */
    public static String API_FBOOK = BaseRequestConst.BASE_SERVER_INFO + "/fBookManuscript!request.action";

    /**
     * 获取当前期刊年份列表的信息
     */
    public static final String YEAR_METHOD = "getAllQiKanNianList";

    /**
     * 获取当前期刊期号列表的信息
     */
    public static final String QI_METHOD = "getAllQiKanHaoList";

    /**
     * 期刊库含子目录的过刊分期浏览
     */
    public static final String BASE_MAGAZINE_URL = BaseRequestConst.BASE_SERVER_INFO + "/book!request.action";
    /**
     * Built on BASE_SERVER, not BASE_SERVER_INFO, so it follows a different base address from
     * BASE_MAGAZINE_URL.
     */
    public static final String BASE_MAGAZINE_SEARCH_URL = BaseRequestConst.BASE_SERVER + "/search32!request.action";
    /**
     * 期刊库留言版
     */
    public static final String BASE_MAGAZINE_URL_LEAVE_MSG = BaseRequestConst.BASE_SERVER_PRO + "/reportTable!request.action";

    /**
     * 期刊库热门标签(父亲栏目)
     */
    public static final String BASE_REN_MEN = BaseRequestConst.BASE_FILE + "/labelbasedata!request.action";
    /**
     * 全球搜索主页(历史搜索个热门搜索)
     */
    public static final String BASE_SEARCH_HOS = BaseRequestConst.BASE_FILE + "/searchrecord!request.action";

    /**
     * 全球搜完特征信息记录页面删除指定信息
     */
    public static final String BASE_SEARCH_HOS_DELETE = BaseRequestConst.BASE_SERVER + "/searchrecord!request.action";
    /**
     * 期刊库投稿系统
     */
    public static final String BASE_CONTRIBUTION_URL = BaseRequestConst.BASE_SERVER_INFO + "/fBookManuscript!request.action";

    /**
     * 基础数据接口
     */
    public static final String CALL_URL = BaseRequestConst.BASE_SERVER + "/basedata!request.action";

    /**
     * 根据类型获取期刊库
     */
    public static final String GET_JOURNALANMU = "getAllBookSubTypeListByCondition_v29";
    /**
     * 获取作者列表
     */
    public static final String AUTHOR_METHOD = "getAllBookSubAuthorListByCondition";

    /**
     * 根据年份分期刊浏览期刊论文列表
     */
    public static final String GET_JOURNALALL = "getBookSubBycondition_v26";
    /**
     * 根据类型获取期刊库
     */
    public static final String GET_JOURNALRANK = "getBookSubByType_v26";
    /**
     * 根据排序获取期刊库
     */
    public static final String GET_JOURNALRANK_LIST = "getBookSubList_v29";
    /**
     * 获取期刊年份列表
     */
    public static final String GET_JOURNAYEAR = "getAllQiKanNianList_v32";
    /**
     * 期刊库获取热门搜索标签
     */
    public static final String GET_JOURNAYEAR_RENMEN = "getReMenLabelList_v28";

    /**
     * 期刊库获取搜索接口
     */
    public static final String GET_JOURNAYEAR_SEARCH = "getBookSearchList_v29";

    /**
     * 期刊库获取搜索接口(原接口)
     */
    public static final String GET_JOURNAYEAR_SEARCH2 = "joinSearch2";
    /**
     * 获取搜索记录列表
     */
    public static final String GET_JOURNAYEAR_SEARCH_HOS = "getSearchlist_v28";
    /**
     * 指定期刊论文分享初始化方法
     */
    public static final String INTRODUCE_INIT_BY_ID = "introduceInitByid";
    /**
     * 投稿管理初始化方法
     */
    public static final String MANUSCRIPT_METHOD = "getManuscriptByCient";

    /**
     * The literal includes the ByCient spelling shared with MANUSCRIPT_METHOD and the _v29 suffix;
     * both are part of the value, so changing either one changes the method name itself.
     */
    public static final String PROGRESS_METHOD = "getManuscriptPhaseDetailByCient_v29";
    /**
     * 我的笔记初始化方法
     */
    public static final String MY_COLLECT_METHOD = "getBookSubNotesByClient_v27";
    /**
     * 绑定投稿账号初始化方法
     */
    public static final String BIND_METHOD = "toBundlingUserForManuscriptByClient";
    /**
     * 获取投稿效验码方法
     */
    public static final String NUMBER_METHOD = "getTelByCode";
    /**
     * 做笔记方法
     */
    public static final String DO_COLLECT_METHOD = "toAddOrDelNotesByBookSubId";

    /**
     * 期刊标题模糊搜索联动
     */
    public static final String ARTICLE_BLUR_METHOD = "getBookSubFromToSearch";
    /**
     * 获取书籍
     */
    public static final String BOOK_METHOD = "getBookBycondition";
    /**
     * 获取栏目列表
     */
    public static final String CATALOG_METHOD_METHOD = "getAllBookSubTypeListByCondition";
    /**
     * 删除用户搜索记录
     */
    public static final String DELETED_USER_SEARCH_RECORD = "deletedUserSearchRecord";
    /**
     * 添加或取消点赞
     */
    public static final String ADD_DIAN_ZAN = "addOrDeleteDianzan_v27";
    /**
     * 添加或取消收藏
     */
    public static final String ADD_FAVORITE = "addOrDeleteFavorite_v27";
    /**
     * 添加评论
     */
    public static final String ADD_COMMENTS = "addComments";
    /**
     * 获取评论列表
     */
    public static final String GET_BOOK_COMMENT_LIST = "getBookCommentList";
    /**
     * 根据期刊论文ID获取期刊
     */
    public static final String GET_JOURANL_LIST_DETAIL = "getJournalDetailById_v29";

    /**
     * 增加期刊论文浏览量
     */
    public static final String GET_ADDREADAMOUNT = "addBookSubRate_v26";
    /**
     * 留言
     */
    public static final String ADD_LEAVEMSG = "leavemessage";
    /**
     * 获取订阅的期刊
     */
    public static final String GET_JOURANL_LIST = "getJournalList_v29";
    /**
     * 获取收藏列表
     */
    public static final String GET_JOURANL_COLLECT_LIST = "getFavoriteList_v29";

    /**
     * 获取指定期刊专题的信息
     */
    public static final String GET_JOURANL_SPEICAL_LIST_DETAIL = "getSubjectDetailById_v29";

    /**
     * 订阅模块-期刊.获取模块信息
     */
    public static final String GET_MODULE_INFO = "getModuleInfo_v29";

    /**
     * 接口：订阅模块--专题列表
     */
    public static final String GET_SUBJECT_LIST = "getSubjectList_v29";

    /**
     * 接口：订阅模块--专题列表的标签信息
     */
    public static final String GET_SUBJECT_TAB_LIST = "getAllSubjectNianList_v32";

    /**
     * 接口：根据期刊ID获取期刊作者列表
     */
    public static final String GET_JOURNAAUTHOR = "getAllBookSubAuthorListByCondition_v29";

    /**
     * 接口：根据作者名和期刊ID查询期刊论文
     */
    public static final String GET_JOURNABYYEAR = "getBookBycondition_v29";

    /**
     * 接口：作者置顶
     */
    public static final String STICK_AUTHOR = "stickAuthor_v29";

}
