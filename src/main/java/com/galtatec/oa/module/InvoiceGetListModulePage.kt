/*
 * Carries one page of invoice list items plus paging counts.
 */
package com.galtatec.oa.module

data class InvoiceGetListModulePage(
    val list: List<InvoiceGetListModule>,
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val total: Int
)
