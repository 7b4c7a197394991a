/*
 * Backs a RecyclerView list of country entries grouped under initial-letter headers that can be
 * jumped to by section. Binding shows a header only where an item's letter differs from the item
 * before it. A tap on a row passes that row's model to the listener set through setListener.
 * getSections builds the section labels and two lookup maps, which the two lookup methods read, so
 * getSections must run before either lookup and again after the list changes.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceCountryModel;
import com.torsarex.app.devicelib.ui.fragment.DeviceChooseCountryFragment;
import com.torsarex.app.devicelib.utils.DeviceSectionIndexer;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceChooseCountryAdapter extends BaseAdapter<DeviceCountryModel, DeviceChooseCountryAdapter.DeviceChooseCountryViewHolder> implements DeviceSectionIndexer {

    private DeviceChooseCountryFragment.delegateDeviceChooseCountryFragment mListener;

    public LayoutInflater layoutInflater;
    /**
     * Section labels, replaced wholesale on each getSections call.
     */
    private List<String> list = new ArrayList<>();
    private List<DeviceCountryModel> mList = new ArrayList<>();
    /**
     * Maps section index to the position of its first item, and each position to its section
     * index; both stay null until getSections runs.
     */
    public SparseIntArray positionOfSection;
    public SparseIntArray sectionOfPosition;


    public void setListener(DeviceChooseCountryFragment.delegateDeviceChooseCountryFragment mListener) {
        this.mListener = mListener;
    }

    public DeviceChooseCountryAdapter(Context context, List<DeviceCountryModel> list) {
        super(context, list);

    }

    @Override
    public DeviceChooseCountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_device_province_city_county_layout, null);
        DeviceChooseCountryViewHolder countryViewHolder = new DeviceChooseCountryViewHolder(view);
        return countryViewHolder;
    }

    @Override
    public void onBindViewHolder(DeviceChooseCountryViewHolder holder, final int position) {
        final DeviceCountryModel deviceCountryModel = getList().get(position);
        String initialLetter = deviceCountryModel.getInitialLetter();
        // Later items hide the header when their letter is null or equals the previous item's
        // letter. Position 0 always falls through to the else branch. Example: letters A, A, B
        // show headers at positions 0 and 2 only.
        if (position != 0 && (initialLetter == null || initialLetter.equals(getList().get(position - 1).getInitialLetter()))) {
            holder.txtHeader.setVisibility(View.GONE);
        } else {
            // Null can reach here only at position 0; an empty letter also hides the header.
            if (TextUtils.isEmpty(initialLetter)) {
                holder.txtHeader.setVisibility(View.GONE);
            } else {
                holder.txtHeader.setVisibility(View.VISIBLE);
                holder.txtHeader.setText(initialLetter);
            }

        }

        // 显示数据
        holder.txtProvinceName.setText(deviceCountryModel.getName());

        // The listener is read at click time, so a listener set after binding still receives taps.
        holder.llBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null) {
                    mListener.onSelectProvince(deviceCountryModel);
                }

            }
        });
    }


    /**
     * 获取Sections
     */
    @Override
    public Object[] getSections() {
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int count = getList().size();
        list = new ArrayList<String>();
        // Section 0 is always "#" starting at position 0, whatever item 0's letter is; an empty
        // list still returns just ["#"].
        list.add("#");
        positionOfSection.put(0, 0);
        sectionOfPosition.put(0, 0);
        // Each later item whose letter differs from the last label opens a section at its
        // position. Example: letters A, B, B, C give ["#", "B", "C"], positionOfSection {0:0, 1:1,
        // 2:3} and sectionOfPosition {0:0, 1:1, 2:1, 3:2}.
        for (int i = 1; i < count; i++) {

            String letter = getList().get(i).getInitialLetter();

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

        // SparseIntArray.get returns 0 for a key never put, so an unknown section maps to position
        // 0.
        return positionOfSection.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {

        return sectionOfPosition.get(position);
    }


    public static class DeviceChooseCountryViewHolder extends RecyclerView.ViewHolder {
        // 首字母开头
        public TextView txtHeader;

        public LinearLayout llBody;

        public TextView txtProvinceName;

        public TextView txtProvinceNumber;

        public View viewLine;

        public DeviceChooseCountryViewHolder(View itemView) {
            super(itemView);
            txtHeader = (TextView) itemView.findViewById(R.id.txt_header);
            llBody = (LinearLayout) itemView.findViewById(R.id.ll_body);
            txtProvinceName = (TextView) itemView.findViewById(R.id.txt_province_name);
            viewLine = (View) itemView.findViewById(R.id.view_line);
        }
    }

}
