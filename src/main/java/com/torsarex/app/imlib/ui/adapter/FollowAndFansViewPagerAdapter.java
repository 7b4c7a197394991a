/*
 * Supplies pages and matching tab labels to an indicator view pager from one list of follow and
 * fans fragments, so tab i and page i are always the same fragment. Each tab title comes from its
 * fragment's name, and the page count is the list size.
 */
package com.torsarex.app.imlib.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.ui.fragment.FriendFollowAndFansFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

public class FollowAndFansViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private LayoutInflater inflater;

    private ArrayList<FriendFollowAndFansFragment> fragmentList;

    public FollowAndFansViewPagerAdapter(Context context, FragmentManager fragmentManager, ArrayList<FriendFollowAndFansFragment> lists) {
        super(fragmentManager);
        fragmentList = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused with only its text replaced. A new one is inflated only
        // when none is passed in.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.friend_follow_and_fans_text, container, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.text);
        FriendFollowAndFansFragment bean = fragmentList.get(position);
        textView.setText(bean.getName());
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        FriendFollowAndFansFragment mNewsListFragment = fragmentList.get(position);
        return mNewsListFragment;
    }
}
