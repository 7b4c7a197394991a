/*
 * Combines the three state looks into one View. SquareNormalView is built first from the XML
 * attributes, and the pressed and focused state objects are then built from the same attributes
 * with it as their fallback. refreshBackground runs once from init and sets a StateListDrawable
 * background. For a TextView it also sets a state-dependent text color and compound drawables. The
 * setCorners methods change one state's per-corner radii and rebuild only the background.
 */
package com.torsarex.app.component.squareview.base

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

open class SquareView(context: Context?, attrs: AttributeSet?,
                      defStyleAttr: Int, private val view: View) {

    /**
     * Property initializers run in declaration order before init, so this must stay above the two
     * objects that read its values.
     */
    var squareNormalView: SquareNormalView = SquareNormalView(context, attrs)
    var squareFocusedView: SquareFocusedView = SquareFocusedView(context, attrs, squareNormalView)
    var squarePressedView: SquarePressedView = SquarePressedView(context, attrs, squareNormalView)

    init {
        refreshBackground()
    }

    fun refreshBackground() {
        view.setBackgroundDrawable(getBackGround())
        if (view is TextView) {
            // Text color is applied only when the normal state sets one; otherwise the TextView
            // keeps its own color. Compound drawables are replaced on every call, with null for
            // any side that has no normal drawable.
            if (squareNormalView.textColor != Color.TRANSPARENT)
                view.setTextColor(getColor())
            view.setCompoundDrawables(getDraw("left"), getDraw("top"), getDraw("right"), getDraw("bottom"))
        }
    }

    //根据 通用view上定义的属性 ，生成背景
    fun getBackGround(): StateListDrawable {
        //设置默认属性
        val drawable = StateListDrawable()
        //正常时的背景
        val normal = squareNormalView.getBackGround()
        //按下时的背景
        val pressed = squarePressedView.getBackGround()
        //获取焦点时的背景
        val focused = squareFocusedView.getBackGround()

        // A StateListDrawable picks the first entry whose states match. Pressed therefore wins
        // over focused, selected and checked, which all share the focused look. The empty set must
        // come last as the catch-all.
        drawable.addState(intArrayOf(android.R.attr.state_pressed), pressed)
        drawable.addState(intArrayOf(android.R.attr.state_focused), focused)
        drawable.addState(intArrayOf(android.R.attr.state_selected), focused)
        drawable.addState(intArrayOf(android.R.attr.state_checked), focused)
        drawable.addState(intArrayOf(), normal)
        return drawable
    }

    /**
     * Colors line up index by index with the states array, in the same priority order as the
     * background. The pressed text color is always set by its init block.
     */
    fun getColor(): ColorStateList {
        //设置默认属性
        val colors = intArrayOf(squarePressedView.textColor!!, squareFocusedView.textColor!!, squareFocusedView.textColor!!, squareFocusedView.textColor!!, squareNormalView.textColor)
        //状态
        val states = arrayOf(intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf())

        return ColorStateList(states, colors)
    }

    /**
     * type is "left", "top", "right" or "bottom". Any other string keeps the left drawables that
     * are set before the when.
     */
    fun getDraw(type: String): StateListDrawable? {
        val drawable = StateListDrawable()
        var normal: Drawable? = squareNormalView.leftDraw
        var pressed: Drawable? = squarePressedView.leftDraw
        var focused: Drawable? = squareFocusedView.leftDraw
        when (type) {
            "right" -> {
                normal = squareNormalView.rightDraw
                pressed = squarePressedView.rightDraw
                focused = squareFocusedView.rightDraw
            }
            "bottom" -> {
                normal = squareNormalView.bottomDraw
                pressed = squarePressedView.bottomDraw
                focused = squareFocusedView.bottomDraw
            }
            "top" -> {
                normal = squareNormalView.topDraw
                pressed = squarePressedView.topDraw
                focused = squareFocusedView.topDraw
            }
        }

        // Without a normal drawable the side stays empty, even if a pressed or focused one exists.
        // A missing pressed or focused drawable reuses the normal one.
        if (normal == null)
            return null
        pressed = pressed?: normal
        focused = focused?: normal

        drawable.addState(intArrayOf(android.R.attr.state_pressed), pressed)
        drawable.addState(intArrayOf(android.R.attr.state_focused), focused)
        drawable.addState(intArrayOf(android.R.attr.state_selected), focused)
        drawable.addState(intArrayOf(android.R.attr.state_checked), focused)
        drawable.addState(intArrayOf(), normal)
        // setCompoundDrawables draws using each drawable's existing bounds, so the bounds are set
        // to the minimum size the state list reports.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    /**
     * Expects at least four values in the order left top, left bottom, right top, right bottom,
     * which differs from the order the builders use. Fewer values throw
     * ArrayIndexOutOfBoundsException. The pressed view copied the normal radii when it was built,
     * so it keeps its old corners.
     */
    fun setCorners(corners: FloatArray) {
        squareNormalView.cornerlt = corners[0];
        squareNormalView.cornerlb = corners[1];
        squareNormalView.cornerrt = corners[2];
        squareNormalView.cornerrb = corners[3];

        // Only the background is rebuilt; text color and compound drawables stay as they were.
        view.setBackgroundDrawable(getBackGround());
    }

    /**
     * Same index order as setCorners, applied to the focused look only.
     */
    fun setCornersFocused(corners: FloatArray) {
        squareFocusedView.cornerlt = corners[0];
        squareFocusedView.cornerlb = corners[1];
        squareFocusedView.cornerrt = corners[2];
        squareFocusedView.cornerrb = corners[3];

        view.setBackgroundDrawable(getBackGround());
    }
    fun setCornersPressed(corners: FloatArray) {
        squarePressedView.cornerlt = corners[0];
        squarePressedView.cornerlb = corners[1];
        squarePressedView.cornerrt = corners[2];
        squarePressedView.cornerrb = corners[3];

        view.setBackgroundDrawable(getBackGround());
    }
}
