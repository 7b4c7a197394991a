/*
 * Renders a vertical index of category groups and highlights one selected row. Each row is labeled
 * with the group's name and the number of its subcategories. A tap stores that row as selected,
 * tells the IndexAdapterListener the group's id, and redraws every row so the old highlight is
 * cleared. setSelectPosition replays that callback for the current selection.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketCategoryGroupModel;

public class IndexAdapter extends BaseAdapter<PartsMarketCategoryGroupModel, IndexAdapter.IndexAdapterViewHolder> {

    private IndexAdapterListener mListener;
    /**
     * Index of the highlighted row; it starts at the first row and only moves on a tap while a
     * listener is set.
     */
    private int indexPosition = 0;
    private LayoutInflater mInflater;

    public IndexAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public IndexAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IndexAdapterViewHolder(mInflater.inflate(R.layout.layout_index_item, parent, false));
    }

    @Override
    public void onBindViewHolder(IndexAdapterViewHolder holder, int position) {
        final PartsMarketCategoryGroupModel model = getList().get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The selection is stored before the callback and the full refresh follows it,
                    // so every row is rebound against the new index.
                    indexPosition = position;
                    mListener.onIndexClick(position, model.getId());
                    notifyDataSetChanged();
                }
            }
        });
        // Both branches set every styled property, because a recycled holder keeps the previous
        // row's colors, text size and indicator.
        if (indexPosition == position) {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_while_color));
            holder.indexTv.setTextColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_text_red_color));
            holder.indexTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_global_background_color));
            holder.indexTv.setTextColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_text_content_color));
            holder.indexTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            holder.view.setVisibility(View.GONE);
        }
        // For a group with three subcategories, the label reads the name followed by (3).
        holder.indexTv.setText(model.getName() + "(" + model.getSubCategoryList().size() + ")");
    }

    public void setIndexAdapterListener(IndexAdapterListener indexAdapterListener) {
        mListener = indexAdapterListener;
    }

    class IndexAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView indexTv;
        View view;

        public IndexAdapterViewHolder(View itemView) {
            super(itemView);
            indexTv = (TextView) itemView.findViewById(R.id.index_tv);
            view = itemView.findViewById(R.id.view);

        }
    }

    public interface IndexAdapterListener {
        void onIndexClick(int position, String categoryId);
    }

    public void setSelectPosition() {
        // Does nothing when the list is missing, the saved index is past its end (an empty list
        // included) or no listener is set. Otherwise it reports the saved row without changing the
        // selection.
        if (null != getList() && getList().size() > indexPosition && null != mListener) {
            mListener.onIndexClick(indexPosition, getList().get(indexPosition).getId());
        }
    }
}
