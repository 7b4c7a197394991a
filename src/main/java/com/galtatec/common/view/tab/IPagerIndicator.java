/*
 * Callbacks an indicator receives: pager scroll events, and tab bounds that CommonNavigator
 * measures after each layout.
 */
package com.galtatec.common.view.tab;

import java.util.List;

/**
 * 标签栏的指示器（如下划线）：随 ViewPager 滚动，并从 CommonNavigator 得到各标签的位置。
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
