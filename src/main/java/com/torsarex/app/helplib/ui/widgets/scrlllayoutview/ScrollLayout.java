/*
 * Moves its content with vertical scroll offsets rather than layout, so every state is a negative
 * scrollY: the sheet's top sits -scrollY pixels below the view's top. Touches are intercepted once
 * a vertical drag passes the touch slop. Each move then shifts the scroll directly, clamped
 * between the lowest allowed state and fully open. On release the nearest state is chosen and
 * reached through a Scroller driven by computeScroll. finish records the state and fires the
 * listeners, and every scrollTo, animated or not, reports position and progress.
 */
package com.torsarex.app.helplib.ui.widgets.scrlllayoutview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A sheet that slides up and down over a map: fully open (its top at minOffset from the top),
 * half open (its top at maxOffset) or exited (only exitOffset of it shown at the bottom). Dragging
 * moves it; on release it settles on the nearest state.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        /** progress is 0 when half open and 1 when fully open; below 0 towards exit. */
        void onScrollProgressChanged(float progress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    public interface OnExitOrOpenListener {
        void onLayoutExit();

        void onLayoutOpen();
    }

    private final Scroller scroller;
    private final int touchSlop;
    private int minOffset = 0;
    private int maxOffset = 0;
    private int exitOffset = 0;
    private boolean isSupportExit = false;
    private boolean allowHorizontalScroll = true;
    private boolean enable = true;
    private Status currentStatus = Status.CLOSED;
    private OnScrollChangedListener onScrollChangedListener;
    private OnExitOrOpenListener onExitOrOpenListener;
    private float lastY;
    private float downX;
    private float downY;
    /**
     * Set by the first counted move, or by a touch landing during an animation, and cleared when
     * the gesture ends; release settles only while it is true.
     */
    private boolean dragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    public void setOnExitOrOpen(OnExitOrOpenListener listener) {
        this.onExitOrOpenListener = listener;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    /** scrollY of each state: the sheet is moved down by -scrollY. */
    private int openY() {
        return -minOffset;
    }

    private int closeY() {
        return -maxOffset;
    }

    private int exitY() {
        // Uses the larger of the laid-out and measured heights, so it has a value after measure
        // but before layout. Example: height 1000 and exitOffset 150 give scrollY -850, leaving
        // 150 px of the sheet on screen.
        return -(Math.max(getHeight(), getMeasuredHeight()) - exitOffset);
    }

    public void setToOpen() {
        scrollTo(0, openY());
        finish(Status.OPENED);
    }

    public void setToClosed() {
        scrollTo(0, closeY());
        finish(Status.CLOSED);
    }

    public void setToExit() {
        if (!isSupportExit) {
            return;
        }
        // Before layout the height is 0 and exitY would be off, so the jump is posted to the
        // view's message queue to run later.
        if (getHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0, exitY());
                    finish(Status.EXIT);
                }
            });
            return;
        }
        scrollTo(0, exitY());
        finish(Status.EXIT);
    }

    public void scrollToAllOpen() {
        smoothTo(openY(), Status.OPENED);
    }

    public void scrollToClose() {
        smoothTo(closeY(), Status.CLOSED);
    }

    public void scrollToExit() {
        if (!isSupportExit) {
            return;
        }
        smoothTo(exitY(), Status.EXIT);
    }

    /**
     * The state the running animation will end in. It is null when no animation is pending, which
     * keeps computeScroll from calling finish more than once per animation.
     */
    private Status target;

    private void smoothTo(int y, Status status) {
        target = status;
        int dy = y - getScrollY();
        // The duration is the distance in pixels clamped to 100–400 ms: 50 px takes 100 ms, 250 px
        // takes 250 ms and 600 px takes 400 ms.
        scroller.startScroll(0, getScrollY(), 0, dy, Math.max(100, Math.min(400, Math.abs(dy))));
        invalidate();
        // With no distance to travel, the animation is cancelled and the state is reported at once
        // instead of after the 100 ms minimum.
        if (dy == 0) {
            scroller.forceFinished(true);
            finish(status);
        }
    }

    private void finish(Status status) {
        // Clearing target first keeps computeScroll from finishing the same animation again.
        target = null;
        Status before = currentStatus;
        currentStatus = status;
        // onScrollFinished fires on every call, even when the state is unchanged. The exit/open
        // listener fires only on a change into EXIT, or out of EXIT into either other state.
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollFinished(status);
        }
        if (onExitOrOpenListener != null && before != status) {
            if (status == Status.EXIT) {
                onExitOrOpenListener.onLayoutExit();
            } else if (before == Status.EXIT) {
                onExitOrOpenListener.onLayoutOpen();
            }
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current position and asks for another frame; the
        // state is reported once the Scroller reaches its end.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished() && target != null) {
                finish(target);
            }
        } else if (target != null) {
            finish(target);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        if (onScrollChangedListener != null) {
            // Listeners get the sheet's top as a positive offset, the negation of scrollY.
            onScrollChangedListener.onChildScroll(-y);
            int range = maxOffset - minOffset;
            if (range != 0) {
                // Progress maps closeY to 0 and openY to 1. Example with minOffset 100 and
                // maxOffset 500: range is 400, so scrollY -500 gives (500-500)/-400 = 0, -100
                // gives 1, and -850 gives -0.875. Equal offsets skip the call, avoiding division
                // by zero.
                onScrollChangedListener.onScrollProgressChanged((float) (-y - maxOffset) / -range);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                // A touch landing while the sheet animates stops it where it is, drops its pending
                // state and takes the gesture, so the finger catches the sheet mid-flight.
                dragging = !scroller.isFinished();
                if (dragging) {
                    scroller.forceFinished(true);
                    target = null;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(ev.getY() - downY);
                float dx = Math.abs(ev.getX() - downX);
                // Only vertical travel is tested against the slop. When horizontal scrolling is
                // allowed, the move must also be more vertical than horizontal, which leaves
                // horizontal swipes to the children.
                if (dy > touchSlop && (dy > dx || !allowHorizontalScroll)) {
                    dragging = true;
                    // lastY restarts here so the first drag step measures from the intercept
                    // point, and the sheet does not jump by the slop distance.
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive delta, which raises scrollY towards openY
                // and moves the sheet up.
                int delta = (int) (lastY - event.getY());
                lastY = event.getY();
                int low = isSupportExit ? exitY() : closeY();
                // Clamps between the lowest reachable state (exit if supported, else half open)
                // and fully open. Example with openY -100 and low -850: scrollY -120 plus delta 50
                // gives -70, clamped to -100.
                int y = Math.max(low, Math.min(openY(), getScrollY() + delta));
                scrollTo(0, y);
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap without movement does not settle, so the sheet stays where it is.
                if (dragging) {
                    settle();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** Settles on the state nearest to where the drag left the sheet. */
    private void settle() {
        int y = getScrollY();
        int toOpen = Math.abs(y - openY());
        int toClose = Math.abs(y - closeY());
        // MAX_VALUE keeps exit out of the comparison when it is not supported.
        int toExit = isSupportExit ? Math.abs(y - exitY()) : Integer.MAX_VALUE;
        // Ties go to fully open first, then half open. Example with openY -100 and closeY -500:
        // scrollY -300 is 200 from both, so the sheet opens.
        if (toOpen <= toClose && toOpen <= toExit) {
            scrollToAllOpen();
        } else if (toClose <= toExit) {
            scrollToClose();
        } else {
            scrollToExit();
        }
    }
}
