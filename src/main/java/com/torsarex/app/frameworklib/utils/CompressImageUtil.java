/*
 * Makes a smaller JPEG copy of an image file in two stages: a power-of-two subsample while
 * decoding, then an exact scale so the long side is at most MAX_SIDE. A null or missing input, an
 * unreadable picture or a failed write all return the input file unchanged.
 */
package com.torsarex.app.frameworklib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shrinks a picture before upload: at most 1280 px on the long side, JPEG quality 80, written
 * beside the original as "compress_<name>.jpg". The original file is returned when it cannot be
 * read as a picture or the copy cannot be written.
 */
public class CompressImageUtil {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    public static File compressImage(File file) {
        if (file == null || !file.exists()) {
            return file;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        // A bounds-only decode reads the size without allocating pixels, and a size that is not
        // positive means the file did not decode as a picture.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return file;
        }
        int sample = 1;
        // Doubles the sample only while the halved long side stays at or above MAX_SIDE, so
        // decoding never drops below 1280 px: a 4000 px side gives 4000/2 = 2000 (sample 2), then
        // 4000/4 = 1000 stops, leaving a 2000 px decode.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        if (bitmap == null) {
            return file;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            // Continuing the example, 1280/2000 = 0.64 turns a 2000x1500 decode into 1280x960.
            float scale = MAX_SIDE / (float) longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can hand back the same bitmap, so the source is recycled only
            // when a new one was made.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // photo.png becomes compress_photo.jpg beside it; a name whose only dot is its first
        // character is kept whole, so .png becomes compress_.png.jpg.
        File out = new File(file.getParentFile(), "compress_" + (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos)) {
                return file;
            }
            fos.flush();
            return out;
        } catch (Exception e) {
            return file;
        } finally {
            // Runs on every path after the decode, including the failed compress at 106, so the
            // bitmap is freed exactly once.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
