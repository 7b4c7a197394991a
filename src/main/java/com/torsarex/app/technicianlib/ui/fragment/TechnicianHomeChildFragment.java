/*
 * A lazily shown tab page of a technician home screen: a collapsing header with a banner carousel
 * and a module menu, above a paged list of items for one tab. The header is shown only for the tab
 * whose "flag" argument is 0. initViewsAndEvents binds views and creates the list adapter, and the
 * adapter's load-more callback drives loadData with the tab id and page. setUserVisibleHint starts
 * the first page load once per tab per user identity. loadBannerData fills the menu. The shared
 * refresh string is set before each loadData call, which reads it. A pop-up advertisement is shown
 * on tab 0 only when several stored preferences allow it.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.commonlib.ui.widgets.Advertisement.AdvertisementDialog;
import com.torsarex.app.commonlib.ui.widgets.CommonBannerView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.listener.TechnicianCallBackListener;
import com.torsarex.app.technicianlib.model.BannerModel;
import com.torsarex.app.technicianlib.model.TechHomeModel;
import com.torsarex.app.technicianlib.model.TimeControlModel;
import com.torsarex.app.technicianlib.ui.adapter.IndexMenuAdapter;
import com.torsarex.app.technicianlib.ui.adapter.TechHomeChildDataAdapter;
import com.torsarex.app.technicianlib.ui.widgets.recylerviewhelper.OnLoadMoreListener;
import com.torsarex.app.technicianlib.ui.widgets.recylerviewhelper.refresh.MyLinearLayout;
import com.torsarex.app.technicianlib.ui.widgets.recylerviewhelper.refresh.MyRefreshLayout;
import com.torsarex.app.userlib.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class TechnicianHomeChildFragment extends BaseLazyFragment {
    private RecyclerView rlvMenuHorList;
    private RecyclerView rlvDataView;
    private View mLayout;
    private View mLineView;
    private TechHomeChildDataAdapter techHomeChildDataAdapter;
    private MyRefreshLayout srlRefresh;
    /**
     * Request mode passed to getSubjectTabList. It is "1" for a first page or a pull-to-refresh
     * and "2" for later pages. The load-more listener and onRefresh set it before loadData reads
     * it.
     */
    private String refresh = "1";

    private String modelName;
    private int pos;
    private int position;
    private CommonBannerView tech_banner_view2;
    private ImageView iv_to_top;
    private AdvertisementDialog advertisementDialog;


    /**
     * Replaced by each loadData response; the adapter is built over the initial empty instance.
     */
    private List<TechHomeModel.ListBean> listBeans = new ArrayList<>();
    private List<TechHomeModel.ListBean> listBeanArrayList = new ArrayList<>();
    /**
     * Tab flags, as strings, that have already been auto-loaded for the current identity. A
     * sentinel "1000000000" is appended on every visible call, so the list is never empty when
     * checked.
     */
    private List<String> integers = new ArrayList<>();
    /**
     * Tracks the last visibility hint: false while visible, true once hidden. loadData shows its
     * "no new content" toast only while this is false.
     */
    private boolean mHasLoadedOnce = false;
    /**
     * Identity seen on the last visible call. When it changes, the set of loaded flags is cleared
     * so every tab loads again for the new user.
     */
    private String appIdentity = "1";

    /**
     * Packs the tab name, tab flag and position into arguments. initViewsAndEvents reads "model"
     * and "flag", and setUserVisibleHint reads "flag".
     */
    public static TechnicianHomeChildFragment newInstance(String tab_name, int tab_id, int position) {
        TechnicianHomeChildFragment myDynamicTabFragment = new TechnicianHomeChildFragment();
        Bundle args = new Bundle();
        args.putString("model", tab_name);
        args.putInt("flag", tab_id);
        args.putInt("position", position);
        myDynamicTabFragment.setArguments(args);
        return myDynamicTabFragment;

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.technician_home_child_fragment_layout;
    }

    /**
     * The base class's lazy-visibility hooks stay empty. Loading is driven from setUserVisibleHint
     * and the adapter's load-more callback instead.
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
     * Starts a page-1 load the first time this tab becomes visible for the current identity.
     * Example: identity stays "1" and tab flag 3 is shown, so "3" is not yet in integers; "3" is
     * recorded and a load is posted. Later showings of tab 3 find "3" and load nothing. A switch
     * to identity "3" clears the list, so tab 3 loads again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mHasLoadedOnce = false;
            if (!appIdentity.equals(UserPreferences.getIdentity())){
                integers.clear();
                appIdentity = UserPreferences.getIdentity();
            }
            integers.add("1000000000");
            // mHasLoadedOnce was just set false and the sentinel keeps the size above zero, so
            // only the flag membership decides here.
            if (!mHasLoadedOnce&&integers.size()>0&&!integers.contains(getArguments().getInt("flag")+"")) {
                integers.add(getArguments().getInt("flag") + "");
                // The Handler is bound to the calling thread's looper, so loadingStart runs on the
                // UI thread. If the adapter does not exist yet when the message runs, no load
                // starts, but the flag stays recorded.
                Handler handler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        if (techHomeChildDataAdapter != null) {
                            techHomeChildDataAdapter.loadingStart(1);
                        }
                        return false;
                    }
                });
                // The 500 ms delay gives the view setup time to create the adapter when the hint
                // arrives before initViewsAndEvents.
                handler.sendEmptyMessageDelayed(0, 500);
            }
        } else {
            mHasLoadedOnce = true;
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Order matters: findViewId must bind views before anything touches them, and setModelList
     * must create the adapter before the retry and refresh handlers can call it. Only tab 0 shows
     * the header and loads banner data on start.
     */
    @Override
    protected void initViewsAndEvents() {
        modelName = getArguments().getString("model");
        pos = getArguments().getInt("flag");
        findViewId();
        if (pos == 0) {
            appbarLayout.setVisibility(View.VISIBLE);
        } else {
            appbarLayout.setVisibility(View.GONE);
        }
        initRefreshView();

        // Pull-to-refresh is enabled only when the header is fully expanded (offset 0). This keeps
        // the swipe gesture from competing with collapsing the app bar.
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i == 0) {
                    // 完全展开
                    srlRefresh.setEnabled(true);
                } else {
                    srlRefresh.setEnabled(false);
                }
            }
        });
        setModelList();
        // View 1 of the state view is the error state that loadData selects on failure. Retry
        // reloads page 1 and the banner data for every tab, not only tab 0.
        llState.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //异常点击加载刷新
                techHomeChildDataAdapter.loadingStart(1);
                loadBannerData();
            }

        });
        if (pos == 0) {
            loadBannerData();
        }
        // The "ad" preference is read before it is written below. On the very first start it is
        // empty, so no pop-up appears then.
        SharedPreferences ad=    getActivity().getSharedPreferences("ad",mContext.MODE_PRIVATE);
        String  ss= ad.getString("ad","");
        // prefs is static, so it is loaded once and shared by every instance of this fragment.
        if (prefs == null) {
            prefs = mContext.getSharedPreferences("apps-prefs",mContext.MODE_PRIVATE);
        }
        // The pop-up also needs "first_tag" stored as false (the default is true) and applies to
        // tab 0 only.
        if((!TextUtils.isEmpty(ss))&&(!prefs.getBoolean("first_tag", true))&&pos==0) {
            loadAdvertisemnet();
        }
        ad.edit().putString("ad","ad").commit();
    }
    protected static SharedPreferences prefs;
    private int range;
    private LinearLayout ll_banner_type;
    private RecyclerView.OnScrollListener menuScrollListener;

    /**
     * Builds the module menu by identity. Identity "1" shows the type row, appends an extra entry
     * with id "-1", and uses a horizontal list. Identity "3" uses a horizontal list without the
     * type row. Any other non-empty identity uses a 4-column vertical grid with adapter mode 2 and
     * no scroll indicator. With an empty identity, no adapter is attached. The passed list is
     * modified in place.
     */
    private void setMenuList(List<BannerModel.ModuleListBean> list) {
        // Reset so the indicator's maximum scroll range is measured again for the new data.
        range=0;
        ll_layout_six.setVisibility(View.VISIBLE);
        IndexMenuAdapter adapter = new IndexMenuAdapter(mContext);

        LinearLayoutManager mGridLayoutManager = new LinearLayoutManager(mContext);
        String ss = UserPreferences.getIdentity();
        if (!TextUtils.isEmpty(ss)) {

            // Emptiness is checked before the identity-1 entry is appended, so an empty module
            // list hides the row even though that entry is added afterwards.
            if (list.size() > 0) {
                ll_layout_six.setVisibility(View.VISIBLE);
            } else {
                ll_layout_six.setVisibility(View.GONE);
                mLayout.setVisibility(View.GONE);

            }
            if (ss.equals("1")) {
                ll_banner_type.setVisibility(View.VISIBLE);
                list.add(new BannerModel.ModuleListBean("", "应用管理", "", "-1", "1"));
                mGridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                rlvMenuHorList.setLayoutManager(mGridLayoutManager);
                rlvMenuHorList.setAdapter(adapter);
                adapter.setData(list, 1);
                // The indicator track is shown only when there are more than five entries,
                // counting the appended one.
                if (list.size() > 5) mLayout.setVisibility(View.VISIBLE);
                else mLayout.setVisibility(View.GONE);
            } else if (ss.equals("3")) {
                ll_banner_type.setVisibility(View.GONE);
                mGridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rlvMenuHorList.setLayoutManager(mGridLayoutManager);
                rlvMenuHorList.setAdapter(adapter);
                adapter.setData(list, 1);
                if (list.size() > 5) mLayout.setVisibility(View.VISIBLE);
                else mLayout.setVisibility(View.GONE);

            } else {
                ll_banner_type.setVisibility(View.GONE);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
                rlvMenuHorList.setLayoutManager(gridLayoutManager);
                rlvMenuHorList.setAdapter(adapter);
                adapter.setData(list, 2);
                mLayout.setVisibility(View.GONE);

            }

        }
        // loadBannerData can run many times (refresh, retry, event), so the previous listener is
        // removed to keep listeners from stacking.
        if (menuScrollListener != null) {
            rlvMenuHorList.removeOnScrollListener(menuScrollListener);
        }
        menuScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int extent = rlvMenuHorList.computeHorizontalScrollRange();
                if (extent > range) {//判断滑动的最大距离是否大于等于range，如果大于，则重赋值
                    range = extent;
                }
                int offset = rlvMenuHorList.computeHorizontalScrollOffset();//判断滑动的距离
                int extent1 = rlvMenuHorList.computeHorizontalScrollExtent();
                float scrollRatio = (float) (1.0 * offset / (range - extent1));
                float translatMax = mLayout.getWidth() - mLineView.getWidth();
                mLineView.setTranslationX(translatMax * scrollRatio);
                Log.e("scrll", translatMax + "---" + range + "------" + scrollRatio + "---" + offset + "----" + extent1);

            }

        };
        rlvMenuHorList.addOnScrollListener(menuScrollListener);


    }

    /**
     * Creates the list adapter and wires paging, subscription toggling and the back-to-top button.
     * Each later loadData call feeds this adapter.
     */
    private void setModelList() {


        techHomeChildDataAdapter = new TechHomeChildDataAdapter(mContext, listBeans);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    // Default rows match the parent's width and wrap their height.
                    @Override
                    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT);
                    }
                };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvDataView.setLayoutManager(linearLayoutManager);

        techHomeChildDataAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean success, int page) {
                // Page 1 counts as a refresh ("1") and any other page as "2". The tab flag goes
                // out as the tab id.
                if (page == 1) {
                    refresh = "1";
                } else {
                    refresh = "2";
                }
                loadData(pos + "", page);
            }
        });
        rlvDataView.setAdapter(techHomeChildDataAdapter);
        //更新订阅状态
        techHomeChildDataAdapter.setLiveStreamCallBackListener(new TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int type, String id, String name, String remarks, int position, Object liveStreamItemModel) {
                // Type 1 marks the clicked row as unsubscribed and any other type as subscribed.
                // The whole list is then redrawn.
                if (type == 1) {
                    techHomeChildDataAdapter.getList().get(position).setIsSubscription(false);
                } else {
                    techHomeChildDataAdapter.getList().get(position).setIsSubscription(true);

                }
                techHomeChildDataAdapter.notifyDataSetChanged();
            }
        });
        rlvDataView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstCompletelyVisitem =
                            linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastCompletelyVisitem =
                            linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // lastvisiItem holds findFirstVisibleItemPosition, so the back-to-top button
                    // appears once the first row has scrolled past the top.
                    int lastvisiItem = linearLayoutManager.findFirstVisibleItemPosition();
                    int firstvisiItem = linearLayoutManager.findLastVisibleItemPosition();
                    //滑动显示
                    if (lastvisiItem >= 1) {
                        iv_to_top.setVisibility(View.VISIBLE);
                    } else {
                        iv_to_top.setVisibility(View.GONE);
                    }

                }
            }
        });

    }

    /**
     * Code 311113 expands the header and jumps the list to its first row. Code 316546 reloads
     * banner and menu data. Other codes are ignored.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 311113:
                //滚动到Top
                scrollToTop(true);
                if (rlvDataView != null)
                    rlvDataView.scrollToPosition(0);
                break;
            case 316546:
                loadBannerData();
                break;
            default:
                break;
        }
    }

    private LinearLayout ll_layout_six;
    private AppBarLayout appbarLayout;
    private MyLinearLayout mContainer;
    private MultiStateView llState;
    private View view_f;

    /**
     * Binds all views and sets the banner height to 7/16 of the screen width. The division happens
     * first in integer math: width 1080 gives 1080/16 = 67, then 67 * 7 = 469 px.
     */
    private void findViewId() {
        ll_banner_type = (LinearLayout) $(R.id.ll_banner_type);
        rlvDataView = (RecyclerView) $(R.id.rlv_child_home_data_view);
        tech_banner_view2 = (CommonBannerView) $(R.id.tech_banner_view2);

        int screenWidth = ScreenUtil.instance(mContext).getScreenWidth();
        int height = (screenWidth / 16) * 7;
        tech_banner_view2.getLayoutParams().height = height;
        rlvMenuHorList = (RecyclerView) $(R.id.rlv_menu_hor_list);
        mLayout = $(R.id.parent_layout);
        mLineView = $(R.id.main_line);
        llState = (MultiStateView) $(R.id.ll_state_technician_child_view);
        srlRefresh = (MyRefreshLayout) $(R.id.srl_home_refresh);
        mContainer = (MyLinearLayout) $(R.id.mll_home_container);
        appbarLayout = (AppBarLayout) $(R.id.appbar_home_layout);
        iv_to_top = (ImageView) $(R.id.iv_to_top);
        view_f = $(R.id.view_f);
        ll_layout_six = (LinearLayout) $(R.id.ll_layout_six);
        // All three fixed banners share one click listener that switches on the view id.
        $(R.id.haoyigong_banner, onclick);
        $(R.id.liaoyiliao_banner, onclick);
        $(R.id.chuanxin_banner, onclick);
        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToTop(true);
                if (rlvDataView != null)
                    rlvDataView.scrollToPosition(0);
            }

        });
    }

    /**
     * true sets the app bar behavior offset to 0, which fully expands the header. false offsets it
     * by minus its height, which collapses it. Nothing happens unless the behavior is an
     * AppBarLayout.Behavior.
     */
    public void scrollToTop(boolean ifScroll) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (ifScroll) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            } else {
                appBarLayoutBehavior.setTopAndBottomOffset(-appbarLayout.getHeight());
            }
        }
    }

    /**
     * Maps each fixed banner to a jumpModel code (10, 11 or 12) handled by the library listener.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.haoyigong_banner) {
                TechnicianLibManager.getLibListener().jumpModel(mContext, 10);
            } else if (id == R.id.liaoyiliao_banner) {
                TechnicianLibManager.getLibListener().jumpModel(mContext, 11);
            } else if (id == R.id.chuanxin_banner) {
                TechnicianLibManager.getLibListener().jumpModel(mContext, 12);
            }

        }
    };

    /**
     * Refresh restarts from page 1 and reloads the banner data. The spinner is stopped only in
     * loadData's success or failure callbacks.
     */
    private void initRefreshView() {
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh = "1";
                loadBannerData();
                techHomeChildDataAdapter.loadingStart(1);
            }
        });
    }

    /**
     * 加载轮播图和菜单数据
     */
    private void loadBannerData() {
        TechnicianRequestApi.loadBannerData(new BaseRequestApi.ResponseMoldel<BannerModel>() {
            @Override
            public void onSuccess(BannerModel bean) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < bean.getBannerImageList().size(); i++) {
                    list.add(bean.getBannerImageList().get(i).getImage());
                }

                setMenuList(bean.getModuleList());
                if (list.size() <= 0 && bean.getModuleList().size() <= 0) {
                    view_f.setVisibility(View.GONE);
                } else {
                    view_f.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int error, String msg) {
                Log.e("bean:", "bean1:" + msg);
            }
        });

        tech_banner_view2.postUrlData("appPortal");
        tech_banner_view2.setOnItemClickListener(new CommonBannerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String status) {
                if (!status.equals("success")) {
                    tech_banner_view2.setVisibility(View.GONE);
                } else {
                    tech_banner_view2.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * The loading state is shown only before the first request in this fragment's life. Later
     * requests keep whatever state is showing.
     */
    private boolean isloadeddetail = false;

    /**
     * Page 1 replaces the list. If the response is empty or its recommend count is 0, the
     * adapter's current rows are appended to the new list so existing content stays, and a "no new
     * content" notice runs. Otherwise the notice reports the count, e.g. 4 items gives
     * "为您推荐了4条新内容". More than 6 rows switches the adapter to its loading-footer state. Later pages
     * append through loadingSuccess; an empty page passes 2000 for both trailing arguments instead
     * of the page count and 1.
     */
    private void loadData(String tabId, int page) {
        if (!isloadeddetail) {
            llState.setViewState(3);
            isloadeddetail = true;
        }
        Log.e("ssss", "sssssssks;" + pos + "refresh:" + tabId);

        TechnicianRequestApi.getSubjectTabList(tabId, refresh, new BaseRequestApi.ResponseMoldel<TechHomeModel>() {

            @Override
            public void onSuccess(TechHomeModel bean) {
                if (page == 1) {
                    listBeans = bean.getList();
                    if (listBeans.size() == 0 || bean.getRecommendCount() == 0) {
                        listBeans.addAll(techHomeChildDataAdapter.getList());
                        mContainer.executeRefreshAnimate("没有新内容推荐了");
                        if (!mHasLoadedOnce) {
                            mToast.showMessage("没有新内容推荐了", 1000);
                        }
                    } else {
                        mContainer.executeRefreshAnimate("为您推荐了" + listBeans.size() + "条新内容");
                    }
                    srlRefresh.setRefreshing(false);

                    // State 2 is chosen for an empty list and state 0 when rows exist.
                    if (listBeans.size() == 0) {
                        llState.setViewState(2);
                    } else {
                        llState.setViewState(0);
                    }

                    //此处为默认设置,默认只是6 个

                    if (listBeans.size() <= 6) {
                        techHomeChildDataAdapter.stateDefaultState();
                    } else {
                        techHomeChildDataAdapter.stateLoadingState();
                    }
                    techHomeChildDataAdapter.loadingSuccess(listBeans, bean.getPageCount(), 1);
                } else {
                    listBeans = bean.getList();
                    //此处为上拉加载更多
                    if (bean.getList() == null || bean.getList().size() == 0) {
                        techHomeChildDataAdapter.loadingSuccess(listBeans, 2000, 2000);
                    } else {
                        techHomeChildDataAdapter.loadingSuccess(listBeans, bean.getPageCount(), 1);
                    }
                    techHomeChildDataAdapter.stateLoadingState();
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int error, String msg) {
                // Shows the error view, whose retry button restarts page 1.
                llState.setViewState(1);
                if (srlRefresh != null) {
                    srlRefresh.setRefreshing(false);
                }

            }
        });
    }

    /**
     * Fetches the "appPopUp" banner list. Only a non-empty list goes on to the display check, and
     * failures are ignored.
     */
    private void loadAdvertisemnet() {
        CommonRequestApi.getBannerList("appPopUp", new BaseRequestApi.ResponseMoldel<CommonBannerModel>() {
            @Override
            public void onSuccess(final CommonBannerModel response) {
                if (response != null && response.getList() != null && response.getList().size() > 0) {
                    toDoAdvertisemnet(response);
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int error, String msg) {

            }
        });
    }

    /**
     * A stored TimeControlModel JSON limits the pop-up. It is shown only while the count is at
     * most 1 and the flag is set. The flag is then cleared, and the count rises and is saved each
     * time. Example: {0, true} shows it and saves {1, false}; the next call shows nothing and
     * saves {2, false}. With no stored model, nothing happens.
     */
    private void toDoAdvertisemnet(CommonBannerModel response) {
        if (!response.getList().isEmpty())
            try {
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getResources().getString(R.string.time_control_name), mContext.MODE_PRIVATE);
                String timeControlModel = sharedPreferences.getString(getResources().getString(R.string.time_control_model), "");
                if (!TextUtils.isEmpty(timeControlModel)) {
                    Gson gson = new Gson();
                    TimeControlModel gsonModel = gson.fromJson(timeControlModel, TimeControlModel.class);
                    if (gsonModel.getNumber() <= 1 && gsonModel.isFlag()) {
                        gsonModel.setFlag(false);
                        //显示广告
                        showAdvertisemnet(response);
                    }
                    gsonModel.setNumber(gsonModel.getNumber() + 1);
                    sharedPreferences.edit().putString(getResources().getString(R.string.time_control_model), gson.toJson(gsonModel)).commit();
                }
            } catch (IllegalStateException e) {
            }

    }

    /**
     * Only the first item's image is shown. Choosing to view it opens that banner's target at
     * index 0 and closes the dialog. The cancel callback does nothing.
     */
    private void showAdvertisemnet(final CommonBannerModel response) {
        advertisementDialog = new AdvertisementDialog(getContext());
        advertisementDialog
                .setImageUrl(response.getList().get(0).getImageUrl())
                .setAdvertisementListener(getActivity(), new AdvertisementDialog.AdvertisementListener() {
                    @Override
                    public void IWantToSee(int pos) {
                        response.jumpBannerTarget(mContext, 0);
                        advertisementDialog.cancel();
                    }

                    @Override
                    public void cancel() {
                    }
                })
                .show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
