/*
 * Shows brand models in a RecyclerView, one row per model with its name, a row of colored category
 * labels and, on the last row only, an end-of-list marker. The base adapter holds the list;
 * onBindViewHolder reads from it, rebuilds the labels through initLabels and passes row taps to
 * the listener, which is checked for null only at click time, so it can be set before or after
 * binding.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.BrandModelListModel;

public class ModelHomePageAdapter extends BaseAdapter<BrandModelListModel.BrandModel, ModelHomePageAdapter.ModelHomePageViewHolder> {
    private LayoutInflater mInflater;
    private ModelHomePageAdapterListener mListeneer;

    public ModelHomePageAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ModelHomePageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModelHomePageViewHolder(mInflater.inflate(R.layout.layout_model_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ModelHomePageViewHolder holder, int i) {
        // Final so the click listener can capture it; a tap reports the id of the model bound at
        // that moment.
        final BrandModelListModel.BrandModel model = getList().get(i);
        holder.nameTv.setText(model.getName());
        initLabels(holder.labelLl, model);

        //跳转
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListeneer != null) {
                    mListeneer.onItemClick(model.getId());
                }
            }
        });

        //数据请求已经全部完成
        if (i + 1 == getList().size()) {
            // Only the final position shows the marker: with 5 items, position 4 gives 4 + 1 == 5.
            // Both branches set visibility because a recycled holder may still carry the other
            // state.
            holder.loadingEndTv.setVisibility(View.VISIBLE);
        } else {
            holder.loadingEndTv.setVisibility(View.GONE);
        }
    }

    private void initLabels(LinearLayout labelLl, BrandModelListModel.BrandModel model) {
        // Holders are recycled, so old labels must be cleared or they would pile up across binds.
        labelLl.removeAllViews();
        for (BrandModelListModel.AttrbuteCategoryModel categoryModel : model.getAttrbuteCategoryList()) {
            View inflate = View.inflate(mContext, R.layout.label_item_layout, null);
            TextView labelTv = inflate.findViewById(R.id.label_tv);
            labelTv.setText(categoryModel.getName());
            //设置背景色、字体颜色
            GradientDrawable gradientDrawable = (GradientDrawable) labelTv.getBackground().mutate();
            if (categoryModel.getName().equals("人工")) {
                // The background is the text color with alpha 0x1A prepended, a faint tint of the
                // same hue.
                gradientDrawable.setColor(Color.parseColor("#1A6B99FB"));
                labelTv.setTextColor(Color.parseColor("#6B99FB"));
            } else if (categoryModel.getName().equals("整机")) {
                gradientDrawable.setColor(Color.parseColor("#1AF5A623"));
                labelTv.setTextColor(Color.parseColor("#F5A623"));
            } else if (categoryModel.getName().equals("备件")) {
                gradientDrawable.setColor(Color.parseColor("#1A7ED321"));
                labelTv.setTextColor(Color.parseColor("#7ED321"));
            } else {
                gradientDrawable.setColor(Color.parseColor("#1AFB4354"));
                labelTv.setTextColor(Color.parseColor("#FB4354"));
            }
            labelLl.addView(inflate);
        }
    }

    class ModelHomePageViewHolder extends RecyclerView.ViewHolder {
        LinearLayout labelLl;
        TextView nameTv;
        View loadingEndTv;

        public ModelHomePageViewHolder(View itemView) {
            super(itemView);
            labelLl = itemView.findViewById(R.id.label_ll);
            nameTv = itemView.findViewById(R.id.name_tv);
            loadingEndTv = itemView.findViewById(R.id.loading_end_tv);
        }
    }

    public interface ModelHomePageAdapterListener {
        void onItemClick(String id);
    }

    /**
     * Passing null stops clicks from being reported.
     */
    public void setModelHomePageAdapterListener(ModelHomePageAdapterListener listener) {
        mListeneer = listener;
    }
}
