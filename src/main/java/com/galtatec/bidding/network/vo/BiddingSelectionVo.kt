/*
 * Holds three nullable Selection lists plus an Int hasSourceSelection value, none with defaults.
 */
package com.galtatec.bidding.network.vo

data class BiddingSelectionVo(
    val hasSourceSelection: Int,
    val orderSelection: List<Selection>?,
    val orderSelection2: List<Selection>?,
    val sourceSelection: List<Selection>?
)
