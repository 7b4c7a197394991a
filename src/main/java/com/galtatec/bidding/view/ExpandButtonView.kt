/*
 * A collapsible-section button: tapping the square layout first reports the current state to
 * onExpandClickListener, then flips it. The isExpanded flag drives three things together: the
 * label (textOpen or textClose), the overlay image's visibility and the arrow's rotation. Only
 * toggleState changes the flag, and updateButtonState animates the arrow from it.
 */
package com.galtatec.bidding.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.galtatec.bidding.R
import com.torsarex.app.component.extensionFun.highlightNumbers
import com.torsarex.app.component.squareview.SquareLinearLayout

class ExpandButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val squareLinearLayout: SquareLinearLayout
    private val textView: TextView
    private val imageView: ImageView
    private val ivZhezhao: ImageView
    /**
     * Starts false, but nothing sets the label at construction, so the layout's own text shows
     * until the first toggle or setButtonText call.
     */
    private var isExpanded = false
    /**
     * Receives the state from before the tap, so true means the tap is collapsing the view.
     */
    var onExpandClickListener: ((Boolean) -> Unit)? = null

    init {
        // Inflate the view from XML
        LayoutInflater.from(context).inflate(R.layout.view_expand_button, this, true)

        // Initialize views
        squareLinearLayout = findViewById(R.id.ll_open)
        textView = findViewById(R.id.tv_open)
        imageView = findViewById(R.id.iv_img)
        ivZhezhao = findViewById(R.id.iv_zhezhao)

        // Set click listener
        squareLinearLayout.setOnClickListener {
            val location = IntArray(2)
            textView.getLocationInWindow(location)
            // Notify listener about the click event with the state before toggling
            onExpandClickListener?.invoke(isExpanded)
            // Toggle state immediately
            toggleState()
        }
    }

    // Texts shown while collapsed and while expanded
    var textOpen: String = "展开"
    var textClose: String = "收起"

    /**
     * Replaces the collapsed label and shows it at once, whatever the current state; textClose is
     * left unchanged.
     */
    fun setButtonText(text: String) {
        textOpen = text
        textView.text = textOpen
        textView.highlightNumbers()
    }

    fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
        toggleState()
    }

    /**
     * Expanded shows textClose and hides the overlay; collapsed shows textOpen and shows it again.
     */
    private fun toggleState() {
        isExpanded = !isExpanded
        if (isExpanded) {
            textView.text = textClose
            textView.highlightNumbers()
            ivZhezhao.visibility = GONE
        } else {
            textView.text = textOpen
            textView.highlightNumbers()
            ivZhezhao.visibility = VISIBLE
        }
        updateButtonState()
    }

    private fun updateButtonState() {
        // The target angle is absolute, so repeated taps swing the arrow between 0 and 180 degrees
        // rather than adding up.
        val rotationAngle = if (isExpanded) 180f else 0f // Set rotation angle based on expanded state
        imageView.animate().rotation(rotationAngle).start() // Rotate image based on state
    }
}
