package com.torsarex.app.ui.view.sign;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Canvas工具类
 */
public class SignCanvasUtils {

	/**
	 * 将整个Bitmap缩放绘制到Canvas上的指定区域
	 * @param startX
	 *            绘制到Canvas上时左下角的x值
	 * @param startY
	 *            绘制到Canvas上时左下角的y值
	 * @param w
	 *            要绘制Bitmap的宽度
	 * @param h
	 *            要绘制Bitmap的高
	 * @param left
	 *            源区域左下角x（源区域不参与绘制）
	 * @param top
	 *            源区域左下角y（源区域不参与绘制）
	 */
	public static void drawImage(Canvas canvas, Bitmap bitmap, int startX,
			int startY, int w, int h, int left, int top) {
		Rect src = new Rect();
		Rect dst = new Rect();
		src.left = left;
		src.bottom = top;
		src.right = left + w;
		src.top = top - h;
		// Only dst is used: the whole bitmap is scaled into it, with startY as the bottom edge.
		// For example, startX 10, startY 100, w 50 and h 40 give left 10, top 60, right 60, bottom
		// 100.
		dst.left = startX;
		dst.bottom = startY;
		dst.right = startX + w;
		dst.top = startY - h;
		canvas.drawBitmap(bitmap, null, dst, null);
	}

	public static void drawImage(Canvas canvas, Bitmap bitmap, int startX,
			int startY) {
		canvas.drawBitmap(bitmap, startX, startY, null);
	}
}
