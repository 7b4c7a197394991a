/*
 * Supplies ListView rows of areas with their counts, and shows a letter header above each group.
 * getView recycles rows through a tag-stored holder. It shows the header only when its row is the
 * first in the list whose szm starts with the same uppercased letter.
 */
package com.torsarex.app.industrylib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.IndustryLeftCityModel;

import java.util.List;

public class IndustryLeftCityAdapter extends BaseAdapter {
    private Context mContext;
    private List<IndustryLeftCityModel.AreaListBean> mList;

    public IndustryLeftCityAdapter(Context context, List<IndustryLeftCityModel.AreaListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        final IndustryLeftCityModel.AreaListBean bean = mList.get(i);
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_city_left, null);
            holder.name_all = view.findViewById(R.id.name_all);
            holder.number1 = view.findViewById(R.id.number1);
            holder.tv_number1 = view.findViewById(R.id.tv_number1);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The section is the char code of szm's uppercased first character, so "B…" gives 66.
        int section = getSectionForPosition(i);
        holder.name_all.setText(bean.getName());
        // Shows the count in parentheses, for example "(12个)".
        holder.number1.setText("("+bean.getNum()+"个)");
        // With szm values "a", "A", "b", positions 0 and 2 show headers. Row 1 maps to 65 but the
        // scan returns 0, since "a" uppercases to "A". The header shows the raw szm, not the
        // uppercased one.
        if (i == getPositionForSection(section)) {
            holder.tv_number1.setVisibility(View.VISIBLE);
            holder.tv_number1.setText(mList.get(i).getSzm());
        } else {

            holder.tv_number1.setVisibility(View.GONE);
        }
        return view;
    }

    static final class ViewHolder {
        TextView name_all, number1;
        TextView tv_number1;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的char ascii值
     */
    public int getSectionForPosition(int position) {
        // szm must be non-empty, because charAt(0) on an empty string throws
        // StringIndexOutOfBoundsException. The char widens to its int code.
        return mList.get(position).getSzm().toUpperCase().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Each call scans from the start. It returns -1 when no szm matches, which getView cannot
        // reach because its section comes from an existing row.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).getSzm().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
