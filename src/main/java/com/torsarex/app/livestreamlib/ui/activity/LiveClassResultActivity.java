/*
 * Shows a filtered, paged list of live courses and lets the user narrow it with four tab
 * dropdowns: category, state, cost and sort order. Launch extras seed the filter fields, and each
 * tab click closes any other open dropdown and toggles its own. Every filter change resets the
 * list and reloads page 1 through PullRefreshAndLoadMoreHelper, which calls back into loadData.
 * Two classification requests feed the dropdowns: one fills fridgePopWin2Module for the category
 * popup, the other fills classifictionModel for the state, cost and sort popups. Subscription taps
 * flip the row at once and restore it if the request fails.
 */
package com.torsarex.app.livestreamlib.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonLibManager;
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
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.livestreamlib.LiveStreamLibManager;
import com.torsarex.app.livestreamlib.LiveStreamRequestApi;
import com.torsarex.app.livestreamlib.R;
import com.torsarex.app.livestreamlib.listener.LiveStreamCallBackListener;
import com.torsarex.app.livestreamlib.model.LiveCourseListModel;
import com.torsarex.app.livestreamlib.ui.adapter.LiveCourseListAdapter;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter state lives in plain String fields that loadData and the classification requests read on
 * every call, so a change only takes effect once one of those requests is started again.
 */
public class LiveClassResultActivity extends BaseActivity {
    private LinearLayout ll_all;
    private TextView tv_all;
    private ImageView iv_all;
    private LinearLayout liveClassLayoutTabTitle;
    private TextView tvLiveClassStateView;
    private ImageView ivLiveClassStateView;
    private TextView tvLiveClassCostView;
    private ImageView ivLiveClassCostView;
    private TextView tvLiveClassSortView;
    private ImageView ivLiveClassSortView;
    /**
     * Shows the first-load and failure states; it is handed to mHelper in initViewsAndEvents.
     */
    private MultiStateView msvLiveResultLoadView;
    /**
     * Pull-to-refresh container; mHelper attaches its refresh handling to it.
     */
    private PtrClassicLiveFrameLayout pflLiveResultPtrView;
    private RecyclerView rlvLiveResultListView;
    private ImageView micro_class_classification;
    /**
     * Created in initViewsAndEvents and also reached from the subscription callbacks, which read
     * and rewrite its list in place.
     */
    private LiveCourseListAdapter liveCourseListAdapter;
    /**
     * Anchor view below which every dropdown is shown.
     */
    private View viewBottomClass;

    /**
     * Title from the launch extras; besides the title text, an empty value together with an empty
     * keyword decides whether the search icon is shown.
     */
    private String titleName = "";
    /**
     * Search keyword sent with the list and both classification requests; it also serves as the
     * title when no title was passed.
     */
    private String keyWorld = "";
    /**
     * Filled only by getCountGroupByType; until a response arrives, the state, cost and sort tabs
     * do nothing when tapped.
     */
    private ClassifictionModel classifictionModel;
    /**
     * Category dropdown; the ll_all tab toggles it.
     */
    private CommonFridge2PopWindow commonFridge2PopWindow;
    /**
     * Category tree from getLiveListClassify; the ll_all tab returns early while it is null, and
     * the top, like and move actions read its king classify code.
     */
    private FridgePopWin2Module fridgePopWin2Module;
    /**
     * Parent id of the selected category, passed to the category popup so it can show the current
     * choice.
     */
    private String pId = "";
    private ClassificationSortPopWindow classificationCostPopWindow;
    private ClassificationSortPopWindow classificationSortPopWindow;
    private ClassificationSortPopWindow classificationStatePopWindow;
    /**
     * Selected category id, sent as the category filter on every request; picking an item in the
     * category popup replaces it.
     */
    private String id_2 = "";
    /**
     * Owns paging: loadingStart(n) asks loadData for page n, and resetView clears the list before
     * a new filter is applied.
     */
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Set from the tapped row's subscription flag before the toggle: "0" when it was not
     * subscribed, "1" when it was.
     */
    private String config;
    /**
     * Holds the most recent page returned by loadData, not the pages loaded before it.
     */
    private List<LiveCourseListModel.LiveListBean> videoList;

    /**
     * Level of the selected category, sent with id_2; launch extras or a category pick set it.
     */
    private String classLevel= "" ;
    private String classTitle = "";

    private String className = "";
    /**
     * State filter id; empty means no state filter, and setLiveStateView maps known ids to tab
     * labels.
     */
    private String stateName = "";
    private String stateNameTitle = "";
    /**
     * Cost filter code; getBundleExtras turns a missing extra into "" so the request never gets
     * null here.
     */
    private String costName = "";
    private String costNameTitle = "";
    /**
     * Sort filter id; "DEFAULT" stands in when no sort extra was passed.
     */
    private String sortName = "DEFAULT";
    private String sortNameTitle = "";

    /**
     * Created only when the event with code 100 arrives; every use checks it for null first.
     */
    private WaitDialogUtils waitDialogUtils;

    /**
     * Routes to this screen by its ARouter path with all filter and title values; the keys must
     * match the ones getBundleExtras reads, including the "levle" spelling.
     */
    public static void actionStart(Context context, String keyWorld, String title, String id, String levle,
                                   String pId, String classTitle, String state, String stateNameTitle,
                                   String costName, String costNameTitle, String sortName, String sortNameTitle) {
        ARouter.getInstance().build("/LiveStreamLib/LiveClassResultActivity")
                .withString("keyWorld", keyWorld)
                .withString("title", title)
                .withString("id", id)
                .withString("levle", levle)
                .withString("pId", pId)
                .withString("classTitle", classTitle)
                .withString("state", state)
                .withString("stateNameTitle", stateNameTitle)
                .withString("costName", costName)
                .withString("costNameTitle", costNameTitle)
                .withString("sortName", sortName)
                .withString("sortNameTitle", sortNameTitle)
                .navigation();
    }

    /**
     * Shorter route without the classTitle, cost and sort extras; those then read back as null, so
     * getBundleExtras gives cost "" and sort "DEFAULT".
     */
    public static void actionStart(Context context,String keyWorld,String title,String id,String levle,String pId,String state) {
        ARouter.getInstance().build("/LiveStreamLib/LiveClassResultActivity")
                .withString("keyWorld", keyWorld)
                .withString("title", title)
                .withString("id", id)
                .withString("levle", levle)
                .withString("pId", pId)
                .withString("state", state)
                .navigation();
    }
    /**
     * Route for a keyword or title only; level, parent id and state are absent and read back as
     * null.
     */
    public static void actionStart(Context context,String keyWorld,String title,String id,String type) {
        ARouter.getInstance().build("/LiveStreamLib/LiveClassResultActivity")
                .withString("keyWorld", keyWorld)
                .withString("title", title)
                .withString("id", id)
                .withString("type", type)
                .navigation();
    }

    /**
     * Copies every launch extra into its field, replacing the initial defaults; only costName and
     * sortName are given fallbacks, so the other fields can be null here.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        titleName = extras.getString("title");
        keyWorld = extras.getString("keyWorld");
        id_2 = extras.getString("id");
        pId = extras.getString("pId");
        classTitle = extras.getString("classTitle");
        stateName = extras.getString("state");
        stateNameTitle = extras.getString("stateNameTitle");
        classLevel = extras.getString("levle");
        costName = extras.getString("costName");
        // A missing cost extra becomes "" so the cost popup and requests get an empty filter
        // instead of null.
        if (costName == null){
            costName = "";
        }
        costNameTitle = extras.getString("costNameTitle");
        sortName = extras.getString("sortName");
        // A missing sort extra falls back to "DEFAULT", the same value the field starts with.
        if (sortName == null){
            sortName = "DEFAULT";
        }
        sortNameTitle = extras.getString("sortNameTitle");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_live_class_result_fridge;
    }

    @Override
    protected void initViewsAndEvents() {
        // Title choice, e.g. titleName "" with keyword "yoga" shows "yoga"; a titleName containing
        // "全部" shows the fixed "分类(全部)"; any other titleName is shown as is. setLiveStateView may
        // replace this title later.
        initTitleBar(TextUtils.isEmpty(titleName)?keyWorld:titleName.contains("全部")?"分类(全部)":titleName, true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color, R.color.haoyigong_live_text_color_3c);
        StatusBarUtil.StatusBarDarkMode(this);
        // The popups are created before findViewId so that click handlers and colsePop find
        // non-null windows.
        commonFridge2PopWindow = new CommonFridge2PopWindow(this);
        commonFridge2PopWindow.setUnit("个直播");
        // Each sort popup gets its own type string, and the same string is passed again to setData
        // when it opens: "2" cost, "1" sort, "3" state.
        classificationCostPopWindow = new ClassificationSortPopWindow(this, "2");
        classificationSortPopWindow = new ClassificationSortPopWindow(this, "1");
        classificationStatePopWindow = new ClassificationSortPopWindow(this, "3");
        findViewId();
        // The title bar back button first closes one open dropdown, and only finishes the activity
        // when none was open.
        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (colsePop())return;;
                finish();
            }
        });
        // Each list row is made full width and wraps its height when no layout params are
        // supplied.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlvLiveResultListView.setLayoutManager(manager);
        rlvLiveResultListView.setAdapter(liveCourseListAdapter);
        liveCourseListAdapter = new LiveCourseListAdapter(mContext, videoList);
        // The helper drives paging: any page it needs goes through loadData, and returning true
        // lets a pull-to-refresh start at any time.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlvLiveResultListView, liveCourseListAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int currentPage) {
                        loadData(currentPage);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                });
        mHelper.addPullToRefrensh(pflLiveResultPtrView);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msvLiveResultLoadView);
        // Starts the first page load; later reloads come from filter changes and the event
        // handler.
        mHelper.loadingStart(1);
        // Row callback: type 0 opens the course details with str as its id, and type 1 toggles the
        // subscription for the course with id str.
        liveCourseListAdapter.setLiveStreamCallBackListener(new LiveStreamCallBackListener() {
            @Override
            public void onClickCallBack(int type, String str, String str1, int position, Object data) {
                LiveCourseListModel.LiveListBean bean = (LiveCourseListModel.LiveListBean) data;
                if (type == 0) {
                    LiveStreamLibManager.getLibListener().liveDetailsJump(mContext, str);
                } else if (type == 1) {
                    //订阅 / 取消订阅
                    UserInfoModel userInfo = UserPreferences.getUserInfo();
                    // A guest is sent to the login screen and the row is left unchanged.
                    if (userInfo == null) {
                        ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                        mToast.showMessage("登录后才可查看", Toast.LENGTH_SHORT);
                        return;
                    }
                    // The flag sent is the state before the tap: "1" if the row was subscribed,
                    // "0" if not. onFailure uses it to restore the row, e.g. "true" sends "1" and
                    // a failure puts "true" back.
                    addOrDeleteSubscription(str, "91601", bean.getIsSubscription().equals("true") ? "1" : "0", videoList);
                    config = !bean.getIsSubscription().equals("true") ? "0" : "1";
                    // A course that was not subscribed shows the reminder dialog; one that was
                    // shows the cancelled toast.
                    if (config.equals("0")) {
                        LiveStreamLibManager.getLibListener().liveAlrtDiaglogJump(mContext, "直播开始前1小时，将会通过示例App给您推送提醒。");
                    } else {
                        mToast.showMessage("已取消订阅", 1000);
                    }
                    // Flips the flag on every row whose id matches before the response arrives,
                    // e.g. "false" becomes "true", then hands the same list back to the adapter to
                    // redraw.
                    for (int i = 0; i < liveCourseListAdapter.getList().size(); i++) {
                        if (str.equals(liveCourseListAdapter.getList().get(i).getId())) {
                            liveCourseListAdapter.getList().get(i).setIsSubscription(liveCourseListAdapter.getList().get(i).getIsSubscription().equals("true") ? "false" : "true");
                            liveCourseListAdapter.setList(liveCourseListAdapter.getList());
                        }
                    }
                }
            }
        });

        // Starts both classification requests so the dropdowns have data before the user opens
        // them.
        getCountGroupByType();
        setLiveStateView();

        // The search icon is shown only when browsing by category title without a keyword;
        // INVISIBLE keeps its space in the layout.
        if (TextUtils.isEmpty(keyWorld) && !TextUtils.isEmpty(titleName)){
            micro_class_classification.setVisibility(View.VISIBLE);
        }else {
            micro_class_classification.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the state tab label from the state id; an empty id shows "状态(全部)" and an unknown id
     * keeps the layout's text. Explicit titles passed at launch then override the labels, and
     * classTitle wins over titleName because it is applied last.
     */
    private void setLiveStateView() {
        if(TextUtils.isEmpty(stateName)){
            tvLiveClassStateView.setText("状态(全部)");
        }else{
            switch (stateName){
                case "LivePreview":
                    tvLiveClassStateView.setText("直播预告");
                    break;
                case "Living":
                    tvLiveClassStateView.setText("正在直播");
                    break;
                case "LivePlayback":
                    tvLiveClassStateView.setText("直播回放");
                    break;
            }
        }

        if (!TextUtils.isEmpty(stateNameTitle)){
            tvLiveClassStateView.setText(stateNameTitle);
        }
        if (!TextUtils.isEmpty(costNameTitle)){
            tvLiveClassCostView.setText(costNameTitle);
        }
        if (!TextUtils.isEmpty(sortNameTitle)){
            tvLiveClassSortView.setText(sortNameTitle);
        }
        if (!TextUtils.isEmpty(titleName)){
            tv_all.setText(titleName);
            mTitleBarView.setTitleText(titleName);
        }
        if (!TextUtils.isEmpty(classTitle)){
            tv_all.setText(classTitle);
            mTitleBarView.setTitleText(classTitle);
        }
    }

    /**
     * Binds the views through the base class's $ helper; the category, state, cost and sort tab
     * layouts all share onClickListener, which tells them apart by view id.
     */
    private void findViewId() {
        ll_all = $(R.id.ll_all,onClickListener);
        tv_all = $( R.id.tv_all);
        iv_all = $(R.id.iv_all);
        liveClassLayoutTabTitle = $(R.id.live_class_layoutTabTitle);
        $(R.id.live_class_layout_state_view,onClickListener);
        tvLiveClassStateView =$( R.id.tv_live_class_state_view);
        ivLiveClassStateView = $( R.id.iv_live_class_state_view);
        $(R.id.live_class_layout_cost_view,onClickListener);
        tvLiveClassCostView =$( R.id.tv_live_class_cost_view);
        ivLiveClassCostView = $( R.id.iv_live_class_cost_view);
        $(R.id.live_class_layout_sort_view,onClickListener);
        tvLiveClassSortView =$( R.id.tv_live_class_sort_view);
        ivLiveClassSortView = $( R.id.iv_live_class_sort_view);
        viewBottomClass = $( R.id.view_bottom_class);
        micro_class_classification=$( R.id.micro_class_classification);
        msvLiveResultLoadView = $(R.id.msv_live_result_load_view);
        pflLiveResultPtrView = $(R.id.pfl_live_result_ptr_view);
        rlvLiveResultListView = $(R.id.rlv_live_result_list_view);
        // The search icon opens the shared search page under the "live_result" tag.
        micro_class_classification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonLibManager.getLibListener().targetOnlySearchPage(LiveClassResultActivity.this, "live_result", "", null);

            }
        });
    }
    /**
     * One handler for all four tabs. Each branch first closes the other dropdowns and resets their
     * colours, then toggles its own, so at most one dropdown is open at a time.
     */
    View.OnClickListener  onClickListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_all) {
                    // Nothing happens until getLiveListClassify has delivered the category tree.
                    if (fridgePopWin2Module==null)return;
                    if (classificationStatePopWindow != null && classificationStatePopWindow.isShowing()) {
                        classificationStatePopWindow.dismiss();
                        tvLiveClassStateView.setTextColor(Color.parseColor("#333333"));
                        ivLiveClassStateView.setImageResource(R.drawable.close_view_image_icon);
                    }

                    if (classificationCostPopWindow != null && classificationCostPopWindow.isShowing()) {
                        classificationCostPopWindow.dismiss();
                        tvLiveClassCostView.setTextColor(Color.parseColor("#333333"));
                        ivLiveClassCostView.setImageResource(R.drawable.close_view_image_icon);
                    }
                    if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                        classificationSortPopWindow.dismiss();
                        tvLiveClassSortView.setTextColor(Color.parseColor("#333333"));
                        ivLiveClassSortView.setImageResource(R.drawable.close_view_image_icon);
                    }
                    // A second tap on the open category tab closes it; otherwise it opens with the
                    // highlighted colour and arrow icon.
                    if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
                        commonFridge2PopWindow.dismiss();
                        tv_all.setTextColor(Color.parseColor("#333333"));
                        iv_all.setImageResource(R.drawable.close_view_image_icon);
                    } else {
                        commonFridge2PopWindow.showPop(viewBottomClass);
                        tv_all.setTextColor(Color.parseColor("#4285F5"));
                        iv_all.setImageResource(R.drawable.open_view_image_icon);
                        // The popup gets the current pId and id_2 to mark the selection, and a
                        // fresh listener each time it opens.
                        commonFridge2PopWindow.setData(fridgePopWin2Module, pId, id_2).setCommonClassificationListener(new CommonFridge2PopWindow.CommonClassificationListener() {

                            @Override
                            public void onItemClickListener(String type, String code, String dramaCode, String typeid, Object passValue) {
                                switch (type) {
                                    // Picking a category replaces pId, id_2 and classLevel,
                                    // scrolls to the top, clears the list and reloads page 1. It
                                    // then refreshes both classification models, since their
                                    // counts depend on the category.
                                    case "data":
                                        FridgePopWin2Module.SmallTypeListDTO itemBean = (FridgePopWin2Module.SmallTypeListDTO) passValue;
                                        tv_all.setText(itemBean.getName());
                                        mTitleBarView.setTitleText(itemBean.getName());
                                        pId = itemBean.getParentId() + "";
                                        id_2 = itemBean.getId() + "";
                                        classLevel = itemBean.getLevel();
                                        rlvLiveResultListView.scrollToPosition(0);
                                        mHelper.resetView();
                                        mHelper.loadingStart(1);
                                        getCountGroupByType();
                                        break;
                                    // Top, move, like and del are edit actions on the category
                                    // tree; each handler sends a request and refetches the tree on
                                    // success.
                                    case "top":
                                        btnTop(typeid,passValue);
                                        break;
                                    case "move":
                                        List<FridgePopWin2Module.SmallTypeListDTO> moveList = ( List<FridgePopWin2Module.SmallTypeListDTO>) passValue;
                                        btnMove(moveList);
                                        break;
                                    case "like":
                                        FridgePopWin2Module.SmallTypeListDTO itemLikeBean = (FridgePopWin2Module.SmallTypeListDTO) passValue;
                                        btnLike(itemLikeBean);
                                        break;
                                    case "del":
                                        FridgePopWin2Module.SmallTypeListDTO itemDelBean = (FridgePopWin2Module.SmallTypeListDTO) passValue;
                                        btnLike(itemDelBean);
                                        break;
                                }
                            }

                        }).setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                tv_all.setTextColor(Color.parseColor("#333333"));
                                iv_all.setImageResource(R.drawable.close_view_image_icon);
                            }
                        });
                    }
            } else if (v.getId() == R.id.live_class_layout_state_view) {
                    if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
                        commonFridge2PopWindow.dismiss();
                        tv_all.setTextColor(Color.parseColor("#333333"));
                        iv_all.setImageResource(R.drawable.close_view_image_icon);
                    }
                    if (classificationCostPopWindow != null && classificationCostPopWindow.isShowing()) {
                        classificationCostPopWindow.dismiss();
                        tvLiveClassCostView.setTextColor(Color.parseColor("#333333"));
                        ivLiveClassCostView.setImageResource(R.drawable.close_view_image_icon);
                    }
                    if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                        classificationSortPopWindow.dismiss();
                        tvLiveClassSortView.setTextColor(Color.parseColor("#333333"));
                        ivLiveClassSortView.setImageResource(R.drawable.close_view_image_icon);
                    }
                    if (classificationStatePopWindow != null && classificationStatePopWindow.isShowing()) {
                        classificationStatePopWindow.dismiss();
                        tvLiveClassStateView.setTextColor(Color.parseColor("#333333"));
                        ivLiveClassStateView.setImageResource(R.drawable.close_view_image_icon);
                    } else {
                        // The state tab only opens when the state list has entries; otherwise the
                        // tap just closes the other dropdowns.
                        if (classifictionModel == null || classifictionModel.getStatusList() == null || classifictionModel.getStatusList().size()==0) {
                            return;
                        }
                        // Data and the current stateName are given before showing, so the popup
                        // opens with the current choice marked.
                        classificationStatePopWindow.setData(classifictionModel, stateName, "3");

                        if (!classificationStatePopWindow.isShowing()) {
                            classificationStatePopWindow.showPpw(viewBottomClass);
                            tvLiveClassStateView.setTextColor(Color.parseColor("#4285F5"));
                            ivLiveClassStateView.setImageResource(R.drawable.open_view_image_icon);
                        }
                        // A new listener is attached on every open and replaces the one from the
                        // previous open.
                        classificationStatePopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String actionType, String id, String code, String name, Object o) {
                                // "close" only resets the tab styles; the filter stays as it is.
                                if (actionType.equals("close")) {
                                    setTextBgAndImg();
                                } else {
                                    // The picked item's id becomes the state filter. A name
                                    // containing "全部" is shown as "状态(全部)"; the list is reloaded
                                    // from page 1 and the counts are refetched.
                                    stateName=id;
                                    tvLiveClassStateView.setText(name.contains("全部")?"状态(全部)":name);
                                    setTextBgAndImg();
                                    classificationStatePopWindow.dismiss();
                                    rlvLiveResultListView.scrollToPosition(0);
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getCountGroupByType();
                                }
                            }
                        });
                    }
            } else if (v.getId() == R.id.live_class_layout_cost_view) {
                    if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
                        commonFridge2PopWindow.dismiss();
                        tv_all.setTextColor(Color.parseColor("#333333"));
                        iv_all.setImageResource(R.drawable.close_view_image_icon);
                    }
                    if (classificationStatePopWindow != null && classificationStatePopWindow.isShowing()) {
                        classificationStatePopWindow.dismiss();
                        tvLiveClassStateView.setTextColor(Color.parseColor("#333333"));
                        ivLiveClassStateView.setImageResource(R.drawable.close_view_image_icon);
                    }
                    if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                        classificationSortPopWindow.dismiss();
                        tvLiveClassSortView.setTextColor(Color.parseColor("#333333"));
                        ivLiveClassSortView.setImageResource(R.drawable.close_view_image_icon);
                    }
                    if (classificationCostPopWindow != null && classificationCostPopWindow.isShowing()) {
                        classificationCostPopWindow.dismiss();
                        tvLiveClassCostView.setTextColor(Color.parseColor("#333333"));
                        ivLiveClassCostView.setImageResource(R.drawable.close_view_image_icon);
                    } else {

                        // The cost tab needs a non-empty trade type list in classifictionModel
                        // before it opens.
                        if (classifictionModel == null || classifictionModel.getTradeTypeList() == null || classifictionModel.getTradeTypeList().size()==0) {
                            return;
                        }
                        classificationCostPopWindow.setData(classifictionModel, costName, "2");

                        if (!classificationCostPopWindow.isShowing()) {
                            classificationCostPopWindow.showPpw(viewBottomClass);
                            tvLiveClassCostView.setTextColor(Color.parseColor("#4285F5"));
                            ivLiveClassCostView.setImageResource(R.drawable.open_view_image_icon);
                        }
                        classificationCostPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String actionType, String id, String code, String name, Object o) {
                                if (actionType.equals("close")) {
                                    setTextBgAndImg();
                                } else {
                                    // The cost filter takes the item's code, while state and sort
                                    // take its id; "全部" names are shown as "费用(全部)".
                                    costName=code;
                                    tvLiveClassCostView.setText(name.contains("全部")?"费用(全部)":name);
                                    setTextBgAndImg();
                                    classificationCostPopWindow.dismiss();
                                    rlvLiveResultListView.scrollToPosition(0);
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getCountGroupByType();
                                }
                            }
                        });
                    }
            } else if (v.getId() == R.id.live_class_layout_sort_view) {
                    if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
                        commonFridge2PopWindow.dismiss();
                        tv_all.setTextColor(Color.parseColor("#333333"));
                        iv_all.setImageResource(R.drawable.close_view_image_icon);
                    }
                    if (classificationStatePopWindow != null && classificationStatePopWindow.isShowing()) {
                        classificationStatePopWindow.dismiss();
                        tvLiveClassStateView.setTextColor(Color.parseColor("#333333"));
                        ivLiveClassStateView.setImageResource(R.drawable.close_view_image_icon);
                    }
                    if (classificationCostPopWindow != null && classificationCostPopWindow.isShowing()) {
                        classificationCostPopWindow.dismiss();
                        tvLiveClassCostView.setTextColor(Color.parseColor("#333333"));
                        ivLiveClassCostView.setImageResource(R.drawable.close_view_image_icon);
                    }
                    if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                        classificationSortPopWindow.dismiss();
                        tvLiveClassSortView.setTextColor(Color.parseColor("#333333"));
                        ivLiveClassSortView.setImageResource(R.drawable.close_view_image_icon);
                    } else {
                        // The sort tab needs a non-empty order list in classifictionModel before
                        // it opens.
                        if (classifictionModel == null || classifictionModel.getOrderList() == null || classifictionModel.getOrderList().size()==0) {
                            return;
                        }
                        classificationSortPopWindow.setData(classifictionModel, sortName, "1");

                        if (!classificationSortPopWindow.isShowing()) {
                            classificationSortPopWindow.showPpw(viewBottomClass);
                            tvLiveClassSortView.setTextColor(Color.parseColor("#4285F5"));
                            ivLiveClassSortView.setImageResource(R.drawable.open_view_image_icon);
                        }
                        classificationSortPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String actionType, String id, String code, String name, Object o) {
                                if (actionType.equals("close")) {
                                    setTextBgAndImg();
                                } else {
                                    // The sort choice only reloads the list; neither
                                    // classification request takes sortName, so the counts stay as
                                    // they are.
                                    sortName=id;
                                    tvLiveClassSortView.setText(name);
                                    setTextBgAndImg();
                                    classificationSortPopWindow.dismiss();
                                    rlvLiveResultListView.scrollToPosition(0);
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                }
                            }
                        });
                    }
            }
        }
    };
    /**
     * Sends the new order of categories as their uuKeys, in list order, under the current king
     * classify code. Success refetches the tree; failure asks the popup to reset its UI.
     */
    private void btnMove(List<FridgePopWin2Module.SmallTypeListDTO> moveList) {
        String kingClassifyCode = fridgePopWin2Module.getKingClassifyCode();
        List<String> kindIds=new ArrayList<>();
        for (FridgePopWin2Module.SmallTypeListDTO itemBean:moveList){
            kindIds.add(itemBean.getUuKey());
        }
        LiveStreamRequestApi.editKindClassificationInterest(kingClassifyCode, kindIds, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                if (commonFridge2PopWindow!=null){
                commonFridge2PopWindow.setResetUI();}
            }

            @Override
            public void onSuccess(String s) {
                getLiveListClassify();

            }
        });
    }

    /**
     * Toggles interest for one category: isInterest 0 sends "1", any other value sends "0".
     * Success refetches the tree; failure resets the popup's UI.
     */
    private void btnLike(FridgePopWin2Module.SmallTypeListDTO itemLikeBean) {
        LiveStreamRequestApi.interestClassification(itemLikeBean.getUuKey(), fridgePopWin2Module.getKingClassifyCode(), itemLikeBean.getIsInterest() == 0 ? "1" : "0", new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                if (commonFridge2PopWindow!=null){
                commonFridge2PopWindow.setResetUI();}
            }

            @Override
            public void onSuccess(String s) {
                getLiveListClassify();
            }
        });
    }



    /**
     * Pinning request; code "1" means the item is a SmallTypeListDTO and code "0" an
     * OtherClassifyList. Either way, isTop 0 sends "1" and anything else sends "0".
     */
    private void btnTop( String code,Object val) {
        String uuKey = "";
        String kingClassifyCode = "";
        String isTop = "";
        if ("1".equals(code)){
            FridgePopWin2Module.SmallTypeListDTO itemTopBean= (FridgePopWin2Module.SmallTypeListDTO)val;
            uuKey = itemTopBean.getUuKey();
            kingClassifyCode = fridgePopWin2Module.getKingClassifyCode();
            isTop = itemTopBean.getIsTop()==0?"1":"0";
        }else if ("0".equals(code)){
            FridgePopWin2Module.OtherClassifyList itemTopBean= (FridgePopWin2Module.OtherClassifyList)val;
            uuKey = itemTopBean.getUuKey();
            kingClassifyCode = fridgePopWin2Module.getKingClassifyCode();
            isTop = itemTopBean.getIsTop()==0?"1":"0";
        }

        LiveStreamRequestApi.stickClassification(uuKey, kingClassifyCode, isTop, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                if (commonFridge2PopWindow!=null){
                commonFridge2PopWindow.setResetUI();}
            }

            @Override
            public void onSuccess(String s) {
                getLiveListClassify();
            }
        });
    }

    /**
     * Puts all four tabs back to their closed colour and arrow at once; the dropdown listeners
     * call it after a close or a pick.
     */
    private void setTextBgAndImg() {
        tv_all.setTextColor(Color.parseColor("#333333"));
        iv_all.setImageResource(R.drawable.close_view_image_icon);
        tvLiveClassStateView.setTextColor(Color.parseColor("#333333"));
        ivLiveClassStateView.setImageResource(R.drawable.close_view_image_icon);
        tvLiveClassCostView.setTextColor(Color.parseColor("#333333"));
        ivLiveClassCostView.setImageResource(R.drawable.close_view_image_icon);
        tvLiveClassSortView.setTextColor(Color.parseColor("#333333"));
        ivLiveClassSortView.setImageResource(R.drawable.close_view_image_icon);
    }
    /**
     * Closes the first open dropdown in the order category, state, cost, sort, and returns true if
     * one was closed so back navigation can be consumed.
     */
    private boolean colsePop() {
        if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
            commonFridge2PopWindow.dismiss();
            tv_all.setTextColor(Color.parseColor("#333333"));
            iv_all.setImageResource(R.drawable.close_view_image_icon);
            return true;
        }
        if (classificationStatePopWindow != null && classificationStatePopWindow.isShowing()) {
            classificationStatePopWindow.dismiss();
            tvLiveClassStateView.setTextColor(Color.parseColor("#333333"));
            ivLiveClassStateView.setImageResource(R.drawable.close_view_image_icon);
            return true;
        }
        if (classificationCostPopWindow != null && classificationCostPopWindow.isShowing()) {
            classificationCostPopWindow.dismiss();
            tvLiveClassCostView.setTextColor(Color.parseColor("#333333"));
            ivLiveClassCostView.setImageResource(R.drawable.close_view_image_icon);
            return true;
        }
        if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
            classificationSortPopWindow.dismiss();
            tvLiveClassSortView.setTextColor(Color.parseColor("#333333"));
            ivLiveClassSortView.setImageResource(R.drawable.close_view_image_icon);
            return true;
        }
        return false;
    }

    /**
     * Back closes an open dropdown first and leaves the screen only when none is open.
     */
    @Override
    public void onBackPressed() {
        if (colsePop())return;
        super.onBackPressed();
    }

    /**
     * Fetches one page with the current category, level, state, cost, sort and keyword; mHelper
     * gets the rows with the page count on success, or the message on failure.
     */
    private void loadData(int currentPage) {
        LiveStreamRequestApi.getList(currentPage, id_2,classLevel, stateName, costName, sortName, keyWorld, new BaseRequestApi.ResponseMoldel<LiveCourseListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                mHelper.loadingFail(message);
            }

            @Override
            public void onSuccess(LiveCourseListModel liveHoursClassesModel) {
                // Stores only this page's rows; mHelper receives them with the page count to
                // decide whether more pages exist.
                videoList = liveHoursClassesModel.getList();
                mHelper.loadingSuccess(videoList, liveHoursClassesModel.getPageCount());
            }
        });
    }
    /**
     * Starts two independent requests, the category tree and the state, cost and sort lists; their
     * responses can arrive in either order.
     */
    private void getCountGroupByType() {

        getLiveListClassify();

        LiveStreamRequestApi.getLiveListClassify_v450(id_2,classLevel, stateName, costName, keyWorld, new BaseRequestApi.ResponseMoldel<ClassifictionModel>() {

            @Override
            public void onSuccess(ClassifictionModel classifictionModels) {
                // Replaces the model that the state, cost and sort tabs check before opening; the
                // failure path keeps the old one.
                classifictionModel = classifictionModels;
            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * Fetches the category tree with the current filters. Every outcome hides the wait dialog if
     * one exists, so a loading spinner started by the event handler is always closed.
     */
    private void getLiveListClassify() {
        LiveStreamRequestApi.getLiveListClassify_V712(id_2,classLevel, stateName, costName, keyWorld, new BaseRequestApi.ResponseMoldel<FridgePopWin2Module>() {
            @Override
            public void onTokenFail() {
                if (waitDialogUtils != null) {
                    waitDialogUtils.showLoading(false);
                }

            }

            @Override
            public void onFailure(int code, String message) {
                if (waitDialogUtils != null) {
                    waitDialogUtils.showLoading(false);
                }

            }

            @Override
            public void onSuccess(FridgePopWin2Module fridgePopWin2Module) {
                if (waitDialogUtils != null) {
                    waitDialogUtils.showLoading(false);
                }
                // The qualified field is needed because the callback parameter has the same name.
                LiveClassResultActivity.this.fridgePopWin2Module = fridgePopWin2Module;
                // An open category popup is refilled so edits such as top, like or move appear
                // without reopening it.
                if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
                    commonFridge2PopWindow.setData(LiveClassResultActivity.this.fridgePopWin2Module, pId, id_2);
                }
            }
        });
    }
    /**
     * Sends the subscribe or unsubscribe request with the pre-tap flag; only failure changes the
     * UI, since the row was already flipped by the caller.
     */
    private void addOrDeleteSubscription(final String id, String s, final String isSubscription, List<LiveCourseListModel.LiveListBean> videoList) {
        LiveStreamRequestApi.addOrDeleteSubscription(id, s, isSubscription, new BaseRequestApi.ResponseMoldel<LiveCourseListModel>() {
            @Override
            public void onTokenFail() {

            }
            @Override
            public void onFailure(int i, String s) {
                // Restores the flag each matching row had before the tap.
                for (int j = 0; j < liveCourseListAdapter.getList().size(); j++) {
                    if (id.equals(liveCourseListAdapter.getList().get(j).getId())) {
                        // "1" means the row was subscribed before the tap, so it goes back to
                        // "true"; "0" goes back to "false".
                        liveCourseListAdapter.getList().get(j).setIsSubscription("1".equals(isSubscription) ? "true" : "false");
                    }
                }
                // Handing the same list back makes the adapter redraw the restored rows.
                liveCourseListAdapter.setList(liveCourseListAdapter.getList());
                mToast.showMessage("操作失败", 1000);
            }
            @Override
            public void onSuccess(LiveCourseListModel liveHoursClassesModel) {
            }
        });
    }

    /**
     * Event code 100 shows a wait dialog, clears and reloads page 1, refetches both classification
     * models and shows a toast. The dialog is hidden once getLiveListClassify responds.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode() == 100) {
            // A new dialog is created for each such event.
            waitDialogUtils=  new WaitDialogUtils(this);
            waitDialogUtils.showLoading(true);
            mHelper.resetView();
            mHelper.loadingStart(1);
            getCountGroupByType();
            mToast.showMessage("登录成功", 1000);        }
    }

}
