/*
 * A ConstraintLayout that hands its attributes and itself to a SquareView on construction. The
 * shorter constructors chain down to the three-argument one.
 */
package com.torsarex.app.component.squareview

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import com.torsarex.app.component.squareview.base.SquareView

/** A ConstraintLayout with the square views' background attributes (corners, border, fill per state). */
class SquareConstranintLayout : ConstraintLayout {
    constructor(context: Context?) : this(context, null)
    /**
     * A default style attribute of 0 means no theme style is applied beyond the XML attributes.
     */
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * A null context fails here with a NullPointerException from the non-null assertion.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        squareView = SquareView(context, attrs, defStyleAttr, this)
    }

    var squareView: SquareView
}
