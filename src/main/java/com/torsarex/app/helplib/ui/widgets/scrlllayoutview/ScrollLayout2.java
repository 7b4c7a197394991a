package com.torsarex.app.helplib.ui.widgets.scrlllayoutview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sliding sheet of the location pages (pick a place, sign in): the same sheet as
 * {@link ScrollLayout}, with its states and listeners.
 */
public class ScrollLayout2 extends ScrollLayout {

    public ScrollLayout2(Context context) {
        super(context);
    }

    public ScrollLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
