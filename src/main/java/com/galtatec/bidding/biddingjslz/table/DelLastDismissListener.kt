/*
 * Dialog click handler that dismisses the dialog for any button pressed.
 */
package com.galtatec.bidding.biddingjslz.table

import android.content.DialogInterface

object DelLastDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
