/*
 * Callback for RecyclerView item moves between two positions and deletions at one position.
 */
package com.galtatec.common.listener;

import android.support.v7.widget.RecyclerView;

public interface TouchCallBack {

    void onItemMove(RecyclerView recyclerView, int fromPosition, int toPosition);

    void onItemDelete(int position);
}
