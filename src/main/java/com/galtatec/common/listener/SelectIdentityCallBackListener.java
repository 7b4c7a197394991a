/*
 * Callback carrying a position, a message string and a data-present flag.
 */
package com.galtatec.common.listener;

public interface SelectIdentityCallBackListener {
    void OnClickButton(int position, String Msg, boolean isData);

}
