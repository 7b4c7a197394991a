/*
 * Defines string keys whose values are spelled exactly like their field names, so a key seen in a
 * request or a log maps straight back to its constant. The keys fall into groups by what they
 * select: business kind, responsible department, operation status, record status or department,
 * and income type. These groups sit under audit headings and project-record headings.
 */
package com.galtatec.oa.net;

/**
 * The class contains only sixteen public static final String literals and no methods. All sixteen
 * values are distinct, so a receiver can tell them apart with String.equals or use them as switch
 * labels. Because they are compile-time constants, they are inlined wherever they are referenced,
 * and changing a value requires recompiling the classes that use it.
 */
public class OARequestParam {
	/**
	 * 此常量代表传参为“种类”
	 */
	/** TOP全业务审核----业务种类 **/
	public static final String TOP_AUDIT_ALL_TYPE = "TOP_AUDIT_ALL_TYPE";
	/** TOP项目审核 */
	/** TOP--TOP项目业务审核记录----部门名称(负责部门) */
	public static final String TOP_AUDIT_RECORD_PROJECT_DEP = "TOP_AUDIT_RECORD_PROJECT_DEP";
	/** TOP--TOP项目业务审核记录----状态 */
	public static final String TOP_AUDIT_RECORD_PROJECT_ACTION = "TOP_AUDIT_RECORD_PROJECT_ACTION";
	/** TOP全部业务审核记录----负责部门名称(分组显示的部门名称) */
	public static final String TOP_AUDIT_RECORD_ALL_DEP = "TOP_AUDIT_RECORD_ALL_DEP";
	/** TOP全部业务审核记录----审核种类 */
	public static final String TOP_AUDIT_RECORD_ALL_TYPE = "TOP_AUDIT_RECORD_ALL_TYPE";

	/** TOP市场费用审核 */
	/** TOP市场费用审核记录----部门名称(负责部门) */
	public static final String TOP_AUDIT_RECORD_MARKET_FEE_DEP = "TOP_AUDIT_RECORD_MARKET_FEE_DEP";
	/** TOP市场费用审核记录 -----操作状态（操作名称） */
	public static final String TOP_AUDIT_RECORD_MARKET_FEE_ACTION = "TOP_AUDIT_RECORD_MARKET_FEE_ACTION";

	/** TOP借款审核 */
	/** TOP借款审核记录----部门名称(负责部门) */
	public static final String TOP_AUDIT_RECORD_LOAN_DEP = "TOP_AUDIT_RECORD_LOAN_DEP";
	/** TOP借款审核记录----操作状态（操作名称） */
	public static final String TOP_AUDIT_RECORD_LOAN_ACTION = "TOP_AUDIT_RECORD_LOAN_ACTION";

	/** TOP发票审核 */
	/** TOP发票审核记录----部门名称(负责部门) */
	public static final String TOP_AUDIT_RECORD_INVOICE_DEP = "TOP_AUDIT_RECORD_INVOICE_DEP";
	/** TOP发票审核记录----操作状态（操作名称） */
	public static final String TOP_AUDIT_RECORD_INVOICE_ACTION = "TOP_AUDIT_RECORD_INVOICE_ACTION";

	/** TOP费用申请审核 */
	/** TOP费用申请审核记录----部门名称(负责部门) */
	public static final String TOP_AUDIT_RECORD_EXPENSE_DEP = "TOP_AUDIT_RECORD_EXPENSE_DEP";
	/** TOP费用申请审核记录----操作状态（操作名称） */
	public static final String TOP_AUDIT_RECORD_EXPENSE_ACTION = "TOP_AUDIT_RECORD_EXPENSE_ACTION";

	/**
	 * 此常量代表传参为“记录类型（有些有审核和个人类型两种）”
	 */

	/** TOP--TOP项目业务记录--状态（缺档，审批进程） */
	public static final String TOP_PROJECT_RECORD_STATUS = "TOP_PROJECT_RECORD_STATUS";
	/**
	 * 此常量代表传参为“部门名称”
	 */

	/** TOP--TOP项目业务记录--负责部门（市场活动，客户接洽） */
	public static final String TOP_PROJECT_RECORD_DEP = "TOP_PROJECT_RECORD_DEP";

	/**
	 * 此常量代表传参为“请款”大类下的“验收单/请款类型”
	 */

	/** TOP--TOP项目业务记录--请款类型（商院类型，独立类型） */
	public static final String TOP_PROJECT_RECORD_INCOME_TYPE = "TOP_PROJECT_RECORD_INCOME_TYPE";
}
