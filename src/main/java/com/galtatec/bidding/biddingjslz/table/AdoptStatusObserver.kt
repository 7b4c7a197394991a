/*
 * Applies an incoming adopt-status change to one of three shared tables held in LiveData. Each
 * non-null CellH5 picks a table by its type: "1" for tableData1, "2" for tableData2 and "3" for
 * tableData3. The observer walks that table's cells and copies accept into adoptStatus of each
 * cell whose id matches. It then posts the edited object back to the same LiveData so that its
 * observers redraw. Any other type value changes nothing.
 */
package com.galtatec.bidding.biddingjslz.table

import android.arch.lifecycle.Observer

import com.galtatec.bidding.network.vo.CellH5
import com.galtatec.bidding.network.vo.TechCompCoreTechFormVo
import com.galtatec.bidding.network.vo.TechComparisonSpecFormVo
import com.galtatec.bidding.tableData1
import com.galtatec.bidding.tableData2
import com.galtatec.bidding.tableData3

object AdoptStatusObserver : Observer<CellH5?> {
    override fun onChanged(h: CellH5?) {
        h?.let {
            // type selects the table whose matching cell gets the new adopt status
            if (h.type == "2") {
                (tableData2.value as TechCompCoreTechFormVo?)?.let { d ->
                    d.rows?.forEach { row ->
                        row.cells.forEach {
                            // Every cell with a matching id is updated, so duplicate ids all get
                            // the new status.
                            if (h.id == it.id) {
                                it.adoptStatus = h.accept
                            }
                        }
                    }
                }
                // Posting the same object again notifies the observers. postValue delivers on the
                // main thread, and a null table value is posted as null.
                tableData2.postValue(tableData2.value)
            } else if (h.type == "3") {
                (tableData3.value as TechCompCoreTechFormVo?)?.let { d ->
                    d.rows?.forEach { row ->
                        row.cells.forEach {
                            if (h.id == it.id) {
                                it.adoptStatus = h.accept
                            }
                        }
                    }
                }
                tableData3.postValue(tableData3.value)
            } else if (h.type == "1") {
                (tableData1.value as TechComparisonSpecFormVo?)?.let { d ->
                    d.cells?.forEach { row ->
                        row.forEach {
                            // Table 1 keeps its cells as nested lists rather than as rows of
                            // cells, so the walk here is different.
                            if (h.id == it.id) {
                                it.adoptStatus = h.accept
                            }
                        }
                    }
                }
                tableData1.postValue(tableData1.value)
            }
        }
    }
}
