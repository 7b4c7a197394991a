/*
 * Callbacks from a letter index bar: a new letter with its index and y offset, and touch start or
 * end.
 */
package com.galtatec.common.view.listener;

/**
 * 字母索引条的触摸：滑到某个字母（在列表中的下标与手指 y 坐标），以及按下、松开。
 */
public interface CommonOnQuickSideBarTouchListener {
    void onLetterChanged(String letter, int position, float y);

    void onLetterTouching(boolean touching);
}
