package com.galtatec.bidding.network.vo

/**
 * 通用Model Page Vo
 *
 */
data class GeneralModelPageVo<T>(
    // 总条数
    val amount: Int,
    // 每页条数
    val countPerPage: Int,
    // 当前页
    val currentPage: Int,
    // 列表
    val list: List<T>,
    // 总页数
    val pageCount: Int
)
