/*
 * Shows a flat model list with no headers, taken from a product line model, and lets the user
 * select at most one entry. setData replaces the rows with the model's brand-model list followed
 * by its alias list. getView draws each row with its alias or model name and a color that reflects
 * its selected flag. A click toggles the clicked entry after clearing all others, updates the
 * stored index, notifies the hosting context through the delegate interface and redraws.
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

public class CommonChooseBrandModelFilterAdapter extends BaseAdapter {
    private Context mContext;
    List<String> list;
    private LayoutInflater mLayoutInflater;

    /**
     * Owned list that only setData fills. Before setData runs the adapter reports zero rows.
     */
    private List<CommonProductLineBean> mBrandModellist = new ArrayList<>();
    private delegateCommonChooseBrandModelFilterAdapter delegate;

    private CommonProductLineListModel data;

    /**
     * Holds the clicked position after a selecting click and -1 after a deselecting one.
     */
    private int currentPositionIndex = 0; // 当前选中item 的索引

    public CommonChooseBrandModelFilterAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        // The hosting context must implement the filter delegate interface, or this cast throws
        // ClassCastException.
        delegate = (delegateCommonChooseBrandModelFilterAdapter) context;
    }

    @Override
    public int getCount() {
        return mBrandModellist.size();
    }

    @Override
    public CommonProductLineBean getItem(int position) {
        return mBrandModellist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        ViewHodler hodler = null;
        if (contentView == null) {
            hodler = new ViewHodler();
            contentView = mLayoutInflater.inflate(R.layout.layout_select_brand, null);
            hodler.headerView = (LinearLayout) contentView.findViewById(R.id.header);
            hodler.txtHeaderView = (TextView) contentView.findViewById(R.id.txt_header_view);
            hodler.llBrand = (LinearLayout) contentView.findViewById(R.id.ll_brand);
            hodler.txtBrand = (TextView) contentView.findViewById(R.id.txt_brand);
            hodler.itemLine = contentView.findViewById(R.id.item_line);
            contentView.setTag(hodler);
        } else {
            hodler = (ViewHodler) contentView.getTag();
        }

        CommonProductLineBean modelModel = getItem(position);
        // The alias name is shown when it is non-empty, and the model name otherwise.
        if (!StringUtils.isStringEmpty(modelModel.getAliasName())) {
            hodler.txtBrand.setText(modelModel.getAliasName());
        } else {
            hodler.txtBrand.setText(modelModel.getModelName());
        }
        // Every row hides its header, because this list is not split into letter sections.
        hodler.headerView.setVisibility(View.GONE);

        // The color is reapplied on each bind so recycled rows show the correct selected state.
        if (mBrandModellist.get(position).isSelected()){
            hodler.txtBrand.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_blue_text_color));
        }else {
            hodler.txtBrand.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_title_color_hei));
        }

        hodler.llBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prior state is captured before all flags are reset. For example, clicking a
                // selected row turns it off, leaving no selection and an index of -1.
                boolean tempSelected = mBrandModellist.get(position).isSelected();
                resetCheckStatus();
                mBrandModellist.get(position).setSelected(!tempSelected);
                if (mBrandModellist.get(position).isSelected()) {
                    currentPositionIndex = position;
                } else {
                    currentPositionIndex = -1;
                }
                // The callback fires before the list is redrawn.
                delegate.onFilterItemClick(position, mBrandModellist.get(position), mBrandModellist.get(position).isSelected());
                notifyDataSetChanged();
            }
        });
        return contentView;
    }

    public void setData(CommonProductLineListModel data) {
        this.data = data;
        mBrandModellist.clear();
        // Model entries come first and alias entries are appended after them. data and both of its
        // lists must be non-null.
        mBrandModellist.addAll(data.getBrandModelList());
        mBrandModellist.addAll(data.getAliasList());
        notifyDataSetChanged();
    }

    /**
     * Turns off every selected flag, so a click leaves at most one entry selected.
     */
    private void resetCheckStatus() {
        for (int i = 0; i < mBrandModellist.size(); i++) {
            mBrandModellist.get(i).setSelected(false);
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
    public interface delegateCommonChooseBrandModelFilterAdapter {
        /**
         * Receives the clicked position, the entry and whether it ended up selected.
         */
        void onFilterItemClick(int position, CommonProductLineBean item, boolean isSelected);
    }
}
