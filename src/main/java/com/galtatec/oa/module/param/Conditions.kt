/*
 * Pairs a code string, defaulting to MOD_INVOICE_CONDITION, with invoice list conditions.
 */
package com.galtatec.oa.module.param

data class Conditions(
    var code: String = "MOD_INVOICE_CONDITION",
    var conditions: InvoiceGetListParam2
)
