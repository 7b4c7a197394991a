/*
 * Carries nullable root, parent and own data ids plus an active value.
 */
package com.galtatec.bidding.network.param

data class LevelParam(
    var rootDataId: Long? = null,
    var parentDataId: Long? = null,
    var dataId: Long? = null,
    var active: Int? = null,
)
