/*
 * Groups FridgePopWinItemModule entries into an interest list and an other list.
 */
package com.galtatec.oa.module

import com.torsarex.app.component.pop1.FridgePopWinItemModule

data class FridgeResultListModule(
    val interestList: List<FridgePopWinItemModule>,
    val otherList: List<FridgePopWinItemModule>
)
