/*
 * Pairs a mutable nullable Int, hasDetail, with an optional Cell.
 */
package com.galtatec.bidding.network.vo

data class FillDetailVo(
    var  hasDetail : Int?,
    var  detailInfo : Cell?
)
