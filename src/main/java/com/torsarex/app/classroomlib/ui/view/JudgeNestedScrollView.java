/*
 * A ScrollView that takes a drag away from its children only when the finger has moved mostly
 * vertically and past the touch slop, and scrolling is enabled. Distances are summed from the down
 * event across every move, so the decision reflects the whole drag rather than the last step.
 * setNeedScroll lets outside code keep vertical drags with the children.
 */
package com.torsarex.app.classroomlib.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class JudgeNestedScrollView extends ScrollView {
    private float xDistance, yDistance, xLast, yLast;
    private int scaledTouchSlop;
    private boolean isNeedScroll=true;
    private boolean isScrollToStart=false;
    private boolean isScrollToEnd=false;
    private static final int CODE_TO_START=1;
    private static final int CODE_TO_END=2;
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case CODE_TO_START:
                    isScrollToStart=false;
                    break;
                case CODE_TO_END:
                    isScrollToEnd=false;
                    break;
            }
        }
    };

    public JudgeNestedScrollView(Context context) {
        super(context,null);
        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new down resets the totals; the event still reaches ScrollView below, so it
                // keeps its own drag state.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                xDistance+=Math.abs(curX - xLast);
                yDistance+=Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                Log.e("ScrollDebug","xDistance ："+xDistance+ "---yDistance:"+yDistance);
                // 横向滑动或纵向滑动未超过阈值时不拦截
                if(xDistance>=yDistance){
                    return false;
                }
                if(yDistance < scaledTouchSlop){
                    return false;
                }
                return isNeedScroll;
        }
        // Down, up, cancel and pointer events are left to ScrollView's own interception.
        return super.onInterceptTouchEvent(ev);
    }

    public void setNeedScroll(boolean needScroll){
        isNeedScroll=needScroll;
    }
}
