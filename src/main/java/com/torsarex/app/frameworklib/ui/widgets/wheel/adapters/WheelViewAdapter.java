/*
 * Provides the number of rows and the view for each index; WheelView treats null as blank.
 */
package com.torsarex.app.frameworklib.ui.widgets.wheel.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Items of a WheelView.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
