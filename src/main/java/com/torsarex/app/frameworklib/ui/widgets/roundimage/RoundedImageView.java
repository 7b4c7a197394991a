package com.torsarex.app.frameworklib.ui.widgets.roundimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * The served rounded image view; a bitmap set on it is shown through this package's
 * RoundedDrawable, whose getSourceBitmap gives the bitmap back.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageDrawable(bm == null ? null : new RoundedDrawable(bm));
    }
}
