/*
 * Fades and shrinks ViewPager pages by their offset from the centre. The centred page is fully
 * opaque at full size, while pages one or more widths away settle at alpha 0.5 and scale 0.8.
 */
package com.torsarex.app.commonlib.ui.widgets.Advertisement;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 广告页切换动画效果
 */

public class AdvertisementPageTransformer implements ViewPager.PageTransformer {

    private static final float MAX_SCALE = 0.8f;
    private static final float MAX_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0.5f);
            page.setScaleX(0.8f);
            page.setScaleY(0.8f);
        } else {
            // Inside [-1, 1], alpha is 0.5 + (1 - |position|) * 0.5 on both sides, so position
            // -0.5 gives 0.75 and ±1 gives 0.5, which matches the outer branch.
            if (position <= 0) {
                page.setAlpha(MAX_ALPHA + (1 + position) * (1 - MAX_ALPHA));
            } else {
                page.setAlpha(MAX_ALPHA + (1 - position) * (1 - MAX_ALPHA));
            }

            // Scale falls as 1 - |position| but has a floor of 0.8, so 0.1 gives 0.9 and anything
            // past 0.2 already sits at 0.8.
            float scale = Math.max(MAX_SCALE, 1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
