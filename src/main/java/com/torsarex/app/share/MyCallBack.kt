package com.torsarex.app.share

import android.os.Handler
import android.os.Message
import android.widget.Toast

import com.mob.MobSDK

/**
 * Runs on the main thread after a share: arg1 1 is a completed share, shown as a toast.
 */
class MyCallBack : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.arg1 == 1) {
            val context = MobSDK.getContextSafely() ?: return false
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show()
            return true
        }
        return false
    }
}
