package com.torsarex.app.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 隐式 scheme 跳转处理
 */
public class SchemeUtils {
    /**
     * 解析连接传进来的参数
     *
     * @param linkUrl
     */
    public static Map<String, String> parseUriQuery(String linkUrl) {
        // Parses like JumpUtils.paramsLinkUrl but without URL decoding, so values keep their
        // escapes; "?a=1%262" yields a mapped to "1%262". No '?' gives an empty map. A null
        // linkUrl gives null.
        Map<String, String> mapRequest = new HashMap<String, String>();
        try {
            if (linkUrl.indexOf("?") == -1)
                return mapRequest;
            else {
                String strUrlParam = linkUrl.substring(linkUrl.indexOf("?") + 1);
                if (strUrlParam.length() > 0 && strUrlParam.indexOf("=") != -1) {
                    if (strUrlParam.indexOf("&") == -1) {
                        int strSplitIndex = strUrlParam.indexOf("=");
                        String strKey = strUrlParam.substring(0, strSplitIndex);
                        String strValue = strUrlParam.substring(strSplitIndex + 1);
                        if (strKey != null && strValue != null)
                            mapRequest.put(strKey, strValue);
                    } else {
                        // A segment without '=' is skipped (it made substring throw, and the whole
                        // call returned null). When a key repeats, its last value wins.
                        for (String str : strUrlParam.split("&")) {
                            int strSplitIndex = str.indexOf("=");
                            if (strSplitIndex == -1)
                                continue;
                            String strKey = str.substring(0, strSplitIndex);
                            String strValue = str.substring(strSplitIndex + 1);
                            if (strKey != null && strValue != null)
                                mapRequest.put(strKey, strValue);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mapRequest;
    }

}
