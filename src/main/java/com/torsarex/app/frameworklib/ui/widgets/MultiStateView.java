/*
 * Keeps one content view and three state views as children of one FrameLayout and shows only the
 * one that matches mViewState, hiding the rest with GONE. The constructor inflates and attaches
 * the three state views through super.addView before any XML child arrives. The overridden addView
 * can then treat any other child as mContentView, and the latest such child wins. Every change to
 * a view or to the state ends in setView, which re-applies visibility to all four views.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.R;

/**
 * A frame that shows one of four states: its content (0), an error view (1), an empty view (2) or
 * a loading view (3). The state views come from the msv_errorView / msv_emptyView /
 * msv_loadingView layout attributes or setViewForState; a state with none gets the framework's
 * default layout (the error one has a retry button, ids retry and ll_retry).
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_UNKNOWN = -1;
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private View mContentView;
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    /**
     * The constructor overwrites this with the msv_viewState attribute, or with content when there
     * is none.
     */
    private int mViewState = VIEW_STATE_CONTENT;
    private final LayoutInflater mInflater;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInflater = LayoutInflater.from(context);
        int loadingRes = R.layout.framework_msv_loading;
        int emptyRes = R.layout.framework_msv_empty;
        int errorRes = R.layout.framework_msv_error;
        int state = VIEW_STATE_CONTENT;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
            loadingRes = a.getResourceId(R.styleable.MultiStateView_msv_loadingView, loadingRes);
            emptyRes = a.getResourceId(R.styleable.MultiStateView_msv_emptyView, emptyRes);
            errorRes = a.getResourceId(R.styleable.MultiStateView_msv_errorView, errorRes);
            state = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
            a.recycle();
        }
        // All three state views exist before the first content child is added. So the content
        // check in addView can recognise them from the start.
        mLoadingView = inflateState(loadingRes);
        mEmptyView = inflateState(emptyRes);
        mErrorView = inflateState(errorRes);
        // When this runs mContentView is still null for XML layouts. Each later addView calls
        // setView again, so the content view picks up the right visibility.
        mViewState = state;
        setView();
    }

    private View inflateState(int layoutRes) {
        // The view is inflated with this frame as parent but not attached, so its root gets
        // FrameLayout params from the layout file.
        View v = mInflater.inflate(layoutRes, this, false);
        // super.addView is needed because the field for this view is set only after inflateState
        // returns. The overridden addView would not yet recognise it and would take it as content.
        super.addView(v, -1, v.getLayoutParams());
        return v;
    }

    private boolean isStateView(View view) {
        return view != null && (view == mLoadingView || view == mEmptyView || view == mErrorView);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Any child that is not one of the current state views becomes the content view, including
        // a second content child added later.
        if (!isStateView(child)) {
            mContentView = child;
        }
        super.addView(child, index, params);
        setView();
    }

    public int getViewState() {
        return mViewState;
    }

    public void setViewState(int state) {
        // Setting the current state again does nothing.
        if (state != mViewState) {
            mViewState = state;
            setView();
        }
    }

    /**
     * The view shown for a state (the content view for 0), or null.
     */
    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_LOADING:
                return mLoadingView;
            case VIEW_STATE_CONTENT:
                return mContentView;
            case VIEW_STATE_EMPTY:
                return mEmptyView;
            case VIEW_STATE_ERROR:
                return mErrorView;
            default:
                return null;
        }
    }

    public void setViewForState(int layoutRes, int state) {
        // The view is inflated with attachToRoot false so it gets this frame's layout params, and
        // the overload below attaches it.
        setViewForState(mInflater.inflate(layoutRes, this, false), state);
    }

    public void setViewForState(View view, int state) {
        View old = getView(state);
        // The old view is taken out of the frame unless it is the same view being set again.
        if (old != null && old != view) {
            removeView(old);
        }
        switch (state) {
            case VIEW_STATE_LOADING:
                mLoadingView = view;
                break;
            case VIEW_STATE_EMPTY:
                mEmptyView = view;
                break;
            case VIEW_STATE_ERROR:
                mErrorView = view;
                break;
            case VIEW_STATE_CONTENT:
                mContentView = view;
                break;
            default:
                // For an unknown state getView returned null, so nothing was removed and nothing
                // changes.
                return;
        }
        // A view that already has a parent is not attached again. super.addView stops a state view
        // from being taken as content, and MATCH_PARENT is the fallback when the view has no
        // params.
        if (view.getParent() == null) {
            super.addView(view, -1, view.getLayoutParams() != null ? view.getLayoutParams()
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setView();
    }

    /**
     * Puts a picture and a message on the empty view.
     */
    public void setEmptyView(int drawableRes, String msg) {
        // findFirst returns the first match in depth-first order. Because Button is a TextView
        // subclass, a Button that comes before the label would get the message.
        ImageView icon = findFirst(mEmptyView, ImageView.class);
        TextView text = findFirst(mEmptyView, TextView.class);
        if (icon != null) {
            icon.setImageResource(drawableRes);
        }
        if (text != null) {
            text.setText(msg);
        }
    }

    /**
     * Puts a picture on the error view.
     */
    public void setErrorView(int drawableRes) {
        ImageView icon = findFirst(mErrorView, ImageView.class);
        if (icon != null) {
            icon.setImageResource(drawableRes);
        }
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V findFirst(View root, Class<V> type) {
        if (root == null) {
            return null;
        }
        if (type.isInstance(root)) {
            return (V) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void setView() {
        // All four views are set each time, so at most one is visible. Views still null are
        // skipped.
        show(mContentView, mViewState == VIEW_STATE_CONTENT);
        show(mLoadingView, mViewState == VIEW_STATE_LOADING);
        show(mErrorView, mViewState == VIEW_STATE_ERROR);
        show(mEmptyView, mViewState == VIEW_STATE_EMPTY);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
