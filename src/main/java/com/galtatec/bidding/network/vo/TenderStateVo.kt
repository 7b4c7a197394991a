/*
 * Holds five nullable string project counts; every constructor parameter has a default.
 */
package com.galtatec.bidding.network.vo

data class TenderStateVo(
    val allProjectCount: String? = "",
    val abandonProjectCount: String? = "",
    val finishProjectCount: String? = "",
    val pauseProjectCount: String? = "",
    val unFinishProjectCount: String? = ""
)
