package com.torsarex.app.component.extensionFun

import android.os.Handler
import android.os.Looper

/**
 * Runs a task on the main thread after a delay (500 ms unless given); starting again replaces
 * the pending task, and cancelDelayedTask drops it.
 */
class DelayedTask @JvmOverloads constructor(private var delayed: Long = 500L) {
    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    fun setDelayed(delayed: Long) {
        this.delayed = delayed
    }

    fun startDelayedTask(task: () -> Unit) {
        cancelDelayedTask()
        val runnable = Runnable {
            pending = null
            task()
        }
        pending = runnable
        handler.postDelayed(runnable, delayed)
    }

    fun cancelDelayedTask() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
    }
}
