/*
 * A ViewPager whose height can be forced, and which takes over a drag from its pages once the drag
 * is more horizontal than vertical. setHeight stores the height and requests layout, so onMeasure
 * then replaces the parent's height spec. The press position saved on ACTION_DOWN is compared
 * against every later move to decide whether to intercept.
 */
package com.torsarex.app.frameworklib.ui.widgets.fixvsv;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可设置固定高度的ViewPager，横向滑动时拦截事件给自身，竖向滑动时交给子控件。
 */
public class FixScrollViewPager extends ViewPager {

    /**
     * Zero or below means no fixed height, so the parent's height spec is passed through
     * unchanged.
     */
    private int mHeight;


    /**
     * Both stay -1 until the first ACTION_DOWN is seen.
     */
    float mDownPosX = -1;
    float mDownPosY = -1;

    public FixScrollViewPager(Context context) {
        super(context);
    }

    public FixScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setHeight(int height) {
        mHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidthMeasureSpec = widthMeasureSpec;
        int childHeightMeasureSpec;
        if (mHeight <= 0) {
            childHeightMeasureSpec = heightMeasureSpec;
        } else {
            // EXACTLY makes the pager mHeight pixels tall, whatever height the parent offered.
            childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(mHeight,
                    View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    // 拿到按下的位置，如果横向滑动的距离大于竖向滑动的距离，拦截，给自身滑动
    // 否则 不拦截 给子 滑动
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 记录手指按下的位置
                mDownPosX = event.getX();
                mDownPosY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 滑动的距离
                int deltaX = (int) (Math.abs(event.getX() - mDownPosX));
                int deltaY = (int) (Math.abs(event.getY() - mDownPosY));
                if (deltaX > deltaY) {
                    // 拦截事件
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

}
