/*
 * Shows a paged list of income-claim records in one of two modes picked by the "type" extra: 1
 * lists the claimed payments of one project, and any other value lists the current user's own
 * claims. A search request (getStatusList) fills three filter pop-up windows for project, payee
 * and claim amount. Picking an option stores its id in projectId, payCompanyId or commonFeeParam,
 * restarts paging at page 1 and asks for the filter options again with the new ids. loadData sends
 * the same three ids for each page, and loadIncomeClaimFee fills a summary line at the bottom.
 * Returning a claim from a list row, a swipe refresh or one of three event codes reloads the list,
 * the filter options and, in most cases, the totals.
 */
package com.galtatec.oa.payment_received.activity;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.R;
import com.galtatec.oa.dialog.StatusListPopWindow;
import com.galtatec.oa.module.ClaimedList2Module;
import com.galtatec.oa.module.ClaimedListModule;
import com.galtatec.oa.module.FridgeResultListModule;
import com.galtatec.oa.module.StatusResultModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConst;
import com.galtatec.oa.net.OARequestConstFridge;
import com.galtatec.oa.payment_received.adapter.ClaimedListAdapter;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Description:认领到款
 */
public class ClaimedActivity extends BaseActivity {
    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    private PullRefreshAndLoadMoreHelper mHelper;
    private ClaimedListAdapter projectFilingChildAdapter;
    private LinearLayout ll_float_bg;
    private ImageView iv_product_line,iv_province_img,iv_status_img, iv_share;
    private TextView tv_product_line, tv_province_name, tv_status_name;
    private LinearLayout ll_product_line, ll_province_list, ll_status_list;
    private View ll_product_line_view;
    private StatusListPopWindow statusListWindow, depListWindow;
    private FridgePopWindow timeListWindow;
    private LinearLayout ll_tips_chat;
    private TextView tv_tips_chat, tv_tips_chat2, tv_tips_chat_bottom;
    private BtnNewFilingView bf_btn_bottom_view;

    /**
     * Holds the rows of the last page loaded. loadData swaps in a new list object on success, so
     * this field does not always point at the list the adapter was built with.
     */
    private List<ClaimedListModule.LiseBean> mList=new ArrayList<>();
    /**
     * Options for the project filter window. getStatusList replaces it only when the server
     * returns a non-empty list, so an empty reply keeps the old options.
     */
    private List<StatusResultModule.CostCenterParamListDTO> listStatus = new ArrayList<>();
    /**
     * Payee options, split into followed and other entries. It stays null until getStatusList
     * first gets payee data, and the payee tab ignores taps until then.
     */
    private FridgeResultListModule listTime;
    /**
     * Options for the claim-amount filter window, replaced under the same non-empty rule as
     * listStatus.
     */
    private List<StatusResultModule.CostCenterParamListDTO> listDpe = new ArrayList<>();
    private int type = 0;//0 我认领的到款  1 已认领的到款
    /**
     * Selected project filter. "0" is the starting value and the value initData restores, so it
     * stands for no project filter.
     */
    private String projectId = "0";
    private int isP;
    /**
     * Selected payee filter, with "0" meaning none. It is set from the chosen item's code in the
     * payee window.
     */
    private String payCompanyId = "0";
    /**
     * Selected claim-amount filter, with "0" meaning none. getCode also reads it to set the "not"
     * flag on the payee window.
     */
    private String commonFeeParam = "0";
    private boolean isNewAdd = true;
    private LinearLayout ll_btn_bottom_view;
    private boolean isH5 = false;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing int and boolean extras read as 0 and false, so without a "type" extra the screen
        // opens in the my-claims mode.
        type = extras.getInt("type");
        isP = extras.getInt("isP");
        isNewAdd = extras.getBoolean("isNewAdd");
        isH5 = extras.getBoolean("isH5");
        // A missing or empty projectId falls back to "0", the value used for no project filter.
        projectId = TextUtils.isEmpty(extras.getString("projectId")) ? "0" : extras.getString("projectId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_claimed;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title depends on type: 1 gives the "claimed payments" title, and any other value
        // gives the "my claims" title.
        initTitleBar(mTitleBarView, type == 1 ? "已认领的到款" : "我认领的到款", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // 重写返回
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first back tap only closes an open filter window. The activity finishes only
                // when closeWindow finds nothing open.
                if (!closeWindow()) {
                    finish();
                }
            }
        });

        // The views must be looked up before any later step here touches them, since every
        // following call uses the view fields.
        findViewId();
        // The project filter row and its divider are hidden, so only the payee and amount tabs can
        // be tapped. initPopWindow still wires the project tab.
        ll_product_line.setVisibility(View.GONE);
        ll_product_line_view.setVisibility(View.GONE);
        if (type == 1) {
            iv_share.setVisibility(View.GONE);
        } else {
            iv_share.setVisibility(View.VISIBLE);
        }
        // setRecycleView starts the first page load, so mHelper exists before initRefreshView's
        // listener can run.
        setRecycleView();
        initRefreshView();
        // The three pop-up windows are created before getStatusList and initPopWindow, because
        // both of those check and use them.
        setStatusView();
        getStatusList();
        initPopWindow();
    }

    private void setRecycleView() {
        // An empty-state footer view. It is added to the list only in project mode (type 1).
        View view = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        rlv_result_list_view.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Rows fill the list's width and wrap their height, instead of the plain
                // wrap-content default.
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        // The adapter is given mode flags (type, isH5) and a click callback. Any button callback
        // from a row is treated as a request to return that claim, with identification used as the
        // claim id.
        projectFilingChildAdapter = new ClaimedListAdapter(mContext, mList, type,isH5, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String identification, int position, String value, boolean correctOrError, Object object) {
                goBackIncome(identification);
            }
        });
        rlv_result_list_view.setAdapter(projectFilingChildAdapter);
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_result_list_view, projectFilingChildAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

            // The helper's own refresh check always answers false. In this screen, refreshes are
            // started by the swipe listener, by filter changes and by events.
            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }

            @Override
            public void loadListData(int page) {
                // The helper passes the page it wants, 1 for a fresh load and higher numbers for
                // load-more, and loadData fetches that page with the current filters.
                loadData(page);
            }
        });

        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
         // Project mode adds the empty-state footer and shows the bottom add button only when
         // isNewAdd is true. My-claims mode always hides the button.
         if (type == 1) {
             mHelper.addFooter(view);
             if (isNewAdd) {
                 ll_btn_bottom_view.setVisibility(View.VISIBLE);
             } else {
                 ll_btn_bottom_view.setVisibility(View.GONE);
             }
        } else {
            ll_btn_bottom_view.setVisibility(View.GONE);
        }
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        // Starts loading page 1 through loadData. The bottom totals are fetched on their own right
        // after.
        mHelper.loadingStart(1);
        //初始化底部
        loadIncomeClaimFee();
        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                //获取 RecyView 的第一个可见 itemPosition
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Swipe-to-refresh is enabled only while the first visible row is at position 0.
                // Pulling down in the middle of the list scrolls the list instead of refreshing
                // it.
                srl_home_refresh.setEnabled(firstVisibleItemPosition == 0);
            }
        });

    }

    private void loadData(int reqPageNo) {
        // The mode picks both the endpoint and a numeric flag: type 1 sends 0 with the project
        // claim URL, and any other type sends 2 with the my-claims URL. The three filter ids go
        // with each page.
        OARequestApi.getModIncomeClaimPageByMine(type == 1 ? 0 : 2,
                (type == 1 ? OARequestConst.OA_MODE_INCOME_CLAIM_URL : OARequestConst.OA_MODE_INCOME_CLAIM_MINE_URL),
                reqPageNo, projectId, payCompanyId, commonFeeParam, new BaseRequestApi.ResponseMoldel<ClaimedListModule>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the helper shows its fail state, and the swipe spinner is
                        // stopped so it does not keep turning.
                        mHelper.loadingFail(msg);
                        if (srl_home_refresh != null) {
                            srl_home_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuccess(ClaimedListModule t) {
                        if (srl_home_refresh != null) {
                            srl_home_refresh.setRefreshing(false);
                        }
                        // A null reply or a null list is reported as an empty page. Its page count
                        // is 0 when the whole reply is null, and otherwise the server's count.
                        if (t == null || t.getList() == null) {
                            mList.clear();
                            mHelper.loadingSuccess(mList, t != null ? t.getPages() : 0);
                        } else {
                            // The returned page becomes mList, and the helper gets the same rows
                            // together with the total page count.
                            mList = t.getList();
                            mHelper.loadingSuccess(t.getList(), t.getPages());
                        }
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }
    // 获取认领到款的金额
    private void loadIncomeClaimFee() {
        // Project mode asks for the project's total claimed amount. My-claims mode asks for the
        // user's totals and also sends type and projectId.
        OARequestApi.loadIncomeClaimFee(type == 1 ? OARequestConst.OA_MODE_INCOME_CLAIM_FEE_ALL_BY_PROJECT_URL : OARequestConst.OA_MODE_INCOME_CLAIM_FEE_ALL_BY_MINE_URL, type, projectId, new BaseRequestApi.ResponseMoldel<ClaimedListModule>() {

            // A failed request leaves the summary text as it was.
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(ClaimedListModule t) {
                // Both isP branches build the same project-total line. The spanExt tags are parsed
                // by SpanExtTagHandler, and the inner span sets the amount in bold at 15px.
                if (type == 1) {// 1 已认领的到款
                    if (isP == 2) {
                        String text = "<spanExt>该项目已累计认领到款<spanExt style=\"font-weight:bold;font-size:15px\">" + t.getResult() + "</spanExt></spanExt>";
                        tv_tips_chat_bottom.setText(Html.fromHtml(text, null, new SpanExtTagHandler(mContext, null)));
                    } else {
                        String text = "<spanExt>该项目已累计认领到款<spanExt style=\"font-weight:bold;font-size:15px\">" + t.getResult() + "</spanExt></spanExt>";
                        tv_tips_chat_bottom.setText(Html.fromHtml(text, null, new SpanExtTagHandler(mContext, null)));
                    }
                } else {
                    // My-claims mode shows two bold amounts, this month's claims and this year's
                    // running total, taken from the month and year text fields of the reply.
                    String text = "<spanExt>本月已认领<spanExt style=\"font-weight:bold;font-size:15px\">" +
                            t.getMonthClaimFeeText() + "</spanExt>，今年累计认领<spanExt style=\"font-weight:bold;font-size:15px\">" +
                            t.getYearClaimFeeText() + "</spanExt></spanExt>";
                    tv_tips_chat_bottom.setText(Html.fromHtml(text, null, new SpanExtTagHandler(mContext, null)));
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 获取筛选状态的列表
     */
    public void getStatusList() {
        // Sends the current three filter ids, so the options that come back match the filters
        // already applied. It runs again after each filter change.
        OARequestApi.getIncomeClaimSearchParamsByMine(type, (type == 1 ? OARequestConstFridge.OA_MODE_INCOME_CLAIM_SEARCH_PARAMS_URL : OARequestConstFridge.OA_MODE_INCOME_CLAIM_SEARCH_PARAMS_BY_MINE_URL),
                projectId, payCompanyId, commonFeeParam, new BaseRequestApi.ResponseMoldel<StatusResultModule>() {
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(StatusResultModule t) {
                        if (t != null) {
                            if (t.getProjectParamList() != null && t.getProjectParamList().size() > 0) {
                                listStatus = t.getProjectParamList();
                            }
                            //收款单位（关注）
                            if (t.getIncomeCompanyParamInterestList() != null && t.getIncomeCompanyParamOtherList() != null
                                    && (!t.getIncomeCompanyParamInterestList().isEmpty() || !t.getIncomeCompanyParamOtherList().isEmpty())) {
                                listTime = new FridgeResultListModule(t.getIncomeCompanyParamInterestList(), t.getIncomeCompanyParamOtherList());
                                // If the payee window is open when new data arrives, it is
                                // refilled at once with a copy of the new lists and the current
                                // payee selection.
                                if (timeListWindow != null && timeListWindow.isShowing()) {
                                    FridgeResultListModule listTime1 = new FridgeResultListModule(listTime.getInterestList(), listTime.getOtherList());
                                    timeListWindow.setData(listTime1.getInterestList(), listTime1.getOtherList(), getCode(payCompanyId, "收款单位"));
                                }
                            }
                            if (t.getCommonFeeParamList() != null && t.getCommonFeeParamList().size() > 0) {
                                listDpe = t.getCommonFeeParamList();
                            }
                        }
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    private void setStatusView() {
        // Two StatusListPopWindow instances with different int arguments (5 for the project
        // filter, 7 for the amount filter) and one FridgePopWindow for payees. All three stay
        // alive for the life of the activity.
        statusListWindow = new StatusListPopWindow(mContext, 5);
        timeListWindow = new FridgePopWindow(mContext);
        depListWindow = new StatusListPopWindow(mContext, 7);
    }


    /**
     * 设置 筛选view
     */
    private void initPopWindow() {
        // Each tab handler first closes the other two windows and clears their highlight, then
        // toggles its own window. This keeps at most one filter window open.
        ll_product_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeListWindow != null && timeListWindow.isShowing()) {
                    timeListWindow.dismiss();
                    setTopProvinceTextColor(false);
                }
                if (depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                }
                if (statusListWindow != null && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                } else if (statusListWindow != null) {
                    // The window is refilled with the latest options and the current projectId on
                    // each opening. The listener is set again each time as well.
                    statusListWindow.setData(listStatus, projectId, false,"","");
                    if (!statusListWindow.isShowing()) {
                        statusListWindow.showPpw(ll_float_bg);
                        setTopProductTextColor(true);
                    }
                    statusListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String type, String nameKey, String name, String cancelAttention, Object searchParameter) {
                            // A "close" event only clears the tab highlight. Any other event is
                            // read as a selection, with nameKey as the new project id.
                            if (type.equals("close")) {
                                setTopProductTextColor(false);
                            } else {
                                setTopProductTextColor(false);
                                projectId = nameKey;
                                // Names containing "全部" or "所有" ("all") put the tab label back to
                                // the default "项目" (project). Any other name is shown as the
                                // label.
                                tv_product_line.setText(name.contains("全部") || name.contains("所有") ? "项目" : name);
                                if (statusListWindow != null) {
                                    statusListWindow.dismiss();
                                }
                                setTopProductTextColor(false);
                                // A selection resets the list, loads page 1 with the new filter,
                                // refreshes the filter options and scrolls to the top. The bottom
                                // totals are not reloaded.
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
        });
        ll_province_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps are ignored until getStatusList has delivered payee data, because the
                // window has nothing to show before then.
                if (listTime == null) {
                    return;
                }
                if (statusListWindow != null && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                }
                if (depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                }
                if (timeListWindow != null && timeListWindow.isShowing()) {
                    timeListWindow.dismiss();
                    setTopProvinceTextColor(false);
                } else if (timeListWindow != null) {
                    setTopProvinceTextColor(true);
                    // setData, the item listener, showPpw and the dismiss listener are chained on
                    // the same window. getCode marks the current payeeCompanyId as the selection.
                    timeListWindow.setData(listTime.getInterestList(), listTime.getOtherList(), getCode(payCompanyId, "收款单位")).setCommonClassificationListener((type, item, name, cancelAttention, searchParameter) -> {
                                // The four action types manage the payee list through
                                // operateButton and do not change the filter. Any other type is a
                                // selection, and the item's code becomes payCompanyId.
                                if (("top".equals(type) || "move".equals(type) || "like".equals(type) || "not".equals(type))) {
                                    operateButton(type, item, cancelAttention,listTime,"收款单位");
                                } else {
                                    setTopProvinceTextColor(false);
                                    payCompanyId = item.getCode();
                                    // As with the project tab, a name containing "全部" or "所有" puts
                                    // the label back to "收款单位" (payee).
                                    tv_province_name.setText(name.contains("全部") || name.contains("所有") ? "收款单位" : name);
                                    if (timeListWindow != null) {
                                        timeListWindow.dismiss();
                                    }
                                    setTopProvinceTextColor(false);
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getStatusList();
                                    if (rlv_result_list_view != null) {
                                        rlv_result_list_view.scrollToPosition(0);
                                    }
                                }
                            }).showPpw(ll_float_bg,false)
                            .setOnDismissListener(() -> {
                                setTopProvinceTextColor(false);
                            });
                }
            }
        });
        ll_status_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusListWindow != null && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                }
                if (timeListWindow != null && timeListWindow.isShowing()) {
                    timeListWindow.dismiss();
                    setTopProvinceTextColor(false);
                }
                if (depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                } else if (depListWindow != null) {
                    // The amount window is filled with listDpe and marks commonFeeParam as the
                    // current selection.
                    depListWindow.setData(listDpe, commonFeeParam, false,"","");
                    if (!depListWindow.isShowing()) {
                        depListWindow.showPpw(ll_float_bg);
                        setStatusTextColor(true);
                    }
                    depListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String type, String nameKey, String name, String cancelAttention, Object searchParameter) {
                            if (type.equals("close")) {
                                setStatusTextColor(false);
                            } else {
                                setStatusTextColor(false);
                                commonFeeParam = nameKey;
                                // A name containing "全部" or "所有" puts the label back to "认领金额"
                                // (claim amount).
                                tv_status_name.setText(name.contains("全部") || name.contains("所有") ? "认领金额" : name);
                                if (depListWindow != null) {
                                    depListWindow.dismiss();
                                }
                                setStatusTextColor(false);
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
        });
    }

    /**
     * Builds the selection marker for the payee window: the given code is matched as an id, and
     * zero is false. "not" is set only when an amount filter is active, meaning commonFeeParam is
     * anything but "0". The name argument is not read.
     */
    private ParameterPop1Bean getCode(String code, String name){
        ParameterPop1Bean followModule = new ParameterPop1Bean();
        followModule.setCode(code);
        followModule.setZero(false);
        followModule.setCodeOrTypeOrId("id");
        if("0".equals(commonFeeParam)){
            followModule.setNot(false);
        }else{
            followModule.setNot(true);
        }
        return followModule;
    }
    // 判断点击的按钮
    private void operateButton(String type, ParameterPop1Bean item, String cancelAttention, FridgeResultListModule listModule, String name){
        // "not" resets all filters instead of sending a request.
        if ("not".equals(type)){
            initData(name);
        }else{
            // The request body lists every entry from both columns and marks the one whose id
            // equals the tapped item's code. If no entry matches, code and action keep their empty
            // starting values. If several match, the last one seen wins.
            LikeTopUpDownDataBean date = new LikeTopUpDownDataBean("", "", null, new ArrayList<>(), new ArrayList<>());
            for (Object r : listModule.getInterestList()) {
                // Each list element is cast to FridgePopWinItemModule, so the lists must hold only
                // that type.
                FridgePopWinItemModule module = (FridgePopWinItemModule) r;
                date.getMyInterests().add(module.getItem());
                if (item.getCode().equals(module.getId())) {
                    date.setCode(module.getItem().getClassifyCode());
                    date.setAction(cancelAttention);
                    date.setDataItem(module.getItem());
                }
            }
            for (Object r : listModule.getOtherList()) {
                FridgePopWinItemModule module = (FridgePopWinItemModule) r;
                date.getOthers().add(module.getItem());
                if (item.getCode().equals(module.getId())) {
                    date.setCode(module.getItem().getClassifyCode());
                    date.setAction(cancelAttention);
                    date.setDataItem(module.getItem());
                }
            }

            // Each action type maps to its own classification endpoint. A type not listed here
            // builds the request body but sends nothing.
            switch (type) {
                case "like":// 关注、取消
                    likeTopMoveClassification(OARequestConstFridge.OA_INTEREST_CLASSIFICATION, date, name);
                    break;
                case "top":// 顶置、取消顶置
                    likeTopMoveClassification(OARequestConstFridge.OA_TOP_CLASSIFICATION, date, name);
                    break;
                case "move": // 移至其他栏目
                    likeTopMoveClassification(OARequestConstFridge.OA_MOVE_CLASSIFICATION, date, name);
                    break;
            }
        }
    }

    // 重置筛选
    private void initData(String name) {
        // The project filter is cleared only in my-claims mode. In project mode projectId keeps
        // the project passed in the extras.
        if (type != 1) {
            tv_product_line.setText("项目");
            setTopProductTextColor(false);
            projectId = "0";
        }

        tv_province_name.setText("收款单位");
        setTopProvinceTextColor(false);
        payCompanyId = "0";

        tv_status_name.setText("认领金额");
        setStatusTextColor(false);
        commonFeeParam = "0";

        // After all three tabs are reset, the payee tab is highlighted again, so it stays marked
        // until its window closes and the dismiss listener clears it.
        setTopProvinceTextColor(true);
        // Starts a fresh page-1 load with the cleared filters and fetches matching options. The
        // totals are left unchanged.
        mHelper.resetView();
        mHelper.loadingStart(1);
        getStatusList();
        if(rlv_result_list_view!=null){
            rlv_result_list_view.scrollToPosition(0);
        }
    }
    /**
     * 关注 置顶 取消 任意分组
     */
    private void likeTopMoveClassification(String type, LikeTopUpDownDataBean date, String name) {
        OARequestApi.interestClassification(type, date, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onFailure(int code, String msg) {
                // Failures only show a short toast, and the payee window keeps its current data.
                mToast.showMessage("操作失败", 1000);
            }

            @Override
            public void onSuccess(String t) {
                // On success the filter options are fetched again, which refills the payee window
                // if it is still open.
                getStatusList();
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 关闭所有筛选
     *
     * @return true 关闭    false 不关闭
     */
    private boolean closeWindow() {
        // Closes at most one window per call, checked in this order: project, payee, then amount.
        // Only the tab that was open has its highlight cleared.
        if (statusListWindow != null && statusListWindow.isShowing()) {
            statusListWindow.dismiss();
            setTopProductTextColor(false);
            return true;
        } else if (timeListWindow != null && timeListWindow.isShowing()) {
            timeListWindow.dismiss();
            setTopProvinceTextColor(false);
            return true;
        } else if (depListWindow != null && depListWindow.isShowing()) {
            depListWindow.dismiss();
            setStatusTextColor(false);
            return true;
        }
        return false;
    }

    /**
     * True gives the active look: blue text, bold type and a blue triangle. False gives the idle
     * look: dark grey text, normal type and a grey triangle. The two other tab helpers below use
     * the same rule.
     */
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
     * 按下返回键处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the title bar back button: an open filter
        // window is closed and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closeWindow()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initRefreshView() {
        // The swipe refresh reloads everything: the list from page 1, the filter options and the
        // bottom totals.
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                mHelper.resetView();
                mHelper.loadingStart(1);
                getStatusList();
                loadIncomeClaimFee();
            }
        });
    }

    /**
     * 返回
     *
     * @param incomeClaimId id
     */
    private void goBackIncome(String incomeClaimId) {
        // Asks the server to return the given claim. Only a reply with code 200 counts as success.
        OARequestApi.goBackIncome(incomeClaimId, new BaseRequestApi.ResponseMoldel<ClaimedList2Module>() {

            @Override
            public void onFailure(int code, String msg) {
                // Failure text is shown in a dialog with leading spaces as indent, and the only
                // button just closes the dialog.
                CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "        " + msg, "left", "", "确定", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onSuccess(ClaimedList2Module t) {
                // A null reply does nothing. Code 200 reloads the list, the options and the
                // totals, and any other code shows the server's message in the same kind of
                // dialog.
                if (t != null) {
                    if (t.getCode() == 200) {
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                        getStatusList();
                        loadIncomeClaimFee();
                    } else {
                        CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "        " + t.getMessage(), "left", "", "确定", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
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
        tv_product_line = $(R.id.tv_product_line);
        tv_province_name = $(R.id.tv_province_name);
        tv_status_name = $(R.id.tv_status_name);
        iv_product_line = $(R.id.iv_product_line);
        iv_province_img = $(R.id.iv_province_img);
        iv_status_img = $(R.id.iv_status_img);
        ll_float_bg = $(R.id.ll_float_bg);
        ll_product_line = $(R.id.ll_product_line);
        ll_province_list = $(R.id.ll_province_list);
        ll_status_list = $(R.id.ll_status_list);
        ll_product_line_view = $(R.id.ll_product_line_view);
        // The summary views are set up here, so loadIncomeClaimFee's callback can fill
        // tv_tips_chat_bottom.
        filingTopView();
        iv_share = $(R.id.iv_share);
        ll_btn_bottom_view = $(R.id.ll_btn_bottom_view);
        bf_btn_bottom_view = $(R.id.bf_btn_bottom_view);
        // The add button gets the projectId and isP values as they stand at creation, so later
        // filter changes do not reach it.
        bf_btn_bottom_view.setOnClick(1, projectId, isP);
        TextView tv_btn_txt = $(R.id.tv_btn_txt);
        tv_btn_txt.setText("新增到款认领");
        iv_share = $(R.id.iv_share);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen with the current mode and projectId and a hint for
                // project or payer names. The 3 and 1 are passed as given.
                OAHelp.CollectionPaymentSearchActivity(ClaimedActivity.this, type, 3, projectId,"请输入项目名称、付款单位", 1); 
            }
        });
    }

    private void filingTopView() {
        tv_tips_chat = $(R.id.tv_tips_chat);
        tv_tips_chat2 = $(R.id.tv_tips_chat2);
        tv_tips_chat_bottom = $(R.id.tv_tips_chat_bottom);
        ll_tips_chat = $(R.id.ll_tips_chat);
        // Only the bottom summary line is used here. It is centered, and the two other tip lines
        // stay hidden.
        tv_tips_chat.setVisibility(View.GONE);
        tv_tips_chat2.setVisibility(View.GONE);
        tv_tips_chat_bottom.setVisibility(View.VISIBLE);
        tv_tips_chat_bottom.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Each of the three listed event codes reloads page 1, the filter options and the totals,
        // then scrolls to the top. Unlike the other reload paths, resetView is not called first.
        // Other codes are ignored here.
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 1242:
            case 1261:
            case 1282:
                mHelper.loadingStart(1);
                getStatusList();
                loadIncomeClaimFee();
                if(rlv_result_list_view!=null){
                    rlv_result_list_view.scrollToPosition(0);
                }
                break;

        }
    }
}
