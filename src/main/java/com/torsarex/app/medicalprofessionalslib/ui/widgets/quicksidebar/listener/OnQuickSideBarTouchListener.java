/*
 * Callbacks from the letter sidebar: touch start or end, and each letter change with its position
 * and y.
 */
package com.torsarex.app.medicalprofessionalslib.ui.widgets.quicksidebar.listener;

/**
 * 字母表事件响应接口
 */
public interface OnQuickSideBarTouchListener
{
	void onLetterTouching(boolean touching);

	void onLetterChanged(String letter, int position, float y);
}
