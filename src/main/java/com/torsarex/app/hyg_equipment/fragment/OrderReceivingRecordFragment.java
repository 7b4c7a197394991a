/*
 * Gives the lazy-fragment base class only its layout; the three visibility hooks and the view
 * setup do nothing, and the class is marked deprecated.
 */
package com.torsarex.app.hyg_equipment.fragment;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.hyg_equipment.R;

@Deprecated
public class OrderReceivingRecordFragment extends BaseLazyFragment {
    public static OrderReceivingRecordFragment newInstance() {
        return new OrderReceivingRecordFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order_receiving_record;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {

    }
}
