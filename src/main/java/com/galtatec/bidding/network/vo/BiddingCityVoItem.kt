/*
 * Groups cities under a coded, named entry whose count is mutable and starts at zero.
 */
package com.galtatec.bidding.network.vo

data class BiddingCityVoItem(
    val cityList: List<CityVo>,
    val code: Int,
    val name: String,
    var count :Int =0
)
