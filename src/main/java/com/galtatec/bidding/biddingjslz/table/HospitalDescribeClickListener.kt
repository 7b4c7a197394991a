/*
 * Handles the buttons of a prompt in HospitalTableActivity: the positive button picks a project
 * through SelCompAddDialog or refreshes the current one, and the negative button closes the
 * activity.
 */
package com.galtatec.bidding.biddingjslz.table

import android.content.DialogInterface
import com.galtatec.bidding.biddingjslz.table.dialog.SelCompAddDialog

class HospitalDescribeClickListener(private val activity: HospitalTableActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                // While any expandable item has showAi set, a toast is shown and the return skips
                // the dismiss at the end, so the dialog stays open.
                if (activity.binding.expandableItem1.showAi || activity.binding.expandableItem2.showAi || activity.binding.expandableItem3.showAi) {
                    activity.mToast?.showMessage("示例AI正在生成对比表，请耐心等候", 1000)
                    return
                }
                // With no projectId, the picked item's id becomes projectId before setTable runs
                // with that item.
                if (activity.projectId.isNullOrEmpty()) {
                    activity.selCompAddDialog = SelCompAddDialog().setType(false).apply {
                        show(this@HospitalDescribeClickListener.activity.supportFragmentManager, "TAG")
                        setOnBtnClickListener {
                            this@HospitalDescribeClickListener.activity.projectId = it.id
                            this@HospitalDescribeClickListener.activity.setTable(false, it)
                        }
                    }
                } else {
                    // The non-null assertion rests on the isNullOrEmpty check above.
                    activity.updateTable(false, activity.projectId!!)
                }
            }
            DialogInterface.BUTTON_NEGATIVE -> activity.finish()
        }
        // Also reached for buttons other than positive and negative.
        dialog?.dismiss()
    }
}
