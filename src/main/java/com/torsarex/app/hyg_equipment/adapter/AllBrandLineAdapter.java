/*
 * Renders a letter-grouped brand list with sticky letter headers; each outer row holds one letter
 * and a nested RecyclerView of that letter's companies, drawn by AllBrandLineTwoAdapter. Binding a
 * row first strips search highlight tags from the company names, then marks the company whose id
 * matches brandId as selected, editing the shared model objects in place. Taps on an inner company
 * are relayed to the listener set here, with type "2" and the outer row's position. Header ids
 * come from the first character of each group's letter, so groups with the same initial share one
 * sticky header.
 */
package com.torsarex.app.hyg_equipment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.adapter.CommonLetterListAdapter;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.listener.ItemClickListener;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerListModule;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerModule;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.security.SecureRandom;

public class AllBrandLineAdapter extends CommonLetterListAdapter<AllBrandLineAdapter.DiscussViewHolder,  HospitalHomeManufacturerListModule> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Id of the currently chosen brand; every bind compares company ids against it to set the
     * select flag.
     */
    private String brandId = "";
    private Context mContext;

    /**
     * Optional; while it is null, company taps are dropped.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AllBrandLineAdapter(Context context, String brandId) {
        mContext = context;
        this.brandId = brandId;
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_list2, parent, false);
        return new DiscussViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final DiscussViewHolder viewHolder, final int position) {
        // Overridden because the inner rows are inflated by AllBrandLineTwoAdapter with no parent
        // and therefore no layout params. This override gives them match-parent width and
        // wrap-content height instead of LinearLayoutManager's wrap-content default.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            }
        };
        // strip search highlight tags from the company names
        for (int i = 0; i < getItem(position).getBrandCompanys().size(); i++) {
            // Tags are removed only when both the opening and the closing tag occur. For example,
            // "<em>Ab</em>c" becomes "Abc", while a name containing only "<em>" is left unchanged.
            // The model itself is rewritten, so later binds find no tags.
            if (getItem(position).getBrandCompanys().get(i).getName().contains("</em>") && getItem(position).getBrandCompanys().get(i).getName().contains("<em>")) {
                getItem(position).getBrandCompanys().get(i).setName(getItem(position).getBrandCompanys().get(i).getName().replace("<em>", ""));
                getItem(position).getBrandCompanys().get(i).setName(getItem(position).getBrandCompanys().get(i).getName().replace("</em>", ""));
            }
        }
        // Only the final letter group shows the bottom divider.
        if(position+1==getItemCount()){
            viewHolder.view_line_down_line2.setVisibility(View.VISIBLE);
        }else{
            viewHolder.view_line_down_line2.setVisibility(View.GONE);
        }
        viewHolder.item_letter_view_txt.setText(getItem(position).getLetter());
        viewHolder.item_letter_view_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A new inner adapter and layout manager are created on every bind, so nothing carries
        // over when the holder is recycled.
        AllBrandLineTwoAdapter allProductLineTwoAdapter = new AllBrandLineTwoAdapter(mContext);
        viewHolder.list_brand_home.setLayoutManager(linearLayoutManager);
        // Disabling nested scrolling keeps the inner list from scrolling on its own inside the
        // outer list.
        viewHolder.list_brand_home.setNestedScrollingEnabled(false);
        viewHolder.list_brand_home.setAdapter(allProductLineTwoAdapter);
        // Exactly the companies whose id equals brandId end up selected. All others are reset, so
        // a stale flag from an earlier brandId is cleared.
        for (int j = 0; j < getItem(position).getBrandCompanys().size(); j++) {
            if (getItem(position).getBrandCompanys().get(j).getId().equals(brandId)) {
                getItem(position).getBrandCompanys().get(j).setSelect(true);
            } else {
                getItem(position).getBrandCompanys().get(j).setSelect(false);
            }
        }
        allProductLineTwoAdapter.setList(getItem(position).getBrandCompanys());
        allProductLineTwoAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void itemData(String id, String contentName, String type, boolean isHot, int position2) {
                if (itemClickListener != null) {
                    itemClickListener.itemData(id, contentName, "2", isHot, position);
                }
            }
        });

    }


    @Override
    public long getHeaderId(int position) {
        // The first char of the letter widens to a long, so "A" gives 65. An empty letter would
        // throw StringIndexOutOfBoundsException.
        return getItem(position).getLetter().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_letter_view, parent, false);
        // The header uses the plain ViewHolder base, and binding casts itemView straight to
        // TextView, so item_letter_view's root must be a TextView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(getItem(position).getLetter()));
    }

    private int getRandomColor() {
        SecureRandom rgen = new SecureRandom();
        return Color.HSVToColor(150, new float[]{
                rgen.nextInt(359), 1, 1
        });
    }

    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView list_brand_home;
        private TextView item_letter_view_txt;
        private View view_line_down_line2;

        public DiscussViewHolder(View view) {
            super(view);
            item_letter_view_txt = (TextView) view.findViewById(R.id.item_letter_view_txt);
            list_brand_home = (RecyclerView) view.findViewById(R.id.list_brand_home);
            view_line_down_line2 = view.findViewById(R.id.view_line_down_line2);
        }
    }

}
