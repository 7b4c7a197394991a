/*
 * Describes a category tree node whose children are the same type, linked upward by a nullable
 * parent id.
 */
package com.galtatec.bidding.network.vo

data class BiddingLevelVo(
    val categoryImage: String?,
    val categoryIcon: String?,
    var categoryName: String?,
    val children: List<BiddingLevelVo>?,
    val id: Long?,
    var isInterest: Int?,
    val level: Int?,
    val parentId: Long?,
    val sort: Int?
)
