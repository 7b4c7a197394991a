/*
 * Generic ListView adapter that inflates one layout per row and recycles rows through a ViewHolder
 * stored in the view's tag. It hands each item to an OnBindViewListener supplied by the caller,
 * which fills in the views.
 */
package com.galtatec.bidding.biddingjslz.table.row;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class RowJishuAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> dataList;
    private int layoutId;
    private OnBindViewListener<T> bindViewListener;

    public RowJishuAdapter(Context context, List<T> dataList, int layoutId, OnBindViewListener<T> bindViewListener) {
        this.context = context;
        this.dataList = dataList;
        this.layoutId = layoutId;
        this.bindViewListener = bindViewListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row is inflated only when there is no view to reuse; its holder is stored as the tag
     * so recycled rows skip the inflate and the lookup.
     */
    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        T item = getItem(postion);
        // Binding is skipped when no listener was given or the item is null.
        if (bindViewListener != null && item != null) {
            bindViewListener.onBindView(holder, item, postion);
        }
        return convertView;
    }

    public static class ViewHolder {
        private View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * Looks up a child by id and casts it to whatever view type the caller assigns it to.
         */
        public <T extends View> T getView(int resId) {
            return itemView.findViewById(resId);
        }
    }

    public void updateData(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * With no current list, the passed list is adopted as is; otherwise its items are appended to
     * the list already held, which is the one given in the constructor or in updateData.
     */
    public void addMoreData(List<T> moreDataList) {
        if (dataList == null) {
            dataList = moreDataList;
        } else {
            dataList.addAll(moreDataList);
        }
        notifyDataSetChanged();
    }

    public interface OnBindViewListener<T> {
        void onBindView(ViewHolder holder, T data, int position);
    }
}
