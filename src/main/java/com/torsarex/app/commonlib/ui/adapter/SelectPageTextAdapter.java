/*
 * Shows a list of text options and marks the selected one with an image. A tap reports the
 * option's text through SelectPageTextAdapterListener, then records that row as selected and
 * rebinds all rows, so only one mark is visible at a time.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 选择页面title 文字适配器
 */
public class SelectPageTextAdapter extends BaseAdapter<String, SelectPageTextAdapter.SelectPageTextAdapterViewHolder> {

    private SelectPageTextAdapterListener onItemClickListener;

    /**
     * -1 matches no position, so no row shows the mark until the first tap.
     */
    private int selectPosition =  -1;
    private LayoutInflater mInflater;

    public SelectPageTextAdapter(Context context, List<String> list) {
        super(context, list);
        // The inflater is created once here and reused for every row.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public SelectPageTextAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectPageTextAdapterViewHolder(mInflater.inflate(R.layout.layout_select_page_item,parent,false));
    }

    @Override
    public void onBindViewHolder(SelectPageTextAdapterViewHolder holder, final int position) {
        holder.contentTv.setText(getList().get(position));
        // Visibility is set both ways because holders are recycled, and a reused row must drop the
        // mark it showed for its previous entry.
        if(selectPosition==position){
            holder.iv.setVisibility(View.VISIBLE);
        }else{
            holder.iv.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the selection changes, so it is notified before the
                // list redraws.
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(getList().get(position));

                }
                // A full refresh is needed because the previously marked row must also be rebound
                // to hide its image.
                selectPosition = position;
                notifyDataSetChanged();

            }
        });

    }




    public interface SelectPageTextAdapterListener {
        public void onItemClick(String msg);
    }

    public void setOnItemClickListener(SelectPageTextAdapterListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class SelectPageTextAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView contentTv;
        ImageView iv;
        public SelectPageTextAdapterViewHolder(View view) {
            super(view);
            contentTv = (TextView) view.findViewById(R.id.content_tv);
            iv  = (ImageView) view.findViewById(R.id.iv);
        }

    }

}
