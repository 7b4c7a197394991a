/*
 * Lists provinces from BaseAdapter's list with an initial-letter header where a province's letter
 * differs from the row above, and passes a tapped row's province to the listener. It also acts as
 * a section indexer: getSections rebuilds the labels and both position maps, which
 * getPositionForSection and getSectionForPosition then read, so getSections must be called before
 * either lookup.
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
import com.torsarex.app.partsmarketlib.model.PartsMarketProvinceModel;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketChooseProvineFragment;
import com.torsarex.app.partsmarketlib.utils.PartsMarketSectionIndexer;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketChooseProvinceAdapter extends BaseAdapter<PartsMarketProvinceModel, PartsMarketChooseProvinceAdapter.PartsMarketChooseProvineViewHolder> implements PartsMarketSectionIndexer {
    private List<String> list = new ArrayList<>();
    private List<PartsMarketProvinceModel> mList = new ArrayList<>();
    /**
     * Section index to first position, and position to section index; both are null until
     * getSections runs.
     */
    public SparseIntArray positionOfSection;
    public SparseIntArray sectionOfPosition;
    public LayoutInflater layoutInflater;
    /**
     * Taps are ignored while no listener is set.
     */
    private PartsMarketChooseProvineFragment.delegatePartsMarketChooseProvinceFragment mListener;

    public void setListener(PartsMarketChooseProvineFragment.delegatePartsMarketChooseProvinceFragment pListener) {
        mListener = pListener;
    }

    public PartsMarketChooseProvinceAdapter(Context context, List<PartsMarketProvinceModel> list) {
        super(context, list);
    }

    @Override
    public PartsMarketChooseProvineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext is the inherited field from BaseAdapter; no inflater is cached, so one is
        // obtained per created holder.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_parts_market_province_city, parent, false);
        PartsMarketChooseProvineViewHolder viewHolder = new PartsMarketChooseProvineViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(PartsMarketChooseProvineViewHolder holder, int position) {
        // Position 0 has no row above, so it gets a header whenever its letter is non-empty. For
        // letters A, A, B the headers are A, hidden, B, and null or empty letters never get one.
        final PartsMarketProvinceModel partsMarketProvinceModel = getList().get(position);
        String textH = partsMarketProvinceModel.getInitialLetter();
        String textBefore;
        if (position == 0) { // 指定一个起点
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
        holder.txtProvinceName.setText(partsMarketProvinceModel.getName());

        // The click reports the model captured at bind time, so it follows the row's current data
        // after recycling.
        holder.llBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSelectProvince(partsMarketProvinceModel);
                }
            }
        });
    }

    @Override
    public Object[] getSections() {
        // The maps and labels are rebuilt from scratch each call. An empty list yields only the
        // "#" section.
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int n = getList().size();
        list = new ArrayList<>();
        // "#" always opens section 0 at position 0, and position 0 belongs to it regardless of its
        // letter.
        list.add("#");
        positionOfSection.put(0, 0);
        sectionOfPosition.put(0, 0);
        for (int i = 1; i < n; i++) {
            String letter = getList().get(i).getInitialLetter();
            int section = list.size() - 1;
            // TextUtils.equals treats two nulls as equal, so a null letter after a non-null label
            // opens a section labelled null, while a run of nulls stays in one section. Letters A,
            // null, null at positions 1 to 3 give sections #, A, null with starts {0:0, 1:1, 2:2}.
            // A letter of "#" at position 1 stays in section 0.
            if (!TextUtils.equals(list.get(section), letter)) {
                list.add(letter);
                section++;
                positionOfSection.put(section, i);
            }
            sectionOfPosition.put(i, section);
        }
        return list.toArray(new String[list.size()]);
    }

    @Override
    public int getPositionForSection(int section) {
        return positionOfSection.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionOfPosition.get(position);
    }

    /**
     * Uses the same row layout as the city adapter. Only the header and name views are filled in
     * here.
     */
    public static class PartsMarketChooseProvineViewHolder extends RecyclerView.ViewHolder {
        public TextView txtHeader;
        public LinearLayout llBody;
        public TextView txtProvinceName;
        public TextView txtProvinceNumber;
        public View viewLine;

        public PartsMarketChooseProvineViewHolder(View view) {
            super(view);
            txtHeader = (TextView) view.findViewById(R.id.txt_header);
            llBody = (LinearLayout) view.findViewById(R.id.ll_body);
            txtProvinceName = (TextView) view.findViewById(R.id.txt_province_name);
            txtProvinceNumber = (TextView) view.findViewById(R.id.txt_province_number);
            viewLine = view.findViewById(R.id.view_line);
        }
    }
}
