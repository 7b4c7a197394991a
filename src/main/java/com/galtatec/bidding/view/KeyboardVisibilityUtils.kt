package com.galtatec.bidding.view

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Tells when the soft keyboard comes up or goes down over an activity, from how much of the
 * window's content its visible frame leaves uncovered.
 */
object KeyboardVisibilityUtils {

    interface KeyboardVisibilityListener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }

    @JvmStatic
    fun setKeyboardVisibilityListener(activity: Activity, listener: KeyboardVisibilityListener) {
        val root = activity.window.decorView
        var shown = false
        root.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            val height = root.rootView.height
            // More than a sixth of the window covered: the keyboard is up.
            val nowShown = height > 0 && height - frame.bottom > height / 6
            if (nowShown != shown) {
                shown = nowShown
                if (nowShown) listener.onKeyboardShown() else listener.onKeyboardHidden()
            }
        })
    }
}
