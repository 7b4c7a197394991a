/*
 * Carries a code, name and score as text, with an untyped id.
 */
package com.galtatec.bidding.network.vo

data class ScoreHospitalLevelDetailVo(
    val code: String,
    val id: Any,
    val name: String,
    val score: String
)
