/*
 * Groups nullable identifier and file id strings into one value, where only id can be reassigned
 * after construction.
 */
package com.galtatec.bidding.network.param

data class TableIdParam4(
    var id: String?,
    val techCompType: String?,
    val modelId: String?,
    val specCode: String?,
    val fileIds: String?,
    val feedbackFileIds: String?
)
