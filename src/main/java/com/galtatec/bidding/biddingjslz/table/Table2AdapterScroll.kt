/*
 * When run, scrolls the activity's nested scroll view up by the stored offset. For example, an
 * offset of 120 becomes scrollBy(0, -120), and a negative offset scrolls down.
 */
package com.galtatec.bidding.biddingjslz.table

import com.galtatec.bidding.databinding.ActivityTableHospitalBinding

class Table2AdapterScroll(private val listener : Table2AdapterListener, private val offset : Int) : Runnable {

    override fun run() {
        (listener.activity.binding as ActivityTableHospitalBinding).nestedScrollView.scrollBy(0, -offset)
    }

}
