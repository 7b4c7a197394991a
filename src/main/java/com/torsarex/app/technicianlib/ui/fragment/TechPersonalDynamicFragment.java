/*
 * Shows one author's content of a single kind as a paged vertical list, with an optional
 * horizontal tag bar above it that filters the list. The kind is a type code from the arguments:
 * all, video, article, document or shop window. newInstance packs the arguments, and
 * initViewsAndEvents reads them and wires up the list adapter and pull-to-refresh. The first time
 * the fragment is shown, loadData(1) sends the request for that kind with the page, 20 items per
 * page, the kind's tag ID and the keyword. Each success updates the state view, the tag adapter
 * and the list; tag taps and refresh clear the list and restart it.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SubscribeDynamicListModel;
import com.torsarex.app.technicianlib.model.SubscribeDynamicModel;
import com.torsarex.app.technicianlib.model.SubscribeModel;
import com.torsarex.app.technicianlib.ui.adapter.SubscribeAuthorDynamicAdapter;
import com.torsarex.app.technicianlib.ui.adapter.TechLaberAdapter;
import com.torsarex.app.technicianlib.ui.widgets.TechSubscribeButton;
import com.torsarex.app.technicianlib.ui.widgets.recylerviewhelper.OnLoadMoreListener;
import com.torsarex.app.technicianlib.ui.widgets.recylerviewhelper.refresh.MyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/***
 * 个人动态
 */
public class TechPersonalDynamicFragment extends BaseLazyFragment {
    /**
     * mSubscribeUserId is sent only by the video and article requests; mSubscribeId is sent by the
     * all, document and shop window requests.
     */
    private String mSubscribeUserId, mSubscribeId;
    /**
     * loadData also treats 4 as documents and 5 as shop window items; any other value sends no
     * request at all.
     */
    private int mDynamicType; //等于0为视频   1为文章  -1为全部
    private RecyclerView techDynamicRecylerView;
    private SubscribeAuthorDynamicAdapter subscribeAuthorDynamicAdapter;
    /**
     * Page size sent with every request, so with a page count of 4 the server holds at most 80
     * items for that query.
     */
    private int countPerPage=20;
    private MultiStateView msvView;
    private SubscribeModel subscribeModel;
    private NestedScrollView nestScroll;
    private MyRefreshLayout srl_home_refresh;
    /**
     * Sent with every request; it becomes the empty string when the argument is the literal text
     * "null", which also selects tag-bar mode.
     */
    private String keyWord ="";
    private RecyclerView tv_tab_list;//文章标签
    private TechLaberAdapter laberAdapter;
    /**
     * Tag ID for the all-content request. It starts as "-1", becomes empty in keyword mode and is
     * replaced by whatever tag the user taps.
     */
    private String tagIdAll = "-1"; //标签ID
    /**
     * Each kind has its own tag adapter; because mDynamicType never changes after init, only the
     * adapter for that kind is ever created and attached to tv_tab_list.
     */
    private TechLaberAdapter laberAdapterVideo;
    private TechLaberAdapter laberAdapterArticle;
    private TechLaberAdapter laberAdapterShop;
    private TechLaberAdapter laberAdapterDynamic;
    private RelativeLayout rl_root_view_layout;
    /**
     * Per-kind tag IDs follow the same rules as tagIdAll. Each loader reads only its own ID, so
     * tapping a tag affects only the list of the current kind.
     */
    private String tagIdVideo="-1";
    private String tagIdAriticle="-1";
    private String tagIdDocument="-1";
    private String tagIdSubscribe="-1";
    /**
     * Only passed on to the list adapter and to every tag adapter; this class does not branch on
     * it.
     */
    private int flag = 0;
    /**
     * Handed to the list adapter's constructor as its data list; after that the fragment changes
     * the items only through adapter calls.
     */
    private List<SubscribeDynamicModel> mList = new ArrayList<>();

    /**
     * The argument keys here must match the reads in initViewsAndEvents. Passing the text "null"
     * as keyWord turns on tag-bar mode, and the model must be Serializable because it is stored
     * with putSerializable.
     */
    public static TechPersonalDynamicFragment newInstance(String subscribeUserId, String subscribeId, int type,SubscribeModel subscribeModel,String keyWord,int flag) {
        TechPersonalDynamicFragment fragment = new TechPersonalDynamicFragment();
        Bundle args = new Bundle();
        args.putString("subscribeUserId", subscribeUserId);
        args.putString("subscribeId", subscribeId);
        args.putString("keyWord", keyWord);
        args.putInt("dynamicType", type);
        args.putInt("flag", flag);
        args.putSerializable("model", subscribeModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_tech_personal_dynamic_layout;
    }

    /**
     * Page 1 is requested only from this hook. The other two visibility hooks are empty, so coming
     * back to the fragment does not fetch again.
     */
    @Override
    protected void onFirstUserVisible() {
        loadData(1);
    }

    @Override
    protected void onUserVisible() {

    }


    @Override
    protected void onUserInvisible() {

    }

    /**
     * Only page 1 sets view state 3 before the request. Later pages skip this, so the items
     * already shown stay on screen while more are appended.
     */
    private void loadData(int page) {
        if (page == 1) {
            msvView.setViewState(3);
        }
        // Picks the request from the fixed type code; the video and article paths key on the user
        // ID, the others on the subscribe ID.
        if (mDynamicType == -1) { //全部
            loadAllDynamicData(page);
        } else if (mDynamicType == 0) { //视频
            loadVideoBySubscribeId(page);
        } else if (mDynamicType == 1) { //文章
            loadArticleInforByUserId(page);
        } else if(mDynamicType == 4){ //文档
            loadAllDocumentData(page);
        } else if(mDynamicType==5){ //店铺橱窗
            loadSubscribeShopWindow(page);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // getArguments() must be non-null here, which holds when the fragment is built through
        // newInstance.
        mDynamicType = getArguments().getInt("dynamicType");
        mSubscribeId = getArguments().getString("subscribeId");
        mSubscribeUserId = getArguments().getString("subscribeUserId");
        mSubscribeUserId = getArguments().getString("subscribeUserId");
        subscribeModel = (SubscribeModel) getArguments().getSerializable("model");
        flag = (int) getArguments().getInt("flag");
        techDynamicRecylerView = $(R.id.tech_dynamic_recyler_view);
        tv_tab_list = $(R.id.tv_tab_list);
        msvView = $(R.id.msv_view);
        nestScroll = $(R.id.nest_scroll);
        srl_home_refresh = $(R.id.srl_home_refresh);
        rl_root_view_layout = $(R.id.rl_root_view_layout);

        // The content list scrolls vertically and the tag row scrolls horizontally; each needs its
        // own layout manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        techDynamicRecylerView.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        tv_tab_list.setLayoutManager(linearLayoutManager1);
        // The adapter receives mList and flag. Its item-click callbacks are empty, so taps on
        // items and on subscribe buttons do nothing in this fragment.
        subscribeAuthorDynamicAdapter = new SubscribeAuthorDynamicAdapter(mContext, mList, flag, new SubscribeAuthorDynamicAdapter.delegateSubscribeAuthorDynamicAdapter() {
            @Override
            public void onSubscribeAuthorItemClick(SubscribeDynamicModel subscribeDynamicModel) {

            }

            @Override
            public void onSubscribeAuthorSubscribeItemClick(TechSubscribeButton techSubscribeButton, SubscribeDynamicModel subscribeDynamicModel) {

            }
        });
        subscribeAuthorDynamicAdapter.setSubscribeModel(subscribeModel);
        subscribeAuthorDynamicAdapter.setTypeWrapper(1, mDynamicType);
        // Besides the first load and the retry buttons, this callback is the only caller of
        // loadData; the adapter chooses the page number it passes.
        subscribeAuthorDynamicAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean hasMore, int page) {
                loadData(page);
            }
        });

        techDynamicRecylerView.setAdapter(subscribeAuthorDynamicAdapter);
        subscribeAuthorDynamicAdapter.notifyDataSetChanged();
        //动态的标签;
        keyWord = getArguments().getString("keyWord");
        // Example: keyWord "null" shows the tag bar, clears the keyword and disables
        // pull-to-refresh; keyWord "oil" hides the tag bar, sets every tag ID to empty, installs
        // the loading layout and enables refresh.
        if(keyWord.equals("null")){
            tv_tab_list.setVisibility(View.VISIBLE);
            keyWord = "";
            srl_home_refresh.setEnabled(false);
        }else{
            tv_tab_list.setVisibility(View.GONE);
            tagIdAll = "";
            tagIdVideo = "";
            tagIdAriticle = "";
            tagIdDocument="";
            tagIdSubscribe="";
            // Only keyword mode swaps in this layout for the loading state; tag mode keeps the
            // state view's default loading view.
            msvView.setViewForState(R.layout.layout_view_loading, MultiStateView.VIEW_STATE_LOADING);
            srl_home_refresh.setEnabled(true);
        }
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        // Refresh does not call loadData itself. It clears the list, asks the adapter to start
        // again from page 1 and shows the loading state. The spinner is stopped after a fixed 600
        // ms whether or not the response has arrived.
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                subscribeAuthorDynamicAdapter.clearList();
                subscribeAuthorDynamicAdapter.loadingStart(1);
                msvView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        srl_home_refresh.setRefreshing(false);
                    }
                }, 600);
            }
        });
        Log.e("tag","tag"+keyWord);
    }

    /**
     * 全部动态
     *
     * @param page
     */

    private void loadAllDynamicData(final int page) {
        // The all-content request sends page, page size, subscribe ID, tag ID and keyword; its
        // items come from getList().
        TechnicianRequestApi.getSubscribeDynamicAllList(page, countPerPage, mSubscribeId,tagIdAll ,keyWord, new BaseRequestApi.ResponseMoldel<SubscribeDynamicListModel>() {
            @Override
            public void onSuccess(SubscribeDynamicListModel subscribeDynamicListModel) {
                // The empty state is chosen only for an empty page 1. For example, page 3 coming
                // back with 0 items still shows content. nestScroll is visible only while the
                // empty state is shown.
                if (page == 1 && subscribeDynamicListModel.getList().size() <= 0) {
                    msvView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    nestScroll.setVisibility(View.VISIBLE);
                } else {
                    msvView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    nestScroll.setVisibility(View.GONE);
                }
                // The adapter is created from the first response's tags and the current tag ID,
                // then only refreshed with setList on later pages, so the tag bar keeps its
                // adapter.
                if(laberAdapter == null){
                    laberAdapter = new TechLaberAdapter(mContext,subscribeDynamicListModel.getTagList(),tagIdAll,flag);
                    tv_tab_list.setAdapter(laberAdapter);
                }else{
                    laberAdapter.setList(subscribeDynamicListModel.getTagList());
                }
                // The tag bar is shown when the response has tags and hidden when it has none; a
                // null tag list leaves its visibility as it was.
                if(subscribeDynamicListModel!=null&&subscribeDynamicListModel.getTagList()!=null){
                    if(subscribeDynamicListModel.getTagList().size()>0){
                        tv_tab_list.setVisibility(View.VISIBLE);
                    }else{
                        tv_tab_list.setVisibility(View.GONE);
                    }
                }

                // A new listener replaces the old one after every success, so each tap always
                // changes this fragment's current tagIdAll.
                laberAdapter.setTechnicianCallBackListener(new TechLaberAdapter.TechnicianCallBackListener(){
                    @Override
                    public void onClickCallBack(int position, String tag) {
                        // The tag is stored before the list restarts, so the page-1 request that
                        // follows sends the new tag.
                        tagIdAll = tag;
                        subscribeAuthorDynamicAdapter.clearList();
                        subscribeAuthorDynamicAdapter.loadingStart(1);
                        msvView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    }
                });

                // Hands over the items and the server's page count; the adapter uses them for
                // appending and for deciding on further load-more calls.
                subscribeAuthorDynamicAdapter.loadingSuccess(subscribeDynamicListModel.getList(), subscribeDynamicListModel.getPageCount(), false);
            }
            @Override
            public void onFailure(int i, String s) {
                // Shows the error view and points its retry button at this loader's page, so a
                // failed page 2 is asked for again as page 2.
                msvView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                msvView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(page);
                    }
                });
            }
            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 全部动态的文档
     *
     * @param page
     */
    private void loadAllDocumentData(final int page){
        // Document flow, same as the all-content flow, but it reads getSubscribeDocumentList() and
        // uses tagIdDocument with laberAdapterDynamic.
        TechnicianRequestApi.getSubscribeDocumentListBySubscribeIdPage(mSubscribeId,page,countPerPage,tagIdDocument,keyWord,new BaseRequestApi.ResponseMoldel<SubscribeDynamicListModel>(){
            @Override
            public void onSuccess(SubscribeDynamicListModel subscribeDynamicListModel) {
                // Empty only when page 1 has no documents; the tag bar is still updated afterwards
                // either way.
                if (page == 1 && subscribeDynamicListModel.getSubscribeDocumentList().size() <= 0) {
                    msvView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    nestScroll.setVisibility(View.VISIBLE);
                } else {
                    msvView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    nestScroll.setVisibility(View.GONE);

                }

                if (laberAdapterDynamic == null) {
                    laberAdapterDynamic = new TechLaberAdapter(mContext, subscribeDynamicListModel.getTagList(),tagIdDocument,flag);
                    tv_tab_list.setAdapter(laberAdapterDynamic);
                } else {
                    laberAdapterDynamic.setList(subscribeDynamicListModel.getTagList());
                }
                if(subscribeDynamicListModel!=null&&subscribeDynamicListModel.getTagList()!=null){
                    if(subscribeDynamicListModel.getTagList().size()>0){
                        tv_tab_list.setVisibility(View.VISIBLE);
                    }else{
                        tv_tab_list.setVisibility(View.GONE);
                    }
                }


                laberAdapterDynamic.setTechnicianCallBackListener(new TechLaberAdapter.TechnicianCallBackListener() {
                    @Override
                    public void onClickCallBack(int position, String tag) {
                        // Stores the chosen document tag before restarting, so the page-1 request
                        // carries it.
                        tagIdDocument = tag;
                        subscribeAuthorDynamicAdapter.clearList();
                        subscribeAuthorDynamicAdapter.loadingStart(1);
                        msvView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    }
                });

                subscribeAuthorDynamicAdapter.loadingSuccess(subscribeDynamicListModel.getSubscribeDocumentList(), subscribeDynamicListModel.getPageCount(), false);
            }
            @Override
            public void onFailure(int i, String s) {
                msvView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                msvView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retries the same page that failed.
                        loadData(page);
                    }
                });
            }
            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 全部及动态的店铺橱窗
     *
     * @param page
     */
    private void loadSubscribeShopWindow(final int page){
        // Shop window flow, same as the document flow, but it reads getSubscribeShopwindowList()
        // and uses tagIdSubscribe with laberAdapterShop.
        TechnicianRequestApi.getSubscribeShopwindowListBySubscribeIdPage(mSubscribeId,page,countPerPage,tagIdSubscribe,keyWord,new BaseRequestApi.ResponseMoldel<SubscribeDynamicListModel>(){
            @Override
            public void onSuccess(SubscribeDynamicListModel subscribeDynamicListModel) {

                if (page == 1 && subscribeDynamicListModel.getSubscribeShopwindowList().size() <= 0) {
                    msvView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    nestScroll.setVisibility(View.VISIBLE);
                } else {
                    msvView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    nestScroll.setVisibility(View.GONE);

                }

                if (laberAdapterShop == null) {
                    laberAdapterShop = new TechLaberAdapter(mContext, subscribeDynamicListModel.getTagList(),tagIdSubscribe,flag);
                    tv_tab_list.setAdapter(laberAdapterShop);
                } else {
                    laberAdapterShop.setList(subscribeDynamicListModel.getTagList());
                }
                if(subscribeDynamicListModel!=null&&subscribeDynamicListModel.getTagList()!=null){
                    if(subscribeDynamicListModel.getTagList().size()>0){
                        tv_tab_list.setVisibility(View.VISIBLE);
                    }else{
                        tv_tab_list.setVisibility(View.GONE);
                    }
                }

                laberAdapterShop.setTechnicianCallBackListener(new TechLaberAdapter.TechnicianCallBackListener() {
                    @Override
                    public void onClickCallBack(int position, String tag) {
                        // Stores the chosen shop window tag before restarting the list from page
                        // 1.
                        tagIdSubscribe = tag;
                        subscribeAuthorDynamicAdapter.clearList();
                        subscribeAuthorDynamicAdapter.loadingStart(1);
                        msvView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    }
                });

                subscribeAuthorDynamicAdapter.loadingSuccess(subscribeDynamicListModel.getSubscribeShopwindowList(), subscribeDynamicListModel.getPageCount(), false);
            }

            @Override
            public void onFailure(int i, String s) {
                msvView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                msvView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retries the same page that failed.
                        loadData(page);
                    }
                });
            }

            @Override
            public void onTokenFail() {
            }
        });
    }
    /**
     * 视频--
     *
     * @param page
     */
    private void loadVideoBySubscribeId(final int page) {
        // The video request is keyed by the subscribed user's ID, not the subscribe ID, and its
        // items come from getVideoList().
        TechnicianRequestApi.getVideoListBysubscribeUserId(mSubscribeUserId, page,countPerPage,tagIdVideo,keyWord, new BaseRequestApi.ResponseMoldel<SubscribeDynamicListModel>() {
            @Override
            public void onSuccess(SubscribeDynamicListModel subscribeDynamicListModel) {
               // An empty page 1 shows the empty state; any other result, including an empty later
               // page, shows content.
               if (page == 1 && subscribeDynamicListModel.getVideoList().size() <= 0) {
                    msvView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    nestScroll.setVisibility(View.VISIBLE);
                } else {
                    msvView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    nestScroll.setVisibility(View.GONE);
                }
                if (laberAdapterVideo == null) {
                    laberAdapterVideo = new TechLaberAdapter(mContext, subscribeDynamicListModel.getTagList(),tagIdVideo,flag);
                    tv_tab_list.setAdapter(laberAdapterVideo);
                } else {
                    laberAdapterVideo.setList(subscribeDynamicListModel.getTagList());
                }
                if(subscribeDynamicListModel!=null&&subscribeDynamicListModel.getTagList()!=null){
                    if(subscribeDynamicListModel.getTagList().size()>0){
                        tv_tab_list.setVisibility(View.VISIBLE);
                    }else{
                        tv_tab_list.setVisibility(View.GONE);
                    }
                }
                laberAdapterVideo.setTechnicianCallBackListener(new TechLaberAdapter.TechnicianCallBackListener() {
                    @Override
                    public void onClickCallBack(int position, String tag) {
                        // Stores the chosen video tag before restarting, so the next request is
                        // filtered by it.
                        tagIdVideo = tag;
                        subscribeAuthorDynamicAdapter.clearList();
                        subscribeAuthorDynamicAdapter.loadingStart(1);
                        msvView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    }
                });

                subscribeAuthorDynamicAdapter.loadingSuccess(subscribeDynamicListModel.getVideoList(), subscribeDynamicListModel.getPageCount(), false);

            }

            @Override
            public void onFailure(int i, String s) {
                msvView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                msvView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the all, document and shop window loaders, retry here always asks
                        // for page 1 whatever page failed.
                        loadData(1);
                    }
                });
            }
            @Override
            public void onTokenFail() {
            }
        });
    }

    /***
     * 文章
     */
    private void loadArticleInforByUserId(final int page) {
        // The article request takes its arguments in a different order: user ID, page, tag,
        // keyword, then page size.
        TechnicianRequestApi.getArticleInfoListByUser(mSubscribeUserId,page,tagIdAriticle,keyWord,countPerPage,new BaseRequestApi.ResponseMoldel<SubscribeDynamicListModel>() {
            @Override
            public void onSuccess(SubscribeDynamicListModel articleInfo) {
                // Article items arrive through getList(), the same getter the all-content flow
                // uses.
                if (page == 1 && articleInfo.getList().size() <= 0) {
                    msvView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    nestScroll.setVisibility(View.VISIBLE);
                } else {
                    msvView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    nestScroll.setVisibility(View.GONE);

                }

                if (laberAdapterArticle == null) {
                    laberAdapterArticle = new TechLaberAdapter(mContext, articleInfo.getTagList(),tagIdAriticle,flag);
                    tv_tab_list.setAdapter(laberAdapterArticle);
                } else {
                    laberAdapterArticle.setList(articleInfo.getTagList());
                }

                if(articleInfo!=null&&articleInfo.getTagList()!=null){
                    if(articleInfo.getTagList().size()>0){
                        tv_tab_list.setVisibility(View.VISIBLE);
                    }else{
                        tv_tab_list.setVisibility(View.GONE);
                    }
                }
                laberAdapterArticle.setTechnicianCallBackListener(new TechLaberAdapter.TechnicianCallBackListener() {
                    @Override
                    public void onClickCallBack(int position, String tag) {
                        // Stores the chosen article tag before the list restarts from page 1.
                        tagIdAriticle = tag;
                        subscribeAuthorDynamicAdapter.clearList();
                        subscribeAuthorDynamicAdapter.loadingStart(1);
                        msvView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    }
                });

                subscribeAuthorDynamicAdapter.loadingSuccess(articleInfo.getList(), articleInfo.getPageCount(), false);
            }



            @Override
            public void onFailure(int i, String s) {
                msvView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                msvView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry asks for page 1 again, whichever page failed.
                        loadData(1);
                    }
                });
            }
            @Override
            public void onTokenFail() {
            }
        });
    }

}
