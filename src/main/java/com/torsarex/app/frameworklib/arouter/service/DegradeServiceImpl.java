/*
 * Implements ARouter's DegradeService: init only keeps the context, and onLost does nothing, so a
 * route that cannot be found is silently ignored.
 */
package com.torsarex.app.frameworklib.arouter.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.DegradeService;

public class DegradeServiceImpl implements DegradeService {

    Context mContext;

    @Override
    public void onLost(Context context, Postcard postcard) {
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
