/*
 * Holds BiddingCompanyVo search results and a searchNum string, both reassignable.
 */
package com.galtatec.bidding.network.vo

data class SearchCompanyList(
    var searchList: List<BiddingCompanyVo>,
    var searchNum: String
)
