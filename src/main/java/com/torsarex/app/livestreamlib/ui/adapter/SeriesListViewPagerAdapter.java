/*
 * Supplies the pages and tab views for an IndicatorViewPager. The fragments list sets the page
 * count and the pages, and the title list gives each tab its text. The field pos marks which tab
 * is drawn bold. Calling updata stores a new pos and rebinds the tabs through
 * notifyDataSetChanged. Each tab is sized from its measured text width, so the labels get
 * consistent spacing.
 */
package com.torsarex.app.livestreamlib.ui.adapter;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.livestreamlib.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

/**
*系列直播列表的适配器
 */
public class SeriesListViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> title;
    LayoutInflater inflater;
    /**
     * Index of the tab drawn bold; it starts at 0 until updata is called.
     */
    private int pos;

    public SeriesListViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> title) {
        super(fragmentManager);
        this.fragments = fragments;
        this.title = title;
        inflater = LayoutInflater.from(BaseRequestApi.mContext);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of failing.
        if (fragments != null) {
            return fragments.size();
        }
        return 0;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.series_view_pager_layout, container, false);
        }
        // The root of series_view_pager_layout must be a TextView for this cast. title must have
        // an entry for every fragment position.
        TextView textView = (TextView) view;
        textView.setText(title.get(position));
        if (position == pos) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Width is the measured text width × 1.3, truncated, plus 6 dp. For example, bounds with
        // left 2 and width 100 give 102 × 1.3 = 132.6 → 132, plus 18 px at density 3, for 150 px.
        textView.setWidth((int) (getTextWidth(textView)* 1.3f) + DensityUtils.dip2px(BaseRequestApi.mContext,6));
        return view;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }

    private int getTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }
        Rect bound = new Rect();
        String text = textView.getText().toString();
        TextPaint paint = textView.getPaint();
        paint.getTextBounds(text, 0, text.length(), bound);
        // Adds the left offset so that glyphs starting right of the origin are still fully
        // counted.
        return bound.left + bound.width();
    }

    public void updata(int pos) {
        this.pos = pos;
        // Makes the indicator ask for tab views again, so the bold style moves to the new
        // position.
        notifyDataSetChanged();
    }
}
