package com.torsarex.app.frameworklib.ui.widgets.recyclertreeview;

import android.view.View;

/**
 * Implemented by the adapter so RecyclerTreeView can pin a group header over its first visible
 * position.
 */
public interface IRecyclerTreeViewUpdater {

    public static final int STATE_GONE = 0;
    public static final int STATE_VISIBLE_ALL = 1;
    /**
     * The header is pushed up and faded out.
     */
    public static final int STATE_VISIBLE_PART = 2;

    /**
     *
     * 获取父视图的状态为消失，全部显示或者部分显示<br>
     * {@link #STATE_GONE}<br>
     * {@link #STATE_VISIBLE_ALL}<br>
     * {@link #STATE_VISIBLE_PART}<br>
     *
     * @param position
     *            父视图的组位置
     * @return 父视图的状态
     */
    public int getHeaderState(int position);

    /**
     * 更新父视图内容
     * 
     * @param header
     *            父视图
     * @param position
     *            父视图的组位置
     * @param alpha
     *            父视图的透明度（0-255），状态是全部可见时该参数为255
     */
    public void updateHeader(View header, int position, int alpha);
}
