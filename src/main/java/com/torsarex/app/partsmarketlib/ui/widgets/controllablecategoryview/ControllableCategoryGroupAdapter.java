/*
 * Binds first-level category rows and highlights the selected one. An optional list of common
 * groups adds one extra row at position 0, which shows only that list's first entry. The other
 * rows map to the adapter's list, shifted by one when the extra row is present. Tapping a row
 * stores its position as the selection and calls the delegate. It then rebinds every row, so only
 * the new selection is drawn in the highlight style.
 */
package com.torsarex.app.partsmarketlib.ui.widgets.controllablecategoryview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketCategoryGroupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类一级列表适配器
 *
 */
public class ControllableCategoryGroupAdapter extends BaseAdapter<PartsMarketCategoryGroupModel, ControllableCategoryGroupAdapter.ControllableCategoryGroupViewHolder> {
    private LayoutInflater mInflater;
    /**
     * The selected row, in adapter positions that count the common row. It starts at 0, so the
     * first row is highlighted before any tap.
     */
    private int indexPosition = 0;
    private delegateControllableCategoryGroup mDelegate;
    /**
     * Starts empty, so by default there is no extra row.
     */
    private List<PartsMarketCategoryGroupModel> mListCommonCategoryGroup = new ArrayList<>();

    public ControllableCategoryGroupAdapter(Context context, List<PartsMarketCategoryGroupModel> list, delegateControllableCategoryGroup mDelegate) {
        super(context, list);
        this.mInflater = LayoutInflater.from(context);
        this.mDelegate = mDelegate;
    }

    public void setListCommonCategoryGroup(List<PartsMarketCategoryGroupModel> mListCommonCategoryGroup) {
        // Only stores the list: no notify is called here, so the item count and row mapping change
        // at the next refresh.
        this.mListCommonCategoryGroup = mListCommonCategoryGroup;
    }

    public static class ControllableCategoryGroupViewHolder extends RecyclerView.ViewHolder {
        private View viewCurrentLine;
        private TextView txtGroupCategoryName;

        public ControllableCategoryGroupViewHolder(View view) {
            super(view);
            this.viewCurrentLine = view.findViewById(R.id.view_current_line);
            this.txtGroupCategoryName = (TextView) view.findViewById(R.id.txt_group_category_name);
        }
    }

    @Override
    public ControllableCategoryGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ControllableCategoryGroupViewHolder(mInflater.inflate(R.layout.item_controllable_category_group_layout, parent, false));
    }

    @Override
    public int getItemCount() {
        // Example: 2 common groups and 5 groups give 6 rows; the common list never adds more than
        // one.
        return (mListCommonCategoryGroup.size() > 0 ? 1 : 0) + getList().size();
    }

    @Override
    public void onBindViewHolder(ControllableCategoryGroupViewHolder holder, final int position) {
        PartsMarketCategoryGroupModel partsMarketCategoryGroupModel = null;
        if (position == 0 && mListCommonCategoryGroup.size() > 0) {
            partsMarketCategoryGroupModel = mListCommonCategoryGroup.get(0);
        } else {
            // With the common row present, position 3 reads getList().get(2); without it, position
            // 3 reads getList().get(3).
            partsMarketCategoryGroupModel = getList().get(position - (mListCommonCategoryGroup.size() > 0 ? 1 : 0));
        }
        // Shows the name followed by the number of sub-categories in brackets; a group with 4
        // sub-categories reads name(4).
        holder.txtGroupCategoryName.setText(partsMarketCategoryGroupModel.getName() + "(" + partsMarketCategoryGroupModel.getSubCategoryList().size() + ")");
        // The selected row gets larger, bold red text and shows the marker line. Other rows get
        // normal 12 sp text, and their line is removed from layout with GONE.
        if (indexPosition == position) {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_while_color));
            holder.txtGroupCategoryName.setTextColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_text_red_color));
            holder.txtGroupCategoryName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            holder.txtGroupCategoryName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.viewCurrentLine.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_global_background_color));
            holder.txtGroupCategoryName.setTextColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_text_content_color));
            holder.txtGroupCategoryName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            holder.txtGroupCategoryName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.viewCurrentLine.setVisibility(View.GONE);
        }

        final PartsMarketCategoryGroupModel finalPartsMarketCategoryGroupModel = partsMarketCategoryGroupModel;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a delegate a tap changes nothing, not even the highlight.
                if (null != mDelegate) {
                    indexPosition = position;
                    mDelegate.onGroupCategoryIndexClick(position, finalPartsMarketCategoryGroupModel);
                    // notifyDataSetChanged rebinds all rows, which clears the old highlight as
                    // well as drawing the new one.
                    notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Callback for a tap on a group row; the position counts the common row when it is shown.
     */
    public interface delegateControllableCategoryGroup {
        void onGroupCategoryIndexClick(int position, PartsMarketCategoryGroupModel partsMarketCategoryGroupModel);
    }

}
