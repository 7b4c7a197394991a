/*
 * Backs a ListView of product lines sorted into groups by initial letter. A row shows a header the
 * first time its letter appears after a different letter. The adapter also builds the section
 * tables used for fast index scrolling. Selection is single-choice: each bean carries a selected
 * flag, currentPositionIndex records the selected row, and each click is reported to the hosting
 * Context, which must implement delegateCommonChooseBrandAdapter, or the cast in the constructor
 * throws ClassCastException. getSections must run before getPositionForSection or
 * getSectionForPosition, because only getSections creates the maps those two read.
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

public class CommonChooseBrandAdapter extends BaseAdapter implements CommonSectionIndexer {
    private Context mContext;
    private List<CommonProductLineBean> mBrandlist;
    private LayoutInflater mLayoutInflater;

    /**
     * Section index to first list position, filled by getSections.
     */
    public SparseIntArray positionOfSection;
    /**
     * List position to section index, filled by getSections.
     */
    public SparseIntArray sectionOfPosition;

    private delegateCommonChooseBrandAdapter delegate;
    List<String> list;
    private int currentPositionIndex = -1; //当前选中的item的索引
    private boolean isShow = false;
    private boolean cancelSelected = false;

    public CommonChooseBrandAdapter(Context context, List<CommonProductLineBean> brandlist) {
        this.mContext = context;
        this.mBrandlist = brandlist;
        this.mLayoutInflater = LayoutInflater.from(context);
        delegate = (CommonChooseBrandAdapter.delegateCommonChooseBrandAdapter) context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Standard view-holder reuse: child views are looked up only when a new row is inflated,
        // and recycled rows reuse the holder stored in the tag.
        ViewHodler viewHodler = null;
        if (convertView == null) {
            viewHodler = new ViewHodler();
            convertView = mLayoutInflater.inflate(R.layout.layout_select_brand, null);
            viewHodler.headerView = (LinearLayout) convertView.findViewById(R.id.header);
            viewHodler.txtHeaderView = (TextView) convertView.findViewById(R.id.txt_header_view);

            viewHodler.llBrand = (LinearLayout) convertView.findViewById(R.id.ll_brand);
            viewHodler.txtBrand = (TextView) convertView.findViewById(R.id.txt_brand);
            viewHodler.itemLine = convertView.findViewById(R.id.item_line);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }

        final CommonProductLineBean commonProductLineBean = getItem(position);
        final String brand = commonProductLineBean.getName();
        final String currentStr = commonProductLineBean.getInitialLetter();
        String previewStr = null;
        // The previous letter is only needed when this row is not first and has a letter of its
        // own.
        if ((position != 0) && (currentStr != null)) {
            previewStr = getItem(position - 1).getInitialLetter();
        }

        // 首字母与上一项相同时不显示分组头
        if (position != 0 && (currentStr == null || currentStr.equals(previewStr))) {
            viewHodler.headerView.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(currentStr)) {
            viewHodler.headerView.setVisibility(View.GONE);
        } else {
            viewHodler.headerView.setVisibility(View.VISIBLE);
            viewHodler.txtHeaderView.setText(currentStr);
        }

        // When cancelSelected is true the colour step is skipped, and the row keeps whatever text
        // colour its view already had.
        if (!cancelSelected) {
            if (mBrandlist.get(position).isSelected()) {
                viewHodler.txtBrand.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_blue_text_color));
            } else {
                viewHodler.txtBrand.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_title_color_hei));
            }
        }
        if (isShow) {
            // With counts enabled, a name with count 12 is shown as "name(12)".
            viewHodler.txtBrand.setText(brand + "(" + commonProductLineBean.getCount() + ")");
        } else {
            viewHodler.txtBrand.setText(brand);
        }
        viewHodler.llBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old state is read before all flags are cleared, so clicking the selected row
                // deselects it and sets the index to -1. Clicking any other row makes it the only
                // selected row. The delegate is told before the list is redrawn.
                boolean selectedStatus = mBrandlist.get(position).isSelected();
                resetCheckStatus();
                mBrandlist.get(position).setSelected(!selectedStatus);
                if (mBrandlist.get(position).isSelected()) {
                    currentPositionIndex = position;
                } else {
                    currentPositionIndex = -1;
                }
                delegate.onItemClick(position, mBrandlist.get(position), mBrandlist.get(position).isSelected());
                notifyDataSetChanged();
            }
        });


        return convertView;
    }

    public static class ViewHodler {
        public LinearLayout headerView;
        public TextView txtHeaderView;
        public LinearLayout llBrand;
        public TextView txtBrand;
        public View itemLine;
    }

    @Override
    public Object[] getSections() {
        // Rebuilds both maps and the letter list on every call, so they always match the list's
        // current contents.
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int count = getCount();
        list = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            String letter = getItem(i).getInitialLetter();
            // Walking letters A, A, B: at i=0 no section exists yet, so "A" becomes section 0 at
            // position 0. At i=1 the letter matches, so position 1 maps to section 0. At i=2 "B"
            // differs and becomes section 1, starting at position 2. Only runs of the same letter
            // are merged, so A, B, A yields three sections.
            int section = list.size() > 0 ? list.size() - 1 : -1;
            // Once a null letter has been stored as the latest section, later letters are not
            // compared, and every following position maps to that same section.
            if (section != -1 && list.get(section) != null && !list.get(section).equals(letter)) {
                list.add(letter);
                section++;
                positionOfSection.put(section, i);
            }
            if (section == -1) {
                list.add(letter);
                positionOfSection.put(0, 0);
                sectionOfPosition.put(0, 0);
            } else {
                sectionOfPosition.put(i, section);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    @Override
    public int getPositionForSection(int section) {
        // SparseIntArray returns 0 for a missing key, so an unknown section maps to position 0.
        return positionOfSection.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionOfPosition.get(position);
    }

    public interface delegateCommonChooseBrandAdapter {
        public void onItemClick(int position, CommonProductLineBean entity, boolean selected);
    }

    /**
     * A null bean or an empty id leaves the selection unchanged. Otherwise every row is cleared
     * and each row with a matching id is selected, and the index ends on the last match. With no
     * match, all rows end up cleared and the index is -1.
     */
    public void setSelectedItem(CommonProductLineBean commonProductLineBean) {
        if (commonProductLineBean == null || StringUtils.isStringEmpty(commonProductLineBean.getId())) {
            return;
        }
        resetCheckStatus();
        currentPositionIndex = -1;
        for (int i = 0; i < mBrandlist.size(); i++) {
            if (mBrandlist.get(i).getId().equals(commonProductLineBean.getId())) {
                mBrandlist.get(i).setSelected(true);
                currentPositionIndex = i;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears only the beans' flags; callers update currentPositionIndex and redraw the list
     * themselves.
     */
    private void resetCheckStatus() {
        for (int i = 0; i < mBrandlist.size(); i++) {
            mBrandlist.get(i).setSelected(false);
        }
    }

    /**
     * 获取当前选中的索引项
     *
     * @return 当前选中项的索引，未选中时为 -1
     */
    public int getCurrentPositionIndex() {
        return currentPositionIndex;
    }

    /**
     * Changes only the recorded index; the beans' selected flags and the shown rows stay as they
     * are.
     */
    public void setCurrentPositionIndex(int currentPositionIndex) {
        this.currentPositionIndex = currentPositionIndex;
    }

    /**
     * Takes effect the next time rows are drawn, because no refresh is triggered here.
     */
    public void showNumber(boolean show) {
        isShow = show;
    }

    /**
     * Like showNumber, this only sets a flag that getView reads on later draws.
     */
    public void cancelSelected(boolean cancel) {
        cancelSelected = cancel;
    }

}
