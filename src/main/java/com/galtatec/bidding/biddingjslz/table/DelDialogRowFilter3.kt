/*
 * Predicate matching a Row whose modelId equals the given delId.
 */
package com.galtatec.bidding.biddingjslz.table

import com.galtatec.bidding.network.vo.Row

class DelDialogRowFilter3(val delId: String) : (Row) -> Boolean {
    override fun invoke(it: Row): Boolean {
        return delId == it.modelId
    }
}
