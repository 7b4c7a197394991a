package com.galtatec.bidding.network.param

/**
 * page and pageSize are strings, not numbers. Every field defaults to null, so any subset of
 * filters can be set.
 */
data class CategoryRecordListParam(
    /**
     * 查询时间类型: now:近3天, week: 近一周, month:近1个月
     */
    val queryTimeType: String? = null,
    /**
     * 谈次状态: 1:待谈次 2:谈次中 3:已取消 4:未中标 5:已中标
     */
    val status: String? = null,
    /**
     * 品类id
     */
    val categoryId: String? = null,
    /**
     * 需要查询的某个或某些个品牌
     */
    val brandIds: List<String>? = null,
    /**
     * 是否已经回复过, 不传则查询全部, 1:已回复 0:未回复
     */
    val replyStatus: String? = null,
    val page: String? = null,
    val pageSize: String? = null,
)
