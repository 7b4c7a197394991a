/*
 * Shows a paged list of loan records, for one project when type is 1 and for the current user
 * otherwise, with a line of loan totals above the list and four filter dropdowns: status, amount,
 * class type and paying company. The helper asks for each page through its listener, which calls
 * loadData with all four filter fields. getStatusList fetches the dropdown options under those
 * same filters. Choosing an option stores it, restarts paging at page 1 and refetches the options;
 * swipe refresh and a bus event reload the list and the totals. Each header click closes the other
 * three dropdowns, and the back key closes an open one before it leaves the screen.
 */
package com.galtatec.oa.loans;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.R;
import com.galtatec.oa.dialog.StatusListPopWindow;
import com.galtatec.oa.loans.adapter.ApprovedLoansListAdapter;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.loans.bean.SaveLoansListModule;
import com.galtatec.oa.module.FridgeResultListModule;
import com.galtatec.oa.module.ProjectNumModule;
import com.galtatec.oa.module.StatusResultModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConst;
import com.galtatec.oa.net.OARequestConstFridge;
import com.galtatec.oa.ui.business_view.BtnNewFilingView;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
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
import com.torsarex.app.frameworklib.utils.TLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class ApprovedLoansActivity extends BaseActivity {
    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    private TextView tv_tips_chat;
    private LinearLayout ll_company_list, ll_btn_bottom_view;
    private TextView tv_company_name;
    private ImageView iv_company_img;
    private BtnNewFilingView bf_btn_bottom_view;

    /**
     * Owns paging for the list. It asks for pages through the listener built in setRecycleView and
     * is restarted at page 1 by every filter change, every refresh and the bus event.
     */
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Backing list shared with the adapter and the helper. loadData clears it when a response has
     * no list, so the helper gets an empty page instead of stale rows.
     */
    private List<SaveLoans2Module> mList = new ArrayList<>();
    private ApprovedLoansListAdapter approvedLoansListAdapter;

    //type=1 项目
    private int type = 0;
    private String projectId = "";
    /**
     * Read from the extras. When true, the bottom add button bar is hidden, and the flag is also
     * passed to the adapter.
     */
    private boolean isH5 = false;

    private LinearLayout ll_product_line, ll_status_list, ll_ding_list, ll_float_bg;
    private TextView tv_product_line, tv_status_name, tv_ding_name;
    private RelativeLayout rl_filing_attention, tl_filing_warn;
    private TextView tv_filing_attention_num, tv_filing_warn_num;
    private ImageView iv_product_line, iv_status_img, iv_ding_img;
    /**
     * The four filter fields below are sent with every list request and every options request.
     * Their defaults are "0" for amount, class type and company and "-1" for status. getCode
     * treats these values as unfiltered, and initData restores them.
     */
    private String commonFeeParam = "0";//金额
    /**
     * Options for the amount dropdown. getStatusList replaces this list only when it receives a
     * non-empty one, so it stays empty until the first such response.
     */
    private List<StatusResultModule.CostCenterParamListDTO> commonFeeParamList = new ArrayList<>();
    private String classType = "0";
    private List<StatusResultModule.CostCenterParamListDTO> classTypeParamList = new ArrayList<>();
    private String status = "-1";
    private String payCompanyId = "0";
    /**
     * Status and company use FridgePopWindow, which offers like, top, move and cancel actions.
     * Amount and class type use StatusListPopWindow. setStatusView creates all four.
     */
    private FridgePopWindow companyListWindow;
    private FridgePopWindow statusListWindow;//状态
    private StatusListPopWindow depListWindow;//金额
    private StatusListPopWindow dingListWindow;//预付尾款
    /**
     * Status and company option lists. Each stays null until getStatusList receives non-empty data
     * for it, and its header click does nothing while it is null.
     */
    private FridgeResultListModule listStatus;
    private FridgeResultListModule listCompany;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString returns null for a missing key, so projectId then holds null instead of
        // the empty default.
        type = extras.getInt("type");
        projectId = extras.getString("projectId");
        isH5 = extras.getBoolean("isH5");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_approved_loans;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "我要借款/借款记录", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        // Order matters here. Views are bound first. The list and mHelper are built before
        // initRefreshView adds a listener that uses mHelper. The popup windows exist before
        // initPopWindow wires the headers to them.
        findViewId();
        setRecycleView();
        initRefreshView();
        // The totals and the dropdown options load once here. The first list page is started
        // inside setRecycleView.
        getMyExpenseTotalFee();

        setStatusView();
        getStatusList();
        initPopWindow();
        // When isH5 is set, the add-loan button bar is hidden.
        if (isH5) {
            ll_btn_bottom_view.setVisibility(View.GONE);
        } else {
            ll_btn_bottom_view.setVisibility(View.VISIBLE);
        }
    }

    private void setRecycleView() {
        // Footer view that the helper adds below the list rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        // Overridden so that rows without their own layout params span the list's full width and
        // wrap their height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(linearLayoutManager);
        // The adapter callback uses only its index and scrolls the list to that row. The null
        // check covers a callback that arrives after the list reference is gone.
        approvedLoansListAdapter = new ApprovedLoansListAdapter(mContext, mList, type, isH5, false, (moveClass, demandsUserNum, index, deptId, demandsUserReadCount, item) -> {
            TLog.e("notifyDataSetChanged", "notifyDataSetChanged:" + index);
            if (rlv_result_list_view != null)
                rlv_result_list_view.scrollToPosition(index);
        });
        rlv_result_list_view.setAdapter(approvedLoansListAdapter);

        // The helper requests every page through loadListData, which passes the page number to
        // loadData. checkCanDoRefresh answers false to the helper's own pull view.
        mHelper = new PullRefreshAndLoadMoreHelper<SaveLoans2Module>(mContext, rlv_result_list_view, approvedLoansListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

            @Override
            public void loadListData(int pageNumber) {
                loadData(pageNumber);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });
        // Connects the pull frame, the load-more row, the footer and the first-load/failure state
        // view before the first load starts.
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.addFooter(view);
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        // Starts loading at page 1; this page arrives in loadData through loadListData.
        mHelper.loadingStart(1);
        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                layoutManager.findFirstCompletelyVisibleItemPosition();
                //可见的item第一个位置的position
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Swipe refresh is enabled only while row 0 is the first visible row. A downward
                // drag in the middle of the list therefore scrolls the list instead of refreshing.
                srl_home_refresh.setEnabled(firstVisibleItemPosition == 0);
            }
        });
    }

    private void loadData(int pageNumber) {
        // Type 1 uses the project list endpoint and any other type uses the personal one. Each
        // current filter value is sent as it is at call time, so a filter changed later applies
        // only to the next request.
        OARequestApi.getMyModLoanPageList(type, pageNumber, type == 1 ? OARequestConst.OA_MOD_LOAN_LOAN_PAGE_LIST_URL : OARequestConst.OA_MOD_LOAN_MY_LOAN_PAGE_LIST_URL,
                projectId, commonFeeParam, status, payCompanyId, classType, new BaseRequestApi.ResponseMoldel<SaveLoansListModule>() {
                    @Override
                    public void onFailure(int code, String message) {
                        // Passes the error message to the helper for its failure view and stops
                        // the swipe spinner if it is running.
                        mHelper.loadingFail(message);
                        if (srl_home_refresh != null)
                            srl_home_refresh.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(SaveLoansListModule data) {
                        if (srl_home_refresh != null)
                            srl_home_refresh.setRefreshing(false);
                        // A response that arrives without a list is passed on as an empty page
                        // with the reported page count, or no pages when there is no body.
                        if (data != null && data.getList() != null) {
                            // Hands the page and the total page count to the helper.
                            mHelper.loadingSuccess(data.getList(), data.getPages());
                        } else {
                            mList.clear();
                            mHelper.loadingSuccess(mList, data != null ? data.getPages() : 0);
                        }
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    private void initRefreshView() {
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads page 1 and the totals. It does not refetch the dropdown options.
                mHelper.loadingStart(1);
                getMyExpenseTotalFee();
            }
        });
    }

    //获取借款总金额
    private void getMyExpenseTotalFee() {
        // Type 1 asks for the project totals and any other type for the personal statistics. On
        // failure the previous summary text stays.
        OARequestApi.getMyExpenseTotalFee(type, projectId, type == 1 ? OARequestConst.OA_MOD_LOAN_MY_LOAN_PROJECT_LIST_URL : OARequestConst.OA_MOD_LOAN_MY_LOAN_STATISTICS_LIST_URL, new BaseRequestApi.ResponseMoldel<ProjectNumModule>() {
            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onSuccess(ProjectNumModule data) {
                // Builds nested spanExt markup. Html.fromHtml passes this unknown tag to
                // SpanExtTagHandler together with the bold, 15px style attributes around each
                // amount. Type 1 shows four project amounts; otherwise the month and year totals
                // are shown.
                if (type == 1) {
                    String tip = "<spanExt>" + "该项目已累计借款" + "<spanExt style=\"font-weight:bold;font-size:15px\">" + data.getLoanFeeText() + "，</spanExt>"
                            + "还款" + "<spanExt style=\"font-weight:bold;font-size:15px\">" + data.getRepayFeeText() + "，</spanExt>"
                            + "实际借款" + "<spanExt style=\"font-weight:bold;font-size:15px\">" + data.getRealLoanFeeText() + "。</spanExt>"
                            + "另已额外支付专家个税" + "<spanExt style=\"font-weight:bold;font-size:15px\">" + data.getPayPersonTaxFeeText() + "。</spanExt></spanExt>";
                    tv_tips_chat.setText(Html.fromHtml(tip, null, new SpanExtTagHandler(mContext, null)));
                } else {
                    String tip = "<spanExt>" + "本月已借款" + "<spanExt style=\"font-weight:bold;font-size:15px\">" + data.getMonthLoanFeeText() + "，</spanExt>"
                            + "今年累计借款" + "<spanExt style=\"font-weight:bold;font-size:15px\">" + data.getYearLoanFeeText() + "</spanExt></spanExt>";
                    tv_tips_chat.setText(Html.fromHtml(tip, null, new SpanExtTagHandler(mContext, null)));
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void findViewId() {
        srl_home_refresh = $(R.id.srl_home_refresh);
        msv_result_load_view = $(R.id.msv_result_load_view);
        pfl_result_ptr_view = $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = $(R.id.rlv_result_list_view);
        tv_tips_chat = $(R.id.tv_tips_chat);
        ll_company_list = $(R.id.ll_company_list);
        tv_company_name = $(R.id.tv_company_name);
        iv_company_img = $(R.id.iv_company_img);
        ll_btn_bottom_view = $(R.id.ll_btn_bottom_view);
        bf_btn_bottom_view = $(R.id.bf_btn_bottom_view);
        // The add button gets the projectId value held at this point.
        bf_btn_bottom_view.setOnClick(4, projectId);
        TextView tv_btn_txt = ($(R.id.tv_btn_txt));
        tv_btn_txt.setText("新增借款");
        ImageView iv_share = $(R.id.iv_share);
        // The search icon is hidden in project mode. Its click opens the search screen with the
        // current type and projectId.
        if (type == 1) {
            iv_share.setVisibility(View.GONE);
        } else {
            iv_share.setVisibility(View.VISIBLE);
        }
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OAHelp.CollectionPaymentSearchActivity(ApprovedLoansActivity.this, type, 5, projectId, "请输入项目名称、借款单号", 1);
            }
        });

        //状态选择
        ll_product_line = $(R.id.ll_product_line);
        tv_product_line = $(R.id.tv_product_line);
        iv_product_line = $(R.id.iv_product_line);

        ll_status_list = $(R.id.ll_status_list);
        tv_status_name = $(R.id.tv_status_name);
        iv_status_img = $(R.id.iv_status_img);

        ll_ding_list = $(R.id.ll_ding_list);
        tv_ding_name = $(R.id.tv_ding_name);
        iv_ding_img = $(R.id.iv_ding_img);

        // Used as the anchor view in every showPpw call.
        ll_float_bg = $(R.id.ll_float_bg);
    }

    private void setStatusView() {
        // Each dropdown is created once and reused. It is filled when opened, or by getStatusList
        // while it is showing.
        statusListWindow = new FridgePopWindow(mContext);
        depListWindow = new StatusListPopWindow(mContext, 2);
        // The amount and class-type windows are the same kind, built with the same argument.
        dingListWindow = new StatusListPopWindow(mContext, 2);
        companyListWindow = new FridgePopWindow(mContext);
    }

    /**
     * 项目事务筛选列表
     */
    public void getStatusList() {
        // Sends the current filters, so the returned options match the selections already made.
        // Every selection calls it again.
        OARequestApi.getMyLoanSearchParams(type, type == 1 ? OARequestConstFridge.OA_MOD_LOAN_LOAN_PARAMS_LIST_URL : OARequestConstFridge.OA_MOD_LOAN_LOAN_MY_PARAMS_LIST_URL, projectId, commonFeeParam, status, payCompanyId, classType, new BaseRequestApi.ResponseMoldel<StatusResultModule>() {
            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onSuccess(StatusResultModule data) {
                // Status options are replaced only when both lists exist and at least one has
                // items. Otherwise the previous listStatus stays, which is still null before any
                // success.
                if (data.getStatusParamInterestList() != null && data.getStatusParamOtherList() != null && !(data.getStatusParamInterestList().isEmpty() && data.getStatusParamOtherList().isEmpty())) {
                    listStatus = new FridgeResultListModule(data.getStatusParamInterestList(), data.getStatusParamOtherList());
                    // A status window that is already open is refilled at once, with the current
                    // selection and cancel flag from getCode.
                    if (statusListWindow != null && statusListWindow.isShowing())
                        statusListWindow.setData(listStatus.getInterestList(), listStatus.getOtherList(), getCode(status, "状态"));
                }
                // The amount and class-type options keep their previous lists when the response
                // has none.
                if (data.getCommonFeeParamList() != null && data.getCommonFeeParamList().size() > 0) {
                    commonFeeParamList = data.getCommonFeeParamList();
                }
                if (data.getClassTypeParamList() != null && data.getClassTypeParamList().size() > 0) {
                    classTypeParamList = data.getClassTypeParamList();
                }
                // The company lists follow the same rule as status; an open company window is
                // refilled with payCompanyId as the selection.
                if (data.getPayCompanyParamInterestList() != null && data.getPayCompanyParamOtherList() != null && !(data.getPayCompanyParamInterestList().isEmpty() && data.getPayCompanyParamOtherList().isEmpty())) {
                    listCompany = new FridgeResultListModule(data.getPayCompanyParamInterestList(), data.getPayCompanyParamOtherList());
                    //刷新数据
                    if (companyListWindow != null && companyListWindow.isShowing())
                        companyListWindow.setData(listCompany.getInterestList(), listCompany.getOtherList(), getCode(payCompanyId, "付款公司"));
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 初始化PopWindow
     */
    private void initPopWindow() {
        ll_product_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until the status options have loaded once.
                if (listStatus == null)
                    return;
                // The other three dropdowns are closed and their headers reset before this one
                // toggles. A second tap while it is open only closes it.
                if (depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                }
                if (companyListWindow != null && companyListWindow.isShowing()) {
                    companyListWindow.dismiss();
                    setComapnyTextColor(false);
                }
                if (dingListWindow != null && dingListWindow.isShowing()) {
                    dingListWindow.dismiss();
                    setDingTextColor(false);
                }
                if (statusListWindow != null && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                } else if (statusListWindow != null) {
                    setTopProductTextColor(true);
                    // The first listener argument is an action. "top", "move", "like" and "not" go
                    // to operateButton. Any other value counts as choosing an option, whose code
                    // becomes the status filter.
                    statusListWindow.setData(listStatus.getInterestList(), listStatus.getOtherList(), getCode(status, "状态")).setCommonClassificationListener((v, contentData, title, statusType2, classType2) -> {
                        if ("top".equals(v) || "move".equals(v) || "like".equals(v) || "not".equals(v)) {
                            operateButton(v, contentData, statusType2, listStatus, "状态");
                        } else {
                            setTopProductTextColor(false);
                            status = contentData.getCode();//状态
                            tv_product_line.setText(title.equals("全部") || title.equals("所有") ? "状态" : title);
                            if (statusListWindow != null)
                                statusListWindow.dismiss();
                            setTopProductTextColor(false);
                            // Every selection clears the list, restarts paging at page 1,
                            // refetches the options under the new filters and scrolls back to the
                            // top.
                            mHelper.resetView();
                            mHelper.loadingStart(1);
                            getStatusList();
                            if (rlv_result_list_view != null)
                                rlv_result_list_view.scrollToPosition(0);
                        }
                    }).showPpw(ll_float_bg, false).setOnDismissListener(() -> setTopProductTextColor(false));
                }
            }
        });

        // Amount header. Its options come from commonFeeParamList, which can be empty before
        // getStatusList succeeds. commonFeeParam is passed as the current selection.
        ll_status_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (statusListWindow != null && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                }
                if (companyListWindow != null && companyListWindow.isShowing()) {
                    companyListWindow.dismiss();
                    setComapnyTextColor(false);
                }
                if (dingListWindow != null && dingListWindow.isShowing()) {
                    dingListWindow.dismiss();
                    setDingTextColor(false);
                }
                if (depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                } else if (depListWindow != null) {
                    // Refilled on every open, so options fetched while the window was closed take
                    // effect.
                    depListWindow.setData(commonFeeParamList, commonFeeParam, false, "", "");
                    if (!depListWindow.isShowing()) {
                        depListWindow.showPpw(ll_float_bg);
                        setStatusTextColor(true);
                    }
                    // A new listener is attached on each open. "close" only resets the header
                    // style; any other action stores contentData as the amount filter.
                    depListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String v, String contentData, String title, String statusType, Object classType) {
                            if (v.equals("close")) {
                                setStatusTextColor(false);
                                return;
                            }
                            setStatusTextColor(false);
                            commonFeeParam = contentData;
                            tv_status_name.setText(title.contains("全部") || title.contains("所有") ? "借款金额" : title);
                            if (depListWindow != null)
                                depListWindow.dismiss();
                            setStatusTextColor(false);
                            mHelper.resetView();
                            mHelper.loadingStart(1);
                            getStatusList();
                            if (rlv_result_list_view != null)
                                rlv_result_list_view.scrollToPosition(0);
                        }
                    });
                }
            }
        });

        // The class-type header works like the amount header, using classTypeParamList and
        // classType. The lambda parameter is named classType2 so that classType still refers to
        // the field.
        ll_ding_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (statusListWindow != null && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                }
                if (companyListWindow != null && companyListWindow.isShowing()) {
                    companyListWindow.dismiss();
                    setComapnyTextColor(false);
                }
                if (depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                }
                if (dingListWindow != null && dingListWindow.isShowing()) {
                    dingListWindow.dismiss();
                    setDingTextColor(false);
                } else if (dingListWindow != null) {
                    dingListWindow.setData(classTypeParamList, classType, false, "", "");
                    if (!dingListWindow.isShowing()) {
                        dingListWindow.showPpw(ll_float_bg);
                        setDingTextColor(true);
                    }
                    dingListWindow.setCommonClassificationListener((v, contentData, title, statusType, classType2) -> {
                        if (v.equals("close")) {
                            setDingTextColor(false);
                            return;
                        }
                        setDingTextColor(false);
                        classType = contentData;
                        // A title containing an all-option word puts back the default class-type
                        // label.
                        tv_ding_name.setText(title.contains("全部") || title.contains("所有") ? "预付/尾款" : title);
                        if (dingListWindow != null)
                            dingListWindow.dismiss();
                        setDingTextColor(false);
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                        getStatusList();
                        if (rlv_result_list_view != null)
                            rlv_result_list_view.scrollToPosition(0);
                    });
                }
            }
        });

        // The company header mirrors the status header and stores the chosen code in payCompanyId.
        // It is ignored until the company options have loaded.
        ll_company_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listCompany == null)
                    return;
                if (statusListWindow != null && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                }
                if (depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                }
                if (dingListWindow != null && dingListWindow.isShowing()) {
                    dingListWindow.dismiss();
                    setDingTextColor(false);
                }
                if (companyListWindow != null && companyListWindow.isShowing()) {
                    companyListWindow.dismiss();
                    setComapnyTextColor(false);
                } else if (companyListWindow != null) {
                    setComapnyTextColor(true);
                    // Same action routing as the status window: the four action strings go to
                    // operateButton, and anything else selects a company.
                    companyListWindow.setData(listCompany.getInterestList(), listCompany.getOtherList(), getCode(payCompanyId, "付款公司")).setCommonClassificationListener((v, contentData, title, statusType2, classType2) -> {
                        if ("top".equals(v) || "move".equals(v) || "like".equals(v) || "not".equals(v)) {
                            operateButton(v, contentData, statusType2, listCompany, "付款公司");
                        } else {
                            setComapnyTextColor(false);
                            payCompanyId = contentData.getCode();
                            tv_company_name.setText(title.contains("全部") || title.contains("所有") ? "付款公司" : title);
                            if (companyListWindow != null)
                                companyListWindow.dismiss();
                            setComapnyTextColor(false);
                            mHelper.resetView();
                            mHelper.loadingStart(1);
                            getStatusList();
                            if (rlv_result_list_view != null)
                                rlv_result_list_view.scrollToPosition(0);
                        }
                    }).showPpw(ll_float_bg, false).setOnDismissListener(() -> setComapnyTextColor(false));
                }
            }
        });
    }

    //设置取消按钮判断参数
    private ParameterPop1Bean getCode(String Code, String title) {
        // Builds the pre-selection for a FridgePopWindow: the current code, and whether its cancel
        // button shows. The button shows when any filter other than that window's own differs from
        // its default. Example: classType "2" with the rest at defaults gives the status window
        // not=true. Status "5" with the rest at defaults gives false.
        ParameterPop1Bean module = new ParameterPop1Bean();
        module.setCode(Code);
        module.setZero(true);
        switch (title) {
            case "状态":
                if ("0".equals(commonFeeParam) && "0".equals(payCompanyId) && "0".equals(classType)) {
                    module.setNot(false);//取消按钮
                } else {
                    module.setNot(true);//取消按钮
                }
                // codeOrTypeOrId is "type" for status and "id" for company. These are the same two
                // item fields that operateButton compares the code with.
                module.setCodeOrTypeOrId("type");
                break;
            case "付款公司":
                if ("-1".equals(status) && "0".equals(commonFeeParam) && "0".equals(classType)) {
                    module.setNot(false);//取消按钮
                } else {
                    module.setNot(true);//取消按钮
                }
                module.setCodeOrTypeOrId("id");
                break;
        }
        return module;
    }

    /**
     * Handles the like, top, move and cancel actions from the status and company windows. Cancel
     * resets every filter through initData. The other actions build a request bean for
     * likeTopMoveClassification.
     */
    private void operateButton(String type, ParameterPop1Bean contentData, String statusType, FridgeResultListModule listModule, String title) {
        if ("not".equals(type)) {
            //取消
            initData(title);
            return;
        }
        // Every interest item and every other item is copied into the bean. The item whose type or
        // id equals the clicked code supplies the classify code, the action and the item itself.
        // If several match, the last one wins; if none match, the code stays empty and the item
        // stays null.
        LikeTopUpDownDataBean LikeTopUpDownDataBean = new LikeTopUpDownDataBean("", "", null, new ArrayList<>(), new ArrayList<>());
        for (FridgePopWinItemModule item : listModule.getInterestList()) {
            LikeTopUpDownDataBean.getMyInterests().add(item.getItem());
            if (contentData.getCode().equals(item.getType()) || contentData.getCode().equals(item.getId())) {
                LikeTopUpDownDataBean.setCode(item.getItem().getClassifyCode());
                LikeTopUpDownDataBean.setAction(statusType);
                LikeTopUpDownDataBean.setDataItem(item.getItem());
            }
        }
        for (FridgePopWinItemModule item : listModule.getOtherList()) {
            LikeTopUpDownDataBean.getOthers().add(item.getItem());
            if (contentData.getCode().equals(item.getType()) || contentData.getCode().equals(item.getId())) {
                LikeTopUpDownDataBean.setCode(item.getItem().getClassifyCode());
                LikeTopUpDownDataBean.setAction(statusType);
                LikeTopUpDownDataBean.setDataItem(item.getItem());
            }
        }
        // Each action has its own endpoint; all three send the same bean.
        switch (type) {
            case "like":
                likeTopMoveClassification(OARequestConstFridge.OA_INTEREST_CLASSIFICATION, LikeTopUpDownDataBean, title);
                break;
            case "top":
                likeTopMoveClassification(OARequestConstFridge.OA_TOP_CLASSIFICATION, LikeTopUpDownDataBean, title);
                break;
            case "move":
                likeTopMoveClassification(OARequestConstFridge.OA_MOVE_CLASSIFICATION, LikeTopUpDownDataBean, title);
                break;
        }
    }

    /*清空数据 还原以前状态*/
    private void initData(String title) {
        // Restores all four filters and header labels to their defaults. It then highlights only
        // the header named by title and reloads the list, the options and the scroll position, as
        // a selection does.
        tv_product_line.setText("状态");
        setTopProductTextColor(false);
        status = "-1";
        tv_ding_name.setText("预付/尾款");
        setDingTextColor(false);
        classType = "0";
        tv_status_name.setText("借款金额");
        setStatusTextColor(false);
        commonFeeParam = "0";
        tv_company_name.setText("付款公司");
        setComapnyTextColor(false);
        payCompanyId = "0";

        switch (title) {
            case "状态":
                setTopProductTextColor(true);
                break;
            case "付款公司":
                setComapnyTextColor(true);
                break;
        }
        // The reload uses the default filters set just above.
        mHelper.resetView();
        mHelper.loadingStart(1);
        getStatusList();
        if (rlv_result_list_view != null)
            rlv_result_list_view.scrollToPosition(0);
    }

    /**
     * 喜欢 置顶 归类 操作
     */
    private void likeTopMoveClassification(String type, LikeTopUpDownDataBean contentData, String title) {
        // The request type selects the endpoint. A failure only shows a short toast.
        OARequestApi.interestClassification(type, contentData, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onFailure(int code, String message) {
                mToast.showMessage("操作失败", 1000);
            }

            @Override
            public void onSuccess(String data) {
                // Refetching the options refills the status or company window if it is still
                // showing, so the change appears in it.
                getStatusList();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 关闭窗口 返回true / false  判断是否是点击返回 （Title选择项原因）
     */
    private boolean closeWindow() {
        // Closes at most one open dropdown per call, checking status, company, amount and class
        // type in that order. Returns whether it closed one.
        if (statusListWindow != null && statusListWindow.isShowing()) {
            statusListWindow.dismiss();
            setTopProductTextColor(false);
            return true;
        }
        if (companyListWindow != null && companyListWindow.isShowing()) {
            companyListWindow.dismiss();
            setStatusTextColor(false);
            return true;
        }
        if (depListWindow != null && depListWindow.isShowing()) {
            depListWindow.dismiss();
            setStatusTextColor(false);
            return true;
        }
        if (dingListWindow != null && dingListWindow.isShowing()) {
            dingListWindow.dismiss();
            setDingTextColor(false);
            return true;
        }
        return false;
    }

    //颜色切换
    private void setTopProductTextColor(boolean flag) {
        // true shows the header in blue, bold text with the blue triangle. false restores gray,
        // normal weight and the gray triangle. The other three setters do the same for their own
        // headers.
        if (flag) {
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_product_line.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_product_line.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//取消加粗
        }
    }

    //颜色切换
    private void setComapnyTextColor(boolean flag) {
        if (flag) {
            tv_company_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_company_img.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_company_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_company_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_company_img.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_company_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//取消加粗
        }
    }

    //颜色切换
    private void setStatusTextColor(boolean flag) {
        if (flag) {
            tv_status_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_status_img.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_status_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_status_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_status_img.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_status_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//取消加粗
        }
    }

    //颜色切换
    private void setDingTextColor(boolean flag) {
        if (flag) {
            tv_ding_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_ding_img.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_ding_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_ding_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_ding_img.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_ding_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//取消加粗
        }
    }

    //返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open dropdown and consumes the key. The default back handling runs
        // only when no dropdown is open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closeWindow())
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter eventCenter) {
        // Event code 1255 schedules a reload of page 1 and the totals after 800 ms. Each event
        // posts its own run.
        switch (eventCenter.getEventCode()) {
            case 1255:
                //刷新借款页面
                handler.postDelayed(runnable, 800);
                break;
        }
    }

    /**
     * Created while the activity is built on the main thread, so the runnable runs on that thread
     * and can touch views.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reloads the list and the totals but not the dropdown options.
            mHelper.loadingStart(1);
            getMyExpenseTotalFee();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending delayed reload so that it cannot run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
