/*
 * Shows one screen of reimbursement records: a paged list filtered by cost center, common fee,
 * status and paying company, with a banner of accumulated totals. The type extra picks between two
 * sets of endpoints, and isH5 hides the bottom bar. Data flows from the filter fields
 * (costCenterId, commonFeeParam, status, payCompanyId) into loadData, which feeds
 * PullRefreshAndLoadMoreHelper, and into getStatusList, which refills the option lists behind the
 * dropdowns. Choosing an option stores its code, restarts paging at page 1 and refetches the
 * options. Back presses first close any open dropdown before leaving the screen.
 */
package com.galtatec.oa.reimbursement;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.R;
import com.galtatec.oa.dialog.StatusListPopWindow;
import com.galtatec.oa.module.FridgeResultListModule;
import com.galtatec.oa.module.ProjectNumModule;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.module.SaveModExpenseParentModule;
import com.galtatec.oa.module.StatusResultModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConst;
import com.galtatec.oa.net.OARequestConstFridge;
import com.galtatec.oa.reimbursement.adapter.ReimbursementRecordListAdapter;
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

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class ReimbursementRecordsActivity extends BaseActivity {
    private ImageView iv_share;
    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;

    private TextView tv_product_line, tv_province_name;
    private ImageView iv_product_line, iv_province_img;
    private LinearLayout ll_float_bg, ll_product_line, ll_province_list;
    private ReimbursementRecordListAdapter reimbursementRecordListAdapter;
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Backing list handed to the adapter; loadData clears it when a response carries no list, so
     * the helper is given an empty page instead of a null one.
     */
    private List<SaveModExpenseModule> mList = new ArrayList<>();
    /**
     * Options for the common-fee dropdown; replaced only by a non-empty list from getStatusList,
     * so an empty response keeps the previous options.
     */
    private List<StatusResultModule.CostCenterParamListDTO> commonFeeParamList = new ArrayList<>();
    private BtnNewFilingView bf_btn_bottom_view;
    private LinearLayout ll_btn_bottom_view;
    private TextView tv_tips_chat;
    private FridgePopWindow costCenterWindow;
    private FridgePopWindow companyListPopWindow;
    private FridgePopWindow statusListPopWindow;
    private StatusListPopWindow commonFeeParamWindow;
    /**
     * Status options; stays null until the first getStatusList response has status lists, and the
     * status header ignores clicks while it is null.
     */
    private FridgeResultListModule listStatus;
    /**
     * "0" is the unfiltered value: initData restores it and getCode checks it. The other filter
     * ids below follow the same rule.
     */
    private String status = "0";
    private FridgeResultListModule costCenterList;//成本中心下拉框的数据
    private FridgeResultListModule companyParamList;//付款公司下拉框的数据
    private TextView tv_status_line, tv_company_line;
    private ImageView iv_status_line, iv_company_line;
    private LinearLayout ll_status_line, ll_company_line;
    /**
     * 1 selects the project variant of every endpoint and hides the search icon; any other value
     * selects the personal variant.
     */
    private int type = 0;
    private String projectId = "";
    private String costCenterId = "0";
    private String commonFeeParam = "0";
    private String payCompanyId = "0";
    /**
     * When true the bottom "new reimbursement" bar is hidden, and the flag is passed to the
     * adapter.
     */
    private boolean isH5 = false;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString yields null when the key is absent, replacing the empty default for projectId.
        type = extras.getInt("type");
        projectId = extras.getString("projectId");
        isH5 = extras.getBoolean("isH5");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reimbursement_records;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "我要报销/报销记录", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color,
                R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);//状态栏字体颜色设置为黑色
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei)); //标题栏字体颜色
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);//标题栏背景色

        // The back arrow behaves like the hardware back key: it closes an open dropdown first and
        // finishes only when none was open.
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!closeWindow()) {
                    finish();
                }
            }
        });
        Log.e("asdfasdfasdf", "fasdfasdf==2:" + type + "----projectId:" + projectId);
        // Views must be bound before anything below touches them, since every later step uses
        // these fields.
        findViewId();

        // Project mode (type 1) has no search entry, so the search icon is hidden.
        if (type == 1) {
            iv_share.setVisibility(View.GONE);
        } else {
            iv_share.setVisibility(View.VISIBLE);
        }

        // setRecycleView ends with loadingStart(1), so the first page request goes out here using
        // the default "0" filters.
        setRecycleView();
        initRefreshView();
        getMyExpenseTotalFee();
        // The dropdowns are created before getStatusList runs, so its callback can check them for
        // null and isShowing safely.
        setStatusView();
        getStatusList();
        initPopWindow();

        if (isH5) {
            ll_btn_bottom_view.setVisibility(View.GONE);
        } else {
            ll_btn_bottom_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the list, attaches the paging helper and starts the first load. The helper calls back
     * into loadData with the page index it wants.
     */
    private void setRecycleView() {
        View footEmptyView = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        // The override makes every row fill the list width and wrap its content height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(layoutManager);

        reimbursementRecordListAdapter = new ReimbursementRecordListAdapter(mContext, mList, type,isH5);
        rlv_result_list_view.setAdapter(reimbursementRecordListAdapter);
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, reimbursementRecordListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                loadData(pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Answers false for every check; the visible refresh here is driven by
                // srl_home_refresh, whose listener calls loadingStart(1) itself.
                return false;
            }
        });

        /**
         * 设置下拉刷新相关
         */
        // 设置有下拉刷新功能
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        // 设置有加载更多功能
        mHelper.addLoadMoreView();
        // 设置运行时底部提示用view
        mHelper.addFooter(footEmptyView);
        // 设置初次加载用的View
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        // 初始化加载并立即显示正在刷新（必须在设置完成后调用，否则无效）
        mHelper.loadingStart(1);

        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // SwipeRefreshLayout is enabled only while the first visible row is position 0, so
                // a downward drag mid-list scrolls instead of refreshing.
                LinearLayoutManager ms = (LinearLayoutManager) recyclerView.getLayoutManager();
                ms.findFirstCompletelyVisibleItemPosition();
                int firstPostion = ms.findFirstVisibleItemPosition();
                srl_home_refresh.setEnabled(firstPostion == 0);
            }
        });
    }

    /**
     * Fetches one page using all current filter values. The helper decides whether pageIndex 1
     * replaces the list or a later page appends to it.
     */
    private void loadData(final int pageIndex) {
        // type 1 uses the project-wide page endpoint; any other type uses the personal one.
        OARequestApi.getMyExpenseByPage(type == 1 ? OARequestConst.OA_MODE_EXPENSE_GET_EXPENSE_BY_PAGE_URL :
                        OARequestConst.OA_MODE_EXPENSE_MY_EXPENSE_BY_PAGE_URL,
                pageIndex, type, costCenterId, commonFeeParam, projectId, status,payCompanyId,new BaseRequestApi.ResponseMoldel<SaveModExpenseParentModule>() {
                    @Override
                    public void onSuccess(SaveModExpenseParentModule response) {
                        if (srl_home_refresh != null) {
                            srl_home_refresh.setRefreshing(false);
                        }

                        // getPages tells the helper how many pages exist, and so when load-more
                        // stops.
                        if (response != null && response.getList() != null) {
                            mHelper.loadingSuccess(response.getList(), response.getPages());
                        } else {
                            // A null response gives a page count of 0; a response with no list
                            // keeps its page count but delivers an empty list.
                            mList.clear();
                            mHelper.loadingSuccess(mList, response != null ? response.getPages() : 0);

                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Failures go to the helper's fail view, and the swipe spinner is stopped
                        // on both outcomes so it never stays spinning.
                        mHelper.loadingFail(message);
                        if (srl_home_refresh != null) {
                            srl_home_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * Refreshes the option lists for the status, cost center, common fee and paying company
     * dropdowns. The request carries every current filter value, which is why each selection and
     * each like/top/move call it again. If one of those dropdowns is showing, it is refilled in
     * place.
     */
    public void getStatusList() {
        // The endpoint depends on type in the same way as loadData.
        OARequestApi.getMyExpenseSearchParams(type,
                type == 1 ? OARequestConstFridge.OA_MODE_EXPENSE_SEARCH_PARAMS_URL :
                        OARequestConstFridge.OA_MODE_EXPENSE_MY_SEARCH_PARAMS_URL
                , projectId, costCenterId, commonFeeParam, status,payCompanyId,new BaseRequestApi.ResponseMoldel<StatusResultModule>() {
                    @Override
                    public void onSuccess(StatusResultModule response) {
                        if (response != null) {
                            StatusResultModule statusResultModule = response;
                            // Both status lists must be non-null and at least one must be
                            // non-empty; otherwise listStatus keeps its previous value.
                            if (statusResultModule.getStatusParamInterestList() != null && statusResultModule.getStatusParamOtherList() != null) {
                                if (!statusResultModule.getStatusParamInterestList().isEmpty() || !statusResultModule.getStatusParamOtherList().isEmpty()) {
                                    // Items named "全部" (all) get type "0" so they match the
                                    // default status "0", because the status dropdown matches
                                    // items by type (see getCode).
                                    for (int i = 0; i < statusResultModule.getStatusParamInterestList().size(); i++) {
                                        if (statusResultModule.getStatusParamInterestList().get(i).getName().equals("全部")) {
                                            statusResultModule.getStatusParamInterestList().get(i).setType("0");
                                        }
                                    }
                                    for (int s = 0; s < statusResultModule.getStatusParamOtherList().size(); s++) {
                                        if (statusResultModule.getStatusParamOtherList().get(s).getName().equals("全部")) {
                                            statusResultModule.getStatusParamOtherList().get(s).setType("0");
                                        }
                                    }
                                    // A new wrapper is stored, so the header click reads the
                                    // latest lists.
                                    listStatus = new FridgeResultListModule(statusResultModule.getStatusParamInterestList(), statusResultModule.getStatusParamOtherList());
                                    // Only a visible window is refilled; a hidden one picks up
                                    // listStatus the next time its header opens it.
                                    if (statusListPopWindow != null && statusListPopWindow.isShowing()) {
                                        FridgeResultListModule fridgeData = new FridgeResultListModule(listStatus.getInterestList(), listStatus.getOtherList());
                                        statusListPopWindow.setData(fridgeData.getInterestList(), fridgeData.getOtherList(),
                                                getCode(status, "状态"));
                                    }
                                }
                            }
                            // Same null and non-empty rule as for status; no "全部" remapping is
                            // done here, because these items match by id.
                            if (statusResultModule.getCostCenterParamInterestList() != null && statusResultModule.getCostCenterParamOtherList() != null) {
                                if (!statusResultModule.getCostCenterParamInterestList().isEmpty() || !statusResultModule.getCostCenterParamOtherList().isEmpty()) {
                                    costCenterList = new FridgeResultListModule(statusResultModule.getCostCenterParamInterestList(), statusResultModule.getCostCenterParamOtherList());

                                    if (costCenterWindow != null && costCenterWindow.isShowing()) {
                                        FridgeResultListModule fridgeData = new FridgeResultListModule(costCenterList.getInterestList(), costCenterList.getOtherList());
                                        costCenterWindow.setData(fridgeData.getInterestList(), fridgeData.getOtherList()
                                                , getCode(costCenterId, "成本中心"));
                                    }
                                }
                            }
                            if (statusResultModule.getCommonFeeParamList() != null) {
                                if (statusResultModule.getCommonFeeParamList().size() > 0) {
                                    commonFeeParamList = statusResultModule.getCommonFeeParamList();
                                }
                            }

                            // Paying company options follow the same rules as the cost center
                            // options.
                            if (statusResultModule.getPayCompanyParamInterestList() != null && statusResultModule.getPayCompanyParamOtherList() != null) {
                                if (!statusResultModule.getPayCompanyParamInterestList().isEmpty() || !statusResultModule.getPayCompanyParamOtherList().isEmpty()) {
                                    companyParamList = new FridgeResultListModule(statusResultModule.getPayCompanyParamInterestList(), statusResultModule.getPayCompanyParamOtherList());

                                    if (companyListPopWindow != null && companyListPopWindow.isShowing()) {
                                        FridgeResultListModule fridgeData = new FridgeResultListModule(companyParamList.getInterestList(), companyParamList.getOtherList());
                                        companyListPopWindow.setData(fridgeData.getInterestList(), fridgeData.getOtherList()
                                                , getCode(payCompanyId, "付款公司"));
                                    }

                                }
                            }
                        }
                    }

                    // Failures are ignored, and the dropdowns keep whatever options they had.
                    @Override
                    public void onFailure(int code, String message) {
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * 筛选弹窗的初始化
     */
    private void setStatusView() {
        // All four windows are built once and reused; each header click only swaps their data.
        costCenterWindow = new FridgePopWindow(mContext);
        commonFeeParamWindow = new StatusListPopWindow(mContext, 2);//公共费用的下拉框
        statusListPopWindow = new FridgePopWindow(mContext);
        companyListPopWindow = new FridgePopWindow(mContext);
    }

    /**
     * 筛选下拉框的点击事件
     */
    private void initPopWindow() {
        // Each header click closes the other three dropdowns and resets their header styles, then
        // toggles its own window, so at most one dropdown is open.
        ll_product_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until getStatusList has delivered cost center options.
                if (costCenterList == null) {
                    return;
                }
                if (commonFeeParamWindow != null && commonFeeParamWindow.isShowing()) {
                    commonFeeParamWindow.dismiss();
                    setTopProvinceTextColor(false);
                }

                if (companyListPopWindow != null && companyListPopWindow.isShowing()) {
                    companyListPopWindow.dismiss();
                    setTopCompanyTextColor(false);
                }
                if (statusListPopWindow != null && statusListPopWindow.isShowing()) {
                    statusListPopWindow.dismiss();
                    setTopStatusTextColor(false);
                }

                if (costCenterWindow != null && costCenterWindow.isShowing()) {
                    costCenterWindow.dismiss();
                    setTopProductTextColor(false);
                } else {
                    if (costCenterWindow != null) {
                        setTopProductTextColor(true);
                        costCenterWindow.setData(costCenterList.getInterestList(), costCenterList.getOtherList()
                                , getCode(costCenterId, "成本中心"))
                                .setCommonClassificationListener((operation, obj, key, action, item) -> {

                                    // These four operations act on the item (like, pin to top,
                                    // remove, or reset all filters) and do not count as a
                                    // selection.
                                    if ("top".equals(operation)
                                            || "move".equals(operation)
                                            || "like".equals(operation)
                                            || "not".equals(operation)) {
                                        operateButton(operation, obj, action, costCenterList, "成本中心");
                                    } else {
                                        // Any other operation selects an item: its code becomes
                                        // the filter, the list restarts at page 1 and the options
                                        // are refetched for the new filter set.
                                        setTopProductTextColor(false);
                                        costCenterId = obj.getCode();
                                        // Keys containing "全部" or "所有" (all) restore the header's
                                        // default label instead of showing the item text.
                                        tv_product_line.setText(key.contains("全部") || key.contains("所有") ? "成本中心" : key);
                                        if (costCenterWindow != null) {
                                            costCenterWindow.dismiss();
                                        }
                                        setTopProductTextColor(false);
                                        // resetView is called before loadingStart(1) so the helper
                                        // starts from a fresh first page instead of appending to
                                        // the old one.
                                        mHelper.resetView();
                                        mHelper.loadingStart(1);
                                        // Refetched because the option lists returned by the
                                        // server depend on the filters just changed.
                                        getStatusList();
                                        if (rlv_result_list_view != null) {
                                            rlv_result_list_view.scrollToPosition(0);
                                        }
                                    }
                                })
                                .showPpw(ll_float_bg, false)
                                .setOnDismissListener(() -> setTopProductTextColor(false));
                    }
                }
            }
        });
        // The common-fee dropdown uses StatusListPopWindow, whose callback reports plain id, code
        // and name values instead of the operation callbacks used by the other three windows.
        ll_province_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (costCenterWindow != null && costCenterWindow.isShowing()) {
                    costCenterWindow.dismiss();
                    setTopProductTextColor(false);
                }

                if (statusListPopWindow != null && statusListPopWindow.isShowing()) {
                    statusListPopWindow.dismiss();
                    setTopStatusTextColor(false);
                }

                if (companyListPopWindow != null && companyListPopWindow.isShowing()) {
                    companyListPopWindow.dismiss();
                    setTopCompanyTextColor(false);
                }
                if (commonFeeParamWindow != null && commonFeeParamWindow.isShowing()) {
                    commonFeeParamWindow.dismiss();
                    setTopProvinceTextColor(false);
                } else {
                    if (commonFeeParamWindow != null) {
                        // Data is refreshed on every open; an empty commonFeeParamList still opens
                        // the window, since no null guard like the other headers' exists here.
                        commonFeeParamWindow.setData(commonFeeParamList, commonFeeParam, false, "", "");
                        if (!commonFeeParamWindow.isShowing()) {
                            commonFeeParamWindow.showPpw(ll_float_bg);
                            setTopProvinceTextColor(true);
                        }
                        // The listener is set after the window is shown and replaced on each open.
                        commonFeeParamWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String id, String code, String name, String type, Object obj) {
                                // The "close" id only resets the header style; commonFeeParam is
                                // left unchanged.
                                if (id.equals("close")) {
                                    setTopProvinceTextColor(false);
                                } else {
                                    setTopProvinceTextColor(false);
                                    commonFeeParam = code;
                                    // "全部" or "所有" names fall back to the default label "报销金额"
                                    // (reimbursement amount).
                                    tv_province_name.setText(name.contains("全部") || name.contains("所有") ? "报销金额" : name);
                                    if (commonFeeParamWindow != null) {
                                        commonFeeParamWindow.dismiss();
                                    }
                                    setTopProvinceTextColor(false);
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getStatusList();
                                    if (rlv_result_list_view != null) {
                                        rlv_result_list_view.scrollToPosition(0);
                                    }
                                }
                            }
                        });

                    }
                }
            }
        });

        // Status header: same toggle and close-the-others flow as the cost center header.
        ll_status_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until listStatus has been built by getStatusList.
                if (listStatus == null) {
                    return;
                }
                if (commonFeeParamWindow != null && commonFeeParamWindow.isShowing()) {
                    commonFeeParamWindow.dismiss();
                    setTopProvinceTextColor(false);
                }

                if (costCenterWindow != null && costCenterWindow.isShowing()) {
                    costCenterWindow.dismiss();
                    setTopProductTextColor(false);
                }
                if (companyListPopWindow != null && companyListPopWindow.isShowing()) {
                    companyListPopWindow.dismiss();
                    setTopCompanyTextColor(false);
                }

                if (statusListPopWindow != null && statusListPopWindow.isShowing()) {
                    statusListPopWindow.dismiss();
                    setTopStatusTextColor(false);
                } else {
                    if (statusListPopWindow != null) {
                        setTopStatusTextColor(true);
                        statusListPopWindow.setData(listStatus.getInterestList(), listStatus.getOtherList()
                                , getCode(status, "状态"))
                                .setCommonClassificationListener((operation, obj, key, action, item) -> {

                                    if ("top".equals(operation)
                                            || "move".equals(operation)
                                            || "like".equals(operation)
                                            || "not".equals(operation)) {
                                        // listStatus is passed so operateButton can build the full
                                        // item lists for the server call.
                                        operateButton(operation, obj, action, listStatus, "状态");
                                    } else {
                                        setTopStatusTextColor(false);
                                        // The code chosen here is compared against item types in
                                        // this dropdown, which is why "全部" items were given type
                                        // "0".
                                        status = obj.getCode();
                                        tv_status_line.setText(key.contains("全部") || key.contains("所有") ? "状态" : key);
                                        if (statusListPopWindow != null) {
                                            statusListPopWindow.dismiss();
                                        }
                                        setTopStatusTextColor(false);
                                        mHelper.resetView();
                                        mHelper.loadingStart(1);
                                        getStatusList();
                                        if (rlv_result_list_view != null) {
                                            rlv_result_list_view.scrollToPosition(0);
                                        }
                                    }
                                })
                                .showPpw(ll_float_bg, false)
                                .setOnDismissListener(() -> setTopStatusTextColor(false));
                    }
                }
            }
        });

        // Paying company header: same flow as the cost center header, applied to payCompanyId.
        ll_company_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until paying company options have arrived.
                if (companyParamList == null) {
                    return;
                }
                if (commonFeeParamWindow != null && commonFeeParamWindow.isShowing()) {
                    commonFeeParamWindow.dismiss();
                    setTopProvinceTextColor(false);
                }

                if (costCenterWindow != null && costCenterWindow.isShowing()) {
                    costCenterWindow.dismiss();
                    setTopProductTextColor(false);
                }
                if (statusListPopWindow != null && statusListPopWindow.isShowing()) {
                    statusListPopWindow.dismiss();
                    setTopStatusTextColor(false);
                }

                if (companyListPopWindow != null && companyListPopWindow.isShowing()) {
                    companyListPopWindow.dismiss();
                    setTopCompanyTextColor(false);
                } else {
                    if (companyListPopWindow != null) {
                        setTopCompanyTextColor(true);
                        companyListPopWindow.setData(companyParamList.getInterestList(), companyParamList.getOtherList()
                                , getCode(payCompanyId, "付款公司"))
                                .setCommonClassificationListener((operation, obj, key, action, item) -> {
                                    if ("top".equals(operation)
                                            || "move".equals(operation)
                                            || "like".equals(operation)
                                            || "not".equals(operation)) {
                                        operateButton(operation, obj, action, companyParamList, "付款公司");
                                    } else {
                                        setTopCompanyTextColor(false);
                                        payCompanyId = obj.getCode();
                                        tv_company_line.setText(key.contains("全部") || key.contains("所有") ? "付款公司" : key);
                                        if (companyListPopWindow != null) {
                                            companyListPopWindow.dismiss();
                                        }
                                        setTopCompanyTextColor(false);
                                        mHelper.resetView();
                                        mHelper.loadingStart(1);
                                        getStatusList();
                                        if (rlv_result_list_view != null) {
                                            rlv_result_list_view.scrollToPosition(0);
                                        }
                                    }
                                })
                                .showPpw(ll_float_bg, false)
                                .setOnDismissListener(() -> setTopCompanyTextColor(false));
                    }
                }
            }
        });
    }

    /**
     * @param code  当前选中的编码
     * @param title 筛选的分类信息
     * @description 构建当前选中项的参数
     */
    private ParameterPop1Bean getCode(String code, String title) {
        // Builds the selection marker a dropdown uses to highlight the current item.
        ParameterPop1Bean parameterPop1Bean = new ParameterPop1Bean();
        parameterPop1Bean.setCode(code);
        parameterPop1Bean.setZero(false);
        // Status items are matched on their type and all other categories on their id.
        if ("状态".equals(title)) {
            parameterPop1Bean.setCodeOrTypeOrId("type");
        } else {
            parameterPop1Bean.setCodeOrTypeOrId("id");
        }
        // setNot(false) is used only when the other three filters are all "0". Example: for "成本中心"
        // with commonFeeParam "0", status "2" and payCompanyId "0", status is not "0", so
        // setNot(true). Titles other than these three never call setNot.
        if ("成本中心".equals(title)) {
            if ("0".equals(commonFeeParam) && "0".equals(status) && "0".equals(payCompanyId)) {
                parameterPop1Bean.setNot(false);
            } else {
                parameterPop1Bean.setNot(true);
            }
        } else if ("状态".equals(title)) {
            if ("0".equals(costCenterId) && "0".equals(commonFeeParam) && "0".equals(payCompanyId)) {
                parameterPop1Bean.setNot(false);
            } else {
                parameterPop1Bean.setNot(true);
            }
        } else if ("付款公司".equals(title)) {
            if ("0".equals(costCenterId) && "0".equals(commonFeeParam) && "0".equals(status)) {
                parameterPop1Bean.setNot(false);
            } else {
                parameterPop1Bean.setNot(true);
            }
        }

        return parameterPop1Bean;
    }

    /**
     * 格子内的点击事项
     *
     * @param operation 操作：喜欢 置顶 移除 取消
     */
    private void operateButton(String operation, ParameterPop1Bean parameterPop1Bean, String action, FridgeResultListModule oaResultListModule, String title) {

        // operation:操作按钮名 parameterPop1Bean:被点的item action：哪个操作
        if ("not".equals(operation)) {
            // The "not" operation clears every filter and reloads; it never reaches the server
            // call below.
            initData(title);
            return;
        }
        // Gathers every item in the dropdown into the interest and other lists and records which
        // one was acted on, to send to the classification endpoint.
        LikeTopUpDownDataBean likeTopUpDownDataBean = new LikeTopUpDownDataBean("", "", null, new ArrayList<>(), new ArrayList<>());
        for (FridgePopWinItemModule poModule : oaResultListModule.getInterestList()) {
            likeTopUpDownDataBean.getMyInterests().add(poModule.getItem());
            // An item matches when the selected code equals its type or its id. If several items
            // match, the last one scanned wins, and items in the other list are scanned after the
            // interest list.
            if (parameterPop1Bean.getCode().equals(poModule.getType()) || parameterPop1Bean.getCode().equals(poModule.getId())) {
                likeTopUpDownDataBean.setCode(poModule.getItem().getClassifyCode());
                likeTopUpDownDataBean.setAction(action);
                likeTopUpDownDataBean.setDataItem(poModule.getItem());
            }
        }
        // Other items go into the others list in their current order, after all interest items.
        for (FridgePopWinItemModule poModule : oaResultListModule.getOtherList()) {
            likeTopUpDownDataBean.getOthers().add(poModule.getItem());
            if (parameterPop1Bean.getCode().equals(poModule.getType()) || parameterPop1Bean.getCode().equals(poModule.getId())) {
                likeTopUpDownDataBean.setCode(poModule.getItem().getClassifyCode());
                likeTopUpDownDataBean.setAction(action);
                likeTopUpDownDataBean.setDataItem(poModule.getItem());
            }
        }

        // Each operation maps to its own endpoint; unknown operations send nothing.
        switch (operation) {
            case "like":
                //喜欢
                likeTopMoveClassification(OARequestConstFridge.OA_INTEREST_CLASSIFICATION, likeTopUpDownDataBean, title);
                break;
            case "top":
                //置顶
                likeTopMoveClassification(OARequestConstFridge.OA_TOP_CLASSIFICATION, likeTopUpDownDataBean, title);
                break;
            case "move":
                //移除
                likeTopMoveClassification(OARequestConstFridge.OA_MOVE_CLASSIFICATION, likeTopUpDownDataBean, title);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化
     */
    private void initData(String title) {
        // All four filters go back to "0" and their default labels before one header is
        // re-highlighted.
        tv_product_line.setText("成本中心");
        setTopProductTextColor(false);
        costCenterId = "0";
        tv_province_name.setText("报销金额");
        setTopProvinceTextColor(false);
        commonFeeParam = "0";
        tv_status_line.setText("状态");
        setTopStatusTextColor(false);
        status = "0";
        tv_company_line.setText("付款公司");
        setTopCompanyTextColor(false);
        payCompanyId = "0";

        // The header of the dropdown whose reset was tapped stays highlighted; titles other than
        // these three leave all headers plain.
        switch (title) {
            case "成本中心":
                setTopProductTextColor(true);
                break;
            case "状态":
                setTopStatusTextColor(true);
                break;
            case "付款公司":
                setTopCompanyTextColor(true);
                break;
        }
        // Reloads page 1 and the options with the cleared filters, then returns to the top.
        mHelper.resetView();
        mHelper.loadingStart(1);
        getStatusList();
        if (rlv_result_list_view != null) {
            rlv_result_list_view.scrollToPosition(0);
        }
    }

    /**
     * 设置点赞的列表  置顶 移除
     */
    private void likeTopMoveClassification(String url, LikeTopUpDownDataBean likeTopUpDownDataBean, String title) {
        // Posts the like, top or remove change for the category. On success getStatusList
        // refetches, so an open dropdown shows the new ordering.
        OARequestApi.interestClassification(url, likeTopUpDownDataBean, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String response) {
                getStatusList();
            }

            @Override
            public void onFailure(int code, String message) {
                // Only a short "操作失败" (operation failed) toast, shown for 1000; the options are
                // not refetched.
                mToast.showMessage("操作失败", 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Closes the first open dropdown in a fixed order (cost center, common fee, status, paying
     * company) and reports whether one was closed. At most one window closes per call, which is
     * enough because the headers keep only one open at a time.
     */
    private boolean closeWindow() {
        if (costCenterWindow != null && costCenterWindow.isShowing()) {
            costCenterWindow.dismiss();
            setTopProductTextColor(false);
            return true;
        }
        if (commonFeeParamWindow != null && commonFeeParamWindow.isShowing()) {
            commonFeeParamWindow.dismiss();
            setTopProvinceTextColor(false);
            return true;
        }
        if (statusListPopWindow != null && statusListPopWindow.isShowing()) {
            statusListPopWindow.dismiss();
            setTopStatusTextColor(false);
            return true;
        }
        if (companyListPopWindow != null && companyListPopWindow.isShowing()) {
            companyListPopWindow.dismiss();
            setTopCompanyTextColor(false);
            return true;
        }
        return false;
    }

    /**
     * 设置成本中心第一个分类列表的字体颜色
     *
     * @param productIsTop
     */
    private void setTopProductTextColor(boolean productIsTop) {
        // Highlighted headers use blue bold text and a blue triangle; plain ones use dark gray
        // normal text and a gray triangle. The other three header methods apply the same two
        // states.
        if (productIsTop) {
//            浅蓝色
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_product_line.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
//            浅灰色
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_product_line.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * 设置公共费用第一个分类列表的字体颜色
     *
     * @param provinceIsTop
     */
    private void setTopProvinceTextColor(boolean provinceIsTop) {
        // Styles the common-fee header, which shows "报销金额" by default.
        if (provinceIsTop) {
//            浅蓝色
            tv_province_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_province_img.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_province_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
//            浅灰色
            tv_province_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_province_img.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_province_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    //    状态的列表
    private void setTopStatusTextColor(boolean provinceIsTop) {
        // Styles the status header; only the order of the calls differs from the others.
        if (provinceIsTop) {
//            浅蓝色
            tv_status_line.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            tv_status_line.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            iv_status_line.setImageResource(R.drawable.icon_blue_inverted_triangle);
        } else {
//            浅灰色
            tv_status_line.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            tv_status_line.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            iv_status_line.setImageResource(R.drawable.icon_gray_inverted_triangle);
        }
    }

    //付款公司的列表
    private void setTopCompanyTextColor(boolean provinceIsTop) {
        // Styles the paying company header.
        if (provinceIsTop) {
//            浅蓝色
            tv_company_line.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            tv_company_line.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            iv_company_line.setImageResource(R.drawable.icon_blue_inverted_triangle);
        } else {
//            浅灰色
            tv_company_line.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            tv_company_line.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            iv_company_line.setImageResource(R.drawable.icon_gray_inverted_triangle);
        }
    }

    // 获取累计报销金额
    private void getMyExpenseTotalFee() {


        // Fetches the accumulated totals for the banner from the project or the personal endpoint,
        // chosen by type.
        OARequestApi.getMyExpenseTotalFee(type, projectId, type == 1 ? OARequestConst.OA_MODE_EXPENSE_EXPENSE_TOTAL_FEE_URL :
                        OARequestConst.OA_MODE_EXPENSE_MY_EXPENSE_TOTAL_FEE_URL,
                new BaseRequestApi.ResponseMoldel<ProjectNumModule>() {
                    @Override
                    public void onSuccess(ProjectNumModule response) {
                        String expenseMoney = "";
                        String monthText = "";
                        String thisYears = "";
                        // Project mode shows one project-wide total; personal mode shows this
                        // month's and this year's totals.
                        if (type == 1) {
//                            项目报销显示数据
                            expenseMoney = "该项目已累计报销<spanExt style=\"font-weight:bold;font-size:15px\">" + response.getProjectFinishExpenseFeeText() + "</spanExt>";
                            // spanExt is a custom tag, so SpanExtTagHandler renders its bold 15px
                            // style, which Html.fromHtml would not apply on its own.
                            tv_tips_chat.setText(Html.fromHtml("<spanExt>" + expenseMoney + "</spanExt>", null, new SpanExtTagHandler(mContext, null)));
                        } else {
//                            个人报销显示数据
                            monthText = "<spanExt>本月已报销<spanExt style=\"font-weight:bold;font-size:15px\">" + response.getMonthFinishExpenseFeeText() + "，" + "</spanExt>";
                            // The outer spanExt opened in monthText is closed here, so the two
                            // strings form one valid fragment only when they are joined.
                            thisYears = "今年累计报销<spanExt style=\"font-weight:bold;font-size:15px\">" + response.getYearFinishExpenseFeeText() + "</spanExt></spanExt>";

                            // The month and year pieces are concatenated before parsing.
                            tv_tips_chat.setText(Html.fromHtml(monthText + thisYears, null, new SpanExtTagHandler(mContext, null)));
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open dropdown and consumes the key; the screen finishes only when
        // nothing was open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closeWindow()) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The Handler is created on the activity's thread, so the runnable later runs there.
     */
    Handler handler = new Handler();
    /**
     * Reloads page 1, the filter options and the totals with the current filters, in the same way
     * as a swipe refresh.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mHelper.loadingStart(1);
            getStatusList();
            getMyExpenseTotalFee();
        }
    };

    /**
     * Receives bus events on the main thread; only code 1254 has an effect here.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter eventCenter) {
        // Refresh is delayed by 800 ms rather than run at once; each matching event schedules its
        // own run.
        if (eventCenter.getEventCode() == 1254) {
            // 刷新
            handler.postDelayed(runnable, 800);
        }
    }

    /**
     * A swipe refresh keeps the current filters and refetches the list, the options and the banner
     * totals.
     */
    private void initRefreshView() {
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHelper.loadingStart(1);
                getStatusList();
                getMyExpenseTotalFee();
            }
        });
    }


    /**
     * Binds the views and wires the bottom bar and the search entry; it must run before any method
     * that reads these fields.
     */
    private void findViewId() {
        iv_share = (ImageView) $(R.id.iv_share);
        srl_home_refresh = (SwipeRefreshLayout) $(R.id.srl_home_refresh);
        msv_result_load_view = (MultiStateView) $(R.id.msv_result_load_view);
        pfl_result_ptr_view = (PtrClassicNestCustomFrameLayout) $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = (RecyclerView) $(R.id.rlv_result_list_view);
        tv_product_line = (TextView) $(R.id.tv_product_line);
        tv_province_name = (TextView) $(R.id.tv_province_name);
        iv_product_line = (ImageView) $(R.id.iv_product_line);
        iv_province_img = (ImageView) $(R.id.iv_province_img);
        ll_float_bg = (LinearLayout) $(R.id.ll_float_bg);
        ll_product_line = (LinearLayout) $(R.id.ll_product_line);
        ll_province_list = (LinearLayout) $(R.id.ll_province_list);
        ll_btn_bottom_view = (LinearLayout) $(R.id.ll_btn_bottom_view);
        bf_btn_bottom_view = (BtnNewFilingView) $(R.id.bf_btn_bottom_view);
        // The bottom button receives projectId, so a record created from here is tied to the same
        // project.
        bf_btn_bottom_view.setOnClick(3,projectId);
        TextView tv_btn_txt = (TextView) $(R.id.tv_btn_txt);
        tv_btn_txt.setText("新增报销");
        ll_status_line = (LinearLayout) $(R.id.ll_status_line);
        tv_status_line = (TextView) $(R.id.tv_status_line);
        iv_status_line = (ImageView) $(R.id.iv_status_line);
        ll_company_line = (LinearLayout) $(R.id.ll_company_line);
        tv_company_line = (TextView) $(R.id.tv_company_line);
        iv_company_line = (ImageView) $(R.id.iv_company_line);
        tv_tips_chat = (TextView) $(R.id.tv_tips_chat);

        // Opens the search screen with the current type and projectId.
        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {// 报销记录的搜索
            @Override
            public void onClick(View v) {
                // 搜索入口
                OAHelp.CollectionPaymentSearchActivity(ReimbursementRecordsActivity.this, type, 1, projectId, "请输入项目名称、报销编号", 1);
            }
        });

    }
}
