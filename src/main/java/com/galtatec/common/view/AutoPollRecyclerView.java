/*
 * Once start() is called, scrolls its content 2 px along both axes every 16 ms, about 125 px a
 * second. It pauses while touched and resumes on release or when reattached to a window.
 */
package com.galtatec.common.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动匀速滚动的列表（滚动公告）：start 后每 16ms 滚动 2px，按住时暂停。
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long DELAY = 16;
    private boolean running;
    /**
     * Set by start() and never cleared, so once started, releasing a touch restarts scrolling even
     * after stop().
     */
    private boolean canRun;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (running && canRun) {
                scrollBy(2, 2);
                postDelayed(this, DELAY);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (running) {
            // Removing the pending task first keeps two copies from running, which would double
            // the speed.
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(task, DELAY);
    }

    public void stop() {
        running = false;
        removeCallbacks(task);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running && canRun) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The task is dropped but running is kept, so onAttachedToWindow resumes the scroll.
        removeCallbacks(task);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (canRun) {
                    start();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }
}
