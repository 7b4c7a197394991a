/*
 * Supplies the tab views and fragment pages for an indicator-backed view pager from one list of
 * topic fragments, so tab i always shows the title of fragment i. Each tab label is widened beyond
 * its measured text so titles have room around them.
 */
package com.torsarex.app.squarelib.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.ui.fragment.TopicFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

public class TopicViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final ArrayList<TopicFragment> fragmentList;

    LayoutInflater inflater;

    private Context mContext;

    private final String tag;

    public TopicViewPagerAdapter(Context ctx, FragmentManager fragmentManager, ArrayList<TopicFragment> fragmentList, String tag) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
        this.tag = tag;
        mContext=ctx;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages; the other methods index the list directly and assume it
        // is non-null whenever a count above zero was reported.
        if (fragmentList == null) {
            return 0;
        }
        return fragmentList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {

        // Recycled tab views are reused, so the title and width are reset on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.square_tab_collect_text, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(fragmentList.get(position).getPageTitle());
        // Example: a measured width of 42 px gives 54.6, truncated to 54, plus 6 dp converted to
        // pixels for the current density.
        int textLength = (int) (getTextWidth(textView)*1.3f) + DensityUtils.dip2px(mContext,6.0f);
        textView.setWidth(textLength);

        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragmentList.get(position);
    }

    /**
     * 获取text宽度
     * @return
     */
    private int getTextWidth(TextView tv) {
        if (tv == null) {
            return 0;
        }
        Rect bounds = new Rect();
        String text = tv.getText().toString();
        Paint paint = tv.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Left plus width equals the right edge of the glyph bounds, so any leading offset from
        // the origin is counted.
        int width = bounds.left + bounds.width();

        return width;
    }

}
