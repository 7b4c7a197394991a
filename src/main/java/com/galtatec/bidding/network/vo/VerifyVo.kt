/*
 * Integer status plus a mutable text, reassignable after construction.
 */
package com.galtatec.bidding.network.vo

data class VerifyVo(
    val verifyStatus: Int,
    var verifyText: String
)
