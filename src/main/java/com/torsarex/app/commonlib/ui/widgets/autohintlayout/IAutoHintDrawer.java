/*
 * Pluggable strategy for drawing the two-string transition at a given step of progress.
 */
package com.torsarex.app.commonlib.ui.widgets.autohintlayout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface IAutoHintDrawer {

    void draw(Rect rect, float x1, float x2, float baseLine, float step,
              String text1, String text2, Canvas canvas, Paint paint);
}
