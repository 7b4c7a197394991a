/*
 * Placeholder tab that only inflates fragment_hospital_map; every lazy-fragment hook is empty, so
 * it binds no views and loads no data.
 */
package com.torsarex.app.imlib.ui.fragment;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.imlib.R;

public class HospitalMapFragment extends BaseLazyFragment {
    public static HospitalMapFragment newInstance( ) {
        return new HospitalMapFragment();
    }

    @Override
    protected int getContentViewLayoutID( ) {
        return R.layout.fragment_hospital_map;
    }

    @Override
    protected void initViewsAndEvents( ) {

    }

    @Override
    protected void onFirstUserVisible( ) {

    }

    @Override
    protected void onUserVisible( ) {

    }

    @Override
    protected void onUserInvisible( ) {

    }
}
