/*
 * Wraps the platform video thumbnail call so that any RuntimeException it throws becomes a null
 * result, which the caller must check.
 */
package com.galtatec.common.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

public class BitMap {

    /**
     * 本地视频的缩略图（kind：MediaStore.Video.Thumbnails.MINI_KIND 或 MICRO_KIND）；取不到时为 null。
     */
    public static Bitmap createVideoThumbnail(String filePath, int kind) {
        try {
            return ThumbnailUtils.createVideoThumbnail(filePath, kind);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
