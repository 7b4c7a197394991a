/*
 * Reserves space below rows and paints the divider into it. getItemOffsets adds height pixels
 * under each row except the last, and onDraw fills that same strip for each row on screen.
 */
package com.galtatec.bidding.view

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * A list divider drawn under every row but the last, `height` pixels high.
 */
class ExcludeLastItemDivider(private val divider: Drawable, private val height: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 3 items, positions 0 and 1 get the gap and position 2 does not; a row with no
        // adapter position (-1), or any row of an empty adapter, gets none.
        if (position in 0 until count - 1) {
            outRect.set(0, 0, 0, height)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position < 0 || position >= count - 1) continue
            val top = child.bottom
            // The strip starts at the child's bottom edge, inside the offset reserved in
            // getItemOffsets, and spans the list's width minus its left and right padding.
            divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + height)
            divider.draw(c)
        }
    }
}
