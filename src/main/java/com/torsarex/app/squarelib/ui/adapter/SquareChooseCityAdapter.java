/*
 * Feeds a list of city models to a ListView, one row per city with its name and a people count,
 * and builds the letter index used for section scrolling. getView puts a letter header on the
 * first row of each run of equal initial letters and passes row taps to the listener given to
 * setListener. getSections walks the list once to build the labels and two SparseIntArray maps
 * between sections and rows. getPositionForSection and getSectionForPosition only read those maps,
 * so getSections must run before them and again after the list changes.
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
import com.torsarex.app.squarelib.model.SquareCityModel;
import com.torsarex.app.squarelib.ui.fragment.SquareChooseCityFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 选择城市
 *
 */
public class SquareChooseCityAdapter extends BaseAdapter implements CommonSectionIndexer {

    public Context mContext;
    public LayoutInflater layoutInflater;
    /**
     * Section index to the row where that section starts; null until getSections first runs.
     */
    public SparseIntArray positionOfSection;
    /**
     * Row position to its section index, filled by the same pass in getSections.
     */
    public SparseIntArray sectionOfPosition;
    private List<String> list = new ArrayList<String>();
    private List<SquareCityModel> mList = new ArrayList<>();
    private SquareChooseCityFragment.delegateChooseCityFragment mListener;

    public SquareChooseCityAdapter(Context context, List<SquareCityModel> datas) {
        this.mContext = context;
        // Keeps the caller's list itself, not a copy, so later edits to that list change what
        // getCount and getView return.
        this.mList = datas;
        layoutInflater = LayoutInflater.from(this.mContext);
    }

    // 设置监听
    public void setListener(SquareChooseCityFragment.delegateChooseCityFragment listener) {
        // Until this is called, taps on a row body do nothing.
        this.mListener = listener;
    }

    public List<SquareCityModel> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SquareCityModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // The holder is kept as the view's tag so recycled rows skip the findViewById lookups.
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
        final SquareCityModel squareCityModel = getList().get(position);
        String currentStr = squareCityModel.getInitialLetter();
        String previewStr = position != 0 ? getList().get(position - 1).getInitialLetter() : " ";
        // A header shows on row 0 and on each row whose letter differs from the row above, e.g.
        // letters A,A,B give headers on rows 0 and 2; below row 0 a null letter never gets one.
        // Equal letters must be adjacent for one header per letter.
        if (position != 0 && (currentStr == null || currentStr.equals(previewStr))) {
            viewHolder.txtHeader.setVisibility(View.GONE);
        } else {
            // Each branch sets visibility because a recycled view still holds the previous row's
            // state; an empty letter hides the header even where a run starts.
            if (TextUtils.isEmpty(currentStr)) {
                viewHolder.txtHeader.setVisibility(View.GONE);
            } else {
                viewHolder.txtHeader.setVisibility(View.VISIBLE);
                viewHolder.txtHeader.setText(currentStr);
            }
        }
        viewHolder.txtProvinceName.setText(squareCityModel.getCityName());
        // A count of 12 is shown as "(12人)".
        viewHolder.txtProvinceNumber.setText("(" + squareCityModel.getNum() + "人)");

        // Rebound on every call so the captured model is the one this recycled view now shows.
        viewHolder.llBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onSelectCity(squareCityModel);
                }
            }
        });

        return convertView;
    }

    @Override
    public Object[] getSections() {
        // Rebuilt from scratch on every call, so the index follows the list as it is now.
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int count = getCount();
        list = new ArrayList<String>();
        // Section 0 is labelled with row 0's letter ("A" when the list is empty) and starts at row 0.
        list.add(count > 0 ? getItem(0).getInitialLetter() : "A");
        positionOfSection.put(0, 0);
        sectionOfPosition.put(0, 0);
        // Example: letters A,A,B,C,C give labels [A,B,C], section starts {0:0, 1:2, 2:3} and row
        // sections 0,0,1,2,2. If the last label is null no new section opens, so every later row
        // stays in it.
        for (int i = 1; i < count; i++) {
            String letter = getItem(i).getInitialLetter();
            int section = list.size() - 1;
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

        // SparseIntArray.get yields 0 for a key it lacks, so a section past the last one maps to
        // row 0.
        return positionOfSection.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {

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
