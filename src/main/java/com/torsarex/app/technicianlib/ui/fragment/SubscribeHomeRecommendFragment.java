/*
 * Shows the recommended feed of subscription dynamics in a RecyclerView, with pull-to-refresh,
 * paging, a back-to-top button and per-item follow toggling. The retry, refresh and event-bus
 * paths all ask the adapter to start over at page 1 through loadingStart. The request itself is
 * made in loadSubscribeDynamicData whenever the adapter calls its load-more listener with a page
 * number, and results go back to the adapter through loadingSuccess. Each time the page becomes
 * visible, the login hint is shown or hidden according to the current user info.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SubscribeDynamicListModel;
import com.torsarex.app.technicianlib.model.SubscribeDynamicModel;
import com.torsarex.app.technicianlib.ui.activity.TechPersonalHomePageActivity;
import com.torsarex.app.technicianlib.ui.adapter.SubscribeAuthorDynamicAdapter;
import com.torsarex.app.technicianlib.ui.widgets.TechSubscribeButton;
import com.torsarex.app.technicianlib.ui.widgets.recylerviewhelper.OnLoadMoreListener;
import com.torsarex.app.technicianlib.ui.widgets.recylerviewhelper.refresh.MyRefreshLayout;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅推荐View
 */
public class SubscribeHomeRecommendFragment extends BaseLazyFragment {
    private MyRefreshLayout srlRefresh; //下拉刷新
    /**
     * llState and common_list_multiStateView are both looked up with R.id.msv_view in findViewId.
     */
    private MultiStateView llState; //状态管理
    private RecyclerView rlv_common_list; //主体数据
    private PtrClassicCustomFrameLayout common_list_ptrFrame; // 设置自定义下拉刷新视图
    private MultiStateView common_list_multiStateView; //列表状态控制
    private RelativeLayout rl_login_hint;
    private TextView tv_login_hint;
    private ImageView iv_to_top;
    private SubscribeAuthorDynamicAdapter subscribeAuthorDynamicAdapter;
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Page size sent with every feed request: 20 items per page.
     */
    private int countPerPage = 20;
    /**
     * Backing list handed to the adapter at construction; the follow toggle reads the entries back
     * through the adapter's getList.
     */
    private List<SubscribeDynamicModel> mList = new ArrayList<>();
    /**
     * Set on the first feed request and never cleared, so state 3 is set only once per fragment
     * instance, not on later pages or refreshes.
     */
    private boolean isloadeddetail = false;

    public static SubscribeHomeRecommendFragment newInstance() {
        return new SubscribeHomeRecommendFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.subscribe_home_recommend_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        // findViewId must run first because both later steps use the fields it fills;
        // setRecycleViewData ends by starting the first load.
        findViewId();
        initRefreshView();
        setRecycleViewData();
    }

    private void setRecycleViewData() {
        // The retry control sits in the view registered for state 1, the same state number the
        // failure callbacks set, and it restarts loading from page 1.
        common_list_multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重试刷新数据
                subscribeAuthorDynamicAdapter.loadingStart(1);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_common_list.setLayoutManager(linearLayoutManager);
        // The adapter is built in recommend mode with a delegate; tapping an item opens the
        // author's personal page by its subscribeId.
        subscribeAuthorDynamicAdapter = new SubscribeAuthorDynamicAdapter(mContext, mList, "recommend", new SubscribeAuthorDynamicAdapter.delegateSubscribeAuthorDynamicAdapter() {
            //item点击事件
            @Override
            public void onSubscribeAuthorItemClick(SubscribeDynamicModel info) {
                TechPersonalHomePageActivity.actionStart(getActivity(), info.getSubscribeId());
            }

            //关注/取消关注
            @Override
            public void onSubscribeAuthorSubscribeItemClick(final TechSubscribeButton techSubscribeButton, final SubscribeDynamicModel item) {
                if (UserPreferences.getUserInfo() == null) {
                    //未登录 去登陆
                    LoginV2Activity.actionStart(mContext);
                } else {
                    // A visible progress bar on the button means a request for it is still
                    // running, so repeated taps are dropped until that request ends.
                    if (techSubscribeButton.prLoading.getVisibility() == View.VISIBLE) {
                        //正在请求中
                        return;
                    } else {
                        // The current state is sent, not the target one: a followed item sends 1,
                        // flips to false on success and shows 已取消关注.
                        final int isSubscription = item.getIsSubscription() ? 1 : 0;
                        techSubscribeButton.startLoading();
                        TechnicianRequestApi.doSubscribe(item.getSubscribeId(), isSubscription, new BaseRequestApi.ResponseMoldel<String>() {
                            @Override
                            public void onSuccess(String response) {
                                item.setIsSubscription(!item.getIsSubscription());
                                // The same author can appear in several entries, so every entry
                                // with a matching subscribeId gets the new state before the list
                                // is set back on the adapter to redraw.
                                for (int i = 0; i < subscribeAuthorDynamicAdapter.getList().size(); i++) {
                                    if (subscribeAuthorDynamicAdapter.getList().get(i).getSubscribeId().equals(item.getSubscribeId())) {
                                        subscribeAuthorDynamicAdapter.getList().get(i).setIsSubscription(item.getIsSubscription());
                                    }
                                }
                                subscribeAuthorDynamicAdapter.setList(subscribeAuthorDynamicAdapter.getList());
                                mToast.showMessage(item.getIsSubscription() ? "关注成功" : "已取消关注", 1000);
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMessage) {
                                // On failure the item is unchanged, so the button is reset to the
                                // state it showed before the tap; a token failure below does the
                                // same.
                                techSubscribeButton.setButtonStatus(item.getIsSubscription() ? 1 : 0);
                            }

                            @Override
                            public void onTokenFail() {
                                techSubscribeButton.setButtonStatus(item.getIsSubscription() ? 1 : 0);
                            }
                        });

                    }
                }
            }
        });
        // The adapter chooses which page to request; this listener only forwards that page number
        // to the request.
        subscribeAuthorDynamicAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isReload, int page) {
                loadSubscribeDynamicData(page);
            }
        });
        rlv_common_list.setAdapter(subscribeAuthorDynamicAdapter);
        // Starts the first load at page 1 as soon as the list is attached.
        subscribeAuthorDynamicAdapter.loadingStart(1);
        rlv_common_list.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int fristItem = mLayoutManager.findFirstVisibleItemPosition();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only a LinearLayoutManager is handled, which is the type setRecycleViewData
                // installs. For example, a first visible position of 5 keeps the button hidden, 6
                // shows it, and scrolling back below 6 hides it again.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItemPosition = linearManager.findFirstCompletelyVisibleItemPosition();
                    int lastItemPosition = linearManager.findLastCompletelyVisibleItemPosition();
                    int fristItem = linearManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = linearManager.findLastVisibleItemPosition();
                    //第一个可见item位置达到6时显示回到顶部按钮
                    if (fristItem >= 6) {
                        iv_to_top.setVisibility(View.VISIBLE);
                    } else {
                        iv_to_top.setVisibility(View.GONE);
                    }
                }
            }
        });
        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rlv_common_list != null) {
                    // Jumps to the first item without animation; the null check guards against the
                    // list not having been looked up.
                    rlv_common_list.scrollToPosition(0);
                }
            }
        });
    }

    //订阅动态数据
    private void loadSubscribeDynamicData(int page) {
        if (!isloadeddetail) {
            llState.setViewState(3);
            isloadeddetail = true;
        }
        TechnicianRequestApi.getSubscribeDynamicList(page, countPerPage, "1", new BaseRequestApi.ResponseMoldel<SubscribeDynamicListModel>() {
            @Override
            public void onSuccess(SubscribeDynamicListModel response) {
                // Success stops the spinner and then picks the list state: only page 1 with no
                // items gets state 2, while an empty later page still sets state 0.
                srlRefresh.setRefreshing(false);
                llState.setViewState(0);
                if (page == 1 && response.getList().size() <= 0) {
                    common_list_multiStateView.setViewState(2);
                } else {
                    common_list_multiStateView.setViewState(0);
                }
                // Each page is handed to the adapter together with pageCount; the fragment keeps
                // no page counter of its own.
                subscribeAuthorDynamicAdapter.loadingSuccess(response.getList(), response.getPageCount(), false);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Failure and token failure are handled the same way: stop the spinner if present
                // and set state 1, where the retry control lives.
                if (srlRefresh != null) {
                    srlRefresh.setRefreshing(false);
                }
                llState.setViewState(1);
            }

            @Override
            public void onTokenFail() {
                if (srlRefresh != null) {
                    srlRefresh.setRefreshing(false);
                }
                llState.setViewState(1);
            }
        });
    }

    private void initRefreshView() {
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician)); // 设置刷新的场景颜色
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The reload is posted 600 ms after the pull and always restarts at page 1; the
                // Handler is bound to the thread that calls onRefresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        subscribeAuthorDynamicAdapter.loadingStart(1);
                    }
                }, 600);
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // The listed codes force a fresh load from page 1, and any other code does nothing here;
        // super still receives every event first.
        switch (eventCenter.getEventCode()) {
            // 收到这些事件时重新加载数据
            case -2:
            case 111:
            case 103:
            case 100:
            case 101:
                subscribeAuthorDynamicAdapter.loadingStart(1);
                break;
        }
    }

    private void findViewId() {
        srlRefresh = $(R.id.srl_home_refresh);
        common_list_multiStateView = $(R.id.msv_view);
        rlv_common_list = $(R.id.tech_dynamic_recyler_view);
        rl_login_hint = $(R.id.rl_login_hint);
        tv_login_hint = $(R.id.tv_login_hint);
        llState = $(R.id.msv_view);
        iv_to_top = $(R.id.iv_to_top);
        // This login link opens LoginActivity, while the follow toggle opens LoginV2Activity.
        $(R.id.txt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.actionStart(mContext);
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        // Checked on first display and again on every later display, so a login or logout
        // elsewhere shows up when the user returns. When logged in, rl_login_hint is hidden and
        // tv_login_hint shown; when logged out, the reverse.
        if (UserPreferences.getUserInfo() != null) {
            rl_login_hint.setVisibility(View.GONE);
            tv_login_hint.setVisibility(View.VISIBLE);
        } else {
            rl_login_hint.setVisibility(View.VISIBLE);
            tv_login_hint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onUserVisible() {
        if (UserPreferences.getUserInfo() != null) {
            rl_login_hint.setVisibility(View.GONE);
            tv_login_hint.setVisibility(View.VISIBLE);
        } else {
            rl_login_hint.setVisibility(View.VISIBLE);
            tv_login_hint.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing is paused or released when the page is hidden.
     */
    @Override
    protected void onUserInvisible() {

    }
}
