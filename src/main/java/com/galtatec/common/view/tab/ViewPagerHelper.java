/*
 * Connects a ViewPager to a MagicIndicator with a listener that forwards each page callback
 * unchanged.
 */
package com.galtatec.common.view.tab;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {

    /**
     * 让标签栏跟随 ViewPager 翻页。
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // Each call adds another listener and none is removed here, so binding the same pair twice
        // delivers every event twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
