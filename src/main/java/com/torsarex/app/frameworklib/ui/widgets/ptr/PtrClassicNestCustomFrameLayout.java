/*
 * Pull-to-refresh layout with the classic header that inspects each gesture in dispatchTouchEvent.
 * Once a gesture reads as sideways, the rest of it goes through dispatchTouchEventSupper instead
 * of the pull handling. The direction is judged once per gesture: ACTION_DOWN clears the flags,
 * the first move past the touch slop decides, and the end of a sideways gesture clears them again.
 */
package com.torsarex.app.frameworklib.ui.widgets.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Pull-to-refresh layout with the app's classic header for content nested in horizontal
 * scrollers: a gesture that starts sideways is left to the child and does not pull.
 */
public class PtrClassicNestCustomFrameLayout extends PtrFrameLayout {

    private PtrClassicCustomHeader mPtrClassicHeader;
    private float startX;
    private float startY;
    /**
     * True from the move that judged the gesture sideways until that gesture ends; while it is
     * true every event bypasses the pull handling.
     */
    private boolean mIsHorizontalMove;
    /**
     * Whether this gesture's direction has been decided; it is set once, so later moves cannot
     * switch the direction.
     */
    private boolean isDeal;
    private int mTouchSlop;

    public PtrClassicNestCustomFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicNestCustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicNestCustomFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mPtrClassicHeader = new PtrClassicCustomHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
    }

    public PtrClassicCustomHeader getHeader() {
        return mPtrClassicHeader;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                mIsHorizontalMove = false;
                isDeal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDeal) {
                    float dx = Math.abs(ev.getX() - startX);
                    float dy = Math.abs(ev.getY() - startY);
                    // With a slop of 8 px, a move of dx 20 and dy 5 passes the slop and counts as
                    // sideways, while dx 5 and dy 6 passes neither and the decision waits.
                    if (dx > mTouchSlop || dy > mTouchSlop) {
                        mIsHorizontalMove = dx > dy;
                        isDeal = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsHorizontalMove) {
                    mIsHorizontalMove = false;
                    isDeal = false;
                    return dispatchTouchEventSupper(ev);
                }
                break;
            default:
                break;
        }
        // Both a decided vertical gesture and a still undecided one reach the pull handling below.
        if (mIsHorizontalMove) {
            return dispatchTouchEventSupper(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
