/*
 * Holds the pressed-state appearance. Each pressed XML attribute is read with the matching
 * SquareNormalView value as its default, so anything not overridden is copied from the normal
 * state. Values are copied once at construction, so the normal view must be set up first, and
 * later changes to it are not seen here.
 */
package com.torsarex.app.component.squareview.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import com.torsarex.app.component.squareview.base.SquareNormalView.Companion.DEFZERO
import com.torsarex.app.frameworklib.R

open class SquarePressedView(context: Context?, attrs: AttributeSet?, squareNormalView: SquareNormalView) {
    //定义view的必要属性
    private var corner: Float;
    var cornerlt: Float //left top 圆角
    var cornerlb: Float //left bottom 圆角
    var cornerrt: Float //right top 圆角
    var cornerrb: Float //right bottom 圆角
    var linewidth: Float
    var dashwidth: Float
    var dashgap: Float
    var linecolor: Int
    var fillcolor: Int
    /**
     * This is nullable only by its declaration, since the constructor always assigns a color from
     * getColor.
     */
    var textColor: Int? = null
    var topDraw: Drawable?
    var leftDraw: Drawable?
    var rightDraw: Drawable?
    var bottomDraw: Drawable?

    init {
        //解析在xml定义的属性

        var array = context!!.obtainStyledAttributes(attrs, R.styleable.View)
        // Unlike the normal view's setter, this direct assignment does not zero the per-corner
        // radii, so XML or inherited per-corner values stay alongside it.
        corner = array.getDimension(R.styleable.View_pressed_corner, squareNormalView.corner)
        cornerlt = array.getDimension(R.styleable.View_pressed_corner_left_top, squareNormalView.cornerlt)
        cornerlb = array.getDimension(R.styleable.View_pressed_corner_left_bottom, squareNormalView.cornerlb)
        cornerrt = array.getDimension(R.styleable.View_pressed_corner_right_top, squareNormalView.cornerrt)
        cornerrb = array.getDimension(R.styleable.View_pressed_corner_right_bottom, squareNormalView.cornerrb)
        linewidth = array.getDimension(R.styleable.View_pressed_line_width, squareNormalView.linewidth)
        dashwidth = array.getDimension(R.styleable.View_pressed_dash_width, squareNormalView.dashwidth)
        dashgap = array.getDimension(R.styleable.View_pressed_dash_gap, squareNormalView.dashgap)
        linecolor = array.getColor(R.styleable.View_pressed_line_color, squareNormalView.linecolor)
        fillcolor = array.getColor(R.styleable.View_pressed_background_color, squareNormalView.fillcolor)
        textColor = array.getColor(R.styleable.View_pressed_text_color, squareNormalView.textColor)
        topDraw = array.getDrawable(R.styleable.View_pressed_drawable_top)
        // getDrawable yields null when the attribute is unset, and the elvis-let then falls back
        // to the normal view's Drawable. That is the same instance, not a copy.
        topDraw?:let{topDraw = squareNormalView.topDraw}
        leftDraw = array.getDrawable(R.styleable.View_pressed_drawable_left)
        leftDraw?:let{leftDraw = squareNormalView.leftDraw}
        rightDraw = array.getDrawable(R.styleable.View_pressed_drawable_right)
        rightDraw?:let{rightDraw = squareNormalView.rightDraw}
        bottomDraw = array.getDrawable(R.styleable.View_pressed_drawable_bottom)
        bottomDraw?:let{bottomDraw = squareNormalView.bottomDraw}
        array.recycle()
    }

    /**
     * Switches to a uniform radius by also zeroing the four per-corner radii, as the normal view's
     * corner setter does. Without the reset, nonzero per-corner values would still be passed to
     * the builder after the uniform one.
     */
    fun setCorner(radius: Float){
        this.corner = radius;
        cornerlt = 0f;
        cornerlb = 0f;
        cornerrt = 0f;
        cornerrb = 0f;
    }

    //根据 通用view上定义的属性 ，生成背景
    fun getBackGround(): Drawable {
        //设置默认属性
        var drawableBuilder = DrawableBuilder().corner()
        if (DEFZERO != corner)
            drawableBuilder = drawableBuilder.corner(floatArrayOf(corner, corner, corner, corner, corner, corner, corner, corner))
        // A nonzero per-corner radius, which may be inherited from the normal view, sends this
        // array to the builder after the uniform one.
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
        // As in the normal view, a fill color of 0 (transparent) skips the fill step.
        if (fillcolor != 0)
            drawableBuilder = drawableBuilder.fill(fillcolor)
        return drawableBuilder.build()
    }
}
