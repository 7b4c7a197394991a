/*
 * Pairs a nullable category id with a required, non-null list of model ids.
 */
package com.galtatec.bidding.network.param

data class TableIdParam(
    var categoryId: String?,
    val modelIds: List<String>
)
