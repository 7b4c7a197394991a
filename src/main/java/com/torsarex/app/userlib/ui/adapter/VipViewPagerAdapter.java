/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view at the position to
 * the container and returns that same view as the page key, so isViewFromObject compares by
 * identity and destroyItem can cast the key back to a View and remove it. A null list gives zero
 * pages.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

//填充到ViewPager中View
public class VipViewPagerAdapter extends PagerAdapter {

    private List<View> listView;

    public VipViewPagerAdapter(List<View> listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        if (listView != null) {
            return listView.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adding a view that still has a parent throws, so destroyItem must remove a page before
        // that page is instantiated again.
        container.addView(listView.get(position));
        return listView.get(position);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
