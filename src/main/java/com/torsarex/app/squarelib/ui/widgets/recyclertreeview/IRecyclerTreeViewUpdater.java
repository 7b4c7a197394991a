package com.torsarex.app.squarelib.ui.widgets.recyclertreeview;

import android.view.View;

/**
 * A interface for interact between RecyclerTreeView and it's Adapter.The RecyclerTreeView will call the function of the interface,
 * and the Adapter implement the methods for RecyclerTreeView to sync data changes.
 */

public interface IRecyclerTreeViewUpdater extends com.torsarex.app.frameworklib.ui.widgets.recyclertreeview.IRecyclerTreeViewUpdater {

    /**
     * Values returned by getHeaderState and passed back as visibilityState: header hidden, fully
     * shown, or partly shown.
     */
    int STATE_GONE = 0;
    int STATE_VISIBLE_ALL = 1;
    int STATE_VISIBLE_PART = 2;

    /**
     * get the state of the header.
     * @param position header's position
     * @return the state of the header
     */
    int getHeaderState(int position);

    /**
     * update the header's layout
     * @param header the header
     * @param position header's position
     * @param visibilityState the visibility state of the header
     */
    void updateHeader(View header, int position, int visibilityState);

}
