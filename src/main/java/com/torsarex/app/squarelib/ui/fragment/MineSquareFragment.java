/*
 * Hosts a pager of three TopicFragment pages, all built on one shared SquareHotLabelModel named
 * TopicFragment.MINETYPE and told apart by the indexes 0, 1 and 2. The ScreeningView and the pager
 * drive each other's selected position. Every page change records the visible page in
 * topicFragment, so refurbishUI forwards a refresh to that page only.
 */
package com.torsarex.app.squarelib.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.torsarex.app.commonlib.ui.widgets.ScreeningView;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.FixScrollViewPager;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.model.SquareHotLabelModel;
import com.torsarex.app.squarelib.ui.adapter.SquareTopicViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MineSquareFragment extends BaseLazyFragment {

    public static MineSquareFragment newInstance() {
        MineSquareFragment fragment = new MineSquareFragment();

        return fragment;
    }

    private LinearLayout layoutTabTitle;
    private ScreeningView screeningView;
    private FixScrollViewPager fixScrollViewPager;
    private TopicFragment topicFragment;
    private SquareTopicViewPagerAdapter squareTopicViewPagerAdapter;
    private SquareHotLabelModel sModel;
    /**
     * Kept across view rebuilds, which is why initTabView clears it before adding the pages again.
     */
    private List<TopicFragment> topicFragmentList = new ArrayList<>();


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine_square;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {


    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        layoutTabTitle = $(R.id.layout_tab_title);
        screeningView = $(R.id.screening_view);
        fixScrollViewPager = $(R.id.fix_scroll_view_pager);
        initTabView();
    }

    private void initTabView() {
        sModel = new SquareHotLabelModel();
        sModel.setName(TopicFragment.MINETYPE);
        topicFragmentList.clear();
        topicFragmentList.add(TopicFragment.newInstance(sModel, 0, true));
        topicFragmentList.add(TopicFragment.newInstance(sModel, 1, true));
        topicFragmentList.add(TopicFragment.newInstance(sModel, 2, true));
        // Matches the pager's starting page, so refurbishUI has a target before any page change
        // fires.
        topicFragment = topicFragmentList.get(0);
        squareTopicViewPagerAdapter = new SquareTopicViewPagerAdapter(getActivity(),
                getChildFragmentManager(), topicFragmentList);
        fixScrollViewPager.setAdapter(squareTopicViewPagerAdapter);
        // With three pages, a limit of 3 keeps every page alive off screen, so switching tabs does
        // not rebuild them.
        fixScrollViewPager.setOffscreenPageLimit(3);

        fixScrollViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                screeningView.changeSelected(position);
                // The position indexes topicFragmentList directly, so pager page n and list entry
                // n must stay in the same order.
                topicFragment = topicFragmentList.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        screeningView.setScreeningViewListener(new ScreeningView.ScreeningViewListener() {
            @Override
            public void onUnSelectedAll() {

            }

            @Override
            public void onSelected(int id) {
                // Moving the pager also triggers onPageSelected above, which updates
                // topicFragment.
                fixScrollViewPager.setCurrentItem(id);

            }
        });
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Does nothing until initTabView has run, since topicFragment is null before that.
     */
    public void refurbishUI() {
        if (topicFragment != null)
            topicFragment.refurbishUI();
    }
}
