/*
 * One model's core-tech rows under a comparison code; only redDot is reassignable.
 */
package com.galtatec.bidding.network.vo

data class TechCompCoreTechFormVo(
    var redDot: Int ?,
    val modelNumber: String,
    val rows: MutableList<Row>,
    val techComparisonCode: String
)
