package com.torsarex.app.component.pop1

/**
 * classifyCode     code
 * dataId           表id
 * isDisplay        是否显示code    1是显示    0 是不显示
 * isInterest       是否收藏        1是收藏    0 是不收藏
 * isTop            是否上移下沿
 */
data class FridgePopWinItemCodeModule(
        val classifyCode: String = "",
        val dataId: Int = 0,
        val isDisplay: Int = 0,
        var isInterest: Int = 0,
        val isTop: Int = 0,
        val sort: Int = 0
)
