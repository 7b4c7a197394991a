/*
 * Supplies the fragments and tab views for an indicator pager of income and expenditure pages.
 * Each tab shows the fragment's page title, a newline, and a smaller gray caption built from a
 * period word and a kind word. The first tab reads as expenditure and every later tab as income.
 * setShowYear switches the period word between the current month and the whole year, and it
 * affects only tabs built after the call.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.ui.fragment.IncomeAndExpenditureFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

public class IncomeAndExpenditureViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<IncomeAndExpenditureFragment> mFragmentList;

    /**
     * Period word used in captions: "当月" by default, "全年" after setShowYear(true).
     */
    private String sameMonth = "当月";

    public IncomeAndExpenditureViewPagerAdapter(Context mContext, FragmentManager fragmentManager, ArrayList<IncomeAndExpenditureFragment> fragmentList) {
        super(fragmentManager);
        this.mContext = mContext;
        mFragmentList = fragmentList;
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return mFragmentList != null ? mFragmentList.size() : 0;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Reused tab views get new text instead of being inflated again; the layout root must be a
        // TextView for the cast below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_text_viewpager_incomeandexpenditure, container, false);
        }
        TextView textView = (TextView) convertView;
        ColorStateList colorStateList = ColorStateList.valueOf(0xff666666);

        String text = mFragmentList.get(position).getPageTitle() + "\n" + (position == 0 ? sameMonth + "支出" : sameMonth + "收入");
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        int typeStyle = Typeface.NORMAL;

        // The caption is sized at 12dp converted to pixels for the current screen.
        int textSize = ScreenUtil.instance(mContext).dip2px(12);
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, typeStyle, textSize,
                colorStateList, null);
        // The span starts just after the newline, leaving the title in the TextView's own style.
        // For a title of length 3 it covers index 4 to the end.
        ssb.setSpan(textAppearanceSpan, mFragmentList.get(position).getPageTitle().length() + 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(ssb);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return mFragmentList.get(position);
    }

    public void setShowYear(boolean data) {
        if (data) {
            sameMonth = "全年";
        } else {
            sameMonth = "当月";
        }
    }

}
