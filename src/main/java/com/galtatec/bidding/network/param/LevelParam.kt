package com.galtatec.bidding.network.param

/**
 * Every field defaults to null, so callers set only what they need.
 */
data class LevelParam(
    var rootId: Long? = null,
    var parentId: Long? = null,
    var dataId: Long? = null,
    var actionStatus: Int? = null,
)
