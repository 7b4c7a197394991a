/*
 * Shows a small image popup confirming a collect or cancel action, placed above a tapped view. The
 * constructor inflates the layout and picks the image, then setPopConfig measures the inflated
 * view once and stores its size, which both show methods use to offset the popup.
 */
package com.torsarex.app.classroomlib.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.torsarex.app.classroomlib.R;

public class CollectPopupWindowView extends PopupWindow {

	private View parentView;

	private int popupWidth;

	private int popupHeight;

	private ImageView img;

	@SuppressWarnings("deprecation")
	public CollectPopupWindowView(Context context, int res) {

		// 设置视图
		super(context);
		initView(context, res);

		this.setPopConfig();
	}

	/**
	 * res：初始界面显示的样式，1：收藏成功；2：取消成功
	 * @param context
	 * @param res
	 */
	private void initView(Context context, int res) {

		this.parentView = View.inflate(context,
				R.layout.layout_popup_window, null);
		img = (ImageView) this.parentView.findViewById(R.id.iv_img);
		// Only 1 and 2 set an image; any other res leaves whatever the layout itself shows.
		switch (res) {
		case 1:
			img.setImageResource(R.drawable.liaoyiliao_shoucangchenggong);
			break;
		case 2:
			img.setImageResource(R.drawable.liaoyiliao_quxiaochenggong);
			break;
		}
		this.setContentView(this.parentView);
	}

	@SuppressWarnings("deprecation")
	private void setPopConfig() {

		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);

		// 触摸popupwindow外部，popupwindow消失
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));

		this.parentView.measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);
		popupHeight = this.parentView.getMeasuredHeight();
		popupWidth = this.parentView.getMeasuredWidth();// 高度和宽度赋予成员变量，方便其他方法调用
	}

	/**
	 * 相对被点击的控件：向上向左偏移，使pop的左右中点与控件的左边界相对齐
	 * 
	 * @param anchor
	 */
	public void showUp(View anchor) {

		final int[] anchorPos = new int[2];

		anchor.getLocationOnScreen(anchorPos);

		// Example: an anchor at (200, 800) on screen and a 120x60 popup give x = 140 and y = 740,
		// so the popup sits just above the anchor, centred on the anchor's left edge.
		this.showAtLocation(anchor, Gravity.NO_GRAVITY, anchorPos[0]
				- popupWidth / 2, anchorPos[1] -popupHeight);
	}
	
	
	/**
	 * 相对被点击的控件：向上向左偏移，使控件的左右中点与pop左右中点相对齐
	 * 
	 * @param anchor
	 */
	public void showUp2(View anchor) {

		final int[] anchorPos = new int[2];

		anchor.getLocationOnScreen(anchorPos);

		// With a 100-px-wide anchor at (200, 800) and a 120x60 popup, x = 200 + 50 - 60 = 190 and
		// y = 740.
		this.showAtLocation(anchor, Gravity.NO_GRAVITY, anchorPos[0] + anchor.getWidth()/2 -popupWidth / 2, anchorPos[1] -popupHeight);
	}
	

}
