/*
 * Holds one project brand record; every property is read-only except sel, which defaults to false
 * and, as a constructor property, is counted in equals, hashCode and copy.
 */
package com.galtatec.bidding.network.vo

import com.galtatec.common.view.imageUpload.ImageFileGroup

/**
 * inviteTime, replyTime and the projectBrandList elements are typed Any, so callers must check
 * their runtime types before use.
 */
data class ProjectBrand(
    val bidFileGroup: ImageFileGroup,
    val bidFileJson: String,
    val brandEnterpriseName: String,
    val brandLogoUrl: String,
    val categoryName: String,
    val createdOn: String,
    val deleted: Int,
    val id: Int,
    val inviteTime: Any,
    val projectBrandList: List<Any>,
    val replyTime: Any,
    val sort: Int,
    val status: Int,
    val statusName: String,
    val tbiId: Int,
    val tenderProjectId: Int,
    val tpcId: Int,
    val updatedOn: String,
    val versionOptimizedLock: Int,
    var sel: Boolean = false
)
