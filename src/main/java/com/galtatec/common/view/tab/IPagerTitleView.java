/*
 * Callbacks one tab receives with its index and the tab count; CommonNavigator calls only
 * onSelected and onDeselected.
 */
package com.galtatec.common.view.tab;

/**
 * 标签栏的一个标签：选中、取消选中，以及滚动过程中的进入、离开进度。
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
