/*
 * A callback that takes a vertical offset and posts a Table3AdapterScroll to the nested scroll
 * view in the activity's binding. The scroll then runs later from the view's queue, not during
 * this call.
 */
package com.galtatec.bidding.biddingjslz.table

import com.galtatec.bidding.databinding.ActivityTableHospitalBinding

class Table3AdapterListener(val activity : HospitalTableActivity) : Function1<Int, Unit> {

    override fun invoke(offset: Int) {
        (activity.binding as ActivityTableHospitalBinding).nestedScrollView.post(Table3AdapterScroll(this, offset))

    }

}
