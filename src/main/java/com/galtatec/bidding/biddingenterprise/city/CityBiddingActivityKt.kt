/*
 * Intent extra keys carrying the city selection into and out of CityBiddingActivity.
 */
package com.galtatec.bidding.biddingenterprise.city

val REQUEST_EXTRA_CITY = "request_city"

val RESULT_EXTRA_CITY = "result_city"
