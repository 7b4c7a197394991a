/*
 * Shows a paged, filterable list of electronic invoices, lets the user tick invoices to claim, and
 * hands the ticked ones back to the launching screen. The picks live in arrayList. It is seeded
 * from the launch extras, updated by the adapter's tick callback and by the search screen's
 * result, and reapplied to every page that loads so rows stay ticked. Five filter popups (buyer
 * title, type, amount, issue date, status) each write one filter field; a change resets the
 * pull-refresh helper, reloads page 1 and refetches the option lists through getPopWindowData. At
 * start, getPopWindowRecord restores saved filters from the server before the first load, and
 * every loadData saves the current filters back.
 */
package com.galtatec.oa.invoice_e;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.dialog.InvoicingPopWindow;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.PrecisionUtils;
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
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class InvoicingElectronicActivity extends BaseActivity {
    /**
     * Expense amount passed in by the caller. It is parsed with Double.parseDouble in showDialog;
     * when it is empty or absent, the amount check is skipped.
     */
    private String money;
    /**
     * Mode passed to the adapter and the search screen. When it is 0, submitting returns at once
     * without the confirm dialog. getBundleExtras overwrites it, and Bundle.getInt yields 0 when
     * the key is missing.
     */
    private int type = 1;
    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    private InvoiceElectronicListAdapter invoiceRecordsListAdapter;
    /**
     * Backing list shared by the adapter and mHelper. loadData clears it and passes it as an empty
     * page when the response has no list.
     */
    private List<InvoiceGetListModule> mList = new ArrayList<>();
    private PullRefreshAndLoadMoreHelper mHelper;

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

    private FridgePopWindow departmentListWindow;
    private InvoicingPopWindow typeListWindow;
    private InvoicingPopWindow amountListWindow;
    private InvoicingPopWindow timeListWindow;
    private InvoicingPopWindow statusListWindow;

    /**
     * Buyer-title lists cached from the last successful getPopWindowData. It stays null until
     * then, so tapping the title header before that reply arrives opens nothing.
     */
    private FridgeResultListModule listdepartment;
    /**
     * Option lists for the four InvoicingPopWindow filters. Each is cleared and refilled by its
     * own getPopWindowData callback and handed to setData when its popup opens.
     */
    private List<FridgePopWinItemModule> typeParamList = new ArrayList<>();
    private List<FridgePopWinItemModule> amountParamList = new ArrayList<>();
    private List<FridgePopWinItemModule> timeParamList = new ArrayList<>();
    private List<FridgePopWinItemModule> statusParamList = new ArrayList<>();

    /**
     * Current filter state, sent with every list request and saved through setPopWindowRecord.
     * getCode and getPopWindowData treat "-1" as the unfiltered code, while timeId and statusId
     * start on other codes.
     */
    private String buyerCompanyId2 = "-1";
    private String buyerCompanyName2 = "";
    private String typeId = "-1";
    private String amountId = "-1";
    private String timeId = "3";//时间给个默认值
    private String statusId = "0";
    /**
     * Custom date range, filled only when the time popup reports "data1" and emptied again when a
     * preset time is chosen.
     */
    private String startDate = "";
    private String endDate = "";

    private ProgressDialog progressDialog;
    /**
     * Invoices the user has picked, in insertion order with the newest first. It is returned to
     * the caller under the "fapiao" extra and drives which rows loadData marks as selected.
     */
    private ArrayList<InvoiceGetListModule> arrayList=new ArrayList<>();

    /**
     * Reads the launch extras. A picked list is copied in only when it is present and non-empty,
     * so an empty or missing "arrayListTemp" keeps the field's own empty list rather than a null.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        money=extras.getString("money");
        type=extras.getInt("type");
        ArrayList<InvoiceGetListModule> arrayListTemp = (ArrayList<InvoiceGetListModule>) extras.getSerializable("arrayListTemp");
        if(arrayListTemp!=null&&!arrayListTemp.isEmpty()){
            arrayList.clear();
            arrayList.addAll(arrayListTemp);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invoicing_electronic;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "认领发票", true);

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        // The title-bar back button first closes any open filter popup and finishes the activity
        // only when none was open, matching onKeyDown.
        mTitleBarView.mBtnBack.setOnClickListener(v -> {
            if (!closeWindow()) finish();
        });

        // Views must be bound before the adapter, helper and popup listeners use them.
        // setRecycleView creates mHelper before initPopWindow and the delayed initTaitou call
        // loadingStart on it.
        findViewId();
        setRecycleView();
        initRefreshView();
        initPopWindow();
        getPopWindowRecord();

        // 认领发票
        findViewById(R.id.tv_submit_btn).setOnClickListener(v -> {
            // Only entries whose isSel flag is true count toward the "claim first" check, but
            // showDialog later sums every entry in arrayList.
            List<InvoiceGetListModule> listNum=arrayList.stream().filter(InvoiceGetListModule::isSel).collect(Collectors.toList());
            if(listNum.isEmpty()){
                mToast.showMessage("请先认领发票",1000);
            }else {
                showDialog();
            }
        });
    }

    private void findViewId() {
        srl_home_refresh = (SwipeRefreshLayout) $(R.id.srl_home_refresh);
        msv_result_load_view = (MultiStateView) $(R.id.msv_result_load_view);
        pfl_result_ptr_view = (PtrClassicNestCustomFrameLayout) $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = (RecyclerView) $(R.id.rlv_result_list_view);

        ll_float_bg = (LinearLayout) $(R.id.ll_float_bg);
        ll_department_list = (LinearLayout) $(R.id.ll_department_list);
        tv_department_list = (TextView) $(R.id.tv_department_list);
        iv_department_list = (ImageView) $(R.id.iv_department_list);
        ll_type = (LinearLayout) $(R.id.ll_type);
        tv_type = (TextView) $(R.id.tv_type);
        iv_type = (ImageView) $(R.id.iv_type);
        ll_amount = (LinearLayout) $(R.id.ll_amount);
        tv_amount = (TextView) $(R.id.tv_amount);
        iv_amount = (ImageView) $(R.id.iv_amount);
        ll_time = (LinearLayout) $(R.id.ll_time);
        tv_time = (TextView) $(R.id.tv_time);
        iv_time = (ImageView) $(R.id.iv_time);
        ll_status = (LinearLayout) $(R.id.ll_status);
        tv_status = (TextView) $(R.id.tv_status);
        iv_status = (ImageView) $(R.id.iv_status);

        ll_float_bg = (LinearLayout) $(R.id.ll_float_bg);

        // Opens the search screen with the current mode, amount, hint text and picks under request
        // code 1402, whose result onActivityResult handles.
        $(R.id.iv_share).setOnClickListener(v -> JumpHelp.CollectionPaymentSearchActivity(this, type, 8, money,"请搜索发票抬头、卖方名称、旅客姓名、数电发票号码",arrayList,1402));
    }

    private void setRecycleView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        // Overrides the default row params so each item fills the list's width and wraps its
        // height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(linearLayoutManager);

        // The adapter reports a tick toggle as type1 0 with the row model as object. A selected
        // row is inserted at the front of arrayList. A deselected one removes every entry sharing
        // its id, so the picks stay in step with the rows' isSel flags.
        invoiceRecordsListAdapter = new InvoiceElectronicListAdapter(mContext, mList,type,(type1, msg, postion, string, isSel, object) -> {
            if (type1 == 0) {
                //提单
                InvoiceGetListModule it=(InvoiceGetListModule)object;
                if(it.isSel()){

                    arrayList.add(0,it);
                }else {
                    arrayList.removeIf(s -> it.getId().equals(s.getId()));
                }
            }
        });
        rlv_result_list_view.setAdapter(invoiceRecordsListAdapter);

        // 包含下拉刷新多布局的工具类
        mHelper = new PullRefreshAndLoadMoreHelper<InvoiceGetListModule>(mContext, rlv_result_list_view, invoiceRecordsListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            // The helper calls back with the page to fetch for first load, refresh and load-more;
            // all of them go through loadData, which later calls loadingSuccess or loadingFail on
            // the helper.
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {

                // Answers false whenever the helper asks whether its own pull refresh may start.
                // The refresh gesture here comes from srl_home_refresh in initRefreshView.
                return false;
            }
        });
        // 初始化下拉刷新
        mHelper.addPullToRefrensh(pfl_result_ptr_view);

        // 初始化上拉加载更多
        mHelper.addLoadMoreView();

        // Footer inflated from foot_filing_empty_view and attached below the list rows.
        mHelper.addFooter(view);

        // 初始化异常布局,并加载数据
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        // Swipe refresh is enabled only while the first visible row is position 0. A downward drag
        // in the middle of the list therefore scrolls it instead of starting a refresh.
        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int topVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (topVisibleItem != 0) {
                    srl_home_refresh.setEnabled(false);
                } else {
                    srl_home_refresh.setEnabled(true);
                }
            }
        });
    }

    /**
     * Mode 0 returns the picks at once. Otherwise a confirm dialog shows, and its callback goes on
     * only when it reports BUTTON_NEGATIVE, then checks the amount before finishOK.
     */
    private void showDialog(){
        if(type==0){
            finishOK();
        }else {
            CommonAlertDialog.showDialogGeneralHtmlTips(mContext, "确定认领该发票吗?", "温馨提示：认领的发票金额须<font color=#F11F1F>大于等于</font>你填写的报销金额，否则无法提交报销单。", "left", "取消", "确定", false, (dialog1, which) -> {
                dialog1.dismiss();
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (TextUtils.isEmpty(money)){
                        finishOK();
                    }else {
                        // The claimed total adds taxIncludedAmount over all of arrayList, two
                        // decimals at each step. For example, money "100" with invoices 60.50 and
                        // 39.50 gives 100.00, and 100 <= 100 passes. With 39.49 the total is
                        // 99.99, and the failure toast shows instead.
                        Double costMoney=Double.parseDouble(money);
                        Double faPiaoMoney=0d;
                        for (InvoiceGetListModule di:arrayList) {
                            faPiaoMoney=PrecisionUtils.add(faPiaoMoney,di.getTaxIncludedAmount(),2);
                        }
                        if(costMoney<=faPiaoMoney){
                            finishOK();
                        }else {
                            mToast.showMessage("认领失败,认领的发票金额须大于等于你填写的费用金额",1000);
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows a success dialog, and only its button sets RESULT_OK with arrayList under "fapiao" and
     * finishes. Backing out of the dialog some other way leaves the activity open.
     */
    private void finishOK(){
        CommonAlertDialog.showDialogGeneralTipsImage(mContext, "", "认领成功", "", "", "确定", false, (dialog1, which) -> {
            dialog1.dismiss();
            Intent intent = new Intent();
            intent.putExtra("fapiao", arrayList);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * Builds two parameter sets from the same fields. The first carries the page number and status
     * for the list request. The second leaves both out and is saved as the filter record, so the
     * filters are saved again on every page fetch, load-more included.
     */
    private void loadData(int page) {
        InvoiceGetListParam invoiceGetListParam = new InvoiceGetListParam();
        invoiceGetListParam.setBuyerCompanyName2(buyerCompanyName2);
        invoiceGetListParam.setBuyerCompanyId2(buyerCompanyId2);
        invoiceGetListParam.setPageNum("" + page);
        invoiceGetListParam.setInvoiceType(typeId);
        invoiceGetListParam.setAmountRangeType(amountId);
        invoiceGetListParam.setDateType(timeId);
        invoiceGetListParam.setStatus(statusId);
        invoiceGetListParam.setStartDate(startDate);
        invoiceGetListParam.setEndDate(endDate);

        InvoiceGetListParam2 getListParam2 = new InvoiceGetListParam2();
        getListParam2.setBuyerCompanyName2(buyerCompanyName2);
        getListParam2.setBuyerCompanyId2(buyerCompanyId2);
        getListParam2.setInvoiceType(typeId);
        getListParam2.setAmountRangeType(amountId);
        getListParam2.setDateType(timeId);
        getListParam2.setStartDate(startDate);
        getListParam2.setEndDate(endDate);

        setPopWindowRecord(getListParam2);
        OARequestApi.getModInputInvoiceList(OARequestConst.OA_MOD_INPUT_INVOICE_LIST, invoiceGetListParam, new BaseRequestApi.ResponseMoldel<InvoiceGetListModulePage>() {
            @Override
            public void onSuccess(InvoiceGetListModulePage bean) {
                // The swipe spinner is stopped on both success and failure, since initRefreshView
                // starts it without stopping it.
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
                if (bean != null && bean.getList() != null) {

                    // Collects the ids of the current picks and marks matching rows selected.
                    // Invoices ticked on an earlier page or before a filter change therefore still
                    // show as ticked when they load again.
                    Set<String> conId= arrayList.stream().map(InvoiceGetListModule::getId).collect(Collectors.toSet());
                    bean.getList().forEach((item)-> {
                        if (conId.contains(item.getId())){
                            item.setSel(true);
                        }
                    });

                    mHelper.loadingSuccess(bean.getList(), bean.getPages());
                } else {
                    mList.clear();
                    // With a null response the requested page number is passed as the page count,
                    // and with an empty list the server's count is used. Either way the helper
                    // receives an empty page.
                    mHelper.loadingSuccess(mList, bean != null ? bean.getPages() : page);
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

    /**
     * 关闭弹窗
     */
    private boolean closeWindow() {
        // Dismisses only the first open popup in this fixed order and reports whether one was
        // closed, so each back press closes at most one popup before the screen itself closes.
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
     * Dismisses every open popup except the one passed in. The caller then toggles that one, so at
     * most one filter popup is open after a header tap.
     */
    private void colseOtherWindow(PopupWindow popupWindow) {
        if (popupWindow != typeListWindow && typeListWindow != null && typeListWindow.isShowing()) {
            typeListWindow.dismiss();
        }
        if (popupWindow != departmentListWindow && departmentListWindow != null && departmentListWindow.isShowing()) {
            departmentListWindow.dismiss();
        }
        if (popupWindow != amountListWindow && amountListWindow != null && amountListWindow.isShowing()) {
            amountListWindow.dismiss();
        }
        if (popupWindow != timeListWindow && timeListWindow != null && timeListWindow.isShowing()) {
            timeListWindow.dismiss();
        }
        if (popupWindow != statusListWindow && statusListWindow != null && statusListWindow.isShowing()) {
            statusListWindow.dismiss();
        }
    }

    /**
     * true shows the header as active: blue bold text with the blue triangle while its popup is
     * open. false restores gray normal text, and the popup's dismiss listener calls it.
     */
    private void setDepartmentTextColor(boolean isThreee) {
        if (isThreee) {
            tv_department_list.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_department_list.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_department_list.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_department_list.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_department_list.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_department_list.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void setTopTypeTextColor(boolean isThreee) {
        if (isThreee) {
            tv_type.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_type.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_type.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_type.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_type.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_type.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void setAmountTextColor(boolean isThreee) {
        if (isThreee) {
            tv_amount.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_amount.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_amount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_amount.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_amount.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_amount.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void setTimeTextColor(boolean isThreee) {
        if (isThreee) {
            tv_time.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_time.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_time.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_time.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_time.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void setStatusTextColor(boolean isThreee) {
        if (isThreee) {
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
     * The hardware back key is consumed when it closed a popup; otherwise default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (closeWindow()) return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initRefreshView() {
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        // A swipe clears the helper's state and reloads page 1. The spinner stops in loadData's
        // callbacks.
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHelper.resetView();
                mHelper.loadingStart(1);
            }
        });
    }

    /**
     * Field-initialised in the activity, so it posts to the main thread. getPopWindowRecord uses
     * it to start the first load 100 ms after the saved filters arrive.
     */
    Handler handler = new Handler();
    /**
     * Reloads page 1 with the current filters, refetches all option lists so labels match the
     * restored ids, and scrolls back to the top.
     */
    private void initTaitou() {
        mHelper.loadingStart(1);
        getPopWindowData();
        if (null != rlv_result_list_view) {
            rlv_result_list_view.scrollToPosition(0);
        }
    }

    /**
     * The four value filters share InvoicingPopWindow with the same mode argument. The buyer-title
     * filter uses FridgePopWindow, which also offers list actions on its entries.
     */
    private void initPopWindow() {
        typeListWindow = new InvoicingPopWindow(mContext, 1);
        amountListWindow = new InvoicingPopWindow(mContext, 1);
        timeListWindow = new InvoicingPopWindow(mContext, 1);
        statusListWindow = new InvoicingPopWindow(mContext, 1);
        departmentListWindow = new FridgePopWindow(mContext);

        ll_department_list.setOnClickListener(v -> {
            ParameterPop1Bean bean = getCode(buyerCompanyId2, "发票抬头");

            colseOtherWindow(departmentListWindow);
            if (departmentListWindow != null && departmentListWindow.isShowing()) {
                departmentListWindow.dismiss();
            } else {
                // The popup opens only once listdepartment has arrived, marking the current buyer
                // id through the bean from getCode.
                if (listdepartment != null) {
                    departmentListWindow.setData(listdepartment.getInterestList(), listdepartment.getOtherList(), bean);
                    departmentListWindow.showPpw(ll_float_bg);
                    setDepartmentTextColor(true);
                }
            }
        });

        // The actions top, move, like and not manage the title list and go to operateButton. Any
        // other action is a pick: the entry's code and name become the buyer filter, and the page
        // reloads.
        departmentListWindow.setCommonClassificationListener((action, bean, name, unit, item) -> {
            if ("top".equals(action) || "move".equals(action) || "like".equals(action) || "not".equals(action)) {
                operateButton(action, bean, unit, listdepartment, "发票抬头");
            } else {
                //不升不降不顶不赞的处理操作
                if (name.equals("全部")) {
                    tv_department_list.setText("发票抬头(" +name + ")");
                } else {
                    tv_department_list.setText(name);
                }
                buyerCompanyId2 = bean.getCode();
                this.buyerCompanyName2 = name;
                departmentListWindow.dismiss();
                mHelper.resetView();
                initTaitou();
            }
        }).setOnDismissListener(() -> setDepartmentTextColor(false));

        ll_type.setOnClickListener(v -> {
            colseOtherWindow(typeListWindow);
            if (typeListWindow != null && typeListWindow.isShowing()) {
                typeListWindow.dismiss();
            } else {
                // Hands over the cached option list with the current code so the popup can mark
                // it.
                typeListWindow.setData(typeParamList,typeId,true,false,"","");
                typeListWindow.showPpw(ll_float_bg);
                setTopTypeTextColor(true);
            }
        });

        // An id of "close" means the popup was shut without a choice. Otherwise the chosen code
        // becomes the filter and the list and option lists reload from page 1.
        typeListWindow.setCommonClassificationListener((id, code, name, unit, item) -> {
            if (!id.equals("close")) {
                if (name.equals("全部")) {
                    tv_type.setText("发票类型(" + name + ")");
                } else {
                    tv_type.setText(name);
                }
                typeId = code;
                typeListWindow.dismiss();
                mHelper.resetView();
                mHelper.loadingStart(1);
                getPopWindowData();
                if (null != rlv_result_list_view) {
                    rlv_result_list_view.scrollToPosition(0);
                }
            }
        }).setOnDismissListener(() -> setTopTypeTextColor(false));

        ll_amount.setOnClickListener(v -> {
            colseOtherWindow(amountListWindow);
            if (amountListWindow != null && amountListWindow.isShowing()) {
                amountListWindow.dismiss();
            } else {
                amountListWindow.setData(amountParamList, amountId,true,false,"","");
                amountListWindow.showPpw(ll_float_bg);
                setAmountTextColor(true);
            }
        });

        amountListWindow.setCommonClassificationListener((id, code, name, unit, item) -> {
            if (!id.equals("close")) {
                if (name.equals("全部")) {
                    tv_amount.setText("发票金额(" + name + ")");
                } else {
                    tv_amount.setText(name);
                }
                amountId = code;
                amountListWindow.dismiss();
                mHelper.resetView();
                mHelper.loadingStart(1);
                getPopWindowData();
                if (null != rlv_result_list_view) {
                    rlv_result_list_view.scrollToPosition(0);
                }
            }
        }).setOnDismissListener(() -> setAmountTextColor(false));

        ll_time.setOnClickListener(v -> {
            colseOtherWindow(timeListWindow);
            if (timeListWindow != null && timeListWindow.isShowing()) {
                timeListWindow.dismiss();
            } else {
                // Unlike the other filters, the time popup also gets the current custom dates and,
                // through setNumData, every filter code.
                timeListWindow.setData(timeParamList, timeId,true,true,startDate,endDate);
                timeListWindow.setNumData(2, typeId, amountId, timeId, statusId,startDate,endDate);
                timeListWindow.showPpw(ll_float_bg);
                setTimeTextColor(true);
            }
        });

        timeListWindow.setCommonClassificationListener((id, code, name, unit, item) -> {
            if (!id.equals("close")) {
                // "data1" is a custom range whose start and end dates arrive in name and unit.
                // timeId is emptied so only the dates filter; a preset choice does the opposite
                // and clears both dates.
                if ("data1".equals(id)) {
                    tv_time.setText("自定义");
                    timeId = "";
                    startDate = name;
                    endDate = unit;
                } else {
                    if (name.equals("全部")) {
                        tv_time.setText("开具时间(" + name + ")");
                    } else {
                        tv_time.setText(name);
                    }
                    timeId = code;
                    startDate = "";
                    endDate = "";
                }
                timeListWindow.dismiss();
                mHelper.resetView();
                mHelper.loadingStart(1);
                getPopWindowData();
                if (null != rlv_result_list_view) {
                    rlv_result_list_view.scrollToPosition(0);
                }
            }
        }).setOnDismissListener(() -> setTimeTextColor(false));

        ll_status.setOnClickListener(v -> {
            colseOtherWindow(statusListWindow);
            if (statusListWindow != null && statusListWindow.isShowing()) {
                statusListWindow.dismiss();
            } else {
                statusListWindow.setData(statusParamList, statusId,true,false,"","");
                statusListWindow.showPpw(ll_float_bg);
                setStatusTextColor(true);
            }
        });

        statusListWindow.setCommonClassificationListener((id, code, name, unit, item) -> {
            if (!id.equals("close")) {
                if (name.equals("全部")) {
                    tv_status.setText("认领状态(" + name + ")");
                } else {
                    tv_status.setText(name);
                }
                statusId = code;
                statusListWindow.dismiss();
                mHelper.resetView();
                mHelper.loadingStart(1);
                getPopWindowData();
                if (null != rlv_result_list_view) {
                    rlv_result_list_view.scrollToPosition(0);
                }
            }
        }).setOnDismissListener(() -> setStatusTextColor(false));
    }

    /**
     * Builds the selection bean for the title popup with the given code and the "code2" key. For
     * the title list, not is false only when type, amount and time are all "-1". With the default
     * timeId "3" it is therefore true; statusId and the dates play no part.
     */
    private ParameterPop1Bean getCode(String id, String s) {
        ParameterPop1Bean bean = new ParameterPop1Bean();
        bean.setCode(id);
        bean.setCodeOrTypeOrId("code2");
        if ("发票抬头".equals(s)) {
            if ("-1".equals(typeId) && "-1".equals(amountId) && "-1".equals(timeId))
                bean.setNot(false);
            else bean.setNot(true);
        }
        return bean;
    }

    /**
     * "not" resets the filters through initData without a request. Other actions copy every entry
     * of both lists into the request, and the entry whose code matches the tapped one supplies
     * code, dataItem and, from unit, the action. If several match, the last one wins.
     */
    private void operateButton(String action, ParameterPop1Bean bean, String unit, FridgeResultListModule listResult, String title) {
        if ("not".equals(action)) {
            initData(title);
            return;
        }
        LikeTopUpDownDataBean interestClassification = new LikeTopUpDownDataBean("", "", null, new ArrayList<>(), new ArrayList<>());
        //移动顶赞操作
        for (FridgePopWinItemModule data : listResult.getInterestList()) {
            interestClassification.getMyInterests().add(data.getItem());
            if (bean.getCode().equals(data.getCode())) {
                interestClassification.setCode(data.getItem().getClassifyCode());
                interestClassification.setAction(unit);
                interestClassification.setDataItem(data.getItem());
            }
        }
        for (FridgePopWinItemModule data : listResult.getOtherList()) {
            interestClassification.getOthers().add(data.getItem());
            if (bean.getCode().equals(data.getCode())) {
                interestClassification.setCode(data.getItem().getClassifyCode());
                interestClassification.setAction(unit);
                interestClassification.setDataItem(data.getItem());
            }
        }
        // Each action posts the same payload to its own endpoint. An action not listed here sends
        // nothing.
        switch (action) {
            case "like":
                likeTopMoveClassification(OARequestConstFridge.OA_INTEREST_CLASSIFICATION, interestClassification, title);
                break;
            case "top":
                likeTopMoveClassification(OARequestConstFridge.OA_TOP_CLASSIFICATION, interestClassification, title);
                break;
            case "move":
                likeTopMoveClassification(OARequestConstFridge.OA_MOVE_CLASSIFICATION, interestClassification, title);
                break;
        }
    }

    /**
     * Resets type, amount and time to "-1" with default labels and reloads. Status, buyer title
     * and custom dates keep their values, and the reload's getPopWindowData then relabels the
     * headers from the server lists.
     */
    private void initData(String title) {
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
        if (null != rlv_result_list_view) {
            rlv_result_list_view.scrollToPosition(0);
        }
    }

    //顶、升、赞、降
    private void likeTopMoveClassification(String url, LikeTopUpDownDataBean bean, String deca) {
        OARequestApi.interestClassification(url, bean, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String beans) {
                getPopWindowData();
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage("操作失败", 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Sends five option-list requests at once with the same filters. Each callback updates only
     * its own header label and list, so the replies may land in any order. A failed request leaves
     * the previous list and label in place.
     */
    private void getPopWindowData() {
        InvoiceGetListParam param = new InvoiceGetListParam();
        param.setBuyerCompanyName2(buyerCompanyName2);
        param.setBuyerCompanyId2(buyerCompanyId2);
        param.setInvoiceType(typeId);
        param.setAmountRangeType(amountId);
        param.setDateType(timeId);
        param.setStatus(statusId);
        param.setStartDate(startDate);
        param.setEndDate(endDate);

        OARequestApi.getBuyerCompanyNameTopList(OARequestConst.OA_GET_COMPANY_NAME_LIST, param, new BaseRequestApi.ResponseMoldel<FridgeResultListModule>() {
            @Override
            public void onSuccess(FridgeResultListModule bean) {
                if (bean != null) {
                    List<FridgePopWinItemModule> check1 = new ArrayList<>();

                    // Looks up the selected buyer id in both lists and takes the first match's
                    // name. If none matches and no name is held, the filter falls back to "-1" and
                    // "全部". If none matches but a name is held, that name stays.
                    List<FridgePopWinItemModule> collect1 = bean.getInterestList().stream().filter(i -> i.getCode().equals(buyerCompanyId2)).collect(Collectors.toList());
                    List<FridgePopWinItemModule> collect2 = bean.getOtherList().stream().filter(i -> i.getCode().equals(buyerCompanyId2)).collect(Collectors.toList());
                    check1.addAll(collect1);
                    check1.addAll(collect2);

                    if (!check1.isEmpty()) {
                        buyerCompanyName2 = check1.get(0).name;
                    }
                    if (TextUtils.isEmpty(buyerCompanyName2)) {
                        buyerCompanyId2 = "-1";
                        buyerCompanyName2 = "全部";
                    }

                    if (buyerCompanyName2.equals("全部")) {
                        tv_department_list.setText("发票抬头(" + buyerCompanyName2 + ")");
                    } else {
                        tv_department_list.setText(buyerCompanyName2);
                    }

                    // Caches the lists for the next popup open and refreshes the popup at once if
                    // it is already showing.
                    listdepartment = new FridgeResultListModule(bean.getInterestList(), bean.getOtherList());
                    if (departmentListWindow != null && departmentListWindow.isShowing()) {
                        departmentListWindow.setData(bean.getInterestList(), bean.getOtherList(), getCode(buyerCompanyId2, "发票抬头"));
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });

        OARequestApi.getInputInvoiceTopList(OARequestConst.OA_GET_TYPE_LIST_INPUT_INVOICE, param, new BaseRequestApi.ResponseMoldel<List<FridgePopWinItemModule>>() {
            @Override
            public void onSuccess(List<FridgePopWinItemModule> bean) {
                // The header is relabelled only when the current type code is in the reply;
                // otherwise it keeps its text.
                List<FridgePopWinItemModule> collect = bean.stream().filter(i -> i.getCode().equals(typeId)).collect(Collectors.toList());
                if (!collect.isEmpty()) {
                    String type = collect.get(0).name;
                    if (type.equals("全部")) {
                        tv_type.setText("发票类型(" + type + ")");
                    } else {
                        tv_type.setText(type);
                    }
                }
                typeParamList.clear();
                typeParamList.addAll(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });

        OARequestApi.getInputInvoiceTopList(OARequestConst.OA_GET_DATE_LIST_INPUT_INVOICE, param, new BaseRequestApi.ResponseMoldel<List<FridgePopWinItemModule>>() {
            @Override
            public void onSuccess(List<FridgePopWinItemModule> bean) {
                // An unknown time code, including the empty code set by a custom range, labels the
                // header "自定义".
                List<FridgePopWinItemModule> collect = bean.stream().filter(i -> i.getCode().equals(timeId)).collect(Collectors.toList());
                if (!collect.isEmpty()) {
                    String type = collect.get(0).name;
                    if (type.equals("全部")) {
                        tv_time.setText("开具时间(" + type + ")");
                    } else {
                        tv_time.setText(type);
                    }
                } else {
                    tv_time.setText("自定义");
                }
                timeParamList.clear();
                timeParamList.addAll(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });

        OARequestApi.getInputInvoiceTopList(OARequestConst.OA_GET_AMOUNT_LIST_INPUT_INVOICE, param, new BaseRequestApi.ResponseMoldel<List<FridgePopWinItemModule>>() {
            @Override
            public void onSuccess(List<FridgePopWinItemModule> bean) {
                List<FridgePopWinItemModule> collect = bean.stream().filter(i -> i.getCode().equals(amountId)).collect(Collectors.toList());
                if (!collect.isEmpty()) {
                    String type = collect.get(0).name;
                    if (type.equals("全部")) {
                        tv_amount.setText("发票金额(" + type + ")");
                    } else {
                        tv_amount.setText(type);
                    }
                }
                amountParamList.clear();
                amountParamList.addAll(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });

        OARequestApi.getInputInvoiceTopList(OARequestConst.OA_GET_INVOICE_STATUS_LIST, param, new BaseRequestApi.ResponseMoldel<List<FridgePopWinItemModule>>() {
            @Override
            public void onSuccess(List<FridgePopWinItemModule> bean) {
                List<FridgePopWinItemModule> collect = bean.stream().filter(i -> i.getCode().equals(statusId)).collect(Collectors.toList());
                if (!collect.isEmpty()) {
                    String type = collect.get(0).name;
                    if (type.equals("全部")) {
                        tv_status.setText("认领状态(" + type + ")");
                    } else {
                        tv_status.setText(type);
                    }
                }
                statusParamList.clear();
                statusParamList.addAll(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }


    /**
     * Fetches the saved filter record and copies it into the fields; statusId is not restored.
     * Success, failure and token failure all post the first load 100 ms later, so the list loads
     * even when no record exists.
     */
    private void getPopWindowRecord() {
        InvoiceGetListParam2 getListParam2 = new InvoiceGetListParam2();
        OARequestApi.getRecord(getListParam2, new BaseRequestApi.ResponseMoldel<InvoiceGetListParam2>() {
            @Override
            public void onSuccess(InvoiceGetListParam2 bean) {
                if (bean != null) {
                    buyerCompanyName2 = bean.getBuyerCompanyName2();
                    buyerCompanyId2 = bean.getBuyerCompanyId2();
                    typeId = bean.getInvoiceType();
                    amountId = bean.getAmountRangeType();
                    timeId = bean.getDateType();
                    startDate = bean.getStartDate();
                    endDate = bean.getEndDate();
                }
                handler.postDelayed(runnable, 100);
            }

            @Override
            public void onFailure(int code, String msg) {
                handler.postDelayed(runnable, 100);
            }

            @Override
            public void onTokenFail() {
                handler.postDelayed(runnable, 100);
            }
        });
    }

    /**
     * Delayed first load posted by getPopWindowRecord.
     */
    Runnable runnable = () -> {
        initTaitou();
    };

    /**
     * Saves the filters without waiting for the outcome; each callback only writes a log line.
     */
    private void setPopWindowRecord(InvoiceGetListParam2 param) {
        OARequestApi.setRecord(param, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String bean) {
                Log.i("", "onSuccess: ");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i("", "onFailure: ");
            }

            @Override
            public void onTokenFail() {
                Log.i("", "onTokenFail: ");
            }
        });
    }

    /**
     * Handles the search screen (1402). On RESULT_OK its picks are appended, and its own intent is
     * passed back unchanged as this screen's result, skipping the amount check. On RESULT_CANCELED
     * with data, the picks are replaced by the search screen's list, and loadData marks them on
     * the next fetch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1402 && data != null) {
                ArrayList<InvoiceGetListModule> arrayList = (ArrayList<InvoiceGetListModule>) data.getSerializableExtra("fapiao");
                this.arrayList.addAll(arrayList);
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == 1402 && data != null) {
                ArrayList<InvoiceGetListModule> arrayList = (ArrayList<InvoiceGetListModule>) data.getSerializableExtra("fapiao");
                this.arrayList.clear();
                this.arrayList.addAll(arrayList);
            }
        }
    }
}
