/*
 * Brand and model counts alongside a two-level grid of brand-rate entries.
 */
package com.galtatec.bidding.network.vo

data class TechCompBrandPercentageFormVo(
    val brandNum: Int,
    val brandRateForm: List<List<BrandRateForm>>,
    val modelNum: Int
)
