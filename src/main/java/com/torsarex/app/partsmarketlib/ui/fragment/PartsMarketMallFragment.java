/*
 * Only inflates fragment_parts_market_mall through the base class; the view setup and all three
 * visibility callbacks have empty bodies.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.partsmarketlib.R;

public class PartsMarketMallFragment extends BaseLazyFragment {



    public PartsMarketMallFragment() {
    }

    /**
     * Creates the fragment with no argument Bundle, and nothing else is configured on it.
     */
    public static PartsMarketMallFragment newInstance() {
        PartsMarketMallFragment fragment = new PartsMarketMallFragment();
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_parts_market_mall;
    }


    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
