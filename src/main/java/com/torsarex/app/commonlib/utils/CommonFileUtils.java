/*
 * Reports whether the directory /data/data/ followed by the given package name exists.
 */
package com.torsarex.app.commonlib.utils;

import java.io.File;

public class CommonFileUtils {

    /**
     * 判断某个应用是否已安装（看 /data/data/包名 是否存在）
     */
    public static boolean isInstallDesApp(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }
}
