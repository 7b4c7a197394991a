/*
 * Mutable category grouping that carries product items together with a count and a selection flag.
 */
package com.galtatec.bidding.network.vo

data class JslzClassificationVo(
    var categoryId: String = "",
    var categoryName: String = "",
    var count: Int = 0,
    var productList: MutableList<BiddingModelNoItemVo> = mutableListOf(),
    var isSel: Boolean = false
)
