/*
 * Supplies the tab views and fragment pages for an indicator view pager that has two fixed tab
 * titles. The pages come from the list passed in, and getCount follows that list. getViewForTab
 * indexes the two-entry title array by position, so only positions 0 and 1 are valid. The
 * getSlidableView, refreshOnly and slideToTop methods forward to the page fragment at the given
 * index. Callers can therefore act on the current tab without keeping their own fragment
 * references.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.ui.fragment.BaseHelpFixFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class AskForHelpOrderDetailViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private String[] tabNames = {"解决方案", "求助进度"};

    private Context mContext;
    LayoutInflater inflater;

    private List<BaseHelpFixFragment> fragmentList;

    public AskForHelpOrderDetailViewPagerAdapter(Context context, FragmentManager fragmentManager, List<BaseHelpFixFragment> fragmentList) {
        super(fragmentManager);
        this.mContext = context;
        this.fragmentList = fragmentList;
        inflater = LayoutInflater.from(context);
    }

    public View getSlidableView(int index) {
        return fragmentList.get(index).getSlidableView();
    }

    public void refreshOnly(int index) {
        fragmentList.get(index).refreshOnly();
    }

    public void slideToTop(int index) {
        fragmentList.get(index).slideToTop();
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A reused tab view is only retitled and resized, not inflated again. The inflated
        // layout's root must be a TextView because of the cast below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.help_tab_collect_text, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(tabNames[position]);

        // Tab width is the measured text width scaled by 1.3 plus 8dp in pixels. For example,
        // 100px of text gives 130px plus the 8dp padding.
        textView.setWidth((int) (getTextWidth(textView) * 1.3f) + DensityUtils.dip2px(mContext, 8));

        return convertView;
    }

    @Override
    public BaseHelpFixFragment getFragmentForPage(int position) {
        return fragmentList.get(position);
    }

    private int getTextWidth(TextView textView) {
        if (textView == null)
            return 0;
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        // 得到使用该paint写上text的时候,像素为多少
        paint.getTextBounds(text, 0, text.length(), bounds);
        // left plus width equals the right edge of the bounds, so any offset of the glyphs from
        // the drawing origin is included.
        return bounds.left + bounds.width();
    }
}
