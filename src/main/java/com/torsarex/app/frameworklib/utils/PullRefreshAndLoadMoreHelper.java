package com.torsarex.app.frameworklib.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.adapter.BaseHeaderFooterAdapter;
import com.torsarex.app.frameworklib.ui.widgets.LoadMoreView;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrDefaultHandler;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging of a RecyclerView list: pull to refresh (page 1), load the next page when the list is
 * scrolled to its end, and the first-load / empty / error states on a MultiStateView.
 * <p>
 * The screen calls loadingStart(page), which asks the listener's loadListData(page); the reply
 * goes back through loadingSuccess(list, pageCount) or loadingFail(msg). Page 1 replaces the
 * adapter's list, later pages are appended; no more pages are asked for once the current page
 * reaches pageCount.
 */
public class PullRefreshAndLoadMoreHelper<T> {

    public interface OnPullRefreshAndLoadMoreListener {
        void loadListData(int page);

        boolean checkCanDoRefresh();
    }

    private final Context mContext;
    private final RecyclerView mRecyclerView;
    public BaseAdapter contentAdapter;
    private final BaseHeaderFooterAdapter mBaseAdapter;
    private final OnPullRefreshAndLoadMoreListener mListener;

    private PtrFrameLayout mPtrFrameLayout;
    private MultiStateView mMultiStateView;
    private LoadMoreView mLoadMoreView;
    private RecyclerView.OnScrollListener mExtraScrollListener;

    private int mCurrentPage = 1;
    private int mLoadingPage = 1;
    private int mPageCount = 1;
    private boolean isLoading = false;
    private boolean isFirstLoad = true;
    private String mStatusEndTxt;

    public PullRefreshAndLoadMoreHelper(Context context, RecyclerView recyclerView, BaseAdapter adapter,
                                        OnPullRefreshAndLoadMoreListener listener) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.contentAdapter = adapter;
        this.mListener = listener;
        // screens may build their adapter on a list they fill only from the first reply (still null)
        if (adapter.getList() == null) {
            adapter.setList(new ArrayList());
        }
        this.mBaseAdapter = new BaseHeaderFooterAdapter(adapter);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        recyclerView.setAdapter(mBaseAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (mExtraScrollListener != null) {
                    mExtraScrollListener.onScrollStateChanged(rv, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (mExtraScrollListener != null) {
                    mExtraScrollListener.onScrolled(rv, dx, dy);
                }
                if (dy > 0 && isAtEnd()) {
                    loadNextPage();
                }
            }
        });
    }

    public BaseHeaderFooterAdapter getBaseAdapter() {
        return mBaseAdapter;
    }

    public LoadMoreView getLoadMoreView() {
        return mLoadMoreView;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setPage(int page) {
        this.mCurrentPage = page;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Pull down on ptr refreshes page 1 (when the listener and the list's scroll position allow).
     */
    public void addPullToRefrensh(PtrFrameLayout ptrFrameLayout) {
        this.mPtrFrameLayout = ptrFrameLayout;
        if (ptrFrameLayout == null) {
            return;
        }
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return !(isLoading && mLoadingPage > 1) && mListener.checkCanDoRefresh()
                        && PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadPage(1);
            }
        });
    }

    /**
     * The multi-state view shows the loading view while the first page loads, the error view
     * (its retry button loads page 1 again) when it fails and the empty view when it is empty.
     */
    public void setFirstLoadingAndFailViewDefault(MultiStateView multiStateView) {
        setFirstLoadingAndFailView(multiStateView);
        if (multiStateView == null) {
            return;
        }
        View errorView = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        if (errorView != null) {
            View retry = errorView.findViewById(R.id.retry);
            View.OnClickListener retryClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetView();
                    loadingStart(1);
                }
            };
            if (retry != null) {
                retry.setOnClickListener(retryClick);
            } else {
                errorView.setOnClickListener(retryClick);
            }
        }
    }

    public void setFirstLoadingAndFailViewDefault(MultiStateView multiStateView, int loadingLayout,
                                                  int emptyLayout, int errorLayout) {
        if (multiStateView != null) {
            if (loadingLayout != 0) {
                multiStateView.setViewForState(loadingLayout, MultiStateView.VIEW_STATE_LOADING);
            }
            if (emptyLayout != 0) {
                multiStateView.setViewForState(emptyLayout, MultiStateView.VIEW_STATE_EMPTY);
            }
            if (errorLayout != 0) {
                multiStateView.setViewForState(errorLayout, MultiStateView.VIEW_STATE_ERROR);
            }
        }
        setFirstLoadingAndFailViewDefault(multiStateView);
    }

    /**
     * Like setFirstLoadingAndFailViewDefault, but the screen wires its own retry button.
     */
    public void setFirstLoadingAndFailView(MultiStateView multiStateView) {
        this.mMultiStateView = multiStateView;
    }

    public void addLoadMoreView() {
        addLoadMoreView(0);
    }

    /**
     * Adds the load-more footer; height 0 keeps its own height.
     */
    public void addLoadMoreView(int height) {
        if (mLoadMoreView == null) {
            mLoadMoreView = new LoadMoreView(mContext);
            mLoadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
            if (mStatusEndTxt != null) {
                mLoadMoreView.setEndText(mStatusEndTxt);
            }
            mLoadMoreView.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
                @Override
                public void retryLoad() {
                    loadPage(mLoadingPage);
                }

                @Override
                public void loadNext() {
                    loadNextPage();
                }
            });
            mLoadMoreView.setVisibility(View.GONE);
            mBaseAdapter.addFooter(mLoadMoreView);
        }
    }

    public void addHeader(View view) {
        mBaseAdapter.addHeader(view);
    }

    public void addFooter(View view) {
        mBaseAdapter.addFooter(view);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        this.mExtraScrollListener = listener;
    }

    /**
     * Text shown under the list once everything is loaded.
     */
    public void setStatusEndTxt(String text) {
        this.mStatusEndTxt = text;
        if (mLoadMoreView != null) {
            mLoadMoreView.setEndText(text);
        }
    }

    public void setDefaultLoadMoreViewTextColor(int color) {
        addLoadMoreView();
        mLoadMoreView.setTextColor(color);
    }

    public void showEndImage(boolean show) {
        showEndImage(show, R.drawable.framework_list_end, null, 0, 0);
    }

    public void showEndImage(boolean show, int res, String text, int width, int height) {
        addLoadMoreView();
        mLoadMoreView.showEndImage(show, res, text, width, height);
    }

    /**
     * Back to the first-load state: the next loadingStart(1) shows the loading view again. The
     * screens empty the adapter's list just before, so the list is told of it here.
     */
    public void resetView() {
        isFirstLoad = true;
        isLoading = false;
        mCurrentPage = 1;
        mPageCount = 1;
        if (mLoadMoreView != null) {
            mLoadMoreView.setVisibility(View.GONE);
        }
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the page; on a first load with an empty list the loading view is shown.
     */
    public void loadingStart(int page) {
        if (page <= 1 && isFirstLoad && mMultiStateView != null && contentAdapter.getItemCount() == 0) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        loadPage(page);
    }

    /**
     * Reloads page 1 without the loading view (the list stays as it is until the reply).
     */
    public void refreshOnly() {
        loadPage(1);
    }

    private void loadPage(int page) {
        isLoading = true;
        mLoadingPage = page;
        if (page > 1 && mLoadMoreView != null) {
            mLoadMoreView.setVisibility(View.VISIBLE);
            mLoadMoreView.changeStatus(LoadMoreView.STATUS_LOADING);
        }
        mListener.loadListData(page);
    }

    private void loadNextPage() {
        if (!isLoading && mCurrentPage < mPageCount) {
            loadPage(mCurrentPage + 1);
        }
    }

    private boolean isAtEnd() {
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        int last = -1;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            for (int p : positions) {
                last = Math.max(last, p);
            }
        }
        return last >= 0 && last >= mBaseAdapter.getItemCount() - 1 - mBaseAdapter.getFootersCount();
    }

    @SuppressWarnings("unchecked")
    public void loadingSuccess(List list, int pageCount) {
        isLoading = false;
        isFirstLoad = false;
        mCurrentPage = mLoadingPage;
        mPageCount = pageCount;
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }
        // copied first: the screen may pass the adapter's own list (or the one it was built with)
        // (the adapter's own list itself means the screen has filled it already)
        if (list != contentAdapter.getList()) {
            List items = list == null ? new ArrayList() : new ArrayList(list);
            if (mCurrentPage <= 1) {
                contentAdapter.getList().clear();
            }
            contentAdapter.getList().addAll(items);
        }
        contentAdapter.notifyDataSetChanged();
        if (mLoadMoreView != null) {
            boolean empty = contentAdapter.getItemCount() == 0;
            mLoadMoreView.setVisibility(empty ? View.GONE : View.VISIBLE);
            mLoadMoreView.changeStatus(mCurrentPage < mPageCount ? LoadMoreView.STATUS_NORMAL : LoadMoreView.STATUS_END);
        }
        setDataEmpty();
    }

    /**
     * Same as loadingSuccess(list, pageCount); updateNum is the count of new items that the
     * screen announces itself.
     */
    public void loadingSuccess(List list, int pageCount, Object updateNum) {
        loadingSuccess(list, pageCount);
    }

    /**
     * A failed first page shows the error view (or keeps the list when it has items); a failed
     * later page turns the footer into "tap to retry".
     */
    public void loadingFail(String msg) {
        isLoading = false;
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }
        if (mLoadingPage > 1) {
            if (mLoadMoreView != null) {
                mLoadMoreView.setVisibility(View.VISIBLE);
                mLoadMoreView.changeStatus(LoadMoreView.STATUS_FAIL);
            }
            return;
        }
        if (mMultiStateView != null) {
            mMultiStateView.setViewState(contentAdapter.getItemCount() == 0
                    ? MultiStateView.VIEW_STATE_ERROR : MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    /**
     * Shows the empty view when the list has no items, otherwise the list.
     */
    public void setDataEmpty() {
        if (mMultiStateView != null) {
            mMultiStateView.setViewState(contentAdapter.getItemCount() == 0
                    ? MultiStateView.VIEW_STATE_EMPTY : MultiStateView.VIEW_STATE_CONTENT);
        }
    }
}
