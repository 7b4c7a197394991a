/*
 * Holds one page of TenderListItem results together with its paging counts, as immutable values.
 */
package com.galtatec.bidding.network.vo

data class TenderList(
    val amount: Int,
    val countPerPage: Int,
    val currentPage: Int,
    val list: List<TenderListItem>,
    val pageCount: Int
)
