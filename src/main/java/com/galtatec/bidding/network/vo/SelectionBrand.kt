/*
 * Brand id and name are nullable with defaults, so it builds without arguments.
 */
package com.galtatec.bidding.network.vo

data class SelectionBrand(
    val brandId: String? = "-100",
    val brandName: String? = ""
)
