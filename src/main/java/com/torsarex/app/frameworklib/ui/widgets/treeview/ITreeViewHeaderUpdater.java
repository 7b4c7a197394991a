package com.torsarex.app.frameworklib.ui.widgets.treeview;

import android.view.View;

/**
 * Supplies the pinned group header of a tree view. getHeaderState returns one of the three STATE
 * values below, and that value is passed back into updateHeader.
 */
public interface ITreeViewHeaderUpdater {
    /**
     * 头部GONE的状态
     */
    public final static int STATE_GONE = 0;
    /**
     * 头部VISIBLE的状态
     */
    public final static int STATE_VISIBLE_ALL = 1;
    /**
     * 头部部分VISIBLE
     */
    public final static int STATE_VISIBLE_PART = 2;

    int getHeaderClickStatus(int groupPosition);

    /**
     * 获取当前头部状态
     * @param firstGroupPosition 第一个可见的分组ID
     * @param childPosition 第一个可见的子ITEM ID
     * @return STATE_GONE、STATE_VISIBLE_ALL、STATE_VISIBLE_PART其中一种
     */
    int getHeaderState(int firstGroupPosition, int childPosition);

    /**
     * 更新头部
     * @param headerView 头View
     * @param firstGroupPosition 第一个可见的分组ID
     * @param childPosition 第一个可见的子ITEM ID
     * @param state STATE_GONE、STATE_VISIBLE_ALL、STATE_VISIBLE_PART其中一种
     */
    void updateHeader(View headerView, int firstGroupPosition, int childPosition, int state);

    /**
     * Receives the same first-visible group and child positions as getHeaderState.
     */
    void onHeaderClick(int firstGroupPosition, int childPosition);
}
