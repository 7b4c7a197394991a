/*
 * Holds a set of invoice filter conditions; every field is an empty string except code.
 */
package com.galtatec.oa.module.param

/**
 * Property names match the keys of the JSON sample below. Seven of them match filter fields in
 * InvoiceGetListParam.
 */
data class InvoiceGetListParam2(
    /**
     * {"code":"MOD_INVOICE_CONDITION","buyerCompanyName2":"","buyerCompanyId2":"","invoiceType":"",
     * "amountRangeType":"","dateType":"","startDate":"","endDate":""}
     */

    var code: String = "MOD_INVOICE_CONDITION",
    var buyerCompanyName2: String = "",
    var buyerCompanyId2: String = "",
    var invoiceType: String = "",
    var amountRangeType: String = "",
    var dateType: String = "",
    var startDate: String = "",
    var endDate: String = ""
)
