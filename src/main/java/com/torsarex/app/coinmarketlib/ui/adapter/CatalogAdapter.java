/*
 * Feeds a list view with one TextView per category, built in code instead of from a layout. The
 * constructor's list is kept by reference, so later changes to it show once the view is refreshed.
 */
package com.torsarex.app.coinmarketlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsarex.app.coinmarketlib.model.CatalogModel;
import com.torsarex.app.coinmarketlib.ui.widgets.UnitTrans;

import java.util.List;

/**
 * 商品分类弹窗里的分类列表，每行是分类名
 */
public class CatalogAdapter extends BaseAdapter {

    private final List<CatalogModel> mList;
    private final Context mContext;

    public CatalogAdapter(List<CatalogModel> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks for no items.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled row is reused only if it is a TextView. Styling is applied once, when the row
        // is created, while the text is set on every call so that a reused row never shows a stale
        // name.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = UnitTrans.dip2px2(mContext, 15);
            // Vertical padding is half the horizontal, using integer division, so if dip2px2
            // returns 45 the top and bottom each get 22.
            textView.setPadding(padding, padding / 2, padding, padding / 2);
        }
        textView.setText(mList.get(position).getName());
        return textView;
    }
}
