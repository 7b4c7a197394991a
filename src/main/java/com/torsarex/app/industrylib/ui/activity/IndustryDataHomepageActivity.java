/*
 * Builds the industry data home page from two chained requests and routes taps on its sections.
 * loadData fetches the home sections; if data comes back, loadData2 fetches a second list,
 * attaches it to every section whose type is "4", and then setDataView renders the sections with a
 * fresh adapter. The multi-state view shows loading only on the first load, shows error if either
 * request fails, and shows content once the second succeeds. Taps need a logged-in user, and
 * returning from an activity started for a result reloads the page. A text box also opens any
 * typed address in a web view.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.industrylib.IndustryLibManager;
import com.torsarex.app.industrylib.IndustryRequestApi;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.IndustryDataHomePageModel;
import com.torsarex.app.industrylib.ui.adapter.IndustryDataHomePageAdapter;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;

public class IndustryDataHomepageActivity extends BaseActivity {
    private TextView industry_homepage_tv_my_report_click;
    private RecyclerView industry_homepage_rlv_list;
    private IndustryDataHomePageAdapter industryDataHomePageAdapter;
    private MultiStateView industry_homepage_msv_load;
    /**
     * Becomes true after the first loadData, so later reloads from retry or from onActivityResult
     * leave the current view in place instead of showing the loading state again.
     */
    private boolean isloadeddetail = false;

    public static void actionStart(Context context) {
        ARouter.getInstance().build("/IndustryLib/IndustryDataHomepageActivity")
                .navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_industry_data_homepage;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("行业数据", true)
                .setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.while_color);
        StatusBarUtil.setStatusBarColor(this, R.color.while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        findViewId();
        // The first load runs before the retry listener is attached; the error view's retry button
        // re-runs both requests.
        loadData();
        industry_homepage_msv_load.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                        mToast.showMessage("加载刷新", 1000);
                    }
                });

        $(R.id.iv_micro_class_assistant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands off to the user library listener with code 110.
                UserLibManager.getLibListener().onLinkToUserProtocol(
                        IndustryDataHomepageActivity.this.mContext, 110);
            }
        });


        // Captured by the click listener below, so it must stay effectively final.
        EditText et_text_url = $(R.id.et_text_url);
        Button btn_into = $(R.id.btn_into);
        btn_into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is ignored; the trimmed text is the address,
                // shown under the research institute zone title, and the other arguments are
                // fixed.
                if (!TextUtils.isEmpty(et_text_url.getText().toString().trim())) {
                    IndustryLibManager.getLibListener().jumpWebView(
                            mContext,
                            et_text_url.getText().toString().trim(),
                            "1", null, "研究院专区", "", "", "");
                }
            }
        });
    }

    /**
     * Field initializers run before initViewsAndEvents, so this listener already exists when
     * findViewId passes it to $.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.industry_homepage_tv_my_report_click) {//我的报告，暂无操作
            }
        }
    };

    /**
     * 实例化
     */
    private void findViewId() {
        industry_homepage_tv_my_report_click =
                $(R.id.industry_homepage_tv_my_report_click, onClickListener);
        industry_homepage_rlv_list = $(R.id.industry_homepage_rlv_list);
        industry_homepage_msv_load = $(R.id.industry_homepage_msv_load);
    }

    /**
     * 设置RecycleView
     */
    private void setDataView(final IndustryDataHomePageModel industryDataHomePageModelData) {
        // A new adapter is created on every successful load and replaces the old one, rather than
        // the existing one being updated.
        industryDataHomePageAdapter = new IndustryDataHomePageAdapter(mContext, industryDataHomePageModelData.getData());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {

        };
        industry_homepage_rlv_list.setLayoutManager(mLayoutManager);
        industry_homepage_rlv_list.setNestedScrollingEnabled(false);

        industry_homepage_rlv_list.setAdapter(industryDataHomePageAdapter);
        industryDataHomePageAdapter.setCallback(new IndustryDataHomePageAdapter.OnClickListener() {
            @Override
            public void onClick(boolean isoff, String Type, String ID, String Source, int position) {
                // When no user is stored, isLogin shows a toast and opens login, and the tap is
                // dropped.
                if (!isLogin()) {
                    return;
                }
                // The isoff flag picks between two routing tables keyed by Type; the same Type can
                // lead to a different screen in each, for example "4" opens a topic detail here
                // and the topic list below.
                if (isoff) {
                    switch (Type) {
                        case "1":
                            // ID must be numeric here, because Integer.parseInt throws on anything
                            // else. Any number besides 0, 1 and 2 opens the enterprise database:
                            // ID "7" at position 3 calls
                            // IndustryEnterpriseActivity.actionStart(mContext, Source, "3").
                            switch (Integer.parseInt(ID)) {
                                case 0://表示年报数据
                                    AnnualDataReportTwoActivity.actionStart(mContext);
                                    break;
                                case 1://表示年报库
                                    IndustryTreasuryActivity.actionStart(mContext, Source);
                                    break;
                                case 2://研究院专区
                                    IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext, ID,
                                            BaseRequestConst.BASE_SERVER_H5 + "appH5New/index.html#/researcher_researcherReportList", "研究院专区");
                                    break;
                                default://企业数据库
                                    IndustryEnterpriseActivity.actionStart(mContext, Source, position + "");
                                    break;
                            }
                            break;
                        case "2"://售后服务调查
                            // A null source opens nothing. Every non-null source opens the same
                            // page, BASE_SERVER_H5 + ID, under the after-sales service survey
                            // title.
                            if (Source != null) {
                                switch (Source) {
                                    case "HaoYiGong":
                                        IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext, ID,
                                                BaseRequestConst.BASE_SERVER_H5 + ID, "售后服务调查");
                                        break;
                                    case "DiSanFang"://第三方维修机构
                                        IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext, ID,
                                                BaseRequestConst.BASE_SERVER_H5 + ID, "售后服务调查");
                                        break;
                                    default:
                                        IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext, ID,
                                                BaseRequestConst.BASE_SERVER_H5 + ID, "售后服务调查");
                                        break;
                                }
                            }
                            break;
                        case "3"://表示发问卷
                            // ID is passed along, but the URL is fixed and does not depend on it.
                            IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext, ID,
                                    BaseRequestConst.BASE_SERVER_H5 + "industry/createQuestionnaire.html", "发问卷");
                            break;
                        case "4":
                            // 国家级课题专题
                            IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext, ID,
                                    BaseRequestConst.BASE_SERVER_H5 + "industry/technologyTopicDetail.html?id=" + ID,
                                    "国家级课题专题");

                            break;
                        default:
                            break;
                    }
                } else {
                    switch (Type) {
                        case "-1"://表示联系我们
                            IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext, ID,
                                    BaseRequestConst.BASE_SERVER_H5 + "industry/contact.html", "联系我们");
                            break;
                        case "1":
                            // Started for a result with request code 2, so returning from it
                            // triggers onActivityResult and a reload.
                            IndustryDataLookReportActivity.actionStartActivityForResult(IndustryDataHomepageActivity.this, null,
                                    2);
                            break;
                        case "2":
                            // Started without a result, so coming back from the survey list does
                            // not reload this page.
                            IndustryDataHomePageSurveyActivity.actionStart(mContext);
                            break;
                        case "4":// 国家级课题专题
                            IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext, ID,
                                    BaseRequestConst.BASE_SERVER_H5 + "industry/technologyTopicList.html",
                                    "国家级课题专题");
                            break;
                        default:
                            break;

                    }
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code is; because isloadeddetail is already set,
        // the page keeps showing its current state until new data arrives.
        loadData();
    }

    private boolean isLogin() {
        // A null stored user info is treated as not logged in.
        if (UserPreferences.getUserInfo() == null) {
            mToast.showMessage("请先登录再进行浏览", 1000);
            ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 加载首页数据
     */
    private void loadData() {
        if (!isloadeddetail) {
            industry_homepage_msv_load.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetail = true;
        }
        // If the response or its data is null, nothing is changed, so on a first load the loading
        // state stays showing.
        IndustryRequestApi.getNationReportHomePage_v35(new BaseRequestApi.ResponseMoldel<IndustryDataHomePageModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(IndustryDataHomePageModel response) {
                if (response != null) {
                    if (response.getData() != null) {
                        loadData2(response);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                industry_homepage_msv_load.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        });
    }


    /**
     * 加载类型为4的条目列表，填入首页数据后显示
     */
    private void loadData2(final IndustryDataHomePageModel industryDataHomePageModel) {
        // The second request only runs after the first returns data, and it changes the home model
        // that was passed in.
        IndustryRequestApi.getNationReportHomePage_v713(new BaseRequestApi.ResponseMoldel<IndustryDataHomePageModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(IndustryDataHomePageModel response) {
                // Content is shown as soon as this call succeeds; if the response or its list is
                // null, the sections are not rebuilt and the previous list stays.
                industry_homepage_msv_load.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                if (response != null) {
                    if (response.getList() != null) {
                        // Every section of type "4" gets the same list object; comparing with
                        // "4".equals avoids an exception when a section's type is null.
                        for (int i = 0; i < industryDataHomePageModel.getData().size(); i++) {
                            if ("4".equals(industryDataHomePageModel.getData().get(i).getType())) {
                                industryDataHomePageModel.getData().get(i).setList(response.getList());
                            }
                        }
                        setDataView(industryDataHomePageModel);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // An error here shows the error view even though the first request succeeded;
                // retry then repeats both requests.
                industry_homepage_msv_load.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        });
    }

}
