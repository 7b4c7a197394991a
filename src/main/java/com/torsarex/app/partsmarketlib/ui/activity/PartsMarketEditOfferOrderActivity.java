/*
 * Offer-order edit screen that only supplies its layout. It reads no extras and sets up no views
 * or events.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.os.Bundle;

import com.torsarex.app.partsmarketlib.R;

/**
 * 编辑报价单activity
 */

public class PartsMarketEditOfferOrderActivity extends PartsMarketBaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_edit_offer_order ;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {

    }
}
