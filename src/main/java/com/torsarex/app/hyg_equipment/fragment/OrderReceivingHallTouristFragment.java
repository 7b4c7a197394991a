/*
 * Shows a visitor-facing, paged list of repair orders under a collapsing header, with three
 * filters: product line, region and order status. PullRefreshAndLoadMoreHelper asks getRepairList
 * for each page. The filter ids productId, parentId, childId and statusId are shared by
 * getRepairList, getProductLineCityInfo and the three popup windows. Each filter choice stores its
 * id, reloads page 1 and refetches the option lists, which rebuild the popups. A one-second timer
 * advances every listed order's elapsed time. App bar offset listeners restyle the title bar and
 * enable swipe refresh only when the header is fully expanded.
 */
package com.torsarex.app.hyg_equipment.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.module.ByCodeModule;
import com.galtatec.common.module.CommonTelsModule;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.LifeCountdownTimer;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.commonlib.utils.FontsUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.HospitalRepairListAdapter;
import com.torsarex.app.hyg_equipment.adapter.NumberListAdapter;
import com.torsarex.app.hyg_equipment.listener.BottomBtnOnClickListener;
import com.torsarex.app.hyg_equipment.listener.FragmentBackListener;
import com.torsarex.app.hyg_equipment.listener.IdentityBackListener;
import com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductListModule;
import com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductModule;
import com.torsarex.app.hyg_equipment.module.EquipmentProductLineListModule;
import com.torsarex.app.hyg_equipment.module.EquipmentProvinceListModule;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestConst;
import com.torsarex.app.hyg_equipment.view.EquipmentProductLinePopWindow;
import com.torsarex.app.hyg_equipment.view.EquipmentProvinceWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The host activity must implement FragmentBackListener, and dialing casts the context to
 * AppCompatActivity. The filter ids declared further down start at "-1", "0", "-1" and "0", and
 * every request reads them at call time.
 */
public class OrderReceivingHallTouristFragment extends BaseLazyFragment {


    /**
     * Created in initRecycleView. Swipe refresh and each filter selection restart paging through
     * it with loadingStart(1).
     */
    private PullRefreshAndLoadMoreHelper mHelper;
    private MultiStateView repair_list_multiStateView;
    private SwipeRefreshLayout srl_home_refresh;
    private PtrClassicCustomFrameLayout repair_list_ptrFrame;
    private RecyclerView rlv_repair_list;
    /**
     * Floating button that jumps back to the first row. The app bar offset listener in
     * initRecycleView shows it only while the header is not fully expanded and mList has items.
     */
    private ImageView iv_to_top;

    /**
     * Takes no arguments; the fragment starts from its field defaults.
     */
    public static OrderReceivingHallTouristFragment newInstance() {
        OrderReceivingHallTouristFragment newFragment = new OrderReceivingHallTouristFragment();
        return newFragment;
    }

    /**
     * Fails fast with IllegalArgumentException if the host does not implement
     * FragmentBackListener. That listener is used by the back button and by a successful identity
     * switch.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentBackListener) {
            fragmentBackListener = (FragmentBackListener) context;
        } else {
            throw new IllegalArgumentException("activity must implements Fragment listener");
        }
    }

    /**
     * The lazy-visibility hooks are left empty; all loading starts from initViewsAndEvents.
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

    private AppBarLayout appbar_home_layout;
    private CollapsingToolbarLayout collapse_layout;
    private LinearLayout ll_title_view;

    /**
     * The three filter headers. Each text and arrow pair is restyled by the matching
     * set...TextColor method when its popup opens or closes.
     */
    private LinearLayout ll_product_line,ll_province_list,ll_status_list;
    private TextView tv_product_line,tv_province_name,tv_status_name;
    private ImageView iv_status_img,iv_product_line,iv_province_img ;

    private LinearLayout ll_float_bg;
    /**
     * All three popups stay null until their option data arrives in getProductLineCityInfo. The
     * click handlers check for null, so tapping a filter before then does nothing. The status
     * popup reuses the product-line popup class and is filled from statusList.
     */
    private EquipmentProductLinePopWindow equipmentProductLinePopWindow;
    private EquipmentProvinceWindow equipmentProvinceWindow;
    private EquipmentProductLinePopWindow equipmentStatusPopWindow;
    private RecyclerView rlv_txt_list;
    private TextView tv_header_order_hall_title2;

    private Typeface typeface;
    private ImageView iv_back, iv_ru_zhu;

    private FragmentBackListener fragmentBackListener;
    /**
     * Ticks every 1000 ms and drives the per-order elapsed-time counters set up in
     * initViewsAndEvents.
     */
    private LifeCountdownTimer lifeCountdownTimer;//全局计时器
    /**
     * Reassigned to each page's list by getRepairList, so its size reflects the latest response.
     * The to-top button and the filter clicks check it before collapsing the header.
     */
    private List<EquipmentCompanyAndProductModule> mList= new ArrayList<>();//取表格数据的
    private List<EquipmentCompanyAndProductModule> mHeaderList= new ArrayList<>();//取表格数据的
    private HospitalRepairListAdapter hospitalRepairListAdapter;
    private int thatInt = 4;
    private ImageView iv_change_identity;
    private TextView tv_change_identity;

    private LinearLayout ll_change_identity;
    private View tab_line;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order_receiving_hall2;
    }

    /**
     * The order matters. findViewId must run before anything touches views. initRecycleView
     * creates mHelper, which the refresh listener uses. getByCode fetches the support number used
     * by the dialog in TakeOrdersImmediately.
     */
    @Override
    protected void initViewsAndEvents() {

        initTitleBar("接单大厅").setTitleColor(Color.parseColor("#333333"));
        // A transparent title bar lets the header artwork show through while expanded. The offset
        // listener in findViewId sets the title text once the header starts collapsing.
        mTitleBarView.setBackgroundResource(R.color.common_color_00000000);
        mTitleBarView.mBtnBack.setVisibility(View.GONE);

        findViewId();

        // The 1000 ms period matches the 1000 added to each order per tick in onTick below.
        lifeCountdownTimer = new LifeCountdownTimer(this, 1000);
        getByCode();
        initRecycleView();
        getBaoxiuOrderStatistics();
        initRefreshView();

        lifeCountdownTimer.addTimeListener(new LifeCountdownTimer.OnCountdownListener() {
            @Override
            public void onTick() {
                // Every tick adds 1000 ms to each loaded order's publishTimeLength. Once it
                // reaches 7200000 ms (two hours) the order is flagged as timed out. For example,
                // 7,199,500 becomes 7,200,500 and flips the flag. Nothing here clears the flag
                // again. Both time views of every row are then re-notified by view id.
                if (hospitalRepairListAdapter != null) {
                    for (int i = 0; i < hospitalRepairListAdapter.getList().size(); i++) {
                        hospitalRepairListAdapter.getList().get(i).setPublishTimeLength(hospitalRepairListAdapter.getList().get(i).getPublishTimeLength() + 1000);
                        if (hospitalRepairListAdapter.getList().get(i).getPublishTimeLength() >= 7200000) {
                            hospitalRepairListAdapter.getList().get(i).setPublishTimeOut(true);
                        }
                        hospitalRepairListAdapter.notifyItemRangeItemChanged(i, R.id.tv_time_second);
                        hospitalRepairListAdapter.notifyItemRangeItemChanged(i, R.id.tv_time_second2);
                    }
                }
            }

            @Override
            public void onUiDestroyed() {

            }
        });



    }

    /**
     * Pulling down reloads the order count banner and the filter options, and restarts the list at
     * page 1. The spinner is stopped in getRepairList's callbacks.
     */
    private void initRefreshView() {
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                getBaoxiuOrderStatistics();
                getProductLineCityInfo();

                mHelper.loadingStart(1);

            }
        });
    }

    /**
     * Builds the adapter and paging helper, registers the row button callback, and adds the scroll
     * and to-top behavior.
     */
    private void initRecycleView() {

        hospitalRepairListAdapter = new HospitalRepairListAdapter(mContext, 4, mList, 1);
         // The helper calls loadListData with the page it needs, and this forwards it to
         // getRepairList. checkCanDoRefresh always answers false. Refreshing is started from
         // srl_home_refresh in initRefreshView instead.
         mHelper = new PullRefreshAndLoadMoreHelper<EquipmentCompanyAndProductModule>(mContext, rlv_repair_list, hospitalRepairListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int currentPage) {
                getRepairList(currentPage);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }

        });
        mHelper.addPullToRefrensh(repair_list_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(repair_list_multiStateView);
        // The first page load and the first fetch of filter options both start at setup.
        mHelper.loadingStart(1);
        getProductLineCityInfo();


        /**
         * 点击回调
         */
        hospitalRepairListAdapter.setOnClickCallBackListener(new BottomBtnOnClickListener() {
            @Override
            public void onClick(int position, String type, EquipmentCompanyAndProductModule body) {
                // The first argument is treated as an action code, not a row index. Only code 2
                // (take order) and code 20 (phone contact) do anything; the other codes just log.
                switch (position) {
                    case 1://催单
                        Log.e("setBottomBtnOnClick", "催单");
                        break;
                    case 2://立即接单
                        Log.e("setBottomBtnOnClick", "立即接单");
                        TakeOrdersImmediately(type, body);
                        break;
                    case 3://签到
                        Log.e("setBottomBtnOnClick", "签到");
                        break;
                    case 4://记录维修过程
                        Log.e("setBottomBtnOnClick", "记录维修过程");
                        break;
                    case 5://评价
                        Log.e("setBottomBtnOnClick", "评价");
                        break;
                    case 6://重新发单
                        Log.e("setBottomBtnOnClick", "重新发单");
                        break;
                    case 7://置顶
                        Log.e("setBottomBtnOnClick", "置顶");
                        break;
                    case 8://取消订单
                        Log.e("setBottomBtnOnClick", "取消订单");
                        break;
                    case 20://电话联系
                        TakeOrdersPhone(type, body);
                        break;
                }
            }
        });

        // Swipe refresh is allowed only when the header is fully expanded (offset 0). Otherwise a
        // downward pull in the collapsed state would trigger a refresh. The to-top button is shown
        // only when there are rows to return to.
        appbar_home_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    srl_home_refresh.setEnabled(true);
                    iv_to_top.setVisibility(View.GONE);
                } else {
                    srl_home_refresh.setEnabled(false);//取消刷新
                    if (mList != null && mList.size() > 0){
                        iv_to_top.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Scrolls to the first row and re-expands the header. The offset listener above then keeps
        // the button hidden at offset 0.
        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlv_repair_list != null) {
                    rlv_repair_list.scrollToPosition(0);
                    iv_to_top.setVisibility(View.GONE);
                    appbar_home_layout.setExpanded(true);
                }
            }
        });

    }

    /**
     * Requests a page of 10 and stores the result in mHeaderList. A failure is reported through
     * mHelper just like a list failure.
     */
    private void getRepairHeaderList(int currentPage) {
        EquipmentRequestApi.queryEngineerCompanyProductLine(EquipmentRequestConst.GET_HOME_QUERY_BRAND_NO_ENGINEER_LIST, currentPage, 10, new BaseRequestApi.ResponseMoldel<EquipmentCompanyAndProductListModule>() {
            @Override
            public void onSuccess(EquipmentCompanyAndProductListModule model) {
                mHeaderList = model.getList();
            }

            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int code, String msg) {
                mHelper.loadingFail(msg);
            }
        });

    }


    //首页

    private void getRepairList(int currentPage) {
        // Requests one page of 10 orders filtered by the current ids. childId "-1", the initial
        // value, is sent as "0"; any other childId, and all the other ids, are sent unchanged.
        EquipmentRequestApi.queryEngineerCompanyProductLine2(EquipmentRequestConst.GET_VISITOR_ORDER_LIST, currentPage, 10, productId, parentId, childId.equals("-1")?"0":childId,statusId,new BaseRequestApi.ResponseMoldel<EquipmentCompanyAndProductListModule>() {
            @Override
            public void onSuccess(EquipmentCompanyAndProductListModule model) {
                // Stops the swipe spinner on success as well as on failure, so a pull refresh
                // never leaves it running.
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
                mList = model.getList();
               // scroll_view is shown only when the server reports a total of zero, and hidden as
               // soon as any order exists.
               if (model.getAmount() > 0){
                   scroll_view.setVisibility(View.GONE);
               }else {
                   scroll_view.setVisibility(View.VISIBLE);
               }
                // The helper receives the rows and the page count and decides whether more pages
                // can be loaded.
                mHelper.loadingSuccess(model.getList(), model.getPageCount());
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                mHelper.loadingFail(msg);
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
            }
        });
    }
    /**
     * Selected product-line id. It starts at "-1" and, unlike childId, is sent to the server
     * as-is.
     */
    private String productId = "-1";

    /*
     * 判断是否有弹出框
     * @return*/
    public boolean isShowPop() {
        if (equipmentProvinceWindow != null && equipmentProvinceWindow.isShowing()) {
            equipmentProvinceWindow.dismiss();
            setTopProvinceTextColor(false);
            return true;
        }
        if (equipmentProductLinePopWindow != null && equipmentProductLinePopWindow.isShowing()) {
            equipmentProductLinePopWindow.dismiss();
            setTopProductTextColor(false);
            return true;
        }
        if (equipmentStatusPopWindow != null && equipmentStatusPopWindow.isShowing()) {
            equipmentStatusPopWindow.dismiss();
            setStatusTextColor(false);
            return true;
        }
        return false;
    }


    /**
     * Looks up every view and wires the back button, the header scroll styling and the order count
     * strip. It must run before any other setup touches views.
     */
    private void findViewId() {
        typeface = FontsUtils.getHYZIJTTypeface(mContext);
        //手机状态栏高度
        View fillStatusBarView = $(R.id.view_trance_height);
        // Sets the filler view's height to the status bar height so the content starts below the
        // system bar.
        ViewGroup.LayoutParams params = fillStatusBarView.getLayoutParams();
        params.height = DeviceUtils.getStatusBarHeight(mContext);
        iv_back = (ImageView) $(R.id.iv_back);
        tab_line = $(R.id.tab_line);
        rlv_txt_list = (RecyclerView) $(R.id.rlv_txt_list);
        iv_ru_zhu = (ImageView) $(R.id.iv_ru_zhu);


        srl_home_refresh = (SwipeRefreshLayout) $(R.id.srl_home_refresh);

        iv_to_top = (ImageView) $(R.id.iv_to_top);

        scroll_view = (NestedScrollView) $(R.id.scroll_view);

        tv_header_order_hall_title2 = (TextView) $(R.id.tv_header_order_hall_title2);
        tv_header_order_hall_title2.setTypeface(typeface);

        // Closes an open popup first, in the same order as isShowPop. Only when none is open does
        // the tap leave the screen through FragmentBackListener.onBack.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (equipmentProvinceWindow != null && equipmentProvinceWindow.isShowing()) {
                    equipmentProvinceWindow.dismiss();
                    setTopProvinceTextColor(false);
                    return;
                }
                if (equipmentProductLinePopWindow != null && equipmentProductLinePopWindow.isShowing()) {
                    equipmentProductLinePopWindow.dismiss();
                    setTopProductTextColor(false);
                    return;
                }
                if (equipmentStatusPopWindow != null && equipmentStatusPopWindow.isShowing()) {
                    equipmentStatusPopWindow.dismiss();
                    setStatusTextColor(false);
                    return;
                }
                if (fragmentBackListener != null) {
                    fragmentBackListener.onBack();
                }
            }
        });

        repair_list_multiStateView = (MultiStateView) $(R.id.repair_list_multiStateView);
        repair_list_ptrFrame = (PtrClassicCustomFrameLayout) $(R.id.repair_list_ptrFrame);
        rlv_repair_list = (RecyclerView) $(R.id.rlv_repair_list);


        collapse_layout = (CollapsingToolbarLayout) $(R.id.collapse_layout);

        ll_title_view = (LinearLayout) $(R.id.ll_title_view);

        // Passing onClick attaches the shared listener below to the three filter headers and to
        // the identity switch.
        ll_product_line = (LinearLayout) $(R.id.ll_product_line,onClick);
        ll_province_list = (LinearLayout) $(R.id.ll_province_list,onClick);
        ll_status_list = (LinearLayout) $(R.id.ll_status_list,onClick);
        tv_product_line = (TextView) $(R.id.tv_product_line);
        tv_province_name = (TextView) $(R.id.tv_province_name);
        iv_product_line = (ImageView) $(R.id.iv_product_line);
        iv_province_img = (ImageView) $(R.id.iv_province_img);
        tv_status_name = (TextView) $(R.id.tv_status_name);
        iv_status_img = (ImageView) $(R.id.iv_status_img);
        iv_change_identity = (ImageView) $(R.id.iv_change_identity);
        tv_change_identity = (TextView) $(R.id.tv_change_identity);
        ll_change_identity = (LinearLayout) $(R.id.ll_change_identity, onClick);
        ll_float_bg = (LinearLayout) $(R.id.ll_float_bg);
        appbar_home_layout = (AppBarLayout) $(R.id.appbar_home_layout);
        // Posted so the title view has been measured first. The collapsing layout's minimum height
        // becomes the title bar height, so the title bar stays visible when the header is fully
        // collapsed.
        ll_title_view.post(new Runnable() {
            @Override
            public void run() {
                collapse_layout.setMinimumHeight(ll_title_view.getMeasuredHeight());
            }
        });

        // Runs on every header scroll. At full collapse (|offset| equals the total scroll range)
        // the filter bar turns white and its divider appears; otherwise both are transparent or
        // hidden.
        appbar_home_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int absOffset = Math.abs(verticalOffset);
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                if ((absOffset - totalScrollRange) == 0) {
                    ll_float_bg.setBackgroundColor(getResources().getColor(R.color.common_color_FFFFFF));
                    tab_line.setVisibility(View.VISIBLE);
                } else {
                    ll_float_bg.setBackgroundColor(getResources().getColor(R.color.common_color_00000000));
                    tab_line.setVisibility(View.GONE);
                }
                float v = verticalOffset * 1.0f;
                Log.e("Offset", "Offset:" + Math.abs(v) / (appBarLayout.getTotalScrollRange()));
                // Fades the title bar from transparent to white as the header collapses. With a
                // range of 400 and an offset of -100 the fraction is 0.25. If the white resource
                // is opaque, changeAlpha turns that into alpha 63. A zero range gives 0/0, which
                // is NaN and casts to alpha 0.
                float alpha = Math.abs(v) / (appBarLayout.getTotalScrollRange());
                ll_title_view.setBackgroundColor(changeAlpha(getResources().getColor(R.color.common_color_FFFFFF), alpha));

                // When fully expanded the icons are white and the title is empty, to sit over the
                // header image. Any collapse at all switches to dark and blue icons and shows the
                // title text.
                if (verticalOffset == 0) {
                    mTitleBarView.setTitleText("");
                    iv_back.setColorFilter(Color.parseColor("#FFFFFF"));
                    iv_change_identity.setColorFilter(Color.parseColor("#FFFFFF"));
                    tv_change_identity.setTextColor(Color.parseColor("#FFFFFF"));
                    ll_change_identity.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_rect_30_transparent_white));
                    mTitleBarView.setTitleText("");
                } else {
                    mTitleBarView.setTitleText("接单大厅");
                    iv_back.setColorFilter(Color.parseColor("#333333"));
                    iv_change_identity.setColorFilter(Color.parseColor("#4285F5"));
                    tv_change_identity.setTextColor(Color.parseColor("#4285F5"));
                    ll_change_identity.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_rect_30_transparent_blue));
                }
            }
        });
        // A horizontal strip for the order count, one item per digit. Nested scrolling is off so
        // it does not take part in the app bar's scroll handling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_txt_list.setLayoutManager(linearLayoutManager);
        rlv_txt_list.setNestedScrollingEnabled(false);
        // Uses the same check as taking an order, with no order attached. TakeOrdersImmediately
        // looks only at the stored identity value, so the null body is never read.
        iv_ru_zhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeOrdersImmediately("", null);
            }
        });


    }

    /**
     * Shared handler for the three filter headers and the identity switch. Each filter branch
     * collapses the header when rows exist, closes the other two popups, then toggles its own
     * popup. Toggling means closing it if open, otherwise filling it with the current options and
     * selection and showing it under the filter bar.
     */
    View.OnClickListener onClick=new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            if (v.getId()==R.id.ll_status_list){
                if (mList != null && mList.size() > 0){
                    scrollToTop(false);
                }
                if (equipmentProvinceWindow != null && equipmentProvinceWindow.isShowing()){
                    equipmentProvinceWindow.dismiss();
                    setTopProvinceTextColor(false);
                }
                if (equipmentProductLinePopWindow != null && equipmentProductLinePopWindow.isShowing()){
                    equipmentProductLinePopWindow.dismiss();
                    setTopProductTextColor(false);
                }

                if (equipmentStatusPopWindow != null && equipmentStatusPopWindow.isShowing()) {
                    equipmentStatusPopWindow.dismiss();
                    setStatusTextColor(false);
                }else {
                    if (equipmentStatusPopWindow != null) {
                        // Current options and the selected id are pushed each time before showing,
                        // and a fresh selection listener is registered on every open. Options
                        // refetched by getProductLineCityInfo therefore appear the next time the
                        // popup opens.
                        equipmentStatusPopWindow.setData(statusList,statusId);
                        if (!equipmentStatusPopWindow.isShowing()){
                            equipmentStatusPopWindow.showPpw(ll_float_bg);
                            setStatusTextColor(true);
                        }
                        equipmentStatusPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String type, String value, String secondValue, String aindValue, Object sender) {
                                // The "close" type only restores the header styling. Any other
                                // type stores value as statusId and shows aindValue as the label.
                                // A label containing "全部" is replaced by the default heading, so
                                // choosing the all-status entry resets the label text.
                                if (type.equals("close")) {
                                    setStatusTextColor(false);
                                } else {
                                    setStatusTextColor(false);
                                    statusId = value;
                                    tv_status_name.setText(aindValue.contains("全部") ? "报修单状态" : aindValue);
                                    equipmentStatusPopWindow.dismiss();
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);

                                    // The option counts are requested again with the updated ids,
                                    // so the lists in all three popups match the new filter
                                    // combination.
                                    getProductLineCityInfo();

                                    rlv_repair_list.scrollToPosition(0);
                                }
                            }
                        });
                    }
                }
            } else if (v.getId()==R.id.ll_product_line){
                if (mList != null && mList.size() > 0){
                    scrollToTop(false);
                }
                if (equipmentProvinceWindow != null && equipmentProvinceWindow.isShowing()){
                    equipmentProvinceWindow.dismiss();
                    setTopProvinceTextColor(false);
                }
                if (equipmentStatusPopWindow != null && equipmentStatusPopWindow.isShowing()){
                    equipmentStatusPopWindow.dismiss();
                    setStatusTextColor(false);
                }

                if (equipmentProductLinePopWindow != null && equipmentProductLinePopWindow.isShowing()) {
                    equipmentProductLinePopWindow.dismiss();
                    setTopProductTextColor(false);
                }else {
                    if (equipmentProductLinePopWindow != null) {
                        equipmentProductLinePopWindow.setData(productList,productId);
                        if (!equipmentProductLinePopWindow.isShowing()){
                            equipmentProductLinePopWindow.showPpw(ll_float_bg);
                            setTopProductTextColor(true);
                        }
                        equipmentProductLinePopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String type, String value, String secondValue, String aindValue, Object sender) {
                                if (type.equals("close")) {
                                    setTopProductTextColor(false);
                                } else {
                                    setTopProductTextColor(false);
                                    productId = value;
                                    tv_product_line.setText(aindValue.contains("全部") ? "全部产品线" : aindValue);
                                    equipmentProductLinePopWindow.dismiss();
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getProductLineCityInfo();
                                    rlv_repair_list.scrollToPosition(0);
                                }
                            }
                        });
                    }
                }
            }else if (v.getId()==R.id.ll_province_list){
                if (mList != null && mList.size() > 0){
                    scrollToTop(false);
                }
                if (equipmentProductLinePopWindow != null && equipmentProductLinePopWindow.isShowing()){
                    equipmentProductLinePopWindow.dismiss();
                    setTopProductTextColor(false);
                }
                if (equipmentStatusPopWindow != null && equipmentStatusPopWindow.isShowing()){
                    equipmentStatusPopWindow.dismiss();
                    setStatusTextColor(false);
                }

                if (equipmentProvinceWindow != null && equipmentProvinceWindow.isShowing()) {
                    equipmentProvinceWindow.dismiss();
                    setTopProvinceTextColor(false);
                }else {
                    if (equipmentProvinceWindow != null){
                        equipmentProvinceWindow.setData(provinceList,parentId,childId);
                        if (!equipmentProvinceWindow.isShowing()){
                            equipmentProvinceWindow.showPpw(ll_float_bg);
                            setTopProvinceTextColor(true);
                        }

                        equipmentProvinceWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String type, String value, String secondValue, String aindValue, Object sender) {
                                if (type.equals("close")) {
                                    setTopProvinceTextColor(false);
                                } else {
                                    setTopProvinceTextColor(false);
                                    // Province selection carries two ids: value becomes parentId
                                    // and secondValue becomes childId. getRepairList sends childId
                                    // "-1" as "0".
                                    parentId = value;
                                    childId = secondValue;
                                    // Labels containing "全部" or "全国" both collapse to the
                                    // nationwide label.
                                    tv_province_name.setText(aindValue.contains("全部") || aindValue.contains("全国") ? "全国" : aindValue);
                                    equipmentProvinceWindow.dismiss();
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getProductLineCityInfo();
                                    rlv_repair_list.scrollToPosition(0);


                                }
                            }
                        });
                    }
                }
            }
            else if (v.getId() == R.id.ll_change_identity) {

                // When setIdentity reports true through backFlag, the fragment leaves via the
                // host's onBack and then starts the hospital home activity. When it reports false,
                // nothing changes here.
                EquipmentOnClickHelp.setIdentity(1, new IdentityBackListener() {
                    @Override
                    public void backFlag(boolean toAcvitity) {
                        if (toAcvitity) {
                            if (fragmentBackListener != null) {
                                fragmentBackListener.onBack();
                            }
                            EquipmentOnClickHelp.startHospitalHomeActivity();
                        }
                    }
                });
            }
        }
    };

    /**
     * parentId, childId and statusId are read by getRepairList and getProductLineCityInfo at
     * request time. The three lists below are replaced or refilled by getProductLineCityInfo and
     * handed to the popups on open.
     */
    private String parentId="0";
    private String childId="-1";
    private String statusId="0";
    private List<EquipmentProductLineListModule> productList=new ArrayList<>();
    private List<EquipmentProvinceListModule> provinceList=new ArrayList<>();
    private NestedScrollView scroll_view;
    private List<EquipmentProductLineListModule> statusList=new ArrayList<>();


    /**
     * true is the open-popup look: blue bold text and a blue arrow. false restores gray normal
     * text and a gray arrow. The province and status versions below follow the same pattern.
     */
    private void setTopProductTextColor(boolean isShow){
        if (isShow){
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_product_line.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        }else {
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_product_line.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void setTopProvinceTextColor(boolean isShow){
        if (isShow){
            tv_province_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_province_img.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_province_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            tv_province_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_province_img.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_province_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        }
    }

    private void setStatusTextColor(boolean isShow){
        if (isShow){
            tv_status_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_status_img.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_status_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            tv_status_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_status_img.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_status_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Sends two independent requests with the current filters: one for product-line and region
     * options, one for status options. Each success replaces its lists and creates new popup
     * windows. A failure leaves the previous lists and windows in place, so the filters keep
     * working with stale options.
     */
    private void getProductLineCityInfo() {
        EquipmentRequestApi.queryProductLineCityInfo(productId, parentId,childId.equals("-1")?"0":childId,statusId,new BaseRequestApi.ResponseMoldel<EquipmentCompanyAndProductModule>() {
            @Override
            public void onSuccess(EquipmentCompanyAndProductModule baseModule) {

                // A non-empty product-line list also replaces the province list and window. That
                // happens even if the province list in the same response is null or empty.
                if (baseModule != null && baseModule.getProductLineList()!= null && baseModule.getProductLineList().size() > 0){
                    productList = baseModule.getProductLineList();
                    equipmentProductLinePopWindow = new EquipmentProductLinePopWindow(getActivity());

                    provinceList = baseModule.getProvinceResponseList();
                    equipmentProvinceWindow = new EquipmentProvinceWindow(getActivity());
                }
                if (baseModule != null && baseModule.getProvinceResponseList() != null && baseModule.getProvinceResponseList().size() > 0){
                    // When the first province has code "0", an extra city is appended to its city
                    // list. It gets code "-1" and provinceCode "0", and copies that province's
                    // name and count. That gives the province window an entry whose id matches
                    // childId's initial "-1".
                    if (baseModule.getProvinceResponseList().get(0).getCode().equals("0")){
                        EquipmentProvinceListModule module = new EquipmentProvinceListModule();
                        module.setCode("-1");
                        module.setProvinceCode("0");
                        module.setName(baseModule.getProvinceResponseList().get(0).getName());
                        module.setNum(baseModule.getProvinceResponseList().get(0).getNum());
                        baseModule.getProvinceResponseList().get(0).getCityResponseList().add(module);
                    }

                    provinceList = baseModule.getProvinceResponseList();
                    equipmentProvinceWindow = new EquipmentProvinceWindow(getActivity());
                }
            }

            @Override
            public void onFailure(int code, String msg) {


            }

            @Override
            public void onTokenFail() {

            }
        });

       // The status options depend on product line and region but not on statusId. statusList is
       // cleared first, so an empty result empties the options while the last status popup stays
       // assigned.
       EquipmentRequestApi.queryOrderStatusInfoByVisitor(productId,parentId,childId.equals("-1")?"0":childId, new BaseRequestApi.ResponseMoldel<EquipmentCompanyAndProductModule>() {
           @Override
           public void onSuccess(EquipmentCompanyAndProductModule baseModule) {

               statusList.clear();
               if (baseModule != null && baseModule.getResult() != null && baseModule.getResult().size() > 0){

                   // Each result's id, value and count are copied into a product-line-style item,
                   // so the status popup can reuse EquipmentProductLinePopWindow.
                   for (int i = 0; i < baseModule.getResult().size(); i++) {
                       EquipmentProductLineListModule module = new EquipmentProductLineListModule();
                       module.setId(baseModule.getResult().get(i).getId());
                       module.setName(baseModule.getResult().get(i).getValue());
                       module.setNum(baseModule.getResult().get(i).getNum());
                       statusList.add(module);
                   }
                   equipmentStatusPopWindow = new EquipmentProductLinePopWindow(getActivity());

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
     * 改变颜色透明度
     */
    public int changeAlpha(int color, float fraction) {
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, 255, 255, 255);
    }

    /**
     * true snaps the header fully open. false collapses it until only the title bar and filter bar
     * remain. For a 600 px app bar, a 150 px title and a 100 px filter bar, the offset becomes
     * -(600 - 150 - 100) = -350. The collapsed styling is then applied directly. Nothing happens
     * unless the app bar uses AppBarLayout.Behavior.
     */
    public void scrollToTop(boolean isDisplay){
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbar_home_layout.getLayoutParams();
        CoordinatorLayout.Behavior layoutBehavior = params.getBehavior();
        if (layoutBehavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutBehavior;
            if (isDisplay){
                behavior.setTopAndBottomOffset(0);
            }else {
                int height = appbar_home_layout.getHeight();
                int height1 = ll_title_view.getHeight();
                int height2 = ll_float_bg.getHeight();
                behavior.setTopAndBottomOffset(-(height-height1-height2));
                iv_back.setColorFilter(Color.parseColor("#333333"));
                iv_change_identity.setColorFilter(Color.parseColor("#4285F5"));
                tv_change_identity.setTextColor(Color.parseColor("#4285F5"));
                tab_line.setVisibility(View.VISIBLE);
                ll_change_identity.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_rect_30_transparent_blue));
                ll_title_view.setBackgroundColor(changeAlpha(getResources().getColor(R.color.common_color_FFFFFF),1.0f));
                ll_float_bg.setBackgroundColor(changeAlpha(getResources().getColor(R.color.common_color_FFFFFF),1.0f));
            }
        }
    }

    /**
     * Does nothing for a null order. The dialed number is the repair contact's phone, or the
     * publisher's phone when that is empty. The call record is sent before the permission dialog
     * appears, so it is logged even if the user then declines.
     */
    private void TakeOrdersPhone(String type, EquipmentCompanyAndProductModule body) {

        if (body != null) {
            List<CommonTelsModule> telList = new ArrayList<>();
            // A contact entry is added only when both its name and phone are present. Each order
            // therefore yields zero, one or two entries.
            if (!TextUtils.isEmpty(body.getLinkUserName()) && !TextUtils.isEmpty(body.getLinkUserPhone())) {
                CommonTelsModule telsModule = new CommonTelsModule();
                telsModule.setTelNo(body.getLinkUserPhone());
                telsModule.setTelName("维修负责人");
                telsModule.setContacts(body.getLinkUserName());
                telList.add(telsModule);
            }
            if (!TextUtils.isEmpty(body.getPublishUserName()) && !TextUtils.isEmpty(body.getPublishUserPhone())) {
                CommonTelsModule telsModule = new CommonTelsModule();
                telsModule.setTelNo(body.getPublishUserPhone());
                telsModule.setTelName("报修人");
                telsModule.setContacts(body.getPublishUserName());
                telsModule.setContacts(body.getPublishUserName());
                telList.add(telsModule);
            }
            String phone = body.getLinkUserPhone();
            if (TextUtils.isEmpty(phone)) {
                phone = body.getPublishUserPhone();
            }
            EquipmentOnClickHelp.insertOrderTelRecord(type,body.getPublishUserId());
            String finalPhone = phone;
            // Choosing item 1 in the permission dialog requests CALL_PHONE and dials finalPhone.
            // Any other item does nothing.
            FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
                @Override
                public void onItemClick(int item) {
                    if (item == 1) {
                        CommonPermissionUtils.testRequestEachPhone(((AppCompatActivity) mContext),
                                finalPhone,1, "android.permission.CALL_PHONE");
                    }
                }
            });

        }

    }

    /**
     * Acts only when the stored identity value equals 4. It then shows a dialog with the support
     * number from getByCode, and returns early. For any other value the method does nothing.
     */
    private void TakeOrdersImmediately(String type, EquipmentCompanyAndProductModule body) {

        if (CommonPreferencesUtils.get_equipment_is_select_engineer_identity() == 4) {

            // telKf is spliced into the HTML message as read at this moment. If getByCode has not
            // answered yet, the number part is empty.
            CommonAlertDialog.showDialogGeneralHtmlTips(mContext, "友情提示", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;您所在单位尚未入驻“好医工APP”报修平台，无法接单，请尽快入驻。<br> &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;请拨打" + telKf + "快速完成企业入驻、工程师身份认证。", "left", "", "立即入驻", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // -2 is DialogInterface.BUTTON_NEGATIVE. Only that button leads to the
                    // call-permission flow; the dialog is dismissed for every button.
                    if (which == -2) {
                        //拨打电话
                        FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
                            @Override
                            public void onItemClick(int item) {
                                if (item == 1) {
                                    CommonPermissionUtils.testRequestEachPhone(((AppCompatActivity) mContext),
                                            telKf,1, "android.permission.CALL_PHONE");
                                }
                            }
                        });
                    }
                    dialog.dismiss();
                }
            });
            return;
        }
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // No event codes are handled yet; every event falls to the default branch.
        switch (eventCenter.getEventCode()) {
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Filled from the statistics response in getBaoxiuOrderStatistics.
     */
    private String tel="";

    /**
     * 首页统计
     */
    private void getBaoxiuOrderStatistics() {
        EquipmentRequestApi.getBaoxiuOrderStatistics(new BaseRequestApi.ResponseMoldel<EquipmentCompanyAndProductModule>() {

            @Override
            public void onSuccess(EquipmentCompanyAndProductModule module) {
                if (module!=null){
                    tel=module.getTel();
                    String num = "";
                    if (!TextUtils.isEmpty(module.getOrderNum())) {
                        num = module.getOrderNum();
                    } else {
                        num = "28917";//默认数
                    }
                    List<String> list4 = new ArrayList<>();

                    // Splits the count into one-character strings, one per digit cell. For
                    // example, "1234" becomes ["1", "2", "3", "4"]. A new adapter is attached on
                    // every call, so refreshing rebuilds the strip.
                    char[] chars4 = num.toCharArray();
                    for (int i = 0; i < chars4.length; i++) {
                        list4.add(chars4[i] + "");
                    }

                    NumberListAdapter numberList4Adapter = new NumberListAdapter(mContext);
                    rlv_txt_list.setAdapter(numberList4Adapter);
                    numberList4Adapter.setList(list4);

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
     * Dismisses the product-line and province popups when the screen pauses, if they exist; the
     * status popup is not touched here.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (equipmentProductLinePopWindow != null){
            equipmentProductLinePopWindow.dismiss();
        }
        if (equipmentProvinceWindow != null){
            equipmentProvinceWindow.dismiss();
        }
    }

    /**
     * The support phone number looked up by getByCode. It stays empty until that request succeeds;
     * a failure keeps it empty.
     */
    private String telKf = "";
    private void getByCode() {
        // Looks up the support number by its key and stores the returned attribute value in telKf.
        CommonRequestApi.getByCode("BAOXIU_CUSTOM_SERVICE", new BaseRequestApi.ResponseMoldel<ByCodeModule>() {
            @Override
            public void onSuccess(ByCodeModule baseModule) {
                telKf = baseModule.getAttrValue();//服务电话
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


}
