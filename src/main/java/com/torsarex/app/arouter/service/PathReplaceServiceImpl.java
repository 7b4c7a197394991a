package com.torsarex.app.arouter.service;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.service.PathReplaceService;

/**
 * Identity replacement: every path and URI is routed unchanged. mContext is stored but never read.
 */
public class PathReplaceServiceImpl implements PathReplaceService {
    Context mContext;
    /**
     * For normal path.
     *
     * @param path raw path
     */
    @Override
    public String forString(String path) {
        return path;
    }

    /**
     * For uri type.
     *
     * @param uri raw uri
     */
    @Override
    public Uri forUri(Uri uri) {
        return uri;
    }

    @Override
    public void init(Context context) {
        this.mContext=context;
    }
}
