/*
 * Groups the wait and already counts, and neither may be null.
 */
package com.galtatec.bidding.network.vo

data class RecordCountVo(
    val wait: RecordCount2Vo,
    val already: RecordCount2Vo
)
