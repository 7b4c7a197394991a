/*
 * Holds the paging and filter values for an invoice list request as mutable strings. Paging starts
 * at page "1" with "20" per page, appStatus starts at "0", and every other field starts empty.
 */
package com.galtatec.oa.module.param

/**
 * As a data class, its equals, hashCode, toString and copy() cover all fifteen constructor
 * properties, including id.
 */
data class InvoiceGetListParam(
    /**
     * 每页显示
     */
    var pageSize: String = "20",

    /**
     * 页数
     */
    var pageNum: String = "1",

    /**
     * 开始日期
     */
    var startDate: String = "",

    /**
     * 结束日期
     */
    var endDate: String = "",

    /**
     * 发票类型
     */
    var  invoiceType: String = "",

    /**
     * 金额范围类型
     */
    var amountRangeType: String = "",

    /**
     * 状态
     */
    var status: String = "",

    /**
     * 日期类型
     */
    var dateType: String = "",

    /**
     * 购买方公司名称
     */
    var buyerCompanyName2: String = "",

    /**
     * 公司id
     */
    var buyerCompanyId2: String = "",

    /**
     * 公司名称或用户名称
     */
    var companyNameOrUserName: String = "",

    var id: String = "",

    var buyerCompanyName: String = "",
    var claimUserName: String = "",

    var appStatus: String = "0"
)
