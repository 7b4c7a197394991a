/*
 * Lets the user claim part of one received payment, as an ordinary claim, a claim against one of
 * the project's invoices, or a repayment against an open loan, and then send that claim to the
 * server. The income record id and an optional project id arrive as extras; loadData fills the
 * payment header and the unclaimed amount, then fetches page one of the invoice list and of the
 * loan list. The selected claim type, the chosen invoice or loan, the page counters and the filter
 * ids are activity fields that the tab clicks, list clicks, popup picks and picker results all
 * change. The submit handler checks them per claim type before setData posts the request.
 */
package com.galtatec.oa.payment_received.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.DecimalDigitsInputFilter;
import com.galtatec.oa.R;
import com.galtatec.oa.dialog.StatusListPopWindow;
import com.galtatec.oa.examine.ProjectTopDetailView;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.loans.bean.SaveLoansListModule;
import com.galtatec.oa.module.ClaimedListModule;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.ResultUserOaNum;
import com.galtatec.oa.module.SaveModInvoiceModule;
import com.galtatec.oa.module.SaveModInvoiceParentModule;
import com.galtatec.oa.module.SetClaimIncome;
import com.galtatec.oa.module.StatusResultModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConst;
import com.galtatec.oa.payment_received.adapter.ClaimedInvoicedListAdapter;
import com.galtatec.oa.payment_received.adapter.ClaimedRepaymentListAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ClaimedDetailsActivity extends BaseActivity {

    private String TAG = "ClaimedDetailsActivity";

    private LinearLayout include_details_input_view, ll_invoice_list, ll_bottom_layout, ll_choose_type, ll_repayment_list;
    private View view_top_line;
    private LinearLayout ptv_view_top, ll_tips_layout, ll_btn_view;
    private RecyclerView list_repayment_list_view, list_invoiced_list_view;
    private TextView tv_project_detail_income, tv_project_detail_cost_center; //收入成本中心

    /**
     * Layout mode taken from the extras: 1 shows the project detail view and the claim type
     * chooser, 2 shows the editable project fields; any other value leaves the layout defaults.
     */
    private int typePage = 0;
    /**
     * Id of the received payment record; loadData fetches its details with it and setData sends it
     * as the income id.
     */
    private String id_2 = "";
    private String projectId = "";
    private EditText et_money; //本次认领金额

    private LinearLayout ll_applicant, ll_loan_amount;
    private TextView tv_applicant, tv_loan_amount;
    private ImageView iv_applicant, iv_loan_amount;
    private NestedScrollView scroll_view;
    private View view_line_first;
    private StatusListPopWindow feeWindow, deptWindow;

    private String companyId = "";
    /**
     * Status filter passed unchanged to every invoice page request.
     */
    private String status = "0";
    /**
     * Selected claim tab: "1", "2" or "3", for the ordinary, invoice and repayment tabs. List
     * responses are dropped unless this still matches their list, and validation and the request
     * body both branch on it.
     */
    private String claimType = "1";

    private ProjectTopDetailView ptv_view;
    private TextView tv_project_name, tv_project_code, tv_project_type;
    private LinearLayout ll_ordinary_page, ll_invoice_page, ll_repayment_page;
    private TextView tv_ordinary_page_img, tv_ordinary_page_txt,
            tv_invoice_page_img, tv_invoice_page_txt, tv_repayment_page_img, tv_repayment_page_txt;

    private LinearLayout ll_ordinary_page2, ll_invoice_page2, ll_repayment_page2;
    private TextView tv_ordinary_page_txt2, tv_invoice_page_txt2, tv_repayment_page_txt2,
            tv_ordinary_page_img2, tv_invoice_page_img2, tv_repayment_page_img2;

    private MultiStateView view_invoiced_list_view, view_repayment_list_view;

    private ClaimedInvoicedListAdapter claimedInvoicedListAdapter;
    private ClaimedRepaymentListAdapter claimedRepaymentListAdapter;

    /**
     * Id and fee of the invoice last tapped in the invoice list; setClaimType and a project change
     * clear the id, and the "collapse" click on the invoice list clears it too.
     */
    private String invoiceId = "";
    private Double invoice = 0d;
    /**
     * Id and unticketed fee of the loan last tapped; the fee is the cap for a repayment claim,
     * used by both the live tip and the submit check.
     */
    private String repaymentId = "";
    private Double repayment = 0d;
    /**
     * Unclaimed part of the payment, parsed in loadData (0 when empty); the cap for an ordinary
     * claim.
     */
    private Double unclaimFee = 0d; //待认额度

    /**
     * Backing lists handed to the two adapters at construction; the page loaders clear them before
     * replacing the adapter content with page one.
     */
    private List<SaveModInvoiceModule> mList = new ArrayList<>();
    private List<SaveLoans2Module> mList2 = new ArrayList<>();

    private String costCenterId = ""; //收入成本中心id
    private String incomeUserId = ""; //款项创收人id

    /**
     * Current income user selection; seeded from the stored user details and passed to the picker
     * started for request 1238 as its preselection.
     */
    private List<UserInfoListProjectModule.ListBean> typeList2 = new ArrayList<>();

    private TextView tv_payer, tv_payee, tv_tv_payee_time, tv_tv_payee_tro; //付款方，收款方
    private TextView tv_income_money, tv_income_d_money,
            tv_un_income_money; //金额：收入金额，已认领金额，待认领金额
    private TextView tv_note_txt_money_text, tv_tips1, tv_tips2; //提示文案

    /**
     * Next invoice page to show, or -1 once the last page has loaded, so the next tap on the more
     * button starts over at page one.
     */
    private int invoiceNum = 1;
    private LinearLayout ll_btn_txt;
    private TextView tv_btn_txt;

    private int payMentNum = 1;
    private LinearLayout ll_repayment_txt;
    private TextView tv_repayment_txt;

    private List<StatusResultModule.CostCenterParamListDTO> feeList = new ArrayList<>();
    private List<StatusResultModule.CostCenterParamListDTO> deptList = new ArrayList<>();

    private TextView tv_submit_btn;
    /**
     * Loan applicant filter for the loan query, "0" until the applicant popup sets it to the
     * picked id.
     */
    private String loanUserId = "0"; //借款申请人
    /**
     * Loan amount filter for the loan query, "0" until the amount popup sets it to the picked id.
     */
    private String commonFeeParam = "0";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // If a key is missing, getString returns null; the later TextUtils.isEmpty checks treat a
        // null projectId like an empty one.
        typePage = extras.getInt("typePage");
        id_2 = extras.getString("id");
        projectId = extras.getString("projectId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_claimed_details;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "新增到款认领", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        TLog.e(TAG, "form:" + typePage);
        TLog.e(TAG, "projectId:" + projectId);

        findViewId();

        ptv_view.setProjectId(projectId);
        // Mode 1 starts from a known project, so it shows the project summary and the claim type
        // chooser; mode 2 hides the chooser and shows the project input row, so the user must pick
        // a project before submitting.
        switch (typePage) {
            case 1:
                ptv_view.setVisibility(View.VISIBLE);
                include_details_input_view.setVisibility(View.GONE);
                ll_btn_view.setVisibility(View.VISIBLE);
                ptv_view_top.setVisibility(View.GONE);
                ll_choose_type.setVisibility(View.VISIBLE);
                view_top_line.setVisibility(View.GONE);
                tv_tips1.setText("(以下为此项目已开具的发票):");
                tv_tips2.setText("(以下为此项目已申请的借款):");
                break;
            case 2:
                ptv_view.setVisibility(View.GONE);
                include_details_input_view.setVisibility(View.VISIBLE);
                ll_btn_view.setVisibility(View.GONE);
                ptv_view_top.setVisibility(View.VISIBLE);
                ll_choose_type.setVisibility(View.GONE);
                view_top_line.setVisibility(View.VISIBLE);
                tv_tips1.setText("(以下为本部门已开具的发票):");
                tv_tips2.setText("(以下为本部门已申请的借款):");
                break;
            default:
                break;
        }

        // Invoice rows behave as a single choice: a tap marks only the row whose id matches,
        // stores that id and its fee, and clears every other row's selection.
        claimedInvoicedListAdapter = new ClaimedInvoicedListAdapter(mContext, mList, "1", new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String id, int need, String msg, boolean isSelfData, Object data) {

                for (int i = 0; i < claimedInvoicedListAdapter.getList().size(); i++) {
                    if (claimedInvoicedListAdapter.getList().get(i).getId().equals(id)) {
                        claimedInvoicedListAdapter.getList().get(i).setSelect(true);
                        invoiceId = id;
                        // An empty fee is read as 0 rather than passed to parseDouble, which would
                        // throw on an empty string.
                        invoice = Double.parseDouble(TextUtils.isEmpty(claimedInvoicedListAdapter.getList().get(i).getFee()) ? "0" : claimedInvoicedListAdapter.getList().get(i).getFee());
                    } else {
                        claimedInvoicedListAdapter.getList().get(i).setSelect(false);
                    }
                }
                claimedInvoicedListAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_invoiced_list_view.setLayoutManager(layoutManager);
        list_invoiced_list_view.setNestedScrollingEnabled(false);
        list_invoiced_list_view.setAdapter(claimedInvoicedListAdapter);

        // Loan rows behave as a single choice in the same way, but the stored amount is the loan's
        // unticketed fee, which later caps a repayment claim.
        claimedRepaymentListAdapter = new ClaimedRepaymentListAdapter(mContext, mList2, "1", new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String id, int need, String msg, boolean isSelfData, Object data) {

                for (int i = 0; i < claimedRepaymentListAdapter.getList().size(); i++) {
                    if (claimedRepaymentListAdapter.getList().get(i).getId().equals(id)) {
                        claimedRepaymentListAdapter.getList().get(i).setSelect(true);
                        repaymentId = id;
                        repayment = Double.parseDouble(TextUtils.isEmpty(claimedRepaymentListAdapter.getList().get(i).getUnticketFee()) ? "0" : claimedRepaymentListAdapter.getList().get(i).getUnticketFee());
                    } else {
                        claimedRepaymentListAdapter.getList().get(i).setSelect(false);
                    }
                }
                claimedRepaymentListAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        list_repayment_list_view.setLayoutManager(layoutManager2);
        list_repayment_list_view.setNestedScrollingEnabled(false);
        list_repayment_list_view.setAdapter(claimedRepaymentListAdapter);

        // Sent before the stored user details below are read, but its results arrive later in a
        // callback.
        loadData();

        // Preselects the current user from stored JSON: the user's cost center becomes the default
        // revenue cost center and the user becomes the default income user, so an ordinary or
        // invoice claim can pass validation without opening either picker.
        if (!TextUtils.isEmpty(CommonPreferencesUtils.getOAUserDetails())) {
            Gson gson = new Gson();
            ResultUserOaNum module = gson.fromJson(CommonPreferencesUtils.getOAUserDetails(), ResultUserOaNum.class);
            if (module != null) {
                costCenterId = module.getCostCenterId();
                tv_project_detail_cost_center.setText(module.getNote());
                UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                listBean.setId(module.getId());
                listBean.setFullName(module.getFullName());
                listBean.setDepNames(module.getDepName());
                // The list also gets the user, so the income user picker opens with this user
                // already chosen.
                typeList2.add(listBean);
                incomeUserId = module.getId();
                tv_project_detail_income.setText(module.getFullName());
            }
        }
    }

    /**
     * Looks up views and wires every click and text listener; the tab views must be found before
     * the setClaimType("1") call near its end, which styles them.
     */
    private void findViewId() {
        include_details_input_view = $(R.id.include_details_input_view);
        ll_invoice_list = $(R.id.ll_invoice_list);
        ll_bottom_layout = $(R.id.ll_bottom_layout);
        view_top_line = $(R.id.view_top_line);
        ptv_view_top = $(R.id.ptv_view_top);
        ll_choose_type = $(R.id.ll_choose_type);
        ll_repayment_list = $(R.id.ll_repayment_list);
        list_repayment_list_view = $(R.id.list_repayment_list_view);
        list_invoiced_list_view = $(R.id.list_invoiced_list_view);
        tv_project_detail_cost_center = $(R.id.tv_project_detail_cost_center);
        et_money = $(R.id.et_money);
        tv_project_detail_income = $(R.id.tv_project_detail_income);
        // Limits the claim amount field through DecimalDigitsInputFilter with arguments 9 and 2,
        // which by its name bounds the integer and decimal digits typed.
        et_money.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));

        tv_payer = $(R.id.tv_payer);
        tv_payee = $(R.id.tv_payee);
        tv_tv_payee_time = $(R.id.tv_tv_payee_time);
        tv_tv_payee_tro = $(R.id.tv_tv_payee_tro);
        ll_btn_view = $(R.id.ll_btn_view);

        tv_income_money = $(R.id.tv_income_money);
        tv_income_d_money = $(R.id.tv_income_d_money);
        tv_un_income_money = $(R.id.tv_un_income_money);

        ptv_view = $(R.id.ptv_view);

        tv_project_name = $(R.id.tv_project_name_input);
        tv_project_code = $(R.id.tv_project_code_input);
        tv_project_type = $(R.id.tv_project_type_input);

        ll_ordinary_page = $(R.id.ll_ordinary_page);
        ll_invoice_page = $(R.id.ll_invoice_page);
        ll_repayment_page = $(R.id.ll_repayment_page);

        tv_ordinary_page_img = $(R.id.tv_ordinary_page_img);
        tv_ordinary_page_txt = $(R.id.tv_ordinary_page_txt);

        tv_invoice_page_img = $(R.id.tv_invoice_page_img);
        tv_invoice_page_txt = $(R.id.tv_invoice_page_txt);

        tv_repayment_page_img = $(R.id.tv_repayment_page_img);
        tv_repayment_page_txt = $(R.id.tv_repayment_page_txt);

        view_invoiced_list_view = $(R.id.view_invoiced_list_view);
        view_repayment_list_view = $(R.id.view_repayment_list_view);

        ll_ordinary_page2 = $(R.id.ll_ordinary_page2);
        ll_invoice_page2 = $(R.id.ll_invoice_page2);
        ll_repayment_page2 = $(R.id.ll_repayment_page2);

        tv_ordinary_page_txt2 = $(R.id.tv_ordinary_page_txt2);
        tv_invoice_page_txt2 = $(R.id.tv_invoice_page_txt2);
        tv_repayment_page_txt2 = $(R.id.tv_repayment_page_txt2);

        tv_ordinary_page_img2 = $(R.id.tv_ordinary_page_img2);
        tv_invoice_page_img2 = $(R.id.tv_invoice_page_img2);
        tv_repayment_page_img2 = $(R.id.tv_repayment_page_img2);

        ll_tips_layout = $(R.id.ll_tips_layout);
        tv_note_txt_money_text = $(R.id.tv_note_txt_money_text);

        tv_tips1 = $(R.id.tv_tips1);
        tv_tips2 = $(R.id.tv_tips2);

        ll_btn_txt = $(R.id.ll_btn_txt);
        tv_btn_txt = $(R.id.tv_btn_txt2);
        ll_btn_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the next page, or after the last page (invoiceNum -1) goes back to page
                // one and clears the chosen invoice. With 3 pages: taps load pages 2 and 3, page 3
                // sets -1 and the label to "收起", and the next tap reloads page 1, which replaces
                // the list.
                if (invoiceNum != -1) {
                    invoiceNum++;
                } else {
                    invoiceNum = 1;
                    invoiceId = "";
                }
                getMyModInvoicePage(invoiceNum);
            }
        });

        ll_repayment_txt = $(R.id.ll_repayment_txt);
        tv_repayment_txt = $(R.id.tv_repayment_txt);
        ll_repayment_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same paging cycle as the invoice button, for the loan list; going back to page
                // one also clears the chosen loan.
                if (payMentNum != -1) {
                    payMentNum++;
                } else {
                    payMentNum = 1;
                    repaymentId = "";
                }
                getMyUnFinishLoanPageByIncomeClaim(payMentNum);
            }
        });

        // Each claim type has two tab views; both rows call setClaimType, and a tap on the tab
        // already selected returns early so the chosen invoice or loan is not cleared and the list
        // not reloaded.
        ll_ordinary_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (claimType.equals("1")) {
                    return;
                }
                setClaimType("1");
            }
        });
        ll_ordinary_page2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (claimType.equals("1")) {
                    return;
                }
                setClaimType("1");
            }
        });
        ll_invoice_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (claimType.equals("2")) {
                    return;
                }
                setClaimType("2");
            }
        });
        ll_invoice_page2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (claimType.equals("2")) {
                    return;
                }
                setClaimType("2");
            }
        });
        ll_repayment_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (claimType.equals("3")) {
                    return;
                }
                setClaimType("3");
            }
        });
        ll_repayment_page2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (claimType.equals("3")) {
                    return;
                }
                setClaimType("3");
            }
        });
        // Starts on the ordinary claim tab, so claimType, the tab styles and the list visibility
        // agree from the first frame.
        setClaimType("1");
        tv_project_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the project picker with the current project; the result comes back in
                // onActivityResult under request code 1263.
                OAHelp.startChooseProjectByNameActivity((AppCompatActivity) mContext, 1, projectId, 1263);
            }
        });

        $(R.id.ll_project_detail_cost_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cost center picker; onActivityResult reads costCenterId and costCenterName from
                // the result of request 1237.
                OAHelp.startRealTimeRetrievalActivity(ClaimedDetailsActivity.this, 4, "选择成本中心", costCenterId, null, 1237);
            }
        });

        $(R.id.ll_project_detail_income).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Income user picker seeded with typeList2; request 1238 returns the new list as
                // "typeList5".
                OAHelp.startRealTimeRetrievalActivity(ClaimedDetailsActivity.this, 17, "请选择款项创收人", "", typeList2, 1238);
            }
        });

        // Checks the amount 500 ms after typing stops. Debounce emits off the main thread, so
        // observeOn is needed before touching views.
        RxTextView.textChanges(et_money).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {

                if (!TextUtils.isEmpty(et_money.getText().toString().trim())) {
                    // An entry such as ".5" is rewritten to "0.5" with the cursor at the end; that
                    // setText fires another change, and the cap is checked on that next pass.
                    if (et_money.getText().toString().trim().startsWith(".")) {
                        et_money.setText("0" + et_money.getText().toString().trim());
                        et_money.setSelection(et_money.getText().toString().trim().length());
                    } else {
                        // Invoice claims have no cap here, so the tip is only hidden.
                        if (claimType.equals("2")) {
                            ll_tips_layout.setVisibility(View.GONE);
                        } else if (claimType.equals("1")) {
                            // Ordinary claim: with 1000 unclaimed, typing 1200 shows the
                            // over-limit tip, and typing 800 hides it.
                            if (unclaimFee < Double.parseDouble(et_money.getText().toString().trim())) {
                                ll_tips_layout.setVisibility(View.VISIBLE);
                                tv_note_txt_money_text.setText("认领金额不可超过待认领金额。");
                            } else {
                                ll_tips_layout.setVisibility(View.GONE);
                            }
                        } else if (claimType.equals("3")) {
                            // Repayment claim: the cap is the unticketed fee of the tapped loan,
                            // or 0 if none has been tapped, so any positive amount shows the tip.
                            if (repayment < Double.parseDouble(et_money.getText().toString().trim())) {
                                ll_tips_layout.setVisibility(View.VISIBLE);
                                tv_note_txt_money_text.setText("认领金额不可超过可还额度。");
                            } else {
                                ll_tips_layout.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    ll_tips_layout.setVisibility(View.GONE);
                }
            }
        });
        tv_submit_btn = $(R.id.tv_submit_btn);
        // throttleFirst passes the first tap and drops further taps for two seconds;
        // setClickable(false) below then holds the button until setData's callback.
        RxView.clicks(tv_submit_btn).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                // A project is required for every claim type; in mode 2 it is set only through the
                // picker result.
                if (TextUtils.isEmpty(projectId)) {
                    mToast.showMessage("请选择项目", 1000);
                    return;
                }
                // Repayment needs a chosen loan and an amount above 0 that is no more than that
                // loan's unticketed fee.
                if (claimType.equals("3")) {
                    if (TextUtils.isEmpty(repaymentId)) {
                        mToast.showMessage("请选择申请的借款", 1000);
                        return;
                    }
                    if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
                        mToast.showMessage("请划到页面最底部，输入本次认领金额。", 1000);
                        return;
                    }
                    if (Double.parseDouble(et_money.getText().toString().trim()) <= 0) {
                        mToast.showMessage("认领的金额需要大于0", 1000);
                        return;
                    }
                    // This check repeats the live tip, because the debounce lets a tap arrive
                    // before the tip has updated.
                    if (repayment < Double.parseDouble(et_money.getText().toString().trim())) {
                        mToast.showMessage("认领金额不可超过可还额度。", 1000);
                        return;
                    }
                } else if (claimType.equals("2")) {
                    // Invoice claims need a chosen invoice and a positive amount, with no upper
                    // bound checked on the client.
                    if (TextUtils.isEmpty(invoiceId)) {
                        mToast.showMessage("请选择申请的开票", 1000);
                        return;
                    }
                    if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
                        mToast.showMessage("请划到页面最底部，输入本次认领金额。", 1000);
                        return;
                    }
                    if (Double.parseDouble(et_money.getText().toString().trim()) <= 0) {
                        mToast.showMessage("认领的金额需要大于0", 1000);
                        return;
                    }
                } else {
                    // Ordinary claims need a positive amount that does not exceed the payment's
                    // unclaimed amount.
                    if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
                        mToast.showMessage("请输入本次认领的金额", 1000);
                        return;
                    }
                    if (Double.parseDouble(et_money.getText().toString().trim()) <= 0) {
                        mToast.showMessage("认领的金额需要大于0", 1000);
                        return;
                    }
                    if (unclaimFee < Double.parseDouble(et_money.getText().toString().trim())) {
                        mToast.showMessage("认领金额不可超过待认领金额。", 1000);
                        return;
                    }
                }

                // Only claims that are not repayments carry a cost center and an income user, so
                // only those are checked.
                if (!claimType.equals("3")) {
                    if (TextUtils.isEmpty(costCenterId)) {
                        mToast.showMessage("请选择收入成本中心", 1000);
                        return;
                    }
                    if (TextUtils.isEmpty(incomeUserId)) {
                        mToast.showMessage("请输入款项创收人", 1000);
                        return;
                    }
                }

                // Fields shared by all three types; the type-specific ids are added by the switch
                // below.
                SetClaimIncome setClaimIncome = new SetClaimIncome();
                setClaimIncome.setIncomeId(id_2);
                setClaimIncome.setClaimType(claimType);
                setClaimIncome.setClaimFee(et_money.getText().toString().trim());
                setClaimIncome.setProjectId(projectId);

                // Type 1 adds the cost center and income user, type 2 adds those plus the invoice
                // id, and type 3 adds only the loan id.
                switch (claimType) {
                    case "1":
                        setClaimIncome.setCostCenterId(costCenterId);
                        setClaimIncome.setIncomeUserId(incomeUserId);
                        break;
                    case "2":
                        setClaimIncome.setCostCenterId(costCenterId);
                        setClaimIncome.setIncomeUserId(incomeUserId);
                        setClaimIncome.setInvoiceId(invoiceId);
                        break;
                    case "3":
                        setClaimIncome.setLoanId(repaymentId);
                        break;
                }
                TLog.e("setClaimIncome", "setClaimIncome:" + new Gson().toJson(setClaimIncome));

                // Repayment claims first show a warning dialog that they cannot be returned once
                // claimed; other types are sent at once.
                if (claimType.equals("3")) {
                    CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "“还款”类的到款认领，由于涉及到对应借款的状态更改和财务审批流程，认领后不允许退回。请务必认真确认该笔款项是否属于你的还款。", "center", "取消", "确定", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The claim is sent only when the dialog reports BUTTON_NEGATIVE; any
                            // other button just dismisses it.
                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                tv_submit_btn.setClickable(false);
                                setData(setClaimIncome);
                            }
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Disabling the button here keeps a second request from going out while this
                    // one is in flight.
                    tv_submit_btn.setClickable(false);
                    setData(setClaimIncome);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        // Called last, so its popups and scroll listener are set up after the submit wiring.
        setChooseLoanCondition();
    }

    /**
     * Sets up the loan filter bar: an applicant popup and an amount popup, which are mutually
     * exclusive and toggle on repeated taps. Either pick reloads loan page one.
     */
    private void setChooseLoanCondition() {
        ll_applicant = $(R.id.ll_applicant);
        tv_applicant = $(R.id.tv_applicant);
        iv_applicant = $(R.id.iv_applicant);
        ll_loan_amount = $(R.id.ll_loan_amount);
        tv_loan_amount = $(R.id.tv_loan_amount);
        iv_loan_amount = $(R.id.iv_loan_amount);
        scroll_view = $(R.id.scroll_view);
        view_line_first = $(R.id.view_line_first);

        // Both popups take the same style argument, 11.
        feeWindow = new StatusListPopWindow(mContext, 11);
        deptWindow = new StatusListPopWindow(mContext, 11);
        // Fetches the option lists up front; the popups read feeList and deptList only when
        // opened, so options that have not arrived yet are simply not shown.
        getStatusList();

        // Any scroll, up or down, closes an open popup and resets its header style; when scrollY
        // equals oldScrollY nothing happens.
        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    TLog.i(TAG, "Scroll DOWN");
                    if (feeWindow != null && feeWindow.isShowing()) {
                        feeWindow.dismiss();
                        setFeeTextColor(false);
                    }
                    if (deptWindow != null && deptWindow.isShowing()) {
                        deptWindow.dismiss();
                        setDeptTextColor(false);
                    }
                }
                if (scrollY < oldScrollY) {
                    TLog.i(TAG, "Scroll UP");
                    if (feeWindow != null && feeWindow.isShowing()) {
                        feeWindow.dismiss();
                        setFeeTextColor(false);
                    }
                    if (deptWindow != null && deptWindow.isShowing()) {
                        deptWindow.dismiss();
                        setDeptTextColor(false);
                    }
                }
            }
        });
        // Closes the amount popup if open, then toggles the applicant popup: a tap while it shows
        // closes it, and otherwise it opens with the current applicant marked.
        ll_applicant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feeWindow != null && feeWindow.isShowing()) {
                    feeWindow.dismiss();
                    setFeeTextColor(false);
                }
                if (deptWindow != null && deptWindow.isShowing()) {
                    deptWindow.dismiss();
                    setDeptTextColor(false);
                } else {
                    if (deptWindow != null) {
                        // Data is reset on every open, so options fetched after the last open
                        // appear.
                        deptWindow.setData(deptList, loanUserId, false, "", "");
                        if (!deptWindow.isShowing()) {
                            deptWindow.showPpw(view_line_first);
                            setDeptTextColor(true);
                        }
                        // The listener is replaced each time the popup opens, so only the latest
                        // one is called.
                        deptWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String flag, String id, String title, String code, Object bean) {
                                if (flag.equals("close")) {
                                    setDeptTextColor(false);
                                    return;
                                } else {
                                    setDeptTextColor(false);
                                    loanUserId = id;
                                    // A title containing "全部" or "所有" (all) puts back the header's
                                    // default label instead of showing that option.
                                    tv_applicant.setText(title.contains("全部") || title.contains("所有") ? "借款申请人" : title);
                                    if (deptWindow != null) {
                                        deptWindow.dismiss();
                                    }

                                    // Refetches both option lists after the pick, so the next
                                    // popup open can show updated options.
                                    getStatusList();

                                    // Restarting at page one makes the loan loader replace the
                                    // list instead of adding to it.
                                    payMentNum = 1;
                                    getMyUnFinishLoanPageByIncomeClaim(payMentNum);
                                }
                            }
                        });
                    }
                }
            }
        });
        // Mirror of the applicant filter for the amount popup: closes the applicant popup, toggles
        // this one, and on a pick stores commonFeeParam and reloads loan page one.
        ll_loan_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deptWindow != null && deptWindow.isShowing()) {
                    deptWindow.dismiss();
                    setDeptTextColor(false);
                }
                if (feeWindow != null && feeWindow.isShowing()) {
                    feeWindow.dismiss();
                    setFeeTextColor(false);
                } else {
                    if (feeWindow != null) {
                        // The popup is given the current commonFeeParam as the selected value.
                        feeWindow.setData(feeList, commonFeeParam, false, "", "");
                        if (!feeWindow.isShowing()) {
                            feeWindow.showPpw(view_line_first);
                            setFeeTextColor(true);
                        }
                        feeWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String flag, String id, String title, String code, Object bean) {
                                if (flag.equals("close")) {
                                    setFeeTextColor(false);
                                    return;
                                } else {
                                    setFeeTextColor(false);
                                    commonFeeParam = id;
                                    tv_loan_amount.setText(title.contains("全部") || title.contains("所有") ? "借款金额" : title);
                                    if (feeWindow != null) {
                                        feeWindow.dismiss();
                                    }

                                    getStatusList();

                                    payMentNum = 1;
                                    getMyUnFinishLoanPageByIncomeClaim(payMentNum);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Two independent requests fill the amount and applicant option lists; a failure leaves that
     * list at its previous value.
     */
    public void getStatusList() {
        OARequestApi.getFeeParams(new BaseRequestApi.ResponseMoldel<StatusResultModule>() {
            @Override
            public void onSuccess(StatusResultModule module) {
                if (module != null) {
                    // Only the small fee parameter list is kept as the amount options.
                    feeList = module.getSmallFeeParam();
                }
            }

            @Override
            public void onFailure(int handlerId, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });

        OARequestApi.queryMyDefaultDeptUserAll(new BaseRequestApi.ResponseMoldel<StatusResultModule>() {
            @Override
            public void onSuccess(StatusResultModule module) {
                if (module != null) {
                    // Copies userName into name and userId into id on each entry, so the popup
                    // reads these user rows through the same name and id fields as other options.
                    for (int i = 0; i < module.getResult().size(); i++) {
                        module.getResult().get(i).setName(module.getResult().get(i).getUserName());
                        module.getResult().get(i).setId(module.getResult().get(i).getUserId());
                    }
                    deptList = module.getResult();
                }
            }

            @Override
            public void onFailure(int handlerId, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Styles the amount header as open (blue, bold, blue arrow) or closed (gray, normal, gray
     * arrow).
     */
    private void setFeeTextColor(boolean b) {
        if (b) {
            tv_loan_amount.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_loan_amount.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_loan_amount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_loan_amount.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_loan_amount.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_loan_amount.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Same open or closed styling for the applicant header.
     */
    private void setDeptTextColor(boolean b) {
        if (b) {
            tv_applicant.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_applicant.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_applicant.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_applicant.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_applicant.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_applicant.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Sends the claim and re-enables submit whether the server answers with a result or a failure
     * message.
     */
    private void setData(SetClaimIncome setClaimIncome) {
        OARequestApi.claimIncome(setClaimIncome, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String module) {
                tv_submit_btn.setClickable(true);
                // A repayment answered with "1" is refused: the dialog says the linked deposit has
                // been matched or settled, and the screen stays open for the user.
                if (claimType.equals("3") && "1".equals(module)) {
                    CommonAlertDialog.showDialogGeneralHtmlTips(mContext, "友情提示", "该预付订金/定金单已被勾稽 或 已更新为已结清状态，暂时无法还款，若要还款请先取消勾稽。", "", "", "知道了", false, (dialogInterface, i) -> dialogInterface.dismiss());
                } else {
                    // On success it posts an event with code 1242 through EventBus, then closes
                    // this screen.
                    mToast.showMessage("提交成功", 1000);
                    EventBus.getDefault().post(new EventCenter<String>(1242));
                    finish();
                }
            }

            @Override
            public void onFailure(int handlerId, String msg) {
                mToast.showMessage(msg, 1000);
                tv_submit_btn.setClickable(true);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Loads the payment header. Its callback sets companyId before requesting the invoice page,
     * because that request filters by companyId; a failure leaves the header blank and the lists
     * unloaded.
     */
    private void loadData() {
        OARequestApi.getDetailById(OARequestConst.OA_MODE_INCOME_DETAIL_URL, id_2, new BaseRequestApi.ResponseMoldel<ClaimedListModule.LiseBean>() {
            @Override
            public void onSuccess(ClaimedListModule.LiseBean module_details) {
                // Kept for the invoice query's company filter.
                companyId = module_details.getIncomeCompanyId();

                tv_payer.setText(module_details.getPayerName());
                tv_payee.setText(module_details.getIncomeCompanyName());
                tv_tv_payee_time.setText(module_details.getIncomeTime());
                tv_tv_payee_tro.setText(TextUtils.isEmpty(module_details.getIncomeDesc()) ? "—" : module_details.getIncomeDesc());

                // Empty amounts show as "0"; others are parsed and formatted with thousands
                // separators.
                tv_income_money.setText(TextUtils.isEmpty(module_details.getIncomeFee()) ? "0" : CommonStringUtils.addComma(Double.parseDouble(module_details.getIncomeFee())));
                tv_income_d_money.setText(TextUtils.isEmpty(module_details.getClaimFee()) ? "0" : CommonStringUtils.addComma(Double.parseDouble(module_details.getClaimFee())));
                tv_un_income_money.setText(TextUtils.isEmpty(module_details.getUnclaimFee()) ? "0" : CommonStringUtils.addComma(Double.parseDouble(module_details.getUnclaimFee())));

                // Parsed separately from the display text, because the formatted string with
                // commas cannot be compared as a number.
                unclaimFee = TextUtils.isEmpty(module_details.getUnclaimFee()) ? 0d : Double.parseDouble(module_details.getUnclaimFee());

                // Opens the full payment detail screen for the loaded record id.
                ll_btn_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpHelp.startPaymentReceivedDetails(mContext, module_details.getId());
                    }
                });

                // Both lists restart at page one; each loader drops its response unless its claim
                // tab is selected, so page one shows only for the active type.
                invoiceNum = 1;
                getMyModInvoicePage(invoiceNum);

                payMentNum = 1;
                getMyUnFinishLoanPageByIncomeClaim(payMentNum);
            }

            @Override
            public void onFailure(int handlerId, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Handles only RESULT_OK; a cancelled picker keeps the previous values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1237: // 收入成本中心
                    if (data != null) {
                        costCenterId = data.getStringExtra("costCenterId");
                        tv_project_detail_cost_center.setText(data.getStringExtra("costCenterName"));
                    }
                    break;
                case 1238: // 款项创收人
                    if (data != null) {
                        // The income user picker returns a list, but only its first entry is used;
                        // an empty or null list clears the income user, which submit then rejects.
                        typeList2 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                        // The null check keeps the size checks from throwing when the extra is
                        // missing.
                        if (typeList2 != null && !typeList2.isEmpty() && typeList2.size() > 0) {
                            incomeUserId = typeList2.get(0).getId();
                            tv_project_detail_income.setText(typeList2.get(0).getFullName());
                        } else {
                            incomeUserId = "";
                            tv_project_detail_income.setText("");
                        }
                    }
                    break;
                // Project picker result: stores the project, shows its name (with the short title
                // in brackets when present), code and income type, then reloads both lists for it.
                case 1263:
                    if (data != null) {
                        ProjectFilingChild2Module module = (ProjectFilingChild2Module) data.getSerializableExtra("data");
                        if (module != null) {
                            projectId = module.getId();
                            tv_project_name.setText(TextUtils.isEmpty(module.getSortTitle()) ? module.getProjectName() : "【" + module.getSortTitle() + "】" + module.getProjectName());
                            tv_project_code.setText(module.getProjectCode());
                            tv_project_type.setText(module.getProjectIncomeName());

                            invoiceNum = 1;
                            getMyModInvoicePage(invoiceNum);

                            payMentNum = 1;
                            getMyUnFinishLoanPageByIncomeClaim(payMentNum);

                            // The invoice list is shown only on the invoice tab and only once a
                            // project is set, matching the rule in setClaimType.
                            if (!TextUtils.isEmpty(projectId) && claimType.equals("2")) {
                                ll_invoice_list.setVisibility(View.VISIBLE);
                            } else {
                                ll_invoice_list.setVisibility(View.GONE);
                            }

                            // Clears the choice made in the active list, since it belonged to the
                            // previous project.
                            if (claimType.equals("2")) {
                                invoiceId = "";
                            } else if (claimType.equals("3")) {
                                repaymentId = "";
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Fetches one page of invoices for companyId, status and projectId. The callback reads the
     * invoiceNum field, not num, to decide between replacing the list and adding to it, and to
     * detect the last page.
     */
    private void getMyModInvoicePage(int num) {
        OARequestApi.getMyModInvoicePage(num, companyId, status, projectId, new BaseRequestApi.ResponseMoldel<SaveModInvoiceParentModule>() {
            @Override
            public void onSuccess(SaveModInvoiceParentModule module) {
                // Rows are shown only while the invoice tab is still selected; an empty or null
                // page, or a different tab, switches the view to its empty state.
                if (module != null && module.getList() != null && module.getList().size() > 0 && claimType.equals("2")) {

                    // Page one replaces the adapter content, so a reload after the "collapse"
                    // click or a project change starts fresh.
                    if (invoiceNum == 1) {
                        mList.clear();
                        claimedInvoicedListAdapter.setList(module.getList());
                    } else {
                        claimedInvoicedListAdapter.addList(module.getList());
                    }

                    // The more button is shown only when there are at least two pages.
                    if (module.getPages() > 1) {
                        ll_btn_txt.setVisibility(View.VISIBLE);
                    } else {
                        ll_btn_txt.setVisibility(View.GONE);
                    }

                    // On the last page the counter becomes -1 and the label changes, so the next
                    // tap on the button restarts at page one. A single page also sets -1, but the
                    // button stays hidden.
                    if (module.getPages() == invoiceNum) {
                        invoiceNum = -1;
                        tv_btn_txt.setText("收起");
                    } else {
                        tv_btn_txt.setText("展开查看更多");
                    }

                    // content
                    view_invoiced_list_view.setViewState(0);

                } else {
                    // empty
                    view_invoiced_list_view.setViewState(2);
                    ll_btn_txt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int handlerId, String msg) {
                // error
                view_invoiced_list_view.setViewState(1);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    private void getMyUnFinishLoanPageByIncomeClaim(int num) {
        // Mode 2 sends an empty project id, so loans are not filtered by project there; the
        // applicant and amount filters from the popups are always sent.
        OARequestApi.getMyUnFinishLoanPageByIncomeClaim(num, "", "", (typePage == 2) ? "" : projectId, loanUserId, commonFeeParam, new BaseRequestApi.ResponseMoldel<SaveLoansListModule>() {
            @Override
            public void onSuccess(SaveLoansListModule module) {
                // Rows are applied only while the repayment tab is selected; otherwise, or on an
                // empty page, the view shows its empty state.
                if (module != null && module.getList() != null && module.getList().size() > 0 && claimType.equals("3")) {

                    // content
                    view_repayment_list_view.setViewState(0);

                    // Page one replaces the adapter content, and later pages are added through
                    // addList.
                    if (payMentNum == 1) {
                        mList2.clear();
                        claimedRepaymentListAdapter.setList(module.getList());
                    } else {
                        claimedRepaymentListAdapter.addList(module.getList());
                    }
                    // Every page's rows are also appended to mList2, the list the adapter was
                    // built with.
                    mList2.addAll(module.getList());

                    if (module.getPages() > 1) {
                        ll_repayment_txt.setVisibility(View.VISIBLE);
                    } else {
                        ll_repayment_txt.setVisibility(View.GONE);
                    }

                    // Same last-page rule as the invoice list: the counter becomes -1 and the
                    // label changes.
                    if (module.getPages() == payMentNum) {
                        payMentNum = -1;
                        tv_repayment_txt.setText("收起");
                    } else {
                        tv_repayment_txt.setText("展开查看更多");
                    }

                } else {
                    // empty
                    view_repayment_list_view.setViewState(2);
                    ll_repayment_txt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int handlerId, String msg) {
                // error
                view_repayment_list_view.setViewState(1);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Switches the claim type. All six tab views in both tab rows are reset first and then the
     * chosen pair is highlighted, so both rows always show the same tab.
     */
    private void setClaimType(String type) {
        claimType = type;
        // Here setEnabled sets the icon's look for selected or unselected, not whether it can be
        // tapped.
        tv_ordinary_page_img.setEnabled(false);
        tv_invoice_page_img.setEnabled(false);
        tv_repayment_page_img.setEnabled(false);
        tv_ordinary_page_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        tv_invoice_page_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        tv_repayment_page_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        tv_ordinary_page_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_invoice_page_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_repayment_page_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tv_ordinary_page_img2.setEnabled(false);
        tv_invoice_page_img2.setEnabled(false);
        tv_repayment_page_img2.setEnabled(false);
        tv_ordinary_page_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        tv_invoice_page_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        tv_repayment_page_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        tv_ordinary_page_txt2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_invoice_page_txt2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_repayment_page_txt2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // Any switch drops the chosen invoice and loan, so a value picked on another tab cannot go
        // into this request.
        invoiceId = "";
        repaymentId = "";
        switch (type) {
            case "1":
                tv_ordinary_page_img.setEnabled(true);
                tv_ordinary_page_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_ordinary_page_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                ll_invoice_list.setVisibility(View.GONE);
                ll_bottom_layout.setVisibility(View.VISIBLE);
                ll_repayment_list.setVisibility(View.GONE);


                tv_ordinary_page_img2.setEnabled(true);
                tv_ordinary_page_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_ordinary_page_txt2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case "2":
                tv_invoice_page_img.setEnabled(true);
                tv_invoice_page_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_invoice_page_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // claimType was just set to type, so here the test depends only on whether a
                // project has been chosen.
                if (!TextUtils.isEmpty(projectId) && claimType.equals("2")) {
                    ll_invoice_list.setVisibility(View.VISIBLE);
                } else {
                    ll_invoice_list.setVisibility(View.GONE);
                }
                ll_bottom_layout.setVisibility(View.VISIBLE);
                ll_repayment_list.setVisibility(View.GONE);

                tv_invoice_page_img2.setEnabled(true);
                tv_invoice_page_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_invoice_page_txt2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                invoiceNum = 1;
                getMyModInvoicePage(invoiceNum);

                break;
            case "3":
                tv_repayment_page_img.setEnabled(true);
                tv_repayment_page_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_repayment_page_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                ll_invoice_list.setVisibility(View.GONE);
                // The repayment tab hides the bottom layout and shows the loan list with its
                // filters.
                ll_bottom_layout.setVisibility(View.GONE);
                ll_repayment_list.setVisibility(View.VISIBLE);

                tv_repayment_page_img2.setEnabled(true);
                tv_repayment_page_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_repayment_page_txt2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // Entering the repayment tab always reloads loan page one with the current
                // filters.
                payMentNum = 1;
                getMyUnFinishLoanPageByIncomeClaim(payMentNum);

                break;
        }
    }
}
