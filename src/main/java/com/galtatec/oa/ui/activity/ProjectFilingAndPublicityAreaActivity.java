/*
 * Shows every filed project as a paged, filterable list under a header of four counter tiles, and
 * lets the user raise or cancel an objection on a row. A shared set of filter strings drives the
 * requests: picking an option in one of six drop-down windows updates one filter, then reloads the
 * list through PullRefreshAndLoadMoreHelper, the tile counters and the option lists of the other
 * drop-downs. The drop-down windows are built lazily inside the callbacks that fetch their
 * options, so a filter button does nothing until its options have arrived. testShowingWindow and
 * closeWindow keep at most one window open, and EventBus codes plus an activity result trigger the
 * same full reload from elsewhere.
 */
package com.galtatec.oa.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.R;
import com.galtatec.oa.dialog.FilingLinePopWindow;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.module.FridgeListModule;
import com.galtatec.oa.module.FridgeResultListModule;
import com.galtatec.oa.module.HomeProjectListModule;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.ProjectFilingChildModule;
import com.galtatec.oa.module.StatusListModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConst;
import com.galtatec.oa.net.OARequestConstFridge;
import com.galtatec.oa.ui.adapter.ProjectFilingChildAdapter;
import com.torsarex.app.component.extensionFun.TextFunKt;
import com.torsarex.app.component.pop1.FridgePopWinItemModule;
import com.torsarex.app.component.pop1.FridgePopWindow;
import com.torsarex.app.component.pop1.LikeTopUpDownDataBean;
import com.torsarex.app.component.pop1.ParameterPop1Bean;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目备案公示区
 */

public class ProjectFilingAndPublicityAreaActivity extends BaseActivity implements OnClickCallBackListener {
    private NestedScrollView scroll_view;
    private MultiStateView msv_result_load_view;
    private TextView tv_filing_warn_num;
    private TextView tv_filing_attention_num;
    private TextView tv_filing_objection_num;
    private TextView tv_filing_objection_num2;
    private RelativeLayout tl_filing_warn;
    private RelativeLayout rl_filing_attention;
    private RelativeLayout rl_filing_objection;
    private RelativeLayout rl_filing_objection2;
    private SwipeRefreshLayout srl_home_refresh;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    /**
     * Backs the adapter built in setRecycleView; loadData replaces this reference with each page's
     * list and clears it in place when the server sends no list.
     */
    private List<ProjectFilingChild2Module> mList = new ArrayList<>();
    private PullRefreshAndLoadMoreHelper mHelper;
    private ProjectFilingChildAdapter projectFilingChildAdapter;

    private TextView tv_product_line, tv_province_name, tv_status_name;
    private LinearLayout ll_income_type;
    private TextView tv_contract_accept;
    private TextView tv_income_type;
    private TextView tv_external_partner;

    private ImageView iv_income_type;
    private ImageView iv_contract_accept;
    private ImageView iv_product_line, iv_province_img, iv_status_img;
    private ImageView iv_external_partner;

    private AppBarLayout appbar_home_layout;
    private LinearLayout ll_float_bg;
    private LinearLayout ll_contract_accept, ll_product_line;
    private LinearLayout ll_external_partner;
    private LinearLayout ll_province_list;
    private LinearLayout ll_status_list;
    private TextView tv_tips_chat, tv_tips_chat2, tv_tips_chat_bottom;
    private LinearLayout ll_tips_chat;


    private TextView tv_un_read_num1;
    private TextView tv_un_read_num2;
    private TextView tv_un_read_num3;
    private TextView tv_un_read_num4;


    /**
     * Filter state shared by every request in this class, where an empty string means the filter
     * is off. loadData sends all eight, the option-list requests send all but their own, and
     * initData puts all eight back to empty.
     */
    private String projectStatus = "";//项目状态码
    private String dateCode = "";//时间码
    private String leaderDepId = "";//部门id
    private String isContractReceive = "";//是否收到合同
    private String isExternalPartner = "";//是否外部合伙人
    private String income = "";//收入类型
    /**
     * endDate and startDate are filled only by the custom-range branch of the time window, which
     * also clears dateCode; picking a preset does the reverse, so one of the two ways to filter by
     * time is always empty.
     */
    private String endDate = "";//结束时间 自定义
    private String startDate = "";// 开始时间 自定义


    /**
     * All six windows stay null until the request that fetches their options succeeds in
     * getStatusList or one of its helpers; each filter button's click handler skips its window
     * while it is null.
     */
    private FilingLinePopWindow timeListWindow;//时间
    private FridgePopWindow statusListWindow;  //项目状态
    private FridgePopWindow depListWindow;  //部门
    private FilingLinePopWindow contractListWindow;//是否收到合同
    private FilingLinePopWindow partnerListWindow;//外部合伙人
    private FilingLinePopWindow incomeListWindow;//收入类型


    /**
     * listStatus and listDpe each hold an interest list and an other list for the two windows that
     * support like, top and move; the project-status and department buttons return early while
     * their list is null.
     */
    private FridgeResultListModule listStatus;  //项目状态列表
    private List<FridgePopWinItemModule> listTime = new ArrayList<>(); //时间列表
    private FridgeResultListModule listDpe;  //部门列表
    private List<FridgePopWinItemModule> listAccept = new ArrayList<>(); //是否收到合同列表
    private List<FridgePopWinItemModule> listPartner = new ArrayList<>(); //外部合伙人列表
    private List<FridgePopWinItemModule> listIncome = new ArrayList<>(); //收入类型列表


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_project_filing_and_publicity_area;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * The call order matters: findViewId binds the views that setRecycleView and initRefreshView
     * use, and setRecycleView creates mHelper, which the refresh listener and every filter
     * listener call. getStatusList starts the requests that create the pop windows, and
     * initPopWindow only attaches click handlers, which look the windows up when clicked.
     */
    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "项目备案公示区", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // The title-bar back arrow first closes an open filter window and only finishes the
        // activity when closeWindow reports that none was showing, the same rule onKeyDown applies
        // to the hardware back key.
        mTitleBarView.mBtnBack.setOnClickListener(v -> {
            if (!closeWindow()) {
                finish();
            }
        });
        findViewId();
        setRecycleView();
        initRefreshView();
        queryProjectCount();
        getStatusList();
        initPopWindow();
        RequestHelp.saveProjectViewType(2);
    }


    /**
     * Wires the result list: the adapter, the paging helper with its pull view, load-more view,
     * empty footer and first-load state view, then starts page 1 and fetches the header counters.
     */
    private void setRecycleView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        // The default layout params are overridden so that each row is MATCH_PARENT wide and
        // WRAP_CONTENT high, rather than relying on the stock defaults.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {

            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };

        rlv_result_list_view.setLayoutManager(linearLayoutManager);
        // Passing this activity as the OnClickCallBackListener routes row button taps to
        // OnClickButton, where type 1 opens the raise-objection or cancel-objection dialog.
        projectFilingChildAdapter = new ProjectFilingChildAdapter(mContext, mList, "2", this);
        rlv_result_list_view.setAdapter(projectFilingChildAdapter);
        // The helper owns the paging and asks for each page through loadListData, which goes to
        // loadData with the page number, so page size and page counting live in the helper and in
        // the server response.
        mHelper = new PullRefreshAndLoadMoreHelper<Object>(mContext, rlv_result_list_view, projectFilingChildAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int p) {
                loadData(p);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Always answers false to the helper; the refresh path shown in this class goes
                // through srl_home_refresh's listener instead.
                return false;
            }
        });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        // The empty-state footer is inflated with no parent, so its root layout params come from
        // the helper that adds it, not from the XML parent.
        mHelper.addFooter(inflate);
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        // Loading page 1 here triggers the first loadData call, so every filter field must already
        // hold its initial empty value when this runs.
        mHelper.loadingStart(1);
        queryProjectStatusCountList();
    }

    /**
     * Binds every view through $ and attaches the static click handlers; it has to run before any
     * method that writes to these fields, since they are all null until then.
     */
    private void findViewId() {
        appbar_home_layout = (AppBarLayout) $(R.id.appbar_home_layout);
        scroll_view = $(R.id.scroll_view);
        tv_filing_warn_num = $(R.id.tv_filing_warn_num);
        tv_filing_attention_num = $(R.id.tv_filing_attention_num);
        tv_filing_objection_num = $(R.id.tv_filing_objection_num);
        tv_filing_objection_num2 = $(R.id.tv_filing_objection_num2);
        tl_filing_warn = $(R.id.tl_filing_warn);
        rl_filing_attention = $(R.id.rl_filing_attention);
        rl_filing_objection = $(R.id.rl_filing_objection);
        rl_filing_objection2 = $(R.id.rl_filing_objection2);
        srl_home_refresh = $(R.id.srl_home_refresh);
        msv_result_load_view = $(R.id.msv_result_load_view);
        pfl_result_ptr_view = $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = $(R.id.rlv_result_list_view);
        // Opens the project search screen with two integer arguments whose meaning is set by
        // OAHelp.
        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OAHelp.ProjectSearchActivity(ProjectFilingAndPublicityAreaActivity.this, 2, 1);
            }
        });

        tv_product_line = $(R.id.tv_product_line);
        tv_province_name = $(R.id.tv_province_name);
        tv_status_name = $(R.id.tv_status_name);
        ll_income_type = $(R.id.ll_income_type);
        tv_contract_accept = $(R.id.tv_contract_accept);
        tv_income_type = $(R.id.tv_income_type);
        iv_income_type = $(R.id.iv_income_type);
        iv_contract_accept = $(R.id.iv_contract_accept);
        iv_product_line = $(R.id.iv_product_line);
        iv_province_img = $(R.id.iv_province_img);
        iv_status_img = $(R.id.iv_status_img);
        ll_float_bg = $(R.id.ll_float_bg);

        ll_contract_accept = $(R.id.ll_contract_accept);
        ll_product_line = $(R.id.ll_product_line);
        ll_province_list = $(R.id.ll_province_list);
        ll_status_list = $(R.id.ll_status_list);

        tv_un_read_num1 = $(R.id.tv_un_read_num1);
        tv_un_read_num2 = $(R.id.tv_un_read_num2);
        tv_un_read_num3 = $(R.id.tv_un_read_num3);
        tv_un_read_num4 = $(R.id.tv_un_read_num4);

        ll_external_partner = $(R.id.ll_external_partner);
        tv_external_partner = $(R.id.tv_external_partner);
        iv_external_partner = $(R.id.iv_external_partner);

        // filingTopView binds tv_tips_chat here, before initViewsAndEvents calls
        // queryProjectCount, whose callback writes into that view.
        filingTopView();

        // Each of the first three tiles opens the same warning or attention screen, passing a code
        // pair and the screen title to OAHelp.
        tl_filing_warn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OAHelp.startFilingWranAndAttetionActivity("1000",
                        "4", "通知我关注的项目");
            }
        });
        rl_filing_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OAHelp.startFilingWranAndAttetionActivity("1001",
                        "3", "备案过期预警区");
            }
        });
        rl_filing_objection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OAHelp.startFilingWranAndAttetionActivity("1002",
                        "11", "提出异议区");
            }
        });
        // The fourth tile opens a different screen through startStrategicConferenceActivity, not
        // the shared warning screen.
        rl_filing_objection2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OAHelp.startStrategicConferenceActivity(1);
            }
        });

        // Shows an information dialog about this list with a single "知道了" button that only
        // dismisses it.
        $(R.id.iv_share2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog text is HTML: the &nbsp; run indents the first line, and the font tag
                // colors the note.
                CommonAlertDialog.showDialogScr2(mContext, true,
                        "项目备案公示区",
                        "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;此为展示集团所有备案的项目, 你可以通过查询、搜索、筛选各项目, 最大限度公开、透明项目信息, 避免误会。",
                        "<font color=#FA6400>注：已结项的项目也会展示在列表中。</font>",
                        "", "left", "", "知道了", false, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        });

            }
        });
    }


    /**
     * Fetches one page with all eight filters; the helper calls it with the page number, and
     * success or failure is reported back through loadingSuccess or loadingFail.
     */
    private void loadData(int p) {
        OARequestApi.queryProjectPageList(p, isExternalPartner, isContractReceive, projectStatus, leaderDepId, dateCode, startDate, endDate, income, new BaseRequestApi.ResponseMoldel<ProjectFilingChildModule>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(ProjectFilingChildModule module) {
                // Stops the swipe-refresh spinner that onRefresh may have started; the null check
                // covers a response that arrives before the view is bound.
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
                // scroll_view is shown when the response is null or reports a total of 0 and
                // hidden otherwise, so it works as the empty-state view above the list.
                if (module != null && module.getTotal() > 0) {
                    scroll_view.setVisibility(View.GONE);
                } else {
                    scroll_view.setVisibility(View.VISIBLE);
                }
                // A null module skips the helper entirely, so a page that is still loading is not
                // marked as finished in that case.
                if (module != null) {
                    if (module.getList() != null) {
                        // Hands the server's list and page count to the helper, which decides from
                        // the page count whether more pages can load.
                        mList = module.getList();
                        mHelper.loadingSuccess(module.getList(), module.getPages());
                    } else {
                        // When the list field is missing, an empty list with the reported page
                        // count is passed instead, so the helper still finishes the load.
                        mList.clear();
                        mHelper.loadingSuccess(mList, module.getPages());
                    }

                }


            }

            // Lets the helper show its failure state with the server message and stops the swipe
            // spinner, which onSuccess would otherwise have stopped.
            @Override
            public void onFailure(int code, String message) {
                mHelper.loadingFail(message);
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Fires four independent counter requests against the same API method with different endpoint
     * constants; each callback updates its own tile label and unread badge, and failures leave the
     * previous values on screen.
     */
    public void queryProjectStatusCountList() {

        OARequestApi.getFilingsWarnCount(OARequestConst.GET_FILINGS_WARN_COUNT, new BaseRequestApi.ResponseMoldel<HomeProjectListModule.ListBean>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(HomeProjectListModule.ListBean module) {

                // The total is shown in parentheses, for example 12 becomes "(12)". The module is
                // not null-checked, so this callback relies on the API passing a non-null bean.
                tv_filing_warn_num.setText("(" + module.getProjectNum() + ")");
                // Badge sizing by unread count: 150 shows "99+" in a 26dp rounded rectangle, 42
                // shows "42" in a 22dp rectangle, and 5 shows "5" in a 17dp oval; 0 or less hides
                // the badge.
                if (module.getUnReadNum() > 0) {
                    ViewGroup.LayoutParams layoutParams = tv_un_read_num2.getLayoutParams();
                    if (module.getUnReadNum() > 99) {
                        layoutParams.width = ScreenUtil.instance(mContext).dip2px(26);
                        tv_un_read_num2.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                        tv_un_read_num2.setText("99+");
                    } else if (module.getUnReadNum() > 9) {
                        layoutParams.width = ScreenUtil.instance(mContext).dip2px(22);
                        tv_un_read_num2.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                        tv_un_read_num2.setText("" + module.getUnReadNum());
                    } else {
                        layoutParams.width = ScreenUtil.instance(mContext).dip2px(17);
                        tv_un_read_num2.setBackgroundResource(R.drawable.shape_oval_f11f1f_fff);
                        tv_un_read_num2.setText("" + module.getUnReadNum());
                    }
                    // The width changed on the existing LayoutParams object only takes effect once
                    // it is set back, which also requests a new layout.
                    tv_un_read_num2.setLayoutParams(layoutParams);
                    tv_un_read_num2.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the badge's space, so the tile layout does
                    // not shift when the count drops to zero.
                    tv_un_read_num2.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
        // The attention count fills tv_filing_attention_num and drives badge tv_un_read_num1,
        // while the warning count above uses badge tv_un_read_num2; the two badge numbers are not
        // in tile order.
        OARequestApi.getFilingsWarnCount(OARequestConst.GET_FILINGS_ATTENTION_COUNT, new BaseRequestApi.ResponseMoldel<HomeProjectListModule.ListBean>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(HomeProjectListModule.ListBean module) {
                tv_filing_attention_num.setText("(" + module.getProjectNum() + ")");
                if (module.getUnReadNum() > 0) {
                    ViewGroup.LayoutParams layoutParams = tv_un_read_num1.getLayoutParams();
                    if (module.getUnReadNum() > 99) {
                        layoutParams.width = ScreenUtil.instance(mContext).dip2px(26);
                        tv_un_read_num1.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                        tv_un_read_num1.setText("99+");
                    } else if (module.getUnReadNum() > 9) {
                        layoutParams.width = ScreenUtil.instance(mContext).dip2px(22);
                        tv_un_read_num1.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                        tv_un_read_num1.setText("" + module.getUnReadNum());
                    } else {
                        layoutParams.width = ScreenUtil.instance(mContext).dip2px(17);
                        tv_un_read_num1.setBackgroundResource(R.drawable.shape_oval_f11f1f_fff);
                        tv_un_read_num1.setText("" + module.getUnReadNum());
                    }
                    tv_un_read_num1.setLayoutParams(layoutParams);
                    tv_un_read_num1.setVisibility(View.VISIBLE);
                } else {
                    tv_un_read_num1.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
        // The objection count fills tv_filing_objection_num and drives badge tv_un_read_num3,
        // using the same three size steps as the other tiles.
        OARequestApi.getFilingsWarnCount(OARequestConst.GET_FILINGS_OBJECTION_COUNT, new BaseRequestApi.ResponseMoldel<HomeProjectListModule.ListBean>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(HomeProjectListModule.ListBean module) {
                tv_filing_objection_num.setText("(" + module.getProjectNum() + ")");
                if (module.getUnReadNum() > 0) {
                    ViewGroup.LayoutParams layoutParams = tv_un_read_num3.getLayoutParams();
                    if (module.getUnReadNum() > 99) {
                        layoutParams.width = ScreenUtil.instance(mContext).dip2px(26);
                        tv_un_read_num3.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                        tv_un_read_num3.setText("99+");
                    } else if (module.getUnReadNum() > 9) {
                        layoutParams.width = ScreenUtil.instance(mContext).dip2px(22);
                        tv_un_read_num3.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                        tv_un_read_num3.setText("" + module.getUnReadNum());
                    } else {
                        layoutParams.width = ScreenUtil.instance(mContext).dip2px(17);
                        tv_un_read_num3.setBackgroundResource(R.drawable.shape_oval_f11f1f_fff);
                        tv_un_read_num3.setText("" + module.getUnReadNum());
                    }
                    tv_un_read_num3.setLayoutParams(layoutParams);
                    tv_un_read_num3.setVisibility(View.VISIBLE);
                } else {
                    tv_un_read_num3.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
        // The fourth tile only shows its total; its badge is always hidden whatever unread count
        // the server returns.
        OARequestApi.getFilingsWarnCount(OARequestConst.GET_FILINGS_STRATEGY_COUNT, new BaseRequestApi.ResponseMoldel<HomeProjectListModule.ListBean>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(HomeProjectListModule.ListBean module) {
                tv_filing_objection_num2.setText("(" + module.getProjectNum() + ")");
                tv_un_read_num4.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }


    /**
     * Sets the spinner color and the swipe handler, and ties whether swiping is allowed to the app
     * bar's collapse state.
     */
    private void initRefreshView() {
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads the counters, page 1 of the list, every filter window's options
                // and the project totals, the same set as the initial load but without resetting
                // the helper first.
                queryProjectStatusCountList();
                mHelper.loadingStart(1);
                getStatusList();
                queryProjectCount();
            }
        });
        // Swipe refresh is enabled only at offset 0, that is with the app bar fully expanded, so a
        // downward drag on a collapsed bar scrolls it open instead of starting a refresh.
        appbar_home_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    srl_home_refresh.setEnabled(true);
                } else {
                    srl_home_refresh.setEnabled(false);
                }
            }
        });
    }

    /**
     * Fetches the overall totals for the banner; on failure, or with a null module, the banner
     * keeps its previous text.
     */
    public void queryProjectCount() {
        OARequestApi.queryProjectCount(new BaseRequestApi.ResponseMoldel<HomeProjectListModule>() {

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(HomeProjectListModule module) {
                if (module != null) {
                    // Builds spanExt markup with the two numbers in bold 15px; with a total of 120
                    // and 8 this year it reads "共120个项目，今年新增8个". SpanExtTagHandler turns the
                    // custom tag into spans, which Html.fromHtml on its own would not do.
                    String result = "<spanExt>共<spanExt style=\"font-weight:bold;font-size:15px\">" + module.getTotalCount() + "</spanExt>" +
                            "个项目，今年新增<spanExt style=\"font-weight:bold;font-size:15px\">" + module.getYearCount() + "</spanExt>个</spanExt>";
                    tv_tips_chat.setText(Html.fromHtml(result, null, new SpanExtTagHandler(mContext, null)));
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });

    }

    /**
     * Binds the banner views and sets the fixed sort note, and makes the tip row switch to the
     * grouped list screen.
     */
    private void filingTopView() {

        tv_tips_chat = $(R.id.tv_tips_chat);
        tv_tips_chat2 = $(R.id.tv_tips_chat2);
        tv_tips_chat2.setText(Html.fromHtml("<u>点击切换为“分组展示模式”</u>"));
        tv_tips_chat_bottom = $(R.id.tv_tips_chat_bottom);
        ll_tips_chat = $(R.id.ll_tips_chat);

        tv_tips_chat_bottom.setVisibility(View.VISIBLE);
        tv_tips_chat_bottom.setText("所有项目，将按照备案时间倒叙排列，即刚备案的在最前边。");
        // Switching mode finishes this screen, stores 0 in the project-filing-area preference and
        // opens the grouped activity by its router path, so the two list modes replace each other
        // rather than stacking.
        ll_tips_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                CommonPreferencesUtils.setProjectFilingArea(0);
                ARouter.getInstance().build("/OA/ProjectFilingAndPublicityAreaGroupActivity").navigation();
            }
        });
    }


    /**
     * Each of these six helpers toggles one filter button between active (blue bold text and a
     * blue triangle) and idle (dark normal text and a gray triangle). setTopProductTextColor
     * belongs to the project-status button, setTopProvinceTextColor to the time button and
     * setStatusTextColor to the department button.
     */
    private void setTopIncomeTextColor(boolean is) {
        if (is) {
            tv_income_type.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_income_type.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_income_type.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_income_type.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_income_type.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_income_type.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void setTopProductTextColor(boolean is) {
        if (is) {
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_product_line.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_product_line.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void setTopContractAcceptTextColor(boolean is) {
        if (is) {
            tv_contract_accept.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_contract_accept.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_contract_accept.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_contract_accept.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_contract_accept.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_contract_accept.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void setTopExternalPartnerTextColor(boolean is) {
        if (is) {
            tv_external_partner.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_external_partner.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_external_partner.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_external_partner.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_external_partner.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_external_partner.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void setTopProvinceTextColor(boolean is) {
        if (is) {
            tv_province_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_province_img.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_province_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_province_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_province_img.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_province_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Highlights the department button, whose label tv_status_name holds "部门" or the selected
     * department name.
     */
    private void setStatusTextColor(boolean is) {
        if (is) {
            tv_status_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_status_img.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_status_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_status_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_status_img.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_status_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Attaches the six filter buttons. Each opens its window with the current selection, and
     * picking an option stores the code, relabels the button and reloads the list, the counters
     * and the other windows' options.
     */
    private void initPopWindow() {
        ll_income_type.setOnClickListener(v -> {
            // Collapsing the app bar first pins the filter row at the top, so the window opens
            // below it and swipe refresh is off while it is open.
            appbar_home_layout.setExpanded(false);
            // testShowingWindow returns true when this button's own window is already open, which
            // turns the second tap into a close; otherwise it closes whichever other window is
            // open.
            if (testShowingWindow(incomeListWindow)) {
                incomeListWindow.dismiss();
                setTopIncomeTextColor(false);
                return;
            }
            if (incomeListWindow != null) {
                // The data is set again on every open, so the window shows options from the most
                // recent getStatusList4 response and highlights the current income code.
                incomeListWindow.setData(listIncome, income, false, "", "");
                if (!incomeListWindow.isShowing()) {
                    incomeListWindow.showPpw(ll_float_bg);
                    setTopIncomeTextColor(true);
                }
                // The listener is replaced on each open, and it writes to the fields, so it always
                // sees the current filter values when an option is picked.
                incomeListWindow.setCommonClassificationListener((type, code, text, actionName, postion) -> {
                    if ("top".equals(type)) {
                        // A "top" action goes to the server through topBusiness with the income
                        // business code and the clicked position cast to Integer; a non-Integer
                        // position throws ClassCastException here.
                        topBusiness("TOP_PROJECT_RECORD_INCOME_TYPE", code, (Integer) postion);
                    } else if (type.equals("close")) {
                        setTopIncomeTextColor(false);
                    } else {
                        setTopIncomeTextColor(false);
                        // Any other action is an option pick. Labels that contain "全部" or "所有" put
                        // the button back to its default caption, while the code from the window
                        // still goes into income.
                        income = code;
                        //防止点击全部
                        tv_income_type.setText(text.contains("全部") || text.contains("所有") ? "收入类型" : text);

                        if (incomeListWindow != null) {
                            incomeListWindow.dismiss();
                        }
                        setTopIncomeTextColor(false);
                        // The helper is reset before loading page 1 so paging starts over for the
                        // new filter, and the list scrolls to the top so the first new rows are in
                        // view.
                        mHelper.resetView();//重置参数
                        mHelper.loadingStart(1);
                        queryProjectStatusCountList();
                        getStatusList();
                        if (rlv_result_list_view != null) {
                            rlv_result_list_view.scrollToPosition(0);
                        }
                    }
                });
            }
        });

        // Project-status filter. Its window supports like, top, move and reset actions besides
        // picking, so it is fed both interest and other lists from listStatus.
        ll_product_line.setOnClickListener(v -> {
            appbar_home_layout.setExpanded(false);
            if (testShowingWindow(statusListWindow)) {
                statusListWindow.dismiss();
                setTopProductTextColor(false);
                return;
            }
            if (statusListWindow != null) {
                // Returns without showing anything until the status list request has succeeded at
                // least once.
                if (listStatus == null) {
                    return;
                }
                // getCode wraps the current projectStatus together with whether any other filter
                // is active, which the window uses along with the selection.
                statusListWindow.setData(listStatus.getInterestList(), listStatus.getOtherList(), getCode(projectStatus, "项目状态"));

                if (!statusListWindow.isShowing()) {
                    statusListWindow.showPpw(ll_float_bg);
                    setTopProductTextColor(true);
                }
                statusListWindow.setCommonClassificationListener((type, bean, text, actionName, postion) -> {
                    // Like, top, move and reset go to operateButton with the clicked row; only a
                    // plain pick changes projectStatus.
                    if ("top".equals(type) || "move".equals(type) || "like".equals(type) || "not".equals(type)) {
                        operateButton(type, bean, actionName, listStatus, "项目状态");
                    } else {
                        setTopProductTextColor(false);
                        projectStatus = bean.getCode();
                        //防止点击全部
                        tv_product_line.setText(text.contains("全部") || text.contains("所有") ? "项目状态" : text);

                        if (statusListWindow != null) {
                            statusListWindow.dismiss();
                        }
                        setTopProductTextColor(false);
                        mHelper.resetView();//重置参数
                        mHelper.loadingStart(1);
                        queryProjectStatusCountList();
                        getStatusList();
                        if (rlv_result_list_view != null) {
                            rlv_result_list_view.scrollToPosition(0);
                        }
                    }
                }).setOnDismissListener(() -> {
                    setTopProductTextColor(false);
                });
            }
        });

        // Time filter: the window offers preset periods plus a custom start and end range.
        ll_province_list.setOnClickListener(v -> {
            appbar_home_layout.setExpanded(false);
            if (testShowingWindow(timeListWindow)) {
                timeListWindow.dismiss();
                setTopProvinceTextColor(false);
                return;
            }
            if (timeListWindow != null) {
                // Passing true plus the stored range lets the window show the custom range the
                // user picked before.
                timeListWindow.setData(listTime, dateCode, true, startDate, endDate);

                // Also gives the window the current projectStatus, dateCode and range through
                // setNumData, with page 1 as the first argument.
                timeListWindow.setNumData(1, projectStatus, "", "", dateCode, startDate, endDate);

                if (!timeListWindow.isShowing()) {
                    timeListWindow.showPpw(ll_float_bg);
                    setTopProvinceTextColor(true);
                }
                // The listener's five parameters are (type, code, start, end, text), and the
                // branches below read start differently depending on type.
                timeListWindow.setCommonClassificationListener((type, code, start, end, text) -> {
                    if (type.equals("close")) {
                        setTopProvinceTextColor(false);
                        if (timeListWindow != null) {
                            timeListWindow.dismiss();
                        }
                    } else if (type.equals("data1")) {
                        // "data1" is the custom range: dateCode is cleared and the window's start
                        // and end strings become the range, so loadData sends the range and no
                        // preset code.
                        setTopProvinceTextColor(false);
                        dateCode = "";
                        startDate = start;
                        endDate = end;
                        tv_province_name.setText("自定义");
                        if (timeListWindow != null) {
                            timeListWindow.dismiss();
                        }
                        setTopProvinceTextColor(false);

                        mHelper.resetView();//重置参数
                        mHelper.loadingStart(1);
                        //修改时间自定义时间 及时间内容
                        queryProjectStatusCountList();
                        getStatusList();
                        if (rlv_result_list_view != null) {
                            rlv_result_list_view.scrollToPosition(0);
                        }
                    } else {
                        setTopProvinceTextColor(false);
                        // For a preset, dateCode takes the code and the custom range is cleared;
                        // in this branch start carries the option's display text, which becomes
                        // the label unless it contains "全部" or "所有".
                        dateCode = code;
                        startDate = "";
                        endDate = "";

                        //防止点击全部
                        tv_province_name.setText(start.contains("全部") || start.contains("所有") ? "时间" :start);
                        if (timeListWindow != null) {
                            timeListWindow.dismiss();
                        }
                        setTopProvinceTextColor(false);
                        mHelper.resetView();//重置参数
                        mHelper.loadingStart(1);
                        queryProjectStatusCountList();
                        getStatusList();
                        if (rlv_result_list_view != null) {
                            rlv_result_list_view.scrollToPosition(0);
                        }
                    }
                });
            }
        });

        // Contract-received filter; it works like the income filter but has no "top" action, only
        // close or pick.
        ll_contract_accept.setOnClickListener(v -> {
            appbar_home_layout.setExpanded(false);
            if (testShowingWindow(contractListWindow)) {
                contractListWindow.dismiss();
                setTopContractAcceptTextColor(false);
                return;
            }
            if (contractListWindow != null) {
                // This setData overload takes an extra flag that the income window does not use;
                // the meaning of both booleans lives in FilingLinePopWindow.
                contractListWindow.setData(listAccept, isContractReceive, true, false, "", "");
                if (!contractListWindow.isShowing()) {
                    contractListWindow.showPpw(ll_float_bg);
                    setTopContractAcceptTextColor(true);
                }
                contractListWindow.setCommonClassificationListener((type, code, text, actionName, postion) -> {
                    if (type.equals("close")) {
                        setTopContractAcceptTextColor(false);
                    } else {
                        setTopContractAcceptTextColor(false);
                        isContractReceive = code;
                        //防止点击全部
                        tv_contract_accept.setText(text.contains("全部") || text.contains("所有") ? "是否收到合同" : text);
                        if (contractListWindow != null) {
                            contractListWindow.dismiss();
                        }
                        setTopContractAcceptTextColor(false);

                        mHelper.resetView();//重置参数
                        mHelper.loadingStart(1);
                        queryProjectStatusCountList();
                        getStatusList();
                        if (rlv_result_list_view != null) {
                            rlv_result_list_view.scrollToPosition(0);
                        }
                    }
                });
            }
        });

        // Department filter: the same flow as project status, fed from listDpe, with the picked
        // code going into leaderDepId.
        ll_status_list.setOnClickListener(v -> {
            appbar_home_layout.setExpanded(false);
            if (testShowingWindow(depListWindow)) {
                depListWindow.dismiss();
                setStatusTextColor(false);
                return;
            }
            if (depListWindow != null) {
                if (listDpe == null) {
                    return;
                }
                // The department window is fed leaderDepId together with the state of the other
                // filters through getCode.
                depListWindow.setData(listDpe.getInterestList(), listDpe.getOtherList(), getCode(leaderDepId, "部门"));
                if (!depListWindow.isShowing()) {
                    depListWindow.showPpw(ll_float_bg);
                    setStatusTextColor(true);
                }
                depListWindow.setCommonClassificationListener((type, code, text, actionName, postion) -> {
                    if ("top".equals(type) || "move".equals(type) || "like".equals(type) || "not".equals(type)) {
                        operateButton(type, code, actionName, listDpe, "部门");
                    } else {
                        setStatusTextColor(false);
                        // The window hands back a ParameterPop1Bean here, so the department id is
                        // read from it rather than passed as a string.
                        leaderDepId = code.getCode();
                        //防止点击全部
                        tv_status_name.setText(text.contains("全部") || text.contains("所有") ? "部门" : text);
                        if (depListWindow != null) {
                            depListWindow.dismiss();
                        }
                        setStatusTextColor(false);
                        mHelper.resetView();//重置参数
                        mHelper.loadingStart(1);
                        queryProjectStatusCountList();
                        getStatusList();
                        if (rlv_result_list_view != null) {
                            rlv_result_list_view.scrollToPosition(0);
                        }
                    }
                }).setOnDismissListener(() -> {
                    setStatusTextColor(false);
                });
            }
        });

        // External-partner filter, with the same close-or-pick flow as the contract filter.
        ll_external_partner.setOnClickListener(v -> {
            appbar_home_layout.setExpanded(false);
            if (testShowingWindow(partnerListWindow)) {
                partnerListWindow.dismiss();
                setTopExternalPartnerTextColor(false);
                return;
            }
            if (partnerListWindow != null) {
                partnerListWindow.setData(listPartner, isExternalPartner, true, false, "", "");
                if (!partnerListWindow.isShowing()) {
                    partnerListWindow.showPpw(ll_float_bg);
                    setTopExternalPartnerTextColor(true);
                }
                partnerListWindow.setCommonClassificationListener((type, code, text, actionName, postion) -> {
                    if (type.equals("close")) {
                        setTopExternalPartnerTextColor(false);
                    } else {
                        setTopExternalPartnerTextColor(false);
                        isExternalPartner = code;
                        //防止点击全部
                        tv_external_partner.setText(text.contains("全部") || text.contains("所有") ? "“外部合伙人”类" : text);
                        if (partnerListWindow != null) {
                            partnerListWindow.dismiss();
                        }
                        setTopExternalPartnerTextColor(false);

                        mHelper.resetView();//重置参数
                        mHelper.loadingStart(1);
                        queryProjectStatusCountList();
                        getStatusList();
                        if (rlv_result_list_view != null) {
                            rlv_result_list_view.scrollToPosition(0);
                        }
                    }
                });
            }
        });


    }


    /**
     * Packs a selected code for a FridgePopWindow and sets "not" to true only when at least one
     * filter other than the window's own is non-empty; zero is always false.
     */
    private ParameterPop1Bean getCode(String code, String type) {
        ParameterPop1Bean bean = new ParameterPop1Bean();
        bean.setCode(code);
        bean.setZero(false);
        // For example, with only income set to a value, opening the department window gives not =
        // true, while with all filters empty it gives false. Types other than the two names leave
        // not at its default.
        if ("部门".equals(type)) {
            if (!TextFunKt.isNotEmpty(projectStatus) && !TextFunKt.isNotEmpty(dateCode) && !TextFunKt.isNotEmpty(isContractReceive)
                    && !TextFunKt.isNotEmpty(isExternalPartner) && !TextFunKt.isNotEmpty(income) &&
                    !TextFunKt.isNotEmpty(endDate) && !TextFunKt.isNotEmpty(startDate)) {
                bean.setNot(false);
            } else {
                bean.setNot(true);
            }
        } else if ("项目状态".equals(type)) {
            if (!TextFunKt.isNotEmpty(leaderDepId) && !TextFunKt.isNotEmpty(dateCode) && !TextFunKt.isNotEmpty(isContractReceive)
                    && !TextFunKt.isNotEmpty(isExternalPartner) && !TextFunKt.isNotEmpty(income) &&
                    !TextFunKt.isNotEmpty(endDate) && !TextFunKt.isNotEmpty(startDate)) {
                bean.setNot(false);
            } else {
                bean.setNot(true);
            }
        }
        return bean;
    }

    /**
     * 点赞置顶操作
     *
     * @param type         置顶点赞操作
     * @param bean         需要置顶 的行
     * @param actionName   操作动作
     * @param listObject   置顶点赞 所依据的 列表
     * @param bottonMethod 所属筛选类别（项目状态/部门）
     */
    private void operateButton(String type, ParameterPop1Bean bean, String actionName, FridgeResultListModule listObject, String bottonMethod) {
        // A reset never reaches the server: initData clears every filter locally and reloads.
        if ("not".equals(type)) { //重置操作
            initData(bottonMethod);
            return;
        }

        // The request bean carries the full interest and other lists, plus the code, action and
        // item of the clicked row; if no row matches, code stays "" and the item stays null.
        LikeTopUpDownDataBean bean1 = new LikeTopUpDownDataBean("", "", null, new ArrayList<>(), new ArrayList<>());
        List<FridgePopWinItemModule> likeList = listObject.getInterestList();
        List<FridgePopWinItemModule> notList = listObject.getOtherList();
        // The interest list is copied whole into myInterests; a row matches when its code, read
        // with the bean's zero flag, equals the clicked code.
        for (FridgePopWinItemModule bean2 : likeList) { //点赞
            bean1.getMyInterests().add(bean2.getItem());
            // getCode always sets zero to false, so rows are matched by the same code form that
            // the windows return.
            if (bean.getCode().equals(bean2.getCode(bean.isZero()))) {
                bean1.setCode(bean2.getItem().getClassifyCode());
                bean1.setAction(actionName);
                bean1.setDataItem(bean2.getItem());
            }
        }
        for (FridgePopWinItemModule bean2 : notList) { //其他
            bean1.getOthers().add(bean2.getItem());
            if (bean.getCode().equals(bean2.getCode(bean.isZero()))) {
                bean1.setCode(bean2.getItem().getClassifyCode());
                bean1.setAction(actionName);
                bean1.setDataItem(bean2.getItem());
            }
        }
        //调用点赞、置顶、移动接口存值，成功后刷新列表
        switch (type) {
            case "like":    //点赞
                likeTopMoveClassification(OARequestConstFridge.OA_INTEREST_CLASSIFICATION, bean1, bottonMethod);
                break;
            case "top":     //置顶
                likeTopMoveClassification(OARequestConstFridge.OA_TOP_CLASSIFICATION, bean1, bottonMethod);
                break;
            case "move":    //移动
                likeTopMoveClassification(OARequestConstFridge.OA_MOVE_CLASSIFICATION, bean1, bottonMethod);
                break;
        }
    }

    /**
     * 恢复初始化,还有列表的刷新
     *
     * @param bottonMethod
     */
    private void initData(String bottonMethod) {
        // Restores every filter button to its idle style and default caption.
        setTopIncomeTextColor(false);
        setTopProductTextColor(false);
        setTopContractAcceptTextColor(false);
        setTopExternalPartnerTextColor(false);
        setTopProvinceTextColor(false);
        setStatusTextColor(false);

        //重置 名称内容
        tv_product_line.setText("项目状态");
        tv_province_name.setText("时间");
        tv_status_name.setText("部门");
        tv_contract_accept.setText("是否收到合同");
        tv_external_partner.setText("“外部合伙人”类");
        tv_income_type.setText("收入类型");

        // The button whose window sent the reset is then highlighted again, since its window stays
        // open after a reset.
        switch (bottonMethod) {
            case "部门":
                setStatusTextColor(true);
                break;
            case "项目状态":
                setTopProductTextColor(true);
                break;
        }
        // Every filter, the custom range included, goes back to empty, so the reload below is
        // unfiltered.
        projectStatus = "";
        dateCode = "";
        leaderDepId = "";
        isExternalPartner = "";
        isContractReceive = "";
        income = "";
        endDate = "";
        startDate = "";
        // Reloads page 1 and all window options; the header counters and banner totals are not
        // requested here.
        mHelper.resetView();
        mHelper.loadingStart(1);
        getStatusList();
        if (rlv_result_list_view != null) {
            rlv_result_list_view.scrollToPosition(0);
        }
    }

    /**
     * 点赞，置顶，移动
     *
     * @param classification
     * @param bean1
     * @param bottonMethod
     */
    private void likeTopMoveClassification(String classification, LikeTopUpDownDataBean bean1, String bottonMethod) {
        // Sends a like, top or move change to the given endpoint; on success only the list for the
        // window that sent it is fetched again.
        OARequestApi.interestClassification(classification, bean1, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(String result) {
                // Fetching again while the window is open pushes fresh data into it, so the new
                // order shows at once.
                if (bottonMethod.equals("项目状态")) {
                    queryProjectTitleStatusCountFridgeList(bottonMethod);
                } else if (bottonMethod.equals("部门")) {
                    queryProjectTitleDepCountFridgeList(bottonMethod);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed change shows a short toast and leaves the window as it was.
                mToast.showMessage("操作失败", 1000);
            }
        });
    }


    /**
     * 置顶操作，成功后刷新对应列表   --不用了-------
     * @param businessCode
     * @param bizCode
     * @param sortBy
     */
    @Deprecated
    private void topBusiness(String businessCode, String bizCode, int sortBy) {
        // Sends a top request for one business code and position. On success it refreshes by
        // business code; the income case calls getStatusList4, which pushes new data into the
        // income window when it is open.
        OARequestApi.topBusiness(businessCode, bizCode, sortBy, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(String result) {
                switch (businessCode) {
                    case "TOP_PROJECT_RECORD_STATUS":   //项目状态
                        getStatusList1();
                        break;
                    case "TOP_PROJECT_RECORD_DEP":      //部门
                        getStatusList3();
                        break;
                    case "TOP_PROJECT_RECORD_INCOME_TYPE":      //收入类型
                        getStatusList4();
                        break;
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * Starts the six option-list requests at once: project status, time, department, contract,
     * partner and income. They finish in any order, and each success stores its list and creates
     * or refreshes its window on its own.
     */
    public void getStatusList() {
        //项目状态列表
        queryProjectTitleStatusCountFridgeList("项目状态");
        // The time options are requested with every filter except the time ones, so their counts
        // reflect the other active filters.
        OARequestApi.getStatusList2(projectStatus, leaderDepId, income, isContractReceive, isExternalPartner,
                new BaseRequestApi.ResponseMoldel<StatusListModule>() {
                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onSuccess(StatusListModule module) {
                        // An empty or missing result keeps the previous listTime and the previous
                        // window.
                        if (module != null && module.getResult() != null && module.getResult().size() > 0) {
                            listTime = module.getResult();
                            if (timeListWindow == null) {
                                timeListWindow = new FilingLinePopWindow(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });
        queryProjectTitleDepCountFridgeList("部门");
        // Contract options leave out isContractReceive, and the partner request below leaves out
        // isExternalPartner, following the same own-filter rule.
        OARequestApi.getStatusList5(projectStatus, dateCode, startDate, endDate, leaderDepId, income, isExternalPartner,
                new BaseRequestApi.ResponseMoldel<StatusListModule>() {
                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onSuccess(StatusListModule module) {
                        if (module != null && module.getResult() != null && module.getResult().size() > 0) {
                            listAccept = module.getResult();
                            if (contractListWindow == null) {
                                contractListWindow = new FilingLinePopWindow(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });
        OARequestApi.getStatusList6(projectStatus, dateCode, startDate, endDate, leaderDepId, income, isContractReceive,
                new BaseRequestApi.ResponseMoldel<StatusListModule>() {
                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onSuccess(StatusListModule module) {
                        if (module != null && module.getResult() != null && module.getResult().size() > 0) {
                            listPartner = module.getResult();
                            if (partnerListWindow == null) {
                                partnerListWindow = new FilingLinePopWindow(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });

        //收入类型
        getStatusList4();
    }

    /**
     * 重置操作,列表刷新此接口    --不用了-------
     */
    @Deprecated
    private void getStatusList1() {
        // Sends the status list request with the filters other than projectStatus; its callbacks
        // do not touch any field or view.
        OARequestApi.getStatusList(dateCode, leaderDepId, startDate, endDate, income, isContractReceive, isExternalPartner, new BaseRequestApi.ResponseMoldel<StatusListModule>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(StatusListModule module) {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * 重置操作,列表刷新此接口 --不用了------
     */
    @Deprecated

    private void getStatusList3() {
        // Sends the department list request with the filters other than leaderDepId; its callbacks
        // do not touch any field or view.
        OARequestApi.getStatusList3(projectStatus, dateCode, startDate, endDate, income, isContractReceive, isExternalPartner, new BaseRequestApi.ResponseMoldel<StatusListModule>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(StatusListModule module) {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * 重置操作,列表刷新此接口
     */
    private void queryProjectTitleStatusCountFridgeList(String title) {
        // Fetches the project-status options with every filter except projectStatus; title goes
        // through to getCode when an open window is refreshed.
        OARequestApi.queryProjectTitleStatusCountFridgeList(dateCode, leaderDepId, startDate, endDate, income, isContractReceive, isExternalPartner,
                new BaseRequestApi.ResponseMoldel<FridgeListModule>() {
                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onSuccess(FridgeListModule module) {
                        Log.i(">>>>>>", "onSuccess: " + module);
                        if (module != null && module.getResult() != null) {
                            // A non-null result replaces listStatus even if its lists are empty,
                            // unlike the time, contract, partner and income requests, which
                            // require a non-empty list.
                            listStatus = module.getResult();
                            //能刷新出来,就是popwindow 显示出来,重新刷新
                            if (statusListWindow != null && statusListWindow.isShowing()) {
                                statusListWindow.setData(listStatus.getInterestList(), listStatus.getOtherList(), getCode(projectStatus, title));
                            } else {
                                statusListWindow = new FridgePopWindow(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });
    }


    /**
     * 重置操作,列表刷新此接口
     */
    private void queryProjectTitleDepCountFridgeList(String title) {
        // The department options are fetched with every filter except leaderDepId, and the window
        // is refreshed in place or rebuilt under the same rule as the project-status window.
        OARequestApi.queryProjectTitleDepCountFridgeList(projectStatus, dateCode, startDate, endDate, income, isContractReceive, isExternalPartner,
                new BaseRequestApi.ResponseMoldel<FridgeListModule>() {
                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onSuccess(FridgeListModule module) {
                        Log.i(">>>>>>", "onSuccess: " + module);
                        if (module != null && module.getResult() != null) {
                            listDpe = module.getResult();
                            //能刷新出来,就是popwindow 显示出来,重新刷新
                            if (depListWindow != null && depListWindow.isShowing()) {
                                depListWindow.setData(listDpe.getInterestList(), listDpe.getOtherList(), getCode(leaderDepId, title));
                            } else {
                                depListWindow = new FridgePopWindow(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });
    }

    /**
     * 重置操作,列表刷新此接口
     */
    private void getStatusList4() {

        // Income options are fetched with every filter except income; this window is built with
        // the two-argument constructor, unlike the other FilingLinePopWindow instances.
        OARequestApi.getStatusList4(projectStatus, dateCode, startDate, endDate, leaderDepId, isContractReceive, isExternalPartner,
                new BaseRequestApi.ResponseMoldel<StatusListModule>() {
                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onSuccess(StatusListModule module) {
                        if (module != null && module.getResult() != null && module.getResult().size() > 0) {
                            listIncome = module.getResult();
                            //能刷新出来,就是popwindow 显示出来,重新刷新
                            if (incomeListWindow != null && incomeListWindow.isShowing()) {
                                incomeListWindow.setData(listIncome, income, false, "", "");
                            } else {
                                incomeListWindow = new FilingLinePopWindow(mContext, true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });

    }


    /**
     * Row button callback from the adapter: type 1 with isStart true offers to raise an objection,
     * and with isStart false offers to cancel one. Other types are ignored.
     */
    @Override
    public void OnClickButton(int type, String id, int dataId, String dataName, boolean isStart, Object extra) {
        if (type == 1) {
            if (isStart) {
                CommonAlertDialog.showDialogScr2(mContext, true,
                        "友情提示",
                        "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;对项目提出异议，必须写明理由，且系统会给项目备案人、备案人部门主任、商务部主任和陈总发送短信通知。",
                        "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;同时，该条项目备案将会标红且在“备案公示区”置顶展示，直到你取消异议。",
                        "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;确定“提出异议”吗？",
                        "left", "取消", "确定", false, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The objection screen opens only when the dialog reports
                                // BUTTON_NEGATIVE; any other button just dismisses.
                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    // Started with request code 1234, which onActivityResult
                                    // matches to reload everything after the objection screen
                                    // returns RESULT_OK.
                                    OAHelp.startRaiseObjectionsActivity(ProjectFilingAndPublicityAreaActivity.this, id, 1234);
                                }
                                dialog.dismiss();
                            }
                        });
            } else {
                CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "确定要取消异议吗？",
                        "center", "取消", "确定", false, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    // The cancel callback reports type 1 with a message to toast,
                                    // or type 2 once the cancel has gone through, which triggers
                                    // the reload below.
                                    RequestHelp.cancelObjection(ProjectFilingAndPublicityAreaActivity.this, id, "", new OnClickCallBackListener() {
                                        @Override
                                        public void OnClickButton(int type, String id, int dataId, String dataName, boolean isStart, Object extra) {
                                            if (type == 1) {
                                                mToast.showMessage(dataName, 1000);
                                            } else if (type == 2) {
                                                mHelper.loadingStart(1);
                                                queryProjectStatusCountList();
                                                getStatusList();
                                                // Posts event code 1261, which onEventComming in
                                                // this class also handles with a full reload, so
                                                // other screens listening for it can refresh too.
                                                EventBus.getDefault().post(new EventCenter<>(1261));
                                                if (rlv_result_list_view != null) {
                                                    rlv_result_list_view.scrollToPosition(0);
                                                }
                                            }
                                        }
                                    });
                                }
                                dialog.dismiss();
                            }
                        });
            }
        }

    }

    /**
     * The back key first closes an open filter window and consumes the event; only with no window
     * showing does the activity handle back as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (closeWindow()) {
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true only when the given window exists and is already open, leaving it for the
     * caller to close. Otherwise it closes any other open window and resets that button's style,
     * then returns false. A null argument skips no window.
     */
    private boolean testShowingWindow(PopupWindow popWindow) {
        if (popWindow != null && popWindow.isShowing()) {
            return true;
        }
        if (statusListWindow != null && statusListWindow != popWindow) {
            if (statusListWindow.isShowing()) {
                statusListWindow.dismiss();
                setTopProductTextColor(false);
            }
        }
        if (timeListWindow != null && timeListWindow != popWindow) {
            if (timeListWindow.isShowing()) {
                timeListWindow.dismiss();
                setTopProvinceTextColor(false);
            }
        }
        if (depListWindow != null && depListWindow != popWindow) {
            if (depListWindow.isShowing()) {
                depListWindow.dismiss();
                setStatusTextColor(false);
            }
        }
        if (contractListWindow != null && contractListWindow != popWindow) {
            if (contractListWindow.isShowing()) {
                contractListWindow.dismiss();
                setTopContractAcceptTextColor(false);
            }
        }
        if (partnerListWindow != null && partnerListWindow != popWindow) {
            if (partnerListWindow.isShowing()) {
                partnerListWindow.dismiss();
                setTopExternalPartnerTextColor(false);
            }
        }
        if (incomeListWindow != null && incomeListWindow != popWindow) {
            if (incomeListWindow.isShowing()) {
                incomeListWindow.dismiss();
                setTopIncomeTextColor(false);
            }
        }
        return false;
    }

    /**
     * Closes the first open window in a fixed order, status, time, department, contract, partner
     * and income, and returns true; it returns false when none is open.
     */
    private boolean closeWindow() {
        if (statusListWindow != null) {
            if (statusListWindow.isShowing()) {
                statusListWindow.dismiss();
                setTopProductTextColor(false);
                return true;

            }
        }
        if (timeListWindow != null) {
            if (timeListWindow.isShowing()) {
                timeListWindow.dismiss();
                setTopProvinceTextColor(false);
                return true;
            }
        }
        if (depListWindow != null) {
            if (depListWindow.isShowing()) {
                depListWindow.dismiss();
                setStatusTextColor(false);
                return true;
            }
        }
        if (contractListWindow != null) {
            if (contractListWindow.isShowing()) {
                contractListWindow.dismiss();
                setTopContractAcceptTextColor(false);
                return true;
            }
        }
        if (partnerListWindow != null) {
            if (partnerListWindow.isShowing()) {
                partnerListWindow.dismiss();
                setTopExternalPartnerTextColor(false);
                return true;
            }
        }

        if (incomeListWindow != null) {
            if (incomeListWindow.isShowing()) {
                incomeListWindow.dismiss();
                setTopIncomeTextColor(false);
                return true;
            }
        }
        return false;
    }

    /**
     * Only RESULT_OK counts; request code 1234 comes from the raise-objection screen and triggers
     * the same reload as a cancelled objection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1234:
                mHelper.loadingStart(1);
                queryProjectStatusCountList();
                getStatusList();
                EventBus.getDefault().post(new EventCenter<>(1261));
                if (rlv_result_list_view != null) {
                    rlv_result_list_view.scrollToPosition(0);
                }
                break;
        }

    }

    /**
     * Reacts to app-wide events: codes 1240 and 1261 reset paging and reload the list, counters,
     * window options and totals, and code 1266 marks one row as read.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 1240:
            // Unlike onRefresh, this path resets the helper before loading page 1, so the list is
            // rebuilt from scratch.
            case 1261:
                queryProjectStatusCountList();
                mHelper.resetView();
                mHelper.loadingStart(1);
                getStatusList();
                queryProjectCount();
                break;
            case 1266://将对应项目标记为已读
                // Counters are fetched again because reading a project changes the unread badges.
                queryProjectStatusCountList();
                if (projectFilingChildAdapter!=null){
                    if (projectFilingChildAdapter.getList()!=null&&projectFilingChildAdapter.getList().size()>0){
                        for (int i=0;i<projectFilingChildAdapter.getList().size();i++){
                            // A row matches when its id equals the event data by equals; a row
                            // with a null id would throw here.
                            if (projectFilingChildAdapter.getList().get(i).getId().equals(eventCenter.getData())){
                                projectFilingChildAdapter.getList().get(i).setIsRead("1");
                            }
                        }
                        // Setting the adapter's own list back is how the changed isRead flags get
                        // drawn again.
                        projectFilingChildAdapter.setList(projectFilingChildAdapter.getList());
                    }
                }
                break;
        }

    }
}
