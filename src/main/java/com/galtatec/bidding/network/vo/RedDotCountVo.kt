package com.galtatec.bidding.network.vo

/**
 * 产品描述红点提示
 */
data class RedDotCountVo(var specRedDotCount : Int,var coreTechRedDotCount : Int,var componentRedDotCount: Int)
