/*
 * A mutable pair of anchor and pixel offset for one axis of a badge position. BadgePagerTitleView
 * reads it on each layout, so changes show at the next layout.
 */
package com.galtatec.common.view.tab.badge;

/**
 * 角标位置：锚点加偏移（px）。
 */
public class BadgeRule {
    private BadgeAnchor mAnchor;
    private int mOffset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        mAnchor = anchor;
        mOffset = offset;
    }

    public BadgeAnchor getAnchor() {
        return mAnchor;
    }

    public void setAnchor(BadgeAnchor anchor) {
        mAnchor = anchor;
    }

    public int getOffset() {
        return mOffset;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }
}
