package com.torsarex.app.component.extensionFun

/** true when the text is neither null nor empty. */
fun String?.isNotEmpty(): Boolean = !this.isNullOrEmpty()

/**
 * Colours every run of digits in the view's text (red unless given), bold when asked; the rest of
 * the text keeps its style. Used on counts such as "共12条".
 */
@JvmOverloads
fun android.widget.TextView.highlightNumbers(color: Int = android.graphics.Color.RED, bold: Boolean = false) {
    val text = this.text ?: return
    val spannable = android.text.SpannableString(text)
    val matcher = java.util.regex.Pattern.compile("\\d+(\\.\\d+)?").matcher(text)
    while (matcher.find()) {
        spannable.setSpan(
            android.text.style.ForegroundColorSpan(color), matcher.start(), matcher.end(),
            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (bold) {
            spannable.setSpan(
                android.text.style.StyleSpan(android.graphics.Typeface.BOLD), matcher.start(), matcher.end(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    this.text = spannable
}
