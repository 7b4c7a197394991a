/*
 * Reads the corner, border, dash, color and edge-drawable attributes from XML into mutable fields,
 * then turns the shape-related ones into a background Drawable. The constructor parses the
 * attributes once. Callers may change fields afterwards, and each getBackGround call builds a new
 * Drawable from the current values.
 */
package com.torsarex.app.component.squareview.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import com.torsarex.app.frameworklib.R

open class SquareNormalView(context: Context?, attrs: AttributeSet?) {
    companion object {
        /**
         * This is the default for unset dimensions and the value getBackGround compares against to
         * decide whether a feature was set.
         */
        val DEFZERO = 0.0f
    }

    //定义view的必要属性
    var corner: Float = DEFZERO
        set(value) {
            field = value

            // Setting a uniform radius clears all four per-corner radii, so afterwards
            // getBackGround applies only the uniform value.
            cornerlt = DEFZERO
            cornerlb = DEFZERO
            cornerrt = DEFZERO
            cornerrb = DEFZERO
        }

    var cornerlt: Float //left top 圆角
    var cornerlb: Float //left bottom 圆角
    var cornerrt: Float //right top 圆角
    var cornerrb: Float //right bottom 圆角
    var linewidth: Float
    var dashwidth: Float
    var dashgap: Float
    var linecolor: Int = 0
    var fillcolor: Int  = 0
    var textColor: Int
    var topDraw: Drawable?
    var leftDraw: Drawable?
    var rightDraw: Drawable?
    var bottomDraw: Drawable?

    init {
        //解析在xml定义的属性
        var array = context!!.obtainStyledAttributes(attrs, R.styleable.View)


        // The uniform radius is read first because its setter zeroes the per-corner fields. The
        // per-corner values read next therefore survive, so XML may set both.
        corner = array.getDimension(R.styleable.View_corner, DEFZERO)
        cornerlt = array.getDimension(R.styleable.View_corner_left_top, DEFZERO)
        cornerlb = array.getDimension(R.styleable.View_corner_left_bottom, DEFZERO)
        cornerrt = array.getDimension(R.styleable.View_corner_right_top, DEFZERO)
        cornerrb = array.getDimension(R.styleable.View_corner_right_bottom, DEFZERO)
        linewidth = array.getDimension(R.styleable.View_line_width, DEFZERO)
        dashwidth = array.getDimension(R.styleable.View_dash_width, DEFZERO)
        dashgap = array.getDimension(R.styleable.View_dash_gap, 2.0f)
        linecolor = array.getColor(R.styleable.View_line_color, Color.TRANSPARENT)
        fillcolor = array.getColor(R.styleable.View_background_color, Color.TRANSPARENT)
        textColor = array.getColor(R.styleable.View_text_color, Color.TRANSPARENT)
        topDraw = array.getDrawable(R.styleable.View_drawable_top)
        leftDraw = array.getDrawable(R.styleable.View_drawable_left)
        rightDraw = array.getDrawable(R.styleable.View_drawable_right)
        bottomDraw = array.getDrawable(R.styleable.View_drawable_bottom)
        // This returns the TypedArray to the system, so no attribute may be read after this call.
        array.recycle()

    }

    //根据 通用view上定义的属性 ，生成背景
    fun getBackGround(): Drawable {
        //设置默认属性
        var drawableBuilder = DrawableBuilder().corner()
        if (DEFZERO != corner)
            drawableBuilder = drawableBuilder.corner(floatArrayOf(corner,corner,corner,corner,corner,corner,corner,corner))

        // This is checked after the uniform radius, so the per-corner array reaches the builder
        // last. It holds pairs for top-left, top-right, bottom-right and bottom-left; for example,
        // lt=4 with the others 0 gives [4,4,0,0,0,0,0,0].
        if (DEFZERO != cornerlt || DEFZERO != cornerlb || DEFZERO != cornerrt || DEFZERO != cornerrb)
            drawableBuilder = drawableBuilder.corner(floatArrayOf(cornerlt, cornerlt, cornerrt, cornerrt, cornerrb, cornerrb, cornerlb, cornerlb))


        if (DEFZERO != linewidth)
            drawableBuilder = drawableBuilder.line()
                    .lineWidth(linewidth)
                    .lineColor(linecolor)
        if (DEFZERO != dashwidth)
            drawableBuilder = drawableBuilder.dash()
                    .dashWidth(dashwidth)
                    .dashGap(dashgap)
        // Color.TRANSPARENT is 0, so the default or an explicitly transparent fill adds no fill
        // step.
        if (fillcolor != 0)
            drawableBuilder = drawableBuilder.fill(fillcolor)
        return drawableBuilder.build()
    }


}
