/*
 * Holds request addresses on the OA server, most of whose paths end in Fridge. Every constant is a
 * string formed by appending a relative path to BaseRequestConst.BASE_OA_URL_NEW, so the whole set
 * moves together when that base changes. The class has no methods and no mutable state, and
 * callers simply read a field. Some paths carry a module segment such as businessAudit/ or
 * modInvoice/, while others such as chooseProject or searchLoanPrompt sit directly under the base.
 * No separator is inserted during concatenation, so the base itself has to end where a path
 * segment can begin.
 */
package com.galtatec.oa.net;

import com.torsarex.app.frameworklib.config.BaseRequestConst;

/**
 * Each value is the base followed directly by its path with nothing in between; for example,
 * OA_SYSTEM_TIME_STAMP_URL is the base immediately followed by main/getSystemTimestamp. Two pairs
 * of fields hold identical paths, so either name in a pair reaches the same endpoint:
 * OA_MY_MANAGEMENT_PROJECT_STATUS_LIST_URL with OA_MY_MANAGEMENT_PROJECT_STATUS_LIST_URL_Fridge,
 * and OA_SEARCH_MY_AUDIT_TOTAL_RECORD_PROMPT with OA_SEARCH_MY_AUDIT_RECORD_PROMPT. If the base is
 * itself a compile-time constant, these values are inlined into every class that reads them, and
 * changing the base then requires recompiling those classes.
 */
public class OARequestConstFridge {
	/**  冰箱获取顶级分类 */
	public static final String OA_TOP_CLASSIFICATION = BaseRequestConst.BASE_OA_URL_NEW
			+ "fridgeClassification/topClassification";
	/**  冰箱获取兴趣分类 */
	public static final String OA_INTEREST_CLASSIFICATION = BaseRequestConst.BASE_OA_URL_NEW
			+ "fridgeClassification/interestClassification";
	/**  冰箱移动分类 */
	public static final String OA_MOVE_CLASSIFICATION = BaseRequestConst.BASE_OA_URL_NEW
			+ "fridgeClassification/moveClassification";

	/**  查询我负责的待审核业务其他待审核状态为待复核的业务，（意思就是全部待审核要减去待复核的） */
	public static final String OA_QUERY_MY_AUDIT_AUDIT_BUSINESS_GROUP_COUNT_URL_Fridge = BaseRequestConst.BASE_OA_URL_NEW
			+ "businessAudit/queryMyAuditTotalDepGroupCountFridge";
	/**  查询我负责的待审核业务全部待审核总数 */
	public static final String OA_QUERY_MY_AUDIT_TOTAL_BUSINESS_GROUP_COUNT_URL_Fridge = BaseRequestConst.BASE_OA_URL_NEW
			+ "businessAudit/queryMyAuditTotalBusinessGroupCountFridge";
	
	/**  查询我负责的待审核业务-查询我负有审核权限的业务待审核，按所有业务名称类型分组，返回统计结果包括“全部业务”类型 */
	public static final String OA_QUERY_MY_TOTAL_AUDIT_BUSINESS_GROUP_COUNT_FRIDGE = BaseRequestConst.BASE_OA_URL_NEW
			+ "businessAudit/queryMyTotalAuditBusinessGroupCountFridge";
	/**  PROJECT项目菜单，按项目状态统计(查询项目状态分组统计方法（项目状态标题）") */
	public static final String OA_QUERY_PROJECT_TITLE_STATUS_COUNT_FRIDGE = BaseRequestConst.BASE_OA_URL_NEW
			+ "project/queryProjectTitleStatusCountFridgeList";
	/**  PROJECT项目菜单，按责任部门 统计， 项目统计按责任部门（部门名称） */
	public static final String OA_QUERY_PROJECT_TITLE_DEP_COUNT_FRIDGE = BaseRequestConst.BASE_OA_URL_NEW
			+ "project/queryProjectTitleDepCountFridgeList";
	/** 选择项目时的搜索界面 ————新建业务选择项目时的搜索接口 1 --返回所有项目名称用*/
	public static final String PROJECT_CHAOOSE_SEARCH_PROJECT_NAME_LIST = BaseRequestConst.BASE_OA_URL_NEW
			+ "chooseProject";
	/** 选择项目时的搜索界面 ————新建业务选择项目时的搜索接口 2 --根据项目名称获取项目列表*/
	public static final String PROJECT_CHAOOSE_SEARCH_PROJECT_NAME_LIST_PROMPT = BaseRequestConst.BASE_OA_URL_NEW
			+ "chooseProjectPrompt";
	/** 搜索我负责的项目 1 搜索--获取所有我负责的项目名称*/
	public static final String PROJECT_SEARCH_PROJECT_NAME_LIST = BaseRequestConst.BASE_OA_URL_NEW
			+ "searchProject";
	/** 获取Oa服务器当前时间*/
	public static final String OA_SYSTEM_TIME_STAMP_URL = BaseRequestConst.BASE_OA_URL_NEW
			+ "main/getSystemTimestamp";
	/**  我负责的项目 -- 项目状态分组统计，我负责的项目 项目状态统计，根据我负责的项目 获取项目各状态统计结果 */
	public static final String OA_MY_MANAGEMENT_PROJECT_STATUS_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW
			+ "myProject/queryMyProjectTitleStatusCountListFridge";
	/** 冰箱获取我负责的项目状态统计 */
	public static final String OA_MY_MANAGEMENT_PROJECT_STATUS_LIST_URL_Fridge = BaseRequestConst.BASE_OA_URL_NEW
			+ "myProject/queryMyProjectTitleStatusCountListFridge";
	
	/** 业务审核相关接口，搜索业务时的分类对应的List接口*/
	public static final String OA_QUERY_MY_AUDIT_DEP_GROUP_COUNT_URL = BaseRequestConst.BASE_OA_URL_NEW
			+ "businessAudit/queryMyAuditDepGroupCountFridge";
	/** --获取审核业务状态，全部没有在审和审核通过的状态 */
	public static final String OA_QUERY_MY_AUDIT_STATUS_GROUP_COUNT_URL = BaseRequestConst.BASE_OA_URL_NEW
			+ "businessAudit/queryMyAuditStatusGroupCountFridge";
	
	/**  请款模块，提交请款和验收统计的条件输入 */
	public static final String OA_MODE_INCOME_SEARCH_PARAMS_URL = BaseRequestConst.BASE_OA_URL_NEW
			+ "modIncome/getIncomeSearchParamsFridge";
	/**  验收管理的搜索过滤条件 */
	public static final String OA_MODE_INCOME_CLAIM_SEARCH_PARAMS_URL = BaseRequestConst.BASE_OA_URL_NEW
			+ "modIncomeClaim/getIncomeClaimSearchParamsFridge";
	/**  验收管理的搜索过滤条件--我发起的 */
	public static final String OA_MODE_INCOME_CLAIM_SEARCH_PARAMS_BY_MINE_URL = BaseRequestConst.BASE_OA_URL_NEW
			+ "modIncomeClaim/getIncomeClaimSearchParamsByMineFridge";
	/**  费用申请的搜索过虑条件 */
	public static final String OA_MODE_EXPENSE_SEARCH_PARAMS_URL = BaseRequestConst.BASE_OA_URL_NEW
			+ "modExpense/getExpenseSearchParamsFridge";
	/**  业务搜索的搜索标签--我发起的 */
	public static final String OA_MODE_EXPENSE_MY_SEARCH_PARAMS_URL = BaseRequestConst.BASE_OA_URL_NEW
			+ "modExpense/getMyExpenseSearchParamsFridge";
	/**  借款模块的搜索过滤条件 */
	public static final String OA_MOD_LOAN_LOAN_PARAMS_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW
			+ "modLoan/getLoanSearchParamsFridge";
	/**  借款模块的搜索过滤条件--我发起的 */
	public static final String OA_MOD_LOAN_LOAN_MY_PARAMS_LIST_URL = BaseRequestConst.BASE_OA_URL_NEW
			+ "modLoan/getMyLoanSearchParamsFridge";
	/**  发票登记模块历史记录，搜索labels（关键字分类list） */
	public static final String OA_MOD_INVOICE_SEARCH_PARAMS_URL = BaseRequestConst.BASE_OA_URL_NEW
			+ "modInvoice/getInvoiceSearchParamsFridge";
	/**  发票登记模块新发起历史记录，搜索labels（关键字分类list） */
	public static final String OA_MOD_INVOICE_MY_SEARCH_PARAMS_URL = BaseRequestConst.BASE_OA_URL_NEW
			+ "modInvoice/getMyInvoiceSearchParamsFridge";
	/**  业务费用分配相关接口，查询项目费用状态分组统计方法（费用状态标题）(搜索费用业务的搜索标签) */
	public static final String OA_QUERY_FEE_STATUS_TITLE_URL = BaseRequestConst.BASE_OA_URL_NEW
			+ "businessAudit/queryProjectFeeStatusTitleFridge";
	/**  PROJECT项目菜单—按照项目状态统计							 接口说明： 各项目状态下有多少项目，以及此项目下各分类被驳回的业务有多少个，比如对应前台界面上那些带数量的数据。 */
	public static final String PROJECT_STATUS_COUNT_LIST = BaseRequestConst.BASE_OA_URL_NEW
			+ "project/queryProjectStatusCountListFridge";
	/**  档案缺失菜单—按部门统计缺失记录（我负责的业务档案缺失记录） 接口说明： 我档案缺失的业务各组别下有多少个，比如前台所有分组统计 */
	public static final String OA_ARCHIVE_PROJECT_LACK_GROUP_COUNT_LIST = BaseRequestConst.BASE_OA_URL_NEW
			+ "projectArchive/queryMyDepArchiveLackGroupCountListFridge";

	/**  档案缺失菜单—按部门统计缺失记录 */
	public static final String OA_ARCHIVE_DEP_LACK_GROUP_COUNT_LIST = BaseRequestConst.BASE_OA_URL_NEW
			+ "projectArchive/queryDepArchiveLackGroupCountListFridge";
	/**  档案缺失菜单—按部门统计缺失记录 接口说明： 各部门有哪些组别，该组别有多少缺失的档案，比如展开各部门各组别所有人员（按字母分类） 接口 */
	public static final String OA_ARCHIVE_DEP_LACK_GROUP_COUNT_LIST2 = BaseRequestConst.BASE_OA_URL_NEW
			+ "projectArchive/queryProjectArchiveDepGroupListFridge";
	/**  档案缺失菜单— 按组别、部门、项目状态统计缺档档案 接口说明： 各部门可以进行按组别进行分类 */
	public static final String OA_DEP_ARCHIVE_GROUP_COUNT_LIST = BaseRequestConst.BASE_OA_URL_NEW
			+ "projectArchive/queryDepArchiveGroupCountListFridge";
	/**  员工通迅录接口 */
	public static final String OA_USER_BOOK_ADDRESS_URL = BaseRequestConst.BASE_OA_URL_NEW
			+ "userinfo/getAddressBookFirstFridge";
	/**  员工通迅录接口第二个 */
	public static final String OA_USER_BOOK_ADDRESS_URL2 = BaseRequestConst.BASE_OA_URL_NEW
			+ "userinfo/getAddressBookSecondFridge";
	/**  部门名称的搜索记录条 --获取总记录的智能提示 */
	public static final String OA_SEARCH_MY_TOTAL_AUDIT_PROMPT = BaseRequestConst.BASE_OA_URL_NEW
			+ "businessAudit/searchMyTotalAuditPrompt";
	/**  部门名称的type搜索记录条，用type来区分 */
	public static final String OA_SEARCH_MY_AUDIT_TOTAL_RECORD_PROMPT = BaseRequestConst.BASE_OA_URL_NEW
			+ "businessAudit/searchMyAuditTotalRecordPrompt";

	/**  项目名称的搜索记录条 */
	public static final String OA_SEARCH_PROJECT_PROMPT = BaseRequestConst.BASE_OA_URL_NEW
			+ "searchProjectPrompt";

	/**  项目部门的搜索记录条 */
	public static final String OA_SEARCH_PROJECT_DEP_PROMPT = BaseRequestConst.BASE_OA_URL_NEW
			+ "searchProjectDepPrompt";

	/**  项目名称的搜索记录条 */
	public static final String PROJECT_SEARCH_PROJECT_PERMISSIONS_LIST = BaseRequestConst.BASE_OA_URL_NEW
			+ "searchProjectByStatisticsDepPrompt";
	/**  搜索-我负有权限的缺失记录 */
	public static final String OA_ARCHIVE_SEARCH_LACK_RECORD_LIST = BaseRequestConst.BASE_OA_URL_NEW
			+ "searchProjectArchiveLackRecordPrompt";

	/**  搜索-我负有权限的所有记录 */
	public static final String OA_ARCHIVE_SEARCH_RECORD_LIST = BaseRequestConst.BASE_OA_URL_NEW
			+ "searchProjectArchiveRecordPrompt";

	/**  部门名称的搜索记录条，用type来区分 */
	public static final String OA_SEARCH_AUDIT_PROMPT = BaseRequestConst.BASE_OA_URL_NEW
			+ "searchAuditPrompt";

	/** 业务审核搜索- 我发起的 */
	public static final String OA_SEARCH_MY_AUDIT_RECORD_PROMPT = BaseRequestConst.BASE_OA_URL_NEW
			+ "businessAudit/searchMyAuditTotalRecordPrompt";
	/**
	 * 请款管理搜索---------------------------------------------------------------
	 * ---------------------
	 */
	/** 请款管理搜索---根据type 和 userid 和 value */
	public static final String OA_SEARCH_INCOME_PROMPT = BaseRequestConst.BASE_OA_URL_NEW
			+ "searchIncomePrompt";

	/** 验收管理搜索 */
	public static final String OA_SEARCH_INCOME_CLAIM = BaseRequestConst.BASE_OA_URL_NEW
			+ "searchIncomeClaimPrompt";

	/** 费用申请搜索 */
	public static final String OA_SEARCH_EXPENSE_PROMPT = BaseRequestConst.BASE_OA_URL_NEW
			+ "searchExpensePrompt";

	/** 外 借 申 请搜索 */
	public static final String OA_SEARCH_LOAN_PROMPT = BaseRequestConst.BASE_OA_URL_NEW
			+ "searchLoanPrompt";

	/** 发 票 登 记搜索 */
	public static final String OA_SEARCH_INVOICE_PROMPT = BaseRequestConst.BASE_OA_URL_NEW
			+ "searchInvoicePrompt";

	/** 项目费用分配搜索 */
	public static final String OA_SEARCH_PROJECT_FEE_RECORD_PROMPT = BaseRequestConst.BASE_OA_URL_NEW
			+ "searchProjectFeeRecordPrompt";

	/** 会 议 申 请、 用品领用、入库登记、账号管理 搜索 */
	public static final String OA_SEARCH_COMPANY_NAME_USER_NAME_PROMPT = BaseRequestConst.BASE_OA_URL_NEW
			+ "modInput/getCompanyNameOrUserName";
	/** 会 议 申 请、 用品领用、入库登记、账号管理 搜索 */
	public static final String OA_SEARCH_COMPANY_NAME_USER_NAME2_PROMPT = BaseRequestConst.BASE_OA_URL_NEW
			+ "modInput/getCompanyNameOrUserName2";
	/** 入 库 登 记搜索 */
	public static final String OA_SEARCH_COMPANY_NAME_OR_SELLER_NAME_PROMPT = BaseRequestConst.BASE_OA_URL_NEW
			+ "modInput/getCompanyNameOrSellerName";
}
