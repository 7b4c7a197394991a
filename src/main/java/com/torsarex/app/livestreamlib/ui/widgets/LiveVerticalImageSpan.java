package com.torsarex.app.livestreamlib.ui.widgets;

import android.graphics.drawable.Drawable;

import com.galtatec.common.view.CommonVerticalImageSpan;

/**
 * Title icon of the live lists, drawn vertically centred on the text line.
 */
public class LiveVerticalImageSpan extends CommonVerticalImageSpan {

    public LiveVerticalImageSpan(Drawable drawable) {
        super(drawable);
    }
}
