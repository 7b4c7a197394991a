/*
 * Shows repair orders split into one tab per order status, and each tab hosts a
 * HospitalRepairInnerListFragment for that status. On start it requests the publisher list for the
 * filter dialog and the status list in parallel; the status response builds the child fragments
 * and the tab strip. Page changes and the time/repairer filter pass beginTime, endTime and
 * publishUserId to the visible list fragment and re-request the status counts that refresh the tab
 * titles. Bus events and the back icon refresh counts or move between tabs, and export copies the
 * returned value to the clipboard and offers to open it.
 */
package com.torsarex.app.hyg_equipment.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.adapter.CommonTabAdapter;
import com.galtatec.common.module.CommonSubscribeTagModule;
import com.galtatec.common.utils.UIUtil;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.calendar.CommonTimeSelectorV4;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.CommonNavigatorAdapter;
import com.galtatec.common.view.tab.IPagerIndicator;
import com.galtatec.common.view.tab.IPagerTitleView;
import com.galtatec.common.view.tab.LinePagerIndicator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.galtatec.common.view.tab.ScaleTransitionPagerTitleView;
import com.galtatec.common.view.tab.ViewPagerHelper;
import com.torsarex.app.component.extensionFun.ClickFunKt;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.listener.FragmentBackListener;
import com.torsarex.app.hyg_equipment.listener.StatusNumberBackListener;
import com.torsarex.app.hyg_equipment.module.HospitalOrderExcel;
import com.torsarex.app.hyg_equipment.module.OrderStatusListModule;
import com.torsarex.app.hyg_equipment.module.PublishUserModule;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;
import com.torsarex.app.hyg_equipment.net.bean.ResponseBaseBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

/**
 * @Description 院内自修状态list
 */
public class HospitalRepairInnerFragment extends BaseLazyFragment {

    /**
     * Switched between state 3 (loading), 1 (error, whose view retries on click) and 0 (content)
     * by loadTabData.
     */
    private MultiStateView repair_multiStateView;
    private ViewPager repair_view_Pager;

    private MagicIndicator magicIndicator;

    private FragmentBackListener fragmentBackListener;
    /**
     * Parallel to listBeansList: page i shows the orders of listBeansList.get(i).getStatus(); both
     * are rebuilt together in createFragments.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private HospitalRepairInnerListFragment hospitalRepairListFragment;
    /**
     * Copied from the "that" argument in initViewsAndEvents; a value of 1 selects the first title,
     * and every status request and list fragment receives it.
     */
    private int thatInt = -1;

    /**
     * Once true, later calls to loadTabData, such as a retry from the error view, skip the loading
     * state and keep the current view until the request answers.
     */
    private boolean isloadeddetail = false;
    private CommonTimeSelectorV4 timeSelector;
    private TextView tv_screen_txt;

    /**
     * The value is read back from the arguments in initViewsAndEvents, so the fragment should be
     * created here rather than with the plain constructor.
     */
    public static HospitalRepairInnerFragment newInstance(int that) {
        HospitalRepairInnerFragment fragment = new HospitalRepairInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("that", that);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentBackListener; setTabFirst calls it to leave the screen,
        // so any other host fails at attach time.
        if (context instanceof FragmentBackListener) {
            fragmentBackListener = (FragmentBackListener) context;
        } else {
            throw new IllegalArgumentException("activity must implements Fragment listener");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_hospital_repair_inner;
    }

    @Override
    protected void initViewsAndEvents() {
        // Expects the Bundle set by newInstance; getInt returns 0 if the key is absent.
        thatInt = getArguments().getInt("that");

        if (thatInt == 1) {
            initTitleBar("我的报修单").setTitleColor(Color.parseColor("#FFFFFF"));
        } else {
            initTitleBar("院内自修维修记录").setTitleColor(Color.parseColor("#FFFFFF"));
        }
        mTitleBarView.setBackgroundResource(R.color.common_color_00000000);
        // The back icon first returns to the tab whose status is "0" and only leaves through
        // setTabFirst when the pager is already on page 0.
        $(R.id.iv_back).setOnClickListener(v -> setTabFirst());

        // Must run before the next line: it looks up repair_multiStateView and creates
        // timeSelector, which the click listeners use.
        findViewId();

        // 1: error state view
        repair_multiStateView.getView(1).setOnClickListener(v -> loadTabData());
        // The two requests run independently, so publishUserList can still be empty if the filter
        // dialog is opened before this answers.
        queryHospitalOrderPublishUserListAll();
        loadTabData();
    }

    private void queryHospitalOrderPublishUserListAll() {
        EquipmentRequestApi.queryHospitalOrderPublishUserListAll( new BaseRequestApi.ResponseMoldel<ResponseBaseBean<List<PublishUserModule>>>() {
            @Override
            public void onSuccess( ResponseBaseBean<List<PublishUserModule>> data) {
                // The list is rebuilt on each success; a failure leaves it as it was, which is
                // empty on the first call.
                publishUserList.clear();
                List<PublishUserModule> result = data.getResult();
                if (result != null && !result.isEmpty()) {
                    for (PublishUserModule module : result) {
                        CommonSubscribeTagModule.ResultBean bean = new CommonSubscribeTagModule.ResultBean();
                        bean.setName(module.getValue());
                        // The numeric id becomes a string tag, e.g. id 12 gives "12".
                        bean.setTagId(module.getId() + "");
                        publishUserList.add(bean);
                    }
                }
                // A preselected "全部" entry with an empty tag id is always appended last, even when
                // the result is null or empty.
                CommonSubscribeTagModule.ResultBean bean = new CommonSubscribeTagModule.ResultBean();
                bean.setName("全部");
                bean.setTagId("");
                bean.setSelect(true);
                publishUserList.add(bean);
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
     * 加载订单状态tab
     */
    private void loadTabData() {
        if (!isloadeddetail) {
            // 3: loading state
            repair_multiStateView.setViewState(3);
            isloadeddetail = true;
        }
        // Uses the current filter fields, which are all empty strings until the time selector
        // callback sets them.
        EquipmentRequestApi.getOrderStatusInnerList(beginTime, endTime, publishUserId, thatInt, new BaseRequestApi.ResponseMoldel<OrderStatusListModule>() {

            @Override
            public void onFailure(int errCode, String errMsg) {
                // 1: error state
                repair_multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(OrderStatusListModule statusModule) {
                // A null result is turned into an empty list by createFragments, which then shows
                // no tabs.
                createFragments(statusModule.getResult());
                // 0: content state
                repair_multiStateView.setViewState(0);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Changed only in onPageSelected; export reads it to pick the status of the visible tab.
     */
    private int currentIndex = 0;
    /**
     * Empty means no time bound; otherwise a full date-time string set by the time selector
     * callback.
     */
    String beginTime = "";
    String endTime = "";

    /**
     * 为每个订单状态创建一个列表fragment，然后配置tab
     */
    private void createFragments(List<OrderStatusListModule.OrderStatus> listBeansList) {

        if (listBeansList == null) {
            listBeansList = new ArrayList<>();
        }
        // The same list object is handed to CommonTabAdapter and read by the navigator adapter on
        // every refresh.
        this.listBeansList=listBeansList;
        fragmentList.clear();
        for (int i = 0; i < listBeansList.size(); i++) {
            // Callback codes 3, 4, 5, 6 and 8 trigger a count refresh; e.g. onBack(5, ...) calls
            // upDataTabData(8), while onBack(7, ...) does nothing.
            fragmentList.add(HospitalRepairInnerListFragment.newInstance(thatInt, listBeansList.get(i).getStatus(), new StatusNumberBackListener() {
                @Override
                public void onBack(int upTabstatusNumbermage, String statusNumberListStr) {
                    if (upTabstatusNumbermage == 3 || upTabstatusNumbermage == 4
                            || upTabstatusNumbermage == 5 || upTabstatusNumbermage == 6 || upTabstatusNumbermage == 8) {
                        upDataTabData(8);
                    }
                }
            }));
        }
        // The pager adapter and navigator are recreated from the new lists on every successful
        // status load.
        initMagicIndicator();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private CommonNavigator commonNavigator = null;
    private List<OrderStatusListModule.OrderStatus> listBeansList = new ArrayList<>();

    private void initMagicIndicator() {
        //需要注意使用getChildFragmentManager()
        CommonTabAdapter adapter = new CommonTabAdapter(mContext, fragmentList, listBeansList, getChildFragmentManager());

        repair_view_Pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        magicIndicator = $(R.id.repair_magicIndicator);
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        repair_view_Pager.setOffscreenPageLimit(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the field each time, so after upDataTabData replaces listBeansList,
                // notifyDataSetChanged shows the new counts.
                return listBeansList == null ? 0 : listBeansList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Title is value plus count in parentheses, e.g. value "A" with num 3 shows
                // "A(3)".
                simplePagerTitleView.setText(listBeansList.get(index).getValue() + "(" + listBeansList.get(index).getNum() + ")");
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only moves the pager; the reload happens in onPageSelected.
                        repair_view_Pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }
        });


        //设置ViewPager当前页改变时的监听
        repair_view_Pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recorded before the null check so export always follows the selected page.
                currentIndex = position;
                if (fragmentList == null) {
                    return;
                }
                // Only the selected index acts; it receives the page index and the current
                // filters, then the tab counts are re-requested.
                for (int i = 0; i < fragmentList.size(); i++) {
                    if (i == position && fragmentList.get(position) instanceof HospitalRepairInnerListFragment) {
                        ((HospitalRepairInnerListFragment) fragmentList.get(position)).upData(position, beginTime, endTime, publishUserId);
                        upDataTabData(11);
                    }
                }
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator animation in step with pager scrolling.
        ViewPagerHelper.bind(magicIndicator, repair_view_Pager);

    }

    /**
     * Filled by queryHospitalOrderPublishUserListAll and given to the selector each time the
     * filter dialog opens.
     */
    private List<CommonSubscribeTagModule.ResultBean> publishUserList = new ArrayList<>();
    /**
     * Set from the repairId the time selector returns; empty until then.
     */
    String publishUserId = "";

    /**
     * 查找控件
     */
    private void findViewId() {
        View view_trance_height = $(R.id.view_trance_height);
        ViewGroup.LayoutParams linearParams = view_trance_height.getLayoutParams();
        // The spacer view takes the status bar height so the content starts below it.
        linearParams.height = DeviceUtils.getStatusBarHeight(mContext);
        repair_multiStateView = $(R.id.repair_multiStateView);
        repair_view_Pager = $(R.id.repair_view_Pager);
        tv_screen_txt = $(R.id.tv_screen_txt);

        LinearLayout ll_screen_onclick = $(R.id.ll_screen_onclick);

        // timeSelector is created further down in this method; the click can only come after that.
        ll_screen_onclick.setOnClickListener(v -> {
            timeSelector.setNextBtTip("确定");
            timeSelector.setTitle("按时间筛选");
            timeSelector.setRepairer(publishUserList);
            timeSelector.show();
        });
        //获取当前时间
        Date date = new Date();
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        timeSelector = new CommonTimeSelectorV4(mContext, (startTime, stopTime, repairId) -> {
            publishUserId = repairId;
            // Both bounds are cleared if either date is empty; otherwise day D becomes "D
            // 00:00:00" to "D2 23:59:59", covering both whole days.
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(stopTime)) {
                beginTime = "";
                endTime = "";
            } else {
                beginTime = startTime + " 00:00:00";
                endTime = stopTime + " 23:59:59";
            }

            if (repair_view_Pager == null || fragmentList == null) {
                return;
            }
            // Only the visible page reloads now; other pages get the current filters when
            // onPageSelected fires for them.
            int position = repair_view_Pager.getCurrentItem();

            for (int i = 0; i < fragmentList.size(); i++) {
                if (i == position && fragmentList.get(position) instanceof HospitalRepairInnerListFragment) {
                    ((HospitalRepairInnerListFragment) fragmentList.get(position)).upData(i, beginTime, endTime, publishUserId);
                    upDataTabData(0);
                }
            }

        }, "2020-01-01", simpleDateFormat.format(date));

        timeSelector.setIsLoop(true);//设置滚轮循环
        //设置导出
        ClickFunKt.onDebouncedClick($(R.id.tv_export), view1 -> {
            exportHospitalOrderExcel();
            return Unit.INSTANCE;
        });
    }

    /**
     * 更新tab的数字
     *
     * @param upTabstatusNumbermage
     */
    private void upDataTabData(int upTabstatusNumbermage) {
        // Re-fetches counts with the current filters and, on success, replaces listBeansList only
        // if some status with the same value now has a different num; e.g. old [A:2, B:1] and new
        // [A:3, B:1] replaces at i=0, j=0, while equal counts leave it untouched. fragmentList is
        // not rebuilt, so pages stay matched to statuses by index. Failures are ignored and the
        // old titles remain.
        EquipmentRequestApi.getOrderStatusInnerList(beginTime, endTime, publishUserId, thatInt, new BaseRequestApi.ResponseMoldel<OrderStatusListModule>() {
            @Override
            public void onSuccess(OrderStatusListModule statusModule) {
                TLog.e("asdfasdfasdfas", "asdfasdfasaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
                if (statusModule != null && statusModule.getResult() != null && statusModule.getResult().size() > 0) {

                    for (int i = 0; i < statusModule.getResult().size(); i++) {
                        for (int j = 0; j < listBeansList.size(); j++) {
                            if (statusModule.getResult().get(i).getValue().equals(listBeansList.get(j).getValue())
                                    && !statusModule.getResult().get(i).getNum().equals(listBeansList.get(j).getNum())) {
                                // After the swap the inner loop compares against the new list,
                                // whose counts equal the response, so no further swap happens in
                                // this pass.
                                listBeansList.clear();
                                listBeansList = statusModule.getResult();
                                if (commonNavigator != null) {
                                    commonNavigator.getAdapter().notifyDataSetChanged();
                                }
                            }
                        }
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

    SweetAlertDialog waitDialog;

    /**
     * 院内自修导出excel
     */
    private void exportHospitalOrderExcel() {
        // Returns with no dialog when there are no tabs or the saved index is past the list end.
        if (currentIndex >= listBeansList.size()) {
            return;
        }
        // The progress dialog is created once and reused for later exports.
        if (waitDialog == null) {
            // 5: progress dialog type
            waitDialog = new SweetAlertDialog(mContext, 5);
            waitDialog.setTitleText("正在请求中....");
        }
        waitDialog.show();
        // The export is scoped to the visible tab's status plus the same filters as the lists.
        String status = listBeansList.get(currentIndex).getStatus();
        EquipmentRequestApi.exportHospitalOrderExcel(beginTime, endTime, publishUserId,status, new BaseRequestApi.ResponseMoldel<HospitalOrderExcel>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                waitDialog.dismiss();
                mToast.showMessage("导出失败", 1000);
            }

            @Override
            public void onSuccess(HospitalOrderExcel hospitalOrderExcel) {
                waitDialog.dismiss();
                // The returned value is copied to the system clipboard before the dialog appears,
                // so it stays available even if the dialog is dismissed.
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                clipboard.setPrimaryClip(ClipData.newPlainText("Label", hospitalOrderExcel.getValue()));
                mToast.showMessage("复制成功", 1000);

                // The dialog shows the value; a click reported as BUTTON_NEGATIVE opens it as a
                // URI with ACTION_VIEW, and every click closes the dialog.
                CommonAlertDialog.showDialogGeneralCope(mContext, "友情提示",
                        hospitalOrderExcel.getValue(), "left",
                        "取消", "打开", 16,
                        false, (dialog, which) -> {
                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(hospitalOrderExcel.getValue())));
                            }
                            dialog.dismiss();
                        });
            }

            @Override
            public void onTokenFail() {
                // Only the progress dialog is closed; no message is shown, unlike onFailure.
                waitDialog.dismiss();
            }
        });
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Each listed code re-requests the tab counts, 350010 switches to the tab with status "2",
        // and other codes are ignored.
        switch (eventCenter.getEventCode()) {
            case 350000:
                upDataTabData(6);
                break;
            case 350001:
                upDataTabData(8);
                break;
            case 350002:
                upDataTabData(3);
                break;
            case 350003:
            case 350012:
                upDataTabData(4);
                break;
            case 350007:
                Log.e("afasfas", "jsNative_openNativePage_repair_comment_success5:");
                upDataTabData(5);
                break;
            case 350009:
                upDataTabData(9);
                break;
            case 350010:
                setTabPos(2);
                break;
        }
    }

    /**
     * 切换tab
     *
     * @param position
     */
    private void setTabPos(int position) {
        if (magicIndicator == null || repair_view_Pager == null) {
            return;
        }

        // Matches by status string, not index: position 2 selects the tab whose status is "2", and
        // nothing changes if no tab has it.
        for (int i = 0; i < listBeansList.size(); i++) {
            if (listBeansList.get(i).getStatus().equals(position + "")) {
                // Updates the indicator directly as well, so the highlight moves even before the
                // pager callback.
                magicIndicator.onPageSelected(i);
                repair_view_Pager.setCurrentItem(i);
                return;
            }
        }
    }

    /**
     * Leaves through the host only from page 0; from other pages it switches to the status "0"
     * tab, and if none exists the press does nothing.
     */
    public void setTabFirst() {
        if (magicIndicator == null || repair_view_Pager == null) {
            return;
        }
        if (repair_view_Pager.getCurrentItem() == 0) {
            if (fragmentBackListener != null) {
                fragmentBackListener.onBack();
            }
            return;
        }
        setTabPos(0);
    }


}
