/*
 * Builds the hot square screen: a vertical scroll view whose header holds a horizontal strip of
 * hot labels and a horizontal strip of recommended users, followed by a tab strip (the screening
 * view) and a ViewPager of three TopicFragment pages. initView binds the views and attaches the
 * adapters to list fields. Those lists are later cleared and refilled in place, so the adapters
 * keep seeing the same objects. It then fires both header requests, builds the tabs and sets the
 * top-state appearance. Pull-to-refresh repeats both requests and refreshes the visible page, and
 * each request stops the refresh indicator when it ends. The scroll offset switches the screening
 * view between two looks, and events 9007 and 9009 show an update count or scroll everything back
 * to the top.
 */
package com.torsarex.app.squarelib.ui.fragment;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.torsarex.app.commonlib.ui.widgets.ScreeningView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.FixScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.vsv.VScrollView;
import com.torsarex.app.frameworklib.ui.widgets.rv.HorizontalRecyclerView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.model.FollowStatusModel;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.SquareRequestApi;
import com.torsarex.app.squarelib.model.SquareHotLabelModel;
import com.torsarex.app.squarelib.model.SquareTabListModel;
import com.torsarex.app.squarelib.model.SquareTopicUserListModel;
import com.torsarex.app.squarelib.model.SquareTopicUserModel;
import com.torsarex.app.squarelib.ui.adapter.SquareTopicHotLabelAdapter;
import com.torsarex.app.squarelib.ui.adapter.SquareTopicUserAdapter;
import com.torsarex.app.squarelib.ui.adapter.SquareTopicViewPagerAdapter;
import com.torsarex.app.squarelib.ui.widgets.SquareCustomToast;
import com.torsarex.app.squarelib.ui.widgets.refresh.RefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门广场
 */
public class HotSquareV2Fragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * 请求热门标签的 时间参数
     */
    private String timestamp = "";
    /**
     * 热门标签 多状态 视图
     */
    private MultiStateView multiStateViewTopicLabel;
    /**
     * 热门标签 展示的view
     */
    private HorizontalRecyclerView rvTopicLabel;
    /**
     * 热门标签 适配器
     */
    private SquareTopicHotLabelAdapter squareTopicHotLabelAdapter;
    /**
     * 热门标签 数据源
     */
    private List<SquareHotLabelModel> squareHotLabelModels = new ArrayList<>();
    /**
     * 推荐用户 多状态 视图
     */
    private MultiStateView multiStateViewRecommendFollow;
    /**
     * 推荐用户 展示的view
     */
    private HorizontalRecyclerView rvRecommendFollow;
    /**
     * 更换 基层视图
     */
    private LinearLayout llSquareChange;
    /**
     * 用户推荐适配器（关注）
     */
    private SquareTopicUserAdapter squareTopicUserAdapter;
    /**
     * 用户推荐 数据源（关注）
     */
    private List<SquareTopicUserModel> squareTopicUserModels = new ArrayList<>();
    /**
     * 更换 动画视图
     */
    private RefreshView widgetRefreshView;

    /**
     * 滚动视图
     */
    private VScrollView scrollView;
    /**
     * 滚动视图头部（不变）
     */
    private LinearLayout layoutTitle;
    /**
     * 滚动视图内容（不变）
     */
    private LinearLayout layoutContent;
    /**
     * 滚动视图Tab部分
     */
    private LinearLayout layoutTabTitle;
    /**
     * 筛选视图
     */
    private ScreeningView screeningView;
    /**
     * 标签ViewPager
     */
    private FixScrollViewPager topicViewPager;
    /**
     * 标签ViewPager适配器
     */
    private SquareTopicViewPagerAdapter squareTopicViewPagerAdapter;
    /**
     * 底部Fragment集合
     */
    private List<TopicFragment> topicFragmentList = new ArrayList<>();
    /**
     * Created in onAttach and cancelled in onDestroy; it shows the event 9007 messages, while
     * follow success uses the base mToast.
     */
    private SquareCustomToast squareCustomToast;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The toast only exists once onAttach has run, hence the null check before cancelling it.
        if (null != squareCustomToast){
            squareCustomToast.cancel();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        squareCustomToast = new SquareCustomToast(mContext);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_hot_square_v2;
    }

    @Override
    protected void initViewsAndEvents() {
        initView();
    }

    /**
     * Order matters: views are bound and adapters attached before any request starts, because the
     * request callbacks write into the adapters' lists and flip the MultiStateViews. refurbishUI
     * also calls this again as its fallback.
     */
    private void initView() {
        scrollView = $(R.id.scroll_view);
        layoutTitle = $(R.id.layout_title);
        layoutContent = $(R.id.layout_content);

        widgetRefreshView = $(R.id.widget_refresh_view);




        multiStateViewTopicLabel = $(R.id.multi_state_view_topic_label);
        rvTopicLabel = $(R.id.rv_topic_label);
        // The adapter is given squareHotLabelModels itself; the label success callback refills
        // that same list and then calls dataSetChange.
        squareTopicHotLabelAdapter = new SquareTopicHotLabelAdapter(getActivity(), squareHotLabelModels);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvTopicLabel.setLayoutManager(linearLayoutManager1);
        rvTopicLabel.setAdapter(squareTopicHotLabelAdapter);
        // The retry button inside the label error state only repeats the label request; the user
        // strip has no retry hook here.
        multiStateViewTopicLabel.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initRecommandHotTopicLabel();
            }
        });


        multiStateViewRecommendFollow = $(R.id.multi_state_view_recommend_follow);
        // The click on this view reaches onClick below, which checks for the ll_square_change id.
        llSquareChange = $(R.id.ll_square_change, this);
        rvRecommendFollow = $(R.id.rv_recommend_follow);
        rvRecommendFollow.setItemAnimator(new DefaultItemAnimator());
        squareTopicUserAdapter = new SquareTopicUserAdapter(getActivity(), squareTopicUserModels,
                new SquareTopicUserAdapter.delegateTopicUserAdapter() {
                    @Override
                    public void onTopicUserFollowClick(final LinearLayout linearLayout, final int position, SquareTopicUserModel squareTopicUserModel) {
                        // Sends 0 when getIsFollw() is 1 and 1 otherwise. Any success shows the
                        // same "关注成功" message and removes the item at the clicked position,
                        // whichever way the flag went. Token failure and request failure do
                        // nothing.
                        IMRequestApi.addOrDeleteFollow(squareTopicUserModel.getId(), squareTopicUserModel.getIsFollw() == 1 ? 0 : 1, new BaseRequestApi.ResponseMoldel<FollowStatusModel>() {
                            @Override
                            public void onTokenFail() {

                            }

                            @Override
                            public void onSuccess(FollowStatusModel data) {
                                mToast.showMessage("关注成功", 0);
                                // position is the index captured when the click happened, and
                                // removeItemFocusItem deletes by that index.
                                removeItemFocusItem(position);
                            }

                            @Override
                            public void onFailure(int code, String message) {

                            }
                        });
                    }
                });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvRecommendFollow.setLayoutManager(linearLayoutManager);
        rvRecommendFollow.setAdapter(squareTopicUserAdapter);

        // layoutTabTitle is kept in a field because initTabView subtracts its measured height when
        // sizing the pager.
        scrollView.setTitleView($(R.id.layout_title));
        scrollView.setContentView($(R.id.layout_content));
        scrollView.setTabView($(R.id.layout_tab_title));
        layoutTabTitle = $(R.id.layout_tab_title);
        topicViewPager = $(R.id.topic_view_pager);
        screeningView = $(R.id.screening_view);

        // A pull-to-refresh repeats both header requests and refreshes only the page now showing.
        // The other pages keep their data.
        scrollView.setXScrollViewListener(new VScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                initRecommandHotTopicLabel();
                initRecommandUserFollow();
                // The size check keeps get() from throwing when no pages exist; getCurrentItem
                // indexes the same list the pager adapter was built from.
                if (topicFragmentList != null && topicFragmentList.size() > 0) {
                    TopicFragment topicFragment = topicFragmentList.get(topicViewPager.getCurrentItem());
                    topicFragment.refurbishUI();
                }
            }
        });
        // The scroll view starts at offset 0, so the screening view gets its top-state look right
        // away instead of waiting for the first scroll event.
        initRecommandHotTopicLabel();
        initRecommandUserFollow();
        initTabView();
        changScreenViewAppearance(true);
    }

    /**
     * 关注 动画
     */
    private void removeItemFocusItem(final int itemPosition) {
        // Animates and removes an item only when it is on screen; an off-screen index does nothing
        // and the item stays in the list. The row shrinks to scale 0 around its centre over 400
        // ms. At the end the adapter is notified, and 200 ms later the item is dropped from the
        // list.
        if (rvRecommendFollow != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvRecommendFollow.getLayoutManager();
            int firstVisibleposition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastvisibleposition = linearLayoutManager.findLastVisibleItemPosition();
            if (itemPosition >= firstVisibleposition && itemPosition <= lastvisibleposition) {
                // findViewByPosition is only called after the visible-range check, since it looks
                // up a laid-out child view.
                LinearLayout itemFirstView = (LinearLayout) linearLayoutManager.findViewByPosition(itemPosition);
                AnimationSet set = new AnimationSet(true);
                Animation scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scale.setDuration(400);
                scale.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The Handler is created on the thread delivering onAnimationEnd, so the
                        // delayed removal runs on that same thread's looper.
                        squareTopicUserAdapter.dataSetChangeItemRange(0, squareTopicUserModels.size());
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The list is rebuilt without itemPosition. For example, with
                                // users [A,B,C] and itemPosition 1 it becomes [A,C]. With one user
                                // or none left, the strip is re-requested instead of being left
                                // empty.
                                if (squareTopicUserModels.size() > 1) {
                                    List<SquareTopicUserModel> squareTopicUserModelList = new ArrayList<>();
                                    for (int start = 0; start < squareTopicUserModels.size(); start++) {
                                        if (start != itemPosition) {
                                            squareTopicUserModelList.add(squareTopicUserModels.get(start));
                                        }
                                    }
                                    squareTopicUserModels.clear();
                                    squareTopicUserModels.addAll(squareTopicUserModelList);
                                    squareTopicUserAdapter.dataSetChange();
                                } else {
                                    initRecommandUserFollow();
                                }
                            }
                        }, 200);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                set.addAnimation(scale);
                // fillAfter keeps the row at scale 0 after the animation, so it stays invisible
                // until the adapter rebinds it.
                set.setFillAfter(true);
                itemFirstView.startAnimation(set);
            }
        }
    }

    /**
     * 刷新UI
     */
    public void refurbishUI() {
        // Any exception thrown while starting the requests or building the tabs falls back to a
        // full initView. For example, if the views are not bound yet, dereferencing
        // multiStateViewTopicLabel throws. Exceptions inside the later async callbacks are not
        // caught here.
        try {
            initRecommandHotTopicLabel();
            initRecommandUserFollow();
            initTabView();
        } catch (Exception e) {
            initView();
        }
    }

    /**
     * 请求 热门标签
     */
    private void initRecommandHotTopicLabel() {
        // Loading is only shown when content is not already on screen, so a refresh keeps the old
        // labels visible while the request runs.
        if (multiStateViewTopicLabel.getViewState() != MultiStateView.VIEW_STATE_CONTENT) {
            multiStateViewTopicLabel.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        // timestamp is never reassigned in this class, so every call sends the same time argument.
        SquareRequestApi.getDynamicLabelList("2", timestamp, new BaseRequestApi.ResponseMoldel<SquareTabListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(SquareTabListModel data) {
                // A null response leaves the list and view state unchanged, but the refresh
                // indicator is still stopped.
                if (data != null) {
                    squareHotLabelModels.clear();
                    squareHotLabelModels.addAll(data.getLabellist());
                    squareTopicHotLabelAdapter.dataSetChange();
                    multiStateViewTopicLabel.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
                scrollView.stopRefresh();
            }

            @Override
            public void onFailure(int code, String message) {
                // A failure switches the label block to its error view even if content was
                // showing; the user block behaves differently.
                multiStateViewTopicLabel.setViewState(MultiStateView.VIEW_STATE_ERROR);
                scrollView.stopRefresh();
            }
        });
    }

    /**
     * 请求 推荐关注
     */
    private void initRecommandUserFollow() {
        // Same rule as for labels: the loading state only replaces a non-content state.
        if (multiStateViewRecommendFollow.getViewState() != MultiStateView.VIEW_STATE_CONTENT) {
            multiStateViewRecommendFollow.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        SquareRequestApi.getRecommendFollowUserList(null, null, null, new BaseRequestApi.ResponseMoldel<SquareTopicUserListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(SquareTopicUserListModel data) {
                if (data != null) {
                    squareTopicUserModels.clear();
                    squareTopicUserModels.addAll(data.getList());
                    squareTopicUserAdapter.dataSetChange();
                    // An empty user list hides the whole block with GONE. A later non-empty
                    // response sets it back to VISIBLE and content.
                    if (squareTopicUserModels.size() > 0){
                        multiStateViewRecommendFollow.setVisibility(View.VISIBLE);
                        multiStateViewRecommendFollow.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }else {
                        multiStateViewRecommendFollow.setVisibility(View.GONE);
                    }
                }
                scrollView.stopRefresh();
            }

            @Override
            public void onFailure(int code, String message) {
                // While content is already showing, a failure leaves the old users on screen and
                // makes no state change.
                if (multiStateViewRecommendFollow.getViewState() != MultiStateView.VIEW_STATE_CONTENT) {
                    multiStateViewRecommendFollow.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    scrollView.stopRefresh();
                }
            }
        });
    }

    /**
     * 初始化 Tab View
     */
    private void initTabView() {
        // One model named ALLSQUARETYPE is shared by all three pages, which differ only by the
        // index 0, 1 or 2.
        SquareHotLabelModel topicViewPagerModel = new SquareHotLabelModel();
        topicViewPagerModel.setName(TopicFragment.ALLSQUARETYPE);

        // Each call clears the page list and builds a new adapter, so refurbishUI replaces every
        // page rather than reusing them.
        topicFragmentList.clear();
        topicFragmentList.add(TopicFragment.newInstance(topicViewPagerModel,0));
        topicFragmentList.add(TopicFragment.newInstance(topicViewPagerModel,1));
        topicFragmentList.add(TopicFragment.newInstance(topicViewPagerModel,2));
        squareTopicViewPagerAdapter = new SquareTopicViewPagerAdapter(getActivity(),getChildFragmentManager(), topicFragmentList);
        topicViewPager.setAdapter(squareTopicViewPagerAdapter);
        // With exactly three pages, a limit of 3 keeps every page alive while switching tabs.
        topicViewPager.setOffscreenPageLimit(3);
        topicViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with the pager and hands the scroll view the
                // newly selected page's inner scrollable view, so nested scrolling follows the
                // active list.
                screeningView.changeSelected(position);
                scrollView.setContentInnerScrollableView(squareTopicViewPagerAdapter.getSlidableView(position));
                // 如果不是处于固定状态 切换标签时让列表回到顶部
                if (!scrollView.isTabViewFixed()) {
                    squareTopicViewPagerAdapter.slideToTop(position);
                }
            }
        });

        // 延迟设置ViewPager高度 等待视图测量完成
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms later so the measured heights are non-zero. Page 0 becomes the first
                // inner scrollable view, and the pager height is the scroll view height minus the
                // tab bar. For example, 1600 px minus 120 px gives 1480 px, so a pinned tab bar
                // plus the pager fills the screen.
                scrollView.setContentInnerScrollableView(squareTopicViewPagerAdapter.getSlidableView(0));
                topicViewPager.setHeight(scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight());
            }
        }, 100);

        screeningView.setScreeningViewListener(new ScreeningView.ScreeningViewListener() {
            @Override
            public void onSelected(int position) {
                // setCurrentItem fires onPageSelected above, so a tab click and a swipe take the
                // same path to update the highlight and the inner scroll target.
                topicViewPager.setCurrentItem(position);
            }

            @Override
            public void onUnSelectedAll() {

            }
        });

        scrollView.setXScrollViewChangeListener(new VScrollView.IXScrollViewChangeListener() {
            @Override
            public void onScrollChanged(VScrollView scrollView, int x, int y, int oldx, int oldy) {
                // A 10 px band before the header's bottom edge switches the look early. With a 300
                // px header: y=0 gives the top look, y=289 still gives the top look, y=290 fails
                // 290 < 290 and gives the flat look, and y=301 falls to the last branch.
                float titleHeight = (float)layoutTitle.getMeasuredHeight();
                if (y <= 0){
                    //在最上面
                    changScreenViewAppearance(true);
                }else if(y > 0 && y <= titleHeight){
                    //在头部范围内 接近头部底部时切换外观
                    if(y < (titleHeight - 10)){
                        changScreenViewAppearance(true);
                    }else {
                        changScreenViewAppearance(false);
                    }
                }else{
                    changScreenViewAppearance(false);
                }
                // Logs every scroll change at verbose level with both the new and old offsets.
                Log.v("scrollView","x :"+x+" y :"+y+" oldx :"+oldx+" oldy :"+oldy);
            }
        });
    }
    /**
     *  根据滚动高度操作 筛选视图 外观
     */
    private void changScreenViewAppearance(boolean isTop){
        // Called on every scroll change and rebuilds the layout params each time. The top look has
        // 10 dp side margins, 5 dp vertical margins, no padding, a rounded white background, and
        // the first and third children of the first child hidden.
        if (isTop){//如果是顶部状态 进行顶部状态的外观处理
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dip2px(getActivity(),10f),DensityUtils.dip2px(getActivity(),5f),
                    DensityUtils.dip2px(getActivity(),10f),DensityUtils.dip2px(getActivity(),5f));
            ((LinearLayout)screeningView.findViewById(R.id.level_screening)).setLayoutParams(layoutParams);
            ((LinearLayout)screeningView.findViewById(R.id.level_screening)).setPadding(DensityUtils.dip2px(getActivity(),0f),
                    DensityUtils.dip2px(getActivity(),0f),DensityUtils.dip2px(getActivity(),0f),DensityUtils.dip2px(getActivity(),0f));
            ((LinearLayout)screeningView.findViewById(R.id.level_screening)).setBackgroundDrawable(getResources().getDrawable(R.drawable.square_cir_fill_white));
            // A missing child or a non-LinearLayout child throws here and is swallowed; the margin
            // and background changes above still take effect.
            try {
                ((LinearLayout)(LinearLayout) screeningView.getChildAt(0)).getChildAt(0).setVisibility(View.INVISIBLE);
                ((LinearLayout)(LinearLayout) screeningView.getChildAt(0)).getChildAt(2).setVisibility(View.INVISIBLE);
            }catch (Exception E){

            }

        }else {
            // The flat look has no margins, 5 dp vertical padding and a rectangular background;
            // the third child becomes visible while the first stays hidden.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dip2px(getActivity(),0f),DensityUtils.dip2px(getActivity(),0f),
                    DensityUtils.dip2px(getActivity(),0f),DensityUtils.dip2px(getActivity(),0f));
            ((LinearLayout)screeningView.findViewById(R.id.level_screening)).setLayoutParams(layoutParams);
            ((LinearLayout)screeningView.findViewById(R.id.level_screening)).setPadding(DensityUtils.dip2px(getActivity(),0f),
                    DensityUtils.dip2px(getActivity(),5f),DensityUtils.dip2px(getActivity(),0f),DensityUtils.dip2px(getActivity(),5f));
            ((LinearLayout)screeningView.findViewById(R.id.level_screening)).setBackgroundDrawable(getResources().getDrawable(R.drawable.square_rect_fill_write));
            // Same swallowed failure as the top branch; only the child visibility is skipped.
            try {
                ((LinearLayout)(LinearLayout) screeningView.getChildAt(0)).getChildAt(0).setVisibility(View.INVISIBLE);
                ((LinearLayout)(LinearLayout) screeningView.getChildAt(0)).getChildAt(2).setVisibility(View.VISIBLE);
            }catch (Exception E){

            }
        }
    }



    /**
     * Left empty: loading starts in initViewsAndEvents, not when the fragment first becomes
     * visible.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * 收到事件处理
     */
    @Override
    protected void onEventComming(EventCenter event) {
        // Only codes 9007 and 9009 are handled here; every event, handled or not, is then passed
        // to super.
        switch ((int) event.getEventCode()) {
            case 9007:
                // Casting the Object to int unboxes an Integer, so any other payload type throws
                // ClassCastException.
                int dynamicNum = (int) event.getData();
                if (dynamicNum == 0) {
                    // A count of 0 shows "暂无最新动态"; any other value, for example 3, shows "更新3条动态".
                    squareCustomToast.showMessage("暂无最新动态", 0);
                } else {
                    squareCustomToast.showMessage("更新" + dynamicNum + "条动态", 0);
                }
                break;
            case 9009:
                // Scrolls the outer view to the top, then the current page's list. The adapter
                // null check matters because it only exists after initTabView.
                scrollView.scrollTo(0,0);
                if (null != squareTopicViewPagerAdapter){
                    squareTopicViewPagerAdapter.slideToTop(topicViewPager.getCurrentItem());
                }
                break;
        }
        super.onEventComming(event);
    }

    @Override
    public void onClick(View v) {
        // This is the only id this listener handles; the change button is the only view wired to
        // it in this class.
        if (v.getId() == R.id.ll_square_change) {
            // The callback passed to the refresh view reloads just the recommended users; the
            // labels and pages stay as they are.
            widgetRefreshView.onRefresh(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initRecommandUserFollow();
                }
            });
        }
    }
}
