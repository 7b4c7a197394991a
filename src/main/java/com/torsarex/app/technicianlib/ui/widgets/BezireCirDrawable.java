/*
 * Draws a cached snapshot of a wrapped drawable, then a resource image masked by a filled path.
 * onBoundsChange must run first: it sizes the wrapped drawable and renders it once into a bitmap,
 * and draw does nothing until that bitmap exists. In draw, the path is painted into an offscreen
 * mask, and the resource image is then composited with SRC_OUT so it shows only outside that
 * shape.
 */
package com.torsarex.app.technicianlib.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torsarex.app.technicianlib.R;

public class BezireCirDrawable extends Drawable {

    private Drawable mBgDrawable;

    private Paint mBitPaint;

    private Path mPath;

    private Rect mTempRect = new Rect();
    private Bitmap mBitMapDst;
    private Bitmap mBitMapSrc;
    private Bitmap mBgBitMap;


    public BezireCirDrawable(Context paramContext, Drawable paramDrawable) {
        mBgDrawable = paramDrawable;
        mPath = new Path();
        mBitPaint = new Paint();
        mBitPaint.setColor(Color.RED);
        mBitPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBitPaint.setStrokeWidth(5.0F); // 画笔宽度
        mBitMapSrc  = BitmapFactory.decodeResource(paramContext.getResources(), R.drawable.tech_failure_img_bg);
        // The mask takes the resource image's size, not the drawable's bounds.
        mBitMapDst = Bitmap.createBitmap(mBitMapSrc.getWidth(), mBitMapSrc.getHeight(), Bitmap.Config.ARGB_8888);
    }

    @Override
    public void draw(@NonNull Canvas paramCanvas) {
        if (mBgBitMap != null) {

            paramCanvas.drawBitmap(mBgBitMap, 0.0F, 0.0F, mBitPaint);

            // The separate layer makes SRC_OUT compare only against the mask, not against the
            // background already on the canvas.
            int saveCount = paramCanvas.saveLayer(0.0F, 0.0F, getBounds().width(), getBounds().height(), null, Canvas.ALL_SAVE_FLAG);
            Canvas localCanvas1 = new Canvas(mBitMapDst);



            Rect localRect = getBounds();
            //画路径
            mPath.moveTo(0, 0);
            // Integer division: a height of 300 gives 200, a height of 100 gives 66.
            mPath.lineTo(0, localRect.height()/3 *2);
            RectF localRectF = new RectF(0,localRect.height()/3 *2, localRect.width(), localRect.height());
            // Starting at 180 degrees with a negative sweep traces the lower half of the oval,
            // left edge to right edge, so the shape gets a rounded bottom.
            mPath.arcTo(localRectF,180,-180,false);
            mPath.lineTo(localRect.width(), 0);
            localCanvas1.drawPath(mPath, mBitPaint);
            //底图
            paramCanvas.drawBitmap(mBitMapDst, 0, 0, mBitPaint);
            mBitPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            paramCanvas.drawBitmap(mBitMapSrc, 0, 0, mBitPaint);

            // Clearing the xfermode keeps it off the next background draw, which uses the same
            // paint.
            mBitPaint.setXfermode(null);
            paramCanvas.restoreToCount(saveCount);
        }
    }

    @Override
    public void setAlpha(int paramInt) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter paramColorFilter) {

    }


    @Override
    protected void onBoundsChange(Rect paramRect) {
        mBgDrawable.setBounds(paramRect);
        // The snapshot is made only once, so later bounds changes resize the wrapped drawable but
        // not the cached bitmap.
        if (mBgBitMap == null){
            // An opaque source needs no alpha, so the smaller RGB_565 format is enough.
            Bitmap.Config bitConfig = (mBgDrawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            mBgBitMap = Bitmap.createBitmap(mBgDrawable.getBounds().width(), mBgDrawable.getBounds().height(), bitConfig);
            Canvas bitCanvas = new Canvas(mBgBitMap);
            mBgDrawable.draw(bitCanvas);
            invalidateSelf();
        }
    }


    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
