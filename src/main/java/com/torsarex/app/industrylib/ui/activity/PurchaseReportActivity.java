/*
 * Shows the paid report categories for one selection id as scrollable tabs, each tab backed by its
 * own page fragment, and lets the user jump between categories from a pop-up list.
 * initViewsAndEvents binds the views and calls loadData, which asks IndustryRequestApi for the
 * categories and, on a non-empty result, rebuilds pages and tab titles through createFragments and
 * initView. The ll_open toggle, the page-change listener and onPopWindowClick share flag, popuWind
 * and listCallBack to track whether the pop-up is open and whether it reported items. Closing it
 * with items reported fetches the categories again and selects the first tab.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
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

@Route(path = "/IndustryLib/PurchaseReportActivity")
public class PurchaseReportActivity extends BaseActivity implements View.OnClickListener, ClassificationPopWindow.ClickListener {

    private String title;
    private ScrollIndicatorView allSpecialView;
    private ViewPager viewPagerSpecial;
    private IndicatorViewPager mIndicatorViewPager;
    private ClassificationPopWindow popuWind;
    private List<Fragment> fragmentList;
    private MultiStateView llState;
    private LinearLayout ll_open;
    /**
     * Set on the first loadData call, so only the first request shows the loading state; later
     * retries and reloads keep the current view until the result arrives.
     */
    private boolean isloadeddetail = false;
    private TextView tv_open;
    private TextView tv_open1;
    public static int typeFlag = 0;
    /**
     * Nests the four arguments in a Bundle under the key "bundle", and also passes id and title as
     * the top-level extras "choicenessId" and "title", which are the only two that getBundleExtras
     * reads.
     */
    public static void actionStart(Context context, String title, String container, String name, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("secondTitle", container);
        bundle.putString("numYears", name);
        bundle.putString("postion", id);
        Bundle bundleWrapper = new Bundle();
        bundleWrapper.putBundle("bundle", bundle);
        ARouter.getInstance()
                .build("/IndustryLib/PurchaseReportActivity")
                .with(bundleWrapper)
                .withString("choicenessId", id)
                .withString("title", title)
                .navigation();
    }

    public static void actionStart(Context context, String choicenessId, String title) {
        ARouter.getInstance()
                .build("/IndustryLib/PurchaseReportActivity")
                .withString("choicenessId", choicenessId)
                .withString("title", title)
                .navigation();
    }

    /**
     * Uses an explicit Intent with no extras, so getBundleExtras sets neither choicenessId nor
     * title.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PurchaseReportActivity.class);
        context.startActivity(intent);

    }

    private String choicenessId;//精选id
    private ImageView report_search;
    private RelativeLayout rl_tab_view;
    private PayedReportTypeTabAdapter payedReportTypeTabAdapter;
    /**
     * choicenessId feeds every category request and the search screen, and title goes to the title
     * bar; both stay null when extras is null.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            choicenessId = extras.getString("choicenessId");
            title = extras.getString("title");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_purchase_report;
    }

    /**
     * The retry button inside the error view calls loadData again, and the search icon opens
     * PurchaseReportSearchActivity for the same choicenessId.
     */
    @Override
    protected void initViewsAndEvents() {

        initTitleBar(title, true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.drawable.white_bg2);

        StatusBarUtil.setStatusBarColor(this, R.color.while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        fragmentList = new ArrayList<>();
        allSpecialView = $(R.id.all_special_view);
        rl_tab_view = $(R.id.rl_tab_view);
        viewPagerSpecial = $(R.id.view_pager_special);
        ll_open = $(R.id.ll_open);
        tv_open = $(R.id.tv_open);
        tv_open1 = $(R.id.tv_open1);
        llState = $(R.id.ll_state);
        line = $(R.id.line);
        report_search = $(R.id.report_search);
        ll_open.setOnClickListener(this);

        // Links the tab strip to the pager; the adapter is attached later, in initView, once
        // categories arrive.
        mIndicatorViewPager = new IndicatorViewPager(allSpecialView, viewPagerSpecial);
        llState.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
                mToast.showMessage("加载刷新", 1000);
            }
        });
        loadData();
        report_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PurchaseReportSearchActivity.actionStart(mContext, choicenessId);
            }
        });
    }

    private void loadData() {
        if (!isloadeddetail) {
            llState.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetail = true;
        }

        // Failure shows the error view, whose retry button calls this method again; success shows
        // the content view.
        IndustryRequestApi.getPayedReportType(choicenessId, new BaseRequestApi.ResponseMoldel<PayedReportTypeModel>() {
            @Override
            public void onFailure(int code, String localizedMessage) {
                llState.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(PayedReportTypeModel model) {
                // Pages are rebuilt only for a non-null, non-empty list; otherwise the previous
                // tabs stay, yet the content view is still shown.
                if (model != null && null != model.getReportTypeList()) {
                    if (model.getReportTypeList().size() > 0) {
                        createFragments(model.getReportTypeList());
                    }
                }
                llState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Copy of the last loaded category list, handed to each new pop-up window.
     */
    private List<PayedReportTypeModel.ReportTypeListBean> mList = new ArrayList<>();
    /**
     * Items the pop-up reported through OnClickButton; cleared only when the pop-up opens, and a
     * non-empty list at close time triggers a reload.
     */
    private List<PayedReportTypeModel.ReportTypeListBean> listCallBack = new ArrayList<>();

    /**
     * Builds one PayedReportTypeFragment per category plus a tab title in the same order, so tab i
     * and page i describe the same category. Example: a category named A with num 12 gets the
     * title "A(12)". Clearing fragmentList and mList first keeps a reload from appending to the
     * previous set.
     */
    private void createFragments(List<PayedReportTypeModel.ReportTypeListBean> list) {
        fragmentList.clear();
        List<String> tabStringList = new ArrayList<>();
        mList.clear();
        mList.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            PayedReportTypeModel.ReportTypeListBean reportTypeListBean = list.get(i);
            fragmentList.add(PayedReportTypeFragment.newInstance(reportTypeListBean.getId(), choicenessId));
            tabStringList.add(reportTypeListBean.getName() + "(" + reportTypeListBean.getNum() + ")");
        }
        initView(fragmentList, tabStringList);
    }

    /**
     * A new adapter replaces the old one on every successful non-empty load.
     */
    private void initView(List<Fragment> fragmentList, List<String> tabStringList) {
        payedReportTypeTabAdapter = new PayedReportTypeTabAdapter(this, fragmentList, tabStringList, getSupportFragmentManager(),false);
        mIndicatorViewPager.setAdapter(payedReportTypeTabAdapter);
        // With 5 tabs the limit is 5, so every page stays alive once created instead of being
        // destroyed when scrolled away.
        mIndicatorViewPager.setPageOffscreenLimit(tabStringList.size());//左右预加载页面
        int selectColor = getResources().getColor(R.color.industry_bar_color_blue);//选中高亮颜色
        int unSelectColor = getResources().getColor(R.color.text_six);//未选中颜色
        allSpecialView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor));//设置指示器按钮颜色渐变
        allSpecialView.setSplitAuto(false);//是否平分空间
        mIndicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                payedReportTypeTabAdapter.setPos(currentItem);
                // popuWind stays non-null after the first opening, so from then on every page
                // change resets text, arrow and flag to the closed state and calls dismiss.
                if (popuWind != null) {
                    tv_open.setText("展开");
                    tv_open1.setBackgroundResource(R.drawable.pay_report_down);
                    popuWind.dismiss();
                    flag = 0;
                }
            }
        });
    }

    /**
     * 0 while the pop-up counts as closed, 1 while open; ll_open flips it and every close path
     * resets it to 0.
     */
    private int flag = 0;
    private View line;

    /**
     * Opening builds a fresh pop-up from mList and the current tab index, anchored below line;
     * closing dismisses it and, if items were reported, reloads and returns to the first tab.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_open) {
            if (mList == null) {
                return;
            }
            if (flag == 0) {
                Log.e("TAG", "mList:" + new Gson().toJson(mList));
                popuWind = new ClassificationPopWindow(this, mList, PurchaseReportActivity.this,mIndicatorViewPager.getCurrentItem());
                if (!popuWind.isShowing()) {
                    popuWind.showPpw(line);
                    tv_open.setText("收起");
                    tv_open1.setBackgroundResource(R.drawable.pay_report_up);
                    // Drops reports from an earlier opening, so only this session decides whether
                    // closing reloads.
                    listCallBack.clear();
                }
                flag = 1;
                // Each OnClickButton call appends, so repeated calls accumulate in listCallBack.
                popuWind.setOnCallBackListener(new ClassificationPopWindow.OnCallBackListener() {
                    @Override
                    public void OnClickButton(List<PayedReportTypeModel.ReportTypeListBean> lists) {
                        Log.e("TAG", "===============gson::" + new Gson().toJson(lists));
                        listCallBack.addAll(lists);
                    }
                });
            } else {
                tv_open.setText("展开");
                tv_open1.setBackgroundResource(R.drawable.pay_report_down);
                popuWind.dismiss();
                flag = 0;
                // Page 0 is chosen without animation because loadData rebuilds the tabs.
                if (listCallBack.size() > 0) {
                    loadData();
                    tv_open.setText("展开");
                    tv_open1.setBackgroundResource(R.drawable.pay_report_down);
                    popuWind.dismiss();
                    flag = 0;
                    mIndicatorViewPager.setCurrentItem(0, false);

                }
            }

        }
    }

    /**
     * Reported items win over pos: with listCallBack non-empty both branches reload and move to
     * tab 0 (the confirmed branch only when popuWind is set). Otherwise a confirmed click selects
     * tab pos and a cancelled one only closes. Example: confirmed with pos 3 and nothing reported
     * selects the fourth tab.
     */
    @Override
    public void onPopWindowClick(int pos, boolean confirmed) {
        if (confirmed) {
            if (listCallBack.size() > 0) {
                loadData();
                if(null!=popuWind){
                    popuWind.dismiss();
                    tv_open.setText("展开");
                    tv_open1.setBackgroundResource(R.drawable.pay_report_down);
                    flag = 0;
                    mIndicatorViewPager.setCurrentItem(0, false);
                }

            } else {
                mIndicatorViewPager.setCurrentItem(pos, false);
                if(null!=popuWind){
                    popuWind.dismiss();
                    tv_open.setText("展开");
                    tv_open1.setBackgroundResource(R.drawable.pay_report_down);
                    flag = 0;
                }

            }
        } else {
            if (listCallBack.size() > 0) {
                loadData();
                mIndicatorViewPager.setCurrentItem(0, false);
                if(null!=popuWind){
                    popuWind.dismiss();
                    tv_open.setText("展开");
                    tv_open1.setBackgroundResource(R.drawable.pay_report_down);
                    flag = 0;
                }

            }else{
                if(null!=popuWind){
                    popuWind.dismiss();
                    tv_open.setText("展开");
                    tv_open1.setBackgroundResource(R.drawable.pay_report_down);
                    flag = 0;
                }
            }

        }
    }
}
