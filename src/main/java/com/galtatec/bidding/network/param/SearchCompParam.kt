/*
 * Holds a category id and a brand name, each empty by default.
 */
package com.galtatec.bidding.network.param

data class SearchCompParam(
    var categoryId: String? = "",
    var brandName: String? = ""
)
