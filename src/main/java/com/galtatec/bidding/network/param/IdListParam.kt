/*
 * Pairs a nullable ids list with a brandId that defaults to null.
 */
package com.galtatec.bidding.network.param

data class IdListParam(val ids: List<String>?, val brandId: String? = null)
