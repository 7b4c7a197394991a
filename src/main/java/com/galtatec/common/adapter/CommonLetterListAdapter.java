/*
 * Abstract RecyclerView adapter that owns an ArrayList of items and triggers a full refresh after
 * each change. Subclasses supply view creation and binding. Item ids are stable and come from each
 * item's hashCode.
 */
package com.galtatec.common.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class CommonLetterListAdapter<VH extends RecyclerView.ViewHolder, M> extends RecyclerView.Adapter<VH> {

    private ArrayList<M> items = new ArrayList<M>();

    public CommonLetterListAdapter() {
        // Stable ids come from getItemId, so two items with equal hash codes give two rows the
        // same id.
        this.setHasStableIds(true);
    }

    public void add(M item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(int location, M object) {
        items.add(location, object);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends M> collection) {
        // A null collection is ignored, and no refresh is sent.
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void addAll(M... items) {
        addAll(Arrays.asList(items));
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void remove(String object) {
        items.remove(object);
        notifyDataSetChanged();
    }

    public M getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the live backing list; edits made through it skip notifyDataSetChanged.
     */
    public List<M> getList() {
        return items;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
