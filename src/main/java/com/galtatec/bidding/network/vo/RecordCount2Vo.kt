/*
 * Pairs two counts that are kept as nullable strings.
 */
package com.galtatec.bidding.network.vo

/**
 * Either field may be null, so callers must handle that before using it.
 */
data class RecordCount2Vo(
    val listCount: String?,
    val unReadCount: String?
)
