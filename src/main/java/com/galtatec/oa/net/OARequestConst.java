/*
 * Collects the request addresses used by the OA client code. Each is a public static final String
 * built by appending an endpoint path to a base address from BaseRequestConst. The first two
 * constants join BASE_APP_URL with a path that carries its own leading slash. Every other constant
 * joins BASE_OA_URL_NEW with a path that has none, so for those the separator has to come from the
 * base value. The class holds no other state and has no methods, so no call order applies; each
 * string is computed once, when the class is initialized, and callers read it directly.
 */
package com.galtatec.oa.net;

import com.torsarex.app.frameworklib.config.BaseRequestConst;

/**
 * Acts only as a holder of constants: the body declares static fields and nothing else, so callers
 * read OARequestConst.NAME directly and no instance is needed. Every field is a string joined with
 * the + operator, so its value is fixed once the class initializes; if a base address in
 * BaseRequestConst were reassigned later, the strings here would keep the old prefix. Renaming a
 * field breaks its callers at compile time, while editing a path string quietly changes the target
 * of every caller that uses that field.
 */
public class OARequestConst {

    //我的项目 -> 我关注的公司
    public static final String GET_MY_INTERESTED_COMPANY_LIST = BaseRequestConst.BASE_APP_URL + "/master/baoxiuCompany/getMyInterestedCompanyList/v640";

    //我的项目 -> 我关注的公司 -> 关注/取消关注
    public static final String SET_MY_ATTENTION_LIST = BaseRequestConst.BASE_APP_URL + "/master/baoxiuCompany/saveMyAttention/v660";

    //OA 是否当天
    public static final String OA_IS_CURRENT_DAY = BaseRequestConst.BASE_OA_URL_NEW + "perMgm/isCurrentDay";

    //OA  修改默认的数据后刷新
    public static final String REMOTE_PERFORMANCE_DEPARTMENT_LIST2 = BaseRequestConst.BASE_OA_URL_NEW + "perMgm/remotePerformanceDepartmentList2";

    //公司OA端 -- 菜单列表接口
    public static final String OA_HOME_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "main/getMenuListByUser";

    /**
     * HPB账户余额：
     */
    //公司OA端 -- 首页滚动信息接口 （首页中滚动通告和滚动的银行信息数据）
    public static final String OA_HOME_BANK_ACCOUNT_TOTAL_URL = BaseRequestConst.BASE_OA_URL_NEW + "bankAccount/getBankAccountTotal";

    //公司OA端 -- 模块消息数量接口 （传模块id 获取模块所有消息数量）
    public static final String OA_HOME_MODULE_CHECK_COUNT_URL = BaseRequestConst.BASE_OA_URL_NEW + "main/moduleUserCheckCount";

    //OA --公告通知页 （分页显示）
    public static final String OA_HOME_NOTICE_PAGE_URL = BaseRequestConst.BASE_OA_URL_NEW + "info/getInfoPageList";

    //公司OA端 -- 未读通知消息 （未读消息数量）
    public static final String OA_HOME_NOTICE_PAGE_NUM_URL = BaseRequestConst.BASE_OA_URL_NEW + "main/noReadInfoCount";

    //OA --首页待办事项接口（审批接口数字域名）
    public static final String OA_HOME_AUDIT_TODO_PAGE_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/queryMyAuditTodoPage";

    //我的项目 -->项目状态页总数量
    public static final String PROJECT_STATUS_COUNT_LIST = BaseRequestConst.BASE_OA_URL_NEW + "project/queryProjectStatusCountList";

    //我的项目 -->项目状态页阅读数量
    public static final String PROJECT_STATUS_READ_COUNT_LIST = BaseRequestConst.BASE_OA_URL_NEW + "project/queryProjectStatusReadCountList";

    //我的项目 -->创建时间页总数量
    public static final String PROJECT_STATUS_COUNT_LIST_SECOND = BaseRequestConst.BASE_OA_URL_NEW + "project/queryProjectDateCountList";

    //我的项目 -->创建时间页阅读数量
    public static final String PROJECT_STATUS_READ_COUNT_LIST_SECOND = BaseRequestConst.BASE_OA_URL_NEW + "project/queryProjectDateReadCountList";

    //我的项目 -->总项目数量
    public static final String PROJECT_COUNT_LIST_SECOND = BaseRequestConst.BASE_OA_URL_NEW + "project/queryProjectCount";

    /**
     * Resolves to project/getProjectCount, the same path held by PROJECT_GET_COUNT_PAGE_LIST a few
     * lines below and by GET_PROJECT_COUNT_NEW_FILING further down, so three names reach one
     * endpoint. Editing this string changes only callers of PROJECT_COUNT and leaves the other two
     * as they are. It differs from PROJECT_COUNT_LIST_SECOND just above, whose path is
     * project/queryProjectCount; only the verb segment, get versus query, separates them, so the
     * two must not be swapped when choosing a constant.
     */
    public static final String PROJECT_COUNT = BaseRequestConst.BASE_OA_URL_NEW + "project/getProjectCount";

    //OA--项目编辑列表 (商务审核系统,可报备的项目只能是自己作为责任人的项目)
    public static final String PROJECT_PAGE_LIST2 = BaseRequestConst.BASE_OA_URL_NEW + "project/queryProjectPageList";

    //协作项目列表
    public static final String PROJECT_PAGE_LIST3 = BaseRequestConst.BASE_OA_URL_NEW + "project/queryCooperateProjectPageList";

    //我的项目 -->主要展示（项目经理能看的所有项目列表）
    public static final String PROJECT_PAGE_LIST = BaseRequestConst.BASE_OA_URL_NEW + "project/queryReadProjectPageList";

    /**
     * Holds the same string as PROJECT_COUNT, project/getProjectCount, even though the name
     * mentions a page list; the path, not the name, decides which endpoint is hit. It sits among
     * the project list constants (queryProjectPageList, queryCooperateProjectPageList,
     * queryReadProjectPageList), but unlike those its final segment is a count getter. Since the
     * three equal constants hold identical text, a comparison with equals cannot tell them apart.
     */
    public static final String PROJECT_GET_COUNT_PAGE_LIST = BaseRequestConst.BASE_OA_URL_NEW + "project/getProjectCount";

    //*******选择项目列表 新版本集合接口********
    public static final String PROJECT_CHOOSE_PAGE_LIST = BaseRequestConst.BASE_OA_URL_NEW + "project/queryChooseProjectPageList";

    //*******选择项目中的选择项目的名字或编码列表 可以选择领取了但是阅读数为0 或者只可以选择自己作为负责人的***
    public static final String PROJECT_CHOOSE_PROJECT_NAME_LIST = BaseRequestConst.BASE_OA_URL_NEW + "project/chooseProjectByName";

    //现有项目有权限的列表
    public static final String PROJECT_SEARCH_PROJECT_PERMISSIONS_LIST = BaseRequestConst.BASE_OA_URL_NEW + "searchProjectByStatisticsDep";

    //现有项目有权限的列表
    public static final String PROJECT_MY_SEARCH_PROJECT_NAME_LIST = BaseRequestConst.BASE_OA_URL_NEW + "searchProjectByDep";

    //OA--大项目详情页（附加项目）
    public static final String GET_MAJOR_PROJECT_ID = BaseRequestConst.BASE_OA_URL_NEW + "project/getMajorProjectById";

    //OA--大项目详情页(主添加)
    public static final String GET_MAJOR_PROJECT_INFO_BY_ID_ID = BaseRequestConst.BASE_OA_URL_NEW + "project/getMajorProjectInfoById";

    /**
     * Single-project counterpart of GET_MAJOR_PROJECT_INFO_BY_ID_ID above. Both live under
     * project/, and their paths differ only by the word Major: getProjectInfoById versus
     * getMajorProjectInfoById. A third path, project/getMajorProjectById in GET_MAJOR_PROJECT_ID,
     * also exists, so three similar constants address three different endpoints. When wiring a
     * detail screen, match the constant to the kind of project being shown. Choosing by a
     * similar-looking name is easy to get wrong, because the names end in _ID and _ID_ID while the
     * paths carry the real difference.
     */
    public static final String GET_PROJECT_INFO_BY_ID_ID = BaseRequestConst.BASE_OA_URL_NEW + "project/getProjectInfoById";

    //OA--项目备案，安全预警（数量）
    public static final String GET_FILINGS_WARN_COUNT = BaseRequestConst.BASE_OA_URL_NEW + "project/getFilingsWarnCount";

    //OA--项目备案，关注项目（列表）
    public static final String GET_FILINGS_ATTENTION_COUNT = BaseRequestConst.BASE_OA_URL_NEW + "project/getAttentionCount";

    //OA--项目备案，非法项目（列表）
    public static final String GET_FILINGS_OBJECTION_COUNT = BaseRequestConst.BASE_OA_URL_NEW + "project/getObjectionCount";

    //OA--项目备案，策略引导（列表）
    public static final String GET_FILINGS_STRATEGY_COUNT = BaseRequestConst.BASE_OA_URL_NEW + "project/getStrategyCount";

    /**
     * Addresses sysUserTop/topBusiness, one of the endpoints grouped under the sysUserTop prefix.
     * GET_TOP_USER_BUSINESS on the next constant uses sysUserTop/topUserBusiness, and
     * UP_MOVE_APP_ALL_MENU_URL further down uses sysUserTop/upMoveUserTop, so these three share
     * one server-side prefix. By contrast, UP_MOVE_APP_MENU_URL points at main/upMoveAppMenu,
     * under main/ alongside the menu list endpoint OA_HOME_LIST_URL. Pairing a list from one
     * prefix with a removal from the other sends the second request to a different server route.
     */
    public static final String GET_TOP_BUSINESS = BaseRequestConst.BASE_OA_URL_NEW + "sysUserTop/topBusiness";

    /*我的置顶*/
    public static final String GET_TOP_USER_BUSINESS = BaseRequestConst.BASE_OA_URL_NEW + "sysUserTop/topUserBusiness";

    /**
     * First of six numbered constants whose paths all follow
     * project/queryProjectTitle<Dimension>CountList; the ordinal in the name only marks position,
     * and the path segment names the grouping, here Status. It is a separate endpoint from
     * PROJECT_STATUS_COUNT_LIST near the top, whose path project/queryProjectStatusCountList lacks
     * the word Title. It also differs from OA_MY_MANAGEMENT_PROJECT_STATUS_LIST_URL, which keeps
     * Title but lives under myProject/ with My in the segment. So three status count paths exist:
     * two under project/, with and without Title, and one under myProject/.
     */
    public static final String GET_STATUS_LIST_ONE = BaseRequestConst.BASE_OA_URL_NEW + "project/queryProjectTitleStatusCountList";

    /**
     * Second in the numbered series, grouping by Date: project/queryProjectTitleDateCountList. Its
     * non-Title sibling near the top is PROJECT_STATUS_COUNT_LIST_SECOND, path
     * project/queryProjectDateCountList. Its myProject/ sibling is
     * OA_MY_MANAGEMENT_PROJECT_DATE_LIST_URL, with queryMyProjectTitleDateCountList. Mapping a
     * 1-based position to this series from the shown names gives 1 Status, 2 Date, 3 Dep, 4
     * Income, 5 Contract and 6 ExternalPartner. For example, position 4 gives GET_STATUS_LIST_FOUR
     * and the path queryProjectTitleIncomeCountList.
     */
    public static final String GET_STATUS_LIST_TWO = BaseRequestConst.BASE_OA_URL_NEW + "project/queryProjectTitleDateCountList";

    /**
     * Third in the series, grouping by Dep: project/queryProjectTitleDepCountList. The myProject/
     * area has its own department counts under other names. Examples are
     * OA_LEADING_COUNT_LIST_URL, with myProject/queryMyDepProjectCount, and
     * OA_MY_DEP_PROJECT_TITLE_DATE_COUNT_LIST_URL, with
     * myProject/queryMyDepProjectTitleDateCountList. Those carry My and sit under myProject/,
     * while this one sits under project/. The suffix reads THIRD rather than THREE, and Java field
     * references must match the declared name character for character.
     */
    public static final String GET_STATUS_LIST_THIRD = BaseRequestConst.BASE_OA_URL_NEW + "project/queryProjectTitleDepCountList";

    /**
     * Fourth, grouping by Income: project/queryProjectTitleIncomeCountList. The list of income
     * types is a separate request, GET_INCOME_TYPE_URL, with path project/getProjectIncomeType,
     * declared a little further down. Like the rest of the series, this path is appended to
     * BASE_OA_URL_NEW with no leading slash. With a base value ending in a slash, the result is
     * that base followed directly by project/queryProjectTitleIncomeCountList. With a base lacking
     * the slash, the last base segment and the word project would run together.
     */
    public static final String GET_STATUS_LIST_FOUR = BaseRequestConst.BASE_OA_URL_NEW + "project/queryProjectTitleIncomeCountList";

    /**
     * Fifth, grouping by Contract: project/queryProjectTitleContractCountList. It is not one of
     * the two contract endpoints declared right after the series, GET_STATUS_UPDATE_CONTRACT and
     * GET_STATUS_CONTRACT, which use updateProjectContractAdd and getProjectContractAdd. Those
     * share the GET_STATUS_ prefix with this series but do not follow the
     * queryProjectTitle...CountList pattern. Code that treated every GET_STATUS_ constant as a
     * count list would therefore handle those two incorrectly.
     */
    public static final String GET_STATUS_LIST_FIVE = BaseRequestConst.BASE_OA_URL_NEW + "project/queryProjectTitleContractCountList";

    /**
     * Sixth and last of the series, grouping by ExternalPartner:
     * project/queryProjectTitleExternalPartnerCountList. Together the six cover Status, Date, Dep,
     * Income, Contract and ExternalPartner. Adding a seventh grouping means declaring a new field
     * here, since nothing builds these paths from a list or enum. The cooperation endpoints
     * further down, such as GET_PROJECT_COUNT_COOPERATE_DETAIL_FILING, sit under the
     * projectCooperate/ prefix and are not part of this series.
     */
    public static final String GET_STATUS_LIST_SIX = BaseRequestConst.BASE_OA_URL_NEW + "project/queryProjectTitleExternalPartnerCountList";

    /**
     * Despite the GET_ prefix, the path is project/updateProjectContractAdd, an update route. The
     * prefix in these names does not indicate an HTTP method, and this class fixes no method,
     * headers or body for any constant, leaving all of that to the code that sends the request.
     * Its read counterpart is the next constant, whose path differs only in get versus update
     * before ProjectContractAdd.
     */
    public static final String GET_STATUS_UPDATE_CONTRACT = BaseRequestConst.BASE_OA_URL_NEW + "project/updateProjectContractAdd";

    /**
     * Read counterpart of GET_STATUS_UPDATE_CONTRACT: project/getProjectContractAdd. The two paths
     * share every segment except the leading verb, and both fields are plain strings of the same
     * type. Swapping them would therefore send a read to the update route, or the reverse, with no
     * compile error. A screen that loads and then saves this data needs this constant for the load
     * and the previous one for the save.
     */
    public static final String GET_STATUS_CONTRACT = BaseRequestConst.BASE_OA_URL_NEW + "project/getProjectContractAdd";

    /*验证是否可以提交结项*/
    public static final String GET_CHECK_END_PROJECT = BaseRequestConst.BASE_OA_URL_NEW + "myProject/checkEndProject";

    //提交异议
    public static final String SET_SUBMIT_OBJECTION_URL = BaseRequestConst.BASE_OA_URL_NEW + "project/submitObjection";

    //提交异议取消
    public static final String SET_SUBMIT_OBJECTION_CANCEL_URL = BaseRequestConst.BASE_OA_URL_NEW + "project/cancelObjection";

    //获取收入类型
    public static final String GET_INCOME_TYPE_URL = BaseRequestConst.BASE_OA_URL_NEW + "project/getProjectIncomeType";

    //根据单位分类ID获取数据接口
    public static final String GET_SYS_DICT_BY_PARENT_CODE_URL = BaseRequestConst.BASE_OA_URL_NEW + "sysDict/getSysDictByParentCode";

    //获取省份列表
    public static final String GET_PROVINCE_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "province/getProvinceList ";

    //OA获取同级项目（人员查询）
    public static final String GET_QUERY_USER_INFO_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "userinfo/getUsersByDeptOrder";

    //获取同级项目（部门查询）
    public static final String GET_QUERY_USER_DEPART_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "userinfo/queryMarketUserinfoList";

    //查询部门 or 分公司
    public static final String GET_DEPARTMENT_BY_NAME_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "department/queryDepartmentByName";

    //查询成本中心列表
    public static final String GET_QUERY_COST_CENTER_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "costCenter/queryAllCostCenterList";

    //差旅待批接口（差旅）
    public static final String GET_QUERY_AUDIT_RULE_USER_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/getAuditRuleUser";

    //差旅待批接口（工商用印）
    public static final String GET_QUERY_AUDIT_RULE_BUSINESS_USER_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/getBusinessAuditRuleUser";

    //判断能否删除
    public static final String GET_QUERY_DELETE_INVOICE_URL = BaseRequestConst.BASE_OA_URL_NEW + "modInvoice/deleteInvoiceDraft";

    //开票接口
    public static final String GET_QUERY_OPT_MOD_INVOICE_URL = BaseRequestConst.BASE_OA_URL_NEW + "modInvoice/optModInvoice";

    //进行中项目状态主页-新增项目(只有作为项目经理的时候可以新增)
    public static final String SAVE_SINGLE_PROJECT_URL = BaseRequestConst.BASE_OA_URL_NEW + "project/saveSingleProject";

    /**
     * Addresses project/saveProject, which differs from both neighbours. SAVE_SINGLE_PROJECT_URL
     * above uses saveSingleProject, SAVE_MAJOR_PROJECT_URL below uses saveMajorProject, and
     * saveMajorMultiProject appears further down. The edit paths are also separate:
     * updateProjectInfo in SAVE_UPDATE_MULTI_PROJECT_URL and updateMajorProjectInfo in
     * SAVE_UPDATE_MAJOR_MULTI_PROJECT_URL. So creating and editing go to distinct routes rather
     * than one route handling both. The project-manager condition mentioned beside the neighbours
     * appears only in those comments; nothing in this class checks who may call any endpoint.
     */
    public static final String SAVE_PROJECT_URL = BaseRequestConst.BASE_OA_URL_NEW + "project/saveProject";

    //进行中项目状态主页-新增大项目(只有作为项目经理的时候可以新增)
    public static final String SAVE_MAJOR_PROJECT_URL = BaseRequestConst.BASE_OA_URL_NEW + "project/saveMajorProject";

    //我的项目 -> 提交结项
    public static final String SAVE_END_PROJECT_URL = BaseRequestConst.BASE_OA_URL_NEW + "myProject/endProject";

    //从上年延续些年的大项目
    public static final String SAVE_MAJOR_MULTI_PROJECT_URL = BaseRequestConst.BASE_OA_URL_NEW + "project/saveMajorMultiProject";

    //修改大项目信息
    public static final String SAVE_UPDATE_MAJOR_MULTI_PROJECT_URL = BaseRequestConst.BASE_OA_URL_NEW + "project/updateMajorProjectInfo";

    //修改项目信息
    public static final String SAVE_UPDATE_MULTI_PROJECT_URL = BaseRequestConst.BASE_OA_URL_NEW + "project/updateProjectInfo";

    //项目顶部数量统计
    public static final String GET_PROJECT_COUNT_NEW_FILING = BaseRequestConst.BASE_OA_URL_NEW + "project/getProjectCount";

    //协作详情公司列表
    public static final String GET_PROJECT_COUNT_COOPERATE_DETAIL_FILING = BaseRequestConst.BASE_OA_URL_NEW + "projectCooperate/getCooperateDetail";

    //接口获取各状态统计数量合同档
    public static final String GET_PROJECT_COUNT_COOPERATE_ARCHIVE_FILING = BaseRequestConst.BASE_OA_URL_NEW + "projectCooperate/getCooperateArchiveCount";

    //接口提供一个状态下的合同档列表
    public static final String GET_PROJECT_QUERY_COOPERATE_ARCHIVE_FILING = BaseRequestConst.BASE_OA_URL_NEW + "projectCooperate/queryCooperateArchive";

    //市场政策树
    public static final String GET_MARKET_POLICY_TREE_URL = BaseRequestConst.BASE_OA_URL_NEW + "marketPolicy/getMarketPolicyTree";

    //置顶移除接口
    public static final String UP_MOVE_APP_MENU_URL = BaseRequestConst.BASE_OA_URL_NEW + "main/upMoveAppMenu";

    //我的置顶移除
    public static final String UP_MOVE_APP_ALL_MENU_URL = BaseRequestConst.BASE_OA_URL_NEW + "sysUserTop/upMoveUserTop";

    //获取用户信息接口
    public static final String OA_USER_INFO_DEP_ID_URL = BaseRequestConst.BASE_OA_URL_NEW + "userinfo/queryUserInfo";

    //获取默认部门ID
    public static final String OA_USER_INFO_DEPT_ID_URL = BaseRequestConst.BASE_OA_URL_NEW + "userinfo/queryUserDefaultDept";

    //我的项目 -> 个人首页 -> 个人统计
    public static final String OA_MY_PROJECT_COUNT_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "myProject/queryMyProjectCountList";

    //我的项目->个人首页->项目统计
    public static final String OA_LEADING_COUNT_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "myProject/queryMyDepProjectCount";

    //我的项目 -&gt; 个人首页 --> 3-人均项目排行
    public static final String OA_MY_DEP_COUNT_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "myProject/queryMyDepUserProjectCountList";

    //我的项目 -&gt; 项目总览 --> 2-统计图表
    public static final String OA_MY_DEP_PROJECT_TITLE_DATE_COUNT_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "myProject/queryMyDepProjectTitleDateCountList";

    //我的项目 -&gt; 项目-项目状态-上半部总数
    public static final String OA_MY_MANAGEMENT_PROJECT_STATUS_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "myProject/queryMyProjectTitleStatusCountList";

    //我的项目 -&gt; 项目-创建时间-上半部总数
    public static final String OA_MY_MANAGEMENT_PROJECT_DATE_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "myProject/queryMyProjectTitleDateCountList";

    /*OA -&gt;项目管理 通用项目列表
     * param 状态  projectStatus  0 或 空：未开始 1：进行中 2：结束 3.已终止
     * param 开始时间 createTimeFrom  yyyy-MM-dd
     * param 结束时间 createTimeTo  yyyy-MM-dd
     * param 项目编码   projectId
     * param 项目名称  projectName
     * param orderType  排序0默认
     * 1：创建时间升序
     * 2：创建时间降序
     * 3：服务费升序
     * 4：服务费降序
     * 5：请款数升序
     * 6：请款数大写降序*/

    public static final String OA_MY_MANAGEMENT_PROJECT_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "myProject/queryMyProjectPageList";

    //我的项目 -> 个人首页 ->个人统计 – > 个人延期申请
    public static final String OA_MY_PROJECT_DELAY_URL = BaseRequestConst.BASE_OA_URL_NEW + "myProject/delayProject";

    //我的项目 -> 放弃项目
    public static final String OA_MY_PROJECT_GIVE_UP_URL = BaseRequestConst.BASE_OA_URL_NEW + "myProject/giveUp";

//======================================销售主页相关===========================================================================

    //我的待办事项 （我的待审和已审列表）
    public static final String OA_BUSINESS_SEARCH_TOTAL_AUDITUSER = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/searchMyTotalAuditUser";

    //我的待办-已审：
    public static final String OA_BUSINESS_AUDIT_QUERY_COUNT_YIZHANGTONG = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/queryMyLoanAuditCount_YIZHANGTONG";
    /**
     * Page-list companion of OA_BUSINESS_AUDIT_QUERY_COUNT_YIZHANGTONG just above. The count uses
     * businessAudit/queryMyLoanAuditCount_YIZHANGTONG and this one uses
     * businessAudit/queryMyLoanAuditPage_YIZHANGTONG, so the pair differs only in Count versus
     * Page. The underscore and uppercase suffix are part of the path and are sent as written.
     * Since URL paths are generally compared case-sensitively, the letters must match the server
     * route exactly. These differ from OA_BUSINESS_AUDIT_LOAN_COUNT_URL below, whose path
     * queryMyAuditLoanCount has no suffix and orders the words differently.
     */
    public static final String OA_BUSINESS_AUDIT_QUERY_PAGE_YIZHANGTONG = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/queryMyLoanAuditPage_YIZHANGTONG";

    //首页顶部我的待办事项 （我的待审和已审列表）
    public static final String OA_BUSINESS_AUDIT_QUERY_PAGE_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/queryMyAuditPage";

    //首页顶部我的借款-- 需要审核数量 （我的待审列表）
    public static final String OA_BUSINESS_AUDIT_LOAN_COUNT_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/queryMyAuditLoanCount";

    //首页顶部我的借款 -- 需要审核 记录 （我的待审列表）
    public static final String OA_BUSINESS_AUDIT_MY_QUERY_PAGE_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/queryMyAuditRecordPage";

    //首页顶部我的借款 -- 审核项目接口 （我的待审列表）：同意或驳回
    public static final String OA_BUSINESS_AUDIT_PROJECT_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/auditProject";

    //首页顶部我的借款 -- 审核项目接口 （我的待审列表-BOSS）：同意或驳回
    public static final String OA_BUSINESS_AUDIT_PROJECT_BOSS_URL = BaseRequestConst.BASE_OA_URL_NEW + "modStatistics/auditExpenseLoanTicketByBoss";

    //总审核记录
    public static final String OA_BUSINESS_AUDIT_MY_TOTAL_PAGE_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/queryMyTotalAuditPage";

    //我的待办-已审已发起审核记录列表
    public static final String OA_BUSINESS_AUDIT_MY_TOTAL_RECORD_PAGE_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/queryMyAuditTotalRecordPage";

    //我的待办-用印审核列表
    public static final String OA_SEAL_AUDIT_RECORD_PAGE_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAuditErp/queryMySealAuditRecordPage";

    //我的待办-资质审核列表
    public static final String OA_CERTIFICATION_AUDIT_RECORD_PAGE_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAuditErp/queryMyCertificationAuditRecordPage";

    //我的待办-借出审核列表
    public static final String OA_LEND_AUDIT_RECORD_PAGE_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAuditErp/queryMySealLendAuditRecordPage";

    //搜索
    public static final String OA_BUSINESS_AUDIT_SEARCH_PAGE_URL = BaseRequestConst.BASE_OA_URL_NEW + "searchAudit";

    //搜索 总审核
    public static final String OA_BUSINESS_AUDIT_TOTAL_SEARCH_PAGE_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/searchMyAuditTotalRecordPage";

    //搜索 我的审核
    public static final String OA_BUSINESS_AUDIT_MY_SEARCH_PAGE_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/searchMyAuditRecordPage";

    //总审核汇总页
    public static final String OA_BUSINESS_AUDIT_MY_TOTAL_SUM_PAGE_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/searchMyTotalAuditPage";

//===============================================款项相关=======================================================

    //项目详情费用页面处新增款项;项目详情里服务模板处的新增款项;月结页面的新增款项
    public static final String OA_MODE_INCOME_CLAIM_URL = BaseRequestConst.BASE_OA_URL_NEW + "modIncomeClaim/getModIncomeClaimPageByProject";

    //独立业务页面处新增款项;个人视图费用页面及月结页面的新增款项 个人视图款项页面
    public static final String OA_MODE_INCOME_CLAIM_MINE_URL = BaseRequestConst.BASE_OA_URL_NEW + "modIncomeClaim/getModIncomeClaimPageByMine";

    //款项占比-已收款项跳转历史款项专用
    public static final String OA_MODE_INCOME_TOTAL_BY_USER_YEAR_URL = BaseRequestConst.BASE_OA_URL_NEW + "modStatistics/getIncomeClaimTotalPageByUserYear";

    //款项占比-月结占比-跳款项专用
    public static final String OA_MODE_INCOME_ADJUST_ACCOUNT_BY_USER_YEAR_URL = BaseRequestConst.BASE_OA_URL_NEW + "modStatistics/getIncomeClaimAdjustAccountByUserYear";

    //项目详情搜索款项
    public static final String OA_MODE_SEARCH_INCOME_URL = BaseRequestConst.BASE_OA_URL_NEW + "searchIncome";

    //项目详情-独立业务页走新搜索接口
    public static final String OA_MODE_SEARCH_INCOME2_URL = BaseRequestConst.BASE_OA_URL_NEW + "searchIncomeClaim";

    //项目详情搜索费用
    public static final String OA_MODE_SEARCH_EXPENSE_URL = BaseRequestConst.BASE_OA_URL_NEW + "searchExpense";

    //项目详情搜索开票
    public static final String OA_MODE_SEARCH_INVOICE_URL = BaseRequestConst.BASE_OA_URL_NEW + "searchInvoice";

    //项目详情搜索借款
    public static final String OA_MODE_SEARCH_LOAD_URL = BaseRequestConst.BASE_OA_URL_NEW + "searchLoan";

    //项目详情搜索支出
    public static final String OA_MODE_SEARCH_FEE_URL = BaseRequestConst.BASE_OA_URL_NEW + "searchProjectFeeRecord";

    //款项页面款项列表（个人视图款项页面）
    public static final String OA_MODE_INCOME_PAGE_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "modIncome/getModIncomePageList";

    //获取款项搜索参数（个人视图款项页面，独立搜索款项页）
    public static final String OA_MODE_INCOME_SEARCH_PARAMS_URL = BaseRequestConst.BASE_OA_URL_NEW + "modIncome/getIncomeSearchParams";

    //款项-详情（个人视图款项页面）
    public static final String OA_MODE_INCOME_DETAIL_URL = BaseRequestConst.BASE_OA_URL_NEW + "modIncome/getModIncomeDetailById";

    //款项认领页面处新增款项老接口
    public static final String OA_MODE_INCOME_CLAIM_DETAIL_URL = BaseRequestConst.BASE_OA_URL_NEW + "modIncomeClaim/getIncomeClaimDetailById";

    //款项认领页面处认领款项
    public static final String OA_MODE_INCOME_CLAIM_INCOME_URL = BaseRequestConst.BASE_OA_URL_NEW + "modIncomeClaim/claimIncome";

    //项目详情服务模板页花费详情
    public static final String OA_MODE_INCOME_CLAIM_FEE_ALL_BY_PROJECT_URL = BaseRequestConst.BASE_OA_URL_NEW + "modIncomeClaim/getIncomeClaimFeeAllByProject";

    //款项页面处花费详情
    public static final String OA_MODE_INCOME_CLAIM_FEE_ALL_BY_MINE_URL = BaseRequestConst.BASE_OA_URL_NEW + "modIncomeClaim/getIncomeClaimFeeAllByMine";

    //款项认领页面处搜索参数
    public static final String OA_MODE_INCOME_CLAIM_SEARCH_PARAMS_URL = BaseRequestConst.BASE_OA_URL_NEW + "modIncomeClaim/getIncomeClaimSearchParams";

    //款项认领页面处搜索参数(我的项目模块)
    public static final String OA_MODE_INCOME_CLAIM_SEARCH_PARAMS_BY_MINE_URL = BaseRequestConst.BASE_OA_URL_NEW + "modIncomeClaim/getIncomeClaimSearchParamsByMine";

    //款项认领页面取消认领
    public static final String OA_MODE_INCOME_BACK_INCOME_URL = BaseRequestConst.BASE_OA_URL_NEW + "modIncomeClaim/goBackIncome";

    //财务同步费用参数接口
    public static final String OA_MODE_GET_FEE_PARAMS_URL = BaseRequestConst.BASE_OA_URL_NEW + "main/getFeeParams";

    //获取费用部门
    public static final String OA_MODE_GET_MY_DEFAULT_DEPT_USER_ALL_URL = BaseRequestConst.BASE_OA_URL_NEW + "userCompanyDeptPost/queryMyDefaultDeptUserAll";

    //申请重抖
    public static final String OA_MODE_APPLY_REFUND_INCOME_URL = BaseRequestConst.BASE_OA_URL_NEW + "modIncomeClaim/applyRefundIncome";

    //款项认领-重抖列表
    public static final String OA_MODE_APPLY_REFUND_DETAIL_URL = BaseRequestConst.BASE_OA_URL_NEW + "modIncomeClaimRefund/getRefundDetailByClaimId";

    //重抖菜单/id
    public static final String OA_MODE_REFUND_INCOME_ID_URL = BaseRequestConst.BASE_OA_URL_NEW + "modIncomeClaim/getRefundBaseInfoById";

    //商务审核自动调整服务费
    public static final String OA_MODE_BUSINESS_INFO_RECORD_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAuditRecord/queryBusinessInfoAuditRecordList";

//===============================================费用相关=======================================================

    //个人视图历史费用Tab页
    public static final String OA_MODE_EXPENSE_TOTAL_USER_YEAR_URL = BaseRequestConst.BASE_OA_URL_NEW + "modStatistics/getIncomeClaimTotalByUserYear";

    //费用分类类型列表
    public static final String OA_MODE_EXPENSE_ITEM_TYPE_TREE_URL = BaseRequestConst.BASE_OA_URL_NEW + "modExpenseItemType/getModExpenseItemTypeTree";

    //个人视图费用子类别默认展开
    public static final String OA_MODE_EXPENSE_LAST_TYPE_TREE_URL = BaseRequestConst.BASE_OA_URL_NEW + "modStatistics/getLastExpenseByTreatUser";


    //项目视图费用列表
    public static final String OA_MODE_EXPENSE_GET_EXPENSE_BY_PAGE_URL = BaseRequestConst.BASE_OA_URL_NEW + "modExpense/getExpenseByPage";

    //独立业务视图=个人视图费用列表
    public static final String OA_MODE_EXPENSE_MY_EXPENSE_BY_PAGE_URL = BaseRequestConst.BASE_OA_URL_NEW + "modExpense/getMyExpenseByPage";

    //项目视图费用列表统计总额
    public static final String OA_MODE_EXPENSE_EXPENSE_TOTAL_FEE_URL = BaseRequestConst.BASE_OA_URL_NEW + "modExpense/getExpenseTotalFee";

    //独立业务视图费用列表统计总额
    public static final String OA_MODE_EXPENSE_MY_EXPENSE_TOTAL_FEE_URL = BaseRequestConst.BASE_OA_URL_NEW + "modExpense/getMyExpenseTotalFee";

    //项目中心费用接口
    public static final String OA_MODE_EXPENSE_SAVE_MOD_EXPENSE_URL = BaseRequestConst.BASE_OA_URL_NEW + "modExpense/saveModExpense";

    //费用页面处开票流程，后点击申请借款
    public static final String OA_MODE_TICKET_LOAN_MOD_EXPENSE_URL = BaseRequestConst.BASE_OA_URL_NEW + "modLoanTicket/ticketLoan";

    //费用页面处开票流程，后点击申请借款老接口
    public static final String OA_MODE_TICKET_DETAIL_LOAN_MOD_EXPENSE_URL = BaseRequestConst.BASE_OA_URL_NEW + "modLoanTicket/getRejectLoanTicketByLoanId";

    //费用页面处开票流程，后点击申请借款审核用印需要附件
    public static final String OA_MODE_EXPENSE_MEETING_ATTACHMENT_URL = BaseRequestConst.BASE_OA_URL_NEW + "modExpense/getLastMeetingAttachment";

    //开票页面处开票流程，后点击开票老接口
    public static final String OA_MODE_TICKET_MEETING_ATTACHMENT_URL = BaseRequestConst.BASE_OA_URL_NEW + "modLoanTicket/getLastMeetingAttachment";

    //修改老接口的逆向显示合同资料
    public static final String OA_MODE_TICKET_MEETING_MEETING_ATTACHMENT_GET = BaseRequestConst.BASE_OA_URL_NEW + "projectMeetingAttachment/getProjectMeetingAttachment";

    //修改老接口的逆向显示合同资料
    public static final String OA_MODE_TICKET_MEETING_MEETING_ATTACHMENT_UPDATA = BaseRequestConst.BASE_OA_URL_NEW + "projectMeetingAttachment/updateProjectMeetingAttachment";

    //费用搜索获取参数
    public static final String OA_MODE_EXPENSE_SEARCH_PARAMS_URL = BaseRequestConst.BASE_OA_URL_NEW + "modExpense/getExpenseSearchParams";

    //独立业务搜索费用接口
    public static final String OA_MODE_EXPENSE_MY_SEARCH_PARAMS_URL = BaseRequestConst.BASE_OA_URL_NEW + "modExpense/getMyExpenseSearchParams";

    //独立业务草稿箱提交审核需要此数据显示
    public static final String OA_MODE_EXPENSE_EDIT_DATA_URL = BaseRequestConst.BASE_OA_URL_NEW + "modExpense/getExpenseEditDataById";

    //费用删除费用草稿
    public static final String OA_MODE_EXPENSE_DELETE_EXPENSE_DRAFT_URL = BaseRequestConst.BASE_OA_URL_NEW + "modExpense/deleteExpenseDraft";

    //放弃费用
    public static final String OA_MODE_EXPENSE_GIVEUP_EXPENSE_DRAFT_URL = BaseRequestConst.BASE_OA_URL_NEW + "modExpense/giveUpExpense";

    //费用操作判断借款，以及创建费用
    public static final String OA_MODE_EXPENSE_OPT_EXPENSE_DRAFT_URL = BaseRequestConst.BASE_OA_URL_NEW + "modExpense/optModExpense";

    //属于我的目的里的更新表态
    public static final String OA_UPDATE_USER_PACK_STATUS_URL = BaseRequestConst.BASE_OA_URL_NEW + "modUserPack/updateUserPackStatus";

    //我可管理的员工列表的增删改查接口
    public static final String OA_UPDATE_USER_SORT_TYPE_URL = BaseRequestConst.BASE_OA_URL_NEW + "modUserSort/updateUserSortType";

    //用来查询拥有列表
    public static final String OA_QUERY_USER_SORT_TYPE_URL = BaseRequestConst.BASE_OA_URL_NEW + "modUserSort/queryUserSortType";

    //我的收藏列表
    public static final String OA_USER_BOOK_COLLECT_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "userBookCollect/getUserBookCollectList";

    //添加收藏
    public static final String OA_USER_BOOK_COLLECT_INSERT_URL = BaseRequestConst.BASE_OA_URL_NEW + "userBookCollect/insertUserBookCollect";

    //取消收藏
    public static final String OA_USER_BOOK_COLLECT_CANCEL_URL = BaseRequestConst.BASE_OA_URL_NEW + "userBookCollect/cancelUserBookCollect";

    /**
     * 通讯录列表
     */
    public static final String OA_USER_BOOK_ADDRESS_URL = BaseRequestConst.BASE_OA_URL_NEW + "userinfo/getAddressBook";

    //安卓记录电话拨打接口
    public static final String OA_USER_BOOK_INSERT_USER_CALL_URL = BaseRequestConst.BASE_OA_URL_NEW + "userCallingLog/insertUserCallingLog";

    //安卓一键收藏
    public static final String OA_USER_BOOK_COLLECT_BY_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "userBookCollect/insertUserBookCollectByList";

    //搜索通讯录获取名称接口
    public static final String OA_USER_BOOK_GET_ADDRESS_NAME_URL = BaseRequestConst.BASE_OA_URL_NEW + "userinfo/getAddressBookByName";

//===============================================开票相关=======================================================

    //项目详情开票tab页
    public static final String OA_MOD_INVOICE_PAGE_BY_PROJECT_URL = BaseRequestConst.BASE_OA_URL_NEW + "modInvoice/getModInvoicePageByProject";

    //独立业务开票列表
    public static final String OA_MOD_INVOICE_MY_PROJECT_URL = BaseRequestConst.BASE_OA_URL_NEW + "modInvoice/getMyModInvoicePage";

    //独立业务开票列表二
    public static final String OA_MOD_INVOICE_MY_PROJECT_TWO_URL = BaseRequestConst.BASE_OA_URL_NEW + "modInvoice/getMyDeptNoClaimInvoicePage";

    //开票页面开票关联款项老接口
    public static final String OA_MOD_LOAN_UN_FINISH_INCOME_CLAIM_URL = BaseRequestConst.BASE_OA_URL_NEW + "modLoan/getMyUnFinishLoanPageByIncomeClaim";

    //个人视图开票Tab页
    public static final String OA_MOD_INVOICE_FEE_ALL_BY_PROJECT_URL = BaseRequestConst.BASE_OA_URL_NEW + "modInvoice/getInvoiceFeeAllByProject";

    //个人视图开票Tab页老接口数据
    public static final String OA_MOD_INVOICE_FEE_ALL_BY_MY_PROJECT_URL = BaseRequestConst.BASE_OA_URL_NEW + "modInvoice/getMyInvoiceFeeByMonthYear";

    //开票页面处新增开票申请，必要参数不足的针对搜索的接口
    public static final String OA_MOD_INVOICE_SEARCH_PARAMS_URL = BaseRequestConst.BASE_OA_URL_NEW + "modInvoice/getInvoiceSearchParams";

    //独立业务模块进来新增开票，需要必要参数公司列表
    public static final String OA_MOD_INVOICE_MY_SEARCH_PARAMS_URL = BaseRequestConst.BASE_OA_URL_NEW + "modInvoice/getMyInvoiceSearchParams";

    //模糊查询公司
    public static final String OA_COMPANY_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "company/getCompanyListByName";

    //模糊查询业务
    public static final String OA_MOD_INVOICE_INCOME_TYPE_URL = BaseRequestConst.BASE_OA_URL_NEW + "modInvoiceIncomeType/getModInvoiceIncomeTypeList";

    //保存开票申请
    public static final String OA_MOD_INVOICE_SAVE_URL = BaseRequestConst.BASE_OA_URL_NEW + "modInvoice/saveModInvoice";

    //开票详情
    public static final String OA_MOD_INVOICE_DETAIL_BY_ID_URL = BaseRequestConst.BASE_OA_URL_NEW + "modInvoice/getModInvoiceDetailById";

//===============================================借款相关=======================================================

    //个人视图借款列表
    public static final String OA_MOD_LOAN_MY_LOAN_PAGE_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "modLoan/getMyModLoanPageList";

    //项目视图借款列表
    public static final String OA_MOD_LOAN_LOAN_PAGE_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "modLoan/getModLoanPageList";

    //借款搜索筛选条件获取接口
    public static final String OA_MOD_LOAN_LOAN_PARAMS_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "modLoan/getLoanSearchParams";

    //借款搜索筛选条件获取接口
    public static final String OA_MOD_LOAN_LOAN_MY_PARAMS_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "modLoan/getMyLoanSearchParams";

    //我的借款统计
    public static final String OA_MOD_LOAN_MY_LOAN_STATISTICS_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "modLoan/getMyLoanStatistics";

    //借款项目统计列表累计数值统计
    public static final String OA_MOD_LOAN_MY_LOAN_PROJECT_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "modLoan/getLoanStatisticsByProject";

    //提交借款老接口
    public static final String OA_MOD_LOAN_SUBMIT_LOAN_URL = BaseRequestConst.BASE_OA_URL_NEW + "modLoan/submitLoan";

    //提交借款
    public static final String OA_MOD_LOAN_SUBMIT_LOAN_URL_715 = BaseRequestConst.BASE_OA_URL_NEW + "modLoan/submitLoan/V715";

    //新款项认领页面处还款接口
    public static final String OA_MOD_LOAN_REPAY_LOAN_URL = BaseRequestConst.BASE_OA_URL_NEW + "modLoanRepay/repayLoan";

    //借款状态下借款详情接口
    public static final String OA_MOD_LOAN_DETAIL_BY_ID_URL = BaseRequestConst.BASE_OA_URL_NEW + "modLoan/getModLoanDetailById";

    //草稿箱借款详情接口
    public static final String OA_MOD_LOAN_DETAIL_BY_ID_URL_715 = BaseRequestConst.BASE_OA_URL_NEW + "modLoan/getModLoanDetailByEdit/V715";

    //根据userid获取默认的用户部门信息
    public static final String OA_MOD_DEFAULT_USER_COMPANY_DEPT_POST_URL = BaseRequestConst.BASE_OA_URL_NEW + "userCompanyDeptPost/getDefaultUserCompanyDeptPost";

    //发起审核的条件查询
    public static final String OA_BUSINESS_AUDIT_QUERY_SUBMIT_PAGE_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/queryMySubmitPage";

    //我的待办事项 已审&未审金额
    public static final String OA_BUSINESS_AUDIT_QUERY_SUBMIT_AMOUNT_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/queryMySubmitMarketFeeAmount";

    //新建单位及搜索单位
    public static final String OA_CLIENT_PAGE_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "client/getClientPageList";

    //获取老板缺省值
    public static final String OA_DICT_BY_CODE = BaseRequestConst.BASE_OA_URL_NEW + "main/checkBoss";

    //获取地区列表
    public static final String OA_PROVINCE_AREA_LIST = BaseRequestConst.BASE_OA_URL_NEW + "province/getAreaList";

    //我的待办-待审部门列表
    public static final String OA_QUERY_MY_AUDIT_DEP_GROUP_COUNT_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/queryMyAuditDepGroupCount";

    //我的待办-待审状态列表
    public static final String OA_QUERY_MY_AUDIT_STATUS_GROUP_COUNT_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/queryMyAuditStatusGroupCount";

    //我的待办-待审时间列表countdata
    public static final String OA_QUERY_MY_AUDIT_TIME_DATA_COUNT_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/queryMyAuditDateGroupCount";

    //我的待办-待审-用印
    public static final String OA_QUERY_MY_AUDIT_SEAL_COUNT_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAuditErp/queryAuditSealRecordTypeGroup";

    //我的待办-待审-资质
    public static final String OA_QUERY_MY_AUDIT_CERTIFICATION_COUNT_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAuditErp/queryAuditCertificationTypeGroup";

    //我的待办-待审-借用
    public static final String OA_QUERY_MY_AUDIT_LEND_COUNT_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAuditErp/queryAuditSealLendRecordTypeGroup";

    //我的待办-已审-用印
    public static final String OA_QUERY_MY_AUDIT_SEAL_COUNT_URL2 = BaseRequestConst.BASE_OA_URL_NEW + "businessAuditErp/querySealAuditRecordActionGroup";

    //我的待办-已审-资质
    public static final String OA_QUERY_MY_AUDIT_CERTIFICATION_COUNT_URL2 = BaseRequestConst.BASE_OA_URL_NEW + "businessAuditErp/queryCertificationAuditRecordActionGroup";

    //我的待办-已审-借出
    public static final String OA_QUERY_MY_AUDIT_LEND_COUNT_URL2 = BaseRequestConst.BASE_OA_URL_NEW + "businessAuditErp/querySealLendAuditRecordActionGroup";

    //我的待办-已审按时间分类
    public static final String OA_QUERY_MY_AUDIT_TIME_GROUP_COUNT_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/queryMyAuditTotalDateGroupCount";

    //我的待办-总审-审核-部门分类
    public static final String OA_QUERY_MY_AUDIT_SUM_DEP_GROUP_COUNT_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/queryMyAuditTotalDepGroupCount";

    //服务费申请状态筛选列表
    public static final String OA_QUERY_FEE_STATUS_TITLE_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/queryProjectFeeStatusTitle";

    //服务费申请金额筛选列表
    public static final String OA_QUERY_FEE_STATUS_AMOUNT_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/queryProjectFeeAmountTitle";

    //待批/总审，业务类型筛选
    public static final String OA_QUERY_MY_AUDIT_AUDIT_BUSINESS_GROUP_COUNT_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/queryMyTotalAuditBusinessGroupCount";

    //待办/总审/业务类型筛选
    public static final String OA_QUERY_MY_AUDIT_TOTAL_BUSINESS_GROUP_COUNT_URL = BaseRequestConst.BASE_OA_URL_NEW + "businessAudit/queryMyAuditTotalBusinessGroupCount";

    //单独开票条件-关联借款条数
    public static final String OA_ITEM_BY_LOAN_TICKET_URL = BaseRequestConst.BASE_OA_URL_NEW + "modLoanTicketItem/getItemListByLoanTicket";

    //按单位名称查询借款收款列表
    public static final String OA_QUERY_ACCOUNT_BY_UNIT_NAME = BaseRequestConst.BASE_OA_URL_NEW + "modLoan/getLoanCollectionListByName";

    //我的项目 ->获取战略合作项目数量
    public static final String GET_STRATEGY_PROJECT_COUNT = BaseRequestConst.BASE_OA_URL_NEW + "myProject/queryMyStrategyProjectCount";

    /**
     * Addresses project/queryProjectStrategyList. The next constant ends in the same segment but
     * sits under myProject/ instead of project/, so the prefix alone separates the two, and the
     * field names differ only by MY. Related counts live elsewhere: GET_STRATEGY_PROJECT_COUNT
     * just above uses myProject/queryMyStrategyProjectCount, and GET_FILINGS_STRATEGY_COUNT near
     * the top uses project/getStrategyCount. Pairing a list with a count from the other prefix
     * combines results from two different server routes.
     */
    public static final String OA_PROJECT_STRATEGY_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "project/queryProjectStrategyList";

    /**
     * myProject/ twin of OA_PROJECT_STRATEGY_LIST_URL. Because the two strings share their last
     * segment, a text search for queryProjectStrategyList finds both, so check the prefix before
     * changing either. With a base value B, this field holds B plus
     * myProject/queryProjectStrategyList and the previous one holds B plus
     * project/queryProjectStrategyList, both fixed when the class initializes. Its count companion
     * is GET_STRATEGY_PROJECT_COUNT, also under myProject/.
     */
    public static final String OA_MY_PROJECT_STRATEGY_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW + "myProject/queryProjectStrategyList";

    //获取图片上传的accessKey等配置
    public static final String OA_IMAGE_UP_LOAD_ACCESS_KEY_URL = BaseRequestConst.BASE_OA_URL_NEW + "upload/getAliOssUploadTempAccessKey";

    //调用接口生成缩略图
    public static final String OA_API_GENERATE_THUMBNAIL_PIC = BaseRequestConst.BASE_OA_URL_NEW + "upload/generateThumbnailPic";

    //查询分类下的字典项信息
    public static final String OA_SYS_DICT_BY_CODE_SINGLE_URL = BaseRequestConst.BASE_OA_URL_NEW + "sysDict/getSysDictByCodeSingle";

    //获取用户权限
    public static final String OA_PERMISSIONS_USER_URL = BaseRequestConst.BASE_OA_URL_NEW + "userinfo/getUserPermissions";

    //我的面板保存状态接口
    public static final String OA_PROJECT_VIEW_TYPE = BaseRequestConst.BASE_OA_URL_NEW + "sysUserSetRecord/saveProjectViewType";

    //合同姓名列表
    public static final String OA_PROJECT_ARCHIVE_NAME_LIST = BaseRequestConst.BASE_OA_URL_NEW + "projectCooperate/queryProjectArchiveNameList";

    //我的档案列表我的部门分组统计
    public static final String OA_PROJECT_ARCHIVE_GROUP_COUNT_LIST = BaseRequestConst.BASE_OA_URL_NEW + "projectArchive/queryMyDepArchiveGroupCountList";

    //部门档案列表部门分组统计
    public static final String OA_DEP_ARCHIVE_GROUP_COUNT_LIST = BaseRequestConst.BASE_OA_URL_NEW + "projectArchive/queryDepArchiveGroupCountList";

    //个人档案分页列表时间筛选检索
    public static final String OA_QUERY_PROJECT_ARCHIVE_PAGE_LIST = BaseRequestConst.BASE_OA_URL_NEW + "projectArchive/queryPersonalArchivePage";

    //企业档案分页列表时间筛选检索
    public static final String OA_QUERY_ENTERPRISE_ARCHIVE_PAGE_LIST = BaseRequestConst.BASE_OA_URL_NEW + "projectArchive/queryEnterpriseArchivePage";

    //个人档案列表返回不同状态条数统计
    public static final String OA_PERSONAL_ARCHIVE_TITLE_COUNT_LIST = BaseRequestConst.BASE_OA_URL_NEW + "projectArchive/queryPersonalArchiveTitleCountList";

    //企业档案列表返回不同状态条数统计
    public static final String OA_ENTERPRISE_ARCHIVE_TITLE_COUNT_LIST = BaseRequestConst.BASE_OA_URL_NEW + "projectArchive/queryEnterpriseArchiveTitleCountList";

    //项目列表
    public static final String OA_ARCHIVE_PROJECT_LIST = BaseRequestConst.BASE_OA_URL_NEW + "projectArchive/getProjectArchive";

    //个人档案阅览
    public static final String OA_ARCHIVE_PROJECT_ASSERT_USER_LIST = BaseRequestConst.BASE_OA_URL_NEW + "projectArchive/assertArchiveUserTel";

    //个人档案阅览完删除缺省档案的联系人
    public static final String OA_ARCHIVE_PROJECT_ASSERT_LACK_USER_LIST = BaseRequestConst.BASE_OA_URL_NEW + "projectArchive/assertArchiveUserTel";

    //档案缺省
    public static final String OA_ARCHIVE_PROJECT_ASSERT_LACK_LIST = BaseRequestConst.BASE_OA_URL_NEW + "projectArchive/assertArchiveLack";

    //企业档案录入
    public static final String OA_ARCHIVE_ENTERPRISE_LIST = BaseRequestConst.BASE_OA_URL_NEW + "projectArchive/saveProjectArchive";

    //企业档案更新
    public static final String OA_ARCHIVE_ENTERPRISE_UP_DATA_LIST = BaseRequestConst.BASE_OA_URL_NEW + "projectArchive/updateProjectArchive";

    //企业档案删除
    public static final String OA_ARCHIVE_DELETE_LIST = BaseRequestConst.BASE_OA_URL_NEW + "projectArchive/deleteArchive";

    //档案我的待审核列表
    public static final String OA_ARCHIVE_SEARCH_RECORD_LIST = BaseRequestConst.BASE_OA_URL_NEW + "searchArchiveRecord";

    //档案缺省审核
    public static final String OA_ARCHIVE_SEARCH_LACK_RECORD_LIST = BaseRequestConst.BASE_OA_URL_NEW + "searchArchiveLackRecord";

    //档案缺省-我的部门->档案缺省分组统计
    public static final String OA_ARCHIVE_PROJECT_LACK_GROUP_COUNT_LIST = BaseRequestConst.BASE_OA_URL_NEW + "projectArchive/queryMyDepArchiveLackGroupCountList";

    //档案缺省部门分组统计
    public static final String OA_ARCHIVE_DEP_LACK_GROUP_COUNT_LIST = BaseRequestConst.BASE_OA_URL_NEW + "projectArchive/queryDepArchiveLackGroupCountList";

    //档案缺省个人缺省列表时间筛选检索
    public static final String OA_PROJECT_LACK_PAGE = BaseRequestConst.BASE_OA_URL_NEW + "projectArchive/queryProjectArchiveLackPage";

    //档案个人缺省
    public static final String OA_PROJECT_LACK_ARCHIVE_PAGE = BaseRequestConst.BASE_OA_URL_NEW + "projectArchive/saveProjectArchiveLack";

    /**
     * Update counterpart of OA_PROJECT_LACK_ARCHIVE_PAGE above, which saves through
     * projectArchive/saveProjectArchiveLack; this one goes to
     * projectArchive/updateProjectArchiveLack. The details of an existing record come from
     * OA_PROJECT_LACK_ARCHIVE_DETAILS_URL below, via getProjectArchiveLack. Enterprise archives
     * have the same save/update split, in OA_ARCHIVE_ENTERPRISE_LIST and
     * OA_ARCHIVE_ENTERPRISE_UP_DATA_LIST. Despite the PAGE suffix in both names, neither path is a
     * page query. The paged list of these records is OA_PROJECT_LACK_PAGE, with path
     * queryProjectArchiveLackPage.
     */
    public static final String OA_PROJECT_UP_DATE_LACK_ARCHIVE_PAGE = BaseRequestConst.BASE_OA_URL_NEW + "projectArchive/updateProjectArchiveLack";

    //个人档案缺省详情数据
    public static final String OA_PROJECT_LACK_ARCHIVE_DETAILS_URL = BaseRequestConst.BASE_OA_URL_NEW + "projectArchive/getProjectArchiveLack";

    //专票未确认列表
    public static final String OA_MOD_INPUT_INVOICE_LIST = BaseRequestConst.BASE_OA_URL_NEW + "modInput/modInputInvoiceList";

    //专票未确认列表筛选
    public static final String OA_GET_INVOICE_STATUS_LIST = BaseRequestConst.BASE_OA_URL_NEW + "modInput/getInvoiceStatusList";

    //专票未确认列表时间筛选
    public static final String OA_GET_DATE_LIST_INPUT_INVOICE = BaseRequestConst.BASE_OA_URL_NEW + "modInput/getDateTypeList";

    //专票未确认列表金额筛选
    public static final String OA_GET_AMOUNT_LIST_INPUT_INVOICE = BaseRequestConst.BASE_OA_URL_NEW + "modInput/getAmountTypeList";

    //专票未确认列表公司名排序列表
    public static final String OA_GET_COMPANY_NAME_LIST = BaseRequestConst.BASE_OA_URL_NEW + "modInput/getCompanyNameList";

    //专票未确认列表筛选
    public static final String OA_GET_TYPE_LIST_INPUT_INVOICE = BaseRequestConst.BASE_OA_URL_NEW + "modInput/getInvoiceTypeList";

    //我的专票
    public static final String OA_GET_MY_INPUT_INVOICE_LIST = BaseRequestConst.BASE_OA_URL_NEW + "modInput/myInputInvoiceList";

    //我的专票
    public static final String OA_GET_MY_INVOICE_TYPE_LIST = BaseRequestConst.BASE_OA_URL_NEW + "modInput/getMyInvoiceTypeList";

    //我的专票时间筛选
    public static final String OA_GET_MY_DATE_MY_TYPE_LIST = BaseRequestConst.BASE_OA_URL_NEW + "modInput/getMyDateTypeList";

    //我的专票金额筛选
    public static final String OA_GET_MY_AMOUNT_TYPE_LIST = BaseRequestConst.BASE_OA_URL_NEW + "modInput/getMyAmountTypeList";

    //专票驳回
    public static final String OA_BACK_INPUT_INVOICE = BaseRequestConst.BASE_OA_URL_NEW + "modInput/backInputInvoice";

    //专票删除
    public static final String OA_DELETE_INPUT_INVOICE = BaseRequestConst.BASE_OA_URL_NEW + "modInput/deleteInputInvoice";

    //专票我的未开票金额
    public static final String OA_INPUT_INVOICE_AMOUNT_COUNT = BaseRequestConst.BASE_OA_URL_NEW + "modInput/getInputInvoiceAmountCount";

    //：预存借款还款详情时关联借款还款
    public static final String OA_WAIT_RELATE_PREPAY_LOAN_PAGE = BaseRequestConst.BASE_OA_URL_NEW + "modLoan/getWaitRelatePrepayLoanPage/V715";

    //预存借款还款详情时单独开票关联借款
    public static final String OA_ITEM_LIST_BY_LOAN = BaseRequestConst.BASE_OA_URL_NEW + "modLoanTicketItem/getItemListByLoan/V715";

    //预存借款还款详情时校验还款
    public static final String OA_VALID_LOAN_COULD_REPAY = BaseRequestConst.BASE_OA_URL_NEW + "modLoan/validLoanCouldRepay/V715";

    //获取备注
    public static final String OA_GET_RECORD = BaseRequestConst.BASE_OA_URL_NEW + "operationRecord/getRecord";

    //保存备注
    public static final String OA_SAVE_RECORD = BaseRequestConst.BASE_OA_URL_NEW + "operationRecord/saveRecord";
}
