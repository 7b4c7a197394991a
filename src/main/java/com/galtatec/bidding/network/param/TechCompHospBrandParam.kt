/*
 * Nullable brand and model strings, all defaulting to empty except isCustomizeBrand, which
 * defaults to "1".
 */
package com.galtatec.bidding.network.param

data class TechCompHospBrandParam(
    var brandName: String? = "",    //品牌名称
    var categoryId: String? = "", //设备分类id
    var brandId: String? = "",  //品牌id
    var isCustomizeBrand: String? = "1",    //是否自定义品牌
    var modelName: String? = "" //型号名称
)
