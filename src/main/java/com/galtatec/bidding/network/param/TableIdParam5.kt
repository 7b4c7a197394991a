/*
 * Pairs a reassignable nullable id with a fixed, nullable techCompType value.
 */
package com.galtatec.bidding.network.param

data class TableIdParam5(
    var id: String?,
    val techCompType: String?
)
