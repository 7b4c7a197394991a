/*
 * Carries a code, an action and an optional FridgePopWinItemCodeModule item, which is null unless
 * one is passed.
 */
package com.galtatec.bidding.network.param

import com.torsarex.app.component.pop1.FridgePopWinItemCodeModule

data class SearchLikeParam(
    var code:String? = "",
    var action:String? = "",
    var dataItem: FridgePopWinItemCodeModule? = null
)
