/*
 * Holds one project record: its code, name and statuses, the tender hospital, and the comp* fields
 * covering department, post, phone and start/end times. Only compStatus and productClassList are
 * non-null; projectCode and projectName are var, so they can be reassigned after construction.
 */
package com.galtatec.bidding.network.vo

/**
 * Generated equals and hashCode include the mutable projectCode and projectName, so changing
 * either changes the object's hash.
 */
data class MyTechCompProjectVo(
    val compCreatedOn: String?,
    val compDeptId: String?,
    val compDeptName: String?,
    val compEndTime: String?,
    val compPhone: String?,
    val compPostId: String?,
    val compPostName: String?,
    val compStartTime: String?,
    val compStatus: Int,
    val compStatusName: String?,
    val compType: String?,
    val compTypeName: String?,
    val compUserName: String?,
    val createdOn: String?,
    val deleted: String?,
    val id: String?,
    val productClassList: List<String>,
    var projectCode: String?,
    var projectName: String?,
    val publishUserId: String?,
    val replyCount: Int?,
    val status: String?,
    val statusName: String?,
    val tenderHospitalId: String?,
    val tenderHospitalName: String?,
    val updatedOn: String?,
    val versionOptimizedLock: String?
)
