/*
 * Carries nullable lookup codes and model ids, where only techCompType can be reassigned.
 */
package com.galtatec.bidding.network.param

data class TableParameParam(
    var techCompType: String?,
    val categoryId: String?,
    val specCode: String?,
    val itemCode: String?,
    val modelIds: List<String>?,
    val specCodes: List<String?>? = ArrayList()
)
