/*
 * Shows the home screen's followed-users page in one of two layouts, chosen by the server's follow
 * count. When the count is zero or less, a full-screen vertical list of recommended users is
 * shown. Otherwise a custom scroll view shows a collapsible header with a horizontal strip of
 * suggested users above a three-page tabbed pager. initView wires views and adapters, then
 * initRecommandUserFollow and initTabView load data; pull-to-refresh and refurbishUI rerun the
 * same pair. Following a user from either list calls the follow API, animates the row away and
 * removes it from the shared backing list after a short delay, while scroll position switches the
 * tab strip between two styles.
 */
package com.torsarex.app.squarelib.ui.fragment;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.torsarex.app.squarelib.model.SquareTopicUserListModel;
import com.torsarex.app.squarelib.model.SquareTopicUserModel;
import com.torsarex.app.squarelib.ui.adapter.SquareTopicRecommendUserAdapter;
import com.torsarex.app.squarelib.ui.adapter.SquareTopicUserAdapter;
import com.torsarex.app.squarelib.ui.adapter.SquareTopicViewPagerAdapter;
import com.torsarex.app.squarelib.ui.widgets.refresh.RefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-我关注的Frg（包含推荐关注）
 */

public class MineFollowSquareFragment extends BaseLazyFragment implements View.OnClickListener {

    //数据接入层 定义
    private SquareTopicRecommendUserAdapter squareTopicRecommendUserAdapter;
    /**
     * Backs the vertical recommendation list; the same instance is given to its adapter, so every
     * update clears and refills it in place.
     */
    private List<SquareTopicUserModel> squareTopicRecommendUserModels = new ArrayList<>();

    private SquareTopicUserAdapter squareTopicUserAdapter;
    /**
     * Backs the horizontal suggestion strip, shared with its adapter the same way and likewise
     * refilled in place.
     */
    private List<SquareTopicUserModel> squareTopicUserModels = new ArrayList<>();
    /**************************************************************************************/
    //控件定义
    private RefreshView widgetRefreshView;
    /**
     * Horizontal suggestion strip shown above the tabs when the follow count is positive.
     */
    private HorizontalRecyclerView rvRecommendFollow;
    /**
     * Wraps that strip; its view states use the codes noted in initRecommandUserFollow.
     */
    private MultiStateView multiStateViewRecommendFollow;

    private LinearLayout layoutTitle;//可折叠部分 Title
    private LinearLayout layoutContent;//可折叠部分 Title 下部 Content
    private LinearLayout layoutTabTitle;//Tab部分整体（TAb即ScreenView 和ViewPager）；
    /**
     * Outer scroll container that is given the title, content and tab views so it can collapse the
     * header and hand scrolling to the current page's list.
     */
    private VScrollView scrollView;
    /**
     * Pager for the three topic pages; its height is set only after layout has been measured.
     */
    private FixScrollViewPager topicViewPager;
    /**
     * Tab strip kept in sync with the pager in both directions.
     */
    private ScreeningView screeningView;

    private SquareTopicViewPagerAdapter squareTopicViewPagerAdapter;
    /**
     * Pages handed to the pager adapter; cleared and rebuilt on each initTabView call.
     */
    private List<TopicFragment> topicFragmentList = new ArrayList<>();

    /**
     * Vertical recommendation list, shown instead of the scroll view when the follow count is zero
     * or less.
     */
    private RecyclerView rvSquareRecommendFollow;
    private MultiStateView multiStateViewSquareRecommendFollow;
    private LinearLayout llSquareFollowEmptyChange;
    private RefreshView rfView;
    private LinearLayout llSquareChange;
    /**************************************************************************************/

    public static MineFollowSquareFragment newInstance() {

        return new MineFollowSquareFragment();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine_follow_square;
    }

    @Override
    protected void initViewsAndEvents() {
        // 初始化View
        initView();
    }

    private void initView() {
        // Views are looked up once here; the fetch callbacks and animations below read these
        // fields, so they depend on this method having run first.
        scrollView = (VScrollView) $(R.id.scroll_view);
        layoutTitle = (LinearLayout) $(R.id.layout_title);
        layoutContent = (LinearLayout) $(R.id.layout_content);

        // This fragment is passed along with the id; its onClick reacts to this id by reloading
        // the recommendations.
        llSquareFollowEmptyChange = (LinearLayout) $(R.id.ll_square_follow_empty_change,this);
        rfView = (RefreshView)$(R.id.rf_view);
        multiStateViewSquareRecommendFollow = (MultiStateView) $(R.id.multi_state_view_square_recommend_follow);
        rvSquareRecommendFollow = (RecyclerView) $(R.id.rv_square_recommend_follow);
        // Adapter for the vertical list; its callback fires when a row's follow button is tapped.
        squareTopicRecommendUserAdapter = new SquareTopicRecommendUserAdapter(getActivity(), squareTopicRecommendUserModels,
                new SquareTopicRecommendUserAdapter.delegateSquareTopicRecommendUserAdapter() {
                    @Override
                    public void onSquareTopicRecommendUserFollowClick(LinearLayout layout, final int pos,
                                                                      SquareTopicUserModel sqtum) {
                        // Sends the opposite of the current follow flag: a flag of 1 sends 0, any
                        // other value sends 1. On success the toast always reads as a follow and
                        // the row is removed.
                        IMRequestApi.addOrDeleteFollow(sqtum.getId(), sqtum.getIsFollw() == 1 ? 0 : 1,
                                new BaseRequestApi.ResponseMoldel<FollowStatusModel>() {
                                    @Override
                                    public void onSuccess(FollowStatusModel followStatusModel) {
                                        mToast.showMessage("关注成功", Toast.LENGTH_SHORT);
                                        // The position is looked up again from the model, since
                                        // the list may have changed since the click.
                                        removeFollowVerticalItem(squareTopicRecommendUserModels.indexOf(sqtum));
                                    }

                                    @Override
                                    public void onTokenFail() {

                                    }


                                    @Override
                                    public void onFailure(int code, String msg) {
                                        // The server's message is shown as is and the list is left
                                        // unchanged.
                                        mToast.showMessage(msg, Toast.LENGTH_SHORT);
                                    }
                                });
                    }

                });
        final LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvSquareRecommendFollow.setLayoutManager(linearLayoutManager2);
        rvSquareRecommendFollow.setAdapter(squareTopicRecommendUserAdapter);

        multiStateViewRecommendFollow = (MultiStateView) $(R.id.multi_state_view_recommend_follow);
        widgetRefreshView = (RefreshView) $(R.id.widget_refresh_view);
        llSquareChange = (LinearLayout) $(R.id.ll_square_change,this);
        rvRecommendFollow = (HorizontalRecyclerView) $(R.id.rv_recommend_follow);
        // Adapter for the horizontal strip; unlike the vertical list, its removal uses the
        // position captured when the button was tapped.
        squareTopicUserAdapter = new SquareTopicUserAdapter(getActivity(), squareTopicUserModels, new SquareTopicUserAdapter.delegateTopicUserAdapter() {
            @Override
            public void onTopicUserFollowClick(LinearLayout layout, final int pos, SquareTopicUserModel sqtum) {
                // Same toggle rule as the vertical list; a failure here shows nothing and leaves
                // the strip as it was.
                IMRequestApi.addOrDeleteFollow(sqtum.getId(), sqtum.getIsFollw() == 1 ? 0 : 1,
                        new BaseRequestApi.ResponseMoldel<FollowStatusModel>() {
                            @Override
                            public void onSuccess(FollowStatusModel followStatusModel) {
                                mToast.showMessage("关注成功", Toast.LENGTH_SHORT);
                                removeFollowHorizontalItem(pos);
                            }

                            @Override
                            public void onTokenFail() {

                            }


                            @Override
                            public void onFailure(int code, String msg) {

                            }
                        });
            }
        });
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvRecommendFollow.setLayoutManager(linearLayoutManager);
        rvRecommendFollow.setAdapter(squareTopicUserAdapter);


        // The scroll view is given the three regions it coordinates: the collapsible title, the
        // content under it, and the tab block.
        scrollView.setTitleView($(R.id.layout_title));
        scrollView.setContentView($(R.id.layout_content));
        scrollView.setTabView($(R.id.layout_tab_title));
        layoutTabTitle = (LinearLayout) $(R.id.layout_tab_title);
        topicViewPager = (FixScrollViewPager) $(R.id.topic_view_pager);
        screeningView = (ScreeningView) $(R.id.screening_view);

        // Pull-to-refresh on the scroll view reloads both the recommendations and the tab pages,
        // the same pair that runs on first setup below.
        scrollView.setXScrollViewListener(new VScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                initRecommandUserFollow();
                initTabView();
            }
        });
        initRecommandUserFollow();
        initTabView();
        // Starts in the top style, matching a scroll offset of zero.
        changScreenViewAppearance(true);

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Only one code is handled; every event is then passed on to the base class.
        switch (eventCenter.getEventCode()) {
            case 9009://滑动到顶部
                // Resets the outer scroll to the top, then asks the pager adapter to do the same
                // for the visible page; the adapter stays null until initTabView has run.
                scrollView.scrollTo(0, 0);
                if (null != squareTopicViewPagerAdapter) {
                    squareTopicViewPagerAdapter.slideToTop(topicViewPager.getCurrentItem());
                }
                break;
        }
        super.onEventComming(eventCenter);
    }
    /**
     **********************************************************************************************
     ***************************具体方法实现请在 该 Line 以下板块*************************************
     ***********************************************************************************************
     */

    /**
     * 删除 推荐关注 -> 可折叠item
     */
    private void removeFollowVerticalItem(int index) {
        // Removes a recommendation row after a slide-out animation. Only a row currently on screen
        // is removed; an index outside the visible range leaves both the list and the row
        // untouched.
        if (rvSquareRecommendFollow != null) {
            LinearLayoutManager llm = (LinearLayoutManager) rvSquareRecommendFollow.getLayoutManager();
            int first = llm.findFirstVisibleItemPosition();
            int last = llm.findLastVisibleItemPosition();

            if (index >= first && index <= last) {
                // The model is captured now so the later filter removes it by identity, even if
                // positions shift during the animation and delay.
                final SquareTopicUserModel target = squareTopicRecommendUserModels.get(index);
                // The row view is the animation target; it can be found because the index was
                // checked to be visible.
                final LinearLayout layout = (LinearLayout) llm.findViewByPosition(index);
                // 动画效果
                AnimationSet set = new AnimationSet(true);
                // Slides the row right by one full parent width over 400 ms, with no vertical
                // movement.
                final TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1,
                        Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
                a.setDuration(400);
                a.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // Once the slide ends, the full range 0 to size is passed to the adapter
                        // before the data changes.
                        squareTopicRecommendUserAdapter.dataSetChangeItemRange(0, squareTopicRecommendUserModels.size());
                        // Created inside the animation callback, which runs on the UI thread, so
                        // the posted runnable runs there too.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // With more than one entry, the captured model is filtered out.
                                // With one or none, the list is fetched again from the server
                                // instead, so the last entry is replaced by a fresh response
                                // rather than leaving an empty list.
                                if (squareTopicRecommendUserModels.size() > 1) {

                                    // The list is rebuilt without the chosen item and then cleared
                                    // and refilled, not reassigned. The field stays the same
                                    // object that was handed to the adapter's constructor.
                                    List<SquareTopicUserModel> squareTopicUserModelList = new ArrayList<>();
                                    for (int i = 0; i < squareTopicRecommendUserModels.size(); i++) {
                                        if (squareTopicRecommendUserModels.get(i) != target) {
                                            squareTopicUserModelList.add(squareTopicRecommendUserModels.get(i));
                                        }
                                    }
                                    squareTopicRecommendUserModels.clear();
                                    squareTopicRecommendUserModels.addAll(squareTopicUserModelList);
                                    squareTopicRecommendUserAdapter.dataSetChange();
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
                set.addAnimation(a);
                // Keeps the row in its slid-out position after the animation ends, so it does not
                // flash back before the data refresh.
                set.setFillAfter(true);
                layout.startAnimation(set);
            }
        }
    }

    /**
     * 删除 推荐关注 -> 水平 热门关注 item
     */
    private void removeFollowHorizontalItem(int index) {
        // Same flow as the vertical removal, but the card shrinks away and its entry is dropped by
        // position.
        if (rvRecommendFollow != null) {
            LinearLayoutManager llm = (LinearLayoutManager) rvRecommendFollow.getLayoutManager();
            int first = llm.findFirstVisibleItemPosition();
            int last = llm.findLastVisibleItemPosition();

            if (index >= first && index <= last) {
                final LinearLayout layout = (LinearLayout) llm.findViewByPosition(index);
                // 动画效果
                AnimationSet set = new AnimationSet(true);
                //参数1：X轴原始尺寸
                //参数2：X轴结束尺寸
                //参数3：Y轴原始尺寸
                //参数4：Y轴结束尺寸
                //参数5：缩放中心点 类型
                //参数6：缩放中心点 X轴坐标
                //参数7：缩放中心点 类型
                //参数8：缩放中心点 Y轴坐标
                final ScaleAnimation a = new ScaleAnimation(1.0f, 0.0f , 1.0f, 0.0f
                        , Animation.RELATIVE_TO_SELF, 0.5f
                        , Animation.RELATIVE_TO_SELF, 0.5f);

                // Shrinks the card from full size to zero around its own centre over 400 ms.
                a.setDuration(400);
                a.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        squareTopicUserAdapter.dataSetChangeItemRange(0, squareTopicUserModels.size());
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Filters by the index from the click. Example: with five entries
                                // and index 2, entries 0, 1, 3 and 4 are kept. One entry or none
                                // triggers a refetch, as in the vertical case.
                                if (squareTopicUserModels.size() > 1) {

                                    List<SquareTopicUserModel> squareTopicUserModelList = new ArrayList<>();
                                    for (int i = 0; i < squareTopicUserModels.size(); i++) {
                                        if (i != index) {
                                            squareTopicUserModelList.add(squareTopicUserModels.get(i));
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
                set.addAnimation(a);
                set.setFillAfter(true);
                layout.startAnimation(set);
            }
        }
    }


    /***
     * 初始化 推荐关注 列表
     */
    private void initRecommandUserFollow() {
        // 0：内容，3：加载中，1：错误
        if (multiStateViewRecommendFollow.getViewState() != 0) {
            // Shows loading only when content is not already displayed, so a refresh keeps the
            // current strip on screen.
            multiStateViewRecommendFollow.setViewState(3);
        }
        // All three filter arguments are null. The result selects one of two layouts: the vertical
        // list alone, or the scroll view with the strip and tabs.
        SquareRequestApi.getRecommendFollowUserList(null, null,null,new BaseRequestApi.ResponseMoldel<SquareTopicUserListModel>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // On failure the scroll view layout is shown with the strip block in its
                        // error state, whose retry button reruns this fetch.
                        multiStateViewSquareRecommendFollow.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        multiStateViewRecommendFollow.setVisibility(View.VISIBLE);
                        multiStateViewRecommendFollow.setViewState(1);
                        multiStateViewRecommendFollow.getView(1)
                                .findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initRecommandUserFollow();
                            }
                        });
                        scrollView.stopRefresh();
                    }

                    @Override
                    public void onSuccess(SquareTopicUserListModel squareTopicUserListModel) {
                        if (null != squareTopicUserListModel) {
                            // A follow count of zero or less shows the full-screen recommendation
                            // list and hides the scroll view; a positive count fills the
                            // horizontal strip instead.
                            if (squareTopicUserListModel.getFollowNum() <= 0) {
                                multiStateViewSquareRecommendFollow.setVisibility(View.VISIBLE);
                                squareTopicRecommendUserModels.clear();
                                squareTopicRecommendUserModels.addAll(squareTopicUserListModel.getList());
                                squareTopicRecommendUserAdapter.dataSetChange();

                                multiStateViewSquareRecommendFollow.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.GONE);
                                multiStateViewSquareRecommendFollow.setViewState(0);
                            } else {
                                multiStateViewSquareRecommendFollow.setVisibility(View.GONE);
                                scrollView.setVisibility(View.VISIBLE);
                                squareTopicUserModels.clear();
                                squareTopicUserModels.addAll(squareTopicUserListModel.getList());
                                squareTopicUserAdapter.dataSetChange();
                                // A non-empty strip shows its block in the content state and uses
                                // the top tab style; an empty strip hides its block and switches
                                // the tabs to the flat style.
                                if (squareTopicUserModels.size() > 0) {
                                    changScreenViewAppearance(true);
                                    multiStateViewRecommendFollow.setVisibility(View.VISIBLE);
                                    multiStateViewRecommendFollow.setViewState(0);
                                } else {
                                    multiStateViewRecommendFollow.setVisibility(View.GONE);
                                    changScreenViewAppearance(false);

                                }
                            }

                        }
                        // Also reached when the response body is null, so that case still ends the
                        // refresh indicator.
                        scrollView.stopRefresh();
                    }

                    @Override
                    public void onTokenFail() {

                    }
                }
        );
    }

    /**
     * 初始化TAB部分（我关注的）
     */
    private void initTabView() {

        // All three pages share one label model carrying the follow-type name and differ only by
        // the index passed with it.
        SquareHotLabelModel squareHotLabelModel = new SquareHotLabelModel();
        squareHotLabelModel.setName(TopicFragment.MINEFOLLOWTYPE);
        // Pages are rebuilt on every call, and a new adapter replaces the old one.
        topicFragmentList.clear();
        topicFragmentList.add(TopicFragment.newInstance(squareHotLabelModel, 0));
        topicFragmentList.add(TopicFragment.newInstance(squareHotLabelModel, 1));
        topicFragmentList.add(TopicFragment.newInstance(squareHotLabelModel, 2));

        squareTopicViewPagerAdapter = new SquareTopicViewPagerAdapter(getActivity(), getChildFragmentManager(), topicFragmentList);
        topicViewPager.setAdapter(squareTopicViewPagerAdapter);
        // A limit of 3 keeps every one of the three pages alive while off screen, so their scroll
        // positions survive tab switches.
        topicViewPager.setOffscreenPageLimit(3);
        topicViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                screeningView.changeSelected(position);

                // The outer scroll view is pointed at the newly selected page's scrollable view so
                // nested scrolling follows the visible list.
                scrollView.setContentInnerScrollableView(squareTopicViewPagerAdapter.getSlidableView(position));

                //解决 Tab固定情况下单独Fragment 不可滑动至顶部问题
                if (!scrollView.isTabViewFixed()) {
                    squareTopicViewPagerAdapter.slideToTop(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after 300 ms so that layout has measured the views; the pager then fills the scroll
        // view's height minus the tab block. Example: a 1600 px scroll view and a 120 px tab block
        // give a 1480 px pager. Page 0 is registered here because no page selection has happened
        // yet.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.setContentInnerScrollableView(squareTopicViewPagerAdapter.getSlidableView(0));
                topicViewPager.setHeight(scrollView.getMeasuredHeight()- layoutTabTitle.getMeasuredHeight());
            }
        }, 300);

        screeningView.setScreeningViewListener(new ScreeningView.ScreeningViewListener() {
            @Override
            public void onSelected(int pos) {
                // Tapping a tab moves the pager, whose onPageSelected then updates the strip and
                // the scroll target.
                topicViewPager.setCurrentItem(pos);
            }

            @Override
            public void onUnSelectedAll() {

            }
        });
        scrollView.setXScrollViewChangeListener(new VScrollView.IXScrollViewChangeListener() {
            @Override
            public void onScrollChanged(VScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Picks the tab style from the vertical offset against the title height, switching
                // to flat 10 px before the title is fully scrolled away. Example: with a 200 px
                // title, y = 150 keeps the top style, while y = 195 and y = 250 use the flat
                // style.
                float titleHeight = layoutTitle.getMeasuredHeight();

                if (y <= 0) {// 如果滚动Y轴顶部
                    changScreenViewAppearance(true);
                } else if (y <= titleHeight) {
                    if (y < (titleHeight - 10)) {
                        changScreenViewAppearance(true);
                    } else {
                        changScreenViewAppearance(false);
                    }
                } else {
                    changScreenViewAppearance(false);
                }

                Log.v("scrollView", "x :" + x + " y :" + y + " oldx :" + oldx + " oldy :" + oldy);
            }
        });

    }

    /**
     * 替换TAB部分 两种样式
     */
    private void changScreenViewAppearance(boolean isTop) {


        // Top style: 10 dp side margins, 5 dp top and bottom margins, no padding, and the
        // square_cir_fill_white background.
        if (isTop) {
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams4.setMargins(DensityUtils.dip2px(getActivity(), 10), DensityUtils.dip2px(getActivity(), 5),
                    DensityUtils.dip2px(getActivity(), 10), DensityUtils.dip2px(getActivity(), 5));
            ((LinearLayout) screeningView.findViewById(R.id.level_screening)).setLayoutParams(layoutParams4);
            ((LinearLayout) screeningView.findViewById(R.id.level_screening)).setPadding(DensityUtils.dip2px(getActivity(), 0),
                    DensityUtils.dip2px(getActivity(), 0), DensityUtils.dip2px(getActivity(), 0), DensityUtils.dip2px(getActivity(), 0));
            ((LinearLayout) screeningView.findViewById(R.id.level_screening)).setBackgroundDrawable(getResources().getDrawable(R.drawable.square_cir_fill_white));

            // Hides the first and third children of the strip's first child; the catch ignores any
            // cast or missing-child failure.
            try {
                ((LinearLayout) screeningView.getChildAt(0)).getChildAt(0).setVisibility(View.INVISIBLE);
                ((LinearLayout) screeningView.getChildAt(0)).getChildAt(2).setVisibility(View.INVISIBLE);
            } catch (Exception e) {
            }
        } else {
            // Flat style: no margins, 5 dp top and bottom padding, the rect background, and the
            // third child shown instead of hidden.
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams4.setMargins(DensityUtils.dip2px(getActivity(), 0), DensityUtils.dip2px(getActivity(), 0),
                    DensityUtils.dip2px(getActivity(), 0), DensityUtils.dip2px(getActivity(), 0));
            ((LinearLayout) screeningView.findViewById(R.id.level_screening)).setLayoutParams(layoutParams4);
            ((LinearLayout) screeningView.findViewById(R.id.level_screening)).setPadding(DensityUtils.dip2px(getActivity(), 0),
                    DensityUtils.dip2px(getActivity(), 5), DensityUtils.dip2px(getActivity(), 0), DensityUtils.dip2px(getActivity(), 5));
            ((LinearLayout) screeningView.findViewById(R.id.level_screening)).setBackgroundDrawable(getResources().getDrawable(R.drawable.square_rect_fill_write));

            try {
                ((LinearLayout) screeningView.getChildAt(0)).getChildAt(0).setVisibility(View.INVISIBLE);
                ((LinearLayout) screeningView.getChildAt(0)).getChildAt(2).setVisibility(View.VISIBLE);
            } catch (Exception e) {

            }

        }

    }


    /**
     * Visibility hooks do no work; loading is driven by initViewsAndEvents, pull-to-refresh, the
     * change buttons and refurbishUI.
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
     * Public entry for reloading both sections. If either call throws and the fragment still has a
     * view, initView runs again, looking up every view, building new adapters and loading once
     * more.
     */
    public void refurbishUI() {

        try {
            initRecommandUserFollow();
            initTabView();
        } catch (Exception e) {
            if (getView() != null) {
                initView();
            }

        }

    }
    @Override
    public void onClick(View v) {
        // Each change button hands its refresh view a callback that reloads the recommendations;
        // which list gets filled depends on the follow count returned, not on which button was
        // tapped.
        if (v.getId() == R.id.ll_square_change){
            widgetRefreshView.onRefresh(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initRecommandUserFollow();
                }
            });
        }else if (v.getId() == R.id.ll_square_follow_empty_change){
            rfView.onRefresh(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initRecommandUserFollow();
                }
            });
        }
    }
}
