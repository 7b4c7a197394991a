/*
 * Adds the calling code's file name, line number and method name to each message, then writes it
 * to Android's Log under a tag prefixed with ">>>>>tlog". Every public method first checks the
 * shared static enable flag, so after disableLog nothing is formatted or written until enableLog
 * is called. The debug and info paths split messages longer than 4000 characters into numbered
 * chunks; the verbose, warn and error paths write the whole message in one call.
 */
package com.torsarex.app.frameworklib.utils;

import android.util.Log;

/**
 * @Description : 打印日志
 */

public class TLog {

    private static boolean isLogEnable = true;

    public static void disableLog() {
        isLogEnable = false;
    }

    public static void enableLog() {
        isLogEnable = true;
    }

    /**
     * Chunk size used by eLong and iLong to split messages longer than this.
     */
    private static int length = 4000;

    public static void d(String tag, String msg) {
        if (isLogEnable) {
            // The index counts frames from the top of the current thread's stack, so calling this
            // from inside another helper method would report a different frame than the intended
            // caller.
            StackTraceElement e = Thread.currentThread().getStackTrace()[3];
            eLong(">>>>>tlog" + tag, rebuildMsg(e, msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isLogEnable) {
            StackTraceElement e = Thread.currentThread().getStackTrace()[3];
            iLong(">>>>>tlog" + tag, rebuildMsg(e, msg));
        }
    }

    public static void v(String tag, String msg) {
        if (isLogEnable) {
            StackTraceElement e = Thread.currentThread().getStackTrace()[3];
            Log.v(">>>>>tlog" + tag, rebuildMsg(e, msg));
        }
    }

    public static void w(String tag, String msg) {
        if (isLogEnable) {
            StackTraceElement e = Thread.currentThread().getStackTrace()[3];
            Log.w(">>>>>tlog" + tag, rebuildMsg(e, msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isLogEnable) {
            StackTraceElement e = Thread.currentThread().getStackTrace()[3];
            Log.e(">>>>>tlog" + tag, rebuildMsg(e, msg));
        }
    }

    /**
     * 重构调用日志输出的文字 文件名 行数 方法名 日志信息
     */
    private static String rebuildMsg(StackTraceElement e, String msg) {
        StringBuffer stringBuffer = new StringBuffer();
        // A null msg is appended as the text "null". Example result: "MainActivity.java (42)
        // onCreate: loaded".
        String logMsg = stringBuffer.append(e.getFileName())
                .append(" (")
                .append(e.getLineNumber())
                .append(") ")
                .append(e.getMethodName())
                .append(": ")
                .append(msg)
                .toString();
        return logMsg;
    }

    /**
     * 输出长度超过4000分段打印Log（Debug）
     *
     * @param msg Log信息
     */
    private static void eLong(String tag, String msg) {
        // A message of exactly 4000 characters is written whole; only longer ones are split.
        if (msg.length() > length) {
            // Example for a 9000-character message: i=0 covers [0,4000), i=1 covers [4000,8000),
            // i=2 covers [8000,9000) after the end is clamped, and i=3 stops the loop because
            // 12000 is not below 9000. Each chunk is prefixed with its index.
            for (int i = 0; i * length < msg.length(); i++) {
                int start = i * length;
                int end = (i + 1) * length;
                end = end > msg.length() ? msg.length() : end;
                Log.d(tag, "分段 " + i + ": " + msg.substring(start, end));
            }
        } else {
            Log.d(tag, msg);
        }
    }

    /**
     * 输出长度超过4000分段打印Log（Info）
     *
     * @param msg Log信息
     */
    private static void iLong(String tag, String msg) {
        if (msg.length() > length) {
            for (int i = 0; i * length < msg.length(); i++) {
                int start = i * length;
                int end = (i + 1) * length;
                end = end > msg.length() ? msg.length() : end;
                Log.i(tag, "分段 " + i + ": " + msg.substring(start, end));
            }
        } else {
            Log.i(tag, msg);
        }
    }
}
