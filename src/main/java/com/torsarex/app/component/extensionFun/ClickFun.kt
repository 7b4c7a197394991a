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

/** A click listener that ignores a second tap on the same view within interval ms (500 unless given). */
@JvmOverloads
fun View.onDebouncedClick(interval: Long = 500L, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= interval) {
            last = now
            action(v)
        }
    }
}

/** A click listener that ignores a tap coming less than 500 ms after the previous one (isFastClick). */
fun View.setOnClickListener(listener: View.OnClickListener) {
    setOnClickListener { v ->
        if (!isFastClick(500L)) {
            listener.onClick(v)
        }
    }
}
