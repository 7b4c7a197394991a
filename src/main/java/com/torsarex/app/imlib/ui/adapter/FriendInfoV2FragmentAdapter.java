/*
 * Provides a two-tab profile pager. Each page is a scroll-observable fragment from the given list,
 * and each tab is a text view labelled from a fixed two-name array and widened to fit its label.
 * Tab labels are looked up by position, so the fragment list must hold no more than two entries.
 */
package com.torsarex.app.imlib.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.ui.fragment.ScrollObservableFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

/**
 * 个人选项卡adapter
 */
public class FriendInfoV2FragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    List<ScrollObservableFragment> mList;
    Context mContext;
    LayoutInflater inflater;

    private static final String[] tabNames = {"个人动态", "个人资料"};

    public FriendInfoV2FragmentAdapter(FragmentManager fragmentManager, List<ScrollObservableFragment> list, Context context) {
        super(fragmentManager);
        mList = list;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // The root of the inflated layout is used directly as the TextView, so it has to be one.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.friend_infor_v2_tab_collect_text, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(tabNames[position]);
        //设置宽度：根据文字宽度增加内边距
        textView.setWidth(((int) (getTextWidth(textView) * 1.3f)) + DensityUtils.dip2px(mContext, 8.0f));
        return textView;
    }

    @Override
    public ScrollObservableFragment getFragmentForPage(int position) {
        return mList.get(position);
    }

    private int getTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        // 获取text的bounds属性
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Left plus width is the right edge of the bounds, so any offset of the glyphs from the
        // origin is included.
        int width = bounds.left + bounds.width(); // 获取字符串的长度
        return width;
    }
}
