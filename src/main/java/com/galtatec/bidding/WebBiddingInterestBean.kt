/*
 * Pairs an id with an isInterest string, both empty by default.
 */
package com.galtatec.bidding

data class WebBiddingInterestBean(
    var id: String = "",
    var isInterest: String = ""
)
