/*
 * The three constructors only forward to the framework's classic pull-to-refresh frame and add no
 * behaviour of their own. Layout inflation uses the two- and three-argument forms.
 */
package com.torsarex.app.livestreamlib.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;

/**
 * Pull-to-refresh frame of the live lists, with the app's classic header.
 */
public class PtrClassicLiveFrameLayout extends PtrClassicCustomFrameLayout {

    public PtrClassicLiveFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicLiveFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicLiveFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
