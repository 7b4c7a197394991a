/*
 * An Android screen that lists invoices page by page, lets the user filter them by buyer header,
 * type, amount and issue time, and hands a claimed invoice back to the calling screen as the
 * "fapiao" result extra. On start it asks the server for the filter record saved last time, then
 * posts initTaitou 100 ms later, which reloads every filter option list and page 1. The filter
 * choices live in the string fields buyerCompanyId2, buyerCompanyName2, typeId, amountId, timeId,
 * statusId, startDate and endDate; loadData and getPopWindowData both read them, and each popup
 * listener writes one of them and then triggers a reload. Every list request also saves the
 * current filters back to the server through setPopWindowRecord. A claim goes ahead only when the
 * invoice's tax-included amount is at least the "money" value passed in.
 */
package com.galtatec.oa.invoice_e;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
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
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.dialog.InvoicingPopWindow;
import com.galtatec.oa.module.FridgeResultListModule;
import com.galtatec.oa.module.InvoiceGetListModule;
import com.galtatec.oa.module.InvoiceGetListModulePage;
import com.galtatec.oa.module.param.InvoiceGetListParam;
import com.galtatec.oa.module.param.InvoiceGetListParam2;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConst;
import com.galtatec.oa.net.OARequestConstFridge;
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
import java.util.stream.Collectors;

/**
 * @category 开票信息主页面
 */
public class InvoicingElectronicHomeActivity extends BaseActivity {
    /**
     * Read by the swipe-refresh scroll-up callback and offset listener, so pull-to-refresh only
     * starts while the bar is fully expanded.
     */
    private AppBarLayout appBarLayout;
    /**
     * Outer pull-to-refresh; it is enabled only while the first list row is visible and the app
     * bar is at offset 0, and its spinner is stopped in both loadData callbacks.
     */
    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;


    /**
     * Backing list given to the adapter at construction; it is cleared when a page comes back with
     * no list.
     */
    private List<InvoiceGetListModule> mList = new ArrayList<>();
    private LinearLayout ll_float_bg;
    private LinearLayout ll_department_list;
    private TextView tv_department_list;
    private ImageView iv_department_list;
    private LinearLayout ll_type;
    private TextView tv_type;
    private ImageView iv_type;
    private LinearLayout ll_amount;
    private TextView tv_amount;
    private ImageView iv_amount;
    private LinearLayout ll_time;
    private TextView tv_time;
    private ImageView iv_time;
    private LinearLayout ll_status;
    private TextView tv_status;
    private ImageView iv_status;

    /**
     * Header picker, fed with listdepartment; it is the only popup that supports the top, move,
     * like and not actions.
     */
    private FridgePopWindow departmentListWindow;
    /**
     * The four InvoicingPopWindow pickers below each drive one filter field; colseOtherWindow
     * keeps at most one of the five popups open at a time.
     */
    private InvoicingPopWindow typeListWindow;
    private InvoicingPopWindow amountListWindow;
    private InvoicingPopWindow timeListWindow;
    private InvoicingPopWindow statusListWindow;

    /**
     * Paging helper: its loadListData callback forwards the requested page number to loadData, and
     * loadingStart(1) is used everywhere a filter change must restart from page 1.
     */
    private PullRefreshAndLoadMoreHelper mHelper;
    private InvoiceElectronicListAdapter invoiceRecordsListAdapter;
    /**
     * Latest header option lists from getPopWindowData; it stays null until that request first
     * succeeds, and until then tapping the header row opens nothing.
     */
    private FridgeResultListModule listdepartment;

    /**
     * Option lists for the pickers, cleared and refilled in place by getPopWindowData so the same
     * list instances are handed to setData each time a picker opens.
     */
    private List<FridgePopWinItemModule> typeParamList = new ArrayList<>();
    private List<FridgePopWinItemModule> amountParamList = new ArrayList<>();
    private List<FridgePopWinItemModule> timeParamList = new ArrayList<>();
    private List<FridgePopWinItemModule> statusParamList = new ArrayList<>();

    
    /**
     * "-1" is the unfiltered value for header, type and amount; getCode and initData compare
     * against or restore it.
     */
    private String buyerCompanyId2 = "-1";
    private String buyerCompanyName2 = "";

    private String typeId = "-1";
    private String amountId = "-1";
    /**
     * Starting values used until getPopWindowRecord overwrites them; the restored record carries
     * no status, and the status row is hidden, so statusId normally keeps "0".
     */
    private String timeId = "3";
    private String statusId = "0";

    /**
     * Non-empty only after a custom range is picked in the time popup, in which case timeId is set
     * to "".
     */
    private String startDate = "";
    private String endDate = "";


    /**
     * Reads the caller's amount limit; a missing "money" extra yields null, which the claim check
     * treats as no limit through TextUtils.isEmpty.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        money = extras.getString("money");
    }

    /**
     * Amount limit as text; when non-empty it is parsed with Double.parseDouble at claim time and
     * compared with the invoice's tax-included amount.
     */
    private String money;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invoicing_electronic_home;
    }

    /**
     * The order of calls matters: findViewId binds the views the rest use, setRecycleView creates
     * mHelper before initRefreshView's listener calls it, and initPopWindow builds the popups
     * before getPopWindowRecord schedules the first load that updates them.
     */
    @Override
    protected void initViewsAndEvents() {
        // 初始化导航栏
        initTitleBar(mTitleBarView, "认领发票专区", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // The title-bar back button first closes any open filter popup and finishes the screen
        // only when none was open.
        mTitleBarView.mBtnBack.setOnClickListener(v -> {
            if (!closeWindow())
            {
                finish();
            }
        });
        findViewId();
        initOpenClose();
        setRecycleView();
        initRefreshView();
        initPopWindow();
        getPopWindowRecord();
    }

    private TextView tv_shuoming2;
    private TextView tv_shuoming4;
    private View ll_open;
    private View ll_close;

    private void findViewId() {
        appBarLayout = $(R.id.appBarLayout);
        srl_home_refresh = $(R.id.srl_home_refresh);
        msv_result_load_view = $(R.id.msv_result_load_view);
        pfl_result_ptr_view = $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = $(R.id.rlv_result_list_view);
        ll_float_bg = $(R.id.ll_float_bg);

        ll_department_list = $(R.id.ll_department_list);
        tv_department_list = $(R.id.tv_department_list);
        iv_department_list = $(R.id.iv_department_list);
        ll_type = $(R.id.ll_type);
        tv_type = $(R.id.tv_type);
        iv_type = $(R.id.iv_type);
        ll_amount = $(R.id.ll_amount);
        tv_amount = $(R.id.tv_amount);
        iv_amount = $(R.id.iv_amount);
        ll_time = $(R.id.ll_time);
        tv_time = $(R.id.tv_time);
        iv_time = $(R.id.iv_time);
        ll_status = $(R.id.ll_status);
        tv_status = $(R.id.tv_status);
        iv_status = $(R.id.iv_status);

        // The claim-status filter row is hidden, so its popup cannot be opened from the UI.
        ll_status.setVisibility(View.GONE);
        ll_float_bg = $(R.id.ll_float_bg);
        // Opens the search screen with the same amount limit and request code 1402; its result is
        // relayed in onActivityResult.
        $(R.id.iv_share).setOnClickListener(v -> OAHelp.CollectionPaymentSearchActivity(this, 2, 8, money, "请搜索发票抬头、认领人、卖方名称", 1402));
    }

    /**
     * Sets up the collapsible instructions: both text lines start hidden with only ll_open shown,
     * and each toggle swaps which of ll_open and ll_close is visible so exactly one of them is
     * shown.
     */
    private void initOpenClose() {
        tv_shuoming2 = (TextView) findViewById(R.id.tv_shuoming2);
        tv_shuoming4 = (TextView) findViewById(R.id.tv_shuoming4);

        // Html.fromHtml renders the strong and font tags so the "one person, one claim" phrase
        // shows in bold red.
        Spanned sp4 = Html.fromHtml("4、一张发票只能被<strong><font color=#F11F1F>一个人认领一次</font></strong>，认领后其他人则不可认领。");
        tv_shuoming4.setText(sp4);

        tv_shuoming2.setVisibility(View.GONE);
        tv_shuoming4.setVisibility(View.GONE);


        ll_open = findViewById(R.id.ll_open);
        ll_close = findViewById(R.id.ll_close);
        ll_close.setVisibility(View.GONE);
        ll_close.setOnClickListener(view -> {
            tv_shuoming2.setVisibility(View.GONE);
            tv_shuoming4.setVisibility(View.GONE);
            ll_open.setVisibility(View.VISIBLE);
            ll_close.setVisibility(View.GONE);
        });
        ll_open.setOnClickListener(view -> {
            tv_shuoming2.setVisibility(View.VISIBLE);
            tv_shuoming4.setVisibility(View.VISIBLE);
            ll_close.setVisibility(View.VISIBLE);
            ll_open.setVisibility(View.GONE);
        });

    }

    private void setRecycleView() {

        // Footer inflated without a parent, then handed to mHelper.addFooter below.
        View mFootView = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        // Overrides the default layout params so each row is MATCH_PARENT wide and WRAP_CONTENT
        // tall.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(mLinearLayoutManager);

        // Adapter callback keyed by type: -1 is ignored, 1 removes the row at position, and 0
        // attempts a claim on the invoice passed in obj; any other value does nothing.
        invoiceRecordsListAdapter = new InvoiceElectronicListAdapter(mContext, mList, 2,
                (type, tag, position, str_title, isFourOrPhoto, obj) -> {
                    if (type == -1) {
                        return;
                    }
                    if (type == 1) {
                        // Bounds check keeps a stale position from removing the wrong row or
                        // throwing; setList is then called with the same list so the adapter
                        // redraws.
                        if (position >= 0 && position < invoiceRecordsListAdapter.getList().size()) {
                            invoiceRecordsListAdapter.getList().remove(position);
                            invoiceRecordsListAdapter.setList(invoiceRecordsListAdapter.getList());
                        }
                        return;
                    }

                    if (type == 0) {
                        // Example: with money "100" and an invoice of 120.5, 100.0 <= 120.5 so the
                        // success dialog shows; with an invoice of 80.0 the toast is shown and
                        // nothing is returned. An equal amount is accepted.
                        if (TextUtils.isEmpty(money)) {
                            showDialog((InvoiceGetListModule) obj);
                        } else {
                            Double aDouble = Double.parseDouble(money);
                            Double taxIncludedAmount = ((InvoiceGetListModule) obj).getTaxIncludedAmount();
                            if (aDouble <= taxIncludedAmount) {
                                showDialog((InvoiceGetListModule) obj);
                            } else {
                                mToast.showMessage("认领失败,认领的发票金额须大于等于你填写的费用金额", 1000);
                            }
                        }
                    }
                }
        );
        rlv_result_list_view.setAdapter(invoiceRecordsListAdapter);
        // Wires the helper to this list and adapter; checkCanDoRefresh answers false to every
        // check the helper makes.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, invoiceRecordsListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageNatation) {
                loadData(pageNatation);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });

        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.addFooter(mFootView);

        //设置加载时的重试点击事件
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        // Only onScrolled does work here: it enables swipe refresh when the first visible position
        // is 0, for example disabling it once row 3 is at the top.
        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // This and the app bar offset listener both set the enabled flag, so whichever
                // fired last decides.
                srl_home_refresh.setEnabled(firstVisibleItemPosition == 0);
            }
        });
    }

    /**
     * 展示提示弹窗
     *
     * @param invoiceGetListModule
     */
    private void showDialog(InvoiceGetListModule invoiceGetListModule) {
        // On confirm it dismisses the dialog, returns the chosen invoice as the "fapiao" extra
        // with RESULT_OK, and closes this screen.
        CommonAlertDialog.showDialogGeneralTipsImage(mContext, "", "认领成功", "", "", "确定", false, (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("fapiao", invoiceGetListModule);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * Builds two requests from the same filter fields: param, which adds the page number and
     * status, queries the list, and param2, which has neither, is saved as the filter record so
     * the next opening restores it. The record is saved on every page load, load-more pages
     * included.
     */
    private void loadData(int pageNum) {
        InvoiceGetListParam param = new InvoiceGetListParam();
        param.setBuyerCompanyName2(buyerCompanyName2);
        param.setBuyerCompanyId2(buyerCompanyId2);
        param.setPageNum(pageNum + "");

        param.setInvoiceType(typeId);
        param.setAmountRangeType(amountId);
        param.setDateType(timeId);
        param.setStatus(statusId);
        param.setStartDate(startDate);
        param.setEndDate(endDate);


        InvoiceGetListParam2 param2 = new InvoiceGetListParam2();
        param2.setBuyerCompanyName2(buyerCompanyName2);
        param2.setBuyerCompanyId2(buyerCompanyId2);
        param2.setInvoiceType(typeId);
        param2.setAmountRangeType(amountId);
        param2.setDateType(timeId);
        param2.setStartDate(startDate);
        param2.setEndDate(endDate);
        setPopWindowRecord(param2);

        // Results go to mHelper, which decides whether the page replaces or extends the list.
        OARequestApi.getModInputInvoiceList(OARequestConst.OA_MOD_INPUT_INVOICE_LIST, param, new BaseRequestApi.ResponseMoldel<InvoiceGetListModulePage>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int errCode, String message) {
                // Failure hands the message to the helper's fail view and stops the swipe spinner.
                mHelper.loadingFail(message);
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(InvoiceGetListModulePage result) {
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
                // An empty response still completes the load: a null result reports 0 pages, and a
                // result with a null list reports its own page count over the cleared mList.
                if (result == null || result.getList() == null) {
                    mList.clear();
                    mHelper.loadingSuccess(mList, result == null ? 0 : result.getPages());
                } else {
                    mHelper.loadingSuccess(result.getList(), result.getPages());
                }
            }
        });
    }

    //收起弹框
    private boolean closeWindow() {
        // Dismisses the first open popup in the order header, type, amount, time, status and
        // returns true; false means none was open, which lets the back button and back key go on
        // to close the screen.
        if (departmentListWindow != null && departmentListWindow.isShowing()) {
            departmentListWindow.dismiss();
            return true;
        }
        if (typeListWindow != null && typeListWindow.isShowing()) {
            typeListWindow.dismiss();
            return true;
        }
        if (amountListWindow != null && amountListWindow.isShowing()) {
            amountListWindow.dismiss();
            return true;
        }
        if (timeListWindow != null && timeListWindow.isShowing()) {
            timeListWindow.dismiss();
            return true;
        }
        if (statusListWindow != null && statusListWindow.isShowing()) {
            statusListWindow.dismiss();
            return true;
        }
        return false;
    }


    /**
     * Dismisses every open popup except the one passed in, so opening one picker closes the
     * others; passing null would close all of them.
     */
    private void colseOtherWindow(PopupWindow popupWindow) {
        if (popupWindow != typeListWindow) {
            if (typeListWindow != null && typeListWindow.isShowing()) {
                typeListWindow.dismiss();
            }
        }
        if (popupWindow != departmentListWindow) {
            if (departmentListWindow != null && departmentListWindow.isShowing()) {
                departmentListWindow.dismiss();
            }
        }
        if (popupWindow != amountListWindow) {
            if (amountListWindow != null && amountListWindow.isShowing()) {
                amountListWindow.dismiss();
            }
        }
        if (popupWindow != timeListWindow) {
            if (timeListWindow != null && timeListWindow.isShowing()) {
                timeListWindow.dismiss();
            }

        }
        if (popupWindow != statusListWindow) {
            if (statusListWindow != null && statusListWindow.isShowing()) {
                statusListWindow.dismiss();
            }
        }
    }

    /**
     * true marks the header filter as active (blue bold text, blue triangle) while its popup is
     * open; false, called from the popup's dismiss listener, restores grey normal text.
     */
    private void setDepartmentTextColor(boolean tag) {
        if (tag) {
            tv_department_list.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_department_list.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_department_list.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_department_list.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_department_list.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_department_list.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Same active or inactive styling for the invoice-type filter row.
     */
    private void setTopTypeTextColor(boolean tag) {
        if (tag) {
            tv_type.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_type.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_type.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_type.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_type.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_type.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Same active or inactive styling for the amount filter row.
     */
    private void setAmountTextColor(boolean tag) {
        if (tag) {
            tv_amount.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_amount.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_amount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_amount.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_amount.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_amount.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Same active or inactive styling for the issue-time filter row.
     */
    private void setTimeTextColor(boolean tag) {
        if (tag) {
            tv_time.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_time.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_time.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_time.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_time.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Same active or inactive styling for the hidden claim-status row.
     */
    private void setStatusTextColor(boolean tag) {
        if (tag) {
            tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_status.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_status.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_status.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_status.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }


    /**
     * The hardware back key is consumed when it only closed a popup; otherwise the default
     * handling runs.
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
     * The swipe refresh reloads from page 1 through mHelper with the current filters.
     */
    private void initRefreshView() {
        //设置下拉刷新
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        //设置下拉监听器
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHelper.loadingStart(1);
            }
        });
        // Reports that the child can still scroll up, which blocks the swipe, while height plus
        // translationY exceeds the bar's bottom. Example: height 400, translationY 0, bottom 400
        // gives 400 > 400 false, so the swipe is allowed; with bottom 300 the result is true and
        // the swipe is blocked.
        srl_home_refresh.setOnChildScrollUpCallback((parent, child) -> appBarLayout.getHeight() + appBarLayout.getTranslationY() > appBarLayout.getBottom());
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // An offset of 0 means the bar is fully expanded; any other offset disables refresh.
            if (verticalOffset == 0) {//展开状态
                srl_home_refresh.setEnabled(true);
            } else {
                srl_home_refresh.setEnabled(false);
            }
        });

    }

    /**
     * Created while the activity is being constructed, so the delayed runnable runs on the main
     * thread.
     */
    Handler handler = new Handler();
    /**
     * First-load task posted by getPopWindowRecord after the saved filters are applied.
     */
    Runnable runnable = () -> initTaitou();

    /**
     * Full reload after a filter change: it scrolls to the top, refreshes every option list and
     * label, then restarts paging at page 1.
     */
    private void initTaitou() {
        if (rlv_result_list_view != null) {
            rlv_result_list_view.scrollToPosition(0);
        }
        getPopWindowData();
        mHelper.loadingStart(1);
    }


    /**
     * Creates all five popups and wires each filter row to open its popup and each popup's
     * listener to write its filter field and reload.
     */
    private void initPopWindow() {
        typeListWindow = new InvoicingPopWindow(mContext, 1);
        amountListWindow = new InvoicingPopWindow(mContext, 1);
        timeListWindow = new InvoicingPopWindow(mContext, 1);
        statusListWindow = new InvoicingPopWindow(mContext, 1);
        departmentListWindow = new FridgePopWindow(mContext);
        //发票抬头
        ll_department_list.setOnClickListener(v -> {
            colseOtherWindow(departmentListWindow);
            if (departmentListWindow != null && departmentListWindow.isShowing()) {
                departmentListWindow.dismiss();
                return;
            }
            if (listdepartment != null) {
                departmentListWindow.setData(listdepartment.getInterestList(), listdepartment.getOtherList(), getCode(buyerCompanyId2, "发票抬头"));
                departmentListWindow.showPpw(ll_float_bg);
                setDepartmentTextColor(true);
            }
        });
        // The keys top, move, like and not are item actions handled by operateButton; any other
        // key is a selection that sets the header code and name, closes the popup and reloads
        // through initTaitou.
        departmentListWindow.setCommonClassificationListener((key, bean, name, action, obj) -> {
            if ("top".equals(key) || "move".equals(key) || "like".equals(key) || "not".equals(key)) {
                //点赞 置顶 移动 不感兴趣
                operateButton(key, bean, action, listdepartment, "发票抬头");
            } else {
                //选中元素
                if (name.equals("全部")) {
                    // "全部" (all) is shown with the filter's own label around it; any other name is
                    // shown alone.
                    tv_department_list.setText("发票抬头(" + name + ")");
                } else {
                    tv_department_list.setText(name);
                }
                buyerCompanyId2 = bean.getCode();
                buyerCompanyName2 = name;
                departmentListWindow.dismiss();
                mHelper.resetView();
                initTaitou();
            }
        }).setOnDismissListener(() -> setDepartmentTextColor(false));


        // The type, amount, time and status rows follow the same toggle: close if open, otherwise
        // fill the picker with its cached options and current id, show it and highlight the row.
        ll_type.setOnClickListener(v -> {
            colseOtherWindow(typeListWindow);
            if (typeListWindow != null && typeListWindow.isShowing()) {
                typeListWindow.dismiss();
            } else {
                typeListWindow.setData(typeParamList, typeId, true, false, "", "");
                typeListWindow.showPpw(ll_float_bg);
                setTopTypeTextColor(true);
            }
        });
        // "close" only signals that the picker closed; the row styling is reset by the dismiss
        // listener, so nothing else happens.
        typeListWindow.setCommonClassificationListener((key, newId, newText, data, obj) -> {
            //选中元素
            if (key.equals("close")) {
                return;
            }
            if (newText.equals("全部")) {
                tv_type.setText("发票类型(" + newText + ")");
            } else {
                tv_type.setText(newText);
            }
            // After storing the new id it restarts paging, refreshes the option lists so every
            // label matches, and scrolls back to the top.
            typeId = newId;
            typeListWindow.dismiss();
            mHelper.resetView();
            mHelper.loadingStart(1);
            getPopWindowData();
            if (rlv_result_list_view != null) {
                rlv_result_list_view.scrollToPosition(0);
            }
        }).setOnDismissListener(() -> setTopTypeTextColor(false));
        //发票金额
        ll_amount.setOnClickListener(v -> {
            colseOtherWindow(amountListWindow);
            if (amountListWindow != null && amountListWindow.isShowing()) {
                amountListWindow.dismiss();
            } else {
                amountListWindow.setData(amountParamList, amountId, true, false, "", "");
                amountListWindow.showPpw(ll_float_bg);
                setAmountTextColor(true);
            }
        });
        amountListWindow.setCommonClassificationListener((key, newId, newText, data, obj) -> {
            //选中元素
            if (key.equals("close")) {
                return;
            }
            if (newText.equals("全部")) {
                tv_amount.setText("发票金额(" + newText + ")");
            } else {
                tv_amount.setText(newText);
            }
            amountId = newId;
            amountListWindow.dismiss();
            mHelper.resetView();
            mHelper.loadingStart(1);
            getPopWindowData();
            if (rlv_result_list_view != null) {
                rlv_result_list_view.scrollToPosition(0);
            }
        }).setOnDismissListener(() -> setAmountTextColor(false));
        //开具时间
        ll_time.setOnClickListener(v -> {
            colseOtherWindow(timeListWindow);
            if (timeListWindow != null && timeListWindow.isShowing()) {
                timeListWindow.dismiss();
            } else {
                // The time picker also receives the current start and end dates and all filter ids
                // through setNumData.
                timeListWindow.setData(timeParamList, timeId, true, true, startDate, endDate);
                timeListWindow.setNumData(2, typeId, amountId, timeId, statusId, startDate, endDate);
                timeListWindow.showPpw(ll_float_bg);
                setTimeTextColor(true);
            }
        });
        // The parameter names are shared with the other pickers: for a preset, startTime carries
        // the label text and newId the preset code.
        timeListWindow.setCommonClassificationListener((key, newId, startTime, endTime, obj) -> {
            //选中元素
            if (key.equals("close")) {
                return;
            }
            // A custom range blanks timeId and stores both dates, so requests send an empty date
            // type with explicit dates and the label becomes "自定义".
            if ("data1".equals(key)) {
                tv_time.setText("自定义");
                timeId = "";
                startDate = startTime;
                endDate = endTime;
            } else {
                if (startTime.equals("全部")) {
                    tv_time.setText("开具时间(" + startTime + ")");
                } else {
                    tv_time.setText(startTime);
                }

                // A preset replaces any earlier custom range by clearing both dates.
                timeId = newId;
                startDate = "";
                endDate = "";
            }
            timeListWindow.dismiss();
            mHelper.resetView();
            mHelper.loadingStart(1);
            getPopWindowData();
            if (rlv_result_list_view != null) {
                rlv_result_list_view.scrollToPosition(0);
            }
        }).setOnDismissListener(() -> setTimeTextColor(false));
        //认领状态
        ll_status.setOnClickListener(v -> {
            colseOtherWindow(statusListWindow);
            if (statusListWindow != null && statusListWindow.isShowing()) {
                statusListWindow.dismiss();
            } else {
                statusListWindow.setData(statusParamList, statusId, true, false, "", "");
                statusListWindow.showPpw(ll_float_bg);
                setStatusTextColor(true);
            }
        });
        statusListWindow.setCommonClassificationListener((newKey, newId, newText, data, obj) -> {
            //选中元素
            if (newKey.equals("close")) {
                return;
            }
            if (newText.equals("全部")) {
                tv_status.setText("认领状态(" + newText + ")");
            } else {
                tv_status.setText(newText);
            }
            statusId = newId;
            statusListWindow.dismiss();
            mHelper.resetView();
            mHelper.loadingStart(1);
            getPopWindowData();
            if (rlv_result_list_view != null) {
                rlv_result_list_view.scrollToPosition(0);
            }
        }).setOnDismissListener(() -> setStatusTextColor(false));
    }

    /**
     * Wraps a header code for the header popup. For the header model it sets the not flag to false
     * only when type, amount and time are all "-1"; for example, the starting timeId "3" already
     * makes it true. Other models leave the flag unset.
     */
    private ParameterPop1Bean getCode(String code, String modelName) {
        ParameterPop1Bean parameterPop1Bean = new ParameterPop1Bean();
        parameterPop1Bean.setCode(code);
        parameterPop1Bean.setCodeOrTypeOrId("code2");
        if ("发票抬头".equals(modelName)) {
            if ("-1".equals(typeId) && "-1".equals(amountId) && "-1".equals(timeId)) {
                parameterPop1Bean.setNot(false);
            } else {
                parameterPop1Bean.setNot(true);
            }
        }
        return parameterPop1Bean;
    }


    /**
     * "not" resets the other filters through initData. For top, move and like it copies every
     * interest and other item into the request bean, fills code, action and data item from the
     * item whose code matches the selected one, and posts to the matching endpoint; any other
     * operate value sends nothing.
     */
    private void operateButton(String operate, ParameterPop1Bean parameterPop1Bean, String modelName, FridgeResultListModule listModule, String model) {
        //----操作 不感兴趣-------
        if ("not".equals(operate)) {
            initData(model);
            return;
        }
        LikeTopUpDownDataBean bean = new LikeTopUpDownDataBean("", "", null, new ArrayList<>(), new ArrayList<>());
        // If both lists hold the matching code, the match in the other list overwrites the one
        // from the interest list; with no match the bean keeps its constructor values.
        for (FridgePopWinItemModule module : listModule.getInterestList()) {
            bean.getMyInterests().add(module.getItem());
            if (parameterPop1Bean.getCode().equals(module.getCode())) {
                bean.setCode(module.getItem().getClassifyCode());
                bean.setAction(modelName);
                bean.setDataItem(module.getItem());
            }
        }
        for (FridgePopWinItemModule module : listModule.getOtherList()) {
            bean.getOthers().add(module.getItem());
            if (parameterPop1Bean.getCode().equals(module.getCode())) {
                bean.setCode(module.getItem().getClassifyCode());
                bean.setAction(modelName);
                bean.setDataItem(module.getItem());
            }
        }
        switch (operate) {
            case "like":
                likeTopMoveClassification(OARequestConstFridge.OA_INTEREST_CLASSIFICATION, bean, model);
                break;
            case "top":
                likeTopMoveClassification(OARequestConstFridge.OA_TOP_CLASSIFICATION, bean, model);
                break;
            case "move":
                likeTopMoveClassification(OARequestConstFridge.OA_MOVE_CLASSIFICATION, bean, model);
                break;
            default:
                break;
        }
    }


    /**
     * Resets type, amount and time to "-1" with their "全部" labels and un-highlights the header,
     * then reloads. The header choice and statusId are left as they are, and afterwards getCode
     * returns the not flag as false.
     */
    private void initData(String model) {
        tv_type.setText("发票类型(全部)");
        setTopTypeTextColor(false);
        typeId = "-1";

        tv_amount.setText("发票金额(全部)");
        setAmountTextColor(false);
        amountId = "-1";

        tv_time.setText("开具时间(全部)");
        setTimeTextColor(false);
        timeId = "-1";

        setDepartmentTextColor(false);


        mHelper.resetView();
        mHelper.loadingStart(1);
        getPopWindowData();
        if (rlv_result_list_view != null) {
            rlv_result_list_view.scrollToPosition(0);
        }
    }


    /**
     * 置顶移动点赞接口
     *
     * @param url
     * @param itemID
     */
    private void likeTopMoveClassification(String url, LikeTopUpDownDataBean itemID, String model) {
        // On success the option lists are fetched again so the header popup shows the new order;
        // on failure only a toast is shown.
        OARequestApi.interestClassification(url, itemID, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errCode, String message) {
                mToast.showMessage("操作失败", 1000);
            }

            @Override
            public void onSuccess(String result) {
                getPopWindowData();
            }
        });
    }


    /**
     * Sends five independent requests built from the current filters, for the header, type,
     * issue-time, amount and status options. Each callback updates its own label and option list,
     * so they may finish in any order, and failures leave the previous options in place.
     */
    private void getPopWindowData() {
        InvoiceGetListParam param = new InvoiceGetListParam();

        param.setBuyerCompanyName2(buyerCompanyName2);
        param.setBuyerCompanyId2(buyerCompanyId2);

        param.setInvoiceType(typeId);
        param.setInvoiceType(typeId);
        param.setAmountRangeType(amountId);
        param.setDateType(timeId);
        param.setStatus(statusId);
        param.setStartDate(startDate);
        param.setEndDate(endDate);

        //获取抬头
        OARequestApi.getBuyerCompanyNameTopList(OARequestConst.OA_GET_COMPANY_NAME_LIST, param, new BaseRequestApi.ResponseMoldel<FridgeResultListModule>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(FridgeResultListModule listModule) {
                if (listModule == null) {
                    return;
                }
                List<FridgePopWinItemModule> popWinItemModuleList = new ArrayList<>();
                // Recovers the display name of the selected header by matching buyerCompanyId2 in
                // both lists; with no match the stored name is kept.
                List<FridgePopWinItemModule> interestList = listModule.getInterestList().stream().filter(obj -> obj.getCode().equals(buyerCompanyId2)).collect(Collectors.toList());
                List<FridgePopWinItemModule> otherList = listModule.getOtherList().stream().filter(obj -> obj.getCode().equals(buyerCompanyId2)).collect(Collectors.toList());
                popWinItemModuleList.addAll(interestList);
                popWinItemModuleList.addAll(otherList);
                if (!popWinItemModuleList.isEmpty()) {
                    buyerCompanyName2 = popWinItemModuleList.get(0).name;
                }

                // An empty or null name, for example from a restored record without a header,
                // resets the header filter to "-1" and "全部".
                if (TextUtils.isEmpty(buyerCompanyName2)) {
                    buyerCompanyId2 = "-1";
                    buyerCompanyName2 = "全部";
                }

                if (buyerCompanyName2.equals("全部")) {
                    tv_department_list.setText("发票抬头(" + buyerCompanyName2 + ")");
                } else {
                    tv_department_list.setText(buyerCompanyName2);
                }

                // Cached for the header popup and for operateButton's item lookup.
                listdepartment = new FridgeResultListModule(listModule.getInterestList(), listModule.getOtherList());

                // When the header popup is already open, its contents are replaced at once with
                // the new lists.
                if (departmentListWindow != null && departmentListWindow.isShowing()) {
                    departmentListWindow.setData(listModule.getInterestList(), listModule.getOtherList(), getCode(buyerCompanyId2, "发票抬头"));
                }
            }

            @Override
            public void onFailure(int errCode, String message) {
            }
        });
        //获取发票类型
        OARequestApi.getInputInvoiceTopList(OARequestConst.OA_GET_TYPE_LIST_INPUT_INVOICE, param, new BaseRequestApi.ResponseMoldel<List<FridgePopWinItemModule>>() {

            @Override
            public void onTokenFail() {
                
            }

            @Override
            public void onSuccess(List<FridgePopWinItemModule> list) {
                // The label follows the matched item's name; with no match the label is left as it
                // was, but the option list is still replaced.
                List<FridgePopWinItemModule> typeList = list.stream().filter(obj -> (obj.getCode().equals(typeId))).collect(Collectors.toList());
                if (!typeList.isEmpty()) {
                    String name = typeList.get(0).name;
                    if (name.equals("全部")) {
                        tv_type.setText("发票类型(" + name + ")");
                    } else {
                        tv_type.setText(name);
                    }
                }
                typeParamList.clear();
                typeParamList.addAll(list);
            }

            @Override
            public void onFailure(int errCode, String message) {
            }
        });
        //获取开具时间
        OARequestApi.getInputInvoiceTopList(OARequestConst.OA_GET_DATE_LIST_INPUT_INVOICE, param, new BaseRequestApi.ResponseMoldel<List<FridgePopWinItemModule>>() {
            @Override
            public void onTokenFail() {
                
            }

            @Override
            public void onSuccess(List<FridgePopWinItemModule> list) {

                // No preset matches after a custom range, since timeId is then "", so the label
                // shows "自定义".
                List<FridgePopWinItemModule> timeList = list.stream().filter(obj -> (obj.getCode().equals(timeId))).collect(Collectors.toList());
                if (!timeList.isEmpty()) {
                    String code3 = timeList.get(0).name;
                    if (code3.equals("全部")) {
                        tv_time.setText("开具时间(" + code3 + ")");
                    } else {
                        tv_time.setText(code3);
                    }
                } else {
                    tv_time.setText("自定义");
                }
                timeParamList.clear();
                timeParamList.addAll(list);
            }

            @Override
            public void onFailure(int errCode, String message) {
            }
        });
        //获取发票金额
        OARequestApi.getInputInvoiceTopList(OARequestConst.OA_GET_AMOUNT_LIST_INPUT_INVOICE, param, new BaseRequestApi.ResponseMoldel<List<FridgePopWinItemModule>>() {


            @Override
            public void onTokenFail() {
                
            }

            @Override
            public void onSuccess(List<FridgePopWinItemModule> list) {
                List<FridgePopWinItemModule> amountList = list.stream().filter(obj -> (obj.getCode().equals(amountId))).collect(Collectors.toList());
                if (!amountList.isEmpty()) {
                    String amount = amountList.get(0).name;
                    if (amount.equals("全部")) {
                        tv_amount.setText("发票金额(" + amount + ")");
                    } else {
                        tv_amount.setText(amount);
                    }
                }
                amountParamList.clear();
                amountParamList.addAll(list);
            }

            @Override
            public void onFailure(int errCode, String message) {
            }
        });
        //获取认领状态
        OARequestApi.getInputInvoiceTopList(OARequestConst.OA_GET_INVOICE_STATUS_LIST, param, new BaseRequestApi.ResponseMoldel<List<FridgePopWinItemModule>>() {

            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(List<FridgePopWinItemModule> list) {
                // Same matching for the claim status against statusId.
                List<FridgePopWinItemModule> amountList = list.stream().filter(obj -> (obj.getCode().equals(statusId))).collect(Collectors.toList());
                if (!amountList.isEmpty()) {
                    String amount = amountList.get(0).name;
                    if (amount.equals("全部")) {
                        tv_status.setText("认领状态(" + amount + ")");
                    } else {
                        tv_status.setText(amount);
                    }
                }
                statusParamList.clear();
                statusParamList.addAll(list);
            }

            @Override
            public void onFailure(int errCode, String message) {
            }
        });
    }

    /**
     * Restores the last saved filters; success, failure and token failure all post the first load
     * 100 ms later, so the list loads with the default filters when no record arrives.
     */
    private void getPopWindowRecord() {
        OARequestApi.getRecord(new InvoiceGetListParam2(), new BaseRequestApi.ResponseMoldel<InvoiceGetListParam2>() {
            @Override
            public void onTokenFail() {
                handler.postDelayed(runnable, 100);
            }

            @Override
            public void onFailure(int errCode, String message) {
                handler.postDelayed(runnable, 100);
            }

            @Override
            public void onSuccess(InvoiceGetListParam2 result) {
                // Copies the saved header, type, amount, date type and dates; a null result keeps
                // the starting defaults.
                if (result != null) {
                    buyerCompanyName2 = result.getBuyerCompanyName2();
                    buyerCompanyId2 = result.getBuyerCompanyId2();
                    typeId = result.getInvoiceType();
                    amountId = result.getAmountRangeType();
                    timeId = result.getDateType();
                    startDate = result.getStartDate();
                    endDate = result.getEndDate();
                }
                handler.postDelayed(runnable, 100);
            }
        });
    }

    /**
     * Saves the filter record without waiting on it; each outcome is only logged.
     */
    private void setPopWindowRecord(InvoiceGetListParam2 param2) {
        OARequestApi.setRecord(param2, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {
                Log.i("", "onTokenFail: ");
            }

            @Override
            public void onFailure(int errCode, String message) {
                Log.i("", "onFailure: ");
            }

            @Override
            public void onSuccess(String result) {
                Log.i("", "onSuccess: ");

            }
        });
    }


    /**
     * Relays a RESULT_OK from the search screen (request 1402) to this screen's caller and closes;
     * a null data intent leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1402) {
            if (data == null) {
                return;
            }
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Bus events 1257 and 1264 reload page 1 with the current filters and scroll back to the top.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter eventCenter) {
        int eventCode = eventCenter.getEventCode();
        if (eventCode == 1257 || eventCode == 1264) {
            mHelper.loadingStart(1);
            if (rlv_result_list_view != null) {
                rlv_result_list_view.scrollToPosition(0);
            }
        }
    }
}
