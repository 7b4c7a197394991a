/*
 * Shows cities from BaseAdapter's list with an initial-letter header at the start of each run of
 * equal letters, and reports a tapped row's city to the listener. As a section indexer,
 * getSections rebuilds the section labels and both position maps from the current list.
 * getPositionForSection and getSectionForPosition only read those maps, so getSections must run
 * first, since the maps are null until then.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketCityModel;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketChooseCityFragment;
import com.torsarex.app.partsmarketlib.utils.PartsMarketSectionIndexer;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketChooseCityAdapter extends BaseAdapter<PartsMarketCityModel, PartsMarketChooseCityAdapter.PartsMarketChooseCityViewHolder> implements PartsMarketSectionIndexer {
    /**
     * Holds the section labels from the last getSections call; index i is section i.
     */
    private List<String> list = new ArrayList<>();
    public Context mContext;
    /**
     * positionOfSection maps a section index to its first adapter position, and sectionOfPosition
     * maps every position to its section.
     */
    public SparseIntArray positionOfSection;
    public SparseIntArray sectionOfPosition;
    public LayoutInflater layoutInflater;
    /**
     * While this is null, row taps do nothing.
     */
    private PartsMarketChooseCityFragment.delegatePartsMarketChooseCityFragment mListener;

    public void setListener(PartsMarketChooseCityFragment.delegatePartsMarketChooseCityFragment pListener) {
        mListener = pListener;
    }

    public PartsMarketChooseCityAdapter(Context context, List<PartsMarketCityModel> list) {
        super(context, list);
        // The inflater is built once here and reused for every row.
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public PartsMarketChooseCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_fragment_parts_market_province_city, parent, false);
        PartsMarketChooseCityViewHolder viewHolder = new PartsMarketChooseCityViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PartsMarketChooseCityViewHolder holder, int position) {
        // A header shows when this letter is non-empty and differs from the row above. Position 0
        // has no row above, so it gets a header whenever its letter is non-empty. Letters B, B, C
        // give headers B, hidden, C.
        final PartsMarketCityModel squareCityModel = getList().get(position);
        String textH = squareCityModel.getInitialLetter();
        String textBefore;
        if (position == 0) {// 指定一个起点
            textBefore = null;
        } else {
            textBefore = getList().get(position - 1).getInitialLetter();
        }
        if (textH == null || textH.equals(textBefore)) {
            holder.txtHeader.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(textH)) {
                holder.txtHeader.setVisibility(View.GONE);
            } else {
                holder.txtHeader.setVisibility(View.VISIBLE);
                holder.txtHeader.setText(textH);
            }
        }
        holder.txtProvinceName.setText(squareCityModel.getName());

        // A new listener is set on each bind. It captures the final model, so a recycled row
        // reports the city it was last bound to.
        holder.llBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSelectCity(squareCityModel);
                }
            }
        });
    }

    @Override
    public Object[] getSections() {
        // Both maps and the label list are replaced on every call, so they always reflect the list
        // as it is at call time.
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int n = getList().size();
        list = new ArrayList<>();
        // Section 0 is always "#" and starts at position 0. Position 0 is placed in it whatever
        // its own letter, and the loop starts at 1. An empty list still returns just "#".
        list.add("#");
        positionOfSection.put(0, 0);
        sectionOfPosition.put(0, 0);
        for (int i = 1; i < n; i++) {
            String letter = getList().get(i).getInitialLetter();
            int section = list.size() - 1;
            // A new section opens whenever a non-null letter differs from the last section's. For
            // example, letters at positions 1 to 3 of A, A, B give sections #, A, B, with starts
            // {0:0, 1:1, 2:3} and positions {0:0, 1:1, 2:1, 3:2}.
            if (letter != null && !letter.equals(list.get(section))) {
                list.add(letter);
                section++;
                positionOfSection.put(section, i);
            }
            sectionOfPosition.put(i, section);
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * SparseIntArray.get returns 0 for a missing key, so an unknown section falls back to position
     * 0.
     */
    @Override
    public int getPositionForSection(int section) {
        return positionOfSection.get(section);
    }

    /**
     * An unknown position likewise falls back to section 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        return sectionOfPosition.get(position);
    }

    /**
     * Shares its row layout with the province adapter. This adapter fills only the header and the
     * name.
     */
    public static class PartsMarketChooseCityViewHolder extends RecyclerView.ViewHolder {
        public TextView txtHeader;
        public LinearLayout llBody;
        public TextView txtProvinceName;
        public TextView txtProvinceNumber;
        public View viewLine;

        public PartsMarketChooseCityViewHolder(View view) {
            super(view);
            txtHeader = (TextView) view.findViewById(R.id.txt_header);
            llBody = (LinearLayout) view.findViewById(R.id.ll_body);
            txtProvinceName = (TextView) view.findViewById(R.id.txt_province_name);
            txtProvinceNumber = (TextView) view.findViewById(R.id.txt_province_number);
            viewLine = view.findViewById(R.id.view_line);
        }
    }
}
