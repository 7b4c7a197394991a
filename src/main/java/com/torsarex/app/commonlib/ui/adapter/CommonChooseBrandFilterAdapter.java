/*
 * Shows a flat brand list with no headers, built from a product line model, and lets the user
 * select at most one entry. setData copies the model's brand list and then its alias list into
 * mBrandlist, which getCount, getItem and getView read. A row click clears every other selection
 * and toggles the clicked entry. It then records the index, reports the result to the hosting
 * context through the delegate interface, and redraws so every row repaints its color.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonProductLineBean;
import com.torsarex.app.commonlib.model.CommonProductLineListModel;
import com.torsarex.app.frameworklib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonChooseBrandFilterAdapter extends BaseAdapter {
    private Context mContext;
    List<String> list;
    private LayoutInflater mLayoutInflater;

    /**
     * Owned list that only setData fills. Until setData runs it is empty and the list shows no
     * rows.
     */
    private List<CommonProductLineBean> mBrandlist = new ArrayList<>();
    /**
     * Comes from the constructor's context, so the screen that creates this adapter receives the
     * click callbacks.
     */
    private delegateCommonChooseBrandFilterAdapter delegate;

    private CommonProductLineListModel data;

    /**
     * Set to the clicked position when a row becomes selected and to -1 when a click deselects it.
     */
    private int currentPositionIndex = 0; // 当前选中item 的索引

    public CommonChooseBrandFilterAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        // The context must implement the delegate interface, or this cast throws
        // ClassCastException at construction.
        delegate = (delegateCommonChooseBrandFilterAdapter) context;
    }

    @Override
    public int getCount() {
        return mBrandlist.size();
    }

    @Override
    public CommonProductLineBean getItem(int position) {
        return mBrandlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        CommonChooseBrandAdapter.ViewHodler hodler = null;
        if (contentView == null) {
            hodler = new CommonChooseBrandAdapter.ViewHodler();
            contentView = mLayoutInflater.inflate(R.layout.layout_select_brand, null);
            hodler.headerView = (LinearLayout) contentView.findViewById(R.id.header);
            hodler.txtHeaderView = (TextView) contentView.findViewById(R.id.txt_header_view);
            hodler.llBrand = (LinearLayout) contentView.findViewById(R.id.ll_brand);
            hodler.txtBrand = (TextView) contentView.findViewById(R.id.txt_brand);
            hodler.itemLine = contentView.findViewById(R.id.item_line);
            contentView.setTag(hodler);
        } else {
            hodler = (CommonChooseBrandAdapter.ViewHodler) contentView.getTag();
        }

        CommonProductLineBean brandModel = getItem(position);
        // A non-empty alias name takes priority, and the brand name is shown only when the alias
        // is empty.
        if (!StringUtils.isStringEmpty(brandModel.getAliasName())) {
            hodler.txtBrand.setText(brandModel.getAliasName());
        } else {
            hodler.txtBrand.setText(brandModel.getBrandName());
        }
        // The header is hidden on every bind because this list has no letter sections.
        hodler.headerView.setVisibility(View.GONE);

        // The color is set on every bind, so a recycled row never keeps another entry's highlight.
        if (mBrandlist.get(position).isSelected()){
            hodler.txtBrand.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_blue_text_color));
        }else {
            hodler.txtBrand.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_title_color_hei));
        }

        hodler.llBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old state is read before resetCheckStatus clears it. For example, clicking
                // the row that is already selected reads true, sets it to false, clears everything
                // and sets the index to -1.
                boolean tempSelected = mBrandlist.get(position).isSelected();
                resetCheckStatus();
                mBrandlist.get(position).setSelected(!tempSelected);
                if (mBrandlist.get(position).isSelected()) {
                    currentPositionIndex = position;
                } else {
                    currentPositionIndex = -1;
                }
                // The delegate sees the new state before notifyDataSetChanged redraws the list.
                delegate.onFilterItemClick(position, mBrandlist.get(position), mBrandlist.get(position).isSelected());
                notifyDataSetChanged();
            }
        });
        return contentView;
    }

    public void setData(CommonProductLineListModel data) {
        this.data = data;
        mBrandlist.clear();
        // Brand entries come first and alias entries follow, so any position at or after the brand
        // count is an alias. data and both of its lists must be non-null.
        mBrandlist.addAll(data.getBrandLineList());
        mBrandlist.addAll(data.getAliasList());
        notifyDataSetChanged();
    }

    /**
     * Clears every flag so that at most one entry stays selected after a click.
     */
    private void resetCheckStatus() {
        for (int i = 0; i < mBrandlist.size(); i++) {
            mBrandlist.get(i).setSelected(false);
        }
    }

    public static class ViewHodler {
        public LinearLayout headerView;
        public LinearLayout llBrand;
        public TextView txtBrand;
        public TextView txtHeaderView;
        public View itemLine;
    }

    /**
     * item 点击事件回调接口
     */
    public interface delegateCommonChooseBrandFilterAdapter {
        /**
         * Called once per click with the clicked position, its entry, and whether that entry is
         * now selected.
         */
        void onFilterItemClick(int position, CommonProductLineBean item, boolean isSelected);
    }
}
