/*
 * Shows a list of province models in a ListView, each row with the province name and its total
 * people count, and serves as the letter section index for that list. Rows get a letter header
 * where the initial letter changes from the row above, and a tap on a row body is passed to the
 * listener set by setListener. getSections builds the labels and the section-to-row and
 * row-to-section maps in one pass; the two lookup methods only read those maps, so getSections has
 * to be called first and again after the list changes.
 */
package com.torsarex.app.squarelib.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.ui.widgets.CommonSectionIndexer;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.model.SquareProvinceModel;
import com.torsarex.app.squarelib.ui.fragment.SquareChooseProvinceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 选择省份
 *
 */
public class SquareChooseProvinceAdapter extends BaseAdapter implements CommonSectionIndexer {

    public Context mContext;
    public LayoutInflater layoutInflater;
    /**
     * Section index to its first row; exists only after getSections has run.
     */
    public SparseIntArray positionOfSection;
    /**
     * Row position to its section index, built alongside positionOfSection.
     */
    public SparseIntArray sectionOfPosition;
    /**
     * Labels from the latest getSections call, one per run of equal initial letters.
     */
    private List<String> list = new ArrayList<String>();
    private List<SquareProvinceModel> mList = new ArrayList<>();
    private SquareChooseProvinceFragment.delegateChooseProvinceFragment mListener;

    public SquareChooseProvinceAdapter(Context context, List<SquareProvinceModel> datas) {
        this.mContext = context;
        // Stores the caller's list reference, so changes made through it or through getList are
        // what the adapter shows.
        this.mList = datas;
        layoutInflater = LayoutInflater.from(this.mContext);
    }

    // 设置监听
    public void setListener(SquareChooseProvinceFragment.delegateChooseProvinceFragment listener) {
        // A null or unset listener makes row taps do nothing.
        this.mListener = listener;
    }

    public List<SquareProvinceModel> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SquareProvinceModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it names a different province once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // New views get a holder stored as their tag; recycled views reuse it instead of finding
        // the child views again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_fragment_square_province_city, null);
            viewHolder.txtHeader = (TextView) convertView.findViewById(R.id.txt_header);
            viewHolder.llBody = (LinearLayout) convertView.findViewById(R.id.ll_body);
            viewHolder.txtProvinceName = (TextView) convertView.findViewById(R.id.txt_province_name);
            viewHolder.txtProvinceNumber = (TextView) convertView.findViewById(R.id.txt_province_number);
            viewHolder.viewLine = convertView.findViewById(R.id.view_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SquareProvinceModel squareProvinceModel = getList().get(position);
        String currentStr = squareProvinceModel.getInitialLetter();
        String previewStr = position != 0 ? getList().get(position - 1).getInitialLetter() : " ";
        // Row 0 always reaches the else branch; a later row shows a header only when its letter is
        // non-null and differs from the row above, e.g. B,B,D shows headers on rows 0 and 2.
        if (position != 0 && (currentStr == null || currentStr.equals(previewStr))) {
            viewHolder.txtHeader.setVisibility(View.GONE);
        } else {
            // Visibility is set on every path because recycled views carry the last row's header
            // state; an empty letter hides it.
            if (TextUtils.isEmpty(currentStr)) {
                viewHolder.txtHeader.setVisibility(View.GONE);
            } else {
                viewHolder.txtHeader.setVisibility(View.VISIBLE);
                viewHolder.txtHeader.setText(currentStr);
            }
        }
        viewHolder.txtProvinceName.setText(squareProvinceModel.getProvince());
        // A total of 5 is shown as "(5人)".
        viewHolder.txtProvinceNumber.setText("(" + squareProvinceModel.getTotalNum() + "人)");

        // Reassigned on every bind so the captured model matches this row and not the one the view
        // showed before.
        viewHolder.llBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onSelectProvince(squareProvinceModel);
                }
            }
        });

        return convertView;
    }

    @Override
    public Object[] getSections() {
        // Fresh maps on each call, so no index from an earlier list survives.
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int count = getCount();
        list = new ArrayList<String>();
        // The first section opens at row 0 with row 0's own letter.
        list.add(count > 0 ? getItem(0).getInitialLetter() : "A");
        positionOfSection.put(0, 0);
        sectionOfPosition.put(0, 0);
        // A section opens at each row whose letter differs from the last label. E.g. letters B,B,D
        // give labels [B,D] with D starting at row 2.
        for (int i = 1; i < count; i++) {
            String letter = getItem(i).getInitialLetter();
            int section = list.size() - 1;
            // With a null last label no new section opens, so every later row keeps that section.
            if (list.get(section) != null && !list.get(section).equals(letter)) {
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

        // For a section the maps lack, SparseIntArray.get returns 0, the first row.
        return positionOfSection.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {

        // A position the maps lack also gives 0, so it reads as the first section.
        return sectionOfPosition.get(position);
    }

    public static class ViewHolder {
        public TextView txtHeader;
        public LinearLayout llBody;
        public TextView txtProvinceName;
        public TextView txtProvinceNumber;
        public View viewLine;
    }
}
