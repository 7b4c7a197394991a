/*
 * Builds the home screen of the live-stream tab: one vertical list of live courses (videoList)
 * whose top holds a header with a banner, a classification strip, a live-now list, previews, a
 * ranking block with day tabs and a series-studio pager. setRecyclViewData inflates and binds the
 * header views first, then wires PullRefreshAndLoadMoreHelper and calls setHeaderData, so every
 * section view exists before its loader runs. Each section has its own loader that drives a
 * MultiStateView, and the swipe-refresh, the helper's first-page load and certain EventCenter
 * codes all re-run these loaders. Subclasses supply the list itself through loadData and react to
 * filter taps through onBarClick. Both course lists share addOrDeleteSubscription, which uses the
 * config and configId fields that the tap handlers set.
 */
package com.torsarex.app.livestreamlib.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.VersionChecker;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.commonlib.ui.activity.CommonAllClassifyActivity;
import com.torsarex.app.commonlib.ui.widgets.CommonBannerView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.DraggableImageView;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.livestreamlib.LiveStreamLibManager;
import com.torsarex.app.livestreamlib.LiveStreamRequestApi;
import com.torsarex.app.livestreamlib.R;
import com.torsarex.app.livestreamlib.listener.LiveStreamCallBackListener;
import com.torsarex.app.livestreamlib.model.LiveClassLivingModel;
import com.torsarex.app.livestreamlib.model.LiveCourseListModel;
import com.torsarex.app.livestreamlib.model.SeriesRoomHomeModel;
import com.torsarex.app.livestreamlib.ui.activity.LiveClassResultActivity;
import com.torsarex.app.livestreamlib.ui.activity.SeriesBroadcastRoomListActivity;
import com.torsarex.app.livestreamlib.ui.adapter.LiveClassAdapter;
import com.torsarex.app.livestreamlib.ui.adapter.LiveCourseListAdapter;
import com.torsarex.app.livestreamlib.ui.adapter.LiveLivingAdapter;
import com.torsarex.app.livestreamlib.ui.adapter.LiveSeriesStudioHomeItemDianAdapter;
import com.torsarex.app.livestreamlib.ui.adapter.LiveTopAdapter;
import com.torsarex.app.livestreamlib.ui.adapter.LiveTopTabAdapter;
import com.torsarex.app.livestreamlib.ui.adapter.SeriesListViewPagerAdapter;
import com.torsarex.app.livestreamlib.ui.widgets.LiveSwipeRefreshLayout;
import com.torsarex.app.livestreamlib.ui.widgets.PageSnapHelper;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;
import com.torsarex.app.livestreamlib.ui.widgets.ScaleLayoutManager;
import com.torsarex.app.livestreamlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Base fragment meant to be extended: loadData and onBarClick do nothing here, so the course list
 * and the filter bar only act through a subclass override.
 */
public class MainTabLiveBaseFragment extends BaseLazyFragment {
    private View live_home_view;
    private MultiStateView msv_live_home_load_view;
    protected PtrClassicLiveFrameLayout pfl_live_home_ptr_view;
    protected View mHeaderView;
    /**
     * Created in setRecyclViewData. The swipe-refresh listener and onEventComming call it, so
     * neither may run before initViewsAndEvents has finished.
     */
    protected PullRefreshAndLoadMoreHelper mHelper;
    protected RecyclerView rlvLiveListView;
    /**
     * Backing list of the main course adapter. addOrDeleteSubscription compares a list to this one
     * by reference to decide which adapter to redraw after a failed request.
     */
    protected List<LiveCourseListModel.LiveListBean> videoList = new ArrayList<>();
    private LiveCourseListAdapter liveCourseListAdapter;
    protected View header_bar_view;
    protected ImageView iv_to_top, iv_all, iv_live_class_state_view, iv_live_class_cost_view, iv_live_class_sort_view;
    protected ImageView iv_all_bar, iv_live_class_state_view_bar, iv_live_class_cost_view_bar, iv_live_class_sort_view_bar;
    protected TextView tv_all, tv_palyback_num, tv_live_class_state_view, tv_live_class_cost_view, tv_live_class_sort_view;
    protected TextView tv_all_bar, tv_live_class_state_view_bar, tv_live_class_cost_view_bar, tv_live_class_sort_view_bar;
    protected LinearLayout ll_all, live_class_layout_state_view, live_class_layout_cost_view, live_class_layout_sort_view;
    protected LinearLayout ll_all_bar, live_class_layout_state_view_bar, live_class_layout_cost_view_bar, live_class_layout_sort_view_bar;
    private LiveTopTabAdapter liveTopTabAdapter;
    /**
     * Default filter values and their display titles. The playback entry in the header passes all
     * of them to LiveClassResultActivity, and they are protected so a subclass can change them
     * before that tap.
     */
    protected String pId = "", id_2 = "", classLevel = "", classTitle = "分类(全部)", stateName = "LivePlayback", stateNameTitle = "直播回放", timeName = "", timeStart = "", timeEnd = "", costName = "", costNameTitle = "费用(全部)", sortName = "DEFAULT", sortNameTitle = "排序(默认)", keyWorld = "";
    protected View view_show_pop;
    private RecyclerView rlv_class_list_top_tab;
    private RecyclerView rlv_class_list_top, rlv_class_list_hor, rlv_class_list_living, rlv_live_preview_list;
    protected RecyclerView rlv_dian;
    protected View mTopBarView_fridge;
    private CanScrollViewPager dynamic_view_pager;
    private LiveTopAdapter liveTopAdapter;
    private LiveClassAdapter liveClassAdapter;
    private LiveLivingAdapter liveLivingAdapter;
    private LiveCourseListAdapter livePreviewListAdapter;
    private LinearLayout ll_live_preview_more_view, ll_live_playback_view, ll_top_tab;
    private LinearLayout ll_live_series_studio_more_view;
    private MultiStateView multiLiveRelayView, multiLiveClassView, multiLiveView, multiLiveTopView, multiLivePreviewView;
    private CommonBannerView live_banner_view_pager;
    private RelativeLayout live_relay;
    private RelativeLayout parent_layout;
    private View mLineView;
    /**
     * Widest horizontal scroll range seen so far for the classification strip. It feeds the
     * position of the indicator line and is reset to 0 each time new classification data is bound.
     */
    private int range;
    private ScrollIndicatorView scrollIndicatorView;
    protected LiveSwipeRefreshLayout srlRefresh;
    private DraggableImageView iv_micro_class_assistant;
    private MultiStateView multi_live_series_studio_view;
    private TextView tv_live_preview_text, tv_live_preview_text_right;
    TextView tv_live_series_studio_text_right;

    /**
     * Every filter entry, both in the list's top bar and in the copy found in the fragment root,
     * sends its tap to the overridable onBarClick.
     */
    private View.OnClickListener onBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBarClick(v);
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        // Layout resource for the fragment's root view; findViewId looks up its views with $.
        return R.layout.fragment_main_tab_live;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onFirstUserVisible() {
        // The status bar is set to dark mode on the first visible moment and again on every later
        // one (onUserVisible), so it stays dark after other screens change it.
        StatusBarUtil.StatusBarDarkMode(getActivity());
    }

    @Override
    protected void onUserVisible() {
        StatusBarUtil.StatusBarDarkMode(getActivity());
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void initViewsAndEvents() {
        // findViewId must run first, because the next lines and setRecyclViewData use the views it
        // assigns.
        findViewId();
        // live_home_view is resized to exactly the status-bar height, so it works as a spacer
        // under the status bar.
        live_home_view.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(getContext());
        setRecyclViewData();
        // The version check runs only while the stored update flag is set. Its callback clears the
        // flag for any button, so the check is not repeated on the next creation.
        if (CommonPreferencesUtils.isUpDate()) {
            VersionChecker.getInstance().requestVersion((Activity) mContext, 3,
                    new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int which, String result, int number, String time, boolean isOnClicking, Object object) {
                            // Cleared regardless of which button was pressed or what the result
                            // was.
                            CommonPreferencesUtils.setIsUpDate(false);
                        }

                    });
        }
    }

    /**
     * 横竖屏时的回调方法
     * config.orientation = 2 为横屏 ； config.orientation = 1 为竖屏
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("config", "newConfig.screenHeightDp:live:" + newConfig.screenHeightDp
                + ", newConfig.screenWidthDp" + newConfig.screenWidthDp);
        if (live_banner_view_pager != null) {
            // Same formula as in setRecyclViewData, using the new width. With a screen width of
            // 1080 px and dip2px(26) giving 78 px, 1002 / 16 = 62 in integer division, and 62 * 7
            // = 434 px tall.
            int screenWidth = ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(getContext()).dip2px(26);
            int height = (int) (screenWidth / 16 * 7);
            live_banner_view_pager.getLayoutParams().height = height;
        }
        // The strip is rebuilt only after a first successful classification load has created
        // liveClassAdapter. Re-fetching remeasures the strip and resets its indicator for the new
        // width.
        if (rlv_class_list_hor != null && liveClassAdapter != null) {
            loadClassData();
        }
    }

    private void findViewId() {
        live_home_view = $(R.id.live_home_view);
        msv_live_home_load_view = $(R.id.msv_live_home_load_view);
        pfl_live_home_ptr_view = $(R.id.pfl_live_home_ptr_view);
        rlvLiveListView = $(R.id.rlv_live_list_view);
        header_bar_view = $(R.id.header_bar_view);
        view_show_pop = $(R.id.view_show_pop);
        iv_to_top = $(R.id.iv_to_top);
        srlRefresh = $(R.id.srlRefresh);
        //search
        $(R.id.ll_live_stream_search_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the shared search page with "live_home" as its source tag and no preset
                // keyword.
                CommonLibManager.getLibListener().targetOnlySearchPage(getActivity(), "live_home", "", null);
            }
        });
        iv_micro_class_assistant = $(R.id.iv_micro_class_assistant);
        iv_micro_class_assistant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The draggable assistant icon opens a user-library page selected by the value
                // 110.
                UserLibManager.getLibListener().onLinkToUserProtocol(mContext, 110);
            }
        });
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Full refresh: restarts the list at page 1 and then reloads all six header
                // sections, including the series studio that the helper's own page-1 load leaves
                // out.
                mHelper.loadingStart(1);
                mHelper.resetView();
                loadBannerData();
                loadClassData();
                loadLivingData();
                loadLivePreview();
                loadLiveTopData();
                getPortalSerialList_v42();
            }
        });
    }

    private void setRecyclViewData() {
        // The adapter holds videoList itself, so changes made to that list show after setList or a
        // notify on this adapter.
        liveCourseListAdapter = new LiveCourseListAdapter(mContext, videoList);
        // Both header layouts are inflated without a parent, because the helper adds them to the
        // list later as headers.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.header_view_main_tab_live, null);
        mTopBarView_fridge = LayoutInflater.from(mContext).inflate(R.layout.header_bar_view_main_tab_live_fridge, null);
        // Binding must happen before setHeaderData below, since the loaders and retry buttons use
        // the views these two calls look up.
        addHeaderView();
        addTopBarView();
        // Each row is given full width and content height by default, and horizontal scrolling is
        // turned off for the main list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rlvLiveListView.setLayoutManager(linearLayoutManager);
        rlvLiveListView.setAdapter(liveCourseListAdapter);
        // With nested scrolling off, the list hands scroll events to its scrolling parent instead
        // of consuming them itself.
        rlvLiveListView.setNestedScrollingEnabled(false);
        // The helper calls loadListData with a page index. Index 1 also reloads five header
        // sections (not the series studio), so a first-page load refreshes the top of the screen
        // as well.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlvLiveListView, liveCourseListAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int onloadMoreFinish) {
                        Log.e("tang", "2");
                        loadData(onloadMoreFinish);
                        // Header sections are only reloaded for the first page; later pages just
                        // append through the subclass's loadData.
                        if (onloadMoreFinish == 1) {
                            Log.e("tang", "3");
                            loadBannerData();
                            loadClassData();
                            loadLivingData();
                            loadLivePreview();
                            loadLiveTopData();
                        }
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        // Answers false to the helper's refresh check for pfl_live_home_ptr_view.
                        return false;
                    }
                });
        // Headers are added in this order, so the banner/section header comes above the filter bar
        // copy.
        mHelper.addHeader(mHeaderView);
        mHelper.addHeader(mTopBarView_fridge);
        mHelper.addPullToRefrensh(pfl_live_home_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msv_live_home_load_view);
        // Starts the first-page load through the helper, with msv_live_home_load_view set just
        // above as its first-load and failure view.
        mHelper.loadingStart(1);
        // Starts every header section's request and attaches their retry buttons.
        setHeaderData();
        rlvLiveListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            //RecycleView 滑动状态发生改变
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    int firstCompletePisition = ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
                    int lastCompletePisition = ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
                    int firstPisition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    int lastPisition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();

                    // Running sum of vertical scroll since the last reset. In the shown code it is
                    // reset only by the to-top button and read only by the log line.
                    height += dy;
                    Log.e("sssssssssssss", "ssssssssssss" + height);
                    // Once adapter position 0 is no longer the first visible item, the pinned
                    // filter bar and the to-top button appear and the assistant icon is told to
                    // move up. Scrolling back to position 0 reverses all three.
                    if (firstPisition >= 1) {
                        header_bar_view.setVisibility(View.VISIBLE);
                        iv_to_top.setVisibility(View.VISIBLE);
                        iv_micro_class_assistant.isUpMoving();
                    } else {
                        header_bar_view.setVisibility(View.GONE);
                        iv_to_top.setVisibility(View.GONE);
                        iv_micro_class_assistant.isDownMoving();
                    }
                }
            }
        });
        liveCourseListAdapter.setLiveStreamCallBackListener(new LiveStreamCallBackListener() {
            @Override
            public void onClickCallBack(int type, String str, String str1, int position, Object model) {
                // Both callback types come from course rows, so the model is cast to a
                // LiveListBean before the switch.
                LiveCourseListModel.LiveListBean liveCourseListModels = (LiveCourseListModel.LiveListBean) model;
                switch (type) {
                    case 0:
                        LiveStreamLibManager.getLibListener().liveDetailsJump(mContext, str);
                        break;
                    case 1:
                        // Subscribing requires a stored user; without one, the login route opens
                        // through ARouter and the tap ends with no request.
                        UserInfoModel userInfo = UserPreferences.getUserInfo();
                        if (userInfo == null) {
                            ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                            mToast.showMessage("登录后才可查看", 0);
                            return;
                        }
                        // The request code is derived from the state before the tap: "true" sends
                        // "1", anything else sends "0". videoList is passed so a failure can
                        // restore this list.
                        addOrDeleteSubscription(str, "91601", liveCourseListModels.getIsSubscription().equals("true") ? "1" : "0", videoList);
                        // Stores the tap in fields that the success callback of
                        // addOrDeleteSubscription reads, rather than reading its own arguments.
                        config = liveCourseListModels.getIsSubscription().equals("true") ? "1" : "0";
                        configId = str;
                        // A code of "0" means the row was not subscribed, so the reminder dialog
                        // is shown. Otherwise a cancellation toast is shown.
                        if (config.equals("0")) {
                            LiveStreamLibManager.getLibListener().liveAlrtDiaglogJump(mContext, "直播开始前1小时，将会通过康学App给您推送提醒。");
                        } else {
                            mToast.showMessage("已取消订阅", 1000);
                        }
                        // Flips the matching row's flag at once, without waiting for the server.
                        // For example, "true" becomes "false" here, and the failure path of
                        // addOrDeleteSubscription puts "true" back.
                        for (int i = 0; i < liveCourseListAdapter.getList().size(); i++) {
                            if (str.equals(liveCourseListAdapter.getList().get(i).getId())) {
                                liveCourseListAdapter.getList().get(i).setIsSubscription(liveCourseListAdapter.getList().get(i).getIsSubscription().equals("true") ? "false" : "true");
                                liveCourseListAdapter.setList(liveCourseListAdapter.getList());
                            }
                        }
                        break;
                }
            }
        });
        // Jumps to the top without animation, clears the scroll sum and hides the button itself.
        // The header bar is hidden again by onScrolled when position 0 becomes first visible.
        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlvLiveListView != null) {
                    rlvLiveListView.scrollToPosition(0);
                    height = 0;
                    iv_to_top.setVisibility(View.GONE);
                }
            }
        });
        // Gives the banner a 16:7 shape over the screen width minus 26 dp of margin;
        // onConfigurationChanged repeats this after rotation.
        int bannerHeight = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(getContext()).dip2px(26)) / 16 * 7;
        live_banner_view_pager.getLayoutParams().height = bannerHeight;
    }

    /**
     * Shared between the list's scroll listener and the to-top button.
     */
    private int height;

    /*获取屏幕原始尺寸高度，包括虚拟功能键高度*/
    public static int getScreenHeightPx(Context context) {
        // Uses getRealMetrics, which measures the whole display, including system bars, instead of
        // the app window.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
            return metrics.heightPixels;
        }
        // Returns 0 when no WindowManager is available, so callers must handle a zero height.
        return 0;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Code 211118 reloads only the live-now and preview sections. The six codes below trigger
        // the same full refresh as a swipe.
        if (eventCenter.getEventCode() == 211118) {
            setUpData();
        } else if (eventCenter.getEventCode() == 999999101
                || eventCenter.getEventCode() == -2
                || eventCenter.getEventCode() == 100
                || eventCenter.getEventCode() == 101
                || eventCenter.getEventCode() == 111
                || eventCenter.getEventCode() == 103) {
            // Same sequence as the swipe-refresh listener; mHelper must already exist, which holds
            // after initViewsAndEvents.
            mHelper.loadingStart(1);
            mHelper.resetView();
            loadBannerData();
            loadClassData();
            loadLivingData();
            loadLivePreview();
            loadLiveTopData();
            getPortalSerialList_v42();
        }
    }

    private void addTopBarView() {
        // Binds the copy of the filter bar inside the list header; the lines after bind the same
        // ids found in the fragment root with $. Both sets use one listener, so a subclass's
        // onBarClick must update both sets of text and icons.
        ll_all_bar = mTopBarView_fridge.findViewById(R.id.ll_all);
        tv_all_bar = mTopBarView_fridge.findViewById(R.id.tv_all);
        iv_all_bar = mTopBarView_fridge.findViewById(R.id.iv_all);
        ll_all_bar.setOnClickListener(onBarClickListener);
        live_class_layout_state_view_bar = mTopBarView_fridge.findViewById(R.id.live_class_layout_state_view);
        tv_live_class_state_view_bar = mTopBarView_fridge.findViewById(R.id.tv_live_class_state_view);
        iv_live_class_state_view_bar = mTopBarView_fridge.findViewById(R.id.iv_live_class_state_view);
        live_class_layout_state_view_bar.setOnClickListener(onBarClickListener);
        live_class_layout_cost_view_bar = mTopBarView_fridge.findViewById(R.id.live_class_layout_cost_view);
        tv_live_class_cost_view_bar = mTopBarView_fridge.findViewById(R.id.tv_live_class_cost_view);
        iv_live_class_cost_view_bar = mTopBarView_fridge.findViewById(R.id.iv_live_class_cost_view);
        live_class_layout_cost_view_bar.setOnClickListener(onBarClickListener);
        live_class_layout_sort_view_bar = mTopBarView_fridge.findViewById(R.id.live_class_layout_sort_view);
        tv_live_class_sort_view_bar = mTopBarView_fridge.findViewById(R.id.tv_live_class_sort_view);
        iv_live_class_sort_view_bar = mTopBarView_fridge.findViewById(R.id.iv_live_class_sort_view);
        live_class_layout_sort_view_bar.setOnClickListener(onBarClickListener);

        ll_all = $(R.id.ll_all);
        tv_all = $(R.id.tv_all);
        iv_all = $(R.id.iv_all);
        ll_all.setOnClickListener(onBarClickListener);
        live_class_layout_state_view = $(R.id.live_class_layout_state_view);
        tv_live_class_state_view = $(R.id.tv_live_class_state_view);
        iv_live_class_state_view = $(R.id.iv_live_class_state_view);
        live_class_layout_state_view.setOnClickListener(onBarClickListener);
        live_class_layout_cost_view = $(R.id.live_class_layout_cost_view);
        tv_live_class_cost_view = $(R.id.tv_live_class_cost_view);
        iv_live_class_cost_view = $(R.id.iv_live_class_cost_view);
        live_class_layout_cost_view.setOnClickListener(onBarClickListener);
        live_class_layout_sort_view = $(R.id.live_class_layout_sort_view);
        tv_live_class_sort_view = $(R.id.tv_live_class_sort_view);
        iv_live_class_sort_view = $(R.id.iv_live_class_sort_view);
        live_class_layout_sort_view.setOnClickListener(onBarClickListener);
    }

    protected void onBarClick(View view) {
        // Default handler only logs. Subclasses override it to open filter pop-ups for the tapped
        // view.
        Log.i("", "onBarClick: ");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the value that the classification strip passes to
        // CommonAllClassifyActivity. When that screen returns result 10000, the strip is fetched
        // again.
        if (requestCode == 1 && resultCode == 10000) {
            loadClassData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void addHeaderView() {
        // Looks up every header view once; all section loaders and success handlers rely on these
        // fields being non-null.
        live_banner_view_pager = mHeaderView.findViewById(R.id.live_banner_view_pager);
        multiLiveRelayView = mHeaderView.findViewById(R.id.multi_live_relay_view);
        live_relay = mHeaderView.findViewById(R.id.live_relay);
        multiLiveClassView = mHeaderView.findViewById(R.id.multi_live_class_view);
        rlv_class_list_hor = mHeaderView.findViewById(R.id.rlv_class_list_hor);
        ll_live_preview_more_view = mHeaderView.findViewById(R.id.ll_live_preview_more_view);
        ll_live_series_studio_more_view = mHeaderView.findViewById(R.id.ll_live_series_studio_more_view);
        parent_layout = mHeaderView.findViewById(R.id.parent_layout);
        multiLiveView = mHeaderView.findViewById(R.id.multi_live_view);
        rlv_class_list_living = mHeaderView.findViewById(R.id.rlv_class_list_living);
        mLineView = mHeaderView.findViewById(R.id.main_line);
        multiLiveTopView = mHeaderView.findViewById(R.id.multi_live_top_view);
        ll_top_tab = mHeaderView.findViewById(R.id.ll_top_tab);
        multi_live_series_studio_view = mHeaderView.findViewById(R.id.multi_live_series_studio_view);
        multiLivePreviewView = mHeaderView.findViewById(R.id.multi_live_preview_view);
        tv_live_preview_text = mHeaderView.findViewById(R.id.tv_live_preview_text);
        tv_live_preview_text_right = mHeaderView.findViewById(R.id.tv_live_preview_text_right);
        rlv_live_preview_list = mHeaderView.findViewById(R.id.rlv_live_preview_list);
        rlv_class_list_top = mHeaderView.findViewById(R.id.rlv_class_list_top);
        rlv_class_list_top_tab = mHeaderView.findViewById(R.id.rlv_class_list_top_tab);
        rlv_dian = mHeaderView.findViewById(R.id.rlv_dian);
        tv_palyback_num = mHeaderView.findViewById(R.id.tv_palyback_num);
        ll_live_playback_view = mHeaderView.findViewById(R.id.ll_live_playback_view);


        //直播课堂 切换管理部分
        scrollIndicatorView = mHeaderView.findViewById(R.id.dynamic_tab_layout);
        // The tab indicator and this pager are joined in loadSeriesStudioDataSuccess by an
        // IndicatorViewPager.
        dynamic_view_pager = mHeaderView.findViewById(R.id.dynamic_view_pager);

        tv_live_series_studio_text_right = mHeaderView.findViewById(R.id.tv_live_series_studio_text_right);

        // The bar and the text link below both open the preview results with the "LivePreview"
        // state and no classification.
        ll_live_preview_more_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveClassResultActivity.actionStart(mContext, "", "全部", "", "", "", "LivePreview");
            }
        });
        tv_live_preview_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveClassResultActivity.actionStart(mContext, "", "全部", "", "", "", "LivePreview");
            }
        });
        ll_live_playback_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the results page with the current filter fields, so a subclass's changes
                // to those fields carry over.
                LiveClassResultActivity.actionStart(mContext, "", "全部", id_2, classLevel, pId, classTitle, stateName, stateNameTitle, costName, costNameTitle, sortName, sortNameTitle);
            }
        });

        ll_live_series_studio_more_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full series-room list with no arguments.
                SeriesBroadcastRoomListActivity.actionStart(mContext);
            }
        });
    }

    public void setUpData() {
        // Partial reload used for event code 211118: only the live-now list and the previews.
        loadLivingData();
        loadLivePreview();
    }

    public void setHeaderData() {
        // Starts all six section requests, then binds each section's retry button to that
        // section's own loader. getView(1) is the view that each section's failure handler shows.
        loadBannerData();
        loadClassData();
        loadLivingData();
        loadLivePreview();
        loadLiveTopData();
        getPortalSerialList_v42();
        //网络错误，点击刷新
        multiLiveRelayView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBannerData();
            }
        });
        multiLiveTopView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLiveTopData();
            }
        });
        multiLiveClassView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadClassData();
            }
        });
        multiLiveView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLivingData();
            }
        });
        multiLivePreviewView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLivePreview();
            }
        });
        multi_live_series_studio_view.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPortalSerialList_v42();
            }
        });
    }

    /**
     * One first-load flag per section: the loading state (3) is shown only before a section's
     * first request, so later refreshes keep the current content on screen while waiting.
     */
    private boolean isloadeddetail = false, isloadeddetailClass = false, isloadeddetailLiving = false, isloadeddetailLivePreview = false, isloadeddetailTop = false, isloadedlivingTop = false;

    /*轮播图*/
    private void loadBannerData() {
        // Only the first banner load switches the section to its loading state.
        if (!isloadeddetail) {
            multiLiveRelayView.setViewState(3);
            isloadeddetail = true;
        }
        // The banner fetches its own data for the "live" position and reports the outcome through
        // the item-click listener set next.
        live_banner_view_pager.postUrlData("live");
        live_banner_view_pager.setOnItemClickListener(new CommonBannerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String state) {
                // The listener is used here as a result callback: "fail" shows the retry view,
                // "null" hides the banner and leaves the loading state, and any other value shows
                // the banner.
                if (state.equals("fail")) {
                    multiLiveRelayView.setViewState(1);
                } else if (state.equals("null")) {
                    live_banner_view_pager.setVisibility(View.GONE);
                    multiLiveRelayView.setViewState(0);
                } else {
                    live_banner_view_pager.setVisibility(View.VISIBLE);
                    multiLiveRelayView.setViewState(0);
                }
            }
        });
    }


    /**
     * Period key sent to the ranking request. It starts empty and is replaced by the key of any
     * ranking tab the user taps.
     */
    private String topLimitDay = "";

    /*全部三级分类*/
    private void loadClassData() {
        // Only the first call shows the loading state; a failure at any call shows the retry view.
        if (!isloadeddetailClass) {
            multiLiveClassView.setViewState(3);
            isloadeddetailClass = true;
        }
        // Requests the classification list for module "91601", the same id sent with
        // subscriptions.
        CommonRequestApi.getModuleClassifyList("91601", new BaseRequestApi.ResponseMoldel<ClassifictionModel>() {
            @Override
            public void onFailure(int resultCode, String resultMsg) {
                multiLiveClassView.setViewState(1);
            }

            @Override
            public void onSuccess(ClassifictionModel liveClassModel) {
                // A null or empty result keeps the current strip and only leaves the loading
                // state.
                if (liveClassModel == null || liveClassModel.getResult() == null || liveClassModel.getResult().size() == 0) {
                    multiLiveClassView.setViewState(0);
                } else {
                    loadClassDataSuccess(liveClassModel);
                    multiLiveClassView.setViewState(0);
                }
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    private void loadClassDataSuccess(ClassifictionModel liveClassModel) {
        // A new horizontal layout manager and adapter are set on every successful load, replacing
        // the strip's previous state.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_class_list_hor.setLayoutManager(linearLayoutManager);
        // Resetting range makes the first onScrolled for the new data remeasure the content width.
        range = 0;
        // The indicator track (parent_layout) is shown only for more than five classifications;
        // five or fewer hide it.
        if (!liveClassModel.getResult().isEmpty() && liveClassModel.getResult().size() > 5) {
            parent_layout.setVisibility(View.VISIBLE);
        } else {
            parent_layout.setVisibility(View.GONE);
        }
        liveClassAdapter = new LiveClassAdapter(mContext, liveClassModel.getResult());
        rlv_class_list_hor.setAdapter(liveClassAdapter);
        // Type 0 opens results filtered by the tapped classification. Type 1 opens the full
        // classification screen with request code 1, which onActivityResult handles.
        liveClassAdapter.setLiveStreamListener(new LiveStreamCallBackListener() {
            @Override
            public void onClickCallBack(int type, String str, String str1, int position, Object model) {
                switch (type) {
                    case 0:
                        ClassifictionModel.ClassifyList classifyList = (ClassifictionModel.ClassifyList) model;
                        LiveClassResultActivity.actionStart(mContext, "", classifyList.getClassifyName(), classifyList.getClassifyId(), classifyList.getLevel(), classifyList.getClassifyParentId(), "");
                        break;
                    case 1:
                        CommonAllClassifyActivity.actionStart((Activity) mContext, "91601", 1);
                        break;
                }
            }
        });
        // Listeners are cleared first so that repeated loads (refresh, rotation, return from the
        // classification screen) do not stack several indicator listeners.
        rlv_class_list_hor.clearOnScrollListeners();
        rlv_class_list_hor.addOnScrollListener(new RecyclerView.OnScrollListener() {

            //RecycleView 滑动状态发生改变
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            //RecycleView 滑动过程
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //将recyclerview的整体宽度赋值给range
                int computeHorizontalScrollRange = rlv_class_list_hor.computeHorizontalScrollRange();
                // Keeps the largest range reported so far, so the maximum scroll width does not
                // shrink while items are laid out.
                if (computeHorizontalScrollRange > range) {
                    range = computeHorizontalScrollRange;
                }
                //所滑过的宽度
                int computeHorizontalScrollOffset = rlv_class_list_hor.computeHorizontalScrollOffset();
                //屏幕可见宽度
                int computeHorizontalScrollExtent = rlv_class_list_hor.computeHorizontalScrollExtent();

                //右滑最终移动的距离
                float max = parent_layout.getWidth() - mLineView.getWidth();
                //recyclerview最大可滑动距离
                int maxScrollWidth = range - computeHorizontalScrollExtent;
                // 算出view的滑动值
                float percent = (float) (1.0 * computeHorizontalScrollOffset / maxScrollWidth);
                //设置控件的所在位置为1.0 * offset / maxOffset  *  max（其实就是percent * max） 即总长度乘以所在百分比
                mLineView.setTranslationX(max * percent);
                Log.e("scrll", max + "---" + range + "------" + percent + "---" + computeHorizontalScrollOffset + "----" + computeHorizontalScrollExtent);
            }
        });

    }

    /*正播直播列表*/
    private void loadLivingData() {
        // The first-load flag follows the same rule as the other sections. A NullPointerException
        // from the state change is printed, and the request still goes out.
        try {
            if (!isloadeddetailLiving) {
                multiLiveView.setViewState(3);
                isloadeddetailLiving = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Success builds the list first and then leaves the loading state; failure shows the retry
        // view.
        LiveStreamRequestApi.getLivingList(new BaseRequestApi.ResponseMoldel<LiveClassLivingModel>() {
            @Override
            public void onFailure(int resultCode, String resultMsg) {
                multiLiveView.setViewState(1);
            }

            @Override
            public void onSuccess(LiveClassLivingModel livingModel) {
                // The model goes to loadLivingDataSuccess without a null check, unlike the
                // classification and ranking handlers.
                loadLivingDataSuccess(livingModel);
                try {
                    multiLiveView.setViewState(0);
                } catch (NullPointerException e) {

                }
            }

            @Override
            public void onTokenFail() {

            }

        });
    }

    private void loadLivingDataSuccess(final LiveClassLivingModel livingModel) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Auto-measure with nested scrolling off lets this vertical list take its full content
        // height inside the header instead of scrolling by itself.
        linearLayoutManager.setAutoMeasureEnabled(true);
        rlv_class_list_living.setLayoutManager(linearLayoutManager);
        rlv_class_list_living.setHasFixedSize(true);
        rlv_class_list_living.setNestedScrollingEnabled(false);

        /*更新数据*/
        liveLivingAdapter = new LiveLivingAdapter(mContext, livingModel.getLiveList());
        // A new adapter is created for each successful response, so an empty result gives an empty
        // list rather than hiding the section.
        rlv_class_list_living.setAdapter(liveLivingAdapter);
        liveLivingAdapter.setmCallback(new LiveStreamCallBackListener() {
                                           @Override
                                           public void onClickCallBack(int type, String str, String str1, int position, Object model) {
                                               // Every item tap opens the live detail page for the
                                               // id passed in str, whatever the callback type.
                                               LiveStreamLibManager.getLibListener().liveDetailsJump(mContext, str);
                                           }
                                       }

        );
    }

    /*直播预告*/
    private void loadLivePreview() {
        // Marks the preview section as loading only on its first request; later calls keep the
        // current list until the response arrives.
        try {
            if (!isloadeddetailLivePreview) {
                multiLivePreviewView.setViewState(3);  //请求中
                isloadeddetailLivePreview = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // addOrDeleteSubscription also calls this method, so the preview list is refetched after
        // subscription changes.
        LiveStreamRequestApi.getPrevueList(new BaseRequestApi.ResponseMoldel<LiveCourseListModel>() {
            @Override
            public void onFailure(int resultCode, String resultMsg) {
                multiLivePreviewView.setViewState(1); //网络错误，请点击刷新
            }

            @Override
            public void onSuccess(LiveCourseListModel previewModel) {
                // The section leaves the loading state after binding, even when the binder has
                // just hidden it because the list is empty.
                loadLivePreviewDataSuccess(previewModel);
                try {
                    multiLivePreviewView.setViewState(0);
                } catch (NullPointerException e) {

                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /*直播预告列表*/
    public void loadLivePreviewDataSuccess(LiveCourseListModel liveCourseListModel) {
        // Null or empty data hides the whole preview section instead of showing an empty list.
        if (liveCourseListModel == null || liveCourseListModel.getLiveList() == null || liveCourseListModel.getLiveList().size() == 0) {
            multiLivePreviewView.setVisibility(View.GONE); //没有内容，页面隐藏
        } else {
            multiLivePreviewView.setVisibility(View.VISIBLE); //有内容，显示出来
            try {
                // The right-hand link shows the total count from the response, which can be larger
                // than the number of items returned.
                tv_live_preview_text_right.setText("查看全部(" + liveCourseListModel.getAmount() + ")");
                // The bottom text link appears only when more than two previews came back; with
                // one or two it is hidden.
                if (liveCourseListModel.getLiveList().size() > 2) {
                    tv_live_preview_text.setVisibility(View.VISIBLE);
                    tv_live_preview_text.setText("查看全部" + liveCourseListModel.getAmount() + "个热门直播预告");
                } else {
                    tv_live_preview_text.setVisibility(View.GONE);
                }
            } catch (NullPointerException e) {

            }
            // The list is rebuilt with a new adapter over the response's own list on each load, so
            // the local flag flips below change that list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rlv_live_preview_list.setLayoutManager(linearLayoutManager);
            rlv_live_preview_list.setNestedScrollingEnabled(false);
            livePreviewListAdapter = new LiveCourseListAdapter(mContext, liveCourseListModel.getLiveList());
            rlv_live_preview_list.setAdapter(livePreviewListAdapter);
            livePreviewListAdapter.setLiveStreamCallBackListener(new LiveStreamCallBackListener() {
                @Override
                public void onClickCallBack(int type, String str, String str1, int position, Object model) {
                    LiveCourseListModel.LiveListBean liveCourseListModels = (LiveCourseListModel.LiveListBean) model;
                    switch (type) {
                        case 0:
                            LiveStreamLibManager.getLibListener().liveDetailsJump(mContext, str);
                            break;
                        case 1:
                            UserInfoModel userInfo = UserPreferences.getUserInfo();
                            if (userInfo == null) {
                                ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                                mToast.showMessage("登录后才可查看", 0);
                                return;
                            }
                            // Same subscription flow as the main list, but the preview list is
                            // passed, so a failed request refetches previews instead of redrawing
                            // videoList.
                            addOrDeleteSubscription(str, "91601", liveCourseListModels.getIsSubscription().equals("true") ? "1" : "0", liveCourseListModel.getLiveList());
                            config = liveCourseListModels.getIsSubscription().equals("true") ? "1" : "0";
                            configId = str;
                            if (config.equals("0")) {
                                LiveStreamLibManager.getLibListener().liveAlrtDiaglogJump(mContext, "直播开始前1小时，将会通过康学App给您推送提醒。");
                            } else {
                                mToast.showMessage("已取消订阅", 1000);
                            }
                            for (int i = 0; i < livePreviewListAdapter.getList().size(); i++) {
                                if (str.equals(livePreviewListAdapter.getList().get(i).getId())) {
                                    livePreviewListAdapter.getList().get(i).setIsSubscription(livePreviewListAdapter.getList().get(i).getIsSubscription().equals("true") ? "false" : "true");
                                    livePreviewListAdapter.setList(livePreviewListAdapter.getList());
                                }
                            }
                            break;
                    }
                }
            });
        }
    }

    //直播排行榜(吊顶)
    private void loadLiveTopData() {
        // Tapping a ranking tab calls this again; after the first time, the block keeps its
        // content while the new period loads.
        if (!isloadeddetailTop) {
            multiLiveTopView.setViewState(3);
            isloadeddetailTop = true;
        }
        // Sends the current period key; it starts empty and is set by a tab tap in
        // loadLiveTopDataSuccess.
        LiveStreamRequestApi.getNewTopList_v540(topLimitDay, new BaseRequestApi.ResponseMoldel<LiveCourseListModel>() {
            @Override
            public void onFailure(int resultCode, String resultMsg) {
                multiLiveTopView.setViewState(1);
            }

            @Override
            public void onSuccess(LiveCourseListModel liveCourseListModel) {
                // A null model returns before the state change, so the block stays in whatever
                // state it was in.
                if (liveCourseListModel == null) return;
                loadLiveTopDataSuccess(liveCourseListModel);
                multiLiveTopView.setViewState(0);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    private void getPortalSerialList_v42() {
        // The series-studio section uses its own flag, named isloadedlivingTop, for its first-load
        // loading state.
        if (!isloadedlivingTop) {
            multi_live_series_studio_view.setViewState(3);
            isloadedlivingTop = true;
        }
        LiveStreamRequestApi.getPortalSerialList_v42(new BaseRequestApi.ResponseMoldel<SeriesRoomHomeModel>() {
            @Override
            public void onFailure(int resultCode, String resultMsg) {
                multi_live_series_studio_view.setViewState(1);
            }

            @Override
            public void onSuccess(SeriesRoomHomeModel seriesStudioHomeListModel) {
                // As with the ranking, a null model leaves the section's state unchanged.
                if (seriesStudioHomeListModel == null) return;
                loadSeriesStudioDataSuccess(seriesStudioHomeListModel);
                multi_live_series_studio_view.setViewState(0);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    private void loadLiveTopDataSuccess(LiveCourseListModel liveCourseListModel) {
        // The period tabs and the ranked list are checked on their own: a response can show tabs
        // with no list, or a list with no tabs.
        if (liveCourseListModel == null || liveCourseListModel.getTabList() == null || liveCourseListModel.getTabList().size() <= 0) {
            ll_top_tab.setVisibility(View.GONE);
        } else {
            ll_top_tab.setVisibility(View.VISIBLE);
            GridLayoutManager linearLayoutManager;
            // The tab grid (three columns) is built once; later responses only replace the
            // adapter's list, which keeps the grid and its layout manager.
            if (liveTopTabAdapter == null) {
                linearLayoutManager = new GridLayoutManager(mContext, 3);
                rlv_class_list_top_tab.setLayoutManager(linearLayoutManager);
                liveTopTabAdapter = new LiveTopTabAdapter(mContext, liveCourseListModel.getTabList());
                rlv_class_list_top_tab.setAdapter(liveTopTabAdapter);
            } else {
                liveTopTabAdapter.setList(liveCourseListModel.getTabList());
            }
            // The callback is set again on every response, but each one does the same thing.
            liveTopTabAdapter.setCallback(new LiveStreamCallBackListener() {
                @Override
                public void onClickCallBack(int type, String str, String str1, int position, Object model) {
                    // Stores the tapped tab's key and reloads the ranking, whose next request uses
                    // this key.
                    topLimitDay = str;
                    loadLiveTopData();
                }
            });
        }
        /*吊顶*/
        PageSnapHelper snapHelper = new PageSnapHelper();
        // An empty ranked list hides the block; otherwise the carousel is rebuilt with a new
        // adapter.
        if (liveCourseListModel == null || liveCourseListModel.getLiveList() == null || liveCourseListModel.getLiveList().size() <= 0) {
            multiLiveTopView.setVisibility(View.GONE);
        } else {
            multiLiveTopView.setVisibility(View.VISIBLE); //有内容，显示出来
            // The layout manager gets a negative spacing of 20 dp, so neighboring cards overlap.
            ScaleLayoutManager scaleLayoutManager = new ScaleLayoutManager(mContext, ScreenUtil.instance(mContext).dip2px(-20));
            rlv_class_list_top.setLayoutManager(scaleLayoutManager);
            liveTopAdapter = new LiveTopAdapter(mContext, liveCourseListModel.getLiveList());
            rlv_class_list_top.setAdapter(liveTopAdapter);
            //将SnapHelper attach 到 RecyclerView
            rlv_class_list_top.setOnFlingListener(null);
            // Clearing the fling listener first lets a new snap helper attach on every reload,
            // since a RecyclerView holds only one OnFlingListener.
            snapHelper.attachToRecyclerView(rlv_class_list_top);
            liveTopAdapter.setmCallback(new LiveStreamCallBackListener() {
                @Override
                public void onClickCallBack(int type, String str, String str1, int position, Object model) {
                    LiveStreamLibManager.getLibListener().liveDetailsJump(mContext, str);
                }
            });
        }
    }

    private void loadSeriesStudioDataSuccess(SeriesRoomHomeModel liveSeriesStudioHomeListModel) {
        // No rooms hides the section. Otherwise the link shows the response's total, which can
        // differ from the number of pages built.
        if (liveSeriesStudioHomeListModel == null || liveSeriesStudioHomeListModel.getList() == null || liveSeriesStudioHomeListModel.getList().size() == 0) {
            multi_live_series_studio_view.setVisibility(View.GONE);
        } else {
            multi_live_series_studio_view.setVisibility(View.VISIBLE);
            tv_live_series_studio_text_right.setText("查看全部(" + liveSeriesStudioHomeListModel.getTotal() + ")");
            List<Fragment> fragments = new ArrayList<>();
            List<String> nameStrings = new ArrayList<>();
            // One page fragment per room entry; every tab gets the same title, so the titles also
            // serve as the item count for the dot adapter.
            for (int i = 0; i < liveSeriesStudioHomeListModel.getList().size(); i++) {
                fragments.add(RecycleviewListFragment.newInstance(liveSeriesStudioHomeListModel.getList().get(i)));
                nameStrings.add("最热");
            }
            SeriesListViewPagerAdapter adapter = new SeriesListViewPagerAdapter(getChildFragmentManager(), fragments, nameStrings);
            // Tab text switches between the selected and unselected colors with no size change (14
            // for both). The bar under the selected tab is 2 dp high and 30 dp wide in the
            // selected color.
            scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(0xff019DDD, 0xff666666).setSize(14, 14));
            ColorBar colorBar = new ColorBar(getContext(), 0xff019DDD, ScreenUtil.instance(mContext).dip2px(2));
            colorBar.setWidth(ScreenUtil.instance(mContext).dip2px(30));
            scrollIndicatorView.setScrollBar(colorBar);

            // Keeps up to two pages on each side of the current one alive, so nearby room pages
            // are not recreated while swiping.
            dynamic_view_pager.setOffscreenPageLimit(2);
            IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, dynamic_view_pager);
            indicatorViewPager.setAdapter(adapter);
            LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
            manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlv_dian.setLayoutManager(manager1);
            // One dot per page, built from nameStrings; the indicator change listener below marks
            // the dot of the current page.
            LiveSeriesStudioHomeItemDianAdapter liveTopAdapterDian = new LiveSeriesStudioHomeItemDianAdapter(mContext, nameStrings);
            rlv_dian.setAdapter(liveTopAdapterDian);
            indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
                @Override
                public void onIndicatorPageChange(int preItem, int currentItem) {
                    // currentItem is the index of the newly selected page and is passed straight
                    // to the dot adapter.
                    liveTopAdapterDian.updata(currentItem);
                }
            });
            // Registers a page-change listener whose three callbacks do nothing.
            dynamic_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
    }

    /**
     * Written by the row tap handlers just after the request is sent. The success callback reads
     * them, so it acts on the most recent tap rather than on its own arguments.
     */
    private String config, configId;

    private void addOrDeleteSubscription(final String id, String classId, final String config_data,
                                         final List<LiveCourseListModel.LiveListBean> list) {
        // config_data is the pre-tap state code: "1" for a row that was subscribed, "0" for one
        // that was not.
        LiveStreamRequestApi.addOrDeleteSubscription(id, classId, config_data, new BaseRequestApi.ResponseMoldel<LiveCourseListModel>() {
            @Override
            public void onSuccess(LiveCourseListModel liveCourseListModel) {
                // Success always refetches previews and then, if videoList has entries, sets the
                // row matching configId to the post-tap state: code "1" gives "false", code "0"
                // gives "true".
                loadLivePreview();
                if (videoList == null || videoList.isEmpty()) {
                    return;
                }
                // The adapter is reset for each matching row; the value written matches the flip
                // the tap handler already made.
                for (LiveCourseListModel.LiveListBean liveCourseListModel1 : videoList) {
                    if (liveCourseListModel1.getId().equals(configId)) {
                        liveCourseListModel1.setIsSubscription(config.equals("1") ? "false" : "true");
                        liveCourseListAdapter.setList(videoList);
                    }
                }
            }

            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int httpCode, String resultMsg) {
                // Puts back the state that was flipped locally at the tap.
                for (LiveCourseListModel.LiveListBean bean : list) {
                    // Restores the pre-tap state to the list passed in: code "1" puts back "true"
                    // and "0" puts back "false".
                    if (id.equals(bean.getId())) {
                        bean.setIsSubscription(config_data.equals("1") ? "true" : "false");
                    }
                }
                // Comparing by reference tells the main list (redrawn from the restored videoList)
                // apart from the preview list (refetched from the server).
                if (list == videoList) {
                    liveCourseListAdapter.setList(videoList);
                } else {
                    loadLivePreview();
                }
            }
        });
    }

    /**
     * Page loader called by the helper with a page index starting at 1; the base version does
     * nothing, so a subclass fills videoList.
     */
    protected void loadData(final int index) {
    }

    public static void setMaxFlingVelocity(RecyclerView recyclerView, int velocity) {
        try {
            // getDeclaredField looks only at the exact runtime class, so this works only when
            // recyclerView is a plain RecyclerView. Any lookup or access error is printed, and the
            // fling velocity stays unchanged.
            Field field = recyclerView.getClass().getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(recyclerView, velocity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
