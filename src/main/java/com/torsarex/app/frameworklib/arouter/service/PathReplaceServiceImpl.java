/*
 * Implements ARouter's PathReplaceService as an identity mapping: forString and forUri return
 * their argument unchanged, and init only keeps the context.
 */
package com.torsarex.app.frameworklib.arouter.service;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.service.PathReplaceService;

public class PathReplaceServiceImpl implements PathReplaceService {

    Context mContext;

    @Override
    public String forString(String path) {
        return path;
    }

    @Override
    public Uri forUri(Uri uri) {
        return uri;
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
