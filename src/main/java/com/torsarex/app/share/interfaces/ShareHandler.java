/*
 * Callback that reports whether a share succeeded, as a Boolean.
 */
package com.torsarex.app.share.interfaces;

/**
 * 分享结果返回
 */
public interface ShareHandler {
    void onFinish(Boolean success);
}
