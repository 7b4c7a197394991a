/*
 * Generic callback carrying position, message, type, URL, data flag and any payload object.
 */
package com.galtatec.common.listener;

/**
 * 公共回调 点击了某一项啥的
 */

public interface OnClickCallBackListener {
    void OnClickButton(int position, String Msg, int Type, String Url, boolean isData, Object data);
}
