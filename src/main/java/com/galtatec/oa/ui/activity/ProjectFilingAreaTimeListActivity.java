/*
 * Lists the project filings for one time range, from the values the caller passes in the Intent
 * extras. Three popup filters narrow the list: department, contract received and external partner.
 * Three tabs switch between projects, contracts and all. Every filter field is shared state, read
 * both by loadData, which fetches the paged list through PullRefreshAndLoadMoreHelper, and by
 * getStatusList, which refreshes the tab counts and rebuilds the popup option data. Each filter
 * change follows the same order: store the new value, reset the helper, load page 1, call
 * getStatusList, then scroll back to the top. Objection callbacks from the adapter and bus events
 * reuse that refresh sequence.
 */
package com.galtatec.oa.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.ListToString;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.dialog.FilingLinePopWindow;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.module.FridgeListModule;
import com.galtatec.oa.module.FridgeResultListModule;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.ProjectFilingChildModule;
import com.galtatec.oa.module.ResultStringNum;
import com.galtatec.oa.module.SetProjectCountModule;
import com.galtatec.oa.module.StatusListModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConstFridge;
import com.galtatec.oa.ui.adapter.ProjectFilingChildAdapter;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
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
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询时间段的备案展示
 */
public class ProjectFilingAreaTimeListActivity extends BaseActivity implements OnClickCallBackListener {

    /**
     * Caller-supplied heading; initViewsAndEvents appends a fixed suffix to it before it is shown
     * in the title bar.
     */
    private String title;
    /**
     * Initial text for the department filter label; if it is empty, the layout's own label is
     * kept.
     */
    private String depName;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Every extra here is read without a null check on extras, so the caller must always
        // supply a bundle.
        projectStatus = extras.getString("code");
        dateCode = extras.getString("time");
        title = extras.getString("title");
        depName = extras.getString("depName");
        // A value of 1 hides the floating filter bar and bottom buttons, passes "0" to the adapter
        // and opens the second search screen with depIds; any other value keeps the full filter
        // UI.
        statistics = extras.getInt("statistics");
        // leaderDepId starts as all passed department ids joined into one string; picking a
        // department in the popup later replaces it with that single code, while depIds keeps the
        // original list.
        leaderDepId = ListToString.listToString(extras.getStringArrayList("depIds"));
        depIds = extras.getStringArrayList("depIds");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_project_filing_area_time_list;
    }

    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    RecyclerView rlv_result_list_view;

    TextView tv_contract_accept;
    TextView tv_external_partner;

    PullRefreshAndLoadMoreHelper mHelper;
    private ProjectFilingChildAdapter projectFilingChildAdapter;

    @Override
    protected void initViewsAndEvents() {
        // Example: a title of "Sales" becomes "Sales的项目" before it reaches the title bar.
        title = title + "的项目";
        initTitleBar(mTitleBarView, title, true);

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // Must run before setRecycleView and initRefreshView, because both use views assigned
        // here; it also starts the first getStatusList request.
        findViewId();

        // Only overwrite the department label when the caller gave a name, so an empty extra
        // doesn't blank it.
        if (!TextUtils.isEmpty(depName)) {
            tv_status_name.setText(depName);
        }

        // statistics must already be set from the extras here, since it also decides the adapter
        // mode inside setRecycleView.
        if (statistics == 1) {
            ll_float_bg.setVisibility(View.GONE);
            ll_bottom_btn.setVisibility(View.GONE);
        } else {
            ll_float_bg.setVisibility(View.VISIBLE);
            ll_bottom_btn.setVisibility(View.VISIBLE);
        }

        // Order matters: the list and helper are built before the swipe listener, because that
        // listener calls mHelper.
        setRecycleView();
        initRefreshView();

        mTitleBarView.mBtnBack.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title-bar back arrow first closes whichever filter popup is open and only
                // leaves the screen when none was open, matching the hardware back key in
                // onKeyDown.
                if (!closeWindow()) {
                    finish();
                }
            }
        });
    }

    private void setRecycleView() {
        // This footer is added to the helper below and stays under the list rows.
        View foot = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        LinearLayoutManager layoutManager;
        // Overrides the default item params so every row fills the list width and wraps its
        // height.
        layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(layoutManager);
        // mList is the list the adapter is built with; statistics == 1 selects adapter mode "0",
        // anything else mode "1".
        projectFilingChildAdapter = new ProjectFilingChildAdapter(mContext, mList, statistics == 1 ? "0" : "1", this);
        rlv_result_list_view.setAdapter(projectFilingChildAdapter);

        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, projectFilingChildAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int nextPage) {
                        loadData(nextPage);
                    }

                    // Returns false unconditionally; refreshing by pulling down is handled by
                    // srl_home_refresh's listener in initRefreshView instead.
                    @Override
                    public boolean checkCanDoRefresh() {
                        return false;
                    }
                });

        //添加下拉刷新view
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        //添加加载更多功能
        mHelper.addLoadMoreView();
        // The helper owns footer, load-more and first-load state; loadingStart(1) right after the
        // setup fetches the first page.
        mHelper.addFooter(foot);
        //设置第一次加载时展示的状态视图的默认逻辑
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        //初始化后开始加载
        mHelper.loadingStart(1);

        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Pull-to-refresh is enabled only while item 0 is the first visible row; scrolled
                // further down, a downward swipe scrolls the list instead of reloading.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.findFirstCompletelyVisibleItemPosition();
                int currentFirstItem = layoutManager.findFirstVisibleItemPosition();
                // 仅在列表位于顶部时允许下拉刷新
                srl_home_refresh.setEnabled(currentFirstItem == 0);

            }
        });


    }

    /**
     * Sends every current filter together with the tab value projectItem, so changing any field
     * before calling loadingStart(1) changes the page that comes back.
     */
    private void loadData(int nextPage) {
        OARequestApi.queryProjectPageList4(nextPage, projectStatus, leaderDepId, depIds, dateCode, startDate, endDate, statistics, projectItem,
                isContractReceive, isExternalPartner, new BaseRequestApi.ResponseMoldel<ProjectFilingChildModule>() {
                    @Override
                    public void onSuccess(ProjectFilingChildModule module) {
                        // The refresh spinner is stopped on both success and failure.
                        if (srl_home_refresh != null) {
                            srl_home_refresh.setRefreshing(false);
                        }
                        // A non-null list goes to the helper together with the server's total page
                        // count, which it uses to decide whether more pages can load.
                        if (module != null && module.getList() != null) {
                            mList = module.getList();
                            mHelper.loadingSuccess(module.getList(), module.getPages());
                        } else {
                            // With no list in the reply, an empty list is passed; the page count
                            // falls back to 0 only when the whole reply is null.
                            mList.clear();
                            mHelper.loadingSuccess(mList, module == null ? 0 : module.getPages());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mHelper.loadingFail(msg);
                        if (srl_home_refresh != null) {
                            srl_home_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    private void initRefreshView() {
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        // Pulling down reloads page 1 and, through getStatusList, also the tab counts and popup
        // options, so the counts stay in step with the list.
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHelper.loadingStart(1);
                getStatusList();
            }
        });
    }


    /**
     * Both windows stay null until their option request in getStatusList returns at least one
     * entry, so tapping their bar item does nothing before that.
     */
    FilingLinePopWindow acceptListWindow;
    FilingLinePopWindow partnerListWindow;


    private LinearLayout ll_status_list;
    private TextView tv_status_name;
    private ImageView iv_status_img;

    private LinearLayout ll_all_see;
    private LinearLayout ll_contract_see;
    private LinearLayout ll_project_see;
    private TextView tv_all_see;
    private TextView tv_contract_see;
    private TextView tv_project_see;

    private ImageView iv_contract_accept;
    private ImageView iv_external_partner;
    private LinearLayout ll_bottom_btn;
    private LinearLayout ll_float_bg;
    /**
     * Set from the "statistics" extra and also passed to the page and count requests.
     */
    private int statistics = 0;

    private void findViewId() {
        srl_home_refresh = $(R.id.srl_home_refresh);
        msv_result_load_view = $(R.id.msv_result_load_view);
        pfl_result_ptr_view = $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = $(R.id.rlv_result_list_view);

        ll_status_list = $(R.id.ll_status_list);
        tv_contract_accept = $(R.id.tv_contract_accept);
        iv_contract_accept = $(R.id.iv_contract_accept);
        tv_status_name = $(R.id.tv_status_name);
        iv_status_img = $(R.id.iv_status_img);

        ll_float_bg = $(R.id.ll_float_bg);
        ll_bottom_btn = $(R.id.ll_bottom_btn);

        tv_project_see = $(R.id.tv_project_see);
        tv_contract_see = $(R.id.tv_contract_see);
        tv_all_see = $(R.id.tv_all_see);

        ll_project_see = $(R.id.ll_project_see);
        ll_contract_see = $(R.id.ll_contract_see);
        ll_all_see = $(R.id.ll_all_see);

        tv_external_partner = $(R.id.tv_external_partner);
        iv_external_partner = $(R.id.iv_external_partner);

        setTextClickColor();

        // With statistics == 1 the search screen gets the department id list as well; otherwise
        // the plain search screen opens.
        $(R.id.iv_share).setOnClickListener(v -> {
            if (statistics == 1) {
                OAHelp.ProjectSearch2Activity(this, 2, depIds, 1);
            } else OAHelp.ProjectSearchActivity(this, 2, 1);
        });
        //项目筛选  筛选框
        filingTopView();

        //筛选  数据请求
        getStatusList();

        // The department filter needs both listDpe and fridgePopWindow, which are only set once
        // queryProjectTitleDepCountFridgeList succeeds; before that a tap is ignored.
        ll_status_list.setOnClickListener(view -> {
            if (listDpe == null) {
                return;
            }
            // Only one popup may be open at a time, so the other two are dismissed and their
            // labels set back to normal first.
            if (acceptListWindow != null && acceptListWindow.isShowing()) {
                acceptListWindow.dismiss();
                setAcceptTextColor(false);
            }
            if (partnerListWindow != null && partnerListWindow.isShowing()) {
                partnerListWindow.dismiss();
                setExternalPartnerTextColor(false);
            }

            if (fridgePopWindow == null) {
                return;
            }
            // A second tap on the same bar item closes the open popup, which makes the item a
            // toggle.
            if (fridgePopWindow.isShowing()) {
                fridgePopWindow.dismiss();
                setStatusTextColor(false);
            } else {
                setStatusTextColor(true);
                // getCode passes the current department selection and whether the other filters
                // are set, so the popup can mark the current choice.
                fridgePopWindow.setData(listDpe.getInterestList(), listDpe.getOtherList(), getCode(leaderDepId))
                        .setCommonClassificationListener((type, data, cachePosition, action, bean) -> {
                            // These four types are list-management actions on an entry, not a
                            // selection; they go to operateButton and leave the current filter
                            // unchanged.
                            if ("top".equals(type) || "move".equals(type) || "like".equals(type) || "not".equals(type)) {
                                operateButton(type, data, action, listDpe, "部门");
                                return;
                            }
                            setStatusTextColor(false);
                            // Selecting a department replaces the joined id string from the extras
                            // with this one code, and the page and count requests use it from here
                            // on.
                            leaderDepId = data.getCode();
                            // Entries whose name contains "全部" or "所有" show the default label "部门"
                            // again; any other pick shows its own name.
                            tv_status_name.setText(cachePosition.contains("全部") || cachePosition.contains("所有") ? "部门" : cachePosition);
                            if (fridgePopWindow != null) {
                                fridgePopWindow.dismiss();
                            }
                            setStatusTextColor(false);
                            // resetView before loadingStart(1) makes the helper start over from
                            // page 1 with the new filter.
                            mHelper.resetView();
                            mHelper.loadingStart(1);

                            //项目分类 筛选
                            getStatusList();
                            if (rlv_result_list_view != null) {
                                rlv_result_list_view.scrollToPosition(0);
                            }
                        }).showPpw(ll_float_bg, false)
                        .setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Dismissing the popup by any route, including a tap outside it,
                                // resets the label style.
                                setStatusTextColor(false);
                            }
                        });
            }
        });

        // Same toggle pattern as the department filter, for the contract-received options.
        $(R.id.ll_contract_accept).setOnClickListener(view -> {
            if (fridgePopWindow != null && fridgePopWindow.isShowing()) {
                fridgePopWindow.dismiss();
                setStatusTextColor(false);
            }
            if (partnerListWindow != null && partnerListWindow.isShowing()) {
                partnerListWindow.dismiss();
                setExternalPartnerTextColor(false);
            }

            if (acceptListWindow != null && acceptListWindow.isShowing()) {
                acceptListWindow.dismiss();
                setAcceptTextColor(false);
            } else {
                if (acceptListWindow != null) {
                    // The current isContractReceive is passed so the window can show the active
                    // choice.
                    acceptListWindow.setData(listAccept, isContractReceive, true, false, "", "");
                    // Showing is guarded by isShowing so an open window is not shown twice.
                    if (!acceptListWindow.isShowing()) {
                        acceptListWindow.showPpw(ll_float_bg);
                        setAcceptTextColor(true);
                    }
                    // The listener is set again on every open and replaces the one set before.
                    acceptListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String type, String code, String name, String orientation, Object item) {
                            // "close" only resets the label style; every other type is a selection
                            // whose code becomes the filter.
                            if (type.equals("close")) {
                                setAcceptTextColor(false);
                            } else {
                                setAcceptTextColor(false);

                                isContractReceive = code;

                                // Names containing "全部" or "所有" restore the default placeholder
                                // label instead of showing the option name.
                                tv_contract_accept.setText((name.contains("全部") || name.contains("所有") ? "是否收到合同" : name));
                                if (acceptListWindow != null) {
                                    acceptListWindow.dismiss();
                                }
                                setAcceptTextColor(false);
                                mHelper.resetView();
                                mHelper.loadingStart(1);

                                //合同状态 筛选
                                getStatusList();

                                if (rlv_result_list_view != null) {
                                    rlv_result_list_view.scrollToPosition(0);
                                }
                            }
                        }
                    });
                }
            }
        });

        // Same toggle pattern, for the external-partner options.
        $(R.id.ll_external_partner).setOnClickListener(view -> {
            if (fridgePopWindow != null && fridgePopWindow.isShowing()) {
                fridgePopWindow.dismiss();
                setStatusTextColor(false);
            }
            if (acceptListWindow != null && acceptListWindow.isShowing()) {
                acceptListWindow.dismiss();
                setAcceptTextColor(false);
            }
            if (partnerListWindow != null && partnerListWindow.isShowing()) {
                partnerListWindow.dismiss();
                setExternalPartnerTextColor(false);
            } else {
                if (partnerListWindow != null) {
                    partnerListWindow.setData(partnerAccept, isExternalPartner, true, false, "", "");
                    if (!partnerListWindow.isShowing()) {
                        partnerListWindow.showPpw(ll_float_bg);
                        setExternalPartnerTextColor(true);
                    }
                    partnerListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String type, String code, String name, String orientation, Object item) {
                            if (type.equals("close")) {
                                setExternalPartnerTextColor(false);
                            } else {
                                setExternalPartnerTextColor(false);
                                // The chosen code replaces isExternalPartner, which loadData, the
                                // count requests and getCode all read.
                                isExternalPartner = code;
                                // Names containing "全部" or "所有" restore the default placeholder
                                // label.
                                tv_external_partner.setText((name.contains("全部") || name.contains("所有") ? "“外部合伙人”类" : name));
                                if (partnerListWindow != null) {
                                    partnerListWindow.dismiss();
                                }
                                setExternalPartnerTextColor(false);
                                mHelper.resetView();
                                mHelper.loadingStart(1);

                                //外部合伙人状态 筛选
                                getStatusList();

                                if (rlv_result_list_view != null) {
                                    rlv_result_list_view.scrollToPosition(0);
                                }
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * true gives the contract label the active style (blue, bold, blue arrow); false restores
     * grey, normal weight and the grey arrow.
     */
    final void setAcceptTextColor(boolean b) {
        if (b) {
            tv_contract_accept.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_contract_accept.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_contract_accept.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_contract_accept.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_contract_accept.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_contract_accept.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Same active/inactive styling as setAcceptTextColor, for the external-partner label.
     */
    final void setExternalPartnerTextColor(boolean b) {
        if (b) {
            tv_external_partner.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_external_partner.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_external_partner.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_external_partner.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_external_partner.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_external_partner.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Same active/inactive styling, for the department label.
     */
    final void setStatusTextColor(boolean b) {
        if (b) {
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
     * The "time" extra; startDate and endDate stay empty in this class and are only passed
     * through.
     */
    private String dateCode = "";
    private String startDate = "";
    private String endDate = "";
    /**
     * Not changed anywhere in this class; sent empty with the count module.
     */
    private String cooperationUserName = "";
    private List<String> cooperationTelNos = new ArrayList<String>();

    private String projectStatus = "";
    /**
     * Empty means no single department is chosen; initData sets it back to empty.
     */
    private String leaderDepId = "";
    private List<String> depIds = new ArrayList<String>();
    /**
     * Empty means no contract filter; getCode reports any non-empty value in this field or
     * isExternalPartner to the department popup.
     */
    String isContractReceive = "";
    String isExternalPartner = "";
    /**
     * Department popup data; null until the first successful queryProjectTitleDepCountFridgeList,
     * and replaced on each later success.
     */
    private FridgeResultListModule listDpe;


    //预备请求的参数
    private SetProjectCountModule getSetProjectCountModule() {
        // Builds a new module from the current filter fields on every call, so each request sees
        // the values at the moment it is sent; depIds, statistics and projectItem are not part of
        // it.
        SetProjectCountModule module = new SetProjectCountModule();
        module.setDateCode(dateCode);
        module.setProjectStatus(projectStatus);
        module.setLeaderDepId(leaderDepId);

        module.setStartDate(startDate);
        module.setEndDate(endDate);
        module.setIsContractReceive(isContractReceive);
        module.setIsExternalPartner(isExternalPartner);
        module.setCooperationUserName(cooperationUserName);
        module.setCooperationTelNos(cooperationTelNos);
        return module;
    }

    //获取列表
    public void getStatusList() {
        // Starts six independent requests whose replies can come back in any order; each one
        // updates only its own field or label.
        SetProjectCountModule module = getSetProjectCountModule();

        // Also reloads the department popup data, so its counts follow the current filters.
        queryProjectTitleDepCountFridgeList();

        //获取列表
        OARequestApi.getStatusList51(module, new BaseRequestApi.ResponseMoldel<StatusListModule>() {
            @Override
            public void onSuccess(StatusListModule module) {
                // Only a non-empty reply replaces listAccept and creates a new window; an empty
                // reply or a failure keeps the previous window and options.
                if (module != null && module.getResult() != null && module.getResult().size() > 0) {
                    listAccept = module.getResult();
                    acceptListWindow = new FilingLinePopWindow(mContext);

                }
            }

            @Override
            public void onFailure(int i, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });

        OARequestApi.getStatusList61(module, new BaseRequestApi.ResponseMoldel<StatusListModule>() {
            @Override
            public void onSuccess(StatusListModule module) {
                // Same rule for the external-partner options: only a non-empty reply replaces
                // them.
                if (module != null && module.getResult() != null && module.getResult().size() > 0) {
                    partnerAccept = module.getResult();
                    partnerListWindow = new FilingLinePopWindow(mContext);
                }
            }

            @Override
            public void onFailure(int i, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });

        // The three count requests differ only in the item-type argument, "1", "0" or "", which
        // fills the project, contract and all tabs in that order.
        OARequestApi.getProjectCount3(isExternalPartner, isContractReceive, projectStatus, leaderDepId, depIds, dateCode, startDate, endDate, statistics, "1", new BaseRequestApi.ResponseMoldel<ResultStringNum>() {
            @Override
            public void onSuccess(ResultStringNum module) {
                // The tab label shows the count in brackets, for example "只看项目(12)" when the
                // result is 12.
                tv_project_see.setText("只看项目(" + module.getResult() + ")");
            }

            @Override
            public void onFailure(int i, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
        OARequestApi.getProjectCount3(isExternalPartner, isContractReceive, projectStatus, leaderDepId, depIds, dateCode, startDate, endDate, statistics, "0", new BaseRequestApi.ResponseMoldel<ResultStringNum>() {
            @Override
            public void onSuccess(ResultStringNum module) {
                tv_contract_see.setText("只看合同(" + module.getResult() + ")");
            }

            @Override
            public void onFailure(int i, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
        OARequestApi.getProjectCount3(isExternalPartner, isContractReceive, projectStatus, leaderDepId, depIds, dateCode, startDate, endDate, statistics, "", new BaseRequestApi.ResponseMoldel<ResultStringNum>() {
            @Override
            public void onSuccess(ResultStringNum module) {
                tv_all_see.setText("查看全部(" + module.getResult() + ")");
            }

            @Override
            public void onFailure(int i, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });

    }

    //物理返回
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, an open filter popup is closed and the key is consumed; with none open the key
        // goes to super, which normally ends the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closeWindow()) {
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes at most one popup, checking in this order: department, contract, partner. It returns
     * whether anything was closed, and both back paths use that result.
     */
    private boolean closeWindow() {
        if (fridgePopWindow != null && fridgePopWindow.isShowing()) {
            fridgePopWindow.dismiss();
            setStatusTextColor(false);
            return true;
        } else if (acceptListWindow != null && acceptListWindow.isShowing()) {
            acceptListWindow.dismiss();
            setAcceptTextColor(false);
            return true;
        } else if (partnerListWindow != null && partnerListWindow.isShowing()) {
            partnerListWindow.dismiss();
            setExternalPartnerTextColor(false);
            return true;
        } else {
            return false;
        }
    }


    /**
     * 提出或撤回备案异议的回调
     */
    @Override
    public void OnClickButton(int tag, String target, int array, String content, boolean isLike, Object data) {
        String alert = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;对项目提出异议，必须写明理由，且系统会给项目备案人、备案人部门主任、商务部主任和张总发送短信通知。";
        String note = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;同时，该条项目备案将会标红且在“备案公示区”置顶展示，直到你取消异议。";
        String sure = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;确定“提出异议”吗？";
        // The adapter reports objections with tag 1; any other tag is ignored here.
        if (tag == 1) {
            // isLike true raises a new objection after the warning dialog; false withdraws one
            // after a shorter confirmation.
            if (isLike) {
                CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", alert, note, sure, "left", "取消", "确定", false, (DialogInterface dialog, int id) -> {
                    // Only BUTTON_NEGATIVE goes on to the objection screen, and the dialog is
                    // dismissed whatever the button.
                    if (id == DialogInterface.BUTTON_NEGATIVE) {
                        //打开异议窗口
                        OAHelp.startRaiseObjectionsActivity(ProjectFilingAreaTimeListActivity.this, target, 1234);
                    }
                    dialog.dismiss();
                });
            } else {
                CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "确定要取消异议吗？", "center", "取消", "确定", false, (DialogInterface dialog, int id) -> {
                    if (id == DialogInterface.BUTTON_NEGATIVE) {
                        //撤回异议的接口
                        String revokeId = target;
                        String contacter = "";
                        // Here target is used as the id of the objection to withdraw.
                        RequestHelp.cancelObjection(this, revokeId, contacter, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int tag, String target, int array, String content, boolean b, Object data) {
                                //撤回取消异议的
                                if (tag == 1) {
                                    // Tag 1 from the withdrawal callback shows its message for
                                    // 1000 ms; tag 2 runs the full refresh below.
                                    mToast.showMessage(content, 1000);

                                } else if (tag == 2) {
                                    mHelper.loadingStart(1);

                                    //刷新备案区的接口
                                    getStatusList();
                                    // Besides reloading this list and the counts, event 1261 is
                                    // posted on the bus to other subscribers.
                                    EventBus.getDefault().post(new EventCenter(1261));
                                    if (rlv_result_list_view != null) {
                                        rlv_result_list_view.scrollToPosition(0);
                                    }
                                }
                            }
                        });
                    }
                    dialog.dismiss();
                });
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only after the objection screen started with request 1234 finishes with
        // RESULT_OK; a cancelled screen leaves the list as it was.
        if (resultCode == RESULT_OK && requestCode == 1234) {
            mHelper.loadingStart(1);
            //刷新备案区的接口
            getStatusList();
            EventBus.getDefault().post(new EventCenter(1261));
            if (rlv_result_list_view != null) {
                rlv_result_list_view.scrollToPosition(0);
            }
        }
    }

    /**
     * 查看项目
     */
    private String projectItem = "1";//项目状态     1 项目事项  0合同事项   “”全部

    //添加切换item的逻辑
    private void setTextClickColor() {
        // Each tab ignores a tap when it is already selected, which avoids a second reload of the
        // same data.
        ll_project_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (projectItem.equals("1")) {
                    return;
                }
                setTextColor("1");
            }
        });
        ll_contract_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (projectItem.equals("0")) {
                    return;
                }
                setTextColor("0");
            }
        });
        ll_all_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (projectItem.equals("")) {
                    return;
                }
                setTextColor("");
            }
        });
    }

    //设置
    private void setTextColor(String b) {
        // All three tabs are first reset to the unselected style, then only the chosen one is
        // highlighted, so exactly one tab looks selected.
        tv_project_see.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        tv_contract_see.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        tv_all_see.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));

        tv_project_see.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_contract_see.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_all_see.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        ll_project_see.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_30_f6f6f6));
        ll_contract_see.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_30_f6f6f6));
        ll_all_see.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_30_f6f6f6));

        // "1" selects projects and "0" contracts; any other value, in practice "", falls to
        // default and selects all.
        switch (b) {
            case "1":
                tv_project_see.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_project_see.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ll_project_see.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_30_light_blue));
                projectItem = "1";
                break;
            case "0":
                tv_contract_see.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_contract_see.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ll_contract_see.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_30_light_blue));
                projectItem = "0";
                break;
            default:
                tv_all_see.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_all_see.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ll_all_see.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_30_light_blue));
                projectItem = "";
                break;
        }
        // The new projectItem is only read by loadData, so resetView and a fresh page 1 are needed
        // to apply it; the tab counts are left as they are.
        mHelper.resetView();
        mHelper.loadingStart(1);
        if (rlv_result_list_view != null) {
            rlv_result_list_view.scrollToPosition(0);
        }
    }

    /*
     *
     * 事件
     *
     * */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            // Both codes run the same list and count refresh.
            case 1240:
            case 1262:
                mHelper.loadingStart(1);
                //刷新备案区的接口
                getStatusList();
                break;
            case 1266://项目已读
                // For 1266, every loaded row whose id equals the event data is marked read with
                // "1"; matches are compared with equals on the row id, so a null row id would
                // throw.
                if (projectFilingChildAdapter != null && projectFilingChildAdapter.getList() != null && projectFilingChildAdapter.getList().size() > 0) {
                    for (int i = 0; i < projectFilingChildAdapter.getList().size(); i++) {
                        if (projectFilingChildAdapter.getList().get(i).getId().equals(eventCenter.getData())) {
                            projectFilingChildAdapter.getList().get(i).setIsRead("1");
                        }
                    }
                    // The adapter is handed its own list back so it redraws the changed rows.
                    projectFilingChildAdapter.setList(projectFilingChildAdapter.getList());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared with the adapter at construction time; loadData clears it when the reply has no list.
     */
    private List<ProjectFilingChild2Module> mList = new ArrayList<>();

    /**
     * Option lists for the contract and partner popups; empty until getStatusList gets a non-empty
     * reply.
     */
    private List<FridgePopWinItemModule> listAccept = new ArrayList<>();
    private List<FridgePopWinItemModule> partnerAccept = new ArrayList<>();

    private void queryProjectTitleDepCountFridgeList() {
        // Builds its own filter module, so the department counts follow the contract and partner
        // filters currently set.
        OARequestApi.queryProjectTitleDepCountFridgeList(getSetProjectCountModule(), new BaseRequestApi.ResponseMoldel<FridgeListModule>() {
            @Override
            public void onSuccess(FridgeListModule module) {
                Log.i(">>>>>>", "onSuccess: " + module);
                if (module != null && module.getResult() != null) {
                    listDpe = module.getResult();
                    // If the department popup is open, its data is refreshed in place; otherwise a
                    // new window replaces the old reference and gets its data when it is next
                    // opened.
                    if (fridgePopWindow != null && fridgePopWindow.isShowing()) {
                        fridgePopWindow.setData(listDpe.getInterestList(), listDpe.getOtherList(), getCode(leaderDepId));
                    } else {
                        fridgePopWindow = new FridgePopWindow(mContext);
                    }
                }
            }

            @Override
            public void onFailure(int i, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }


    @Deprecated
    private void getStatusList3_select() {
        OARequestApi.getStatusList3_select(getSetProjectCountModule(), new BaseRequestApi.ResponseMoldel<StatusListModule>() {
            @Override
            public void onSuccess(StatusListModule module) {
            }

            @Override
            public void onFailure(int i, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });

    }

    @Deprecated
    private void topBusiness(String action, String classficationType, int type) {
        OARequestApi.topBusiness(action, classficationType, type, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String module) {
            }

            @Override
            public void onFailure(int i, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Builds the selection state for the department popup: code is the chosen department, zero is
     * always false, and not is true when either other filter is set. Example: isContractReceive
     * "1" with isExternalPartner "" gives not = true.
     */
    private ParameterPop1Bean getCode(String leaderDepId) {
        ParameterPop1Bean bean = new ParameterPop1Bean();
        bean.setCode(leaderDepId);
        bean.setZero(false);
        if (TextFunKt.isNotEmpty(isContractReceive) || TextFunKt.isNotEmpty(isExternalPartner))
            bean.setNot(true);
        else
            bean.setNot(false);

        return bean;
    }

    /*操作区域*/
    private FridgePopWindow fridgePopWindow;

    //关注、置顶、移至不关注、不关注
    private void operateButton(String operation, ParameterPop1Bean data, String cachePosition, FridgeResultListModule listDpe, String name) {
        // "not" clears all three filters through initData and sends no classification request.
        if ("not".equals(operation)) {
            initData();
            return;
        }
        // Both lists are copied whole into the request bean; the entry whose code matches data's
        // code also supplies the classify code, action and item. If several entries match, the
        // last one wins.
        LikeTopUpDownDataBean bean = new LikeTopUpDownDataBean("", "", null, new ArrayList<>(), new ArrayList<>());
        for (FridgePopWinItemModule item : listDpe.getInterestList()) {
            bean.getMyInterests().add(item.getItem());
            // The zero flag from data picks which code form item.getCode compares against.
            if (data.getCode().equals(item.getCode(data.isZero()))) {
                bean.setCode(item.getItem().getClassifyCode());
                bean.setAction(cachePosition);
                bean.setDataItem(item.getItem());
            }
        }
        for (FridgePopWinItemModule item : listDpe.getOtherList()) {
            bean.getOthers().add(item.getItem());
            if (data.getCode().equals(item.getCode(data.isZero()))) {
                bean.setCode(item.getItem().getClassifyCode());
                bean.setAction(cachePosition);
                bean.setDataItem(item.getItem());
            }
        }

        // Each action maps to its own classification constant; an unknown operation sends nothing.
        switch (operation) {
            case "like"://关注分类
                likeTopMoveClassification(OARequestConstFridge.OA_INTEREST_CLASSIFICATION, bean, name);
                break;
            case "top"://置顶
                likeTopMoveClassification(OARequestConstFridge.OA_TOP_CLASSIFICATION, bean, name);
                break;
            case "move"://移至不关注
                likeTopMoveClassification(OARequestConstFridge.OA_MOVE_CLASSIFICATION, bean, name);
                break;
        }
    }

    //init data
    private void initData() {
        // Resets all label styles and texts to their defaults, then shows the department label as
        // active again.
        setExternalPartnerTextColor(false);
        setAcceptTextColor(false);
        setStatusTextColor(false);

        tv_status_name.setText("部门");
        tv_contract_accept.setText("是否收到合同");
        tv_external_partner.setText("“外部合伙人”类");
        setStatusTextColor(true);

        // projectItem and depIds are kept, so the current tab and the caller's department list
        // survive this reset.
        leaderDepId = "";
        isContractReceive = "";
        isExternalPartner = "";

        // Same reload order as a filter change: reset, page 1, counts and options, scroll to top.
        mHelper.resetView();
        mHelper.loadingStart(1);

        //项目分类 筛选
        getStatusList();
        if (rlv_result_list_view != null) {
            rlv_result_list_view.scrollToPosition(0);
        }
    }

    /**
     * Sends the classification change; on success only the department popup data is reloaded, and
     * an open popup is refreshed in place by queryProjectTitleDepCountFridgeList.
     */
    private void likeTopMoveClassification(String classification_type, LikeTopUpDownDataBean likeTopDownDataBean, String name) {
        OARequestApi.interestClassification(classification_type, likeTopDownDataBean, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String module) {
                queryProjectTitleDepCountFridgeList();
            }

            @Override
            public void onFailure(int i, String msg) {
                // A failed change shows a short "操作失败" toast for 1000 ms and leaves the popup data
                // as it was.
                mToast.showMessage("操作失败", 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 筛选顶部的筛选View
     */
    private void filingTopView() {

    }
}
