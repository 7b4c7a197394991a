/*
 * Shows repair orders split into one tab per order status, each tab holding a
 * HospitalRepairListFragment, with the status list and counts fetched from EquipmentRequestApi.
 * Setup reads the mode argument and finds the views, then loadTabData fetches the statuses; on
 * success it builds the child fragments and binds the ViewPager to the MagicIndicator navigator.
 * Later count refreshes go through upDataTabData, which is triggered by event-bus codes, child
 * callbacks, page changes and the date filter, and only redraws the tab titles. The date filter's
 * beginTime and endTime fields are shared by every request and passed to the visible child. The
 * back button steps to the status "0" tab before handing back to the host activity.
 */
package com.torsarex.app.hyg_equipment.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.adapter.CommonTabAdapter;
import com.galtatec.common.utils.UIUtil;
import com.galtatec.common.view.calendar.CommonTimeSelectorV2;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.CommonNavigatorAdapter;
import com.galtatec.common.view.tab.IPagerIndicator;
import com.galtatec.common.view.tab.IPagerTitleView;
import com.galtatec.common.view.tab.LinePagerIndicator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.galtatec.common.view.tab.ScaleTransitionPagerTitleView;
import com.galtatec.common.view.tab.ViewPagerHelper;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.listener.FragmentBackListener;
import com.torsarex.app.hyg_equipment.listener.StatusNumberBackListener;
import com.torsarex.app.hyg_equipment.module.OrderStatusListModule;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HospitalRepairFragment extends BaseLazyFragment {

    private MultiStateView repair_multiStateView;
    private ViewPager repair_view_Pager;
    private MagicIndicator magicIndicator;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Mode read from the "that" argument; 1 gives the "my repair orders" title and shows the date
     * filter, while any other value gives the repair-record title and shows the transfer link. It
     * is also sent with every status-list request and to each child list.
     */
    private int thatInt = 0;
    /**
     * Set on the first loadTabData call, so only the first load shows the loading state; retries
     * from the error view go straight to the request.
     */
    private boolean isloadeddetail = false;
    private FragmentBackListener fragmentBackListener;
    /**
     * initViewsAndEvents reads the "that" key back with getArguments(), so an instance built
     * without this factory has null arguments and fails there.
     */
    public static HospitalRepairFragment newInstance(int that) {
        HospitalRepairFragment HospitalRepairFragment = new HospitalRepairFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("that", that);
        HospitalRepairFragment.setArguments(bundle);
        return HospitalRepairFragment;
    }

    private TextView tv_screen_txt;
    private CommonTimeSelectorV2 timeSelector;

    /**
     * The host must implement FragmentBackListener, because setTabFirst hands the back action to
     * it; any other host is rejected at attach time with an IllegalArgumentException.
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

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_hospital_repair;
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Each handled event code only triggers a count refresh, except 350010, which switches
        // tabs; unlisted codes are ignored.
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
                upDataTabData(4);
                break;
            case 350012:
                upDataTabData(4);
                break;
            case 350009:
                upDataTabData(9);
                break;
            case 350007:
                Log.e("afasfas","jsNative_openNativePage_repair_comment_success5:"
                        );
                upDataTabData(5);
                break;
            case 350010:
                // Selects the tab whose status string is "2", not the tab at position 2.
                setTabPos(2);
                break;
        }
    }
//--------------------------初始化Fragment----------------------------

    @Override
    protected void initViewsAndEvents() {
        // Must run before findViewId, which sets view visibility from this mode.
        thatInt = getArguments().getInt("that");
        initTitleBar(thatInt == 1 ? "我的报修单" : "维修记录")
                .setTitleColor(Color.parseColor("#FFFFFF"));
        // Makes the title bar background transparent so the layout behind it shows through.
        mTitleBarView.setBackgroundResource(R.color.common_color_00000000);
        $(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon goes to the status "0" tab first and only leaves the screen from
                // that tab.
                setTabFirst();
            }
        });
        // Assigns the view fields, so it has to run before the error view's retry listener and
        // before loadTabData touch them.
        findViewId();
        // error view: tap to retry
        repair_multiStateView.getView(1).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadTabData();
                    }
                });
        loadTabData();
    }




//--------------------------初始化Fragment----------------------------


    //--------------------------加载Tab数量以及加载Tab对应的fragment----------------------------
    //第一步：加载Tab数量
    private void loadTabData() {
        if (!isloadeddetail) {
            // loading state
            repair_multiStateView.setViewState(3);
            isloadeddetail = true;
        }
        // beginTime and endTime stay empty strings until a date range is picked in the filter.
        EquipmentRequestApi.getOrderStatusList(beginTime,
                endTime, thatInt, new BaseRequestApi.ResponseMoldel<OrderStatusListModule>() {
                    @Override
                    public void onSuccess(OrderStatusListModule OrderStatusListModule) {
                        // Rebuilds all tabs from the fresh status list, then shows the content
                        // state; on failure the error view shown is the tap-to-retry view.
                        createFragments(OrderStatusListModule.getResult());
                        repair_multiStateView.setViewState(0);
                    }
                    @Override
                    public void onFailure(int respCode, String message) {
                        repair_multiStateView.setViewState(1);
                    }

                    @Override
                    public void onTokenFail() {
                    }
                });
    }

    //第二步：加载Tab对应的fragment
    String beginTime = "";
    String endTime = "";

    /**
     * Status list behind the tab titles; the navigator adapter reads this field on each refresh,
     * so upDataTabData can replace it to change the titles.
     */
    private List<OrderStatusListModule.OrderStatus> listBeansList = new ArrayList<>();
    private void createFragments(List<OrderStatusListModule.OrderStatus> listBeans) {
        // A null result becomes an empty list, giving zero tabs instead of a crash.
        if (listBeans == null) {
            listBeans = new ArrayList<>();
        }
        listBeansList = listBeans;
        fragmentList.clear();
        for (int i = 0; i < listBeans.size(); i++) {
            // One child per status, in server order, so tab index j always matches listBeansList
            // index j after a full load.
            fragmentList.add(HospitalRepairListFragment.newInstance(thatInt, listBeans.get(i).getStatus(),new StatusNumberBackListener() {
                @Override
                public void onBack(int StatusNumber, String type) {
                    // Children report a status number; only 3, 4, 5, 6 or 8 cause a refresh of the
                    // tab counts, and any other number is ignored.
                    if(StatusNumber == 3 ||StatusNumber == 4
                            ||StatusNumber == 5 ||StatusNumber == 6 ||StatusNumber == 8){
                        upDataTabData(8);
                    }
                }
            }));
        }
        initMagicIndicator();
    }
//--------------------------加载Tab数量以及加载Tab对应的fragment----------------------------

//--------------------------初始化Tab样式Fragment----------------------------

    private CommonNavigator commonNavigator = null;

    private void initMagicIndicator() {
        // A new adapter is created on every full load, so the pager gets the just-rebuilt
        // fragmentList.
        CommonTabAdapter viewPagerAdatper = new CommonTabAdapter(mContext, fragmentList, listBeansList, getChildFragmentManager());
        repair_view_Pager.setAdapter(viewPagerAdatper);
        viewPagerAdatper.notifyDataSetChanged();
        magicIndicator = (MagicIndicator) $(R.id.repair_magicIndicator);
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65F);
        // ViewPager raises any limit below 1 to its default of 1, so neighbouring pages are still
        // kept alive.
        repair_view_Pager.setOffscreenPageLimit(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return listBeansList == null ? 0 : listBeansList.size();
            }
            @Override
            public IPagerTitleView getTitleView(final Context context, final int position) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Title is value plus count in brackets; value "A" with num "3" shows "A(3)".
                simplePagerTitleView.setText(listBeansList.get(position).getValue() + "(" + listBeansList.get(position).getNum() + ")");
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the binding below keeps the
                        // indicator in step.
                        repair_view_Pager.setCurrentItem(position);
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
        repair_view_Pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected child is reloaded, with its index and the current date range,
                // and then the tab counts are fetched again.
                for (int i = 0; fragmentList != null && i < fragmentList.size(); i++) {
                    if (i == position && fragmentList.get(position) instanceof HospitalRepairListFragment) {
                        ((HospitalRepairListFragment) fragmentList.get(position)).upData(i,beginTime,endTime);
                        upDataTabData(11);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, repair_view_Pager);
    }

    private void findViewId() {
        View view_trance_height = $(R.id.view_trance_height);
        // Sizes a spacer to the status bar height so content starts below the status bar.
        view_trance_height.getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);

        repair_multiStateView = (MultiStateView) $(R.id.repair_multiStateView);
        repair_view_Pager = (ViewPager) $(R.id.repair_view_Pager);
        tv_screen_txt = (TextView) $(R.id.tv_screen_txt);
        TextView tv_transfer = (TextView) $(R.id.tv_transfer);
        LinearLayout ll_screen_onclick = (LinearLayout) $(R.id.ll_screen_onclick);
        // The two controls are exclusive: mode 1 shows the date filter, and every other mode shows
        // the engineer transfer link.
        tv_transfer.setVisibility(thatInt ==1?View.GONE:View.VISIBLE);
        ll_screen_onclick.setVisibility(thatInt ==1?View.VISIBLE:View.GONE);
        tv_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EquipmentOnClickHelp.startEngineerTransferRecordActivity();
            }
        });
        ll_screen_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timeSelector is created later in this method, but it is assigned before any
                // click can reach this listener.
                timeSelector.setNextBtTip("确定");
                timeSelector.setTitle("按时间筛选");

                timeSelector.show();
            }
        });

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The selector's range runs from a fixed first day to today, formatted as yyyy-MM-dd.
        timeSelector = new CommonTimeSelectorV2(mContext, new CommonTimeSelectorV2.ResultHandler() {
            @Override
            public void handle(String startTime, String endTime1) {
                String year_tian = startTime;
                String year_tian1 = endTime1;
                // Both dates are needed for a filter; the start gets 00:00:00 and the end gets
                // 23:59:59, so both whole days are included. If either date is empty, the filter
                // is cleared and the indicator is hidden.
                if (!TextUtils.isEmpty(year_tian) && !TextUtils.isEmpty(year_tian1)) {
                    beginTime = year_tian +" "+"00:00:00";
                    endTime = year_tian1 +" "+"23:59:59";
                    tv_screen_txt.setVisibility(View.VISIBLE);
                }else{
                    beginTime = "";
                    endTime = "";
                    tv_screen_txt.setVisibility(View.GONE);
                }
                //  beginTime  endTime 对应两个时间,调用接口### 重新加载页面数据
                if (repair_view_Pager == null || fragmentList == null) return;
                // Only the page on screen reloads at once; other pages get the new range when
                // selected, through onPageSelected.
                int mPosition = repair_view_Pager.getCurrentItem();
                for (int i = 0; fragmentList != null && i < fragmentList.size(); i++) {
                    //根据i 和 固定tab位置对比获取数据
                    if (i == mPosition && fragmentList.get(mPosition) instanceof HospitalRepairListFragment) {
                        ((HospitalRepairListFragment) fragmentList.get(mPosition)).upData(i,beginTime,endTime);
                        upDataTabData(0);
                    }
                }

            }

        }, "2020-01-01", sdf.format(date));
        timeSelector.setIsLoop(true);

    }

private boolean isUpDataList = false;
    /**
     * Fetches the status list again with the current range and updates the titles only when a
     * count has changed; the tabs and child fragments are not rebuilt, and failures are silently
     * ignored.
     */
    private void upDataTabData(int type) {
        EquipmentRequestApi.getOrderStatusList(beginTime,
                endTime, thatInt, new BaseRequestApi.ResponseMoldel<OrderStatusListModule>() {
                    @Override
                    public void onSuccess(OrderStatusListModule OrderStatusListModule) {
                        TLog.e("asdfasdfasdfas","asdfasdfasaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
                        if (OrderStatusListModule != null && OrderStatusListModule.getResult() != null
                                &&OrderStatusListModule.getResult().size() > 0) {
                            for (int i = 0; i < OrderStatusListModule.getResult().size(); i++) {
                                for (int j = 0; j < listBeansList.size(); j++) {
                                    // Statuses are paired by value. For example, if old "A(3)" and
                                    // new "A(5)" share value "A", the different num swaps in the
                                    // whole new list and redraws the titles.
                                    if(OrderStatusListModule.getResult().get(i).getValue().equals(
                                            listBeansList.get(j).getValue())){
                                        if(!OrderStatusListModule.getResult().get(i).getNum().equals(
                                                listBeansList.get(j).getNum())){
                                            // After the swap, later comparisons run against the
                                            // new list, whose counts match themselves, so at most
                                            // one redraw happens per response.
                                            listBeansList.clear();
                                            listBeansList =OrderStatusListModule.getResult();
                                            if(commonNavigator!=null){
                                                isUpDataList = true;
                                                commonNavigator.getAdapter().notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                    @Override
                    public void onFailure(int respCode, String message) {
                    }

                    @Override
                    public void onTokenFail() {
                    }
                });

    }


    private void setTabPos(int pos) {

        if (magicIndicator == null || repair_view_Pager == null) return;

                // Looks for the first tab whose status string equals pos; if no tab matches,
                // nothing changes.
                for (int j = 0; j < listBeansList.size(); j++) {
                    if (listBeansList.get(j).getStatus().equals(pos+"")) {
                        magicIndicator.onPageSelected(j);
                        repair_view_Pager.setCurrentItem(j);
                        return;
                    }
                }

    }


    public  void setTabFirst() {
        if (magicIndicator == null || repair_view_Pager == null) return;

        int position = repair_view_Pager.getCurrentItem();
        // On any tab other than the first, back goes to the status "0" tab. On the first tab, back
        // is passed to the host activity.
        if(position != 0){
            setTabPos(0);
        }else{
            if (fragmentBackListener != null) {
                fragmentBackListener.onBack();
            }
        }

    }
    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

}
