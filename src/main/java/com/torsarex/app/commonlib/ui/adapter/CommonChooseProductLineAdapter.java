/*
 * Backs a list of product lines in which the user can select at most one row and can pin or unpin
 * rows. The rows come from a shared model holding two lists: pinned ones first, then the rest.
 * setData flattens both lists into the displayed list, and each pin toggle moves a bean between
 * the model's lists and rebuilds through setData. currentPositionIndex follows the selected row
 * across these rebuilds. The hosting Context must implement the delegate interface, which hears
 * about selections and pin changes.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonProductLineBean;
import com.torsarex.app.commonlib.model.CommonProductLineListModel;
import com.torsarex.app.frameworklib.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @Description: 通用选择产品线列表适配器
 */
public class CommonChooseProductLineAdapter extends BaseAdapter {

    /**
     * Used for inflating rows and resolving colors; it is the same object the constructor casts to
     * the delegate.
     */
    private Context mContext;
    /**
     * Flattened display order, rebuilt by setData; beans are shared with the model, so selection
     * flags set here are visible there.
     */
    private List<CommonProductLineBean> productLineBeanList = new ArrayList<CommonProductLineBean>();
    /**
     * Model whose two lists are mutated in place by the pin button; must be set through setData
     * before rows are bound.
     */
    private CommonProductLineListModel data;

    /**
     * Index of the selected row in productLineBeanList, or -1 when nothing is selected.
     */
    private int currentPositionIndex = -1;
    private delegateCommonChooseProductLineAdapter delegate;

    public CommonChooseProductLineAdapter(Context context) {
        mContext = context;
        // Throws ClassCastException unless the context implements
        // delegateCommonChooseProductLineAdapter.
        delegate = (delegateCommonChooseProductLineAdapter) context;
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
        // Returns the live list, so callers' changes affect what the adapter shows.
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
        holder.txtValue.setText(model.getName());
        if (model.isSelected()) {
            holder.txtValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_blue_text_color));
        } else if (model.isGraySelected()) {
            holder.txtValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_assist_color));
        } else {
            holder.txtValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_title_color_hei));
        }
        // Membership in the pinned list decides the button label: "取消置顶" (unpin) for pinned rows,
        // "置顶" (pin) otherwise.
        if (data.getProductLineList().contains(model)) {
            holder.txtZhiDing.setText("取消置顶");
            holder.txtZhiDing.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_assist_color));
        } else {
            holder.txtZhiDing.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_blue_text_color));
            holder.txtZhiDing.setText("置顶");
        }
        holder.txtZhiDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the selected bean before the rebuild, because moving beans between
                // lists shifts every index; e.g. pinned [A], others [B, C] with A selected at 0,
                // pinning B gives [B, A, C] and A's index becomes 1.
                final CommonProductLineBean current = currentPositionIndex >= 0 && currentPositionIndex < productLineBeanList.size()
                        ? productLineBeanList.get(currentPositionIndex) : null;
                if (data.getProductLineList().contains(model)) {
                    data.getProductLineList().remove(model);
                    // Unpinned beans go to the front of the unpinned list, but the sort below
                    // reorders that list anyway.
                    data.getWzdProductLineList().add(0, model);
                    if (delegate != null)
                        delegate.cancleTop(position, model);
                } else {
                    data.getWzdProductLineList().remove(model);
                    data.getProductLineList().add(0, model);
                    if (delegate != null)
                        delegate.setTop(position, model);
                }
                // Only the unpinned list is sorted, by descending count; pinned beans keep
                // most-recently-pinned-first order.
                sort(data.getWzdProductLineList());
                setData(data);
                if (current != null)
                    currentPositionIndex = productLineBeanList.indexOf(current);
                notifyDataSetChanged();
            }
        });
        holder.txtValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when this row was bound, so it relies on the list
                // not having changed since the last refresh.
                if (productLineBeanList.get(position).isGraySelected()) {
                    //置灰状态直接返回，不做任何操作
                    return;
                }

                boolean isSelected = productLineBeanList.get(position).isSelected();
                // Clearing every flag first keeps at most one row selected; the saved isSelected
                // lets a second tap on the same row deselect it.
                resetCheckStatus();
                productLineBeanList.get(position).setSelected(!isSelected);
                if (productLineBeanList.get(position).isSelected()) {
                    currentPositionIndex = position;
                } else {
                    currentPositionIndex = -1;
                }
                // Called without a null check, unlike setTop and cancleTop.
                delegate.onItemClick(position, productLineBeanList.get(position), productLineBeanList.get(position).isSelected());
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public void setData(CommonProductLineListModel data) {
        this.data = data;
        this.productLineBeanList.clear();
        // Pinned beans are added before unpinned ones, so display indexes start with the pinned
        // list.
        this.productLineBeanList.addAll(data.getProductLineList());
        this.productLineBeanList.addAll(data.getWzdProductLineList());
        notifyDataSetChanged();
    }

    private void sort(List<CommonProductLineBean> data) {
        Collections.sort(data, new Comparator<CommonProductLineBean>() {
            @Override
            public int compare(CommonProductLineBean o1, CommonProductLineBean o2) {
                return o2.getCount() - o1.getCount();
            }
        });
    }

    /**
     * 设置选中的Item
     *
     * @param bean
     */
    public void setSelectedItem(CommonProductLineBean bean) {
        resetCheckStatus();
        // Matches by productLineId; if several rows share the id, all are selected and the last
        // one's index is kept.
        if (bean != null && !StringUtils.isStringEmpty(bean.getProductLineId())) {
            for (int i = 0; i < productLineBeanList.size(); i++) {
                if (productLineBeanList.get(i).getProductLineId().equals(bean.getProductLineId())) {
                    productLineBeanList.get(i).setSelected(true);
                    currentPositionIndex = i;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置被其他Item选中置灰的Item
     *
     * @param bean
     */
    private void setNorSelectedItem(CommonProductLineBean bean) {
        // resetCheckStatus clears only selection flags, so gray flags from earlier calls stay set.
        resetCheckStatus();
        if (bean != null) {
            for (int i = 0; i < productLineBeanList.size(); i++) {
                // A row is grayed when its id equals either selectIdOne or selectIdTwo, provided
                // at least one of those is non-empty.
                if ((!TextUtils.isEmpty(bean.getSelectIdOne()) || !TextUtils.isEmpty(bean.getSelectIdTwo()))
                        && (productLineBeanList.get(i).getProductLineId().equals(bean.getSelectIdOne())
                        || productLineBeanList.get(i).getProductLineId().equals(bean.getSelectIdTwo()))) {
                    productLineBeanList.get(i).setGraySelected(true);
                }
            }
        }
        notifyDataSetChanged();
    }


    public int getCurrentPositionIndex() {
        return currentPositionIndex;
    }

    public void setCurrentPositionIndex(int currentPositionIndex) {
        this.currentPositionIndex = currentPositionIndex;
    }

    /**
     * 重置选中状态
     */
    private void resetCheckStatus() {
        // Leaves currentPositionIndex and gray flags untouched; callers update the index
        // themselves.
        for (int i = 0; i < productLineBeanList.size(); i++) {
            productLineBeanList.get(i).setSelected(false);
        }
    }


    /**
     * 清空当前选中的条目
     */
    public void clearCheckStatus() {
        // Skips the reset and refresh when no index is recorded; the recorded index itself is
        // kept.
        if (currentPositionIndex != -1) {
            resetCheckStatus();
            notifyDataSetChanged();
        }
    }


    public interface delegateCommonChooseProductLineAdapter {
        void onItemClick(int position, CommonProductLineBean bean, boolean isSelected);

        void setTop(int position, CommonProductLineBean bean);

        void cancleTop(int position, CommonProductLineBean bean);
    }


    /**
     * Caches the row's two TextViews in the row view's tag so recycled views skip findViewById.
     */
    public class ViewHolder {
        private TextView txtValue;
        private TextView txtZhiDing;
    }
}
