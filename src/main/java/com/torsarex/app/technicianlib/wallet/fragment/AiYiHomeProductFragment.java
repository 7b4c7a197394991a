/*
 * Builds a scrolling product-list home screen whose list carries two headers: one with a swipeable
 * video strip, a dot indicator, a card banner and a three-column tab grid paired with a pager, and
 * one with a sort bar. Setup runs once from initViewsAndEvents. It finds the views, builds the
 * headers and starts the tab, card, banner and first product-page requests, and each request's
 * callback fills its own part of the screen. The fields sort, list and the two tab-selection paths
 * (grid clicks and pager swipes) are shared state that several callbacks read and write. Video
 * playback is started per item and stopped on pause or when the video adapter reports no item.
 */
package com.torsarex.app.technicianlib.wallet.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtatec.common.view.WrapContentHeightViewPager;
import com.galtatec.common.view.gallerypager.BannerViewPager;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SearchTabModel;
import com.torsarex.app.technicianlib.ui.adapter.SearchTabAdapter;
import com.torsarex.app.technicianlib.wallet.activity.JZVideoPlayerStandardLoopVideo;
import com.torsarex.app.technicianlib.wallet.adapter.HomeItemDianAdapter;
import com.torsarex.app.technicianlib.wallet.adapter.HomeProductGrildAdapter;
import com.torsarex.app.technicianlib.wallet.adapter.HomeVideoAdapter;
import com.torsarex.app.technicianlib.wallet.adapter.ProductHomeTopAdapter;
import com.torsarex.app.technicianlib.wallet.module.AiYiHomeCardListModule;
import com.torsarex.app.technicianlib.wallet.module.AiYiHomeProductModule;

import fm.jiecao.jcvideoplayer_lib.widget.jz.JZUtils;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazily shown fragment whose lifecycle hooks for user visibility are left empty, so all loading
 * happens once in initViewsAndEvents.
 */
public class AiYiHomeProductFragment extends BaseLazyFragment  {

    private static final int MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE = 1;

    private MultiStateView home_list_multiStateView;
    private PtrClassicLiveFrameLayout home_list_ptrFrame;
    private RecyclerView rlv_home_list;
    private RecyclerView rlv_img_video,rlv_img_video2;
    private RelativeLayout rl_video_layout;
    private LinearLayout ll_top_layout;
    private JZVideoPlayerStandardLoopVideo video_view_item;
    private WrapContentHeightViewPager view_pager_top;
    private ViewPager view_pager_home_view;
    private RecyclerView rlv_top_tab;
    View mHeaderView,mHeaderSortView;
    private PullRefreshAndLoadMoreHelper mHelper;
    private HomeVideoAdapter homeVideoAdapter;
    private HomeProductGrildAdapter homeProductAdapter;
    HomeItemDianAdapter homeItemDianAdapter;
    private ProductHomeTopAdapter productHomeTopAdapter;
    private LinearLayout include_bar;
    private TextView tv_price2,tv_news2,tv_sales2,tv_comprehensive2;
    /**
     * Backing list handed to the product grid adapter; the pull/load-more helper receives each
     * loaded page through loadingSuccess.
     */
    List<AiYiHomeProductModule.ListBean> list= new ArrayList<>();
    /**
     * Sort labels in the list header, kept in index order 0 comprehensive, 1 sales, 2 newest, 3
     * price so an index from onClick styles the matching label.
     */
    List<TextView> textViewList = new ArrayList<>();
    /**
     * Same four labels in the same index order, but in the floating bar include_bar shown over the
     * list.
     */
    List<TextView> textViewList2 = new ArrayList<>();
    //1综合排序 2销量排序 3最新排序 4价格排序
    private String sort = "1";
    /**
     * Tracks whether the floating sort bar was last shown, so the log lines in onScrolled fire
     * only when the state changes rather than on every scroll event.
     */
    private boolean flags = false;
    /**
     * Starts empty and is passed to both the video adapter and the dot adapter; loadBannerData
     * later replaces their contents through setList.
     */
    List<CommonBannerModel.listModel> listVideo = new ArrayList<>();


    /**
     * Packs the two strings into the argument bundle under the keys "urlImage" and "url".
     */
    public static AiYiHomeProductFragment newInstance(String image, String param2) {
        AiYiHomeProductFragment fragment = new AiYiHomeProductFragment();
        Bundle args = new Bundle();
        args.putString("urlImage", image);
        args.putString("url", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ai_yi_home_product_fragment;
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
        // View lookup must come first because it creates homeVideoAdapter and homeItemDianAdapter,
        // which the banner callback writes into.
        findViewId();
        loadBannerData(1);
    }
    /**
     * Binds the list views and the floating sort bar, then builds the list and its headers.
     */
    private void findViewId(){
        home_list_multiStateView = $(R.id.home_list_multiStateView);
        home_list_ptrFrame = $(R.id.home_list_ptrFrame);
        rlv_home_list = $(R.id.rlv_home_list);

        include_bar = $(R.id.include_bar);
        // Hidden until the list scrolls past its first item; see onScrolled.
        include_bar.setVisibility(View.GONE);
        tv_comprehensive2=$(R.id.tv_comprehensive2,onClick);
        tv_sales2=$(R.id.tv_sales2,onClick);
        tv_news2=$(R.id.tv_news2,onClick);
        tv_price2=$(R.id.tv_price2,onClick);
        textViewList2.add(tv_comprehensive2);
        textViewList2.add(tv_sales2);
        textViewList2.add(tv_news2);
        textViewList2.add(tv_price2);

        setRecycleViewData();
    }
    /**
     * Inflates both headers, wires the product grid to the paging helper and installs the scroll
     * listener that toggles the floating sort bar.
     */
    private void setRecycleViewData(){
        //添加头部
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.ai_yi_home_product_header_fragment, null, false);
        mHeaderSortView = LayoutInflater.from(mContext).inflate(R.layout.ai_yi_home_product_sort_header_fragment, null, false);
        // The headers are inflated with a null parent, so the root's layout attributes from XML
        // are not applied; this gives the sort header an explicit full width and 45 dp height,
        // e.g. 135 px at density 3.0.
        ViewGroup.LayoutParams headerParams3 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(45));
        mHeaderSortView.setLayoutParams(headerParams3); // 设置头部宽高
        // Header views must be bound before the headers are added to the helper, since binding
        // also starts the tab and card requests and sets up the video strip.
        findHeaderViewId(mHeaderView);
        findSortHeaderViewId(mHeaderSortView);

        homeProductAdapter = new HomeProductGrildAdapter(getActivity(), list,2);
        rlv_home_list.setAdapter(homeProductAdapter);
        // Every page the helper requests is routed to loadData, which reads the current sort field
        // at call time.
        mHelper = new PullRefreshAndLoadMoreHelper<AiYiHomeProductModule.ListBean>(mContext,rlv_home_list,homeProductAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }

            @Override
            public void loadListData(int page) {
                loadData(page);
            }


        });
        addObjectToCache(rlv_home_list);
        // The main header is added before the sort header, so the sort bar sits directly below the
        // video, banner and tab area.
        mHelper.addHeader(mHeaderView);
        mHelper.addHeader(mHeaderSortView);

        mHelper.addPullToRefrensh(home_list_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(home_list_multiStateView);
        // Starts loading from page 1; onClick calls this again after a sort change to reload from
        // the first page.
        mHelper.loadingStart(1);
        rlv_home_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int firstCompletelyVisibleItemPosition = linearManager.findFirstCompletelyVisibleItemPosition();
                    int lastCompletelyVisibleItemPosition = linearManager.findLastCompletelyVisibleItemPosition();
                    int firstVisibleItemPosition = linearManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
                    // 列表滑过头部后显示悬浮的排序栏
                    if(firstVisibleItemPosition >= 1){
                        include_bar.setVisibility(View.VISIBLE);
                        // flags flips only on a transition, so each switch logs once.
                        if(!flags){
                            Log.e("fasdfasdf","afasdfasdfadsfsadfa===:" + 1);
                            flags = true;
                        }
                    }else{
                        include_bar.setVisibility(View.GONE);
                        if(flags){
                            Log.e("fasdfasdf","afasdfasdfadsfsadfa===:" + 2);

                            flags = false;
                        }

                    }
                }
            }

        });
    }

    /**
     * Requests one page of products in the current sort order and reports the result or the
     * failure message to the paging helper.
     */
    private void loadData(int page) {
        TechnicianRequestApi.getProductList(page,sort, new BaseRequestApi.ResponseMoldel<AiYiHomeProductModule>() {
            @Override
            public void onSuccess(AiYiHomeProductModule bean) {
                // An empty page is replaced by one placeholder item with id "-1" and the
                // end-of-list text is cleared, so the helper still gets a non-empty list to show.
                if (bean != null && bean.getList() != null && bean.getList().size() == 0) {
                    List<AiYiHomeProductModule.ListBean> listBean = new ArrayList<>();
                    AiYiHomeProductModule.ListBean bean2 = new AiYiHomeProductModule.ListBean();
                    bean2.setId("-1");
                    listBean.add(bean2);
                    bean.setList(listBean);
                    mHelper.setStatusEndTxt("");
                }
                // The page count from the response lets the helper decide whether more pages can
                // be loaded.
                mHelper.loadingSuccess(bean.getList(), bean.getPageCount());
            }

            @Override
            public void onFailure(int errCode, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Recomputes the video strip size on configuration changes, using the same formula as
     * findHeaderViewId, once the header views exist.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("config", "newConfig.screenHeightDp:aiyi:" + newConfig.screenHeightDp+", newConfig.screenWidthDp"+newConfig.screenWidthDp);
        if(rlv_img_video2 != null && video_view_item != null){

            int mScreenWidth = ScreenUtil.instance(mContext).getScreenWidth();
            ViewGroup.LayoutParams lp = rlv_img_video2.getLayoutParams();
            lp.width = mScreenWidth-ScreenUtil.instance(mContext).dip2px(26);
            // Integer division happens before the multiply, so the height is width/3 rounded down,
            // times 4; e.g. a width of 1000 px gives 333 then 1332 px, a 3:4 portrait box.
            lp.height = (mScreenWidth- ScreenUtil.instance(mContext).dip2px(26))/3*4;
            rlv_img_video2.setLayoutParams(lp);
            video_view_item.setLayoutParams(lp);
        }
    }
    /**
     * Binds the main header's views, sizes and wires the video strip and dot row, sets up the tab
     * grid and starts the tab and card requests.
     */
    private void findHeaderViewId(View view){
        ImageView iv_image_tg = view.findViewById(R.id.iv_image_tg);
        rlv_img_video = view.findViewById(R.id.rlv_img_video);
        view_pager_home_view = view.findViewById(R.id.view_pager_home_view1);
        rlv_img_video2 = view.findViewById(R.id.rlv_img_video2);
        rl_video_layout = view.findViewById(R.id.rl_video_layout);
        ll_top_layout = view.findViewById(R.id.ll_top_layout);
        video_view_item = view.findViewById(R.id.video_view_item);
        // bannerPager must be assigned here before loadCardData runs below, because its callback
        // reads this field.
        bannerPager = view.findViewById(R.id.iv_banner_pager);

        // The video strip and the player share one layout size: screen width minus 26 dp, with a
        // height of four thirds of that width.
        int mScreenWidth = ScreenUtil.instance(mContext).getScreenWidth();
        ViewGroup.LayoutParams lp = rlv_img_video2.getLayoutParams();
        lp.width = mScreenWidth-ScreenUtil.instance(mContext).dip2px(26);
        lp.height = (mScreenWidth-ScreenUtil.instance(mContext).dip2px(26))/3*4;
        rlv_img_video2.setLayoutParams(lp);
        video_view_item.setLayoutParams(lp);

        // Both the video adapter and the dot adapter start on the shared listVideo list.
        homeVideoAdapter = new HomeVideoAdapter(mContext, listVideo);
        LinearLayoutManager layoutManager7 = new LinearLayoutManager(mContext);
        layoutManager7.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_img_video2.setLayoutManager(layoutManager7);
        rlv_img_video2.setAdapter(homeVideoAdapter);
        // The snap helper makes the horizontal strip settle on one item per swipe; the scroll
        // listener then asks it which item is centred.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rlv_img_video2);


        // Disables nested scrolling on this strip so it does not take part in the outer list's
        // nested scrolling.
        rlv_img_video2.setNestedScrollingEnabled(false);
        rlv_img_video2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //页面滑动停止，选择
                if(newState == RecyclerView.SCROLL_STATE_IDLE &&  recyclerView  != null && recyclerView.getChildCount() > 0  ){
                    // findSnapView can return null or a view without RecyclerView params; the
                    // catch block drops such cases silently instead of crashing the scroll
                    // callback.
                    try {
                        View snapView = pagerSnapHelper.findSnapView(recyclerView.getLayoutManager());
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) snapView.getLayoutParams();
                        int currentPosition = params.getViewAdapterPosition();
                        Log.e("currentPosition","currentPosition:" +currentPosition);

                        if(homeItemDianAdapter != null){
                            // Moves the dot indicator to the settled item's adapter position.
                            homeItemDianAdapter.updata(currentPosition);
                        }


                        // Tells the video adapter which item is now current; it may answer through
                        // the callback below.
                        homeVideoAdapter.setDataChange(currentPosition);

                    }catch (Exception e){

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);



            }
        });


        // The adapter passes the item to play, or null, in which case every running video is
        // released.
        homeVideoAdapter.setTechnicianCallBackListener(new HomeVideoAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(CommonBannerModel.listModel listModel) {
                //传来的是选中的还是需要播放的
                if(listModel != null){
                    setVideoUrl(listModel);
                }else{
                    JZVideoPlayer.releaseAllVideos();
                }


            }
        });


        //设置横向滚动
        LinearLayoutManager layoutManager8 = new LinearLayoutManager(mContext);
        layoutManager8.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_img_video.setLayoutManager(layoutManager8);
        // The dot row uses the same list as the video strip, so both show the same item count.
        homeItemDianAdapter = new HomeItemDianAdapter(mContext, listVideo);
        rlv_img_video.setAdapter(homeItemDianAdapter);

        rlv_top_tab = view.findViewById(R.id.rlv_top_tab);
        view_pager_top = view.findViewById(R.id.view_pager_top1);

        List<AiYiHomeProductModule.ListBean> listHead2 = new ArrayList<>();
        productHomeTopAdapter = new ProductHomeTopAdapter(mContext, listHead2);
        // Top tabs are shown in a three-column grid whose list starts empty until loadTopData
        // fills it.
        GridLayoutManager layoutManager9 = new GridLayoutManager(mContext, 3);
        rlv_top_tab.setLayoutManager(layoutManager9);


        rlv_top_tab.setAdapter(productHomeTopAdapter);

        rlv_top_tab.setNestedScrollingEnabled(false);
        // Both requests are fired here, after the views their callbacks touch have been bound.
        loadTopData();
        loadCardData();


        // A grid click marks only the clicked tab as selected, moves the pager to the same index
        // and re-sets the adapter list so the grid redraws.
        productHomeTopAdapter.setTechnicianCallBackListener(new ProductHomeTopAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int currentPosition) {

                // Example: with three tabs and a click on index 2, tabs 0 and 1 are cleared, tab 2
                // is set and the pager moves to page 2.
                for(int i=0;i < productHomeTopAdapter.getList().size() ;i++){
                    if(i == currentPosition){
                        productHomeTopAdapter.getList().get(i).setSelect(true);
                        if(view_pager_top != null){
                            view_pager_top.setCurrentItem(i);
                        }
                    }else{
                        productHomeTopAdapter.getList().get(i).setSelect(false);
                    }
                    productHomeTopAdapter.setList(productHomeTopAdapter.getList());
                }
            }
        });


    }
    private BannerViewPager bannerPager;
    /**
     * Loads the user's card list and configures the banner pager according to the login and isJtoa
     * flags of the response; on failure the banner is hidden.
     */
    private void loadCardData() {
        TechnicianRequestApi.getMyCardList(new BaseRequestApi.ResponseMoldel<AiYiHomeCardListModule>() {
            @Override
            public void onSuccess(AiYiHomeCardListModule bean) {
                // The banner is shown on any success, including a null response, and hidden only
                // in onFailure.
                bannerPager.setVisibility(View.VISIBLE);
                if (bean != null) {
                        // Logged-in users get mode 1 or 2 depending on isJtoa, and either mode is
                        // set up only when the card list is non-empty.
                        if (bean.isLogin()) {
                            // Mode 1 uses a negative page margin and calls stopTimerR, unlike the
                            // other two setups.
                            if (bean.isJtoa()) {
                                if (bean.getCardList() != null && bean.getCardList().size() > 0) {
                                    bannerPager.initBanner(bean.getCardList(), true, 1, bean.isJtoa()).addPageMargin(-10, 23)
                                            .addPointMargin(6)
                                            .addStartTimer(5).addPointBottom(0, 10)
                                            .addRoundCorners(20).stopTimerR()
                                            .finishConfig().addBannerListener(new BannerViewPager.OnClickBannerListener() {
                                        @Override
                                        public void onBannerClick(int position) {
                                            Log.i("test", "--------------00x1:" + position);
                                        }
                                    });

                                }
                            } else {
                                // Mode 2 uses a zero left page margin and keeps the auto-scroll
                                // timer.
                                if (bean.getCardList() != null && bean.getCardList().size() > 0) {
                                    bannerPager.initBanner(bean.getCardList(), true, 2, bean.isJtoa()).addPageMargin(0, 13)
                                            .addPointMargin(6)
                                            .addStartTimer(5).addPointBottom(0, 10)
                                            .addRoundCorners(20)
                                            .finishConfig().addBannerListener(new BannerViewPager.OnClickBannerListener() {
                                        @Override
                                        public void onBannerClick(int position) {
                                            Log.i("test", "--------------00x1:" + position);
                                        }
                                    });

                                }
                            }
                        } else {
                            // For users who are not logged in, mode 0 is set up without checking
                            // the card list for null or empty.
                            bannerPager.initBanner(bean.getCardList(), true, 0, bean.isJtoa()).addPageMargin(0, 13)
                                    .addPointMargin(6)
                                    .addStartTimer(5).addPointBottom(0, 10)
                                    .addRoundCorners(20)
                                    .finishConfig().addBannerListener(new BannerViewPager.OnClickBannerListener() {
                                @Override
                                public void onBannerClick(int position) {
                                    Log.i("test", "--------------00x1:" + position);
                                }
                            });

                        }



                }

            }


            @Override
            public void onFailure(int errCode, String msg) {
                // A failed card request hides the whole banner.
                bannerPager.setVisibility(View.GONE);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * Highlights the label at index in the list header's sort bar (bold, 18 sp, highlight colour)
     * and resets the others to normal 15 sp; an out-of-range index resets all four.
     */
    private void setSortViewText(int index){
        if (textViewList != null && !textViewList.isEmpty()){
            for (int i = 0; i <textViewList.size() ; i++) {
                if (i == index){
                    textViewList.get(i).setTextColor(getResources().getColor(R.color.common_color_795D45));
                    textViewList.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textViewList.get(i).setTextSize(18f);
                }else {
                    textViewList.get(i).setTextColor(getResources().getColor(R.color.common_color_333333));
                    textViewList.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    textViewList.get(i).setTextSize(15f);
                }

            }
        }
    }

    /**
     * Same styling as setSortViewText, applied to the floating bar so both bars always show the
     * same choice.
     */
    private void setSortViewText2(int index){
        if (textViewList2 != null && !textViewList2.isEmpty()){
            for (int i = 0; i <textViewList2.size() ; i++) {
                if (i == index){
                    textViewList2.get(i).setTextColor(getResources().getColor(R.color.common_color_795D45));
                    textViewList2.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textViewList2.get(i).setTextSize(18f);
                }else {
                    textViewList2.get(i).setTextColor(getResources().getColor(R.color.common_color_333333));
                    textViewList2.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    textViewList2.get(i).setTextSize(15f);
                }

            }
        }
    }


    /**
     * Shared click handler for both sort bars; each label id in either bar maps to the same index
     * and sort code.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Both bars are restyled together, so switching bars while scrolling never shows a
            // stale selection.
            if(v.getId() == R.id.tv_comprehensive || v.getId() == R.id.tv_comprehensive2){
                setSortViewText(0);
                setSortViewText2(0);
                sort = "1";

            }else if(v.getId() == R.id.tv_sales || v.getId() == R.id.tv_sales2 ){
                setSortViewText(1);
                setSortViewText2(1);
                sort = "2";

            }else if(v.getId() == R.id.tv_news || v.getId() == R.id.tv_news2){
                setSortViewText(2);
                setSortViewText2(2);

                sort = "3";
            }else if(v.getId() == R.id.tv_price || v.getId() == R.id.tv_price2){
                setSortViewText(3);
                setSortViewText2(3);
                sort = "4";
            }

            // The sort field is set above before this reload, so loadData sends the new sort code
            // for page 1.
            mHelper.loadingStart(1);
            // Scrolls the list to position 1 after starting the reload.
            rlv_home_list.scrollToPosition(1);
        }
    };

    /**
     * Binds the header sort labels to the shared click handler and records them in index order for
     * setSortViewText.
     */
    private void findSortHeaderViewId(View view) {
       TextView tv_comprehensive = view.findViewById(R.id.tv_comprehensive);
        TextView tv_sales = view.findViewById(R.id.tv_sales);
        TextView tv_news = view.findViewById(R.id.tv_news);
        TextView tv_price = view.findViewById(R.id.tv_price);



        tv_comprehensive.setOnClickListener(onClick);
        tv_sales.setOnClickListener(onClick);
        tv_news.setOnClickListener(onClick);
        tv_price.setOnClickListener(onClick);

        // The add order fixes the index each label gets in textViewList.
        textViewList.add(tv_comprehensive);
        textViewList.add(tv_sales);
        textViewList.add(tv_news);
        textViewList.add(tv_price);
    }
    /**
     * Only fragmentList2 is filled in this code.
     */
    private List<AiYiHomeVideoAndImageFragment> fragmentList = new ArrayList<>();
    private List<Fragment> fragmentList2 = new ArrayList<>();

    /**
     * Builds one AiYiHomeTopFragment per tab, installs them in the top pager and keeps the tab
     * grid's selection in step with pager swipes.
     */
    private void createTopFragments(List<SearchTabModel.TabistBean> mDatas, List<AiYiHomeProductModule.ListBean> mTabs) {
        // A null title list becomes an empty one before it is passed to the adapter.
        if(mDatas == null){
            mDatas = new ArrayList<>();
        }
        // Clearing first means a repeat call replaces the pages instead of appending to them.
        fragmentList2.clear();;
        for(int i = 0 ;i < mTabs.size() ;i++){
            fragmentList2.add(AiYiHomeTopFragment.newInstance(mTabs.get(i)));
        }
            // The child fragment manager is used because these pages live inside this fragment.
            SearchTabAdapter searchTabAdapter = new SearchTabAdapter(mContext, fragmentList2, mDatas, getChildFragmentManager());
            view_pager_top.setAdapter(searchTabAdapter);
            searchTabAdapter.notifyDataSetChanged();
            // A listener is added on each call; swipes drive the grid selection, the reverse of
            // the grid click callback.
            view_pager_top.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {



                }

                @Override
                public void onPageSelected(int position) {
                    // Marks only the selected page's tab and re-sets the list so the grid redraws.
                    for(int i=0;i < productHomeTopAdapter.getList().size() ;i++){
                        if(i == position){
                            productHomeTopAdapter.getList().get(i).setSelect(true);
                        }else{
                            productHomeTopAdapter.getList().get(i).setSelect(false);
                        }
                        productHomeTopAdapter.setList(productHomeTopAdapter.getList());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }



            });
    }



    /**
     * Loads the top tabs, preselects the first, fills the grid and pager, and shows the top area
     * only when at least one tab came back.
     */
    private void loadTopData(){
        TechnicianRequestApi.getProductTop3List(new BaseRequestApi.ResponseMoldel<AiYiHomeProductModule>() {
            @Override
            public void onSuccess(AiYiHomeProductModule beans) {
                if (beans != null && beans.getList() != null && beans.getList().size() > 0) {
                    // Page 0 is the pager's default page, so the first tab is marked selected to
                    // match it.
                    beans.getList().get(0).setSelect(true);
                    if(productHomeTopAdapter != null){
                        productHomeTopAdapter.setList(beans.getList());
                        createTopFragments(null,beans.getList());
                    }

                    if(beans.getList().size() > 0){
                        ll_top_layout.setVisibility(View.VISIBLE);
                    }else{
                        ll_top_layout.setVisibility(View.GONE);
                    }
                } else {
                    // A null response or an empty list hides the whole top area; a failed request
                    // leaves it as it is.
                    ll_top_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Loads banner items under the key "aiyi" into both the video strip and the dot row; the index
     * argument is not read.
     */
    private void loadBannerData(int index) {
        CommonRequestApi.getBannerList("aiyi",new BaseRequestApi.ResponseMoldel<CommonBannerModel>() {
            @Override
            public void onSuccess(CommonBannerModel bean) {
                // Both adapters get the same list, so dot positions line up with video positions.
                if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                    homeVideoAdapter.setList(bean.getList());
                    homeItemDianAdapter.setList(bean.getList());
                    rl_video_layout.setVisibility(View.VISIBLE);

                } else {

                    // With no items the video area is hidden altogether.
                    rl_video_layout.setVisibility(View.GONE);

                }

                Log.e("bean","bean:" + new Gson().toJson(bean));
            }

            @Override
            public void onFailure(int errCode, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-setting the adapter's own list on resume makes it rebind its items after the fragment
        // returns.
        if(homeVideoAdapter != null){
            homeVideoAdapter.setList(homeVideoAdapter.getList());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the fragment pauses; the player is started again only through
        // setVideoUrl.
        JZVideoPlayer.releaseAllVideos();
    }
    /**
     * Converts dp to pixels with the display density, rounded to the nearest pixel; e.g. 45 dp at
     * density 2.75 gives 123.75, which rounds to 124.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    private boolean flag = false;
    @Override
    protected void onEventComming(EventCenter eventMessage) {
        super.onEventComming(eventMessage);

        // Both tab-stepping events carry a tab id string as data; the matching tab is found by id
        // and the pager and grid move to its neighbour.
        if (eventMessage.getEventCode() == 311125) {


            if (productHomeTopAdapter != null && view_pager_top != null) {
                if(eventMessage.getData() != null){
                    for (int i = 0; i < productHomeTopAdapter.getList().size(); i++) {
                        // Each tab's id is compared with the event data; a tab with a null id
                        // would throw here.
                        if (productHomeTopAdapter.getList().get(i).getId().equals((String) eventMessage.getData())) {
                            // Example: with tab ids a, b, c and data "b", i is 1, so page 0 and
                            // tab a become current.
                            if(i > 0){
                                view_pager_top.setCurrentItem(i-1);

                                for(int j=0;j < productHomeTopAdapter.getList().size() ;j++){
                                    if(j == i-1){
                                        productHomeTopAdapter.getList().get(j).setSelect(true);
                                    }else{
                                        productHomeTopAdapter.getList().get(j).setSelect(false);
                                    }
                                    productHomeTopAdapter.setList(productHomeTopAdapter.getList());

                                }

                            }else{
                                // Posting to the main looper shows the toast on the UI thread
                                // whatever thread delivered the event.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(mContext, "已经是第一个了", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }

                        }
                    }
                }

            }
        } else if (eventMessage.getEventCode() == 311126) {
            // Same lookup as the previous branch but stepping forward; the last tab shows a toast
            // instead.
            if (productHomeTopAdapter != null && view_pager_top != null) {
                if(eventMessage.getData() != null){
                    for(int i = 0; i < productHomeTopAdapter.getList().size(); i++){
                        if(productHomeTopAdapter.getList().get(i).getId().equals((String) eventMessage.getData())){
                            // Example: with three tabs and the matching index 2, no next tab
                            // exists, so the toast branch runs.
                            if(i < productHomeTopAdapter.getList().size()-1){
                                view_pager_top.setCurrentItem(i+1);

                                for(int j=0;j < productHomeTopAdapter.getList().size() ;j++){
                                    if(j == i+1){
                                        productHomeTopAdapter.getList().get(j).setSelect(true);
                                    }else{
                                        productHomeTopAdapter.getList().get(j).setSelect(false);
                                    }
                                    productHomeTopAdapter.setList(productHomeTopAdapter.getList());
                                    flag = false;
                                }
                            }else{
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(mContext, "已经是最后一个了", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                        }
                    }
                }

            }
        } else if (eventMessage.getEventCode() == -2) {
            // The three remaining event codes each just reload the card banner.
            loadCardData();
        } else if (eventMessage.getEventCode() == 100) {
            loadCardData();
        } else if (eventMessage.getEventCode() == 101) {
            loadCardData();
        }
    }


    /**
     * Plays one banner item in the header player and makes taps on it open that item through the
     * shared library listener.
     */
    private void setVideoUrl(CommonBannerModel.listModel listModels) {

        // Any video already playing is released before the player is set up for the new item.
        JZVideoPlayer.releaseAllVideos();
        Log.e("afasdf","asfasdfas333");
        // The local file URL is used when it is non-empty, otherwise the remote video URL.
        video_view_item.setUp(TextUtils.isEmpty(listModels.getVideoUrlFile())?listModels.getVideoUrl():listModels.getVideoUrlFile(), 1, "", 0, "");
        JZVideoPlayer.setVideoImageDisplayType(1);
        JZVideoPlayer.setJzUserAction(null);
        video_view_item.startButton.setVisibility(View.INVISIBLE);
        video_view_item.bottomProgressBar.setVisibility(View.INVISIBLE);
        video_view_item.progressBar.setVisibility(View.INVISIBLE);
        video_view_item.mRetryLayout.setVisibility(View.INVISIBLE);
        // Progress is reset and saving is turned off so each item starts from the beginning.
        JZUtils.saveProgress(mContext, "", 0);
        JZVideoPlayer.SAVE_PROGRESS = false;
        addObjectToCache(video_view_item);
        video_view_item.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        Glide.with(mContext)
                .load(listModels.getImageUrl())
                .error(R.drawable.ai_yi_video_bg)
                .placeholder(R.drawable.ai_yi_video_bg)
                .into(video_view_item.thumbImageView);


        video_view_item.startVideo();

        // Both the thumbnail and the player open the item via jumpBanner; the cast needs mContext
        // to be an Activity.
        video_view_item.thumbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonLibManager.getLibListener().jumpBanner((Activity) AiYiHomeProductFragment.this.mContext, 0, listModels);
            }
        });

        video_view_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonLibManager.getLibListener().jumpBanner((Activity) AiYiHomeProductFragment.this.mContext, 0, listModels);

            }
        });

    }


}
