/*
 * Holds month and year amounts, each as a number and text.
 */
package com.galtatec.oa.module

data class InvoiceAmountTextModule(
    val monthAmount: Double,
    val monthAmountText: String,
    val yearAmount: Double,
    val yearAmountText: String
)
