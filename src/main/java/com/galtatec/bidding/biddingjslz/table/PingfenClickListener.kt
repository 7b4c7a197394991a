/*
 * Closes the dialog when any of its buttons is clicked, and does nothing if the dialog is null.
 */
package com.galtatec.bidding.biddingjslz.table

import android.content.DialogInterface

object PingfenClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

}
