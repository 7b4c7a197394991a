/*
 * Only compStatus must be passed; the other three default to null.
 */
package com.galtatec.bidding.network.param

data class CompStatusParam(
    val compStatus: String?,
    val queryTimeType: String?=null,
    val page: String? = null,
    val pageSize: String? = null
)
