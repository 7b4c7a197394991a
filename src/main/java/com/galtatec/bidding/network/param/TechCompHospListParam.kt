/*
 * Carries a model id, defaulting to 0, and isCustomizeModel, defaulting to "1".
 */
package com.galtatec.bidding.network.param

data class TechCompHospListParam(
    var modelId: Int? = 0,  //型号id
    var isCustomizeModel: String? = "1" //是否自定义型号
)
