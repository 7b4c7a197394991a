/*
 * Holds the focused-state look of a square view. It reads the focused_* attributes of the View
 * styleable and falls back to the matching value of the given SquareNormalView for any attribute
 * that is unset. getBackGround then turns the corner, border, dash and fill fields into a Drawable
 * through DrawableBuilder. Fields may be changed after construction, and later calls to
 * getBackGround use the new values.
 */
package com.torsarex.app.component.squareview.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.torsarex.app.frameworklib.R

/**
 * context must be non-null, or init throws on the !! call; squareNormalView's values are copied
 * once here as defaults, so it must already be set up.
 */
open class SquareFocusedView(context: Context?,attrs: AttributeSet?,squareNormalView: SquareNormalView){
    private var corner=0f //默认圆角
    var cornerlt=0f
    var cornerlb=0f
    var cornerrt=0f
    var cornerrb=0f

    var linewidth=0f
    var dashwidth=0f
    var dashgap=0f
    var linecolor=0

    /**
     * Zeroing the four per-corner radii matters because any non-default per-corner radius would
     * override this uniform one in getBackGround.
     */
    fun setCorner(value:Float){
        this.corner = value
        cornerlt=0F
        cornerlb=0F
        cornerrt=0F
        cornerrb=0F
    }

    var fillcolor=0


    var textColor:Int? =null
    var topDraw: Drawable?=null
    var leftDraw: Drawable?=null
    var rightDraw: Drawable?=null
    var bottomDraw: Drawable?=null


    init {
        val array = context!!.obtainStyledAttributes(attrs, R.styleable.View)
        corner = array.getDimension(R.styleable.View_focused_corner,squareNormalView.corner)
        cornerlt = array.getDimension(R.styleable.View_focused_corner_left_top, squareNormalView.cornerlt)
        cornerlb = array.getDimension(R.styleable.View_focused_corner_left_bottom, squareNormalView.cornerlb)
        cornerrt = array.getDimension(R.styleable.View_focused_corner_right_top, squareNormalView.cornerrt)
        cornerrb = array.getDimension(R.styleable.View_focused_corner_right_bottom, squareNormalView.cornerrb)
        linewidth = array.getDimension(R.styleable.View_focused_line_width, squareNormalView.linewidth)
        dashwidth = array.getDimension(R.styleable.View_focused_dash_width, squareNormalView.dashwidth)
        dashgap = array.getDimension(R.styleable.View_focused_dash_gap, squareNormalView.dashgap)
        linecolor = array.getColor(R.styleable.View_focused_line_color, squareNormalView.linecolor)
        fillcolor = array.getColor(R.styleable.View_focused_background_color, squareNormalView.fillcolor)
        textColor = array.getColor(R.styleable.View_focused_text_color, squareNormalView.textColor)


        // getDrawable gives null when the attribute is absent; the fallback assigns the normal
        // view's same Drawable object, not a copy.
        topDraw=array.getDrawable(R.styleable.View_focused_drawable_top)
        if(topDraw==null){topDraw=squareNormalView.topDraw}
        leftDraw=array.getDrawable(R.styleable.View_focused_drawable_left)
        if(leftDraw==null){leftDraw=squareNormalView.leftDraw}
        rightDraw=array.getDrawable(R.styleable.View_focused_drawable_right)
        if(rightDraw==null){rightDraw=squareNormalView.rightDraw}
        bottomDraw=array.getDrawable(R.styleable.View_focused_drawable_bottom)
        if(bottomDraw==null){bottomDraw=squareNormalView.bottomDraw}
        // Must come after every read; the TypedArray cannot be used once recycled.
        array.recycle()
    }


    fun getBackGround():Drawable{
        var drawableBuilder = DrawableBuilder().corner()
        if(SquareNormalView.DEFZERO!=corner){    drawableBuilder =drawableBuilder.corner(floatArrayOf(corner,corner,corner,corner,corner,corner,corner,corner))}
        // Applied after the uniform corner, so it replaces it. Radii go top-left, top-right,
        // bottom-right, bottom-left, each as an x,y pair. Example: corner=8 and cornerlt=4 with
        // the others 0 gives [4,4,0,0,0,0,0,0], so the uniform 8 is lost.
        if(SquareNormalView.DEFZERO!=cornerlt||SquareNormalView.DEFZERO!=cornerlb||SquareNormalView.DEFZERO!=cornerrt||SquareNormalView.DEFZERO!=cornerrb){ drawableBuilder =drawableBuilder.corner(floatArrayOf(cornerlt, cornerlt, cornerrt, cornerrt, cornerrb,cornerrb,cornerlb,cornerlb))}
        // linecolor only takes effect when a line width is set.
        if(SquareNormalView.DEFZERO!=linewidth){  drawableBuilder = drawableBuilder.line().lineWidth(linewidth).lineColor(linecolor)}
        // dashgap is ignored unless dashwidth is set.
        if(SquareNormalView.DEFZERO!=dashwidth){ drawableBuilder =drawableBuilder.dash().dashWidth(dashwidth).dashGap(dashgap)}
        // A fill color of 0 counts as no fill.
        if(fillcolor!=0){ drawableBuilder =drawableBuilder.fill(fillcolor)}
        return drawableBuilder.build()
    }
}
