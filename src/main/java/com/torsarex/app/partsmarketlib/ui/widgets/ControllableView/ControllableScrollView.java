/*
 * Decides for each move whether this VScrollView takes a drag away from its children, so that it
 * can stop at the offset given to setChangeHeight. onInterceptTouchEvent records the press and
 * leaves horizontal or zero-length moves to the parent class. It intercepts while the scroll
 * offset is below ChangeHeight, and on downward drags it checks the optional inner scrollable
 * view. onTouchEvent then swallows upward drags once the offset equals ChangeHeight. downY keeps
 * the Y of the press and downX its X, while downYY holds the last Y seen and is updated by both
 * methods.
 */
package com.torsarex.app.partsmarketlib.ui.widgets.ControllableView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.torsarex.app.frameworklib.ui.widgets.vsv.VScrollView;

/**
 * 可自动隐藏和显示的ScrollView
 *
 */
public class ControllableScrollView extends VScrollView {
    //记录scrollview 可改变的高度，如果为-1 则不可变
    private int ChangeHeight = -1;
    //记录是否向上滑动
    boolean isUp;
    //记录是否向下滑动
    boolean isDown;

    private ViewConfiguration viewConfiguration;
    private View scrollableView;//指定的在VScrollView内部可以上下滚动的View
    private Context mContext;

    float downY=0,downYY=0,downX=0;

    public ControllableScrollView(Context context) {
        this(context, null);
    }

    public ControllableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        viewConfiguration = ViewConfiguration.get(mContext);
    }

    /**
     * 指定的在VScrollView内部可以上下滚动的View.
     * 此值可用可不用。主要处理：
     * 点击一个ListView，如果ListView内部在上下滑动着，那么，不移动此ControllableScrollView。
     * @param contentInnerScrollableView
     */
    public void setContentInnerScrollableView(View contentInnerScrollableView) {
        this.scrollableView = contentInnerScrollableView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downYY=downY=  ev.getY();
                downX=ev.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                //手指尚未移动时，交给原有逻辑处理
                if (Math.abs(downX-ev.getX())<=0&&0>= Math.abs(downY-ev.getY())) {
                    return super.onInterceptTouchEvent(ev);
                }

                //去掉手势中向左右滑动部分的事件，把剩余向上下滑动的手势加入Scrollview进行处理
                if(Math.abs(downX-ev.getX())>Math.abs(downY-ev.getY())){//下滑过程中向左右滑动，左右滑动时，scrollview 不予自己拦截
                    // Resetting downYY keeps the next vertical delta from including travel made
                    // during the sideways part.
                    downYY=ev.getY();
                    return super.onInterceptTouchEvent(ev);
                }

                // This compares against downY, the Y of the press, not downYY, so the direction
                // reflects the whole gesture.
                isDown=ev.getY()>downY;//如果是向下滑动，则获取此标识（默认情况下，向上滑动时，ev.getY() < downY）

                int scrollY = getScrollY(); //scrollY   为scrollView 已经滑出屏幕的距离
                // For example, with ChangeHeight 300 and scrollY 120, every move is intercepted.
                if(scrollY < ChangeHeight){//滑出屏幕的上部分部分小于
                    return true;
                }
                if(scrollableView != null){//当content中心View存在的时候,即当前ListView存在的时候
                    // Upward drags with an inner view set fall through to the decision of the
                    // parent class.
                    if(isDown){
                        if(ControllableViewUtils.isScrollToTop(scrollableView)){//已经达到顶部，这时候，进行ScrollView的scrollTo操作，下移此ControllableScrollView
                            return true;
                        }else{//还没有达到顶部，这时候，进行scrollableView的上下滚动
                            return false;
                        }
                    }
                }else{//当不存在content中心View的时候,相当于向上滑动
                    if(downYY>ev.getY()){//向上滑动的时候,这时候，直接不拦截此事件过程.非此里的逻辑，故，把决策放在后面。
                        downYY=ev.getY();
                        return false;
                    }
                }
                downYY=ev.getY();
                break;

            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downYY=ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                int scrollY = getScrollY(); //scrollY   为scrollView 已经滑出屏幕的距离
                // Only an exact match applies here; other offsets go to the default handling.
                if(scrollY == ChangeHeight){//scrollView已经到达最上方
                    if(downYY>ev.getY()){//向上滑动的时候,这时候，直接拦截此事件过程
                        downYY=ev.getY();
                        // Returning true without calling super consumes the move, so the view does
                        // not scroll past ChangeHeight.
                        return true;
                    }
                    // Downward moves only refresh the reference and go on to super.
                    downYY=ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onTouchEvent(ev);

    }

    @Override
    public void fling(int velocityY) {
        // Passes the velocity on to VScrollView unchanged.
        super.fling(velocityY);
    }

    public void setChangeHeight(int changeHeight) {
        // The new value applies from the next move event; no scroll happens here.
        this.ChangeHeight = changeHeight;
    }

    public int getChangeHeight() {
        return ChangeHeight;
    }
}
