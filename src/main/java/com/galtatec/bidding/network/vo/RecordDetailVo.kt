/*
 * Combines an optional comparison result with a required product info result.
 */
package com.galtatec.bidding.network.vo

/**
 * comparisonResponse defaults to null, and both properties are var, so either can be reassigned
 * after construction.
 */
data class RecordDetailVo(
    var comparisonResponse: CategoryStatusRecordListVo? = null,
    var productInfoResponse: BiddingModelNoItemVo
)
