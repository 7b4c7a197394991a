/*
 * Picks a view type for each item from the exact class of the object getItem returns. The view
 * type is that class's index in the registration list, and the factory at the same index builds
 * the row. The header marker, null items and unregistered classes all get an empty FrameLayout
 * row.
 */
package com.torsarex.app.partsmarketlib.ui.widgets.pullzoomrecylerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 按条目的类型建行的 RecyclerView.Adapter：addViewType 为一种数据类登记建行的工厂，
 * getItem 给出每个位置的数据，ITEM_HEADER 位置是一块空的头部。
 */
public abstract class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ViewHolder> {

    /**
     * Compared by identity; getItem is expected to return this very object for the header
     * position.
     */
    public static final Object ITEM_HEADER = new Object();
    private static final int TYPE_HEADER = -1;

    private final List<Class<?>> mTypes = new ArrayList<>();
    private final List<ViewHolderFactory<? extends ViewHolder>> mFactories = new ArrayList<>();

    public abstract Object getItem(int position);

    /**
     * 同一个数据类再次登记时，用新的工厂
     */
    public void addViewType(Class<?> type, ViewHolderFactory<? extends ViewHolder> factory) {
        int index = mTypes.indexOf(type);
        if (index >= 0) {
            // Keeping the same index keeps view types already handed to RecyclerView valid.
            mFactories.set(index, factory);
        } else {
            mTypes.add(type);
            mFactories.add(factory);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item == ITEM_HEADER || item == null) {
            return TYPE_HEADER;
        }
        // Only the exact class matches. A subclass of a registered class is not found and gets an
        // empty row.
        int index = mTypes.indexOf(item.getClass());
        return index >= 0 ? index : TYPE_HEADER;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new ViewHolder<Object>(new FrameLayout(parent.getContext())) {
                @Override
                public void bind(Object item, int pos) {
                }
            };
        }
        // viewType is an index into mFactories, which stays parallel to mTypes.
        return mFactories.get(viewType).onCreateViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object item = getItem(position);
        // Shifts the index by one on the assumption that the header sits at position 0, so
        // position 3 binds pos 2. Header rows get a null item.
        holder.bind(item == ITEM_HEADER ? null : item, position - 1);
    }

    public interface ViewHolderFactory<VH extends ViewHolder> {
        VH onCreateViewHolder(ViewGroup parent);
    }

    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * pos 是数据在列表里的下标（去掉头部）
         */
        public abstract void bind(T item, int pos);
    }
}
