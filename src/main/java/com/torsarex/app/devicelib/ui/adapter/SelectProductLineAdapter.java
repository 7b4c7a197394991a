package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.ProductLineBean;

import java.util.List;

/**
 * The drop-down of the device list's classification (product line) filter: each entry's name and how many devices it
 * holds (the first entry, 全部, the total).
 */
public class SelectProductLineAdapter extends ArrayAdapter<ProductLineBean> {

    private final LayoutInflater inflater;

    public SelectProductLineAdapter(Context context, List<ProductLineBean> list) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_device_select_filter, parent, false);
        }
        ProductLineBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.txt_filter_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.txt_filter_count)).setText(String.valueOf(bean.getCount()));
        return convertView;
    }
}
