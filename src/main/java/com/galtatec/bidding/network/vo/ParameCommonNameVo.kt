/*
 * Pairs one non-null commonName with model ids and ModelLabelName entries.
 */
package com.galtatec.bidding.network.vo

data class ParameCommonNameVo(
    val commonName: String,
    val modelIds: List<Int>,
    val modelLabelNames: List<ModelLabelName>
)
