/*
 * Describes one company with a nullable id and name, an integer self flag and an attached item
 * module.
 */
package com.galtatec.bidding.network.vo

import com.torsarex.app.component.pop1.FridgePopWinItemCodeModule

data class BiddingCompanyVo(
    val id: Int?,
    var enterpriseName: String?,
    var brandLogoUrl: String?,//logo图地址
    var isSelf: Int,
    var item: FridgePopWinItemCodeModule
)
