/*
 * Runs the follow tab of the subscription home: it loads a subscription summary (classification
 * grid, follow count, promo images), then pages in a feed of author dynamics that is either the
 * followed list or a recommended list. initViewsAndEvents wires every view and listener and ends
 * by calling loadSubscribeAuthor. That call's success handler sets needRecommend and, while
 * isFirstLoadData is true, starts the feed with loadingStart(1); feed pages are then fetched by
 * loadSubscribeDynamicData through the adapter's load-more listener. The state shared between
 * these steps is sortType, needRecommend and isFirstLoadData, so the summary must load before the
 * feed for the right list type to be requested. Pull-to-refresh, the sort popup, bus events and
 * the retry button all reload through loadSubscribeAuthor.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.adapter.CommonClassAdapter;
import com.galtatec.common.help.AppHelp;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.help.TechnicianHelp;
import com.galtatec.common.module.DraftCountModel;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.commonlib.ui.activity.CommonAllClassifyActivity;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.DraggableImageView;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.livestreamlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SubscribeAuthorListModel;
import com.torsarex.app.technicianlib.model.SubscribeAuthorModel;
import com.torsarex.app.technicianlib.model.SubscribeDynamicListModel;
import com.torsarex.app.technicianlib.model.SubscribeDynamicModel;
import com.torsarex.app.technicianlib.ui.activity.SubClassificationActivity;
import com.torsarex.app.technicianlib.ui.activity.SubscriptionListActivity;
import com.torsarex.app.technicianlib.ui.activity.TechPersonalHomePageActivity;
import com.torsarex.app.technicianlib.ui.adapter.SubscribeAuthorDynamicAdapter;
import com.torsarex.app.technicianlib.ui.adapter.SubscribedAuthorAdapter;
import com.torsarex.app.technicianlib.ui.widgets.TechSubscribeButton;
import com.torsarex.app.technicianlib.ui.widgets.dialog.SortPopWindow;
import com.torsarex.app.technicianlib.ui.widgets.recylerviewhelper.OnLoadMoreListener;
import com.torsarex.app.technicianlib.ui.widgets.recylerviewhelper.refresh.MyLinearLayout;
import com.torsarex.app.technicianlib.ui.widgets.recylerviewhelper.refresh.MyRefreshLayout;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/*
 * 关注
 * */

public class SubscribeHomeFollowFragment extends BaseLazyFragment implements View.OnClickListener{

    //子视图
    private MyRefreshLayout srlRefresh; //下拉刷新按钮
    /**
     * Receives setViewState(3) only before the first author load, 1 when an author load fails and
     * 0 when it succeeds; its view at index 1 holds the retry button wired in initViewsAndEvents.
     */
    private MultiStateView llState;
    private RecyclerView rvView; //父级RecyclerView view
    private SubscribeAuthorDynamicAdapter subscribeAuthorDynamicAdapter; //父级RecyclerView　adapter
    private RelativeLayout rlSubscribePic; //免费领取单品图片
    private RelativeLayout rlSubscribedPic; //免费领取单品图片

    //媒体号头部
    private RelativeLayout ivAddSubscribe; //添加topic右上角
    private RelativeLayout rl_sub_ad_close1; //关闭广告
    private RelativeLayout rl_sub_ad_close; //关闭广告
    private AppBarLayout appbarLayout;
    private ImageView iv_to_top;
    private LinearLayout ll_my_sub_num_layout; //关注div
    private LinearLayout enpty; //为空
    private CommonClassAdapter commonClassAdapter; //分类adapter
    private RelativeLayout rlSubSortOnClick;
    private TextView tvSubsorttitle, tv_my_sub_num; //排序文字顶部
    private ImageView ivSubMoreRight;
    private RecyclerView rvSubscribedAuthor;
    private SubscribedAuthorAdapter subscribedAuthorAdapter;
    private static int number;
    private DraggableImageView iv_micro_class_assistant;
    private LinearLayout llSubscribedRoot, llUnsubscribeRoot;
    /**
     * Sort order for the author request; onEventComming maps 1, 2 and 3 to the labels latest
     * update, work count and follow time. It is sent as a string to getSubscribeForUserId and
     * SubscriptionListActivity.
     */
    private int sortType = 1;

    //recycle view 　数据源等
    private static Handler mHandler = new Handler();
    private List<SubscribeAuthorModel> mSubscribeAuthorList = new ArrayList<>();
    /**
     * Handed to the dynamic adapter when it is built, and cleared in loadSubscribeDynamicData when
     * page 1 arrives.
     */
    private List<SubscribeDynamicModel> mList = new ArrayList<>(); //订阅号动态列表父级recycleView
    /**
     * Page size sent with every dynamic-list request.
     */
    private int countPerPage = 20;

    /**
     * Starts empty; the grid's contents are later replaced through commonClassAdapter.setList from
     * each successful author load.
     */
    private List<ClassifictionModel.ClassifyList> classList = new ArrayList<>();         //分类 列表


    private boolean flag = true;

    private MyLinearLayout mContainer;

    /**
     * Written only in loadSubscribeAuthor's success handler, so it stays "1" until the first
     * summary arrives; loadSubscribeDynamicData sends it with each page request and passes it to
     * the adapter.
     */
    private String needRecommend = "1";//0为已关注列表   1为推荐列表
    /**
     * Makes loadSubscribeAuthor put llState into state 3 only on its first call; later reloads
     * from retry, refresh or sorting leave the current view in place until the response comes
     * back.
     */
    private boolean isloadeddetail = false;
    /**
     * Gate for restarting the feed at page 1 after a summary load. Refresh and the reload events
     * set it to true and loadSubscribeAuthor clears it once the feed has been started, while a
     * sort change leaves it alone, so re-sorting reloads only the summary.
     */
    private boolean isFirstLoadData = true; //第一次加载

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static SubscribeHomeFollowFragment newInstance() {
        return new SubscribeHomeFollowFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.subscribe_home_fragment;
    }
    /**
     * Finds and wires all views; this must finish before any load, because the response handlers
     * touch srlRefresh, llState, the adapters and the promo images directly.
     */
    @Override
    protected void initViewsAndEvents() {
        srlRefresh = $(R.id.srl_refresh);
        mContainer=$(R.id.mll_container);
        appbarLayout = $(R.id.appbar_layout);
        ll_my_sub_num_layout = $(R.id.ll_my_sub_num_layout, this);
        iv_to_top = $(R.id.iv_to_top);
        llState = $(R.id.ll_subscribe_technician_child_view);
        enpty=$(R.id.enpty);
        rlSubSortOnClick = $(R.id.rl_sub_sort_on_click);
        tvSubsorttitle = $(R.id.tv_sub_sort_title);
        tv_my_sub_num = $(R.id.tv_my_sub_num);
        ivSubMoreRight = $(R.id.iv_sub_more_right);
        // Sizes the spacer view to the status bar height so the header starts below it.
        $(R.id.vie_line).getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(getContext());
        // Shows the editor guide dialog only while the stored flag is empty; storing "noFirst"
        // right after makes the check fail on every later start. The dialog's click listener does
        // nothing.
        if (TextUtils.isEmpty(CommonPreferencesUtils.getFirstEditorGuidePage())) {
            CommonAlertDialog.showDialogTipsGuidePage(mContext, R.drawable.editor_first_bg, false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            CommonPreferencesUtils.setFirstEditorGuidePage("noFirst");
        }
        // 1: 错误视图
        llState.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //网络错误
                loadSubscribeAuthor();
            }
        });

        // Floating button that opens a user-library link with the code 110 and plays its up and
        // down moves from the feed's scroll listener.
        iv_micro_class_assistant = $(R.id.iv_micro_class_assistant);
        iv_micro_class_assistant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微课助手
                UserLibManager.getLibListener().onLinkToUserProtocol(mContext, 110);
            }
        });

        rlSubSortOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更多排序选择
                try {
                    // A fresh popup is built on every click, seeded with the current sortType and
                    // the title view.
                    final SortPopWindow sortPopWindow = new SortPopWindow(mContext, sortType, tvSubsorttitle);
                    if (sortPopWindow.isShowing()) {
                        sortPopWindow.dismiss();
                        ivSubMoreRight.setImageResource(R.drawable.tech_subcription_class_down);
                    } else {
                        sortPopWindow.showUp(tvSubsorttitle);
                        ivSubMoreRight.setImageResource(R.drawable.tech_subcription_class_up);
                    }
                    sortPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            ivSubMoreRight.setImageResource(R.drawable.tech_subcription_class_down);
                        }
                    });
                    sortPopWindow.setOnClickViewItemLister(new SortPopWindow.OnClickViewItemLister() {
                        @Override
                        public void itemOnclick(int type, String content) {
                            // Keeping the chosen type means the next popup opens with it selected
                            // and the reload below requests it.
                            sortType = type;
                            tvSubsorttitle.setText("排序：" + content);
                            if (sortPopWindow.isShowing()) {
                                sortPopWindow.dismiss();
                                ivSubMoreRight.setImageResource(R.drawable.tech_subcription_class_down);
                            }
                            if(rvSubscribedAuthor!=null){
                                rvSubscribedAuthor.scrollToPosition(0); //滚动到头部
                            }
                            // Reloads only the summary; isFirstLoadData is not touched here, so
                            // the feed is restarted only if it was never started.
                            loadSubscribeAuthor();
                        }
                    });
                } catch (Exception e) {

                }
            }
        });
        rvSubscribedAuthor = $(R.id.rv_subscribed_author);
        // Six-column grid for the classification entries.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 6);
        rvSubscribedAuthor.setLayoutManager(layoutManager);
        commonClassAdapter = new CommonClassAdapter(mContext, classList, 0);
        rvSubscribedAuthor.setAdapter(commonClassAdapter);
        commonClassAdapter.setmCallback(new CommonClassAdapter.OnClickListener() {
            @Override
            //全部分类
            public void onClick(String classifyId, String matchId, String matchName, String className) {
                // An entry with an empty classifyId opens the full classification screen; any
                // other entry clears its badge and then opens its target page.
                if(TextUtils.isEmpty(classifyId)){
                    CommonAllClassifyActivity.actionStart(getActivity(),"919",1);
                }else{
                    for(int i = 0; i<commonClassAdapter.getList().size(); i++){
                        // Finds every entry with the clicked id; when update is "1" both update
                        // and newSubscribe are reset to "0", otherwise only a newSubscribe of "1"
                        // is reset, and setList redraws the grid.
                        if(!TextUtils.isEmpty(commonClassAdapter.getList().get(i).getClassifyId())&&commonClassAdapter.getList().get(i).getClassifyId().equals(classifyId)){
                            if(!TextUtils.isEmpty(commonClassAdapter.getList().get(i).getUpdate())&&commonClassAdapter.getList().get(i).getUpdate().equals("1")){
                                commonClassAdapter.getList().get(i).setUpdate("0");
                                commonClassAdapter.getList().get(i).setNewSubscribe("0");
                                commonClassAdapter.setList(commonClassAdapter.getList());
                            }else if (!TextUtils.isEmpty(commonClassAdapter.getList().get(i).getNewSubscribe())&&commonClassAdapter.getList().get(i).getNewSubscribe().equals("1")){
                                commonClassAdapter.getList().get(i).setNewSubscribe("0");
                                commonClassAdapter.setList(commonClassAdapter.getList());
                            }
                        }
                    }
                    // The target key joins four parts with dashes: classifyId "12", matchId "3",
                    // matchName "A" and className "B" give "12-3-A-B".
                    CommonLibManager.getLibListener().targetModelTypePage((Activity) mContext, "919", classifyId + "-" + matchId + "-" + matchName + "-" + className, null);
                }
            }
        });

        llSubscribedRoot = $(R.id.ll_subscribed_root);
        llUnsubscribeRoot = $(R.id.ll_unsubscribe_root);



        rvView = $(R.id.rv_view);
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(mContext);
        linearLayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvView.setLayoutManager(linearLayoutManage);


        // The adapter starts in "recommend" mode; loadSubscribeDynamicData later switches it
        // through setTypeRecommend.
        subscribeAuthorDynamicAdapter = new SubscribeAuthorDynamicAdapter(mContext, mList, "recommend", new SubscribeAuthorDynamicAdapter.delegateSubscribeAuthorDynamicAdapter() {
            @Override
            //动态item
            public void onSubscribeAuthorItemClick(SubscribeDynamicModel subscribeDynamicModel) {
                // Opens the home page of the author behind the tapped dynamic, looked up by
                // subscribeId.
                TechPersonalHomePageActivity.actionStart(getActivity(), subscribeDynamicModel.getSubscribeId());
            }

            @Override
            //订阅接口
            public void onSubscribeAuthorSubscribeItemClick(final TechSubscribeButton techSubscribeButton, final SubscribeDynamicModel subscribeDynamicModel) {
                // Toggling a follow needs a logged-in user; without one the login screen opens and
                // nothing is sent.
                if (UserPreferences.getUserInfo() == null) {
                    LoginV2Activity.actionStart(mContext);
                } else {
                    // A visible progress bar means a request for this button is already running,
                    // so repeated taps are dropped.
                    if (techSubscribeButton.prLoading.getVisibility() == View.VISIBLE) {
                        return;
                    }

                    // Captures the state before the toggle: 1 is sent when the model is currently
                    // followed and 0 when it is not.
                    boolean isSubscribe = subscribeDynamicModel.getIsSubscription() ? true : false;
                    TechnicianRequestApi.doSubscribe(subscribeDynamicModel.getSubscribeId(), isSubscribe ? 1 : 0, new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onFailure(int code, String msg) {
                            // The model is unchanged on failure, so the button is redrawn from its
                            // pre-toggle state.
                            techSubscribeButton.setButtonStatus(subscribeDynamicModel.getIsSubscription()?1:0);//返回后变回原来的状态
                        }

                        @Override
                        public void onSuccess(String model) {
                            // Flips the tapped model, then copies the new value to every other
                            // item with the same subscribeId; if one author has three dynamics in
                            // the list, all three flip together before setList redraws.
                            subscribeDynamicModel.setIsSubscription(!subscribeDynamicModel.getIsSubscription());
                            for (int i = 0; i < subscribeAuthorDynamicAdapter.getList().size(); i++) {
                                if (subscribeAuthorDynamicAdapter.getList().get(i).getSubscribeId().equals(subscribeDynamicModel.getSubscribeId())) {
                                    subscribeAuthorDynamicAdapter.getList().get(i).setIsSubscription(subscribeDynamicModel.getIsSubscription());
                                }
                            }
                            subscribeAuthorDynamicAdapter.setList(subscribeAuthorDynamicAdapter.getList());
                            // The toast follows the new state: followed shows success, unfollowed
                            // shows cancelled.
                            mToast.showMessage(subscribeDynamicModel.getIsSubscription() ? "关注成功" : "已取消关注", 1000);
                        }
                        @Override
                        public void onTokenFail() {

                        }
                    });
                }
            }
        });
        //关注动态列表
        subscribeAuthorDynamicAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            //加载第page页的数据
            @Override
            public void onLoadMore(boolean isReload, int page) {
                // The adapter supplies the page number; page 1 is treated as a fresh load in
                // loadSubscribeDynamicData.
                loadSubscribeDynamicData(page);//访问网络获取数据
            }
        });
        rvView.setAdapter(subscribeAuthorDynamicAdapter);


        ivAddSubscribe = $(R.id.iv_add_subscribe, this);
        $(R.id.iv_sub_home_release, this);
        $(R.id.iv_sub_home_search, this);
        rl_sub_ad_close1 = $(R.id.rl_sub_ad_close1, this);//右上角单品红包关闭 按钮
        rl_sub_ad_close = $(R.id.rl_sub_ad_close, this);//右上角单品红包关闭 按钮
        rlSubscribePic = $(R.id.rl_subscribe_pic, this);
        rlSubscribedPic = $(R.id.rl_subscribed_pic, this);

        // Pull-to-refresh is enabled only at offset 0, that is, with the header fully expanded;
        // any collapse gives a negative offset and disables it, so a pull refreshes only from the
        // very top.
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //关闭刷新
                if(verticalOffset>=0){
                    srlRefresh.setEnabled(true);
                }else{
                    srlRefresh.setEnabled(false);
                }
            }
        });

        // 初始化 刷新控件的主题色
        initRefreshView();

        //加载关注的数据
        loadSubscribeAuthor();




        rvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // 计算滚动的item数量
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    // Of these four positions, only firstVisiblePosition decides the result below.
                    int lastItem = linearManager.findFirstCompletelyVisibleItemPosition();//第一个完全可见的item position
                    int firsttem = linearManager.findLastCompletelyVisibleItemPosition();//最后一个完全可见的item position
                    int firstVisiblePosition = linearManager.findFirstVisibleItemPosition();//第一个可见的view position
                    int lastVisiblePosition=linearManager.findLastVisibleItemPosition();//最后一个可见的view position
                    // The back-to-top button appears once the first item has scrolled out of view
                    // (position 1 or more) and hides again at position 0; the assistant button
                    // moves with it.
                    if(firstVisiblePosition>=1){
                        iv_to_top.setVisibility(View.VISIBLE);
                        iv_micro_class_assistant.isUpMoving();//动画效果
                    }else{
                        iv_to_top.setVisibility(View.GONE);
                        iv_micro_class_assistant.isDownMoving();
                    }
                }
            }
        });

        // Going back to the top needs two steps: expanding the app bar and scrolling the list
        // itself to position 0.
        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//回到顶部
                scrollToTop(true);
                if(rvView!=null){
                    rvView.scrollToPosition(0); //滚动到头部
                }
            }
        });
    }

    /**
     * 回到顶部
     */
    public void scrollToTop(boolean isScroll) {
        // Reaches the app bar's behavior through its CoordinatorLayout params; true sets offset 0,
        // which expands it, and false sets minus its height (a 300 px bar gets -300), which
        // collapses it. If the behavior is not an AppBarLayout.Behavior, nothing happens.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appbarLayout
                .getLayoutParams();
        CoordinatorLayout.Behavior behavior = lp.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (isScroll) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            } else {
                appBarLayoutBehavior.setTopAndBottomOffset(-appbarLayout.getHeight());
            }
        }
    }

    /**
     * States 0 (logged out) and 1 (no follows) both show the unsubscribed root; 2, and any other
     * value, shows the subscribed root.
     */
    private void renderState(int state) {
        if (state == 0) {
            //未登录
            llSubscribedRoot.setVisibility(View.GONE);
            llUnsubscribeRoot.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            //无关注
            llSubscribedRoot.setVisibility(View.GONE);
            llUnsubscribeRoot.setVisibility(View.VISIBLE);

        } else {
            //已关注
            llSubscribedRoot.setVisibility(View.VISIBLE);
            llUnsubscribeRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the summary for the current sortType, updates the header views, picks the feed type
     * and, once per isFirstLoadData, restarts the feed.
     */
    private void loadSubscribeAuthor() {
        //加载详情
        if (!isloadeddetail) {
            llState.setViewState(3);
            isloadeddetail = true;
        }
        TechnicianRequestApi.getSubscribeForUserId(sortType + "", new BaseRequestApi.ResponseMoldel<SubscribeAuthorListModel>() {
            // On failure the error view with its retry button is shown and the refresh spinner
            // stops; the feed is left as it was.
            @Override
            public void onFailure(int code, String msg) {
                //数据加载失败的操作
                llState.setViewState(1);
                if (srlRefresh != null) {
                    srlRefresh.setRefreshing(false);
                }

            }

            @Override
            public void onSuccess(SubscribeAuthorListModel subscribeAuthorListModel) {
                // The grid is filled whether or not the user is logged in, as long as the response
                // carries a classification list.
                llState.setViewState(0);
                UserInfoModel userInfoModel = UserPreferences.getUserInfo();

                if (commonClassAdapter != null && subscribeAuthorListModel != null && subscribeAuthorListModel.getClassifyList() != null) {
                    commonClassAdapter.setList(subscribeAuthorListModel.getClassifyList());
                }

                // Sets needRecommend as follows: logged out or zero follows gives "1", the
                // recommended list; any other count gives "0", the followed list.
                if (userInfoModel == null) {
                    //未登录
                    renderState(0);
                    needRecommend = "1";
                } else {
                    //已登录
                    if (subscribeAuthorListModel.getNum().equals("0")) {
                        //无关注
                        renderState(1);
                        needRecommend = "1";//为推荐列表
                    } else {
                        //有关注
                        renderState(2);
                        // A count of "5" takes this path and renders the bold number inside the
                        // follow-count text.
                        needRecommend = "0";//为已关注列表
                        tv_my_sub_num.setText(Html.fromHtml("共关注<font><strong>" + subscribeAuthorListModel.getNum() + "</strong></font>位"));
                    }
                }
                //类型为1时展示
                if (!StringUtils.isStringEmpty(subscribeAuthorListModel.getType()) && subscribeAuthorListModel.getType().equals("1") && CommonPreferencesUtils.getSubscribePic()) {
                    // Both promo images show only when the response type is "1" and the stored
                    // preference is still true; the close dialog in onClick sets that preference
                    // to false, so after that they stay hidden on every load.
                    rlSubscribePic.setVisibility(View.VISIBLE);
                    rlSubscribedPic.setVisibility(View.VISIBLE);
                } else {
                    rlSubscribePic.setVisibility(View.GONE);
                    rlSubscribedPic.setVisibility(View.GONE);
                }
                // Restarts the feed from page 1 only once per isFirstLoadData, so sort reloads do
                // not refetch it.
                if (isFirstLoadData) {
                    /*第一次进来加载*/
                    subscribeAuthorDynamicAdapter.loadingStart(1); //动态数据加载
                    isFirstLoadData = false;
                }
            }
            @Override
            public void onTokenFail() {
            }
        });
    }

    //加载关注动态列表
    private void loadSubscribeDynamicData(final int page) {
        // Requests one feed page of countPerPage items for the current needRecommend.
        TechnicianRequestApi.getSubscribeDynamicList(page, countPerPage, needRecommend, new BaseRequestApi.ResponseMoldel<SubscribeDynamicListModel>() {
            @Override
            public void onFailure(int code, String msg) {
                //数据加载失败的操作
                if (srlRefresh != null) {
                    // Stops the refresh spinner on failure; the list and the empty view keep their
                    // previous state.
                    srlRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(SubscribeDynamicListModel model) {
                // Page 1 is a fresh load: the shared list is cleared, the spinner stops and an
                // event is posted on the bus with the code 311114.
                if (page == 1) {
                    mList.clear();
                    srlRefresh.setRefreshing(false);
                    // The grid scrolls to the top only when the response has a dynamic count and
                    // the grid exists.
                    if(model.getDynamicNum()!=null&&rvSubscribedAuthor!=null){
                        rvSubscribedAuthor.scrollToPosition(0); //滚动到头部
                    }
                    //刷新动态已读未读
                    EventBus.getDefault().post(new EventCenter(311114));
                }
                // An empty page sets the page count to the page just requested; an empty page 3
                // passes 3 to loadingSuccess.
                if (model.getList().size() == 0) {
                    model.setPageCount(page);
                }

                subscribeAuthorDynamicAdapter.loadingSuccess(model.getList(), model.getPageCount());
                // Tells the adapter whether the items just loaded are the followed list or the
                // recommended list.
                subscribeAuthorDynamicAdapter.setTypeRecommend(needRecommend);

                // The empty placeholder shows only when page 1 is empty; an empty later page hides
                // it, because items from earlier pages are still listed.
                if((model.getList().size() == 0)&&page==1){
                    enpty.setVisibility(View.VISIBLE);
                }else{
                    enpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Handles bus events. Codes -2, 100, 101, 103, 111, 999999101 and 999999108 reload the summary
     * and the feed; 316547 carries a new sort type.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case -2:
            case 100:
            case 101:
            case 103:
            case 111:
                isFirstLoadData = true;
                loadSubscribeAuthor();
                break;
            case 316547:
                // The event data must be an Integer, or this cast throws; a type outside 1 to 3
                // keeps the old title but is still used for the reload.
                sortType = (int) eventCenter.getData();
                switch (sortType) {
                    case 1:
                        tvSubsorttitle.setText("排序：最新更新");
                        break;
                    case 2:
                        tvSubsorttitle.setText("排序：作品数量");
                        break;
                    case 3:
                        tvSubsorttitle.setText("排序：关注时间");
                        break;
                    default:
                        break;
                }

                // Like a popup choice, this scrolls the grid up and reloads only the summary,
                // leaving isFirstLoadData as it is.
                if(rvSubscribedAuthor!=null){
                    rvSubscribedAuthor.scrollToPosition(0); //滚动到头部
                }

                loadSubscribeAuthor();

                break;
            // Sets isFirstLoadData before reloading so the feed restarts at page 1 once the
            // summary succeeds.
            case 999999101:
            case 999999108:
                isFirstLoadData = true;
                Log.e("afasdfa", "asfasdfasdfas");
                loadSubscribeAuthor();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initRefreshView() {
        // A pull waits 600 ms and then reloads both the summary and the feed; the spinner is
        // stopped either by a failure in one of the two requests or by a successful page-1 feed
        // response.
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler binds to the thread that runs onRefresh, so the delayed reload runs
                // on that same thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isFirstLoadData = true;
                        loadSubscribeAuthor();
                    }
                }, 600);
            }
        });
    }

    @Override
    protected void onUserInvisible() {
    }
    @Override
    protected void onFirstUserVisible() {
        // Redraws the feed when the fragment becomes visible to the user for the first time.
        subscribeAuthorDynamicAdapter.notifyDataSetChanged();
    }
    @Override
    protected void onUserVisible() {
    }

    /**
     * Dispatches clicks for every view registered with $(id, this) in initViewsAndEvents.
     */
    @Override
    public void onClick(View v) {
        // The add-subscription screen receives the current sortType as a string.
        if (v.getId() == R.id.iv_add_subscribe) {
            //添加订阅号
            SubscriptionListActivity.actionStart(mContext, sortType + "");
        } else if (v.getId() == R.id.rl_subscribe_pic) {
            //免费领取单品
            //未关注的状态下的免费领取单品
            TechnicianLibManager.getLibListener().jumpModel(mContext, 7);
        }else if (v.getId() == R.id.rl_subscribed_pic) {
            TechnicianLibManager.getLibListener().jumpModel(mContext, 7);
        } else if (v.getId() == R.id.iv_sub_home_release) {
            // Publishing needs a logged-in user; otherwise the login screen opens and the draft
            // count is not requested.
            if (UserPreferences.getUserInfo() == null) {
                LoginV2Activity.actionStart(mContext);
            } else {
                //发表
                getDraftCount();
            }
        } else if (v.getId() == R.id.iv_sub_home_search) {
            //搜索
            ModuleOnClickHelp.startTargetSearchPage((Activity) mContext);
        } else if (v.getId() == R.id.rl_sub_ad_close1 || v.getId() == R.id.rl_sub_ad_close) {
            // Confirms closing the promo entry; only the BUTTON_NEGATIVE choice hides both images
            // and saves false, so later summary loads keep them hidden, while every other choice
            // just closes the dialog.
            CommonAlertDialog.showDialogTwoContent(mContext, true, "友情提示", "确定关闭订阅号申请入口吗？关闭后该页面将永久不再出现。","您还可以在个人中心找到该入口。", "", "center", "取消", "确定", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE://关闭入口
                            rlSubscribePic.setVisibility(View.GONE);
                            rlSubscribedPic.setVisibility(View.GONE);
                            CommonPreferencesUtils.setSubscribePic(false);
                            dialog.dismiss();
                            break;
                        default:
                            dialog.dismiss();
                            break;
                    }
                }
            });
        } else if (v.getId() == R.id.ll_my_sub_num_layout) {
            //全部分类
            SubClassificationActivity.actionStart(getContext(),"","","全部分类","","1");
        }
    }

    // 获取草稿数
    private void getDraftCount() {
        // Asks for the draft count, then shows the publish dialog if the user has a subscription
        // account, or the apply dialog if not; a null model shows nothing and a failure shows a
        // retry toast.
        TechnicianRequestApi.getDraftCount(new BaseRequestApi.ResponseMoldel<DraftCountModel>() {
            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage("请稍后重试", 1000);
            }

            @Override
            public void onSuccess(DraftCountModel model) {
                if (model != null) {
                    // The button codes handled are -1 (BUTTON_POSITIVE) for an article, -2 for a
                    // product, -3 for the PC tip, -4 for the tutorial link and -5 for drafts; -4
                    // and -5 lie outside the three standard DialogInterface buttons.
                    if (model.getIsSubscribe().equals("1")) {
                        CommonAlertDialog.showDialogArticleRelease(mContext, model, true, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE://文章
                                        dialog.dismiss();
                                        AppHelp.startEditorWebViewActivity("article", "");
                                        break;
                                    case -2://商品
                                        dialog.dismiss();
                                        AppHelp.startEditorWebViewActivity("commodity", "");
                                        break;
                                    case -3://去PC端
                                        // The release dialog is not dismissed here, so the tip
                                        // dialog opens on top of it.
                                        CommonAlertDialog.showDialogGeneralTipsLink(mContext, "友情提示", "为了保证您的创作内容更加专业，\n更加美观，“视频课程”和“文档”类\n请使用PC端上传。", "", "", "我知道了", "PC电脑端操作更方便(点击查看教程）", false, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // In the tip dialog, -1 and -2 only dismiss it,
                                                // while -3 opens the tutorial page and leaves it
                                                // open.
                                                switch (which) {
                                                    case -2:
                                                        dialog.dismiss();
                                                        break;
                                                    case -1:
                                                        dialog.dismiss();
                                                        break;
                                                    case -3:
                                                        // Builds the tutorial URL from the shared H5 base
                                                        // plus the subscription path, the same link that
                                                        // code -4 opens.
                                                        CommonLibManager.getLibListener().classifyJumpToTarget((Activity) mContext,"1000021",BaseRequestConst.BASE_SERVER_H5 + "subscription/pcSubscription.html");
                                                        break;
                                                }
                                            }
                                        });
                                        break;
                                    case -4: //查看教程
                                        CommonLibManager.getLibListener().classifyJumpToTarget((Activity) mContext,"1000021",BaseRequestConst.BASE_SERVER_H5 + "subscription/pcSubscription.html");
                                        break;
                                    case -5: //草稿箱
                                        dialog.dismiss();
                                        TechnicianHelp.startEditorDraftsActivity();
                                        break;
                                }
                            }
                        });
                    } else {
                        // This dialog is dismissed before its button is checked; only
                        // BUTTON_NEGATIVE goes on to jump to module 7.
                        CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "您还没有订阅号，点击下方按钮\n立刻申请", "", "", "申请开通", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE://申请开通
                                        TechnicianLibManager.getLibListener().jumpModel(mContext, 7);
                                        break;
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
