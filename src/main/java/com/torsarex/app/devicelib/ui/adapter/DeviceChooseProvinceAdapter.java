/*
 * Backs a RecyclerView list of province entries, each row optionally headed by its initial letter,
 * with section lookups for fast scrolling. onBindViewHolder compares each item's letter with the
 * previous item's to decide whether to show the header. Tapping a row sends its model to the
 * delegate given to setListener, if one is set. getSections fills the label list and both
 * SparseIntArray maps that the two lookup methods read, so it must be called first and again
 * whenever the list changes.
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
import com.torsarex.app.devicelib.model.DeviceProvinceModel;
import com.torsarex.app.devicelib.ui.fragment.DeviceChooseProvinceFragment;
import com.torsarex.app.devicelib.utils.DeviceSectionIndexer;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceChooseProvinceAdapter extends BaseAdapter<DeviceProvinceModel, DeviceChooseProvinceAdapter.DeviceChooseProvinceViewHolder> implements DeviceSectionIndexer {

    /**
     * Null until setListener is called; taps are then dropped.
     */
    private DeviceChooseProvinceFragment.delegateDeviceChooseProvinceFragment mListener;

    public LayoutInflater layoutInflater;
    private List<String> list = new ArrayList<>();
    private List<DeviceProvinceModel> mList = new ArrayList<>();
    /**
     * Filled only by getSections; holds, per section, its first position and, per position, its
     * section.
     */
    public SparseIntArray positionOfSection;
    public SparseIntArray sectionOfPosition;

    public void setListener(DeviceChooseProvinceFragment.delegateDeviceChooseProvinceFragment mListener) {
        this.mListener = mListener;
    }

    public DeviceChooseProvinceAdapter(Context context, List<DeviceProvinceModel> list) {
        super(context, list);

    }

    @Override
    public DeviceChooseProvinceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_device_province_city_county_layout, null);
        DeviceChooseProvinceViewHolder provinceViewHolder = new DeviceChooseProvinceViewHolder(view);
        return provinceViewHolder;
    }

    @Override
    public void onBindViewHolder(DeviceChooseProvinceViewHolder holder, final int position) {
        final DeviceProvinceModel deviceProvinceModel = getList().get(position);
        String initialLetter = deviceProvinceModel.getInitialLetter();
        // The header is hidden when a non-first row has no letter or repeats the letter above it.
        // Example: letters B, C, C show headers at positions 0 and 1, not 2.
        if (position != 0 && (initialLetter == null || initialLetter.equals(getList().get(position - 1).getInitialLetter()))) {
            holder.txtHeader.setVisibility(View.GONE);
        } else {
            // Reached only for position 0 or a changed letter; null or empty still hides the
            // header.
            if (TextUtils.isEmpty(initialLetter)) {
                holder.txtHeader.setVisibility(View.GONE);
            } else {
                holder.txtHeader.setVisibility(View.VISIBLE);
                holder.txtHeader.setText(initialLetter);
            }
        }

        // 显示数据
        holder.txtProvinceName.setText(deviceProvinceModel.getName());

        holder.llBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on every tap, not at bind time.
                if (mListener != null) {
                    mListener.onSelectProvince(deviceProvinceModel);
                }
            }
        });

    }


    /**
     * 获取Sections
     */
    @Override
    public Object[] getSections() {
        // New maps and labels each call, so results always reflect the list as of this call.
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int count = getList().size();
        list = new ArrayList<String>();
        // The "#" section always covers position 0, even when item 0 has a letter of its own.
        list.add("#");
        positionOfSection.put(0, 0);
        sectionOfPosition.put(0, 0);
        // A new label opens a section at the first position whose letter differs from the current
        // label. Example: letters X, X, Y give ["#", "X", "Y"] with sections starting at 0, 1 and
        // 2.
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

        return positionOfSection.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {

        // A position never stored, such as one past the list at the last getSections call, yields
        // the SparseIntArray default 0.
        return sectionOfPosition.get(position);
    }


    public static class DeviceChooseProvinceViewHolder extends RecyclerView.ViewHolder {
        // 首字母开头
        public TextView txtHeader;

        public LinearLayout llBody;

        public TextView txtProvinceName;

        public TextView txtProvinceNumber;

        public View viewLine;

        public DeviceChooseProvinceViewHolder(View itemView) {
            super(itemView);
            txtHeader = (TextView) itemView.findViewById(R.id.txt_header);
            llBody = (LinearLayout) itemView.findViewById(R.id.ll_body);
            txtProvinceName = (TextView) itemView.findViewById(R.id.txt_province_name);
            viewLine = (View) itemView.findViewById(R.id.view_line);
        }
    }

}
