/*
 * Pull-to-refresh layout that builds a PtrClassicCustomHeader when constructed, sets it as the
 * header view and adds it as a UI handler so it tracks each pull state. The last-update setters
 * forward their values to that header, which getHeader also exposes directly.
 */
package com.torsarex.app.frameworklib.ui.widgets.ptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh layout with the app's classic header.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private PtrClassicCustomHeader mPtrClassicHeader;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Called from every constructor once the superclass is set up, so the header is in place
     * before any caller can reach it.
     */
    private void initViews() {
        mPtrClassicHeader = new PtrClassicCustomHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
    }

    public PtrClassicCustomHeader getHeader() {
        return mPtrClassicHeader;
    }

    public void setLastUpdateTimeKey(String key) {
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeKey(key);
        }
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeRelateObject(object);
        }
    }
}
