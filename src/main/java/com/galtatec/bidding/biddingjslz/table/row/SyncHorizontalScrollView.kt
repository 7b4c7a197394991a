/*
 * A horizontal scroll view that reports user-driven scroll changes to a deduplicated listener
 * list. setScrollFromSync moves it without reporting, so synced rows do not echo scrolls back and
 * forth. It claims drags only when horizontal movement clearly outweighs vertical movement, and by
 * default it skips every fling.
 */
package com.galtatec.bidding.biddingjslz.table.row

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import kotlin.math.abs

/**
 * 自定义 HorizontalScrollView：
 * 1. 支持同步滚动（程序化滚动不会回调触发循环）；
 * 2. 禁止惯性滚动（fling）；
 * 3. 方向判定：横向位移需明显大于纵向位移；
 * 4. 提供多监听器管理（add/remove）。
 */
class SyncHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val listeners = mutableListOf<OnScrollChangedListener>()
    private var isProgrammatic = false  // 标记是否为程序化滚动
    private var startX = 0f
    private var startY = 0f

    /** 滚动监听接口 */
    interface OnScrollChangedListener {
        fun onScrollChanged(scrollX: Int, scrollY: Int, oldX: Int, oldY: Int)
    }

    /** 添加滚动监听（自动防重复） */
    fun addOnScrollChangedListener(listener: OnScrollChangedListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    /** 移除滚动监听 */
    fun removeOnScrollChangedListener(listener: OnScrollChangedListener) {
        listeners.remove(listener)
    }

    /** 滚动变化回调 */
    override fun onScrollChanged(l: Int, t: Int, oldL: Int, oldT: Int) {
        super.onScrollChanged(l, t, oldL, oldT)
        // scrollTo calls onScrollChanged synchronously, so during a sync move the flag set by
        // setScrollFromSync is still true here.
        if (isProgrammatic) return  // 程序化滚动不触发监听，避免循环
        for (listener in listeners) {
            listener.onScrollChanged(l, t, oldL, oldT)
        }
    }

    /** 程序化设置滚动位置（用于同步） */
    fun setScrollFromSync(x: Int, y: Int) {
        isProgrammatic = true
        scrollTo(x, y)
        // Reset right away so that later user scrolls notify listeners again.
        isProgrammatic = false
    }

    /** 禁止惯性滚动 */
    private var disableFling = true

    fun setDisableFling(disable: Boolean) {
        disableFling = disable
    }

    /** 横向移动明显时拦截触摸事件（避免上下滑动误触发横向） */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = abs(ev.x - startX)
                val deltaY = abs(ev.y - startY)
                // 横向移动距离更大时才允许接管事件
                if (deltaX > deltaY * 1.5f) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
    override fun fling(velocityX: Int) {
        // While disableFling is true, any fling request is dropped whatever its velocity.
        if (!disableFling) {
            super.fling(velocityX)
        }
    }
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_UP -> {
                if (disableFling) {
                    fling(0)
                }
            }
        }
        return super.onTouchEvent(ev)
    }
}
