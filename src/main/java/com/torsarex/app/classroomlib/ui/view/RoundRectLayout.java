package com.torsarex.app.classroomlib.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torsarex.app.commonlib.ui.widgets.CommonRoundRectLayout;

/**
 * Container whose children are clipped to a rounded rectangle (the banner frames); the common
 * lib's round-rect container under the name the screens use.
 */
public class RoundRectLayout extends CommonRoundRectLayout {

    public RoundRectLayout(Context context) {
        super(context);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
