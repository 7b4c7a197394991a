/*
 * A vertical scroll view that shares drags with an inner scrolling child around the ChangeHeight
 * scroll offset. Below that offset it intercepts vertical drags and scrolls itself; at or past it,
 * upward drags are not intercepted so children get them. When it sits exactly at that offset,
 * upward drags reaching its own onTouchEvent are consumed without scrolling. Both touch methods
 * share downYY, the last Y seen, to tell an upward move (Y falling) from a downward one; with the
 * default -1 the below-offset branch runs only for a negative scrollY.
 */
package com.torsarex.app.userlib.ui.widgets.ControllableView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.torsarex.app.frameworklib.ui.widgets.vsv.VScrollView;

/**
 * 【演示】通过onInterceptTouchEvent来拦截Touch事件：实现可控区域的ScrollView
 */
public class ControllableScrollView extends VScrollView {
    private ViewConfiguration viewConfiguration;
    private Context mContext;
    private int ChangeHeight = -1;
    float downY=0;
    float downYY=0;
    float downX=0;

    public ControllableScrollView(Context context) {
        this(context, null);
    }

    public ControllableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        viewConfiguration = ViewConfiguration.get(context);


    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downYY=downY=ev.getY();
                downX=ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // No movement at all since ACTION_DOWN, so the default intercept logic decides.
                if(Math.abs(downX-ev.getX())<=0&&0>=Math.abs(downY-ev.getY())){
                    break;
                }
                // Horizontal travel from the down point that exceeds vertical travel is left to
                // the default intercept logic.
                if(Math.abs(downX-ev.getX())> Math.abs(downY-ev.getY())){
                    downYY = ev.getY();
                    break;
                }

                if(this.getScrollY()<ChangeHeight){
                    //scrollview 没有滚动到 rv 时，拦截向上滑动事件。
                    return true;
                }
                // At or past ChangeHeight, an upward move is not intercepted; downward moves fall
                // through to the default logic.
                if(downYY>ev.getY()){
                    downYY = ev.getY();
                    return false;
                }
                downYY = ev.getY();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downYY=ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with ChangeHeight 600, a drag at scrollY 300 scrolls normally; at
                // exactly 600 an upward move returns true without calling super, so the view stays
                // at 600.
                if(this.getScrollY()!= ChangeHeight){
                    break;
                }
                if(downYY>ev.getY()){
                    downYY = ev.getY();
                    return true;
                }
                downYY = ev.getY();
                break;
        }
        return super.onTouchEvent(ev);
    }



    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
    }


    /**
     * Scroll offset, in pixels, at which drags pass to the child; it stays -1 until this is
     * called.
     */
    public void setChangeHeight(int height){
        this.ChangeHeight = height;
    }

    public int getChangeHeight(){
      return  this.ChangeHeight;
    }


}
