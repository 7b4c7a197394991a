/*
 * A Runnable that, when run, scrolls the given header view by -2 horizontally and 2 vertically, in
 * pixels.
 */
package com.galtatec.bidding.biddingjslz.table

import com.galtatec.bidding.biddingjslz.table.row.SyncHorizontalScrollView

class Table2HeaderScroll(private val headerScrollTitle: SyncHorizontalScrollView) : Runnable {

    override fun run() {
        headerScrollTitle.scrollBy(-2,2)
    }

}
