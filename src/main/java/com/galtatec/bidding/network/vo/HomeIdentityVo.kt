/*
 * Holds nullable brand IDs plus isCompany and redCount, both as strings.
 */
package com.galtatec.bidding.network.vo

data class HomeIdentityVo(
    val brandIds: List<String>?,
    val isCompany: String?,
    val redCount: String?   // 红点个数
)
