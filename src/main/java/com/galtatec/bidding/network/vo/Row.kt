/*
 * Groups a mutable list of cells under one model; modelId may be null.
 */
package com.galtatec.bidding.network.vo

data class Row(
    val cells: MutableList<Cell>,
    val modelId: String?,
    val modelName: String
)
