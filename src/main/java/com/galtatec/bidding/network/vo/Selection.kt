package com.galtatec.bidding.network.vo

/**
 * 筛选的item
 */
data class Selection(
    var key: String? = "-100",
    val value: String? = "",
    var isCustom: Boolean = false,
    var low: String? = "",
    var hight: String? = "",
    val count: String? = "",
    var isCount: Boolean = false,

    )
