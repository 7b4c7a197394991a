/*
 * Serves a fixed list of TopicFragment pages to a ViewPager. getItem returns the prepared fragment
 * at a position rather than creating a new one. getSlidableView and slideToTop pass through to the
 * fragment at the given position, so callers can reach a page's scrolling view or scroll it back
 * to the top.
 */
package com.torsarex.app.squarelib.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;

import com.torsarex.app.squarelib.ui.fragment.TopicFragment;

import java.util.List;

public class SquareTopicViewPagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    LayoutInflater inflater;
    private List<TopicFragment> fragmentList;

    public SquareTopicViewPagerAdapter(Context context, FragmentManager fm, List<TopicFragment> fragments) {
        super(fm);
        mContext = context;
        fragmentList = fragments;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public TopicFragment getItem(int position) {
        // Returns the instance from the list passed to the constructor; the list's order sets the
        // page order.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    public View getSlidableView(int position) {
        // Callers must pass a position below getCount.
        return fragmentList.get(position).getSlidableView();
    }

    public void slideToTop(int position) {
        fragmentList.get(position).slideToTop();
    }

}
