/*
 * Holds one tender project's record as mutable, nullable properties that all default to null, so
 * an instance can be created with no arguments and filled in later; it nests a list of
 * TenderProjectVo entries.
 */
package com.galtatec.bidding.network.vo

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * nested list; because each property is var, changing one alters the hash of an instance already
 * stored in a hashed collection.
 */
data class TenderProjectInfoVo(
    var compCreatedOn: String? = null,
    var compDeptId: String? = null,
    var compDeptName: String? = null,
    var compEndTime: String? = null,
    var compPhone: String? = null,
    var compPostId: String? = null,
    var compPostName: String? = null,
    var compStartTime: String? = null,
    var compStatus: String? = null,
    var compStatusName: String? = null,
    var compType: String? = null,
    var compTypeName: String? = null,
    var compUserName: String? = null,
    var createdOn: String? = null,
    var deleted: String? = null,
    var id: String? = null,
    var projectCode: String? = null,
    var projectName: String? = null,
    var publishUserId: String? = null,
    var replyCount: String? = null,
    var tenderHospitalId: Int? = null,
    var tenderHospitalName: String? = null,
    var redDotCount: String? = null,
    var updatedOn: String? = null,
    var versionOptimizedLock: String? = null,
    var productClassList: List<TenderProjectVo>? = null,
)
