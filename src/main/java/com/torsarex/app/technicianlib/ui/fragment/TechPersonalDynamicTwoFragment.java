/*
 * Shows one subscription's feed of a single fixed kind (all items, videos, articles, documents or
 * shop-window entries) as a paged vertical list under a horizontal row of tag filters. The kind,
 * ids, model and keyword are put into the arguments by newInstance and read back in
 * initViewsAndEvents. The first page is requested from onFirstUserVisible; after that, the
 * adapter's load-more callback, the retry button and a search event call loadData with a page
 * number. loadData picks one loader by mDynamicType. Each loader sends the page size, its kind's
 * tag field and keyWord, then updates the MultiStateView, fills that kind's tag adapter and hands
 * the page to the shared list adapter.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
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

public class TechPersonalDynamicTwoFragment extends BaseLazyFragment {

    /**
     * Host activity callback, assigned in onAttach; only the all-items loader calls it, after each
     * successful page.
     */
    OnFragmentInteractionListener mListener;
    private RecyclerView techDynamicRecylerView;
    private RecyclerView tv_tab_list;
    private SubscribeAuthorDynamicAdapter subscribeAuthorDynamicAdapter;
    private TechLaberAdapter laberAdapter;
    /**
     * Each kind keeps its own tag adapter and tag field. Because mDynamicType never changes after
     * setup, only one of these adapters is ever created in a given instance.
     */
    private TechLaberAdapter laberAdapterVideo;
    private TechLaberAdapter laberAdapterArticle;
    private TechLaberAdapter laberAdapterDynamic;
    private TechLaberAdapter laberAdapterShop;
    /**
     * Page size sent with every request, so page 3 asks the server for items 41 to 60.
     */
    private int countPerPage = 20;
    private MultiStateView msvView;
    private NestedScrollView nestScroll;
    /**
     * Chooses the loader in loadData: -1 all, 0 video, 1 article, 4 document, 5 shop window. Any
     * other value sends no request.
     */
    private int mDynamicType;
    private String mSubscribeId;//订阅ID
    private String mSubscribeUserId;//用户的ID
    private String keyWord ="";//搜索关键字
    /**
     * The tag fields start at "-1" and keep it while browsing. In search mode initViewsAndEvents
     * sets all of them to "", so requests carry an empty tag instead.
     */
    private String tagIdAll = "-1";//默认的标签
    private MyRefreshLayout srl_home_refresh;
    private String tagIdVideo = "-1";//默认的视频标签

    private String tagIdAriticle = "-1";//文章的标签
    private String tagIdDocument = "-1";//文档的标签
    private String tagIdSubscribe = "-1";//橱窗的标签


    /**
     * Passed to the list adapter's constructor. The refresh and tag handlers clear the list
     * through the adapter's getList, not through this field.
     */
    private List<SubscribeDynamicModel> mList = new ArrayList<>();
    private SubscribeModel subscribeModel;

    /**
     * Attaching to a host that does not implement OnFragmentInteractionListener throws here, so
     * the host must implement it before this fragment is added.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * The bundle keys must match the ones read in initViewsAndEvents. Pass the literal string
     * "null" as keyWord for normal browsing; any other string puts the fragment in search mode.
     */
    public static TechPersonalDynamicTwoFragment newInstance(String subscribeUserId, String subscribeId, int dynamicType, SubscribeModel model, String keyWord) {
        TechPersonalDynamicTwoFragment fragment = new TechPersonalDynamicTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subscribeUserId", subscribeUserId);
        bundle.putString("subscribeId", subscribeId);
        bundle.putString("keyWord", keyWord);
        bundle.putInt("dynamicType", dynamicType);
        bundle.putSerializable("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_tech_personal_dynamic_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // Arguments are read here rather than in onCreate, so a fragment built without newInstance
        // fails at this point.
        mDynamicType = getArguments().getInt("dynamicType");
        mSubscribeId = getArguments().getString("subscribeId");
        mSubscribeUserId = getArguments().getString("subscribeUserId");
        subscribeModel = (SubscribeModel) getArguments().getSerializable("model");
        techDynamicRecylerView = $(R.id.tech_dynamic_recyler_view);
        tv_tab_list = $(R.id.tv_tab_list);
        msvView = $(R.id.msv_view);
        nestScroll = $(R.id.nest_scroll);
        //下拉刷新
        srl_home_refresh = $(R.id.srl_home_refresh);

        // The content list scrolls vertically while the tag row below uses a horizontal manager,
        // so the two lists need separate layout managers.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        techDynamicRecylerView.setLayoutManager(manager);

        LinearLayoutManager managerTab = new LinearLayoutManager(mContext);
        managerTab.setOrientation(OrientationHelper.HORIZONTAL);
        tv_tab_list.setLayoutManager(managerTab);
        // Both item callbacks are left empty, so taps on list rows and on their subscribe buttons
        // do nothing here.
        subscribeAuthorDynamicAdapter = new SubscribeAuthorDynamicAdapter(mContext, mList, new SubscribeAuthorDynamicAdapter.delegateSubscribeAuthorDynamicAdapter() {
            @Override
            public void onSubscribeAuthorItemClick(SubscribeDynamicModel model) {

            }

            @Override
            public void onSubscribeAuthorSubscribeItemClick(TechSubscribeButton view, SubscribeDynamicModel item) {

            }
        });
        subscribeAuthorDynamicAdapter.setSubscribeModel(subscribeModel);
        subscribeAuthorDynamicAdapter.setTypeWrapper(1, mDynamicType);
        // The adapter reports the page it wants next; loadData shows the full-screen loading state
        // only when that page is 1.
        subscribeAuthorDynamicAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isReload, int pageIndex) {
                loadData(pageIndex);
            }
        });
        techDynamicRecylerView.setAdapter(subscribeAuthorDynamicAdapter);
        subscribeAuthorDynamicAdapter.notifyDataSetChanged();
        //获取关键字
        keyWord = getArguments().getString("keyWord");
        // Mode switch. The literal "null" means browsing: tags shown, keyWord emptied, swipe
        // refresh disabled, and requests send tag "-1". Any other keyword, for example "pump",
        // hides the tag row, blanks every tag field and enables pull-to-refresh, so the first
        // request sends keyWord "pump" with tag "".
        if (keyWord.equals("null")) {
            tv_tab_list.setVisibility(View.VISIBLE);
            keyWord = "";
            srl_home_refresh.setEnabled(false);
        } else {
            tv_tab_list.setVisibility(View.GONE);
            tagIdAll = "";//默认的标签
            tagIdVideo = "";//默认的视频标签

            tagIdAriticle = "";//文章的标签
            tagIdDocument = "";//文档的标签
            tagIdSubscribe = "";//橱窗的标签
            // In search mode only, a custom loading layout is installed for the loading state
            // before the first request runs.
            msvView.setViewForState(R.layout.layout_view_loading, MultiStateView.VIEW_STATE_LOADING);//加载中
            srl_home_refresh.setEnabled(true);
        }

        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        // A refresh clears the rows, restarts the adapter at page 1 and shows loading. It never
        // calls loadData itself, so the new request is left to the adapter's loadingStart.
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                subscribeAuthorDynamicAdapter.getList().clear();
                subscribeAuthorDynamicAdapter.loadingStart(1);
                msvView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                // The spinner is hidden after a fixed 600 ms, whether or not the new data has
                // arrived.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        srl_home_refresh.setRefreshing(false);
                    }
                }, 600);
            }
        });

        Log.e("tag", "tag" + keyWord);
    }

    @Override
    protected void onFirstUserVisible() {
        // The base class calls this once, the first time the fragment becomes visible, so nothing
        // is fetched while it sits off-screen.
        loadData(1);
    }

    /**
     * 全部数据
     *
     * @param page
     */
    private void loadAllDynamicData(int page) {

        // The all-items request is keyed by the subscription id, not the user id, and filtered by
        // tagIdAll.
        TechnicianRequestApi.getSubscribeDynamicAllList(page, countPerPage, mSubscribeId, tagIdAll, keyWord,
                new BaseRequestApi.ResponseMoldel<SubscribeDynamicListModel>() {
                    @Override
                    public void onTokenFail() {
                    }

                    @Override
                    public void onSuccess(final SubscribeDynamicListModel model) {
                        // Empty is judged on page 1 only. A later empty page, say page 4 after
                        // three full ones, keeps the content state so earlier rows stay on screen.
                        if (page == 1 && model.getList().size() <= 0) {
                            msvView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            // nestScroll is shown only with the empty state and hidden with
                            // content, so it takes part only when there are no items.
                            nestScroll.setVisibility(View.VISIBLE);
                        } else {
                            msvView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            nestScroll.setVisibility(View.GONE);
                        }
                        Log.e("ist", "list" + new Gson().toJson(model.getList()));
                        // The tag adapter is created on the first success, with the current tag
                        // marked as selected. Later pages only replace its tag list, so the tag
                        // row reflects the most recent response.
                        if (laberAdapter == null) {
                            laberAdapter = new TechLaberAdapter(mContext, model.getTagList(), tagIdAll);
                            tv_tab_list.setAdapter(laberAdapter);
                        } else {

                            laberAdapter.setList(model.getTagList());
                        }
                        // The listener is set again after every success, replacing the previous
                        // one; the behaviour stays the same each time.
                        laberAdapter.setTechnicianCallBackListener(new TechLaberAdapter.TechnicianCallBackListener() {
                            @Override
                            public void onClickCallBack(int position, String recoilTag) {
                                // A tag tap stores the new filter first, so that the page-1 reload
                                // started by loadingStart reads it. It then clears the rows and
                                // shows loading.
                                tagIdAll = recoilTag;

                                subscribeAuthorDynamicAdapter.getList().clear();

                                subscribeAuthorDynamicAdapter.loadingStart(1);
                                msvView.setViewState(MultiStateView.VIEW_STATE_LOADING);

                            }
                        });
                        // The items and the server's page count go to the adapter, which uses them
                        // for its load-more paging.
                        subscribeAuthorDynamicAdapter.loadingSuccess(model.getList(), model.getPageCount(), false);
                        // The host is told with isTop = true after every successful all-items
                        // page, including later pages.
                        if (null != mListener) {
                            mListener.onClick(true);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        msvView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        // The retry listener is set again on the shared error view at each
                        // failure, so the button reloads the most recently failed page, not always
                        // page 1.
                        msvView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(page);
                            }
                        });
                    }
                });

    }


    /**
     * 获取文档数据
     *
     * @param page
     */
    private void loadAllDocumentData(int page) {

        // Documents use the subscription id, tagIdDocument and the laberAdapterDynamic tag
        // adapter. The rows come from getSubscribeDocumentList instead of getList.
        TechnicianRequestApi.getSubscribeDocumentListBySubscribeIdPage(mSubscribeId, page, countPerPage, tagIdDocument, keyWord,
                new BaseRequestApi.ResponseMoldel<SubscribeDynamicListModel>() {
                    @Override
                    public void onTokenFail() {
                    }

                    @Override
                    public void onSuccess(SubscribeDynamicListModel model) {
                        // Same page-1-only empty rule as the all-items loader, applied to the
                        // document list.
                        if (page == 1 && model.getSubscribeDocumentList().size() <= 0) {
                            msvView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            nestScroll.setVisibility(View.VISIBLE);
                        } else {
                            msvView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            nestScroll.setVisibility(View.GONE);
                        }
                        if (laberAdapterDynamic == null) {
                            laberAdapterDynamic = new TechLaberAdapter(mContext, model.getTagList(), tagIdDocument);
                            tv_tab_list.setAdapter(laberAdapterDynamic);
                        } else {

                            laberAdapterDynamic.setList(model.getTagList());
                        }
                        laberAdapterDynamic.setTechnicianCallBackListener(new TechLaberAdapter.TechnicianCallBackListener() {
                            @Override
                            public void onClickCallBack(int position, String recoilTag) {
                                // Only the document tag field changes, so a tap here leaves the
                                // other kinds' filters as they were.
                                tagIdDocument = recoilTag;

                                subscribeAuthorDynamicAdapter.getList().clear();

                                subscribeAuthorDynamicAdapter.loadingStart(1);
                                msvView.setViewState(MultiStateView.VIEW_STATE_LOADING);

                            }
                        });
                        // No host callback follows here; only the all-items loader notifies
                        // mListener.
                        subscribeAuthorDynamicAdapter.loadingSuccess(model.getSubscribeDocumentList(), model.getPageCount(), false);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        msvView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        msvView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retries the same page with the same document tag and keyword
                                // held in the fields.
                                loadData(page);
                            }
                        });
                    }
                });

    }


    /**
     * 橱窗展示
     *
     * @param page
     */
    private void loadSubscribeShopWindow(int page) {
        // Shop-window entries use the subscription id, tagIdSubscribe and laberAdapterShop. The
        // rows come from getSubscribeShopwindowList.
        TechnicianRequestApi.getSubscribeShopwindowListBySubscribeIdPage(mSubscribeId, page, countPerPage, tagIdSubscribe, keyWord, new BaseRequestApi.ResponseMoldel<SubscribeDynamicListModel>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(SubscribeDynamicListModel model) {
                if (page == 1 && model.getSubscribeShopwindowList().size() <= 0) {
                    msvView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    nestScroll.setVisibility(View.VISIBLE);
                } else {
                    msvView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    nestScroll.setVisibility(View.GONE);
                }
                // As in the other loaders, this adapter is created once and bound to the tag row;
                // later responses only replace its tags.
                if (laberAdapterShop == null) {
                    laberAdapterShop = new TechLaberAdapter(mContext, model.getTagList(), tagIdSubscribe);
                    tv_tab_list.setAdapter(laberAdapterShop);
                } else {

                    laberAdapterShop.setList(model.getTagList());
                }
                laberAdapterShop.setTechnicianCallBackListener(new TechLaberAdapter.TechnicianCallBackListener() {
                    @Override
                    public void onClickCallBack(int position, String recoilTag) {
                        // Stores the shop-window tag before restarting at page 1, so that reload
                        // sends the tapped tag.
                        tagIdSubscribe = recoilTag;

                        subscribeAuthorDynamicAdapter.getList().clear();

                        subscribeAuthorDynamicAdapter.loadingStart(1);
                        msvView.setViewState(MultiStateView.VIEW_STATE_LOADING);

                    }
                });
                // Hands the shop-window page and page count to the shared list adapter.
                subscribeAuthorDynamicAdapter.loadingSuccess(model.getSubscribeShopwindowList(), model.getPageCount(), false);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                msvView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                msvView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry repeats the shop-window page that failed.
                        loadData(page);
                    }
                });
            }
        });
    }

    /**
     * 视频数据
     *
     * @param page
     */
    private void loadVideoBySubscribeId(int page) {
        //技师主页视频列表接口
        TechnicianRequestApi.getVideoListBysubscribeUserId(mSubscribeUserId, page, countPerPage, tagIdVideo, keyWord, new BaseRequestApi.ResponseMoldel<SubscribeDynamicListModel>() {
            // Unlike the all, document and shop loaders, the video request is keyed by
            // mSubscribeUserId and filtered by tagIdVideo; its rows come from getVideoList.
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(SubscribeDynamicListModel model) {
                // As in the all, document and shop loaders, the empty state is decided on page 1
                // only.
                if (page == 1 && model.getVideoList().size() <= 0) {
                    msvView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    nestScroll.setVisibility(View.VISIBLE);
                } else {
                    msvView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    nestScroll.setVisibility(View.GONE);
                }
                // Video tags use their own adapter, laberAdapterVideo, created with tagIdVideo as
                // the initial selection.
                if (laberAdapterVideo == null) {
                    laberAdapterVideo = new TechLaberAdapter(mContext, model.getTagList(), tagIdVideo);
                    tv_tab_list.setAdapter(laberAdapterVideo);
                } else {

                    laberAdapterVideo.setList(model.getTagList());
                }

                laberAdapterVideo.setTechnicianCallBackListener(new TechLaberAdapter.TechnicianCallBackListener() {
                    @Override
                    public void onClickCallBack(int position, String recoilTag) {
                        // Stores the tapped video tag, then clears and restarts at page 1 like the
                        // other tag handlers.
                        tagIdVideo = recoilTag;
                        subscribeAuthorDynamicAdapter.getList().clear();

                        subscribeAuthorDynamicAdapter.loadingStart(1);
                        msvView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    }
                });
                // The video page goes to the same list adapter as every other kind.
                subscribeAuthorDynamicAdapter.loadingSuccess(model.getVideoList(), model.getPageCount(), false);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                msvView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                msvView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry repeats the page that failed, as the all, document and shop
                        // loaders do.
                        loadData(page);
                    }
                });
            }
        });
    }

    /**
     * 根据user得到文章列表信息
     *
     * @param page
     */
    private void loadArticleInforByUserId(int page) {
        // Articles are also keyed by mSubscribeUserId. This API takes the page size after the
        // keyword, unlike the other requests, so keep the argument order when editing. Rows come
        // from getList.
        TechnicianRequestApi.getArticleInfoListByUser(mSubscribeUserId, page, tagIdAriticle, keyWord, countPerPage, new BaseRequestApi.ResponseMoldel<SubscribeDynamicListModel>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(SubscribeDynamicListModel model) {
                if (page == 1 && model.getList().size() <= 0) {
                    msvView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    nestScroll.setVisibility(View.VISIBLE);
                } else {
                    msvView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    nestScroll.setVisibility(View.GONE);
                }
                // Article tags use laberAdapterArticle, created with tagIdAriticle as the initial
                // selection.
                if (laberAdapterArticle == null) {
                    laberAdapterArticle = new TechLaberAdapter(mContext, model.getTagList(), tagIdAriticle);
                    tv_tab_list.setAdapter(laberAdapterArticle);
                } else {

                    laberAdapterArticle.setList(model.getTagList());
                }

                laberAdapterArticle.setTechnicianCallBackListener(new TechLaberAdapter.TechnicianCallBackListener() {
                    @Override
                    public void onClickCallBack(int position, String recoilTag) {
                        // The tapped tag becomes the article filter for the page-1 reload that
                        // follows.
                        tagIdAriticle = recoilTag;
                        subscribeAuthorDynamicAdapter.getList().clear();
                        subscribeAuthorDynamicAdapter.loadingStart(1);
                        msvView.setViewState(MultiStateView.VIEW_STATE_LOADING);

                    }
                });
                // Hands the article page and page count to the shared list adapter.
                subscribeAuthorDynamicAdapter.loadingSuccess(model.getList(), model.getPageCount(), false);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                msvView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                msvView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retries the failed article page with the current filter and keyword.
                        loadData(page);
                    }
                });
            }
        });
    }

    /**
     * Single entry point for every fetch. It runs the loader for this fragment's kind, and that
     * loader reads the current tag and keyword fields.
     */
    private void loadData(int page) {
        // Only page 1 switches the whole view to loading; later pages load while the current rows
        // stay on screen.
        if (page == 1) {
            msvView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        if (mDynamicType == -1) {//全部数据
            loadAllDynamicData(page);
        } else if (mDynamicType == 0) {//视频
            loadVideoBySubscribeId(page);
        } else if (mDynamicType == 1) {//文章
            loadArticleInforByUserId(page);
        } else if (mDynamicType == 4) {//文档
            loadAllDocumentData(page);
        } else if (mDynamicType == 5) {//橱窗展示
            loadSubscribeShopWindow(page);
        }

    }

    /**
     * Runs for every event delivered to the fragment; only one event code is handled here, and all
     * others go only to the base class.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // A search event replaces keyWord with the event's data as a string. The string "null"
        // clears keyWord but triggers no reload.
        if (eventCenter.getEventCode() == 311115) {
            keyWord = eventCenter.getData().toString();

            if (!keyWord.equals("null")) {
                loadData(1);
            } else {
                keyWord = "";
            }
        }
    }

    /**
     * Becoming visible again triggers no reload; data is requested only from the first visibility,
     * load-more, retry and the search event.
     */
    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Must be implemented by the host activity; onAttach checks this.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called with true only by the all-items loader, after each successful response.
         */
        void onClick(boolean isTop);
    }

}
