/*
 * Pairs a category id with a project id; both must be passed, though either may be null.
 */
package com.galtatec.bidding.network.param

data class TableIdParam2(
    var categoryId: String?,
    val projectId: String?
)
