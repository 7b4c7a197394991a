/*
 * Adds a one-second click throttle on top of the inherited string helpers.
 */
package com.torsarex.app.commonlib.utils;

import com.galtatec.common.utils.CommonStringUtils;

/**
 * 搜索高亮（&lt;em&gt; 标签）等文字处理，见 CommonStringUtils；另有防连点判断。
 */
public class StringUtils extends CommonStringUtils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * This is static and shared by every caller, so a tap on one screen also throttles taps on
     * another.
     */
    private static long lastClickTime;

    /**
     * 距上次调用已过 1 秒返回 true（可以处理这次点击），否则返回 false。
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The time is stored even when the result is false, so calls at 0, 600 and 1500 ms give
        // true, false, false.
        lastClickTime = curClickTime;
        return flag;
    }
}
