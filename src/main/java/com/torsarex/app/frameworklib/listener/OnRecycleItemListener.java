/*
 * Callback receiving a clicked view and an item object.
 */
package com.torsarex.app.frameworklib.listener;

import android.view.View;

public interface OnRecycleItemListener {
    void onItemClick(View v, Object o);
}
