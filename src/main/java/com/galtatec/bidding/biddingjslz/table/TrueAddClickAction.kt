/*
 * Handles a click in the true mode: it opens a selection dialog when no project is chosen yet,
 * otherwise it refreshes the table for the current project. It passes true to the activity's table
 * methods. While any of the first three expandable items has showAi set, it only shows a toast.
 */
package com.galtatec.bidding.biddingjslz.table

import android.view.View
import com.galtatec.bidding.biddingjslz.table.dialog.SelCompAddDialog

class TrueAddClickAction(private val activity: HospitalTableActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        if (activity.binding.expandableItem1.showAi || activity.binding.expandableItem2.showAi || activity.binding.expandableItem3.showAi) {
            activity.mToast?.showMessage("星辰AI正在生成对比表，请耐心等候", 1000)
            return
        }
        // On the first use, the id picked in the dialog is stored as projectId. Later clicks then
        // skip the dialog and go to updateTable.
        if (activity.projectId.isNullOrEmpty()) {
            activity.selCompAddDialog = SelCompAddDialog().setType(true).apply {
                show(this@TrueAddClickAction.activity.supportFragmentManager, "TAG")
                setOnBtnClickListener {
                    this@TrueAddClickAction.activity.projectId = it.id
                    this@TrueAddClickAction.activity.setTable(true, it)
                }
            }
        } else {
            activity.updateTable(true, activity.projectId!!)
        }
    }
}
