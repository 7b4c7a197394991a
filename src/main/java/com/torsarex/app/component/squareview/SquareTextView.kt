/*
 * Wraps an AppCompatTextView and, on construction, builds a SquareView helper from the same
 * attributes and style, handing it this view; drawing itself is left to the text view.
 */
package com.torsarex.app.component.squareview

import android.content.Context
import android.graphics.Canvas
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import com.torsarex.app.component.squareview.base.SquareView

class SquareTextView: AppCompatTextView {
    constructor(context: Context?) : this(context,null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context,attrs,android.R.attr.textViewStyle)
    /**
     * Both shorter constructors end here, defaulting to the platform textViewStyle. A null context
     * throws at the non-null assertion before the helper is built.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int):super(context!!,attrs,defStyleAttr){
        squareView=SquareView(context, attrs, defStyleAttr,this)
    }
    var squareView:SquareView

    // The platform declares the canvas non-null, so the override takes Canvas, not Canvas?.
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

    }
}
