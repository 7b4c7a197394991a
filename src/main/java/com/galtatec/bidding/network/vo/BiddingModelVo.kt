package com.galtatec.bidding.network.vo

import com.torsarex.app.component.pop1.FridgePopWinItemCodeModule

/**
 * 投标型号实体
 */
data class BiddingModelVo(
        val brandId: String? ="",
        val brandName: String? ="",
        val categoryId: String? ="",
        val equipmentModel: String? ="",
        val productCoverUrl: String?="",
        val guidingPrice: String?="",
        val formatGuidingPrice: String?="",
        val id: Long?=0L,
        val isSelf: Int=0, // 是否自主品牌
        val item: FridgePopWinItemCodeModule,
        val productName: String?="",//商品名称
        var isSel: Boolean=false,
)
