/*
 * A ScrollView that takes over a drag only when the motion is mostly vertical, has passed the
 * system touch slop and scrolling is enabled through setNeedScroll. Otherwise the move stays with
 * the child views, so horizontal swipes inside it are left to them. Travel distances are summed
 * from ACTION_DOWN across every move of the gesture. A Handler clears the start and end boundary
 * flags when it receives the matching message codes.
 */
package com.torsarex.app.commonlib.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class JudgeNestedScrollView  extends ScrollView {
    /**
     * When false, no move is ever intercepted.
     */
    private boolean isNeedScroll = true;
    private float xDistance, yDistance, xLast, yLast;
    private int scaledTouchSlop;

    private static final int CODE_TO_START = 1;//已经到达边界
    private static final int CODE_TO_END = 2;//已经到达边界

    private boolean isScrollToStart = false;
    private boolean isScrollToEnd = false;

    public JudgeNestedScrollView(Context context) {
        // This constructor calls super directly instead of chaining, so it repeats the slop lookup
        // itself.
        super(context,  null);
        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();// 系统常量 触发滚动的最小距离
    }

    public JudgeNestedScrollView(Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();// 系统常量 触发滚动的最小距离
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Distances reset at the start of each gesture. The event still reaches super
                // through the break below.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                //计算手指拖动的x、y距离
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                //将当前屏幕的坐标设置为x,y最后一次的坐标
                xLast = curX;
                yLast = curY;
                Log.e("ScrollTrace", "xDistance ：" + xDistance + "---yDistance:" + yDistance);
                //当X轴拖动距离大于Y轴X轴拖动距离证明用户左右滑动--事件交给父类--防止左右滑动一起滑动的问题
                return !(xDistance >= yDistance) && !(yDistance < scaledTouchSlop) && isNeedScroll;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setNeedScroll(boolean isNeedScroll) {
        this.isNeedScroll = isNeedScroll;
    }

    /**
     * Created with the default constructor, so it runs on the looper of the thread that builds the
     * view.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case CODE_TO_START:
                    isScrollToStart = false;
                    break;
                case CODE_TO_END:
                    isScrollToEnd = false;
                    break;
            }

        }
    };
}
