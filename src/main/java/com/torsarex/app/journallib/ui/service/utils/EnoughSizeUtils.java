/*
 * Decides whether external storage has room for a download. It reads block statistics through
 * StatFs, compares the free bytes with the requested size, and logs each figure at error level.
 */
package com.torsarex.app.journallib.ui.service.utils;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

public class EnoughSizeUtils {
    private static final String TAG = EnoughSizeUtils.class.getSimpleName();
    private long currentListSize = 0;//一列表下载文件总大小
    public static boolean isEnoughForDownload(long downloadSize) {//获取SD卡数据文件夹容量信息：
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory()
                .getAbsolutePath());

            int blockCounts = statFs.getBlockCount();
        Log.e(TAG, "blockCounts" + blockCounts);


            int avCounts = statFs.getAvailableBlocks();
        Log.e(TAG, "avCounts" + avCounts);

        long blockSize = statFs.getBlockSize();
        Log.e(TAG, "blockSize" + blockSize);


        // blockSize is a long, so the product is computed in long and cannot wrap: 4096-byte
        // blocks × 1,000,000 free blocks gives 4,096,000,000, which is beyond int range.
        long spaceLeft = blockSize * avCounts;
        Log.e(TAG, "spaceLeft" + spaceLeft);
        Log.e(TAG, "downloadSize" + downloadSize);

        // An exact match counts as enough room.
        return spaceLeft >= downloadSize;
    }
}
