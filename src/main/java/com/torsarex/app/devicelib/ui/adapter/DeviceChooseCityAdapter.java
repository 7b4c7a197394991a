/*
 * Binds city rows into a letter-grouped list and serves the section tables used for jumping by
 * letter. A row shows its letter header only when its initial letter differs from the row above. A
 * tap hands that row's city to the listener. getSections walks the whole list to rebuild the
 * section and position maps. Both headers and sections follow runs of consecutive equal letters,
 * so a letter that recurs after another letter opens a new group.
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
import com.torsarex.app.devicelib.model.DeviceCityModel;
import com.torsarex.app.devicelib.ui.fragment.DeviceChooseCityFragment;
import com.torsarex.app.devicelib.utils.DeviceSectionIndexer;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表，按首字母分组（每组第一行显示字母），点一行把城市交给页面
 */
public class DeviceChooseCityAdapter extends BaseAdapter<DeviceCityModel, DeviceChooseCityAdapter.DeviceChooseCityViewHolder> implements DeviceSectionIndexer {

    /**
     * While null, row taps do nothing.
     */
    private DeviceChooseCityFragment.delegateDeviceChooseCityFragment mListener;
    private List<String> sections = new ArrayList<>();
    /**
     * These maps, and the one below, are filled only by getSections. Lookups made before that, or
     * before the list changes, use whatever tables were last built.
     */
    private SparseIntArray positionOfSection = new SparseIntArray();
    private SparseIntArray sectionOfPosition = new SparseIntArray();

    public DeviceChooseCityAdapter(Context context, List<DeviceCityModel> list) {
        super(context, list);
    }

    public void setListener(DeviceChooseCityFragment.delegateDeviceChooseCityFragment mListener) {
        this.mListener = mListener;
    }

    @Override
    public DeviceChooseCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_device_province_city_county_layout, null);
        return new DeviceChooseCityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceChooseCityViewHolder holder, int position) {
        final DeviceCityModel city = getList().get(position);
        String initialLetter = city.getInitialLetter();
        // A null or empty letter never shows a header; otherwise the header appears only on the
        // first row of a run.
        if (TextUtils.isEmpty(initialLetter)
                || (position != 0 && initialLetter.equals(getList().get(position - 1).getInitialLetter()))) {
            holder.txtHeader.setVisibility(View.GONE);
        } else {
            holder.txtHeader.setVisibility(View.VISIBLE);
            holder.txtHeader.setText(initialLetter);
        }
        holder.txtProvinceName.setText(city.getName());
        // A fresh click listener on each bind captures this row's city, so a recycled holder
        // reports its current item.
        holder.llBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSelectCity(city);
                }
            }
        });
    }

    @Override
    public Object[] getSections() {
        // Rebuilt from scratch on every call, so repeated calls leave no stale entries.
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        sections = new ArrayList<>();
        for (int i = 0; i < getList().size(); i++) {
            String letter = getList().get(i).getInitialLetter();
            // A null letter groups under "#". Example: letters A, A, B, null give sections [A, B,
            // #], positionOfSection {0:0, 1:2, 2:3} and sectionOfPosition {0:0, 1:0, 2:1, 3:2}.
            if (sections.isEmpty() || !sections.get(sections.size() - 1).equals(letter == null ? "#" : letter)) {
                sections.add(letter == null ? "#" : letter);
                positionOfSection.put(sections.size() - 1, i);
            }
            sectionOfPosition.put(i, sections.size() - 1);
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int section) {
        // SparseIntArray.get returns 0 for a missing key, so an unknown section maps to position
        // 0.
        return positionOfSection.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Likewise, an unknown position maps to section 0.
        return sectionOfPosition.get(position);
    }

    public static class DeviceChooseCityViewHolder extends RecyclerView.ViewHolder {
        public TextView txtHeader;
        public LinearLayout llBody;
        public TextView txtProvinceName;

        public DeviceChooseCityViewHolder(View itemView) {
            super(itemView);
            txtHeader = (TextView) itemView.findViewById(R.id.txt_header);
            llBody = (LinearLayout) itemView.findViewById(R.id.ll_body);
            txtProvinceName = (TextView) itemView.findViewById(R.id.txt_province_name);
        }
    }
}
