/*
 * Anchor points a badge can be placed against; BadgePagerTitleView checks only CONTENT_LEFT.
 */
package com.galtatec.common.view.tab.badge;

/**
 * 角标相对标签的锚点。
 */
public enum BadgeAnchor {
    LEFT, TOP, RIGHT, BOTTOM,
    CONTENT_LEFT, CONTENT_TOP, CONTENT_RIGHT, CONTENT_BOTTOM,
    CENTER_X, CENTER_Y, LEFT_EDGE_CENTER_X, TOP_EDGE_CENTER_Y, RIGHT_EDGE_CENTER_X, BOTTOM_EDGE_CENTER_Y
}
