/*
 * Java-serializable value holding one bidding model's brand, category, price and product name.
 */
package com.galtatec.bidding.network.vo

import java.io.Serializable

/**
 * All parameters have defaults; only isSel and isSelf can change after construction.
 */
data class BiddingModelNoItemVo (
    val brandId: String? ="",
    val brandName: String? ="",
    val categoryId: String? ="",
    val categoryName: String? ="",
    val equipmentModel: String? ="",
    val productCoverUrl: String?="",
    val guidingPrice: String?="",
    val formatGuidingPrice: String?="",
    val id: Long?=0L,
    val modelId: Long?=0L,
    val productName: String?="",//商品名称
    var isSel: Boolean=false,
    var isSelf: Int=0, // 是否自主品牌
) : Serializable
