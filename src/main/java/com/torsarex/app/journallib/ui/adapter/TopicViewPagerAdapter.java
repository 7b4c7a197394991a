/*
 * Pager adapter for an indicator view pager whose pages are the given JournalNewFragment
 * instances. Each fragment supplies the title for its tab and, on request, a slidable view. Tabs
 * are TextViews whose width is set from their measured text.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.ui.fragment.JournalNewFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

public class TopicViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final String tag;
    private final ArrayList<JournalNewFragment> fragmentList;
    LayoutInflater inflater;
    private Context mContext;

    public TopicViewPagerAdapter(Context context, FragmentManager fragmentManager, ArrayList<JournalNewFragment> fragmentList, String tag) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
        this.tag = tag;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the view that the fragment at this page exposes; the position must be within the
     * list.
     */
    public View getSlidableView(int position) {
        return fragmentList.get(position).getSlidableView();
    }

    @Override
    public int getCount() {
        // A null fragment list counts as no pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A tab view is inflated only when no recycled one is given; the layout's root must be a
        // TextView for the cast below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.journal_tab_collect_text, container, false);

        }
        TextView textView = (TextView) convertView;
        textView.setText(fragmentList.get(position).getPageTitle());
        int textWidth = getTextWidth(textView);
        // Width is the text width times 1.3 plus the pixel value dip2px returns for 6; with 100 px
        // of text and a 12 px result this gives 130 + 12 = 142.
        textView.setWidth((int) (textWidth * 1.30f) + DensityUtils.dip2px(mContext, 6));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragmentList.get(position);
    }

    /*
    * 方法描述：得到指定控件中文本的宽度
    * 参数：TextView view
	*/
    private int getTextWidth(TextView view) {
        if (view == null) {
            return 0;
        }
        Rect bounds = new Rect();
        String str = view.getText().toString();
        view.getPaint().getTextBounds(str, 0, str.length(), bounds);
        // Bounds are measured from the text origin, so left plus width reaches the right edge of
        // the glyphs; left 2 and width 50 give 52.
        int width = bounds.left + bounds.width(); //需要加上bounds.left
        return width;
    }


}
