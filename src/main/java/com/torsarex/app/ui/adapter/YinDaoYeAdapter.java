/*
 * Pages a caller-supplied list of ready views. Each view is added to the container when the pager
 * asks for its page and removed when the page is dropped, so the views are reused rather than
 * inflated again.
 */
package com.torsarex.app.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页适配器：每页是一个已填充好的 View
 */
public class YinDaoYeAdapter extends PagerAdapter {
    private List<View> views;
    private Context mContext;

    public YinDaoYeAdapter(List<View> views, Context mContext) {
        this.views = views;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so comparing references is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, so destroyItem must remove it before the pager adds the
        // same view again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
