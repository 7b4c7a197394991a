/*
 * Supplies a pull-zoom brand list in which position 0 maps to ITEM_HEADER and each later position
 * maps to the brand one place earlier in mList, so the count is the list size plus one. Brand rows
 * come from a view-holder factory passed to addViewType for the brand model class. Their bind
 * reads mList directly and shows an initial-letter header only where a brand's letter differs from
 * the previous brand's. mList must be non-null before getItem, getItemCount or bind run.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketBrandModel;
import com.torsarex.app.partsmarketlib.ui.widgets.pullzoomrecylerview.RecyclerListAdapter;

import java.util.List;

public class PartsMarketBrandZoomAdapter extends RecyclerListAdapter {

    protected Context mContext;
    protected List<PartsMarketBrandModel> mList;

    /**
     * mContext is set before the factory is handed over, because each holder inflates its row with
     * the outer mContext.
     */
    public PartsMarketBrandZoomAdapter(Context pContext, List<PartsMarketBrandModel> pList) {
        mContext = pContext;
        addViewType(PartsMarketBrandModel.class,
                new ViewHolderFactory<PartsMarketLetterBrandViewHolder>() {
                    @Override
                    public PartsMarketLetterBrandViewHolder onCreateViewHolder(ViewGroup parent) {
                        return new PartsMarketLetterBrandViewHolder(parent);
                    }
                });
        mList = pList;
    }

    public List<PartsMarketBrandModel> getList() {
        return mList;
    }

    /**
     * getItem, getItemCount and bind all read mList, so the new list is used wherever they are
     * next called.
     */
    public void setList(List<PartsMarketBrandModel> pList) {
        mList = pList;
    }

    /**
     * Passes addViewType the same brand-class factory that the constructor passes.
     */
    public void addCommonItemViewType() {
        addViewType(PartsMarketBrandModel.class,
                new ViewHolderFactory<PartsMarketLetterBrandViewHolder>() {
                    @Override
                    public PartsMarketLetterBrandViewHolder onCreateViewHolder(ViewGroup parent) {
                        return new PartsMarketLetterBrandViewHolder(parent);
                    }
                });
    }

    /**
     * The list is shifted by one for the header. With three brands, positions run 0 to 3: position
     * 0 gives ITEM_HEADER and position 2 gives mList.get(1).
     */
    @Override
    public Object getItem(int position) {
        if (position == 0)
            return ITEM_HEADER;
        return mList.get(position - 1);
    }


    /**
     * The extra one is the header row at position 0.
     */
    @Override
    public int getItemCount() {
        return mList.size() + 1;
    }


    private class PartsMarketLetterBrandViewHolder extends RecyclerListAdapter.ViewHolder<PartsMarketBrandModel> {
        private TextView txtHeader;
        private ImageView ivBrand;
        private TextView txtBrandName;
        private View viewLine;

        /**
         * Inflates with the parent for layout params but without attaching, leaving the
         * RecyclerView to add the row.
         */
        public PartsMarketLetterBrandViewHolder(ViewGroup pContext) {
            this(LayoutInflater.from(mContext).inflate(R.layout.item_parts_market_brand_layout, pContext, false));
        }

        public PartsMarketLetterBrandViewHolder(View pView) {
            super(pView);
            txtHeader = (TextView) itemView.findViewById(R.id.txt_header);
            ivBrand = (ImageView) itemView.findViewById(R.id.iv_brand);
            txtBrandName = (TextView) itemView.findViewById(R.id.txt_brand_name);
            viewLine = itemView.findViewById(R.id.view_line);
        }

        /**
         * The passed model is not used. The brand is re-read from mList at pPos - 1, which assumes
         * pPos is at least 1 because position 0 is the header.
         */
        @Override
        public void bind(PartsMarketBrandModel senBrandModel, int pPos) {
            PartsMarketBrandModel senBrandModelTemp = mList.get(pPos - 1);

            String textH = senBrandModelTemp.getInitialLetter();
            String textBefore;
            // pPos 1 is the first brand, so there is no earlier letter, and a non-empty letter
            // always gets a header.
            if (pPos == 1) {// 指定一个起点
                textBefore = null;
            } else {
                textBefore = mList.get(pPos - 2).getInitialLetter();
            }
            // For letters A, A, B at pPos 1 to 3, the headers are A, hidden, B. A null letter
            // always hides the header.
            if (textH == null || textH.equals(textBefore)) {
                txtHeader.setVisibility(View.GONE);
            } else {
                // An empty letter differs from the previous one but still has no header text to
                // show.
                if (TextUtils.isEmpty(textH)) {
                    txtHeader.setVisibility(View.GONE);
                } else {
                    txtHeader.setVisibility(View.VISIBLE);
                    txtHeader.setText(textH);
                }
            }
            txtBrandName.setText(senBrandModelTemp.getName());
        }
    }
}
