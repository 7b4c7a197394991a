/*
 * Builds TextView content with a SpannableStringBuilder and inserts tappable text drawn as rounded
 * labels. applySpannableText runs the caller's block, then sets the result and the movement method
 * that delivers taps. insertClickableTextWithRoundedBackground attaches two spans over the same
 * range: RoundedLabelSpan replaces the drawing, and a ClickableSpan handles the tap.
 */
package com.torsarex.app.component.extensionFun

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ReplacementSpan
import android.view.View
import android.widget.TextView

/** Builds the text of the view with the block and makes its clickable parts react. */
fun TextView.applySpannableText(block: SpannableStringBuilder.() -> Unit) {
    val builder = SpannableStringBuilder()
    builder.block()
    text = builder
    // Without LinkMovementMethod, ClickableSpan.onClick never fires.
    movementMethod = LinkMovementMethod.getInstance()
    // A transparent highlight hides the colour block that would otherwise flash over the tapped
    // span.
    highlightColor = android.graphics.Color.TRANSPARENT
}

/**
 * Inserts text at clickStartPos drawn as a rounded label (fill, border, padding in dp) that runs
 * onClick when tapped.
 */
fun SpannableStringBuilder.insertClickableTextWithRoundedBackground(
    text: String,
    clickStartPos: Int,
    backgroundColor: Int,
    textColor: Int,
    cornerRadius: Float,
    paddingVerticalDp: Float,
    paddingHorizontalDp: Float,
    borderColor: Int,
    borderWidth: Float,
    onClick: () -> Unit
) {
    // The position is clamped to the current text, so 15 on a 10-char builder inserts at the end
    // and -3 inserts at 0.
    val start = clickStartPos.coerceIn(0, length)
    insert(start, text)
    val end = start + text.length
    // EXCLUSIVE_EXCLUSIVE keeps text typed later at either edge outside the label.
    setSpan(RoundedLabelSpan(backgroundColor, textColor, cornerRadius, paddingVerticalDp,
        paddingHorizontalDp, borderColor, borderWidth), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick()
        }

        // Not calling super skips the default link colour and underline, so the label's own
        // colours stay.
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

private class RoundedLabelSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val cornerRadius: Float,
    private val paddingVerticalDp: Float,
    private val paddingHorizontalDp: Float,
    private val borderColor: Int,
    private val borderWidth: Float
) : ReplacementSpan() {
    /**
     * Uses the system display density rather than a context's, turning dp padding into pixels.
     */
    private fun px(dp: Float) = dp * android.content.res.Resources.getSystem().displayMetrics.density

    /**
     * Adds horizontal padding on both sides to the measured text width, and leaves fm untouched,
     * so line height is unchanged.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return (paint.measureText(text, start, end) + 2 * px(paddingHorizontalDp)).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text, start, end) + 2 * px(paddingHorizontalDp)
        // Only a quarter of the vertical padding is used, and it insets the box from the line's
        // top and bottom, so 8 dp at density 2 gives a 4 px inset.
        val padV = px(paddingVerticalDp) / 4
        val rect = RectF(x, top + padV, x + width, bottom - padV)
        // The paint is shared with the rest of the line, so its colour and style are saved here
        // and restored at the end.
        val oldColor = paint.color
        val oldStyle = paint.style
        paint.style = Paint.Style.FILL
        paint.color = backgroundColor
        // cornerRadius and borderWidth are used as raw pixels, unlike the dp paddings.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        if (borderWidth > 0) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderWidth
            paint.color = borderColor
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }
        paint.style = Paint.Style.FILL
        paint.color = textColor
        // The text starts after the left padding on the line's baseline y.
        canvas.drawText(text ?: "", start, end, x + px(paddingHorizontalDp), y.toFloat(), paint)
        paint.color = oldColor
        paint.style = oldStyle
    }
}
