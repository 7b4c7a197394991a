/*
 * The outer list is laid out as headers, then the wrapped adapter's items, then footers, and every
 * position and view type is translated between the two numberings here. Header and footer views
 * are handed to RecyclerView as they are, inside FixedViewHolder, and are never bound; all other
 * holders are created and bound by the wrapped adapter. When attached to a GridLayoutManager, the
 * span lookup is wrapped so headers and footers fill a whole row.
 */
package com.torsarex.app.frameworklib.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and shows header views before and footer views after its items. Changes
 * that the wrapped adapter announces are passed on shifted by the header count.
 */
public class BaseHeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types start at Integer.MIN_VALUE / 2 (-1073741824) and footer types 100000 above it,
     * so up to 100000 headers fit before the ranges meet; the wrapped adapter's view types must
     * stay out of both ranges.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE / 2;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2 + 100000;

    private final RecyclerView.Adapter mWrappedAdapter;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    /**
     * Set on attach and used only to tell whether the list is computing its layout.
     */
    private RecyclerView mRecyclerView;

    public BaseHeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.mWrappedAdapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A change announced while the list lays itself out (a row's bind that sets a
                // check box whose listener reloads the list) is passed on once the layout is done.
                if (mRecyclerView != null && mRecyclerView.isComputingLayout()) {
                    mRecyclerView.post(BaseHeaderFooterAdapter.this::notifyDataSetChanged);
                } else {
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Example: with 2 headers, a change at inner position 3 is reported at outer
                // position 5.
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are not translated; the whole list is refreshed instead.
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return mWrappedAdapter;
    }

    public int getHeadersCount() {
        return mHeaders.size();
    }

    public int getFootersCount() {
        return mFooters.size();
    }

    public void addHeader(View view) {
        // A view already present is ignored, and a new header goes after the existing ones.
        if (!mHeaders.contains(view)) {
            mHeaders.add(view);
            notifyDataSetChanged();
        }
    }

    public void addFooter(View view) {
        if (!mFooters.contains(view)) {
            mFooters.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeFooter(View view) {
        if (mFooters.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public View getHeader(int index) {
        // Out-of-range indexes return null instead of throwing.
        return index >= 0 && index < mHeaders.size() ? mHeaders.get(index) : null;
    }

    public View getFooter(int index) {
        return index >= 0 && index < mFooters.size() ? mFooters.get(index) : null;
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mWrappedAdapter.getItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 5 items and 1 footer: position 1 gives TYPE_HEADER_BASE + 1,
        // position 4 gives the wrapped type of inner position 2, and position 7 gives
        // TYPE_FOOTER_BASE.
        int headers = mHeaders.size();
        int inner = mWrappedAdapter.getItemCount();
        if (position < headers) {
            return TYPE_HEADER_BASE + position;
        }
        if (position < headers + inner) {
            return mWrappedAdapter.getItemViewType(position - headers);
        }
        return TYPE_FOOTER_BASE + (position - headers - inner);
    }

    private boolean isHeaderType(int viewType) {
        // Bounded by the current count, so the type of a removed footer is no longer recognised
        // and would be passed to the wrapped adapter.
        return viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaders.size();
    }

    private boolean isFooterType(int viewType) {
        return viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + mFooters.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderType(viewType)) {
            // The view type encodes the index, so the stored View itself becomes the holder's item
            // view; detach first takes it out of any previous parent, as a view can have only one.
            return new FixedViewHolder(detach(mHeaders.get(viewType - TYPE_HEADER_BASE)));
        }
        if (isFooterType(viewType)) {
            return new FixedViewHolder(detach(mFooters.get(viewType - TYPE_FOOTER_BASE)));
        }
        return mWrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Layout params that are not RecyclerView.LayoutParams are replaced by full-width params
        // keeping the old height; e.g. params of height 120 become MATCH_PARENT by 120, and a view
        // without params gets WRAP_CONTENT.
        if (view.getLayoutParams() == null || !(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            int height = view.getLayoutParams() != null ? view.getLayoutParams().height : ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            // Header and footer views keep whatever content they were given; nothing is bound.
            return;
        }
        mWrappedAdapter.onBindViewHolder(holder, position - mHeaders.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only applies when the GridLayoutManager is set before the adapter is attached; the
        // lookup present at that moment is kept as the inner one.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (isHeaderType(type) || isFooterType(type)) {
                        // Example with 3 spans: each header and footer takes 3 spans, while items
                        // ask the inner lookup with their inner position, or take 1 span when
                        // there is none.
                        return grid.getSpanCount();
                    }
                    return inner != null ? inner.getSpanSize(position - mHeaders.size()) : 1;
                }
            });
        }
    }

    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
