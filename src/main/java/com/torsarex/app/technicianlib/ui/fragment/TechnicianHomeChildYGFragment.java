/*
 * Shows one tab of a deprecated home feed as a lazily loaded fragment: a paged recycler list and,
 * when the flag argument is 0, a collapsible header with three banner shortcuts and a module menu.
 * initViewsAndEvents reads the arguments, binds the views and builds the list adapter. The only
 * route into loadData is the adapter's load-more listener, and each response replaces listBeans
 * and drives the state view, the swipe spinner and the adapter footer. The refresh field is shared
 * by that listener, the swipe-refresh handler and the list request. Header data flows from
 * loadBannerData into setMenuList, and an advertisement dialog appears only when several
 * shared-preference records allow it.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.torsarex.app.commonlib.ui.widgets.Advertisement.AdvertisementDialog;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.listener.TechnicianCallBackListener;
import com.torsarex.app.technicianlib.model.BannerAdModel;
import com.torsarex.app.technicianlib.model.BannerModel;
import com.torsarex.app.technicianlib.model.ListBannerModel;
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

/**
 * 宜工圈的fragment
 */
@Deprecated
public class TechnicianHomeChildYGFragment extends BaseLazyFragment {
    /**
     * Sent as-is with each list request; the load-more listener sets "1" for page 1 and "2" for
     * later pages, and swipe refresh resets it to "1".
     */
    private String refresh="1";//1.刷新 2.加载
    private RecyclerView rlvDataView;
    private RecyclerView rlvMenuHorList;
    private View mLayout;
    private View mLineView;

    private MyRefreshLayout srlRefresh;
    private MyLinearLayout mContainer;
    private MultiStateView llState;

    private TechHomeChildDataAdapter techHomeChildDataAdapter;

    /**
     * Holds the list from the latest response; it is replaced, not appended to, on each successful
     * load, and on an empty refresh it is padded with the adapter's current items.
     */
    private List<TechHomeModel.ListBean> listBeans = new ArrayList<>();
    private List<TechHomeModel.ListBean> listBeanArrayList = new ArrayList<>();
    /**
     * False while the last visibility hint was visible, and before any hint arrives; loadData
     * shows the no-new-content toast only while it is false.
     */
    private boolean mHasLoadedOnce = false;

    private AppBarLayout appbarLayout;
    private LinearLayout ll_banner_type;
    private String modelName;
    private int pos;
    private int position;
    private AdvertisementDialog advertisementDialog;

    /**
     * Packs the title, flag and position into the arguments; initViewsAndEvents reads back "model"
     * and "flag", and a flag of 0 marks the tab that shows the header and loads banner data at
     * start.
     */
    public static TechnicianHomeChildYGFragment newInstance(String title, int content, int position) {
        TechnicianHomeChildYGFragment fragment = new TechnicianHomeChildYGFragment();
        Bundle bundle = new Bundle();
        bundle.putString("model", title);
        bundle.putInt("flag", content);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.technician_home_child2_fragment_layout;
    }

    /**
     * Only stores the inverse of visibility in mHasLoadedOnce; the three lazy-visibility callbacks
     * below do nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mHasLoadedOnce = false;
        }else{
            mHasLoadedOnce = true;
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
    /**
     * Static, so it is created on first use and then shared by every instance of this fragment.
     */
    protected static SharedPreferences prefs;
    @Override
    protected void initViewsAndEvents() {
        modelName = getArguments().getString("model");
        pos = getArguments().getInt("flag");
        Log.e("ssss","ssssssskyigong;"+pos+"---看看："+modelName);
        // Views must be bound before the header visibility, refresh setup and adapter creation
        // below, because those steps dereference the bound fields.
        findViewId();
        if (pos==0){
            appbarLayout.setVisibility(View.VISIBLE);
        }else{
            appbarLayout.setVisibility(View.GONE);
        }
        initRefreshView();
        // Swipe refresh is enabled only while the header is fully expanded at offset 0; any
        // collapse, e.g. offset -40, disables it, so a pull refreshes only when the whole header
        // is shown.
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i == 0) {
                    srlRefresh.setEnabled(true);
                } else {
                    srlRefresh.setEnabled(false);
                }
            }
        });
        setModelList();
        // setModelList must run first because it creates the adapter used here.
        techHomeChildDataAdapter.loadingStart(1);
        // State 1 is the error view that loadData's failure handler shows; its retry button
        // restarts list loading and reloads banner data for every tab, not just the one with flag
        // 0.
        llState.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                techHomeChildDataAdapter.loadingStart(1);
                loadBannerData();
            }
        });
        if (pos == 0){
            loadBannerData();
        }
        // The "ad" preference stays empty until the write at the end of this method, so the very
        // first run never loads an ad; later runs load one only if "first_tag" is stored as false.
        SharedPreferences adSharePerference = getActivity().getSharedPreferences("ad", mContext.MODE_PRIVATE);
        String adStr = adSharePerference.getString("ad","");
        if (prefs == null) {
            prefs = mContext.getSharedPreferences("apps-prefs",mContext.MODE_PRIVATE);
        }
        if(!TextUtils.isEmpty(adStr)&& prefs.getBoolean("first_tag", true)==false){
            loadAdvertisemnet();
        }
        // commit writes synchronously; the marker is written after the check above, so it affects
        // only later calls.
        adSharePerference.edit().putString("ad","ad").commit();
    }


    /**
     * Builds the module menu from the banner response. Identity "1" appends one extra entry to the
     * passed list itself, shows the menu as a horizontal strip and reveals the indicator track;
     * any other non-empty identity shows a 4-column grid and hides the track. With an empty
     * identity no layout manager or adapter is set, but the scroll listener is still added.
     */
    private void setMenuList(List<BannerModel.ModuleListBean> moduleList) {
        IndexMenuAdapter iIndexMenuAdapter = new IndexMenuAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        String identity = UserPreferences.getIdentity();
        if (!TextUtils.isEmpty(identity)){
            if (identity.equals("1")){
                ll_banner_type.setVisibility(View.VISIBLE);
                moduleList.add(new BannerModel.ModuleListBean("", "应用管理", "", "-1", "1"));
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rlvMenuHorList.setLayoutManager(linearLayoutManager);
                rlvMenuHorList.setAdapter(iIndexMenuAdapter);
                iIndexMenuAdapter.setData(moduleList, 1);
                mLayout.setVisibility(View.VISIBLE);
            }else{
                ll_banner_type.setVisibility(View.GONE);
                GridLayoutManager gridLayoutManager=  new GridLayoutManager(mContext,4,LinearLayoutManager.VERTICAL,false);
                rlvMenuHorList.setLayoutManager(gridLayoutManager);
                rlvMenuHorList.setAdapter(iIndexMenuAdapter);
                iIndexMenuAdapter.setData(moduleList, 2);
                mLayout.setVisibility(View.GONE);
            }
        }

        rlvMenuHorList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // range keeps the widest scroll range seen so far, so it never shrinks while items
                // are laid out.
                int range1 = rlvMenuHorList.computeHorizontalScrollRange();
                if (range1>range){
                    range = range1;
                }

                int offset= rlvMenuHorList.computeHorizontalScrollOffset();
                int extent= rlvMenuHorList.computeHorizontalScrollExtent();

                // Fraction of the scrollable distance already covered, e.g. offset 300, range 1000
                // and extent 400 give 300/600 = 0.5; with a 120 px track and a 40 px line the line
                // moves 80 * 0.5 = 40 px.
                float alpha = (float) ((offset*1.0)/(range-extent));

                // move the indicator line in proportion to the horizontal scroll
                float width = mLayout.getWidth() - mLineView.getWidth();
                mLineView.setTranslationX(width * alpha);
                Log.e("scrll",width+"---"+range+"------"+alpha+"---"+offset+"----"+extent);
            }
        });

    }

    /**
     * Creates the list adapter on listBeans, installs the layout manager and wires paging,
     * subscription toggling and the back-to-top button; it must run before anything uses
     * techHomeChildDataAdapter.
     */
    private void setModelList() {
        techHomeChildDataAdapter = new TechHomeChildDataAdapter(mContext, listBeans);
        // Overriding the default params gives items without their own params full width and
        // content height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvDataView.setLayoutManager(linearLayoutManager);
        techHomeChildDataAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean refresh, int page) {
                // Page 1 counts as a refresh and later pages as appends; the tab id sent is the
                // flag argument, so each tab requests its own list.
                if (page==1){
                    TechnicianHomeChildYGFragment.this.refresh="1";
                }else{
                    TechnicianHomeChildYGFragment.this.refresh="2";
                }
                loadData(""+pos,page);
            }
        });
        rlvDataView.setAdapter(techHomeChildDataAdapter);
        // Type 1 clears the subscribed flag on the item at that position and any other type sets
        // it; the whole list is then redrawn.
        techHomeChildDataAdapter.setLiveStreamCallBackListener(new TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int type, String roomNum, String itemtype, String userID, int position, Object obj) {
                if (type == 1) {
                    ((TechHomeModel.ListBean) techHomeChildDataAdapter.getList().get(position)).setIsSubscription(false);
                } else {
                    ((TechHomeModel.ListBean) techHomeChildDataAdapter.getList().get(position)).setIsSubscription(true);
                }
                techHomeChildDataAdapter.notifyDataSetChanged();
            }
        });
        rlvDataView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {

                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;

                    int lastVisibleItem = linearManager.findFirstCompletelyVisibleItemPosition();
                    lastVisibleItem = linearManager.findLastCompletelyVisibleItemPosition();
                    int firstVisibleItemPosition = linearManager.findFirstVisibleItemPosition();
                    lastVisibleItem = linearManager.findLastVisibleItemPosition();

                    // The back-to-top button appears once the first visible row is index 1 or
                    // later, that is, once item 0 has scrolled fully out of view.
                    if (firstVisibleItemPosition >= 1) {
                        iv_to_top.setVisibility(View.VISIBLE);
                    } else {
                        iv_to_top.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * One event code expands the header and jumps the list to the top, the same as the back-to-top
     * button; another reloads banner and menu data. Other codes get only the base class handling.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        int eventCode = eventCenter.getEventCode();
        if (eventCode == 311113){
            scrollToTop(true);
            if (rlvDataView != null)
                rlvDataView.scrollToPosition(0);
        }else if(eventCode == 316546){
            loadBannerData();
        }
    }

    /**
     * Binds every view field used elsewhere, including iv_to_top, which setModelList's scroll
     * listener needs; the three banner ids are also given the shared onclick listener.
     */
    private void findViewId() {
        ll_banner_type = (LinearLayout) $(R.id.ll_banner_type);
        rlvDataView = (RecyclerView) $(R.id.rlv_child_home_data_view);
        rlvMenuHorList = (RecyclerView) $(R.id.rlv_menu_hor_list);

        mLayout = $(R.id.parent_layout);
        mLineView = $(R.id.main_line);
        llState = (MultiStateView) $(R.id.ll_state_technician_child_view);
        srlRefresh = (MyRefreshLayout) $(R.id.srl_home_refresh);
        mContainer = (MyLinearLayout) $(R.id.mll_home_container);
        appbarLayout = (AppBarLayout) $(R.id.appbar_home_layout);
        iv_to_top = (ImageView) $(R.id.iv_to_top);
        $(R.id.haoyigong_banner, onclick);
        $(R.id.liaoyiliao_banner, onclick);
        $(R.id.chuanxin_banner, onclick);

        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop(true);
                if (rlvDataView != null)
                    rlvDataView.scrollToPosition(0);
            }
        });
    }

    /**
     * Moves the header by setting its behavior offset directly: 0 fully expands it and minus its
     * height fully collapses it. The cast needs the header to sit in a CoordinatorLayout, and if
     * its behavior is not an AppBarLayout.Behavior nothing moves.
     */
    public void scrollToTop(boolean top) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (top) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            } else {
                appBarLayoutBehavior.setTopAndBottomOffset(-appbarLayout.getHeight());
            }
        }
    }

    /**
     * Pull-to-refresh resets paging to refresh mode, reloads the header data and calls
     * loadingStart(1) as start-up does.
     */
    private void initRefreshView() {
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TechnicianHomeChildYGFragment.this.refresh="1";//1.刷新 2.加载
                loadBannerData();
                techHomeChildDataAdapter.loadingStart(1);
            }
        });
    }

    //宜工圈轮播图跳转
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each of the three banner views maps to its own jumpModel code; clicks from any other
            // view do nothing.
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



    private List<String> integers=new ArrayList<>();
    private String appIdentity="1";
    /**
     * 获取宜工圈头部banner图以及筛选菜单
     */
    private void loadBannerData() {
        // Banner failures and token failures are ignored, so the header keeps whatever menu it
        // already had.
        TechnicianRequestApi.loadBannerData(new BaseRequestApi.ResponseMoldel<BannerModel>() {
            @Override
            public void onSuccess(BannerModel model) {

                List<String> strings = new ArrayList<>();
                for (int i = 0; i < model.getBannerImageList().size(); i++) {
                    strings.add(((BannerModel.BannerImageListBean) model.getBannerImageList().get(i)).getImage());
                }
                int bannerSize = strings.size();
                // Only the module list from this response is handed on, to setMenuList.
                setMenuList(model.getModuleList());
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Largest horizontal scroll range the menu's scroll listener has seen; starts at 0.
     */
    private int range;
    /**
     * Set by the first loadData call so that the loading state (3) is shown only once per fragment
     * instance.
     */
    private boolean isloadeddetail=false;
    /**
     * 获取对应模块的列表
     *
     * @param tabId
     * @param pag
     */
    private void loadData(String tabId,final int pag) {

        if (!isloadeddetail){//第一次进入
            llState.setViewState(3);
            isloadeddetail=true;
        }
        Log.e("ssss","sssssssks;"+pos+"refresh:"+tabId);
        // The refresh flag, not the page number, is sent with the tab id; pag is captured to
        // choose how the reply is applied.
        TechnicianRequestApi.getSubjectTabList(tabId,refresh, new BaseRequestApi.ResponseMoldel<TechHomeModel>() {
            @Override
            public void onSuccess(final TechHomeModel model) {
                // Page 1: the reply replaces the list. If it is empty or reports zero
                // recommendations, the adapter's current items are appended so the old feed stays
                // visible and a no-new-content message plays; otherwise the message names the
                // count, e.g. 5 for five new items.
                if (pag==1){
                    listBeans = model.getList();
                    if (listBeans.size() == 0 || model.getRecommendCount() == 0) {
                        listBeans.addAll(techHomeChildDataAdapter.getList());
                        mContainer.executeRefreshAnimate("没有新内容推荐了");
                        if (!mHasLoadedOnce) {
                            mToast.showMessage("没有新内容推荐了",1000);
                        }
                    } else {
                        mContainer.executeRefreshAnimate("为您推荐了" + listBeans.size() + "条新内容");
                    }
                    //刷新状态结束---刷新完成
                    srlRefresh.setRefreshing(false);

                    // After that padding, the empty state (2) appears only when both the reply and
                    // the existing list were empty.
                    if(listBeans.size()==0){
                        llState.setViewState(2);
                    }else{
                        llState.setViewState(0);
                    }
                    // Six or fewer items, e.g. 4, leave the footer in its default state; seven or
                    // more switch it to the loading state.
                    if (listBeans.size()<=6){
                        techHomeChildDataAdapter.stateDefaultState();
                    }else{
                        techHomeChildDataAdapter.stateLoadingState();
                    }
                    techHomeChildDataAdapter.loadingSuccess(listBeans, model.getPageCount(), 1);
                }else{
                    listBeans = model.getList();
                    // Later pages: an empty or missing list is passed with 2000 in both count
                    // arguments instead of the page count; either way the footer is then set back
                    // to the loading state.
                    if (model.getList() == null || model.getList().size() == 0) {
                        techHomeChildDataAdapter.loadingSuccess(listBeans, 2000, 2000);
                    }else {
                        techHomeChildDataAdapter.loadingSuccess(listBeans, model.getPageCount(), 1);
                    }
                    techHomeChildDataAdapter.stateLoadingState();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Shows the error view whose retry button is wired in initViewsAndEvents, then
                // stops the spinner if it is bound.
                llState.setViewState(1);
                if (srlRefresh != null) {
                    srlRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    private ImageView iv_to_top;

    /**
     * 广告
     */
    private void loadAdvertisemnet() {
        // A null model or banner list ends here with nothing shown, and failures are ignored too.
        TechnicianRequestApi.getBannerData(10, new BaseRequestApi.ResponseMoldel<ListBannerModel>() {
            @Override
            public void onSuccess(final ListBannerModel model) {
                if(model==null||model.getBannerList()==null){
                    return;
                }
                toDoAdvertisemnet(model);
            }
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    private void toDoAdvertisemnet(final ListBannerModel model) {
        // Returns early on an empty list, and nothing happens either when no time-control record
        // is stored, so an ad needs an existing record.
        if(model.getBannerList().isEmpty()){
            return;
        }
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getResources().getString(R.string.time_control_name), mContext.MODE_PRIVATE);
        String atString = sharedPreferences.getString(getResources().getString(R.string.time_control_model), "");
        if (!TextUtils.isEmpty(atString)) {
            TimeControlModel tcModel = new Gson().fromJson(atString, TimeControlModel.class);
            // Shows the dialog only when the stored count is 0 or less and the flag is still set,
            // clearing the flag at once. The count rises on every call: a record of number 0 with
            // flag true shows the ad and saves number 1 with flag false, and the next call saves
            // number 2 without showing it.
            if (tcModel.getNumber()<=0&&tcModel.isFlag()){//当没有弹窗过 就去播
                tcModel.setFlag(false);
                showAdvertisemnet(model);
            }
            tcModel.setNumber(tcModel.getNumber() + 1);
            sharedPreferences.edit().putString(getResources().getString(R.string.time_control_model), new Gson().toJson(tcModel)).commit();
        }
    }

    /**
     * 广告
     */
    private void showAdvertisemnet(final ListBannerModel model ) {
        // Only the first banner's image is shown. Choosing to see it forwards the clicked id, the
        // "ad" tag and the whole model to homeModeljump and closes the dialog; the cancel callback
        // does nothing.
        advertisementDialog = new AdvertisementDialog(getContext());
        advertisementDialog.setImageUrl(((BannerAdModel) model.getBannerList().get(0)).getImg())
                .setAdvertisementListener(getActivity(), new AdvertisementDialog.AdvertisementListener() {
                    @Override
                    public void IWantToSee(int id) {
                        TechnicianLibManager.getLibListener().homeModeljump(getActivity(),"ad",id+"",model);
                        advertisementDialog.cancel();
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
    }



}
