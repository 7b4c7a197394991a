/*
 * Groups a reassignable tcrId with three fixed, nullable lists of Cell values.
 */
package com.galtatec.bidding.network.param

import com.galtatec.bidding.network.vo.Cell

data class TcrListParam(
    var tcrId: String?,
    val specList: List<Cell>?,
    val coreTechList: List<Cell>?,
    val componentList: List<Cell>?)
