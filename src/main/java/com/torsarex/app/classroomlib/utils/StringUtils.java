package com.torsarex.app.classroomlib.utils;

/**
 * The course screens' text checks: empty text (the framework's) and the guard against fast
 * repeated taps (commonlib's: true when the tap may go on).
 */
public class StringUtils extends com.torsarex.app.frameworklib.utils.StringUtils {

    public static boolean isFastClick() {
        return com.torsarex.app.commonlib.utils.StringUtils.isFastClick();
    }
}
