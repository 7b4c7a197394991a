/*
 * Shows category groups as rows, each with a nested four-column grid of its subcategories. When a
 * list of common groups is set and non-empty, its first group takes position 0 as an extra row,
 * and the regular groups shift down by one. Each bind builds a new
 * PartsMarketCategoryContentAdapter and hands it the same listener, so taps in the grid and on the
 * common row's tag both reach the hosting screen through one callback interface.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CategoryModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketCategoryGroupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */

public class PartsMarketCategoryAdapter extends BaseAdapter<PartsMarketCategoryGroupModel, PartsMarketCategoryAdapter.PartsMarketCategoryViewHolder> {
    /**
     * View-type codes: 0 for the common row at the top, 1 for every regular group;
     * onCreateViewHolder inflates the same layout for both.
     */
    private final int ITEM_COMMON_CATEGORY_LAYOUT = 0;
    private final int ITEM_NORMAL_CATEGORY_LAYOUT = 1;
    private delegatePartsMarketCategoryListener listener;
    /**
     * Starts empty so the size checks work before any common groups are set.
     */
    private List<PartsMarketCategoryGroupModel> listCommonMarketCategoryGroupModels = new ArrayList<>();

    public PartsMarketCategoryAdapter(Context context, List<PartsMarketCategoryGroupModel> list, delegatePartsMarketCategoryListener pListener) {
        super(context, list);
        listener = pListener;
    }


    /**
     * Replaces the reference only; passing null would make the size checks in getItemViewType,
     * getItemCount and onBindViewHolder throw.
     */
    public void setListCommonMarketCategoryGroupModels(List<PartsMarketCategoryGroupModel> listCommonMarketCategoryGroupModels) {
        this.listCommonMarketCategoryGroupModels = listCommonMarketCategoryGroupModels;
    }

    @Override
    public PartsMarketCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the XML root's layout_ attributes are not applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parts_market_group_layout, null);
        return new PartsMarketCategoryViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the common row, and only while common groups exist; otherwise
        // position 0 is a regular group.
        if (position == 0 && listCommonMarketCategoryGroupModels.size() > 0) {
            return ITEM_COMMON_CATEGORY_LAYOUT;
        } else {
            return ITEM_NORMAL_CATEGORY_LAYOUT;
        }
    }

    @Override
    public int getItemCount() {
        // Regular groups plus one for the common row: 5 groups with a non-empty common list give
        // 6, and with an empty one give 5.
        int count = getList().size();
        if (listCommonMarketCategoryGroupModels.size() > 0) {
            count = count + 1;
        }
        return count;
    }


    @Override
    public void onBindViewHolder(PartsMarketCategoryViewHolder holder, int position) {
        PartsMarketCategoryGroupModel model;
        // The common row always shows the first common group. Its state view gets state 0 when
        // that group has subcategories and 2 when it has none, while regular rows always get state
        // 0.
        if (position == 0 && listCommonMarketCategoryGroupModels.size() > 0) {
            model = listCommonMarketCategoryGroupModels.get(position);
            if (model.getSubCategoryList().size() > 0) {
                holder.msvCategory.setViewState(0);
            } else {
                holder.msvCategory.setViewState(2);
            }
        } else {
            // Subtracts one when the common row holds position 0, so with common groups present,
            // position 3 reads regular group 2.
            model = getList().get(listCommonMarketCategoryGroupModels.size() > 0 ? position - 1 : position);
            holder.msvCategory.setViewState(0);
        }

        // The halo rotates by adapter position, not by group index: positions 0, 3 and 6 share one
        // drawable, and positions 1, 4 and 7 share the next.
        int bgHead = R.drawable.blush_bg_p;
        if (position % 3 == 0) {
            bgHead = R.drawable.blush_bg_p;//粉色
        } else if (position % 3 == 1) {
            bgHead = R.drawable.blue_halo_p;//蓝色
        } else if (position % 3 == 2) {
            bgHead = R.drawable.yellow_halo_p;//黄色
        }
        // Only the common row shows the tag; INVISIBLE keeps the tag's space reserved on regular
        // rows.
        if (position == 0 && listCommonMarketCategoryGroupModels.size() > 0) {
            holder.txtGroupTag.setVisibility(View.VISIBLE);
        } else {
            holder.txtGroupTag.setVisibility(View.INVISIBLE);
        }
        holder.ivGroupImg.setImageResource(bgHead);
        // A group named Engine with 5 subcategories shows "Engine(5)".
        holder.txtGroupName.setText(model.getName() + "(" + model.getSubCategoryList().size() + ")");
        //获取子分类
        PartsMarketCategoryContentAdapter adapter = new PartsMarketCategoryContentAdapter(mContext, model.getSubCategoryList(), listener);
        holder.agvCollection.setNumColumns(4);
        holder.agvCollection.setAdapter(adapter);

        // The click handler is set again on each bind and checks for a null listener, because the
        // constructor stores whatever is passed.
        holder.txtGroupTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onManagerCategoryClick();
                }

            }
        });

    }

    /**
     * Looks up the row views once per holder and sets the state view's empty and error content at
     * creation, so binding only switches states.
     */
    static class PartsMarketCategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGroupImg;
        TextView txtGroupName;
        TextView txtGroupTag;
        AbsoluteGridView agvCollection;//分类集合
        MultiStateView msvCategory;


        public PartsMarketCategoryViewHolder(View view) {
            super(view);
            ivGroupImg = (ImageView) view.findViewById(R.id.iv_group_img);
            txtGroupName = (TextView) view.findViewById(R.id.txt_group_name);
            txtGroupTag = (TextView) view.findViewById(R.id.txt_group_tag);
            agvCollection = (AbsoluteGridView) view.findViewById(R.id.agv_collection);
            msvCategory = (MultiStateView) view.findViewById(R.id.msv_category);
            msvCategory.setEmptyView(R.drawable.parts_market_empty_view, "暂无常用分类 请去管理常用分类");
            msvCategory.setErrorView(R.drawable.parts_market_error_wifi);
        }
    }

    /**
     * Callback for the screen hosting the list: onManagerCategoryClick fires from the common row's
     * tag, and onCategoryItemClick fires from a subcategory's icon or name in the nested grid.
     */
    public interface delegatePartsMarketCategoryListener {
        void onManagerCategoryClick();

        void onCategoryItemClick(CategoryModel categoryModel);
    }
}
