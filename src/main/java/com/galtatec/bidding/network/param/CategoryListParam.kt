package com.galtatec.bidding.network.param

/**
 * Both brandId and brandIds exist. level defaults to 1, the first layer.
 */
data class CategoryListParam(
    val categoryId: String? = null,
    /**
     * 统计对象的品牌id, 传入则根据品牌过滤
     */
    val brandIds: List<String>? = null,
    /**
     * 是否已经回复过, 不传则查询全部, 1:已回复 0:未回复
     */
    val replyStatus: String? = null,
    /***
     * 查询的层级, 即可以返回部分统计品类层级对应的数据
     * 1表示第一层级
     */
    val level: Int = 1,
    val brandId:String?=null,
)
