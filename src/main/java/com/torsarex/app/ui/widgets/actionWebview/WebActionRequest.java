/*
 * Routes a named API request from a web action to a listener. Only searchAddrList produces a
 * callback, with a text summary of the API name and key count. Other names return silently, and
 * the failure callback is never invoked here.
 */
package com.torsarex.app.ui.widgets.actionWebview;

import java.util.Map;

public class WebActionRequest {
    public static final String REQUEST_SEARCH_ADDR_LIST = "searchAddrList";

    public static void request(String apiName, Map<String, String> keys, OnWebActionListener onWebActionListener) {
        // The comparison is called on apiName, so it must be non-null. keys must be non-null
        // whenever the name matches.
        if (apiName.equals(REQUEST_SEARCH_ADDR_LIST)) {
            onWebActionListener.onWebActionSuccess("返回数据,apiName:" + apiName + ",keys size:" + keys.size());
        }

    }

    public interface OnWebActionListener {
        void onWebActionSuccess(String model);

        void onWebActionFail(int code, String msg);
    }
}
