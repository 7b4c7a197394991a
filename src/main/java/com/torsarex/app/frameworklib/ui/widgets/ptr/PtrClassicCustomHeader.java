package com.torsarex.app.frameworklib.ui.widgets.ptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh header of the app: the served classic header (arrow, "pull down / release /
 * refreshing" text and last update time).
 */
public class PtrClassicCustomHeader extends in.srain.cube.views.ptr.PtrClassicDefaultHeader {

    public PtrClassicCustomHeader(Context context) {
        super(context);
    }

    public PtrClassicCustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicCustomHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
