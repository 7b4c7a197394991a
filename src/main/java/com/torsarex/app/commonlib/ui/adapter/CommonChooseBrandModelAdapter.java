/*
 * Backs a brand-model list grouped by initial letter, using the list passed to the constructor. A
 * letter header appears above the first row of each group, and the CommonSectionIndexer methods
 * map between section indexes and row positions. getSections scans the rows once and builds the
 * letter list and the two SparseIntArray maps that the position and section lookups read, so it
 * must run before either lookup. Selection is single-choice: a click or setSelectedItem clears all
 * flags, sets at most one, records its index and redraws. showNumber and cancelSelected change how
 * rows are drawn on the next redraw.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonProductLineBean;
import com.torsarex.app.commonlib.ui.widgets.CommonSectionIndexer;
import com.torsarex.app.frameworklib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonChooseBrandModelAdapter extends BaseAdapter implements CommonSectionIndexer {
    private Context mContext;
    List<String> list;
    private LayoutInflater mLayoutInflater;
    /**
     * Both maps are created by getSections and stay null until it has run.
     */
    public SparseIntArray positionOfSection; // 存储每组开始item 的position
    public SparseIntArray sectionOfPosition; // 存储每个item所在的组

    /**
     * Kept as the caller's list object, so the selected flags changed here are visible to the
     * caller.
     */
    private List<CommonProductLineBean> mBrandModellist;
    private delegateCommonChooseBrandModelAdapter delegate;

    /**
     * -1 means that nothing is selected.
     */
    private int currentPositionIndex = -1; // 当前选中item 的索引
    private boolean isShow = false;//是否显示数量
    private boolean cancelSelected = false;//是否取消选择
    public CommonChooseBrandModelAdapter(Context context, List<CommonProductLineBean> list) {
        this.mContext = context;
        this.mBrandModellist = list;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        // The context must implement the delegate interface, or this cast throws
        // ClassCastException.
        delegate = (delegateCommonChooseBrandModelAdapter) context;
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

        CommonProductLineBean commonProductLineBean = getItem(position);
        String model = commonProductLineBean.getName();
        String sortLetters = commonProductLineBean.getInitialLetter();

        // The first row shows its header whenever its letter is non-empty, because there is no
        // earlier row to compare it with.
        if (position == 0) {
            if (TextUtils.isEmpty(sortLetters)){
                hodler.headerView.setVisibility(View.GONE);
            }else {
                hodler.headerView.setVisibility(View.VISIBLE);
                hodler.txtHeaderView.setText(sortLetters);
            }
        } else {
            if (sortLetters == null) {
                hodler.headerView.setVisibility(View.GONE);
            } else {
                // A later row shows a header only when its letter is non-null, non-empty and
                // differs from the previous row's letter. For example, letters A, A, B give
                // headers on rows 0 and 2.
                String LastLetter = getItem(position - 1).getInitialLetter();
                if (sortLetters.equals(LastLetter)) {
                    hodler.headerView.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(sortLetters)){
                        hodler.headerView.setVisibility(View.GONE);
                    }else {
                        hodler.headerView.setVisibility(View.VISIBLE);
                        hodler.txtHeaderView.setText(sortLetters);
                    }
                }
            }
        }

        // When cancelSelected is on, the color is not set, so a recycled view keeps the color it
        // was last given.
        if (!cancelSelected){//如果不是取消选写，那么就设置颜色
            if (mBrandModellist.get(position).isSelected()){
                hodler.txtBrand.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_blue_text_color));
            }else {
                hodler.txtBrand.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_title_color_hei));
            }
        }


        if (isShow){
            // With counts turned on, a model named X with a count of 5 is shown as X(5).
            hodler.txtBrand.setText(model + "(" + commonProductLineBean.getCount() + ")");
        }else{
            hodler.txtBrand.setText(model);
        }

        hodler.llBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old state is read before all flags are cleared. Clicking the row that is
                // already selected therefore leaves nothing selected and sets the index to -1.
                boolean tempSelected = mBrandModellist.get(position).isSelected();
                resetCheckStatus();
                mBrandModellist.get(position).setSelected(!tempSelected);
                if (mBrandModellist.get(position).isSelected()) {
                    currentPositionIndex = position;
                } else {
                    currentPositionIndex = -1;
                }
                // The delegate gets the new state before the redraw.
                delegate.onItemClick(position, mBrandModellist.get(position), mBrandModellist.get(position).isSelected());
                notifyDataSetChanged();

            }
        });

        return contentView;
    }

    /**
     * 获取headtitle
     */
    @Override
    public Object[] getSections() {
        // The maps and list are rebuilt on every call, so they always match the current rows.
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int count = getCount();

        list = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            String letter = getItem(i).getInitialLetter();

            // 上一个section
            int section;

            // section is the index of the last letter added, or -1 before the first row.
            if (list.size() > 0) {
                section = list.size() - 1;
            } else {
                section = -1;
            }

            // A letter that differs from the last one opens a new section starting at position i.
            // For example, letters A, A, B give sections [A, B], positionOfSection {0:0, 1:2} and
            // sectionOfPosition {0:0, 1:0, 2:1}.
            if (section != -1 && list.get(section) != null && !list.get(section).equals(letter)) {
                list.add(letter);
                // 这个type 是新加进来的,所以+1
                section++;
                positionOfSection.put(section, i);
            }

            // The first row always opens section 0 at position 0.
            if (section == -1) {
                list.add(letter);
                positionOfSection.put(0, 0);
                sectionOfPosition.put(0, 0);
            } else {
                // 表示 第i个 元素属于section组
                sectionOfPosition.put(i, section);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    @Override
    public int getPositionForSection(int groupIndex) {
        // SparseIntArray.get returns 0 for a key that was never put, so an unknown section maps to
        // position 0.
        return positionOfSection.get(groupIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // In the same way, a position that is not in the map maps to section 0.
        return sectionOfPosition.get(position);
    }

    /**
     * 设置已经选中的Item，当重新回到界面的时候，就可以判断改Item是否已经选中
     */
    public void setSelectedItem(CommonProductLineBean item) {
        // A null item, or one with an empty id, leaves the current selection unchanged and skips
        // the redraw.
        if(item == null || StringUtils.isStringEmpty(item.getId())){
            return;
        }
        resetCheckStatus();
        for (int i = 0; i < mBrandModellist.size(); i++) {
            // Rows are matched by id. If several rows share the id, all of them are selected and
            // the index ends on the last one.
            if (mBrandModellist.get(i).getId().equals(item.getId())){
                mBrandModellist.get(i).setSelected(true);
                currentPositionIndex = i;
            }
        }

        notifyDataSetChanged();
    }

    private void resetCheckStatus() {
        for (int i = 0; i < mBrandModellist.size(); i++) {
            mBrandModellist.get(i).setSelected(false);
        }
    }

    public int getCurrentPositionIndex() {
        return currentPositionIndex;
    }

    /**
     * Only the stored index changes here. The selected flags and the view are left as they are.
     */
    public void setCurrentPositionIndex(int currentPositionIndex) {
        this.currentPositionIndex = currentPositionIndex;
    }

    /**
     * 是否显示数量
     */
    public void showNumber(boolean isShow){
        // The change takes effect on the next redraw, because this setter does not call
        // notifyDataSetChanged.
        this.isShow = isShow;
    }

    /**
     * 是否显示颜色
     */
    public void cancelSelected(boolean cancelSelected){
        // As with showNumber, nothing is redrawn until the next notifyDataSetChanged.
        this.cancelSelected = cancelSelected;
    }

    public static class ViewHodler {
        public TextView txtHeaderView;
        public LinearLayout headerView;
        public LinearLayout llBrand;
        public TextView txtBrand;
        public View itemLine;
    }


    /**
     * item 点击事件回调接口
     */
    public interface delegateCommonChooseBrandModelAdapter {
        /**
         * Called once per click with the position, the entry and its new selected state.
         */
        void onItemClick(int position, CommonProductLineBean item, boolean isSelected);
    }
}
