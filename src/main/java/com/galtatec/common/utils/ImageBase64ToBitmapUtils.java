/*
 * Decodes Base64 image text, with or without a data-URI header, into a Bitmap.
 */
package com.galtatec.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class ImageBase64ToBitmapUtils {

    /**
     * Base64 图片（可带 "data:image/...;base64," 前缀）转成 Bitmap；无法解码时为 null。
     */
    public static Bitmap imageBase64ToBitmap(Context context, String base64) {
        if (base64 == null) {
            return null;
        }
        int comma = base64.indexOf("base64,");
        // 7 is the length of "base64,", so only the text after that marker is kept; for example
        // "data:image/png;base64,abcd" keeps "abcd".
        String data = comma >= 0 ? base64.substring(comma + 7) : base64;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not a supported image. Malformed
            // Base64 throws IllegalArgumentException, which is caught and also gives null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
