/*
 * Bitmap drawing for the Glide transformations. Each method draws into a new ARGB_8888 bitmap and
 * never draws on the source, and a null source gives null.
 */
package com.galtatec.common.utils.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 图片变换共用的绘制：圆形、圆角、模糊。
 */
public class BitmapShapes {

    public static Bitmap circle(Bitmap source) {
        if (source == null) {
            return null;
        }
        // The largest centred square is cut out; for example, 300×200 gives size 200, x 50 and y
        // 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the square's pixels, and drawCircle keeps only the disc of radius
        // size/2, leaving the corners transparent.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    /**
     * 四个角按 radii（px，左上、右上、右下、左下）切圆角；半径为 0 的角保持直角。
     */
    public static Bitmap round(Bitmap source, float[] radii) {
        if (source == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        android.graphics.Path path = new android.graphics.Path();
        // Path needs an x and a y radius for each corner, so each given radius is used for both,
        // which makes circular corners; radii must have at least four entries.
        float[] r8 = new float[8];
        for (int i = 0; i < 4; i++) {
            r8[i * 2] = radii[i];
            r8[i * 2 + 1] = radii[i];
        }
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), r8, android.graphics.Path.Direction.CW);
        // Pixels outside the rounded path are never drawn and stay transparent, and the result
        // keeps the source's size.
        canvas.drawPath(path, paint);
        return result;
    }

    /**
     * 盒式模糊：先缩小到 1/sampling，再对每个像素取 (2*radius+1)^2 邻域的平均。
     */
    public static Bitmap blur(Bitmap source, int radius, int sampling) {
        if (source == null) {
            return null;
        }
        // The image is scaled down first, so 1000×600 with sampling 4 becomes 250×150. This cuts
        // the work and blurs more once the result is shown at full size. Sampling must be
        // positive.
        int w = Math.max(1, source.getWidth() / sampling);
        int h = Math.max(1, source.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] in = new int[w * h];
        small.getPixels(in, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        // A radius below 1 is raised to 1, so the smallest window is 3×3; radius 6 gives 13×13, or
        // 169 samples per pixel.
        int r = Math.max(1, radius);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                long a = 0, rr = 0, g = 0, b = 0;
                int n = 0;
                for (int dy = -r; dy <= r; dy++) {
                    // At the edges the nearest row or column is repeated, so every window holds
                    // exactly (2r+1)^2 samples.
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -r; dx <= r; dx++) {
                        int xx = Math.min(w - 1, Math.max(0, x + dx));
                        int c = in[yy * w + xx];
                        // >>> keeps alpha unsigned, and each channel is summed separately in a
                        // long.
                        a += (c >>> 24);
                        rr += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                        n++;
                    }
                }
                // Each channel is averaged with integer division, which rounds down.
                out[y * w + x] = (int) ((a / n) << 24 | (rr / n) << 16 | (g / n) << 8 | (b / n));
            }
        }
        // The result keeps the reduced w×h size, not the size of the source.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }
}
