/*
 * Predicate matching a Cell whose modelId equals the given delId.
 */
package com.galtatec.bidding.biddingjslz.table

import com.galtatec.bidding.network.vo.Cell

class DelDialogCellFilter(val delId: String) : (Cell) -> Boolean {
    override fun invoke(it: Cell): Boolean {
        return delId == it.modelId
    }
}
