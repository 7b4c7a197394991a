/*
 * Animates a view's layout height linearly from the height read at construction to a target,
 * updating layout params and requesting layout each frame.
 */
package com.torsarex.app.partsmarketlib.ui.widgets.stretchingtoprecylerview;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class StretchShowAnim extends Animation {
	// 需要拉伸的view
	private View view;
	// view原始高度
	private int originHeight;
	// view拉伸到的高度
	private int targetHeight;

	public StretchShowAnim(View view, int targetHeight) {
		this.view = view;
		this.targetHeight = targetHeight;
		originHeight = view.getHeight();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		int newHeight;
		int changeHeight = originHeight - targetHeight;
		// E.g. origin 200, target 500: change is -300, so at time 0.5 height is 350 and at 1 it is
		// 500.
		newHeight = originHeight - (int) (changeHeight * (interpolatedTime));
		view.getLayoutParams().height = newHeight;
		view.requestLayout();
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
						   int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
