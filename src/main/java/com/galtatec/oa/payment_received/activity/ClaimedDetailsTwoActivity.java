/*
 * Lets the user claim part or all of one received payment, identified by the "id" extra, as a
 * general claim, an invoice claim or a loan repayment. loadData fetches the payment and its
 * unclaimed amount, then loads the first page of invoices and of unfinished loans. setClaimType
 * switches the visible sections, clears any earlier invoice or loan choice and reloads the list
 * that belongs to the chosen type. The chooser screens for project, cost center and income user
 * return through onActivityResult, and the loan filter popups reload the loan list. Submission
 * checks the fields the active type needs, builds a SetClaimIncome, sends it through setData and
 * closes the screen on success.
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

public class ClaimedDetailsTwoActivity extends BaseActivity {
    private String TAG = ClaimedDetailsTwoActivity.class.getSimpleName();
    private LinearLayout ll_ordinary_page,ll_invoice_page,ll_repayment_page,ll_repayment_txt,ll_invoice_list,ll_bottom_layout,ll_repayment_list,ptv_view_top;
    private LinearLayout ll_ordinary_page2,ll_invoice_page2,ll_repayment_page2;
    private ImageView iv_loan_amount, iv_applicant;
    private LinearLayout ll_applicant;
    private LinearLayout ll_loan_amount;

    private TextView tv_ordinary_page_img,tv_ordinary_page_txt,tv_invoice_page_img,tv_invoice_page_txt,tv_repayment_page_img,tv_repayment_page_txt;
    private TextView tv_ordinary_page_img2,tv_ordinary_page_txt2,tv_invoice_page_img2,tv_invoice_page_txt2,tv_repayment_page_img2,tv_repayment_page_txt2;
    private LinearLayout ll_btn_view;
    private LinearLayout ll_choose_type;
    /**
     * 详情列表，显示内容的布局
     */
    private LinearLayout include_details_input_view;
    private ProjectTopDetailView ptv_view;
    private MultiStateView view_invoiced_list_view,view_repayment_list_view;
    private EditText et_money;
    private RecyclerView list_repayment_list_view, list_invoiced_list_view;
    private ClaimedInvoicedListAdapter claimedInvoicedListAdapter;
    private ClaimedRepaymentListAdapter claimedRepaymentListAdapter;
    private TextView tv_tips1,tv_tips2;
    private TextView tv_payer, tv_payee, tv_tv_payee_time, tv_tv_payee_tro, tv_income_money, tv_income_d_money, tv_un_income_money,tv_submit_btn,tv_project_detail_cost_center,tv_project_detail_income;
    private TextView tv_applicant, tv_loan_amount;
    private TextView tv_project_name, tv_project_code, tv_project_type;
    private TextView tv_note_txt_money_text;
    private TextView tv_repayment_txt,tv_btn_txt;
    private LinearLayout ll_tips_layout,ll_btn_txt;
    /**
     * Read from the extras. When it is 2, initViewsAndEvents shows the typePage 2 layout, moves
     * the incoming projectId into parentId and blanks projectId, so a project has to be picked
     * again.
     */
    private int isP=0;
    /**
     * typePage chooses the layout branch in initViewsAndEvents; when it is 2, the loan query gets
     * an empty parent id. invoiceNum is the invoice page last requested and is set to -1 once the
     * last page has arrived.
     */
    private int typePage=0, invoiceNum = 1;
    /**
     * id_2 is the received payment's id, used to fetch its detail and sent as incomeId. companyId
     * is filled from that detail and passed to the invoice query, so invoice pages are only
     * requested after the detail has loaded.
     */
    private String id_2 = "", projectId = "",parentId = "",companyId="";
    /**
     * Passed unchanged as the status argument of every invoice page request.
     */
    private String status="0";
    /**
     * claimType holds "1", "2" or "3" and decides the visible sections, the checks on submit and
     * the fields sent. invoiceId is the selected invoice, and empty means none is selected.
     */
    private String claimType="1",invoiceId="";
    /**
     * Id of the selected loan for a repayment claim. Empty means none is selected, and submit
     * stops on that for type "3".
     */
    private String repaymentId = "";
    /**
     * Fee of the selected invoice, parsed from getFee; an empty fee is stored as 0.
     */
    private Double  invoice = 0.0;
    private View view_line_first,view_top_line,view_line2;
    private NestedScrollView scroll_view;
    /**
     * Backing lists given to the two adapters. They are cleared before page 1 replaces the adapter
     * content.
     */
    private List<SaveModInvoiceModule> mList = new ArrayList<>();
    private List<SaveLoans2Module> mList2 = new ArrayList<>();
    /**
     * Prefilled from the stored user details and replaced by the choosers. Both must be non-empty
     * before a type "1" or "2" claim is submitted.
     */
    private String costCenterId= "",incomeUserId="";
    /**
     * Handed to the income-user chooser as its current choice and replaced by the list that
     * chooser returns. At start it holds at most the logged-in user.
     */
    private List<UserInfoListProjectModule.ListBean> typeList2=new ArrayList<>();
    @Override
    protected void getBundleExtras(Bundle bundle) {
        // A missing int key reads as 0, which matches neither layout case. A missing string key
        // reads as null and replaces the "" defaults.
        typePage = bundle.getInt("typePage");
        isP = bundle.getInt("isP");
        id_2 = bundle.getString("id");
        projectId = bundle.getString("projectId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_claimed_details;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(this.mTitleBarView, "新增到款认领", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        TLog.e(TAG,"form:"+typePage);
        TLog.e(TAG,"projectId:"+projectId);
        // Must run before anything below, because it binds every view field used here. It also
        // wires the click listeners and calls setClaimType("1"), so the screen starts on the
        // general claim type.
        findViewId();
        // The header view gets projectId as passed in, before the isP 2 branch below can clear it.
        ptv_view.setProjectId(projectId);

        // Case 1 shows the project header and the detail button and hides the project input block.
        // Case 2 shows the project input and the second tab row, and its list headings refer to
        // the department instead of the project.
        switch (typePage){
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
        }
        // Applies the same visibility as typePage 2 whatever typePage was. It moves the passed id
        // into parentId, which the project chooser receives and the loan query uses unless
        // typePage is 2.
        if(isP==2){
            parentId = projectId;
            projectId = "";
            ptv_view.setVisibility(View.GONE);
            include_details_input_view.setVisibility(View.VISIBLE);
            ll_btn_view.setVisibility(View.GONE);
            ptv_view_top.setVisibility(View.VISIBLE);
            ll_choose_type.setVisibility(View.GONE);
            view_top_line.setVisibility(View.VISIBLE);
            tv_tips1.setText("(以下为本部门已开具的发票):");
            tv_tips2.setText("(以下为本部门已申请的借款):");
        }
        // Single selection: every row is walked, the row whose id matches is marked selected and
        // all others are cleared. The match also records invoiceId and the invoice fee before the
        // adapter redraws.
        claimedInvoicedListAdapter = new ClaimedInvoicedListAdapter(mContext, mList,"1", new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int position, String id, int viewId, String text, boolean isShow,Object data) {
                for (int i=0;i<claimedInvoicedListAdapter.getList().size();i++){
                    if(claimedInvoicedListAdapter.getList().get(i).getId().equals(id)){
                        claimedInvoicedListAdapter.getList().get(i).setSelect(true);
                        invoiceId=id;
                        // An empty fee is treated as "0" before parsing; a non-numeric fee string
                        // would throw inside this callback.
                        invoice=Double.parseDouble(TextUtils.isEmpty(claimedInvoicedListAdapter.getList().get(i).getFee())?"0":claimedInvoicedListAdapter.getList().get(i).getFee());
                    }else {
                        claimedInvoicedListAdapter.getList().get(i).setSelect(false);
                    }
                }
                claimedInvoicedListAdapter.notifyDataSetChanged();

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_invoiced_list_view.setLayoutManager(linearLayoutManager);
        list_invoiced_list_view.setNestedScrollingEnabled(false);
        list_invoiced_list_view.setAdapter(claimedInvoicedListAdapter);

        // Same single-selection walk as the invoice list, but it records repaymentId and the
        // loan's unticketed fee, which becomes the repayment limit.
        claimedRepaymentListAdapter = new ClaimedRepaymentListAdapter(mContext, mList2,"1",new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int position, String id, int viewId, String text, boolean isShow,Object data) {
                for (int i=0;i<claimedRepaymentListAdapter.getList().size();i++){
                    if(claimedRepaymentListAdapter.getList().get(i).getId().equals(id)){
                        claimedRepaymentListAdapter.getList().get(i).setSelect(true);
                        repaymentId=id;
                        // This value caps the claim amount for type "3". For example, "350.5"
                        // allows up to 350.5, while an empty fee becomes 0, so no positive amount
                        // passes.
                        repayment=Double.parseDouble(TextUtils.isEmpty(claimedRepaymentListAdapter.getList().get(i).getUnticketFee())?"0":claimedRepaymentListAdapter.getList().get(i).getUnticketFee());
                    }else {
                        claimedRepaymentListAdapter.getList().get(i).setSelect(false);
                    }
                }
                claimedRepaymentListAdapter.notifyDataSetChanged();

            }
        });
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        list_repayment_list_view.setLayoutManager(linearLayoutManager2);
        list_repayment_list_view.setNestedScrollingEnabled(false);
        list_repayment_list_view.setAdapter(claimedRepaymentListAdapter);

        // Called after both adapters exist, because the detail callback requests the first pages
        // that fill them.
        loadData();

        // Prefills the cost center and income user from the stored user JSON, so a general claim
        // can be sent without opening either chooser. If the stored string is empty, both ids stay
        // "" and submit asks for them.
        if(!TextUtils.isEmpty((CommonPreferencesUtils.getOAUserDetails()))){
            ResultUserOaNum resultUserOaNum=new Gson().fromJson(CommonPreferencesUtils.getOAUserDetails(),ResultUserOaNum.class);
            if(resultUserOaNum!=null){
                costCenterId=resultUserOaNum.getCostCenterId();
                tv_project_detail_cost_center.setText(resultUserOaNum.getNote());
                UserInfoListProjectModule.ListBean bean=new UserInfoListProjectModule.ListBean();
                bean.setId(resultUserOaNum.getId());
                bean.setFullName(resultUserOaNum.getFullName());
                bean.setDepNames(resultUserOaNum.getDepName());
                // This single entry is what the income-user chooser receives as the existing
                // choice.
                typeList2.add(bean);
                incomeUserId=resultUserOaNum.getId();
                tv_project_detail_income.setText(resultUserOaNum.getFullName());
            }
        }
    }

    private void findViewId() {
        include_details_input_view = $(R.id.include_details_input_view);
        ll_invoice_list=$(R.id.ll_invoice_list);
        ll_bottom_layout=$(R.id.ll_bottom_layout);
        view_line2=$(R.id.view_line2);
        view_top_line=$(R.id.view_top_line);
        ptv_view_top=$(R.id.ptv_view_top);
        ll_choose_type=$(R.id.ll_choose_type);
        ll_repayment_list=$(R.id.ll_repayment_list);
        list_repayment_list_view=$(R.id.list_repayment_list_view);
        list_invoiced_list_view=$(R.id.list_invoiced_list_view);
        tv_project_detail_cost_center=$(R.id.tv_project_detail_cost_center);
        //认领金额
        et_money=$(R.id.et_money);
        tv_project_detail_income=$(R.id.tv_project_detail_income);
        // Limits what can be typed into the claim amount as set by the DecimalDigitsInputFilter
        // arguments.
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
        ll_ordinary_page=$(R.id.ll_ordinary_page);
        ll_invoice_page=$(R.id.ll_invoice_page);
        ll_repayment_page=$(R.id.ll_repayment_page);
        tv_ordinary_page_img=$(R.id.tv_ordinary_page_img);
        tv_ordinary_page_txt=$(R.id.tv_ordinary_page_txt);
        tv_invoice_page_img=$(R.id.tv_invoice_page_img);
        tv_invoice_page_txt=$(R.id.tv_invoice_page_txt);
        tv_repayment_page_img=$(R.id.tv_repayment_page_img);
        tv_repayment_page_txt=$(R.id.tv_repayment_page_txt);

        view_invoiced_list_view=$(R.id.view_invoiced_list_view);
        view_repayment_list_view=$(R.id.view_repayment_list_view);


        ll_ordinary_page2=$(R.id.ll_ordinary_page2);
        ll_invoice_page2=$(R.id.ll_invoice_page2);
        ll_repayment_page2=$(R.id.ll_repayment_page2);
        tv_ordinary_page_txt2=$(R.id.tv_ordinary_page_txt2);
        tv_invoice_page_txt2=$(R.id.tv_invoice_page_txt2);
        tv_repayment_page_txt2=$(R.id.tv_repayment_page_txt2);
        tv_ordinary_page_img2=$(R.id.tv_ordinary_page_img2);
        tv_invoice_page_img2=$(R.id.tv_invoice_page_img2);
        tv_repayment_page_img2=$(R.id.tv_repayment_page_img2);




        ll_tips_layout=$(R.id.ll_tips_layout);
        tv_submit_btn=$(R.id.tv_submit_btn);
        tv_note_txt_money_text=$(R.id.tv_note_txt_money_text);
        tv_tips1=$(R.id.tv_tips1);
        tv_tips2=$(R.id.tv_tips2);

        ll_btn_txt=$(R.id.ll_btn_txt);
        tv_btn_txt=$(R.id.tv_btn_txt2);
        // Works as both "more" and "collapse". With 3 pages, the first load shows page 1, and
        // clicks request pages 2 and 3. Page 3 equals the page count, so invoiceNum becomes -1 and
        // the label reads collapse. The next click resets to page 1, clears invoiceId and replaces
        // the list with page 1.
        ll_btn_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invoiceNum != -1) {
                    invoiceNum++;
                } else {
                    invoiceNum = 1;
                    invoiceId="";
                }
                getMyModInvoicePage(invoiceNum);
            }
        });
        ll_repayment_txt=$(R.id.ll_repayment_txt);
        tv_repayment_txt=$(R.id.tv_repayment_txt);
        // Same paging cycle as the invoice button, on payMentNum. Collapsing also clears
        // repaymentId, so the loan must be picked again.
        ll_repayment_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payMentNum != -1) {
                    payMentNum++;
                } else {
                    payMentNum = 1;
                    repaymentId="";
                }
                getMyUnFinishLoanPageByIncomeClaim(payMentNum);
            }
        });

        // Returning early when the tab is already active keeps the current selection, because
        // setClaimType clears invoiceId and repaymentId and would refetch the list.
        ll_ordinary_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(claimType.equals("1")){
                    return;
                }
                setClaimType("1");
            }
        });

        // Both tab rows switch the same claim type; setClaimType keeps their highlighting in step.
        ll_ordinary_page2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(claimType.equals("1")){
                    return;
                }
                setClaimType("1");
            }
        });

        ll_invoice_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(claimType.equals("2")){
                    return;
                }
                setClaimType("2");
            }
        });

        ll_invoice_page2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(claimType.equals("2")){
                    return;
                }
                setClaimType("2");
            }
        });

        ll_repayment_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(claimType.equals("3")){
                    return;
                }
                setClaimType("3");
            }
        });

        ll_repayment_page2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(claimType.equals("3")){
                    return;
                }
                setClaimType("3");
            }
        });
        // The initial type is "1", so the list fetches started by loadData answer with the empty
        // view state. Switching to "2" or "3" refetches the list for that type.
        setClaimType("1");

        tv_project_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result returns with request code 1263, which onActivityResult handles. The
                // current projectId and parentId go along as the starting point.
                OAHelp.startChooseProjectByNameActivity((AppCompatActivity) mContext,1,projectId, parentId, 1263);
            }
        });

        $(R.id.ll_project_detail_cost_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current costCenterId is passed as the preselection, and the result returns
                // under request code 1237.
                OAHelp.startRealTimeRetrievalActivity(ClaimedDetailsTwoActivity.this,4,"选择成本中心",costCenterId,null,1237);
            }
        });

        $(R.id.ll_project_detail_income).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // typeList2 is passed as the current selection, and the returned list arrives
                // under request code 1238.
                OAHelp.startRealTimeRetrievalActivity(ClaimedDetailsTwoActivity.this,17,"请选择款项创收人","",typeList2,1238);
            }
        });

        // Runs 500 ms after typing stops, on the main thread, and only shows or hides the warning
        // row. The submit handler repeats these checks before sending.
        RxTextView.textChanges(et_money).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (!TextUtils.isEmpty(et_money.getText().toString().trim())) {
                    // Turns ".5" into "0.5" and moves the cursor to the end. Setting the text
                    // starts a new debounced change, and that change gets the limit check.
                    if (et_money.getText().toString().trim().startsWith(".")) {
                        et_money.setText("0" + et_money.getText().toString().trim());
                        et_money.setSelection(et_money.getText().toString().trim().length());
                        return;
                    }
                    // Type "2" has no limit here. Type "1" compares against the unclaimed amount
                    // and type "3" against the selected loan's limit.
                    if(claimType.equals("2")){
                        ll_tips_layout.setVisibility(View.GONE);
                    }else if(claimType.equals("1")){
                        // With unclaimFee 100.0, entering 150 shows "认领金额不可超过待认领金额。", and 100 or
                        // less hides it.
                        if (unclaimFee < Double.parseDouble(et_money.getText().toString().trim())) {
                            ll_tips_layout.setVisibility(View.VISIBLE);
                            tv_note_txt_money_text.setText("认领金额不可超过待认领金额。");
                        } else {
                            ll_tips_layout.setVisibility(View.GONE);
                        }
                    }else if(claimType.equals("3")){
                        if (repayment < Double.parseDouble(et_money.getText().toString().trim())) {
                            ll_tips_layout.setVisibility(View.VISIBLE);
                            tv_note_txt_money_text.setText("认领金额不可超过可还额度。");
                        } else {
                            ll_tips_layout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ll_tips_layout.setVisibility(View.GONE);
                }
            }
        });

        // throttleFirst lets one click through and drops further clicks for two seconds, so a
        // double tap cannot send the claim twice.
        RxView.clicks(tv_submit_btn)
                .throttleFirst(2, TimeUnit.SECONDS)//两秒之内只取第一次点击事件
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // A project is required for types "1" and "2". A repayment claim can go
                        // out with an empty projectId.
                        if(!claimType.equals("3") && TextUtils.isEmpty(projectId)){
                            mToast.showMessage("请选择项目", 1000);
                            return;
                        }
                        // Checks for a repayment, in order: a loan is chosen, an amount is
                        // entered, it is above zero, and it does not exceed the loan's limit. The
                        // first failure shows a toast and stops.
                        if(claimType.equals("3")){//还款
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
                            if (repayment < Double.parseDouble(et_money.getText().toString().trim())) {
                                mToast.showMessage("认领金额不可超过可还额度。", 1000);
                                return;
                            }
                        }else{
                            // An invoice claim needs a selected invoice and a positive amount, but
                            // the amount is not compared with any limit here.
                            if(claimType.equals("2")){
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
                            }else{
                                if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
                                    mToast.showMessage("请输入本次认领的金额", 1000);
                                    return;
                                }
                                if (Double.parseDouble(et_money.getText().toString().trim()) <= 0) {
                                    mToast.showMessage("认领的金额需要大于0", 1000);
                                    return;
                                }
                                // For a general claim, the amount may equal the unclaimed amount
                                // but not exceed it. With 100.0 unclaimed, 100 passes and 100.01
                                // stops here.
                                if (unclaimFee < Double.parseDouble(et_money.getText().toString().trim())) {
                                    mToast.showMessage("认领金额不可超过待认领金额。", 1000);
                                    return;
                                   }
                            }
                            // These two checks apply only to types "1" and "2", after their own
                            // amount checks.
                            if(TextUtils.isEmpty(costCenterId)){
                                mToast.showMessage("请选择收入成本中心", 1000);
                                return;
                            }
                            if(TextUtils.isEmpty(incomeUserId)){
                                mToast.showMessage("请输入款项创收人", 1000);
                                return;
                            }
                        }
                        // Income id, type, trimmed amount and projectId are sent for every type;
                        // the switch below adds the fields for each type.
                        SetClaimIncome setClaimIncome=new SetClaimIncome();
                        setClaimIncome.setIncomeId(id_2);
                        setClaimIncome.setClaimType(claimType);
                        setClaimIncome.setClaimFee(et_money.getText().toString().trim());
                        setClaimIncome.setProjectId(projectId);
                        // A repayment sends only the loan id. Invoice claims add cost center,
                        // income user and invoice id, and general claims add cost center and
                        // income user.
                        switch (claimType){
                            case "3":
                                setClaimIncome.setLoanId(repaymentId);
                                break;
                            case "2":
                                setClaimIncome.setCostCenterId(costCenterId);
                                setClaimIncome.setIncomeUserId(incomeUserId);
                                setClaimIncome.setInvoiceId(invoiceId);
                                break;
                            case "1":
                                setClaimIncome.setCostCenterId(costCenterId);
                                setClaimIncome.setIncomeUserId(incomeUserId);
                                break;
                        }
                        TLog.e("setClaimIncome","setClaimIncome:"+new Gson().toJson(setClaimIncome));
                        // A repayment shows a confirmation dialog first. setData runs only when
                        // the dialog reports BUTTON_NEGATIVE, and any button dismisses the dialog.
                        if (claimType.equals("3")) {//还款
                            CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "“还款”类的到款认领，由于涉及到对应借款的状态更改和财务审批流程，认领后不允许退回。请务必认真确认该笔款项是否属于你的还款。", "center", "取消", "确定", false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (i == DialogInterface.BUTTON_NEGATIVE) {
                                        setData(setClaimIncome);
                                    }
                                    dialogInterface.dismiss();
                                }
                            });
                        } else {
                            // Types "1" and "2" are sent right away, without a dialog.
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


        // Binds the loan filter views and starts loading the filter options.
        setChooseLoanCondition();
    }


    /**
     * 设置筛选条件
     */
    private void setChooseLoanCondition() {
        // These views are bound here and not in findViewId, so every use of them depends on this
        // method having run.
        ll_applicant = $(R.id.ll_applicant);
        tv_applicant = $(R.id.tv_applicant);
        iv_applicant = $(R.id.iv_applicant);
        ll_loan_amount = $(R.id.ll_loan_amount);
        tv_loan_amount = $(R.id.tv_loan_amount);
        iv_loan_amount = $(R.id.iv_loan_amount);
        scroll_view = $(R.id.scroll_view);
        view_line_first = $(R.id.view_line_first);
        // Each popup is created once and reused; the list and current choice are loaded into it
        // every time it opens.
        feeWindow = new StatusListPopWindow(mContext, 11);
        deptWindow = new StatusListPopWindow(mContext, 11);
        //获取筛选条件数据
        getStatusList();

        // Any vertical scroll closes an open filter popup and resets its label styling, because
        // the popups are anchored to view_line_first, which moves with the scroll view.
        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {//手指向上滑动，列表向下滚动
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
                if (scrollY < oldScrollY) {//手指向下滑动，列表向上滚动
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

        // Closes the amount popup first, then toggles the applicant popup: a tap while it is open
        // only closes it, and a tap while it is closed fills and shows it.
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
                        // Loads the latest deptList and the current loanUserId, so options fetched
                        // since the last open appear.
                        deptWindow.setData(deptList, loanUserId, false, "", "");
                        if (!deptWindow.isShowing()) {
                            deptWindow.showPpw(view_line_first);
                            setDeptTextColor(true);
                        }
                        // A new listener is set on every open. A "close" event only resets the
                        // styling; any other event applies the chosen applicant.
                        deptWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String from, String id, String name, String centerId, Object object) {
                                if(from.equals("close")){
                                    setDeptTextColor(false);
                                }else {
                                    setDeptTextColor(false);
                                    loanUserId = id;
                                    // A choice whose name contains "全部" or "所有" shows the default
                                    // label, while loanUserId still takes that option's id.
                                    tv_applicant.setText(name.contains("全部") || name.contains("所有") ? "借款申请人" : name);
                                    if (deptWindow != null) {
                                        deptWindow.dismiss();
                                    }
                                    // Refetches both filter lists and reloads loan page 1 with the
                                    // new filter. repaymentId is kept, and the reloaded page marks
                                    // it again only if that loan is in it.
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
        // Mirror of the applicant filter for the loan amount popup: it closes the other popup,
        // toggles its own, and on a choice stores commonFeeParam and reloads loan page 1.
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
                        feeWindow.setData(feeList, commonFeeParam, false, "", "");
                        if (!feeWindow.isShowing()) {
                            feeWindow.showPpw(view_line_first);
                            setFeeTextColor(true);
                        }
                        feeWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String from, String id, String name, String centerId, Object object) {
                                if(from.equals("close")){
                                    setFeeTextColor(false);
                                }else {
                                    setFeeTextColor(false);
                                    commonFeeParam = id;
                                    tv_loan_amount.setText(name.contains("全部") || name.contains("所有") ? "借款金额" : name);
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
     * The starting values of both loan filters, sent as they are until the user picks an option.
     */
    private String commonFeeParam = "0";

    private String loanUserId = "0";
    /**
     * Option lists for the two popups, replaced whole when getStatusList gets a response. A failed
     * request leaves the previous list in place.
     */
    private List<StatusResultModule.CostCenterParamListDTO> deptList = new ArrayList<>();
    private List<StatusResultModule.CostCenterParamListDTO> feeList = new ArrayList<>();
    private StatusListPopWindow deptWindow;
    private StatusListPopWindow feeWindow;
    /**
     * 获取筛选数据
     */
    public void getStatusList() {
        // Two separate requests whose responses can arrive in any order. Each fills only its own
        // list, and the list is read the next time its popup opens.
        OARequestApi.getFeeParams(new BaseRequestApi.ResponseMoldel<StatusResultModule>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }

            @Override
            public void onSuccess(StatusResultModule response) {
                if (response != null) {
                    feeList = response.getSmallFeeParam();
                }
            }
        });
        // The popup reads generic name and id fields, so each user's userName and userId are
        // copied into them before the list is stored.
        OARequestApi.queryMyDefaultDeptUserAll(new BaseRequestApi.ResponseMoldel<StatusResultModule>() {
            @Override
            public void onSuccess(StatusResultModule response) {
                if (response != null) {
                    for (int i = 0; i < response.getResult().size(); i++) {
                        response.getResult().get(i).setName(response.getResult().get(i).getUserName());
                        response.getResult().get(i).setId(response.getResult().get(i).getUserId());
                    }
                    deptList = response.getResult();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Highlights the amount filter label and arrow while its popup is open and resets them when it
     * closes.
     */
    private void setFeeTextColor(boolean is) {
        if (is) {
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
     * Same styling toggle as setFeeTextColor, for the applicant filter.
     */
    private void setDeptTextColor(boolean is) {
        if (is) {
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
     * Sends the claim. The submit view is made unclickable while the request runs, and cancelling
     * the loading dialog makes it clickable again.
     */
    private void setData(SetClaimIncome setClaimIncome){
        tv_submit_btn.setClickable(false);
        mDialog.showLoadingDialog(dialog -> tv_submit_btn.setClickable(true));
        OARequestApi.claimIncome(setClaimIncome, new BaseRequestApi.ResponseMoldel<String>() {

            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                mToast.showMessage(message, 1000);
                mDialog.closeDialog();
            }

            @Override
            public void onSuccess(String response) {
                mDialog.closeDialog();
                if(claimType.equals("3")){//还款
                    // For a repayment, a response of "1" means the claim was not taken, and the
                    // screen stays open behind an explanatory dialog. Any other response counts as
                    // success.
                    if("1".equals(response)){
                        CommonAlertDialog.showDialogGeneralHtmlTips(mContext, "友情提示", "该预付订金/定金单已被勾稽 或 已更新为已结清状态，暂时无法还款，若要还款请先取消勾稽。", "", "", "知道了", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                    }else{
                        mToast.showMessage("提交成功", 1000);
                        // Posts event 1242 before finishing, so subscribers can refresh once a
                        // claim has been accepted.
                        EventBus.getDefault().post(new EventCenter<>(1242));
                        finish();
                    }

                }else{
                    mToast.showMessage("提交成功", 1000);
                    EventBus.getDefault().post(new EventCenter<>(1242));
                    finish();
                }

            }
        });
    }

    /**
     * Fetches the received payment. On success it fills the summary, stores companyId and
     * unclaimFee, and loads page 1 of both lists, because the invoice query needs companyId. A
     * failed request leaves the summary empty and no lists loaded.
     */
    private void loadData() {
        OARequestApi.getDetailById(OARequestConst.OA_MODE_INCOME_DETAIL_URL, id_2, new BaseRequestApi.ResponseMoldel<ClaimedListModule.LiseBean>() {
            @Override
            public void onFailure(int errorCode, String message) {

            }

            @Override
            public void onSuccess(ClaimedListModule.LiseBean response) {
                companyId=response.getIncomeCompanyId();
                tv_payer.setText(response.getPayerName());
                tv_payee.setText(response.getIncomeCompanyName());
                tv_tv_payee_time.setText(response.getIncomeTime());
                tv_tv_payee_tro.setText(TextUtils.isEmpty(response.getIncomeDesc()) ? "—" : response.getIncomeDesc());
                // Empty fee strings show "0". Other values are parsed and formatted with
                // separators through CommonStringUtils.addComma.
                tv_income_money.setText(TextUtils.isEmpty(response.getIncomeFee()) ? "0" : CommonStringUtils.addComma(Double.parseDouble(response.getIncomeFee())));
                tv_income_d_money.setText(TextUtils.isEmpty(response.getClaimFee()) ? "0" : CommonStringUtils.addComma(Double.parseDouble(response.getClaimFee())));
                tv_un_income_money.setText(TextUtils.isEmpty(response.getUnclaimFee()) ? "0" : CommonStringUtils.addComma(Double.parseDouble(response.getUnclaimFee())));
                // The ceiling for general claims, used both by the amount watcher and at submit;
                // an empty value becomes 0.
                unclaimFee=TextUtils.isEmpty(response.getUnclaimFee()) ? 0.0 : Double.parseDouble(response.getUnclaimFee());
                ll_btn_view.setOnClickListener(e->{
                //详情
                    JumpHelp.startPaymentReceivedDetails(mContext,response.getId());
                });
                // Both page counters go back to 1 before the fetch, because the list callbacks
                // read these fields to decide whether to replace or append.
                invoiceNum=1;
                payMentNum=1;
                getMyModInvoicePage(invoiceNum);
                getMyUnFinishLoanPageByIncomeClaim(payMentNum);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Only RESULT_OK results are handled, keyed by the request codes used when the choosers were
     * started; a cancelled chooser changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1263://添加项目
                    if (data != null) {
                        ProjectFilingChild2Module model = (ProjectFilingChild2Module) data.getSerializableExtra("data");
                        if (model != null) {
                            projectId = model.getId();
                            // A sort title is shown as a prefix in brackets: sortTitle "A" and
                            // name "B" give "【A】B", and an empty sort title shows only "B".
                            tv_project_name.setText(TextUtils.isEmpty(model.getSortTitle()) ? model.getProjectName() : "【" + model.getSortTitle() + "】" + model.getProjectName());
                            tv_project_code.setText(model.getProjectCode());
                            tv_project_type.setText(model.getProjectIncomeName());
                            invoiceNum=1;
                            getMyModInvoicePage(invoiceNum);
                            payMentNum=1;
                            getMyUnFinishLoanPageByIncomeClaim(payMentNum);
                            // The invoice section shows only on the invoice tab and only when a
                            // project is set.
                            if (!TextUtils.isEmpty(projectId) && claimType.equals("2")) {
                                ll_invoice_list.setVisibility(View.VISIBLE);
                            }else{
                                ll_invoice_list.setVisibility(View.GONE);
                            }
                            // Clears the choice that belonged to the old project, so it cannot be
                            // submitted with the new one.
                            if(claimType.equals("2")){
                                invoiceId="";
                            }else if(claimType.equals("3")){
                                repaymentId="";
                            }
                        }
                    }
                    break;
                case 1237:
                    if(data!=null){
                        // Takes the chosen cost center id and shows its name; both extras are read
                        // as returned.
                        costCenterId=data.getStringExtra("costCenterId");
                        tv_project_detail_cost_center.setText(data.getStringExtra("costCenterName"));
                    }
                    break;
                case 1238:
                    if(data!=null){
                        // The chooser returns a list, and only its first entry becomes the income
                        // user.
                        typeList2 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                        if (typeList2 != null && !typeList2.isEmpty() && typeList2.size() > 0) {
                            incomeUserId=typeList2.get(0).getId();
                            tv_project_detail_income.setText(typeList2.get(0).getFullName());
                        }else{
                            // An empty or missing list clears the income user, so submit stops on
                            // its check until one is chosen.
                            incomeUserId="";
                            tv_project_detail_income.setText("");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 我的已开具发票
     */
    private void getMyModInvoicePage(int page) {
        // The company and project are passed along with the page. A failed request only changes
        // the view state and leaves the current rows.
        OARequestApi.getMyModInvoicePage( page, companyId, status, projectId, new BaseRequestApi.ResponseMoldel<SaveModInvoiceParentModule>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String message) {
                view_invoiced_list_view.setViewState(1);
            }

            @Override
            public void onSuccess(SaveModInvoiceParentModule response) {
                // Results are used only while the invoice tab is active; otherwise, or when
                // nothing comes back, the list shows view state 2 and the paging button hides.
                if(response!=null&&response.getList() != null && response.getList().size() > 0 && claimType.equals("2")){
                    for (int i=0;i<response.getList().size();i++){
                        // Marks the row matching the kept invoiceId, so a selection survives
                        // loading more pages.
                        if(invoiceId.equals(response.getList().get(i).getId())){
                            response.getList().get(i).setSelect(true);
                        }
                    }
                    // This reads the invoiceNum field, not the page argument. Page 1 replaces the
                    // rows and later pages are appended.
                    if (invoiceNum == 1) {
                        mList.clear();
                        claimedInvoicedListAdapter.setList(response.getList());
                    } else {
                        claimedInvoicedListAdapter.addList(response.getList());
                    }

                    // The paging button shows only when there is more than one page.
                    if (response.getPages() > 1) {
                        ll_btn_txt.setVisibility(View.VISIBLE);
                    } else {
                        ll_btn_txt.setVisibility(View.GONE);
                    }
                    // Reaching the last page sets invoiceNum to -1, which makes the next click
                    // collapse back to page 1.
                    if (response.getPages() == invoiceNum) {
                        invoiceNum = -1;
                        tv_btn_txt.setText("收起");
                    } else {
                        tv_btn_txt.setText("展开查看更多");
                    }
                    view_invoiced_list_view.setViewState(0);
                }else {
                    // State 2 is also what a list loaded under another claim type shows.
                    view_invoiced_list_view.setViewState(2);
                    ll_btn_txt.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Current loan page, with -1 after the last page, following the same cycle as invoiceNum.
     */
    private int payMentNum = 1;

    /**
     * 未完结的借款
     */
    private void getMyUnFinishLoanPageByIncomeClaim(int page) {
        //未完结借款单
         OARequestApi.getMyUnFinishLoanPageByIncomeClaim(page, "", "", typePage==2?"":parentId, loanUserId, commonFeeParam, new BaseRequestApi.ResponseMoldel<SaveLoansListModule>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String message) {
                view_repayment_list_view.setViewState(1);
            }

            @Override
            public void onSuccess(SaveLoansListModule response) {
                // Results are used only on the repayment tab. The request filters by loanUserId
                // and commonFeeParam and sends parentId unless typePage is 2. Rows matching
                // repaymentId are marked again, page 1 replaces the list, later pages append, and
                // the last page sets payMentNum to -1.
                if (response != null && response.getList() != null && response.getList().size() > 0 && claimType.equals("3")) {
                    view_repayment_list_view.setViewState(0);
                    for (int i=0;i<response.getList().size();i++){
                        if(repaymentId.equals(response.getList().get(i).getId())){
                            response.getList().get(i).setSelect(true);
                        }
                    }
                    if (payMentNum == 1) {
                        mList2.clear();
                        claimedRepaymentListAdapter.setList(response.getList());
                    } else {
                        claimedRepaymentListAdapter.addList(response.getList());
                    }
                    if (response.getPages() > 1) {
                        ll_repayment_txt.setVisibility(View.VISIBLE);
                    } else {
                        ll_repayment_txt.setVisibility(View.GONE);
                    }
                    if (response.getPages() == payMentNum) {
                        payMentNum = -1;
                        tv_repayment_txt.setText("收起");
                    } else {
                        tv_repayment_txt.setText("展开查看更多");
                    }
                }else {
                    view_repayment_list_view.setViewState(2);
                    ll_repayment_txt.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Resets both tab rows to the unselected style, then highlights the chosen tab in each row and
     * sets the sections for that type.
     */
    private void setClaimType(String claimType){
        this.claimType=claimType;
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

        // Any type change drops the invoice and loan choices, so a choice from another type is
        // never submitted.
        invoiceId="";
        repaymentId="";
        // Type "1" shows the amount area and no list and starts no request. Type "2" shows the
        // amount area and reloads invoice page 1. Type "3" hides the amount area and project
        // input, shows the loan list and reloads loan page 1.
        switch (claimType) {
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
                include_details_input_view.setVisibility(View.VISIBLE);
                view_line2.setVisibility(View.VISIBLE);
                break;
            case "2":
                tv_invoice_page_img.setEnabled(true);
                tv_invoice_page_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_invoice_page_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ll_invoice_list.setVisibility(View.VISIBLE);
                ll_bottom_layout.setVisibility(View.VISIBLE);
                ll_repayment_list.setVisibility(View.GONE);
                tv_invoice_page_img2.setEnabled(true);
                tv_invoice_page_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_invoice_page_txt2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                include_details_input_view.setVisibility(View.VISIBLE);
                view_line2.setVisibility(View.VISIBLE);
                // The counter is reset before the request because the callback reads it to choose
                // between replacing and appending.
                invoiceNum=1;
                getMyModInvoicePage(invoiceNum);
                // Overrides the visibility set above: without a project, the invoice list stays
                // hidden even on the invoice tab.
                if (!TextUtils.isEmpty(projectId) && claimType.equals("2")) {
                    ll_invoice_list.setVisibility(View.VISIBLE);
                }else{
                    ll_invoice_list.setVisibility(View.GONE);
                }
                break;
            case "3":
                tv_repayment_page_img.setEnabled(true);
                tv_repayment_page_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_repayment_page_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ll_invoice_list.setVisibility(View.GONE);
                ll_bottom_layout.setVisibility(View.GONE);
                ll_repayment_list.setVisibility(View.VISIBLE);
                tv_repayment_page_img2.setEnabled(true);
                tv_repayment_page_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_repayment_page_txt2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                include_details_input_view.setVisibility(View.GONE);
                view_line2.setVisibility(View.GONE);
                // Loan page 1 is reloaded with the current filters each time the repayment tab
                // opens.
                payMentNum=1;
                getMyUnFinishLoanPageByIncomeClaim(payMentNum);
                break;
        }
    }

    /**
     * Unclaimed amount of the payment, set by loadData and 0 until then, so a general claim cannot
     * pass before the detail arrives.
     */
    private Double unclaimFee = 0.0;
    /**
     * Limit of the selected loan, set by the loan row callback. It is not reset when the selection
     * is cleared, but submit first requires a chosen loan.
     */
    private Double repayment = 0.0;

}
