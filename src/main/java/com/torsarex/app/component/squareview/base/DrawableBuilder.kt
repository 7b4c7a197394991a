/*
 * Collects shape settings through chained calls, then turns them into a GradientDrawable when
 * build is called. Each setter only records a field, and build reads them all at once, so the
 * order of calls does not matter. build can be called repeatedly, giving a new drawable each time.
 */
package com.torsarex.app.component.squareview.base

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Builds the background of the square views: a rectangle with corner radii, an optional
 * solid or dashed border and an optional fill.
 */
class DrawableBuilder {
    /**
     * null means square corners, and corner() resets any radii set earlier.
     */
    private var radii: FloatArray? = null
    /**
     * line() and dash() only ever set these flags to true, so one builder cannot turn them off
     * again.
     */
    private var hasLine = false
    private var lineWidth = 0f
    private var lineColor = 0
    private var hasDash = false
    private var dashWidth = 0f
    private var dashGap = 0f
    /**
     * Nullable so that "no fill" differs from a colour value of 0, and with null no colour is set
     * on the drawable.
     */
    private var fillColor: Int? = null

    /** Square corners. */
    fun corner(): DrawableBuilder {
        radii = null
        return this
    }

    /** Eight radii: top-left, top-right, bottom-right, bottom-left, each as x then y. */
    fun corner(radii: FloatArray): DrawableBuilder {
        this.radii = radii
        return this
    }

    fun line(): DrawableBuilder {
        hasLine = true
        return this
    }

    fun lineWidth(width: Float): DrawableBuilder {
        lineWidth = width
        return this
    }

    fun lineColor(color: Int): DrawableBuilder {
        lineColor = color
        return this
    }

    fun dash(): DrawableBuilder {
        hasDash = true
        return this
    }

    fun dashWidth(width: Float): DrawableBuilder {
        dashWidth = width
        return this
    }

    fun dashGap(gap: Float): DrawableBuilder {
        dashGap = gap
        return this
    }

    fun fill(color: Int): DrawableBuilder {
        fillColor = color
        return this
    }

    fun build(): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        radii?.let { drawable.cornerRadii = it }
        fillColor?.let { drawable.setColor(it) }
        if (hasLine) {
            if (hasDash) {
                // The dash settings take effect only when line() was also called, and width and
                // gap are in pixels.
                drawable.setStroke(lineWidth.toInt(), lineColor, dashWidth, dashGap)
            } else {
                // The stroke width is truncated to whole pixels, so 1.5 becomes 1.
                drawable.setStroke(lineWidth.toInt(), lineColor)
            }
        }
        return drawable
    }
}
