package com.torsarex.app.component.extensionFun

import android.os.SystemClock
import android.view.View

private var lastClickTime = 0L

/** true when the previous call was less than interval ms ago (a second tap too soon). */
@JvmOverloads
fun isFastClick(interval: Long = 1000L): Boolean {
    val now = SystemClock.elapsedRealtime()
    val fast = lastClickTime != 0L && now - lastClickTime < interval
    if (!fast) {
        lastClickTime = now
    }
    return fast
}

/** A click listener that ignores a second tap on the same view within 500 ms. */
fun View.onDebouncedClick(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= 500L) {
            last = now
            action(v)
        }
    }
}
