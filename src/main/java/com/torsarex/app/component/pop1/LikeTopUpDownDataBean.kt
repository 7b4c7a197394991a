/*
 * Carries the result of a favourite add or remove action: the action, code, optional affected
 * item, and items split into favourites and the rest.
 */
package com.torsarex.app.component.pop1

/**
 * Both lists are kept as passed, not copied, and dataItem may be null.
 */
data class LikeTopUpDownDataBean(
        var action:String,                                          //收藏  取消
        var code:String,
        var dataItem: FridgePopWinItemCodeModule?,
        val myInterests: MutableList<FridgePopWinItemCodeModule>,    //我的最爱集合展示
        val others: MutableList<FridgePopWinItemCodeModule>          //其他数据集合 展示
)
