/*
 * Shows one tab of keyword search results (articles, videos or repair cases) in an always-paging
 * RecyclerView, with a MultiStateView for loading, content, empty and error. initViewsAndEvents
 * reads the type, keyword, other keyword and search type from the arguments and picks the
 * adapter's row type, then initRecycleView requests page 1. Every request goes through
 * simpleSearchForShopingV33 with the tab mapped to a numeric code. Page 1 replaces the adapter's
 * data, and later pages, which the adapter requests through onLoading, are appended to the list it
 * already holds. Video players in rows are released when rows detach or the tab is hidden.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.partsmarketlib.PartsMarketLibManager;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.ComprehensiveModel;
import com.torsarex.app.partsmarketlib.ui.adapter.ComprehensiveAdapter;

import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayerStandard;

import java.util.ArrayList;

/**
 * 综合页面的tablayout共用fragment
 */
public class ArticleCollectionFragmentV2 extends BaseLazyFragment implements View.OnClickListener, ComprehensiveAdapter.ComprehensiveEndListener,ComprehensiveAdapter.ComprehensivePagingLoadingListener {


    //文章资讯
    public static final String TYPE_ARTICLE = "type_article";
    //视频
    public static final String TYPE_VIDEO = "type_video";
    //维修宝
    public static final String TYPE_CASE = "type_case";

    private RecyclerView recycleView;
    private MultiStateView multiStateView;

    //适配器
    private ComprehensiveAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Dropping the support fragments key leaves the support fragment manager no saved
        // child-fragment state to restore on recreation.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_article_collectionv2;
    }



    /**
     * viewItem holder类型
     */
    private int itemViewType;
    /**
     * 加载类型
     */
    private String type = "";

    /**
     * 关键字
     */
    private String keyword="";

    /**
     * 关键词
     */
    private String otherkeyword = "";


    /**
     * 排序类型
     */
    private String sortType = "0";
    /**
     * 排序标识位
     */
    private String sortFlag = "1";

    /**
     * 搜索类型
     */
    private String searchType = "";


    /**
     * Leaves title and number unset, so getPageTitle and getPageTotal return empty strings for
     * this instance.
     */
    public static ArticleCollectionFragmentV2 newInstance(String type,String keyword,String otherkeyword,String searchType) {
        ArticleCollectionFragmentV2 collectionFragment = new ArticleCollectionFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("keyword", keyword);
        bundle.putString("otherkeyword", otherkeyword);
        bundle.putString("searchType", searchType);
        collectionFragment.setArguments(bundle);
        return collectionFragment;
    }
    /**
     * Also stores title and number, which only getPageTitle and getPageTotal read back.
     */
    public static ArticleCollectionFragmentV2 newInstance(String type,String keyword,String otherkeyword,String searchType,String title,String number) {
        ArticleCollectionFragmentV2 collectionFragment = new ArticleCollectionFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("keyword", keyword);
        bundle.putString("otherkeyword", otherkeyword);
        bundle.putString("searchType", searchType);
        bundle.putString("title", title);
        bundle.putString("number", number);
        collectionFragment.setArguments(bundle);
        return collectionFragment;
    }




    @Override
    protected void initViewsAndEvents() {
        // "type" must be non-null for the equals checks below. An unmatched value leaves
        // itemViewType at 0 and makes loadData send no request.
        type = getArguments().getString("type");
        keyword = getArguments().getString("keyword");
        otherkeyword = getArguments().getString("otherkeyword");
        searchType = getArguments().getString("searchType");

        multiStateView = $(R.id.multi_state_view);
        recycleView = $(R.id.recycle_view);
        if (type.equals(TYPE_ARTICLE)) {
            itemViewType = ComprehensiveAdapter.ITEMVIEWTYPE_INFORMATION;
        } else if (type.equals(TYPE_VIDEO)) {
            itemViewType = ComprehensiveAdapter.ITEMVIEWTYPE_CLASSROOM;
        } else if (type.equals(TYPE_CASE)) {
            itemViewType = ComprehensiveAdapter.ITEMVIEWTYPE_MAINTENANCETREASURE;
        }
        initRecycleView();
    }

    private void initRecycleView() {
        //可以改成占位图
        multiStateView.setEmptyView(R.drawable.parts_market_data_empty, "暂无数据");
        //可以改成断网的背景
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);

        // The retry button belongs to the error layout configured just above, so that call must
        // come first. Taps on it go to onClick.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(this);

        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ComprehensiveAdapter(mContext,itemViewType);


        // Always paging: the adapter reports the next page to onLoading, and the footer is shown
        // without text or an end listener.
        adapter.setComprehensivePagingLoadingListener(this);
        adapter.setDefault(false);
        adapter.showEndView(true);

        // Starts with the end flag off. classificationProcessing turns it on after an empty later
        // page, and retry and setSortOrder turn it off again.
        adapter.loadingEnd(false);

        recycleView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                try {
                    JZVideoPlayerStandard videoPlayerStandard = (JZVideoPlayerStandard) view.findViewById(R.id.videoplayer);
                    // Each detached row stops every video through the static releaseAllVideos
                    // before its own player is released. In a row without a player view the
                    // instance call throws, and the catch prints it.
                    JZVideoPlayerStandard.releaseAllVideos();
                    videoPlayerStandard.release();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        recycleView.setAdapter(adapter);
        // The first request goes out as soon as the views exist, not on first visibility.
        loadData(1);
    }

    /**
     * 加载数据
     */
    private void loadData(int currentPager) {
        // Only page 1 switches to the loading state, so appended pages keep the list visible.
        if (currentPager == 1) multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        //文章
        if (type.equals(TYPE_ARTICLE)) {
            // The search endpoint takes the tab as a code: article "1", video "2", case "3".
            simpleSearchForShopingV33("1", currentPager);
        } else if (type.equals(TYPE_VIDEO)) {
            simpleSearchForShopingV33("2", currentPager);
        } else if (type.equals(TYPE_CASE)) {
            simpleSearchForShopingV33("3", currentPager);
        }

    }


    private void simpleSearchForShopingV33(String type,int currentPager){
        // Keyword, other keyword and search type come unchanged from the arguments. The page is
        // sent as text with a fixed size of "20" and the current sort fields; for example, page 2
        // sends "2".
        PartsMarketRequestApi.simpleSearchForShopingV33(keyword, otherkeyword,type,currentPager + "",
                "20", sortType, sortFlag,searchType,new BaseRequestApi.ResponseMoldel<ComprehensiveModel>() {
                    @Override
                    public void onTokenFail() {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

                    }

                    @Override
                    public void onFailure(int code, String error) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

                    }

                    @Override
                    public void onSuccess(ComprehensiveModel data) {
                        // Content is set first and is replaced by empty on page 1 only when all
                        // three lists are empty. setData still runs, so the old data is replaced
                        // either way.
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                        if (currentPager == 1) {

                            if (data.getMaintenancelist().isEmpty() && data.getArticlelist().isEmpty() && data.getVideolist().isEmpty()) {
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            }
                            adapter.setData(data,currentPager);
                        } else {
                            // Pages after the first are merged into the adapter's data instead of
                            // replacing it.
                            classificationProcessing(data,currentPager);
                        }


                    }
                });
    }

    /**
     * 分类处理
     */
    private void classificationProcessing(ComprehensiveModel model,int currentPager) {

        // A later page with nothing in any list turns the end flag on. The merge still runs and
        // adds no items.
        if (model.getMaintenancelist().isEmpty() && model.getArticlelist().isEmpty() && model.getVideolist().isEmpty()) {
            adapter.loadingEnd(true);
        }
        // Only the list for this tab's type is merged. The new items are appended to the list from
        // adapter.getData(), and that list goes into the new model before setData. For example, 20
        // videos held plus 5 returned give 25.
        if (type.equals(TYPE_ARTICLE)) {

            ArrayList<ComprehensiveModel.ComprehensiveItemModel> comprehensiveItemModels = adapter.getData().getArticlelist();
            comprehensiveItemModels.addAll(model.getArticlelist());
            model.setArticlelist(comprehensiveItemModels);
            adapter.setData(model,currentPager);
        } else if (type.equals(TYPE_VIDEO)) {
            ArrayList<ComprehensiveModel.ComprehensiveItemModel> comprehensiveItemModels = adapter.getData().getVideolist();
            comprehensiveItemModels.addAll(model.getVideolist());
            model.setVideolist(comprehensiveItemModels);
            adapter.setData(model,currentPager);
        } else if (type.equals(TYPE_CASE)) {
            ArrayList<ComprehensiveModel.ComprehensiveItemModel> comprehensiveItemModels = adapter.getData().getMaintenancelist();
            comprehensiveItemModels.addAll(model.getMaintenancelist());
            model.setMaintenancelist(comprehensiveItemModels);
            adapter.setData(model,currentPager);
        }

    }


    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onFirstUserVisible() {

    }
    @Override
    protected void onUserInvisible() {
        // Hiding the tab releases the players in rows that are currently laid out.
        releasePlayer();
    }



    /**
     * 获取title
     */
    public String getPageTitle() {
        // Empty when the instance came from the four-argument factory.
        return getArguments().getString("title", "");
    }

    /**
     * 获取总数量
     */
    public String getPageTotal() {
        return getArguments().getString("number", "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_retry) {
            // Retry clears the end flag and reloads from page 1 with the loading state.
            adapter.loadingEnd(false);
            loadData(1);
        }
    }

    /**
     * 滚动到顶部
     */
    public void onRefreshRecyleViewInitialPosition() {

        // recycleView is null before initViewsAndEvents, so early calls do nothing.
        if (recycleView!=null){
            recycleView.scrollToPosition(0);
        }

    }

    @Override
    public void onEndClick() {
        if (type.equals(TYPE_ARTICLE)) {
            // Routes by type: articles and cases open web pages under BASE_SERVER_H5, and videos
            // open an ARouter path.
            PartsMarketLibManager.getLibListener().JumpActionWeb(mContext, BaseRequestConst.BASE_SERVER_H5 + "industryInformation/informationList.html", null);
        } else if (type.equals(TYPE_VIDEO)) {
            ARouter.getInstance().build("/ClassroomLib/MicroClassHomeActivity").navigation();
        } else if (type.equals(TYPE_CASE)) {
            PartsMarketLibManager.getLibListener().JumpActionWeb(mContext, BaseRequestConst.BASE_SERVER_H5 + "maintenance/maintenanceTreasure.html", null);
        }
    }

    @Override
    public void onLoading(int currentPager) {
        loadData(currentPager);
    }

    /**
     * 设置排序
     *
     * @param sortType 排序类型
     * @param sortFlag 排序标识位
     *
     */
    public void setSortOrder(String sortType, String sortFlag) {
        // adapter exists only after initRecycleView, so this must follow view setup. The new sort
        // values apply to all later requests, and the list restarts at page 1.
        this.sortType = sortType;
        this.sortFlag = sortFlag;
        adapter.loadingEnd(false);
        loadData(1);

    }


    /**
     * 释放页面中的视频播放器
     */
    public void releasePlayer() {
        if (recycleView != null) {
            try {
                // Walks the children the layout manager currently holds and calls releaseAllVideos
                // again before each row's own release. Any exception, such as a row without a
                // player view, stops the loop and is only printed.
                for (int i = 0; i < recycleView.getLayoutManager().getChildCount(); i++) {
                    JZVideoPlayerStandard videoplayer = (JZVideoPlayerStandard) recycleView.getLayoutManager().getChildAt(i).findViewById(R.id.videoplayer);
                    JZVideoPlayerStandard.releaseAllVideos();
                    videoplayer.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



}
