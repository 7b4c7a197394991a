/*
 * Copies a score from an incoming CellH5 into the shared comparison tables held in LiveData. A
 * cell matches only when both its specCode and its modelId equal the incoming values, and each
 * matching cell takes the new score. Here a type of "1" means tableData2, not tableData1 as in
 * AdoptStatusObserver.
 */
package com.galtatec.bidding.biddingjslz.table

import android.arch.lifecycle.Observer

import com.galtatec.bidding.network.vo.CellH5
import com.galtatec.bidding.network.vo.TechCompCoreTechFormVo
import com.galtatec.bidding.tableData2
import com.galtatec.bidding.tableData3

object ScoreObserver: Observer<CellH5?> {
    override fun onChanged(h5Cell: CellH5?) {
        // A null cell is ignored, and a null type takes the table 3 branch.
        h5Cell?.let { h ->
            // type "1" belongs to table 2, every other type to table 3
            if(h.type == "1") {
                (tableData2.value as TechCompCoreTechFormVo?)?.let { d ->
                    d.rows?.forEach { row ->
                        row.cells.forEach {
                            if(h.specCode == it.specCode && h.modelId == it.modelId) {
                                it.score = h.score
                            }
                        }
                    }
                }
                // Posting the same object back makes observers redraw. A null table value is
                // posted as null.
                tableData2.postValue(tableData2.value)
            } else {
                (tableData3.value as TechCompCoreTechFormVo?)?.let { d ->
                    d.rows?.forEach { row ->
                        row.cells.forEach {
                            if(h.specCode == it.specCode && h.modelId == it.modelId) {
                                it.score = h.score
                            }
                        }
                    }
                }
                tableData3.postValue(tableData3.value)
            }
        }
    }

}
