/*
 * Paging and filter fields for a tender query; page and pageSize default to "1" and "10".
 */
package com.galtatec.bidding.network.param

data class TenderParam @JvmOverloads constructor(
    var status: String = "",      //状态
    var year: String = "",        //年份
    var page: String = "1",        //当前页
    var pageSize: String = "10",  //每页数
    var tenderStatus: String? = null,
    var startCreationTime: String? = null,
    var rows: String? = null,
)
