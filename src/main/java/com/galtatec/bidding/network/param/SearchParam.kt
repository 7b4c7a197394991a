/*
 * Holds a keyword, brand and order filters with paging stored as strings, starting at page "1"
 * with "10" per page.
 */
package com.galtatec.bidding.network.param

data class SearchParam(
    var keyWord:String? = "",
    var brandCode:String? = "",
    var orderCode:String? = "",
    var page: String? = "1",
    var pageSize: String? = "10"
)
