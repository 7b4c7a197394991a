/*
 * Wraps one QuickSideBarTipsItemView in a RelativeLayout and moves it vertically to follow the
 * finger on the sidebar. setText sets the letter and adjusts the item's top margin from the touch
 * y, so callers pass the y reported by onLetterChanged.
 */
package com.torsarex.app.medicalprofessionalslib.ui.widgets.quicksidebar.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torsarex.app.medicalprofessionalslib.ui.widgets.quicksidebar.listener.tipsview.QuickSideBarTipsItemView;

/**
 * @desc 手指触摸在sidebar时所呈现的提示控件
 */
public class QuickSideBarTipsView extends RelativeLayout
{

	private QuickSideBarTipsItemView mTipsView;

	public QuickSideBarTipsView(Context context)
	{
		this(context, null);
	}

	public QuickSideBarTipsView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public QuickSideBarTipsView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs)
	{
		// The same attrs go to the item view, so it reads the attributes declared on this layout.
		mTipsView = new QuickSideBarTipsItemView(context, attrs);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(mTipsView, params);
	}

	public void setText(String letter, int position, float y)
	{
		mTipsView.setText(letter);
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) mTipsView.getLayoutParams();
		// Offsets the bubble upward by width/2.8: with width 280 and y 400.7, 400.7 - 100 = 300.7,
		// truncated to a 300 px top margin.
		layoutParams.topMargin = (int) (y - getWidth() / 2.8);
		mTipsView.setLayoutParams(layoutParams);
	}
}
