/*
 * A RecyclerView that, while its first item is fully visible, handles upward drags itself by
 * scrolling its content by the finger's travel, and lets the parent intercept downward drags. Once
 * that scroll takes it off the top, it restarts default RecyclerView handling, keeping mostly
 * vertical drags from the parent and leaving mostly horizontal drags open to it. onScrolled keeps
 * the shared isTop flag, which dispatchTouchEvent reads on each move.
 */
package com.torsarex.app.userlib.ui.widgets.ControllableView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ControllableRecycleView extends RecyclerView {

    /**
     * True while item 0 is completely visible; it starts true before any scroll has happened.
     */
    private boolean isTop = true;
    float downYY=0;
    float downY=0;
    float downX=0;

    public ControllableRecycleView(Context context) {
        super(context);
    }

    public ControllableRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControllableRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downYY=downY=event.getY();
                downX=event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if(isTop){
                    // The finger moved down since the last move, so the parent may intercept and
                    // the list dispatches the event as usual.
                    if(downYY<event.getY()){
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return super.dispatchTouchEvent(event);
                    }else{
                        // Scrolls by the finger's travel since the last move: downYY 500 and y 480
                        // give scrollBy(0, 20), moving the content up 20 pixels. downYY then
                        // follows the finger so the next move adds only new travel.
                        scrollBy(0,0-(int)(event.getY()-downYY));
                        downYY = event.getY();
                        // isTop is read again after scrolling; once it is false, a copy of this
                        // event sent as ACTION_DOWN lets the default handler start a drag from
                        // here.
                        if(!isTop){
                            // Restart the default handling from the current position.
                            MotionEvent down = MotionEvent.obtain(event);
                            down.setAction(MotionEvent.ACTION_DOWN);
                            super.dispatchTouchEvent(down);
                            down.recycle();
                        }
                        return true;
                    }
                }else{
                    // Mostly horizontal moves leave the parent free to intercept and fall through
                    // to the default dispatch.
                    if(Math.abs(downX-event.getX())> Math.abs(downYY-event.getY())){
                    }else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return super.dispatchTouchEvent(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(event);
    }




    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The layout manager must be a LinearLayoutManager, or this cast throws.
        if(((LinearLayoutManager)getLayoutManager()).findFirstCompletelyVisibleItemPosition()==0){
            isTop = true;
        }else{
            isTop = false;
        }
    }
}
