package com.torsarex.app.frameworklib.ui.widgets;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Image Loader displayer that draws the bitmap with rounded corners of radius px, inset by margin
 * px (the served RoundedBitmapDisplayer does the drawing).
 */
public class FlexibleRoundedBitmapDisplayer extends RoundedBitmapDisplayer {

    public FlexibleRoundedBitmapDisplayer(int cornerRadiusPixels, int marginPixels) {
        super(cornerRadiusPixels, marginPixels);
    }
}
