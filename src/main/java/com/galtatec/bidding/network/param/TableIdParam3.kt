/*
 * Groups project, model and category ids; all three must be passed and may be null, and only
 * projectId can be reassigned.
 */
package com.galtatec.bidding.network.param

data class TableIdParam3(
    var projectId: String?,
    val modelId: String?,
    val categoryId: String?
)
