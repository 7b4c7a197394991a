/*
 * Supplies only the fragment_parts_market_shop layout to BaseLazyFragment; newInstance sets no
 * arguments, and view setup and all three visibility hooks do nothing.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.partsmarketlib.R;

public class PartsMarketShopFragment extends BaseLazyFragment {

    public static PartsMarketShopFragment newInstance() {
        PartsMarketShopFragment shopFragment = new PartsMarketShopFragment();
        return shopFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_parts_market_shop;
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
