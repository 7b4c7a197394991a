/*
 * Subclass of the materialish-progress ProgressWheel that adds nothing and only passes through the
 * two usual view constructors.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The served material progress wheel.
 */
public class ProgressWheel extends com.pnikosis.materialishprogress.ProgressWheel {

    public ProgressWheel(Context context) {
        super(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
