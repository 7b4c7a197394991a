/*
 * Pull-to-refresh layout over the library frame whose setPtrHandler takes the app's PtrHandler and
 * wraps it in the library's handler type, so app code never implements the library interface.
 */
package com.torsarex.app.frameworklib.ui.widgets.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The served pull-to-refresh layout, taking the app's PtrHandler.
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This is an overload, not an override; the wrapper hands the handler PtrFrameLayout.this
     * instead of the library's frame argument, so callbacks receive the app type, and a null
     * handler clears the current one.
     */
    public void setPtrHandler(final PtrHandler handler) {
        super.setPtrHandler(handler == null ? null : new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
                return handler.checkCanDoRefresh(PtrFrameLayout.this, content, header);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onRefreshBegin(PtrFrameLayout.this);
            }
        });
    }
}
