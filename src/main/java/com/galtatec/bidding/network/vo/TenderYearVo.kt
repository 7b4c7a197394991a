/*
 * Pairs an optional total count with a required YearProjectCount list.
 */
package com.galtatec.bidding.network.vo

data class TenderYearVo(
    val allProjectCount: String? = "0",
    val yearProjectCountList: List<YearProjectCount>
)
