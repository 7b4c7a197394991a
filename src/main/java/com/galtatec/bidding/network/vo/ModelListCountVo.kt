/*
 * Holds a count kept as text with an integer status; equality compares both.
 */
package com.galtatec.bidding.network.vo

data class ModelListCountVo(
    val count: String,
    val status: Int
)
