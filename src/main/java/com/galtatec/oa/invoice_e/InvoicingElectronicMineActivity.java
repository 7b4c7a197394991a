/*
 * Lists the current user's claimed electronic invoices in a paged RecyclerView and lets the user
 * pick one, returning it to the calling screen. Three filter pop-up windows (type, amount, issue
 * time) write their choices into shared id and date fields, and both the page loader and the
 * option-list loader read those fields. Any filter change resets the list helper, reloads page 1
 * and refetches all three option lists with the new filters. A header line shows monthly and
 * yearly claimed totals, fetched once at start-up. setRecycleView must run before the refresh and
 * filter setup, because their listeners call the list helper it creates.
 */
package com.galtatec.oa.invoice_e;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.R;
import com.galtatec.oa.dialog.InvoicingPopWindow;
import com.galtatec.oa.module.InvoiceAmountTextModule;
import com.galtatec.oa.module.InvoiceGetListModule;
import com.galtatec.oa.module.InvoiceGetListModulePage;
import com.galtatec.oa.module.param.InvoiceGetListParam;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConst;
import com.torsarex.app.component.pop1.FridgePopWinItemModule;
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

public class InvoicingElectronicMineActivity extends BaseActivity {
    private TextView tv_tips_chat;
    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    private LinearLayout ll_float_bg;
    private TextView tv_type, tv_amount, tv_time;
    private LinearLayout ll_type, ll_amount, ll_time;
    private ImageView iv_type, iv_amount, iv_time;
    private InvoicingPopWindow typeListWindow, amountListWindow, timeListWindow;
    private PullRefreshAndLoadMoreHelper mHelper;
    private InvoiceElectronicListAdapter invoiceRecordsListAdapter;

    /**
     * Fee amount from the launching intent. When non-empty it is parsed as a double and used as
     * the lower bound that a claimed invoice's tax-included amount must reach.
     */
    private String money;
    /**
     * Backing list handed to the adapter. This class itself only clears it, when a response
     * carries no list; page contents reach the adapter through the list helper.
     */
    private List<InvoiceGetListModule> mList = new ArrayList();

    /**
     * Filter options for the three pop-up windows. getPopWindowData refills them asynchronously,
     * and they are passed to a window each time it opens, so a window shows whatever the list held
     * at that moment.
     */
    private List<FridgePopWinItemModule> typeParamList = new ArrayList<>();
    private List<FridgePopWinItemModule> amountParamList = new ArrayList<>();
    private List<FridgePopWinItemModule> timeParamList = new ArrayList<>();

    private String commonFeeParam = "0";
    private String companyId = "0";
    /**
     * Selected filter ids, sent unchanged with every list and option request; "-1" is the starting
     * value for all three. timeId is set to an empty string when a custom date range is chosen.
     */
    private String typeId = "-1";
    private String amountId = "-1";
    private String timeId = "-1";
    /**
     * Custom date range. These are non-empty only after the time window reports a "data1"
     * selection, and any preset time option clears them again.
     */
    private String startDate = "";
    private String endDate = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Null or empty here means no amount check is made when claiming.
        money = extras.getString("money");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invoicing_electronic_mine;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "我认领的发票", true);
        StatusBarUtil.setStatusBarColor(InvoicingElectronicMineActivity.this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(InvoicingElectronicMineActivity.this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // The back arrow first closes an open filter window; the activity finishes only when no
        // window was showing.
        mTitleBarView.mBtnBack.setOnClickListener(v -> {
            if (!closeWindow()) {
                finish();
            }
        });
        // Order matters here: findViewId must bind the views before the later steps use them, and
        // setRecycleView creates mHelper, which the refresh and filter listeners call.
        findViewId();
        setRecycleView();
        initRefreshView();
        initPopWindow();
        getInputInvoiceAmountCount();
    }

    private void findViewId() {
        tv_tips_chat = (TextView) $(R.id.tv_tips_chat);
        // Shows zeros as placeholders until getInputInvoiceAmountCount replaces them.
        // SpanExtTagHandler handles the custom spanExt tag, which carries the bold and font-size
        // style for the two numbers.
        tv_tips_chat.setText(Html.fromHtml("<spanExt>本月已认领<spanExt style=\"font-weight:bold;font-size:15px\">0，</spanExt>" +
                "今年累计已认领<spanExt style=\"font-weight:bold;font-size:15px\">0</spanExt></spanExt>", null, new SpanExtTagHandler(mContext, null)));
        srl_home_refresh = (SwipeRefreshLayout) $(R.id.srl_home_refresh);
        msv_result_load_view = (MultiStateView) $(R.id.msv_result_load_view);
        pfl_result_ptr_view = (PtrClassicNestCustomFrameLayout) $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = (RecyclerView) $(R.id.rlv_result_list_view);
        ll_float_bg = (LinearLayout) $(R.id.ll_float_bg);
        ll_type = (LinearLayout) $(R.id.ll_type);
        tv_type = (TextView) $(R.id.tv_type);
        iv_type = (ImageView) $(R.id.iv_type);
        ll_amount = (LinearLayout) $(R.id.ll_amount);
        tv_amount = (TextView) $(R.id.tv_amount);
        iv_amount = (ImageView) $(R.id.iv_amount);
        ll_time = (LinearLayout) $(R.id.ll_time);
        tv_time = (TextView) $(R.id.tv_time);
        iv_time = (ImageView) $(R.id.iv_time);
        ll_float_bg = (LinearLayout) $(R.id.ll_float_bg);
        // Opens the search screen with request code 1402; onActivityResult passes its result
        // straight back to this screen's caller.
        $(R.id.iv_share).setOnClickListener(v -> {
            OAHelp.CollectionPaymentSearchActivity(InvoicingElectronicMineActivity.this, 3, 9, money, "请搜索发票抬头、卖方名称", 1402);
        });
    }

    private void setRecycleView() {
        View mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        // The overridden default layout params make each row span the full width, with its height
        // wrapping its content.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(manager);
        // Row callback. Only type 0 is acted on, and the last argument carries the row's
        // InvoiceGetListModule.
        invoiceRecordsListAdapter = new InvoiceElectronicListAdapter(mContext, mList, 3, (type, data, isShowImg, position, extra, amount) -> {
            // Only type 0 (claim) is handled here
            if (type == 0) {
                if (TextUtils.isEmpty(money)) {
                    InvoiceGetListModule module = (InvoiceGetListModule) amount;
                    showDialog(module);
                } else {
                    // Example: money "100" with a tax-included amount of 120.5 gives 100 <= 120.5,
                    // so the confirmation dialog appears. With an amount of 80, the toast is shown
                    // instead and nothing is returned.
                    Double denomination = Double.parseDouble(money);
                    InvoiceGetListModule module = (InvoiceGetListModule) amount;
                    Double taxIncludedAmount = module.getTaxIncludedAmount();
                    if (denomination <= taxIncludedAmount) {
                        showDialog(module);
                    } else {
                        mToast.showMessage("认领失败,认领的发票金额须大于等于你填写的费用金额", 1000);
                    }
                }
            }
        });
        rlv_result_list_view.setAdapter(invoiceRecordsListAdapter);
        // The helper calls loadListData with a page number for the first load, reloads and
        // load-more, and that call runs loadData, which reads the current filter fields.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, invoiceRecordsListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public boolean checkCanDoRefresh() {
                // Refreshing is started from the SwipeRefreshLayout listener instead, so this
                // callback always answers false.
                return false;
            }

            @Override
            public void loadListData(int pageNum) {
                loadData(pageNum);
            }
        });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.addFooter(mEmptyView);
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        // Requests page 1 as soon as the list is set up.
        mHelper.loadingStart(1);
        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Swipe-to-refresh is enabled only while item 0 is the first visible row. A
                // downward swipe in mid-list therefore scrolls the list instead of triggering a
                // reload.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                srl_home_refresh.setEnabled((firstVisibleItemPosition == 0));
            }
        });
    }

    private void showDialog(InvoiceGetListModule module) {
        // On confirmation, the chosen module goes back under the key "fapiao" with RESULT_OK and
        // the activity finishes. putExtra compiling here means the module is Serializable or
        // Parcelable.
        CommonAlertDialog.showDialogGeneralTipsImage(mContext, "", "认领成功", "", "", "确定", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("fapiao", module);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Dismisses at most one window, the first one found showing in the order type, amount, time.
     * It returns whether any window was dismissed, so the back key and back arrow can consume the
     * press.
     */
    private boolean closeWindow() {
        if (typeListWindow != null && typeListWindow.isShowing()) {
            typeListWindow.dismiss();
            return true;
        } else if (amountListWindow != null && amountListWindow.isShowing()) {
            amountListWindow.dismiss();
            return true;
        } else if (timeListWindow != null && timeListWindow.isShowing()) {
            timeListWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Dismisses every showing window except the one passed in, so only one filter pop-up is open
     * at a time.
     */
    private void colseOtherWindow(InvoicingPopWindow popupWindow) {
        if (popupWindow != typeListWindow && typeListWindow != null && typeListWindow.isShowing()) {
            typeListWindow.dismiss();
        }
        if (popupWindow != amountListWindow && amountListWindow != null && amountListWindow.isShowing()) {
            amountListWindow.dismiss();
        }
        if (popupWindow != timeListWindow && timeListWindow != null && timeListWindow.isShowing()) {
            timeListWindow.dismiss();
        }
    }

    /**
     * true marks a filter tab as active (blue text, blue triangle, bold); false restores the gray
     * normal style. Each window's dismiss listener calls the matching method with false.
     */
    private void setTopTypeTextColor(boolean mBool) {
        if (mBool) {
            tv_type.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_type.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_type.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        } else {
            tv_type.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_type.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_type.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void setAmountTextColor(boolean mBool) {
        if (mBool) {
            tv_amount.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_amount.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_amount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_amount.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_amount.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_amount.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void setTimeTextColor(boolean mBool) {
        if (mBool) {
            tv_time.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_time.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_time.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_time.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_time.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open filter window first. Only when none is showing does the default
        // handling, usually finishing, take place.
        if (keyCode == KeyEvent.KEYCODE_BACK && closeWindow()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initRefreshView() {
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe refresh reloads from page 1 with the current filters.
                mHelper.loadingStart(1);
            }
        });
    }

    private void initPopWindow() {
        typeListWindow = new InvoicingPopWindow(mContext, 1);
        amountListWindow = new InvoicingPopWindow(mContext, 1);
        timeListWindow = new InvoicingPopWindow(mContext, 1);
        // Fetches the option lists up front so the windows usually have data before the first tap.
        // The requests are asynchronous, so an early tap can open a window with an empty list.
        getPopWindowData();
        ll_type.setOnClickListener(v -> {
            // The tab toggles: tapping while its window is showing closes it, and otherwise the
            // window opens with the current options and selected id.
            colseOtherWindow(typeListWindow);
            if (typeListWindow != null && typeListWindow.isShowing()) {
                typeListWindow.dismiss();
            } else {
                typeListWindow.setData(typeParamList, typeId, true, false, "", "");
                typeListWindow.showPpw(ll_float_bg);
                setTopTypeTextColor(true);
            }
        });
        // The "close" type changes nothing. Any other selection updates the label, stores the id
        // and dismisses the window (its dismiss listener clears the highlight). It then resets the
        // list, reloads page 1 and refetches the option lists, because every request carries all
        // current filters.
        typeListWindow.setCommonClassificationListener((type, id, data, superData, position) -> {
            if (type.equals("close")) {
                return;
            } else {
                // The label gets the category name with the chosen text in brackets only for the
                // literal 全部; any other option text replaces the label as is.
                if (data.equals("全部")) {
                    tv_type.setText("发票类型" + "(" + data + ")");
                } else {
                    tv_type.setText(data);
                }
                typeId = id;
                typeListWindow.dismiss();
                mHelper.resetView();
                mHelper.loadingStart(1);
                getPopWindowData();
                if (rlv_result_list_view != null)
                    rlv_result_list_view.scrollToPosition(0);
            }
        }).setOnDismissListener(() -> setTopTypeTextColor(false));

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
        // Same flow as the type window, applied to amountId and the amount tab.
        amountListWindow.setCommonClassificationListener((type, id, data, superData, position) -> {
            if (type.equals("close")) {
                return;
            } else {
                if (data.equals("全部")) {
                    tv_amount.setText("发票金额" + "(" + data + ")");
                } else {
                    tv_amount.setText(data);
                }
                amountId = id;
                amountListWindow.dismiss();
                mHelper.resetView();
                mHelper.loadingStart(1);
                getPopWindowData();
                if (rlv_result_list_view != null)
                    rlv_result_list_view.scrollToPosition(0);
            }
        }).setOnDismissListener(() -> setAmountTextColor(false));

        ll_time.setOnClickListener(v -> {
            colseOtherWindow(timeListWindow);
            if (timeListWindow != null && timeListWindow.isShowing()) {
                timeListWindow.dismiss();
            } else {
                // The time window is also given the custom range and, through setNumData, the
                // current type, amount and time filters along with that range.
                timeListWindow.setData(timeParamList, timeId, true, true, startDate, endDate);
                timeListWindow.setNumData(1, typeId, amountId, timeId, "-1", startDate, endDate);
                timeListWindow.showPpw(ll_float_bg);
                setTimeTextColor(true);
            }
        });
        timeListWindow.setCommonClassificationListener((type, id, data, superData, position) -> {
            if (type.equals("close")) {
                return;
            } else {
                // "data1" marks a custom range: data is the start date and superData the end date.
                // For example, picking a start and an end date stores them in startDate and
                // endDate and sets timeId to "".
                if ("data1".equals(type)) {
                    tv_time.setText("自定义");
                    timeId = "";
                    startDate = data;
                    endDate = superData;
                } else {
                    if (data.equals("全部")) {
                        tv_time.setText("开具时间" + "(" + data + ")");
                    } else {
                        tv_time.setText(data);
                    }
                    // A preset time option clears any earlier custom range, so only one kind of
                    // time filter is sent.
                    timeId = id;
                    startDate = "";
                    endDate = "";
                }
                timeListWindow.dismiss();
                mHelper.resetView();
                mHelper.loadingStart(1);
                getPopWindowData();
                if (rlv_result_list_view != null)
                    rlv_result_list_view.scrollToPosition(0);
            }
        }).setOnDismissListener(() -> setTimeTextColor(false));
    }

    /**
     * Sends three independent requests built from the same filter param. Each success replaces its
     * own option list in place, and failures or token errors leave the previous list as it was.
     */
    private void getPopWindowData() {
        InvoiceGetListParam param = new InvoiceGetListParam();
        param.setInvoiceType(typeId);
        param.setAmountRangeType(amountId);
        param.setDateType(timeId);
        param.setStartDate(startDate);
        param.setEndDate(endDate);

        OARequestApi.getInputInvoiceTopList(OARequestConst.OA_GET_MY_INVOICE_TYPE_LIST, param, new BaseRequestApi.ResponseMoldel<List<FridgePopWinItemModule>>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(List<FridgePopWinItemModule> users) {
                typeParamList.clear();
                typeParamList.addAll(users);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });

        OARequestApi.getInputInvoiceTopList(OARequestConst.OA_GET_MY_DATE_MY_TYPE_LIST, param, new BaseRequestApi.ResponseMoldel<List<FridgePopWinItemModule>>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(List<FridgePopWinItemModule> users) {
                timeParamList.clear();
                timeParamList.addAll(users);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });

        OARequestApi.getInputInvoiceTopList(OARequestConst.OA_GET_MY_AMOUNT_TYPE_LIST, param, new BaseRequestApi.ResponseMoldel<List<FridgePopWinItemModule>>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(List<FridgePopWinItemModule> users) {
                amountParamList.clear();
                amountParamList.addAll(users);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * pageNum is sent as a string together with every current filter, so the list always matches
     * the filter fields as they are at request time.
     */
    private void loadData(int pageNum) {
        InvoiceGetListParam param = new InvoiceGetListParam();
        param.setPageNum(pageNum + "");
        param.setInvoiceType(typeId);
        param.setAmountRangeType(amountId);
        param.setDateType(timeId);
        param.setStartDate(startDate);
        param.setEndDate(endDate);
        OARequestApi.getModInputInvoiceList(OARequestConst.OA_GET_MY_INPUT_INVOICE_LIST, param, new BaseRequestApi.ResponseMoldel<InvoiceGetListModulePage>() {
            @Override
            public void onFailure(int code, String message) {
                // The helper shows the failure, and the swipe spinner is stopped on both outcomes
                // so it never stays spinning.
                mHelper.loadingFail(message);
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(InvoiceGetListModulePage data) {
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
                // A page with a list goes to the helper with the server's page count. Otherwise
                // the shared list is cleared and passed with a page count of 0 when data itself is
                // null.
                if (data != null && data.getList() != null) {
                    List<InvoiceGetListModule> userlist = data.getList();
                    mHelper.loadingSuccess(userlist, data.getPages());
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

    private void getInputInvoiceAmountCount() {
        // Sent with an empty param, so the totals ignore the selected filters. The call is made
        // once from initViewsAndEvents and is not repeated on refresh.
        OARequestApi.getInputInvoiceAmountCount(new InvoiceGetListParam(), new BaseRequestApi.ResponseMoldel<InvoiceAmountTextModule>() {
            @Override
            public void onFailure(int code, String message) {
                mHelper.loadingFail(message);
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(InvoiceAmountTextModule data) {
                tv_tips_chat = (TextView) $(R.id.tv_tips_chat);
                // Rebuilds the header text with the same markup as the placeholder, placing the
                // server's month and year texts where the zeros were.
                String s = "<spanExt>本月已认领<spanExt style=\"font-weight:bold;font-size:15px\">" + data.getMonthAmountText() + "，</spanExt>" +
                        "今年累计已认领<spanExt style=\"font-weight:bold;font-size:15px\">" + data.getYearAmountText() + "</spanExt></spanExt>";
                tv_tips_chat.setText(Html.fromHtml(s, null, new SpanExtTagHandler(mContext, null)));
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the 1402 search request that carries data is passed on. The search
        // screen's intent is returned unchanged, and this screen closes.
        if (resultCode == Activity.RESULT_OK && requestCode == 1402 && data != null) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * Runs on the main thread for each event-bus post. Both listed codes do the same thing: reload
     * page 1 and scroll to the top. Any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case 1257:
                mHelper.loadingStart(1);
                if (rlv_result_list_view != null)
                    rlv_result_list_view.scrollToPosition(0);
                break;
            case 1264:
                mHelper.loadingStart(1);
                if (rlv_result_list_view != null)
                    rlv_result_list_view.scrollToPosition(0);
                break;
        }
    }
}
