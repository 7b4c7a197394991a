/*
 * Holds one typed base-data record as an immutable data class, which gives it value equality,
 * hashing, copy and destructuring over every constructor field.
 */
package com.galtatec.bidding.network.vo

/**
 * Fields typed Any have no fixed type here, so callers must cast them before use.
 */
data class ZhiWuVo(
    val attrValue: String,
    val attrValue2: String,
    val basedataTypeCode: String,
    val basedataTypeId: Int,
    val childrenList: List<Any>,
    val code: String,
    val createdOn: String,
    val deleted: Int,
    val hygType: Any,
    val id: Int,
    val identity: Int,
    val imageUrl: String,
    val imageUrl1: String,
    val isMore: Any,
    val isOk: Any,
    val linkedPath: String,
    val linkedUrl: String,
    val name: String,
    val parentId: Any,
    val remark: String,
    val remmondStatus: Int,
    val sortNo: Int,
    val sortNo1: Any,
    val updatedOn: Any,
    val versionOptimizedLock: Any
)
