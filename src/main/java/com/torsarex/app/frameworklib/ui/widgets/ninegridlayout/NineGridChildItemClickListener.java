package com.torsarex.app.frameworklib.ui.widgets.ninegridlayout;

import java.util.List;

/**
 * Notified with the tapped cell's index and the grid's url list.
 */
public interface NineGridChildItemClickListener {
    /**
     * @param position   点击的位置
     * @param listData   点击的位置listdata
     */
    void onChildImageClickListener(int position, List<String> listData);

}
