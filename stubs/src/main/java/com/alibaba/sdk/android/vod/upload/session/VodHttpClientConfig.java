package com.alibaba.sdk.android.vod.upload.session;

/**
 * Stand-in for the cloud video upload SDK (no registry serves it): connection settings (none
 * are used).
 */
public class VodHttpClientConfig {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public VodHttpClientConfig build() {
            return new VodHttpClientConfig();
        }
    }
}
