/*
 * Scales and fades ViewPager pages by their offset from the centre. Pages more than one page away
 * sit at 85% scale and the minimum alpha. Pages in between move linearly up to full scale and full
 * opacity at position 0. The default minimum alpha of 1 means no fading.
 */
package com.galtatec.common.view.gallerypager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_SCALE = 1.0f;
    private float MIN_ALPHA = 1f;

    public ZoomPageTransformer() {
    }

    public ZoomPageTransformer(float alpha) {
        this.MIN_ALPHA = alpha;
    }


    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);
        } else if (position < 1) {
            // Linear in distance from centre, e.g. position 0.5 gives 0.15 * 0.5 + 0.85 = 0.925.
            float scale = (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position)) + MIN_SCALE;
            if (position > 0) {
                page.setTranslationX(-scale);
            } else if (position < 0) {
                page.setTranslationX(scale);
            }
            page.setScaleY(scale);
            page.setScaleX(scale);
            page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position)));
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);
        }
    }


}
