package com.torsarex.app.frameworklib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that shows its items as a grid: each row holds column cells inflated from
 * getItemViewLayoutID() and bound through onBindView(cell, column index, item position); the cells
 * of a last, short row are left invisible. A margin of 0 or more is put right of and under each
 * cell (-100: none). The list is BaseAdapter's, so the pull-refresh helper can page it.
 */
public abstract class BaseGridAdapter<T> extends BaseAdapter<T, RecyclerView.ViewHolder> {

    private final int column;
    private final int margin;

    public BaseGridAdapter(Context context, List<T> list, int column, int margin) {
        super(context, list == null ? new ArrayList<T>() : list);
        this.column = Math.max(1, column);
        this.margin = margin;
    }

    public abstract int getItemViewLayoutID();

    public abstract void onBindView(View itemView, int gridPosition, int position);

    @Override
    public void setList(List<T> list) {
        super.setList(list == null ? new ArrayList<T>() : list);
    }

    @Override
    public int getItemCount() {
        return (getList().size() + column - 1) / column;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < column; i++) {
            View cell = inflater.inflate(getItemViewLayoutID(), row, false);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            if (margin >= 0) {
                lp.rightMargin = i < column - 1 ? margin : 0;
                lp.bottomMargin = margin;
            }
            row.addView(cell, lp);
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int rowPosition) {
        ViewGroup row = (ViewGroup) holder.itemView;
        for (int i = 0; i < column; i++) {
            View cell = row.getChildAt(i);
            int position = rowPosition * column + i;
            if (position < getList().size()) {
                cell.setVisibility(View.VISIBLE);
                onBindView(cell, i, position);
            } else {
                cell.setVisibility(View.INVISIBLE);
            }
        }
    }
}
