/*
 * Holds one brand record and its nested ProjectBrand list; fields typed Any accept values of any
 * type unchecked.
 */
package com.galtatec.bidding.network.vo

/**
 * Generated equals and hashCode read projectBrandList, so mutating that list changes both.
 */
data class MainProjectBrand(
    val bidFileGroup: Any,
    val bidFileJson: String,
    val brandEnterpriseName: String,
    val brandLogoUrl: String,
    val categoryName: String,
    val createdOn: Any,
    val deleted: Any,
    val id: Any,
    val inviteTime: Any,
    val projectBrandList: MutableList<ProjectBrand>,
    val replyTime: Any,
    val sort: Any,
    val status: Any,
    val statusName: String,
    val tbiId: String,
    val tenderProjectId: Any,
    val tpcId: Int,
    val updatedOn: Any,
    val versionOptimizedLock: Any
)
