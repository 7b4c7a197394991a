/*
 * A RecyclerView that decides, on each move, who handles a vertical drag. When the list cannot
 * scroll further up, a downward drag is handed to the parent and an upward drag scrolls the list
 * by hand. Otherwise, mostly vertical drags stop the parent from intercepting, and lifting the
 * finger lets the parent intercept again. onScrolled records whether item 0 is fully visible.
 */
package com.torsarex.app.frameworklib.ui.widgets.fixvsv.vsv;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * Recyclerview处理
 */
public class VRecylerView extends RecyclerView {
    private boolean isTop = true;

    private String TAG = "啦啦啦 VRecylerView";

    public VRecylerView(Context context) {
        super(context);
    }

    public VRecylerView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public VRecylerView(Context context, AttributeSet iet, int defStyle) {
        super(context, iet, defStyle);
    }


    /**
     * downYY follows each manual scroll step, while downY and downX keep the original press
     * position.
     */
    float downYY = 0;
    float downY = 0;
    float downX = 0;


    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN://按下
                downYY = downY = e.getY();
                downX = e.getX();
                break;
            case MotionEvent.ACTION_MOVE://移动
                // canScrollVertically(-1) is false when the content cannot scroll toward its
                // start, that is, when the list is at its top.
                if (!canScrollVertically(-1)) {//判断内部RecyclerView是否顶部
                    if (downYY < e.getY()) {//手指向下滑
                        Log.v(TAG, "downYY:" + downYY + " event.getY():" + e.getY() + " 向下滑");
                        //允许父View拦截事件
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return super.dispatchTouchEvent(e);
                    }
                    // Scrolls by the finger's step and consumes the event without calling super.
                    // With downYY at 300 and the finger at 280, this calls scrollBy(0, 20);
                    // resetting downYY makes the next move use only the new step.
                    scrollBy(0, -(int) (e.getY() - downYY));
                    downYY = e.getY();
                    return true;
                }
                // Ties count as vertical, and the vertical distance is measured from downYY rather
                // than from the original press.
                if (Math.abs(downX - e.getX()) <= Math.abs(downYY - e.getY())) {//上下滑动的时候
                    Log.v(TAG, "downYY:" + downYY + " event.getY():" + e.getY() + " 滑动");
                    //不让父View拦截移动事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return super.dispatchTouchEvent(e);
                }
                break;
            case MotionEvent.ACTION_UP://抬起
                Log.v(TAG, "downYY:" + downYY + " event.getY():" + e.getY() + " 弹起");
                //允许父View拦截事件
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    //判断RecyclerView是否到顶部
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Requires a LinearLayoutManager; with any other layout manager this cast throws.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstVisibleItemPosition == 0) isTop = true; //判断RecyclerView是否下滑到顶部
        else isTop = false;
        if (isTop) {
            Log.v(TAG, "isTop:true");
        } else {
            Log.v(TAG, "isTop:false");
        }
    }
}
