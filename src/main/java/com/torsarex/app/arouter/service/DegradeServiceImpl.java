/*
 * Registers an ARouter degrade service. Its onLost does nothing when a route is lost, and init
 * only stores the given context in mContext.
 */
package com.torsarex.app.arouter.service;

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
        this.mContext=context;
    }
}
