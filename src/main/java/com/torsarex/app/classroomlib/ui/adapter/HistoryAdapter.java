/*
 * Lists past search words, binding each word's name into a one-text row and reporting taps by
 * position to an optional listener. Items come from the list held by the base adapter, so they
 * must be loaded there before binding.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.HotResultModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

/**
 * 历史adapter
 */

public class HistoryAdapter extends BaseAdapter<HotResultModel.HotWord, HistoryAdapter.historyViewHolder> {
    private Context mContext;
    private onItemClickListener mOnItemClickListener;

    public HistoryAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public HistoryAdapter.historyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new historyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.history_item_lay, parent, false));
    }

    @Override
    public void onBindViewHolder(historyViewHolder holder, final int position) {
        HotResultModel.HotWord hotWord = getList().get(position);
        holder.history_item_text.setText(hotWord.getName());
        // The click listener captures the position passed at bind time, so a tap reports that
        // index; nothing happens while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onHistoryItemClick(position);
                }
            }
        });
    }

    class historyViewHolder extends RecyclerView.ViewHolder {
        public TextView history_item_text;

        public historyViewHolder(View itemView) {
            super(itemView);
            history_item_text = (TextView) itemView.findViewById(R.id.history_item_text);
        }
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callback for taps on a history row. The position indexes the adapter's list, so the receiver
     * can look the word up with getList().
     */
    public interface onItemClickListener{
        public void onHistoryItemClick(int position);
    }
}
