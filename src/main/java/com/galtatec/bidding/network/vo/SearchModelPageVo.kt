/*
 * Holds a list of BiddingModelVo items with integer paging fields like currentPage.
 */
package com.galtatec.bidding.network.vo

data class SearchModelPageVo(
    val amount: Int,
    val countPerPage: Int,
    val currentPage: Int,
    val list: List<BiddingModelVo>,
    val pageCount: Int
)
