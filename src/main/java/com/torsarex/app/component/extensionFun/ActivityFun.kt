package com.torsarex.app.component.extensionFun

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * true when the context is (or wraps) an activity that is finishing or destroyed, so that no image
 * load or dialog should start for it; false for any other context.
 */
fun isActivityDestroyed(context: Context?): Boolean {
    var c = context
    while (c is ContextWrapper && c !is Activity) {
        c = c.baseContext
    }
    return c is Activity && (c.isFinishing || c.isDestroyed)
}
