/*
 * Same shape as OnClickCallBackListener but with two separate URL strings, url and Url.
 */
package com.galtatec.common.listener;

public interface OnClickCallBackStrListener {
    void OnClickButton(int position, String Msg, int Type,String url, String Url, boolean isData, Object data);
}
