/*
 * Keeps a boolean checked flag and reports it in the drawable state, so a state-list drawable on
 * the view switches its image whenever the flag changes through setChecked.
 */
package com.torsarex.app.squarelib.ui.widgets.praise;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.Checkable;

/**
 * The like icon: an image with a checked state that its drawable (a state list) can show.
 */
public class CheckedImageView extends AppCompatImageView implements Checkable {
    /**
     * Merged into the drawable state only while the view is checked.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    /** The checked state; PraiseView reads it directly. */
    public boolean isChecked;

    public CheckedImageView(Context context) {
        super(context);
    }

    public CheckedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged value returns early and skips a needless drawable-state refresh.
        if (isChecked != checked) {
            // Writing the public field directly bypasses the refresh below, so the image would
            // stay on its old state until something else refreshes it.
            isChecked = checked;
            // Makes the view rebuild its state through onCreateDrawableState; without this call
            // the image would not change.
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so that the refresh runs.
        setChecked(!isChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that mergeDrawableStates has room for state_checked; without
        // it the merge can run past the end of the array.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
