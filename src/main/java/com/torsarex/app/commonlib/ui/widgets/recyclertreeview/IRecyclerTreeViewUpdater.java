package com.torsarex.app.commonlib.ui.widgets.recyclertreeview;

import android.view.View;

/**
 * 树形列表更新接口
 */
public interface IRecyclerTreeViewUpdater {
    /**
     * 头部部分显示
     */
    int STATE_VISIBLE_PART = 2;
    /**
     * 头部全部显示
     */
    int STATE_VISIBLE_ALL = 1;
    /**
     * 头部隐藏
     */
    int STATE_GONE = 0;

    /**
     * 更新头部信息
     *
     * @param headerView 页头
     * @param position   位置
     */
    void updateHeader(View headerView, int position, int headerType);

    /**
     * 获取头部信息
     *
     * @param firstVisiblePosition 第一个可见位置
     */
    int getHeaderState(int firstVisiblePosition);
}
