/*
 * Holds paging and base-data type code as non-null strings, defaulting to the first page of size
 * 1000.
 */
package com.galtatec.bidding.network.param

data class ParentCodeParam(
    var page: String = "1",
    var pageSize: String = "1000",
    var basedataTypeCode: String = "ZHIWU",
)
