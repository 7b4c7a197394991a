/*
 * Drives the first-level classification column: each row shows a name styled bold blue on white
 * when its model is selected and plain grey otherwise, plus a red count badge. Counts come from
 * the map given to setRedNumber, keyed by classify id, and are written back into each model during
 * binding. A tap forwards the position to ContentGenerationTypeListener and then redraws every
 * row, so whatever selected flags the listener changes are reflected at once.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.TreeListForSubscribe2Model;

import java.util.HashMap;
import java.util.List;

/**
 * 生成内容一级adapter
 */
public class ContentGenerationTypeAdapter extends BaseAdapter<TreeListForSubscribe2Model.TreeListForSubscribeList, ContentGenerationTypeAdapter.ContentGenerationTypeAdapterViewHolder> {

    private ContentGenerationTypeListener mListener;
    private LayoutInflater inflater;
    /**
     * Maps classify id to the chosen entries under it; only the list size is used, as the badge
     * count.
     */
    private HashMap<String, List<String>> mHashMap;
    /**
     * Index of the most recently bound row whose model is selected; stays 0 until such a row is
     * bound.
     */
    private int selectedPosition = 0;

    public ContentGenerationTypeAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);

    }

    @Override
    public ContentGenerationTypeAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentGenerationTypeAdapterViewHolder(inflater.inflate(R.layout.layout_generation_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ContentGenerationTypeAdapterViewHolder holder, final int position) {
        TreeListForSubscribe2Model.TreeListForSubscribeList model = getList().get(position);

        //item列表一些列的事件处理
        if (model.getSelected()) {//如果是selected的item
            selectedPosition = position;
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.haoyigong_white_color_tenchnician));
            holder.nameTv.setTextColor(Color.parseColor("#4285F5"));
            holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 设置粗体
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.haoyigong_technician_text_color_F6F6));
            holder.nameTv.setTextColor(Color.parseColor("#666666"));
            holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); //正常字体
        }

        holder.nameTv.setText(model.getClassifyName());
        // Every bind recomputes the count into the model: ids absent from the map, or no map at
        // all, get 0; e.g. map {"7": [a, b]} with classify id "7" sets number 2.
        if (mHashMap != null && mHashMap.keySet() != null) {
            if (mHashMap.keySet().contains(model.getClassifyId())) {
                getList().get(position).setNumber(mHashMap.get(model.getClassifyId()).size());
            } else {
                getList().get(position).setNumber(0);
            }
        } else {
            getList().get(position).setNumber(0);

        }
        // The badge shows the count as text when positive and is removed from layout at 0.
        if (model.getNumber() > 0) {
            holder.spotTv.setVisibility(View.VISIBLE);
            holder.spotTv.setText(model.getNumber() + "");
        } else {
            holder.spotTv.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickType(position);
                }
                // Runs even with no listener, so a tap always triggers a full rebind.
                notifyDataSetChanged();
            }
        });

    }

    public void setContentGenerationTypeListener(ContentGenerationTypeListener listener) {
        mListener = listener;
    }

    /**
     * Stores the map by reference and rebinds all rows so the badges recount.
     */
    public void setRedNumber(HashMap<String, List<String>> hashMap) {

        mHashMap = hashMap;
        notifyDataSetChanged();
    }

    /**
     * Reflects binding, not taps, so it is accurate only after the list has been rebound following
     * a selection change.
     */
    public int getSelectedPosition(){
        return selectedPosition;
    }



    public class ContentGenerationTypeAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv, spotTv;

        public ContentGenerationTypeAdapterViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            spotTv = (TextView) itemView.findViewById(R.id.spot_tv);
        }


    }

    public interface ContentGenerationTypeListener {

        void onClickType(int position);
    }

}
