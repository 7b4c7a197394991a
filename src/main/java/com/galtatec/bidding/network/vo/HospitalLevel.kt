/*
 * Holds one hospital level as three strings: code, name and score.
 */
package com.galtatec.bidding.network.vo

data class HospitalLevel(
    val code: String,
    val name: String,
    val score: String
)
