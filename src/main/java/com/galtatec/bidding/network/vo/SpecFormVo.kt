package com.galtatec.bidding.network.vo

/**
 * 一个型号的每条数据 封装成一个列表
 * [
 * 型号类 [型号类]
 * ]
 */
data class SpecFormVo(
    var deleteCells: List<List<Cell>>,
    var cells: MutableList<out List<Cell>>?
)
