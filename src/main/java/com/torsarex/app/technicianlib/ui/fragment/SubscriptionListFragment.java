/*
 * Shows one page-loaded list of subscription entries for a classification given by parentId and
 * id_2, plus a header with two extra lists when parentId is not "-1". initViewsAndEvents reads the
 * arguments, builds the header and main adapters and requests page 1. Success callbacks replace or
 * append list data, and the main adapter's loadMore asks for the next page. Subscription clicks in
 * any of the three adapters flip the same entry in the other two. The host activity must implement
 * OnFragmentInteractionListener, whose hide callback is sent after pull-to-refresh and on an empty
 * root list.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.listener.TechnicianCallBackListener;
import com.torsarex.app.technicianlib.model.SubscribeListModel;
import com.torsarex.app.technicianlib.ui.adapter.SubscriptionSLAdapter;

import java.util.List;

/**
 * A simple fragment subclass.
 * Activities that contain this fragment must implement the
 * {@link SubscriptionListFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link SubscriptionListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SubscriptionListFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, SubscriptionSLAdapter.SubscriptionSLListener {

    private AppBarLayout appbarLayout;
    private SwipeRefreshLayout swipeLay;
    private RecyclerView recycleView;
    private SubscriptionSLAdapter adapter;

    /**
     * Header views for the "newly settled" and "recently updated" sections. They are bound in
     * addHeaderViewData and shown or hidden by upHeaderData and getSubscribeHeaderData.
     */
    private LinearLayout header_subscribed_layout;
    private TextView tv_sub_header_all;
    private TextView tv_sub_header_settle;
    private RecyclerView rlv_sub_header_settle;
    private TextView tv_sub_header_up_data;
    private RecyclerView rlv_sub_header_up_data;

    /**
     * Both adapters are created in addHeaderViewData before the main adapter. Every click listener
     * still null-checks them.
     */
    private SubscriptionSLAdapter settleAdapter;
    private SubscriptionSLAdapter upDataAdapter;

    private MultiStateView multiStateView;

    /**
     * The value "-1" selects root mode: sort is sent with the list request, the header is hidden,
     * isView is left as received, and an empty result sends hide(false).
     */
    private String parentId;
    private String id_2;
    private String name;
    /**
     * The default "1" is replaced in initViewsAndEvents, which falls back to "" when the argument
     * is missing.
     */
    private String sort = "1";
    private boolean flag = true;

    /**
     * Set in onAttach, which throws rather than leave it unset.
     */
    OnFragmentInteractionListener mListener;

    public SubscriptionListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SubscriptionListFragment.
     */
    public static SubscriptionListFragment newInstance(Context context, String parentId, String id, String name, String sort) {
        // These bundle keys must match the ones read in initViewsAndEvents; the value stored under
        // "id" becomes id_2.
        SubscriptionListFragment fragment = new SubscriptionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("parentId", parentId);
        bundle.putString("id", id);
        bundle.putString("sort", sort);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_subscrip_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Bundle.getString with a default returns "" for a missing key, so parentId is non-null
        // when upHeaderData calls equals on it.
        parentId = getArguments().getString("parentId", "");
        id_2 = getArguments().getString("id", "");
        name = getArguments().getString("name", "");
        sort = getArguments().getString("sort", "");
        recycleView = (RecyclerView) $(R.id.recycle_view);
        appbarLayout = (AppBarLayout) $(R.id.appbar_layout);
        // This must follow the argument reads because upHeaderData branches on parentId. It
        // creates the header adapters that the main adapter's click listener updates.
        addHeaderViewData();
        adapter = new SubscriptionSLAdapter(mContext);
        adapter.setShowIdentity(false);
        adapter.setSubscriptionSLListener(this);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeLay = (SwipeRefreshLayout) $(R.id.swipe_lay);
        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        // State 1 is the one onFailure sets for a failed first page. Tapping it switches to state
        // 3, which is also used before reloads, and retries page 1.
        multiStateView.getView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateView.setViewState(3);
                getSubscribeListAllByPage(1);
            }
        });
        recycleView.setAdapter(adapter);
        swipeLay.setColorSchemeResources(R.color.haoyigong_zi_lan_text_color_tenchnician);
        swipeLay.setOnRefreshListener(this);
        getSubscribeListAllByPage(1);

        // The adapter's hide request is always forwarded as hide(true), whatever value the adapter
        // passes.
        adapter.setmListeners(new SubscriptionSLAdapter.OnFragmentInteractionListener() {
            @Override
            public void hide(Boolean hidden) {
                if (mListener != null) {
                    mListener.hide(true);
                }
            }
        });
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded, and scrolling it up gives
                // negative values. Pull-to-refresh is allowed only when fully expanded, so a
                // downward swipe first re-expands the bar instead of starting a refresh.
                if (verticalOffset >= 0) {
                    swipeLay.setEnabled(true);
                } else {
                    swipeLay.setEnabled(false);
                }
            }
        });
        //订阅状态变化时同步到头部列表
        adapter.setTechnicianCallBackListener(new TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int code, String tagString, String isSubscribe, String message, int dotNumber, Object obj) {
                // Code 2 flips subscription between "1" and "0" on every header entry whose id
                // equals tagString. For example, an entry with id "42" and subscription "1" in the
                // settle list becomes "0". It toggles instead of copying isSubscribe, so the
                // copies only stay in step if they started equal. setList with the same list
                // redraws the adapter.
                if (code == 2) {
                    // 点击回调
                    if (settleAdapter != null) {
                        for (int i = 0; i < settleAdapter.getList().size(); i++) {
                            if (settleAdapter.getList().get(i).getId().equals(tagString)) {
                                settleAdapter.getList().get(i).setSubscription(settleAdapter.getList().get(i).getSubscription().equals("1") ? "0" : "1");
                                settleAdapter.setList(settleAdapter.getList());
                            }
                        }
                    }
                    if (upDataAdapter != null) {
                        for (int i = 0; i < upDataAdapter.getList().size(); i++) {
                            if (upDataAdapter.getList().get(i).getId().equals(tagString)) {
                                upDataAdapter.getList().get(i).setSubscription(upDataAdapter.getList().get(i).getSubscription().equals("1") ? "0" : "1");
                                upDataAdapter.setList(upDataAdapter.getList());
                            }
                        }
                    }
                }
            }
        });
    }

    private void getSubscribeListAllByPage(final int page) {
        // Asks for 20 entries per page. sort is only sent in root mode; otherwise an empty string
        // is passed.
        TechnicianRequestApi.getSubscribesByClassify_v450(parentId, id_2, parentId.equals("-1") ? sort : "", page, 20, new BaseRequestApi.ResponseMoldel<SubscribeListModel>() {
            @Override
            public void onFailure(int code, String msg) {
                // Only a failed first page replaces the screen with the error state. A failed
                // later page keeps the rows already loaded.
                if (page == 1) {
                    multiStateView.setViewState(1);
                }
                // Stops the spinner whether or not the request came from a swipe.
                if (swipeLay.isRefreshing()) {
                    swipeLay.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(SubscribeListModel model) {
                // Outside root mode, every entry of this page gets isView -1 before it reaches the
                // adapter.
                if (!parentId.equals("-1")) {
                    for (int i = 0; i < model.getNewList().size(); i++) {
                        model.getNewList().get(i).setIsView(-1);
                    }
                }
                // The count comes from the server total, not the page size. An amount of 37 shows
                // 全部(37) even when only 20 rows are loaded.
                if (model.getAmount() > 0) {
                    tv_sub_header_all.setVisibility(View.VISIBLE);
                    tv_sub_header_all.setText("全部(" + model.getAmount() + ")");
                } else {
                    tv_sub_header_all.setVisibility(View.GONE);
                }
                // The spinner only runs for a swipe-started refresh, so hide(true) is sent only
                // then and not for programmatic refreshes.
                if (swipeLay.isRefreshing()) {
                    swipeLay.setRefreshing(false);
                    if (mListener != null) {
                        Log.e("parentId", "parentId:" + parentId + "====" + id_2);
                        mListener.hide(true);
                    }
                }
                // Gives the adapter the current and total page numbers, which drive its loadMore
                // callback.
                adapter.setPageNumber(model.getCurrentPage(), model.getPageCount());
                // Page 1 replaces the data and jumps to the top. Later pages, e.g. page 3, append
                // their 20 entries to the adapter's existing list in place and re-set it.
                if (page == 1) {
                    adapter.setList(model.getNewList());
                    //显示顶部
                    recycleView.scrollToPosition(0);
                } else {
                    List list = adapter.getList();
                    list.addAll(model.getNewList());
                    adapter.setList(list);
                }
                // Empty state depends on the total amount, so a later page that returns no rows
                // while amount is above 0 keeps the content state.
                if (model.getAmount() == 0) {
                    multiStateView.setViewState(2);
                    if (mListener != null && parentId.equals("-1")) {
                        mListener.hide(false);
                    }
                } else {
                    multiStateView.setViewState(0);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * Returns the name from the arguments or from the last upDataRefresh call that took a name.
     */
    public CharSequence getTitle() {
        return name;
    }

    /**
     * The visibility hooks do nothing; loading starts in initViewsAndEvents instead.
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
     * Reloads page 1 and the header together. It is reached from the swipe gesture, the
     * upDataRefresh methods and the handler.
     */
    @Override
    public void onRefresh() {
        getSubscribeListAllByPage(1);
        upHeaderData();
    }

    /**
     * @param parentId
     * @param id_2
     * @param name
     * @param isShowLoading 是否显示加载状态
     */
    public void upDataRefresh(String parentId, String id_2, String name, boolean isShowLoading) {
        // Re-targets the fragment to another classification before reloading. The null check lets
        // the loading state be skipped when the view has not been bound yet.
        this.parentId = parentId;
        this.id_2 = id_2;
        this.name = name;
        if (isShowLoading) {
            if (multiStateView != null) {
                multiStateView.setViewState(3);
            }
        }
        onRefresh();
    }


    /**
     * The no-argument Handler posts to the looper of the thread that built the fragment. Message
     * contents are ignored, and any message triggers onRefresh.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onRefresh();
        }
    };

    public void upDataRefresh2(String parentId, String id_2, String name, boolean isShowLoading) {
        this.parentId = parentId;
        this.id_2 = id_2;
        this.name = name;
        if (isShowLoading) {
            if (multiStateView != null) {
                multiStateView.setViewState(3);
            }
        }
        // Refreshes after 500 ms. Earlier messages are not removed, so two calls within that time
        // cause two refreshes.
        handler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * Changes only sort, which has an effect only while parentId is "-1".
     */
    public void upDataRefresh(boolean isShowLoading, String sort) {
        this.sort = sort;
        if (isShowLoading) {
            if (multiStateView != null) {
                multiStateView.setViewState(3);
            }
        }
        onRefresh();
    }

    /**
     * Called by the main adapter with the page number it wants next. That page is appended on
     * success.
     */
    @Override
    public void loadMore(int pageNumber) {
        getSubscribeListAllByPage(pageNumber);
    }

    private void addHeaderViewData() {
        // Binds the header views and gives each header list its own adapter and layout manager.
        header_subscribed_layout = (LinearLayout) $(R.id.header_subscribed_layout);
        tv_sub_header_all = (TextView) $(R.id.tv_sub_header_all);
        tv_sub_header_settle = (TextView) $(R.id.tv_sub_header_settle);
        rlv_sub_header_settle = (RecyclerView) $(R.id.rlv_sub_header_settle);
        tv_sub_header_up_data = (TextView) $(R.id.tv_sub_header_up_data);
        rlv_sub_header_up_data = (RecyclerView) $(R.id.rlv_sub_header_up_data);
        settleAdapter = new SubscriptionSLAdapter(mContext);
        rlv_sub_header_settle.setLayoutManager(new LinearLayoutManager(mContext));
        rlv_sub_header_settle.setAdapter(settleAdapter);
        upDataAdapter = new SubscriptionSLAdapter(mContext);
        rlv_sub_header_up_data.setLayoutManager(new LinearLayoutManager(mContext));
        rlv_sub_header_up_data.setAdapter(upDataAdapter);
        // Starts the header request before the click listeners below are attached. The request is
        // asynchronous, so its results arrive after they are set.
        upHeaderData();

        // A click in the settle list flips the matching entry in the main list and the updated
        // list, using the same toggle rule as the main adapter's listener.
        settleAdapter.setTechnicianCallBackListener(new TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int code, String tagString, String isSubscribe, String message, int dotNumber, Object obj) {
                if (code == 2) {
                    // 点击回调
                    if (adapter != null) {
                        for (int i = 0; i < adapter.getList().size(); i++) {
                            if (adapter.getList().get(i).getId().equals(tagString)) {
                                adapter.getList().get(i).setSubscription(adapter.getList().get(i).getSubscription().equals("1") ? "0" : "1");
                                adapter.setList(adapter.getList());
                            }
                        }
                    }
                    if (upDataAdapter != null) {
                        for (int i = 0; i < upDataAdapter.getList().size(); i++) {
                            if (upDataAdapter.getList().get(i).getId().equals(tagString)) {
                                upDataAdapter.getList().get(i).setSubscription(upDataAdapter.getList().get(i).getSubscription().equals("1") ? "0" : "1");
                                upDataAdapter.setList(upDataAdapter.getList());
                            }
                        }
                    }
                }
            }
        });
        // A click in the updated list flips the matching entry in the main list and the settle
        // list.
        upDataAdapter.setTechnicianCallBackListener(new TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int code, String tagString, String isSubscribe, String message, int dotNumber, Object obj) {
                if (code == 2) {
                    // 点击回调
                    if (adapter != null) {
                        for (int i = 0; i < adapter.getList().size(); i++) {
                            if (adapter.getList().get(i).getId().equals(tagString)) {
                                adapter.getList().get(i).setSubscription(adapter.getList().get(i).getSubscription().equals("1") ? "0" : "1");
                                adapter.setList(adapter.getList());
                            }
                        }
                    }
                    if (settleAdapter != null) {
                        for (int i = 0; i < settleAdapter.getList().size(); i++) {
                            if (settleAdapter.getList().get(i).getId().equals(tagString)) {
                                settleAdapter.getList().get(i).setSubscription(settleAdapter.getList().get(i).getSubscription().equals("1") ? "0" : "1");
                                settleAdapter.setList(settleAdapter.getList());
                            }
                        }
                    }
                }
            }
        });
    }

    ///更新头部数据
    private void upHeaderData() {
        // In root mode the whole header is hidden and no request is made. Otherwise the header is
        // shown, refetched, and the app bar is set to offset 0.
        if (parentId.equals("-1")) {
            header_subscribed_layout.setVisibility(View.GONE);
        } else {
            header_subscribed_layout.setVisibility(View.VISIBLE);
            getSubscribeHeaderData();
            scrollToTop(true);
        }
    }


    private void getSubscribeHeaderData() {
        // Fetches both header lists in one request. Failure hides both sections while
        // header_subscribed_layout stays visible.
        TechnicianRequestApi.getNewSubscribesByClassify(parentId, id_2, new BaseRequestApi.ResponseMoldel<SubscribeListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                tv_sub_header_settle.setVisibility(View.GONE);
                rlv_sub_header_settle.setVisibility(View.GONE);
                tv_sub_header_up_data.setVisibility(View.GONE);
                rlv_sub_header_up_data.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(SubscribeListModel model) {

                if (model != null) {
                    // Each section is shown only for a non-null, non-empty list, with its size in
                    // the title. Three new entries, for example, show 新入驻的(3).
                    if (model.getNewSubscribeList() != null && model.getNewSubscribeList().size() > 0) {
                        tv_sub_header_settle.setVisibility(View.VISIBLE);
                        rlv_sub_header_settle.setVisibility(View.VISIBLE);
                        tv_sub_header_settle.setText("新入驻的(" + model.getNewSubscribeList().size() + ")");
                        settleAdapter.setList(model.getNewSubscribeList());
                    } else {
                        tv_sub_header_settle.setVisibility(View.GONE);
                        rlv_sub_header_settle.setVisibility(View.GONE);
                    }
                    if (model.getNewProdTimeSubscribeList() != null && model.getNewProdTimeSubscribeList().size() > 0) {
                        tv_sub_header_up_data.setVisibility(View.VISIBLE);
                        rlv_sub_header_up_data.setVisibility(View.VISIBLE);
                        tv_sub_header_up_data.setText("近期有更新的(" + model.getNewProdTimeSubscribeList().size() + ")");
                        upDataAdapter.setList(model.getNewProdTimeSubscribeList());
                    } else {
                        tv_sub_header_up_data.setVisibility(View.GONE);
                        rlv_sub_header_up_data.setVisibility(View.GONE);
                    }
                } else {
                    tv_sub_header_settle.setVisibility(View.GONE);
                    rlv_sub_header_settle.setVisibility(View.GONE);
                    tv_sub_header_up_data.setVisibility(View.GONE);
                    rlv_sub_header_up_data.setVisibility(View.GONE);
                }

            }
        });
    }

    public void scrollToTop(boolean collapse) {
        // This only works when the app bar uses AppBarLayout.Behavior; any other behavior leaves
        // the bar unchanged.
        final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            // True sets offset 0, the fully expanded position where onOffsetChanged re-enables
            // refresh. False shifts the bar by minus its height, scrolling it fully out of view.
            if (collapse) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            } else {
                appBarLayoutBehavior.setTopAndBottomOffset(-appbarLayout.getHeight());
            }
        }
    }

    /**
     * The host receives hide(true) after a pull-to-refresh succeeds or when the main adapter asks.
     * It receives hide(false) when the root list has no entries.
     */
    public interface OnFragmentInteractionListener {
        void hide(Boolean flag);
    }


}
