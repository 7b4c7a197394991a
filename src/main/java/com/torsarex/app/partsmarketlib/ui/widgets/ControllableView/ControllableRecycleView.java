/*
 * Changes touch dispatch so this RecyclerView, when at its top edge, passes downward drags to its
 * parent and scrolls itself for upward drags. Once it can scroll up, it keeps vertical drags from
 * its parent. downYY follows the finger's last Y during a drag, and downX holds the X of the
 * press. A press resets both, each move is compared against them, and a release lets the parent
 * intercept again.
 */
package com.torsarex.app.partsmarketlib.ui.widgets.ControllableView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可控制的RecycleView
 *
 */
public class ControllableRecycleView extends RecyclerView {
    float downYY=0,downY=0,downX=0;
    public ControllableRecycleView(Context context) {
        super(context);
    }

    public ControllableRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControllableRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downYY=downY=ev.getY();
                downX=ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!this.canScrollVertically(-1)) {//在最顶部,无法再向上滑动了
                    if(downYY<ev.getY()){//允许ScrollView拦截
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return super.dispatchTouchEvent(ev);
                    }
                    // Here the finger has moved up or held still, so the content scrolls by that
                    // distance. For example, downYY 500 and Y 480 give scrollBy(0, 20).
                    scrollBy(0, -(int) (ev.getY() - downYY));
                    // Advancing the reference means the next move scrolls only by its own delta,
                    // not by the total since the press.
                    downYY = ev.getY();
                    // Once the list has left its top, a copy of this event sent as ACTION_DOWN
                    // lets RecyclerView's own drag handling start from this point instead of from
                    // the original press.
                    if (this.canScrollVertically(-1)) {
                        // Restart the default handling from the current position.
                        MotionEvent down = MotionEvent.obtain(ev);
                        down.setAction(MotionEvent.ACTION_DOWN);
                        super.dispatchTouchEvent(down);
                        down.recycle();
                    }
                    return true;//事件拦截
                } else if (Math.abs(downX - ev.getX()) <= Math.abs(downYY - ev.getY())) {//上下滑动时
                    //不允许父控件拦截自身的scroll事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return super.dispatchTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                // Each gesture ends by letting the parent intercept again, so a claim made by an
                // earlier move does not carry over to the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);//原有事件逻辑
    }

}
