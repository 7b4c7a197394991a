/*
 * Shows a subclass's rows plus one footer row, shown only when the footer is enabled and the list
 * is not empty. The footer's text follows the paging state: loading, ended or failed. Binding the
 * footer while idle, with pages left, is what asks the OnLoadMoreListener for the next page, and
 * requestPage sets the state to loading first. The caller reports each page through loadingSuccess
 * or loadingFail, which set the list, the state and the footer for the next round.
 */
package com.torsarex.app.technicianlib.ui.widgets.recylerviewhelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with a load-more footer: loadingStart(page) / loadingSuccess(list,
 * pageCount) / loadingFail() page the list; page 1 replaces it, later pages are appended. When the
 * footer comes into view and more pages remain, the {@link OnLoadMoreListener} is asked for the
 * next page; after a failed page a tap on the footer asks for it again.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer's view type; the types that getCusItemViewType returns must differ from it, or
     * their rows would be built and bound as footers.
     */
    public static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_END = 2;
    private static final int STATE_FAIL = 3;

    protected Context mContext;
    private List<T> mList;
    private OnLoadMoreListener onLoadMoreListener;
    private int currentPage;
    /**
     * The page asked for most recently; loadingSuccess credits its rows to this page, and a retry
     * asks for it again.
     */
    private int loadingPage = 1;
    private int pageCount;
    private int state = STATE_IDLE;
    private boolean showFooter;
    private boolean footerEnabled = true;

    public BaseAdapter(Context context, List<T> list) {
        this.mContext = context;
        // The given list is kept as it is, not copied, so clearList empties the caller's list too;
        // setList does the same.
        this.mList = list == null ? new ArrayList<T>() : list;
    }

    protected abstract RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType);

    protected abstract void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position);

    protected int getCusItemViewType(int position) {
        return 0;
    }

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        this.mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void loadingStart(int page) {
        loadingPage = page;
        state = STATE_LOADING;
        // Only a first page calls the listener here; later pages are asked for by the footer when
        // it is bound.
        if (page <= 1 && onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore(false, page);
        }
    }

    public void loadingSuccess(List<T> list, int pageCount) {
        loadingSuccess(list, pageCount, true);
    }

    /**
     * showEnd: whether the footer stays after the last page.
     */
    public void loadingSuccess(List<T> list, int pageCount, boolean showEnd) {
        currentPage = loadingPage;
        this.pageCount = pageCount;
        // Copies the page, so the caller's list is not kept; null counts as an empty page.
        List<T> items = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        if (currentPage <= 1) {
            mList = items;
        } else {
            if (mList == null) {
                mList = new ArrayList<T>();
            }
            mList.addAll(items);
        }
        // With pageCount 3, page 2 leaves the state idle so the footer will ask for page 3, and
        // page 3 ends the list; a pageCount of 0 or less ends it at once.
        state = currentPage < pageCount ? STATE_IDLE : STATE_END;
        // The footer needs items; after the last page it stays, showing the end text, only when
        // showEnd is true.
        showFooter = footerEnabled && !mList.isEmpty() && (state != STATE_END || showEnd);
        notifyDataSetChanged();
    }

    /**
     * As loadingSuccess(list, pageCount); the list ends once reachedPage is at pageCount.
     */
    public void loadingSuccess(List<T> list, int pageCount, int reachedPage) {
        loadingSuccess(list, pageCount, true);
        // Ends the list even when the page just loaded is below pageCount, for example reachedPage
        // 5 with pageCount 5 after page 2 loaded.
        if (reachedPage >= pageCount) {
            state = STATE_END;
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * No footer under the list.
     */
    public void stateDefaultState() {
        // Stays in force for later loadingSuccess and loadingFail calls until stateLoadingState is
        // called.
        footerEnabled = false;
        showFooter = false;
        notifyDataSetChanged();
    }

    /**
     * The footer pages the list.
     */
    public void stateLoadingState() {
        footerEnabled = true;
        showFooter = mList != null && !mList.isEmpty();
        notifyDataSetChanged();
    }

    public void loadingFail() {
        state = STATE_FAIL;
        // The failed page stays in loadingPage, so a tap on the footer asks for it again.
        showFooter = footerEnabled && mList != null && !mList.isEmpty();
        notifyDataSetChanged();
    }

    private int dataCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemCount() {
        return dataCount() + (showFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showFooter && position == dataCount()) {
            return TYPE_FOOTER;
        }
        return getCusItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterHolder(footer);
        }
        return onCusCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            TextView footer = (TextView) holder.itemView;
            // Listeners are reset on every bind because RecyclerView reuses footer holders across
            // states.
            if (state == STATE_END) {
                footer.setText("没有更多了");
                footer.setOnClickListener(null);
            } else if (state == STATE_FAIL) {
                footer.setText("加载失败，点击重试");
                footer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPage(true, loadingPage);
                    }
                });
            } else {
                footer.setText("加载中…");
                footer.setOnClickListener(null);
                // The state test keeps a rebound footer from asking twice while a page is in
                // flight, and after a failure no request follows until the tap.
                if (state == STATE_IDLE && currentPage < pageCount) {
                    requestPage(false, currentPage + 1);
                }
            }
            return;
        }
        onCusBindViewHolder(holder, position);
    }

    private void requestPage(boolean isReload, int page) {
        loadingPage = page;
        state = STATE_LOADING;
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore(isReload, page);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
