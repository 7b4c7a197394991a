/*
 * Splits model entries into a nullable interest list and a nullable other list that can be
 * reassigned.
 */
package com.galtatec.bidding.network.vo

data class BiddingModelFridgeVo(
    val myInterestList: List<BiddingModelVo>?,
    var otherList: List<BiddingModelVo>?
)
