/*
 * Bundles code, action, categoryId and a FridgePopWinItemCodeModule item; every field is required
 * and non-null.
 */
package com.galtatec.bidding.network.param

import com.torsarex.app.component.pop1.FridgePopWinItemCodeModule

data class InterestBrandPlainParam(var code:String,
                                   var action:String,
                                   var categoryId:String,
                                   var dataItem:FridgePopWinItemCodeModule
)
