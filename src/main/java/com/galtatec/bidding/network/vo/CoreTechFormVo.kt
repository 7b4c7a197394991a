package com.galtatec.bidding.network.vo

/**
 * 核心技术参数标签中的表单
 */
data class CoreTechFormVo(
    var deleteCells: MutableList<Cell>,//删除的单元格
    var rows: MutableList<Row>?//行数据
)
