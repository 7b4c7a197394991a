/*
 * Holds one linked user; every field is a nullable String that defaults to empty.
 */
package com.galtatec.bidding.network.vo

data class LinkUser(
    val createdOn: String? = "",
    val deleted: String? = "",
    val id: String? = "",
    var phone: String? = "",
    val sort: String? = "",
    val tenderProjectId: String? = "",
    val type: String? = "",
    val updatedOn: String? = "",
    var userName: String? = "",
    val versionOptimizedLock: String? = "",
    var wechat: String? = ""
)
