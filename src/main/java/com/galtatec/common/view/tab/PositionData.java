/*
 * Bounds of one tab in its parent's coordinates, filled by CommonNavigator after layout.
 */
package com.galtatec.common.view.tab;

/**
 * 一个标签在标签栏里的位置（整个标签与文字内容的边界，px）。
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int contentWidth() {
        return mContentRight - mContentLeft;
    }

    /**
     * Integer division: a tab from 100 to 201 has its centre at 150.
     */
    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
