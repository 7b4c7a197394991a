/*
 * Carries one tender project record as plain data: every property is a nullable string that
 * defaults to null, except the mutable isSel flag.
 */
package com.galtatec.bidding.network.vo

/**
 * isSel defaults to false and, as a constructor property, counts in equals and hashCode, so
 * toggling it changes equality between records.
 */
data class CouldJoinTenderProjectVo(
    val compCreatedOn: String?=null,
    val compDeptId: String?=null,
    val compDeptName: String?=null,
    val compEndTime: String?=null,
    val compPhone: String?=null,
    val compPostId: String?=null,
    val compPostName: String?=null,
    val compStartTime: String?=null,
    val compStatus: String?= null,
    val compStatusName: String?= null,
    val compType: String?= null,
    val compTypeName: String?=null,
    val compUserName: String?=null,
    val createdOn: String?=null,
    val deleted: String?= null,
    val id: String?=null,
    val projectCode: String?=null,
    val projectName: String?= null,
    val publishUserId: String?=null,
    val replyCount: String?= null,
    val tenderHospitalId: String?=null,
    val tenderHospitalName: String?= null,
    val updatedOn: String?=null,
    val versionOptimizedLock: String?=null,
    var isSel:Boolean=false
)
