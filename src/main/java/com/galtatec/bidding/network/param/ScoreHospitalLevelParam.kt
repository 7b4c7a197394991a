/*
 * Holds three required nullable strings, plus an optional level code and paging values that
 * default to null; page is an Int while pageSize is a String.
 */
package com.galtatec.bidding.network.param

data class ScoreHospitalLevelParam(
    var code: String?,
    var modelId: String?,
    var type: String?,
    var levelCode: String? = null,
    val page: Int? = null,
    val pageSize: String? = null,
)
