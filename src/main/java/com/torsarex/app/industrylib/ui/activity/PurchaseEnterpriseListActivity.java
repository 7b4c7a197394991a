/*
 * Fetches the report types for a choicenessId from the server and builds one
 * PayedReportTypeFragment per type, shown as scrollable tabs titled "name(count)" above a
 * ViewPager. A MultiStateView shows a loading view on the first fetch, content after success, and
 * an error view with a retry button on failure. The expand bar toggles a ClassificationPopWindow
 * built from the unfiltered type list. flag records whether that window is open and is shared by
 * onClick, onPopWindowClick and the tab change listener. Selections the window reports are
 * collected in listCallBack. When the window closes with any selections collected, the data is
 * fetched again and the pager returns to the first tab.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.industrylib.IndustryRequestApi;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.PayedReportTypeModel;
import com.torsarex.app.industrylib.ui.adapter.PayedReportTypeTabAdapter;
import com.torsarex.app.industrylib.ui.fragment.PayedReportTypeFragment;
import com.torsarex.app.industrylib.ui.widgets.ClassificationPopWindow;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 报告列表
 */
public class PurchaseEnterpriseListActivity extends BaseActivity implements View.OnClickListener , ClassificationPopWindow.ClickListener{
    private ScrollIndicatorView allSpecialView;
    private ViewPager viewPagerSpecial;
    private IndicatorViewPager mIndicatorViewPager;
    private List<Fragment> fragmentList;
    /**
     * Becomes true after the first loadData, so later reloads and retries keep the current view
     * until the response sets a new state.
     */
    private boolean isloadeddetail = false;
    private MultiStateView llState;
    private LinearLayout ll_open;
    private TextView tv_open,tv_open1;
    private PayedReportTypeTabAdapter payedReportTypeTabAdapter;
    private View line;
    private ClassificationPopWindow popuWind;
    private RelativeLayout rl_tab_view;
    private String title;
    private String choicenessId;

    /**
     * 0 while the classification window is closed, 1 while it is open. It decides what a tap on
     * ll_open does.
     */
    private int flag=0;
    public static int typeFlag=0;

    /**
     * Holds every type from the last response, set before createFragments drops any entry. It
     * feeds the popup window, not the tabs.
     */
    private List<PayedReportTypeModel.ReportTypeListBean> mList=new ArrayList<>();
    /*最新报告数组*/
    private List<PayedReportTypeModel.ReportTypeListBean> listCallBack=new ArrayList<>();
    private ImageView report_search;

    /**
     * Puts choicenessId and title at the top level of the extras, the only place getBundleExtras
     * reads them from.
     */
    public static void actionStart(Context context, String choicenessId,String title) {
        ARouter.getInstance().build("/IndustryLib/PurchaseEnterpriseListActivity")
                .withString("choicenessId",choicenessId)
                .withString("title",title)
                .navigation();
    }

    /**
     * Nests its values under "bundle", a key getBundleExtras does not read, so choicenessId and
     * title stay unset on this path.
     */
    public static void actionStart(Context context, String title,String secondTitle,String numYears,String postion){
        Bundle bundle1 = new Bundle();
        bundle1.putString("title", title);
        bundle1.putString("secondTitle",secondTitle);
        bundle1.putString("numYears", numYears);
        bundle1.putString("postion", postion);
        Bundle bundle = new Bundle();
        bundle.putBundle("bundle", bundle1);
        ARouter.getInstance().build("/IndustryLib/PurchaseEnterpriseListActivity")
                .with(bundle)
                .navigation();
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PurchaseEnterpriseListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Only the top-level keys are read. With no extras, choicenessId and title remain null,
        // which later reaches the title bar and the server request.
        if (extras!=null) {
            choicenessId=extras.getString("choicenessId");
            title=extras.getString("title");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_purchase_report;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(title,true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.drawable.white_bg2);
        StatusBarUtil.setStatusBarColor(this, R.color.while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        fragmentList=new ArrayList<>();
        allSpecialView=(ScrollIndicatorView)$(R.id.all_special_view);
        rl_tab_view=(RelativeLayout) $(R.id.rl_tab_view);
        viewPagerSpecial=(ViewPager)$(R.id.view_pager_special);
        ll_open=(LinearLayout)$(R.id.ll_open);
        tv_open=(TextView)$(R.id.tv_open);
        tv_open1=(TextView) $(R.id.tv_open1);
        llState = ((MultiStateView)$(R.id.ll_state));
        line=$(R.id.line);
        report_search=(ImageView)$(R.id.report_search);
        ll_open.setOnClickListener(this);

        mIndicatorViewPager=new IndicatorViewPager(allSpecialView,viewPagerSpecial);
        // error state view
        llState.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
                mToast.showMessage("加载刷新",1000);
            }
        });

        loadData();

        report_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PurchaseReportSearchActivity.actionStart(mContext,choicenessId);
            }
        });

        // Hides the type tabs for id "1" or any number above 2. For example, "3" hides them, while
        // "2" shows them. "1" matches the equals check, so parseInt is not reached for it, and an
        // empty or null id keeps the tabs visible.
        if (!TextUtils.isEmpty(choicenessId)&&//空值判断
                (choicenessId.equals("1")||Integer.parseInt(choicenessId)>2)) {
            rl_tab_view.setVisibility(View.GONE);
        }

    }

    private void loadData() {
        if (!isloadeddetail) {
            // loading state
            llState.setViewState(3);
            isloadeddetail = true;
        }
            IndustryRequestApi.getPayedReportType(choicenessId, new BaseRequestApi.ResponseMoldel<PayedReportTypeModel>() {
                @Override
                public void onSuccess(PayedReportTypeModel data) {
                    // A null response or an empty type list leaves the existing tabs untouched but
                    // still switches to the content view.
                    if (data != null) {
                        if (data.getReportTypeList()!=null&&data.getReportTypeList().size()>0) {
                            createFragments(data.getReportTypeList());
                        }
                    }
                    // content state
                    llState.setViewState(0);
                }

                @Override
                public void onFailure(int code, String msg) {
                    // error state
                    llState.setViewState(1);
                }

                @Override
                public void onTokenFail() {

                }
            });
    }

    /*构建Fragment*/
    private void createFragments(List<PayedReportTypeModel.ReportTypeListBean> dataList){
        // Each successful load rebuilds every fragment and tab title from scratch, replacing what
        // the previous load created.
        fragmentList.clear();
        List<String> foundTabList = new ArrayList<>();
        mList.clear();
        mList.addAll(dataList);
        // The removal only happens when the list has exactly two entries. In that case an entry
        // named "全部" is dropped, leaving a single tab. mList was filled before this step, so the
        // popup still lists both entries.
        for (int i=0;i<dataList.size();i++){
            if (dataList.size()==2){
                if (dataList.get(i).getName().equals("全部")){
                    dataList.remove(dataList.get(i));
                }
            }
        }
        for (PayedReportTypeModel.ReportTypeListBean data:dataList) {
                fragmentList.add(PayedReportTypeFragment.newInstance(data.getId(),choicenessId));
                // Each tab title combines the name and count, for example a type "A" with 12
                // reports becomes "A(12)".
                foundTabList.add(data.getName() + "(" + data.getNum() + ")");
        }
        initView(fragmentList,foundTabList);
    }

    /* 创建和加载指示器*/
    private void initView(List<Fragment> fragmentList, List<String> foundTabList) {
        payedReportTypeTabAdapter= new PayedReportTypeTabAdapter(this,fragmentList, foundTabList, getSupportFragmentManager(), false);
        mIndicatorViewPager.setAdapter(payedReportTypeTabAdapter);
        // The off-screen limit equals the tab count, so every type page stays alive once created.
        mIndicatorViewPager.setPageOffscreenLimit(foundTabList.size());
        int colorSpecial = getResources().getColor(R.color.industry_bar_color_red);
        int unSelectColor = getResources().getColor(R.color.text_six);
        allSpecialView.setOnTransitionListener(new OnTransitionTextListener().setColor(colorSpecial,unSelectColor));
        allSpecialView.setSplitAuto(false);
        mIndicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Tells the tab adapter which tab is current. If the popup exists, a tab change
                // also closes it and resets the expand bar to its collapsed text and icon.
                payedReportTypeTabAdapter.setPos(currentItem);
                    if (popuWind!=null) {
                        tv_open.setText("展开");
                        tv_open1.setBackgroundResource(R.drawable.pay_report_down);
                        popuWind.dismiss();
                        flag=0;
                    }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // A null mList is checked only as a guard. It is created at field initialisation and is
        // only ever cleared and refilled.
        if (v.getId()==R.id.ll_open) {
            if (mList==null){
                return;
            }
            Log.e("TAG","mList:"+new Gson().toJson(mList));
            if (flag==0){
                Log.e("TAG","mList:"+new Gson().toJson(mList));
                // A new window is built on every open, passing the full type list, this activity
                // as click listener and the current tab so the window can mark it.
                popuWind = new ClassificationPopWindow(this,mList,this,mIndicatorViewPager.getCurrentItem());
                if (!popuWind.isShowing()) {
                    popuWind.showPpw(line);
                    tv_open.setText("收起");
                    tv_open1.setBackgroundResource(R.drawable.pay_report_up);
                    // Selections are collected fresh for each opening of the window.
                    listCallBack.clear();
                }
                flag=1;
                // The listener is attached after the window is shown. Every list the window
                // reports is appended, so several callbacks during one opening add up.
                popuWind.setOnCallBackListener(new ClassificationPopWindow.OnCallBackListener() {
                    @Override
                    public void OnClickButton(List<PayedReportTypeModel.ReportTypeListBean> list) {
                        Log.e("TAG","===============gson::"+new Gson().toJson(list));
                        listCallBack.addAll(list);
                    }
                });
            }else {
                tv_open.setText("展开");
                tv_open1.setBackgroundResource(R.drawable.pay_report_down);
                popuWind.dismiss();
                flag=0;
                // When the user picked anything while the window was open, closing it reloads the
                // types and jumps to the first tab without animation. The reset lines repeat the
                // collapse already done above.
                if (listCallBack.size()>0){
                    loadData();
                    tv_open.setText("展开");
                    tv_open1.setBackgroundResource(R.drawable.pay_report_down);
                    popuWind.dismiss();
                    flag=0;
                    mIndicatorViewPager.setCurrentItem(0,false);
                }
            }
        }
    }

    @Override
    public void onPopWindowClick(int position,boolean isItemClick) {
        if (isItemClick){
            if (listCallBack.size()>0){
                loadData();
                if (popuWind!=null) {
                    popuWind.dismiss();
                    tv_open.setText("展开");
                    tv_open1.setBackgroundResource(R.drawable.pay_report_down);
                    flag=0;
                    mIndicatorViewPager.setCurrentItem(0,false);
                }
            }else {
                // With no collected selections, tapping an item simply switches the pager to that
                // position.
                mIndicatorViewPager.setCurrentItem(position,false);
                if (popuWind!=null) {
                    popuWind.dismiss();
                    tv_open.setText("展开");
                    tv_open1.setBackgroundResource(R.drawable.pay_report_down);
                    flag=0;
                }
            }
        }else {
            if (listCallBack.size()>0){
                loadData();
                mIndicatorViewPager.setCurrentItem(0,false);
                if (popuWind!=null) {
                    popuWind.dismiss();
                    tv_open.setText("展开");
                    tv_open1.setBackgroundResource(R.drawable.pay_report_down);
                    flag=0;
                }
            }else {
                // A close action with no selections only collapses the window and resets flag,
                // leaving data and tab unchanged.
                if (popuWind != null) {
                    popuWind.dismiss();
                    tv_open.setText("展开");
                    tv_open1.setBackgroundResource(R.drawable.pay_report_down);
                    flag = 0;
                }
            }
        }


    }

}
