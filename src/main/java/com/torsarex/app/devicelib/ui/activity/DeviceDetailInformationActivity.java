/*
 * Shows one device's detail page. On start it loads the device record, then that device's per-tab
 * counts, then fills the header and builds a seven-tab pager of fragments. Later reloads (event
 * bus, pull-to-refresh) run the same request chain with isReInitView false, which only pushes
 * fresh counts into the existing adapter instead of rebuilding tabs. Scroll callbacks fade the
 * floating title bar in and swap icons and status-bar style as the header scrolls away. Action
 * buttons check the edit flag from the loaded record before opening editor screens.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.DeviceLibManager;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceDetailCountInfoModel;
import com.torsarex.app.devicelib.model.DeviceDic;
import com.torsarex.app.devicelib.model.ProductDeviceDetailV2Model;
import com.torsarex.app.devicelib.ui.adapter.DeviceDetailInformationTableViewPagerAdapter;
import com.torsarex.app.devicelib.ui.fragment.BaseDetailInformationFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationBLSJFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationBXKFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationWXKFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationXGZRRFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationXJKFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationZKJLFragment;
import com.torsarex.app.devicelib.ui.widgets.ControllableView.ControllableScrollView;
import com.torsarex.app.devicelib.ui.widgets.DeviceDetailInformationPopWin;
import com.torsarex.app.devicelib.utils.DeviceViewUtils;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.vsv.VScrollView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.partsmarketlib.ui.widgets.OnTransitionListenerV2;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备详情
 *
 */
@Deprecated
public class DeviceDetailInformationActivity extends BaseActivity implements IndicatorViewPager.OnIndicatorPageChangeListener, VScrollView.IXScrollViewChangeListenerV2, VScrollView.IXScrollViewListener, View.OnClickListener {

    /**
     * Page-level state switcher: this class uses state 3 while the first load runs, 1 for the
     * error page with a retry button, and 0 for content.
     */
    private MultiStateView msvView;
    private ImageView ivBack, ivShare, ivSearch;
    private TextView txtTitle;
    private RelativeLayout rlExtandMore;
    private ControllableScrollView scrollView;
    private MultiStateView multiStateViewData;
    private ProductDeviceDetailV2Model mProductDeviceDetailV2Model; //设备详情实体类
    /**
     * Starts as an empty instance so it is never null before the first count request returns; each
     * successful count fetch replaces it.
     */
    private DeviceDetailCountInfoModel mDeviceDetailCountInfoModel = new DeviceDetailCountInfoModel();
    private ScrollIndicatorView deviceInformationMainTab; //标签控件
    private CanScrollViewPager deviceInformationMainViewPager; //Fragment控件

    private LinearLayout llTitleBar;     //标题控件
    private LinearLayout llHeaderContainer;
    private LinearLayout llHeaderView; //头部控件
    private RelativeLayout rlDeviceTitle;
    private ImageView ivDeviceStatus;
    private ImageView ivBaoxiuStatus;
    private ImageView ivAffiliation;
    private TextView txtMore;

    private TextView txtDeviceTitle;
    private TextView txtItemInformationFenlei;
    private TextView txtItemPinpai;
    private TextView txtItemXinghao;
    private TextView txtItemKeshi;

    private LinearLayout llWeixiudan;
    private LinearLayout llZhiKongJisuan;
    private LinearLayout llXunjiandan;
    private LinearLayout llBuliangshijian;

    /**
     * Tab order is fixed by initTabView: 0 run statistics, 1 responsible persons, 2 warranty card,
     * 3 adverse events, 4 repair card, 5 inspection card, 6 quality control. The tab indices in
     * onEventComming and the actionStart position depend on this order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private IndicatorViewPager deviceInformationIndicatorViewPager; //标签和Fragment绑定器
    /**
     * True while the page is at the top or the title bar is still fading in, false once scrolled
     * past the fade distance; set only in onScrollChanged.
     */
    private boolean statusBar = true; //状态栏是否透明
    /**
     * The -1 default is replaced in getBundleExtras by the extra or 0, so initTabView receives a
     * valid index; afterwards it tracks the selected tab through onIndicatorPageChange.
     */
    private int currentItemPosition = -1;
    private DeviceDetailInformationTableViewPagerAdapter deviceDetailInformationTableViewPagerAdapter;

    private int showCancleTextFragmentItemPosition = -1;
    private boolean isShowCancleText = false;
    private TextView txtEdit;
    /**
     * Copied from the loaded record; an empty value or "1" makes the page view-only, so the empty
     * default keeps editing blocked until the record arrives.
     */
    private String mIsEdit = "";
    private String mDepartId;
    private String mGroupName;
    private String mGroupId;

    /**
     * True after changToPositionFragment jumps to a tab; while set, the back key returns to tab 0
     * instead of closing the page. Any later page change clears it.
     */
    private boolean isFormInformationToIndirect = false;


    /**
     * Built on each successful detail load from the new record; null until then, so the "more"
     * click does nothing before the first load.
     */
    private DeviceDetailInformationPopWin deviceDetailInformationPopWin;

    /**
     * 启动当前Activity Action
     *
     * @param mContext
     */
    public static void actionStart(Context mContext, String deviceId) {
        // No position extra is written, so getBundleExtras falls back to 0 and the first tab
        // opens.
        Intent intent = new Intent(mContext, DeviceDetailInformationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(DeviceDetailInformationActivity.PARAMS_DEVICEID, deviceId);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 启动当前Activity Action
     *
     * @param mContext
     */
    public static void actionStart(Context mContext, String deviceId, int currentItemPosition) {
        Intent intent = new Intent(mContext, DeviceDetailInformationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(DeviceDetailInformationActivity.PARAMS_DEVICEID, deviceId);
        // The position is an index into the tab order; for example 3 opens the adverse events tab.
        bundle.putInt(DeviceDetailInformationActivity.PARAMS_CURRENTITEMPOSITION, currentItemPosition);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Keys shared by both actionStart methods and getBundleExtras.
     */
    public static final String PARAMS_DEVICEID = "deviceId";
    public static final String PARAMS_CURRENTITEMPOSITION = "currentItemPosition";

    private String mDeviceId;

    /*********************************************************
     * 操作管理
     *************************************/
    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads the keys written by actionStart; a missing position becomes 0.
        mDeviceId = extras.getString(DeviceDetailInformationActivity.PARAMS_DEVICEID);
        currentItemPosition = extras.getInt(DeviceDetailInformationActivity.PARAMS_CURRENTITEMPOSITION, 0);
    }

    /*********************************************************
     * 基础方法
     *************************************/
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_detail_information;
    }

    @Override
    protected void initViewsAndEvents() {
        // The default title bar set up here is visible only while loading or on error; a
        // successful load hides it in favour of the floating llTitleBar.
        initTitleBar("", true);

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_devicelib_while_color, R.color.haoyigong_devicelib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        mTitleBarView.setBackgroundResource(R.color.haoyigong_devicelib_while_color);

        msvView = $(R.id.msv_view);
        multiStateViewData = $(R.id.multi_state_view_data);
        deviceInformationMainTab = $(R.id.device_information_main_tab);
        deviceInformationMainViewPager = $(R.id.device_information_main_view_pager);
        llTitleBar = $(R.id.ll_title_bar);
        scrollView = $(R.id.scroll_view);
        llHeaderContainer = $(R.id.ll_header_container);
        llHeaderView = $(R.id.ll_header);
        // The floating bar starts fully transparent. mutate() gives this view its own drawable
        // state, so the alpha change does not reach other views sharing the same background
        // resource.
        llTitleBar.getBackground().mutate().setAlpha(0);
        // The two-argument lookups are used for exactly the views whose ids onClick handles.
        ivBack = $(R.id.iv_back, this);
        txtTitle = $(R.id.txt_title, this);

        // INVISIBLE rather than GONE keeps the title's space in the bar; it becomes visible once
        // the header has scrolled out.
        txtTitle.setVisibility(View.INVISIBLE);
        ivShare = $(R.id.iv_share, this);
        ivSearch = $(R.id.iv_search, this);

        rlDeviceTitle = $(R.id.rl_device_title);
        txtDeviceTitle = $(R.id.txt_device_title);
        txtItemInformationFenlei = $(R.id.txt_item_information_fenlei);
        txtItemPinpai = $(R.id.txt_item_pinpai);
        txtItemXinghao = $(R.id.txt_item_xinghao);
        txtItemKeshi = $(R.id.txt_item_keshi);
        ivDeviceStatus = $(R.id.iv_device_status);
        ivBaoxiuStatus = $(R.id.iv_baoxiu_status);
        ivAffiliation = $(R.id.iv_affiliation);
        txtMore = $(R.id.txt_more, this);

        rlExtandMore = $(R.id.rl_extand_more, this);

        llWeixiudan = $(R.id.ll_weixiudan, this);
        llZhiKongJisuan = $(R.id.ll_zhikongjisuan, this);
        llXunjiandan = $(R.id.ll_xunjiandan, this);
        llBuliangshijian = $(R.id.ll_buliangshijian, this);
        txtEdit = $(R.id.txt_edit, this);

        // true selects the full path: loading state, then header fill and pager construction.
        initData(true);
    }

    /*********************************************************
     * 数据处理
     *************************************/

    private void initData(final boolean isReInitView) {
        // Only the first load shows the loading state; refreshes keep the current content on
        // screen.
        if (isReInitView) {
            // 加载中
            msvView.setViewState(3);
        }
        // First of two chained requests; the count request needs mDepartId from this response, so
        // it runs only inside onSuccess.
        DeviceRequestApi.getDeviceByIdV34(mDeviceId, new BaseRequestApi.ResponseMoldel<ProductDeviceDetailV2Model>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Brings the default title bar back while the error page is shown; a later success
                // hides it again.
                DeviceDetailInformationActivity.this.mTitleBarView.setVisibility(View.VISIBLE);
                // 错误页
                msvView.setViewState(1);
                // Retry restarts the whole chain with the same flag, so a failed first load still
                // builds the tabs when the retry succeeds.
                msvView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData(isReInitView);
                    }
                });
            }

            @Override
            public void onSuccess(ProductDeviceDetailV2Model model) {
                // On success the status bar goes transparent and the default bar is hidden,
                // leaving the floating bar over the header image.
                StatusBarUtil.transparencyBar(DeviceDetailInformationActivity.this);
                DeviceDetailInformationActivity.this.mTitleBarView.setVisibility(View.GONE);
                // 内容页
                msvView.setViewState(0);
                mProductDeviceDetailV2Model = model;
                // Rebuilt from each new record, so the popup always reflects the latest detail
                // load.
                deviceDetailInformationPopWin = new DeviceDetailInformationPopWin(mContext, mProductDeviceDetailV2Model);

                mDepartId = mProductDeviceDetailV2Model.getDepartId();
                mGroupName = mProductDeviceDetailV2Model.getGroupName();
                mGroupId = mProductDeviceDetailV2Model.getGroupId();
                mIsEdit = mProductDeviceDetailV2Model.getIsEdit();

                // Must run after mDepartId is assigned above, because the count request sends it.
                getCountInfoWithDevice(isReInitView);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }


    /**
     * 详情页面按钮统计
     *
     * @param isReInitView
     */
    private void getCountInfoWithDevice(final boolean isReInitView) {
        // Second stage of the load. A failure shows the same error page as a detail failure, and
        // retry goes back to initData, so the details are fetched again as well.
        DeviceRequestApi.getCountInfoWithDevice(mDeviceId, mDepartId, new BaseRequestApi.ResponseMoldel<DeviceDetailCountInfoModel>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                DeviceDetailInformationActivity.this.mTitleBarView.setVisibility(View.VISIBLE);

                msvView.setViewState(1);
                msvView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData(isReInitView);
                    }
                });
            }

            @Override
            public void onSuccess(DeviceDetailCountInfoModel model) {
                mDeviceDetailCountInfoModel = model;
                // Header and tabs are filled only after both responses have arrived.
                initDetailView(isReInitView);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * 局部更新EventBus
     */
    private void getCountInfoWithDeviceByEvent() {
        // Event-driven count refresh: no loading state, failures are ignored, and only the
        // adapter's counts change; the header and fragments are left untouched.
        DeviceRequestApi.getCountInfoWithDevice(mDeviceId, mDepartId, new BaseRequestApi.ResponseMoldel<DeviceDetailCountInfoModel>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }

            @Override
            public void onSuccess(DeviceDetailCountInfoModel model) {
                mDeviceDetailCountInfoModel = model;
                // The adapter exists only after initTabView has run, so an event arriving earlier
                // just stores the model.
                if (deviceDetailInformationTableViewPagerAdapter != null) {
                    deviceDetailInformationTableViewPagerAdapter.setDeviceDetailCountInfoModel(mDeviceDetailCountInfoModel);
                    deviceDetailInformationTableViewPagerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }




    /**
     * 初始化页面控件
     */
    private void initDetailView(boolean isReInitView) {
        // Guards against reaching here before a detail response has been stored.
        if (mProductDeviceDetailV2Model != null) {

            txtTitle.setText(mProductDeviceDetailV2Model.getName());
            txtDeviceTitle.setText(mProductDeviceDetailV2Model.getName());
            // Category, brand and model each use the primary name, falling back to the matching
            // "other" field when the primary is empty.
            if (!StringUtils.isStringEmpty(mProductDeviceDetailV2Model.getProductLineName())) {
                txtItemInformationFenlei.setText(mProductDeviceDetailV2Model.getProductLineName());
            } else {
                txtItemInformationFenlei.setText(mProductDeviceDetailV2Model.getOtherProductLineName());
            }
            if (!StringUtils.isStringEmpty(mProductDeviceDetailV2Model.getBrandName())) {
                txtItemPinpai.setText(mProductDeviceDetailV2Model.getBrandName());
            } else {
                txtItemPinpai.setText(mProductDeviceDetailV2Model.getOtherBrandName());
            }
            if (!StringUtils.isStringEmpty(mProductDeviceDetailV2Model.getBrandmodel())) {
                txtItemXinghao.setText(mProductDeviceDetailV2Model.getBrandmodel());
            } else {
                txtItemXinghao.setText(mProductDeviceDetailV2Model.getOtherBrandModel());
            }
            // Status codes are compared with DeviceDic values: normal, fault and scrap each get
            // their own icon, and any other code hides the icon.
            if (mProductDeviceDetailV2Model.getDeviceStatusCode().equals(DeviceDic.NORMAL.getValue())) {
                //正常状态
                ivDeviceStatus.setVisibility(View.VISIBLE);
                ivDeviceStatus.setImageResource(R.drawable.devicelib_normal_status_icon);
            } else if (mProductDeviceDetailV2Model.getDeviceStatusCode().equals(DeviceDic.FAULT.getValue())) {
                //故障状态
                ivDeviceStatus.setVisibility(View.VISIBLE);
                ivDeviceStatus.setImageResource(R.drawable.devicelib_break_dowm_icon);
            } else if (mProductDeviceDetailV2Model.getDeviceStatusCode().equals(DeviceDic.SCRAP.getValue())) {
                //报废状态
                ivDeviceStatus.setImageResource(R.drawable.devicelib_scrap_icon);
                ivDeviceStatus.setVisibility(View.VISIBLE);
            } else {
                ivDeviceStatus.setVisibility(View.GONE);
            }

            //报修状态 jputoutTimeCode
            if (mProductDeviceDetailV2Model.getJputoutTimeCode().equals(DeviceDic.ZAIBAO.getValue())) {
                ivBaoxiuStatus.setVisibility(View.VISIBLE);
                ivBaoxiuStatus.setImageResource(R.drawable.devicelib_zaibao_icon);
            } else if (mProductDeviceDetailV2Model.getJputoutTimeCode().equals(DeviceDic.JJCB.getValue())) {
                ivBaoxiuStatus.setVisibility(View.VISIBLE);
                ivBaoxiuStatus.setImageResource(R.drawable.devicelib_jijiangchubao_icon);
            } else if (mProductDeviceDetailV2Model.getJputoutTimeCode().equals(DeviceDic.YCB.getValue())) {
                ivBaoxiuStatus.setVisibility(View.VISIBLE);
                ivBaoxiuStatus.setImageResource(R.drawable.devicelib_yichubao_icon);
            } else {
                ivBaoxiuStatus.setVisibility(View.GONE);
            }

            //从属标识
            if (mProductDeviceDetailV2Model.getDeviceTypeCode() != null && mProductDeviceDetailV2Model.getDeviceTypeCode().equals(DeviceDic.MGDEVICE.getValue())) {
                ivAffiliation.setVisibility(View.VISIBLE);
            } else {
                ivAffiliation.setVisibility(View.GONE);
            }
            txtItemKeshi.setText(mProductDeviceDetailV2Model.getDepartName());


            // Only the first load builds the pager. Later reloads hand the new counts to the
            // existing adapter and notify it, keeping the fragments and the selected tab.
            if (isReInitView) {
                initView();
            } else {
                if (deviceDetailInformationTableViewPagerAdapter != null) {
                    deviceDetailInformationTableViewPagerAdapter.setDeviceDetailCountInfoModel(mDeviceDetailCountInfoModel);
                    deviceDetailInformationTableViewPagerAdapter.notifyDataSetChanged();
                }
            }
            // Runs on every load, because a reload can change mIsEdit.
            handleAuthority();
        }
    }


    private void initView() {
        // Scroll listeners drive the title-bar fade and pull-to-refresh; the pager height is set
        // before the tabs are built so pages lay out at the final size.
        scrollView.setXScrollViewChangeListenerV2(this);
        scrollView.setXScrollViewListener(this);
        scrollView.fullScroll(View.FOCUS_UP);
        setViewPagerHeight();
        initTabView();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

        // Event routing: 1002 reloads data without rebuilding tabs, 1003 closes the page, and the
        // rest refresh the counts and switch to a tab by its fragmentList index: 5 inspection, 3
        // adverse events, 4 repair, 6 quality control.
        switch (eventCenter.getEventCode()) {
            case 1002:
                initData(false);
                break;
            case 1003:
                finish();
                break;


            case 1011:
            case 1012:
            case 1013:
                // The pager is bound in initViewsAndEvents; the check skips events that arrive
                // before that.
                if (deviceInformationMainViewPager != null) {
                    getCountInfoWithDeviceByEvent();
                    deviceInformationMainViewPager.setCurrentItem(5);
                }
                break;
            case 10005:
                if (deviceInformationMainViewPager != null) {
                    getCountInfoWithDeviceByEvent();
                    deviceInformationMainViewPager.setCurrentItem(3);
                }
                break;
            case 10004:
                if (deviceInformationMainViewPager != null) {
                    getCountInfoWithDeviceByEvent();
                    deviceInformationMainViewPager.setCurrentItem(4);
                }
                break;
            case 1015:
                if (deviceInformationMainViewPager != null) {
                    getCountInfoWithDeviceByEvent();
                    deviceInformationMainViewPager.setCurrentItem(6);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 标题选项卡设置
     */
    private void initTabView() {
        // Cleared so a rebuild does not append a second set; the add order below defines every tab
        // index.
        fragmentList.clear();
        // The run statistics tab has no count, so it gets an empty string.
        fragmentList.add(DeviceDetailInformationFragment.newInstance("运行统计", "", mDeviceId));
        fragmentList.add(DeviceDetailInformationXGZRRFragment.newInstance("相关责任人", mDeviceDetailCountInfoModel.getDmCount(), mDeviceId, mGroupId, mGroupName, mDepartId));
        fragmentList.add(DeviceDetailInformationBXKFragment.newInstance("保修卡", mDeviceDetailCountInfoModel.getWcCount(), mDeviceId, mIsEdit));
        fragmentList.add(DeviceDetailInformationBLSJFragment.newInstance("不良事件", mDeviceDetailCountInfoModel.getBeCount(), mDeviceId, mIsEdit));

        fragmentList.add(DeviceDetailInformationWXKFragment.newInstance("维修卡", mDeviceDetailCountInfoModel.getRcCount(), mDeviceId, mIsEdit));
        fragmentList.add(DeviceDetailInformationXJKFragment.newInstance("巡检卡", mDeviceDetailCountInfoModel.getPcCount(), mDeviceId, mIsEdit));
        fragmentList.add(DeviceDetailInformationZKJLFragment.newInstance("质控计量", mDeviceDetailCountInfoModel.getQcCount(), mDeviceId, mIsEdit));

        // The adapter is built over fragmentList and receives the counts it shows.
        deviceDetailInformationTableViewPagerAdapter = new DeviceDetailInformationTableViewPagerAdapter(mContext, getSupportFragmentManager(), fragmentList);
        deviceDetailInformationTableViewPagerAdapter.setDeviceDetailCountInfoModel(mDeviceDetailCountInfoModel);
        // Two ARGB text colours, the same size of 14 for both states, and fake bold text on the
        // selected tab.
        deviceInformationMainTab.setOnTransitionListener(new OnTransitionListenerV2().setColor(0xff333333, 0xff666666).setSize(14, 14).setSelectFakeBoldText(true));
        // The indicator is a red bar 2dp tall and 45dp wide.
        ColorBar colorBar = new ColorBar(mContext, 0xfff10215, ScreenUtil.instance(mContext).dip2px(2));
        colorBar.setWidth(ScreenUtil.instance(mContext).dip2px(45));
        deviceInformationMainTab.setScrollBar(colorBar);
        // Keeps pages within 3 of the current one alive; with seven tabs, selecting index 3 keeps
        // all of 0 to 6 in memory.
        deviceInformationMainViewPager.setOffscreenPageLimit(3);
        // Binds the tab strip and the pager so selecting either one moves the other.
        deviceInformationIndicatorViewPager = new IndicatorViewPager(deviceInformationMainTab, deviceInformationMainViewPager);
        deviceInformationIndicatorViewPager.setAdapter(deviceDetailInformationTableViewPagerAdapter);
        deviceInformationIndicatorViewPager.setOnIndicatorPageChangeListener(this);
        // Opens the tab requested by the caller without a page animation.
        deviceInformationMainViewPager.setCurrentItem(currentItemPosition, false);
    }


    //Tab选项卡监听事件
    @Override
    public void onIndicatorPageChange(int preItemPosition, int currentItemPosition) {
        //当前选择的tab位置
        this.currentItemPosition = currentItemPosition;
        // Any tab change, including a swipe, clears the jump flag, so the next back press closes
        // the page.
        isFormInformationToIndirect = false;
    }


    //刷新当前数据
    private void onRefreshUI() {
        // Reloads the data without rebuilding tabs and stops the pull indicator at once, without
        // waiting for the requests to finish.
        initData(false);
        scrollView.stopRefresh();
        // The fragment refreshed is chosen by the pager's current index, which follows the
        // fragmentList order.
        if (currentItemPosition != -1) {
            ((BaseDetailInformationFragment) fragmentList.get(deviceInformationMainViewPager.getCurrentItem())).onRefreshData();
        }
    }

    public void changeScrollViewToTop(boolean isScrollToBottom) {
        // Scrolls to changeHeight, the offset at which the header has moved up under the floating
        // title bar and the tabs sit just below it.
        scrollView.scrollTo(0, scrollView.getChangeHeight());
    }


    public void changeHeaderViewFocus(boolean isRequestFocus){
        // The container is made focusable first because requestFocus has no effect on a view that
        // cannot take focus.
        if (isRequestFocus) {
            llHeaderContainer.setFocusable(true);
            llHeaderContainer.requestFocus();
        }
    }


    /**
     * The flag is set after setCurrentItem, so if the page change callback runs during that call,
     * its reset does not clear the flag.
     */
    public void changToPositionFragment(int position){
        deviceInformationMainViewPager.setCurrentItem(position);
        isFormInformationToIndirect = true;
    }

    //重新设置ViewPager高度
    private void setViewPagerHeight() {

        //获取ViewPager　布局属性参数
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) deviceInformationMainViewPager.getLayoutParams();

        //ViewPager设置高度=屏幕高度-悬浮窗高度-50dp
        layoutParams.height = ScreenUtil.instance(mContext).getFullActivityHeight()
                - DeviceViewUtils.getViewHeight(llTitleBar) - ScreenUtil.instance(mContext).dip2px(50);


        // Pager height is the full activity height minus the title bar and 50dp; for example 1920
        // − 150 − 150 (50dp at density 3) gives 1620px.
        deviceInformationMainViewPager.setLayoutParams(layoutParams);

        // The header's height is known only after layout, so this listener computes it once and
        // then removes itself.
        llHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // changeHeight is the header's measured height minus the title bar height; for
                // example 900 − 150 = 750px of scroll before the tabs meet the bar.
                scrollView.setChangeHeight(llHeaderView.getMeasuredHeight() - DeviceViewUtils.getViewHeight(llTitleBar));
                llHeaderView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void onScrollChanged(VScrollView scrollView, int x, int y, int oldX, int oldY, float maxScrollY, boolean isOnTouchEvent) {

        // Fade distance is 130dp minus the title bar's measured height. At density 3 that is 390 −
        // 150 = 240px, and y = 120 gives an alpha of (int)(255 × 0.5) = 127.
        int headerBottomHeiget = DensityUtils.dip2px(mContext, 130);
        float alphaPrecent = (float) y;
        float maxAlphaDistance = (float) headerBottomHeiget - llTitleBar.getMeasuredHeight();
        // At the top: a transparent bar, white icons and a hidden title.
        if (y <= 0) { //滚动到顶部
            statusBar = true;
            StatusBarUtil.transparencyBar(this);
            llTitleBar.getBackground().mutate().setAlpha(0);
            ivBack.setImageResource(R.drawable.titlebar_left);
            ivShare.setImageResource(R.drawable.devicelib_icon_share_white);
            ivSearch.setImageResource(R.drawable.devicelib_search_while);

            txtTitle.setVisibility(View.INVISIBLE);
        } else if (alphaPrecent <= maxAlphaDistance) { //软滑动
            statusBar = true;
            llTitleBar.getBackground().mutate().setAlpha((int) (255 * (alphaPrecent / maxAlphaDistance)));
            StatusBarUtil.transparencyBar(this);
        } else { //滚动到大于headerView高度
            statusBar = false;
            llTitleBar.getBackground().setAlpha(255);
            ivBack.setImageResource(R.drawable.titlebar_left_black);
            ivShare.setImageResource(R.drawable.devicelib_icon_share_black);
            ivSearch.setImageResource(R.drawable.devicelib_search_black);
            txtTitle.setVisibility(View.VISIBLE);
            StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_devicelib_transparent_color, R.color.haoyigong_devicelib_while_color_pacth);
            StatusBarUtil.StatusBarDarkMode(this);
        }

        // While the scroll is above changeHeight (tabs not yet pinned), every detail fragment
        // resets its list to the initial position.
        if (y < this.scrollView.getChangeHeight()) {
            refreshAllRecyleViewInitialPosition();
        }
    }

    private void refreshAllRecyleViewInitialPosition() {
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof BaseDetailInformationFragment) {
                    ((BaseDetailInformationFragment) fragment).onRefreshRecyleViewInitialPosition();
                }
            }
        }
    }




    @Override
    public void onBackPressed() {
        // After a programmatic tab jump, back returns to the first tab; otherwise it closes the
        // page.
        if (isFormInformationToIndirect) {
            deviceInformationMainViewPager.setCurrentItem(0);
        } else {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        onRefreshUI();
    }


    @Override
    public void onClick(View v) {
        // The back icon always closes the page, unlike the back key, which can first return to tab
        // 0.
        if (v.getId() == R.id.iv_back) { //返回
            finish();
        } else if (v.getId() == R.id.rl_extand_more || v.getId() == R.id.txt_more) { //更多
            // Scrolls to the top so the anchor rlDeviceTitle is on screen before the popup drops
            // down from it.
            if (deviceDetailInformationPopWin != null) {
                scrollView.scrollTo(0, 0);
                deviceDetailInformationPopWin.showAsDropDown(rlDeviceTitle);
            }
        } else if (v.getId() == R.id.ll_weixiudan) {
            // Each create action checks the edit permission and shows a view-only toast when it is
            // missing.
            if (handleIsHasAuthority()) {
                AddEditRepairRecordActivity.actionStart(mContext, mDeviceId);
            }
        } else if (v.getId() == R.id.ll_zhikongjisuan) {
            if (handleIsHasAuthority()) {
                EditQualityControlMeasurementActivity.actionStart(mContext, mDeviceId);
            }
        } else if (v.getId() == R.id.ll_xunjiandan) {
            if (handleIsHasAuthority()) {
                DeviceXJDAddActivity.actionStart(mContext, mDeviceId);
            }
        } else if (v.getId() == R.id.ll_buliangshijian) {
            if (handleIsHasAuthority()) {
                AddEditAdverseEventReportActivity.actionStart(mContext, mDeviceId);
            }
        } else if (v.getId() == R.id.txt_edit) {
            if (handleIsHasAuthority()) {
                MineCreateDeviceV2Activity.actionStart(mContext, 2, mDeviceId, mGroupId);
            }
        } else if (v.getId() == R.id.iv_share) { //分享
            // The share image is the first detail image, or the home image when that is empty. The
            // link appends the device, group and edit values URI-encoded and the user id as is.
            UserInfoModel userInfoModel = UserPreferences.getUserInfo();
            DeviceLibManager.getLibListener().shareDevice(DeviceDetailInformationActivity.this, mDeviceId, 21, mProductDeviceDetailV2Model.getName(), "您的好友邀请您查看设备信息、状态、数据，点击链接查看详情～",
                    !StringUtils.isStringEmpty(mProductDeviceDetailV2Model.getDetailImgOne()) ? mProductDeviceDetailV2Model.getDetailImgOne() : mProductDeviceDetailV2Model.getDeviceHomeImage(),
                    BaseRequestConst.BASE_SERVER_H5+"share/device-details.html?deviceId="+Uri.encode(mDeviceId)+"&userid="+userInfoModel.getId()
                            +"&groupId="+Uri.encode(mGroupId)+"&groupName="+Uri.encode(mGroupName)+"&isEdit="+Uri.encode(mIsEdit));
        } else if (v.getId() == R.id.iv_search) { //搜索
            // Opens search limited to this device's group.
            DeviceSearchActivity.actionStart(mContext, mGroupId, mGroupName);
        }
    }


    private void handleAuthority(){
        // Same permission rule as handleIsHasAuthority, without the toast, used only to show or
        // hide the edit button.
        if (handleIsHasAuthorityNoMessage()) {
            txtEdit.setVisibility(View.VISIBLE);
        } else {
            txtEdit.setVisibility(View.GONE);
        }
    }




    /**
     * 查看权限处理
     *
     * @return
     */
    public boolean handleIsHasAuthorityNoMessage() {
        // An empty value or "1" means view-only; any other value, such as "0", allows editing.
        if (StringUtils.isStringEmpty(mIsEdit) || mIsEdit.equals("1")) {
            return false;
        }
        return true;
    }

    /**
     * 查看权限处理
     *
     * @return
     */
    public boolean handleIsHasAuthority() {
        // Same rule as handleIsHasAuthorityNoMessage, but a refusal also shows the view-only
        // message.
        if (StringUtils.isStringEmpty(mIsEdit) || mIsEdit.equals("1")) {
            mToast.showMessage(R.string.devicelib_only_look_message_info, 200);
            return false;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only logs the lifecycle call; no state is saved here.
        Log.v("onPause", "onPanuse生命周期调用");

    }
}
