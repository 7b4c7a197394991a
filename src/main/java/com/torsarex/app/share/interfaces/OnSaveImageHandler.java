/*
 * Callback that hands back the path where an image was saved.
 */
package com.torsarex.app.share.interfaces;

/**
 * 保存图片到sd卡的返回参数
 */
public interface OnSaveImageHandler {
    void onFinish(String path);
}
