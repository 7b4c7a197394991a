/*
 * One model's spec table as mutable rows of cells; only redDot is reassignable.
 */
package com.galtatec.bidding.network.vo

data class TechComparisonSpecFormVo(
    val cells: MutableList<MutableList<Cell>>,
    val modelNumber: String,
    var redDot: Int?,
    val techComparisonCode: String
)
