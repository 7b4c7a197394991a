/*
 * A RecyclerView that paints a pinned header view over its list, such as a group title for the
 * rows below it. The header is measured in onMeasure and placed at the top in onLayout. It is then
 * refreshed from the first visible item position after every layout and every scroll, and drawn
 * last in dispatchDraw so it covers the rows. The adapter, or the adapter wrapped by a
 * BaseHeaderFooterAdapter, supplies the header state and fills the header through
 * IRecyclerTreeViewUpdater. The mHeaderVisible flag, written by updateHeaderView and read by
 * dispatchDraw, decides whether the header is painted. The layout manager must be a
 * LinearLayoutManager, or the casts fail.
 */
package com.torsarex.app.frameworklib.ui.widgets.recyclertreeview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.adapter.BaseHeaderFooterAdapter;

public class RecyclerTreeView extends RecyclerView {

    private static final int MAX_ALPHA = 255;

    private View mHeaderView;
    /**
     * Stays null when the adapter does not implement IRecyclerTreeViewUpdater, and then the header
     * is never shown.
     */
    private IRecyclerTreeViewUpdater mUpdater;

    private boolean mHeaderVisible;

    private int mHeaderWidth;
    private int mHeaderHeight;
    /**
     * Last header state seen in onLayout, starting at -1, so the header is laid out on the first
     * pass that reports any other state.
     */
    private int mOldState = -1;

    public RecyclerTreeView(Context context) {
        super(context);
        init();
    }

    public RecyclerTreeView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public RecyclerTreeView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    private void init() {
        // Each constructor runs this, so the header follows scrolling however the view is created.
        addOnScrollListener(mRecylerTreeViewScrollListener);
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Match-parent width with wrap-content height lets measureChild size the header to the
        // list's width.
        mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        if (mHeaderView != null) {
            // Turns off the fading edge, so no fade is drawn under the pinned header.
            setFadingEdgeLength(0);
        }

        requestLayout();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);

        // Cleared first, so a replaced adapter never leaves its updater behind.
        mUpdater = null;
        if (adapter instanceof BaseAdapter) {
            BaseAdapter baseAdapter = (BaseAdapter) adapter;
            if (baseAdapter instanceof IRecyclerTreeViewUpdater) {
                mUpdater = (IRecyclerTreeViewUpdater) baseAdapter;
            }
        } else if (adapter instanceof BaseHeaderFooterAdapter) {
            BaseHeaderFooterAdapter baseHeaderFooterAdapter = (BaseHeaderFooterAdapter) adapter;
            if (baseHeaderFooterAdapter.getWrappedAdapter() instanceof IRecyclerTreeViewUpdater) {
                mUpdater = (IRecyclerTreeViewUpdater) baseHeaderFooterAdapter.getWrappedAdapter();
            }
        } else if (adapter != null) {
            // Only null, BaseAdapter or BaseHeaderFooterAdapter pass; one that does not provide an
            // IRecyclerTreeViewUpdater sets no updater.
            throw new IllegalArgumentException("The adapter must instanceof IRecyclerTreeViewUpdater.");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mHeaderView != null) {
            // The header is measured with the list's own specs, but it is not added as a child, so
            // this view measures, lays out and draws it by hand.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderWidth = mHeaderView.getMeasuredWidth();
            mHeaderHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
        if (linearLayoutManager != null) {
            final int position = linearLayoutManager.findFirstVisibleItemPosition();

            if (mUpdater != null) {
                int state = mUpdater.getHeaderState(position);

                // Re-pins the header at the top only when the state changes, which avoids a layout
                // on every pass.
                if (mHeaderView != null && state != mOldState) {
                    mOldState = state;
                    mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
                }
            }
            
            // Runs after every layout, so the header follows data changes even when the list does
            // not scroll.
            updateHeaderView(position);
        }
    }

    private OnScrollListener mRecylerTreeViewScrollListener = new OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);
            
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
            if (linearLayoutManager != null) {
                final int position = linearLayoutManager.findFirstVisibleItemPosition();
                updateHeaderView(position);
            }
        }
    };

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (mHeaderVisible) {
            // Drawn after the rows so that it sits on top of them.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    private void updateHeaderView(int position) {
        if (mHeaderView == null) {
            return;
        }
        
        // The updater must also be a BaseAdapter. With one item or none, the header is hidden.
        if (mUpdater == null || ((BaseAdapter)mUpdater).getItemCount() <= 1) {
            mHeaderVisible = false;
            return;
        }

        int state = mUpdater.getHeaderState(position);

        //update view
        if (state != IRecyclerTreeViewUpdater.STATE_GONE) {
            int alpha = MAX_ALPHA;
            // v is the header's top offset, and alpha is its opacity from 0 to MAX_ALPHA; 0 and
            // full opacity mean fully pinned.
            int v = 0;

            if (state == IRecyclerTreeViewUpdater.STATE_VISIBLE_ALL) {
                mUpdater.updateHeader(mHeaderView, position, alpha);

                if (mHeaderView.getTop() != v) {
                    mHeaderView.layout(0, v, mHeaderWidth, mHeaderHeight + v);
                }

                mHeaderVisible = true;

            } else if (state == IRecyclerTreeViewUpdater.STATE_VISIBLE_PART) {

                // Child 0 is the top row on screen, which is being pushed away by the next group.
                View firstChild = getChildAt(0);

                int bottom = 0;
                if (firstChild != null) {
                    bottom = firstChild.getBottom();
                }

                int headerHeight = mHeaderView.getHeight();

                // push the header up and fade it out as the next group approaches
                if (bottom < headerHeight) {
                    // For example, headerHeight 60 and bottom 45 give v = -15 and alpha = 255 * 45
                    // / 60 = 191. When bottom reaches 0, v = -60 and alpha = 0.
                    v = (bottom - headerHeight);
                    alpha = MAX_ALPHA * (headerHeight + v) / headerHeight;
                }

                mUpdater.updateHeader(mHeaderView, position, alpha);

                // Layout is skipped when the top is already in place, which keeps repeated scroll
                // callbacks cheap.
                if (mHeaderView.getTop() != v) {
                    mHeaderView.layout(0, v, mHeaderWidth, mHeaderHeight + v);
                }

                mHeaderVisible = true;
            }
        } else {
            // hidden
            mHeaderVisible = false;
        }
    }

}
