/*
 * Drives a form for creating or editing a loan request, used through subclasses that fill in the
 * abstract hooks. getBundleExtras reads the mode and an id, and initViewsAndEvents binds the views
 * and sets up the mode. Picker screens return through onActivityResult, keyed by the request codes
 * that launched them, and write into fields shared with the submit step. Voucher images pass
 * through three lists: a display list with a plus-sign placeholder, the uploaded attachments and a
 * backup copy of those attachments. On save, zhenglishuju checks the fields, builds a
 * SaveLoans2Module, asks zhenglishujuDing to approve it and hands it to saveModExpense.
 */
package com.galtatec.oa.loans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtatec.common.adapter.CommonLabelV3Adapter;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.NumberUtil;
import com.galtatec.common.view.CommonAutoLineFeedLayoutManager;
import com.galtatec.common.view.DecimalDigitsInputFilter;
import com.galtatec.oa.R;
import com.galtatec.oa.dialog.ProjectTypeWindow;
import com.galtatec.oa.examine.ProjectTopDetailView;
import com.galtatec.oa.help.ImageUpLoadUtils;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.loans.bean.DefaultUserCompanyDeptPostModule;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.module.AreaListModule;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.ResultUserOaNum;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.reimbursement.ExpenseAlertDialog;
import com.galtatec.oa.ui.adapter.FilingFileAdapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.galtatec.oa.ui.adapter.SubmitApproveInputAdapter;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.component.extensionFun.ClickFunKt;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.frameworklib.utils.xpermission.PermissionsSuccessListener;
import com.torsarex.app.frameworklib.utils.xpermission.XxPermissionsUtils;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * 借款提交页面基类
 */

public abstract class ApprovedLoansSubmitBaseActivity extends BaseActivity {
    /**
     * Tag for the approver-trimming log lines in zhenglishuju.
     */
    private String TAG = "ApprovedLoansSubmitActivity";
    /**
     * Shows typeList5 as removable chips; for department loans its item ids are sent as
     * costUserIdList on save.
     */
    private CommonLabelV3Adapter commonLabelV3Adapter;
    private RecyclerView list_seven_contract_files;
    private FilingFileAdapter contractFileAdapter;
    private LinearLayout ll_tips_top, ll_archive_area_view;
    private TextView tv_invoice_draft, tv_desc_notes_num, tv_submit_cost_right_txt;
    protected TextView tv_submit_btn;
    private TextView tv_submit_type_right_txt;
    private TextView tv_archive_area_txt;
    private RecyclerView rlv_select_result_list_view;
    protected EditText et_tv_desc_use, et_tv_remark;
    private TextView tv_remark_num;
    private RecyclerView contract_urls;
    private LinearLayout include_details_project_input;

    //项目
    private LinearLayout ll_layout_choose_cost, ll_layout_choose_project;
    /**
     * Only read in this class: it is passed unchanged to setViewDingOrWei after every change of
     * cateType.
     */
    protected String classType = "";
    /**
     * Mode from the "type" extra: 1 opens with a project and cateType fixed to "1", 2 opens a
     * blank form, and 0 and 3 load a saved loan. The title reads "编辑借款" for 0 and 3, and default
     * approvers are skipped in those two modes.
     */
    protected int projectType = 0;
    /**
     * In modes 0 and 3 it first holds the id of the loan to load and is then cleared. After that
     * it holds only a project id from the project picker or setBaseData, which zhenglishuju
     * requires when cateType is "1".
     */
    protected String projectId = "";
    /**
     * Filled only by setBaseData and sent as the module id, so it stays empty for a new loan.
     */
    private String loanId = "";
    /**
     * Loan category, "1" or "2"; findViewLoansType sets it to "2" before any data arrives.
     */
    private String type = "";
    private TextView tv_submit_type_left;
    private View view_type_top_view;
    protected EditText et_loans_money;
    private ImageView iv_submit_type_right;
    protected EditText et_loans_user, et_loans_user_bank, et_loans_bank_card, et_loans_bank_card_code;//账户名称，开户银行，银行账户，银行行号

    /**
     * Empty until a choice is made, except in mode 1. While it is empty, zhenglishuju stops even
     * for drafts.
     */
    protected String cateType = "";//借款归属：1项目2部门
    /**
     * Set from the cached OA user details, the 1237 picker result or setBaseData. It is required
     * on submit for department loans.
     */
    private String costCenterId = "";
    private LinearLayout ll_layout_type;

    private TextView tv_loans_type_yes_enabled, tv_loans_type_no_enabled;
    private LinearLayout ll_loans_type_yes, ll_loans_type_no;

    /**
     * "1" shows and requires the bank account fields (ll_is_cash_view); "2" hides them and sends
     * no collection data.
     */
    private String payType = "1";//付款方式
    private TextView tv_pay_type_yes_enabled, tv_pay_type_no_enabled;
    private LinearLayout ll_pay_type_yes, ll_pay_type_no;

    private LinearLayout ll_is_cash_view;

    //选择费用计入方
    private LinearLayout ll_layout_expenses;//费用计入
    private LinearLayout ll_layout_expenses_name;//费用计入
    /**
     * Cost-bearing people. Filled by the default org query only while empty, replaced by the 1239
     * picker result or saved data, and shrunk by chip clicks that match on id.
     */
    private List<UserInfoListProjectModule.ListBean> typeList5 = new ArrayList<>();

    //选择付款公司
    private LinearLayout ll_layout_pay_company;//付款公司
    private LinearLayout ll_layout_pay_company_name;//付款公司
    private TextView tv_layout_pay_company_name;
    /**
     * Required on submit. Filled by the default org query, the 1274 picker or saved data.
     */
    private String payCompanyId = "";
    /**
     * The codes stay null until a region is picked. The area dialog compares against code + "", so
     * a null code becomes "null" and preselects nothing.
     */
    private String bankProvinceCode, bankCityCode;
    private String bankProvinceName = "",bankCityName = "";

    /**
     * Display list for the voucher grid. It holds remote URLs or local paths, plus the string
     * "drawable" as the add-button placeholder whenever there are fewer than 9 entries. It is also
     * handed to the image picker as the preselected paths.
     */
    public List<String> imageListStrThree = new ArrayList<>();
    FilingPictureAdapter faultPictureAdapter3;
    /**
     * imgUrlOne holds the uploaded image attachments that are submitted. imgUrlOne2 mirrors it and
     * is copied back into imgUrlOne when the picker returns, so new uploads append to the images
     * already kept.
     */
    List<Attachment.AttachmentChild> imgUrlOne = new ArrayList<>();
    List<Attachment.AttachmentChild> imgUrlOne2 = new ArrayList<>();
    /**
     * Non-image attachments. They satisfy the voucher requirement on submit just as images do.
     */
    private List<Attachment.AttachmentChild> contractFileList = new ArrayList<>();
    /**
     * Request code for the image picker, matched in both branches of onActivityResult.
     */
    public static final int PHOTO_DATA_THREE_2 = 42;

    /**
     * Provinces, each with a nested cityList, from getAreaList. It stays null until that request
     * succeeds, and until then the region row does nothing.
     */
    private List<AreaListModule.AreaModule> areaList;
    protected View view_scroll;

    @Override
    protected void getBundleExtras(Bundle extras) {
        projectType = extras.getInt("type");
        projectId = extras.getString("projectId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_approved_loans_submit;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, projectType == 3 || projectType == 0 ? "编辑借款" : "新增借款", true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_F5F6F7 , R.color.common_color_F5F6F7);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_F5F6F7);
        // findViewId must run first, because initWeiViewsAndEvent and setImageUrl work on views
        // and adapters it binds, such as contract_urls.
        findViewId();
        initWeiViewsAndEvent();
        setImageUrl();

        // Hidden by default; only modes 1 and 0 show it again below.
        view_type_top_view.setVisibility(View.GONE);

        // Project-bound new loan: the project header is shown, the loan-type selector is hidden
        // and cateType is fixed to "1", so the submit check for a project id passes with the id
        // from the extras.
        if (projectType == 1) {
            tv_invoice_draft.setVisibility(View.VISIBLE);
            include_details_project_view.setVisibility(View.VISIBLE);
            include_details_project_input.setVisibility(View.VISIBLE);
            ll_tips_top.setVisibility(View.VISIBLE);
            ll_layout_type.setVisibility(View.GONE);
            view_type_top_view.setVisibility(View.VISIBLE);
            include_details_project_view.setProjectId(projectId);
            //获取最新会议纪要
            getLastMeetingAttachment(projectId);

            // Set before setViewDingOrWei so the subclass hook sees project mode.
            cateType = "1";
            setViewDingOrWei(classType);

            //默认选中项目成本借款，付款公司默认带出
            getDefaultUserCompanyDeptPost();

            // Default cost center comes from a Gson-parsed copy of the cached OA user details;
            // nothing is set when the cache is empty or parses to null.
            if (!TextUtils.isEmpty(CommonPreferencesUtils.getOAUserDetails())){
                ResultUserOaNum rNumModule = new Gson().fromJson(CommonPreferencesUtils.getOAUserDetails(), ResultUserOaNum.class);
                if (rNumModule != null){
                    costCenterId = rNumModule.getCostCenterId();
                    tv_submit_cost_right_txt.setText(rNumModule.getNote());
                }
            }

        } else if (projectType == 2) {
            tv_invoice_draft.setVisibility(View.VISIBLE);
            include_details_project_view.setVisibility(View.GONE);
            include_details_project_input.setVisibility(View.VISIBLE);
            ll_tips_top.setVisibility(View.VISIBLE);

            //付款公司默认带出
            getDefaultUserCompanyDeptPost();

            //默认成本中心
            if (!TextUtils.isEmpty(CommonPreferencesUtils.getOAUserDetails())){
                ResultUserOaNum rNumModule = new Gson().fromJson(CommonPreferencesUtils.getOAUserDetails(), ResultUserOaNum.class);
                if (rNumModule != null){
                    costCenterId = rNumModule.getCostCenterId();
                    tv_submit_cost_right_txt.setText(rNumModule.getNote());
                }
            }
        } else if (projectType == 0) {
            tv_invoice_draft.setVisibility(View.VISIBLE);
            include_details_project_view.setVisibility(View.GONE);
            include_details_project_input.setVisibility(View.VISIBLE);
            view_type_top_view.setVisibility(View.VISIBLE);
            ll_tips_top.setVisibility(View.VISIBLE);

            // Clearing after the request starts keeps the loan id from being read later as a
            // project id; setBaseData or the project picker refill it.
            getModLoanDetailById(projectId);
            projectId = "";

        } else if (projectType == 3) {
            getModLoanDetailById(projectId);
            projectId = "";

        }

        //显示付款公司
        ll_layout_pay_company.setVisibility(View.VISIBLE);

        //获取省市列表
        getAreaList();
    }

    /**
     * Binds the shared fields and wires every picker launcher, the text watchers, the draft/submit
     * buttons and the region dialog; the helper methods it calls each bind their own section.
     */
    private void findViewId() {
        view_scroll = $(R.id.view_scroll);

        ll_archive_area_view = (LinearLayout) $(R.id.ll_archive_area_view);

        include_details_project_view = (ProjectTopDetailView) $(R.id.include_details_project_view);
        include_details_project_input = (LinearLayout) $(R.id.include_details_project_input);
        ll_tips_top = (LinearLayout) $(R.id.ll_tips_top);
        tv_invoice_draft = (TextView) $(R.id.tv_invoice_draft);

        //所在省市
        tv_archive_area_txt = (TextView) $(R.id.tv_archive_area_txt);

        //凭证图片
        contract_urls = (RecyclerView) $(R.id.contract_urls);

        //附件文件
        list_seven_contract_files = (RecyclerView) $(R.id.list_seven_contract_files);
        rlv_select_result_list_view = (RecyclerView) $(R.id.rlv_select_result_list_view);

        ll_layout_pay_company = (LinearLayout) $(R.id.ll_layout_pay_company);//付款公司
        ll_layout_pay_company_name = (LinearLayout) $(R.id.ll_layout_pay_company_name);//付款公司
        ll_layout_expenses = (LinearLayout) $(R.id.ll_layout_expenses);//费用计入
        ll_layout_expenses_name = (LinearLayout) $(R.id.ll_layout_expenses_name);//费用计入
        tv_layout_pay_company_name = (TextView) $(R.id.tv_layout_pay_company_name);//付款公司
        // Opens the account lookup with code 1256; its result fills all four bank fields and the
        // bank province and city.
        $(R.id.tv_client_name_choose, v -> {
            hideSoft();
            OAHelp.startAccountByUnitNameActivity(ApprovedLoansSubmitBaseActivity.this, "", 1256);
        });


        //选择付款公司
        ll_layout_pay_company_name.setOnClickListener(v -> {
            // Passes the current company name and id so the chooser can mark the current pick; the
            // result comes back under 1274.
            JumpHelp.startChooseCompanyListActivity(ApprovedLoansSubmitBaseActivity.this, "选择付款公司", "请输入付款公司名称", tv_layout_pay_company_name.getText().toString().trim(), payCompanyId, "1",1274);
        });

        //选择费用计入方
        ll_layout_expenses_name.setOnClickListener(v -> OAHelp.startRealTimeRetrievalActivity(ApprovedLoansSubmitBaseActivity.this, 20, "请选择个人费用计入方","", typeList5, 1239));

        //项目
        findViewProjectView();

        //借款类型
        findViewLoansType();

        //付款方式
        findIdViewLoansPayType();

        //审批人和流程
        findViewApproveView();

        et_loans_money = (EditText) $(R.id.et_loans_money);
        et_loans_money.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));
        // Watches the amount field to fix a leading decimal point.
        et_loans_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing ".5" becomes "0.5" with the cursor at the end. The setText call fires
                // this watcher again, but the text then starts with "0", so it does not loop.
                String msg = s.toString();
                if (msg.startsWith(".")) {
                    et_loans_money.setText("0" + et_loans_money.getText().toString().trim());
                    et_loans_money.setSelection(et_loans_money.getText().toString().trim().length());
                }
            }
        });

        tv_remark_num = (TextView) $(R.id.tv_remark_num);
        et_tv_remark = (EditText) $(R.id.et_tv_remark);
        et_tv_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Live counter shown as "<length>-50字".
                tv_remark_num.setText(s.length() + "-50字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_tv_desc_use = (EditText) $(R.id.et_tv_desc_use);
        et_tv_desc_use.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // tv_desc_notes_num is bound a few lines below, which is early enough because this
                // only runs on later text changes.
                tv_desc_notes_num.setText(s.length() + "-10000字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_desc_notes_num = (TextView) $(R.id.tv_desc_notes_num);
        tv_submit_btn = (TextView) $(R.id.tv_submit_btn);
        // Both buttons are debounced for 2000 ms. The draft passes status "0", which skips most
        // required-field checks; the submit passes "", which applies them all.
        ClickFunKt.onDebouncedClick(tv_invoice_draft, 2000L, v -> {
            zhenglishuju("0");
            return Unit.INSTANCE;
        });
        ClickFunKt.onDebouncedClick(tv_submit_btn, 2000L, v -> {
            zhenglishuju("");
            return Unit.INSTANCE;
        });

        //重新选择项目
        tv_project_name.setOnClickListener(v -> OAHelp.startChooseProjectByNameActivity((AppCompatActivity) mContext, 4, projectId, 1263));

        //选择地区
        ll_archive_area_view.setOnClickListener(v -> {
            // Only hides the soft keyboard.
            clearFocusableView();
            if (areaList == null || areaList.isEmpty()) {
                return;
            }

            // Marks the province and city whose codes match the current selection so the dialog
            // opens on them; all others are cleared.
            for (int i = 0; i < areaList.size(); i++) {
                AreaListModule.AreaModule province = areaList.get(i);
                if (province.getCode().equals(bankProvinceCode + "")) {
                    province.setAddSelect(true);
                } else {
                    province.setAddSelect(false);
                }

                for (int j = 0; j < province.getCityList().size(); j++) {
                    AreaListModule.AreaModule city = province.getCityList().get(j);
                    if (city.getCode().equals(bankCityCode + "")) {
                        city.setAddSelect(true);
                    } else {
                        city.setAddSelect(false);
                    }
                }
            }

            String title = "请选择收款单位开户行所属省市";
            // The callback ignores its arguments and reads the choice back from the isAddSelect
            // flags in areaList. In each flagged province it takes the first flagged city, and if
            // several provinces are flagged the last one wins.
            ExpenseAlertDialog.showDialogArea3(mContext, title, areaList,
                    "", "", false,
                    (leftPosition, leftModule, rightPosition, rightModule) -> {
                        for (int i = 0; i < areaList.size(); i++) {
                            if(areaList.get(i).isAddSelect()){
                                bankProvinceName =   areaList.get(i).getName();
                                bankProvinceCode = areaList.get(i).getCode();
                                for (int j = 0; j < areaList.get(i).getCityList().size(); j++) {
                                    if (areaList.get(i).getCityList().get(j).isAddSelect()){
                                        bankCityName = areaList.get(i).getCityList().get(j).getName();
                                        bankCityCode = areaList.get(i).getCityList().get(j).getCode();
                                        break;
                                    }
                                }
                            }
                        }

                        // The label changes only when both names are non-empty, so a half-finished
                        // choice leaves the old text.
                        if (!TextUtils.isEmpty(bankProvinceName) && !TextUtils.isEmpty(bankCityName)){
                            tv_archive_area_txt.setText(bankProvinceName + "-" + bankCityName);
                        }
                    });
        });
    }

    /**
     * Called before opening pickers; its only effect is hiding the keyboard.
     */
    private void clearFocusableView() {
        hideSoft();
    }

    /**
     * 隐藏键盘
     */
    public void hideSoft() {
        // Hides the keyboard only when the input method reports itself active, using the decor
        // view's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Validates the form and builds the save module in screen order, stopping at the first failed
     * check with a toast. A status of "0" (draft) skips every check except the loan-type choice
     * and, for project loans, the project id. Then the subclass check runs, the approvers are
     * trimmed, and saveModExpense receives the module.
     */
    private void zhenglishuju(String status) {
        SaveLoans2Module saveLoans2Module = new SaveLoans2Module();
        saveLoans2Module.setStatus(status);

        /**
         * 判断必填项在保存时候起作用，草稿不影响
         */
        if (TextUtils.isEmpty(cateType)) {
            mToast.showMessage("点击选择借款类型", 1000);
            return;
        }
        // Only "1" and "2" add attribution data; any other value passes through with neither a
        // project nor a cost center.
        saveLoans2Module.setCateType(cateType);

        //项目成本
        if (cateType.equals("1")) {
            if (TextUtils.isEmpty(projectId)) {
                mToast.showMessage("点击选择项目", 1000);
                return;
            }
            saveLoans2Module.setProjectId(projectId);
        } else if (cateType.equals("2")) {
            //部门成本
            if ((status != "0" && TextUtils.isEmpty(costCenterId))) {
                mToast.showMessage("点击选择归属成本中心", 1000);
                return;
            }
            saveLoans2Module.setCostCenterId(costCenterId);

            // Cost-bearer ids are added only when the chip adapter holds items; otherwise
            // costUserIdList is left unset.
            if (commonLabelV3Adapter != null) {

                if (commonLabelV3Adapter.getList() != null && commonLabelV3Adapter.getList().size() > 0) {
                    List<String> string_list = new ArrayList<>();
                    for (int i = 0; i < commonLabelV3Adapter.getList().size(); i++) {
                        string_list.add(commonLabelV3Adapter.getList().get(i).getId());
                    }
                    saveLoans2Module.setCostUserIdList(string_list);
                }
            }
        }

        //付款公司
        if ((status != "0" && TextUtils.isEmpty(payCompanyId))) {
            mToast.showMessage("请选择付款公司", 1000);
            return;
        }
        saveLoans2Module.setPayCompanyId(payCompanyId);

        //借款类别
        if ((status != "0" && TextUtils.isEmpty(type))) {
            mToast.showMessage("请选择借款类别", 1000);
            return;
        }
        saveLoans2Module.setType(type);

        //借款金额
        if ((status != "0" && TextUtils.isEmpty(et_loans_money.getText().toString().trim()))) {
            mToast.showMessage("请输入借款金额", 1000);
            return;
        }
        saveLoans2Module.setLoanFee(et_loans_money.getText().toString().trim());

        //付款方式
        if ((status != "0" && TextUtils.isEmpty(payType))) {
            mToast.showMessage("请选择付款方式", 1000);
            return;
        }
        saveLoans2Module.setPayType(payType);

        // Bank fields and the region are collected only for pay type "1", which matches the view
        // that setViewLoansPayType hides for "2".
        if (payType.equals("1")) {
            if ((status != "0" && TextUtils.isEmpty(et_loans_user.getText().toString().trim()))) {
                mToast.showMessage("请输入账户名", 1000);
                return;
            }
            if ((status != "0" && TextUtils.isEmpty(et_loans_user_bank.getText().toString().trim()))) {
                mToast.showMessage("请输入开户银行", 1000);
                return;
            }
            if ((status != "0" && TextUtils.isEmpty(et_loans_bank_card.getText().toString().trim()))) {
                mToast.showMessage("请输入银行账户", 1000);
                return;
            }
            if ((status != "0" && TextUtils.isEmpty(et_loans_bank_card_code.getText().toString().trim()))) {
                mToast.showMessage("请输入银行行号", 1000);
                return;
            }
            // Only the city name is checked, because the region dialog and the account lookup set
            // the province and city together.
            if ((status != "0" && TextUtils.isEmpty(bankCityName))) {
                mToast.showMessage("请选择收款单位开户行所属省市", 1000);
                return;
            }

            saveLoans2Module.setCollectionName(et_loans_user.getText().toString().trim());
            saveLoans2Module.setCollectionBank(et_loans_user_bank.getText().toString().trim());
            saveLoans2Module.setCollectionBankSn(et_loans_bank_card.getText().toString().trim());
            saveLoans2Module.setCollectionBankNo(et_loans_bank_card_code.getText().toString().trim());

            saveLoans2Module.setBankProvinceCode(bankProvinceCode);
            saveLoans2Module.setBankProvinceName(bankProvinceName);
            saveLoans2Module.setBankCityCode(bankCityCode);
            saveLoans2Module.setBankCityName(bankCityName);
        }

        if ((status != "0" && TextUtils.isEmpty(et_tv_desc_use.getText().toString().trim()))) {
            mToast.showMessage("请输入借款用途", 1000);
            return;
        }
        // Measured after trimming, so 49 characters plus spaces still fails on submit.
        if (status != "0" && et_tv_desc_use.getText().toString().trim().length() < 50) {
            mToast.showMessage("借款用途不低于50字。", 1000);
            return;
        }
        saveLoans2Module.setUseWay(et_tv_desc_use.getText().toString().trim());

        if ((status != "0" && TextUtils.isEmpty(et_tv_remark.getText().toString().trim()))) {
            mToast.showMessage("请输入打款备注", 1000);
            return;
        }
        saveLoans2Module.setPaymentRemark(et_tv_remark.getText().toString().trim());

        // Either an uploaded image or an attached file is enough; both lists go into the
        // attachment group even when empty.
        if ((status != "0" && imgUrlOne.isEmpty() && contractFileList.isEmpty())) {
            mToast.showMessage("请上传凭证照片", 1000);
            return;
        }

        Attachment attachment = new Attachment();
        attachment.setImageList(imgUrlOne);
        attachment.setOtherList(contractFileList);
        saveLoans2Module.setCertGroup(attachment);

        //子类实现
        if (!zhenglishujuDing(saveLoans2Module, status))
            return;

        // Cleared on every save so repeated taps do not stack approvers.
        auditUserModuleList.clear();
        if (submitApproveInputAdapter != null) {
            // Reversing a copy and finding its first filled entry locates the last filled
            // approver. For example, [A, empty, B, empty, empty] reversed is [empty, empty, B,
            // empty, A], so n is 2, the sublist is [B, empty, A], and reversing it back gives [A,
            // empty, B].
            List<UserInfoListProjectModule.ListBean> typeList22 = new ArrayList<>(submitApproveInputAdapter.getList());
            Collections.reverse(typeList22);
            TLog.e(TAG,"saveModInvoice00:"+new Gson().toJson(typeList22));
            int n = 0;
            //去除末尾未选择的审批人
            for (int i = 0; i < typeList22.size(); i++) {
                if (!TextUtils.isEmpty(typeList22.get(i).getId())){
                    TLog.e(TAG,"saveModInvoice11:"+new Gson().toJson(typeList22.subList(0, typeList22.size())));
                    n = i;
                    break;
                }
            }
            TLog.e(TAG,"saveModInvoice22:"+new Gson().toJson(typeList22.subList(n, typeList22.size())));
            // If no slot is filled, n stays 0 and every slot is kept. A submit then stops at the
            // first slot, while a draft sends no approvers.
            List<UserInfoListProjectModule.ListBean>  LIST = typeList22.subList(n, typeList22.size());
            Collections.reverse(LIST);
            TLog.e(TAG,"saveModInvoice33:"+new Gson().toJson(LIST));
            for (int i = 0; i < LIST.size(); i++) {

                // After the trailing empty slots are dropped, an empty slot can only sit between
                // filled ones. A submit names it by its 1-based position in Chinese numerals,
                // shortening a leading "一十" to "十".
                if (status != "0") {
                    if (TextUtils.isEmpty(LIST.get(i).getId())) {
                        String name = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(i + 1)).startsWith("一十")
                                ? NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(i + 1)).replace("一十", "十")
                                : NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(i + 1));
                        mToast.showMessage("请选择第" + name + "审批人", 1000);
                        return;
                    }
                }

                // Only filled slots are sent, which lets a draft keep gaps.
                if (!TextUtils.isEmpty(LIST.get(i).getId())) {
                    auditUserModuleList.add(LIST.get(i));
                }
            }
        }

        // An empty loanId marks a new record; setBaseData sets it when editing.
        saveLoans2Module.setId(loanId);
        saveLoans2Module.setAuditUserList(auditUserModuleList);

        Log.e(TAG, "saveLoansModule:" + new Gson().toJson(saveLoans2Module));

        saveModExpense(saveLoans2Module, status);

    }

    /**
     * Fills the form from a saved module, the reverse of zhenglishuju. getCateType, getType and
     * getPayType are used in equals or switch, so they must be non-null. The approver slots are
     * set once near the start and again at the end from typeList2.
     */
    protected void setBaseData(SaveLoans2Module saveLoans2Module) {
        if (saveLoans2Module != null) {
            cateType = saveLoans2Module.getCateType();
            setViewDingOrWei(classType);

            if (saveLoans2Module.getAuditUserList() != null){
                // An early fill; the block at the end sets the adapter again, either from
                // typeList2 or with four empty slots.
                submitApproveInputAdapter.setList(saveLoans2Module.getAuditUserList());
            }

            tv_submit_type_right_txt.setText(cateType.equals("1") ? "项目成本借款" : "部门成本借款");

            // "1" shows the project chooser and hides the cost-bearer section; "2" shows the cost
            // center chooser and the cost-bearer section.
            switch (saveLoans2Module.getCateType()) {
                //项目
                case "1":
                    include_details_project_view.setVisibility(View.GONE);
                    include_details_project_input.setVisibility(View.VISIBLE);
                    ll_tips_top.setVisibility(View.VISIBLE);
                    ll_layout_choose_project.setVisibility(View.VISIBLE);

                    // The project fields are touched only when project info is present, so
                    // projectId can stay empty and the next submit asks for a project.
                    if (saveLoans2Module.getProjectInfo() != null) {
                        projectId = saveLoans2Module.getProjectInfo().getId();
                        tv_project_name.setText(saveLoans2Module.getProjectInfo().getProjectName());
                        tv_project_code.setText(saveLoans2Module.getProjectInfo().getProjectCode());
                        tv_project_type.setText(saveLoans2Module.getProjectInfo().getProjectIncomeName());
                    }

                    ll_layout_expenses.setVisibility(View.GONE);
                    break;
                //部门
                case "2":
                    include_details_project_view.setVisibility(View.GONE);
                    include_details_project_input.setVisibility(View.VISIBLE);
                    ll_tips_top.setVisibility(View.VISIBLE);
                    ll_layout_choose_cost.setVisibility(View.VISIBLE);

                    costCenterId = saveLoans2Module.getCostCenterId();
                    tv_submit_cost_right_txt.setText(saveLoans2Module.getCostCenterName());

                    ll_layout_expenses.setVisibility(View.VISIBLE);
                    break;
            }

            // Goes through setViewLoansTypeData so the enabled state of the two category buttons
            // matches the saved value.
            type = saveLoans2Module.getType();
            setViewLoansTypeData(type);


            loanId = saveLoans2Module.getId();
            et_loans_money.setText(saveLoans2Module.getLoanFee());

            //付款公司
            if (TextUtils.isEmpty(saveLoans2Module.getPayCompanyId())) {
                //默认查询组织信息
                getDefaultUserCompanyDeptPost();
            } else {
                payCompanyId = saveLoans2Module.getPayCompanyId();
                tv_layout_pay_company_name.setText(saveLoans2Module.getPayCompanyName());
            }

            //费用计入方
            if (saveLoans2Module.getCostUserList() != null && saveLoans2Module.getCostUserList().size() > 0) {
                typeList5 = saveLoans2Module.getCostUserList();
                if (commonLabelV3Adapter != null) {
                    commonLabelV3Adapter.setList(typeList5);
                }
            }

            payType = saveLoans2Module.getPayType();
            setViewLoansPayType(payType);

            // Only pay type "1" carries bank data. Province and city overwrite the current values
            // only when the saved names are non-empty, and the label is rewritten either way.
            switch (payType) {
                case "1":
                    et_loans_user.setText(saveLoans2Module.getCollectionName());
                    et_loans_user_bank.setText(saveLoans2Module.getCollectionBank());
                    et_loans_bank_card.setText(saveLoans2Module.getCollectionBankSn());
                    et_loans_bank_card_code.setText(saveLoans2Module.getCollectionBankNo());

                    if(!TextUtils.isEmpty(saveLoans2Module.getBankProvinceName())){
                        bankProvinceName = saveLoans2Module.getBankProvinceName();
                        bankProvinceCode = saveLoans2Module.getBankProvinceCode();
                    }

                    if(!TextUtils.isEmpty(saveLoans2Module.getBankCityName())){
                        bankCityName = saveLoans2Module.getBankCityName();
                        bankCityCode = saveLoans2Module.getBankCityCode();
                    }

                    tv_archive_area_txt.setText(bankProvinceName + "-" + bankCityName);

                    break;
                case "2":
                    break;
            }

            et_tv_desc_use.setText(saveLoans2Module.getUseWay());

            if(!TextUtils.isEmpty(saveLoans2Module.getPaymentRemark())){
                et_tv_remark.setText(saveLoans2Module.getPaymentRemark());
            }

            // The display list is rebuilt from the saved URLs. imgUrlOne takes the module's list
            // itself, while imgUrlOne2 gets a copy that the next picker result restores from. The
            // placeholder is added when there are fewer than 9 images.
            if (saveLoans2Module.getCertGroup() != null && saveLoans2Module.getCertGroup().getImageList() != null && saveLoans2Module.getCertGroup().getImageList().size() > 0) {
                if (!imageListStrThree.isEmpty()){
                    imageListStrThree.clear();
                }
                for (int i = 0; i < saveLoans2Module.getCertGroup().getImageList().size(); i++) {
                    imageListStrThree.add(saveLoans2Module.getCertGroup().getImageList().get(i).getUrl());
                }

                imgUrlOne.clear();
                imgUrlOne2.clear();
                imgUrlOne = saveLoans2Module.getCertGroup().getImageList();
                imgUrlOne2.addAll(saveLoans2Module.getCertGroup().getImageList());
                TLog.e("imgs3", "imgs34:" + new Gson().toJson(imgUrlOne));
                TLog.e("imgs3", "imgs35:" + new Gson().toJson(imgUrlOne2));

                if (imageListStrThree.size() < 9) {
                    imageListStrThree.add("drawable");
                }
                faultPictureAdapter3.setList(imageListStrThree);
            }


            // The file list is shown only when the saved group has files; otherwise the list view
            // is hidden.
            if (saveLoans2Module.getCertGroup() != null && saveLoans2Module.getCertGroup().getFileList() != null && saveLoans2Module.getCertGroup().getFileList().size() > 0) {
                contractFileList = saveLoans2Module.getCertGroup().getFileList();
                if (contractFileAdapter != null) {
                    contractFileAdapter.setList(contractFileList);
                }
                list_seven_contract_files.setVisibility(View.VISIBLE);
            } else {
                list_seven_contract_files.setVisibility(View.GONE);
            }


            // More than 4 saved approvers replace the slots outright. Otherwise they overwrite the
            // first slots in order: with 2 saved, slots 1 and 2 are filled and 3 and 4 stay empty.
            // This relies on typeList2 already holding at least 4 entries.
            if (saveLoans2Module.getAuditUserList() != null && saveLoans2Module.getAuditUserList().size() > 0){
                //动态修改审批人数
                if (saveLoans2Module.getAuditUserList().size() > 4){
                    typeList2.clear();
                    typeList2.addAll(saveLoans2Module.getAuditUserList());
                }else {
                    for (int i = 0; i < saveLoans2Module.getAuditUserList().size(); i++) {
                        typeList2.get(i).setId(saveLoans2Module.getAuditUserList().get(i).getId());
                        typeList2.get(i).setDepNames(saveLoans2Module.getAuditUserList().get(i).getDepNames());
                        typeList2.get(i).setFullName(saveLoans2Module.getAuditUserList().get(i).getFullName());
                        typeList2.get(i).setNote(saveLoans2Module.getAuditUserList().get(i).getNote());
                    }
                }

                submitApproveInputAdapter.setList(typeList2);
            }else {
                typeList2.clear();
                for (int i = 0; i < 4; i++) {
                    UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                    typeList2.add(listBean);
                }
                submitApproveInputAdapter.setList(typeList2);
            }

        }
    }

    /**
     * Project summary header, shown only in mode 1, where it is given the project id.
     */
    private ProjectTopDetailView include_details_project_view;

    //选择项目

    private TextView tv_project_name, tv_project_code, tv_project_type;

    //项目选择器
    private ProjectTypeWindow projectTypeWindow;

    /**
     * Binds the loan-type and project rows and sets up the popup that chooses between project and
     * department attribution.
     */
    private void findViewProjectView() {
        ll_layout_choose_cost = (LinearLayout) $(R.id.ll_layout_choose_cost);
        view_type_top_view = $(R.id.view_type_top_view);
        ll_layout_type = (LinearLayout) $(R.id.ll_layout_type);
        ll_layout_choose_project = (LinearLayout) $(R.id.ll_layout_choose_project);
        tv_submit_type_left = (TextView) $(R.id.tv_submit_type_left);
        tv_submit_type_right_txt = (TextView) $(R.id.tv_submit_type_right_txt);
        iv_submit_type_right = (ImageView) $(R.id.iv_submit_type_right);
        tv_submit_cost_right_txt = (TextView) $(R.id.tv_submit_cost_right_txt);
        tv_project_name = (TextView) $(R.id.tv_project_name_choose);
        tv_project_code = (TextView) $(R.id.tv_project_code_choose);
        tv_project_type = (TextView) $(R.id.tv_project_type_choose);

        tv_submit_type_left.setText("借款类型:");
        tv_submit_type_right_txt.setHint("点击选择借款类型");

        // The popup's key "1" selects department cost (cateType "2") and key "2" selects project
        // cost (cateType "1"); the ems change only widens the left label.
        projectTypeWindow = new ProjectTypeWindow(mContext, 1);
        projectTypeWindow.setCommonClassificationListener(new CommonClassificationListener() {
            @Override
            public void onItemClickListener(String key, String value, String value2, String value3, Object object) {
                if (key.equals("1")) {
                    tv_submit_type_right_txt.setText("部门成本借款");

                    ll_layout_choose_cost.setVisibility(View.VISIBLE);
                    ll_layout_choose_project.setVisibility(View.GONE);
                    tv_submit_type_left.setEms(6);

                    cateType = "2";

                    ll_layout_expenses.setVisibility(View.VISIBLE);
                } else if (key.equals("2")) {
                    tv_submit_type_right_txt.setText("项目成本借款");

                    ll_layout_choose_cost.setVisibility(View.GONE);
                    ll_layout_choose_project.setVisibility(View.VISIBLE);
                    tv_submit_type_left.setEms(5);

                    cateType = "1";

                    ll_layout_expenses.setVisibility(View.GONE);
                }

                // The subclass hook runs after every choice, even when the key matches neither
                // branch.
                setViewDingOrWei(classType);
            }
        });

        // Tapping the label toggles the popup; setData(2, cateType) is given the current choice
        // before it is shown.
        tv_submit_type_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectTypeWindow != null && projectTypeWindow.isShowing()) {
                    projectTypeWindow.dismiss();
                } else {
                    if (projectTypeWindow != null) {
                        projectTypeWindow.setData(2, cateType);
                        if (!projectTypeWindow.isShowing()) {
                            projectTypeWindow.showPpw(tv_submit_type_right_txt);
                        }
                    }
                }

            }
        });

        // Opens the cost center search preselected with costCenterId; the result returns under
        // 1237.
        tv_submit_cost_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OAHelp.startRealTimeRetrievalActivity((Activity) mContext, 4, "选择成本中心", costCenterId, null, 1237);
            }
        });
    }

    //借款类型
    private void findViewLoansType() {
        // Binds the two loan-category buttons, each of which calls setViewLoansTypeData.
        tv_loans_type_yes_enabled = (TextView) $(R.id.tv_loans_type_yes_enabled);
        tv_loans_type_no_enabled = (TextView) $(R.id.tv_loans_type_no_enabled);
        ll_loans_type_yes = (LinearLayout) $(R.id.ll_loans_type_yes);
        ll_loans_type_no = (LinearLayout) $(R.id.ll_loans_type_no);

        ll_loans_type_yes.setOnClickListener(v -> setViewLoansTypeData("1"));

        ll_loans_type_no.setOnClickListener(v -> setViewLoansTypeData("2"));

        // The default category is "2"; saved data overrides it in setBaseData.
        setViewLoansTypeData("2");
    }

    //借款类别
    private void setViewLoansTypeData(String classType) {
        // Writes the type field, not the classType field, whatever the value. Only "1" and "2"
        // change which button is enabled.
        type = classType;

        switch (classType) {
            case "1":
                tv_loans_type_yes_enabled.setEnabled(true);
                tv_loans_type_no_enabled.setEnabled(false);
                break;
            case "2":
                tv_loans_type_yes_enabled.setEnabled(false);
                tv_loans_type_no_enabled.setEnabled(true);
                break;
        }
    }

    //付款方式
    private void findIdViewLoansPayType() {
        // Binds the pay-type buttons and the four bank fields. The button handlers set
        // ll_is_cash_view again, which setViewLoansPayType also does.
        ll_pay_type_yes = (LinearLayout) $(R.id.ll_pay_type_yes);
        ll_pay_type_no = (LinearLayout) $(R.id.ll_pay_type_no);
        tv_pay_type_yes_enabled = (TextView) $(R.id.tv_pay_type_yes_enabled);
        tv_pay_type_no_enabled = (TextView) $(R.id.tv_pay_type_no_enabled);

        et_loans_user = (EditText) $(R.id.et_loans_user);
        et_loans_user_bank = (EditText) $(R.id.et_loans_user_bank);
        et_loans_bank_card = (EditText) $(R.id.et_loans_bank_card);
        et_loans_bank_card_code = (EditText) $(R.id.et_loans_bank_card_code);


        ll_is_cash_view = (LinearLayout) $(R.id.ll_is_cash_view);
        ll_pay_type_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewLoansPayType("1");
                ll_is_cash_view.setVisibility(View.VISIBLE);
            }
        });
        ll_pay_type_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewLoansPayType("2");
                ll_is_cash_view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stores the pay type and shows the bank block for "1" or hides it for "2"; other values only
     * update payType.
     */
    private void setViewLoansPayType(String classType) {
        payType = classType;

        switch (classType) {
            case "1":
                tv_pay_type_yes_enabled.setEnabled(true);
                tv_pay_type_no_enabled.setEnabled(false);
                ll_is_cash_view.setVisibility(View.VISIBLE);
                break;
            case "2":
                tv_pay_type_yes_enabled.setEnabled(false);
                tv_pay_type_no_enabled.setEnabled(true);
                ll_is_cash_view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Called for mode 1 at start and after each project pick in onActivityResult, with the new
     * project id.
     */
    protected abstract void getLastMeetingAttachment(String id);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            clearFocusView();
            switch (requestCode) {
                // The account lookup result fills the bank fields and the region label directly,
                // without the area dialog.
                case 1256:
                    et_loans_user.setText(data.getStringExtra("collectionName"));
                    et_loans_user_bank.setText(data.getStringExtra("collectionBank"));
                    et_loans_bank_card.setText(data.getStringExtra("collectionBankSn"));
                    et_loans_bank_card_code.setText(data.getStringExtra("collectionBankNo"));
                    bankProvinceName = data.getStringExtra("bankProvinceName");
                    bankCityName = data.getStringExtra("bankCityName");
                    bankProvinceCode  = data.getStringExtra("bankProvinceCode");
                    bankCityCode = data.getStringExtra("bankCityCode");
                    tv_archive_area_txt.setText(bankProvinceName + "-" + bankCityName);
                    hideSoft();
                    break;
                case 1237:
                    costCenterId = data.getStringExtra("costCenterId");
                    tv_submit_cost_right_txt.setText(data.getStringExtra("costCenterName"));
                    break;
                case 1239:
                    // Replaces typeList5 with the returned list object and refreshes the chips; a
                    // null list leaves the old one.
                    if (data != null) {
                        typeList5 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                        TLog.e("typeList5", "typeList5 - 2:" + new Gson().toJson(typeList5));
                        if (typeList5 != null) {
                            commonLabelV3Adapter.setList(typeList5);
                        }
                    }

                    break;
                case 1274:
                    if (data != null) {
                        payCompanyId = data.getStringExtra("companyId");
                        tv_layout_pay_company_name.setText(data.getStringExtra("companyName"));
                    }

                    break;
                // Switching projects also reloads the latest meeting attachment for the new id.
                case 1263:
                    if (data != null) {
                        ProjectFilingChild2Module module = (ProjectFilingChild2Module) data.getSerializableExtra("data");
                        if (module != null) {
                            projectId = module.getId();
                            tv_project_name.setText(module.getProjectName());
                            tv_project_code.setText(module.getProjectCode());
                            tv_project_type.setText(module.getProjectIncomeName());
                            //获取最新会议纪要
                            getLastMeetingAttachment(projectId);
                        }
                    }

                    break;

                // The returned list replaces the typeList2 field, but only its first entry is
                // copied into the slot at approvePosition. An empty result clears that slot's
                // name, id and department.
                case 1238://获取审批人
                    if (data != null) {
                        typeList2 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                        if (typeList2 != null) {
                            if (typeList2.isEmpty() || typeList2.size() <= 0) {
                                submitApproveInputAdapter.getList().get(approvePosition).setFullName("");
                                submitApproveInputAdapter.getList().get(approvePosition).setId("");
                                submitApproveInputAdapter.getList().get(approvePosition).setDepNames("");
                                submitApproveInputAdapter.notifyDataSetChanged();

                            } else {
                                for (int i = 0; i < submitApproveInputAdapter.getList().size(); i++) {
                                    if (i == approvePosition) {
                                        submitApproveInputAdapter.getList().get(i).setFullName(typeList2.get(0).getFullName());
                                        submitApproveInputAdapter.getList().get(i).setId(typeList2.get(0).getId());
                                        submitApproveInputAdapter.getList().get(i).setDepNames(typeList2.get(0).getDepNames());
                                        submitApproveInputAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    break;

                // Restores imgUrlOne from imgUrlOne2 and rebuilds the display from the paths the
                // picker returned, minus any placeholder. A placeholder is added back when there
                // are fewer than 9 entries.
                case PHOTO_DATA_THREE_2:
                    if (data != null) {
                        List<String> newList = data.getStringArrayListExtra("selectItems");
                        imageListStrThree.clear();
                        imgUrlOne.clear();
                        imgUrlOne.addAll(imgUrlOne2);
                        TLog.e("imgs3", "imgs31:" + new Gson().toJson(imgUrlOne2));
                        TLog.e("imgs3", "imgs32:" + new Gson().toJson(imgUrlOne));
                        TLog.e("imgs3", "imgs33:" + new Gson().toJson(newList));


                        if (newList != null && newList.size() > 0) {
                            for (int j = 0; j < newList.size(); j++) {
                                if (newList.get(j).equals("drawable")) {
                                    newList.remove(newList.get(j));
                                }
                            }

                            imageListStrThree.addAll(newList);
                        }

                        //如果图片不满9张，显示加号
                        if (imageListStrThree.size() < 9) {
                            imageListStrThree.add("drawable");
                        }

                        if (faultPictureAdapter3 != null) {
                            // m counts remote entries; when m equals the size minus one, all
                            // entries but the placeholder are remote, and delete icons are turned
                            // on.
                            int m = 0;
                            for (int j = 0; j < imageListStrThree.size(); j++) {
                                if (imageListStrThree.get(j).contains("http")) {
                                    m++;
                                }
                            }
                            Log.e("ssss", "data3:" + m);
                            Log.e("ssss", "data4:" + imageListStrThree.size());


                            if (m == imageListStrThree.size() - 1) {
                                faultPictureAdapter3.setShowDeleteIcon(true, imageListStrThree);
                            } else {
                                faultPictureAdapter3.setShowDeleteIcon(false, imageListStrThree);
                            }
                        }

                        //上传图片
                        uploadImages_2(imageListStrThree, 3);

                    } else {
                        // With no data returned, only the placeholder is put back.
                        TLog.e("imgs3", "imgs4:" + new Gson().toJson(imageListStrThree));

                        //如果图片不满9张，显示加号
                        if (imageListStrThree.size() < 9) {
                            imageListStrThree.add("drawable");
                        }

                        if (faultPictureAdapter3 != null) {
                            faultPictureAdapter3.setList(imageListStrThree);
                        }
                    }
                    break;
            }

        } else {
            // A cancelled picker still needs the placeholder restored, because the add tap removed
            // it.
            switch (requestCode) {
                case PHOTO_DATA_THREE_2:
                    //如果图片不满9张，显示加号
                    if (imageListStrThree.size() < 9) {
                        imageListStrThree.add("drawable");
                    }

                    if (faultPictureAdapter3 != null) {
                        faultPictureAdapter3.setList(imageListStrThree);
                    }
                    break;
            }
        }
    }

    private RecyclerView list_approve_people;
    private SubmitApproveInputAdapter submitApproveInputAdapter;
    private LinearLayout ll_add_approve;
    private TextView tv_pdf_see;
    /**
     * typeList2 backs the approver slots; typeList carries the current pick of the tapped slot to
     * the search screen.
     */
    private List<UserInfoListProjectModule.ListBean> typeList2 = new ArrayList<>();
    private List<UserInfoListProjectModule.ListBean> typeList = new ArrayList<>();
    /**
     * Index of the slot being edited, set on tap and read when the 1238 result returns.
     */
    private int approvePosition = 0;
    private List<String> auditUserIdList = new ArrayList<>();
    /**
     * Filled by zhenglishuju on each save and sent as the audit user list.
     */
    private List<UserInfoListProjectModule.ListBean> auditUserModuleList = new ArrayList<>();

    /**
     * Starts with four empty approver slots. A slot tap opens the approver search, the add row
     * appends an empty slot, and the audit-rule request fills defaults and the rule-document link.
     */
    private void findViewApproveView() {
        list_approve_people = (RecyclerView) $(R.id.list_approve_people);
        ll_add_approve = (LinearLayout) $(R.id.ll_add_approve);
        tv_pdf_see = (TextView) $(R.id.tv_pdf_see);

        //默认四个空审批人
        for (int i = 0; i < 4; i++) {
            UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
            typeList2.add(listBean);
        }
        submitApproveInputAdapter = new SubmitApproveInputAdapter(mContext, typeList2, "1", new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String payload, int position, String n2nPosition, boolean payload3, Object payload4) {

                // Only a filled slot is sent as a preselection, so an empty slot opens the search
                // with nothing chosen.
                approvePosition = position;
                typeList.clear();
                if (!TextUtils.isEmpty(submitApproveInputAdapter.getList().get(position).getId())) {
                    typeList.add(submitApproveInputAdapter.getList().get(position));
                }
                OAHelp.startRealTimeRetrievalActivity(ApprovedLoansSubmitBaseActivity.this, 7, "请选择审批人", "", typeList, 1238);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_approve_people.setNestedScrollingEnabled(false);
        list_approve_people.setLayoutManager(linearLayoutManager);
        list_approve_people.setAdapter(submitApproveInputAdapter);

        ll_add_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加新的审批人
                UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                // Appends to the adapter's list directly; zhenglishuju later drops trailing slots
                // that remain empty.
                submitApproveInputAdapter.getList().add(listBean);
                submitApproveInputAdapter.notifyDataSetChanged();

            }
        });

        RequestHelp.getAuditRuleUser("20401", module -> {
            TLog.e("userInfoList", "userInfoList:" + new Gson().toJson(module));
            if (module != null) {
                // Default approvers fill only new-loan modes; in modes 0 and 3 setBaseData
                // supplies them. The overwrite-or-replace rule is the same as in setBaseData.
                if (projectType != 3 && projectType != 0) {
                    if (module.getUserInfoList() != null && module.getUserInfoList().size() > 0) {
                        //动态修改审批人数
                        if (module.getUserInfoList().size() > 4){
                            typeList2.clear();
                            typeList2.addAll(module.getUserInfoList());
                        }else {
                            for (int i = 0; i < module.getUserInfoList().size(); i++) {
                                typeList2.get(i).setId(module.getUserInfoList().get(i).getId());
                                typeList2.get(i).setDepNames(module.getUserInfoList().get(i).getDepNames());
                                typeList2.get(i).setFullName(module.getUserInfoList().get(i).getFullName());
                                typeList2.get(i).setNote(module.getUserInfoList().get(i).getNote());
                            }
                        }

                        submitApproveInputAdapter.setList(typeList2);
                    }
                }

                //审批制度文件
                tv_pdf_see.setText(Html.fromHtml("<u>" + module.getAuditRuleName() + "</u>"));
                tv_pdf_see.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserLibManager.getLibListener().openOfficeUrl(mContext, "91001", "0", module.getAuditRuleUrl(), module.getAuditRuleName());
                    }
                });
            }
        });
    }

    /**
     * Sets up the three-column voucher grid with its add/delete handlers, the attachment file list
     * and the cost-bearer chips. It must run after findViewId, which binds the RecyclerViews used
     * here.
     */
    private void setImageUrl() {
        //凭证照片
        GridLayoutManager gridLayoutManagerThree = new GridLayoutManager(mContext, 3);
        contract_urls.setLayoutManager(gridLayoutManagerThree);
        contract_urls.setNestedScrollingEnabled(false);
        faultPictureAdapter3 = new FilingPictureAdapter(mContext, 1);
        contract_urls.setAdapter(faultPictureAdapter3);
        if (imageListStrThree.size() < 9) {
            imageListStrThree.add("drawable");
        }
        faultPictureAdapter3.setList(imageListStrThree);


        faultPictureAdapter3.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int index) {
                //点击加号前，去掉+的显示
                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    for (int j = 0; j < imageListStrThree.size(); j++) {
                        if (imageListStrThree.get(j).equals("drawable")) {
                            imageListStrThree.remove(imageListStrThree.get(j));
                        }
                    }

                    if (imageListStrThree.size() == 9) {
                        return;
                    }
                }
                // The display list is reset to the uploaded URLs, so the picker preselects exactly
                // what is stored. A non-empty list is cleared even when imgUrlOne is empty.
                if (imageListStrThree != null && !imageListStrThree.isEmpty()) {
                    imageListStrThree.clear();
                    //使选择的图片和以前的图片一样
                    if (imgUrlOne != null && imgUrlOne.size() > 0) {
                        for (int n = 0; n < imgUrlOne.size(); n++) {
                            imageListStrThree.add(imgUrlOne.get(n).getUrl());
                        }

                        if (faultPictureAdapter3 != null) {
                            faultPictureAdapter3.setList(imageListStrThree);
                        }
                    }
                }

                TLog.e("imageList", "imageList:" + imageListStrThree.size());

                XxPermissionsUtils.imagePermissions(mContext, new PermissionsSuccessListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Only permission result 1 opens the picker: images only, camera allowed,
                        // GIFs filtered out, at most 9, with the display list as the preselection.
                        if (position == 1) {
                            VideoPicker.getInstance()
                                    .setTitle("图片选择器")
                                    .showCamera(true)
                                    .showImage(true)
                                    .showVideo(false)
                                    .filterGif(true)
                                    .setMaxCount(9)
                                    .setSingleType(true)
                                    .setImagePaths((ArrayList<String>) imageListStrThree)
                                    .setImageLoader(new ImageLoader() {
                                        @Override
                                        public void loadImage(ImageView iv, String url) {
                                            Glide.with(iv.getContext()).load(url).into(iv);
                                        }

                                        @Override
                                        public void loadPreImage(ImageView iv, String url) {
                                            Glide.with(iv.getContext()).load(url).into(iv);
                                        }

                                        @Override
                                        public void clearMemoryCache() {
                                            Glide.get(mContext).clearMemory();
                                        }
                                    }).start(ApprovedLoansSubmitBaseActivity.this, PHOTO_DATA_THREE_2);

                        }
                    }
                });
            }

            @Override
            public void onDelete(int position, int index) {
                // The same index is removed from imgUrlOne, which assumes the grid order matches
                // the uploaded list. imgUrlOne2 is then synced so the next picker result does not
                // bring the image back.
                imageListStrThree.remove(index);       //删除图片

                if (imgUrlOne != null && imgUrlOne.size() > 0) {
                    imgUrlOne.remove(index);
                }

                imgUrlOne2.clear();
                imgUrlOne2.addAll(imgUrlOne);

                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    for (int j = 0; j < imageListStrThree.size(); j++) {
                        if (imageListStrThree.get(j).equals("drawable")) {
                            imageListStrThree.remove(imageListStrThree.get(j));
                        }
                    }

                    // Added back unconditionally after stripping, even when the list already holds
                    // 9 entries.
                    imageListStrThree.add("drawable");
                }

                faultPictureAdapter3.setList(imageListStrThree);     //更新适配器
            }
        });

        //设置管理器
        LinearLayoutManager layoutManagerContract = new LinearLayoutManager(mContext);
        list_seven_contract_files.setLayoutManager(layoutManagerContract);
        list_seven_contract_files.setNestedScrollingEnabled(false);

        //适配器
        contractFileAdapter = new FilingFileAdapter(mContext);
        list_seven_contract_files.setAdapter(contractFileAdapter);
        contractFileAdapter.setList(contractFileList);

        contractFileAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String id, int m) {

                // Removes every file whose id matches the deleted one, then hides the list when it
                // becomes empty.
                for (int i = 0; i < contractFileAdapter.getList().size(); i++) {
                    if (contractFileAdapter.getList().get(i).getId().equals(id)) {
                        contractFileList.remove(i);
                    }
                }
                contractFileAdapter.setList(contractFileList);

                if (contractFileList.size() > 0) {
                    list_seven_contract_files.setVisibility(View.VISIBLE);
                } else {
                    list_seven_contract_files.setVisibility(View.GONE);
                }
            }
        });

        rlv_select_result_list_view.setLayoutManager(new CommonAutoLineFeedLayoutManager());
        commonLabelV3Adapter = new CommonLabelV3Adapter(mContext);
        rlv_select_result_list_view.setNestedScrollingEnabled(false);
        rlv_select_result_list_view.setAdapter(commonLabelV3Adapter);

        commonLabelV3Adapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String payload, int position, String n2nPosition, boolean payload3, Object payload4) {
                // The chip payload is the person's id; matching entries leave typeList5 and the
                // chips are redrawn.
                if (typeList5 != null && typeList5.size() > 0) {
                    for (int i = 0; i < typeList5.size(); i++) {
                        if (typeList5.get(i).getId().equals(payload)) {
                            typeList5.remove(i);
                        }
                    }
                }
                commonLabelV3Adapter.setList(typeList5);
            }
        });


    }

    /**
     * Chooses whether an upload is needed. Only the last non-placeholder entry is checked: [url1,
     * /path/a.jpg, drawable] uploads, [url1, url2, drawable] does not. The pos argument is passed
     * through to the uploader.
     */
    private void uploadImages_2(List<String> list, int pos) {
        TLog.e("imageList:", "imageList:" + new Gson().toJson(list));

        //以最后一张非加号图片是否为网络地址为准
        boolean b = false;
        for (int n = 0; n < list.size(); n++) {
            if (!list.get(n).contains("drawable")) {
                b = list.get(n).contains("https://") || list.get(n).contains("http://");
            }
        }

        if (b) {
            TLog.e("adfasdfasd", "adfasdfasdfasd222211:" + list.toString());


        } else {
            // The placeholder is stripped from a copy, so the display list keeps its plus sign
            // while uploading.
            List<String> imageList = new ArrayList<>();
            imageList.addAll(list);

            if (imageList.size() > 0) {
                for (int i = 0; i < imageList.size(); i++) {
                    if (imageList.get(i).equals("drawable")) {
                        imageList.remove(imageList.get(i));
                    }
                }
            }

            TLog.e("imageList:", "imageList:" + imageList.toString());
            actionSubmit_2(imageList, pos);
        }

        TLog.e("adfasdfasd", "adfasdfasdfasd5555:" + list.toString());


    }

    /**
     * Set to true only on the upload failure branch; it triggers the display rebuild posted after
     * the loop.
     */
    protected boolean isImageLoadSuccess = false;
    protected SweetAlertDialog uploadDialog;

    /**
     * Uploads local entries from a background thread while a progress dialog counts
     * "(done/total)". Successful uploads append to imgUrlOne and imgUrlOne2 on the UI thread. A
     * failure shows a toast and rebuilds the grid from what did upload.
     */
    public void actionSubmit_2(final List<String> list, int pos) {
        if (list == null || list.size() < 1) {
            return;
        }

        // Reset for each batch so an earlier failure does not trigger the final rebuild.
        isImageLoadSuccess = false;
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        uploadDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", list.size() + ""));
        uploadDialog.show();
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    String image = list.get(i);
                    //只上传本地图片
                    if (!image.contains("http://") && !image.contains("https://")) {
                        int imageIndex_f = i;
                        // The name passed to the uploader keeps the leading "/" because it starts
                        // at the last slash.
                        String name = image.substring(image.lastIndexOf("/"));
                        TLog.e("url", "url111112222---3:" + name);
                        //上传图片

                        ImageUpLoadUtils.getAliOssUploadTempAccessKey(mContext, pos, name, image, (index, resultType, listModule) -> {


                            if (resultType == 1) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        imgUrlOne.add(listModule);
                                        imgUrlOne2.add(listModule);
                                        TLog.e("listModule", "listModule====121:" + new Gson().toJson(imgUrlOne));

                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {

                                                // The counter uses the entry's index in the whole
                                                // list, remote entries included. The dialog closes
                                                // when the callback for the list's last index
                                                // succeeds.
                                                uploadDialog.setContentText(String.format(uploadContentStr, (imageIndex_f + 1) + "", list.size() + ""));
                                                if ((imageIndex_f + 1) == list.size()) {
                                                    if (faultPictureAdapter3 != null) {
                                                        faultPictureAdapter3.setShowDeleteIcon(true, imageListStrThree);
                                                    }

                                                    uploadDialog.dismiss();
                                                }
                                            }
                                        });
                                    }

                                });

                            } else {
                                isImageLoadSuccess = true;

                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialog.dismiss();
                                        mToast.showMessage("上传图片失败,请重试", 0);

                                        // The grid is redrawn from imgUrlOne only when at least
                                        // one image is stored; otherwise the display list is left
                                        // empty.
                                        if (imageListStrThree != null) {
                                            imageListStrThree.clear();
                                            if (imgUrlOne != null && imgUrlOne.size() > 0) {
                                                for (int n = 0; n < imgUrlOne.size(); n++) {
                                                    imageListStrThree.add(imgUrlOne.get(n).getUrl());
                                                }
                                                if (imageListStrThree.size() < 9) {
                                                    imageListStrThree.add("drawable");
                                                }

                                                if (faultPictureAdapter3 != null) {
                                                    faultPictureAdapter3.setShowDeleteIcon(true, imageListStrThree);
                                                }
                                            }
                                        }

                                    }
                                });
                            }
                        });
                    }
                }

                //最后统一处理
                mHandler.post(new Runnable() {
                    // Posted once after every upload in the loop has been started; it rebuilds the
                    // grid only if a failure was flagged.
                    @Override
                    public void run() {
                        if (isImageLoadSuccess) {
                            if (imageListStrThree != null) {
                                imageListStrThree.clear();
                                if (imgUrlOne != null && imgUrlOne.size() > 0) {
                                    for (int n = 0; n < imgUrlOne.size(); n++) {
                                        imageListStrThree.add(imgUrlOne.get(n).getUrl());
                                    }
                                    if (imageListStrThree.size() < 9) {
                                        imageListStrThree.add("drawable");
                                    }

                                    if (faultPictureAdapter3 != null) {
                                        faultPictureAdapter3.setList(imageListStrThree);
                                    }
                                }
                            }
                        }

                    }
                });
            }
        }.start();

    }

    /**
     * Created when the activity is constructed, so posted work runs on the main thread that owns
     * the views.
     */
    protected Handler mHandler = new Handler();

    /**
     * Receives the fully built module and the same status string, "0" for a draft and "" for a
     * submit.
     */
    protected abstract void saveModExpense(SaveLoans2Module mod, String status);

    /**
     * Subclass validation and extra fields; returning false stops the save before the approvers
     * are collected.
     */
    protected abstract boolean zhenglishujuDing(SaveLoans2Module mod, String status);

    /**
     * Progress text with two placeholders: uploaded count, then total.
     */
    protected String uploadContentStr = "上传图片中(%1$s/%2$s)";

    /**
     * Runs right after findViewId so the subclass can bind its own views.
     */
    protected abstract void initWeiViewsAndEvent();

    /**
     * Called with classType whenever cateType is set or changes.
     */
    protected abstract void setViewDingOrWei(String classType);

    /**
     * Called at the start of every RESULT_OK picker result.
     */
    protected abstract void clearFocusView();

    /**
     * Called in modes 0 and 3 with the saved loan's id.
     */
    protected abstract void getModLoanDetailById(String projectId);

    /**
     * Fetches the user's default company and department. It sets the pay company and, only when
     * typeList5 is empty, adds the user as the single cost-bearer, taking the name from the cached
     * OA name when the response has none. It does nothing without logged-in user info, and
     * failures are ignored.
     */
    private void getDefaultUserCompanyDeptPost() {
        if (UserPreferences.getUserInfo() == null) {
            return;
        }

        OARequestApi.getDefaultUserCompanyDeptPost(UserPreferences.getUserInfo().getJtoaUserId(), new BaseRequestApi.ResponseMoldel<DefaultUserCompanyDeptPostModule>() {
            @Override
            public void onSuccess(DefaultUserCompanyDeptPostModule resultModule) {
                //付款公司
                payCompanyId = resultModule.getCompanyId();
                tv_layout_pay_company_name.setText(resultModule.getCompanyName());

                //费用计入
                if (typeList5.size() == 0) {
                    UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                    listBean.setFullName(TextUtils.isEmpty(resultModule.getUserName()) ? CommonPreferencesUtils.getOAName() : resultModule.getUserName());
                    listBean.setDepId(resultModule.getDeptId());
                    listBean.setDepNames(resultModule.getDeptName());
                    listBean.setId(resultModule.getUserId());
                    typeList5.add(listBean);
                }

                if (commonLabelV3Adapter != null) {
                    commonLabelV3Adapter.setList(typeList5);
                }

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
     * Loads provinces with their cities, marks the first province as selected and stores the list;
     * an empty or null result leaves areaList unchanged, and a failure shows the server message.
     */
    private void getAreaList() {
        OARequestApi.getAreaList(new BaseRequestApi.ResponseMoldel<AreaListModule>() {
            @Override
            public void onSuccess(AreaListModule entity) {
                if (entity != null) {
                    if (entity.getResult() != null && entity.getResult().size() > 0) {
                        entity.getResult().get(0).setSelect(true);
                        areaList = entity.getResult();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }
}
