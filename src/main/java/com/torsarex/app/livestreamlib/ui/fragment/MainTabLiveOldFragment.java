/*
 * Builds a live-stream home tab as one vertical RecyclerView: its own rows are a paged playback
 * list, and two inflated header views sit above them. The first header holds the banner,
 * classification strip, living list, preview list, pinned playback carousel and series studio
 * pager, each wrapped in its own MultiStateView. A PullRefreshAndLoadMoreHelper drives paging, and
 * whenever it asks for page 1 the banner, classification, living, preview and pinned sections are
 * also requested again. The series studio section reloads only on the first load, on swipe
 * refresh, on the listed events and on its own retry. Each section keeps a flag so that its
 * loading state is shown only on its first request; later reloads keep the old content until the
 * reply lands. Two fields feed the requests: the order field, set by two mirrored pairs of NEW/HOT
 * tab views, goes to the playback request, and topLimitDay, set by a pinned-section tab, goes to
 * the pinned request.
 */
package com.torsarex.app.livestreamlib.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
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
 * A simple {@link Fragment} subclass.
 */
@Deprecated
public class MainTabLiveOldFragment extends BaseLazyFragment {

    /**
     * Banner at the top of the first header; its height is derived from the screen width in
     * setRecyclViewData and again in onConfigurationChanged.
     */
    private CommonBannerView live_banner_view_pager;
    /**
     * msv_live_home_load_view is the whole-page first-load and failure view handed to mHelper. The
     * other six each wrap one header section, and their error views get retry handlers in
     * setHeaderData that re-run only that section's loader.
     */
    private MultiStateView msv_live_home_load_view, multiLiveRelayView, multiLiveTopView, multiLiveClassView, multiLiveView, multiLivePreviewView,
            multi_live_series_studio_view;
    /**
     * Outer pull-to-refresh frame, handed to mHelper through addPullToRefrensh rather than driven
     * directly here.
     */
    private PtrClassicLiveFrameLayout pfl_live_home_ptr_view;//最外层下拉刷新
    /**
     * rlvLiveListView comes from the fragment layout and hosts both headers; every other list here
     * is found inside mHeaderView by addHeaderView.
     */
    private RecyclerView rlvLiveListView, rlv_class_list_hor, rlv_class_list_living, rlv_class_list_top, rlv_live_preview_list,
            rlv_class_list_top_tab, rlv_dian;//回放列表
    /**
     * Floating button whose isUpMoving/isDownMoving calls are driven by the main list's scroll
     * position.
     */
    private DraggableImageView iv_micro_class_assistant;//微课小助手
    /**
     * Its refresh reloads every section, and loadData's success and failure callbacks both stop
     * its spinner.
     */
    private LiveSwipeRefreshLayout srlRefresh;//内层下拉刷新
    /**
     * Replaced by each playback page's list in loadData; it is still unset when setRecyclViewData
     * builds the main adapter with it.
     */
    private List<LiveCourseListModel.LiveListBean> videoList;
    private LiveTopAdapter liveTopAdapter;
    private LiveLivingAdapter liveLivingAdapter;
    private LiveCourseListAdapter liveCourseListAdapter, livePreviewListAdapter;
    private LiveTopTabAdapter liveTopTabAdapter;
    private LiveClassAdapter liveClassAdapter;
    private LinearLayout ll_live_stream_search_view, ll_live_preview_more_view, ll_top_tab,
            ll_live_series_studio_more_view, ll_live_playback_view;//课程搜索
    private ImageView iv_to_top;
    /**
     * Running sum of vertical scroll deltas from onScrolled, reset to 0 by the back-to-top button;
     * it is only logged.
     */
    private int height;
    /**
     * The plain pair lives in the fragment layout and the Header pair in mTopBarView; every tab
     * click restyles all four so both copies always show the same selection.
     */
    TextView tvLiveClassNew, tvLiveClassHot, tvLiveClassNewHeader, tvLiveClassHotHeader;
    /**
     * order is sent with every playback page request as either "NEW" or "HOT". config holds "1" or
     * "0" from the most recent subscription click.
     */
    private String order = "NEW", config;//预约
    /**
     * mHeaderView and mTopBarView are inflated in setRecyclViewData and added to the main list as
     * its two headers.
     */
    private View live_home_view, mTopBarView, header_bar_view, mHeaderView, mLineView;
    private RelativeLayout parent_layout, live_relay;
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * One flag per section: each flips to true the first time its loader runs and is never reset,
     * so a section shows its loading view at most once per fragment instance.
     */
    private boolean isloadeddetail = false, isloadeddetailClass = false,
            isloadeddetailLiving = false, isloadeddetailLivePreview = false, isloadeddetailTop = false;
    private TextView tv_live_preview_text, tv_live_preview_text_right,
            tv_live_series_studio_text_right, tv_palyback_num;
    /**
     * The tab strip and pager below are bound together through IndicatorViewPager each time the
     * series studio data arrives.
     */
    private ScrollIndicatorView scrollIndicatorView;
    private CanScrollViewPager dynamic_view_pager;
    /**
     * Guards the loading state of the series studio section, the same way the other flags guard
     * theirs.
     */
    private boolean isloadedlivingTop = false;
    /**
     * Starts empty and is replaced with the data1 string of a tapped pinned-section tab before
     * loadLiveTopData sends it.
     */
    private String topLimitDay = "";

    /**
     * The fragment takes no arguments; all state is built in initViewsAndEvents.
     */
    public static MainTabLiveOldFragment newInstance() {
        MainTabLiveOldFragment fragment = new MainTabLiveOldFragment();
        return fragment;
    }

    public MainTabLiveOldFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_main_tab_live;
    }

    /**
     * findViewId must run first because setRecyclViewData reads the views it assigns, such as the
     * main list, the refresh frame, the load view, the back-to-top button and the sticky header
     * bar.
     */
    @Override
    protected void initViewsAndEvents() {
        findViewId();
        // Sizes the spacer view to the status bar height so the content starts below the bar.
        live_home_view.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(getContext());
        setRecyclViewData();
        // The version request runs only while the stored update flag is set. Any button result
        // from the checker clears the flag, so later visits skip the check until something sets it
        // again.
        if (CommonPreferencesUtils.isUpDate()) {
            // mContext is cast to Activity, so this needs the fragment to be hosted by an
            // Activity; the 3 is passed through unchanged.
            VersionChecker.getInstance().requestVersion((Activity) mContext, 3, new OnClickCallBackListener() {
                @Override
                public void OnClickButton(int buttonTag, String pageId, int type, String des, boolean url, Object object) {
                    CommonPreferencesUtils.setIsUpDate(false);
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("config", "newConfig.screenHeightDp:live:" + newConfig.screenHeightDp + ", newConfig.screenWidthDp" + newConfig.screenWidthDp);
        if (live_banner_view_pager != null) {
            // The banner keeps a 16:7 ratio of the screen width minus 26dp. Integer division runs
            // before the multiply: with width 1080 and dip2px(26) = 78 the result is (1002 / 16) *
            // 7 = 62 * 7 = 434, not 438.
            int height = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(getContext()).dip2px(26)) / 16 * 7;
            live_banner_view_pager.getLayoutParams().height = height;
        }
        // The adapter exists only after a first successful class load. Reloading rebuilds the
        // strip's layout manager and adapter, and it resets range so the indicator is measured
        // again for the new width.
        if (rlv_class_list_hor != null && liveClassAdapter != null) {
            loadClassData();
        }

    }


    /**
     * Looks views up in the fragment layout through the base class's $ helper and attaches the
     * click and refresh handlers that need no header views.
     */
    private void findViewId() {
        live_home_view = $(R.id.live_home_view);
        msv_live_home_load_view = (MultiStateView) $(R.id.msv_live_home_load_view);
        pfl_live_home_ptr_view = (PtrClassicLiveFrameLayout) $(R.id.pfl_live_home_ptr_view);
        rlvLiveListView = (RecyclerView) $(R.id.rlv_live_list_view);
        header_bar_view = $(R.id.header_bar_view);
        iv_to_top = (ImageView) $(R.id.iv_to_top);
        srlRefresh = (LiveSwipeRefreshLayout) $(R.id.srlRefresh);
        ll_live_stream_search_view = (LinearLayout) $(R.id.ll_live_stream_search_view);
        ll_live_stream_search_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the shared search page with "live_home" as its source string and no preset
                // keyword.
                CommonLibManager.getLibListener().targetOnlySearchPage(getActivity(), "live_home", "", null);
            }
        });
        iv_micro_class_assistant = (DraggableImageView) $(R.id.iv_micro_class_assistant);//微助小助手
        iv_micro_class_assistant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserLibManager.getLibListener().onLinkToUserProtocol(mContext, 110);
            }
        });
        // The NEW tab sets order, highlights both NEW copies and dims both HOT copies, then
        // restarts paging at page 1 so the playback list is fetched again in the new order.
        tvLiveClassNew = (TextView) $(R.id.tv_live_class_new);
        tvLiveClassNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                order = "NEW";
                tvLiveClassNew.setBackgroundResource(R.drawable.arc_rec_text_bg_select);
                tvLiveClassNew.setTextColor(Color.parseColor("#4285F5"));
                tvLiveClassNew.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                tvLiveClassNewHeader.setBackgroundResource(R.drawable.arc_rec_text_bg_select);
                tvLiveClassNewHeader.setTextColor(Color.parseColor("#4285F5"));
                tvLiveClassNewHeader.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                tvLiveClassHot.setBackgroundResource(R.drawable.arc_rec_text_bg_nort);
                tvLiveClassHot.setTextColor(Color.parseColor("#666666"));
                tvLiveClassHot.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                tvLiveClassHotHeader.setBackgroundResource(R.drawable.arc_rec_text_bg_nort);
                tvLiveClassHotHeader.setTextColor(Color.parseColor("#666666"));
                tvLiveClassHotHeader.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // Scrolling to position 1 leaves the first row off screen, so the scroll listener
                // shows the sticky header bar and the tabs stay in reach while the list reloads.
                rlvLiveListView.scrollToPosition(1);
                mHelper.loadingStart(1);
            }
        });
        // Mirror of the NEW handler with the roles swapped: order becomes "HOT" and the HOT copies
        // get the selected style.
        tvLiveClassHot = (TextView) $(R.id.tv_live_class_hot);
        tvLiveClassHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                order = "HOT";
                tvLiveClassHot.setBackgroundResource(R.drawable.arc_rec_text_bg_select);
                tvLiveClassHot.setTextColor(Color.parseColor("#4285F5"));
                tvLiveClassHot.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                tvLiveClassHotHeader.setBackgroundResource(R.drawable.arc_rec_text_bg_select);
                tvLiveClassHotHeader.setTextColor(Color.parseColor("#4285F5"));
                tvLiveClassHotHeader.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                tvLiveClassNew.setBackgroundResource(R.drawable.arc_rec_text_bg_nort);
                tvLiveClassNew.setTextColor(Color.parseColor("#666666"));
                tvLiveClassNew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                tvLiveClassNewHeader.setBackgroundResource(R.drawable.arc_rec_text_bg_nort);
                tvLiveClassNewHeader.setTextColor(Color.parseColor("#666666"));
                tvLiveClassNewHeader.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rlvLiveListView.scrollToPosition(1);
                mHelper.loadingStart(1);
            }
        });
        // Unlike a page-1 load from the helper, this refresh also reloads the series studio
        // section through getPortalSerialList_v42.
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHelper.loadingStart(1);
                // Resets the helper's views after the restart, the same pair of calls the event
                // handler uses.
                mHelper.resetView();
                loadBannerData();//轮播图、相关分类、正在直播、直播预告、置顶回放
                loadClassData();
                loadLivingData();
                loadLivePreview();
                loadLiveTopData();
                getPortalSerialList_v42();
            }
        });
    }

    /**
     * Wires the main list: main adapter, both headers, layout manager, paging helper, the first
     * load, the scroll behaviour and the banner height. addHeaderView and addTopBarView must run
     * before setHeaderData because the loaders and retry handlers use the views they look up.
     */
    private void setRecyclViewData() {
        liveCourseListAdapter = new LiveCourseListAdapter(mContext, videoList);
        // Both headers are inflated with a null parent, so they carry no layout params of their
        // own until the list's layout manager supplies them.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.header_view_main_tab_live, null);
        mTopBarView = LayoutInflater.from(mContext).inflate(R.layout.header_bar_view_main_tab_live, null);
        addHeaderView();
        addTopBarView();
        // The override makes rows and headers that lack params fill the width and wrap their
        // height. Returning false from canScrollHorizontally stops the outer list from taking
        // horizontal drags, so the horizontal strips inside the header can have them.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public boolean canScrollHorizontally() {
                //禁止RecyclerView横向滚动
                return false;
            }
        };
        rlvLiveListView.setLayoutManager(manager);
        rlvLiveListView.setAdapter(liveCourseListAdapter);
        // Nested scrolling is turned off so the list's scrolling does not dispatch nested-scroll
        // events to the refresh layouts that wrap it.
        rlvLiveListView.setNestedScrollingEnabled(false);

        // loadListData is called with the page to fetch: every page goes to loadData, and page 1
        // also reloads five header sections. A tab click therefore refreshes the headers as well
        // as the list.
        mHelper = new PullRefreshAndLoadMoreHelper<LiveCourseListModel.LiveListBean>(mContext, rlvLiveListView, liveCourseListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

            @Override
            public void loadListData(int page) {
                Log.e("tang", "2");
                loadData(page);//回放列表
                if (page == 1) {
                    Log.e("tang", "3");
                    loadBannerData();//轮播图
                    loadClassData();//相关分类
                    loadLivingData();//正在直播
                    loadLivePreview();//直播预告列表
                    loadLiveTopData();//置顶回放
                }
            }

            // Answers false to the helper's refresh check in every state.
            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });
        // The headers are added in this order, the section header first and the top bar second.
        mHelper.addHeader(mHeaderView);
        mHelper.addHeader(mTopBarView);
        mHelper.addPullToRefrensh(pfl_live_home_ptr_view);
        mHelper.addLoadMoreView();
        // This view covers the whole page during the first load and shows the failure state if
        // that load fails.
        mHelper.setFirstLoadingAndFailViewDefault(msv_live_home_load_view);
        // Starts page 1. setHeaderData then loads the header sections directly as well, including
        // the series studio section, and wires the retry buttons.
        mHelper.loadingStart(1);
        setHeaderData();//头部数据

        rlvLiveListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }

            // Every scroll event re-checks the first visible position, so the sticky bar and the
            // back-to-top button follow the list both ways.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    //完全展示的第一个Item的position
                    linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    //完全展示的最后一个Item的position
                    linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    //可见的第一个Item的position
                    int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    //可见的最后一个Item的position
                    linearLayoutManager.findLastVisibleItemPosition();
                    height = height + dy;
                    Log.e("sssssssssssss", "ssssssssssss" + height);
                    // Once the first row has scrolled off (first visible position 1 or more), the
                    // sticky bar and back-to-top button appear and the assistant moves up. At
                    // position 0 both are hidden and the assistant moves down.
                    if (firstPosition >= 1) {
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
        // A tapped playback row opens its detail page, with data1 passed as the item id.
        liveCourseListAdapter.setLiveStreamCallBackListener(new LiveStreamCallBackListener() {
            @Override
            public void onClickCallBack(int poistion, String data1, String data2, int status, Object data) {
                //跳转直播回放
                LiveStreamLibManager.getLibListener().liveDetailsJump(mContext, data1);
            }
        });
        // Jumps straight to position 0 without animating, clears the scroll sum and hides the
        // button at once, before the scroll listener runs again.
        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rlvLiveListView != null) {
                    rlvLiveListView.scrollToPosition(0);
                    height = 0;
                    iv_to_top.setVisibility(View.GONE);
                }
            }
        });

        //头部轮播图比例
        int height = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(getContext()).dip2px(26)) / 16 * 7;
        // The local height computed on the line above uses the same 16:7 formula as
        // onConfigurationChanged; it shadows the height field, which is left untouched here.
        live_banner_view_pager.getLayoutParams().height = height;
    }

    /**
     * 获取屏幕原始尺寸高度，包括虚拟功能键高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeightPx(Context context) {
        // Reads the real display metrics, whose height includes system bar areas, and returns the
        // height in pixels. It returns 0 when no WindowManager is available.
        int dpi = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            dpi = displayMetrics.heightPixels;
        }
        return dpi;
    }

    /**
     * Event 211118 refreshes only the living and preview sections through setUpData. The other
     * listed codes repeat the full swipe-refresh reload, including the series studio section.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
            super.onEventComming(eventCenter);
            if (eventCenter.getEventCode() == 211118){
                setUpData();
            }else if (eventCenter.getEventCode() == 999999101
                || eventCenter.getEventCode() == -2
                 || eventCenter.getEventCode() == 100
                || eventCenter.getEventCode() == 101
                || eventCenter.getEventCode() == 111
                || eventCenter.getEventCode() == 103){
                mHelper.loadingStart(1);
                mHelper.resetView();
                loadBannerData();//轮播图、相关分类、正在直播、直播预告、置顶回放
                loadClassData();
                loadLivingData();
                loadLivePreview();
                loadLiveTopData();
                getPortalSerialList_v42();
            }
    }

    /**
     * 头部
     */
    private void addTopBarView() {
        // mTopBarView reuses the tab view ids, so these lookups return the header copies rather
        // than the ones findViewId found. The handlers below also touch the plain copies, which
        // findViewId has already assigned because it runs first.
        tvLiveClassNewHeader = mTopBarView.findViewById(R.id.tv_live_class_new);
        tvLiveClassHotHeader = mTopBarView.findViewById(R.id.tv_live_class_hot);
        // Same behaviour as the NEW handler in findViewId, so either copy of the tab leads to the
        // same order, styling and reload.
        tvLiveClassNewHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                order = "NEW";
                tvLiveClassNew.setBackgroundResource(R.drawable.arc_rec_text_bg_select);
                tvLiveClassNew.setTextColor(Color.parseColor("#4285F5"));
                tvLiveClassNew.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvLiveClassNewHeader.setBackgroundResource(R.drawable.arc_rec_text_bg_select);
                tvLiveClassNewHeader.setTextColor(Color.parseColor("#4285F5"));
                tvLiveClassNewHeader.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                tvLiveClassHot.setBackgroundResource(R.drawable.arc_rec_text_bg_nort);
                tvLiveClassHot.setTextColor(Color.parseColor("#666666"));
                tvLiveClassHot.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvLiveClassHotHeader.setBackgroundResource(R.drawable.arc_rec_text_bg_nort);
                tvLiveClassHotHeader.setTextColor(Color.parseColor("#666666"));
                tvLiveClassHotHeader.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                rlvLiveListView.scrollToPosition(1);
                mHelper.loadingStart(1);
            }
        });
        // Same behaviour as the HOT handler in findViewId.
        tvLiveClassHotHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                order = "HOT";
                tvLiveClassHot.setBackgroundResource(R.drawable.arc_rec_text_bg_select);
                tvLiveClassHot.setTextColor(Color.parseColor("#4285F5"));
                tvLiveClassHot.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvLiveClassHotHeader.setBackgroundResource(R.drawable.arc_rec_text_bg_select);
                tvLiveClassHotHeader.setTextColor(Color.parseColor("#4285F5"));
                tvLiveClassHotHeader.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                tvLiveClassNew.setBackgroundResource(R.drawable.arc_rec_text_bg_nort);
                tvLiveClassNew.setTextColor(Color.parseColor("#666666"));
                tvLiveClassNew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvLiveClassNewHeader.setBackgroundResource(R.drawable.arc_rec_text_bg_nort);
                tvLiveClassNewHeader.setTextColor(Color.parseColor("#666666"));
                tvLiveClassNewHeader.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rlvLiveListView.scrollToPosition(1);
                mHelper.loadingStart(1);
            }
        });
    }

    /**
     * @param requestCode A request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode 1 is the value the class strip passes to
        // CommonAllClassifyActivity.actionStart. With result 10000 the class strip is reloaded,
        // and the result is then handed on to the superclass.
        if (requestCode == 1 && resultCode == 10000) {
            loadClassData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void addHeaderView() {
        // Every header section view is looked up here, once per inflated header; the section
        // loaders and setHeaderData depend on these fields being set.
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
        scrollIndicatorView = mHeaderView.findViewById(R.id.dynamic_tab_layout);
        dynamic_view_pager = mHeaderView.findViewById(R.id.dynamic_view_pager);
        tv_live_series_studio_text_right = mHeaderView.findViewById(R.id.tv_live_series_studio_text_right);

        // The "more" row and the preview footer text both open the same result list in its preview
        // mode.
        ll_live_preview_more_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveClassResultActivity.actionStart(mContext, "", "全部", "", "", "", "LivePreview");
            }
        });
        //查看全部
        tv_live_preview_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveClassResultActivity.actionStart(mContext, "", "全部", "", "", "", "LivePreview");
            }
        });
        //查看全部回放
        ll_live_playback_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveClassResultActivity.actionStart(mContext, "", "全部", "", "", "", "LivePlayback");
            }
        });

        // Opens the full series room list, which takes no arguments.
        ll_live_series_studio_more_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SeriesBroadcastRoomListActivity.actionStart(mContext);
            }
        });

    }

    /**
     * @param p1 分页页码
     */

    private void loadData(int p1) {
        // Fetches one page of the playback list in the current order. The helper learns the
        // outcome through loadingSuccess or loadingFail, and both paths stop the inner refresh
        // spinner.
        LiveStreamRequestApi.getPlayBackList(p1, order, new BaseRequestApi.ResponseMoldel<LiveCourseListModel>() {
            @Override
            public void onFailure(int s, String s1) {
                // The server message is handed to the helper. The back-to-top button is hidden
                // because the list may no longer have rows to scroll past.
                mHelper.loadingFail(s1);
                srlRefresh.setRefreshing(false);
                if (iv_to_top != null) {
                    iv_to_top.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(LiveCourseListModel data) {
                // The reply's list replaces the field on every page; an empty page hides the
                // back-to-top button.
                videoList = data.getLiveList();
                if (videoList != null) {
                    if (videoList.size() <= 0) {
                        if (iv_to_top != null) {
                            iv_to_top.setVisibility(View.GONE);
                        }
                    }
                }
                // When the total amount is 0, one placeholder bean with an empty id is appended
                // before the list reaches the helper. For example, amount 0 with a null list gives
                // a one-row list, so the helper gets a placeholder row instead of nothing.
                if (data.getAmount() == 0) {
                    if (videoList == null) {
                        videoList = new ArrayList<>();
                    }
                    LiveCourseListModel.LiveListBean liveListBean = new LiveCourseListModel.LiveListBean();
                    liveListBean.setId("");
                    videoList.add(liveListBean);
                    mHelper.loadingSuccess(videoList, data.getPageCount());
                } else {
                    mHelper.loadingSuccess(videoList, data.getPageCount());
                }
                srlRefresh.setRefreshing(false);
                // The "view all" label shows the server total, not the size of the page just
                // loaded; for example, amount 37 shows 37 after the first page.
                tv_palyback_num.setText("查看全部(" + data.getAmount() + ")");
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * Refreshes only the living and preview sections; onEventComming calls it for event 211118.
     */
    public void setUpData() {
        loadLivingData();
        loadLivePreview();
    }

    /**
     * Requests all six header sections and then wires each section's retry button. Each retry
     * re-runs only the loader of its own section, so one failed section can recover without
     * reloading the others.
     */
    public void setHeaderData() {
        loadBannerData();
        loadClassData();
        loadLivingData();
        loadLivePreview();
        loadLiveTopData();
        getPortalSerialList_v42();

        // The retry lookups expect each MultiStateView's error view to contain an ll_retry child.
        multiLiveRelayView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadBannerData();
            }
        });

        multiLiveTopView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadLiveTopData();
            }
        });

        multiLiveClassView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadClassData();
            }
        });

        multiLiveView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadLivingData();
            }
        });

        multiLivePreviewView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadLivePreview();
            }
        });

        multi_live_series_studio_view.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPortalSerialList_v42();
            }
        });

    }

    /**
     * 轮播图
     */
    private void loadBannerData() {
        // The loading state shows only on the first call. postUrlData("live") starts the banner
        // fetch, and the outcome comes back through the item listener as a state string.
        if (!isloadeddetail) {
            multiLiveRelayView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetail = true;
        }

        live_banner_view_pager.postUrlData("live");
        // The listener is replaced on every call. "fail" switches the section to its error view.
        // "null" hides the banner but still shows the section as content, and any other state
        // shows it. The position argument is not used.
        live_banner_view_pager.setOnItemClickListener(new CommonBannerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String state) {

                if (state.equals("fail")) {
                    multiLiveRelayView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                } else {
                    if (state.equals("null")) {
                        live_banner_view_pager.setVisibility(View.GONE);
                    } else {
                        live_banner_view_pager.setVisibility(View.VISIBLE);
                    }
                    multiLiveRelayView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                }

            }
        });
    }

    /**
     * 相关分类
     */
    private void loadClassData() {
        // The "91601" module code used here is also passed to CommonAllClassifyActivity and to the
        // subscription request.
        if (!isloadeddetailClass) {
            multiLiveClassView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetailClass = true;
        }
        CommonRequestApi.getModuleClassifyList("91601", new BaseRequestApi.ResponseMoldel<ClassifictionModel>() {
            @Override
            public void onFailure(int s, String s1) {
                // A failure shows the error view, whose retry runs this loader again.
                multiLiveClassView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(ClassifictionModel data) {
                // A null or empty result switches the section to content without binding new
                // data, so the loading view does not stay showing.
                if (data == null || data.getResult() == null || data.getResult().size() == 0) {
                    multiLiveClassView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    return;
                }
                loadClassDataSuccess(data);
                multiLiveClassView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Largest horizontal scroll range the class strip has reported since it was last rebuilt. It
     * is reset to 0 in loadClassDataSuccess and only grows while scrolling.
     */
    private int range = 0;

    /**
     * 分类展示数据 相关分类
     *
     * @param data
     */

    private void loadClassDataSuccess(ClassifictionModel data) {
        // Every success builds a new layout manager and adapter, so the strip always shows the
        // latest reply in full.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rlv_class_list_hor.setLayoutManager(manager);
        range = 0;
        // The indicator track shows only for more than five classes: 5 items hide it and 6 show
        // it.
        if (!data.getResult().isEmpty() && data.getResult().size() > 5) {
            parent_layout.setVisibility(View.VISIBLE);
        } else
            parent_layout.setVisibility(View.GONE);
        liveClassAdapter = new LiveClassAdapter(mContext, data.getResult());
        rlv_class_list_hor.setAdapter(liveClassAdapter);
        // The position argument is used as an action kind: 0 opens the result list for the tapped
        // classification, which arrives as data, and 1 opens the full classification page with 1
        // as its last argument.
        liveClassAdapter.setLiveStreamListener(new LiveStreamCallBackListener() {
            @Override
            public void onClickCallBack(int poistion, String data1, String data2, int status, Object data) {
                if (poistion == 0) {
                    ClassifictionModel.ClassifyList classifyList = (ClassifictionModel.ClassifyList) data;
                    LiveClassResultActivity.actionStart(mContext, "",
                            classifyList.getClassifyName(), classifyList.getClassifyId(),
                            classifyList.getLevel(), classifyList.getClassifyParentId(), "");
                } else if (poistion == 1) {
                    CommonAllClassifyActivity.actionStart((Activity) mContext, "91601", 1);
                }
            }
        });
        // Old listeners are cleared first so that repeated rebuilds do not stack scroll listeners
        // that would each move the line.
        rlv_class_list_hor.clearOnScrollListeners();
        rlv_class_list_hor.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int rang = rlv_class_list_hor.computeHorizontalScrollRange();//滑动总长度（所有条目长度，不是滑动内容视窗长度）
                // Keeps the largest range seen, so the indicator's scale does not shrink if a
                // later measurement reports less.
                if (rang > range) {
                    range = rang;
                }
                int offset = rlv_class_list_hor.computeHorizontalScrollOffset();//第一个元素左侧到控件最左边的X值（已经划过的距离）
                int extent = rlv_class_list_hor.computeHorizontalScrollExtent();//当前屏幕所占的宽度
                // Scroll progress from 0 to 1. With range 2000, extent 1000 and offset 500,
                // percent is 500 / (2000 - 1000) = 0.5.
                float percent = (float) (offset * 1.0 / (range - extent));//划过的距离占划过加剩余距离之和的百分比，即划动的比例

                // The line moves across the free width of its track. With a 100 px track and a 20
                // px line, percent 0.5 gives lineX = 0.5 * 80 = 40.
                float lineX = percent * (parent_layout.getWidth() - mLineView.getWidth());
                mLineView.setTranslationX(lineX);
                Log.e("scrll", lineX + "---"+range + "------" + percent+"---"+offset +"----"+ extent);
            }
        });
    }

    /**
     * 正在直播
     */
    private void loadLivingData() {
        // A NullPointerException from the state change is caught and printed, so the request is
        // still sent.
        try {
            if (!isloadeddetailLiving) {
                multiLiveView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                isloadeddetailLiving = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        LiveStreamRequestApi.getLivingList(new BaseRequestApi.ResponseMoldel<LiveClassLivingModel>() {
            @Override
            public void onFailure(int s, String s1) {
                multiLiveView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(LiveClassLivingModel data) {
                // The list is bound before the state switches to content. A NullPointerException
                // from that state change is ignored.
                loadLivingDataSuccess(data);
                try {
                    multiLiveView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } catch (NullPointerException e) {

                }
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * 正在直播展示结果
     *
     * @param data
     */

    private void loadLivingDataSuccess(LiveClassLivingModel data) {
        // The vertical list auto-measures to fit all its rows inside the header, with nested
        // scrolling off so the outer list does all the scrolling. A new adapter is built for every
        // reply.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rlv_class_list_living.setLayoutManager(manager);
        rlv_class_list_living.setHasFixedSize(true);
        rlv_class_list_living.setNestedScrollingEnabled(false);
        liveLivingAdapter = new LiveLivingAdapter(mContext, data.getLiveList());
        rlv_class_list_living.setAdapter(liveLivingAdapter);
        // A tapped living row opens its detail page, with data1 passed as the id.
        liveLivingAdapter.setmCallback(new LiveStreamCallBackListener() {
            @Override
            public void onClickCallBack(int poistion, String data1, String data2, int status, Object data) {
                //跳转直播详情
                LiveStreamLibManager.getLibListener().liveDetailsJump(mContext, data1);
            }
        });
    }

    /**
     * 直播预告
     */
    private void loadLivePreview() {
        // Same first-load guard and NullPointerException handling as loadLivingData, here for the
        // preview section.
        try {
            if (!isloadeddetailLivePreview) {
                multiLivePreviewView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                isloadeddetailLivePreview = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        LiveStreamRequestApi.getPrevueList(new BaseRequestApi.ResponseMoldel<LiveCourseListModel>() {
            @Override
            public void onFailure(int s, String s1) {
                multiLivePreviewView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(LiveCourseListModel data) {
                // The binder may hide the whole section when the reply is empty, and the section
                // is still switched to content afterwards.
                loadLivePreviewDataSuccess(data);
                try {
                    multiLivePreviewView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } catch (NullPointerException e) {

                }
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    public void loadLivePreviewDataSuccess(final LiveCourseListModel data) {
        // A null reply, missing list or empty list hides the entire preview section, loading and
        // error views included, and returns without binding.
        if (data == null || data.getLiveList() == null || data.getLiveList().size() == 0) {
            multiLivePreviewView.setVisibility(View.GONE);
            return;
        }
        multiLivePreviewView.setVisibility(View.VISIBLE);
        try {
            tv_live_preview_text_right.setText("查看全部(" + data.getAmount() + ")");
            // The footer link shows only when there are more than two rows. For example, 3 rows
            // with amount 12 show the link with 12 in its text; 2 rows hide it.
            if (data.getLiveList().size() > 2) {
                tv_live_preview_text.setVisibility(View.VISIBLE);
                tv_live_preview_text.setText("查看全部" + data.getAmount() + "个热门直播预告");
            } else
                tv_live_preview_text.setVisibility(View.GONE);
        } catch (NullPointerException e) {

        }

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rlv_live_preview_list.setLayoutManager(manager);
        rlv_live_preview_list.setNestedScrollingEnabled(false);
        livePreviewListAdapter = new LiveCourseListAdapter(mContext, data.getLiveList());
        rlv_live_preview_list.setAdapter(livePreviewListAdapter);
        // The position argument is used as an action kind: 0 opens the preview's detail page, and
        // 1 toggles the subscription once the user is logged in.
        livePreviewListAdapter.setLiveStreamCallBackListener(new LiveStreamCallBackListener() {
            @Override
            public void onClickCallBack(int poistion, String data1, String data2, int status, final Object item) {
                //直播预告
                LiveCourseListModel.LiveListBean liveListBean = (LiveCourseListModel.LiveListBean) item;
                if (poistion == 0) {
                    LiveStreamLibManager.getLibListener().liveDetailsJump(mContext, data1);
                } else if (poistion == 1) {
                    UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                    // With no stored user info, the login screen opens through ARouter, a toast is
                    // shown, and nothing is toggled.
                    if (userInfoModel == null) {
                        ARouter.getInstance().build("/UserLib/LoginV2Activity")
                                .navigation();
                        mToast.showMessage("登录后才可查看", 0);
                        return;
                    }
                    // The request Type is "1" when the row is currently subscribed, so the click
                    // cancels, and "0" when it is not, so the click adds. The request goes out
                    // before the local flag flips; its failure callback flips the flag back.
                    addOrDeleteSubscription(data1, "91601", liveListBean.getIsSubscription().equals("true") ? "1" : "0", data.getLiveList());
                    config = liveListBean.getIsSubscription().equals("true") ? "1" : "0";
                    // config is read from the flag before the flip: "0" means the user just
                    // subscribed and gets the reminder dialog, while "1" means they cancelled and
                    // get a toast.
                    if (config.equals("0")) {
                        LiveStreamLibManager.getLibListener().liveAlrtDiaglogJump(mContext, "直播开始前1小时，将会通过示例App给您推送提醒。");
                    } else {
                        mToast.showMessage("已取消订阅", 1000);
                    }
                    // Flips the flag on every row whose id matches and re-sets the adapter's list,
                    // so the button shows the new state before the server replies.
                    for (int i = 0; i < livePreviewListAdapter.getList().size(); i++) {
                        if (data1.equals(((LiveCourseListModel.LiveListBean) livePreviewListAdapter.getList().get(i)).getId())) {
                            ((LiveCourseListModel.LiveListBean) livePreviewListAdapter.getList().get(i)).setIsSubscription(((LiveCourseListModel.LiveListBean) livePreviewListAdapter.getList().get(i)).getIsSubscription().equals("true") ? "false" : "true");
                            livePreviewListAdapter.setList(livePreviewListAdapter.getList());
                        }
                    }
                }
            }
        });
    }

    /**
     * 置顶回放
     */
    private void loadLiveTopData() {
        // Sends topLimitDay, which is empty until a pinned-section tab is tapped.
        if (!isloadeddetailTop) {
            multiLiveTopView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetailTop = true;
        }

        LiveStreamRequestApi.getNewTopList_v540(topLimitDay, new BaseRequestApi.ResponseMoldel<LiveCourseListModel>() {
            @Override
            public void onFailure(int s, String s1) {
                multiLiveTopView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(LiveCourseListModel data) {
                // A null reply leaves the section in whatever state it already had.
                if (data == null)
                    return;
                loadLiveTopDataSuccess(data);
                multiLiveTopView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 系列工作室列表
     */
    private void getPortalSerialList_v42() {
        // Same first-load guard pattern as the other sections, here for the series studio section.
        if (!isloadedlivingTop) {
            multi_live_series_studio_view.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadedlivingTop = true;
        }

        LiveStreamRequestApi.getPortalSerialList_v42(new BaseRequestApi.ResponseMoldel<SeriesRoomHomeModel>() {
            @Override
            public void onFailure(int s, String s1) {
                multi_live_series_studio_view.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(SeriesRoomHomeModel data) {
                // A null reply leaves the section's state unchanged; an empty list is hidden by
                // the binder.
                if (data == null)
                    return;
                loadSeriesStudioDataSuccess(data);
                multi_live_series_studio_view.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 置顶展示结果
     *
     * @param data
     */

    private void loadLiveTopDataSuccess(LiveCourseListModel data) {
        // The tab grid has three columns and its adapter is built only once; later replies just
        // swap its list. The tap callback is set again on every reply.
        if (data != null && data.getTabList() != null && data.getTabList().size() > 0) {
            ll_top_tab.setVisibility(View.VISIBLE);
            if (liveTopTabAdapter == null) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                rlv_class_list_top_tab.setLayoutManager(gridLayoutManager);
                liveTopTabAdapter = new LiveTopTabAdapter(mContext, data.getTabList());
                rlv_class_list_top_tab.setAdapter(liveTopTabAdapter);
            } else {
                liveTopTabAdapter.setList(data.getTabList());
            }
            liveTopTabAdapter.setCallback(new LiveStreamCallBackListener() {
                @Override
                public void onClickCallBack(int poistion, String data1, String data2, int status, Object data) {
                    // A tab tap stores its data1 as the new filter and reloads the pinned section,
                    // whose reply comes back through this method and may replace the tabs.
                    topLimitDay = data1;
                    loadLiveTopData();
                }
            });
        } else {
            ll_top_tab.setVisibility(View.GONE);
        }
        // A fresh snap helper is created on every reply and attached only when there are rows to
        // show.
        PageSnapHelper pageSnapHelper=new PageSnapHelper();
        // An empty or null live list clears the top list. The section stays visible only while
        // the tabs are shown.
        if (data != null && data.getLiveList() != null && data.getLiveList().size() > 0) {
            multiLiveTopView.setVisibility(View.VISIBLE);
            ScaleLayoutManager manager = new ScaleLayoutManager(mContext, ScreenUtil.instance(mContext).dip2px(-20));
            rlv_class_list_top.setLayoutManager(manager);
            liveTopAdapter = new LiveTopAdapter(mContext, data.getLiveList());
            rlv_class_list_top.setAdapter(liveTopAdapter);
            // The existing fling listener is cleared first, so the new snap helper can be attached
            // on every rebuild.
            rlv_class_list_top.setOnFlingListener(null);
            pageSnapHelper.attachToRecyclerView(rlv_class_list_top);
            liveTopAdapter.setmCallback(new LiveStreamCallBackListener() {
                @Override
                public void onClickCallBack(int poistion, String data1, String data2, int status, Object data) {
                    //置顶回放
                    LiveStreamLibManager.getLibListener().liveDetailsJump(mContext, data1);
                }
            });
        }else{
            rlv_class_list_top.setAdapter(null);
            multiLiveTopView.setVisibility(ll_top_tab.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 系列室列表
     *
     * @param serialListModel
     */

    private void loadSeriesStudioDataSuccess(final SeriesRoomHomeModel serialListModel) {
        // A null reply, missing list or empty list hides the whole series studio section and
        // returns.
        if (serialListModel == null || serialListModel.getList() == null || serialListModel.getList().size() == 0) {
            multi_live_series_studio_view.setVisibility(View.GONE);
            return;
        }
        multi_live_series_studio_view.setVisibility(View.VISIBLE);
        tv_live_series_studio_text_right.setText("查看全部(" + serialListModel.getTotal() + ")");
        // One child fragment per series item, each paired with the same tab label, so the tab
        // names list and the fragment list always match in length.
        List<Fragment> fragments = new ArrayList<>();
        final List<String> tabNames = new ArrayList<>();
        for (int i = 0; i < serialListModel.getList().size(); i++) {
            fragments.add(RecycleviewListFragment.newInstance((SeriesRoomHomeModel.ListBean) serialListModel.getList().get(i)));
            tabNames.add("最热");
        }
        //tab设置
        SeriesListViewPagerAdapter adapter = new SeriesListViewPagerAdapter(getChildFragmentManager(), fragments, tabNames);
        int normalColor = -10066330;
        int selectColor = -16671267;
        // Selected and normal text share size 14, so a tab change alters colour only.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, normalColor).setSize(14, 14));
        // The underline bar uses the selected colour, is 2dp thick and 30dp wide.
        ColorBar colorBar = new ColorBar(getContext(), selectColor, ScreenUtil.instance(mContext).dip2px(2));
        colorBar.setWidth(ScreenUtil.instance(mContext).dip2px(30));

        scrollIndicatorView.setScrollBar(colorBar);

        // Keeps up to two pages on each side of the current one alive.
        dynamic_view_pager.setOffscreenPageLimit(2);
        final IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, dynamic_view_pager);
        indicatorViewPager.setAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rlv_dian.setLayoutManager(manager);
        // One dot per tab. This local variable shadows the liveTopAdapter field, which is left
        // untouched.
        final LiveSeriesStudioHomeItemDianAdapter liveTopAdapter = new LiveSeriesStudioHomeItemDianAdapter(mContext, tabNames);
        rlv_dian.setAdapter(liveTopAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int i, int i1) {
                // The second argument, the newly current page index, is passed to the dot adapter
                // so the dots follow the selected tab.
                liveTopAdapter.updata(i1);
            }
        });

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


    /**
     * 订阅
     *
     * @param Id
     * @param Code
     * @param Type
     * @param list
     */
    private void addOrDeleteSubscription(final String Id, String Code, String Type, List<LiveCourseListModel.LiveListBean> list) {
        // The reply is ignored on success. The caller has already updated the local subscription
        // flag, so on failure that flag is flipped back.
        LiveStreamRequestApi.addOrDeleteSubscription(Id, Code, Type, new BaseRequestApi.ResponseMoldel<LiveCourseListModel>() {
            @Override
            public void onFailure(int s, String s1) {
                // Flips back the flag of every preview row matching Id, since the click handler
                // has already flipped it, then rebinds the list and shows the server message.
                for (int i = 0; i < livePreviewListAdapter.getList().size(); i++) {
                    LiveCourseListModel.LiveListBean bean = (LiveCourseListModel.LiveListBean) livePreviewListAdapter.getList().get(i);
                    if (Id.equals(bean.getId())) {
                        bean.setIsSubscription(bean.getIsSubscription().equals("true") ? "false" : "true");
                    }
                }
                livePreviewListAdapter.setList(livePreviewListAdapter.getList());
                mToast.showMessage(s1, 1000);
            }

            @Override
            public void onSuccess(LiveCourseListModel data) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Writes RecyclerView's private fling-velocity field through reflection. getDeclaredField
     * looks only at the runtime class itself, so the write takes effect only when that class
     * declares the field; any failure is printed and ignored.
     */
    public static void setMaxFlingVelocity
            (RecyclerView recyclerView, int velocity) {
        try {
            Field field = recyclerView.getClass().getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(recyclerView, velocity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFirstUserVisible() {
        // Dark status bar icons are applied on the first and on every later time the tab becomes
        // visible, since another tab may have changed the status bar style in between.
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
    public void onDestroyView() {
        super.onDestroyView();
    }

}
