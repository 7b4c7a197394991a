/*
 * Pairs a nullable ids list with a type that defaults to "1".
 */
package com.galtatec.bidding.network.param

data class IdAIParam(val ids: List<String>?,val type: String? = "1")
