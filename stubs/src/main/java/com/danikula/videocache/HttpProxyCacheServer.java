package com.danikula.videocache;

import android.content.Context;

/**
 * Stand-in for the video cache proxy (no registry serves it): caches nothing, so a media
 * address is played from where it is.
 */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
