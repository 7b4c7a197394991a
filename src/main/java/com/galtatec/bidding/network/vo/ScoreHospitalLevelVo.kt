/*
 * Pairs a list of HospitalLevel entries with a single score string.
 */
package com.galtatec.bidding.network.vo

data class ScoreHospitalLevelVo(
    val hospitalLevel: List<HospitalLevel>,
    val score: String
)
