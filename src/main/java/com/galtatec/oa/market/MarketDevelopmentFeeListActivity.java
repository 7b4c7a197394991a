/*
 * Shows the user's own market development fee applications as a paged list that can be filtered by
 * status and by amount, with a header line giving this month's and this year's applied totals. The
 * two filter values, status and commonFeeParam, are fields read by every page request, totals
 * request and menu-option request, so each selection resets the pager to page 1 and re-issues
 * those requests. The status menu is a FridgePopWindow and the amount menu a FilingLinePopWindow;
 * opening one closes the other, and the back button closes an open one before leaving. From the
 * status menu, operateButton can also pin, move or add categories to interests, or clear all
 * filters.
 */
package com.galtatec.oa.market;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.LayoutParams;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.R;
import com.galtatec.oa.dialog.FilingLinePopWindow;
import com.galtatec.oa.market.adapter.MarketFeeListAdapter;
import com.galtatec.oa.module.FridgeListModule;
import com.galtatec.oa.module.FridgeResultListModule;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.ProjectFilingChildModule;
import com.galtatec.oa.module.ProjectNumModule;
import com.galtatec.oa.module.StatusListModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConstFridge;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Layout fields are bound in findViewId; the filter fields start empty, which means no selection,
 * matching the reset done in initData.
 */
public class MarketDevelopmentFeeListActivity extends BaseActivity {

    private RelativeLayout tl_filing_warn, rl_filing_attention;
    private TextView tv_filing_warn_num, tv_filing_attention_num, tv_tips_chat, tv_tips_chat_bottom, tv_tips_chat2;
    private LinearLayout ll_tips_chat;
    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    private PullRefreshAndLoadMoreHelper mHelper;
    private MarketFeeListAdapter marketFeeListAdapter;
    /**
     * This same list instance is given to MarketFeeListAdapter, and loadData clears it and passes
     * it to the helper when a page reply has no list.
     */
    private List<ProjectFilingChild2Module> mList = new ArrayList<>();

    private ImageView iv_product_line, iv_status_img;
    private TextView tv_product_line, tv_status_name;
    private LinearLayout ll_product_line, ll_status_list, ll_float_bg;

    /**
     * Latest status menu options; stays null until the first status-title reply succeeds, and the
     * status header click does nothing until then.
     */
    private FridgeResultListModule statusList;
    /**
     * Amount selection as passed back by the amount menu; sent with the page request and the
     * status-option request, and it also decides the not-flag in getCode.
     */
    private String commonFeeParam = "";
    /**
     * Status code chosen in the status menu; sent with page requests and with the amount-option
     * request.
     */
    private String status = "";
    private FridgePopWindow statusListWindow;
    private FilingLinePopWindow amountListWindow;
    /**
     * Amount menu options; replaced only by a non-empty reply, so an empty reply keeps the
     * previous options.
     */
    private List<FridgePopWinItemModule> mountList = new ArrayList<>();
    /**
     * type and projectId come from the launch extras; type goes to the adapter and the search
     * screen, projectId only to the search screen.
     */
    private int type = 0;
    private String projectId = "";

    /**
     * A missing "type" extra leaves 0, while a missing "projectId" gives null and replaces the ""
     * default.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        type = extras.getInt("type");
        projectId = extras.getString("projectId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_market_fee;
    }

    /**
     * Order matters: findViewId binds every view the later steps touch, setRecycleView starts the
     * first page and totals load, and setStatusView creates both menus so they exist when the
     * header listeners and the status-option reply look for them.
     */
    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "我的市场开拓费申请记录", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        //标题字体颜色
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        //标题背景
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // The title-bar back arrow first closes an open filter popup; only when none was open does
        // it finish the activity, matching onKeyDown.
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!closeWindow()) {
                    finish();
                }
            }
        });
        findViewId();
        setRecycleView();
        initRefreshView();
        setStatusView();
        getStatusList();
        initPopWindow();
    }

    /**
     * Builds the list with a layout manager whose default item params are full width and wrap
     * content, then hands paging to PullRefreshAndLoadMoreHelper, which calls loadData with each
     * page number.
     */
    private void setRecycleView() {
        LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public LayoutParams generateDefaultLayoutParams() {
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                return layoutParams;
            }
        };
        rlv_result_list_view.setLayoutManager(layoutManager);
        marketFeeListAdapter = new MarketFeeListAdapter(mContext, mList, type);
        rlv_result_list_view.setAdapter(marketFeeListAdapter);
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, marketFeeListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            // Returns false for the helper's refresh check; the swipe layout's listener in
            // initRefreshView does the pull-to-refresh reload.
            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        // Loading and failure states of the first page show in msv_result_load_view;
        // loadingStart(1) then requests page 1, and the totals line is fetched alongside it.
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        mHelper.loadingStart(1);
        queryMySubmitMarketFeeAmount();
        //滚动事件
        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.findFirstCompletelyVisibleItemPosition();
                // If the layout manager reports no visible item it returns -1, which also leaves
                // swipe refresh disabled.
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                // 仅在列表位于顶部时允许下拉刷新
                srl_home_refresh.setEnabled(firstItemPosition == 0);
            }
        });
    }

    /**
     * Requests one page with the current status and amount filters; the helper receives the rows
     * and the total page count from the reply.
     */
    private void loadData(int page) {
        OARequestApi.queryMySubmitPage(page, status, commonFeeParam, new BaseRequestApi.ResponseMoldel<ProjectFilingChildModule>() {
            @Override
            public void onFailure(int code, String msg) {
                // On failure the helper shows msg and the swipe spinner is stopped, so a failed
                // pull does not leave it spinning.
                mHelper.loadingFail(msg);
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(ProjectFilingChildModule data) {
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
                // A reply without a list still completes the load: mList is emptied and passed
                // with the reply's page count, or with 0 pages when the reply itself is null, e.g.
                // data null gives loadingSuccess(empty list, 0).
                if (data != null && data.getList() != null) {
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

    /**
     * Fetches the month and year totals and writes them into the centred header line; on failure
     * or a null reply the previous text stays.
     */
    private void queryMySubmitMarketFeeAmount() {
        OARequestApi.queryMySubmitMarketFeeAmount(new BaseRequestApi.ResponseMoldel<ProjectNumModule>() {
            @Override
            public void onSuccess(ProjectNumModule data) {
                if (data == null) {
                    return;
                }
                // Builds nested spanExt markup: an outer span holds both labels and each amount
                // sits in an inner span styled bold at 15px, which SpanExtTagHandler renders when
                // Html.fromHtml parses it; the outer tag is closed only at the end of the second
                // string.
                String strA = "<spanExt>" + "本月已申请金额" + "<spanExt style=\"font-weight:bold;font-size:15px\">" + data.getMonthMarketAmountText() + "</spanExt>";
                strA = strA + " 今年累计申请金额" + "<spanExt style=\"font-weight:bold;font-size:15px\">" + data.getYearMarketAmountText() + "</spanExt></spanExt>";
                tv_tips_chat_bottom.setText(Html.fromHtml(strA, null, new SpanExtTagHandler(mContext, null)));
            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Pull-down reloads page 1, the totals and both menus' options, keeping the current filters.
     */
    private void initRefreshView() {
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHelper.loadingStart(1);
                queryMySubmitMarketFeeAmount();
                getStatusList();
            }
        });
    }

    private void findViewId() {
        srl_home_refresh = $(R.id.srl_home_refresh);
        msv_result_load_view = $(R.id.msv_result_load_view);
        pfl_result_ptr_view = $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = $(R.id.rlv_result_list_view);

        // The tip views are bound and configured before the filter header views are looked up.
        filingTopView();
        ll_product_line = $(R.id.ll_product_line);
        tv_product_line = $(R.id.tv_product_line);
        iv_product_line = $(R.id.iv_product_line);
        ll_status_list = $(R.id.ll_status_list);
        tv_status_name = $(R.id.tv_status_name);
        iv_status_img = $(R.id.iv_status_img);
        ll_float_bg = $(R.id.ll_float_bg);
        // The share icon opens the search screen with this screen's type and projectId.
        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OAHelp.CollectionPaymentSearchActivity(MarketDevelopmentFeeListActivity.this, type, 7, projectId, "请输入项目名称", 1);
            }
        });
    }

    /**
     * Of the three tip views only the bottom one is shown, centred; it is the one
     * queryMySubmitMarketFeeAmount fills.
     */
    private void filingTopView() {
        tv_tips_chat = $(R.id.tv_tips_chat);
        tv_tips_chat2 = $(R.id.tv_tips_chat2);
        tv_tips_chat_bottom = $(R.id.tv_tips_chat_bottom);
        ll_tips_chat = $(R.id.ll_tips_chat);
        tv_tips_chat.setVisibility(View.GONE);
        tv_tips_chat2.setVisibility(View.GONE);
        tv_tips_chat_bottom.setVisibility(View.VISIBLE);
        tv_tips_chat_bottom.setGravity(Gravity.CENTER);
    }

    /**
     * Creates both menus once; they are reused for every open and refilled through setData each
     * time.
     */
    private void setStatusView() {
        statusListWindow = new FridgePopWindow(mContext);
        amountListWindow = new FilingLinePopWindow(mContext);
    }

    /**
     * Sends two independent requests: status options are requested under the current amount filter
     * and amount options under the current status, so each menu's options follow the other menu's
     * selection; replies can arrive in any order.
     */
    public void getStatusList() {
        OARequestApi.queryProjectFeeStatusTitle("40000", "", commonFeeParam, new BaseRequestApi.ResponseMoldel<FridgeListModule>() {
            @Override
            public void onSuccess(FridgeListModule data) {
                if (data != null && data.getResult() != null) {
                    statusList = data.getResult();
                    // If the status menu is open when the reply lands, it is refilled in place
                    // with the current status marked.
                    if (statusListWindow != null && statusListWindow.isShowing()) {
                        statusListWindow.setData(statusList.getInterestList(), statusList.getOtherList(), getCode(status, "状态"));
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }

            @Override
            public void onTokenFail() {

            }
        });
        OARequestApi.queryProjectFeeAmountTitle("40000", status, "", new BaseRequestApi.ResponseMoldel<StatusListModule>() {
            @Override
            public void onSuccess(StatusListModule data) {
                if (data != null && data.getResult() != null && data.getResult().size() > 0) {
                    mountList = data.getResult();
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

    /**
     * ll_product_line opens the status menu and ll_status_list opens the amount menu; each click
     * closes the other's popup first so only one stays open.
     */
    private void initPopWindow() {
        ll_product_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first status reply there is nothing to show, so the click is ignored.
                if (statusList == null) {
                    return;
                }
                if (amountListWindow != null && amountListWindow.isShowing()) {
                    amountListWindow.dismiss();
                    setStatusTextColor(false);
                }
                if (statusListWindow != null && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                } else {
                    if (statusListWindow != null) {
                        setTopProductTextColor(true);
                        // A click while the menu is open closes it; otherwise it is filled with
                        // the latest options and the current status, shown under ll_float_bg, and
                        // un-highlights the header when dismissed.
                        statusListWindow.setData(statusList.getInterestList(), statusList.getOtherList(), getCode(status, "状态")).setCommonClassificationListener((action, bean, title, actionName, obj) -> {
                            // top, move, like and not are category operations passed to
                            // operateButton and keep the current filter; any other action is a
                            // status selection.
                            if ("top".equals(action) || "move".equals(action) || "like".equals(action) || "not".equals(action)) {
                                operateButton(action, bean, actionName, statusList, "状态");
                            } else {
                                setTopProductTextColor(false);
                                status = bean.getCode();
                                // A title containing 全部 or 所有 is the all choice, so the header
                                // returns to its 状态 placeholder instead of showing that title.
                                tv_product_line.setText(title.contains("全部") || title.contains("所有") ? "状态" : title);
                                if (statusListWindow != null) {
                                    statusListWindow.dismiss();
                                }
                                setTopProductTextColor(false);
                                // A filter change resets the pager, reloads from page 1, refreshes
                                // menu options and totals under the new filter and scrolls to the
                                // top so the first rows of the new result are in view.
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                                getStatusList();
                                queryMySubmitMarketFeeAmount();
                                if (rlv_result_list_view != null) {
                                    rlv_result_list_view.scrollToPosition(0);
                                }
                            }
                        }).showPpw(ll_float_bg, false).setOnDismissListener(() -> {
                            setTopProductTextColor(false);
                        });
                    }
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
                if (amountListWindow != null && amountListWindow.isShowing()) {
                    amountListWindow.dismiss();
                    setStatusTextColor(false);
                } else if (amountListWindow != null) {
                    // The amount menu is refilled from mountList and the current amount param on
                    // every open, so options from the latest getStatusList reply are used.
                    amountListWindow.setData(mountList, commonFeeParam, false, "", "");
                    if (!amountListWindow.isShowing()) {
                        amountListWindow.showPpw(ll_float_bg);
                        setStatusTextColor(true);
                    }

                    // The listener is attached after showing; "close" only clears the header
                    // highlight, and any other action stores param as the new amount filter and
                    // reloads as a status change does.
                    amountListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String action, String param, String title, String extra, Object data) {
                            if (action.equals("close")) {
                                setStatusTextColor(false);
                            } else {
                                setStatusTextColor(false);
                                commonFeeParam = param;
                                // The same 全部/所有 rule applies here, with 金额 as the placeholder.
                                tv_status_name.setText(title.contains("全部") || title.contains("所有") ? "金额" : title);
                                if (amountListWindow != null) {
                                    amountListWindow.dismiss();
                                }
                                setStatusTextColor(false);
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                                getStatusList();
                                queryMySubmitMarketFeeAmount();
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

    //构造状态弹窗的选中参数
    private ParameterPop1Bean getCode(String code, String title) {
        // Marks the status code to pre-select in the status menu; the not-flag is true only while
        // an amount filter is set, e.g. commonFeeParam "" gives not=false.
        ParameterPop1Bean bean = new ParameterPop1Bean();
        bean.setCode(code);
        bean.setZero(false);
        if (TextFunKt.isNotEmpty(commonFeeParam)) {
            bean.setNot(true);
        } else {
            bean.setNot(false);
        }
        return bean;
    }

    /**
     * "not" clears every filter through initData. Other actions build a LikeTopUpDownDataBean
     * holding all interest items, then all other items, and take code, action and item from the
     * entry whose code matches bean's code; a match in the other list overwrites one in the
     * interest list. Then top, move and like each send one classification request; any other
     * action sends nothing.
     */
    private void operateButton(String action, ParameterPop1Bean bean, String actionName, FridgeResultListModule statusList, String title) {
        if ("not".equals(action)) {
            initData(title);
        } else {
            LikeTopUpDownDataBean dataBean = new LikeTopUpDownDataBean("", "", null, new ArrayList<>(), new ArrayList<>());
            // 首先展现我的兴趣分类
            for (FridgePopWinItemModule item : statusList.getInterestList()) {
                dataBean.getMyInterests().add(item.getItem());
                if (bean.getCode().equals(item.getCode(bean.isZero()))) {
                    dataBean.setCode(item.getItem().getClassifyCode());
                    dataBean.setAction(actionName);
                    dataBean.setDataItem(item.getItem());
                }
            }
            // 其次显示其他分类
            for (FridgePopWinItemModule other : statusList.getOtherList()) {
                dataBean.getOthers().add(other.getItem());
                if (bean.getCode().equals(other.getCode(bean.isZero()))) {
                    dataBean.setCode(other.getItem().getClassifyCode());
                    dataBean.setAction(actionName);
                    dataBean.setDataItem(other.getItem());
                }
            }
            switch (action) {
                case "top": //置顶
                    likeTopMoveClassification(OARequestConstFridge.OA_TOP_CLASSIFICATION, dataBean, title);
                    break;
                case "move": //移动
                    likeTopMoveClassification(OARequestConstFridge.OA_MOVE_CLASSIFICATION, dataBean, title);
                    break;
                case "like": //移入兴趣
                    likeTopMoveClassification(OARequestConstFridge.OA_INTEREST_CLASSIFICATION, dataBean, title);
                    break;
            }
        }
    }

    /**
     * Clears both filters and their header labels, leaves the status header highlighted because
     * the last style call selects it, then reloads page 1 and both menus and scrolls to the top;
     * the totals line is not re-requested here.
     */
    private void initData(String title) {
        tv_product_line.setText("状态");
        setTopProductTextColor(false);
        status = "";
        tv_status_name.setText("金额");
        setStatusTextColor(false);
        commonFeeParam = "";
        setTopProductTextColor(true);
        mHelper.resetView();
        mHelper.loadingStart(1);
        getStatusList();
        if (rlv_result_list_view != null) {
            rlv_result_list_view.scrollToPosition(0);
        }
    }

    //兴趣，置顶，移动分类接口：
    private void likeTopMoveClassification(String intState, LikeTopUpDownDataBean dataBean, String title) {
        // On success only the menu options are reloaded so the changed categories show; on failure
        // a short toast appears and nothing else changes.
        OARequestApi.interestClassification(intState, dataBean, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage("操作失败", 1000);
            }

            @Override
            public void onSuccess(String data) {
                getStatusList();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    //关闭弹窗
    private boolean closeWindow() {
        // Closes at most one popup per call, checking the status menu first, and reports whether
        // it closed one so callers can skip the normal back action.
        if (statusListWindow != null && statusListWindow.isShowing()) {
            statusListWindow.dismiss();
            setTopProductTextColor(false);
            return true;
        }
        if (amountListWindow != null && amountListWindow.isShowing()) {
            amountListWindow.dismiss();
            setStatusTextColor(false);
            return true;
        }
        return false;
    }

    /**
     * Styles the status header: selected is blue, bold, with the blue triangle; unselected is dark
     * grey, normal weight, with the grey triangle.
     */
    private void setTopProductTextColor(boolean isSelect) {
        if (isSelect) {
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_product_line.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_product_line.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Styles the amount header the same way as the status header.
     */
    private void setStatusTextColor(boolean isSelect) {
        if (isSelect) {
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
     * A hardware back press that closes a popup is consumed; otherwise default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closeWindow()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An event with code 1268 triggers the same reset-and-reload as a filter change, keeping the
     * current filters.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode() == 1268) {
            mHelper.resetView();
            mHelper.loadingStart(1);
            queryMySubmitMarketFeeAmount();
            getStatusList();
            if (rlv_result_list_view != null) {
                rlv_result_list_view.scrollToPosition(0);
            }
        }
    }
}
