/*
 * Shows a friend's profile and their dynamics, split by type into tabs over one pager, inside a
 * custom observable scroll view. initViewsAndEvents binds the views, hands the layout parts to the
 * scroll view and starts initData. On a non-null reply, initTabView builds the page fragments and
 * initMagicIndicator wires the adapter, two tab indicators and the pager. Scroll offsets go out
 * through doOnScrollChanged and come back in through setScrolledY. currentIndexItem carries the
 * selected page across a rebuild triggered by onRefresh.
 */
package com.torsarex.app.imlib.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.PersonalDynamicListModel;
import com.torsarex.app.imlib.model.PersonalDynamicTypeModel;
import com.torsarex.app.imlib.ui.activity.FriendInfoV2Activity;
import com.torsarex.app.imlib.ui.adapter.FriendInforDynamicViewPagerAdapter;
import com.torsarex.app.imlib.ui.widgets.CoustomScrollViewPager;
import com.torsarex.app.imlib.ui.widgets.CoustomerObservableScrollView;
import com.torsarex.app.imlib.ui.widgets.ObservableScrollView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人详情资料界面-个人动态
 */
public class FriendInforDynamicsListV2Fragment extends ScrollObservableFragment {
    private String friendId;
    /**
     * Latest reply from getPersonalDynamicType; its type list gets the "全部" entry inserted at the
     * front before pages are built.
     */
    private PersonalDynamicListModel mPersonalDynamicListModel;

    private CoustomScrollViewPager dynamicViewPager;//动态内容
    /**
     * Outer scroll view hosting title, tabs and pager; its inner scrollable target is switched to
     * the current page's slidable view.
     */
    private CoustomerObservableScrollView oscDynamic;
    private ScrollIndicatorView dynamicTabIndicatorView;//类型指示菜单
    /**
     * Shares the same pager and adapter as dynamicTabIndicatorView, so both tab bars always show
     * the same selection.
     */
    private ScrollIndicatorView dynamicTabIndicatorViewClone;//类型指示菜单副本
    private IndicatorViewPager dynamicIndicatorViewPager;// viewpager 绑定器
    private IndicatorViewPager dynamicIndicatorViewPagerClone;// viewpager 绑定器 副本
    private List<Fragment> fragmentList;
    private FriendInforDynamicViewPagerAdapter friendInforDynamicViewPagerAdapter;

    private LinearLayout layoutTilte;
    private LinearLayout layoutContent;
    private LinearLayout layoutTabTitle;

    /**
     * -1 means no page has been selected yet; any other value is re-applied to the pager after the
     * pages are rebuilt.
     */
    private int currentIndexItem = -1;

    /**
     * friendId is stored under "friendId", the key initViewsAndEvents reads back, so it survives
     * fragment recreation.
     */
    public static FriendInforDynamicsListV2Fragment newInstance(String friendId) {
        FriendInforDynamicsListV2Fragment contentFragment = new FriendInforDynamicsListV2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("friendId", friendId);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    /**
     * Lets the owner push a shared scroll offset into this page; it is ignored until
     * initViewsAndEvents has bound oscDynamic.
     */
    @Override
    public void setScrolledY(int scrolledY) {
        if (oscDynamic != null) {
            oscDynamic.scrollTo(0, scrolledY);
        }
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
    protected int getContentViewLayoutID() {
        return R.layout.fragment_friend_infor_dynamics_list_v2;
    }

    @Override
    protected void initViewsAndEvents() {
        // Assumes the fragment was created through newInstance; without arguments this throws a
        // NullPointerException.
        friendId = getArguments().getString("friendId");

        oscDynamic = $(R.id.osc_dynamic);
        // Blocking descendant focus stops a child that gains focus from making the ScrollView jump
        // to it.
        oscDynamic.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        dynamicTabIndicatorViewClone = $(R.id.dynamic_tab_layout_clone);
        dynamicTabIndicatorView = $(R.id.dynamic_tab_layout);
        dynamicViewPager = $(R.id.dynamic_view_pager);
        layoutTilte = $(R.id.layout_title);
        layoutContent = $(R.id.layout_content);
        layoutTabTitle = $(R.id.layout_tab_title);

        // The scroll view receives its title, content, tab and clone-distance layouts before any
        // data arrives, so scrolling works even while the tabs are empty.
        oscDynamic.setTitleView($(R.id.layout_title));
        oscDynamic.setContentView($(R.id.layout_content));
        oscDynamic.setTabView($(R.id.layout_tab_title));
        oscDynamic.setTabViewCloneDistance($(R.id.ll_tab_cloen_distance));

        // The scroll listener is attached before the request starts, so offsets are forwarded from
        // the first scroll.
        initView();
        initData();
    }

    private void initView() {
        oscDynamic.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                doOnScrollChanged(x, y, oldx, oldy);
            }
        });
    }

    private void initData() {
        // The request is asynchronous; failure and token failure leave the current tabs unchanged,
        // so on first load the pager simply stays empty.
        IMRequestApi.getPersonalDynamicType(friendId, new BaseRequestApi.ResponseMoldel<PersonalDynamicListModel>() {
            @Override
            public void onSuccess(PersonalDynamicListModel model) {
                if (model != null) {
                    mPersonalDynamicListModel = model;
                    initTabView();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void initTabView() {
        // The list is reused and cleared, so a refresh replaces the pages instead of appending to
        // them.
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        fragmentList.clear();

        if (mPersonalDynamicListModel != null) {
            //联系人资料
            fragmentList.add(FriendInforProfileV2Fragment.newInstance(friendId));

            //全部动态
            PersonalDynamicTypeModel allPDTypeModel = new PersonalDynamicTypeModel("", "全部");
            // The "全部" tab shows the total count, not the sum of the per-type counts.
            allPDTypeModel.setCount(mPersonalDynamicListModel.getTotalCount());
            // Inserted at index 0 of the model's own list, so the pages become profile, "全部", then
            // each type; with types A and B there are four fragments.
            mPersonalDynamicListModel.getpDTypeList().add(0, allPDTypeModel);
            for (PersonalDynamicTypeModel itemPDTypeModel : mPersonalDynamicListModel.getpDTypeList()) {
                fragmentList.add(FriendInforDynamicFragment.newInstance(friendId, itemPDTypeModel));
            }

            initMagicIndicator();
        }
    }

    private void initMagicIndicator() {
        // A new adapter on the child fragment manager is built on every rebuild, so the old pages
        // are replaced.
        friendInforDynamicViewPagerAdapter = new FriendInforDynamicViewPagerAdapter(getActivity(), getChildFragmentManager(), fragmentList);
        dynamicTabIndicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(0xff019ddd, 0xff666666).setSize(14, 14));
        dynamicTabIndicatorView.setScrollBar(new ColorBar(getActivity(), 0xff019ddd, ScreenUtil.instance(mContext).dip2px(1), ScrollBar.Gravity.BOTTOM));
        dynamicTabIndicatorViewClone.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(0xff019ddd, 0xff666666).setSize(14, 14));
        dynamicTabIndicatorViewClone.setScrollBar(new ColorBar(getActivity(), 0xff019ddd, ScreenUtil.instance(mContext).dip2px(1), ScrollBar.Gravity.BOTTOM));

        // Keeps two pages on each side alive, so switching between neighbouring tabs does not
        // recreate them.
        dynamicViewPager.setOffscreenPageLimit(2);
        dynamicViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the page, then points the outer scroll view at that page's scrollable
                // child so nested scrolling follows the visible page.
                currentIndexItem = position;
                oscDynamic.setContentInnerScrollableView(friendInforDynamicViewPagerAdapter.getSlidableView(position));
                if (oscDynamic.isTabViewFixed()) {
                    // When the tab bar is pinned, the new page is slid to top by the clone tab
                    // height plus the nav bar and tab heights, for example 40 + 48 + 44 = 132 px.
                    friendInforDynamicViewPagerAdapter.slideToTop(position, dynamicTabIndicatorViewClone.getMeasuredHeight() + getResources().getDimensionPixelOffset(R.dimen.dimens_imlib_nav_bar_height) + getResources().getDimensionPixelOffset(R.dimen.dimens_imlib_tab_height));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both indicators are bound to the same pager and adapter, so a tap in either tab bar
        // moves the pager and updates the other.
        dynamicIndicatorViewPager = new IndicatorViewPager(dynamicTabIndicatorView, dynamicViewPager);
        dynamicIndicatorViewPager.setAdapter(friendInforDynamicViewPagerAdapter);

        dynamicIndicatorViewPagerClone = new IndicatorViewPager(dynamicTabIndicatorViewClone, dynamicViewPager);
        dynamicIndicatorViewPagerClone.setAdapter(friendInforDynamicViewPagerAdapter);

        //延迟设置内部可滑动视图及ViewPager高度
        oscDynamic.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 100 ms delay lets layout run first, so the measured heights read here are
                // real rather than zero.
                oscDynamic.setContentInnerScrollableView(friendInforDynamicViewPagerAdapter.getSlidableView(0));
                // The pager fills the scroll view minus the tab title, for example 1600 − 120 =
                // 1480 px.
                dynamicViewPager.setHeight(oscDynamic.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight());
            }
        }, 100);

        // Gives the scroll view a back reference, so it can query this fragment, for example
        // through isTabFixed.
        oscDynamic.setFriendInforDynamicsListV2Fragment(this);
        // After a refresh the previously selected page is restored; on first load it stays at page
        // 0.
        if (currentIndexItem != -1) dynamicViewPager.setCurrentItem(currentIndexItem);
    }

    /**
     * Fetches the types again; on success all pages, the adapter and the indicators are rebuilt.
     */
    public void onRefresh() {
        initData();
    }

    /**
     * Casts the host activity, so hosting this fragment anywhere other than FriendInfoV2Activity
     * throws a ClassCastException.
     */
    public boolean isTabFixed() {
        return ((FriendInfoV2Activity) getActivity()).isHeaderFixed();
    }
}
