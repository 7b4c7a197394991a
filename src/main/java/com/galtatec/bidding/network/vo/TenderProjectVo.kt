/*
 * Immutable value holder whose only nullable fields are categoryId, projectId and modelIds.
 */
package com.galtatec.bidding.network.vo

data class TenderProjectVo(
    val categoryId: String?,
    val categoryImage: String,
    val categoryName: String,
    val count: String,
    val id: Int,
    val projectId: String?,
    val modelIds: List<String>?,
    val redDotCount: Int,
    val tcrId: String
)
