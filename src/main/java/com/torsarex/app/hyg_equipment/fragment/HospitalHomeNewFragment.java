/*
 * Builds a repair-order home screen. It shows a square top banner carousel with its own dot strip,
 * a left carousel with two single-image banners beside it, several order counters, and a card for
 * the latest order with a link to the full list. initViewsAndEvents first binds and sizes the
 * views in findViewId, then starts independent asynchronous requests whose callbacks fill those
 * views. Pull-to-refresh repeats the same requests. Listed event-bus codes and a successful
 * cancellation reload only the latest-order card. getLastPublishOrderAndOrderAllCount owns the
 * refresh spinner and chooses between the order card and the empty placeholder. The hosting
 * context must implement FragmentBackListener.
 */
package com.torsarex.app.hyg_equipment.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.adapter.CommonPiontAdapter;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.module.CommonSpotModule;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.SpanExtTagHandler;
import com.hyphenate.util.DensityUtil;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.commonlib.ui.widgets.CommonBannerView;
import com.torsarex.app.commonlib.ui.widgets.CommonRoundRectLayout;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.HospitalRepairListAdapter;
import com.torsarex.app.hyg_equipment.listener.BottomBtnOnClickListener;
import com.torsarex.app.hyg_equipment.listener.FragmentBackListener;
import com.torsarex.app.hyg_equipment.listener.IdentityBackListener;
import com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductListModule;
import com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductModule;
import com.torsarex.app.hyg_equipment.module.LastPublishOrderAndOrderAllCount;
import com.torsarex.app.hyg_equipment.module.MyInterestedCompanyModule;
import com.torsarex.app.hyg_equipment.module.SuccessModule;
import com.torsarex.app.hyg_equipment.module.SuccessResultBannerModule;
import com.torsarex.app.hyg_equipment.module.SuccessResultModule;
import com.torsarex.app.hyg_equipment.module.SuccessStringModule;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestConst;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Most view fields stay null until initViewsAndEvents runs findViewId. Every listener and network
 * callback below assumes that binding has already happened.
 */
public class HospitalHomeNewFragment extends BaseLazyFragment {

    /**
     * cbView is the square top carousel loaded by key in bannerPager. left_banner and the two
     * right banners are filled by getBaoxiuBanner and sized together in findViewId.
     */
    private CommonBannerView cbView, left_banner;
    private CommonBannerView right_top_banner, right_bottom_banner;

    /**
     * These RecyclerViews replace the carousels' built-in indicators: rlv_banner_point follows
     * cbView and rlv_banner_point2 follows left_banner.
     */
    private RecyclerView rlv_banner_point, rlv_banner_point2;

    /**
     * cr_manufacturer_content (the order card) and ll_manufacturer (the empty placeholder) are
     * shown as alternatives. Each order callback makes exactly one of them visible.
     */
    private CommonRoundRectLayout cr_manufacturer_content;
    private LinearLayout ll_bottom_all_num, ll_manufacturer;
    private LinearLayout ll_title_view, ll_change_identity;
    private TextView tv_change_identity;
    private TextView tv_banner_bottom_view;

    /**
     * The pull gesture is enabled only while the scroll view is at its very top. The spinner is
     * cleared only in the order-loading callbacks.
     */
    private SwipeRefreshLayout repair_home_refresh;
    /**
     * Dot adapter for cbView, created only inside cbView's item callback when it reports
     * "success". It can therefore be null, and onItemSelect checks for that.
     */
    CommonPiontAdapter secondAdapter;

    /**
     * Dot adapter for left_banner. bottomLeftBanner builds a new one each time banner data
     * arrives, replacing the previous adapter.
     */
    CommonPiontAdapter secondAdapter2;
    private TextView tv_send_num, tv_send_all_num, tv_accept_num, tv_num, tv_bottom_all_num;
    private ImageView iv_back, iv_change_identity;
    private RecyclerView rlv_order_list;
    private NestedScrollView scroll_root_view;
    /**
     * Holds the rows of the order card. getLastPublishOrderAndOrderAllCount always gives it a
     * single-element list.
     */
    private HospitalRepairListAdapter hospitalRepairListAdapter;
    /**
     * Assigned in onAttach from the host context. It is used for the back arrow and after a
     * successful identity switch.
     */
    private FragmentBackListener fragmentBackListener;
    private List<MyInterestedCompanyModule> myInterestedCompanyModuleList = new ArrayList<MyInterestedCompanyModule>();

    /**
     * No arguments bundle is set, so the fragment carries no saved input and loads everything from
     * requests.
     */
    public static HospitalHomeNewFragment newInstance() {
        HospitalHomeNewFragment fragment = new HospitalHomeNewFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checking the host at attach time makes a wrong host fail immediately, instead of later
        // when back or identity-switch code calls onBack.
        if (context instanceof FragmentBackListener) {
            fragmentBackListener = (FragmentBackListener) context;
        } else {
            throw new IllegalArgumentException("activity must implements Fragment listener");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_hospital_home_new;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Every code in this switch triggers the same reload of the latest-order card. Codes not
        // listed get only the base class handling from the super call above.
        switch (eventCenter.getEventCode()) {
            case 350001: {
                getLastPublishOrderAndOrderAllCount();
            }
            break;
            case 350002: {
                getLastPublishOrderAndOrderAllCount();
            }
            break;
            case 350003: {
                getLastPublishOrderAndOrderAllCount();
            }
            break;
            case 350007: {
                getLastPublishOrderAndOrderAllCount();
            }
            break;
            case 350009: {
                getLastPublishOrderAndOrderAllCount();
            }
            break;
            case 350010: {
                getLastPublishOrderAndOrderAllCount();
            }
            break;
            case 350012: {
                getLastPublishOrderAndOrderAllCount();
            }
            break;
            case 350013: {
                getLastPublishOrderAndOrderAllCount();
            }
            break;
            case 350015: {
                getLastPublishOrderAndOrderAllCount();
            }
            break;
        }
    }

    /**
     * The visibility hooks are left empty. Data is loaded once in initViewsAndEvents and again
     * only on pull-to-refresh or on a listed event.
     */
    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
    }

    int page = 1;

    private void initRefreshView() {
        //刷新控件
        repair_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        // A refresh repeats the five requests made at setup. Only the success or failure callback
        // of getLastPublishOrderAndOrderAllCount turns the spinner off, because the other four
        // callbacks never touch it.
        repair_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Calling bannerPager again reposts the banner key and registers new item and
                // select listeners, replacing the earlier ones.
                bannerPager();
                getBaoxiuOrderStatistics();
                getBaoxiuCompanyStatistics();
                getBaoxiuBanner();
                getLastPublishOrderAndOrderAllCount();
            }
        });

    }

    @Override
    protected void initViewsAndEvents() {
        // The title set here is cleared again in findViewId. It reappears only after the user
        // scrolls past the fade threshold.
        initTitleBar("维修管理").setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.common_color_00000000);
        // The spacer view is given the status bar height so the custom title row starts below the
        // status bar area.
        $(R.id.view_trance_height).getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);

        // iv_back must be bound before findViewId runs, because findViewId applies a color filter
        // to it. Moving this below that call would dereference a null field.
        iv_back = $(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentBackListener != null) {
                    fragmentBackListener.onBack();
                }
            }
        });
        //对view进行findView
        findViewId();

        //刷新数据
        initRefreshView();
        //进入界面显示轮播图
        bannerPager();
        //获取我的发布订单和邀约中
        getBaoxiuOrderStatistics();
        // The requests run asynchronously and do not depend on each other. Each callback writes
        // only its own views, so their completion order does not matter.
        getBaoxiuCompanyStatistics();
        getBaoxiuBanner();
        // The adapter this callback writes into is created a few lines below. That only works
        // because the response arrives after initViewsAndEvents has returned, so this request must
        // stay asynchronous.
        getLastPublishOrderAndOrderAllCount();

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_order_list.setLayoutManager(mLinearLayoutManager);
        hospitalRepairListAdapter = new HospitalRepairListAdapter(mContext, 6);
        rlv_order_list.setAdapter(hospitalRepairListAdapter);

        // The callback dispatches on the button type. Type 1 urges the order, 3 opens signing
        // after a location check, 4 opens the record screen, 5 opens a web page, 6 reopens the
        // repair page and 8 asks before cancelling. Types 2 and 7 only log.
        hospitalRepairListAdapter.setOnClickCallBackListener(new BottomBtnOnClickListener() {
            @Override
            public void onClick(int type, String orderId, EquipmentCompanyAndProductModule module) {
                switch (type) {
                    case 1://催单
                    {
                        Log.e("setBottomBtnOnClick", "催单");
                        urgeOrder(orderId);
                    }
                    break;
                    case 2://立即接单
                    {
                        Log.e("setBottomBtnOnClick", "立即接单");
                    }
                    break;
                    case 3://签到
                    {
                        Log.e("setBottomBtnOnClick", "签到");
                        toSing(module);
                    }
                    break;
                    case 4://记录维修过程
                    {
                        Log.e("setBottomBtnOnClick", "记录维修过程");
                        Integer hospitalOrderFlag = module.getHospitalOrderFlag();
                        // The null check comes before the comparison so the Integer is not unboxed
                        // when null. A value of exactly 1 selects the Inner screen, and null or
                        // any other value selects the regular one.
                        if (hospitalOrderFlag != null && hospitalOrderFlag == 1) {
                            EquipmentOnClickHelp.startRecordTheMaintenanceProcessInnerActivity(module.getId(), module.getCreatedOn());
                        } else {
                            EquipmentOnClickHelp.startRecordTheMaintenanceProcessActivity(module.getId(), module.getCreatedOn());
                        }
                    }
                    break;
                    case 5://评价
                    {
                        Log.e("setBottomBtnOnClick", "评价");
                        // mContext is cast to Activity, so this fragment must be hosted by an
                        // Activity. The request code is passed through unchanged.
                        ModuleOnClickHelp.startWebSuccess((Activity) mContext, orderId, "", 307);
                    }
                    break;
                    case 6://重新发单
                    {
                        Log.e("setBottomBtnOnClick", "重新发单");
                        EquipmentOnClickHelp.startRepairPageActivity(orderId);
                    }
                    break;
                    case 7://置顶
                    {
                        Log.e("setBottomBtnOnClick", "置顶");
                    }
                    break;
                    case 8://取消订单
                    {
                        Log.e("setBottomBtnOnClick", "取消订单");
                        // The dialog is built with a cancel label first and a confirm label
                        // second. The boolean and the size argument are passed straight to the
                        // shared dialog helper.
                        CommonAlertDialog.showDialogGeneralTips(mContext, "",
                                "确定取消报修订单吗？", "center", "取消", "确定", 18, false, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The dialog is dismissed for any button before the choice
                                        // is checked, so neither choice leaves it on screen.
                                        dialog.dismiss();
                                        // Only BUTTON_NEGATIVE leads to cancellation, and the
                                        // existing comment marks it as the confirm button.
                                        // Reordering the labels above would change which choice
                                        // cancels the order.
                                        if (which == DialogInterface.BUTTON_NEGATIVE) {  //确定
                                            Integer hospitalOrderFlag = module.getHospitalOrderFlag();
                                            // The same flag rule as the record action applies
                                            // here: a value of 1 uses the Inner cancel endpoint
                                            // and anything else uses the regular one. The remark
                                            // sent is always empty on this path.
                                            if (hospitalOrderFlag != null && hospitalOrderFlag == 1) {
                                                cancelOrderByPublishUser2(orderId, "", module.getOrderStatus());//int  0：待接单状态取消  1：待上门或服务中状态点取消
                                            } else {
                                                cancelOrderByPublishUser(orderId, "", module.getOrderStatus());//int  0：待接单状态取消  1：待上门或服务中状态点取消
                                            }
                                        }
                                    }
                                });
                    }
                    break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * findViewId binds every field that the callbacks use, then sets the initial title bar look to
     * match scrollY 0: transparent background, white icons and an empty title.
     */
    private void findViewId() {
        ll_title_view = $(R.id.ll_title_view);
        tv_banner_bottom_view = $(R.id.tv_banner_bottom_view);
        tv_change_identity = $(R.id.tv_change_identity);
        ll_change_identity = $(R.id.ll_change_identity);
        cbView = $(R.id.hospital_home_banner_view);
        left_banner = $(R.id.left_banner);
        right_top_banner = $(R.id.right_top_banner);
        right_bottom_banner = $(R.id.right_bottom_banner);
        rlv_banner_point = $(R.id.rlv_banner_point);
        rlv_banner_point2 = $(R.id.rlv_banner_point2);
        scroll_root_view = $(R.id.scroll_root_view);
        iv_change_identity = $(R.id.iv_change_identity);
        tv_send_num = $(R.id.tv_send_num);
        tv_send_all_num = $(R.id.tv_send_all_num);
        tv_accept_num = $(R.id.tv_accept_num);
        tv_num = $(R.id.tv_num);
        rlv_order_list = $(R.id.rlv_order_list);
        ll_bottom_all_num = $(R.id.ll_bottom_all_num);
        tv_bottom_all_num = $(R.id.tv_bottom_all_num);
        cr_manufacturer_content = $(R.id.cr_manufacturer_content);
        ll_manufacturer = $(R.id.ll_manufacturer);
        repair_home_refresh = $(R.id.repair_home_refresh);

        int screenWidth = (int) ScreenUtil.instance(mContext).getScreenWidth();
        cbView.getLayoutParams().height = screenWidth;
        // The top banner is made square at the screen width, and the view beneath it is 32 percent
        // of that width. On a 1080-pixel screen that is 1080 and 345 pixels.
        tv_banner_bottom_view.getLayoutParams().height = (int) (screenWidth * 0.32);

        // The left banner is a square of half the width left after 40dp of margins. At density 3
        // on a 1080-pixel screen, that is (1080 - 120) / 2 = 480 pixels per side.
        left_banner.getLayoutParams().height = (screenWidth - ScreenUtil.instance(mContext).dip2px(40)) / 2;
        left_banner.getLayoutParams().width = (screenWidth - ScreenUtil.instance(mContext).dip2px(40)) / 2;

        right_top_banner.getLayoutParams().width = (screenWidth - ScreenUtil.instance(mContext).dip2px(40)) / 2;
        // Each right banner takes the left banner's width, and its height is half of what remains
        // after a 10dp gap. At density 3 that is (480 - 30) / 2 = 225, so 225 + 30 + 225 matches
        // the 480-pixel left banner.
        right_top_banner.getLayoutParams().height = ((screenWidth - ScreenUtil.instance(mContext).dip2px(40)) / 2 - ScreenUtil.instance(mContext).dip2px(10)) / 2;

        right_bottom_banner.getLayoutParams().width = (screenWidth - ScreenUtil.instance(mContext).dip2px(40)) / 2;
        right_bottom_banner.getLayoutParams().height = ((screenWidth - ScreenUtil.instance(mContext).dip2px(40)) / 2 - ScreenUtil.instance(mContext).dip2px(10)) / 2;


        mTitleBarView.setTitleText("");

        // mutate() gives this view its own drawable state, so changing the alpha does not also
        // fade other views that share the same background resource.
        ll_title_view.getBackground().mutate().setAlpha(0);

        iv_back.setColorFilter(Color.parseColor("#FFFFFF"));
        iv_change_identity.setColorFilter(Color.parseColor("#FFFFFF"));
        tv_change_identity.setTextColor(Color.parseColor("#FFFFFF"));
        ll_change_identity.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_rect_30_transparent_white));

        scroll_root_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Refresh is allowed only at scrollY 0. Otherwise a downward drag in mid-page
                // could start a refresh instead of scrolling back up.
                if (scrollY == 0) {
                    repair_home_refresh.setEnabled(true);
                } else {
                    repair_home_refresh.setEnabled(false);
                }
                // The 155dp threshold is converted to pixels on every scroll event. At density 3
                // it is 465, so scrollY 232 gives alpha (232 / 465) * 255 = 127 after truncation.
                int heightAll = DensityUtil.dip2px(mContext, 155);
                // At scrollY equal to the threshold, alpha already reaches 255, but the icons stay
                // white and the title empty. The switch to dark icons and the visible title
                // happens only when scrollY goes beyond it.
                if (scrollY <= heightAll) {
                    ll_title_view.getBackground().mutate().setAlpha((int) (((float) scrollY / heightAll) * 255));

                    iv_back.setColorFilter(Color.parseColor("#FFFFFF"));
                    iv_change_identity.setColorFilter(Color.parseColor("#FFFFFF"));
                    tv_change_identity.setTextColor(Color.parseColor("#FFFFFF"));
                    ll_change_identity.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_rect_30_transparent_white));
                    mTitleBarView.setTitleText("");
                } else {
                    // Above the threshold the bar becomes fully opaque and shows the title again.
                    // The back icon turns dark gray and the identity switch turns blue, with a
                    // matching outline drawable.
                    mTitleBarView.setTitleText("维修管理");
                    ll_title_view.getBackground().mutate().setAlpha(255);

                    iv_back.setColorFilter(Color.parseColor("#333333"));
                    iv_change_identity.setColorFilter(Color.parseColor("#4285F5"));
                    tv_change_identity.setTextColor(Color.parseColor("#4285F5"));
                    ll_change_identity.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_rect_30_transparent_blue));
                }
            }
        });

        // The null second argument is passed to the helper as given. The helper decides whether
        // the repair page opens or a registration step comes first.
        $(R.id.tv_hospital_home_repair_btn).setOnClickListener(v -> {
            //去报修前，注册判断
            EquipmentOnClickHelp.repairPageNeedRegisterTwo(mContext, null);
        });

        $(R.id.ll_yellow_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EquipmentOnClickHelp.startYellowPageActivity(mContext);
            }
        });
        ll_change_identity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a true result the host is first asked to go back, then the engineer home
                // screen opens. The stored identity value is turned into a String by concatenating
                // it with an empty string.
                EquipmentOnClickHelp.setIdentity(2, new IdentityBackListener() {
                    @Override
                    public void backFlag(boolean b) {
                        if (b) {
                            if (fragmentBackListener != null) {
                                fragmentBackListener.onBack();
                            }
                            EquipmentOnClickHelp.startEngineerHomeActivity("" + CommonPreferencesUtils.get_equipment_is_select_engineer_identity(), "");
                        }
                    }
                });

            }
        });

        ll_bottom_all_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts code 350006 with "2" on the default bus. The switch in onEventComming here
                // does not list 350006, so this fragment's own reload is not triggered by it.
                EventBus.getDefault().post(new EventCenter<String>(350006, "2"));
            }
        });
    }

    /**
     * 广告轮播图
     */
    private void bannerPager() {
        // The carousel loads its own images from this key. Its built-in points are hidden because
        // rlv_banner_point draws the indicator instead.
        cbView.postUrlData("repairTopBanner");
        cbView.setPointsIsVisible(false);
        cbView.setOnItemClickListener(new CommonBannerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String type) {
                // When the carousel reports "success" with at least one image, a new dot adapter
                // is built with one dot per image and the first dot selected. The strip is shown
                // only with more than one image, so a single image shows no dots.
                if (type.equals("success") && cbView.getImageUrls() != null && cbView.getImageUrls().size() > 0) {
                    List<CommonSpotModule> spotModules = new ArrayList<CommonSpotModule>();
                    rlv_banner_point.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    secondAdapter = new CommonPiontAdapter(mContext, spotModules, R.drawable.shape_oval_tra42_ffffff, R.drawable.shape_oval_ffffff);
                    rlv_banner_point.setAdapter(secondAdapter);
                    for (int i = 0; i < cbView.getImageUrls().size(); i++) {
                        CommonSpotModule module = new CommonSpotModule();
                        if (i == 0) {
                            module.setSelect(true);
                        } else {
                            module.setSelect(false);
                        }
                        spotModules.add(module);
                    }
                    cbView.setPointsIsVisible(false);
                    secondAdapter.setList(spotModules);
                    if (spotModules.size() > 1) {
                        rlv_banner_point.setVisibility(View.VISIBLE);
                    } else {
                        rlv_banner_point.setVisibility(View.GONE);
                    }
                }
            }
        });

        cbView.setOnItemSelectListener(new CommonBannerView.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position, String type) {
                // This does nothing until the item callback has created secondAdapter, and also
                // when there are one or zero dots.
                if (secondAdapter != null) {
                    if (secondAdapter.getList().size() > 1) {
                        for (int i = 0; i < secondAdapter.getList().size(); i++) {
                            // Only the dot whose index equals the page position is marked
                            // selected. For 3 images and position 2 the flags become false, false,
                            // true. The list is then passed back to the adapter so it redraws.
                            if (position == i) {
                                ((CommonSpotModule) secondAdapter.getList().get(i)).setSelect(true);
                            } else {
                                ((CommonSpotModule) secondAdapter.getList().get(i)).setSelect(false);
                            }
                        }
                        secondAdapter.setList(secondAdapter.getList());
                    }
                }
            }
        });

    }

    /**
     * The three counters are set from the statistics model. A null model or a failed request
     * leaves the previous text in place, because the failure callbacks are empty.
     */
    private void getBaoxiuOrderStatistics() {
        EquipmentRequestApi.getBaoxiuOrderStatistics(new BaseRequestApi.ResponseMoldel<EquipmentCompanyAndProductModule>() {
            @Override
            public void onSuccess(EquipmentCompanyAndProductModule model) {//我的发布订单和邀约中的数量
                if (model != null) {
                    tv_send_num.setText(model.getCompanyNum());
                    tv_send_all_num.setText(model.getOrderNum());
                    tv_accept_num.setText(model.getReceivingNum());
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Fills the single counter tv_num from the result string. A null model or a failure leaves the
     * counter unchanged.
     */
    private void getBaoxiuCompanyStatistics() {
        EquipmentRequestApi.getBaoxiuCompanyStatistics(new BaseRequestApi.ResponseMoldel<SuccessStringModule>() {
            @Override
            public void onSuccess(SuccessStringModule model) {
                if (model != null) {
                    tv_num.setText(model.getResult());
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    private void getBaoxiuBanner() {
        EquipmentRequestApi.getBaoxiuBanner(new BaseRequestApi.ResponseMoldel<SuccessResultBannerModule>() {

            @Override
            public void onSuccess(SuccessResultBannerModule model) {
                // The upper and lower banners are handled separately, and each is skipped when its
                // item is null. The left list is passed on only when it is non-empty.
                if (model != null) {
                    if (model.getUpperBanner() != null) {
                        List<String> imageUrls = new ArrayList<>();
                        List<CommonBannerModel.listModel> bannerTopList = new ArrayList<>();
                        CommonBannerModel commonBannerModel = new CommonBannerModel();
                        // The single banner item is wrapped in one-element lists, one for the
                        // image URL and one for the model. That way, click position 0 in the
                        // carousel maps to the same item in jumpBannerTarget.
                        bannerTopList.add(model.getUpperBanner());
                        commonBannerModel.setList(bannerTopList);
                        imageUrls.add(model.getUpperBanner().getImageUrl());
                        right_top_banner.setImagesUrl(imageUrls);
                        right_top_banner.setPointsIsVisible(false);
                        right_top_banner.setOnItemClickListener(new CommonBannerView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, String type) {
                                // Only clicks reported with type "onClick" navigate. Other
                                // callback types, such as load results, are ignored here.
                                if (type.equals("onClick")) {
                                    commonBannerModel.jumpBannerTarget(mContext, position);
                                }
                            }
                        });
                    }
                    if (model.getLowerBanner() != null) {
                        List<String> imageUrls = new ArrayList<>();
                        List<CommonBannerModel.listModel> bannerTopList = new ArrayList<>();
                        CommonBannerModel commonBannerModel = new CommonBannerModel();
                        // The same one-element wrapping is used for the lower banner, with its own
                        // model instance captured by its listener.
                        bannerTopList.add(model.getLowerBanner());
                        commonBannerModel.setList(bannerTopList);
                        imageUrls.add(model.getLowerBanner().getImageUrl());
                        right_bottom_banner.setImagesUrl(imageUrls);
                        right_bottom_banner.setPointsIsVisible(false);
                        right_bottom_banner.setOnItemClickListener(new CommonBannerView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, String type) {
                                if (type.equals("onClick")) {
                                    commonBannerModel.jumpBannerTarget(mContext, position);
                                }
                            }
                        });
                    }
                    if (model.getLeftBannerList() != null && model.getLeftBannerList().size()>0) {
                        bottomLeftBanner(model.getLeftBannerList());
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * The URLs and the models are built in the same order, so carousel position p refers to
     * ml.get(p). With three items, clicking position 1 jumps to the second item of leftBannerList.
     */
    private void bottomLeftBanner(List<CommonBannerModel.listModel> leftBannerList) {
        List<String> imageUrls = new ArrayList<>();
        List<CommonBannerModel.listModel> ml = new ArrayList<>();
        CommonBannerModel commonBannerModel = new CommonBannerModel();
        for (int i = 0; i < leftBannerList.size(); i++) {
            imageUrls.add(leftBannerList.get(i).getImageUrl());
            ml.add(leftBannerList.get(i));
        }
        commonBannerModel.setList(ml);
        left_banner.setImagesUrl(imageUrls);
        left_banner.setPointsIsVisible(false);
        left_banner.setOnItemClickListener(new CommonBannerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String type) {
                if (type.equals("onClick")) {
                    commonBannerModel.jumpBannerTarget(mContext, position);
                }
            }
        });
        // Called only from getBaoxiuBanner with a non-empty list, so this branch always runs on
        // that path. It rebuilds the dot adapter with the first dot selected and hides the strip
        // when there is only one banner.
        if (leftBannerList != null && leftBannerList.size() > 0) {
            List<CommonSpotModule> spotModules = new ArrayList<CommonSpotModule>();
            rlv_banner_point2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            secondAdapter2 = new CommonPiontAdapter(mContext, spotModules, R.drawable.shape_oval_tra42_ffffff, R.drawable.shape_oval_ffffff);
            rlv_banner_point2.setAdapter(secondAdapter2);
            for (int i = 0; i < leftBannerList.size(); i++) {
                CommonSpotModule module = new CommonSpotModule();
                if (i == 0) {
                    module.setSelect(true);
                } else {
                    module.setSelect(false);
                }
                spotModules.add(module);
            }
            left_banner.setPointsIsVisible(false);
            secondAdapter2.setList(spotModules);
            if (spotModules.size() > 1) {
                rlv_banner_point2.setVisibility(View.VISIBLE);
            } else {
                rlv_banner_point2.setVisibility(View.GONE);
            }
        }
        left_banner.setOnItemClickListener(new CommonBannerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String type) {
                if (type.equals("onClick")) {
                    commonBannerModel.jumpBannerTarget(mContext, position);
                }
            }
        });
        // Keeps the dot strip in step with left_banner's current page in the same way as the top
        // carousel: only the matching index is selected, and nothing changes with fewer than two
        // dots.
        left_banner.setOnItemSelectListener(new CommonBannerView.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position, String type) {
                if (secondAdapter2 != null) {
                    if (secondAdapter2.getList().size() > 1) {
                        for (int i = 0; i < secondAdapter2.getList().size(); i++) {
                            if (position == i) {
                                ((CommonSpotModule) secondAdapter2.getList().get(i)).setSelect(true);
                            } else {
                                ((CommonSpotModule) secondAdapter2.getList().get(i)).setSelect(false);
                            }
                        }
                        secondAdapter2.setList(secondAdapter2.getList());
                    }
                }
            }
        });
    }

    /**
     * Sends the cancellation to the Inner endpoint. A status of 0 reloads the latest-order card,
     * and any other status shows the server's message. A null model is ignored, and a request
     * failure shows errMsg for 1000 ms.
     */
    private void cancelOrderByPublishUser2(final String orderId, String remark, int orderStatus) {
        //0：待接单状态取消 1：待上门或服务中状态点取消
        EquipmentRequestApi.cancelOrderByPublishUserInner(orderId, remark, new BaseRequestApi.ResponseMoldel<SuccessResultModule>() {
            @Override
            public void onSuccess(SuccessResultModule model) {
                if (model != null) {
                    if (model.getStatus() == 0) {//成功
                        getLastPublishOrderAndOrderAllCount();
                    } else {
                        mToast.showMessage(model.getValue(), 1000);
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mToast.showMessage(errMsg, 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Same handling as cancelOrderByPublishUser2, but it calls the regular cancel endpoint. The
     * caller chooses between them by the order's flag.
     */
    private void cancelOrderByPublishUser(final String orderId, String remark, int orderStatus) {
        //0：待接单状态取消 1：待上门或服务中状态点取消
        EquipmentRequestApi.cancelOrderByPublishUser(orderId, remark, new BaseRequestApi.ResponseMoldel<SuccessResultModule>() {
            @Override
            public void onSuccess(SuccessResultModule model) {
                if (model != null) {
                    if (model.getStatus() == 0) {//成功
                        getLastPublishOrderAndOrderAllCount();
                    } else {
                        mToast.showMessage(model.getValue(), 1000);
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mToast.showMessage(errMsg, 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 工程师现场签单
     */
    private void toSing(EquipmentCompanyAndProductModule module) {
        // The sign screen opens only when the location check returns true for ACCESS_FINE_LOCATION
        // with request code 4. When it returns false, nothing else happens on this path. mContext
        // must be an AppCompatActivity for the cast to succeed.
        if (CommonPermissionUtils.testRequestEachLoaction((AppCompatActivity) mContext, 4, "android.permission.ACCESS_FINE_LOCATION")) {
            EquipmentOnClickHelp.startEngineerSignActivity((Activity) mContext, module, 1);
        }
    }

    /**
     * Queries a page of orders and shows the returned list in the card. If the amount is 0 or the
     * model is null, the placeholder is shown instead. The spinner is stopped before anything else
     * in both callbacks.
     */
    private void getRepairList2() {
        EquipmentRequestApi.queryOrderByPage(2, "", "", "0", EquipmentRequestConst.GET_HOSPITAL_ORDER_BY_PAGE_LIST, 1, 1, new BaseRequestApi.ResponseMoldel<EquipmentCompanyAndProductListModule>() {

            @Override
            public void onSuccess(EquipmentCompanyAndProductListModule model) {
                if (repair_home_refresh != null) {
                    repair_home_refresh.setRefreshing(false);
                }
                // An amount of 1 shows the card without the link to the full list. Amounts above 1
                // also show the link with the amount in bold.
                if (model != null && model.getAmount() > 0) {
                    ll_manufacturer.setVisibility(View.GONE);
                    cr_manufacturer_content.setVisibility(View.VISIBLE);
                    hospitalRepairListAdapter.setList(model.getList());
                    if (model.getAmount() > 1) {
                        ll_bottom_all_num.setVisibility(View.VISIBLE);
                        String strTipOne = "查看我的<spanExt style=\"font-weight:bold; font-size:15px\">" + model.getAmount() + "</spanExt>个报修单";
                        tv_bottom_all_num.setText(Html.fromHtml(strTipOne, null, new SpanExtTagHandler(mContext, null)));

                    } else {
                        ll_bottom_all_num.setVisibility(View.GONE);
                    }
                } else {
                    ll_manufacturer.setVisibility(View.VISIBLE);
                    cr_manufacturer_content.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                //失败以后改变状态
                ll_manufacturer.setVisibility(View.VISIBLE);
                cr_manufacturer_content.setVisibility(View.GONE);
                if (repair_home_refresh != null) {
                    repair_home_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Reloads the latest-order card. It is called at setup, on refresh, for the listed events and
     * after a successful cancellation. The spinner is stopped first in both the success and the
     * failure callback.
     */
    private void getLastPublishOrderAndOrderAllCount() {
        EquipmentRequestApi.getLastPublishOrderAndOrderAllCount(new BaseRequestApi.ResponseMoldel<LastPublishOrderAndOrderAllCount>() {

            @Override
            public void onSuccess(LastPublishOrderAndOrderAllCount model) {
                if (repair_home_refresh != null) {
                    repair_home_refresh.setRefreshing(false);
                }
                // A total of 0 shows the placeholder. Otherwise the single latest order is wrapped
                // in a one-element list for the adapter, so the card shows one row regardless of
                // the total.
                if (model.getAllOrderAmount() > 0) {
                    ll_manufacturer.setVisibility(View.GONE);
                    cr_manufacturer_content.setVisibility(View.VISIBLE);
                    List list = new ArrayList<>();
                    list.add(model.getOrderInfo());
                    hospitalRepairListAdapter.setList(list);
                    if (model.getAllOrderAmount() > 1) {
                        ll_bottom_all_num.setVisibility(View.VISIBLE);
                        // The count is placed inside a spanExt tag that SpanExtTagHandler renders
                        // bold at 15px. A total of 5 renders as the link text with 5 in bold.
                        String strTipOne = "查看我的<spanExt style=\"font-weight:bold; font-size:15px\">" + model.getAllOrderAmount() + "</spanExt>个报修单";
                        tv_bottom_all_num.setText(Html.fromHtml(strTipOne, null, new SpanExtTagHandler(mContext, null)));

                    } else {
                        ll_bottom_all_num.setVisibility(View.GONE);
                    }
                } else {
                    ll_manufacturer.setVisibility(View.VISIBLE);
                    cr_manufacturer_content.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                //失败以后改变状态
                ll_manufacturer.setVisibility(View.VISIBLE);
                cr_manufacturer_content.setVisibility(View.GONE);
                if (repair_home_refresh != null) {
                    repair_home_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    @Deprecated
    private void getRepairList() {
        // Same request and handling as getRepairList2: it shows the returned page when the amount
        // is positive and the placeholder otherwise.
        EquipmentRequestApi.queryOrderByPage(2, "", "", "0", EquipmentRequestConst.GET_HOSPITAL_ORDER_BY_PAGE_LIST, 1, 1, new BaseRequestApi.ResponseMoldel<EquipmentCompanyAndProductListModule>() {

            @Override
            public void onSuccess(EquipmentCompanyAndProductListModule model) {
                if (repair_home_refresh != null) {
                    repair_home_refresh.setRefreshing(false);
                }

                if (model != null && model.getAmount() > 0) {
                    ll_manufacturer.setVisibility(View.GONE);
                    cr_manufacturer_content.setVisibility(View.VISIBLE);
                    hospitalRepairListAdapter.setList(model.getList());
                    if (model.getAmount() > 1) {
                        ll_bottom_all_num.setVisibility(View.VISIBLE);
                        String strTipOne = "查看我的<spanExt style=\"font-weight:bold; font-size:15px\">" + model.getAmount() + "</spanExt>个报修单";
                        tv_bottom_all_num.setText(Html.fromHtml(strTipOne, null, new SpanExtTagHandler(mContext, null)));

                    } else {
                        ll_bottom_all_num.setVisibility(View.GONE);
                    }
                } else {
                    ll_manufacturer.setVisibility(View.VISIBLE);
                    cr_manufacturer_content.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                //失败以后改变状态
                ll_manufacturer.setVisibility(View.VISIBLE);
                cr_manufacturer_content.setVisibility(View.GONE);
                if (repair_home_refresh != null) {
                    repair_home_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onTokenFail() {
            }
        });
    }


    /**
     * Sends the urge request for the order. A true result shows a one-button notice that only
     * closes itself, while a false result shows a fixed failure toast. A request failure shows
     * errMsg for 1000 ms.
     */
    private void urgeOrder(String orderId) {
        EquipmentRequestApi.urgeOrder(orderId, new BaseRequestApi.ResponseMoldel<SuccessModule>() {
            @Override
            public void onSuccess(SuccessModule model) {
                if (model.isResult()) {
                    CommonAlertDialog.showDialogGeneralTips(mContext, "催单成功", "已收到催单请求，我们将尽快协调", "center", "", "知道了", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    mToast.showMessage("操作失败！", 1000);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mToast.showMessage(errMsg, 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Keeps the alpha of the given color scaled by fraction, but always returns white RGB. For
     * alpha 128 and fraction 0.5, the result is argb(64, 255, 255, 255), with the product
     * truncated toward zero.
     */
    public int changeAlpha(int color, float fraction) {
        int alpha = Color.alpha(color);
        return Color.argb((int) (alpha * fraction), 255, 255, 255);
    }
}
