/*
 * Shows one tab of a combined list of articles, videos or repair cases in a RecyclerView, and
 * switches a MultiStateView between loading, content, empty and error. The arguments bundle fixes
 * the tab's type and whether it pages. initViewsAndEvents reads them and picks the adapter's row
 * type and footer text, then initRecycleView builds the adapter and requests page 1. Without
 * paging, one fixed list is fetched and the footer links to the full section. With paging, the
 * adapter asks for further pages through onLoading, and each later page is appended to the list
 * the adapter already holds.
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
import com.torsarex.app.partsmarketlib.model.ModelParamsModel;
import com.torsarex.app.partsmarketlib.ui.adapter.ComprehensiveAdapter;

import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayerStandard;

import java.util.ArrayList;

/**
 * 综合页面的tablayout共用fragment
 */
public class ArticleCollectionFragment extends BaseLazyFragment implements View.OnClickListener, ComprehensiveAdapter.ComprehensiveEndListener,ComprehensiveAdapter.ComprehensivePagingLoadingListener {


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

        // Removing the support fragments key means the support fragment manager finds no saved
        // child-fragment state, so nothing is restored from it when the fragment is recreated.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_article_collection;
    }


    /**
     * 参数类型
     */
    private String paramsType = "";
    /**
     * 参数对象
     */
    private ModelParamsModel paramsModel;

    /**
     * viewItem holder类型
     */
    private int itemViewType;
    /**
     * 加载类型
     */
    private String type = "";
    /**
     * 底部文字
     */
    private String endstr = "";
    /**
     * Comes from the "paging" argument and defaults to false. It decides between one fixed request
     * per type and paged requests through getListWithShoping.
     */
    private boolean paging = false;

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
     * Builds a non-paging instance. "paging" is never put, so initViewsAndEvents reads false. No
     * params model, params type or search type is stored either.
     */
    public static ArticleCollectionFragment newInstance(String type, String title, String totlaCount) {
        ArticleCollectionFragment collectionFragment = new ArticleCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("title", title);
        bundle.putString("number", totlaCount);
        collectionFragment.setArguments(bundle);
        return collectionFragment;
    }

    /**
     * The params model, params type and search type stored here are forwarded to
     * getListWithShoping only when paging is true. Title and number are read back only by
     * getPageTitle and getPageTotal.
     */
    public static ArticleCollectionFragment newInstance(boolean paging, String type, String title, String totlaCount, ModelParamsModel paramsModel, String paramsType, String searchType) {
        ArticleCollectionFragment collectionFragment = new ArticleCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("paging", paging);
        bundle.putString("type", type);
        bundle.putString("title", title);
        bundle.putString("number", totlaCount);
        bundle.putSerializable("paramsModel", paramsModel);
        bundle.putString("paramsType", paramsType);
        bundle.putString("searchType", searchType);
        collectionFragment.setArguments(bundle);
        return collectionFragment;
    }




    @Override
    protected void initViewsAndEvents() {
        // The "type" argument must be non-null, because equals is called on it below. A value
        // matching none of the three constants leaves itemViewType at 0 and endstr empty, and
        // loadData then sends no request.
        paging=getArguments().getBoolean("paging",false);
        type = getArguments().getString("type");
        paramsType = getArguments().getString("paramsType");
        paramsModel = (ModelParamsModel) getArguments().getSerializable("paramsModel");
        searchType = getArguments().getString("searchType");

        multiStateView = $(R.id.multi_state_view);
        recycleView = $(R.id.recycle_view);
        if (type.equals(TYPE_ARTICLE)) {
            itemViewType = ComprehensiveAdapter.ITEMVIEWTYPE_INFORMATION;
            endstr = "前往 行业资讯 查看更多文章";
        } else if (type.equals(TYPE_VIDEO)) {
            itemViewType = ComprehensiveAdapter.ITEMVIEWTYPE_CLASSROOM;
            endstr = "前往 微课堂 查看更多视频";
        } else if (type.equals(TYPE_CASE)) {
            itemViewType = ComprehensiveAdapter.ITEMVIEWTYPE_MAINTENANCETREASURE;
            endstr = "前往 维修宝 查看更多案例";
        }
        initRecycleView();
    }

    private void initRecycleView() {
        //可以改成占位图
        multiStateView.setEmptyView(R.drawable.parts_market_data_empty, "暂无数据");
        //可以改成断网的背景
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);

        // The retry button sits inside the error layout set just above, so setErrorView must run
        // before this lookup. Taps on it reach onClick.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(this);

        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ComprehensiveAdapter(mContext,itemViewType);


        // Non-paging mode shows endstr in the footer and sends footer taps to onEndClick. Paging
        // mode has the adapter report the next page number to onLoading and shows the footer
        // without text.
        if (!paging){
            adapter.showEndView(true, R.layout.layout_end_view, endstr).setComprehensiveEndListener(this);
            adapter.setDefault(false);
        }else {
            adapter.setComprehensivePagingLoadingListener(this);
            adapter.setDefault(false);
            adapter.showEndView(true);

        }

        // Starts with the end flag off. classificationProcessing turns it on once a later page
        // returns no items, and retry and setSortOrder turn it off again.
        adapter.loadingEnd(false);

        recycleView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                try {
                    JZVideoPlayerStandard videoPlayerStandard = (JZVideoPlayerStandard) view.findViewById(R.id.videoplayer);
                    // This runs for every detached row: only the row's own player is released.
                    // In a row without a videoplayer view, findViewById gives null and release
                    // throws. The catch logs it.
                    videoPlayerStandard.release();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        recycleView.setAdapter(adapter);
        // Page 1 is requested as soon as the views are built, not on first visibility, since
        // onFirstUserVisible is empty.
        loadData(1);
    }

    /**
     * 加载数据
     */
    private void loadData(int currentPager) {
        // Only page 1 shows the loading state, so appended pages keep the current list on screen.
        // Non-paging requests ignore currentPager.
        if (currentPager == 1) multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        //文章
        if (type.equals(TYPE_ARTICLE)) {
            if (!paging){
                getTopArticleListV30();
            }else {
                getListWithShoping(TYPE_ARTICLE, currentPager);
            }
        } else if (type.equals(TYPE_VIDEO)) {
            if (!paging){
                getHomeRecommendListV30();
            }else {
                getListWithShoping(TYPE_VIDEO, currentPager);
            }
        } else if (type.equals(TYPE_CASE)) {
            if (!paging){
                getMaintenancetreasureListV30();
            }else {
                getListWithShoping(TYPE_CASE, currentPager);
            }
        }

    }

    /**
     * 获取文章数据
     */
    private void getTopArticleListV30() {
        PartsMarketRequestApi.getTopArticleListV30(new BaseRequestApi.ResponseMoldel<ComprehensiveModel>() {

            @Override
            public void onTokenFail() {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onFailure(int code, String error) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(ComprehensiveModel model) {

                // Only the article list decides emptiness here. A non-empty result replaces the
                // adapter data with the whole model, with no page number.
                if (model.getArticlelist().isEmpty()) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    return;
                }
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                adapter.setData(model);

            }
        });
    }


    /**
     * 维修宝数据
     */
    private void getMaintenancetreasureListV30() {
        PartsMarketRequestApi.getMaintenancetreasureListV30(new BaseRequestApi.ResponseMoldel<ComprehensiveModel>() {

            @Override
            public void onTokenFail() {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

            }

            @Override
            public void onFailure(int code, String error) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

            }

            @Override
            public void onSuccess(ComprehensiveModel model) {


                // Emptiness is judged by the repair-case list alone, the same way as for articles.
                if (model.getMaintenancelist().isEmpty()) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    return;
                }
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                adapter.setData(model);
            }
        });
    }

    /**
     * 推荐列表数据
     */
    private void getHomeRecommendListV30() {
        PartsMarketRequestApi.getHomeRecommendListV30(new BaseRequestApi.ResponseMoldel<ComprehensiveModel>() {

            @Override
            public void onTokenFail() {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

            }

            @Override
            public void onFailure(int code, String error) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

            }

            @Override
            public void onSuccess(ComprehensiveModel model) {
                // Emptiness is judged by the video list alone.
                if (model.getVideolist().isEmpty()) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    return;
                }
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                adapter.setData(model);
            }
        });
    }





    private void getListWithShoping(String type, int currentPager) {

        // The page number is sent as text with a fixed page size of "20" and the current sort
        // fields. For example, page 3 after setSortOrder("2", "0") sends "3", "20", "2", "0".
        PartsMarketRequestApi.getListWithShoping(type, paramsType, paramsModel, currentPager+"", "20", sortType, sortFlag,searchType, new BaseRequestApi.ResponseMoldel<ComprehensiveModel>() {
            @Override
            public void onTokenFail() {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

            }

            @Override
            public void onFailure(int code, String error) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

            }

            @Override
            public void onSuccess(ComprehensiveModel model) {
                // The content state is set first and is overridden with empty on page 1 only when
                // all three lists are empty. setData runs in both cases, so the adapter's data is
                // replaced even when nothing came back.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                if (currentPager == 1) {

                    if (model.getMaintenancelist().isEmpty() && model.getArticlelist().isEmpty() && model.getVideolist().isEmpty()) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }
                    adapter.setData(model,currentPager);
                } else {
                    // Pages after the first are merged into the existing data instead of replacing
                    // it.
                    classificationProcessing(model,currentPager);
                }
            }
        });

    }

    /**
     * 分类处理
     */
    private void classificationProcessing(ComprehensiveModel model,int currentPager) {

        // A later page with no items in any list marks the end of loading. The merge below still
        // runs and adds nothing.
        if (model.getMaintenancelist().isEmpty() && model.getArticlelist().isEmpty() && model.getVideolist().isEmpty()) {
            adapter.loadingEnd(true);
        }
        // Only the list matching this tab's type is merged. New items are appended to the list
        // from adapter.getData(), and that list is put into the new model and handed back with the
        // page number. For example, 20 held items plus a 20-item page 2 give 40.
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
        // Hiding the tab stops playback in the rows that are currently laid out.
        releasePlayer();
    }



    /**
     * 获取title
     */
    public String getPageTitle() {
        // Returns an empty string when the argument is absent.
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
            // Retry clears the end flag and restarts from page 1, with the loading state shown.
            adapter.loadingEnd(false);
            loadData(1);
        }
    }

    /**
     * 滚动到顶部
     */
    public void onRefreshRecyleViewInitialPosition() {

        // recycleView is null until initViewsAndEvents runs, so a call before that does nothing.
        if (recycleView!=null){
            recycleView.scrollToPosition(0);
        }

    }

    @Override
    public void onEndClick() {
        // The adapter calls this only in non-paging mode. Articles and cases open web pages under
        // BASE_SERVER_H5, and videos open an ARouter path.
        if (type.equals(TYPE_ARTICLE)) {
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
        // adapter is created in initRecycleView, so this must be called after the views are set
        // up. The new sort values apply to every later request, and the list restarts from page 1.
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
                // Walks only the children the layout manager currently holds. releaseAllVideos
                // runs again for each row before that row's own player is released. Any exception,
                // including a row without a player view, ends the loop and is only printed.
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
