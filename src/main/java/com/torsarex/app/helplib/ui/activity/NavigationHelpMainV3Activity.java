/*
 * Drives the repair-help home screen. It is a pull-to-refresh scroll view holding a
 * called-to-repair card, a horizontal product-line strip, an elite-user row, four count badges and
 * a paged recommendation list with filters. Setup runs from initViewsAndEvents through initView
 * into initdata, which fires separate HelpRequestApi calls. Each callback fills its own section
 * and switches that section's MultiStateView between loading, error, empty and content. The
 * location held in myLocation gates the counts, badges and recommendations; when it is missing,
 * getGPS asks for the permission and loads those parts once it is granted. Scrolling past the
 * header shows a sticky copy of the filter bar and, at the bottom, requests the next
 * recommendation page.
 */
package com.torsarex.app.helplib.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsManager;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsResultAction;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.rv.HorizontalRecyclerView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.ui.widgets.vsv.VScrollView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.AllRepairApplyCountModel;
import com.torsarex.app.helplib.model.HelpProductLineListModelV2;
import com.torsarex.app.helplib.model.LastCallRepairApplyModel;
import com.torsarex.app.helplib.model.RepairApplyListModel;
import com.torsarex.app.helplib.model.UnReadedCountModel;
import com.torsarex.app.helplib.model.WxUserListModel;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpOrderDetailV3Activity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormV3Activity;
import com.torsarex.app.helplib.ui.adapter.HorizontalHelpinformationclassificationAdapter;
import com.torsarex.app.helplib.ui.widgets.generallist.GeneralListView;
import com.torsarex.app.helplib.ui.widgets.selectioncomponent.SelectionComponentListView;
import com.torsarex.app.helplib.ui.widgets.selectioncomponent.SelectionComponentView;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.model.LocationModel;
import com.torsarex.app.imlib.utils.PermissionManagerUtils;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.PersonalInfoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * V3 新版的求助导航页面
 *
 */
@Route(path = "/HelpLib/NavigationHelpMainV3Activity")
public class NavigationHelpMainV3Activity extends BaseActivity implements View.OnClickListener, VScrollView.IXScrollViewListener, VScrollView.IXScrollViewChangeListenerV2, SelectionComponentView.SelectOnclickListener,
        SelectionComponentListView.SelectionComponentListListener,GeneralListView.GeneralListListener {
    //头部的LL
    private View headLlayout;
    /**
     * Pull-to-refresh container for the whole page; it reports refresh, load-more and scroll
     * offsets back to this activity through the two listeners set in initView.
     */
    private VScrollView scrollView;
    private TextView nearbyHelpTv;
    private TextView myMaintenanceTv;
    private TextView myHelpTv;
    /**
     * Each MultiStateView here uses state 0 for content, 1 for the error view with its ll_retry
     * button, 2 for the empty view and 3 for the loading view, as the lookups in initView and the
     * request callbacks show.
     */
    private MultiStateView multiStateViewCalltorepair;
    private MultiStateView multiStateViewHelpinformationclassification;
    private MultiStateView multiStateViewRecommendforyou;
    /**
     * Card for the last called-to-repair request; it is shown only when the response carries a
     * non-empty raid, otherwise calltorepairEmptyTv takes its place.
     */
    private View calltorepairOutRlayout;
    private TextView calltorepairEmptyTv;
    //查看看全部
    private TextView seeCalltorepairTv;
    private CircleImageView calltorepairIconIv;
    private TextView calltorepairNameTv;
    private TextView calltorepairHospitalTv;
    //查看看全部
    private TextView seeHelpinformationclassificationTv;
    //横向的RV
    private HorizontalRecyclerView horizontalRecycleView;
    /**
     * Receives the two product-line lists from getProductLine merged into one.
     */
    private HorizontalHelpinformationclassificationAdapter horizontalAdapter;
    //精英图标
    private CircleImageView maintenanceEliteIconIv1, maintenanceEliteIconIv2, maintenanceEliteIconIv3;
    /**
     * Containers for the three elite avatars; getJYUserList makes only as many visible as the
     * returned list has entries, and onClick reads the entry at the same index.
     */
    private View maintenance_elite_icon_lay1, maintenance_elite_icon_lay2, maintenance_elite_icon_lay3;

    //为你推荐的下拉  筛选组件
    private View recommendLayoutView;
    /**
     * Sticky copy of the filter bar, visible once the scroll offset passes the header;
     * recommendLayoutView sits behind its open dropdown, and tapping it closes the dropdown
     * through hitLayoutView.
     */
    private View recommendLayout;
    private View bgView;

    /**
     * Null until the permission is granted and IMPreferences holds a location; every
     * location-dependent request checks it first.
     */
    private LocationModel myLocation;

    /**
     * Last recommendation page received; onScrollChanged compares its currentPage with pageCount
     * to decide whether another page exists.
     */
    private RepairApplyListModel mRepairApplyListModel;
    /**
     * Set only when a response has a non-empty raid; the card click handlers do nothing while it
     * is null.
     */
    private LastCallRepairApplyModel mLastCallRepairApplyModel;
    /**
     * Logged-in user, read in initView; its id is compared with a tapped user's id to choose
     * between the own profile page and the friend info page.
     */
    private UserInfoModel userInfo;
    /**
     * Elite users from the last non-empty response; null until then, which the elite click
     * branches check.
     */
    private List<WxUserListModel.WxUserModel> userList;
    /**
     * True while a location dialog is open, so showPositionDialog does not stack a second one.
     */
    private boolean isShowing = false;


    /**
     * Page size sent with every recommendation request.
     */
    private int countPerPage = 10;


    //为您推荐
    /**
     * 为您推荐的列表
     */
    private GeneralListView generalListView;
    /**
     * 筛选组件
     */
    private SelectionComponentListView selectComponentViewMain;
    /**
     * 顶部的筛选组件
     */
    private SelectionComponentView selectComponentView;

    /**
     * Set only by the scroll-bottom path and cleared in every recommendation callback, so one
     * scroll-triggered page request runs at a time.
     */
    private boolean isLoading = false;
    /**
     * Set by onSelectClick to ask the scroll handler to open the dropdown at showSelectPosition;
     * -1 means no position.
     */
    private boolean showSelectList = false;
    private int showSelectPosition = -1;
    /**
     * 发布求助时间的筛选
     */
    private String qzTime = "";
    /**
     * 距离的筛选
     */
    private String distance = "";
    /**
     * 预算的筛选
     */
    private String budget = "";

    //角标
    private Badge nearbyHelpView;
    private Badge myMaintenanceView;
    private Badge myHelpView;
    private Badge callMeToRepairView;

    /**
     * 点击view 跳转
     *
     * @param context
     */
    public static void actionStart(Context context) {
        // Navigates by the same path as the @Route annotation, so ARouter opens this activity with
        // an empty bundle.
        Bundle bundle = new Bundle();
        ARouter.getInstance().build("/HelpLib/NavigationHelpMainV3Activity").with(bundle).navigation();
    }

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.activity_navigation_help_main_v3;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {

        initTitleBar("维修求助", true);
        // Views looked up with this get the activity as click listener; every id registered in
        // this method has a branch in onClick.
        $(R.id.search_iv, this);
        $(R.id.nearb_help_relay, this);
        $(R.id.my_maintenance_relay, this);
        $(R.id.my_help_relay, this);
        $(R.id.ask_for_help_iv, this);

        headLlayout = $(R.id.head_llayout);
        scrollView = $(R.id.scroll_view);
        nearbyHelpTv = $(R.id.nearby_help_tv);
        myMaintenanceTv = $(R.id.my_maintenance_tv);
        myHelpTv = $(R.id.my_help_tv);
        multiStateViewCalltorepair = $(R.id.multi_state_view_calltorepair);
        multiStateViewHelpinformationclassification = $(R.id.multi_state_view_helpinformationclassification);
        multiStateViewRecommendforyou = $(R.id.multi_state_view_recommendforyou);
        calltorepairOutRlayout = $(R.id.calltorepair_out_rlayout, this);
        $(R.id.calltorepair_in_rlayout, this);
        calltorepairEmptyTv = $(R.id.calltorepair_empty_tv, this);
        seeCalltorepairTv = $(R.id.see_calltorepair_tv);
        $(R.id.see_calltorepair_lay, this);
        calltorepairIconIv = $(R.id.calltorepair_icon_iv);
        calltorepairNameTv = $(R.id.calltorepair_name_tv);
        calltorepairHospitalTv = $(R.id.calltorepair_hospital_tv);
        seeHelpinformationclassificationTv = $(R.id.see_helpinformationclassification_tv, this);
        horizontalRecycleView = $(R.id.horizontal_recycle_view);//精英
        maintenance_elite_icon_lay1 = $(R.id.maintenance_elite_icon_lay1, this);
        maintenance_elite_icon_lay2 = $(R.id.maintenance_elite_icon_lay2, this);
        maintenance_elite_icon_lay3 = $(R.id.maintenance_elite_icon_lay3, this);
        $(R.id.maintenance_elite_list_relay, this);
        maintenanceEliteIconIv1 = $(R.id.maintenance_elite_icon_iv1);
        maintenanceEliteIconIv2 = $(R.id.maintenance_elite_icon_iv2);
        maintenanceEliteIconIv3 = $(R.id.maintenance_elite_icon_iv3);
        recommendLayoutView = $(R.id.recommend_layout_view, this);
        recommendLayout = $(R.id.recommend_layout);

        //为你推荐
        bgView = $(R.id.bg_view);
        generalListView = $(R.id.general_list_view);
        selectComponentViewMain = $(R.id.select_component_view_main);
        // The next statement keeps the recommendation area at least screen height minus 57dp minus
        // the top filter bar's measured height; for example 1920 - 171 - 0 = 1749 px when 57dp is
        // 171 px and the bar is not yet measured.
        selectComponentView = $(R.id.select_component_view);
        //选择组件的高度
        multiStateViewRecommendforyou.setMinimumHeight(ScreenUtil.instance(this).getScreenHeight() - ScreenUtil.instance(this).dip2px(57) -
                selectComponentView.getMeasuredHeight());

        // First location attempt: flg false means a granted permission only stores the location,
        // and true as the second argument lets a disabled GPS raise the settings dialog; the
        // location-dependent loads happen in initdata or in its own getGPS retry.
        getGPS(false, true);


        initView();
    }

    public void initView() {
        // This activity handles both refresh/load-more and offset changes from the scroll view.
        scrollView.setXScrollViewListener(this);
        scrollView.setXScrollViewChangeListenerV2(this);
        // Badges attach to their own anchor views; nearbyHelpView is only updated when
        // getUnReadedCount runs with flg true, which needs a location.
        nearbyHelpView = initQBadgeView($(R.id.nearby_help_view));
        myMaintenanceView = initQBadgeView($(R.id.my_maintenance_view));
        myHelpView = initQBadgeView($(R.id.my_help_view));
        callMeToRepairView = initQBadgeView($(R.id.call_me_to_repair_view));


        horizontalAdapter = new HorizontalHelpinformationclassificationAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        horizontalRecycleView.setLayoutManager(layoutManager);
        horizontalRecycleView.setAdapter(horizontalAdapter);

        userInfo = UserPreferences.getUserInfo();

        SpannableString msp = new SpannableString("提交解决方案，帮助其他医工解决维修难题，提高行业知名度，入选维修精英榜！");
        // Colors characters 2 to 5, the four characters 解决方案, in the accent color; the end index 6
        // is exclusive.
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#019DDD")), 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        calltorepairEmptyTv.setText(msp);

        // Each error view's retry button re-runs only its own section's request; the call-repair
        // and product-line retries pass true so their loading view shows first, while the
        // recommendation retry sets loading state 3 itself before asking for page 1.
        multiStateViewCalltorepair.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLastCallRepairApply(true);
            }
        });
        multiStateViewHelpinformationclassification.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProductLine(true);
            }
        });
        multiStateViewRecommendforyou.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateViewRecommendforyou.setViewState(3);
                getRecommendRepairApply(1);
            }
        });
        //加载 loading
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) multiStateViewRecommendforyou.getView(3).
                findViewById(R.id.iv_loading).getLayoutParams();
        // Moves the loading spinner 100dp down, matching the margin the error and empty icons get
        // in getRecommendRepairApply.
        layoutParams.setMargins(0, ScreenUtil.instance(this).dip2px(100), 0, 0);
        multiStateViewRecommendforyou.getView(3).findViewById(R.id.iv_loading).setLayoutParams(layoutParams);


        selectComponentViewMain.setSelectionComponentListListener(this);
        selectComponentView.setSelectOnclickListener(this);
        generalListView.setGeneralListListener(this);
        // First load with isRefresh true, so the sections show their loading views until the
        // responses arrive.
        initdata(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 200 from the classification page, opened with request code 111, reloads
        // the product lines, and it does so without the loading view; the settings screen started
        // by showPositionDialog uses request code 0 and is ignored here.
        if (requestCode == HELP_INFORMATIONCLASSIFICATION_REQUEST_CODE && resultCode == RESULT_CODE_OK) {
            getProductLine(false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        setContentView(R.layout.view_null);
        super.onDestroy();

    }

    private void initdata(boolean isRefresh) {
        // The call-repair card, product lines and elite list need no location and load every time;
        // counts, badges, recommendations and the filter's location wait for myLocation.
        getLastCallRepairApply(isRefresh);
        getProductLine(isRefresh);
        if (myLocation != null) {
            getAllRepairApplyCount(myLocation.getLongitude(), myLocation.getLatitude());
            // Called with flg false, so the nearby badge is left alone here; onResume or getGPS
            // fills it.
            getUnReadedCount(false, null, null);
            // Only the first load shows the recommendation loading view; a pull-to-refresh keeps
            // the current list on screen until the new page 1 replaces it.
            if (isRefresh) {
                multiStateViewRecommendforyou.setViewState(3);
            }
            getRecommendRepairApply(1);
            selectComponentViewMain.setLocation(myLocation.getProvince(), myLocation.getCity(), "", 0);
        } else {
            // No location yet: ask again with flg true so the location-dependent loads run once
            // the permission is granted, this time without the GPS dialog.
            getGPS(true, false);
        }
        getJYUserList();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads every section without loading views; among the request
        // callbacks, only those of getLastCallRepairApply call stopRefresh.
        initdata(false);
    }


    @Override
    public void loadMore(int currentPageIndex) {
        // Page requests from the list view go straight to the API without setting isLoading, which
        // only the scroll-bottom path does.
        getRecommendRepairApply(currentPageIndex);
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_iv) {
            /**
             * 搜索事件
             */
            SearchMaintenanceSheetActivityV2.actionStart(mContext);
        } else if (id == R.id.nearb_help_relay) {
            /**
             * 附近求助
             */
            NearbyMapActivity.actionStart(this);
        } else if (id == R.id.my_maintenance_relay) {
            /**
             * 我的维修
             */
            HelpRepairlistActivity.actionStart(mContext, HelpRepairlistActivity.REPAIR_LIST_TYPE);
        } else if (id == R.id.my_help_relay) {
            /**
             * 我的求助
             */
            HelpRepairlistActivity.actionStart(mContext, HelpRepairlistActivity.HELP_LIST_TYPE);
        } else if (id == R.id.calltorepair_out_rlayout) {
            /**
             * 点击求助外面的布局
             */
            //维修会话详情
            if (mLastCallRepairApplyModel != null) {

                // Opens the request detail by the raid of the last called-to-repair request.
                AskForHelpOrderDetailV3Activity.actionStart(mContext, mLastCallRepairApplyModel.getRaid());


            }
        } else if (id == R.id.calltorepair_in_rlayout) {
            /**
             * 点击求助的用户信息
             */
            //打开个人信息
            if (mLastCallRepairApplyModel != null) {
                // The user's own request opens the personal info page with the own id under the
                // key portrait; any other user id goes to the friend info route.
                if (userInfo.getId().equals(mLastCallRepairApplyModel.getUserId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("portrait", userInfo.getId());
                    PersonalInfoActivity.actionStart(getContext(), bundle);
                } else {
                    ARouter.getInstance().build("/ImLib/FriendInfoV2Activity")
                            .withCharSequence("id", mLastCallRepairApplyModel.getUserId()).navigation();
                }
            }
        } else if (id == R.id.see_calltorepair_lay) {
            /**
             * 查看看全部，点名我修会话页面
             */
            ClassificationListActivity.actionStart(mContext, ClassificationListActivity.MY_MAINTENANCE_TYPE, "点名我修", "");
        } else if (id == R.id.see_helpinformationclassification_tv) {
            /**
             * 查看全部，产品会话（求助类型）
             */
            HelpinformationclassificationActivity.actionStart(this, HELP_INFORMATIONCLASSIFICATION_REQUEST_CODE);
        } else if (id == R.id.maintenance_elite_list_relay) {
            /**
             * 查看全部，精英榜,精英会话
             */
            MaintenanceEliteActivity.actionStart(mContext);
        } else if (id == R.id.maintenance_elite_icon_lay1 && userList != null) {
            /**
             * 精英个人头像
             */
            //打开个人信息
            if (userInfo.getId().equals(userList.get(0).getId())) {
                // Same own-versus-other split for elite entry 0; because the branch condition
                // checks userList for null, a tap before getJYUserList succeeds matches no branch
                // and does nothing.
                Bundle bundle = new Bundle();
                bundle.putString("portrait", userInfo.getId());
                PersonalInfoActivity.actionStart(getContext(), bundle);
            } else {
                ARouter.getInstance().build("/ImLib/FriendInfoV2Activity")
                        .withCharSequence("id", userList.get(0).getId()).navigation();
            }
        } else if (id == R.id.maintenance_elite_icon_lay2 && userList != null) {
            /**
             * 精英个人头像
             */
            //打开个人信息
            if (userInfo.getId().equals(userList.get(1).getId())) {
                Bundle bundle = new Bundle();
                bundle.putString("portrait", userInfo.getId());
                PersonalInfoActivity.actionStart(getContext(), bundle);
            } else {
                ARouter.getInstance().build("/ImLib/FriendInfoV2Activity")
                        .withCharSequence("id", userList.get(1).getId()).navigation();
            }
        } else if (id == R.id.maintenance_elite_icon_lay3 && userList != null) {
            /**
             * 精英个人头像
             */
            //打开个人信息
            if (userInfo.getId().equals(userList.get(2).getId())) {
                Bundle bundle = new Bundle();
                bundle.putString("portrait", userInfo.getId());
                PersonalInfoActivity.actionStart(getContext(), bundle);
            } else {
                ARouter.getInstance().build("/ImLib/FriendInfoV2Activity")
                        .withCharSequence("id", userList.get(2).getId()).navigation();
            }
        } else if (id == R.id.calltorepair_empty_tv) {
            // Stops any refresh, clears the sticky bar background and scrolls so the
            // recommendation section starts at the top; an offset equal to the header height
            // counts as past the header in onScrollChanged when hasReturn is false.
            scrollView.stopRefresh();
            recommendLayout.setBackgroundDrawable(null);
            scrollView.scrollTo(0, headLlayout.getMeasuredHeight());
        } else if (id == R.id.recommend_layout_view) {
            hitLayoutView();
        } else if (id == R.id.ask_for_help_iv) {
            //求助按钮事件，跳转到发布求助界面
            AskForHelpPublishFormV3Activity.actionStart(this);
        }
    }

    private void hitLayoutView() {
        // Closes the sticky filter dropdown: the overlay and the background view hide, the
        // position resets to -1 and the flag clears, so a later scroll past the header will not
        // reopen it.
        recommendLayoutView.setVisibility(View.GONE);
        bgView.setVisibility(View.GONE);
        showSelectPosition = -1;
        recommendLayout.setBackgroundDrawable(null);
        selectComponentViewMain.showSelectList(showSelectPosition);
        showSelectList = false;
    }

    private Badge initQBadgeView(View targetView) {
        // Binds a badge to the anchor, centered vertically at the start side, in the red library
        // color with text size 9.
        Badge badge = new QBadgeView(this).bindTarget(targetView);
        badge.setBadgeGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        badge.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.haoyigong_helplib_red_color));
        badge.setBadgeTextSize(9, true);
        return badge;
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {

        eventCenter.getEventCode();
        super.onEventComming(eventCenter);
    }

    @Override
    protected void onResume() {
        // Refreshes the badges on every return to the screen; only with a location does flg true
        // also update the nearby badge.
        super.onResume();
        if (myLocation != null) {
            getUnReadedCount(true, myLocation.getLatitude(), myLocation.getLongitude());
        } else {
            getUnReadedCount(false, null, null);
        }
    }

    /**
     * 获取所有维修数量
     */
    public void getAllRepairApplyCount(double lon, double lat) {
        // Each label gets its count in parentheses unless the server returns the string "0"; a
        // totalCount of "12" appends (12), while "0" leaves the label bare. Failures leave the
        // labels unchanged.
        HelpRequestApi.getAllRepairApplyCount(lon, lat, new BaseRequestApi.ResponseMoldel<AllRepairApplyCountModel>() {
            @Override
            public void onSuccess(AllRepairApplyCountModel allRepairApplyCountModel) {
                nearbyHelpTv.setText(getString(R.string.nearby_help) + (allRepairApplyCountModel.getTotalCount().equals("0") ? "" : "(" + allRepairApplyCountModel.getTotalCount() + ")"));
                myMaintenanceTv.setText(getString(R.string.my_maintenance) + (allRepairApplyCountModel.getMyHelpCount().equals("0") ? "" : "(" + allRepairApplyCountModel.getMyHelpCount() + ")"));
                myHelpTv.setText(getString(R.string.my_help) + (allRepairApplyCountModel.getMySeekHelpCount().equals("0") ? "" : "(" + allRepairApplyCountModel.getMySeekHelpCount() + ")"));
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * 获取上次点名我修
     */
    public void getLastCallRepairApply(boolean isRefresh) {
        // A true isRefresh shows the loading view; background reloads from getUnReadedCount pass
        // false and keep the card on screen.
        if (isRefresh) {
            multiStateViewCalltorepair.setViewState(3);
        }
        HelpRequestApi.getLastCallRepairApply(new BaseRequestApi.ResponseMoldel<LastCallRepairApplyModel>() {
            @Override
            public void onTokenFail() {
                // Every outcome ends the pull-to-refresh spinner, since onRefresh relies on this
                // request to stop it.
                scrollView.stopRefresh();
                multiStateViewCalltorepair.setViewState(1);
            }

            @Override
            public void onFailure(int code, String msg) {
                scrollView.stopRefresh();
                multiStateViewCalltorepair.setViewState(1);
            }

            @Override
            public void onSuccess(LastCallRepairApplyModel lastCallRepairApplyModel) {
                scrollView.stopRefresh();
                multiStateViewCalltorepair.setViewState(0);
                // An empty raid means there is no called-to-repair request: the promotional hint
                // replaces the card and mLastCallRepairApplyModel keeps its previous value.
                if (TextUtils.isEmpty(lastCallRepairApplyModel.getRaid())) {
                    calltorepairEmptyTv.setVisibility(View.VISIBLE);
                    calltorepairOutRlayout.setVisibility(View.GONE);
                } else {
                    calltorepairEmptyTv.setVisibility(View.GONE);
                    calltorepairOutRlayout.setVisibility(View.VISIBLE);
                    mLastCallRepairApplyModel = lastCallRepairApplyModel;
                    // The see-all label shows the amount from the same response, for example
                    // 查看全部(4) for an amount of 4.
                    seeCalltorepairTv.setText("查看全部(" + lastCallRepairApplyModel.getAmount() + ")");
                    ImageLoaderHelper.displayImage(lastCallRepairApplyModel.getUserImage(), calltorepairIconIv, ImageLoaderHelper.getPersonBitmapUtilsConfig());
                    calltorepairNameTv.setText(lastCallRepairApplyModel.getUserName());
                    calltorepairHospitalTv.setText(lastCallRepairApplyModel.getHospitalName());
                }
            }
        });
    }

    /**
     * 获取产品线列表
     */
    public void getProductLine(boolean isRefresh) {
        if (isRefresh) {
            multiStateViewHelpinformationclassification.setViewState(3);
        }
        HelpRequestApi.getProductLine("5", new BaseRequestApi.ResponseMoldel<HelpProductLineListModelV2>() {
            @Override
            public void onTokenFail() {
                multiStateViewHelpinformationclassification.setViewState(1);
            }

            @Override
            public void onFailure(int code, String msg) {
                multiStateViewHelpinformationclassification.setViewState(1);
            }

            @Override
            public void onSuccess(HelpProductLineListModelV2 helpProductLineListModel) {
                multiStateViewHelpinformationclassification.setViewState(0);
                seeHelpinformationclassificationTv.setText("按产品分类查看全部(" + helpProductLineListModel.getTotalCount() + ")");
                // Appends the second product-line list onto the list object returned by the model,
                // so the adapter receives both in one list, regular lines first.
                List<HelpProductLineListModelV2.ProductLineModelV2> list = helpProductLineListModel.getProductLineList();
                list.addAll(helpProductLineListModel.getWzdProductLineList());
                horizontalAdapter.setList(list);
            }
        });
    }

    /**
     * 获取为您推荐的求助列表
     */
    public void getRecommendRepairApply(final int currentPage) {
        // Without a location, province and city go out as empty strings; the filters are the last
        // values stored by onSelectItemClick.
        String province = "";
        String city = "";
        if (myLocation != null) {
            province = myLocation.getProvince();
            city = myLocation.getCity();
        }
        HelpRequestApi.getRecommendRepairApply(
                currentPage,
                countPerPage,
                province,
                city,
                qzTime,
                distance,
                budget,
                new BaseRequestApi.ResponseMoldel<RepairApplyListModel>() {
                    @Override
                    public void onTokenFail() {
                        // Every callback clears isLoading so the scroll handler can request the
                        // next page again.
                        isLoading = false;
                        // A page 1 failure switches the whole section to the error view with its
                        // retry button; failures on later pages are only reported to the list
                        // view.
                        if (currentPage == 1) {
                            multiStateViewRecommendforyou.setViewState(1);
                        } else {
                            generalListView.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        isLoading = false;
                        if (currentPage == 1) {
                            multiStateViewRecommendforyou.setViewState(1);
                            // Pushes the error icon 100dp down inside the error view, as for the
                            // loading and empty icons.
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) multiStateViewRecommendforyou.getView(1).findViewById(R.id.view_error_icon).getLayoutParams();
                            lp.setMargins(0, ScreenUtil.instance(NavigationHelpMainV3Activity.this).dip2px(100), 0, 0);
                            multiStateViewRecommendforyou.getView(1).findViewById(R.id.view_error_icon).setLayoutParams(lp);
                        } else {
                            generalListView.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(RepairApplyListModel repairApplyListModel) {
                        isLoading = false;
                        // State 0 is set before the empty check, so an empty page 1 ends in state
                        // 2 and any other response ends in content.
                        mRepairApplyListModel = repairApplyListModel;
                        multiStateViewRecommendforyou.setViewState(0);
                        if (currentPage == 1) {
                            // An empty page 1 switches to the empty view with its icon 100dp down;
                            // setData still runs afterwards with the same response.
                            if (repairApplyListModel.getRepairApplyList().isEmpty()) {
                                multiStateViewRecommendforyou.setViewState(2);
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) multiStateViewRecommendforyou.getView(2).findViewById(R.id.emptyIcon).getLayoutParams();
                                lp.setMargins(0, ScreenUtil.instance(NavigationHelpMainV3Activity.this).dip2px(100), 0, 0);
                                multiStateViewRecommendforyou.getView(2).findViewById(R.id.emptyIcon).setLayoutParams(lp);
                            }
                            generalListView.setData(repairApplyListModel);
                        } else {
                            // Pages after the first are appended instead of replacing the list.
                            generalListView.addData(repairApplyListModel);
                        }

                    }
                }
        );
    }


    /**
     * 获取未读数量
     */
    public void getUnReadedCount(final boolean flg, final Double lat, final Double lon) {
        // Parameters arrive as lat then lon but are passed to the API as lon then lat, the same
        // order getAllRepairApplyCount uses; callers with flg false send null for both.
        HelpRequestApi.getUnReadedCount(lon, lat, new BaseRequestApi.ResponseMoldel<UnReadedCountModel>() {
            @Override
            public void onSuccess(UnReadedCountModel unReadedCountModel) {
                // The nearby badge changes only with flg true; the other three badges are updated
                // in both cases.
                if (flg) {
                    nearbyHelpView.setBadgeNumber(unReadedCountModel.getFjCount());
                    myMaintenanceView.setBadgeNumber(unReadedCountModel.getWdCount());
                    myHelpView.setBadgeNumber(unReadedCountModel.getQzCount());
                    callMeToRepairView.setBadgeNumber(unReadedCountModel.getDmCount());
                } else {
                    myMaintenanceView.setBadgeNumber(unReadedCountModel.getWdCount());
                    myHelpView.setBadgeNumber(unReadedCountModel.getQzCount());
                    callMeToRepairView.setBadgeNumber(unReadedCountModel.getDmCount());
                }
                // A positive call-to-repair count reloads the card without its loading view, so a
                // newly called request shows up.
                if (unReadedCountModel.getDmCount() > 0) {
                    getLastCallRepairApply(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * 精英榜列表
     */
    private void getJYUserList() {
        // Failures and token errors keep the elite row as it was.
        HelpRequestApi.getJYUserList(new BaseRequestApi.ResponseMoldel<WxUserListModel>() {
            @Override
            public void onSuccess(WxUserListModel wxUserListModel) {
                // The list is taken whenever it is non-empty, and only the icons for existing
                // entries are shown, which keeps get(0), get(1) and get(2) in onClick in range. An
                // empty result leaves userList and the icons as they were. Lists over three
                // entries show the first three.
                if (!wxUserListModel.getUserList().isEmpty()) {
                    userList = wxUserListModel.getUserList();
                    if (userList.size() == 1) {
                        maintenance_elite_icon_lay1.setVisibility(View.VISIBLE);
                        maintenance_elite_icon_lay2.setVisibility(View.GONE);
                        maintenance_elite_icon_lay3.setVisibility(View.GONE);
                        ImageLoaderHelper.displayImage(userList.get(0).getImageUrl(), maintenanceEliteIconIv1, ImageLoaderHelper.getPersonBitmapUtilsConfig());
                    }
                    if (userList.size() == 2) {
                        maintenance_elite_icon_lay2.setVisibility(View.VISIBLE);
                        maintenance_elite_icon_lay1.setVisibility(View.VISIBLE);
                        maintenance_elite_icon_lay3.setVisibility(View.GONE);
                        ImageLoaderHelper.displayImage(userList.get(0).getImageUrl(), maintenanceEliteIconIv1, ImageLoaderHelper.getPersonBitmapUtilsConfig());
                        ImageLoaderHelper.displayImage(userList.get(1).getImageUrl(), maintenanceEliteIconIv2, ImageLoaderHelper.getPersonBitmapUtilsConfig());
                    }
                    if (userList.size() >= 3) {
                        maintenance_elite_icon_lay2.setVisibility(View.VISIBLE);
                        maintenance_elite_icon_lay1.setVisibility(View.VISIBLE);
                        maintenance_elite_icon_lay3.setVisibility(View.VISIBLE);
                        ImageLoaderHelper.displayImage(userList.get(0).getImageUrl(), maintenanceEliteIconIv1, ImageLoaderHelper.getPersonBitmapUtilsConfig());
                        ImageLoaderHelper.displayImage(userList.get(1).getImageUrl(), maintenanceEliteIconIv2, ImageLoaderHelper.getPersonBitmapUtilsConfig());
                        ImageLoaderHelper.displayImage(userList.get(2).getImageUrl(), maintenanceEliteIconIv3, ImageLoaderHelper.getPersonBitmapUtilsConfig());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    private int scrollY = 0;

    @Override
    public void onScrollChanged(VScrollView view, int l, int t, int oldl, int oldt, float scrollY, boolean hasReturn) {
        // The sticky filter bar appears once the offset t reaches the header height, plus the
        // scrollY argument when hasReturn is true; with an 800 px header and hasReturn false, t =
        // 820 shows it and t = 600 hides it.
        float result = headLlayout.getMeasuredHeight();
        // The field keeps the raw offset; inside this method the scrollY parameter shadows it, so
        // the threshold uses the parameter.
        this.scrollY = t;
        if (t >= (result+(hasReturn?scrollY:0))) {
            recommendLayout.setVisibility(View.VISIBLE);
            bgView.setVisibility(View.VISIBLE);
            // A pending request from onSelectClick opens the dropdown at the chosen position once
            // the bar is on screen, then the flag clears so it opens only once.
            if (showSelectList) {
                recommendLayoutView.setVisibility(View.VISIBLE);
                recommendLayout.setBackgroundResource(R.drawable.shape_ll_bg);
                selectComponentViewMain.showSelectList(showSelectPosition);
                showSelectList = false;
            }
        } else {

            // Below the threshold an open dropdown is closed, unless a selection click is still
            // waiting to be handled.
            if (!showSelectList) {
                recommendLayoutView.setVisibility(View.GONE);
                bgView.setVisibility(View.GONE);
                recommendLayout.setBackgroundDrawable(null);
                selectComponentViewMain.showSelectList(-1);
            }
            recommendLayout.setVisibility(View.GONE);
            bgView.setVisibility(View.GONE);
        }

        // Bottom test: offset plus the visible inner height equals the child's height; with a 3000
        // px child, a 1000 px view and no padding, offset 2000 matches. The non-zero check keeps
        // content that fits the view from counting as the bottom.
        if (view.getScrollY() != 0 && view.getScrollY() + view.getHeight() - view.getPaddingTop()
                - view.getPaddingBottom() == view.getChildAt(0).getHeight()) {
            // The next page is requested only after a page has loaded, while currentPage is below
            // pageCount and no scroll-triggered request is running; currentPage 1 of 3 asks for
            // page 2.
            if (mRepairApplyListModel != null && mRepairApplyListModel.getCurrentPage() < mRepairApplyListModel.getPageCount() && !isLoading) {
                isLoading = true;
                getRecommendRepairApply(mRepairApplyListModel.getCurrentPage() + 1);
            }
        }
    }

    public boolean getGPS(final boolean flg, boolean isShowing) {
        // The location is read only when GPS is on; otherwise the settings dialog shows only if
        // the isShowing parameter is true, which is distinct from the field of the same name that
        // showPositionDialog uses.
        if (PermissionManagerUtils.isOpenGPS(mContext)) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    // Takes the location stored by IMPreferences rather than a fresh fix, so it
                    // can still be null.
                    LocationModel locationModel = IMPreferences.getMyLocation();
                    myLocation = locationModel;
                    // With flg true, the location-dependent loads that initdata skipped run here,
                    // including the nearby badge.
                    if (myLocation != null && flg) {
                        getAllRepairApplyCount(myLocation.getLongitude(), myLocation.getLatitude());
                        getRecommendRepairApply(1);
                        getUnReadedCount(true, myLocation.getLatitude(), myLocation.getLongitude());
                        selectComponentViewMain.setLocation(myLocation.getProvince(), myLocation.getCity(), "", 0);
                    }
                }

                @Override
                public void onDenied(String permission) {
                    // Type 1 dialog: it explains the permission and has no cancel button.
                    showPositionDialog(1, "获取您的位置");
                    Log.v("PermissionsManager", "用户授权关闭GPS");
                }
            });
        } else {
            if (isShowing) {
                showPositionDialog(2, "去开启GPS");
            }
        }
        // Every path returns true.
        return true;
    }

    /**
     * 显示去定位的dialog
     */
    public void showPositionDialog(final int type, String msg) {
        // Type 1 prefixes msg with the instruction to allow it in the phone settings and hides
        // cancel; any other type shows msg as it is with a cancel button, and its confirm opens
        // the location settings screen.
        SweetAlertDialog dialog = new SweetAlertDialog(mContext);
        if (type == 1) {
            dialog.setContentText("请在手机的“设置”中允许好医工APP" + msg);
            dialog.showCancelButton(false);
        } else {
            dialog.setContentText(msg);
            dialog.showCancelButton(true);
        }
        dialog.setConfirmText("确定");
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // Both buttons clear isShowing so a later call can show a dialog again.
                isShowing = false;
            }
        });
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                isShowing = false;
                if (type == 2) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 0 has no branch in onActivityResult, so nothing reloads when
                    // the user comes back.
                    startActivityForResult(intent, 0);
                }
            }
        });
        // The field blocks a second dialog while one is open; the new dialog is then dropped.
        if (!isShowing) {
            dialog.show();
            isShowing = true;
        }
    }


    @Override
    public void onSelectClick(View title_lay, View title_tv, int index) {
        // The flag and position must be set before scrolling, since the scroll handler reads them
        // to open the dropdown once the offset reaches the header height.
        showSelectList = true;
        showSelectPosition = index;
        scrollView.stopRefresh();
        scrollView.scrollTo(0, headLlayout.getMeasuredHeight());
    }

    @Override
    public void onSelectItemClick(int selectKey, String title_tv, String qzTime, String distance, String budget) {
        // Shows the chosen option's name on the top filter bar, stores the three filters for every
        // later request and reloads page 1, then scrolls back to the recommendation section.
        selectComponentView.setSelectNameV2(selectKey, title_tv);
        this.qzTime = qzTime;
        this.distance = distance;
        this.budget = budget;
        getRecommendRepairApply(1);
        try {
            scrollView.scrollTo(0, headLlayout.getMeasuredHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //求助产品分类
    private int HELP_INFORMATIONCLASSIFICATION_REQUEST_CODE = 111;
    /**
     * Result code the classification page must return with request code 111 for onActivityResult
     * to reload the product lines.
     */
    private int RESULT_CODE_OK = 200;
    @Override
    public void onChangebg(int index) {
        // The background view stays visible in both cases; index 0 hides the overlay and clears
        // the rounded background, and any other index shows both.
        bgView.setVisibility(View.VISIBLE);
        if (index == 0) {
            recommendLayoutView.setVisibility(View.GONE);
            recommendLayout.setBackgroundDrawable(null);
        } else {
            recommendLayoutView.setVisibility(View.VISIBLE);
            recommendLayout.setBackgroundResource(R.drawable.shape_ll_bg);
        }
    }
}
