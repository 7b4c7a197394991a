/*
 * A Button that hands its attributes and itself to a SquareView on construction. The shorter
 * constructors chain down to the three-argument one.
 */
package com.torsarex.app.component.squareview

import android.content.Context
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet
import com.torsarex.app.component.squareview.base.SquareView

/** A button with the square views' background attributes (corners, border, fill per state). */
class SquareButton : AppCompatButton {
    constructor(context: Context?) : this(context, null)
    /**
     * buttonStyle is the default style, so the button keeps the platform button look unless
     * attributes override it.
     */
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, android.R.attr.buttonStyle)
    /**
     * A null context fails here with a NullPointerException from the non-null assertion.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        squareView = SquareView(context, attrs, defStyleAttr, this)
    }

    /**
     * Every constructor passes through the one that assigns this, so it is set before any outside
     * use.
     */
    var squareView: SquareView
}
