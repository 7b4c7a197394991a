/*
 * Feeds an indicator view pager with one tab and one fragment per collection module in the list.
 * Each tab is a TextView, reused or freshly inflated, that shows the module name followed by its
 * count in parentheses and is widened beyond its measured text. Pages come from a caller-owned map
 * keyed by module type. getItemPosition answers POSITION_NONE, so a notifyDataSetChanged makes the
 * pager rebuild every page instead of keeping the old fragments.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.CollectionModuleListModel;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.HashMap;
import java.util.List;

public class CollectFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private List<CollectionModuleListModel.CollectionModuleModel> list;
    /**
     * Keyed by module type. It should hold key 1, because that entry serves every type the map
     * lacks, and a missing key 1 yields null.
     */
    HashMap<Integer,Fragment> fragmentHashMap ;
    LayoutInflater inflater;
    Context mContext;

    public CollectFragmentAdapter(FragmentManager fragmentManager,HashMap<Integer,Fragment> fragmentHashMap,
                                  List<CollectionModuleListModel.CollectionModuleModel> list, Context context) {
        super(fragmentManager);
        this.list = list;
        this.fragmentHashMap = fragmentHashMap;
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tab_collect_text, container, false);
        }

        TextView textView = (TextView) convertView;
        textView.setText(list.get(position).getName() + "("+list.get(position).getCount()+")");
        int width = getTextWidth(textView);
        // Pads the measured width by 30% plus 8 dp. For example, text 100 px wide gets 130 px plus
        // the pixel value of 8 dp.
        textView.setWidth((int) (width * 1.3f) + DensityUtils.dip2px(mContext,8));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        if (fragmentHashMap.keySet().contains(list.get(position).getType())){
            return fragmentHashMap.get(list.get(position).getType());
        }
        return fragmentHashMap.get(1);
    }


    private int getTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();

        // 返回包围整个字符串的最小的一个Rect区域
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Left plus width equals the right edge of the tight text bounds, so any leading offset of
        // the first glyph is counted. A null view gives 0.
        return bounds.left + bounds.width();
    }

    @Override
    public int getItemPosition(Object object) {
        //这是viewpager切换是否刷新的关建之一
        return PagerAdapter.POSITION_NONE;
    }
}
