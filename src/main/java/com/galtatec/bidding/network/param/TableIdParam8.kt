/*
 * Groups a reassignable categoryId with a fixed projectId and a nullable list of model ids.
 */
package com.galtatec.bidding.network.param

data class TableIdParam8(
    var categoryId: String?,
    val projectId: String?,
    val modelIds: List<String>?)
