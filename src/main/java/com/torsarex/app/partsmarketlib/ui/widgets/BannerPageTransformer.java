/*
 * Shrinks and fades ViewPager pages by their offset from the centered page. Any page more than one
 * page width away sits at 80% scale and half opacity. Pages within one width blend linearly toward
 * full opacity at position 0, and their scale never drops below 0.8.
 */
package com.torsarex.app.partsmarketlib.ui.widgets;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * banner图大小 特效设置
 *
 */
public class BannerPageTransformer implements ViewPager.PageTransformer {
    private static final float MAX_SCALE = 0.8f;
    private static final float MAX_ALPHA = 0.5f;
    @Override
    public void transformPage(View view, float position) {

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(MAX_ALPHA);
            view.setScaleX(MAX_SCALE);
            view.setScaleY(MAX_SCALE);

        } else if (position <= 0) { // [-1,0]
            view.setAlpha(MAX_ALPHA + (position + 1) * (1 - MAX_ALPHA));
            // Scale is 1 - |position| floored at MAX_SCALE, so it only changes while |position| is
            // under 0.2; at -0.5 alpha is 0.5 + 0.5 * 0.5 = 0.75 while scale already stays at 0.8.
            float scale = Math.max(MAX_SCALE, 1 - Math.abs(position));
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            view.setAlpha(MAX_ALPHA + (1 - position) * (1 - MAX_ALPHA));
            float scale = Math.max(MAX_SCALE, 1 - Math.abs(position));
            view.setScaleX(scale);
            view.setScaleY(scale);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(MAX_ALPHA);
            view.setScaleX(MAX_SCALE);
            view.setScaleY(MAX_SCALE);
        }
    }
}
