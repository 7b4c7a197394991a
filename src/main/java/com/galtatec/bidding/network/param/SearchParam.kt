package com.galtatec.bidding.network.param

/**
 * Paging defaults to page "1" with "10" per page, both held as strings.
 */
data class SearchParam(
    var searchName:String? = "",
    var brandId:String? = "",
    var orderCode:String? = "",
    var page: String? = "1",
    var pageSize: String? = "10"
)
