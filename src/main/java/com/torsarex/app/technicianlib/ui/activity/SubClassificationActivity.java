/*
 * Shows a paged, pull-to-refresh list of subscription accounts for one classification, with a
 * category filter popup and a sort popup above it. Two modes depend on the "source" extra. When it
 * is empty, the activity browses a classification: the first page also fills a header with
 * followed, newly settled and recently updated sections. When it is non-empty, only the user's
 * followed accounts are shown and there is no header. The category and sort selections live in
 * shared fields. Each selection resets the list helper and reloads page 1, and a subscription
 * toggle in any of the four adapters is mirrored into the others by subscribe id.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.commonlib.ui.widgets.common.popwindow.ClassificationSortPopWindow;
import com.torsarex.app.component.dialog.WaitDialogUtils;
import com.torsarex.app.component.pop2.CommonFridge2PopWindow;
import com.torsarex.app.component.pop2.FridgePopWin2Module;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.livestreamlib.LiveStreamRequestApi;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.config.TechnicianRequestConst;
import com.torsarex.app.technicianlib.model.SubscribeFansLikeListModel;
import com.torsarex.app.technicianlib.model.SubscribeFansLikeModel;
import com.torsarex.app.technicianlib.ui.adapter.SubscribedFansLikeAdapter;
import com.torsarex.app.userlib.UserPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
@Route(path = "/TechnicianLib/SubClassificationActivity")
public class SubClassificationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only compared in onActivityResult: a result carrying this code reloads the main list from
     * page 1.
     */
    private int REQUEST_CODE = 8501;
    private MultiStateView sub_class_classification_multiStateView;
    private PtrClassicCustomFrameLayout sub_class_classification_ptrFrame;
    private RecyclerView rlv_sub_class_classification_square_message;
    /**
     * Backs the main adapter; the helper fills it page by page through loadingSuccess.
     */
    private List<SubscribeFansLikeModel> list = new ArrayList<>();
    /**
     * Backs the "recently updated" header adapter until the first page of browse mode replaces its
     * contents through setList.
     */
    private List<SubscribeFansLikeModel> upDataList = new ArrayList<>();
    /**
     * Backs the "newly settled" header adapter; replaced from getEnterList() on page 1 of browse
     * mode.
     */
    private List<SubscribeFansLikeModel> enterList = new ArrayList<>();
    /**
     * Backs the "followed" header adapter; replaced from getSubscribeList() on page 1 of browse
     * mode.
     */
    private List<SubscribeFansLikeModel> followList = new ArrayList<>();
    private SubscribedFansLikeAdapter adapter;
    /**
     * Drives paging for the main list: loadingStart(n) calls loadData(n) through the listener set
     * up in setRecyclViewData, and loadingSuccess/loadingFail report the outcome back to it.
     */
    private PullRefreshAndLoadMoreHelper mHelper;
    private View view_line_down;
    private TextView tv_sub_num_data;//全部
    private LinearLayout ll_sub_header_up_data, ll_sub_header_settle, ll_sub_header_follow, ll_all_num;//头布局数据
    private TextView tv_sub_header_all, tv_sub_header_settle, tv_sub_header_up_data;
    private RecyclerView rlv_sub_header_up_data, rlv_sub_header_settle, rlv_sub_header_follow;
    private TextView tv_sub_header_follow, tv_all_sub_fans, tv_sub_header_follow_intro;
    private SubscribedFansLikeAdapter followAdapter, enterAdapter, upDataAdapter;
    private TextView tv_all;//全部
    private ImageView iv_all;
    private ImageView iv_sub_class_awards_view;
    private TextView tv_sub_class_awards_view;//排序
    //筛选
    private CommonFridge2PopWindow commonFridge2PopWindow;
    /**
     * Category tree for the filter popup, fetched by getFridgeListClassify; while it is null, the
     * filter header does nothing when tapped.
     */
    private FridgePopWin2Module fridgePopWin2Module;
    //排序筛选
    private ClassificationSortPopWindow classificationSortPopWindow;
    /**
     * Sort options for the sort popup, fetched by loadProductData; while it is null or has no
     * order list, the sort header does nothing when tapped.
     */
    private ClassifictionModel classifictionModel;
    /**
     * Current classification id; loadData falls back to productLineP when this is empty.
     */
    private String productLine = "";
    /**
     * Parent of the current classification; when empty, loadData sends an empty level.
     */
    private String productLineP = "";
    /**
     * Level sent with requests; loadData sends "1" when this is empty and a parent is set.
     */
    private String classifyLevel = "";

    /**
     * Empty means browse mode with header sections; any other value means the followed-accounts
     * mode, which also changes the title, the adapter mode and the request URLs.
     */
    private String source = "";
    /**
     * Sort code sent to the server; starts as "1" and is replaced by the key picked in the sort
     * popup. initViewsAndEvents maps "1", "2" and "3" to the sort label.
     */
    private String order = "1";
    /**
     * Never assigned here, so every request sends an empty trade type.
     */
    private String tradeType = "";
    /**
     * Created only when event 100 arrives; the classification callbacks hide it, so it is touched
     * only when non-null.
     */
    private WaitDialogUtils waitDialogUtils;

    /**
     * Opens this screen through the router path; the five keys must match the ones getBundleExtras
     * reads back.
     */
    public static void actionStart(Context mContext, String productLine, String productLineP, String name, String classifyLevel, String sourceType) {
        ARouter.getInstance().build("/TechnicianLib/SubClassificationActivity")
                .withCharSequence("id", productLine)
                .withCharSequence("parentId", productLineP)
                .withCharSequence("name", name)
                .withCharSequence("level", classifyLevel)
                .withCharSequence("source", sourceType)
                .navigation();
    }

    /**
     * Display name of the current classification; used for the title and the filter header text.
     */
    private String name = "";

    /**
     * Copies the five router extras into fields before initViewsAndEvents runs, so the title, mode
     * and first request all see them.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        productLine = extras.getString("id");
        productLineP = extras.getString("parentId");
        name = extras.getString("name");
        classifyLevel = extras.getString("level");
        source = extras.getString("source");
        Log.e("TAG","pro:"+productLineP);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sub_class;
    }

    /**
     * Sets up the title, search button and back handling, binds the views, and then calls
     * setRecyclViewData, which starts the first load. findById has to run before the back listener
     * and the name text are used, because it binds tv_all and the popup anchors.
     */
    @Override
    protected void initViewsAndEvents() {
        // Browse mode titles the screen with the name, or with the all-categories title when the
        // name contains the "all" marker. Any other source gets the followed-accounts title.
        initTitleBar(TextUtils.isEmpty(source) ? name.contains("全部") ? "全部分类" : name : "我关注的订阅号", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        $(R.id.sub_search_classification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleOnClickHelp.startTargetSearchPage((Activity) mContext);
            }
        });
        findById();
        // Back first closes an open popup; only when colsePop reports that nothing was open does
        // the screen finish.
        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (colsePop()) {
                    return;
                } else {
                    finish();
                }
            }
        });
        tv_all.setText(name);
        if (TextUtils.isEmpty(source)) {
            mTitleBarView.setTitleText(name);
        }


        setRecyclViewData();

        // Sets the sort header label from the current order code. Codes outside 1 to 3 leave the
        // layout's own text.
        if (order.equals("3")) {
            tv_sub_class_awards_view.setText("排序(关注时间)");
        } else if (order.equals("1")) {
            tv_sub_class_awards_view.setText("排序(最新更新)");
        } else if (order.equals("2")) {
            tv_sub_class_awards_view.setText("排序(作品数量)");
        }
    }

    /**
     * Any result with REQUEST_CODE restarts paging at page 1, whatever its resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            mHelper.loadingStart(1);
        }
    }

    /**
     * Builds the popups and the header, wires the main list into the paging helper, and starts
     * loading. The header must be inflated and its adapters created before loadingStart(1),
     * because the page-1 response writes straight into those views and adapters.
     */
    private void setRecyclViewData() {
        commonFridge2PopWindow = new CommonFridge2PopWindow(this);
        commonFridge2PopWindow.setUnit("个订阅号");
        classificationSortPopWindow = new ClassificationSortPopWindow(this, "1");
        View headView = LayoutInflater.from(mContext).inflate(R.layout.subscription_list_header_view, null);
        findHeaderViewId(headView);
        // The adapter receives a mode value chosen by source: 9 in browse mode, 8 in followed
        // mode.
        adapter = new SubscribedFansLikeAdapter(mContext, list, TextUtils.isEmpty(source) ? 9 : 8);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };

        // Turning off change animations keeps rows from cross-fading each time a subscription or
        // viewed flag is flipped and the list is set again.
        RecyclerView.ItemAnimator itemAnimator = rlv_sub_class_classification_square_message.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Must run before setAdapter: RecyclerView rejects a stable-id change once the adapter has
        // observers.
        adapter.setHasStableIds(true);
        rlv_sub_class_classification_square_message.setLayoutManager(linearLayoutManager);
        rlv_sub_class_classification_square_message.setAdapter(adapter);
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_sub_class_classification_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageNumber) {
                loadData(pageNumber);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        // Only browse mode gets the header with the followed, settled and updated sections;
        // followed mode shows the plain list.
        if (TextUtils.isEmpty(source)) {
            mHelper.addHeader(headView);
        }
        mHelper.addPullToRefrensh(sub_class_classification_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(sub_class_classification_multiStateView);
        // Starts page 1 through loadData, then fetches both classification sources for the popups.
        mHelper.loadingStart(1);
        loadProductData();

        // Handles callbacks from rows in the main list. Type 2 mirrors a subscription change into
        // the three header lists. Type 20 clears the viewed flag on the main list. Type 10 flips
        // subscription on the main list. Each flip turns "1" into "0" and any other value into
        // "1", so a row reading "0" becomes "1", and it applies to every row whose subscribe id
        // matches.
        adapter.setTechnicianCallBackListener(new SubscribedFansLikeAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int type, String id, String intro, String createTime, int isFollow, Object item) {
                // The main list is not flipped here, only the header adapters, each guarded in
                // case it was never built.
                if (type == 2) {
                    if (followAdapter != null) {
                        for (int i = 0; i < followAdapter.getList().size(); i++) {
                            if (followAdapter.getList().get(i).getSubscribeId().equals(id)) {
                                followAdapter.getList().get(i).setIsSubscription(followAdapter.getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                            }
                        }
                        // Passing the adapter's own list back to setList is how the flipped flags
                        // reach the screen.
                        followAdapter.setList(followAdapter.getList());
                    }
                    if (enterAdapter != null) {
                        for (int i = 0; i < enterAdapter.getList().size(); i++) {
                            if (enterAdapter.getList().get(i).getSubscribeId().equals(id)) {
                                enterAdapter.getList().get(i).setIsSubscription(enterAdapter.getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                            }
                        }
                        enterAdapter.setList(enterAdapter.getList());
                    }

                    if (upDataAdapter != null) {

                        for (int i = 0; i < upDataAdapter.getList().size(); i++) {
                            if (upDataAdapter.getList().get(i).getSubscribeId().equals(id)) {
                                upDataAdapter.getList().get(i).setIsSubscription(upDataAdapter.getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                            }
                        }
                        upDataAdapter.setList(upDataAdapter.getList());
                    }
                    Log.e("afsdfas", "sssssssssssssss");
                } else if (type == 20) {
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        if (adapter.getList().get(i).getSubscribeId().equals(id)) {
                            adapter.getList().get(i).setIsView(0);
                        }
                    }
                    adapter.setList(adapter.getList());
                } else if (type == 10) {
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        if (adapter.getList().get(i).getSubscribeId().equals(id)) {
                            adapter.getList().get(i).setIsSubscription(adapter.getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                        }
                    }
                    adapter.setList(adapter.getList());
                }
            }
        });


    }

    /**
     * Binds the header views and builds its three lists: followed, newly settled and recently
     * updated. Each header callback flips the tapped account in its own list and then in every
     * other list, so one account shows the same state in all sections.
     */
    private void findHeaderViewId(View headView) {
        tv_sub_header_up_data = headView.findViewById(R.id.tv_sub_header_up_data);
        rlv_sub_header_up_data = headView.findViewById(R.id.rlv_sub_header_up_data);
        tv_sub_header_all = headView.findViewById(R.id.tv_sub_header_all);
        ll_sub_header_up_data = headView.findViewById(R.id.ll_sub_header_up_data);
        ll_sub_header_settle = headView.findViewById(R.id.ll_sub_header_settle);
        tv_sub_header_settle = headView.findViewById(R.id.tv_sub_header_settle);
        rlv_sub_header_settle = headView.findViewById(R.id.rlv_sub_header_settle);
        ll_sub_header_follow = headView.findViewById(R.id.ll_sub_header_follow);
        tv_sub_header_follow = headView.findViewById(R.id.tv_sub_header_follow);
        rlv_sub_header_follow = headView.findViewById(R.id.rlv_sub_header_follow);
        ll_all_num = headView.findViewById(R.id.ll_all_num);
        tv_all_sub_fans = headView.findViewById(R.id.tv_all_sub_fans);
        tv_sub_header_follow_intro = headView.findViewById(R.id.tv_sub_header_follow_intro);
        // Opens a new copy of this screen in followed mode (source "1") for the current
        // classification, named with the filter header's text.
        ll_all_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionStart(getContext(), productLine, productLineP, tv_all.getText().toString().trim(), classifyLevel, "1");
            }
        });


        // The followed section uses adapter mode 10; the settled and updated sections use 8.
        followAdapter = new SubscribedFansLikeAdapter(mContext, followList, 10);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        RecyclerView.ItemAnimator itemAnimator = rlv_sub_header_follow.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        followAdapter.setHasStableIds(true);
        rlv_sub_header_follow.setLayoutManager(linearLayoutManager);
        rlv_sub_header_follow.setAdapter(followAdapter);
        // Nested scrolling is off so that these inner lists scroll with the outer list instead of
        // on their own.
        rlv_sub_header_follow.setNestedScrollingEnabled(false);

        followAdapter.setTechnicianCallBackListener(new SubscribedFansLikeAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int type, String id, String intro, String createTime, int isFollow, Object item) {
                // A subscription toggle in the followed section is applied to this list and then
                // mirrored into the settled, updated and main lists.
                if (type == 10) {
                    for (int i = 0; i < followAdapter.getList().size(); i++) {
                        if (followAdapter.getList().get(i).getSubscribeId().equals(id)) {
                            followAdapter.getList().get(i).setIsSubscription(followAdapter.getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                        }
                    }
                    followAdapter.setList(followAdapter.getList());
                    if (enterAdapter != null) {
                        for (int i = 0; i < enterAdapter.getList().size(); i++) {
                            if (enterAdapter.getList().get(i).getSubscribeId().equals(id)) {
                                enterAdapter.getList().get(i).setIsSubscription(enterAdapter.getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                            }
                        }
                        enterAdapter.setList(enterAdapter.getList());
                    }

                    if (upDataAdapter != null) {

                        for (int i = 0; i < upDataAdapter.getList().size(); i++) {
                            if (upDataAdapter.getList().get(i).getSubscribeId().equals(id)) {
                                upDataAdapter.getList().get(i).setIsSubscription(upDataAdapter.getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                            }
                        }
                        upDataAdapter.setList(upDataAdapter.getList());
                    }

                    if (adapter != null) {
                        for (int i = 0; i < adapter.getList().size(); i++) {
                            if (adapter.getList().get(i).getSubscribeId().equals(id)) {
                                adapter.getList().get(i).setIsSubscription(adapter.getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                            }
                        }
                        adapter.setList(adapter.getList());
                    }


                } else if (type == 20) {
                    for (int i = 0; i < followAdapter.getList().size(); i++) {
                        if (followAdapter.getList().get(i).getSubscribeId().equals(id)) {
                            followAdapter.getList().get(i).setIsView(0);
                        }
                    }
                    followAdapter.setList(followAdapter.getList());
                }

            }
        });

        enterAdapter = new SubscribedFansLikeAdapter(mContext, enterList, 8);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        RecyclerView.ItemAnimator itemAnimator2 = rlv_sub_header_settle.getItemAnimator();
        if (itemAnimator2 instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator2).setSupportsChangeAnimations(false);
        }
        enterAdapter.setHasStableIds(true);
        rlv_sub_header_settle.setLayoutManager(linearLayoutManager2);
        rlv_sub_header_settle.setAdapter(enterAdapter);
        rlv_sub_header_settle.setNestedScrollingEnabled(false);

        enterAdapter.setTechnicianCallBackListener(new SubscribedFansLikeAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int type, String id, String intro, String createTime, int isFollow, Object item) {
                // Same mirroring as the followed section: flip here, then in followed, updated and
                // main.
                if (type == 10) {
                    for (int i = 0; i < enterAdapter.getList().size(); i++) {
                        if (enterAdapter.getList().get(i).getSubscribeId().equals(id)) {
                            enterAdapter.getList().get(i).setIsSubscription(enterAdapter.getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                        }
                    }
                    enterAdapter.setList(enterAdapter.getList());

                    if (followAdapter != null) {
                        for (int i = 0; i < followAdapter.getList().size(); i++) {
                            if (followAdapter.getList().get(i).getSubscribeId().equals(id)) {
                                followAdapter.getList().get(i).setIsSubscription(followAdapter.getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                            }
                        }
                        followAdapter.setList(followAdapter.getList());
                    }

                    if (upDataAdapter != null) {

                        for (int i = 0; i < upDataAdapter.getList().size(); i++) {
                            if (upDataAdapter.getList().get(i).getSubscribeId().equals(id)) {
                                upDataAdapter.getList().get(i).setIsSubscription(upDataAdapter.getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                            }
                        }
                        upDataAdapter.setList(upDataAdapter.getList());
                    }
                    if (adapter != null) {
                        for (int i = 0; i < adapter.getList().size(); i++) {
                            if (adapter.getList().get(i).getSubscribeId().equals(id)) {
                                adapter.getList().get(i).setIsSubscription(adapter.getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                            }
                        }
                        adapter.setList(adapter.getList());
                    }

                }

            }
        });

        upDataAdapter = new SubscribedFansLikeAdapter(mContext, upDataList, 8);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        RecyclerView.ItemAnimator itemAnimator3 = rlv_sub_header_up_data.getItemAnimator();
        if (itemAnimator3 instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator3).setSupportsChangeAnimations(false);
        }
        upDataAdapter.setHasStableIds(true);
        rlv_sub_header_up_data.setLayoutManager(linearLayoutManager3);
        rlv_sub_header_up_data.setAdapter(upDataAdapter);
        rlv_sub_header_up_data.setNestedScrollingEnabled(false);

        upDataAdapter.setTechnicianCallBackListener(new SubscribedFansLikeAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int type, String id, String intro, String createTime, int isFollow, Object item) {
                // Same mirroring again: flip in updated, then in followed, settled and main.
                if (type == 10) {
                    for (int i = 0; i < upDataAdapter.getList().size(); i++) {
                        if (upDataAdapter.getList().get(i).getSubscribeId().equals(id)) {
                            upDataAdapter.getList().get(i).setIsSubscription(upDataAdapter.getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                        }
                    }
                    upDataAdapter.setList(upDataAdapter.getList());

                    if (followAdapter != null) {
                        for (int i = 0; i < followAdapter.getList().size(); i++) {
                            if (followAdapter.getList().get(i).getSubscribeId().equals(id)) {
                                followAdapter.getList().get(i).setIsSubscription(followAdapter.getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                            }
                        }
                        followAdapter.setList(followAdapter.getList());
                    }

                    if (enterAdapter != null) {
                        for (int i = 0; i < enterAdapter.getList().size(); i++) {
                            if (enterAdapter.getList().get(i).getSubscribeId().equals(id)) {
                                enterAdapter.getList().get(i).setIsSubscription(enterAdapter.getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                            }
                        }
                        enterAdapter.setList(enterAdapter.getList());
                    }
                    if (adapter != null) {
                        for (int i = 0; i < adapter.getList().size(); i++) {
                            if (adapter.getList().get(i).getSubscribeId().equals(id)) {
                                adapter.getList().get(i).setIsSubscription(adapter.getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                            }
                        }
                        adapter.setList(adapter.getList());
                    }

                }

            }
        });


    }

    /**
     * Binds the main-screen views. The two header rows (ll_all and the sort layout) are registered
     * with this activity's onClick.
     */
    private void findById() {
        sub_class_classification_multiStateView = $(R.id.sub_class_classification_multiStateView);
        sub_class_classification_ptrFrame = $(R.id.sub_class_classification_ptrFrame);
        rlv_sub_class_classification_square_message = $(R.id.rlv_sub_class_classification_square_message);
        view_line_down = $(R.id.view_line_down);
        $(R.id.ll_all, this);
        tv_all = $(R.id.tv_all);
        iv_all = $(R.id.iv_all);

        $(R.id.sub_class_layout_awards_view, this);
        tv_sub_class_awards_view = $(R.id.tv_sub_class_awards_view);
        iv_sub_class_awards_view = $(R.id.iv_sub_class_awards_view);
        tv_sub_num_data = $(R.id.tv_sub_num_data);
    }


    /**
     * Requests one page from one of three endpoints: browse page 1, browse later pages, or the
     * followed list. The id sent is productLine, or productLineP when productLine is empty. The
     * level is empty when there is no parent, otherwise classifyLevel or "1". For example,
     * productLine "", productLineP "12" and classifyLevel "" send id "12" with level "1".
     */
    private void loadData(final int pageNumber) {
        TechnicianRequestApi.getSubscribeList(pageNumber + "", TextUtils.isEmpty(productLine) ? productLineP : productLine, TextUtils.isEmpty(productLineP) ? "" : TextUtils.isEmpty(classifyLevel) ? "1" : classifyLevel, tradeType, order, TextUtils.isEmpty(source) ? pageNumber == 1 ? TechnicianRequestConst.SUBSCRIBE_CLASS_ALL_URL : TechnicianRequestConst.SUBSCRIBE_CLASS_ALL_PAGE_URL : TechnicianRequestConst.SUBSCRIBE_CLASS_USER_ALL_URL, new BaseRequestApi.ResponseMoldel<SubscribeFansLikeListModel>() {
            @Override
            public void onSuccess(SubscribeFansLikeListModel subscribeFansLikeListModel) {
                Log.e("sssss", "ssssss:" + new Gson().toJson(subscribeFansLikeListModel));
                // The browse endpoints return different shapes: page 1 nests the list under
                // getAllList() together with the header sections, and later pages return a flat
                // list.
                if (TextUtils.isEmpty(source)) {
                    if (pageNumber == 1) {
                        tv_sub_num_data.setText("共" + subscribeFansLikeListModel.getAllList().getAmount() + "个订阅号");
                        tv_sub_header_all.setText("全部(" + subscribeFansLikeListModel.getAllList().getAmount() + ")");
                        // The page count taken from getAllList() lets the helper decide whether
                        // more pages follow.
                        mHelper.loadingSuccess(subscribeFansLikeListModel.getAllList().getList(), subscribeFansLikeListModel.getAllList().getPageCount());

                        // The followed section is shown only when the response carries at least
                        // one followed account; otherwise it is hidden, which also clears any
                        // section shown from an earlier load.
                        if (subscribeFansLikeListModel != null && subscribeFansLikeListModel.getSubscribeList() != null && subscribeFansLikeListModel.getSubscribeList().getList() != null && subscribeFansLikeListModel.getSubscribeList().getList().size() > 0) {
                            ll_sub_header_follow.setVisibility(View.VISIBLE);
                            followAdapter.setList(subscribeFansLikeListModel.getSubscribeList().getList());
                            tv_sub_header_follow.setText("我关注的(" + subscribeFansLikeListModel.getSubscribeList().getAmount() + ")");
                            // Sets the section note from the user's identity code. Codes not
                            // listed, such as "5", leave whatever text the view already held.
                            switch (UserPreferences.getIdentity()) {
                                case "1":
                                    tv_sub_header_follow_intro.setText("以下仅显示医工身份下的订阅号");
                                    break;
                                case "2":
                                    tv_sub_header_follow_intro.setText("以下仅显示医技身份下的订阅号");
                                    break;
                                case "3":
                                    tv_sub_header_follow_intro.setText("以下仅显示医师身份下的订阅号");
                                    break;
                                case "4":
                                    tv_sub_header_follow_intro.setText("以下仅显示医建身份下的订阅号");
                                    break;
                                case "6":
                                    tv_sub_header_follow_intro.setText("以下仅显示医企身份下的订阅号");
                                    break;
                                case "7":
                                    tv_sub_header_follow_intro.setText("以下仅显示北京医师协会身份下的订阅号");
                                    break;

                            }
                            // The "view all" row appears only when more than five accounts are
                            // followed. For example, an amount of 7 shows the row with 7, and an
                            // amount of 5 hides it.
                            if (subscribeFansLikeListModel.getSubscribeList().getAmount() > 5) {
                                ll_all_num.setVisibility(View.VISIBLE);
                                tv_all_sub_fans.setText("查看全部" + subscribeFansLikeListModel.getSubscribeList().getAmount() + "个");
                            } else {
                                ll_all_num.setVisibility(View.GONE);
                            }
                        } else {
                            ll_sub_header_follow.setVisibility(View.GONE);
                        }
                        // The settled and updated counts come from the returned list's size, not
                        // from a server amount.
                        if (subscribeFansLikeListModel != null && subscribeFansLikeListModel.getEnterList() != null && subscribeFansLikeListModel.getEnterList().size() > 0) {
                            ll_sub_header_settle.setVisibility(View.VISIBLE);
                            enterAdapter.setList(subscribeFansLikeListModel.getEnterList());
                            tv_sub_header_settle.setText("新入驻的(" + subscribeFansLikeListModel.getEnterList().size() + ")");
                        } else {
                            ll_sub_header_settle.setVisibility(View.GONE);
                        }
                        if (subscribeFansLikeListModel != null && subscribeFansLikeListModel.getUpdateList() != null && subscribeFansLikeListModel.getUpdateList().size() > 0) {
                            ll_sub_header_up_data.setVisibility(View.VISIBLE);
                            upDataAdapter.setList(subscribeFansLikeListModel.getUpdateList());
                            tv_sub_header_up_data.setText("近期有更新的(" + subscribeFansLikeListModel.getUpdateList().size() + ")");
                        } else {
                            ll_sub_header_up_data.setVisibility(View.GONE);
                        }
                    } else {
                        // Later browse pages only append rows; the header keeps its page-1
                        // content.
                        mHelper.loadingSuccess(subscribeFansLikeListModel.getList(), subscribeFansLikeListModel.getPageCount());
                    }
                } else {
                    // Followed mode updates the total count on every page, because the response
                    // has no page-1 special case.
                    tv_sub_num_data.setText("共" + subscribeFansLikeListModel.getAmount() + "个订阅号");
                    mHelper.loadingSuccess(subscribeFansLikeListModel.getList(), subscribeFansLikeListModel.getPageCount());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {
                mHelper.loadingFail("");
            }
        });
    }


    /**
     * Handles the two header rows. Opening either popup first closes the other, and tapping a row
     * whose popup is open closes it, so at most one popup is up at a time.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Filter row: closes the sort popup if it is open, then toggles the filter popup. It opens
        // only when the category tree has loaded.
        if (i == R.id.ll_all) {
            if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                classificationSortPopWindow.dismiss();
                tv_sub_class_awards_view.setTextColor(Color.parseColor("#333333"));
                iv_sub_class_awards_view.setImageResource(R.drawable.close_view_image_icon);
            }
            if (null != commonFridge2PopWindow && commonFridge2PopWindow.isShowing()) {
                commonFridge2PopWindow.dismiss();
                tv_all.setTextColor(Color.parseColor("#333333"));
                iv_all.setImageResource(R.drawable.close_view_image_icon);
            } else {
                if (fridgePopWin2Module == null) {
                    return;
                }
                commonFridge2PopWindow.showPop(view_line_down);
                tv_all.setTextColor(Color.parseColor("#4285F5"));
                iv_all.setImageResource(R.drawable.open_view_image_icon);
                // Data is set after showPop on each opening, marked with the current parent and
                // child ids; the listener and dismiss listener are also attached again on each
                // opening.
                commonFridge2PopWindow.setData(fridgePopWin2Module, productLineP, productLine);

                commonFridge2PopWindow.setCommonClassificationListener(new CommonFridge2PopWindow.CommonClassificationListener() {
                    @Override
                    public void onItemClickListener(String key, String key1, String title1, String title2, Object o) {
                        // "data" switches the classification and reloads everything. "top",
                        // "like"/"del" and "move" edit the category tree on the server and refetch
                        // it. Any other key is ignored.
                        switch (key) {
                            case "data":
                                FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO = (FridgePopWin2Module.SmallTypeListDTO) o;
                                tv_all.setText(smallTypeListDTO.getName());
                                if (TextUtils.isEmpty(source)) {
                                    mTitleBarView.setTitleText(smallTypeListDTO.getName());
                                }
                                // The parent id, id and level are replaced together so that the
                                // next loadData and loadProductData use a consistent
                                // classification.
                                productLineP = smallTypeListDTO.getParentId() + "";
                                productLine = smallTypeListDTO.getId() + "";
                                classifyLevel = smallTypeListDTO.getLevel();
                                rlv_sub_class_classification_square_message.scrollToPosition(0);
                                // The helper is reset before page 1 is requested, so rows from the
                                // old classification are replaced, not appended to.
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                                loadProductData();
                                break;
                            case "top":
                                btnTop(title2, o);
                                break;
                            case "like":
                            case "del":
                                smallTypeListDTO = (FridgePopWin2Module.SmallTypeListDTO) o;
                                btnLike(smallTypeListDTO);
                                break;
                            case "move":
                                btnMove((List<FridgePopWin2Module.SmallTypeListDTO>) o);
                                break;
                        }

                    }

                });
                // Restores the neutral header look however the popup closes, including outside
                // taps.
                commonFridge2PopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tv_all.setTextColor(Color.parseColor("#333333"));
                        iv_all.setImageResource(R.drawable.close_view_image_icon);
                    }
                });

            }
        } else if (i == R.id.sub_class_layout_awards_view) {


            if (null != commonFridge2PopWindow && commonFridge2PopWindow.isShowing()) {
                commonFridge2PopWindow.dismiss();
                tv_all.setTextColor(Color.parseColor("#333333"));
                iv_all.setImageResource(R.drawable.close_view_image_icon);
            }

            if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                classificationSortPopWindow.dismiss();
                tv_sub_class_awards_view.setTextColor(Color.parseColor("#333333"));
                iv_sub_class_awards_view.setImageResource(R.drawable.close_view_image_icon);
            } else {

                // With no sort model, or an empty order list, the tap does nothing; the popup
                // stays closed.
                if (classifictionModel == null || classifictionModel.getOrderList() == null || classifictionModel.getOrderList().size() == 0) {
                } else {
                    classificationSortPopWindow.setData(classifictionModel, order, "1");
                    if (!classificationSortPopWindow.isShowing()) {
                        classificationSortPopWindow.showPpw(view_line_down);
                        tv_sub_class_awards_view.setTextColor(Color.parseColor("#4285F5"));
                        iv_sub_class_awards_view.setImageResource(R.drawable.open_view_image_icon);
                    }
                    classificationSortPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String key, String typeDataKey, String requestOrder, String tvText, Object itemData) {
                            // "close" only restores the header colors. "1" applies the chosen
                            // order code and label, closes the popup and reloads page 1. Other
                            // keys are ignored.
                            if (key.equals("close")) {
                                setTextBg();
                            } else if (key.equals("1")) {
                                order = typeDataKey;
                                tv_sub_class_awards_view.setText("排序(" + tvText + ")");
                                setTextBg();
                                classificationSortPopWindow.dismiss();
                                rlv_sub_class_classification_square_message.scrollToPosition(0);
                                mHelper.resetView();
                                mHelper.loadingStart(1);

                            }

                        }
                    });
                }
            }
        }
    }

    /**
     * Refetches both classification sources for the current productLine and classifyLevel, using
     * endpoints chosen by source. A failed fetch keeps the previous classifictionModel.
     */
    private void loadProductData() {
        getFridgeListClassify();
        TechnicianRequestApi.getListClassifyList(productLine, classifyLevel, tradeType, TextUtils.isEmpty(source) ? TechnicianRequestConst.BASE_SUBSCRIBE_CLASSIFY_LIST_ACTION_TEST : TechnicianRequestConst.BASE_SUBSCRIBE_CLASSIFY_USER_LIST_ACTION_TEST, new BaseRequestApi.ResponseMoldel<ClassifictionModel>() {
            @Override
            public void onSuccess(ClassifictionModel model) {
                classifictionModel = model;
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * Loads the category tree for the filter popup. Every outcome hides the wait dialog shown by
     * event 100, and a popup already showing gets the new data at once.
     */
    private void getFridgeListClassify() {
        TechnicianRequestApi.getListClassifyList_Fridge(productLine, classifyLevel, tradeType, TextUtils.isEmpty(source) ? TechnicianRequestConst.BASE_SUBSCRIBE_CLASSIFY_LIST_ACTION_TEST_712 : TechnicianRequestConst.BASE_SUBSCRIBE_CLASSIFY_USER_LIST_ACTION_TEST_712, new BaseRequestApi.ResponseMoldel<FridgePopWin2Module>() {
            @Override
            public void onSuccess(FridgePopWin2Module fridgePopWin2Module_) {
                if (waitDialogUtils != null) {
                    waitDialogUtils.showLoading(false);
                }

                fridgePopWin2Module = fridgePopWin2Module_;
                if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
                    commonFridge2PopWindow.setData(fridgePopWin2Module, productLineP, productLine);
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (waitDialogUtils != null) {
                    waitDialogUtils.showLoading(false);
                }
            }

            @Override
            public void onTokenFail() {
                if (waitDialogUtils != null) {
                    waitDialogUtils.showLoading(false);
                }
            }
        });
    }


    /**
     * Sends the current tree's code with the uuKeys of the given categories in list order, then
     * refetches the classifications on success. A failure resets the popup's UI so it drops the
     * edit. It relies on fridgePopWin2Module being loaded, which the filter popup already requires
     * before opening.
     */
    private void btnMove(List<FridgePopWin2Module.SmallTypeListDTO> o) {
        String fromProductLine = fridgePopWin2Module.getKingClassifyCode();
        List<String> toProductLine = new ArrayList<>();
        for (FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO : o) {
            toProductLine.add(smallTypeListDTO.getUuKey());
        }
        LiveStreamRequestApi.editKindClassificationInterest(fromProductLine, toProductLine, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String s) {
                loadProductData();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (commonFridge2PopWindow != null) {
                    commonFridge2PopWindow.setResetUI();
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Flips the interest flag: isInterest 0 sends "1", any other value sends "0". The same call
     * serves both "like" and "del".
     */
    private void btnLike(FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO) {
        String kingClassifyCode = fridgePopWin2Module.getKingClassifyCode();
        String uukey = smallTypeListDTO.getUuKey();
        boolean master = smallTypeListDTO.getIsInterest() == 0;
        LiveStreamRequestApi.interestClassification(uukey, kingClassifyCode, master ? "1" : "0", new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String s) {
                loadProductData();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (commonFridge2PopWindow != null) {
                    commonFridge2PopWindow.setResetUI();
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * title1 says which item type o is: "0" for an OtherClassifyList entry, "1" for a
     * SmallTypeListDTO. Either way the pin flag is flipped (isTop 0 sends "1", else "0"). Any
     * other value sends three empty strings.
     */
    private void btnTop(String title1, Object o) {
        String master;
        String productLineKey;
        String batchId;
        if ("0".equals(title1)) {
            FridgePopWin2Module.OtherClassifyList bean = (FridgePopWin2Module.OtherClassifyList) o;
            productLineKey = bean.getUuKey();
            batchId = fridgePopWin2Module.getKingClassifyCode();
            master = bean.getIsTop() == 0 ? "1" : "0";
        } else if ("1".equals(title1)) {
            FridgePopWin2Module.SmallTypeListDTO bean = (FridgePopWin2Module.SmallTypeListDTO) o;
            productLineKey = bean.getUuKey();
            batchId = fridgePopWin2Module.getKingClassifyCode();
            master = bean.getIsTop() == 0 ? "1" : "0";
        } else {
            master = "";
            productLineKey = "";
            batchId = "";
        }
        LiveStreamRequestApi.stickClassification(productLineKey, batchId, master, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String s) {
                loadProductData();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (commonFridge2PopWindow != null) {
                    commonFridge2PopWindow.setResetUI();
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Puts both header rows back in the neutral color with the closed arrow; used after a sort
     * pick or close.
     */
    private void setTextBg() {
        tv_all.setTextColor(Color.parseColor("#333333"));
        iv_all.setImageResource(R.drawable.close_view_image_icon);
        tv_sub_class_awards_view.setTextColor(Color.parseColor("#333333"));
        iv_sub_class_awards_view.setImageResource(R.drawable.close_view_image_icon);
    }


    /**
     * Back first closes whichever popup is open; only when neither is open does the activity
     * handle it normally.
     */
    @Override
    public void onBackPressed() {
        if (colsePop()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Closes at most one popup per call, the filter popup first, and returns true when it closed
     * one, so the caller should not also leave the screen.
     */
    private boolean colsePop() {
        if (null != commonFridge2PopWindow && commonFridge2PopWindow.isShowing()) {
            commonFridge2PopWindow.dismiss();
            tv_all.setTextColor(Color.parseColor("#333333"));
            iv_all.setImageResource(R.drawable.close_view_image_icon);
            return true;
        } else if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
            classificationSortPopWindow.dismiss();
            tv_sub_class_awards_view.setTextColor(Color.parseColor("#333333"));
            iv_sub_class_awards_view.setImageResource(R.drawable.close_view_image_icon);
            return true;

        } else {
            return false;
        }
    }

    /**
     * Event 100 shows a blocking wait dialog and reloads both the list and the classifications,
     * then shows a login-success toast. The dialog is hidden by the getFridgeListClassify
     * callbacks.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode() == 100) {
            waitDialogUtils = new WaitDialogUtils(this);
            waitDialogUtils.showLoading(true);
            mHelper.resetView();
            mHelper.loadingStart(1);
            loadProductData();
            mToast.showMessage("登录成功", 1000);
        }

    }
}
