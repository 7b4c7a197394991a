/*
 * Pairs a required type string with an optional specValue.
 */
package com.galtatec.bidding.network.vo

data class BrandRateForm(
    val specValue: String?,
    val type: String
)
