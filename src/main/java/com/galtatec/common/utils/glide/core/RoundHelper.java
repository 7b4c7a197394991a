/*
 * Contract a view hands its rounded clipping and optional border to. onSizeChanged must be called
 * whenever the size changes so the clip path matches the view bounds.
 */
package com.galtatec.common.utils.glide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * 给容器裁圆角、画描边：init 后在 draw 前调 preDraw，draw 后调 drawPath。
 */
public interface RoundHelper extends RoundMethodInterface {

    void init(Context context, AttributeSet attrs, View view);

    void onSizeChanged(int width, int height);

    void preDraw(Canvas canvas);

    void drawPath(Canvas canvas);
}
