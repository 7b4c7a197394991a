package com.galtatec.bidding.network.vo

/**
 * All fields default to null, and accept and score stay unparsed strings.
 */
data class CellH5(
    var specCode: String? = null,// 规格编码
    var modelId: String? = null,// 型号ID
    var id: String? = null,// 单元格ID
    var type: String? = null,// 单元格类型
    var accept: String? = null,// 值
    var score: String? = null// 分值
)
