/*
 * Button that fills a bar behind its text: setProgress clamps the value, shows it as a percentage
 * and redraws, and onDraw fills that fraction of the width before the normal button drawing. reset
 * brings back the text captured in the constructor.
 */
package com.galtatec.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 带进度的按钮（下载新版本）：setProgress(0-100) 时背景按比例填充并显示百分比，reset 回到初始状态。
 */
public class ProgressButton extends Button {

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    /**
     * Captured at construction, so it is the text from the layout attributes, not any text set
     * later.
     */
    private CharSequence originalText;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.parseColor("#4CAF50"));
        originalText = getText();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to 0 to 100; e.g. 120 shows 100% and -5 shows 0%.
        this.progress = Math.max(0, Math.min(100, progress));
        setText(this.progress + "%");
        // Clickable only once the progress reaches 100.
        setClickable(this.progress >= 100);
        invalidate();
    }

    public void reset() {
        progress = 0;
        setText(originalText);
        setClickable(true);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress > 0) {
            // e.g. width 300 at 40% fills 0 to 120 px; filling before super keeps the text drawn
            // on top.
            rect.set(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRect(rect, progressPaint);
        }
        super.onDraw(canvas);
    }
}
