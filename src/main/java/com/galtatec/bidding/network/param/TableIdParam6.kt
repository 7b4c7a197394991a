/*
 * Holds reassignable, nullable fields and implements Serializable so instances can go through
 * java.io serialization.
 */
package com.galtatec.bidding.network.param

import java.io.Serializable

/**
 * The last four fields default to null, so callers must supply only the first three.
 */
data class TableIdParam6(
    var techCompType: String?,
    var modelId: String?, var specName: String?,
    var specCode: String? = null, var id: Int? = null, var searchName: String? = null,
    var isCommon: Int? = null

): Serializable
