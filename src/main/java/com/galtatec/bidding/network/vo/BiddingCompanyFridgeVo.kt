/*
 * Splits company entries into a nullable interest list and a nullable other list that can be
 * reassigned.
 */
package com.galtatec.bidding.network.vo

data class BiddingCompanyFridgeVo(
    val myInterestList: List<BiddingCompanyVo>?,
    var otherList: List<BiddingCompanyVo>?
)
