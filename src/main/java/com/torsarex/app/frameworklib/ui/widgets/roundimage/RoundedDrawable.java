package com.torsarex.app.frameworklib.ui.widgets.roundimage;

import android.graphics.Bitmap;

/**
 * The served rounded drawable (getSourceBitmap gives the original bitmap).
 */
public class RoundedDrawable extends com.makeramen.roundedimageview.RoundedDrawable {

    public RoundedDrawable(Bitmap bitmap) {
        super(bitmap);
    }
}
