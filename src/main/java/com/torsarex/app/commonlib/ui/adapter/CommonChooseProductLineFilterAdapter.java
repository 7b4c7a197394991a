/*
 * Backs a filter list that shows the model's product lines followed by its alias entries,
 * labelling each row with its alias name when one is present. A tap on a row only reports the row
 * and its current selection to the delegate. The selection flag changes only through
 * renderFilterItemSelectStatus or setSelectedItem, which clear every flag first and then set the
 * new one. Both record the index in currentPositionIndex, with -1 for none. The pin label from the
 * shared row layout is hidden here.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonProductLineBean;
import com.torsarex.app.commonlib.model.CommonProductLineListModel;
import com.torsarex.app.frameworklib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 通用选择产品线列表筛选适配器
 */
public class CommonChooseProductLineFilterAdapter extends BaseAdapter {

    private Context mContext;
    private List<CommonProductLineBean> productLineBeanList = new ArrayList<CommonProductLineBean>();
    private CommonProductLineListModel data;

    private int currentPositionIndex = -1;
    private delegateCommonChooseProductLineFilterAdapter delegate;

    public CommonChooseProductLineFilterAdapter(Context context) {
        mContext = context;
        // The Context must implement the filter delegate interface, or this cast throws
        // ClassCastException.
        delegate = (delegateCommonChooseProductLineFilterAdapter) context;
    }

    @Override
    public int getCount() {
        return productLineBeanList.size();
    }

    @Override
    public CommonProductLineBean getItem(int position) {
        return productLineBeanList.get(position);
    }

    /**
     * 用于父类页面的数据操作
     *
     * @return
     */
    public List<CommonProductLineBean> getDataSource() {
        return productLineBeanList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final CommonProductLineBean model = productLineBeanList.get(position);
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_common_choose_product_line, null);
            holder = new ViewHolder();
            holder.txtValue = (TextView) convertView.findViewById(R.id.txt_value);
            holder.txtZhiDing = (TextView) convertView.findViewById(R.id.txt_zhi_ding);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A non-empty alias name is shown instead of the product line name.
        if (!StringUtils.isStringEmpty(model.getAliasName())) {
            holder.txtValue.setText(model.getAliasName());
        } else {
            holder.txtValue.setText(model.getProductLineName());
        }
        if (model.isSelected()) {
            holder.txtValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_blue_text_color));
        } else {
            holder.txtValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_title_color_hei));
        }
        // INVISIBLE rather than GONE keeps the pin label's space, so rows keep the same layout as
        // the product line chooser that inflates this item layout.
        holder.txtZhiDing.setVisibility(View.INVISIBLE);
        holder.txtValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag passed is the state before any change, since this listener does not
                // toggle it.
                delegate.onFilterItemClick(position, productLineBeanList.get(position), productLineBeanList.get(position).isSelected());
            }
        });
        return convertView;
    }

    /**
     * Toggles one row and clears the others. With row 1 selected, calling this for 1 leaves none
     * selected and the index at -1. Calling it for 3 selects only row 3 and stores 3. position
     * must be a valid index into the current list.
     */
    public void renderFilterItemSelectStatus(int position){
        boolean isSelected = productLineBeanList.get(position).isSelected();
        resetCheckStatus();
        productLineBeanList.get(position).setSelected(!isSelected);
        if (productLineBeanList.get(position).isSelected()) {
            currentPositionIndex = position;
        } else {
            currentPositionIndex = -1;
        }
        notifyDataSetChanged();
    }

    public void setData(CommonProductLineListModel data) {
        this.data = data;
        this.productLineBeanList.clear();
        this.productLineBeanList.addAll(data.getProductLineList());
        // Product lines come first and alias entries after them, so alias rows always follow in
        // the list.
        this.productLineBeanList.addAll(data.getAliasList());
        notifyDataSetChanged();
    }
    /**
     * 设置选中的Item
     *
     * @param bean
     */
    public void setSelectedItem(CommonProductLineBean bean) {
        resetCheckStatus();
        if (bean != null && !StringUtils.isStringEmpty(bean.getId())) {
            for (int i = 0; i < productLineBeanList.size(); i++) {
                // Matches by getId rather than productLineId. Every row whose id matches is
                // selected, and the last match's index is stored.
                if (productLineBeanList.get(i).getId().equals(bean.getId())) {
                    productLineBeanList.get(i).setSelected(true);
                    currentPositionIndex = i;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 重置选中状态
     */
    private void resetCheckStatus() {
        for (int i = 0; i < productLineBeanList.size(); i++) {
            productLineBeanList.get(i).setSelected(false);
        }
    }

    public interface delegateCommonChooseProductLineFilterAdapter {
        void onFilterItemClick(int position, CommonProductLineBean bean, boolean isSelected);
    }

    public List<CommonProductLineBean> getProductLineBeanList() {
        return productLineBeanList;
    }

    /**
     * The given list becomes the backing list without a redraw. Later setData calls clear and
     * refill that same list object.
     */
    public void setProductLineBeanList(List<CommonProductLineBean> productLineBeanList) {
        this.productLineBeanList = productLineBeanList;
    }

    /**
     * 清空当前选中的条目
     */
    public void clearCheckStatus() {
        // Skips work when nothing is recorded as selected. Otherwise it clears every selected flag
        // and redraws.
        if (currentPositionIndex != -1) {
            resetCheckStatus();
            notifyDataSetChanged();
        }
    }


    public class ViewHolder {
        private TextView txtValue;
        private TextView txtZhiDing;
    }
}
